/*
 * Builds preconfigured view animations. The view-animation builders return an Animation that the
 * caller starts, for example through startAnimation. scalePulse instead creates a property
 * animator on the view and starts it at once. Durations and offsets arrive as Int milliseconds and
 * are widened to Long.
 */
package app.animation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation

object AnimationFactory {

    /**
     * The animation repeats forever and reverses on each cycle, so alpha swings back and forth
     * until it is cancelled; with duration 500, one round trip takes 1000 ms.
     */
    fun alphaPulse(fromAlpha: Float, toAlpha: Float, duration: Int): Animation {
        val alpha = AlphaAnimation(fromAlpha, toAlpha)
        alpha.interpolator = DecelerateInterpolator()
        alpha.duration = duration.toLong()
        alpha.repeatCount = Animation.INFINITE
        alpha.repeatMode = Animation.REVERSE
        return alpha
    }

    fun fadeIn(startOffset: Int, duration: Int): Animation {
        val alpha = AlphaAnimation(0.0f, 1.0f)
        alpha.startOffset = startOffset.toLong()
        alpha.interpolator = DecelerateInterpolator()
        alpha.duration = duration.toLong()
        return alpha
    }

    /**
     * Both axes grow from 0 to full size around the view's centre (pivot 0.5 relative to itself),
     * and fillAfter keeps the final scale once it ends.
     */
    fun scaleIn(startOffset: Int, duration: Int): Animation {
        val scaleAnimation =
            ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.setFillAfter(true)
        scaleAnimation.setStartOffset(startOffset.toLong())
        scaleAnimation.setDuration(duration.toLong())
        return scaleAnimation
    }

    /**
     * Returns the same view so calls can be chained.
     */
    fun startAnimation(view: View, animation: Animation): View {
        view.startAnimation(animation)
        return view
    }

    /**
     * Each target has a single value, so ObjectAnimator takes the start from the view's current
     * scale and loops between it and 1.05 indefinitely.
     */
    fun scalePulse(view: View, startDelay: Int, duration: Int): View {
        // Scale animations
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.05f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.05f)
        val bouncer = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).apply {
            this.duration = duration.toLong()
            this.startDelay = startDelay.toLong()
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }

        bouncer.start()
        return view
    }
}
