/*
 * Runs the splash screen. On each resume it asks the view model to check for an app update, and it
 * turns the view model's LiveData events into actions. A start event triggers a Firebase dynamic
 * link lookup, whose outcome goes back to the view model as a Result2. Other events show or hide a
 * first-time progress toast, start drive detection and close the host activity, navigate to the
 * get-started screen, or launch an immediate Play update. The update's outcome comes back through
 * onActivityResult under a fixed request code.
 */
package com.dravinor.refactoring.features.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.dravinor.R
import com.dravinor.app.MLApp
import com.dravinor.home.drive.detector.MLDriveDetectorType
import com.dravinor.refactoring.core.base.ViewModelFragment
import app.ui.binding.SplashFragmentBinding
import extensions.makeInvisible
import extensions.navigateSafely
import extensions.showView
import result.Result2

class SplashFragment : ViewModelFragment<SplashViewModel>() {
   
    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    lateinit var binding: SplashFragmentBinding
    private val viewModel: SplashViewModel by viewModels { viewModelFactory }
    /**
     * The update launch and onActivityResult must use this same value, or the update's result is
     * never matched.
     */
    private val updateRequestCode = 962

    /**
     * Passes the manual-detection type and the isRTR flag to the application object, then finishes
     * the host activity so the splash screen cannot be returned to.
     */
    private fun startDriveDetection(isRTR:Boolean){
        MLApp.getInstance().startHomeForDetectedDrive(requireContext(),MLDriveDetectorType.MLDriveDetectedByManual,false,isRTR)
        requireActivity().finish()
    }

    private fun fetchDynamicLink() {
        // Reads any link carried by the host activity's launch intent, so the outcome depends on
        // how the activity was started.
        FirebaseDynamicLinks.getInstance().getDynamicLink(requireActivity().intent)
            .addOnSuccessListener { pendingDynamicLinkData -> onDynamicLinkSuccess(pendingDynamicLinkData) }
            .addOnFailureListener { onDynamicLinkFailure(it) }
    }

    /**
     * A lookup can succeed and still return null when there is no link, so the view model only
     * ever receives Success with non-null data.
     */
    private fun onDynamicLinkSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {
        // Check if PendingDynamicLinkData is not null
        if (pendingDynamicLinkData != null) { getSplashViewModel().handleDynamicLinkResult(Result2.Success(pendingDynamicLinkData)) }
        else {
            val error = Exception("PendingDynamicLinkData is null")
            getSplashViewModel().handleDynamicLinkResult(Result2.Error(error))
        }
    }

    private fun onDynamicLinkFailure(it: Exception) {
        getSplashViewModel().handleDynamicLinkResult(Result2.Error(it))
    }

    private fun observeViewModel() {
        // These observers are bound to the view lifecycle, so they detach when the view is
        // destroyed and are added again in onViewCreated.
        getSplashViewModel().loadingState.observe(viewLifecycleOwner) { onProgressToastChanged(it) }
        getSplashViewModel().startEvent.observe(viewLifecycleOwner) { onFetchLinkRequested(it) }
        getSplashViewModel().onboardingEvent.observe(viewLifecycleOwner) { onManualDetectionRequested(it) }
        getSplashViewModel().loggedInEvent.observe(viewLifecycleOwner) { navigateToNextScreen(it) }
        getSplashViewModel().updateInfoEvent.observe(viewLifecycleOwner) { onUpdateAvailable(it) }
    }

    private fun onProgressToastChanged(isFirstTimeUser: Boolean) = showProgressToast(isFirstTimeUser)
    /**
     * The event's payload is ignored, and any emission starts a new lookup.
     */
    private fun onFetchLinkRequested(it: Any?) = fetchDynamicLink()
    private fun onManualDetectionRequested(isRTR: Boolean) = startDriveDetection(isRTR)
    private fun navigateToNextScreen(it: Any?) { findNavController().navigateSafely(SplashFragmentDirections.actionToGetStarted()) }

    /**
     * The intent sender is started through this fragment, so the update's result is delivered to
     * onActivityResult with updateRequestCode.
     */
    private fun onUpdateAvailable(info: AppUpdateInfo) {
        try {
            val appUpdateManager = getSplashViewModel().appUpdateManager
            appUpdateManager.startUpdateFlowForResult(
                info,
                AppUpdateType.IMMEDIATE,
                { intent, code, fillInIntent, flagsMask, flagsValues, extraFlags, options ->
                    startIntentSenderForResult(
                        intent,
                        code,
                        fillInIntent,
                        flagsMask,
                        flagsValues,
                        extraFlags,
                        options
                    )
                }, updateRequestCode
            )
        } catch (ex: Exception) {
            // Handle exceptions if needed
        }
    }
    
    /**
     * Passing true puts the first-time message in the toast and shows it, while false hides its
     * container.
     */
    private fun showProgressToast(isFU:Boolean) = with(binding) {
        if(isFU){
            customProgressToast.tvCustomProgressToast.setText(R.string.first_time_opening_new)
            customProgressToast.container.showView()
        }else{
            customProgressToast.container.makeInvisible()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == updateRequestCode) {
            // If the update does not return RESULT_OK, requestActivityBack is called. On success,
            // checkForAppUpdate runs with no argument, unlike the true passed from onResume.
            if(resultCode != Activity.RESULT_OK) requestActivityBack() else {
                getSplashViewModel().checkForAppUpdate()
            }
            //check for updates after update done
        }
    }


    fun getSplashViewModel(): SplashViewModel = viewModel
    override fun createViewModel(): SplashViewModel = viewModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SplashFragmentBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including when the user returns from the update flow, so the
        // check can run more than once.
        getSplashViewModel().checkForAppUpdate(true)
    }

}
