/*
 * Holds one shared string setting with a default value and an override. getValue prefers the
 * override. The instance is created lazily and the accessors are synchronized.
 */
package lifecycle;

public class ConfigStore {
    private static ConfigStore instance;

    private String defaultValue = "";
    private String overrideValue = "";
    private String currentValue = "";

    private ConfigStore() {}

    public static ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    public synchronized String getCurrentValue() {
        return currentValue;
    }

    public synchronized String getValue() {
        // A null or empty override falls back to the default; for example, override "" with
        // default "x" yields "x".
        if (overrideValue != null && !overrideValue.isEmpty()) {
            return overrideValue;
        }
        return defaultValue;
    }

    public synchronized void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public synchronized void setOverrideValue(String overrideValue) {
        this.overrideValue = overrideValue;
    }
}
