/*
 * Identifies the language of a text with ML Kit and reports the most confident language tag and
 * its confidence to one optional listener, or passes the failure to it. Purely numeric input skips
 * ML Kit and reports the device's default language with confidence 1. Each call opens a new client
 * and closes it once the task completes.
 */
package languageid

import com.google.mlkit.nl.languageid.IdentifiedLanguage
import com.google.mlkit.nl.languageid.LanguageIdentification
import java.util.Locale

class LanguageDetector {
    private val tag = "MLLanguageIdentifier"

    private var listener: LanguageDetectorListener? = null

    private fun onLanguagesIdentified(identifiedLanguages: MutableList<IdentifiedLanguage>) {
        // Sorting by confidence puts the best candidate at index 0, which is the one reported.
        if (identifiedLanguages.size > 1) { // sort, descending
            identifiedLanguages.sortWith { o1, o2 ->
                compareValues(o2.confidence, o1.confidence)
            }
        }
        val languageTag = identifiedLanguages[0].languageTag
        val confidence = identifiedLanguages[0].confidence
        listener?.onLanguageDetected(languageTag, confidence)
    }

    private fun onIdentificationFailed(exception: Exception) {
        listener?.onError(exception)
    }

    fun identify(text: String) {
        // Matches an optional minus sign, digits and an optional decimal part, such as "-12.5" or
        // "42", but not "1,000".
        val regex = "-?\\d+(\\.\\d+)?".toRegex()

        if (text.matches(regex)) {
            listener?.onLanguageDetected(Locale.getDefault().language, 1f)
            return
        }
        val languageIdentifier = LanguageIdentification.getClient()
        languageIdentifier.identifyPossibleLanguages(text)
            .addOnSuccessListener(this::onLanguagesIdentified)
            .addOnFailureListener(this::onIdentificationFailed)
            .addOnCompleteListener { languageIdentifier.close() }
    }

    fun setListener(listener: LanguageDetectorListener?) {
        this.listener = listener
    }
}
