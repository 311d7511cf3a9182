package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import lk.a_2;
import mj.c_2;

/**
 * Builds BasePreferencesImpl from three SharedPreferences and a Context.
 */
public final class ContextPrefsFactory implements c_2<BasePreferencesImpl> {
  private final a_2<SharedPreferences> primaryPrefs;

  private final a_2<SharedPreferences> secondaryPrefs;

  private final a_2<SharedPreferences> tertiaryPrefs;

  private final a_2<Context> contextProvider;

  public ContextPrefsFactory(a_2<SharedPreferences> primaryPrefs,
                             a_2<SharedPreferences> secondaryPrefs,
                             a_2<SharedPreferences> tertiaryPrefs,
                             a_2<Context> contextProvider) {
    this.primaryPrefs = primaryPrefs;
    this.secondaryPrefs = secondaryPrefs;
    this.tertiaryPrefs = tertiaryPrefs;
    this.contextProvider = contextProvider;
  }

  public static ContextPrefsFactory create(a_2<SharedPreferences> primaryPrefs,
                                           a_2<SharedPreferences> secondaryPrefs,
                                           a_2<SharedPreferences> tertiaryPrefs,
                                           a_2<Context> contextProvider) {
    return new ContextPrefsFactory(primaryPrefs, secondaryPrefs, tertiaryPrefs, contextProvider);
  }

  /**
   * Leaves the context unset. Only get() assigns it, so an instance made here has no context until
   * setContext is called.
   */
  public static BasePreferencesImpl newInstance(SharedPreferences primaryPrefs,
                                                SharedPreferences secondaryPrefs,
                                                SharedPreferences tertiaryPrefs) {
    return new BasePreferencesImpl(primaryPrefs, secondaryPrefs, tertiaryPrefs);
  }

  @Override
  public BasePreferencesImpl get() {
    BasePreferencesImpl instance = newInstance(primaryPrefs.get(), secondaryPrefs.get(), tertiaryPrefs.get());
    ContextInjector.setContext(instance, contextProvider.get());
    return instance;
  }
}
