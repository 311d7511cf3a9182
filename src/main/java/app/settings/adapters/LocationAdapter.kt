/*
 * Shows a fixed four-row RecyclerView of saved locations, with add rows filling the positions past
 * the end of the list. Rows inside the list get type 1 and the location layout; the rest get type
 * 0 and the add layout. A location row shows its label, symbol icon and address, and falls back to
 * a label and icon chosen by position when the stored label is empty or fromId returns null. Taps
 * go to the shared onClickListener, which must be set before any holder is created.
 */
package app.settings.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.dravinor.R
import com.dravinor.refactoring.core.data.models.MLLocation
import com.dravinor.settings.general.data.model.MLLocationSymbol

class LocationAdapter(private val locations: ArrayList<MLLocation>) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Must be assigned before the first onCreateViewHolder, since reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClickListener : ProgressListener

    override fun getItemViewType(position: Int): Int {
        // With three locations, positions 0 to 2 are type 1 and position 3 is type 0.
        return if (position <= locations.size - 1) 1 else 0
    }

    override fun getItemCount(): Int {
        // Fixed at four, so a fifth location or later is never bound.
        return 4
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder.itemViewType == 1) {
            val viewHolder = holder as LocationViewHolder
            val location = locations[position]
            // An empty label falls back to the position default; for example, position 1 shows the
            // office string.
            if (location.label.isEmpty()) {
                viewHolder.labelView.text = getLocationLabel(position, holder.itemView.context)
            } else {
                viewHolder.labelView.text = location.label
            }
            // When fromId returns null, the icon comes from the position instead, such as the
            // dumbbell drawable at position 2.
            val symbol = MLLocationSymbol.fromId(location.symbol)
            if (symbol == null)
                viewHolder.homeIconView.setImageResource(getLocationIcon(position))
            else
                viewHolder.homeIconView.setImageResource(symbol.icon)
            viewHolder.addressView.text = location.address
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder: ViewHolder
        if (viewType == 1) {
            val v: View = LayoutInflater.from(parent.context).inflate(R.layout.list_item_settings_location, parent, false)
            viewHolder = LocationViewHolder(v, onClickListener)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_settings_add, parent, false)
            viewHolder = LocationAddViewHolder(v, onClickListener)
        }
        return viewHolder
    }

    /**
     * Positions 0 to 2 map to the home, downtown and dumbbell drawables, and any later position
     * gets the marker.
     */
    private fun getLocationIcon(position: Int): Int {
        return when (position) {
            0 -> R.drawable.ic_location_home
            1 -> R.drawable.ic_location_downtown
            2 -> R.drawable.ic_location_dumbbell
            else -> R.drawable.ic_location_marker
        }
    }

    /**
     * Positions 0 to 2 map to the home, office and gym strings, and any later position uses the
     * school string.
     */
    private fun getLocationLabel(position: Int, context: Context): String {
        return when (position) {
            0 -> context.getString(R.string.home)
            1 -> context.getString(R.string.office)
            2 -> context.getString(R.string.gym)
            else -> context.getString(R.string.school)
        }
    }

    class LocationViewHolder(v: View, listener: ProgressListener?) : RecyclerView.ViewHolder(v) {
        val labelView: TextView = v.findViewById(R.id.label)
        val homeIconView: ImageView = v.findViewById(R.id.home)
        val addressView: TextView = v.findViewById(R.id.adress)
        private val backgroundView: ImageView = v.findViewById(R.id.ivBackground)
        private val editView: ImageView = v.findViewById(R.id.ivEdit)
        private val removeView: ImageView = v.findViewById(R.id.ivRemove)

        init {
            // A background tap reports onProgress, the edit icon onStatus and the remove icon
            // onError, each with the holder's current adapter position.
            backgroundView.setOnClickListener { view -> listener?.onProgress(adapterPosition) }
            editView.setOnClickListener { view -> listener?.onStatus(adapterPosition) }
            removeView.setOnClickListener { view -> listener?.onError(adapterPosition) }
        }
    }

    class LocationAddViewHolder(v: View, listener: ProgressListener?) : RecyclerView.ViewHolder(v) {
        private val backgroundView: ImageView = v.findViewById(R.id.ivBackground)

        init {
            // The add row reports only onReady, with no position.
            backgroundView.setOnClickListener { view -> listener?.onReady() }
        }
    }
}
