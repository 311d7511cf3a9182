package com.dravinor.refactoring.core.data.shared_repo.network.helpers

/**
 * Setup steps reported to the backend (devices/setup_step) as a number and a description, in the
 * order a new user passes them.
 */
enum class SetupStep(val setupStep: Int, val setupStepDescription: String) {
    SetupStepWelcome(1, "Welcome"),
    SetupStepPreSubscription(2, "Pre-Subscription"),
    SetupStepSubscription(3, "Subscription")
}
