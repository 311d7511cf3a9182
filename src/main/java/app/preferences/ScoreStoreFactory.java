package app.preferences;

import lk.a_2;
import mj.c_2;

/**
 * Builds AppPreferences from seven sources. The argument order account, settings, session,
 * timestamp, flag, string, score must match everywhere.
 */
public final class ScoreStoreFactory implements c_2<AppPreferences> {
  private final a_2<AccountStore> accountProvider;

  private final a_2<SettingsStore> settingsProvider;

  private final a_2<SessionStore> sessionProvider;

  private final a_2<TimestampFlagStore> timestampProvider;

  private final a_2<FlagStore> flagProvider;

  private final a_2<StringStore> stringProvider;

  private final a_2<ScoreSetStore> scoreProvider;

  public ScoreStoreFactory(
          a_2<AccountStore> accountProvider,
          a_2<SettingsStore> settingsProvider,
          a_2<SessionStore> sessionProvider,
          a_2<TimestampFlagStore> timestampProvider,
          a_2<FlagStore> flagProvider,
          a_2<StringStore> stringProvider,
          a_2<ScoreSetStore> scoreProvider) {
    this.accountProvider = accountProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.timestampProvider = timestampProvider;
    this.flagProvider = flagProvider;
    this.stringProvider = stringProvider;
    this.scoreProvider = scoreProvider;
  }

  /**
   * Static entry point. It only wraps the seven sources and does not call get() on them yet.
   */
  public static ScoreStoreFactory create(
          a_2<AccountStore> accountProvider,
          a_2<SettingsStore> settingsProvider,
          a_2<SessionStore> sessionProvider,
          a_2<TimestampFlagStore> timestampProvider,
          a_2<FlagStore> flagProvider,
          a_2<StringStore> stringProvider,
          a_2<ScoreSetStore> scoreProvider) {
    return new ScoreStoreFactory(accountProvider, settingsProvider, sessionProvider, timestampProvider, flagProvider, stringProvider, scoreProvider);
  }

  /**
   * Arguments are positional, so swapping two stores of the same shape would go unnoticed.
   */
  public static AppPreferences newInstance(
          AccountStore accountStore,
          SettingsStore settingsStore,
          SessionStore sessionStore,
          TimestampFlagStore timestampStore,
          FlagStore flagStore,
          StringStore stringStore,
          ScoreSetStore scoreStore) {
    return new AppPreferences(accountStore, settingsStore, sessionStore, timestampStore, flagStore, stringStore, scoreStore);
  }

  @Override
  public AppPreferences get() {
    return newInstance(
            accountProvider.get(),
            settingsProvider.get(),
            sessionProvider.get(),
            timestampProvider.get(),
            flagProvider.get(),
            stringProvider.get(),
            scoreProvider.get());
  }
}
