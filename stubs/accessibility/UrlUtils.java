// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: makes a link openable: a
// missing scheme becomes http, a blank link gives null.
package accessibility;

public final class UrlUtils {

    private UrlUtils() {
    }

    public static String getValidUrl(String link) {
        if (link == null || link.trim().isEmpty()) {
            return null;
        }
        String trimmed = link.trim();
        if (!trimmed.contains("://")) {
            return "http://" + trimmed;
        }
        return trimmed;
    }
}
