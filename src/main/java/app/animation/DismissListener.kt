package app.animation

/**
 * Called when a bubble was moved past with its next control; ShowCaseSequence then shows the
 * following step.
 */
interface DismissListener {
    fun onDismiss()
}
