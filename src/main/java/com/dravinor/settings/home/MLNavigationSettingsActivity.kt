/*
 * Lets the user choose a navigation app for one of the two floating-button navigation slots. The
 * list shows installed navigation apps minus those already in either slot. Continue writes the
 * choice to the first slot if it is empty and to the second slot otherwise, switches the floating
 * buttons on, and handles overlay permission. When the permission screen returns, the activity
 * closes if permission was granted. If it was denied, the buttons are switched off and the screen
 * stays open. Back goes on to the car Bluetooth settings unless the screen was opened from the
 * floating service or the main settings.
 */
package com.dravinor.settings.home

import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.MLBaseActivity
import com.dravinor.R
import com.dravinor.refactoring.features.home_activity.HomeActivity
import com.dravinor.services.floating_navigation.MLFloatingNavigationService
import com.dravinor.settings.advanced.MLSettingsCarBluetoothActivity
import com.dravinor.settings.general.MLSettingsAppShortcutsActivity
import com.dravinor.settings.main.MLMainSettingsActivity
import navigationapps.NavigationAppAdapter
import prefs.responder.GlobalPreferences
import app.device.DeviceUtils

class MLNavigationSettingsActivity : MLBaseActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: NavigationAppAdapter

    // Drops the navigation apps already chosen for the floating buttons
    private fun filterApps(allApps: List<String>): List<String> {
        val excluded1 = mGlobalPref.floatingButtonsNavigationApp
        val excluded2 = mGlobalPref.floatingButtonsNavigationAppTwo
        val remaining = if (excluded1.isNotEmpty()) allApps - excluded1 else allApps
        return if (excluded2.isNotEmpty()) remaining - excluded2 else remaining
    }

    /**
     * Reads the installed navigation apps, drops those already in a slot and binds the rest to a
     * vertical list; selectedApp is later read from this adapter.
     */
    private fun setupNavigationList() {
        recyclerView = findViewById(R.id.rvNavigation)
        val allApps = DeviceUtils.getNavigationApps(this)
        val filtered = filterApps(allApps)
        adapter = NavigationAppAdapter(filtered, this, "navigation_type")
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    /**
     * Holds the extra from onCreate, with an empty string when it is missing; onBackPressed and
     * both click handlers branch on it.
     */
    private var callingActivity : String? = null
    private lateinit var titleView  : TextView
    private lateinit var continueButton     : Button
    private lateinit var skipView   : ImageView
    private var prefs: GlobalPreferences? = null

    override fun getLayoutResId()       : Int = R.layout.activity_navigation_settings_floating_buttons
    override fun setupViews()           { }
    fun enableContinue()      { continueButton.isEnabled = true;  continueButton.setTextColor(Color.WHITE) }
    fun disableContinue()     { continueButton.isEnabled = false; continueButton.setTextColor(resources.getColor(R.color.setup_list_item_text)) }

    /**
     * On return from the permission screen, the activity closes if overlays are now allowed.
     * Otherwise the floating buttons are switched off and a toast explains why, and the screen
     * stays open for another try.
     */
    override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Returning from the overlay permission screen
            12001 -> when {
                DeviceUtils.canDrawOverlays(this) ->
                    finish()
                else -> {
                    // prefs was assigned in onCreate before any click could start this request.
                    prefs!!.setFloatingButtonsAreActive(false)
                    Toast.makeText(this, R.string.ml_floating_buttons_denied_permission_to_draw_over_other_apps_new, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * When the extra is missing or names any screen other than the floating service or the main
     * settings, the car Bluetooth settings screen opens next; this activity closes in every case.
     */
    override fun onBackPressed() {
        if (callingActivity != MLFloatingNavigationService::class.java.simpleName &&
            callingActivity != MLMainSettingsActivity::class.java.simpleName) {
            startActivity(Intent(this, MLSettingsCarBluetoothActivity::class.java))
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Phones are locked to portrait, while tablets keep free rotation; this is set before
        // super.onCreate.
        if (!resources.getBoolean(R.bool.tablet)) {
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()

        callingActivity = intent.getStringExtra(getString(R.string.floating_settings_calling_activity_extra_key))
            ?: ""

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)


        setupNavigationList()
        // prefs is assigned before the listeners below can fire, which is what the !! in
        // onActivityResult relies on.
        prefs = GlobalPreferences.getInstance(this)

        titleView = findViewById(R.id.title_tv)
        // A Russian locale shrinks the title to 20sp; the language check ignores case.
        if (applicationContext.resources.configuration.locale.language.equals("ru", ignoreCase = true)) {
            titleView.textSize = 20f
        }
        skipView = findViewById(R.id.navigation_skip_tt)
        continueButton = findViewById(R.id.btContinue)

        continueButton.setOnClickListener {
            Log.i(TAG, "onCreate: ${this.mGlobalPref.floatingButtonsNavigationApp}")
            // The first slot fills first. Once it holds a value, every later choice overwrites the
            // second slot. Example: slot one set and slot two set means slot two is replaced.
            if (this.mGlobalPref.floatingButtonsNavigationApp.isEmpty()) {
                this.mGlobalPref.floatingButtonsNavigationApp = adapter.selectedApp
            } else {
                this.mGlobalPref.floatingButtonsNavigationAppTwo = adapter.selectedApp
            }

            mAnalytics.logEvent("Floating_nav_set_clicked", null)
            prefs?.setFloatingButtonsAreActive(true)
            prefs?.setFloatingButtonsShownCounter(3)

            // Without overlay permission the screen stays open, and onActivityResult decides
            // whether to close it.
            if (!DeviceUtils.canDrawOverlays(this@MLNavigationSettingsActivity)) {
                startActivityForResult(
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")),
                    12001
                )
            } else {
                when {
                    callingActivity == HomeActivity::class.java.simpleName -> {
                        if (!DeviceUtils.canDrawOverlays(this@MLNavigationSettingsActivity)) {
                            startActivityForResult(
                                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")),
                                12001
                            )
                        }
                        finish()
                    }
                    callingActivity == MLSettingsAppShortcutsActivity::class.java.simpleName -> finish()
                    callingActivity == MLMainSettingsActivity::class.java.simpleName -> finish()
                    else -> finish()
                }
            }
        }
        // Skip logs the event and closes the screen in every case. Only when opened from
        // HomeActivity without overlay permission does it first start the permission request.
        skipView.setOnClickListener {
            mAnalytics.logEvent("Floating_nav_skip_clicked", null)
            when {
                callingActivity == HomeActivity::class.java.simpleName -> {
                    if (!DeviceUtils.canDrawOverlays(this@MLNavigationSettingsActivity)) {
                        startActivityForResult(
                            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")),
                            12001
                        )
                    }
                }
                callingActivity == MLFloatingNavigationService::class.java.simpleName ->
                    finish()
                callingActivity == MLMainSettingsActivity::class.java.simpleName ->
                    finish()
            }
            finish()
        }
    }

    /**
     * Holds the fixed key text returned by callingActivity and the log tag used by the Continue
     * handler.
     */
    companion object {
        private var callingActivityKey    = "settings_calling_activity"
        private const val TAG = "MLNavigationSettings"
        val callingActivity     : String?
            get()               = callingActivityKey
    }
}
