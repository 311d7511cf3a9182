/*
 * Lets the user keep up to two emergency contacts picked from the phone's contacts, plus an
 * emergency first and last name, all stored in GlobalPreferences. onCreate fills the name fields
 * and creates the permission requester, and setupToolbar wires the buttons, loads the stored
 * contacts and draws their rows. The add button opens the contact picker, and the result travels
 * through onActivityResult and readPickedContact into addContact. The in-memory contacts list
 * mirrors the stored list, and each add or remove writes the whole list back, then clears and
 * rebuilds the rows.
 */
package com.dravinor.settings.general

import android.Manifest
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.dravinor.R
import com.dravinor.app.BaseConst
import app.contact.MlContact
import app.core.ErrorLogger
import app.device.DeviceUtils
import app.device.PermissionRequester
import app.res.ViewIds
import prefs.responder.GlobalPreferences
import base.BaseSettingsActivity

class MLSettingsEmergencyActivity : BaseSettingsActivity() {

    private var permissionRequester: PermissionRequester? = null
    /**
     * Position in this list is the row index that the remove buttons carry as their tag.
     */
    private var contacts: ArrayList<MlContact> = ArrayList()

    private fun addContact(contact: MlContact) {
        contacts.add(contact)
        globalPrefs.emergencyContacts = contacts
        // refreshContactViews only appends rows, so without this clear every existing row would
        // appear twice.
        findViewById<LinearLayout>(ViewIds.contactsContainer).removeAllViews()
        refreshContactViews()

        // The flag is set even when requestSmsPermission skips the request, so the prompt is tried
        // at most once, on the first added contact, and never on devices that DeviceUtils.isHuawei
        // reports.
        if (!globalPrefs.isSmsPermissionRequested && !DeviceUtils.isHuawei()) {
            requestSmsPermission()
            globalPrefs.isSmsPermissionRequested = true
        }
    }

    private val pickRequestCode = 856
    private val globalPrefs = GlobalPreferences.getInstance(this)

