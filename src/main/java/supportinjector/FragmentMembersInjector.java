package supportinjector;

import dagger.android.DispatchingAndroidInjector;

import ui.BaseFragment;

/**
 * Members injector for the dispatching injector of an injected fragment (ui.BaseFragment).
 */
public final class FragmentMembersInjector {

    private FragmentMembersInjector() {
    }

    public static void injectAndroidInjector(BaseFragment instance,
                                             DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
