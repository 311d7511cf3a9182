/*
 * Replaces every null element of the array, in place, with value.
 */
package app.arrays

fun Array<Any?>.fillNulls(value: Any?) {
    for (i in indices) {
        if (this[i] == null) this[i] = value
    }
}
