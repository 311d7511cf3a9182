/*
 * Gson-mapped response holding a single integer result, defaulting to 0.
 */
package model2

import com.google.gson.annotations.SerializedName

data class ResultResponse(
        @SerializedName("result")
        private var result: Int? = 0
)
