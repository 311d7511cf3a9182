/*
 * Fills a list or grid of location symbols for one location and highlights the symbol the location
 * currently holds. getView tags each cell with its symbol, and a tap reads that tag, writes the
 * symbol's id into the shared location object and calls notifyDataSetChanged. Every visible cell
 * is then redrawn, so the highlight moves to the tapped symbol.
 */
package app.settings.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.dravinor.R
import com.dravinor.refactoring.core.data.models.MLLocation
import com.dravinor.settings.general.data.model.MLLocationSymbol

class LocationSymbolAdapter(private val symbolList: Array<MLLocationSymbol>, private val location: MLLocation, private val context: Context) : BaseAdapter() {
    private var inflater: LayoutInflater? = null
    /**
     * Reassigned on each getView call, so these fields hold only the views of the most recently
     * bound cell.
     */
    private lateinit var backgroundView: ImageView
    private lateinit var iconView: ImageView

    /**
     * The symbol comes from the tag that getView sets before it attaches this handler.
     */
    private fun onSymbolClicked(adapter: LocationSymbolAdapter, v: View?) {
        val symbol = v?.tag as MLLocationSymbol
        adapter.location.symbol = symbol.id
        adapter.notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return symbolList.size
    }

    override fun getItem(position: Int): Any {
        return symbolList[position]
    }

    override fun getItemId(position: Int): Long {
        // Every item reports id 0, so ids do not tell symbols apart.
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val symbol = location.getLocationSymbol()
        val item = getItem(position) as MLLocationSymbol
        if (inflater == null) {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }

        var view = convertView
        if (view == null) {
            view = inflater!!.inflate(R.layout.list_item_location_symbol, null)
        }
        if (view != null) {
            view.tag = item
            // Set again on each bind, replacing the handler left from the recycled view's earlier
            // position.
            view.setOnClickListener { v -> onSymbolClicked(this, v) }
            backgroundView = view.findViewById(R.id.ivBackground)
            iconView = view.findViewById(R.id.ivIcon)
            // Compared by reference, so a cell is highlighted only when getLocationSymbol returns
            // this same array instance.
            if (item === symbol) {
                backgroundView.setImageResource(R.drawable.ic_location_symbol_selected)
            } else {
                // Resource id 0 clears the background, which matters when a recycled view last
                // showed the highlighted symbol.
                backgroundView.setImageResource(0)
            }
            iconView.setImageResource(item.icon)
        }
        return view
    }
}
