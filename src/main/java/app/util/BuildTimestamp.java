/*
 * Returns a fixed long constant as the build time; it never changes.
 */
package app.util;

public class BuildTimestamp {

    public static long getBuildTime() {
        return 1702907526884l;

    }
}
