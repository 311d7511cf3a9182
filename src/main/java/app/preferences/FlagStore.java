/*
 * Declares boolean flags: a feature flag, an adding-device marker and the Exchange migration
 * state.
 */
package app.preferences;

public interface FlagStore {
  void setFlagEnabled(boolean enabled);

  boolean isFlagEnabled();

  void setAddingDevice(boolean adding);

  boolean isMSExchangeMigrated();

  void setMSExchangeMigrated(boolean migrated);
}
