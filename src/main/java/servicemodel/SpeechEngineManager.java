/*
 * Turns text segments into speech, choosing per request between the on-device TextToSpeech engine
 * and cloud voices played through MediaPlayer, while managing audio focus, Bluetooth SCO and
 * speakerphone routing. A speak call (speakSegments, speakList, speakNow) stores the segments and
 * requests audio focus. On grant, each segment goes to enqueueUtterance, where language detection
 * and LocaleDetectTask pick a locale and push a TranslateTaskWrapper onto the shared queue.
 * processQueue takes one request at a time, and speakRequest ends it with a silent TextToSpeech
 * utterance carrying the utterance id, so completion arrives through onDone, which starts the next
 * request or releases focus when the queue is empty. stopAndReset, the time-limit timer and
 * focus-loss callbacks cut this chain short, and ignoreBeforeTime drops callbacks from utterances
 * stamped before a stop.
 */
package servicemodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.api.client.util.Base64;
import com.dravinor.app.MLApp;
import com.dravinor.speech.MLSpeechEngine;

import notify.prefs.TranslateTaskWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executor;

import api.AzureSpeechClient;
import api.GoogleSpeechClient;

import app.log.Logger2;
import app.bosch.AudioFocusManager;
import app.bosch.BoschAudioManager;
import app.database.AppSettings;
import app.device.DeviceUtils;
import app.core.ErrorLogger;
import app.voice.AzureVoice;
import app.voice.VoiceCatalog;
import languageid.LanguageDetector;
import languageid.LanguageDetectorListener;
import prefs.responder.GlobalPreferences;

import org.apache.commons.lang3.LocaleUtils;

/**
 * Single shared instance that is its own TextToSpeech init listener, utterance progress listener
 * and audio focus listener, so engine, playback and focus events all land in the synchronized
 * methods below and share one set of state fields.
 */
