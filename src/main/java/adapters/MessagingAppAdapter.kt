package adapters

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import app.messaging.MessagingApp
import com.dravinor.R

/**
 * Grid adapter of the favourite messaging apps: one icon cell per app, then one add cell. An app
 * whose notification access is off is drawn faded.
 */
class MessagingAppAdapter(
    private val context: Context,
    private val apps: List<MessagingApp>,
    private val listener: MessagingAppGridListener
) : BaseAdapter() {

    override fun getCount(): Int = apps.size + 1

    override fun getItem(position: Int): Any? = apps.getOrNull(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val cellSize = context.resources.getDimensionPixelSize(android.R.dimen.app_icon_size)
        val cell = (convertView as? ImageView) ?: ImageView(context).apply {
            layoutParams = AbsListView.LayoutParams(cellSize, cellSize)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        val app = apps.getOrNull(position)
        if (app == null) {
            cell.setImageResource(R.drawable.ic_plus)
            cell.alpha = 1f
            cell.setOnClickListener { listener.onAddClick() }
        } else {
            try {
                cell.setImageDrawable(context.packageManager.getApplicationIcon(app.packageName))
            } catch (e: PackageManager.NameNotFoundException) {
                cell.setImageDrawable(null)
            }
            cell.alpha = if (app.hasNotification) 1f else 0.5f
            cell.setOnClickListener { listener.onAppClick(position, app) }
        }
        return cell
    }
}
