// Stand-in for ML Kit language identification (com.google.mlkit.nl.languageid), which no registry serves: factory of the identifier client.
package com.google.mlkit.nl.languageid;

public final class LanguageIdentification {
    private LanguageIdentification() {
    }

    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier();
    }
}
