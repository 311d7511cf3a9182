// Stand-in for ML Kit language identification (com.google.mlkit.nl.languageid), which no registry serves: one candidate language
// (BCP-47 tag, or "und" when undetermined) with its confidence in 0..1.
package com.google.mlkit.nl.languageid;

public final class IdentifiedLanguage {
    private final String languageTag;
    private final float confidence;

    public IdentifiedLanguage(String languageTag, float confidence) {
        this.languageTag = languageTag;
        this.confidence = confidence;
    }

    public String getLanguageTag() {
        return languageTag;
    }

    public float getConfidence() {
        return confidence;
    }

    @Override
    public String toString() {
        return languageTag + ":" + confidence;
    }
}
