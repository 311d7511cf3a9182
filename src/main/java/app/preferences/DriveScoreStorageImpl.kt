/*
 * Caches drive scores in one SharedPreferences file: two MLDortelorScoreSet objects kept as Gson
 * JSON under separate weekly and all-score keys, plus an int index and a display string. The set
 * readers return null when the key is absent or the JSON fails to parse, logging the bad text
 * instead of throwing. The cached* methods are aliases over the same four keys, so either name
 * reads what the other wrote.
 */
package app.preferences

import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.LoggerHub
import com.dravinor.services.drive.telematics.dortelor.MLDortelorScoreSet
import java.lang.reflect.Type
import java.text.NumberFormat
import java.util.Locale

class DriveScoreStorageImpl(
    private val sharedPreferences: SharedPreferences
) : ScoreSetStore {

    companion object {
        private const val keyProgress = "key_progress"
        private const val keyScore = "key_score"
        private const val keyWeeklyScore = "key_weekly_score"
        private const val keyAllScore = "key_all_score"
    }

    /**
     * Gson turns a null score into the text "null", so the key is written even then and
     * getPendingScoreSet later parses it back to null.
     */
    override fun setPendingScoreSet(score: MLDortelorScoreSet?) {
        val json =
            GsonBuilder().create()
                .toJson(score)
        sharedPreferences.edit()?.putString(keyWeeklyScore, json)?.apply()
    }

    /**
     * json is declared before the try so the catch can log the raw text that failed to parse.
     */
    override fun getPendingScoreSet(): MLDortelorScoreSet? {
        var json: String? = null
        return try {
            json = sharedPreferences.getString(keyWeeklyScore, null)
            if (json != null) {
                // The anonymous TypeToken subclass keeps the type for Gson; any parse or cast
                // failure falls to the catch and yields null.
                val listType: Type =
                    object : TypeToken<MLDortelorScoreSet?>() {}.type
                GsonBuilder().create()
                    .fromJson(json, listType)
            } else {
                null
            }
        } catch (e: java.lang.Exception) {
            LoggerHub.logger.logD("ML_TELEMATICS", "Wrong cached weekly score: $json")
            null
        }
    }

    /**
     * Same JSON scheme as setPendingScoreSet but under the all-score key, so the two sets never
     * overwrite each other.
     */
    override fun setLastScoreSet(score: MLDortelorScoreSet?) {
        val json =
            GsonBuilder().create()
                .toJson(score)
        sharedPreferences.edit()?.putString(keyAllScore, json)?.apply()
    }

    override fun getLastScoreSet(): MLDortelorScoreSet? {
        var json: String? = null
        return try {
            json = sharedPreferences.getString(keyAllScore, null)
            if (json != null) {
                val listType: Type =
                    object : TypeToken<MLDortelorScoreSet?>() {}.type
                GsonBuilder().create()
                    .fromJson(json, listType)
            } else {
                null
            }
        } catch (e: java.lang.Exception) {
            LoggerHub.logger.logD("ML_TELEMATICS", "Wrong cached all score: $json")
            null
        }
    }

    override fun setScoreIndex(index: Int) {
        sharedPreferences.edit()?.putInt(keyProgress, index)?.apply()
    }

    /**
     * 0 when no index is stored.
     */
    override fun getScoreIndex(): Int {
        return sharedPreferences.getInt(keyProgress, 0)
    }

    override fun setScoreToken(value: String) {
        sharedPreferences.edit()?.putString(keyScore, value)?.apply()
    }

    /**
     * When unset, returns 0.0 formatted for the current default locale, such as "0", so the text
     * follows the device's number style; that default is non-null, so the !! does not throw on a
     * missing key.
     */
    override fun getScoreToken(): String {
        return sharedPreferences.getString(
            keyScore,
            NumberFormat.getInstance(Locale.getDefault()).format(0.0)
        )!!
    }

    /**
     * The aliases below map score to the index, score text to the token, week scores to the
     * pending set and all scores to the last set.
     */
    override fun getCachedScore(): Int = getScoreIndex()

    override fun setCachedScore(score: Int) {
        setScoreIndex(score)
    }

    override fun getCachedScoreText(): String = getScoreToken()

    override fun setCachedScoreText(text: String) {
        setScoreToken(text)
    }

    override fun getCachedWeekScores(): MLDortelorScoreSet? = getPendingScoreSet()

    override fun setCachedWeekScores(scores: MLDortelorScoreSet?) {
        setPendingScoreSet(scores)
    }

    override fun getCachedAllScores(): MLDortelorScoreSet? = getLastScoreSet()

    override fun setCachedAllScores(scores: MLDortelorScoreSet?) {
        setLastScoreSet(scores)
    }
}
