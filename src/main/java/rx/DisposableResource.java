/*
 * Set-once upstream handling for a CompletableObserver, matching DisposableObserver: the first
 * Disposable given to onSubscribe is stored and triggers onStart, and dispose cancels it.
 */
package rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.CompletableObserver;

/**
 * 可释放的观察者，上游只能设置一次。
 */
public abstract class DisposableResource implements CompletableObserver, Disposable {
    final AtomicReference<Disposable> disposable;

    public DisposableResource() {
        this.disposable = new AtomicReference<>();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        if (EndConsumerHelper.setOnce(this.disposable, d, getClass())) {
            onStart();
        }
    }

    /**
     * Hook for subclasses that does nothing by default. It runs once, after the upstream has been
     * stored.
     */
    protected void onStart() {

    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(disposable);
    }

    @Override
    public final boolean isDisposed() {
        Disposable d = disposable.get();
        // True only after dispose(), which swaps in the DISPOSED marker; a completed upstream
        // alone does not count.
        return d == DisposableHelper.DISPOSED;
    }
}
