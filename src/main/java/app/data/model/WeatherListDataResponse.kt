/*
 * One entry of the weather array; Gson fills all four fields, but only iconId can be read by
 * callers.
 */
package app.data.model

import com.google.gson.annotations.SerializedName

data class WeatherListDataResponse(
    @SerializedName("id") private val id: Int,
    @SerializedName("main") private val mainCondition: String,
    @SerializedName("description") private val description: String,
    @SerializedName("icon") val iconId: String
)
