/*
 * A ConstraintLayout that shows up to four favorite locations and four contacts, or an empty-state
 * layout when both lists are null or empty. Assigning either list runs refreshLayout, which
 * removes all children, inflates the empty or the row layout, fills the rows through bindRows and
 * attaches click listeners again. Row clicks look up the item by row index in the current list
 * when the click happens. A contact click stores the contact for callSelectedContact, then tries
 * to place the call.
 */
package com.dravinor.refactoring.utils.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.contact.MlContact
import app.ui.binding.ContactItemBinding
import app.ui.binding.FavoriteContactsEmptyBinding
import app.ui.binding.FavoriteLocationsAndContactsWidgetBinding
import app.ui.binding.LocationWidgetBinding
import com.dravinor.R
import com.dravinor.refactoring.core.data.models.MLLocation
import com.dravinor.refactoring.utils.util.callPhone
import com.dravinor.settings.general.data.model.MLLocationSymbol
import extensions.hideView
import extensions.showView

/**
 * This view displays a list of favorite locations and contacts.
 */
class FavoriteLocationsContactsWidget : ConstraintLayout {
    private var emptyBinding: FavoriteContactsEmptyBinding? = null
    /**
     * Four row bindings in screen order; row i shows item i of locations.
     */
    private var locationRows: Array<LocationWidgetBinding>? = null
    private var contactRows: Array<ContactItemBinding>? = null
    private var layoutBinding: FavoriteLocationsAndContactsWidgetBinding? = null
    private var onLocationClick: ((MLLocation) -> Unit)? = null
    private var onEditShortcutClick: (() -> Unit)? = null
    private var onCallPermissionDenied: ((MlContact) -> Unit)? = null
    /**
     * Holds the last clicked contact that has a phone, so callSelectedContact can dial it without
     * another click.
     */
    private val selectedContactHolder = MutableLiveData<MlContact>()

