/*
 * Keeps MLLocation's serialized field names and alternate keys, but has no symbol and keeps every
 * field private. Gson reads stored data into this class by reflection, and toMLLocation turns it
 * into the current model.
 */
package com.dravinor.refactoring.core.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MLLocationOld830(
    @SerializedName(value = "longitude", alternate = ["a"]) private var longitude: Double = 0.0,
    @SerializedName(value = "latitude", alternate = ["b"]) private var latitude: Double = 0.0,
    private var sunset: Long = 0L,
    private var sunrise: Long = 0L,
    private var country: String = "",
    private var city: String = "",
    @SerializedName(value = "isEvent", alternate = ["e"]) private var isEvent: Boolean = false,
    @SerializedName("label") private var label: String = "",
    @SerializedName(value = "address", alternate = ["f"]) private var address: String? = null
) : Serializable {

    /**
     * Copies each field into a default MLLocation, and symbol stays null. For example,
     * {"a":1.5,"b":2.5} becomes longitude 1.5 and latitude 2.5, with every other field at its
     * default.
     */
    fun toMLLocation(): MLLocation {
        val mlLocation = MLLocation()
        mlLocation.longitude = this.longitude
        mlLocation.latitude = this.latitude
        mlLocation.sunset = this.sunset
        mlLocation.sunrise = this.sunrise
        mlLocation.country = this.country
        mlLocation.city = this.city
        mlLocation.isEvent = this.isEvent
        mlLocation.label = this.label
        mlLocation.address = this.address
        return mlLocation
    }



}
