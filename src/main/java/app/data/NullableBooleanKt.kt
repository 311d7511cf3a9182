/*
 * Encodes a nullable Boolean as 1 for true, 0 for false and -1 for null.
 */
package app.data

fun Boolean?.toInt(): Int {
    return when (this) {
        true -> 1
        false -> 0
        null -> -1
    }
}
