package app.contact

import com.google.gson.annotations.SerializedName

/**
 * Minimal representation of a contact.
 *
 * @property name Display name of the contact.
 * @property phone Phone number.
 */
data class MlContact(
    @SerializedName(value = "name", alternate = ["a"])
    var name: String? = null,
    @SerializedName(value = "phone", alternate = ["b"])
    var phone: String? = null,
)
