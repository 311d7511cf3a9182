package util

object NumberUtils {
    @JvmStatic
    fun coerceAtMost(value: Long, maximum: Int): Long = if (value > maximum) maximum.toLong() else value
}
