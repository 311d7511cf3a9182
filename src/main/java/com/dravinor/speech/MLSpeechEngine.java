/*
 * Holds one text-to-speech engine's label, package name and voice list, and tracks which voice is
 * selected for the device's default locale. Voices given to the constructor or setVoices are
 * filtered to those usable offline and sorted by name. getVoicesForLocale, findVoiceIndex and
 * resolveVoice all work on the subset whose language matches Locale.getDefault(). The selection is
 * kept twice, as a transient Voice and as a serialized name, so after deserialization setVoices
 * must be called before resolveVoice can find the voice again by name.
 */
package com.dravinor.speech;

import android.content.Intent;
import android.speech.tts.Voice;

import app.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.core.ErrorLogger;

public class MLSpeechEngine implements Serializable {

    private static final String TAG_TTS = "ML_TTS";

    private String mLabel;
    private String mPackageName;
    /**
     * The intent, voice list and Voice object are transient, so a deserialized instance has them
     * null until they are set again. mSelectedVoiceName is the only selection state that survives
     * serialization.
     */
    private transient Intent intent;
    private transient List<Voice> voices;
    private String mSelectedVoiceName = null;
    private transient Voice selectedVoice = null;

    /**
     * Leaves voices null, so lookups return null or -1 until setVoices is called.
     */
    public MLSpeechEngine() {
    }

    public MLSpeechEngine(String label, String packageName, Set<Voice> voices, Intent intent) {
        mLabel = label;
        mPackageName = packageName;
        // mPackageName is assigned first because the filtering step reads it through isGoogleTts.
        setVoices(voices);
        this.intent = intent;
    }

    private List<Voice> filterVoices(Set<Voice> voices) {
        return filterAndSortVoices(voices, true);
    }

    private List<Voice> filterAndSortVoices(Set<Voice> voices, boolean removeUnknowns) {
        if(voices == null) return null;

        List<Voice> filteredVoiceList = new ArrayList<>();

        for(Voice voice : voices) {
            // A voice that needs the network is kept only when its features also include
            // embeddedTts.
            if (voice.isNetworkConnectionRequired() && !voice.getFeatures().contains("embeddedTts")) {
                // Do not show voices which required an internet connection
                Logger2.verbose(TAG_TTS, "Removing networked voice: " + voice);
                continue;
            }

            filteredVoiceList.add(voice);
        }
        // Orders by String.compareTo on names, which is case-sensitive, so for example "Zed" sorts
        // before "amy".
        Collections.sort(filteredVoiceList, (voice1, voice2) -> compareVoiceNames(voice1, voice2));

        // if Google TSS, Sort Male then Female
        if(isGoogleTts() && !removeUnknowns) {
            final List<Voice> sortedList = new ArrayList<>();
            final Set<Voice> male = new HashSet<>();
            final Set<Voice> female = new HashSet<>();
            final Set<Voice> other = new HashSet<>();

            for (Voice v : filteredVoiceList) {
                final String name = v.getName();
                // female is tested before male because every name containing "female" also
                // contains "male".
                if (name.toLowerCase().indexOf("female") > 0) {
                    female.add(v);
                } else if (name.toLowerCase().indexOf("male") > 0) {
                    male.add(v);
                } else {
                    if (removeUnknowns) other.add(v);
                }
            }

            // Groups are appended male first, then female, then other.
            sortedList.addAll(male);
            sortedList.addAll(female);
            sortedList.addAll(other);

            return sortedList;
        } else
            return filteredVoiceList;
    }

    private static int compareVoiceNames(Voice lhs, Voice rhs) {
        return lhs.getName().compareTo(rhs.getName());
    }

