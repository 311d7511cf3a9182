package db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "PersonalAssistant_Notification")
data class PersonalAssistantNotificationDB(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = PA_NOTIFICATION_ID)
    var id: Int,

    @ColumnInfo(name = PA_NOTIFICATION_NO_ID)
    var notificationId: Int?,

    @ColumnInfo(name = PA_NOTIFICATION_PKG)
    var pkg: String?,

    @ColumnInfo(name = PA_NOTIFICATION_TICKER)
    var ticker: String?,

    @ColumnInfo(name = PA_NOTIFICATION_TITLE)
    var title: String?,

    @ColumnInfo(name = PA_NOTIFICATION_TEXT)
    var text: String?,

    @ColumnInfo(name = PA_NOTIFICATION_KEY)
    var key: String?,

    @ColumnInfo(name = PA_NOTIFICATION_TAG)
    var tag: String?,

    @ColumnInfo(name = PA_NOTIFICATION_TIMESTAMP)
    var timestamp: Int?,

    @ColumnInfo(name = PA_NOTIFICATION_SENT)
    var sent: String?,

    @ColumnInfo(name = PA_NOTIFICATION_SENT_FOR_PA_MODE)
    var sentForPersonalAssistantNotificationMode: String?,

    @ColumnInfo(name = PA_NOTIFICATION_REAL_PKG)
    var realPkg: String?,

    )
