package location

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dravinor.R

/**
 * Explains why the app needs location access before the system permission request; "OK" hands
 * over to the grant listener, which asks for the permission.
 */
class LocationPermissionDialog : DialogFragment() {

    private var description: String? = null
    private var onGrant: (() -> Unit)? = null

    fun setDescription(description: String?) {
        this.description = description
    }

    fun setOnGrantListener(listener: () -> Unit) {
        onGrant = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(description ?: getString(R.string.enable_location_permission_warning))
            .setPositiveButton(android.R.string.ok) { _, _ -> onGrant?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
