/*
 * Shows or hides an ImageView by combining a horizontal slide with a fade, then sets its
 * visibility to match.
 */
package app.ui.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public abstract class ViewTransitions {

    public static void showWithAnimation(ImageView imageView) {
        // Passing true makes both child animations share the set's interpolator.
        AnimationSet animation = new AnimationSet(true);
        // Slides from -30 to the view's translationX over 300 ms, while the fade runs over the
        // first 200 ms.
        Animation translate = new TranslateAnimation(-30, imageView.getTranslationX(), 0, 0);
        translate.setDuration(300);
        translate.setFillAfter(true);
        animation.addAnimation(translate);
        Animation fadeIn = new AlphaAnimation(0, 1.0f);
        fadeIn.setDuration(200);
        fadeIn.setFillAfter(true);
        animation.addAnimation(fadeIn);
        imageView.startAnimation(animation);
        // Made visible right after the animation starts, so the view appears as the fade begins.
        imageView.setVisibility(View.VISIBLE);
    }

    public static void hideWithAnimation(ImageView imageView) {
        AnimationSet animation = new AnimationSet(true);
        Animation translate = new TranslateAnimation(imageView.getTranslationX(), -30, 0, 0);
        translate.setDuration(300);
        // The slide is not kept after it ends, but the zero alpha is, so the view stays
        // transparent.
        translate.setFillAfter(false);
        animation.addAnimation(translate);
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(200);
        fadeOut.setFillAfter(true);
        animation.addAnimation(fadeOut);
        imageView.startAnimation(animation);
        // INVISIBLE keeps the view's layout space, unlike GONE.
        imageView.setVisibility(View.INVISIBLE);
    }
}
