package app.animation

import android.app.Activity
import android.view.View
import com.dravinor.tutorial_library.BubbleShowCase
import showcase.BubbleShowCaseListener
import showcase.ShowCaseFinishListener

/**
 * Describes one tutorial bubble (text, target view, arrow side, buttons, listeners) and shows it.
 */
class BubbleShowCaseBuilder(val activity: Activity) {

    var text: String = ""
        private set
    var buttonText: String? = null
        private set
    var target: View? = null
        private set
    var arrowPosition: BubbleShowCase.ArrowPosition? = null
        private set
    var listener: BubbleShowCaseListener? = null
        private set
    var finishListener: ShowCaseFinishListener? = null
        private set
    var dismissListener: DismissListener? = null
        private set
    var hideNext: Boolean = false
        private set

    fun setText(text: String): BubbleShowCaseBuilder = apply { this.text = text }

    /**
     * Adds an action button with this text that ends the tutorial.
     */
    fun setButtonText(text: String): BubbleShowCaseBuilder = apply { buttonText = text }

    fun setTarget(view: View?): BubbleShowCaseBuilder = apply { target = view }

    fun setArrowPosition(position: BubbleShowCase.ArrowPosition): BubbleShowCaseBuilder = apply { arrowPosition = position }

    fun setListener(listener: BubbleShowCaseListener): BubbleShowCaseBuilder = apply { this.listener = listener }

    fun setOnFinish(listener: ShowCaseFinishListener): BubbleShowCaseBuilder = apply { finishListener = listener }

    fun setDismissListener(listener: DismissListener): BubbleShowCaseBuilder = apply { dismissListener = listener }

    /**
     * The sequence only moves forward, so a bubble has no previous control; the flag is accepted
     * so a sequence can set both ends alike.
     */
    fun setHidePrevious(hide: Boolean): BubbleShowCaseBuilder = this

    fun setHideNext(hide: Boolean): BubbleShowCaseBuilder = apply { hideNext = hide }

    fun show(): BubbleShowCase = BubbleShowCase(this).also { it.show() }
}
