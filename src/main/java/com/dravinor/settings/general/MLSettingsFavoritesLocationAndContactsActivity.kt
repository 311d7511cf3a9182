/*
 * Shows and edits two favorites lists, saved locations and saved contacts, both read from and
 * written back to GlobalPreferences. onCreate fills the lists from preferences, attaches them to
 * their adapters and wires click callbacks, and onResume reloads both and refreshes the adapters.
 * Each adapter reports clicks through a ProgressListener: onReady adds an entry, onStatus edits
 * one, onProgress opens navigation or places a call, and onError deletes one. Place-autocomplete
 * and contact-picker results come back through onActivityResult, are turned into entries and
 * appended, and the full list is saved back to preferences.
 */
package com.dravinor.settings.general

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.widget.Autocomplete
import com.dravinor.R
import com.dravinor.app.MLApp
import com.dravinor.refactoring.core.data.models.MLLocation
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.AnalyticsLogger
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.LoggerHub
import com.dravinor.refactoring.utils.util.openNavigation
import com.dravinor.services.floating_navigation.MLFloatingNavigationService
import app.settings.adapters.ContactAdapter
import app.settings.adapters.LocationAdapter
import app.settings.adapters.ProgressListener
import base.BaseSettingsActivity
import app.contact.MlContact
import app.core.ErrorLogger
import app.log.Logger2
import prefs.responder.GlobalPreferences
import app.res.ViewIds

class MLSettingsFavoritesLocationAndContactsActivity : BaseSettingsActivity() {

    /**
     * Cleared and refilled in place by the reload and add methods and never reassigned, so the
     * list handed to the adapter in onCreate stays the one being changed.
     */
    private val locations = arrayListOf<MLLocation>()
    private val contacts = arrayListOf<MlContact>()
    /**
     * Preset labels in slot order: home, work, favorite 1, favorite 2. addLocation reads this with
     * !!, so it must be set before any location is added.
     */
    private var labels: Array<String>? = null
    private lateinit var favLocationsAdapter: LocationAdapter
    private lateinit var favContactAdapter: ContactAdapter
    /**
     * onActivityResult dispatches on these two codes; pickContact starts the picker with
     * contactRequestCode.
     */
    private val placeRequestCode = 1
    private val contactRequestCode = 856
    private val globalPrefs = GlobalPreferences.getInstance(this)

    /**
     * Looked up on every access rather than cached.
     */
    private val favoriteLocationsList: RecyclerView
        get() = findViewById(ViewIds.favoriteLocationsList)

    private val favoriteContactsList: RecyclerView
        get() = findViewById(ViewIds.favoriteContactsList)

    override fun getLayoutResId(): Int = R.layout.activity_settings_favorites_locations_and_contacts

    override fun setupViews() {
        labels = arrayOf(
            getString(R.string.home),
            getString(R.string.work),
            getString(R.string.favorite_1),
            getString(R.string.favorite_2)
        )

        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)

