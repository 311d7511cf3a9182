package appinjector;

import dagger.android.DispatchingAndroidInjector;

import injection.InjectedApplication;

/**
 * Members injector for InjectedApplication's dispatching injector.
 */
public final class ApplicationMembersInjector {

    private ApplicationMembersInjector() {
    }

    public static void injectAndroidInjector(InjectedApplication instance,
                                             DispatchingAndroidInjector<Object> androidInjector) {
        instance.setAndroidInjector(androidInjector);
    }
}
