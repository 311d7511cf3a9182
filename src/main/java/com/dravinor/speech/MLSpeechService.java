package com.dravinor.speech;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.UtteranceProgressListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.home.model.MLLoudStatus;
import com.dravinor.home.model.MLReadingMode;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.email.MLEmailServiceMessage;
import com.dravinor.services.floating_navigation.MLFloatingNavigationButtonAction;

import java.util.ArrayList;
import java.util.LinkedList;

import app.core.ForegroundService;
import app.device.DeviceUtils;
import app.log.Logger2;
import notify.prefs.MessageCallback;
import prefs.responder.ActiveResponderPreferences;
import prefs.responder.GlobalPreferences;
import prefs.responder.ResponderPreferences;
import service.handler.MessageServiceManager;
import servicemodel.SpeechEngineManager;

/**
 * Reads messages aloud. Takes "action_speech" requests (param in "action_speech_param") and new
 * messages ("com.dravinor.service.new_message") as local broadcasts, speaks them one after the
 * other through SpeechEngineManager, and reports its state as "update_service_status" and
 * "update_speech_status" broadcasts. With voice commands on, each message is followed by the
 * MLLoudVoiceCommands status, on which the recogniser listens for a command. An incoming call
 * ("phone_incoming_calls") is announced with its caller.
 */
public class MLSpeechService extends ForegroundService {

    public static final String ACTION_SPEECH = "action_speech";
    public static final String PARAM_SPEECH = "action_speech_param";

    private static final String UTTERANCE_MESSAGE = "ml_speech_message";
    private static final String UTTERANCE_PROMPT = "ml_speech_prompt";
    /** How long the reading waits for a voice command after a message. */
    private static final long VOICE_COMMAND_TIMEOUT_MS = 6000;

    private static MLSpeechService instance;
    private static volatile MLReadingMode readingMode = MLReadingMode.MLOpenReadNone;
    private static volatile boolean readingMessage = false;

    private final LinkedList<MLBaseServiceMessage> queue = new LinkedList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MLBaseServiceMessage currentMessage;
    private boolean paused = false;
    private int utteranceSeq = 0;
    private String messageUtteranceId;
    /** The outcome of a reply sent from the speech service. */
    private final MessageCallback replyResult = new MessageCallback() {
        @Override
        public void onMessage(MLBaseServiceMessage message) {
            Logger2.debug("ML_LOUD", "Reply sent: " + message);
        }

        @Override
        public void onMessageFailed(MLBaseServiceMessage message, String error) {
            Logger2.warning("ML_LOUD", "Reply failed: " + error);
        }
    };
    /** Reads on when no voice command came after the current message. */
    private final Runnable voiceCommandTimeout = () -> {
        if (currentMessage != null) currentMessage.tryDismiss(null);
        currentMessage = null;
        readNext();
    };

    /** Starts the service (if needed) and hands it one request. */
    public static void startSpeech(Context context, String param) {
        Intent intent = new Intent(context, MLSpeechService.class);
        intent.putExtra(PARAM_SPEECH, param);
        context.startForegroundService(intent);
    }

