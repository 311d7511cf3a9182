package app.di3;

import android.content.Context;

import com.dravinor.refactoring.core.data.db.AppDatabase;

import lk.a_2;
import mj.c_2;
import mj.e_2;

/**
 * Caches nothing; each get() calls DataModule.provideAppDatabase, so keeping a single database
 * instance is up to DataModule or to how this factory is scoped.
 */
public final class AppDatabaseFactory implements c_2<AppDatabase> {
    private final a_2<Context> applicationContextProvider;

    public AppDatabaseFactory(a_2<Context> applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public AppDatabase get() {
        return provideAppDatabase(applicationContextProvider.get());
    }

    public static AppDatabaseFactory create(a_2<Context> applicationContextProvider) {
        return new AppDatabaseFactory(applicationContextProvider);
    }

    public static AppDatabase provideAppDatabase(Context applicationContext) {
        return e_2.d(DataModule.INSTANCE.provideAppDatabase(applicationContext));
    }
}
