package injection;

import android.app.Application;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Application base that builds the app's injector in onCreate and injects itself with it, then
 * serves the dispatching injector to the activities and fragments that ask for one
 * (AndroidInjection looks it up through HasAndroidInjector).
 */
public abstract class InjectedApplication extends Application implements HasAndroidInjector {

    @Inject
    volatile DispatchingAndroidInjector<Object> androidInjector;

    private volatile boolean injected = false;

    /**
     * The component that injects this application.
     */
    protected abstract AndroidInjector<? extends InjectedApplication> applicationInjector();

    @Override
    public void onCreate() {
        super.onCreate();
        injectIfNecessary();
    }

    /**
     * Injects the application once; later calls do nothing.
     */
    @SuppressWarnings("unchecked")
    private void injectIfNecessary() {
        if (!injected) {
            synchronized (this) {
                if (!injected) {
                    AndroidInjector<InjectedApplication> injector =
                            (AndroidInjector<InjectedApplication>) applicationInjector();
                    injector.inject(this);
                    injected = true;
                }
            }
        }
    }

    /**
     * Injector used for activities; subclasses may serve their own.
     */
    public AndroidInjector<Object> activityInjector() {
        return androidInjector;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        injectIfNecessary();
        AndroidInjector<Object> injector = activityInjector();
        return injector != null ? injector : androidInjector;
    }

    /**
     * Set by the component's members injector.
     */
    public void setAndroidInjector(DispatchingAndroidInjector<Object> androidInjector) {
        this.androidInjector = androidInjector;
    }
}
