/*
 * Hosts the navigation graph in fhMain and either closes at once when launched with the exit
 * extra, or waits for the view model's detection request and then hands off to the app's home flow
 * and finishes. While the activity is started, each navigation destination change is recorded in
 * the settings' screen tracker and logged. On stop, the tracker is reset to no fragment. The
 * listener added in onStart must be removed in onStop, or later changes would still reach a
 * stopped activity.
 */
package com.dravinor.refactoring.features.main_activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import com.dravinor.R
import com.dravinor.app.MLApp
import com.dravinor.home.drive.detector.MLDriveDetectorType
import com.dravinor.refactoring.core.base.BaseActivity
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.LoggerHub
import javax.inject.Inject
import app.preferences.SettingsComponent

class MainActivity : BaseActivity<MainViewModel>(), NavController.OnDestinationChangedListener {
    /**
     * Created lazily through the base class factory; createViewModel returns this same instance,
     * so the base class and the activity share one view model.
     */
    private val viewModelLazy: MainViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var sp: SettingsComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ml_activity_main)
        // With the exit extra set, the detection request is never observed, so a pending
        // drive-mode request is not acted on.
        if (intent.getBooleanExtra(EXIT_APP_KEY, false))
            finish()
        else
            observeDetection()
    }

    override fun onResume() {
        super.onResume()
        MLApp.getInstance().updateCutoutSafeArea(this)
    }
    override fun onSupportNavigateUp() =
        findNavController(R.id.fhMain).navigateUp()

    private fun observeDetection() {
        // Observing with the activity as owner delivers the request only while it is at least
        // started; the view model sets true only in drive mode.
        viewModelLazy.detectionRequest.observe(this) {
            startDriveDetection(it)
        }
    }

    private fun startDriveDetection(detected: Boolean) {
        // Starts the home flow as a manual detection, passing the emitted flag as the last
        // argument, then finishes so this activity leaves the back stack.
        MLApp.getInstance().startHomeForDetectedDrive(
            this,
            MLDriveDetectorType.MLDriveDetectedByManual,
            false,
            detected
        )
        finish()
    }

    override fun onStart() {
        super.onStart()
        findNavController(R.id.fhMain).addOnDestinationChangedListener(this@MainActivity)
    }

    override fun onStop() {
        super.onStop()
        findNavController(R.id.fhMain).removeOnDestinationChangedListener(this@MainActivity)
        // A null label with id 0 marks that no fragment is visible.
        sp.screenTracker().updateActiveFragment(null, 0)
        LoggerHub.instance.logger.logI("ML_FRAGMENT_VISIBILITY", "No visible fragment")
    }

    override fun createViewModel(): MainViewModel = viewModelLazy

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // Log the label of the back stack entry the controller reports before recording the new one
        controller.previousBackStackEntry?.destination?.label?.let {
            LoggerHub.instance.logger.logI("ML_FRAGMENT_VISIBILITY", "Hidden fragment $it")
        }
        // A destination without a label is stored as the text "null", because toString on a null
        // CharSequence yields that.
        sp.screenTracker().updateActiveFragment(destination.label.toString(), destination.id)
        LoggerHub.instance.logger.logI("ML_FRAGMENT_VISIBILITY",
            "Current fragment: ${destination.label} (${destination.id})")
    }


    companion object {
        private const val EXIT_APP_KEY = "exit_app_key"
        /**
         * Lets other classes put the exit extra on an intent while the constant stays private.
         */
        fun getExitAppKey() = EXIT_APP_KEY
    }
}
