package ui;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Fragment that has itself injected when it is attached: the injector comes from the nearest
 * parent fragment, else the host activity, else the application that serves one
 * (HasAndroidInjector). It serves its own dispatching injector to child fragments.
 */
public abstract class BaseFragment extends Fragment implements HasAndroidInjector {

    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public void onAttach(Context context) {
        injectSelf();
        super.onAttach(context);
    }

    private void injectSelf() {
        for (Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof HasAndroidInjector) {
                ((HasAndroidInjector) parent).androidInjector().inject(this);
                return;
            }
        }
        Activity activity = getActivity();
        if (activity instanceof HasAndroidInjector) {
            ((HasAndroidInjector) activity).androidInjector().inject(this);
            return;
        }
        if (activity != null && activity.getApplication() instanceof HasAndroidInjector) {
            ((HasAndroidInjector) activity.getApplication()).androidInjector().inject(this);
            return;
        }
        throw new IllegalArgumentException("No injector was found for " + getClass().getCanonicalName());
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
