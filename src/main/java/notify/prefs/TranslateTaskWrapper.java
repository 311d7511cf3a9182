/*
 * Value holder for a text plus the delay, queue mode, parameter map and locale given at
 * construction; language and confidence start null and are filled in later through setters, and
 * the locale can be replaced.
 */
package notify.prefs;

import java.util.HashMap;
import java.util.Locale;

public class TranslateTaskWrapper {
    private String text;
    private int delay;
    private int queueMode;
    /**
     * The caller's map is stored as given, so later changes to it show through getParams.
     */
    private HashMap<String, String> params;
    private Locale locale;
    private String language;
    /**
     * Boxed so that null can mean no confidence set yet.
     */
    private Float confidence;

    public TranslateTaskWrapper(String t, int dly, int qMode, HashMap<String, String> par, Locale loc) {
        text = t;
        delay = dly;
        queueMode = qMode;
        params = par;
        locale = loc;
    }

    public Float getConfidence() {
        return this.confidence;
    }

    public int getDelay() {
        return this.delay;
    }

    public String getLanguage() {
        return this.language;
    }

    public Locale getLocale() {
        return this.locale;
    }

    public HashMap<String, String> getParams() {
        return this.params;
    }

    public int getQueueMode() {
        return this.queueMode;
    }

    public String getText() {
        return this.text;
    }

    public void setConfidence(Float conf) {
        this.confidence = conf;
    }

    public void setLanguage(String lang) {
        this.language = lang;
    }

    public void setLocale(Locale loc) {
        this.locale = loc;
    }

    @Override
    public String toString() {
        // Labels itself MLTranslateAsyncTaskWrapper, so search logs for that name rather than the
        // class name.
        return "MLTranslateAsyncTaskWrapper{" +
                "text='" + text + '\'' +
                ", delay=" + delay +
                ", queueMode=" + queueMode +
                ", params=" + params +
                ", locale=" + locale +
                ", language='" + language + '\'' +
                ", confidence=" + confidence +
                '}';
    }
}
