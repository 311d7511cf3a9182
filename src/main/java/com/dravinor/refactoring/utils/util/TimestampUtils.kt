/*
 * Formats the current time, or a given epoch-millis value, with one zone-aware pattern.
 */
package com.dravinor.refactoring.utils.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun currentTimestamp(): String {
    // Uses the device's default locale.
    return SimpleDateFormat("MM/dd/yyy HH:mm:ss Z", Locale.getDefault()).format(Date(System.currentTimeMillis()))
}

fun formatTimestamp(time: Long): String {
    return SimpleDateFormat("MM/dd/yyy HH:mm:ss Z", Locale.getDefault()).format(Date(time))
}
