package app.di3;

import app.preferences.PaymentPreferencesImpl;
import app.preferences.TimestampFlagStore;

import lk.a_2;
import mj.c_2;
import mj.e_2;

/**
 * PaymentPreferencesImpl becomes a TimestampFlagStore through providePaymentPreference; the
 * preferences provider is read again on each get().
 */
public final class RepositoryFactory2 implements c_2<TimestampFlagStore> {
    private final a_2<PaymentPreferencesImpl> preferencesProvider;

    public RepositoryFactory2(a_2<PaymentPreferencesImpl> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public TimestampFlagStore get() {
        return provideRepository2(preferencesProvider.get());
    }

    public static RepositoryFactory2 create(
        a_2<PaymentPreferencesImpl> preferencesProvider) {
        return new RepositoryFactory2(preferencesProvider);
    }

    public static TimestampFlagStore provideRepository2(PaymentPreferencesImpl preferences) {
        return e_2.d(DataModule.INSTANCE.providePaymentPreference(preferences));
    }
}
