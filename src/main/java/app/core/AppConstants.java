/*
 * Holds process-wide settings as mutable statics that other code reads directly: feature flags,
 * backend host and API URLs, and key strings. applyEnvironment is the only routine here that
 * rewrites them. It resets the flags, swaps the plain-HTTP URLs for HTTPS ones when
 * BaseConst.isEnabled is set, and picks the dev or production host and key. It lets the
 * app.backend system property replace the host, then hands off to BaseConst.applyEnvironment.
 * Fields built from other statics get their values at class load, so reads before applyEnvironment
 * see the initial http URLs.
 */
package app.core;

import android.content.Context;

import com.dravinor.app.BaseConst;

import app.device.DeviceUtils;
import app.log.Logger2;

public class AppConstants extends BaseConst {

    public static boolean syncPending = false;
    public static boolean uploadPending = false;
    public static boolean retryEnabled = false;
    public static boolean analyticsEnabled = false;
    public static boolean crashReportingEnabled = false;
    public static boolean legacyMode = false;
    public static boolean offlineMode = false;
    public static boolean enableIMAP = false;
    public static String activeHost;
    public static String activeApiUrl;
    public static String activeKey;
    public static String lastError = "";
    public static String logLevelLabel = "OFF";

    public static String urlPrefix = "";

    /** System property that points every backend host at this machine (e.g. the stand-in in stubs/backend). */
    public static final String BACKEND_SETTING = "app.backend";

    /** The backend origin set through BACKEND_SETTING (no trailing "/"), or null to keep the given hosts. */
    public static String backendOverride() {
        String url = System.getProperty(BACKEND_SETTING);
        // Trailing slashes are stripped so that appending "/admin/..." later gives exactly one
        // slash, e.g. an origin ending in "//" loses both; an unset or empty property yields null.
        return url == null || url.isEmpty() ? null : url.replaceAll("/+$", "");
    }

    /**
     * Static initializers run in textual order, so urlPrefix is already set here; changing
     * urlPrefix later does not rebuild these URLs.
     */
    public static String prodUrl = urlPrefix + "http://application.service.example";
    public static String devUrl = urlPrefix + "http://devapi.service.example";

    public static String prodSecureUrl = urlPrefix + "https://application.service.example";
    public static String devSecureUrl = urlPrefix + "https://devapi.service.example";

    /**
     * Each API URL is its host plus the query-string entry point; applyEnvironment rebuilds them
     * the same way whenever the hosts change.
     */
    public static String prodApiUrl = prodUrl + "/admin/main/frmAPI.php?";
    public static String devApiUrl = devUrl + "/admin/main/frmAPI.php?";

    public static final String signingKey = DeviceUtils.decodeBase64("");
    public static final String encryptionKey = DeviceUtils.decodeBase64("");
    public static String tokenKey = DeviceUtils.decodeBase64("");
    public static String sessionKey = DeviceUtils.decodeBase64("");
    public static String deviceKey = DeviceUtils.decodeBase64("");
    public static String tokenSeed = DeviceUtils.decodeBase64("");
    public static String primaryKey = "";
    public static String secondaryKey = "";
    public static String pushKey = DeviceUtils.decodeBase64("");
    public static String pushSecret = DeviceUtils.decodeBase64("");

    private static String cachedToken = "";
    private static String cachedSecret = "";
    public static String defaultLabel = "";
    public static String fallbackKey = DeviceUtils.decodeBase64("");

    /**
     * Must run before code reads activeHost, activeApiUrl or activeKey, which have no initial
     * value. Calling it again re-derives everything from the current statics.
     */
    public static void applyEnvironment(Context context) {
        Logger2.debug("ML_APP", "Init constant");
        isProduction = false;
        if (legacyMode == false) {
            syncPending = false;
        }

        syncPending = false;

        uploadPending = false;
        retryEnabled = false;
        analyticsEnabled = false;
        crashReportingEnabled = false;
        // When the base flag is on, both hosts switch to their HTTPS forms and the API URLs are
        // rebuilt from them, so every later step uses https.
        if (BaseConst.isEnabled == true) {
            prodUrl = prodSecureUrl;
            prodApiUrl = prodUrl + "/admin/main/frmAPI.php?";
            devUrl = devSecureUrl;
            devApiUrl = devUrl + "/admin/main/frmAPI.php?";
        }
        if (isProduction) {
            activeHost = prodUrl;
            activeApiUrl = prodApiUrl;
            productionServerUrl = DeviceUtils.decodeBase64("");
            productionLogLevel = LogLevel.LOG_LEVEL_VERBOSE;
        } else {
            activeHost = devUrl;
            activeApiUrl = devApiUrl;
            debugServerUrl = DeviceUtils.decodeBase64("");
            debugLogLevel = LogLevel.LOG_LEVEL_DEBUG;
        }
        // The override beats both environments: with app.backend set, activeApiUrl becomes that
        // origin plus "/admin/main/frmAPI.php?", whichever branch ran above.
        if (backendOverride() != null) {
            activeHost = backendOverride();
            activeApiUrl = activeHost + "/admin/main/frmAPI.php?";
        }
        // The key follows the same isProduction flag as the host and is not affected by a backend
        // override.
        if (isProduction) {
            activeKey = secondaryKey;
        } else {
            activeKey = primaryKey;
        }
        // The base class setup runs last, after the hosts, server URLs and log levels above are
        // assigned.
        BaseConst.applyEnvironment(context);
    }

}
