// Stand-in for ML Kit language identification (com.google.mlkit.nl.languageid), which no registry serves: the identifier. Without ML Kit's model it
// can only tell languages whose writing system belongs to that one language: it counts the letters
// of each such script and answers the languages found, each with its share of all letters as the
// confidence. Text in a shared script (Latin, Cyrillic, Arabic, Han alone, ...) is "und", as ML Kit
// reports undetermined text.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LanguageIdentifier {

    public static final String UNDETERMINED_LANGUAGE_TAG = "und";

    LanguageIdentifier() {
    }

    public Task<List<IdentifiedLanguage>> identifyPossibleLanguages(String text) {
        return Tasks.forResult(identify(text));
    }

    /** Nothing to release: the stand-in holds no model. */
    public void close() {
    }

    private static List<IdentifiedLanguage> identify(String text) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        int letters = 0;
        boolean kana = false;
        int han = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (!Character.isLetter(cp)) {
                continue;
            }
            letters++;
            Character.UnicodeScript script = Character.UnicodeScript.of(cp);
            if (script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA) {
                kana = true;
            }
            if (script == Character.UnicodeScript.HAN) {
                han++;
                continue;
            }
            String tag = languageOf(script);
            if (tag != null) {
                counts.merge(tag, 1, Integer::sum);
            }
        }
        if (kana && han > 0) {
            // Han characters written together with kana are Japanese.
            counts.merge("ja", han, Integer::sum);
        }
        List<IdentifiedLanguage> result = new ArrayList<>();
        if (letters > 0) {
            for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                result.add(new IdentifiedLanguage(entry.getKey(), entry.getValue() / (float) letters));
            }
        }
        if (result.isEmpty()) {
            result.add(new IdentifiedLanguage(UNDETERMINED_LANGUAGE_TAG, 1f));
        }
        return result;
    }

    /** The language a script is written in, when only one language uses it. */
    private static String languageOf(Character.UnicodeScript script) {
        switch (script) {
            case HIRAGANA:
            case KATAKANA:
                return "ja";
            case HANGUL:
                return "ko";
            case GREEK:
                return "el";
            case HEBREW:
                return "he";
            case THAI:
                return "th";
            case ARMENIAN:
                return "hy";
            case GEORGIAN:
                return "ka";
            case KHMER:
                return "km";
            case LAO:
                return "lo";
            case SINHALA:
                return "si";
            case TAMIL:
                return "ta";
            case TELUGU:
                return "te";
            case KANNADA:
                return "kn";
            case MALAYALAM:
                return "ml";
            case GUJARATI:
                return "gu";
            case GURMUKHI:
                return "pa";
            case ETHIOPIC:
                return "am";
            case MYANMAR:
                return "my";
            default:
                return null;
        }
    }
}
