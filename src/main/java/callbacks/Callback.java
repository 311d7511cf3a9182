package callbacks;

/** Outcome of an asynchronous storage operation: a result, or the error that stopped it. */
public interface Callback<T, E> {
    void onSuccess(T result);

    void onFailure(E error);
}
