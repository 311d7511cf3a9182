package session

import com.instabug.library.sessionV3.di.c_2
import state.BackgroundStateProvider

/**
 * -1 marks a start time that was not recorded; the factory always sets exactly one of the two
 * micro times.
 */
data class StartTime(val startNanoTime: Long, val backgroundMicroStartTime: Long, val foregroundMicroStartTime: Long) {
    companion object StartTimeFactory {
        private fun newBackgroundStartTime(startNanoTime: Long, backgroundMicroStartTime: Long) =
            StartTime(startNanoTime, backgroundMicroStartTime, -1L)

        private fun newForegroundStartTime(startNanoTime: Long, foregroundMicroStartTime: Long) =
            StartTime(startNanoTime, -1L, foregroundMicroStartTime)


        fun createStartTime(
            sessionEvent: SessionEvent,
            backgroundStateProvider: BackgroundStateProvider = c_2.a()
        ): StartTime {
            val microTime = sessionEvent.microTime
            val nanoTime = sessionEvent.nanoTime
            // The state when this runs, not when the event happened, decides which field gets the
            // event's micro time.
            return if (backgroundStateProvider.isInBackground()) {
                newBackgroundStartTime(nanoTime, microTime)
            } else {
                newForegroundStartTime(nanoTime, microTime)
            }
        }
    }

    val isForeground: Boolean
        get() = foregroundMicroStartTime != -1L

    val startTime: Long
        get() = if (isForeground) foregroundMicroStartTime else backgroundMicroStartTime


    fun fillMap(map: MutableMap<String, Any?>) =
        map.apply {
            // Fields still at -1 are left out, so a factory-built value writes only one of "fs"
            // and "bs".
            if (foregroundMicroStartTime != -1L) {
                map["fs"] = foregroundMicroStartTime
            }
            if (backgroundMicroStartTime != -1L) {
                map["bs"] = backgroundMicroStartTime
            }
        }
}
