package com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs

/**
 * Short access to the app's remote logger for Kotlin callers.
 */
object AnalyticsHelper {

    val logger: AnalyticsLogger
        get() = LoggerHub.instance.logger
}
