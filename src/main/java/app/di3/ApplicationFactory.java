/*
 * Dagger factory that exposes the DraviNorApp instance as an Application through
 * LocationModule.provideApplication. Preconditions throws if the module returns null.
 */
package app.di3;

import android.app.Application;

import com.dravinor.refactoring.DraviNorApp;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes DraviNorApp as a plain Application.
 */
public final class ApplicationFactory implements Factory<Application> {
    private final Provider<DraviNorApp> appProvider;

    public ApplicationFactory(Provider<DraviNorApp> appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public Application get() {
        // The app is fetched from the provider on each call; this class keeps no instance.
        return provideApplication(appProvider.get());
    }

    public static ApplicationFactory create(Provider<DraviNorApp> appProvider) {
        return new ApplicationFactory(appProvider);
    }

    public static Application provideApplication(DraviNorApp app) {
        return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideApplication(app));
    }
}
