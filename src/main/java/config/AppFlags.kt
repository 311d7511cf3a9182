package config

/**
 * Build-time feature switches of the app.
 */
object AppFlags {

    /**
     * When on, the home screen reads the calendar straight away (calendarEvent) instead of asking
     * for the calendar permission first. Off: the permission is requested before reading.
     */
    @JvmField
    val reminderEnabled: Boolean = false
}
