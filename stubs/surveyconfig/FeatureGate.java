// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: whether the surveys feature
// is on (served InstabugCore feature state).
package surveyconfig;

import com.instabug.library.IBGFeature;
import com.instabug.library.core.InstabugCore;

public final class FeatureGate {

    private FeatureGate() {
    }

    public static boolean isEnabled() {
        return InstabugCore.isFeatureEnabled(IBGFeature.SURVEYS);
    }
}
