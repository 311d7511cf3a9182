/*
 * Exposes a one-shot Boolean detection request, set to true during construction only when the app
 * reports drive mode; otherwise nothing here sets it.
 */
package com.dravinor.refactoring.features.main_activity

import com.dravinor.app.MLApp
import com.dravinor.refactoring.core.base.BaseViewModel
import javax.inject.Inject
import location.SingleLiveEvent
import app.preferences.SettingsComponent

class MainViewModel @Inject constructor(private val sp: SettingsComponent) :
    BaseViewModel(sp) {

    val detectionRequest: SingleLiveEvent<Boolean> = SingleLiveEvent()

    init {
        if (MLApp.getInstance().isDriveMode()) {
            detectionRequest.setValue(true)
        }
    }
}
