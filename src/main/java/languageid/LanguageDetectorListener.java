package languageid;

/** Result of a language identification: the language tag with its confidence, or the failure. */
public abstract class LanguageDetectorListener {

    public abstract void onLanguageDetected(String language, float confidence);

    public abstract void onIdentificationFailed(Exception lastException);

    /** A failed identification. */
    public void onError(Exception exception) {
        onIdentificationFailed(exception);
    }
}
