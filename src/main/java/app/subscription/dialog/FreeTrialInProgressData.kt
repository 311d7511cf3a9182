/*
 * Holds a trial's remaining seconds and display price, with a custom string form.
 */
package app.subscription.dialog

data class FreeTrialInProgressData(
    var secondsLeft: Long = 0,
    var price: String = ""
) {
    override fun toString(): String {
        return "MLFreeTrialInProgressData(secLeft=$secondsLeft, price=$price)"
    }
}
