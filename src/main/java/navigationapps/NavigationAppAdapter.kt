package navigationapps

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import com.dravinor.R
import com.dravinor.settings.home.MLNavigationSettingsActivity

/**
 * Lists navigation apps (package names) for the floating navigation button; exactly one can be
 * chosen. The screen's continue button is enabled only while an app is chosen. type names the
 * list ("navigation_type").
 */
class NavigationAppAdapter(
    private val availableApps: List<String>,
    private val activity: MLNavigationSettingsActivity,
    val type: String
) : RecyclerView.Adapter<NavigationAppAdapter.AppViewHolder>() {

    /**
     * The chosen package, or "" when none is chosen.
     */
    var selectedApp: String = ""
        private set

    override fun getItemCount(): Int = availableApps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_music_and_navigation_apps, parent, false)
        return AppViewHolder(view)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val packageName = availableApps[position]
        val packageManager = activity.packageManager
        val label = try {
            packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0))
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        holder.itemView.findViewById<TextView>(ViewIds.appName)?.text = label
        try {
            holder.itemView.findViewById<ImageView>(ViewIds.appIcon)
                ?.setImageDrawable(packageManager.getApplicationIcon(packageName))
        } catch (e: PackageManager.NameNotFoundException) {
            holder.itemView.findViewById<ImageView>(ViewIds.appIcon)?.setImageDrawable(null)
        }
        val chosen = packageName == selectedApp
        holder.itemView.findViewById<CheckBox>(ViewIds.appCheckBox)?.isChecked = chosen
    }

    inner class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<View>(ViewIds.appRow)?.setOnClickListener { toggle() }
            itemView.findViewById<CheckBox>(ViewIds.appCheckBox)?.setOnClickListener { toggle() }
        }

        /**
         * Choosing an app replaces the earlier choice; tapping the chosen app clears it.
         */
        private fun toggle() {
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val packageName = availableApps[position]
            selectedApp = if (selectedApp == packageName) "" else packageName
            notifyDataSetChanged()
            if (selectedApp.isEmpty()) activity.disableContinue() else activity.enableContinue()
        }
    }
}
