// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: a string in a given locale
// (served LocaleUtils).
package accessibility;

import android.content.Context;

import com.instabug.library.util.LocaleUtils;

import java.util.Locale;

public final class LocalizationUtils {

    private LocalizationUtils() {
    }

    public static String getLocalizedString(Locale locale, int resId, Context context) {
        return LocaleUtils.getLocaleStringResource(locale, resId, context);
    }
}
