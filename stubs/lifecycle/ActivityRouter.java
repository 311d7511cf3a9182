// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: keeps the activity in the
// foreground and the activities seen so far.
package lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityRouter {

    private static final ActivityRouter instance = new ActivityRouter();

    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private final List<WeakReference<Activity>> registered = new ArrayList<>();

    private ActivityRouter() {
    }

    public static ActivityRouter getInstance() {
        return instance;
    }

    public synchronized Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public synchronized void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /** Remembers the activity once; entries of finished-and-collected activities are dropped. */
    public synchronized void registerActivity(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = registered.iterator(); it.hasNext(); ) {
            Activity known = it.next().get();
            if (known == null) {
                it.remove();
            } else if (known == activity) {
                return;
            }
        }
        registered.add(new WeakReference<>(activity));
    }
}
