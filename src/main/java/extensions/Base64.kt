/*
 * Decodes a Base64 string and reads the resulting bytes as UTF-8 text.
 */
package extensions

import extensions.Base64
import java.nio.charset.StandardCharsets

fun String.decodeBase64(): String {
    return String(
        Base64.decode(this, Base64.DEFAULT),
        StandardCharsets.UTF_8
    )
}