public class SpeechEngineManager extends UtteranceProgressListener
        implements TextToSpeech.OnInitListener, AudioManager.OnAudioFocusChangeListener {
    /**
     * Sent through LocalBroadcastManager when focus is lost transiently, so other components can
     * react to the pause.
     */
    public static String ACTION_FOCUS_LOSS_TEMPORARY = "com.dravinor.app.audiofocus_loss_temporary";
    /**
     * Sent only when focus returns after a transient loss, right after speech has been resumed.
     */
    public static String ACTION_FOCUS_GAINED = "com.dravinor.app.audiofocus_gained";
    /**
     * Created lazily by ensureInstance with the application context from MLApp.
     */
    private static SpeechEngineManager instance;
    /**
     * Integer.MAX_VALUE marks that no init status has arrived yet; setInitListenerAndNotify
     * replays the stored status only once it differs from this value.
     */
    private int engineStatus = Integer.MAX_VALUE;
    private Context context;
    private TextToSpeech tts;
    private MLSpeechEngine engine;
    /**
     * Rate and pitch are kept as integers scaled by 100 and divided by 100 before reaching
     * TextToSpeech, so 150 becomes 1.5f.
     */
    private int speechRate;
    private int pitch;
    private TextToSpeech.OnInitListener initListener;
    private UtteranceProgressListener progressListener;
    private BooleanCallback stateListener;
    private boolean paused = false;
    private boolean speaking = false;
    private CountDownTimer timeLimitTimer;
    /**
     * Wall-clock milliseconds set by stopAndReset when ignoreQueue is true; onDone and onError
     * skip any utterance whose parsed timestamp is earlier.
     */
    private long ignoreBeforeTime = 0;
    private static ArrayList<MLSpeechEngine> availableEngines;
    /**
     * Holds the last focus change; while it equals AUDIOFOCUS_GAIN_TRANSIENT, requestAudioFocus
     * treats focus as already held and skips the system request. abandonAudioFocus resets it to
     * -1.
     */
    private int focusChange = 0;
    /**
     * The next four fields keep the arguments of the latest speakInternal call, so resumeSpeech
     * can replay the same segments and completeSpeech can rebuild the utterance id.
     */
    private List<TimedLabel> segments;
    private boolean keepQueue;
    private String currentId;
    private boolean isLast;
    private TimedFlag currentUtterance;
    private boolean playing = false;
    private MediaPlayer mediaPlayer;
    private String lastText = "";
    /**
     * Device audio state captured by requestAudioFocus before routing changes; abandonAudioFocus
     * restores the speakerphone and audio mode from it.
     */
    private int ringerMode = -1;
    private int audioMode = -1;
    private boolean bluetoothScoOn = false;
    private boolean a2dpOn = false;
    private boolean wiredHeadsetOn = false;
    private boolean speakerphoneOn = false;

    private AudioAttributes audioAttributes;
    private AudioFocusRequest focusRequest;
    /**
     * Previous focus change, compared in onAudioFocusChange to tell whether a gain follows a
     * transient loss.
     */
    private int focusState = 0;
    /**
     * Pending requests waiting to be spoken, replaced with a new list by each speakInternal call;
     * reads and writes that can race synchronize on the list itself.
     */
    private List<TranslateTaskWrapper> queue;

    /**
     * Time of the last successful retry beep, used by retryIfIdle for its 15-second throttle.
     */
    private long lastRetryTime = 0;
    /**
     * Re-entry guard for stopAndReset, whose own steps (focus abandonment, listener callbacks)
     * could otherwise call it again mid-stop.
     */
    private boolean stopping = false;

    /**
     * Applies the saved volume, binds a TextToSpeech engine through loadEngineFromSettings,
     * prepares a 30-second time limit and builds a first focus request with voice-communication
     * usage; requestAudioFocus rebuilds that request when the stream type needs media usage
     * instead.
     */
    private SpeechEngineManager(Context context) {
        Logger2.debug("ML_TTS", "Init speech engine");

        this.context = context;

        int vol = AppSettings.getInstance().getVolume();
        // -1 means no volume has been saved, so the device volume is left as it is.
        if (vol != -1) {
            DeviceUtils.setVolumePercent(getStreamType(), vol, 16);
        }

        loadEngineFromSettings();
        speechRate = GlobalPreferences.getInstance(context).getSpeechRate();
        pitch = GlobalPreferences.getInstance(context).getPitch();

        // The value goes straight to CountDownTimer as its millisecond duration, so 30000 gives a
        // 30-second limit; the timer is only started later by startTimer.
        startTimeLimit(30000);

        audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        // With setWillPauseWhenDucked(true), the system reports a duck as LOSS_TRANSIENT_CAN_DUCK
        // to onAudioFocusChange instead of lowering the volume itself, and speech is then paused
        // there.
        focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setWillPauseWhenDucked(true)
                .setOnAudioFocusChangeListener(this)
                .build();
    }

    /**
     * Serializes the id together with the last flag through TimedFlag; setCurrentUtterance parses
     * the string back in the progress callbacks, which read its timestampMs, enabled and name
     * fields. A null id becomes an empty string.
     */
    private String buildUtteranceId(String id, boolean last) {
        if (id == null)
            id = "";
        TimedFlag info = new TimedFlag(id, last);
        return info.toString();
    }

    /**
     * Exceptions from stop are swallowed because MediaPlayer throws IllegalStateException when
     * stop is called in a state that does not allow it.
     */
    private void stopMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Does nothing unless a player exists and onPlayerPrepared has set playing; with complete true
     * it also ends the whole utterance through completeSpeech.
     */
    private void stopPlayback(boolean complete) {
        if (mediaPlayer == null)
            return;

        if (!playing)
            return;

        releasePlayer();

        if (complete)
            completeSpeech();
    }

    /**
     * Force-stops and drops focus without touching ignoreBeforeTime, then fires this class's own
     * onDone with the rebuilt id, so the normal completion path and the progress listener run.
     * onDone ignores it while requests are still queued.
     */
    private void completeSpeech() {
        synchronized (this) {
            stopAndReset(true, true, false);
            if (currentId != null) {
                onDone(buildUtteranceId(currentId, isLast));
            }
        }
    }

    /**
     * Queues a silence of the request's delay carrying the utteranceId from its params. That
     * utterance's onDone is how completion of a spoken request is reported. Without params the id
     * is an empty string.
     */
    private void playSilence(TranslateTaskWrapper request) {
        String utteranceId = request.getParams() != null ? request.getParams().get("utteranceId") : "";
        tts.playSilentUtterance(request.getDelay(), TextToSpeech.QUEUE_ADD, utteranceId);
    }

    /**
     * Routes one request by the first two characters of its locale string: "ar" goes to the Google
     * cloud voice, "iw" to the Azure Hebrew voice, and anything else to the device engine, unless
     * the voice catalog supplies an Azure voice for that locale.
     */
    private void speakRequest(TranslateTaskWrapper request) {
        lastText = request.getText();

        // The prefix comes from Locale.toString, so "ar_SA" yields "ar".
        if (request.getLocale().toString().substring(0,2).equals("ar")) { // Google Wavenet TTS
            Logger2.debug("ML_TTS", String.format("Cloud TTS: " + request.getLocale()));
            WaveNetSpeechTask wavenettts = new WaveNetSpeechTask(request);
            // doInBackground is called directly rather than through execute, so the delay,
            // synthesis and playback start run on the current thread before this returns.
            String result = wavenettts.doInBackground(lastText, "ar-XA", "-Wavenet-A");
            wavenettts.onPostExecute(result);
        } else if (request.getLocale().toString().substring(0,2).equals("iw")) { // Microsoft Azure TTS
            Logger2.debug("ML_TTS", String.format("Microsoft TTS: " + request.getLocale()));
            MicrosoftSpeechTask msspeech = new MicrosoftSpeechTask(request);
            String result = msspeech.doInBackground(lastText, "he-IL", "Male", "he-IL-Asaf");
            msspeech.onPostExecute(result);
            // A null Azure result means nothing was played, so a silence is queued to still
            // produce the completion callback.
            if (result == null) {
                playSilence(request);
            }

        } else { //On-Device TTS
            stopPlayback(false);

            // Passing null asks the engine for the user's saved voice.
            Voice userVoice = engine.resolveVoice(null);    //Saved voice
            Locale contentLanguage = request.getLocale();

            // Setting the language first lets getVoice return the engine's voice for the content
            // language, which resolveVoice can then match.
            tts.setLanguage(contentLanguage);    //Sets TextToSpeech params according to content language
            Voice nativeVoice = tts.getVoice();

            // The saved voice is used only when its language equals the content language;
            // otherwise the catalog is searched for a cloud voice.
            if (userVoice != null && userVoice.getLocale().getLanguage().equals(contentLanguage.getLanguage())) {
                Voice voice = engine.resolveVoice(nativeVoice); //If user voice matches content language, set it
                if (voice != null) {
                    tts.setVoice(voice);
                }
            } else {
                String localeString = "";
                String localeLanguage = "";
                if (userVoice != null) {
                    localeString = userVoice.getLocale().toString();
                    localeLanguage = userVoice.getLocale().getLanguage();
                }
                Logger2.debug("ML_TTS", String.format("Azure Speech (User locale: %s, lang: %s, content locale: %s, lang: %s)",
                        localeString,
                        localeLanguage,
                        contentLanguage.toString(),
                        contentLanguage.getLanguage()));

                // A catalog hit plays the Azure voice, or the Google voice with the same locale if
                // Azure returns null, and returns early so the device engine says nothing. With no
                // hit, the text falls through to the device engine in the language set above.
                AzureVoice voice = VoiceCatalog.INSTANCE.findVoice(contentLanguage.toString());
                if (voice != null) {
                    // The catalog locale uses an underscore and the cloud APIs a dash, so "en_US"
                    // becomes "en-US".
                    String apiLocale = voice.getLocale().replace("_", "-");
                    MicrosoftSpeechTask specificvoice = new MicrosoftSpeechTask(request);
                    String result = specificvoice.doInBackground(lastText, apiLocale, voice.getGender(), voice.getVoice_name());

                    if (result == null) {   //fall back to the WaveNet voice
                        WaveNetSpeechTask ttsbackup = new WaveNetSpeechTask(request);
                        String output = ttsbackup.doInBackground(lastText, apiLocale, "-Wavenet-A");
                        ttsbackup.onPostExecute(output);
                    } else {

                        specificvoice.onPostExecute(result);
                    }
                    return;
                }
            }
            Logger2.debug("ML_LOUD", "Final selected voice: " + tts.getVoice());
            // speakText is given null params, so its chunks carry no utterance id; the silence
            // queued next carries it, and its onDone marks this request as finished.
            speakText(request.getText(), request.getQueueMode(), null);
            playSilence(request);
        }

    }

    /**
     * Takes the head of the queue only when nothing is speaking, setting speaking while still
     * holding the queue lock so a concurrent caller cannot take a second request.
     */
    private void processQueue() {

        if (isSpeaking()) {
            return;
        }

        boolean empty;
        boolean isEmpty = true;
        TranslateTaskWrapper request = null;
        synchronized (queue) {
            empty = queue.isEmpty();
            if (!empty) {
                setSpeaking(true);
                isEmpty = false;
                request = queue.get(0);
                queue.remove(0);
            }
        }

        // An empty queue here means every queued request has played, so the whole utterance is
        // completed.
        if (isEmpty) { // If queue is empty set as done(calls completeSpeech()), otherwise translate and speak
            completeSpeech();
        } else if (request != null) {
            speakRequest(request);
        }
    }

    /**
     * Builds the instance with the application context from MLApp.
     */
    public static void ensureInstance() {
        if (!isInstanceCreated())
            instance = new SpeechEngineManager(MLApp.getInstance());
    }

    /**
     * Cancels any running timer and builds a new one without starting it; startTimer starts it
     * when focus is granted. onFinish hands the work to a new thread because timeLimitReached
     * sleeps for 500 ms, and CountDownTimer delivers its callbacks on the looper of the thread
     * that created it.
     */
    private void createTimer(long timeout) {
        cancelTimer();
        timeLimitTimer = new CountDownTimer(timeout, 1000) {
            private void timeLimitReached() {
                Logger2.debug("ML_LOUD", "Time Limit Occurred: latest id = " + currentId);
                // Stops with focus abandonment but without stamping ignoreBeforeTime, beeps, waits
                // half a second, then completeSpeech reports the utterance as done.
                stopAndReset(true, true, false);
                DeviceUtils.playQuietBeep();

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                completeSpeech();
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                new Thread(this::timeLimitReached).start();
            }
        };
    }

    private static boolean isInstanceCreated() {
        return instance != null;
    }

    /**
     * Any exception, for example from an engine that is not ready, counts as a single language, so
     * LocaleDetectTask falls back to the device locale.
     */
    private boolean hasMultipleLanguages() {
        try {
            return tts.getAvailableLanguages().size() > 1;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Returns true only when the phone-speaker preference is on, which tells the caller to turn
     * the speakerphone on. requestAudioFocus passes start true and may start SCO; configurePlayer
     * passes false and can only stop it.
     */
    private boolean configureBluetoothSco(boolean start, int streamType) {
        boolean result = false;

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // When reading through the phone speaker, an active SCO link is stopped at start so audio
        // does not go to the headset.
        if (GlobalPreferences.getInstance(context).isReadThroughPhoneSpeaker()) {
            if (start && audioManager.isBluetoothScoOn()) {
                audioManager.stopBluetoothSco();
            }

            result = true;
        } else {
            // SCO is started only for the voice-call stream, when it is available outside calls
            // and not already on.
            if (
                    start &&
                            streamType == AudioManager.STREAM_VOICE_CALL &&
                            audioManager.isBluetoothScoAvailableOffCall() &&
                            !audioManager.isBluetoothScoOn()
            ) {
                audioManager.startBluetoothSco();
            }
        }

        // Any stream other than voice call never keeps SCO on, whatever the preference.
        if (
                streamType != AudioManager.STREAM_VOICE_CALL &&
                        audioManager.isBluetoothScoOn()
        ) {
            audioManager.stopBluetoothSco();
        }

        return result;
    }

    /**
     * Run on a new thread from onDone to start the next queued request.
     */
    private void resumeQueue() {
        processQueue();
    }

    public static SpeechEngineManager getInstance() {
        ensureInstance();
        return instance;
    }

    /**
     * Runs on the HandlerThread started by onInit.
     */
    private void onEngineInitRequested(int status) {
        onEngineInitialized(status);
    }

    /**
     * Restores the speakerphone state recorded by configurePlayer, then finishes playback so the
     * completion listener still queues the closing silence. Returning true tells MediaPlayer the
     * error is handled, so it does not also call its own completion listener.
     */
    private boolean onPlayerError(boolean speakerphone, MediaPlayer.OnCompletionListener completionListener, MediaPlayer mp, int what, int extra) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(speakerphone);

        Logger2.verbose("ML_TTS", "MediaPlayer error listener: " + what + ", " + extra);
        finishPlayback(mp, completionListener);
        return true;
    }

    private void onPlayerCompleted(MediaPlayer.OnCompletionListener completionListener, MediaPlayer mp) {
        Logger2.verbose("ML_TTS", "MediaPlayer completed listener");

        finishPlayback(mp, completionListener);
    }

    /**
     * playing becomes true only after start, and stopPlayback relies on this to ignore players
     * that never started.
     */
    private void onPlayerPrepared(MediaPlayer mp) {
        Logger2.verbose("ML_TTS", "MediaPlayer started");

        mp.start();
        playing = true;
    }

    /**
     * Restores the captured speakerphone state, and restores the audio mode only when a mode was
     * captured and the device is still in communication mode. It then abandons the focus request.
     * On success focusChange becomes -1, so the next requestAudioFocus asks the system again, and
     * the result of isAudioFocusRequired is returned; on failure it logs and returns false.
     */
    private boolean abandonAudioFocus() {
        Logger2.verbose("ML_TTS", "Loss audio device");

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean isBluetoothOn = audioManager.isBluetoothScoOn();
        boolean isSpeakerOn = audioManager.isSpeakerphoneOn();
        if (isSpeakerOn != speakerphoneOn) {
            audioManager.setSpeakerphoneOn(speakerphoneOn);
        }
        if (audioMode != -1 && audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
            audioManager.setMode(audioMode);
        }

        int result = audioManager.abandonAudioFocusRequest(focusRequest);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            focusChange = -1;
            return isAudioFocusRequired();
        }
        else {
            ErrorLogger.logMessage("ML_AUDIO", "abandonAudioFocus failed: " + result);
        }
        return false;
    }

    /**
     * The positional args must be segments, keepQueue, id, isLast, startTimerOnPlay and
     * requestFocus, in that order, as speakInternal passes them. onGranted runs under the
     * manager's lock, either at once from acquireAudioFocus or later from the external manager's
     * callback.
     */
    private AudioRequest createAudioRequest(Object... args) {
        return new AudioRequest(args) {
            @Override
            public void onGranted(int streamType) {
                synchronized (SpeechEngineManager.this) {
                    List<TimedLabel> segments = (List<TimedLabel>) args[0];
                    boolean keepQueue = (boolean) args[1];
                    String id = (String) args[2];
                    boolean isLast = (boolean) args[3];
                    boolean startTimerOnPlay = (boolean) args[4];
                    boolean requestFocus = (boolean) args[5];

                    String id2 = buildUtteranceId(id, isLast);

                    Logger2.verbose("ML_LOUD", "Start speeching: id = " + id2);

                    if (startTimerOnPlay) {
                        startTimer();
                    }

                    paused = false;

                    HashMap<String, String> myHashAlarm = new HashMap<String, String>();
                    myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, id2);

                    // Without keepQueue, a blank flush goes through enqueueUtterance's blank path
                    // and on to speakText with QUEUE_FLUSH, clearing what the engine had queued.
                    if (!keepQueue) {
                        enqueueUtterance("", 0, TextToSpeech.QUEUE_FLUSH, null);
                    }

                    // Only the last segment carries the utterance-id params. With three segments,
                    // the first two get null and the third gets the id, so one completion callback
                    // covers the list. Durations of zero or below are passed as a delay of 0.
                    int qmode = TextToSpeech.QUEUE_ADD;
                    for (int i = 0; i < segments.size(); i++) {
                        TimedLabel segment = segments.get(i);
                        boolean isLastSegment = i == segments.size() - 1;
                        if (segment.durationMs > 0) {
                            enqueueUtterance(segment.label, segment.durationMs, qmode, isLastSegment ? myHashAlarm : null);
                        } else {
                            enqueueUtterance(segment.label, 0, qmode, isLastSegment ? myHashAlarm : null);
                        }
                    }
                }
            }

            // A rejected request leaves the manager paused, so resumeSpeech can replay the stored
            // segments later.
            @Override
            public void onRejected(String message) {
                Logger2.debug("ML_BOSCH_LOUD", "audio request is rejected: " + message);
                paused = true;
            }
        };
    }

    /**
     * playing is cleared before release so stopPlayback ignores this player. The completion
     * listener runs on success, error and setup failure alike.
     */
    private void finishPlayback(MediaPlayer mp, MediaPlayer.OnCompletionListener completionListener) {
        playing = false;
        releasePlayer();

        if (completionListener != null) {
            completionListener.onCompletion(mp);
        }
    }

    private void setCurrentUtterance(String utteranceId) {
        currentUtterance = TimedFlag.fromJson2(utteranceId);
    }

    /**
     * Stops any current playback and plays base64 MP3 audio. Strings over 500,000 characters,
     * about 375,000 decoded bytes, are written to "_speech.tmp" in the app files directory and
     * played from that path, so each long clip overwrites the previous one. Shorter strings are
     * passed as a data URI. Any setup exception still finishes playback so the completion listener
     * runs.
     */
    private void playBase64Audio(String audioString, MediaPlayer.OnCompletionListener completionListener) {
        stopPlayback(false);

        try {
            releasePlayer();

            mediaPlayer = new MediaPlayer();
            boolean speakerphone = configurePlayer(mediaPlayer);

            mediaPlayer.setLooping(false);

            if (audioString.length() > 500000) {
                Logger2.debug("ML_TTS", "Long words: base64 length = " + audioString.length());
                File f = new File(context.getFilesDir(), "_speech.tmp");
                byte[] data = Base64.decodeBase64(audioString.getBytes());
                FileOutputStream fos = new FileOutputStream(f);
                fos.write(data);
                fos.close();

                mediaPlayer.setDataSource(f.getPath());
            } else {
                String base64EncodedString = "data:audio/mp3;base64," + audioString;
                mediaPlayer.setDataSource(base64EncodedString);
            }

            mediaPlayer.prepareAsync();

            mediaPlayer.setOnErrorListener((mp, what, extra) -> onPlayerError(speakerphone, completionListener, mp, what, extra));
            mediaPlayer.setOnCompletionListener(mp -> onPlayerCompleted(completionListener, mp));
            mediaPlayer.setOnPreparedListener(mp -> onPlayerPrepared(mp));
        } catch (Exception e) {
            ErrorLogger.logMessage("ML_CRASH", "Media player: " + ErrorLogger.stackTraceOf(e));
            finishPlayback(mediaPlayer, completionListener);
        }

    }

    /**
     * Without the external connection focus handling is always wanted; with it, the result comes
     * from releasing the external manager's critical announcement.
     */
    private boolean isAudioFocusRequired() {
        if (!MLApp.getInstance().isMySpinConnected()) {
            return true;
        } else {
            return BoschAudioManager.getInstance().releaseCriticalAnnouncement();
        }
    }

    /**
     * Leaves mediaPlayer null so later stop and release calls are no-ops; release errors are
     * ignored.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            stopMediaPlayer();
            try {
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
            mediaPlayer = null;
        }
    }

    /**
     * Stores the status before the null check so later listeners still receive it. tts can be null
     * when the engine calls back before its constructor has returned. It then reapplies voice
     * settings, hands the engine's voices to the engine object, selects the matching voice and
     * notifies the init listener even if those steps threw. The contact cache load is posted 5
     * seconds later on this thread's looper.
     */
    private synchronized void onEngineInitialized(int status) {
        Logger2.info("ML_TTS", "Speech engine initialized: " + status);

        new Handler().postDelayed(DeviceUtils::loadContactCache, 5000);

        engineStatus = status;

        if (tts == null) {
            ErrorLogger.logMessage("ML_TTS", "TextToSpeech.onInitListener is called before new TextToSpeech(..) instance is returned: " + engineStatus);
            return;
        }

        try {
            applyVoiceSettings();
            Logger2.debug("ML_TTS", "Org native TTS Engine: " + tts.getDefaultEngine() + ", Voice: " + tts.getVoice() + ", Language: " + tts.getLanguage()) ;
            engine.setVoices(tts.getVoices());

            if(engine.resolveVoice(tts.getVoice())!= null) {
                Voice matchingVoice = engine.resolveVoice(tts.getVoice());
                Logger2.verbose("ML_TTS", "Set native TTS Voice. Index: " + engine.findVoiceIndex(matchingVoice) + ", Voice: " + matchingVoice);
                tts.setVoice(matchingVoice);
            }
            Logger2.verbose("ML_TTS", "Init TTS Engine: " + engine.getLabel() + ", Saved Voice: " + engine.resolveVoice(null));
            Logger2.verbose("ML_TTS", "Init TTS Engine - Voices: " + engine.getVoiceNameList(engine.getVoices()));
            Logger2.verbose("ML_TTS", "Init TTS Engine - Available Voices: " + engine.getVoiceNameList(engine.getVoicesForLocale(Locale.getDefault())));
            Logger2.verbose("ML_TTS", "Init TTS Engine - Selected native TTS Voice: " + tts.getVoice() + ", Language: " + tts.getLanguage());
        } catch (Exception ex) {
            ErrorLogger.logMessage("ML_TTS", "getVoices returns null: " + ErrorLogger.stackTraceOf(ex) + ", status = " + status);
        }
        if (initListener != null) {
            initListener.onInit(status);
        }

    }

    /**
     * Returns the speakerphone state before any change, so the error handler can restore it.
     * Communication mode is set only when turning the speaker on.
     */
    private boolean configurePlayer(MediaPlayer mediaPlayer) {
        // The player follows the same legacy stream type as the rest of the class.
        int streamType = getStreamType();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean speakerphone = audioManager.isSpeakerphoneOn();
        // speakerphone2 is the wanted speaker state; mode and speaker are changed only when it
        // differs from the current one.
        boolean speakerphone2 = configureBluetoothSco(false, streamType);
        if (speakerphone != speakerphone2) {
            if (speakerphone2) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
            audioManager.setSpeakerphoneOn(speakerphone2);
        }

        return speakerphone;
    }

    /**
     * stopAndReset moves playback to the end instead of releasing the player, so the player and
     * its listeners stay in place.
     */
    private void seekMediaPlayerToEnd() {
        if (mediaPlayer == null) {
            return;
        }

        try {
            mediaPlayer.seekTo(mediaPlayer.getDuration());
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns the stream type on success or -1. When focus is already held it skips the system
     * call. Otherwise it records device state, sets up SCO and the speakerphone, rebuilds the
     * focus request if the usage must change, and asks the system. AUDIOFOCUS_REQUEST_DELAYED is
     * not GRANTED, so a delayed grant also takes the rejection path.
     */
    private int requestAudioFocus(AudioRequest audioRequest) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int streamType = getStreamType();
        int result;

        Logger2.verbose("ML_TTS", "Gain audio device");

        if (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
            result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            bluetoothScoOn = audioManager.isBluetoothScoOn();
            a2dpOn = audioManager.isBluetoothA2dpOn();
            wiredHeadsetOn = audioManager.isWiredHeadsetOn();
            ringerMode = audioManager.getRingerMode();
            audioMode = audioManager.getMode();
            speakerphoneOn = audioManager.isSpeakerphoneOn();

            Logger2.debug("ML_TTS", String.format("Device status: sco=%b, a2dp=%b, wire=%b, ringer=%d, audio_mode=%d, speaker=%b",
                    bluetoothScoOn,
                    a2dpOn,
                    wiredHeadsetOn,
                    ringerMode,
                    audioMode,
                    speakerphoneOn
            ));

            boolean speakerphone2 = configureBluetoothSco(true, streamType);
            if (audioManager.isSpeakerphoneOn() != speakerphone2) {
                audioManager.setSpeakerphoneOn(speakerphone2);
            }

            int usage;

            if (streamType == AudioManager.STREAM_VOICE_CALL) {
                usage = AudioAttributes.USAGE_VOICE_COMMUNICATION;
            } else {
                usage = AudioAttributes.USAGE_MEDIA;
            }

            // The constructor builds voice-communication attributes, so a music stream needs
            // USAGE_MEDIA and the first such request rebuilds both objects.
            if (audioAttributes.getUsage() != usage) {
                audioAttributes = new AudioAttributes.Builder()
                        .setUsage(usage)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build();
                focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                        .setAudioAttributes(audioAttributes)
                        .setAcceptsDelayedFocusGain(true)
                        .setWillPauseWhenDucked(true)
                        .setOnAudioFocusChangeListener(this)
                        .build();
            }

            result = audioManager.requestAudioFocus(focusRequest);
        }

        // focusState is set too, so a later gain callback does not look like a return from a
        // transient loss.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            focusChange = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
            focusState = focusChange;

            if (acquireAudioFocus(audioRequest, streamType)) {
                return streamType;
            } else {
                return -1;
            }
        } else {
            Logger2.debug("ML_AUDIO", "Gain audio device failed: " + result);
            if (audioRequest != null) {
                audioRequest.onRejected("Mobile Audio's request is rejected: " + result);
            }

            return -1;
        }
    }

    public void setVolumeControlStream(Activity activity) {
        activity.setVolumeControlStream(getStreamType());
    }

    /**
     * Music is used only when both the voice-call and phone-speaker preferences are off; either
     * one switches to the voice-call stream.
     */
    public int getStreamType() {
        if (
                !GlobalPreferences.getInstance(context).isPlayWithPhoneVoiceCall() &&
                        !GlobalPreferences.getInstance(context).isReadThroughPhoneSpeaker()
        ) {
            return AudioManager.STREAM_MUSIC;
        } else {
            return AudioManager.STREAM_VOICE_CALL;
        }
    }

    private void startTimer() {
        if (timeLimitTimer != null) {
            timeLimitTimer.start();
        }
    }

    /**
     * Without the external connection, onGranted runs at once and true is returned. With it, the
     * external manager's critical announcement decides, calling onGranted or onRejected later, and
     * its return value is passed on. A null request, as from speakText, always counts as success.
     */
    private boolean acquireAudioFocus(AudioRequest audioRequest, int streamType) {
        if (!MLApp.getInstance().isMySpinConnected()) {
            if (audioRequest != null) {
                audioRequest.onGranted(streamType);
            }
            return true;
        } else {
            if (audioRequest != null) {
                return BoschAudioManager.getInstance().requestCriticalAnnouncement(new AudioFocusManager.FocusRequestCallback() {
                    @Override
                    public void onGained() {
                        audioRequest.onGranted(streamType);
                    }

                    @Override
                    public void onRejected() {
                        audioRequest.onRejected("Bosch audio request is rejected");
                    }
                });
            } else {
                return true;
            }
        }
    }

    public MLSpeechEngine getEngine() {
        return engine;
    }

    /**
     * listTtsEngines refills the static engine list, and the first engine reporting isGoogleTts is
     * returned; null means none is installed. The temporary TextToSpeech is shut down before
     * returning.
     */
    public MLSpeechEngine findInstalledEngine() {
        TextToSpeech t = new TextToSpeech(MLApp.getInstance(), null);

        MLSpeechEngine found = null;
        if (getInstance().listTtsEngines() != null) {
            for (MLSpeechEngine e : availableEngines) {
                if (e.isGoogleTts()) {
                    Logger2.debug("ML_IN_APP", "Google TTS Engine is already installed");
                    found = e;
                    break;
                }
            }
        }

        t.shutdown();

        return found;
    }

    public int getSpeechRate() {
        return speechRate;
    }

    public boolean isPaused() {
        return paused;
    }

    public void cancelTimer() {
        if (timeLimitTimer != null) {
            timeLimitTimer.cancel();
        }
    }

    public boolean isSpeaking() {
        return speaking;
    }

    /**
     * Beeps at most once every 15 seconds. lastRetryTime moves only when the beep starts, so after
     * a success at 0 s a call at 10 s returns false and one at 16 s beeps, while a failed beep can
     * be retried at once.
     */
    public boolean retryIfIdle(MediaPlayer.OnCompletionListener onCompletionListener) {
        if (System.currentTimeMillis() - lastRetryTime > 15000) {
            boolean result = DeviceUtils.playDefaultBeepWithListener(onCompletionListener);
            if (result) {
                lastRetryTime = System.currentTimeMillis();
            }
            return result;
        }
        return false;
    }

    /**
     * Clears the listener only if it is the one registered, so an older owner cannot remove a
     * newer listener.
     */
    public void removeProgressListener(UtteranceProgressListener progressListener) {
        if (this.progressListener == progressListener) {
            this.progressListener = null;
        }
    }

    /**
     * Reads the saved engine; null falls back to the device default in setEngine. getEngine()
     * already returns the engine just read, so its own voice list is passed through a set,
     * removing duplicates, before setEngine binds TextToSpeech to it.
     */
    public void loadEngineFromSettings() {
        engine = GlobalPreferences.getInstance(context).getSpeechEngine();
        if (engine == null) {
            setEngine(null);
        } else {
            Set<Voice> voices = null;
            if (getEngine() != null) {
                List<Voice> voiceList = getEngine().getVoices();
                if (voiceList != null) {
                    voices = new HashSet<>(voiceList);
                }
            }

            if (voices != null) {
                engine.setVoices(voices);
            }

            setEngine(engine);
        }
    }

    /**
     * Returns false when nothing has been spoken yet. It replays the whole stored segment list
     * with isLast false, either because speech was paused or, with force, whenever an id is
     * stored. onAudioFocusChange calls it with force true after a transient loss ends.
     */
    public synchronized boolean resumeSpeech(boolean force) {
        if (segments == null) {
            return false;
        }

        Logger2.debug("ML_LOUD", "Resume speeching: paused = " + paused +
                ", id = " + currentId +
                ", force = " + force);

        if (paused || (force && currentId != null)) {
            speakSegments(segments, keepQueue, currentId, false);
            paused = false;
            return true;
        }

        return false;
    }

    @Override
    public void finalize() {
        tts.shutdown();
    }

    /**
     * Both switches the active engine and saves it as the preferred one; returns false when no
     * Google engine is found.
     */
    public boolean switchToInstalledEngine() {
        MLSpeechEngine engine = findInstalledEngine();
        if (engine == null) {
            return false;
        }

        setEngine(engine);

        GlobalPreferences.getInstance(MLApp.getInstance()).setSpeechEngine(engine);

        return true;
    }

    public void setInitListener(TextToSpeech.OnInitListener initListener) {
        setInitListenerAndNotify(initListener, true);
    }

    /**
     * A null listener just clears the field. With notify true and an init status already received,
     * the new listener gets that status at once instead of waiting for another init.
     */
    public void setInitListenerAndNotify(TextToSpeech.OnInitListener initListener, boolean notify) {
        this.initListener = initListener;

        if (initListener == null) {
            return;
        }

        if (notify && engineStatus != Integer.MAX_VALUE) {
            initListener.onInit(engineStatus);
        }
    }

    public void setStateListener(BooleanCallback stateListener) {
        this.stateListener = stateListener;
    }

    public void setProgressListener(UtteranceProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void startTimeLimit(int timeLimitSec) {
        createTimer(timeLimitSec);
    }

    /**
     * The state listener is told on every call, even when the value does not change.
     */
    public void setSpeaking(boolean speaking) {
        this.speaking = speaking;

        if (stateListener != null) {
            stateListener.onResult(speaking);
        }
    }

    /**
     * Shuts down any previous engine before binding a new one. For null, a temporary TextToSpeech
     * reads the default engine's package and label, is shut down, and a new one is built with this
     * class as init listener. The label stays null if the package is not found. A named engine
     * binds by package. onInit arrives asynchronously and leads to onEngineInitialized.
     */
    public void setEngine(MLSpeechEngine engine) {
        if (engine != null) {
            Logger2.debug("ML_TTS", "Start set speech engine: " + engine.getLabel());
        } else {
            Logger2.debug("ML_TTS", "Start set speech engine: null");
        }

        this.engine = engine;
        DeviceUtils.logVerbose("ML_TTS", 0, true);
        if(tts != null) {
            tts.shutdown();
        }
        DeviceUtils.logDebug("ML_TTS", 1);

        if (this.engine == null) {
            // init with default engine
            DeviceUtils.logDebug("ML_TTS", 2);
            this.engine = new MLSpeechEngine();

            tts = new TextToSpeech(context, null);

            String apppackagename = null;

            PackageManager pm = context.getPackageManager();
            try {
                ApplicationInfo appinfo = pm.getApplicationInfo(tts.getDefaultEngine(), 0);
                apppackagename = appinfo.loadLabel(pm).toString();
            } catch (PackageManager.NameNotFoundException e) {
                ErrorLogger.logError("ML_TTS", e);
            }
            DeviceUtils.logDebug("ML_TTS", 3);
            this.engine.setLabel(apppackagename);
            this.engine.setPackageName(tts.getDefaultEngine());
            tts.shutdown();
            tts = new TextToSpeech(context, this);
            DeviceUtils.logDebug("ML_TTS", 4);
        }
        else {    //Or with the specified engine
            DeviceUtils.logDebug("ML_TTS", 5);
            tts = new TextToSpeech(context, this, this.engine.getPackageName());
        }
        DeviceUtils.logDebug("ML_TTS", 6);

        tts.setLanguage(Locale.getDefault());

        tts.setOnUtteranceProgressListener(this);

        applyVoiceSettings();

        Logger2.debug("ML_TTS", "End set speech engine: " + this.engine.getLabel());
    }

    /**
     * Scaled by 100 as elsewhere, so 120 sets 1.2f; the value is also saved to preferences.
     */
    public void setSpeechRate(int speechRate) {
        this.speechRate = speechRate;
        tts.setSpeechRate((speechRate) / 100.0f);
        GlobalPreferences.getInstance(context).setSpeechRate(this.speechRate);
    }

    /**
     * With the prompt-to-read preference on, speaking is cleared first. QUEUE_ADD maps to keeping
     * the queue, and the text goes out as one segment with no delay and isLast false.
     */
    public synchronized boolean speakNow(String text, int queueMode, String id) {
        if (GlobalPreferences.getInstance(context).isPromptToRead()) {
            setSpeaking(false);
        }

        return speakSingle(text, 0, queueMode == TextToSpeech.QUEUE_ADD, id, false);
    }

    public synchronized boolean speakList(List<TimedLabel> segments, boolean isContinued, String id, boolean isLast) {
        return speakListWithFlags(segments, isContinued, id, isLast, true);
    }

    /**
     * Chooses a locale for one request and then queues it. The device locale is used for
     * notification announcements, single-language engines, confidence below 0.80, "und", failures,
     * or a detected language equal to the device's. Otherwise the tag is parsed, retrying with "-"
     * replaced by "_" when LocaleUtils rejects it, so "pt-BR" becomes "pt_BR".
     */
    private class LocaleDetectTask extends AsyncTask<TranslateTaskWrapper, Void, TranslateTaskWrapper> {
        @Override
        protected TranslateTaskWrapper doInBackground(TranslateTaskWrapper... translateTask) {
            TranslateTaskWrapper request = translateTask[0];
            Locale contentLanguage;

            Locale defaultLocale = Locale.getDefault();

            if (request.getText() != null && !request.getText().equals("")) {

                if (DeviceUtils.isNotificationAnnouncement(context, request.getText()) || !hasMultipleLanguages()) {
                    contentLanguage = defaultLocale;
                } else {
                    try {
                        if (request.getConfidence() < .80f || request.getLanguage().equals("und")) {
                            contentLanguage = defaultLocale;
                        } else {
                            try {
                                contentLanguage = LocaleUtils.toLocale(request.getLanguage());
                            } catch (IllegalArgumentException ex) {
                                request.setLanguage(request.getLanguage().replace("-", "_"));
                                contentLanguage = LocaleUtils.toLocale(request.getLanguage());
                            }

                            // Same language but another region keeps the device region, so "en_GB"
                            // on an "en_US" device is spoken as "en_US".
                            if (contentLanguage.getLanguage().equals(Locale.getDefault().getLanguage())) {
                                if (!contentLanguage.equals(Locale.getDefault())) {
                                    Logger2.debug("ML_LOUD", "Adjust region, detected locale: " + contentLanguage + ", device locale: " + Locale.getDefault());
                                }
                                contentLanguage = defaultLocale;
                            }
                        }
                    } catch (Exception e) {
                        ErrorLogger.logMessage("ML_LOUD", "translate async: " + ErrorLogger.stackTraceOf(e));
                        contentLanguage = defaultLocale;
                    }
                }
                request.setLocale(contentLanguage);
                synchronized (queue) {
                    queue.add(request);
                }
                // Runs on the executor thread, so the request may start playing from here.
                processQueue();
                return request;
            }
            // empty text is not queued
            request.setLocale(defaultLocale);
            return request;
        }

        @Override
        protected void onPostExecute(TranslateTaskWrapper responseRequest) {

        }
    }

    /**
     * Runs language identification on the start of a request's text and hands the result to
     * LocaleDetectTask on the given executor. A failure is reported as "und" with confidence 0,
     * which LocaleDetectTask maps to the device locale.
     */
    private class SynthesisTask {
        Executor executor;
        TranslateTaskWrapper request;
        LanguageDetector detector = new LanguageDetector();

        public SynthesisTask(Executor executor, TranslateTaskWrapper request) {
            this.executor = executor;
            this.request = request;
        }

        private void onLanguageDetected(String language, float confidence) {
            request.setLanguage(language);
            request.setConfidence(confidence);
            LocaleDetectTask synthesisTask = new LocaleDetectTask();
            synthesisTask.executeOnExecutor(executor, request);
        }

        void detectLanguage() {
            detector.setListener(new LanguageDetectorListener() {
                @Override
                public void onLanguageDetected(String language, float confidence) {
                    SynthesisTask.this.onLanguageDetected(language, confidence);
                }

                @Override
                public void onIdentificationFailed(Exception lastException) {
                    lastException.printStackTrace();
                    SynthesisTask.this.onLanguageDetected("und", 0f);
                }
            });

            String text = request.getText();

            // Text longer than 45 characters is cut to its first 44, so a 100-character text is
            // identified from 44 characters while a 45-character one is kept whole.
            if (text.length() > 45) {
                text = text.substring(0, 44);
            }

            detector.identify(text);
        }
    }

    public synchronized boolean speakListWithFlags(List<TimedLabel> segments, boolean isContinued, String id, boolean isLast, boolean startTimer) {
        return speakInternal(segments, isContinued, id, isLast, startTimer, true);
    }

    /**
     * Wraps one string and its timeout in a single TimedLabel and speaks it as a one-segment list.
     */
    public synchronized boolean speakSingle(String s, int timeoutSec, boolean keepQueue, String id, boolean isLast) {
        List<TimedLabel> list = new ArrayList<>();
        list.add(new TimedLabel(s, timeoutSec));
        return speakSegments(list, keepQueue, id, isLast);
    }

    /**
     * Resets the engine to the device locale and reloads rate and pitch from preferences, so a
     * pitch of 100 sets 1.0f.
     */
    public void applyVoiceSettings() {
        tts.setLanguage(Locale.getDefault());
        speechRate = GlobalPreferences.getInstance(context).getSpeechRate();
        tts.setSpeechRate((speechRate) / 100.0f);
        pitch = GlobalPreferences.getInstance(context).getPitch();
        tts.setPitch((pitch) / 100f);
    }

    public synchronized boolean speakSegments(List<TimedLabel> segments, boolean keepQueue, String id, boolean isLast) {
        return speakSegments(segments, keepQueue, id, isLast, true);
    }

    public synchronized boolean speakSegments(List<TimedLabel> segments, boolean keepQueue, String id, boolean isLast, boolean startTimer) {
        return speakInternal(segments, keepQueue, id, isLast, startTimer, true);
    }

    /**
     * Always stamps ignoreBeforeTime, so callbacks from utterances already queued are dropped.
     */
    public void stopSpeech(boolean force, boolean loseAudioDevice) {
        stopAndReset(force, loseAudioDevice, true);
    }

    /**
     * Each call starts a new HandlerThread, so engine setup in onEngineInitialized runs off the
     * thread the engine calls back on.
     */
    @Override
    public void onInit(int status) {
        // finish initialization on a background thread
        HandlerThread thread = new HandlerThread("Speech initializer");
        thread.start();
        new Handler(thread.getLooper()).post(() -> onEngineInitRequested(status));
    }

    /**
     * Records the parsed utterance and marks speaking before forwarding to the progress listener.
     */
    @Override
    public synchronized void onStart(String s) {
        setCurrentUtterance(s);
        setSpeaking(true);
        if (progressListener != null) {
            progressListener.onStart(s);
        }
    }

    /**
     * While requests remain queued, it clears speaking and starts the next one. Only an empty
     * queue leads to final completion: the stale check, focus release, reset and progress
     * notification.
     */
    @Override
    public synchronized void onDone(String s) {
        if (queue.isEmpty()) {
            setCurrentUtterance(s);
            Logger2.verbose("ML_LOUD", "Done speeching: " + s);

            // Callbacks for utterances stamped before the last stopAndReset with ignoreQueue are
            // dropped here, before focus is given up.
            if (currentUtterance.timestampMs < ignoreBeforeTime) {
                Logger2.debug("ML_LOUD", "Skip speeching callback: " + s);
                return;
            }
            // The parsed enabled flag decides both whether focus is abandoned here and whether
            // stopAndReset also releases the audio device.
            if (currentUtterance.enabled)
                abandonAudioFocus();

            stopAndReset(true, currentUtterance.enabled, true);
            if (progressListener != null) {
                progressListener.onDone(currentUtterance.name);
            }
        }
        else {
            setSpeaking(false);
            // A new thread runs the next request, which may do cloud synthesis synchronously, away
            // from the TextToSpeech callback thread.
            new Thread(this::resumeQueue).start();
        }
    }

    /**
     * The timer is cancelled and speaking cleared before the stale check, so even a dropped error
     * leaves the state reset; only fresh errors reach the progress listener.
     */
    @Override
    public synchronized void onError(String s) {
        setCurrentUtterance(s);

        Logger2.debug("ML_LOUD", "Error speeching: " + s);
        cancelTimer();
        setSpeaking(false);

        if (currentUtterance.timestampMs < ignoreBeforeTime) {
            Logger2.debug("ML_LOUD", "Skip speeching callback: " + s);
            return;
        }

        if (progressListener != null) {
            progressListener.onError(currentUtterance.name);
        }
    }

    /**
     * Splits text into chunks the engine accepts and queues them. Without a stream key in params,
     * focus is requested with no AudioRequest and the stream type is stored as a string. Empty
     * text still speaks one space, so the params, and any utterance id in them, produce a
     * callback. With a Bluetooth earphone connected, 500 ms of silence comes first.
     */
    public boolean speakText(String text, int queueMode, HashMap<String, String> params) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        if (params == null) {
            params = hashMap;
        }

        if (!params.containsKey(TextToSpeech.Engine.KEY_PARAM_STREAM)) {
            int streamType = requestAudioFocus(null);
            if (streamType != -1) {
                params.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(streamType));
            }
        }

        if (text == null) {
            text = "";
        }

        int l = text.length();

        if (queueMode == TextToSpeech.QUEUE_FLUSH) {
            // flush previous msg
            tts.speak("", TextToSpeech.QUEUE_FLUSH, null);
        }

        if (l == 0) {
            tts.speak(" ", TextToSpeech.QUEUE_ADD, params);
        }
        else {
            if (MLApp.getInstance().isBluetoothEarphoneConnected()) {
                tts.playSilentUtterance(500, TextToSpeech.QUEUE_ADD, null);

            }
            // Chunks are one shorter than the engine maximum; with a maximum of 4000, a
            // 9000-character text is sent as 3999, 3999 and 1002 characters. Only the last chunk
            // gets params; earlier ones get hashMap, which is the same map when params was null.
            int maxLength = TextToSpeech.getMaxSpeechInputLength() - 1;
            int j = 0;
            int i = 0;
            while (i < l) {
                int end = i + maxLength;
                end = Math.min(end, l);
                boolean last = (end == l);
                String msg = text.substring(i, end);
                Logger2.verbose("ML_LOUD", String.format(Locale.getDefault(), "\tspeeching msg(%d) = %s", j, msg));
                j++;
                tts.speak(msg, TextToSpeech.QUEUE_ADD, last ? params : hashMap);
                i = end;
            }
        }
        return true;
    }

    /**
     * Returns at once if a stop is already in progress. force clears paused, while a non-forced
     * stop during speech sets it, so resumeSpeech can replay. loseAudioDevice also abandons focus.
     * The timer is always cancelled and speaking cleared.
     */
    public void stopAndReset(boolean force, boolean loseAudioDevice, boolean ignoreQueue) {
        if (stopping) {
            return;
        }
        stopping = true;

        if (ignoreQueue) {
            ignoreBeforeTime = System.currentTimeMillis();
        }

        Logger2.debug("ML_LOUD", "Stop speeching: paused = " + paused +
                ", loseAudioDevice = " + loseAudioDevice +
                ", force = " + force +
                ", ignoreQueue = " + ignoreQueue +
                ", timestamp = " + ignoreBeforeTime);

        if (tts != null) {
            tts.stop();
        }

        seekMediaPlayerToEnd();

        if (force) {
            paused = false;
        } else if (isSpeaking()) {
            paused = true;
        }

        if (loseAudioDevice) {
            abandonAudioFocus();
        }

        setSpeaking(false);

        cancelTimer();
        stopping = false;
    }

    /**
     * Lists every package with an activity for ACTION_CHECK_TTS_DATA and rebuilds the static list
     * from them. The current engine object is reused when its package matches, keeping its voices.
     * Each entry gets an explicit intent targeted at its own package.
     */
    public ArrayList<MLSpeechEngine> listTtsEngines() {
        Intent intent = new Intent();
        intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.GET_META_DATA);
        availableEngines = new ArrayList<>(list.size());

        MLSpeechEngine current = getInstance().getEngine();

        for (int i = 0; i < list.size(); i++) {
            String apppackagename = list.get(i).activityInfo.applicationInfo.packageName;
            MLSpeechEngine engine;
            if (current != null && apppackagename.equals(current.getPackageName())) {
                engine = current;
            } else {
                engine = new MLSpeechEngine();
                engine.setLabel(list.get(i).loadLabel(pm).toString());
                engine.setPackageName(apppackagename);
            }

            Intent engineIntent = new Intent();
            engineIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            engineIntent.setPackage(engine.getPackageName());
            engine.setIntent(engineIntent);
            availableEngines.add(engine);
        }

        Logger2.debug("ML_TTS","TTS Engines: " + availableEngines.size());

        return availableEngines;
    }

    @Override
    public synchronized void onAudioFocusChange(int focusChange) {
        Logger2.debug("ML_AUDIO", "Audio Focus Changed: focusChange = " + focusChange);

        this.focusChange = focusChange;

        // A transient loss stops speech as paused (force false), keeps the focus request and
        // broadcasts, so a later gain can resume it.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            BoschAudioManager.getInstance().notifyTransientLoss();
            stopAndReset(false, false, true);

            Intent intent = new Intent(ACTION_FOCUS_LOSS_TEMPORARY);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            // A permanent loss also stops as paused but releases focus as well, and nothing here
            // resumes it.
            stopAndReset(false, true, true);
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            // A gain resumes only when the previous state was a transient loss, and forces a
            // replay of the stored segments.
            if (focusState == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK || focusState == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                BoschAudioManager.getInstance().notifyFocusGained();
                resumeSpeech(true);

                Intent intent = new Intent(ACTION_FOCUS_GAINED);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }

        // Recorded last, so the next callback compares against this change.
        focusState = focusChange;
    }

    /**
     * Blank or null text skips language detection: it goes straight to speakText, with the params
     * only when there is no delay. A delay then adds a silence carrying the id under
     * "utteranceId", the value of TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID. For example ("",
     * 300, QUEUE_ADD, params) speaks a space without the id, then 300 ms of silence with it.
     */
    public void enqueueUtterance(String text, int delay, int queueMode, HashMap<String, String> params) {
        if (text == null || TextUtils.isEmpty(text.trim())) {
            speakText(text, queueMode, delay == 0 ? params : null);

            if (delay > 0) {
                String utteranceId = params != null ? params.get("utteranceId") : "";
                tts.playSilentUtterance(delay, TextToSpeech.QUEUE_ADD, utteranceId);
            }
            return;
        }

        TranslateTaskWrapper request = new TranslateTaskWrapper(text, delay, queueMode, params, null);
        SynthesisTask synthesisTask = new SynthesisTask(AsyncTask.SERIAL_EXECUTOR, request);
        // Non-blank text goes through language detection; when detection fails, the device locale
        // is used.
        synthesisTask.detectLanguage();
    }

    /**
     * Returns false for null segments. Otherwise it replaces the queue, dropping any pending
     * requests, applies the resolved voice and stores the call's arguments. With requestFocus, a
     * successful focus request returns true, and speaking starts in onGranted. A failed one marks
     * the manager paused, stops with ignoreQueue and returns false. Every caller in this class
     * passes true.
     */
    public synchronized boolean speakInternal(List<TimedLabel> segments, boolean keepQueue, String id, boolean isLast, boolean startTimer, boolean requestFocus) {
        if (segments == null) {
            return false;
        }

        queue = new ArrayList<TranslateTaskWrapper>();
        if (engine.resolveVoice(tts.getVoice()) != null) {
            tts.setVoice(engine.resolveVoice(tts.getVoice()));
        }

        {
            this.segments = segments;
            this.keepQueue = keepQueue;
            this.currentId = id;
            this.isLast = isLast;

            if (requestFocus) {
                AudioRequest audioRequest = createAudioRequest(segments, keepQueue, id, isLast, startTimer, requestFocus);
                int streamType = requestAudioFocus(audioRequest);
                if (streamType >= 0) {
                    return true;
                } else {
                    paused = true;
                    stopAndReset(false, false, true);
                    return false;
                }
            } else {
                createAudioRequest(segments, keepQueue, id, isLast, startTimer, requestFocus);
            }

            return true;
        }
    }

    /**
     * Stops as a pause when speech is running, releases focus and drops callbacks from utterances
     * already queued.
     */
    public void cancelSpeech() {
        stopAndReset(false, true, true);
    }

    /**
     * Carries the arguments of a pending speak call until focus is decided; exactly one of the two
     * methods is expected per request.
     */
    public abstract static class AudioRequest {
        public Object[] args;

        public AudioRequest(Object... args) {
            this.args = args;
        }

        public abstract void onGranted(int streamType);

        public abstract void onRejected(String message);
    }

    /**
     * The base doInBackground only sleeps for the request's delay, so 300 gives a 300 ms wait
     * before synthesis. Subclasses call it first; because they are invoked directly, the sleep
     * blocks the calling thread.
     */
    public class SpeechAsyncTask extends AsyncTask<String, String, String> {

        protected TranslateTaskWrapper request;

        public SpeechAsyncTask(TranslateTaskWrapper request) {
            this.request = request;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Thread.sleep(request.getDelay());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }


    }

    /**
     * Arguments are text, language code and voice suffix. The synthesized base64 audio is played,
     * and the closing silence is queued when playback ends or fails.
     */
    public class WaveNetSpeechTask extends SpeechAsyncTask {

        public WaveNetSpeechTask(TranslateTaskWrapper request) {
            super(request);
        }

        /**
         * The MediaPlayer argument is ignored; only the request's delay and id matter.
         */
        private void playSilenceAfter(MediaPlayer mediaPlayer) {
            playSilence(request);
        }

        @Override
        protected String doInBackground(String... params) {
            super.doInBackground(params);
            GoogleSpeechClient audiostring = new GoogleSpeechClient(context);
            String result = audiostring.synthesize(params[0], params[1], params[2]);

            try {
                playBase64Audio(result, this::playSilenceAfter);
            } catch (Exception e) {
                ErrorLogger.logMessage("ML_TTS", "Media player: " + ErrorLogger.stackTraceOf(e));
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Fetches an access token, synthesizes with text, locale, gender and voice name, and
     * base64-encodes the returned bytes so playBase64Audio can play them. A null encoding returns
     * null without playing, and speakRequest reacts to that.
     */
    public class MicrosoftSpeechTask extends SpeechAsyncTask {

        public MicrosoftSpeechTask(TranslateTaskWrapper request) {
            super(request);
        }

        private void playSilenceAfter(MediaPlayer mediaPlayer) {
            playSilence(request);
        }

        @Override
        protected String doInBackground(String... params) {
            super.doInBackground(params);
            AzureSpeechClient apptoken = new AzureSpeechClient(context);
            String generatedtoken = apptoken.getToken();
            byte[] micsoftspeech = new AzureSpeechClient(context).synthesize(params[0], params[1], params[2], params[3], generatedtoken);
            String base64text = Base64.encodeBase64String(micsoftspeech);
            if (base64text == null) {
                return null;
            }
            try {
                playBase64Audio(base64text, this::playSilenceAfter);
            } catch (Exception e) {
                ErrorLogger.logMessage("ML_TTS", "Media player: " + ErrorLogger.stackTraceOf(e));
            }

            return base64text;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

}
