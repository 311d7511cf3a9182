/*
 * Guesses whether a buffer holds text by decoding up to 16 code points from a copy of at most its
 * first 64 bytes, which leaves the buffer unread.
 */
package app.utf8

import java.io.EOFException
import okio.Buffer
import util.NumberUtils

fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val head = Buffer()
        copyTo(head, 0L, NumberUtils.coerceAtMost(this.size, 64))
        for (i in 0 until 16) {
            if (head.exhausted()) {
                break
            }
            val codePoint = head.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false
    }
}
