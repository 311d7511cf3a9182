package mvp;

import java.lang.ref.WeakReference;

/**
 * Holds its view weakly, so a presenter never keeps a closed screen alive; subclasses check
 * viewReference.get() for null before each view call.
 */
public abstract class BasePresenter<V extends BaseView> {

    protected WeakReference<V> viewReference;

    public BasePresenter(V view) {
        this.viewReference = new WeakReference<>(view);
    }

    public void onDestroy() {
        if (viewReference != null) {
            viewReference.clear();
        }
    }
}
