/*
 * Adds an api_key value to outgoing GET and POST requests, sends them, logs the traffic, and turns
 * JSON responses that report failure into an IOException. The request is rewritten first, then the
 * chain proceeds, and only the response body is inspected. A JSON body is read from a cloned
 * buffer so the caller can still consume it. A response is rejected only when a "result" field
 * makes the local result 0.
 */
package apiinterceptor

import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.LoggerHub
import extensions.RequestBodies
import extensions.decodeBase64
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

class ApiLoggingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        // Decoded again on every call to intercept.
        val apiKey = "NmFAKPGwQbbhhfwHRBw0DzG9L4NIXOTnOIJcKMzMS8s=".decodeBase64()
        val request = chain.request()
        // Only GET and POST are rewritten; PUT, DELETE and other methods pass through unchanged.
        val authorizedRequest = when (request.method) {
            "GET" -> {
                val originalHttpUrl = request.url
                val url = originalHttpUrl.newBuilder()
                    .addQueryParameter("api_key", apiKey)
                    .build()
                request.newBuilder()
                    .url(url)
                    .build()
            }
            "POST" -> {
                val requestBody = request.body
                val postBodyString = RequestBodies.bodyToString(requestBody)
                // The body text gets "&api_key=" plus the value appended, keeping the original
                // content type, so "a=1" becomes "a=1&api_key=...". Unlike the GET branch, the
                // value is appended as is, not form-encoded.
                val newBody =
                    (postBodyString + "&api_key=" + apiKey).toRequestBody(requestBody?.contentType())
                request.newBuilder().post(newBody).build()
            }
            else -> {
                request
            }
        }
        val response: Response = chain.proceed(authorizedRequest)
        // Logs the request as the caller built it, not the rewritten one, and only after the
        // response has arrived.
        LoggerHub.logger.logI("ML_API", request.method + " --> " + request.url + " body {" + RequestBodies.bodyToString(request.body) + "}")
        var result = 1
        val responseBody = response.body
        var responseBodyString = "N/A"
        var reason = "N/A"
        val contentType = responseBody?.contentType()
        var errorStream = true
        // The subtype is lowercased, so "application/JSON" is parsed, but
        // "application/problem+json" is not, because its subtype is "problem+json".
        if (contentType?.subtype?.lowercase(Locale.ROOT) != "json") {
            errorStream = false
        }
        if (contentType != null && errorStream) {
            try {
                val source = responseBody!!.source()
                // request(Long.MAX_VALUE) buffers the whole body. Reading from a clone of the
                // buffer leaves the original bytes unread for the caller.
                source.request(java.lang.Long.MAX_VALUE)
                val buffer = source.buffer
                val charset = contentType.charset(Charset.forName("UTF-8")) ?: return response
                responseBodyString = buffer.clone().readString(charset)
                val jsonObject = JSONObject(responseBodyString)
                LoggerHub.logger.logE("ML_API", "<-- " + response.code + " " + request.url + " body " + jsonObject)
                // An Int result is used as is, except that 0 becomes 1 when a "company" key
                // exists. A Boolean maps to 1 or 0, and any other type leaves result at 1. For
                // example, {"result":0,"reason":"x"} gives result 0 and reason "x".
                if (jsonObject.has("result")) {
                    val resultObj = jsonObject["result"]
                    if (resultObj is Int) {
                        result = jsonObject.getInt("result")
                        if (result == 0) {
                            if (jsonObject.has("company")) {
                                result = 1
                            }
                        }
                    } else if (resultObj is Boolean)
                        result = if (resultObj)
                            1
                        else
                            0
                    // "reason" is preferred over "error", and it is looked up only when "result"
                    // is present.
                    reason = if (jsonObject.has("reason")) {
                        jsonObject.getString("reason")
                    } else if (jsonObject.has("error")) {
                        jsonObject.getString("error")
                    } else
                        "N/A"
                }
                LoggerHub.logger.logI("ML_API", "<-- Api Result ($responseBodyString)")
            } catch (e: Exception) {
                LoggerHub.logger.logI("ML_API", "<-- Api fail (" + response.code + ") " + request.url)
            }

        }
        // Only an explicit result of 0 fails; the HTTP status code is never checked here. The
        // response is closed before throwing so its connection is released.
        if (result == 0) {
            LoggerHub.logger.logI("ML_API", "<-- Result fail (" + response.code + ") " + request.url + "  -> Server result code: " + result + " with error message: " + reason)
            response.close()
            throw IOException("Server result code: $result with error message: $reason")
        }
        return response
    }
}
