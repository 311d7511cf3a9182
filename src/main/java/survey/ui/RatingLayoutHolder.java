package survey.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;

/**
 * The three views of the store-rating header that animate in together once laid out.
 */
class RatingLayoutHolder {
    View viewC;
    View viewD;
    View viewE;

    RatingLayoutHolder(View viewC, View viewD, View viewE) {
        this.viewC = viewC;
        this.viewD = viewD;
        this.viewE = viewE;
    }

    /** Starts the animations on the next layout pass of the given view. */
    void animateOnLayout(View root, Animation animationC, Animation animationD, Animation animationE) {
        ViewTreeObserver observer = root.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new AnimateOnLayout(this, animationC, animationD, animationE));
    }
}
