/*
 * Holds weekly and all-time driving score sets plus availability and purchase flags; by default
 * there are no scores and sample data is shown.
 */
package app.data.model

import com.dravinor.services.drive.telematics.dortelor.MLDortelorScoreSet

data class DrivingScoreData(
    var weekDrivingScore: MLDortelorScoreSet? = null,
    var allTimeDrivingScore: MLDortelorScoreSet? = null,
    var showSampleData: Boolean = true,
    var isDrivingScoreAvailable: Boolean = false,
    var isDrivingScorePurchased: Boolean = false
)
