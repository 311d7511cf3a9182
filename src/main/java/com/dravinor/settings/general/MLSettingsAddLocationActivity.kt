/*
 * Lets the user add a favorite location or edit an existing one, picking the place through the
 * Places autocomplete screen, typing a label and choosing a symbol from a grid. onCreate loads the
 * stored favorites into a list and either takes one entry by index or starts a new MLLocation.
 * That single object is what the symbol adapter, the autocomplete result handler, updateViews and
 * the save path all read and change. Tapping the address field starts autocomplete,
 * onActivityResult copies the chosen place into the object, and the save button checks it and
 * writes the whole list back to preferences.
 */
package com.dravinor.settings.general

import app.settings.adapters.LocationSymbolAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import base.BaseSettingsActivity
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.dravinor.R
import com.dravinor.app.MLApp
import com.dravinor.refactoring.core.data.models.MLLocation
import com.dravinor.services.floating_navigation.MLFloatingNavigationService
import com.dravinor.settings.general.data.model.MLLocationSymbol
import app.core.AppConstants
import app.core.ErrorLogger
import app.log.Logger2
import org.apache.commons.lang3.StringUtils
import prefs.responder.GlobalPreferences
import app.res.ViewIds

class MLSettingsAddLocationActivity : BaseSettingsActivity() {
    /**
     * Request code for the autocomplete launch; onActivityResult accepts only results that carry
     * it.
     */
    private val requestCode = 1

    private val globalPrefs = GlobalPreferences.getInstance(this)
    private lateinit var location : MLLocation
    /**
     * Working copy of all stored favorites; saving writes this entire list, so a change to any
     * entry reaches preferences only through it.
     */
    private val locations = ArrayList<MLLocation>()
    private lateinit var locationSymbolAdapter: LocationSymbolAdapter
    /**
     * Set in onCreate when an index extra is present; it stops saveLocation from appending the
     * edited entry a second time.
     */
    private var isEditMode = false

    /**
     * Checks and stores the location, returning false with nothing written when the address is
     * null or empty, the label is empty, or the symbol is null or empty; for example label "Home"
     * with an empty address fails. In edit mode the object was taken from the list in onCreate and
     * is already in it, so only a new location is appended before the list is stored.
     */
    private fun saveLocation(locationName: MLLocation) : Boolean {
        if(StringUtils.isEmpty(locationName.address) || locationName.label.isEmpty()) {
           return false
        }
        if(StringUtils.isEmpty(locationName.symbol)) {
            return false
        }
        if(!isEditMode) {
            locations.add(locationName)
        }
        globalPrefs.favoriteLocations = locations.toTypedArray()
        return true
    }

    /**
     * The label field is read only here, so typed text reaches the location object just on save;
     * the screen closes only when the checks in saveLocation pass.
     */
    private fun onSaveClick(view: View) {
        val labelInput = findViewById<EditText>(ViewIds.labelInput)
        location.label = labelInput.text.toString()
        if(saveLocation(location)) {
            finish()
        }
    }

    /**
     * Copies coordinates, address and name from the chosen place into the shared location, each
     * only when present, so a missing field keeps its earlier value; the place name replaces any
     * typed label. If the place can't be read, the error status from the same intent is logged,
     * and if that also fails, the exception is logged.
     */
    private fun handlePlaceResult(data: Intent) {
        try {
            val place = Autocomplete.getPlaceFromIntent(data)
            val latLng = place.latLng
            if (latLng != null) {
                location.latitude = latLng.latitude
                location.longitude = latLng.longitude
            }
            val address = place.address
            if (address != null) {
                location.address = address
            } else {
                Logger2.error("ML_FAVORITE_LOCATION", "Geocoder failed")
            }
            val name = place.name
            if (name != null) {
                location.label = name
            }
            updateViews()
        } catch (exception: Exception) {
            try {
                val status = Autocomplete.getStatusFromIntent(data)
                val statusMessage = status.statusMessage
                Logger2.error("ML_FAVORITE_LOCATION", statusMessage)
            } catch (argumentEx : IllegalArgumentException) {
                ErrorLogger.logError("ML_FAVORITE_LOCATION", argumentEx)
            }
        }
    }

    private fun setupAddressTouchListener() {
        val address = findViewById<EditText>(ViewIds.addressInput)
        address.setOnTouchListener { view, event -> onAddressTouch(view, event) }
    }

    /**
     * Starts autocomplete on every ACTION_DOWN, then still passes the event to the view's own
     * handling; the result is that handling's return value, or true when there is no view.
     */
    private fun onAddressTouch(view: View?, event: MotionEvent?) : Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            launchPlaceAutocomplete()
        }
        return view?.onTouchEvent(event) ?: true
    }

    private fun launchPlaceAutocomplete() {
        try {
            // Places must be initialized before an autocomplete intent can be built; the check
            // avoids initializing again on each tap.
            if (!Places.isInitialized()) {
                Places.initialize(this, AppConstants.tokenKey)
            }
            // Specify the fields to return.
            val placeFields =
                listOf(Place.Field.ID, Place.Field.LAT_LNG, Place.Field.NAME, Place.Field.ADDRESS)
            // Start the autocomplete intent.
            val intent = Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN,
                placeFields
            )
                .build(this)
            startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            ErrorLogger.logError("ML_FAVORITE_LOCATION",e)
        }
    }

    private fun disableFloatingNavigation() {
        MLFloatingNavigationService.disable()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_settings_add_location
    }

    override fun setupToolbar() {
        val toolBar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolBar)
        val title = findViewById<View>(R.id.toolbar_title) as TextView
        title.text = getString(R.string.add_location)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace)
            elevation = 0.0f
        }
        findViewById<TextView>(ViewIds.saveButton).setOnClickListener { view -> onSaveClick(view) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed autocomplete can return no data, and handlePlaceResult needs an
        // intent.
        if (data == null) {
            return
        }
        // The parameter shadows the field of the same name, so the field is reached through this.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            handlePlaceResult(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableFloatingNavigation()
        // Must run before the index lookup below, which reads from this list.
        locations.addAll(globalPrefs.favoriteLocations)
        val extras = intent.extras
        if (extras != null && extras.containsKey("location")) {
            isEditMode = true
            // In edit mode location is the list element itself, so later changes to it are changes
            // to that stored entry.
            location =
                locations[intent.extras!!.getInt("location")] // The extra holds the index of the location to edit.
        } else {
            location = MLLocation()
        }
        val symbols = MLLocationSymbol.values()
        // location must already be assigned at this point, because the adapter is given that
        // object.
        locationSymbolAdapter = LocationSymbolAdapter(symbols, location, this)
        val symbolGrid = findViewById<GridView>(ViewIds.symbolGrid)
        symbolGrid.adapter = locationSymbolAdapter
        setupAddressTouchListener()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        MLApp.getInstance().stopDriveMode()
        // Refreshes the fields from the location object, including after returning from
        // autocomplete.
        updateViews()
    }

    /**
     * Overwrites both text fields with the object's values, so unsaved typed label text is
     * replaced by the stored label, then redraws the symbol grid.
     */
    private fun updateViews() {
        val address = findViewById<EditText>(ViewIds.addressInput)
        address.setText(location.address)
        val labelInput = findViewById<EditText>(ViewIds.labelInput)
        labelInput.setText(location.label)
        locationSymbolAdapter.notifyDataSetChanged()
    }

    companion object
}
