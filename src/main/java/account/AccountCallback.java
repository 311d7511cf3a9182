package account;

import notify.prefs.MessageCallback;

/**
 * Represents Account Callback
 */
public interface AccountCallback {
    /**
     * Called with an account identifier and the message callback tied to it.
     */
    void onResult(String accountIdentifier, MessageCallback messageCallback);
}
