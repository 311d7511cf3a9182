/*
 * Layout listener that, once the owner's viewC, viewD and viewE all exist, starts the three
 * animations passed in, each on its matching view.
 */
package survey.ui;

import android.view.ViewTreeObserver;
import android.view.animation.Animation;

class AnimateOnLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    final RatingLayoutHolder owner;
    final Animation viewCAnimation;
    final Animation viewDAnimation;
    final Animation viewEAnimation;

    AnimateOnLayout(RatingLayoutHolder ratingLayoutHolder, Animation animation, Animation animation2, Animation animation3) {
        this.owner = ratingLayoutHolder;
        this.viewCAnimation = animation;
        this.viewDAnimation = animation2;
        this.viewEAnimation = animation3;
    }

    @Override
    public void onGlobalLayout() {
        // With any of the three views null this pass does nothing; the method does not remove the
        // listener, so a later layout pass may still start them.
        if (this.owner.viewD != null && this.owner.viewC != null && this.owner.viewE != null) {
            this.owner.viewC.startAnimation(this.viewCAnimation);
            this.owner.viewD.startAnimation(this.viewDAnimation);
            this.owner.viewE.startAnimation(this.viewEAnimation);
        }
    }
}
