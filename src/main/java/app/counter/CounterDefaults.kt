/*
 * Adds step to the value read by get and writes the sum back with set, wrapping on Int overflow.
 */
package app.counter

fun Counter.increment(step: Int) {
    set(get() + step)
}
