package session;

/**
 * Endpoints of the SDK backend; request paths are appended to the API base URL.
 */
public interface SdkConfigurationProvider {
    String getApiBaseUrl();
}
