package network;

/** Callback types of the survey SDK's network calls. */
public final class NetworkManager {

    private NetworkManager() {
    }

    /** Outcome of one request: the parsed answer, or the error. */
    public interface RequestCallback<T, E> {
        void onSuccess(T result);

        void onFailure(E error);
    }
}
