package sync2

/** Outcome of asking to ignore battery optimisation for the app. */
interface BatteryListener {
    fun onIgnored()

    fun onNotIgnored()
}
