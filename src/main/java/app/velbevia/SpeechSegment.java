package app.velbevia;

/**
 * The primary call detector that CallStateDetector runs beside one secondary (telephony or audio)
 * detector.
 */
public interface SpeechSegment extends CallDetector {
}
