/*
 * Singleton broadcast receiver that turns spoken commands into app actions. When an
 * update_speech_status broadcast carries MLLoudVoiceCommands, it stops the hot-word service,
 * recreates the platform SpeechRecognizer and starts listening; any other status stops and
 * destroys it. Results reach handleCommand through VoiceRecognitionListener. There, the lowercased
 * top result is compared exactly against localized resource words and fixed English or German
 * phrases. A match either broadcasts a floating-button action locally or switches drive mode.
 * recognizer and enabled are state shared by the object and the listener.
 */
package location

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.ErrorLogger
import app.device.DeviceUtils
import app.log.Logger2
import com.dravinor.R
import com.dravinor.app.MLApp
import com.dravinor.home.model.MLLoudStatus
import com.dravinor.refactoring.HeyPingRecogniserService
import com.dravinor.services.floating_navigation.MLFloatingNavigationButtonAction
import event.DriveModeToggledEvent
import org.greenrobot.eventbus.EventBus
import prefs.responder.GlobalPreferences
import java.util.Locale

object VoiceCommandReceiver : BroadcastReceiver() {
    private var recognizer: SpeechRecognizer? = null
    /**
     * Command words are read from resources once, when the object is first used. They are
     * lowercased in the default locale to match the lowercased results, and a later locale change
     * does not refresh them.
     */
    private val skipWord = MLApp.getInstance().getString(R.string.skip).lowercase(Locale.getDefault())
    private val nextWord = MLApp.getInstance().getString(R.string.next).lowercase(Locale.getDefault())
    private val callWord = MLApp.getInstance().getString(R.string.call).lowercase(Locale.getDefault())
    private val callWordGerman = "anruf"
    private val archiveWord =
        MLApp.getInstance().getString(R.string.archive).lowercase(Locale.getDefault())
    private val deleteWord =
        MLApp.getInstance().getString(R.string.delete).lowercase(Locale.getDefault())
    private val replyWord =
        MLApp.getInstance().getString(R.string.send_responder_text).lowercase(Locale.getDefault())
    /**
     * The fixed phrases below are matched in addition to the resource words, whatever the current
     * locale.
     */
    private val replyPhrase = "send a responder"
    private val markUnreadWord =
        MLApp.getInstance().getString(R.string.mark_unread).lowercase(Locale.getDefault())
    private val markAndReadPhrase = "mark and read"
    private val markUnreadWordGerman = "ungelesen markieren"
    private val readAgainWord: String =
        MLApp.getInstance().getString(R.string.read_again_text).lowercase(Locale.getDefault())
    private val readAgainPhrase = "read it again"

    private val driveModePhrase = "go into drive mode"

    private val drivingModePhrase = "go into driving mode"

    private val goingToDrivingModePhrase = "going to driving mode"

    private val goingToDriveModePhrase = "going to drive mode"

    private val goIntoDryModePhrase = "go into dry mode"

    private val stopDriveModePhrase = "stop drive mode"

    private val stopDrivingModePhrase = "stop driving mode"

    /**
     * Set by initRecognizer; when true, the listener beeps once the recognizer is ready for
     * speech. Calls from onReceive and onError pass no flag, so they reset it to false.
     */
    private var enabled = false

    /**
     * Matches are exact string comparisons, so extra words such as "skip it" match nothing. The
     * action branches broadcast and then stop the recognizer, while the drive-mode branches leave
     * it running. Whatever matched, onDriveEvent(null) is called at the end.
     */
    private fun handleCommand(result: String) {
        Logger2.debug("ML_VC", "ML_LOUD", "Voice command result: $result")
        if (result == skipWord || result == nextWord) {
            broadcastAction(MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_SKIP)
            stopRecognizer()
        } else if (result == markUnreadWord || result == markAndReadPhrase ||
            result == markUnreadWordGerman
        ) {
            broadcastAction(MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_MARK_UNREAD)
            stopRecognizer()
        } else if (result == callWord || result == callWordGerman) {
            broadcastAction(MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_CALL)
            stopRecognizer()
        } else if (result == archiveWord || result == deleteWord) {
            broadcastAction(MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_DELETE)
            stopRecognizer()
        } else if (result == replyWord || result == replyPhrase) {
            broadcastAction(MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_REPLY)
            stopRecognizer()
        } else if (result == readAgainWord || result == readAgainPhrase) {
            broadcastAction(MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_READ_AGAIN)
            stopRecognizer()
        } else if (result == stopDriveModePhrase || result == stopDrivingModePhrase) {
            // This acts only when drive mode is on. With read-my-messages enabled the app pauses,
            // otherwise it closes; the toggle event is posted in both cases.
            if (MLApp.getInstance().isDriveMode) {
                if (GlobalPreferences.getInstance(MLApp.getInstance()).isReadMyMessages) {
                    MLApp.getInstance().pauseAppInternal(MLApp.getInstance(), false)
                } else {
                    MLApp.getInstance().closeApp()
                }
                EventBus.getDefault().post(DriveModeToggledEvent())
            }
        } else if (result == driveModePhrase || result == drivingModePhrase ||
                result == goingToDrivingModePhrase || result == goingToDriveModePhrase ||
                result == goIntoDryModePhrase
        ) {
            // Ignored when drive mode is already on; the beep confirms the switch.
            if (!MLApp.getInstance().isDriveMode) {
                MLApp.getInstance().startDriveModeInternal(true)
                EventBus.getDefault().post(DriveModeToggledEvent())
                DeviceUtils.playDefaultBeep()
            }
        }
        MLApp.getInstance().onDriveEvent(null)
    }

