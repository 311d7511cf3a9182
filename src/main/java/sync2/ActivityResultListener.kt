package sync2

import android.content.Intent

/** Told the data of an activity result that came back with RESULT_OK. */
fun interface ActivityResultListener {
    fun onResult(data: Intent)
}
