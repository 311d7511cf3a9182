package app.ondevice;

/**
 * Identity of an on-device ML model: name, version and flavor.
 */
public final class ModelInfo {
    private final String name;
    private final String version;
    private final String flavor;

    public ModelInfo(String name, String version, String flavor) {
        this.name = name;
        this.version = version;
        this.flavor = flavor;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getFlavor() {
        return flavor;
    }
}
