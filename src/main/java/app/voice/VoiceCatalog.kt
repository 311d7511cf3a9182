/*
 * Builds an in-memory table of speech voices, grouped by locale, from an embedded tab-separated
 * list, then answers lookups for a requested locale string. The init block hands each row to
 * AzureVoice and files the result under its Locale. Row order is kept both across keys and inside
 * each list. findVoice narrows the request in up to three steps: an exact key, then the key with
 * an uppercased region appended, then a match on the language part through matchLanguage, which
 * writes its pick into a shared mutable holder. From the chosen list it returns the first voice
 * whose Gender is "Male", otherwise the first voice.
 */
package app.voice

import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * As a Kotlin object, the catalog is built by JVM class initialization on first access. That runs
 * once and is thread-safe, and after it the shown code only reads the map and its lists.
 */
object VoiceCatalog {
    /**
     * Keyed by each voice's Locale. LinkedHashMap keeps keys in the order in which a locale first
     * appears in the rows, and that order decides which list wins in findVoice's language
     * fallback. Each list holds that locale's voices in row order, so index 0 is the first row for
     * the locale.
     */
    private val voicesByLocale = LinkedHashMap<String, ArrayList<AzureVoice>>()

    /**
     * Fills voicesByLocale once; no other code in the object adds to it or removes from it, so the
     * grouping done here is all that findVoice ever sees.
     */
    init {
        // Each row carries five tab-separated columns: language name, locale tag, gender (Female,
        // Male or Kid in these rows), voice name, and a free-text description that can contain
        // commas and spaces. The literal ends right after the last row, so split yields no
        // trailing empty element. Turning the columns into fields is left entirely to AzureVoice.
        val rows = """Afrikaans (South Africa)	af-ZA	Female	af-ZA-AdriNeural	General
Afrikaans (South Africa)	af-ZA	Male	af-ZA-WillemNeural	General
Amharic (Ethiopia)	am-ET	Female	am-ET-MekdesNeural	General
Amharic (Ethiopia)	am-ET	Male	am-ET-AmehaNeural	General
Arabic (Algeria)	ar-DZ	Female	ar-DZ-AminaNeural	General
Arabic (Algeria)	ar-DZ	Male	ar-DZ-IsmaelNeural	General
Arabic (Bahrain)	ar-BH	Female	ar-BH-LailaNeural	General
Arabic (Bahrain)	ar-BH	Male	ar-BH-AliNeural	General
Arabic (Egypt)	ar-EG	Female	ar-EG-SalmaNeural	General
Arabic (Egypt)	ar-EG	Male	ar-EG-ShakirNeural	General
Arabic (Iraq)	ar-IQ	Female	ar-IQ-RanaNeural	General
Arabic (Iraq)	ar-IQ	Male	ar-IQ-BasselNeural	General
Arabic (Jordan)	ar-JO	Female	ar-JO-SanaNeural	General
Arabic (Jordan)	ar-JO	Male	ar-JO-TaimNeural	General
Arabic (Kuwait)	ar-KW	Female	ar-KW-NouraNeural	General
Arabic (Kuwait)	ar-KW	Male	ar-KW-FahedNeural	General
Arabic (Libya)	ar-LY	Female	ar-LY-ImanNeural	General
Arabic (Libya)	ar-LY	Male	ar-LY-OmarNeural	General
Arabic (Morocco)	ar-MA	Female	ar-MA-MounaNeural	General
Arabic (Morocco)	ar-MA	Male	ar-MA-JamalNeural	General
Arabic (Qatar)	ar-QA	Female	ar-QA-AmalNeural	General
Arabic (Qatar)	ar-QA	Male	ar-QA-MoazNeural	General
Arabic (Saudi Arabia)	ar-SA	Female	ar-SA-ZariyahNeural	General
Arabic (Saudi Arabia)	ar-SA	Male	ar-SA-HamedNeural	General
Arabic (Syria)	ar-SY	Female	ar-SY-AmanyNeural	General
Arabic (Syria)	ar-SY	Male	ar-SY-LaithNeural	General
Arabic (Tunisia)	ar-TN	Female	ar-TN-ReemNeural	General
Arabic (Tunisia)	ar-TN	Male	ar-TN-HediNeural	General
Arabic (United Arab Emirates)	ar-AE	Female	ar-AE-FatimaNeural	General
Arabic (United Arab Emirates)	ar-AE	Male	ar-AE-HamdanNeural	General
Arabic (Yemen)	ar-YE	Female	ar-YE-MaryamNeural	General
Arabic (Yemen)	ar-YE	Male	ar-YE-SalehNeural	General
Bangla (Bangladesh)	bn-BD	Female	bn-BD-NabanitaNeural	General
Bangla (Bangladesh)	bn-BD	Male	bn-BD-PradeepNeural	General
Bulgarian (Bulgaria)	bg-BG	Female	bg-BG-KalinaNeural	General
Bulgarian (Bulgaria)	bg-BG	Male	bg-BG-BorislavNeural	General
Burmese (Myanmar)	my-MM	Female	my-MM-NilarNeural	General
Burmese (Myanmar)	my-MM	Male	my-MM-ThihaNeural	General
Catalan (Spain)	ca-ES	Female	ca-ES-AlbaNeural	General
Catalan (Spain)	ca-ES	Female	ca-ES-JoanaNeural	General
Catalan (Spain)	ca-ES	Male	ca-ES-EnricNeural	General
Chinese (Cantonese, Traditional)	zh-HK	Female	zh-HK-HiuGaaiNeural	General
Chinese (Cantonese, Traditional)	zh-HK	Female	zh-HK-HiuMaanNeural	General
Chinese (Cantonese, Traditional)	zh-HK	Male	zh-HK-WanLungNeural	General
Chinese (Mandarin, Simplified)	zh-CN	Female	zh-CN-XiaohanNeural	General, multiple styles available using SSML
Chinese (Mandarin, Simplified)	zh-CN	Female	zh-CN-XiaomoNeural	General, multiple role-play and styles available using SSML
Chinese (Mandarin, Simplified)	zh-CN	Female	zh-CN-XiaoruiNeural	Senior voice, multiple styles available using SSML
Chinese (Mandarin, Simplified)	zh-CN	Female	zh-CN-XiaoxiaoNeural	General, multiple voice styles available using SSML
Chinese (Mandarin, Simplified)	zh-CN	Female	zh-CN-XiaoxuanNeural	General, multiple role-play and styles available using SSML
Chinese (Mandarin, Simplified)	zh-CN	Female	zh-CN-XiaoyouNeural	Child voice, optimized for story narrating
Chinese (Mandarin, Simplified)	zh-CN	Male	zh-CN-YunxiNeural	General, multiple styles available using SSML
Chinese (Mandarin, Simplified)	zh-CN	Male	zh-CN-YunyangNeural	Optimized fors reading,
Chinese (Mandarin, Simplified)	zh-CN	Male	zh-CN-YunyeNeural	Optimized for story narrating
Chinese (Taiwanese Mandarin)	zh-TW	Female	zh-TW-HsiaoChenNeural	General
Chinese (Taiwanese Mandarin)	zh-TW	Female	zh-TW-HsiaoYuNeural	General
Chinese (Taiwanese Mandarin)	zh-TW	Male	zh-TW-YunJheNeural	General
Croatian (Croatia)	hr-HR	Female	hr-HR-GabrijelaNeural	General
Croatian (Croatia)	hr-HR	Male	hr-HR-SreckoNeural	General
Czech (Czech)	cs-CZ	Female	cs-CZ-VlastaNeural	General
Czech (Czech)	cs-CZ	Male	cs-CZ-AntoninNeural	General
Danish (Denmark)	da-DK	Female	da-DK-ChristelNeural	General
Danish (Denmark)	da-DK	Male	da-DK-JeppeNeural	General
Dutch (Belgium)	nl-BE	Female	nl-BE-DenaNeural	General
Dutch (Belgium)	nl-BE	Male	nl-BE-ArnaudNeural	General
Dutch (Netherlands)	nl-NL	Female	nl-NL-ColetteNeural	General
Dutch (Netherlands)	nl-NL	Female	nl-NL-FennaNeural	General
Dutch (Netherlands)	nl-NL	Male	nl-NL-MaartenNeural	General
English (Australia)	en-AU	Female	en-AU-NatashaNeural	General
English (Australia)	en-AU	Male	en-AU-WilliamNeural	General
English (Canada)	en-CA	Female	en-CA-ClaraNeural	General
English (Canada)	en-CA	Male	en-CA-LiamNeural	General
English (Hongkong)	en-HK	Female	en-HK-YanNeural	General
English (Hongkong)	en-HK	Male	en-HK-SamNeural	General
English (India)	en-IN	Female	en-IN-NeerjaNeural	General
English (India)	en-IN	Male	en-IN-PrabhatNeural	General
English (Ireland)	en-IE	Female	en-IE-EmilyNeural	General
English (Ireland)	en-IE	Male	en-IE-ConnorNeural	General
English (Kenya)	en-KE	Female	en-KE-AsiliaNeural	General
English (Kenya)	en-KE	Male	en-KE-ChilembaNeural	General
English (New Zealand)	en-NZ	Female	en-NZ-MollyNeural	General
English (New Zealand)	en-NZ	Male	en-NZ-MitchellNeural	General
English (Nigeria)	en-NG	Female	en-NG-EzinneNeural	General
English (Nigeria)	en-NG	Male	en-NG-AbeoNeural	General
English (Philippines)	en-PH	Female	en-PH-RosaNeural	General
English (Philippines)	en-PH	Male	en-PH-JamesNeural	General
English (Singapore)	en-SG	Female	en-SG-LunaNeural	General
English (Singapore)	en-SG	Male	en-SG-WayneNeural	General
English (South Africa)	en-ZA	Female	en-ZA-LeahNeural	General
English (South Africa)	en-ZA	Male	en-ZA-LukeNeural	General
English (Tanzania)	en-TZ	Female	en-TZ-ImaniNeural	General
English (Tanzania)	en-TZ	Male	en-TZ-ElimuNeural	General
English (United Kingdom)	en-GB	Female	en-GB-LibbyNeural	General
English (United Kingdom)	en-GB	Female	en-GB-SoniaNeural	General
English (United Kingdom)	en-GB	Female	en-GB-MiaNeural Retired on 30 October 2021, see below	General
English (United Kingdom)	en-GB	Male	en-GB-RyanNeural	General
English (United States)	en-US	Female	en-US-AmberNeural	General
English (United States)	en-US	Female	en-US-AriaNeural	General, multiple voice styles available using SSML
English (United States)	en-US	Female	en-US-AshleyNeural	General
English (United States)	en-US	Female	en-US-CoraNeural	General
English (United States)	en-US	Female	en-US-ElizabethNeural	General
English (United States)	en-US	Female	en-US-JennyNeural	General, multiple voice styles available using SSML
English (United States)	en-US	Female	en-US-MichelleNeural	General
English (United States)	en-US	Female	en-US-MonicaNeural	General
English (United States)	en-US	Female	en-US-SaraNeural	General, multiple voice styles available using SSML
English (United States)	en-US	Kid	en-US-AnaNeural	General
English (United States)	en-US	Male	en-US-BrandonNeural	General
English (United States)	en-US	Male	en-US-ChristopherNeural	General
English (United States)	en-US	Male	en-US-EricNeural	General
English (United States)	en-US	Male	en-US-GuyNeural	General, multiple voice styles available using SSML
English (United States)	en-US	Male	en-US-JacobNeural	General
Estonian (Estonia)	et-EE	Female	et-EE-AnuNeural	General
Estonian (Estonia)	et-EE	Male	et-EE-KertNeural	General
Filipino (Philippines)	fil-PH	Female	fil-PH-BlessicaNeural	General
Filipino (Philippines)	fil-PH	Male	fil-PH-AngeloNeural	General
Finnish (Finland)	fi-FI	Female	fi-FI-NooraNeural	General
Finnish (Finland)	fi-FI	Female	fi-FI-SelmaNeural	General
Finnish (Finland)	fi-FI	Male	fi-FI-HarriNeural	General
French (Belgium)	fr-BE	Female	fr-BE-CharlineNeural	General
French (Belgium)	fr-BE	Male	fr-BE-GerardNeural	General
French (Canada)	fr-CA	Female	fr-CA-SylvieNeural	General
French (Canada)	fr-CA	Male	fr-CA-AntoineNeural	General
French (Canada)	fr-CA	Male	fr-CA-JeanNeural	General
French (France)	fr-FR	Female	fr-FR-DeniseNeural	General
French (France)	fr-FR	Male	fr-FR-HenriNeural	General
French (Switzerland)	fr-CH	Female	fr-CH-ArianeNeural	General
French (Switzerland)	fr-CH	Male	fr-CH-FabriceNeural	General
Galician (Spain)	gl-ES	Female	gl-ES-SabelaNeural	General
Galician (Spain)	gl-ES	Male	gl-ES-RoiNeural	General
German (Austria)	de-AT	Female	de-AT-IngridNeural	General
German (Austria)	de-AT	Male	de-AT-JonasNeural	General
German (Germany)	de-DE	Female	de-DE-KatjaNeural	General
German (Germany)	de-DE	Male	de-DE-ConradNeural	General
German (Switzerland)	de-CH	Female	de-CH-LeniNeural	General
German (Switzerland)	de-CH	Male	de-CH-JanNeural	General
Greek (Greece)	el-GR	Female	el-GR-AthinaNeural	General
Greek (Greece)	el-GR	Male	el-GR-NestorasNeural	General
Gujarati (India)	gu-IN	Female	gu-IN-DhwaniNeural	General
Gujarati (India)	gu-IN	Male	gu-IN-NiranjanNeural	General
Hebrew (Israel)	he-IL	Female	he-IL-HilaNeural	General
Hebrew (Israel)	he-IL	Male	he-IL-AvriNeural	General
Hindi (India)	hi-IN	Female	hi-IN-SwaraNeural	General
Hindi (India)	hi-IN	Male	hi-IN-MadhurNeural	General
Hungarian (Hungary)	hu-HU	Female	hu-HU-NoemiNeural	General
Hungarian (Hungary)	hu-HU	Male	hu-HU-TamasNeural	General
Indonesian (Indonesia)	id-ID	Female	id-ID-GadisNeural	General
Indonesian (Indonesia)	id-ID	Male	id-ID-ArdiNeural	General
Irish (Ireland)	ga-IE	Female	ga-IE-OrlaNeural	General
Irish (Ireland)	ga-IE	Male	ga-IE-ColmNeural	General
Italian (Italy)	it-IT	Female	it-IT-ElsaNeural	General
Italian (Italy)	it-IT	Female	it-IT-IsabellaNeural	General
Italian (Italy)	it-IT	Male	it-IT-DiegoNeural	General
Japanese (Japan)	ja-JP	Female	ja-JP-NanamiNeural	General
Japanese (Japan)	ja-JP	Male	ja-JP-KeitaNeural	General
Javanese (Indonesia)	jv-ID	Female	jv-ID-SitiNeural	General
Javanese (Indonesia)	jv-ID	Male	jv-ID-DimasNeural	General
Khmer (Cambodia)	km-KH	Female	km-KH-SreymomNeural	General
Khmer (Cambodia)	km-KH	Male	km-KH-PisethNeural	General
Korean (Korea)	ko-KR	Female	ko-KR-SunHiNeural	General
Korean (Korea)	ko-KR	Male	ko-KR-InJoonNeural	General
Latvian (Latvia)	lv-LV	Female	lv-LV-EveritaNeural	General
Latvian (Latvia)	lv-LV	Male	lv-LV-NilsNeural	General
Lithuanian (Lithuania)	lt-LT	Female	lt-LT-OnaNeural	General
Lithuanian (Lithuania)	lt-LT	Male	lt-LT-LeonasNeural	General
Malay (Malaysia)	ms-MY	Female	ms-MY-YasminNeural	General
Malay (Malaysia)	ms-MY	Male	ms-MY-OsmanNeural	General
Maltese (Malta)	mt-MT	Female	mt-MT-GraceNeural	General
Maltese (Malta)	mt-MT	Male	mt-MT-JosephNeural	General
Marathi (India)	mr-IN	Female	mr-IN-AarohiNeural	General
Marathi (India)	mr-IN	Male	mr-IN-ManoharNeural	General
Norwegian (Bokmål, Norway)	nb-NO	Female	nb-NO-IselinNeural	General
Norwegian (Bokmål, Norway)	nb-NO	Female	nb-NO-PernilleNeural	General
Norwegian (Bokmål, Norway)	nb-NO	Male	nb-NO-FinnNeural	General
Persian (Iran)	fa-IR	Female	fa-IR-DilaraNeural	General
Persian (Iran)	fa-IR	Male	fa-IR-FaridNeural	General
Polish (Poland)	pl-PL	Female	pl-PL-AgnieszkaNeural	General
Polish (Poland)	pl-PL	Female	pl-PL-ZofiaNeural	General
Polish (Poland)	pl-PL	Male	pl-PL-MarekNeural	General
Portuguese (Brazil)	pt-BR	Female	pt-BR-FranciscaNeural	General, multiple voice styles available using SSML
Portuguese (Brazil)	pt-BR	Male	pt-BR-AntonioNeural	General
Portuguese (Portugal)	pt-PT	Female	pt-PT-FernandaNeural	General
Portuguese (Portugal)	pt-PT	Female	pt-PT-RaquelNeural	General
Portuguese (Portugal)	pt-PT	Male	pt-PT-DuarteNeural	General
Romanian (Romania)	ro-RO	Female	ro-RO-AlinaNeural	General
Romanian (Romania)	ro-RO	Male	ro-RO-EmilNeural	General
Russian (Russia)	ru-RU	Female	ru-RU-DariyaNeural	General
Russian (Russia)	ru-RU	Female	ru-RU-SvetlanaNeural	General
Russian (Russia)	ru-RU	Male	ru-RU-DmitryNeural	General
Slovak (Slovakia)	sk-SK	Female	sk-SK-ViktoriaNeural	General
Slovak (Slovakia)	sk-SK	Male	sk-SK-LukasNeural	General
Slovenian (Slovenia)	sl-SI	Female	sl-SI-PetraNeural	General
Slovenian (Slovenia)	sl-SI	Male	sl-SI-RokNeural	General
Somali (Somalia)	so-SO	Female	so-SO-UbaxNeural	General
Somali (Somalia)	so-SO	Male	so-SO-MuuseNeural	General
Spanish (Argentina)	es-AR	Female	es-AR-ElenaNeural	General
Spanish (Argentina)	es-AR	Male	es-AR-TomasNeural	General
Spanish (Bolivia)	es-BO	Female	es-BO-SofiaNeural	General
Spanish (Bolivia)	es-BO	Male	es-BO-MarceloNeural	General
Spanish (Chile)	es-CL	Female	es-CL-CatalinaNeural	General
Spanish (Chile)	es-CL	Male	es-CL-LorenzoNeural	General
Spanish (Colombia)	es-CO	Female	es-CO-SalomeNeural	General
Spanish (Colombia)	es-CO	Male	es-CO-GonzaloNeural	General
Spanish (Costa Rica)	es-CR	Female	es-CR-MariaNeural	General
Spanish (Costa Rica)	es-CR	Male	es-CR-JuanNeural	General
Spanish (Cuba)	es-CU	Female	es-CU-BelkysNeural	General
Spanish (Cuba)	es-CU	Male	es-CU-ManuelNeural	General
Spanish (Dominican Republic)	es-DO	Female	es-DO-RamonaNeural	General
Spanish (Dominican Republic)	es-DO	Male	es-DO-EmilioNeural	General
Spanish (Ecuador)	es-EC	Female	es-EC-AndreaNeural	General
Spanish (Ecuador)	es-EC	Male	es-EC-LuisNeural	General
Spanish (El Salvador)	es-SV	Female	es-SV-LorenaNeural	General
Spanish (El Salvador)	es-SV	Male	es-SV-RodrigoNeural	General
Spanish (Equatorial Guinea)	es-GQ	Female	es-GQ-TeresaNeural	General
Spanish (Equatorial Guinea)	es-GQ	Male	es-GQ-JavierNeural	General
Spanish (Guatemala)	es-GT	Female	es-GT-MartaNeural	General
Spanish (Guatemala)	es-GT	Male	es-GT-AndresNeural	General
Spanish (Honduras)	es-HN	Female	es-HN-KarlaNeural	General
Spanish (Honduras)	es-HN	Male	es-HN-CarlosNeural	General
Spanish (Mexico)	es-MX	Female	es-MX-DaliaNeural	General
Spanish (Mexico)	es-MX	Male	es-MX-JorgeNeural	General
Spanish (Nicaragua)	es-NI	Female	es-NI-YolandaNeural	General
Spanish (Nicaragua)	es-NI	Male	es-NI-FedericoNeural	General
Spanish (Panama)	es-PA	Female	es-PA-MargaritaNeural	General
Spanish (Panama)	es-PA	Male	es-PA-RobertoNeural	General
Spanish (Paraguay)	es-PY	Female	es-PY-TaniaNeural	General
Spanish (Paraguay)	es-PY	Male	es-PY-MarioNeural	General
Spanish (Peru)	es-PE	Female	es-PE-CamilaNeural	General
Spanish (Peru)	es-PE	Male	es-PE-AlexNeural	General
Spanish (Puerto Rico)	es-PR	Female	es-PR-KarinaNeural	General
Spanish (Puerto Rico)	es-PR	Male	es-PR-VictorNeural	General
Spanish (Spain)	es-ES	Female	es-ES-ElviraNeural	General
Spanish (Spain)	es-ES	Male	es-ES-AlvaroNeural	General
Spanish (Uruguay)	es-UY	Female	es-UY-ValentinaNeural	General
Spanish (Uruguay)	es-UY	Male	es-UY-MateoNeural	General
Spanish (US)	es-US	Female	es-US-PalomaNeural	General
Spanish (US)	es-US	Male	es-US-AlonsoNeural	General
Spanish (Venezuela)	es-VE	Female	es-VE-PaolaNeural	General
Spanish (Venezuela)	es-VE	Male	es-VE-SebastianNeural	General
Sundanese (Indonesia)	su-ID	Female	su-ID-TutiNeural	General
Sundanese (Indonesia)	su-ID	Male	su-ID-JajangNeural	General
Swahili (Kenya)	sw-KE	Female	sw-KE-ZuriNeural	General
Swahili (Kenya)	sw-KE	Male	sw-KE-RafikiNeural	General
Swahili (Tanzania)	sw-TZ	Female	sw-TZ-RehemaNeural	General
Swahili (Tanzania)	sw-TZ	Male	sw-TZ-DaudiNeural	General
Swedish (Sweden)	sv-SE	Female	sv-SE-HilleviNeural	General
Swedish (Sweden)	sv-SE	Female	sv-SE-SofieNeural	General
Swedish (Sweden)	sv-SE	Male	sv-SE-MattiasNeural	General
Tamil (India)	ta-IN	Female	ta-IN-PallaviNeural	General
Tamil (India)	ta-IN	Male	ta-IN-ValluvarNeural	General
Tamil (Singapore)	ta-SG	Female	ta-SG-VenbaNeural	General
Tamil (Singapore)	ta-SG	Male	ta-SG-AnbuNeural	General
Tamil (Sri Lanka)	ta-LK	Female	ta-LK-SaranyaNeural	General
Tamil (Sri Lanka)	ta-LK	Male	ta-LK-KumarNeural	General
Telugu (India)	te-IN	Female	te-IN-ShrutiNeural	General
Telugu (India)	te-IN	Male	te-IN-MohanNeural	General
Thai (Thailand)	th-TH	Female	th-TH-AcharaNeural	General
Thai (Thailand)	th-TH	Female	th-TH-PremwadeeNeural	General
Thai (Thailand)	th-TH	Male	th-TH-NiwatNeural	General
Turkish (Turkey)	tr-TR	Female	tr-TR-EmelNeural	General
Turkish (Turkey)	tr-TR	Male	tr-TR-AhmetNeural	General
Ukrainian (Ukraine)	uk-UA	Female	uk-UA-PolinaNeural	General
Ukrainian (Ukraine)	uk-UA	Male	uk-UA-OstapNeural	General
Urdu (India)	ur-IN	Female	ur-IN-GulNeural	General
Urdu (India)	ur-IN	Male	ur-IN-SalmanNeural	General
Urdu (Pakistan)	ur-PK	Female	ur-PK-UzmaNeural	General
Urdu (Pakistan)	ur-PK	Male	ur-PK-AsadNeural	General
Uzbek (Uzbekistan)	uz-UZ	Female	uz-UZ-MadinaNeural	General
Uzbek (Uzbekistan)	uz-UZ	Male	uz-UZ-SardorNeural	General
Vietnamese (Vietnam)	vi-VN	Female	vi-VN-HoaiMyNeural	General
Vietnamese (Vietnam)	vi-VN	Male	vi-VN-NamMinhNeural	General
Welsh (United Kingdom)	cy-GB	Female	cy-GB-NiaNeural	General
Welsh (United Kingdom)	cy-GB	Male	cy-GB-AledNeural	General
Zulu (South Africa)	zu-ZA	Female	zu-ZA-ThandoNeural	General
Zulu (South Africa)	zu-ZA	Male	zu-ZA-ThembaNeural	General""".split("\n")

        // Rows are handled in text order, which fixes both the key order of the map and the order
        // of voices inside every list.
        for (row in rows) {
            // Each row builds a fresh AzureVoice. Nothing here checks for repeats, so two
            // identical rows would give two entries in the same list.
            val voice = AzureVoice(row)
            // Groups by Locale: a key already present gets the voice appended, and a new key
            // starts its own list. Rows with equal Locale therefore share one list no matter how
            // many there are.
            if (voicesByLocale.containsKey(voice.Locale)) {
                // The key was just found, and only non-null lists are ever stored, so add always
                // runs here.
                voicesByLocale[voice.Locale]?.add(voice)
            } else {
                // Lists are created already holding their first voice, so no list in the map is
                // ever empty; findVoice's size checks rely on this only as a guard.
                val list = ArrayList<AzureVoice>()
                list.add(voice)
                // Inserting the key here also fixes its position in the LinkedHashMap iteration
                // order for the rest of the program.
                voicesByLocale[voice.Locale] = list
            }
        }
    }

