package drivingscore

import com.dravinor.services.drive.telematics.dortelor.MLDortelorDrivingScores
import com.google.gson.annotations.SerializedName

/** Backend answer to dortelor/getCarBehaviorNew: result 0 is a failure, data holds the scores. */
data class DrivingScoreResponse(
    @SerializedName("result")
    val result: Int = 0,
    @SerializedName("reason")
    val reason: String? = null,
    @SerializedName("data")
    val data: MLDortelorDrivingScores? = null,
)
