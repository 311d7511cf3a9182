/*
 * Observer that keeps its upstream Disposable in an atomic reference that may be set only once,
 * and exposes dispose and isDisposed over that reference so subscribers can cancel.
 */
package rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;

public abstract class DisposableObserver<T> implements Observer<T>, Disposable {

    final AtomicReference<Disposable> disposable;

    public DisposableObserver() {
        disposable = new AtomicReference<>();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // setOnce rejects a second upstream by disposing it, so onStart runs at most once.
        if (EndConsumerHelper.setOnce(this.disposable, d, getClass())) {
            onStart();
        }
    }

    protected void onStart() {

    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(disposable);
    }

    @Override
    public final boolean isDisposed() {
        // dispose() stores the DISPOSED marker, so this works even if dispose came before
        // onSubscribe.
        return disposable.get() == DisposableHelper.DISPOSED;
    }
}
