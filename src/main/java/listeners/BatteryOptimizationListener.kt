package listeners

import sync2.BatteryListener

/**
 * Permission-screen name of BatteryListener: optimisation ignored means success, still
 * optimised means declined.
 */
interface BatteryOptimizationListener : BatteryListener {
    fun onSuccess()

    fun onDeclined()

    override fun onIgnored() = onSuccess()

    override fun onNotIgnored() = onDeclined()
}
