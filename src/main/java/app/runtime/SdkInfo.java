/*
 * Reports a fixed SDK name and the version number 2.
 */
package app.runtime;

public class SdkInfo {
    private final static Integer version = 2;

    public String getName() {
        return "vendorsdk";
    }

    public Integer getVersion() {
        return version;
    }
}
