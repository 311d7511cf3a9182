/*
 * Dagger factory for Context. get takes the Application from its provider and passes it to
 * LocationModule.provideContext, and Preconditions rejects a null result.
 */
package app.di3;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final Provider<Application> appProvider;

    public ContextFactory(Provider<Application> appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public Context get() {
        return provideContext(appProvider.get());
    }

    public static ContextFactory create(Provider<Application> appProvider) {
        return new ContextFactory(appProvider);
    }

    /**
     * The static form lets callers that already hold an Application skip the provider.
     */
    public static Context provideContext(Application app) {
        return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideContext(app));
    }
}
