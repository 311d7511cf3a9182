/*
 * Sends spoken announcements to accessibility services: announce checks the platform level and
 * whether accessibility is on, then builds an announcement event and sends it through the system
 * accessibility manager, which is looked up again on every call.
 */
package accessibility

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import com.instabug.library.c_2

object AccessibilityAnnouncer {
    private fun accessibilityManager(): AccessibilityManager? {
        return c_2.h()?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
    }

    @JvmStatic
    fun isAccessibilityEnabled(): Boolean {
        return accessibilityManager()?.isEnabled ?: false
    }

    @JvmStatic
    @SuppressLint("InlinedApi")
    fun announce(message: String) {
        // When accessibility is off or no manager can be obtained, the message is dropped without
        // any error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
            isAccessibilityEnabled()
        ) {
            AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)?.also { event ->
                event.text.add(message)
                accessibilityManager()?.sendAccessibilityEvent(event)
            }
        }
    }
}
