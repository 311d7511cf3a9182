package app.mail.exchange;

import com.microsoft.identity.client.exception.MsalException;

/**
 * Receives the single outcome of creating the MSAL multiple-account application. onError gets null
 * when the application was created but loading its accounts failed.
 */
public interface ExchangeAuthCallback {

    /**
     * Called when the initial public client application instance is created.
     * This allows the consumer to handle any initialization requirements.
     *
     * @param instance the created public client application
     */
    void onAuthenticated(MsalAuthProvider instance);

    /**
     * Called if there's an exception while creating the public client application instance.
     *
     * @param ex the exception that occurred while creating the public client application instance,
     *           or null if loading the accounts failed
     */
    void onError(MsalException ex);
}
