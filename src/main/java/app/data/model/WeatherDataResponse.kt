/*
 * Top-level weather reply with a nullable main block and weather list; tempSymbol has no
 * annotation, so Gson matches it by field name.
 */
package app.data.model

import com.google.gson.annotations.SerializedName

data class WeatherDataResponse(
    @SerializedName(
        "main"
    )
    val mainWeatherData: MainWeatherDataResponse?,
    @SerializedName("weather") val additionalWeatherData: List<WeatherListDataResponse>?,
    var tempSymbol: String
)
