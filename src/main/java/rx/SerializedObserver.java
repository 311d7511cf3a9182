/*
 * Wraps a downstream Observer so that onNext, onComplete and onError reach it one at a time, even
 * when they are called from several threads. The first caller to find emitting false becomes the
 * emitter and delivers directly. Callers that arrive meanwhile queue their signals as
 * NotificationLite objects, and the emitter drains them after its own call. The done flag blocks
 * further signals once a terminal event is accepted, and errors that arrive after that go to
 * RxJavaPlugins.
 */
package rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Observer;

/**
 * Serializes the calls to the downstream observer's onNext, onError and onComplete.
 *
 * @param <T> the item value type
 */
public final class SerializedObserver<T> implements Observer<T>, Disposable {
    final Observer<? super T> downstream;
    final boolean delayError;

    /**
     * Set by onSubscribe; dispose, isDisposed and the null-item path assume it is non-null.
     */
    Disposable upstream;

    /**
     * Guarded by this, together with queue; true while one thread owns delivery to downstream.
     */
    boolean emitting;
    AppendOnlyLinkedArrayList<Object> queue;
    /**
     * Volatile so the fast-path checks outside the lock see termination; each check is repeated
     * inside the lock.
     */
    volatile boolean done;

    public SerializedObserver(Observer<? super T> downstream) {
        this(downstream, false);
    }

    public SerializedObserver(Observer<? super T> downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Disposable s) {
        // validate refuses a second subscription. Downstream receives this wrapper, so its dispose
        // reaches upstream.
        if (DisposableHelper.validate(upstream, s)) {
            upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        // A null item breaks the protocol, so upstream is cancelled and the item is turned into an
        // onError.
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }

            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }

            emitting = true;
        }
        // Called outside the lock, so downstream code never runs while this monitor is held.
        downstream.onNext(t);

        // Delivers whatever other threads queued during the downstream.onNext call above.
        drainQueue();
    }

    void drainQueue() {
        AppendOnlyLinkedArrayList<Object> q;
        for (;;) {
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // accept replays the batch and returns true on a terminal notification; emitting then
            // stays true, so nothing more is delivered.
            if (q.accept(downstream)) {
                break;
            }
        }
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            // While another thread is emitting, completion is queued behind pending items and done
            // is left false; the emitter delivers it in order when it drains the queue.
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }

            done = true;
            emitting = true;
        }
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // Errors after termination go to the global RxJavaPlugins handler, not to downstream.
            RxJavaPlugins.onError(t);
            return;
        }

        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                reportError = false;
                if (emitting) {
                    // Unlike a queued completion, done is set at once here, so later signals are
                    // dropped.
                    done = true;
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<Object>(4);
                        queue = q;
                    }
                    Object err = NotificationLite.error(t);
                    // With delayError the error waits behind queued items. Otherwise setFirst puts
                    // it in the first slot, so draining stops there and the queued items are never
                    // delivered.
                    if (delayError) {
                        q.add(err);
                    } else {
                        q.setFirst(err);
                    }
                    return;
                }

                done = true;
                emitting = true;
            }
        }

        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }
        downstream.onError(t);
    }

}