    /**
     * Reads name and phone from the first row behind the returned URI. Any failure, such as a null
     * data URI or an empty cursor, is logged under ML_FAVORITE_CONTACT and nothing is added. A
     * null intent returns silently.
     */
    private fun readPickedContact(intent: Intent?) {
        if (intent == null) return

        var c: Cursor? = null
        try {
            val uri = intent.data
            c = contentResolver.query(uri!!, null, null, null, null)
            val iPhone: Int
            val iName: Int
            var rphone: String?
            var rname: String?
            var ruri: String?
            c!!.moveToFirst()
            iPhone = c.getColumnIndex(CommonDataKinds.Phone.NUMBER)
            iName = c.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME)
            // A failure reading the photo column is caught here, so the name and phone are still
            // read.
            try {
                ruri = c.getString(c.getColumnIndex(CommonDataKinds.Phone.PHOTO_URI))
                Uri.parse(ruri)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            rphone = c.getString(iPhone)
            rname = c.getString(iName)
            val contact = MlContact()
            contact.name = rname
            contact.phone = rphone

            // At most two emergency contacts, no duplicates
            if (globalPrefs.emergencyContacts.size < 2) {
                // A duplicate needs both name and phone to match, so the same name with another
                // number counts as new. The size check above uses the stored list, not the
                // in-memory one.
                var duplicate = false
                for (m in globalPrefs.emergencyContacts) {
                    if (m.name == rname && m.phone == rphone) {
                        duplicate = true
                        break
                    }
                }
                if (!duplicate) {
                    addContact(contact)
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError("ML_FAVORITE_CONTACT", e)
        }
        // Both the success path and the caught-failure path reach this point, so the cursor is
        // closed either way.
        if (c != null && !c.isClosed) {
            c.close()
        }
    }

    private fun loadContacts() {
        contacts.addAll(globalPrefs.emergencyContacts)
    }

    private fun updateAddVisibility() {
        // At two or more contacts the add button is hidden, matching the cap in readPickedContact.
        // INVISIBLE keeps its space in the layout.
        if (contacts.size > 1) {
            findViewById<LinearLayout>(ViewIds.addContactButton).visibility = View.INVISIBLE
        } else {
            findViewById<LinearLayout>(ViewIds.addContactButton).visibility = View.VISIBLE
        }
    }

    private fun removeContact(view: View) {
        // The tag is the index set during the last rebuild. Because every removal rebuilds the
        // rows, the tags stay current: removing index 0 of two turns the former index 1 into 0.
        val index = view.tag as Int
        contacts.removeAt(index)
        globalPrefs.emergencyContacts = contacts
        findViewById<LinearLayout>(ViewIds.contactsContainer).removeAllViews()
        refreshContactViews()
    }

    private fun saveContactDetails() {
        runAction {
            val firstName = findViewById<EditText>(ViewIds.emergencyFirstName).text.toString()
            val lastName = findViewById<EditText>(ViewIds.emergencyLastName).text.toString()

            // Both names must be non-empty. Otherwise nothing is stored and a warning is shown.
            // The keyboard is hidden in both cases.
            if (firstName.isNotEmpty() && lastName.isNotEmpty()) {
                globalPrefs.emergencyFirstName = firstName
                globalPrefs.emergencyLastName = lastName
                DeviceUtils.showToast(this, getString(R.string.submission_successful))
            } else {
                DeviceUtils.showToast(this, getString(R.string.populate_all_fields_warning))
            }

            DeviceUtils.hideKeyboard(this)
        }
    }

    private fun restoreNameFields() {
        // The fields are filled only when at least one stored name is non-empty, so empty values
        // never overwrite the layout's own text.
        if (globalPrefs.emergencyFirstName.isNotEmpty() || globalPrefs.emergencyLastName.isNotEmpty()) {
            findViewById<EditText>(ViewIds.emergencyFirstName).setText(globalPrefs.emergencyFirstName)
            findViewById<EditText>(ViewIds.emergencyLastName).setText(globalPrefs.emergencyLastName)
        }
    }

    private fun requestSmsPermission() {
        // No request is made while BaseConst.isLogEnabled is true.
        if (!BaseConst.isLogEnabled) {
            permissionRequester?.requestPermissions(arrayListOf(Manifest.permission.SEND_SMS), null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data, or from requests other than the picker, are ignored.
        if (data != null && requestCode == pickRequestCode) {
            readPickedContact(data)
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_settings_emergency
    }

    override fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = getString(R.string.settings_emergency_contacts)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace)
            elevation = 0f
        }

        setupListeners()

        // Stored contacts must be loaded before refreshContactViews, or no rows would be drawn for
        // them.
        loadContacts()
        refreshContactViews()
    }

    private fun setupListeners() {
        findViewById<LinearLayout>(ViewIds.addContactButton).setOnClickListener {
            launchContactPicker()
        }

        findViewById<Button>(ViewIds.submitButton).setOnClickListener {
            saveContactDetails()
        }
    }

    private fun addContactView(contact: MlContact, index: Int) {
        val view = layoutInflater.inflate(R.layout.list_item_locations_and_contacts, null) as ViewGroup
        view.findViewById<TextView>(ViewIds.contactName).text = contact.name
        view.findViewById<TextView>(ViewIds.contactPhone).text = contact.phone
        // removeContact reads this tag to find which list entry to drop.
        view.findViewById<ImageView>(ViewIds.removeContactButton).tag = index
        view.findViewById<ImageView>(ViewIds.removeContactButton).setOnClickListener {
            removeContact(it)
        }
        view.tag = index
        val layout = findViewById<LinearLayout>(ViewIds.contactsContainer)
        layout.addView(view)
    }

    private fun refreshContactViews() {
        for ((i, item) in contacts.withIndex()) {
            addContactView(item, i)
        }
        updateAddVisibility()
    }

    private fun launchContactPicker() {
        val addIntent = Intent(Intent.ACTION_PICK, CommonDataKinds.Phone.CONTENT_URI)
        startActivityForResult(addIntent, pickRequestCode)
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreNameFields()
        // requestSmsPermission uses a safe call, so before this line no permission request is
        // made.
        permissionRequester = PermissionRequester(this)
    }
}
