/*
 * Shows bubble showcases one after another. Each step's dismiss listener calls showStep with the
 * next index, so builders added before start appear in list order. The chain stops once the index
 * passes the end of the list.
 */
package app.animation

class ShowCaseSequence {

    private val builders = ArrayList<BubbleShowCaseBuilder>()

    /**
     * The previous/next flags are set by position: the first step and the last step each hide one
     * control, and middle steps hide neither.
     */
    private fun showStep(index: Int) {
        if (index >= builders.size) return
        if (index == 0) {
            builders[index].setHidePrevious(true)
            builders[index].setHideNext(false)
        } else if (index == builders.size - 1) {
            builders[index].setHidePrevious(false)
            builders[index].setHideNext(true)
        } else {
            builders[index].setHidePrevious(false)
            builders[index].setHideNext(false)
        }
        builders[index].setDismissListener(object : DismissListener {
            override fun onDismiss() {
                showStep(index + 1)
            }
        }).show()
    }

    init {
        builders.clear()
    }

    fun addBuilders(bubbleShowCaseBuilderList: List<BubbleShowCaseBuilder>): ShowCaseSequence {
        builders.addAll(bubbleShowCaseBuilderList)
        return this
    }

    fun start() {
        showStep(0)
    }
}
