package executor

/**
 * Thread names as "<prefix>-<number>"; a null prefix gives "thread-<number>".
 */
object ThreadNameFormatter {
    @JvmStatic
    fun format(name: String?, number: Int): String = "${name ?: "thread"}-$number"
}
