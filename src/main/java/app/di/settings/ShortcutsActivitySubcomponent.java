/*
 * Dagger-Android injector for MLSettingsAppShortcutsActivity; the nested abstract Factory is what
 * the generated code extends to create it.
 */
package app.di.settings;

import com.dravinor.settings.general.MLSettingsAppShortcutsActivity;

import dagger.android.AndroidInjector;

public interface ShortcutsActivitySubcomponent
        extends AndroidInjector<MLSettingsAppShortcutsActivity> {

    abstract class Factory implements AndroidInjector.Factory<MLSettingsAppShortcutsActivity> {
    }
}
