package app.limit

/**
 * Utility for enforcing a maximum body size.
 */
object BodySizeLimit {
    /**
     * Checks if the given [body] is within the default size limit of 1,048,576 bytes (1 MB).
     */
    @JvmStatic
    fun isWithinDefaultLimit(body: String): Boolean {
        return isWithinLimit(body)
    }

    /**
     * Checks if the given [body] is within the allowed size limit.
     *
     * @param body The string content to check.
     * @param maxBytes The maximum allowed size in bytes (default is 1,048,576, i.e. 1 MB).
     * @return Boolean indicating if the body is within the limit.
     */
    @JvmStatic
    fun isWithinLimit(body: String, maxBytes: Long = 1_048_576L): Boolean {
        // Counts UTF-8 encoded bytes, not characters, so "é" counts as 2.
        val bytes = body.toByteArray().size.toLong()
        // The limit is inclusive: exactly 1,048,576 bytes passes.
        return bytes <= maxBytes
    }
}
