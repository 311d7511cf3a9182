/*
 * Shows a list of package names as rows with the app's label, icon and a checkbox, and lets the
 * user tick up to maxSelection of them into selectedApps. Binding reads selectedApps to restore
 * each row's state, so ticks survive view recycling. A tap on the row or on the checkbox runs one
 * of two handlers. Each handler updates the checkbox and adds or removes the package. It then
 * enables the host screen's continue or set button only while something is selected.
 */
package appselection

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import com.dravinor.R
import com.dravinor.settings.home.MLMessagingAppsSettingsActivity
import com.dravinor.settings.home.MLMusicSettingsActivity

/**
 * The context must be an MLMusicSettingsActivity or an MLMessagingAppsSettingsActivity, because
 * the click handlers cast it to one of these two screens.
 */
class AppSelectionAdapter(
    val context: Context,
    private val availableApps: ArrayList<String>,
    private val maxSelection: Int
) : RecyclerView.Adapter<AppSelectionAdapter.AppViewHolder>() {
    /**
     * Package names in the order they were ticked; callers may replace or prefill this list before
     * binding, and binding treats any listed package as ticked.
     */
    @JvmField
    var selectedApps = ArrayList<String>()

    override fun getItemCount(): Int {
        return availableApps.size
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val appPackageName = availableApps[position]
        val packageManager: PackageManager = context.packageManager
        // A package that is not installed shows an empty label and no icon.
        val applicationInfo = try {
            packageManager.getApplicationInfo(appPackageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        val applicationName: CharSequence = applicationInfo?.let {
            packageManager.getApplicationLabel(it)
        } ?: ""
        holder.itemView.findViewById<TextView>(ViewIds.appName).text = applicationName
        // Clearing the drawable on failure matters because a recycled view may still show the
        // previous row's icon.
        try {
            val icon = packageManager.getApplicationIcon(appPackageName)
            holder.itemView.findViewById<ImageView>(ViewIds.appIcon).setImageDrawable(icon)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            holder.itemView.findViewById<ImageView>(ViewIds.appIcon).setImageDrawable(null)
        }

        // Both checked and selected are set because the row handler reads isChecked while the
        // checkbox handler reads isSelected, so the two must agree after every bind.
        if (selectedApps.indexOf(availableApps[position]) != -1) {
            holder.itemView.findViewById<CheckBox>(ViewIds.appCheckBox).isChecked = true
            holder.itemView.findViewById<CheckBox>(ViewIds.appCheckBox).isSelected = true
        } else {
            holder.itemView.findViewById<CheckBox>(ViewIds.appCheckBox).isChecked = false
            holder.itemView.findViewById<CheckBox>(ViewIds.appCheckBox).isSelected = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_music_and_navigation_apps, parent, false)
        return AppViewHolder(view)
    }

    /**
     * Returns the live list, not a copy, so later ticks show up in the returned value.
     */
    fun getSelectedApps(): ArrayList<String> {
        return selectedApps
    }

    inner class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<LinearLayout>(ViewIds.appRow).setOnClickListener {
                onCheckToggled(itemView, this@AppSelectionAdapter, this@AppViewHolder, it)
            }
            itemView.findViewById<CheckBox>(ViewIds.appCheckBox).setOnClickListener {
                onSelectToggled(itemView, this@AppSelectionAdapter, this@AppViewHolder, it)
            }
        }

        /**
         * A tap on the row does not change the checkbox itself, so isChecked still holds the state
         * from before the tap and is flipped here by hand.
         */
        private fun onCheckToggled(
            itemView: View,
            adapter: AppSelectionAdapter,
            holder: AppViewHolder,
            v: View,
        ) {
            val checkBox = itemView.findViewById<CheckBox>(ViewIds.appCheckBox)
            val value = checkBox.isChecked
            if (value) {
                checkBox.setChecked(false)
                checkBox.setSelected(false)
                // holder.adapterPosition maps the tapped row back to its package name in
                // availableApps.
                adapter.selectedApps.remove(adapter.availableApps[holder.adapterPosition])
            } else {
                // Example: with maxSelection 3 and three apps already ticked, a fourth tap leaves
                // that box unticked and the list unchanged.
                if (selectedApps.size < maxSelection) {
                    checkBox.setChecked(true)
                    checkBox.setSelected(true)
                    adapter.selectedApps.add(adapter.availableApps[holder.adapterPosition])
                } else {
                    checkBox.setChecked(false)
                    checkBox.setSelected(false)
                }
            }

            // The host's button follows the list: it is disabled when no app is selected and
            // enabled otherwise.
            if (selectedApps.isEmpty()) {
                if (context is MLMusicSettingsActivity) {
                    (context as MLMusicSettingsActivity).enableContinue(false)
                } else {
                    (context as MLMessagingAppsSettingsActivity).setSetButtonEnabled(false)
                }
            } else {
                if (context is MLMusicSettingsActivity) {
                    (context as MLMusicSettingsActivity).enableContinue(true)
                } else {
                    (context as MLMessagingAppsSettingsActivity).setSetButtonEnabled(true)
                }
            }
        }

        // The checkbox toggles its checked state itself before this runs, so the selected state is used instead
        private fun onSelectToggled(
            itemView: View,
            adapter: AppSelectionAdapter,
            holder: AppViewHolder,
            v: View,
        ) {
            val checkBox = itemView.findViewById<CheckBox>(ViewIds.appCheckBox)
            val value = checkBox.isSelected
            if (value) {
                checkBox.setSelected(false)
                adapter.selectedApps.remove(adapter.availableApps[holder.adapterPosition])
            } else {
                // Unlike the row handler, this path sets only isSelected when adding, since the
                // click has already ticked the box.
                if (selectedApps.size < maxSelection) {
                    checkBox.setSelected(true)
                    adapter.selectedApps.add(adapter.availableApps[holder.adapterPosition])
                } else {
                    // The click has already ticked the box, so over the limit it must be unticked
                    // explicitly.
                    checkBox.setChecked(false)
                    checkBox.setSelected(false)
                }
            }

            if (selectedApps.isEmpty()) {
                if (context is MLMusicSettingsActivity) {
                    (context as MLMusicSettingsActivity).enableContinue(false)
                } else {
                    (context as MLMessagingAppsSettingsActivity).setSetButtonEnabled(false)
                }
            } else {
                if (context is MLMusicSettingsActivity) {
                    (context as MLMusicSettingsActivity).enableContinue(true)
                } else {
                    (context as MLMessagingAppsSettingsActivity).setSetButtonEnabled(true)
                }
            }
        }
    }
}
