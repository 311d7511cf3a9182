package app.viewext

import android.view.View
import app.analytics.AnalyticsLogger

/**
 * Keyed tag, so the view's plain tag stays free for other uses.
 */
fun View.setViewTag(logger: AnalyticsLogger?) {
    setTag(ViewTagKeys.analyticsLogger, logger)
}
