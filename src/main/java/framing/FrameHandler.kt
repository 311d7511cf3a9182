/*
 * Defines the callbacks a frame reader invokes per stream for resets, request headers, response
 * headers and data. Each callback gets the stream id. onData receives the source positioned at the
 * data and its length, so an implementation must consume exactly length bytes to keep the source
 * aligned with the next frame. NONE is a no-op handler that answers true everywhere and discards
 * data.
 */
package framing

import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

interface FrameHandler {

    fun rstStream(streamID: Int, errorCode: ErrorCode)

    fun onRequest(streamID: Int, requestHeaders: List<Header>): Boolean

    fun onResponse(streamID: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean

    @Throws(IOException::class)
    fun onData(streamID: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean

    companion object {

        /** Accepts every stream and skips any incoming data. */
        @JvmField
        val NONE: FrameHandler = object : FrameHandler {
            override fun rstStream(streamID: Int, errorCode: ErrorCode) {

            }

            @Throws(IOException::class)
            override fun onData(streamID: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean {
                // Skipping exactly length bytes keeps the source positioned at the start of the
                // next frame.
                source.skip(length.toLong())
                return true
            }

            override fun onRequest(streamID: Int, requestHeaders: List<Header>): Boolean {
                return true
            }

            override fun onResponse(streamID: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean {
                return true
            }
        }
    }

}
