/*
 * Lets the user add music player apps to the floating-button favorites. Installed players that are
 * already saved are hidden, and the adapter only lets the user pick up to maxApps minus the number
 * already saved. Continue appends the picks to the saved list, switches the floating buttons on,
 * and asks for overlay permission if the app does not have it. Skip also closes the screen, and
 * asks for the permission first when the buttons are on but overlays are blocked. The result for
 * request code 12001 closes the activity.
 */
package com.dravinor.settings.home

import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.MLBaseActivity
import com.dravinor.R
import com.dravinor.refactoring.features.home_activity.HomeActivity
import com.dravinor.services.floating_navigation.MLFloatingNavigationService
import appselection.AppSelectionAdapter
import prefs.responder.GlobalPreferences
import app.res.ViewIds
import app.device.DeviceUtils

class MLMusicSettingsActivity : MLBaseActivity () {

    private var callingActivity : String? = null
    private var prefs: GlobalPreferences? = null
    private var usingGoogleTts = false
    /**
     * Upper bound on the total number of favorite music apps; setupMusicList gives the adapter
     * only what is left after the saved ones.
     */
    private val maxApps = 4

    override  fun getLayoutResId() : Int =
        R.layout.activity_music_settings_floating_buttons

    private lateinit var continueButton: Button
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: AppSelectionAdapter

    override fun setupViews() { }

    /**
     * Creates a throwaway TextToSpeech only to read its default engine package, sets
     * usingGoogleTts if it is Google's engine, then shuts the instance down at once.
     */
    private fun detectGoogleTts() {
        val tts = TextToSpeech(this, null)
        val engine = tts.defaultEngine
        if (engine != null && engine == "com.google.android.tts") {
            usingGoogleTts = true
        }
        tts.shutdown()
    }

    private fun setupMusicList() {
        recyclerView = findViewById(R.id.rvMusic)
        val installed = DeviceUtils.getMusicPlayerApps(this)
        val favorites = mGlobalPref.favoriteMusicApps
        // Saved favorites are left out of the installed players, so only unsaved apps are listed.
        val allApps = if (favorites != null) installed.filterNot { it in favorites } else installed
        // The filtered list is copied into an ArrayList so the adapter gets its own mutable list.
        val preSelected = ArrayList(allApps)
        // Example: with maxApps 4 and one saved favorite the adapter's limit is 3; with no saved
        // list (null) it is 4.
        adapter = AppSelectionAdapter(this, preSelected, maxApps - (favorites?.size ?: 0))
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    fun enableContinue(enabled: Boolean?) {
        // enabled must not be null: the !! throws a NullPointerException on a null argument.
        continueButton.isEnabled = enabled!!
        continueButton.setTextColor(Color.WHITE)
    }

    fun disableContinue() {
        continueButton.isEnabled = false
        continueButton.setTextColor(resources.getColor(R.color.setup_list_item_text))
    }

    /**
     * Only request code 12001 is handled, and the activity closes whatever the user chose on the
     * permission screen.
     */
    override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Returning from the overlay permission screen
            12001 -> {
                if (callingActivity == HomeActivity::class.java.simpleName) {
                    finish()
                }
                finish()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        // Phones are locked to portrait, while devices where R.bool.tablet is true keep free
        // rotation; this is set before super.onCreate.
        if (!resources.getBoolean(R.bool.tablet)) {
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)

        findViewById<TextView>(ViewIds.musicTitle).text = getString(R.string.preferred_music_app_new)
        supportActionBar?.hide()

        // A missing extra becomes an empty string, so the callingActivity checks in the click
        // handlers match none of the named screens.
        callingActivity = intent.getStringExtra(getString(R.string.floating_settings_calling_activity_extra_key))
            ?: ""

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        setupMusicList()
        detectGoogleTts()

        // ru
        if (applicationContext.resources.configuration.locale.language.equals("ru", ignoreCase = true)) {
            findViewById<TextView>(ViewIds.musicTitle).textSize = 20f
        }

        // Skip logs the event and closes the screen in every case, after first opening this
        // package's overlay permission page when floating buttons are active but overlays are not
        // allowed.
        findViewById<ImageView>(R.id.music_skip_tt).setOnClickListener {
            mAnalytics.logEvent("Floating_music_skip_clicked", null)
            // prefs is only assigned further down in onCreate, but that happens before any click
            // can run, so it is non-null here.
            if (prefs!!.isFloatingButtonsActive() && !DeviceUtils.canDrawOverlays(this@MLMusicSettingsActivity)) {
                startActivityForResult(
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")),
                    12001
                )
            }
            when (callingActivity) {
                HomeActivity::class.java.simpleName -> {
                }
                MLFloatingNavigationService::class.java.simpleName -> {
                    finish()
                }
            }
            finish()
        }
        prefs = GlobalPreferences.getInstance(this)
        continueButton = findViewById(R.id.btContinue)
        // The picks are appended to the saved favorites, or to a new list when none is saved.
        // Older favorites stay in front, and because saved apps were hidden from the list, the
        // appended entries are new ones.
        continueButton.setOnClickListener {
            val list = this.mGlobalPref.favoriteMusicApps ?: mutableListOf()
            list.addAll(adapter.selectedApps!!)
            this.mGlobalPref.favoriteMusicApps = list

            mAnalytics.logEvent("Floating_music_set_clicked", null)
            prefs?.setFloatingButtonsAreActive(true)
            prefs?.setFloatingButtonsShownCounter(3)

            // Without overlay permission the activity stays open, and onActivityResult closes it
            // when the permission screen returns.
            if (!DeviceUtils.canDrawOverlays(this@MLMusicSettingsActivity)) {
                startActivityForResult(
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")),
                    12001
                )
            } else {
                when {
                    callingActivity == HomeActivity::class.java.simpleName -> finish()
                    callingActivity == MLFloatingNavigationService::class.java.simpleName -> finish()
                    else -> finish()
                }
            }
        }
    }

    /**
     * The companion's callingActivity getter returns the fixed key text
     * "settings_calling_activity"; it is separate from the instance field of the same name, which
     * holds the extra read in onCreate.
     */
    companion object {
        private var callingActivityKey = "settings_calling_activity"

        val callingActivity: String
            get() = callingActivityKey
    }
}
