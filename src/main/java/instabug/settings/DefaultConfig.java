/*
 * Shared DefaultConfig created lazily on the first getInstance call; the public constructor still
 * allows extra instances.
 */
package instabug.settings;

import baseconfig.ConfigBase;

public class DefaultConfig extends ConfigBase {

    private static DefaultConfig instance;

    public DefaultConfig() {
    }

    public static DefaultConfig getInstance() {
        if (instance == null)
            instance = new DefaultConfig();
        return instance;
    }
}
