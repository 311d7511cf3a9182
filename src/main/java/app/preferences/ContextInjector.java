/*
 * Sets the context field of a BasePreferencesImpl after it has been constructed.
 */
package app.preferences;

import android.content.Context;

public final class ContextInjector {
  public static void setContext(BasePreferencesImpl instance, Context context) {
    instance.context = context;
  }
}
