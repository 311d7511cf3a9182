/* Stand-in for Login with Amazon (LWA SDK, not served): the SDK's RequestContext, named AmazonAuthManager in this app. Holds the screen and the
 * listener that receives authorize outcomes. */
package amazon;

import android.content.Context;

import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;

public class AmazonAuthManager {
    private final Context context;
    private AuthorizeListener listener;

    private AmazonAuthManager(Context context) {
        this.context = context;
    }

    public static AmazonAuthManager create(Context context) {
        return new AmazonAuthManager(context);
    }

    public void registerListener(AuthorizeListener listener) {
        this.listener = listener;
    }

    public AuthorizeListener getListener() {
        return listener;
    }

    public Context getContext() {
        return context;
    }

    /** The SDK finishes a browser sign-in here; without the SDK there is none to finish. */
    public void onResume() {
    }
}
