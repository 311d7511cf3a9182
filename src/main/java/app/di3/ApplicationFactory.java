package app.di3;

import android.app.Application;

import com.dravinor.refactoring.MainApplication;

import lk.a_2;
import mj.c_2;
import mj.e_2;

/**
 * Exposes MainApplication as a plain Application; unlike the other LocationModule calls,
 * provideApplication is called statically.
 */
public final class ApplicationFactory implements c_2<Application> {
    private final a_2<MainApplication> appProvider;

    public ApplicationFactory(a_2<MainApplication> appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public Application get() {
        return provideApplication(appProvider.get());
    }

    public static ApplicationFactory create(a_2<MainApplication> appProvider) {
        return new ApplicationFactory(appProvider);
    }

    public static Application provideApplication(MainApplication app) {
        return e_2.d(LocationModule.provideApplication(app));
    }
}
