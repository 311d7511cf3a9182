package showcase

/**
 * Called when the user ends the tutorial from a bubble (skip or its action button).
 */
interface ShowCaseFinishListener {
    fun onFinish()
}
