/*
 * Location record that Gson and Java serialization can both carry. When parsing, Gson also accepts
 * the short alternate keys "a", "b", "e" and "f" for four fields, while output always uses the
 * full names.
 */
package com.dravinor.refactoring.core.data.models

import com.google.gson.annotations.SerializedName
import com.dravinor.settings.general.data.model.MLLocationSymbol
import java.io.Serializable

data class MLLocation(
        @SerializedName(value = "longitude", alternate = ["a"]) var longitude: Double = 0.0,
        @SerializedName(value = "latitude", alternate = ["b"]) var latitude: Double = 0.0,
        var sunset: Long = 0L,
        var sunrise: Long = 0L,
        var country: String = "",
        var city: String = "",
        @SerializedName(value = "isEvent", alternate = ["e"]) var isEvent: Boolean = false,
        @SerializedName("label") var label: String = "",
        @SerializedName(value = "address", alternate = ["f"]) var address: String? = null,
        var symbol: String? = null
) : Serializable {



    /**
     * The stored symbol id is resolved on every call, so a null or unknown id may give null.
     */
    fun getLocationSymbol(): MLLocationSymbol? {
        return MLLocationSymbol.fromId(symbol)
    }

}
