/*
 * Runs the get-started onboarding screen. On creation it records the welcome setup step, publishes
 * the preview layouts and sets a starting promotional flag. It then handles a Google sign-in
 * result by storing account fields, sending them through GetStartedDataSource and finishing
 * onboarding. The UI observes the LiveData fields, while navigateEvent and signInError are
 * one-shot events fired with call().
 */
package com.dravinor.refactoring.features.onboarding.get_started

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.dravinor.R
import com.dravinor.purchase.MLBillingManager
import com.dravinor.refactoring.core.base.BaseViewModel
import com.dravinor.refactoring.core.data.shared_repo.SharedRepository
import com.dravinor.refactoring.core.data.shared_repo.network.helpers.SetupStep
import com.dravinor.refactoring.features.onboarding.get_started.data.GetStartedDataSource
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.LoggerHub
import location.SingleLiveEvent
import java.util.Locale
import kotlinx.coroutines.launch
import app.preferences.SettingsComponent

class GetStartedViewModel(
    private val repo: GetStartedDataSource,
    private val sRepo: SharedRepository,
    private val sp: SettingsComponent
) : BaseViewModel(sp) {

    /**
     * Holds the layout resource ids for the preview pages, set once in init: reading, music and
     * shortcuts, plus an optional fourth page.
     */
    private val _previewLayouts = MutableLiveData<ArrayList<Int>>()
    val previewLayouts: LiveData<ArrayList<Int>> = _previewLayouts

    /**
     * Despite its name, this value is also the promotional flag passed to addEmail, and addEmail
     * is skipped while it is null; init sets it before any sign-in result can arrive.
     */
    private val _languageSupported = MutableLiveData<Boolean>()
    val languageSupported: LiveData<Boolean> = _languageSupported

    private val _navigateEvent = SingleLiveEvent<Any>()
    val navigateEvent: SingleLiveEvent<Any> = _navigateEvent

    private val _signInError = SingleLiveEvent<Any>()
    val signInError: SingleLiveEvent<Any> = _signInError

    init {
        // This is launched without being awaited, so the setup step may be recorded after the
        // layouts and flag below are already published.
        viewModelScope.launch {
            sRepo.setupStep(SetupStep.SetupStepWelcome)
        }
        loadPreviewLayouts()
        updateLanguageSupported(true)
    }

    private fun loadPreviewLayouts() {
        val layouts = arrayListOf<Int>()
        layouts.add(R.layout.ml_layout_preview_reading_funcionality)
        layouts.add(R.layout.ml_layout_preview_music_funcionality)
        layouts.add(R.layout.ml_layout_preview_quick_shortcuts_funcionality)
        // The check runs on the whole locale string, so "en_US" gets four layouts and "de_DE" gets
        // three.
        if (Locale.getDefault().toString().startsWith("en")) {
            layouts.add(R.layout.ml_layout_preview_driving_score_and_alexa_funcionality)
        }
        _previewLayouts.value = layouts
    }

    fun handleGoogleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            // This throws ApiException when sign-in failed, which jumps to the catch block before
            // any session value is written.
            val account = task.getResult(ApiException::class.java)
            // givenName is stored through setSessionId, which GetStartedRepoImpl reads back with
            // !!; a null givenName leaves it unset.
            account?.givenName?.let { sp.sessionStore.setSessionId(it) }
            account?.email?.let { sp.sessionStore.setPendingScreen(it) }
            viewModelScope.launch {
                // addEmail suspends until its request finishes, so onGetStartedClicked runs only
                // after the upload attempt.
                _languageSupported.value?.let { promotional ->
                    repo.addEmail(account?.givenName, account?.familyName, account?.email, promotional)
                }
                onGetStartedClicked()
            }
        } catch (e: ApiException) {
            LoggerHub.logger.logD(
                "ML_SETUP",
                "google signInResult : failed code=" + e.statusCode
            )
            _signInError.call()
            // This turns the flag to false rather than null, so a later successful sign-in in this
            // view model still calls addEmail, with promotional false.
            updateLanguageSupported(false)
        }
    }

    /**
     * The session flag and the first-run flag are written before the navigate event fires.
     */
    fun onGetStartedClicked() {
        sp.sessionStore.setSessionActive(true)
        sp.settingsStore.setFirstTimeApp(false)
        LoggerHub.analyticsLogger.logEvent("get_started_clicked")
        LoggerHub.logger.logI(
            "SUBSCRIPTION_CALL_FROM",
            "SUBSCRIPTION_CALL_FROM->  getStartedFrahment   BillingM.isPurchased: " +
                    MLBillingManager.getInstance().hasActiveAccess() +
                    "   isPromocodeActive: " + sp.timestampStore.isPromocodeActive()
        )
        _navigateEvent.call()
    }

    fun updateLanguageSupported(promotional: Boolean) {
        // Always false for the es, de, fr, it, nl and pt locales
        val langSupported = java.util.Locale.getDefault().language
        // For example, promotional true with language "en" gives true, and language "fr" gives
        // false whatever promotional is.
        _languageSupported.value = promotional &&
            langSupported != "es" && langSupported != "de" && langSupported != "fr" &&
            langSupported != "it" && langSupported != "nl" && langSupported != "pt"
    }
}
