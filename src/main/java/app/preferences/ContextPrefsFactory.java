/*
 * Dagger factory that builds a BasePreferencesImpl from three SharedPreferences providers and then
 * gives it a Context. get() builds the instance through newInstance, which takes only the three
 * preferences. It then passes the result to ContextInjector, so the context is filled in as a
 * second step after construction.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContextPrefsFactory implements Factory<BasePreferencesImpl> {
  private final Provider<SharedPreferences> primaryPrefs;

  private final Provider<SharedPreferences> secondaryPrefs;

  private final Provider<SharedPreferences> tertiaryPrefs;

  private final Provider<Context> contextProvider;

  public ContextPrefsFactory(Provider<SharedPreferences> primaryPrefs,
                             Provider<SharedPreferences> secondaryPrefs,
                             Provider<SharedPreferences> tertiaryPrefs,
                             Provider<Context> contextProvider) {
    this.primaryPrefs = primaryPrefs;
    this.secondaryPrefs = secondaryPrefs;
    this.tertiaryPrefs = tertiaryPrefs;
    this.contextProvider = contextProvider;
  }

  /**
   * Only wraps the four providers; nothing is resolved until get() is called.
   */
  public static ContextPrefsFactory create(Provider<SharedPreferences> primaryPrefs,
                                           Provider<SharedPreferences> secondaryPrefs,
                                           Provider<SharedPreferences> tertiaryPrefs,
                                           Provider<Context> contextProvider) {
    return new ContextPrefsFactory(primaryPrefs, secondaryPrefs, tertiaryPrefs, contextProvider);
  }

  /**
   * Takes no Context, so an instance made here directly has no context set by this factory; only
   * get() adds one.
   */
  public static BasePreferencesImpl newInstance(SharedPreferences primaryPrefs,
                                                SharedPreferences secondaryPrefs,
                                                SharedPreferences tertiaryPrefs) {
    return new BasePreferencesImpl(primaryPrefs, secondaryPrefs, tertiaryPrefs);
  }

  @Override
  public BasePreferencesImpl get() {
    // Every call builds a new instance, with the providers read in primary, secondary, tertiary
    // order to match the constructor's parameter order.
    BasePreferencesImpl instance = newInstance(primaryPrefs.get(), secondaryPrefs.get(), tertiaryPrefs.get());
    // Runs after the constructor has returned, so the context is not set by this path while
    // BasePreferencesImpl is being constructed.
    ContextInjector.setContext(instance, contextProvider.get());
    return instance;
  }
}
