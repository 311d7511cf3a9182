/*
 * Declares an empty final class: no fields, methods or declared constructor.
 */
package youtube.player;

public final class YouTubePlayerStateMap {
}
