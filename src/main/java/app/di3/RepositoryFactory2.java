/*
 * Dagger factory for TimestampFlagStore. get obtains a PaymentPreferencesImpl from
 * preferencesProvider and hands it to DataModule.providePaymentPreference, and Preconditions
 * throws if that returns null.
 */
package app.di3;

import app.preferences.PaymentPreferencesImpl;
import app.preferences.TimestampFlagStore;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory2 implements Factory<TimestampFlagStore> {
    private final Provider<PaymentPreferencesImpl> preferencesProvider;

    public RepositoryFactory2(Provider<PaymentPreferencesImpl> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public TimestampFlagStore get() {
        // No result is kept between calls; every get goes back to the provider and the module.
        return provideRepository2(preferencesProvider.get());
    }

    public static RepositoryFactory2 create(
        Provider<PaymentPreferencesImpl> preferencesProvider) {
        return new RepositoryFactory2(preferencesProvider);
    }

    public static TimestampFlagStore provideRepository2(PaymentPreferencesImpl preferences) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.providePaymentPreference(preferences));
    }
}