    /**
     * Replaces every child with the row layout (attached to this view) and collects the four
     * location and four contact row bindings in order.
     */
    private fun inflateRowBindings() {
        removeAllViews()
        layoutBinding = FavoriteLocationsAndContactsWidgetBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        layoutBinding?.let { binding ->
            locationRows = arrayOf(
                binding.locationBackground1,
                binding.locationBackground2,
                binding.locationBackground3,
                binding.locationBackground4
            )
            contactRows = arrayOf(
                binding.contactBackground1,
                binding.contactBackground2,
                binding.contactBackground3,
                binding.contactBackground4
            )
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Property initializers have already run, so both lists are null here and the empty layout
        // is shown until a list is assigned.
        refreshLayout()
    }
    var locations : List<MLLocation>? = null
    set(value) {
        // Every assignment rebuilds the whole view, even when the new value equals the old one.
        field = value
        refreshLayout()
    }
    var contacts : List<MlContact>? = null
        set(value) {
        field = value
        refreshLayout()
    }

    private fun refreshLayout() {
        // For example, an empty locations list with null contacts still counts as empty and shows
        // the empty layout.
        if ((locations.isNullOrEmpty()) && (contacts.isNullOrEmpty())) {
            removeAllViews()
            emptyBinding = FavoriteContactsEmptyBinding.inflate(LayoutInflater.from(context), this, true)
        } else {
            if (locations != null || contacts != null) {
                inflateRowBindings()
                bindRows()
            }
        }
        // Must run after each rebuild, because the inflated views are new and carry no listeners.
        setupClickListeners()
    }

    /**
     * The stored lambda is read at click time, so a listener set after the lists were assigned
     * still takes effect.
     */
    fun setOnLocationClickListener(listener: (MLLocation) -> Unit) {
        onLocationClick = listener
    }

    fun setOnEditShortcutClickListener(listener: () -> Unit) {
        onEditShortcutClick = listener
    }

    fun setOnCallPermissionDeniedListener(listener: (MlContact) -> Unit) {
        onCallPermissionDenied = listener
    }

    /**
     * Calls the contact selected by the user by clicking on the corresponding contact in the widget
     *
     */
    fun callSelectedContact() {
        // Does nothing if no contact has been clicked yet or if the stored contact has no phone.
        selectedContactHolder.value?.let { contact ->
            contact.phone?.let { phone ->
                context.callPhone(phone)
            }
        }
    }

    private fun handleContactClick(contact: MlContact?) {
        if (contact != null){
            // A contact without a phone is ignored and does not replace the stored selection.
            contact.phone?.let { phoneNumber ->
                selectedContactHolder.value = contact
                // The call could not be placed, e.g. the permission is missing
                if (!context.callPhone(phoneNumber)) {
                    // The contact is passed on so the caller can ask for the permission and then
                    // use callSelectedContact.
                    onCallPermissionDenied?.invoke(contact)
                }
            }
        }
    }

    /**
     * Sets up click listeners for all widget views
     *
     */
    private fun setupClickListeners() {
        // Edit shortcuts button
        emptyBinding?.btnShortcuts?.setOnClickListener {
            // Runs only on the empty-state button.
            onEditShortcutClick?.invoke()
        }

        // Location widgets
        locationRows?.forEachIndexed { index, widget ->
            widget.container.setOnClickListener {
                // The index is captured per row, but the list is read on click; rows beyond the
                // list size do nothing.
                locations?.let { locationsList ->
                    if (locationsList.size > index) {
                        onLocationClick?.invoke(locationsList[index])
                    }
                }
            }
        }

        // Contact widgets
        contactRows?.forEachIndexed { index, widget ->
            widget.container.setOnClickListener {
                contacts?.let { contactsList ->
                    if (contactsList.size > index) {
                        handleContactClick(contactsList[index])
                    }
                }
            }
        }
    }

    /**
     * Rows past the list length show the empty background with their content hidden; for example,
     * 2 locations fill rows 0 and 1 and blank rows 2 and 3. Items past the fourth are not shown.
     */
    private fun bindRows() {
        val locationsCount = locations?.size ?: 0
        val contactsCount = contacts?.size ?: 0

        locationRows?.forEachIndexed { index, binding ->
            if (index < locationsCount) {
                locations?.let { locationsList ->
                    binding.grView.showView()
                    binding.container.background =
                        ContextCompat.getDrawable(context, R.drawable.ic_list_location_background)
                    binding.tvAddressLocation.text = locationsList[index].address
                    // An empty label falls back to the default label for that position, for
                    // example row 1 shows R.string.work.
                    binding.tvTitleLocation.text = locationsList[index].label.ifEmpty {
                        context.getString(labelResIds[index])
                    }

                    // An unknown symbol id yields null and the row uses the default icon for its
                    // position.
                    MLLocationSymbol.fromId(locationsList[index].symbol)?.let {
                        binding.ivLocation.setImageResource(it.icon)
                    } ?: run {
                        binding.ivLocation.setImageResource(iconResIds[index])
                    }
                }
            } else {
                binding.grView.hideView()
                binding.container.background =
                    ContextCompat.getDrawable(context, R.drawable.iv_btn_empty_contacts_location)
            }
        }

        contactRows?.forEachIndexed { index, binding ->
            if (index < contactsCount) {
                contacts?.let { contactsList ->
                    binding.grView.showView()
                    binding.container.background =
                        ContextCompat.getDrawable(context, R.drawable.ic_list_location_background)
                    binding.tvContactName.text = contactsList[index].name
                    binding.tvContactNumber.text = contactsList[index].phone
                }
            } else {
                binding.grView.hideView()
                binding.container.background =
                    ContextCompat.getDrawable(context, R.drawable.iv_btn_empty_contacts_location)
            }
        }
    }

    companion object {
        /**
         * Indexed by row position 0 to 3, parallel to labelResIds; four entries match the four
         * rows.
         */
        private val iconResIds = arrayOf(
            R.drawable.ic_location_home,
            R.drawable.ic_location_downtown,
            R.drawable.ic_location_dumbbell,
            R.drawable.ic_location_marker
        )

        private val labelResIds = arrayOf(
            R.string.home,
            R.string.work,
            R.string.favorite_1,
            R.string.favorite_2
        )
    }
}
