/*
 * Renders an OkHttp request body as UTF-8 text by writing it into an Okio buffer.
 */
package extensions;

import java.io.IOException;

import okhttp3.RequestBody;

import okio.Buffer;

public final class RequestBodies {

    public static final String bodyToString(final RequestBody body) throws IOException {
        // A null body gives an empty string.
        if (body == null) return "";
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

}
