/*
 * Dagger module that supplies the Room database, named SharedPreferences files and the
 * preference-store interfaces. Each store provider returns the injected implementation under its
 * interface type, so Dagger builds the implementation and this module only binds it. The database
 * and two stores are scoped @Singleton, and the rest are unscoped. Every provider that opens a
 * file needs a Context, which LocationModule supplies as the application context.
 */
package app.di3

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import app.preferences.AppPreferences as AppSharedPreferenceImpl
import app.preferences.SettingsComponent
import app.preferences.SettingsStore as BasePreference
import app.preferences.BasePreferencesImpl as BasePreferenceImpl
import app.preferences.ScoreSetStore as DriveScorePreference
import app.preferences.DriveScoreStorageImpl as DriveScoreSP
import app.preferences.FlagStore as MailServicePreference
import app.preferences.ExchangePreferencesImpl as MailServicePreferenceImpl
import app.preferences.TimestampFlagStore as PaymentPreference
import app.preferences.PaymentPreferencesImpl as PaymentPreferenceImpl
import app.preferences.AccountStore as SettingsPreference
import app.preferences.ModePrefs as SettingsPreferenceImpl
import app.preferences.SessionStore as UserPreference
import app.preferences.UserPrefs as UserPreferenceImpl
import app.preferences.StringStore as WeatherPreference
import app.preferences.WeatherPrefs as WeatherSP
import com.dravinor.refactoring.core.data.db.AppDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
object DataModule {
    @Provides
    @Singleton
    fun provideAppDatabase(context: Context): AppDatabase {
        // Built from applicationContext so the singleton database never holds an Activity. The
        // file is named "MultipleAccounts", and renaming it would open a new, empty database.
        return Room.databaseBuilder(
            context.applicationContext,
            AppDatabase::class.java,
            "MultipleAccounts"
        ).build()
    }

    @Provides
    @Singleton
    fun provideAppPreference(appSharedPreferenceImpl: AppSharedPreferenceImpl): SettingsComponent {
        return appSharedPreferenceImpl
    }

    @Provides
    @Singleton
    fun provideBasePreference(basePreferenceImpl: BasePreferenceImpl): BasePreference {
        return basePreferenceImpl
    }

    @Provides
    fun provideDriveScorePreference(driveScoreSP: DriveScoreSP): DriveScorePreference {
        return driveScoreSP
    }

    @Provides
    fun provideMyPreferences(application: Context): SharedPreferences {
        return application.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
    }

    @Provides
    @Named("active_pref")
    fun provideActivePreferences(application: Context): SharedPreferences {
        return application.getSharedPreferences("active_pref", Context.MODE_PRIVATE)
    }
    @Provides
    @Named("global_pref")
    fun provideGlobalPreferences(application: Context): SharedPreferences {
        return application.getSharedPreferences("global_pref", Context.MODE_PRIVATE)
    }

    @Provides
    fun provideMailServicePreference(mailServicePreferenceImpl: MailServicePreferenceImpl): MailServicePreference {
        return mailServicePreferenceImpl
    }

    @Provides
    fun providePaymentPreference(paymentPreferenceImpl: PaymentPreferenceImpl): PaymentPreference {
        return paymentPreferenceImpl
    }

    @Provides
    fun provideSettingsPreference(settingsPreferenceImpl: SettingsPreferenceImpl): SettingsPreference {
        return settingsPreferenceImpl
    }

    @Provides
    @Named("Ping preferences")
    fun providePingPreferences(application: Context): SharedPreferences {
        return application.getSharedPreferences("Ping preferences", Context.MODE_PRIVATE)
    }

    @Provides
    fun provideUserPreference(userPreferenceImpl: UserPreferenceImpl): UserPreference {
        return userPreferenceImpl
    }

    @Provides
    fun provideWeatherPreference(weatherSP: WeatherSP): WeatherPreference {
        return weatherSP
    }
}
