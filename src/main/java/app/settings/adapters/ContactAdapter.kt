/*
 * Shows a fixed four-row RecyclerView in which positions inside the contact list show contacts and
 * later positions show an add row. getItemViewType picks type 1 for positions inside the list and
 * 0 beyond it; onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only
 * contact rows. Every holder gets the shared onClickListener and reports taps through it, so the
 * listener must be assigned before the first holder is created.
 */
package app.settings.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.contact.MlContact
import com.dravinor.R

class ContactAdapter(private val contacts: ArrayList<MlContact>) : RecyclerView.Adapter<ViewHolder>() {
    lateinit var onClickListener : ProgressListener

    override fun getItemViewType(position: Int): Int {
        // With two contacts, positions 0 and 1 are type 1 and positions 2 and 3 are type 0; with
        // an empty list, size - 1 is -1, so every row is an add row.
        return if (position <= contacts.size - 1) 1 else 0
    }

    override fun getItemCount(): Int {
        // The count stays at four whatever the list size, so a fifth contact or later is never
        // shown.
        return 4
    }

    /**
     * Type 0 rows need no binding because the add layout has no per-row data.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder.itemViewType == 1) {
            val contactHolder = holder as ContactViewHolder
            val contact = contacts[position]
            contactHolder.nameView.text = contact.name
            contactHolder.phoneView.text = contact.phone
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder: ViewHolder
        if (viewType == 1) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_settings_contact, parent, false)
            viewHolder = ContactViewHolder(v, onClickListener)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_settings_add, parent, false)
            viewHolder = ContactAddViewHolder(v, onClickListener)
        }
        return viewHolder
    }

    class ContactViewHolder(v: View, listener: ProgressListener?) : RecyclerView.ViewHolder(v) {
        val nameView: TextView = v.findViewById(R.id.name)
        val phoneView: TextView = v.findViewById(R.id.phoneNumber)
        private val backgroundView: ImageView = v.findViewById(R.id.ivBackground)
        private val removeView: ImageView = v.findViewById(R.id.ivRemove)

        init {
            // A background tap reports onProgress and the remove icon reports onError, each with
            // the holder's current adapter position so the caller can index contacts.
            backgroundView.setOnClickListener { view -> listener?.onProgress(adapterPosition) }
            removeView.setOnClickListener { view -> listener?.onError(adapterPosition) }
        }
    }

    class ContactAddViewHolder(v: View, listener: ProgressListener?) : RecyclerView.ViewHolder(v) {
        private val backgroundView: ImageView = v.findViewById(R.id.ivBackground)

        init {
            // The add row reports only onReady, with no position.
            backgroundView.setOnClickListener { view -> listener?.onReady() }
        }
    }
}
