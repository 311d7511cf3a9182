package app.notification.filter;

import android.content.Context;

/**
 * Singleton designed notification filter class
 */
public class UnknownPackageFilter extends NotificationFilter {
    /**
     * Fallback returned by forPackage when no listed filter claims the package; it applies only
     * the shared base checks and accepts whatever passes them.
     */
    private static UnknownPackageFilter instance;

    private UnknownPackageFilter() {
    }

    public static UnknownPackageFilter getInstance() {
        if (null == instance) {
            instance = new UnknownPackageFilter();
        }
        return instance;
    }

    @Override
    protected boolean matchesFilter(Context context) {
        return true;
    }

    @Override
    public String getPackageName() {
        // Null means no package lookup ever selects this filter directly.
        return null;
    }
}
