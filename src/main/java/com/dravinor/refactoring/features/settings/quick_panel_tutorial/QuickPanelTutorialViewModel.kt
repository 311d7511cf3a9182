/*
 * Declares the tutorial screen's view model, which adds nothing to the base class and passes it
 * the settings component.
 */
package com.dravinor.refactoring.features.settings.quick_panel_tutorial

import android.annotation.SuppressLint
import com.dravinor.refactoring.core.base.BaseViewModel
import app.preferences.SettingsComponent

@SuppressLint("StaticFieldLeak")
class QuickPanelTutorialViewModel(private val sp: SettingsComponent) :
    BaseViewModel(sp) {

}
