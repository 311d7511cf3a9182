/*
 * Lets the user pick preferred messaging apps for the floating buttons, with up to twelve saved in
 * total. Candidates are the DeviceUtils share targets minus the apps already saved, and the
 * adapter is told how many more may be picked. The set button adds the new picks after the saved
 * ones and turns the floating buttons on. If the app cannot draw over other apps, it opens the
 * system overlay-permission screen under request code 12001. onActivityResult then either switches
 * the buttons back off with a toast or closes the screen.
 */
package com.dravinor.settings.home

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appselection.AppSelectionAdapter
import base.MLBaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.dravinor.R
import com.dravinor.refactoring.features.home_activity.HomeActivity
import com.dravinor.services.floating_navigation.MLFloatingNavigationService
import app.device.DeviceUtils
import app.res.ViewIds

class MLMessagingAppsSettingsActivity : MLBaseActivity() {

    private var usingGoogleTts = false

    /**
     * This caps the saved and newly selected apps combined; the adapter receives whatever remains
     * after the saved count.
     */
    private val maxFavorites = 12
    private var recyclerView: RecyclerView? = null
    private var adapter: AppSelectionAdapter? = null

    /**
     * Holds an empty string when the launching intent has no caller extra. It is compared against
     * simple class names.
     */
    private var callingActivity: String? = null


    //Check if Google TTS is being used
    private fun checkTtsEngine() {
        // A throwaway engine with no init listener is created only to read the default engine's
        // package name, then shut down straight away.
        val ttsTestObject = TextToSpeech(this, null)
        val ttsEngine = ttsTestObject.defaultEngine
        if (ttsEngine != null && ttsEngine == "com.google.android.tts") {
            usingGoogleTts = true
        }
        ttsTestObject.shutdown()
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_music_settings_floating_buttons
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Phones are locked to portrait before super.onCreate; devices whose tablet resource is
        // true keep free rotation.
        if (!resources.getBoolean(R.bool.tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
        super.onCreate(savedInstanceState)
        findViewById<TextView>(ViewIds.tvTitle).setText(getString(R.string.preferred_messaging_app))
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }
        if (intent.getStringExtra(getString(R.string.floating_settings_calling_activity_extra_key)) != null) {
            callingActivity = intent.getStringExtra(getString(R.string.floating_settings_calling_activity_extra_key))
        } else {
            callingActivity = ""
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        setupRecyclerView()
        checkTtsEngine()

        //In Russian smaller title
        if (applicationContext.resources.configuration.locale.language == "ru") {
            val tvTitle =
                findViewById<TextView>(ViewIds.tvTitle)
            tvTitle.textSize = 20f
        }
    }

    private fun setupRecyclerView() {
        recyclerView = findViewById<View>(R.id.rvMusic) as RecyclerView
        val list = DeviceUtils.getShareTargets(this)
        val saved = mGlobalPref.favoriteMessagingApps
        // Example: 10 share targets with 3 of them already saved give 7 candidates and room for 12
        // - 3 = 9 more picks.
        var filteredList: ArrayList<String> = ArrayList(list - saved)
        adapter = AppSelectionAdapter(this, filteredList, maxFavorites - saved.size)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.adapter = adapter
    }
    /**
     * Enables or disables the set button
     * @param isEnabled
     */
    fun setSetButtonEnabled(isEnabled: Boolean) {
        // The text colour is set to white in both the enabled and disabled states.
        findViewById<Button>(ViewIds.btSet).isEnabled = isEnabled
        findViewById<Button>(ViewIds.btSet).setTextColor(Color.WHITE)
    }

    /**
     * This override only wires the click listeners for the close and set buttons.
     */
    override fun initViews() {
        setupListeners()
    }
    private fun setupListeners() {

        val ivClose = findViewById<ImageView>(ViewIds.ivClose)
        ivClose.setOnClickListener {
            mFirebaseAnalytics!!.logEvent("Floating_music_skip_clicked", null)
            // Closing without saving still asks for overlay permission when the floating buttons
            // are marked active but the permission is missing; finish follows straight after.
            if (mGlobalPref.isFloatingButtonsActive() && !DeviceUtils.canDrawOverlays(this@MLMessagingAppsSettingsActivity)) {
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$packageName")
                )
                startActivityForResult(intent, 12001)
            }
            if (callingActivity != HomeActivity::class.java.simpleName) {
                if (callingActivity == MLFloatingNavigationService::class.java.simpleName) {
                    finish()
                }
            }
            finish()
        }

        val btSet = findViewById<Button>(ViewIds.btSet)
        btSet.setOnClickListener {

            var filteredList: MutableList<String> =  mutableListOf()
            // When the preferences hold a list, the new picks are added after the saved apps and
            // the combined list is saved. Candidates already exclude saved apps, so picks do not
            // repeat them.
            if ((mGlobalPref.favoriteMessagingApps != null)) filteredList = mGlobalPref.favoriteMessagingApps

            val selectedApps = adapter!!.selectedApps
            if (selectedApps != null) {
                filteredList.addAll(selectedApps)
            }

            mGlobalPref.setFavoriteMessagingApps(filteredList)

            /**
             * Log to analytics
             */
            mFirebaseAnalytics!!.logEvent("Floating_music_set_clicked", null)
            // Saving always marks the floating buttons active and sets the shown counter to 3,
            // before the overlay permission is checked.
            mGlobalPref.setFloatingButtonsAreActive(true)
            mGlobalPref.setFloatingButtonsShownCounter(3)
            // Without the permission, the screen stays open until onActivityResult. With it, every
            // caller branch ends in finish.
            if (!DeviceUtils.canDrawOverlays(this@MLMessagingAppsSettingsActivity)) {
                startActivityForResult(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")
                    ), 12001
                )

            }else {
                if (callingActivity == HomeActivity::class.java.simpleName) {
                    finish()
                } else if (callingActivity == MLFloatingNavigationService::class.java.simpleName){
                    finish()
                } else {finish()}
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 12001 is the overlay-permission request started by both buttons; results for any other
        // request code are ignored here.
        if (requestCode == 12001) {
            // A refusal turns the floating buttons back off, undoing the set button's change, and
            // leaves this screen open.
            if (!DeviceUtils.canDrawOverlays(this)) {
                mGlobalPref.setFloatingButtonsAreActive(false)
                Toast.makeText(
                    this,
                    R.string.ml_floating_buttons_denied_permission_to_draw_over_other_apps_new,
                    Toast.LENGTH_LONG
                ).show()
            } else {
                if (callingActivity == HomeActivity::class.java.simpleName) {
                    finish()
                } else if (callingActivity == MLFloatingNavigationService::class.java.simpleName){
                    finish()
                } else {finish()}
            }
        }
    }
}
