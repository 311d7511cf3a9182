/*
 * Declares account state: premium and trial status, sign-in, link and active checks, the account
 * name, and a settable token.
 */
package app.preferences;

public interface AccountStore {
    void setPremium(boolean premium);

    void setAccountToken(String token);

    boolean isAccountLinked();

    boolean isSignedIn();

    boolean isPremium();

    boolean isTrialActive();

    String getAccountName();

    boolean getIsPremium();

    void setIsPremium(boolean value);

    boolean isAccountActive();
}
