/*
 * Declares getter and setter pairs for the access, refresh and ID token strings.
 */
package app.preferences;

public interface StringStore {
    void setAccessToken(String token);

    String getAccessToken();

    void setRefreshToken(String token);

    String getRefreshToken();

    void setIdToken(String token);

    String getIdToken();
}
