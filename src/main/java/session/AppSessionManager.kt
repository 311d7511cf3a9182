package session

import android.content.Context
import com.dravinor.refactoring.utils.util.launchApp
import com.dravinor.services.mail.MLSyncEmailService

/**
 * App-wide actions the home screen starts on the user's behalf: opening another app by package
 * name and stopping the running email sync.
 */
class AppSessionManager private constructor(private val context: Context) {

    /**
     * Starts the app's launcher activity; nothing happens when the package is empty or not
     * installed.
     */
    fun openApp(packageName: String?) {
        launchApp(packageName, context)
    }

    fun stopEmailSync() {
        MLSyncEmailService.stopSyncService()
    }

    companion object {
        @Volatile
        private var instance: AppSessionManager? = null

        @JvmStatic
        fun getInstance(context: Context): AppSessionManager =
            instance ?: synchronized(this) {
                instance ?: AppSessionManager(context.applicationContext).also { instance = it }
            }
    }
}
