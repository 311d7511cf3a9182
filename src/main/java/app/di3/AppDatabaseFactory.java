/*
 * Dagger factory for AppDatabase. get takes the application Context from its provider and passes
 * it to DataModule.provideAppDatabase. Preconditions throws if that method returns null.
 */
package app.di3;

import android.content.Context;

import com.dravinor.refactoring.core.data.db.AppDatabase;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDatabaseFactory implements Factory<AppDatabase> {
    private final Provider<Context> applicationContextProvider;

    public AppDatabaseFactory(Provider<Context> applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public AppDatabase get() {
        return provideAppDatabase(applicationContextProvider.get());
    }

    /**
     * create only wraps the provider; no Context is resolved until get runs.
     */
    public static AppDatabaseFactory create(Provider<Context> applicationContextProvider) {
        return new AppDatabaseFactory(applicationContextProvider);
    }

    public static AppDatabase provideAppDatabase(Context applicationContext) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideAppDatabase(applicationContext));
    }
}
