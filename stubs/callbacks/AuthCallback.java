/* Stand-in for Login with Amazon (LWA SDK, not served): the SDK's Listener<T, U> as this app names it. */
package callbacks;

public abstract class AuthCallback<T, U> {
    public abstract void onSuccess(T result);

    public abstract void onError(U error);
}
