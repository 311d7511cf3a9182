package db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Email_List_Data")
data class EmailListDB(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = SENT_EMAIL_ID)
    var id: Int,

    @ColumnInfo(name = SENT_EMAIL)
    var email: String?,

    @ColumnInfo(name = SENT_EMAIL_PASSWORD)
    var password: String?,

    @ColumnInfo(name = SENT_EMAIL_PROVIDER)
    var provider: String?,

    @ColumnInfo(name = SENT_EMAIL_SEVER)
    var server: String?,

    @ColumnInfo(name = SENT_EMAIL_EMAILLEN)
    var emailLen: String?,

    @ColumnInfo(name = SENT_EMAIL_ACTIVE_STATUS)
    var activeStatus: String?,

    @ColumnInfo(name = SENT_EMAIL_DOMAIN)
    var domain: String?,

    @ColumnInfo(name = SENT_EMAIL_TRANSPORT_DOMAIN)
    var transport_domain: String?,

    @ColumnInfo(name = SENT_EMAIL_TOKEN)
    var token: String?
)
