package session;

/**
 * A stored analytics session that the sync handler sends and tracks.
 */
public interface AnalyticsSession {
}
