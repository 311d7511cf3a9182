/*
 * Stores the given analytics logger, or null, on the view under a keyed tag.
 */
package app.viewext

import android.view.View
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.AnalyticsLogger

fun View.setViewTag(logger: AnalyticsLogger?) {
    setTag(ViewTagKeys.analyticsLogger, logger)
}