    /**
     * Initializes the voice command service
     */
    fun initRecognizer(context: Context, isDriveMode: Boolean = false) {
        // enabled is stored before the permission check, so it changes even when no recognizer is
        // created.
        enabled = isDriveMode
        // Without microphone permission nothing more happens, and any earlier recognizer is kept.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Any earlier recognizer is released first, so only one instance is held.
        destroyRecognizer()
        recognizer = SpeechRecognizer.createSpeechRecognizer(context)
        Logger2.debug("ML_VC", "ML_LOUD", "init voice command module")
    }

    /**
     * Sends the recognized command result to the floating menu buttons service
     */
    fun broadcastAction(action: MLFloatingNavigationButtonAction?) {
        Logger2.debug("ML_VC", "ML_LOUD", "Send voice command: $action")
        // The action enum travels as a serializable extra under floating_button_action. Receivers
        // must register for floating_button_click with LocalBroadcastManager, because this is not
        // a system-wide broadcast.
        val intent = Intent("floating_button_click")
        intent.putExtra("floating_button_action", action)
        LocalBroadcastManager.getInstance(MLApp.getInstance()).sendBroadcast(intent)
    }

    /**
     * Attaches the result listener
     */
    private fun attachListener() {
        // A new listener object is set on each call; it reaches the shared state through the
        // enclosing object.
        if (recognizer != null) recognizer!!.setRecognitionListener(VoiceRecognitionListener())
    }

    /**
     * Stops and remove reference of speech recognition service
     */
    private fun stopRecognizer() {
        Logger2.debug("ML_VC", "stop voice command listening")
        if (recognizer != null) recognizer!!.stopListening()
        destroyRecognizer()
    }

    /**
     * Destroys speech recognition service
     */
    fun destroyRecognizer() {
        try {
            // An IllegalArgumentException from destroy is logged and swallowed, so recognizer is
            // still cleared.
            if (recognizer != null) recognizer!!.destroy()
        } catch (e: IllegalArgumentException) {
            ErrorLogger.logError("ML_VC", e)
        }
        recognizer = null
        Logger2.debug("ML_VC", "destroy voice command module")
    }

    /**
     * Starts listening for voice commands
     */
    fun startListening() {
        Logger2.debug("ML_VC", "start voice command listening")
        // Uses the free-form model and the default locale's language tag. Partial results are
        // requested, and onPartialResults ignores them.
        val speechintent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        speechintent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        speechintent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        speechintent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        // With no recognizer, for example after initRecognizer returned on a denied permission,
        // both this call and attachListener do nothing.
        if (recognizer != null) recognizer!!.startListening(speechintent)
        attachListener()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent throws here; an intent without an action is ignored.
        val action = intent!!.action ?: return
        if (action == "update_speech_status") {
            val status = intent.getSerializableExtra(
                "update_speech_status_param"
            ) as MLLoudStatus?
            if (status == null) {
                Logger2.debug("ML_VC", "ML_LOUD", "loud status is null")
            }
            // A null status, or any other status, falls through to stopping the recognizer.
            if (status === MLLoudStatus.MLLoudVoiceCommands) {
                HeyPingRecogniserService.requestStop()
                // No drive-mode flag is passed, so enabled becomes false and no ready beep plays.
                initRecognizer(MLApp.getInstance())
                startListening()
            } else {
                stopRecognizer()
            }
        }
    }

    /**
     * Class that handles recognition events, e.g. processing when the recognition event occurs
     */
    internal class VoiceRecognitionListener : RecognitionListener {
        override fun onReadyForSpeech(bundle: Bundle) {
            if (enabled) {
                DeviceUtils.playDefaultBeep()
            }
        }

        override fun onBeginningOfSpeech() {}
        override fun onRmsChanged(rmsdB: Float) {}
        override fun onBufferReceived(bytes: ByteArray) {}
        override fun onEndOfSpeech() {}
        /**
         * ERROR_NO_MATCH only reports a drive event; the recognizer is not restarted.
         */
        override fun onError(error: Int) {
            if (error == SpeechRecognizer.ERROR_NO_MATCH) {
                // no match found
                MLApp.getInstance().onDriveEvent(null)
            }
            // On busy, the recognizer is stopped, cancelled, destroyed and rebuilt, and then
            // listening restarts; this also resets enabled to false.
            if (error == SpeechRecognizer.ERROR_RECOGNIZER_BUSY) {
                // reinit the recognizer and start listening again
                recognizer?.stopListening()
                recognizer?.cancel()
                destroyRecognizer()
                initRecognizer(MLApp.getInstance())
                startListening()
            }
        }

        override fun onResults(bundle: Bundle) {
            val data = bundle
                .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            Logger2.debug("TAG_VC_HEY_PING", "data: $data")
            // The first, most confident entry of the list is taken as the command. A missing list
            // or an empty one throws.
            var result = data!![0]
            // Lowercased the same way as the command words, so "Skip" becomes "skip" and hits the
            // skip branch.
            result = result.lowercase(Locale.getDefault())
            handleCommand(result)
        }

        override fun onPartialResults(bundle: Bundle) {}
        override fun onEvent(eventType: Int, bundle: Bundle) {}
    }
}
