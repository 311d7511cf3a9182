package com.dravinor.refactoring.utils.custom_views

import android.media.session.MediaController

// Orders sessions by their last position update time, most recent first
class PositionComparator : Comparator<MediaController> {
    /**
     * Null playback states sort after every session that has an update time.
     */
    override fun compare(o1: MediaController, o2: MediaController): Int {
        return compareValues(o2.playbackState?.lastPositionUpdateTime, o1.playbackState?.lastPositionUpdateTime)
    }
}
