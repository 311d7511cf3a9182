/*
 * Single ConfigBase subclass built with double-checked locking. The volatile field lets the
 * unlocked first check see a fully built instance, and the lock ensures only one is created. The
 * constructor throws once an instance exists, so a second construction fails.
 */
package instabug.singleton;

import baseconfig.ConfigBase;

public class InstanceHolder extends ConfigBase {

    private static volatile InstanceHolder instance;

    private InstanceHolder() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class");
        }
    }

    public static InstanceHolder getInstance() {
        if (instance == null) {
            synchronized (InstanceHolder.class) {
                if (instance == null) {
                    instance = new InstanceHolder();
                }
            }
        }
        return instance;
    }
}
