package app.di3;

import android.app.Application;
import android.content.Context;

import lk.a_2;
import mj.c_2;
import mj.e_2;

/**
 * Caches nothing: every get() asks appProvider for the Application and hands it to
 * LocationModule.provideContext.
 */
public final class ContextFactory implements c_2<Context> {
    private final a_2<Application> appProvider;

    public ContextFactory(a_2<Application> appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public Context get() {
        return provideContext(appProvider.get());
    }

    public static ContextFactory create(a_2<Application> appProvider) {
        return new ContextFactory(appProvider);
    }

    public static Context provideContext(Application app) {
        return e_2.d(LocationModule.INSTANCE.provideContext(app));
    }
}