        (findViewById<View>(R.id.toolbar_title) as TextView).text = getString(R.string.fav_loc_and_contacts)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace)
            it.elevation = 0f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MLFloatingNavigationService.stop()

        // Both lists are filled from preferences before the adapters are built over them.
        reloadLocations()
        reloadContacts()


        favoriteLocationsList.layoutManager = LinearLayoutManager(this)
        favLocationsAdapter = LocationAdapter(locations)

        favoriteContactsList.layoutManager = LinearLayoutManager(this)
        favContactAdapter = ContactAdapter(contacts)

        favoriteLocationsList.adapter = favLocationsAdapter
        favoriteContactsList.adapter = favContactAdapter


        // Must come after both adapters are assigned: it sets their lateinit fields' listeners,
        // and reading them earlier throws UninitializedPropertyAccessException.
        setupListeners()
    }

    /**
     * Builds an MLLocation from the autocomplete place. Coordinates, address and label are copied
     * only when present, and the result goes through addLocation, which gives an unlabeled entry a
     * preset label. If the intent holds no place, the error status is read and logged instead.
     */
    private fun handlePlaceResult(data: Intent) {
        try {
            val place = Autocomplete.getPlaceFromIntent(data)
            val location: MLLocation = MLLocation()
            if (place.getLatLng() != null) {
                location.latitude = place.getLatLng()!!.latitude
                location.longitude = place.getLatLng()!!.longitude
            }
            //Check if this failed
            if (place.getAddress() != null) {
                location.address = place.getAddress()
            } else {
                Logger2.error("ML_FAVORITE_LOCATION", "Geocoder failed")
            }
            if (place.getName() != null) {
                location.label = place.getName()!!
            }
            addLocation(location)
        } catch (e: Exception) {
            try {
                val status = Autocomplete.getStatusFromIntent(data)
                if (status != null) {
                    Logger2.error("ML_FAVORITE_LOCATION", status.getStatusMessage())
                }
            } catch (ex: IllegalArgumentException) {
                ErrorLogger.logError("ML_FAVORITE_LOCATION", ex)
            }
        }
    }

    private fun setupListeners() {
        favLocationsAdapter.onClickListener = object : ProgressListener {
            override fun onReady() {
                // No extra is passed, so the add screen opens for a new location.
                val favoritesActivity =Intent(this@MLSettingsFavoritesLocationAndContactsActivity, MLSettingsAddLocationActivity::class.java)
                startActivity(favoritesActivity)
            }

            override fun onStatus(progress: Int) {
                val ma = Intent(
                    this@MLSettingsFavoritesLocationAndContactsActivity,
                    MLSettingsAddLocationActivity::class.java
                )
                // The list index goes in the "location" extra so the add screen edits that slot.
                ma.putExtra("location", progress)
                startActivity(ma)
            }

            override fun onProgress(progress: Int) {
                // The adapter position is checked against the current list size before indexing;
                // an out-of-range position is only logged.
                if(locations.size > progress) {
                    openNavigation(locations[progress], this@MLSettingsFavoritesLocationAndContactsActivity)
                }else{
                    LoggerHub.instance.logger.logI("ML_HOME", "fav location size is lower than selected position. "+locations.size+" <= "+progress, false)
                }
            }

            // Deletes by index from both the in-memory list and preferences, which keeps them
            // aligned only while their order matches. It then refreshes from the removed position
            // to the end. For example, removing index 1 from four items leaves three, so positions
            // 1 and 2 are rebound if itemCount reports 3.
            override fun onError(position: Int) {
                synchronized(this) {
                    if (position < locations.size) {
                        locations.removeAt(position)
                        globalPrefs.deleteFavoriteLocation(position)
                        favLocationsAdapter.notifyItemRangeChanged(position, favLocationsAdapter.itemCount - position)
                    }
                }
            }
        }
        favContactAdapter.onClickListener = object : ProgressListener {
            override fun onReady() {
                pickContact()
            }

            override fun onStatus(progress: Int) {
            }

            override fun onProgress(progress: Int) {
                if(contacts.size > progress) {
                    callContact(contacts[progress])
                }else{
                    LoggerHub.instance.logger.logI("ML_HOME", "contacts size is lower than selected position. "+contacts.size+" <= "+progress, false)
                }
            }

            override fun onError(position: Int) {
                synchronized(this) {
                    if (position < contacts.size) {
                        contacts.removeAt(position)
                        // Contacts are saved as the whole list rather than deleted by index.
                        globalPrefs.favoriteContacts = contacts
                        favContactAdapter.notifyItemRangeChanged(position, favContactAdapter.itemCount - position)
                    }
                }
            }
        }
    }

    /**
     * The picker is limited to phone entries so the returned row carries a NUMBER column. Errors
     * when starting it are logged, not thrown.
     */
    private fun pickContact() {
        runAction({
            try {
                val contactPickerIntent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
                startActivityForResult(contactPickerIntent, contactRequestCode)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            } catch (ex: Exception) {
                ErrorLogger.logError("ML_FAVORITE_LOCATION", ex)
            }
        }, null)
    }

    /**
     * Reads the first row of the picked URI for its number and display name. The contact is added
     * only if preferences hold fewer than 4 contacts and none with the same name and phone. With 4
     * already stored, or a repeat pick, nothing is added.
     */
    private fun handleContactResult(data: Intent?) {
        data ?: return
        var cursor: Cursor? = null
        try {
            val uri = data.data
            cursor = contentResolver.query(uri!!, null, null, null, null)
            cursor!!.moveToFirst()
            val phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

            val contactNameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)

            val contactPhotoIndex = cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI)
            try {
                Uri.parse(cursor.getString(contactPhotoIndex))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val number = cursor.getString(phoneIndex)
            val name = cursor.getString(contactNameIndex)

            val contact = MlContact()
            contact.name = name
            contact.phone = number
            // The limit and the duplicate check run against the stored preferences, not the
            // in-memory list.
            if (globalPrefs.favoriteContacts.size < 4) {
                var exists = false
                for (c in globalPrefs.favoriteContacts) {
                    if (c.name == name && c.phone == number) {
                        exists = true
                        break
                    }
                }
                if (!exists) {
                    addContact(contact)
                }
            }

        } catch (e: Exception) {
            ErrorLogger.logError("ML_FAVORITE_CONTACT", e)
        }
        // Kept outside the try so the cursor is closed on both the success and exception paths.
        if (cursor != null && !cursor.isClosed) {
            cursor.close()
        }
    }


    /**
     * Appends, then saves the whole list.
     */
    private fun addContact(contact:MlContact){
        contacts.add(contact)
        globalPrefs.favoriteContacts = contacts
    }

    /**
     * Appends the location, fills in empty labels and saves every location as an array.
     */
    private fun addLocation(location: MLLocation) {
        locations.add(location)

        // An unlabeled location takes the preset label of its slot, or the first preset still unused
        var i = 0
        // The used titles are rebuilt for each entry, so labels assigned earlier in this loop
        // count as used. For example, with ["Home", unlabeled], index 1 takes "Work". At index 4
        // or beyond, or when its slot's label is taken, an entry gets the first unused preset, or
        // "" once all four are used.
        for(l in locations){

            if(l.label.isEmpty()){
                val titles = arrayListOf<String>()
                for(loc in locations) {
                    if(loc.label.isNotEmpty()){
                        titles.add(loc.label)
                    }
                }
                if(i >= labels!!.size || titles.contains(labels!![i])) {
                    val cleanLabels = labels?.filter { !titles.contains(it) }
                    l.label = cleanLabels?.firstOrNull() ?: ""

                }else{
                    l.label = labels!![i]
                }
            }
            i++
        }


        globalPrefs.favoriteLocations = locations.toTypedArray()

    }

    private fun reloadContacts() {
        contacts.clear()
        contacts.addAll(globalPrefs.favoriteContacts)
    }

    private fun reloadLocations() {
        locations.clear()
        // Null slots from preferences are skipped.
        globalPrefs.favoriteLocations.forEach {
            if (it != null) locations.add(it)
        }
    }

    /**
     * The call starts only when CALL_PHONE is already granted; otherwise nothing happens and no
     * permission is requested.
     */
    private fun callContact(contact: MlContact) {

        val callIntent = Intent(Intent.ACTION_CALL)
        callIntent.data = Uri.parse("tel:" + contact.phone)
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
            startActivity(callIntent)
        }

    }
    /**
     * Reloads both lists so changes saved by the add-location screen appear. A full refresh is
     * used because the lists are replaced wholesale.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        reloadLocations()
        reloadContacts()
        favContactAdapter.notifyDataSetChanged()
        favLocationsAdapter.notifyDataSetChanged()
        MLApp.getInstance().stopDriveMode()
    }

    /**
     * Results with null data are ignored. A place result needs RESULT_OK, while a contact result
     * is passed on whatever the resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(data != null) {
            if(requestCode == placeRequestCode){
                if (resultCode == RESULT_OK) {
                    handlePlaceResult(data)
                }
            } else if(requestCode == contactRequestCode) {
                handleContactResult(data)
            }
        }
    }
}
