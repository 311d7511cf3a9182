package showcase

import com.dravinor.tutorial_library.BubbleShowCase

/**
 * Events of one tutorial bubble: opened (being laid out), shown (visible), closed (moved on with
 * next) and skipped (tutorial left).
 */
interface BubbleShowCaseListener {
    fun onOpened(bubbleShowCase: BubbleShowCase)
    fun onClosed(bubbleShowCase: BubbleShowCase)
    fun onSkipped(bubbleShowCase: BubbleShowCase)
    fun onShown(bubbleShowCase: BubbleShowCase)
}
