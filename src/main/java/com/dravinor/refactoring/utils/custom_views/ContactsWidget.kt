/*
 * Shows up to four contact call buttons plus an add button, or an empty-state layout when there
 * are no contacts. Assigning contacts rebuilds the layout: child views are cleared, the matching
 * binding is inflated, names and button visibility are set by list size, and click listeners are
 * reattached. Tapping a contact button looks up the contact by its slot index at click time and
 * dials its phone number. If dialing returns false, the contact is passed to the permission-denied
 * callback. Callbacks are kept in fields and read only when a click happens, so they can be set
 * before or after contacts.
 */
package com.dravinor.refactoring.utils.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import com.dravinor.refactoring.utils.util.callPhone
import app.contact.MlContact
import app.ui.binding.ContactsWidgetBinding
import app.ui.binding.EmptyContactsWidgetBinding
import extensions.makeInvisible
import extensions.setClickListenerForIds
import extensions.showView

class ContactsWidget(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Null until a non-empty contact list is first shown, so until then every binding?. step in
     * the bind and listener code does nothing.
     */
    private var binding: ContactsWidgetBinding? = null

    private var emptyBinding: EmptyContactsWidgetBinding? = null

    /**
     * Listener that runs after clicking button to add a contact.
     */
    private var onAddClick: (() -> Unit)? = null

    /**
     * Contacts for calling.
     */
    var contacts: List<MlContact>? = null
        set(value) {
            field = value
            // Runs on every assignment, even of an equal list, so each set rebuilds the views from
            // scratch.
            refreshLayout()
        }

    val viewCache = mutableMapOf<Int, View>()

    private var onCallPermissionDenied: ((MlContact) -> Unit)? = null

    private val recentContacts = MutableLiveData<MlContact>()

    init {
        // At construction contacts is still null, so this shows the empty layout.
        refreshLayout()
    }

    private fun inflateContactsLayout() {
        // Clears the empty layout or a previous contacts layout so only one child tree is
        // attached; inflating with attachToRoot true then adds the new one.
        removeAllViews()
        binding = ContactsWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun refreshLayout() {
        if (contacts.isNullOrEmpty()) {
            removeAllViews()
            emptyBinding =
                EmptyContactsWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        } else if (contacts != null) {
            inflateContactsLayout()
            bindContactViews()
        }

        // Runs after either branch; the listener lambdas read contacts and onAddClick when
        // clicked, not when attached.
        setClickListeners()
    }

    private fun callContact(contact: MlContact?) {
        if (contact == null) {
            return
        }
        // Contacts without a phone number are ignored before anything is recorded.
        val phone = contact.phone ?: return

        // remember the contact being called
        recentContacts.value = contact

        // Only an explicit false result counts as denial, and the contact that could not be called
        // is handed to the callback.
        if (context.callPhone(phone) == false) {
            onCallPermissionDenied?.invoke(contact)
        }
    }

    private fun bindContactViews() {
        val contacts = contacts ?: return

        // Slots are laid out by list size; for example, 2 contacts show the add button and slots 1
        // and 2 with names, while slots 3 and 4 are invisible. The add button is hidden once all
        // four slots are used. An empty list never reaches here because refreshLayout shows the
        // empty layout instead.
        when (contacts.size) {
            4 -> {
                binding?.btnAdd?.makeInvisible()
                binding?.let {
                    showView(it.btnContact1)
                    it.tvContact1.text = contacts[0].name
                }
                binding?.let {
                    showView(it.btnContact2)
                    it.tvContact2.text = contacts[1].name
                }
                binding?.let {
                    showView(it.btnContact3)
                    it.tvContact3.text = contacts[2].name
                }
                binding?.let {
                    showView(it.btnContact4)
                    it.tvContact4.text = contacts[3].name
                }
            }
            3 -> {
                // If binding is null, the elvis return leaves the whole method and the remaining
                // slots are skipped.
                showView(binding?.btnAdd ?: return)
                binding?.let {
                    showView(it.btnContact1)
                    it.tvContact1.text = contacts[0].name
                }
                binding?.let {
                    showView(it.btnContact2)
                    it.tvContact2.text = contacts[1].name
                }
                binding?.let {
                    showView(it.btnContact3)
                    it.tvContact3.text = contacts[2].name
                }
                binding?.let {
                    it.btnContact4.makeInvisible()
                }
            }
            2 -> {
                showView(binding?.btnAdd ?: return)
                binding?.let {
                    showView(it.btnContact1)
                    it.tvContact1.text = contacts[0].name
                }
                binding?.let {
                    showView(it.btnContact2)
                    it.tvContact2.text = contacts[1].name
                }
                binding?.let {
                    it.btnContact3.makeInvisible()
                }
                binding?.let {
                    it.btnContact4.makeInvisible()
                }
            }
            1 -> {
                showView(binding?.btnAdd ?: return)
                binding?.let {
                    showView(it.btnContact1)
                    it.tvContact1.text = contacts[0].name
                }
                binding?.let {
                    it.btnContact2.makeInvisible()
                }
                binding?.let {
                    it.btnContact3.makeInvisible()
                }
                binding?.let {
                    it.btnContact4.makeInvisible()
                }
            }
            else -> {
                // Lists longer than four land here; the first four are shown as in the size-4 case
                // and the rest get no slot.
                binding?.btnAdd?.makeInvisible()
                binding?.let {
                    showView(it.btnContact1)
                    it.tvContact1.text = contacts[0].name
                }
                binding?.let {
                    showView(it.btnContact2)
                    it.tvContact2.text = contacts[1].name
                }
                binding?.let {
                    showView(it.btnContact3)
                    it.tvContact3.text = contacts[2].name
                }
                binding?.let {
                    showView(it.btnContact4)
                    it.tvContact4.text = contacts[3].name
                }
            }
        }
    }

    private fun setClickListeners() {
        emptyBinding?.rootLayout?.setOnClickListener {
            onAddClick?.invoke()
        }

        binding?.btnAdd?.setClickListenerForIds {
            onAddClick?.invoke()
        }

        binding?.btnContact1?.setClickListenerForIds {
            // The index lookup runs at click time against the current list; slots beyond the list
            // size are made invisible by bindContactViews.
            callContact(contacts?.get(0))
        }
        binding?.btnContact2?.setClickListenerForIds {
            callContact(contacts?.get(1))
        }
        binding?.btnContact3?.setClickListenerForIds {
            callContact(contacts?.get(2))
        }
        binding?.btnContact4?.setClickListenerForIds {
            callContact(contacts?.get(3))
        }
    }

    /**
     * Specify the callback that should be run after clicking the button which adding contact.
     *
     * @param onClick listener that runs after click.
     */
    fun setOnAddClickListener(onClick: () -> Unit) {
        this.onAddClick = onClick
    }

    /**
     * Specify the callback that should be run when a contact could not be called because the call permission was denied.
     *
     * @param onDenied listener that receives the contact that could not be called.
     */
    fun setOnCallPermissionDeniedListener(onDenied: (MlContact) -> Unit) {
        this.onCallPermissionDenied = onDenied
    }
}
