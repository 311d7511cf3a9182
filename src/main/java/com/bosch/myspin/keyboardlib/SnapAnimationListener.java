/*
 * When the floating view's animation ends, picks a random new translation inside the allowed area,
 * moves the view there and starts the stored animation again. The horizontal range is the area
 * width minus the view width and twice the margin. The vertical range also subtracts the bottom
 * offset. When distance limiting is on, up to eleven picks are made, stopping once the target
 * differs enough from the current position.
 */
package com.bosch.myspin.keyboardlib;

import android.content.res.Configuration;
import android.view.animation.Animation;

class SnapAnimationListener implements Animation.AnimationListener {

    final FloatingView.SnapHelper helper;
    final Animation animation;

    SnapAnimationListener(FloatingView.SnapHelper helper, Animation animation) {
        this.helper = helper;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
// Do Nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // new Animation target
        int targetXPosition;
        int targetYPosition;
        // range in which the floating view can be moved
        int maxMoveWidth = helper.floatingView.areaWidth - helper.floatingView.getWidth()
                - helper.floatingView.margin * 2;
        int maxMoveHeight = helper.floatingView.areaHeight - helper.floatingView.getHeight()
                - helper.floatingView.bottomOffset - helper.floatingView.margin * 2;
        // check if orientation is portrait
        boolean isPortrait = helper.floatingView.getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
        // number of attempts to find a target far enough from the current position
        int tries = 0;
        // Limiting applies only when half of each range exceeds minDistance; otherwise a single
        // pick is taken. Example: maxMoveWidth 400, maxMoveHeight 600 and minDistance 100 give
        // 200-100 and 300-100, both positive, so limiting is on.
        boolean limitDistance = (maxMoveHeight / 2) - helper.floatingView.minDistance > 0
                && (maxMoveWidth / 2) - helper.floatingView.minDistance > 0;
        // Kept at least 1 even when the range is zero or negative.
        int yFields = Math.max(1, maxMoveHeight / 2);

        int xFields = Math.max(1, maxMoveWidth / 2);
        do {
            tries++;
            // choose the screen position the new animation goes to
            if (isPortrait) {
                // Subtracting half the range centres the random value around zero, and then the
                // margin is added.
                targetYPosition = (int) (FloatingView
                        .randomOffset(helper.floatingView, yFields)
                        - (double) maxMoveHeight / 2)
                        + helper.floatingView.margin;
                targetXPosition = (int) (FloatingView
                        .randomOffset(helper.floatingView, xFields)
                        - (double) maxMoveWidth / 2)
                        + helper.floatingView.margin;
            } else {
                // In landscape, the width-based values drive the y target and the height-based
                // values drive the x target.
                targetYPosition = (int) (FloatingView
                        .randomOffset(helper.floatingView, xFields)
                        - (double) maxMoveWidth / 2)
                        + helper.floatingView.margin;
                targetXPosition = (int) (FloatingView
                        .randomOffset(helper.floatingView, yFields)
                        - (double) maxMoveHeight / 2)
                        + helper.floatingView.margin;
            }
        } while (limitDistance && tries <= 10
                && !(Math.abs(targetXPosition - helper.floatingView.getTranslationX()) > helper.floatingView.minDistance)
                && !(Math.abs(targetYPosition - helper.floatingView.getTranslationY()) > helper.floatingView.minDistance));
        // The loop ends once either axis moves by more than minDistance, after eleven tries, or at
        // once when limiting is off. The last pick is used in every case.
        helper.floatingView.setTranslationX(targetXPosition);
        helper.floatingView.setTranslationY(targetYPosition);
        // Starts the stored animation from the new translation.
        helper.floatingView.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // nothing to do
    }
}
