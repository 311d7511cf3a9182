/*
 * Acts as the Graph SDK's authentication provider and owns one MSAL multiple-account client,
 * created asynchronously from a raw config resource picked by install source. getAsync builds the
 * singleton and returns a future that completes once that client exists and the device's accounts
 * are loaded into sessionInfos; getInstance only returns the singleton and throws before then.
 * Each Graph request calls getAuthorizationTokenAsync, which returns the token from the last
 * silent acquisition or else starts an interactive sign-in, and that needs context to be an
 * Activity. Each successful sign-in reloads accounts so session entries include the new user.
 */
package app.mail.exchange;

import android.app.Activity;
import android.content.Context;

import com.dravinor.R;
import com.dravinor.services.mail.provider.exchange.MLExchangeAccountSessionInfo;
import com.microsoft.graph.authentication.BaseAuthenticationProvider;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import app.log.Logger2;
import app.device.DeviceUtils;

public class MsalAuthProvider extends BaseAuthenticationProvider {

    /**
     * Assigned in getAsync before MSAL's creation callback can run, which is why
     * onAuthenticated(instance) in the constructor sees it set.
     */
    private static MsalAuthProvider instance = null;

    /**
     * Used by getAuthorizationTokenAsync for interactive sign-in, so it must be an Activity for
     * that path; setContext lets callers swap in the current one.
     */
    private Context context;
    /**
     * Stays null until MSAL's onCreated runs; loadAccounts checks for this, but acquireToken and
     * acquireTokenSilently assume it is set.
     */
    private IMultipleAccountPublicClientApplication msalApp = null;
    /**
     * The same scopes are asked for in interactive and silent acquisition.
     */
    private String[] scopes = new String[] { "User.Read", "MailboxSettings.Read", "Mail.Read", "Mail.ReadWrite" };

    /**
     * Set only by acquireTokenSilently; while it is non-null, getAuthorizationTokenAsync returns
     * its access token without contacting MSAL.
     */
    private IAuthenticationResult authResult;
    /**
     * Only grows: loadAccounts adds one entry per username not yet present, and nothing removes
     * entries.
     */
    private List<MLExchangeAccountSessionInfo> sessionInfos = new ArrayList<>();

    /**
     * The client is created asynchronously; on success accounts are force-loaded before
     * onAuthenticated fires. A failure while loading accounts is reported as onError(null), which
     * getAsync turns into an IllegalStateException.
     */
    private MsalAuthProvider(final Context context, final ExchangeAuthCallback callback) {
        this.context = context;

        Logger2.debug("ML_EMAIL", "ML_MS_EXCHANGE",
                "Configuration is loaded for " + (DeviceUtils.isInstalledFromStore() ? "PlayStore" : "Debug"));

        int configFileId = DeviceUtils.isInstalledFromStore() ? R.raw.auth_config_multiple_account_playstore : R.raw.auth_config_multiple_account;
        PublicClientApplication.createMultipleAccountPublicClientApplication(context, configFileId,
            new IPublicClientApplication.IMultipleAccountApplicationCreatedListener() {
                @Override
                public void onCreated(IMultipleAccountPublicClientApplication application) {
                    msalApp = application;

                    loadAccounts(true)
                            .thenAccept(accounts -> callback.onAuthenticated(instance))
                            .exceptionally(throwable -> {
                                Logger2.error("ML_EMAIL", "ML_MS_EXCHANGE", "Error creating MSAL application: " + throwable.getLocalizedMessage());
                                callback.onError(null);
                                return null;
                            });
                }

                @Override
                public void onError(MsalException exception) {
                    Logger2.error("ML_EMAIL", "ML_MS_EXCHANGE", "Error creating MSAL application: " + exception.getLocalizedMessage());
                    callback.onError(exception);
                }
            }
        );
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Bridges MSAL's callbacks to the future. Success completes the future only after the account
     * reload, so sessionInfos already holds the signed-in account; cancelling the future makes
     * dependent stages fail with CancellationException.
     */
    private AuthenticationCallback createAuthCallback(final CompletableFuture<IAuthenticationResult> future) {
        return new AuthenticationCallback() {
            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                Logger2.debug("ML_EMAIL", "ML_MS_EXCHANGE", "Successfully authenticated");
                // Logs only whether an id_token claim exists, never its value.
                Logger2.debug("ML_EMAIL", "ML_MS_EXCHANGE", "ID Token: "
                        + (authenticationResult.getAccount().getClaims().get("id_token") != null ? "[present]" : "null"));

                loadAccounts(true)
                        .thenAccept(accounts -> future.complete(authenticationResult))
                        .exceptionally(throwable -> {
                            future.completeExceptionally(throwable);
                            return null;
                        });
            }

            @Override
            public void onError(MsalException exception) {
                future.completeExceptionally(exception);
            }

            @Override
            public void onCancel() {
                future.cancel(true);
            }
        };
    }

