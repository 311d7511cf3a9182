/*
 * Provides visibility, recursion, haptic and fade helpers for views.
 */
package extensions

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.animation.AnimationFactory

/**
 * Undoes setFadeAnimation by removing any animation and restoring full opacity.
 */
fun View.resetView() {
    clearAnimation()
    alpha = 1f
}

/**
 * Recurses through groups and hides only leaf views. The ViewGroups themselves keep their
 * visibility, and an empty group is left as is.
 */
fun View.makeChildrenInvisible() {
    if (this is ViewGroup) {
        children.forEach {
            it.makeChildrenInvisible()
        }
    } else {
        makeInvisible()
    }
}

/**
 * Mirrors makeChildrenInvisible: it makes only the leaf views VISIBLE, and hidden parent groups
 * still hide them.
 */
fun View.showChildrenRecursive() {
    if (this is ViewGroup) {
        children.forEach {
            it.showChildrenRecursive()
        }
    } else {
        showView()
    }
}

fun View.hideView() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.showView() {
    visibility = View.VISIBLE
}

// Plain-call forms of the three above, for callers that pass the view as an argument.
@JvmName("showViewOf")
fun showView(view: View) = view.showView()

/**
 * Each plain form needs its own JvmName, because the extension hideView() also compiles to a
 * static hideView(View) in the same file class, and the two signatures would clash.
 */
@JvmName("hideViewOf")
fun hideView(view: View) = view.hideView()

@JvmName("makeInvisibleOf")
fun makeInvisible(view: View) = view.makeInvisible()

fun View.performHaptic() {
    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
}

/**
 * Assigns the animation without starting it.
 */
fun View.setFadeAnimation() {
    animation = AnimationFactory.alphaPulse(
        1.0f,
        0.5f,
        750
    )
}
