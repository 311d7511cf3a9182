package devices

import com.google.gson.annotations.SerializedName

/** Backend answer to devices/add: the id the server gave this device. */
data class DeviceRegistration(
    @SerializedName("id")
    val id: Long = 0,
)
