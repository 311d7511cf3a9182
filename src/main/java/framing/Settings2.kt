/*
 * Holds settings keyed by small integer ids in a fixed array plus a bitmask that records which ids
 * were set. Getters return the stored value only when its bit is set, otherwise a default. set
 * ignores ids outside 0 until COUNT. merge overlays another instance's set values onto this one.
 */
package framing

internal class Settings2 {
    /**
     * Bit n is set when id n has been assigned; COUNT of 10 keeps every shift within an Int.
     */
    private var presentFlags = 0
    private val values = IntArray(Options.COUNT)

    /** Returns -1 if unset. */
    fun headerTableSize(): Int {
        return if (presentFlags and (1 shl Options.HEADER_TABLE_SIZE) != 0) values[Options.HEADER_TABLE_SIZE] else -1
    }

    fun initialWindowSize(): Int {
        // Defaults to 65535 when unset.
        return if (presentFlags and (1 shl Options.INITIAL_WINDOW_SIZE) != 0) values[Options.INITIAL_WINDOW_SIZE] else 65535
    }

    fun maxConcurrentStreams(): Int {
        return if (presentFlags and (1 shl Options.MAX_CONCURRENT_STREAMS) != 0)
            values[Options.MAX_CONCURRENT_STREAMS]
        else
            Integer.MAX_VALUE
    }

    fun maxFrameSize(defaultValue: Int): Int {
        return if (presentFlags and (1 shl Options.MAX_FRAME_SIZE) != 0)
            values[Options.MAX_FRAME_SIZE]
        else
            defaultValue
    }

    fun isSet(id: Int): Boolean {
        return presentFlags and (1 shl id) != 0
    }

    fun valueAt(id: Int): Int {
        return values[id]
    }

    /**
     * Only ids set in other are copied and they overwrite local values, while ids unset there keep
     * their current state.
     */
    fun merge(other: Settings2) {
        for (i in 0 until Options.COUNT) {
            if (!other.isSet(i)) continue
            set(i, other.valueAt(i))
        }
    }

    operator fun set(id: Int, value: Int): Settings2 {
        if (id < 0 || id >= values.size) {
            // For example, set(10, 5) or set(-1, 5) leaves both flags and values unchanged but
            // still returns this, so chained calls continue.
            return this // Discard unknown settings.
        }

        presentFlags = presentFlags or (1 shl id)
        values[id] = value
        return this
    }

    fun size(): Int {
        // Counts distinct ids set. For example, after set(1, x), set(4, y) and set(1, z),
        // presentFlags is 0b10010 and size() is 2.
        return Integer.bitCount(presentFlags)
    }

    companion object Options {
        const val HEADER_TABLE_SIZE = 1
        const val MAX_CONCURRENT_STREAMS = 4
        const val MAX_FRAME_SIZE = 5
        const val INITIAL_WINDOW_SIZE = 7
        const val COUNT = 10
    }
}
