package db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "PersonalAssistant_Email")
data class PersonalAssistantEmailDataDB(

    @PrimaryKey()
    @ColumnInfo(name = PA_EMAil_ID)
    var id: Int,

    @ColumnInfo(name = PA_EMAIL_BODY)
    var email: String?,

    @ColumnInfo(name = PA_EMAIL_USER_ID)
    var date: String?,

    @ColumnInfo(name = PA_EMAIL_RECEIVED_TIME)
    var receivedTime: Int?,

    @ColumnInfo(name = PA_EMAIL_FROM)
    var sender: String?,

    @ColumnInfo(name = PA_EMAIL_MOBILE_NO)
    var phone: String?,

    @ColumnInfo(name = PA_EMAIL_SUBJECT)
    var subject: String?,

    @ColumnInfo(name = PA_EMAIL_SUBJECT_LIST)
    var rList: String?,

    @ColumnInfo(name = PA_EMAIL_RECEIVED_ON)
    var body: String?,

    @ColumnInfo(name = PA_EMAIL_ATTACHMENT_COUNT)
    var attachmentCount: String?,

    @ColumnInfo(name = PA_EMAIL_INLINE_IMAGE_COUNT)
    var inlineImageCount: String?,

    @ColumnInfo(name = PA_EMAIL_MARK_AS_READ)
    var markAsRead: String?,

    @ColumnInfo(name = PA_EMAIL_DISMISSED)
    var dismissed: Int?,

    @ColumnInfo(name = PA_EMAIL_EMAIL_UID)
    var emailUID: String?,

    @ColumnInfo(name = PA_EMAIL_VIP_STATUS)
    var vipStatus: String?,

    @ColumnInfo(name = PA_EMAIL_FILTERED_STATUS)
    var filterStatus: Int?,

    @ColumnInfo(name = PA_EMAIL_SENT)
    var sent: String?,

    @ColumnInfo(name = PA_EMAIL_REAL_PKG)
    var realPkg: String?,

    @ColumnInfo(name = PA_EMAIL_SENT_FOR_PA_MODE)
    var sentForPersonalAssistantNotificationMode: String?,

    @ColumnInfo(name = PA_EMAIL_MESSAGE_ID)
    var messageId: String?,


    )
