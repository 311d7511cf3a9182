package event.sources;

/**
 * Extra facts an event source can attach to the event it yields. No source fills any yet: every
 * source pairs its event with null.
 */
public final class SourceMetadata {
}
