/*
 * Callback with one hook for success and one for failure that carries a message.
 */
package app.core;

public abstract class EventCallback {

    public abstract void onComplete();

    public abstract void onFailure(String message);

}
