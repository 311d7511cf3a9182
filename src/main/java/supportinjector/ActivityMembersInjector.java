package supportinjector;

import dagger.android.DispatchingAndroidInjector;

import injection.InjectableActivity;

/**
 * Members injector for InjectableActivity's dispatching injector.
 */
public final class ActivityMembersInjector {

    private ActivityMembersInjector() {
    }

    public static void injectAndroidInjector(InjectableActivity instance,
                                             DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