    public ArrayList<Voice> getVoicesForLocale(Locale lang) {
        ArrayList<Voice> langVoices = new ArrayList<>();
        if(getVoices() == null) return null;

        final String langKey = (lang.toString() + "-language").replace('_', '-');
        for(Voice voice : getVoices()) {
            final String voiceLang = voice.getLocale().getLanguage();
            // Only the language is compared, so a default of en_US also picks up en_GB voices. The
            // results keep the name order of the filtered list.
            if(voiceLang.equals(lang.getLanguage())) // compare without country
                langVoices.add(voice);
        }
        Logger2.verbose(TAG_TTS, "Try to find the available voice: lang = " + lang.getLanguage() + ", voices = " + getVoiceNameList(langVoices));

        // Fewer than three matches only triggers diagnostic logging; the list is still returned.
        if(langVoices.size() < 3) {
            Logger2.warning(TAG_TTS, "Warning - Total Voices: " + getVoices());
            Logger2.warning(TAG_TTS, "Warning - Selected Engine: " + getPackageName());
            Logger2.warning(TAG_TTS, "Warning - Selected Voice Name: " + mSelectedVoiceName);
            Logger2.warning(TAG_TTS, "Warning - Selected Voice: " + selectedVoice);
        }

        return langVoices;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public Voice resolveVoice(Voice lastVoice) {
        final ArrayList<Voice> avaliableVoices = getVoicesForLocale(Locale.getDefault());

        if (avaliableVoices == null || avaliableVoices.size() == 0) {
            // No voices available for the current locale.
            Logger2.debug(TAG_TTS, "Nothing available voices: lang = " + Locale.getDefault() + ", voices = " + getVoiceNameList(voices));
            return null;
        }
        // With no fallback from the caller, the first voice by name in the locale list becomes the
        // fallback.
        if(lastVoice == null)
            lastVoice = avaliableVoices.get(0);

        // Name to look for, in priority order: the live Voice, then the stored name that survives
        // serialization, then the fallback's name.
        String voiceName = (selectedVoice != null)? selectedVoice.getName() : ((mSelectedVoiceName != null)? mSelectedVoiceName : lastVoice.getName() );
        Voice voice = null;
        boolean found = false;
        for (Voice v : avaliableVoices) {
            if (v.getName().equals(voiceName)) {
                voice = v;
                found = true;
                break;
            }
        }
        // If that name is not in the locale list, the fallback becomes the selection, even when
        // the fallback is not itself in the list.
        if (!found) {
            Logger2.warning(TAG_TTS, "Original selected voice is not available. lets reset as default one: " + lastVoice);
            selectedVoice = lastVoice;
        }

        // Keeps the stored name in step with the Voice object. Example: after deserialization
        // selectedVoice is null and mSelectedVoiceName is "x"; if "x" is in the list, voice holds
        // that match and becomes selectedVoice.
        if(selectedVoice != null)   {
            mSelectedVoiceName = selectedVoice.getName();
        } else {
            if (mSelectedVoiceName != null) {
                selectedVoice = voice;
            } else {
                selectedVoice = lastVoice;
                mSelectedVoiceName = selectedVoice.getName();
            }
        }
        Logger2.verbose(TAG_TTS, "Get Voice Name: " + mSelectedVoiceName + ", Default Voice: " + lastVoice + ", Selected Voice: " + selectedVoice);
        return selectedVoice;
    }

    public int findVoiceIndex(Voice voice) {
        if(voices == null)
            return -1;

        ArrayList<Voice> langVoices = getVoicesForLocale(Locale.getDefault());
        if (langVoices == null) {
            return -1;
        }

        int i = 0;
        for(Voice v : langVoices) {
            // A match needs both name and locale. Running off the end leaves i equal to the list
            // size, which signals not found.
            if(v.getName().equals(voice.getName()) && v.getLocale().equals(voice.getLocale()))
                break;
            i++;
        }

        if(i == langVoices.size()) {
            Logger2.warning(TAG_TTS, "Not found the voice index: voice = " + voice + ", langVoices = " + langVoices);
            return -1;
        }
        return i;
    }

    public List<String> getVoiceNameList(List<Voice> voiceList) {
        if(voiceList == null) return null;
        return getVoiceNameArray(voiceList.toArray(new Voice[voiceList.size()]));
    }

    public List<String> getVoiceNameArray(Voice[] voices) {
        if(voices == null) return null;

        List<String> nameArray = new ArrayList<>();
        for(Voice voice : voices)
            nameArray.add(voice.getName());

        return nameArray;
    }

    public List<Voice> getVoices() {
        return voices;
    }

    public boolean isGoogleTts() {
        // Exact comparison with the Google TTS package name; a null package counts as not Google.
        return (mPackageName == null) ? false : mPackageName.equals("com.google.android.tts");
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setPackageName(String name) {
        mPackageName = name;
        Logger2.debug(TAG_TTS, "Selected TTS Package Name: " + mPackageName);
        // A null package name is still stored; it is only reported.
        if(mPackageName == null)
            ErrorLogger.logError("ML_LOUD", new Exception("Defafult TTS Package is empty"));
    }

    public void setSelectedVoice(Voice voice) {
        // With no loaded voices or a null voice the call does nothing, and the current selection
        // is kept.
        if(voices == null || voices.size() == 0 || voice == null)
            return;
        mSelectedVoiceName = voice.getName();
        selectedVoice = voice;

        // The index is taken in the default-locale list. A voice outside that list clears both
        // selection fields, so resolveVoice then uses its given or first voice.
        int index = findVoiceIndex(voice);
        if( index == -1 ) {
            Logger2.warning(TAG_TTS, "Specified voice is not available (Set as default one): " + voice);
            selectedVoice = null;
            mSelectedVoiceName = null;
        }
        Logger2.debug(TAG_TTS, "Selected Voice Index: " + index + ", Name: " + mSelectedVoiceName + ", Voice: " + selectedVoice);
    }

    public void setVoices(Set<Voice> voices) {
        // voices is only assigned here, so getVoices returns either the filtered, name-sorted list
        // or null.
        if(voices != null)
            this.voices = filterVoices(voices);
        else {
            ErrorLogger.logMessage(TAG_TTS, "None voices are loaded.");
            this.voices = null;
        }
        Logger2.debug(TAG_TTS, "Set Voices: " + getVoiceNameList(this.voices) + ", Available Voices: " + getVoiceNameList(getVoicesForLocale(Locale.getDefault())));
    }
}
