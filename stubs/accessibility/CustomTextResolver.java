// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: a text the app may have
// replaced with a custom placeholder (served PlaceHolderUtils).
package accessibility;

import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.util.PlaceHolderUtils;

public final class CustomTextResolver {

    private CustomTextResolver() {
    }

    public static String resolve(InstabugCustomTextPlaceHolder.Key key, String fallback) {
        return PlaceHolderUtils.getPlaceHolder(key, fallback);
    }
}
