/*
 * Application class that wires dependency injection, exposes itself as a global context and
 * records the device brand and model in settings at startup.
 */
package com.dravinor.refactoring

import android.content.Context
import android.os.Build
import app.di2.AppComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import injection.InjectedApplication
import javax.inject.Inject
import app.preferences.SettingsComponent

open class DraviNorApp: InjectedApplication() {

    override fun onCreate() {
        val oldFile = codeCacheDir
        oldFile.setReadOnly()
        super.onCreate()

        // appContext is lateinit, so any read of it before this line throws.
        appContext = this
        logDeviceInfo()
        onSetupPlaceholder()
    }

    private fun logDeviceInfo() {
        val manufacturer = android.os.Build.BRAND
        val model = android.os.Build.MODEL
        val model1 = Build.MANUFACTURER

        // sp is set by injection and must be set before this call, because reading an unset
        // lateinit throws. The stored value has the form "brand(model)", for example "acme(X1)".
        sp.settingsStore.setDeviceModel("$manufacturer($model)")
    }

    private fun onSetupPlaceholder() {
    }

    @set:Inject
    lateinit var sp: SettingsComponent

    companion object {
        lateinit var appContext: Context;
    }

    @set:Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any?>;

    override fun activityInjector(): AndroidInjector<Any?>? {
        return dispatchingAndroidInjector;
    }

    /**
     * Builds the AppComponent with this application as its instance.
     */
    override fun applicationInjector(): AndroidInjector<out InjectedApplication>? {
        return AppComponent.builder().create(this);
    }
}
