/*
 * Shared DefaultSettings created lazily on the first getInstance call; the public constructor
 * still allows separate instances.
 */
package instabug.settings;

import basesettings.SettingsBase;

public class DefaultSettings extends SettingsBase {

    private static DefaultSettings instance;

    public DefaultSettings() {
    }

    public static DefaultSettings getInstance() {
        if (instance == null)
            instance = new DefaultSettings();
        return instance;
    }
}
