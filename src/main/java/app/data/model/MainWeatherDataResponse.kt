/*
 * Maps the "main" object of a weather JSON reply through Gson names; only temp is public, so the
 * other readings can't be read outside the class.
 */
package app.data.model

import com.google.gson.annotations.SerializedName

data class MainWeatherDataResponse(
    @SerializedName("temp") val temp: Float,
    @SerializedName("feels_like") private val feelsLike: Float,
    @SerializedName("temp_min") private val tempMin: Float,
    @SerializedName("temp_max") private val tempMax: Float,
    @SerializedName("pressure") private val pressure: Int,
    @SerializedName("humidity") private val humidity: Int
)
