/*
 * Parses one tab-separated row into language, locale, gender and voice name, in that column order;
 * hyphens in the locale become underscores, so "en-US" becomes "en_US".
 */
package app.voice

class AzureVoice(row: String) {
    private var Language: String
    var Locale: String
        private set
    var Gender: String
        private set
    var Voice_name: String
        private set

    init {
        val list = row.split("\t")

        Language = list[0]
        Locale = list[1].replace("-", "_")
        Gender = list[2]
        Voice_name = list[3]
    }

    override fun toString(): String {
        return "AzureVoice(Language='$Language', Locale='$Locale', Gender='$Gender', Voice_name='$Voice_name')"
    }
}
