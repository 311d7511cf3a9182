/*
 * Provides the only navigation action out of the splash screen: an action-only direction, with no
 * arguments, to the get-started destination.
 */
package com.dravinor.refactoring.features.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravinor.R

/**
 * Navigation actions available from the splash screen.
 */
class SplashFragmentDirections {
    companion object {
        fun actionToGetStarted(): NavDirections =
            ActionOnlyNavDirections(R.id.action_splashFragment_to_getStartedFragment)
    }
}
