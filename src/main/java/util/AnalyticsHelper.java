package util;

/**
 * Details of one UI step handed to a UiTraceCallback: the screen it happened on and the view
 * touched.
 */
public class AnalyticsHelper {

    private final String screenName;
    private final String viewName;

    public AnalyticsHelper(String screenName, String viewName) {
        this.screenName = screenName;
        this.viewName = viewName;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getViewName() {
        return viewName;
    }
}
