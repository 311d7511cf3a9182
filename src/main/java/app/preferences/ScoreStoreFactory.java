/*
 * Dagger factory that assembles AppPreferences from seven store interfaces rather than from raw
 * SharedPreferences. Each provider is resolved on get() and passed to newInstance in a fixed
 * order: account, settings, session, timestamp, flag, string, score. All seven parameter types are
 * different interfaces, so putting two stores in the wrong places fails to compile instead of
 * mixing them up at run time.
 */
package app.preferences;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ScoreStoreFactory implements Factory<AppPreferences> {
  private final Provider<AccountStore> accountProvider;

  private final Provider<SettingsStore> settingsProvider;

  private final Provider<SessionStore> sessionProvider;

  private final Provider<TimestampFlagStore> timestampProvider;

  private final Provider<FlagStore> flagProvider;

  private final Provider<StringStore> stringProvider;

  private final Provider<ScoreSetStore> scoreProvider;

  public ScoreStoreFactory(
          Provider<AccountStore> accountProvider,
          Provider<SettingsStore> settingsProvider,
          Provider<SessionStore> sessionProvider,
          Provider<TimestampFlagStore> timestampProvider,
          Provider<FlagStore> flagProvider,
          Provider<StringStore> stringProvider,
          Provider<ScoreSetStore> scoreProvider) {
    this.accountProvider = accountProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.timestampProvider = timestampProvider;
    this.flagProvider = flagProvider;
    this.stringProvider = stringProvider;
    this.scoreProvider = scoreProvider;
  }

  /**
   * Only wraps the providers; no store is created until get().
   */
  public static ScoreStoreFactory create(
          Provider<AccountStore> accountProvider,
          Provider<SettingsStore> settingsProvider,
          Provider<SessionStore> sessionProvider,
          Provider<TimestampFlagStore> timestampProvider,
          Provider<FlagStore> flagProvider,
          Provider<StringStore> stringProvider,
          Provider<ScoreSetStore> scoreProvider) {
    return new ScoreStoreFactory(accountProvider, settingsProvider, sessionProvider, timestampProvider, flagProvider, stringProvider, scoreProvider);
  }

  /**
   * Lets callers with ready-made stores build AppPreferences without providers, using the same
   * argument order as get().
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
    // Each of the seven providers is resolved once per call, so every AppPreferences gets the
    // instances those providers hand out then; no caching happens here.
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