    // Takes the list when both keys share the part before the first "_".
    private fun matchLanguage(
        locale: String,
        v: Ref.ObjectRef<ArrayList<AzureVoice>?>,
        t: String,
        u: ArrayList<AzureVoice>
    ) {
        // split("_")[0] is the whole string when there is no underscore, so a bare code such as
        // "de" compares as itself. For "de_AT" it is "de".
        val lang = locale.split("_")[0]
        val otherLang = t.split("_")[0]
        // The comparison is exact and case-sensitive, so "DE" and "de" are treated as different
        // languages.
        if (otherLang == lang) {
            // Overwrites any earlier pick, because the caller visits every entry without stopping;
            // the last matching entry in map order therefore wins.
            v.element = u
        }
    }

    /**
     * Returns a voice for a locale string, or null when none of the three lookups finds a list.
     * The input is used as given, with no trimming or case change before the first lookup, so a
     * hit depends on it having the same form and case as the map keys.
     */
    fun findVoice(locale: String): AzureVoice? {
        // A mutable holder, so that matchLanguage, called from inside the forEach lambda, can
        // replace the selected list and the result is still visible here afterwards.
        val candidates = Ref.ObjectRef<ArrayList<AzureVoice>?>()
        // Step one: exact key lookup, which is case-sensitive like any String key in a HashMap.
        candidates.element = voicesByLocale[locale]
        if (candidates.element == null) {
            val region = locale.uppercase(Locale.ROOT)
            // Example: "de" becomes "de_DE". The whole input is appended, so an input that already
            // has a region, such as "de_AT", becomes "de_AT_DE_AT".
            candidates.element = voicesByLocale["${locale}_$region"]
        }
        // Step three runs only when both key lookups above have failed, so an exact or region
        // match is always preferred over a language-only match.
        if (candidates.element == null) {
            // Visits every entry. Example: if keys "en_AU" and then "en_GB" were present and the
            // request were "en_XX", both share "en", and candidates would end up as the en_GB
            // list, because matchLanguage overwrites on each hit.
            voicesByLocale.forEach { (t, u) ->
                VoiceCatalog.matchLanguage(locale, candidates, t, u)
            }
        }
        // Reached when no key matched in any of the three steps, including when the language part
        // of the request matches no key.
        if (candidates.element == null) {
            return null
        }

        // Non-null here because of the check just above; the list is the map's own, and it is only
        // read below.
        val options = candidates.element!!
        // Lists built in init always hold at least one voice, so this returns null only if an
        // empty list is ever stored.
        if (options.size == 0) return null
        // A single voice is returned directly; the male-preference rule below would pick that same
        // voice, whatever its Gender.
        if (options.size == 1) return options[0]
        // Prefer a male voice, else the first one.
        return options.find { it.Gender == "Male" } ?: options[0]
    }
}
