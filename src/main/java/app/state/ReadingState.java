/*
 * Read-only view of a reading state: a rate, an active flag, a timestamp and a per-package
 * permission check.
 */
package app.state;

public interface ReadingState {

    float getRate();

    boolean isAllowedPackage(String packageName);

    boolean isActive();

    long getTimestamp();
}
