/*
 * Hands a finished request back through one hook per outcome: success, failure or cancel.
 */
package app.network;

public interface ApiCallback<T> {

    public void onSuccess(T request);

    public void onFailure(T request);

    public void onCancel(T request);
}
