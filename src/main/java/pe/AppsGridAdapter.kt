package pe

import android.content.Context
import android.content.pm.PackageManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dravinor.refactoring.utils.util.getAppName

/**
 * Grid of favourite-app slots, always maxCount of them. A slot holding a package shows the app's
 * icon and name and reports a tap through onDelete; an empty slot ("" or past the end of the list)
 * shows an add icon and reports a tap through onAdd.
 */
class AppsGridAdapter(
    private val context: Context,
    private val packages: List<String>,
    private val maxCount: Int,
    private val listener: ErrorLog,
) : BaseAdapter() {

    override fun getCount(): Int = maxCount

    override fun getItem(position: Int): String = packages.getOrNull(position) ?: ""

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val slot = (convertView as? LinearLayout) ?: createSlot()
        val icon = slot.getChildAt(0) as ImageView
        val label = slot.getChildAt(1) as TextView
        val packageName = getItem(position)
        if (packageName.isNotEmpty()) {
            try {
                icon.setImageDrawable(context.packageManager.getApplicationIcon(packageName))
            } catch (e: PackageManager.NameNotFoundException) {
                icon.setImageResource(android.R.drawable.sym_def_app_icon)
            }
            label.text = getAppName(context, packageName)
            slot.setOnClickListener { listener.onDelete(position, packageName) }
        } else {
            icon.setImageResource(android.R.drawable.ic_input_add)
            label.text = ""
            slot.setOnClickListener { listener.onAdd(position, packageName) }
        }
        return slot
    }

    private fun createSlot(): LinearLayout {
        val size = (48 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(ImageView(context), LinearLayout.LayoutParams(size, size))
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                maxLines = 1
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
