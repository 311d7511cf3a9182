package app.preferences;

/**
 * Exposes the seven preference stores as a single component.
 */
public interface SettingsComponent {
    ScoreSetStore getScoreStore();

    AccountStore getAccountStore();

    SettingsStore getSettingsStore();

    SessionStore getSessionStore();

    StringStore getStringStore();

    TimestampFlagStore getTimestampStore();

    FlagStore getFlagStore();
}