    /** Hands a request to the running service. */
    public static void sendAction(Context context, String param) {
        Intent intent = new Intent(ACTION_SPEECH);
        intent.putExtra(PARAM_SPEECH, param);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void stop() {
        MLSpeechService service = instance;
        if (service != null) {
            service.stopReading();
            service.stopForegroundService(true);
            service.stopSelfSafely();
        }
    }

    public static boolean isRunning() {
        return instance != null;
    }

    public static boolean isReadingMessage() {
        return readingMessage;
    }

    public static MLReadingMode getReadingMode() {
        return readingMode;
    }

    public static boolean isSpeechActive() {
        return instance != null && (readingMessage || SpeechEngineManager.getInstance().isSpeaking());
    }

    public static boolean isSpeechPaused() {
        return SpeechEngineManager.getInstance().isPaused();
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_SPEECH.equals(intent.getAction())) {
                handleRequest(intent.getStringExtra(PARAM_SPEECH), intent);
            } else if ("floating_button_click".equals(intent.getAction())) {
                Object action = intent.getSerializableExtra("floating_button_action");
                if (action instanceof MLFloatingNavigationButtonAction) {
                    handleButtonAction((MLFloatingNavigationButtonAction) action);
                }
            } else if ("phone_incoming_calls".equals(intent.getAction())) {
                announceCaller(intent);
            } else if ("com.dravinor.service.new_message".equals(intent.getAction())) {
                Object message = intent.getSerializableExtra("new_message");
                if (message instanceof MLBaseServiceMessage && MLApp.getInstance().isDriveMode()) {
                    enqueue((MLBaseServiceMessage) message);
                }
            }
        }
    };

    private final UtteranceProgressListener progressListener = new UtteranceProgressListener() {
        @Override
        public void onStart(String utteranceId) {
        }

        @Override
        public void onDone(String utteranceId) {
            mainHandler.post(() -> onUtteranceFinished(utteranceId));
        }

        @Override
        public void onError(String utteranceId) {
            mainHandler.post(() -> onUtteranceFinished(utteranceId));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        IntentFilter filter = new IntentFilter(ACTION_SPEECH);
        filter.addAction("com.dravinor.service.new_message");
        filter.addAction("floating_button_click");
        filter.addAction("phone_incoming_calls");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        SpeechEngineManager.getInstance().setProgressListener(progressListener);
        broadcastServiceStatus("param_speech_service_started");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (intent != null && intent.hasExtra(PARAM_SPEECH)) {
            handleRequest(intent.getStringExtra(PARAM_SPEECH), intent);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        mainHandler.removeCallbacks(voiceCommandTimeout);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        stopReading();
        SpeechEngineManager.getInstance().removeProgressListener(progressListener);
        instance = null;
        broadcastServiceStatus("param_speech_service_stopped");
        super.onDestroy();
    }

    private void handleRequest(String param, Intent intent) {
        Logger2.debug("ML_LOUD", "Speech request: " + param);
        if (param == null) return;
        switch (param) {
            case "param_speech_read_message":
                readPending(MLReadingMode.MLOpenReadNewMessage, intent.getStringExtra("floating_service_params"));
                break;
            case "param_speech_read_calendar_events":
                readPending(MLReadingMode.MLOpenReadCalendarEvents, null);
                break;
            case "param_speech_current_status":
                readPending(MLReadingMode.MLOpenReadNewMessage, null);
                break;
            case "param_speech_no_new_msg":
                speakPrompt(getString(R.string.no_new_messages), MLLoudStatus.MLLoudAnnouncementNoMessage);
                break;
            case "param_speech_welcome_msg":
            case "param_speech_how_it_works":
                speakPrompt(getString(R.string.welcome_notification_msg), MLLoudStatus.MLLoudInit);
                break;
            default:
                Logger2.debug("ML_LOUD", "Unknown speech request: " + param);
        }
    }

    /** Buttons of the floating navigation, the ongoing notification and voice commands. */
    private void handleButtonAction(MLFloatingNavigationButtonAction action) {
        Logger2.debug("ML_LOUD", "Button action: " + action);
        mainHandler.removeCallbacks(voiceCommandTimeout);
        MLBaseServiceMessage message = currentMessage;
        switch (action) {
            case FN_BUTTON_ACTION_PAUSE:
                paused = true;
                SpeechEngineManager.getInstance().setPaused(true);
                SpeechEngineManager.getInstance().stopSpeech(true, false);
                broadcastLoudStatus(MLLoudStatus.MLLoudMessage, message);
                break;
            case FN_BUTTON_ACTION_RESUME:
            case FN_BUTTON_ACTION_READ_AGAIN:
                paused = false;
                SpeechEngineManager.getInstance().stopSpeech(true, false);
                if (message != null) {
                    queue.addFirst(message);
                    readNext();
                }
                break;
            case FN_BUTTON_ACTION_SKIP:
                skipCurrent(true);
                break;
            case FN_BUTTON_ACTION_MARK_UNREAD:
                if (message != null) message.setMarkAsNew(true);
                skipCurrent(false);
                break;
            case FN_BUTTON_ACTION_DELETE:
                if (message != null) message.setDeleted(true);
                skipCurrent(true);
                break;
            case FN_BUTTON_ACTION_CALL:
                stopReading();
                if (message != null) message.call(null);
                broadcastLoudStatus(MLLoudStatus.MLLoudCompleted, null);
                break;
            case FN_BUTTON_ACTION_REPLY:
                if (message instanceof MLEmailServiceMessage) {
                    // An email is answered in its thread, as the assistant's reply action answers it.
                    MLEmailServiceMessage email = (MLEmailServiceMessage) message;
                    email.sendEmailTask(email.getEmail(), email.getMessageId(), email.getMessage(),
                            ActiveResponderPreferences.getDefault().getResponderText(), replyResult);
                } else if (message != null) {
                    String text = ActiveResponderPreferences.getDefault().getResponderText();
                    message.canAutoReply(text, false, null);
                }
                skipCurrent(true);
                break;
            case FN_BUTTON_ACTION_READ_ENTIRE_EMAIL:
                if (message instanceof MLEmailServiceMessage) {
                    broadcastLoudStatus(MLLoudStatus.MLLoudEntireMessage, message);
                    SpeechEngineManager.getInstance().stopSpeech(true, false);
                    messageUtteranceId = UTTERANCE_MESSAGE + (++utteranceSeq);
                    SpeechEngineManager.getInstance().speakSingle(((MLEmailServiceMessage) message).getBody(), 0, false, messageUtteranceId, true);
                }
                break;
            case FN_BUTTON_ACTION_CLOSE:
                stop();
                break;
            default:
                break;
        }
    }

    /** Stops the current message and goes on with the next; dismiss marks it as read. */
    private void skipCurrent(boolean dismiss) {
        MLBaseServiceMessage message = currentMessage;
        currentMessage = null;
        SpeechEngineManager.getInstance().stopSpeech(true, false);
        if (message != null && dismiss) message.tryDismiss(null);
        paused = false;
        readNext();
    }

    /** Reads the stored unread messages; with a uid, only the email that has it. */
    private void readPending(MLReadingMode mode, String uid) {
        boolean calendar = mode == MLReadingMode.MLOpenReadCalendarEvents;
        ArrayList<MLBaseServiceMessage> pending = calendar ? com.dravinor.model.calendar.MLCalendarEventMessage.loadUpcomingEvents()
                : MessageServiceManager.getInstance(this).getPendingMessages();
        queue.clear();
        for (MLBaseServiceMessage message : pending) {
            boolean isCalendar = message.getServiceType() == com.dravinor.model.MLServiceType.MLServiceCalendar;
            if (calendar != isCalendar) continue;
            if (uid != null && !uid.isEmpty() && !(message instanceof MLEmailServiceMessage
                    && uid.equals(((MLEmailServiceMessage) message).getEmailUID()))) continue;
            queue.add(message);
        }
        if (queue.isEmpty()) {
            speakPrompt(getString(R.string.no_new_messages), MLLoudStatus.MLLoudAnnouncementNoMessage);
            return;
        }
        // The new reading replaces one that waits for a voice command, and with it that wait.
        mainHandler.removeCallbacks(voiceCommandTimeout);
        readingMode = mode;
        broadcastServiceStatus("param_speech_service_reading_message_started");
        readNext();
    }

    private void enqueue(MLBaseServiceMessage message) {
        queue.add(message);
        if (!readingMessage) {
            readingMode = MLReadingMode.MLOpenReadNewMessage;
            broadcastServiceStatus("param_speech_service_reading_message_started");
            readNext();
        }
    }

    private void readNext() {
        currentMessage = queue.poll();
        if (currentMessage == null) {
            finishReading();
            return;
        }
        readingMessage = true;
        broadcastLoudStatus(MLLoudStatus.MLLoudMessage, currentMessage);
        // Announcement ("WhatsApp message from Alice.") and then the text, with the drive-mode options.
        ResponderPreferences prefs = ResponderPreferences.obtain(this, "drive");
        String body = currentMessage.getBodyFor(prefs);
        String text = (body == null ? "" : body + " ") + currentMessage.getTextFor(prefs);
        messageUtteranceId = UTTERANCE_MESSAGE + (++utteranceSeq);
        if (!SpeechEngineManager.getInstance().speakSingle(text, 0, false, messageUtteranceId, true)) {
            // Not spoken: keep it unread and stop here.
            finishReading();
        }
    }

    private void onUtteranceFinished(String utteranceId) {
        if (paused) return;
        if (utteranceId != null && utteranceId.equals(messageUtteranceId) && currentMessage != null
                && GlobalPreferences.getInstance(this).isVoiceCommandsEnabled()) {
            // The recogniser listens for a command on the message; the reading goes on after it.
            broadcastLoudStatus(MLLoudStatus.MLLoudVoiceCommands, currentMessage);
            mainHandler.postDelayed(voiceCommandTimeout, VOICE_COMMAND_TIMEOUT_MS);
        } else if (utteranceId != null && utteranceId.equals(messageUtteranceId) && currentMessage != null) {
            currentMessage.tryDismiss(null);
            currentMessage = null;
            readNext();
        } else if (UTTERANCE_PROMPT.equals(utteranceId) && !readingMessage) {
            broadcastLoudStatus(MLLoudStatus.MLLoudCompleted, null);
        }
    }

    /** "Incoming call from ..." with the caller's contact name, else the number. */
    private void announceCaller(Intent intent) {
        String caller = intent.getStringExtra("contact_name");
        String number = intent.getStringExtra("phone_number");
        if (caller == null) caller = DeviceUtils.getContactName(this, number);
        if (caller == null) caller = number;
        if (caller == null) return;
        SpeechEngineManager.getInstance().speakSingle(getString(R.string.loud_incoming_call, caller), 0, false, UTTERANCE_PROMPT, true);
    }

    private void speakPrompt(String text, MLLoudStatus status) {
        broadcastLoudStatus(status, null);
        SpeechEngineManager.getInstance().speakSingle(text, 0, false, UTTERANCE_PROMPT, true);
    }

    private void finishReading() {
        readingMessage = false;
        readingMode = MLReadingMode.MLOpenReadNone;
        currentMessage = null;
        broadcastLoudStatus(MLLoudStatus.MLLoudCompleted, null);
        broadcastServiceStatus("param_speech_service_reading_stopped");
    }

    private void stopReading() {
        queue.clear();
        if (readingMessage) SpeechEngineManager.getInstance().stopSpeech(true, false);
        readingMessage = false;
        readingMode = MLReadingMode.MLOpenReadNone;
        currentMessage = null;
    }

    private void broadcastServiceStatus(String status) {
        Intent intent = new Intent("update_service_status");
        intent.putExtra("update_service_status_param", status);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void broadcastLoudStatus(MLLoudStatus status, MLBaseServiceMessage message) {
        Intent intent = new Intent("update_speech_status");
        intent.putExtra("update_speech_status_param", status);
        if (message != null) intent.putExtra("param_message", message);
        Bundle unread = new Bundle();
        unread.putSerializable("param_unread_messages", new ArrayList<>(queue));
        intent.putExtra("param_unread_messages", unread);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
