package messages

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object ResourceMessages {
    /**
     * Opens the app's page in the system settings, where the user grants what was asked for. The
     * outcome comes back to onActivityResult with the same request code.
     */
    fun show(activity: Activity, requestCode: Int) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + activity.packageName)
        )
        activity.startActivityForResult(intent, requestCode)
    }
}
