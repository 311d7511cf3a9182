package app.viewext

import com.dravinor.R

/**
 * Keys for View.setTag(key, value): setTag takes only resource ids as keys.
 */
object ViewTagKeys {
    val analyticsLogger = R.id.analyticsLogger
}