    /**
     * The first call returns a pending future that completes when setup finishes. Later calls
     * return an already-completed future holding the same instance without waiting on that setup,
     * so the returned provider may not have its MSAL client yet.
     */
    public static synchronized CompletableFuture<MsalAuthProvider> getAsync(Context context) {
        if (instance == null) {
            final CompletableFuture<MsalAuthProvider> future = new CompletableFuture<>();

            instance = new MsalAuthProvider(context, new ExchangeAuthCallback() {
                @Override
                public void onAuthenticated(MsalAuthProvider instance) {
                    future.complete(instance);
                }

                @Override
                public void onError(MsalException ex) {
                    future.completeExceptionally(ex != null ? ex : new IllegalStateException("Error creating MSAL application"));
                }
            });

            return future;
        }
        else {
            return CompletableFuture.completedFuture(instance);
        }
    }

    public static synchronized MsalAuthProvider getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AuthenticationHelper has not been initialized from MainActivity");
        }
        return instance;
    }

    private static String extractAccessToken(IAuthenticationResult authResult) {
        return authResult.getAccessToken();
    }

    /**
     * Interactive sign-in needs an Activity; any other context cancels the future at once without
     * showing a prompt.
     */
    public CompletableFuture<IAuthenticationResult> acquireToken(Context context) {

        CompletableFuture<IAuthenticationResult> future = new CompletableFuture<>();

        if (context instanceof Activity) {
            msalApp.acquireToken((Activity)context, scopes, createAuthCallback(future));
        }
        else {
            future.cancel(false);
        }

        return future;
    }

    /**
     * Uses the blocking silent overload, so it waits on the calling thread. The authority comes
     * from the loaded configuration, and the result is kept for later token requests.
     */
    public IAuthenticationResult acquireTokenSilently(IAccount account) throws MsalException, InterruptedException {
        String authority = msalApp.getConfiguration().getDefaultAuthority().getAuthorityURL().toString();
        authResult = msalApp.acquireTokenSilent(scopes, account, authority);
        return authResult;
    }

    /**
     * Returns the first entry with an account whose email or user name equals userName, checking
     * email first; null when none matches.
     */
    public MLExchangeAccountSessionInfo findSessionInfo(String userName) {

        if (sessionInfos == null) {
            return null;
        }

        MLExchangeAccountSessionInfo sessionInfo = null;

        for (MLExchangeAccountSessionInfo info : sessionInfos) {
            if (info.account == null) {
                continue;
            }

            if (info.userEmail.equals(userName)) {
                sessionInfo = info;
                break;
            }

            if (info.userName.equals(userName)) {
                sessionInfo = info;
                break;
            }
        }

        return sessionInfo;
    }

    @Override
    public CompletableFuture<String> getAuthorizationTokenAsync(URL requestUrl) {
        // The base class decides which URLs get a token; for the rest a null token is returned.
        if (shouldAuthenticateRequestWithUrl(requestUrl)) {
            if (authResult != null) {
                return CompletableFuture.completedFuture(authResult.getAccessToken());
            }

            return acquireToken(context)
                    .thenApply(result -> extractAccessToken(result));
        }
        else {
            return CompletableFuture.completedFuture(null);
        }
    }

    public IAuthenticationResult getAuthResult() {
        return authResult;
    }

    public List<MLExchangeAccountSessionInfo> getSessionInfos() {
        return sessionInfos;
    }

    /**
     * With forceUpdate false the current list is returned without calling MSAL. Otherwise MSAL's
     * accounts are merged in by username; it returns the live list, not a copy. Example: list
     * holds a@x and MSAL reports a@x and b@x, so only b@x is added.
     */
    public CompletableFuture<List<MLExchangeAccountSessionInfo>> loadAccounts(boolean forceUpdate) {

        CompletableFuture<List<MLExchangeAccountSessionInfo>> future = new CompletableFuture<>();

        if (msalApp == null) {
            future.completeExceptionally(new Throwable("PublicClientApplication is not initialized"));
        }
        else if (!forceUpdate && sessionInfos != null) {
            future.complete(sessionInfos);
        }
        else {
            msalApp.getAccounts(new IPublicClientApplication.LoadAccountsCallback() {
                @Override
                public void onTaskCompleted(List<IAccount> accounts) {

                    if (accounts != null) {
                        for (IAccount account : accounts) {
                            // Both userName and userEmail take the MSAL username, so
                            // findSessionInfo matches this entry by either field.
                            if (findSessionInfo(account.getUsername()) == null) {
                                final MLExchangeAccountSessionInfo sessionInfo = new MLExchangeAccountSessionInfo();
                                sessionInfo.account = account;
                                sessionInfo.userName = account.getUsername();
                                sessionInfo.userEmail = account.getUsername();
                                sessionInfos.add(sessionInfo);
                            }
                        }
                    }

                    future.complete(sessionInfos);
                }

                @Override
                public void onError(MsalException exception) {
                    future.completeExceptionally(exception);
                }
            });
        }

        return future;
    }
}
