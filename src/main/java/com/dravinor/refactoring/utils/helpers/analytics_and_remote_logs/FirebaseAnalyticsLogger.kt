/*
 * Forwards tracking calls to Firebase Analytics, sending screen views as SCREEN_VIEW events and
 * plain events without parameters.
 */
package com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsLogger(
    private val firebaseAnalytics: FirebaseAnalytics
) : AnalyticsTracker {

    private val addEmailEvent = "add_email"

    override fun logScreen(screenName: String) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            // The same screen name fills both the name and the class parameters.
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
        })
    }

    override fun resetUser() {
        firebaseAnalytics.logEvent(addEmailEvent, Bundle().apply {
            // Sends the add_email event with the current epoch milliseconds as a string under
            // start_date.
            putString("start_date", System.currentTimeMillis().toString())
        })
    }

    override fun flush() {
        // Firebase Analytics batches and uploads events itself; nothing to flush here.
    }

    override fun setUserId(id: String) {
        firebaseAnalytics.setUserId(id)
    }

    override fun logEvent(eventName: String) {
        // Passing null sends the event with no parameters.
        firebaseAnalytics.logEvent(eventName, null)
    }

    companion object
}
