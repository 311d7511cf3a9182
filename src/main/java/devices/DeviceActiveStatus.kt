package devices

import com.google.gson.annotations.SerializedName

/** Backend answer to devices/verify: status 2 means active; startTime is the trial time left, in seconds, when known. */
data class DeviceActiveStatus(
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("start_time")
    val startTime: Long? = null,
)
