package com.dravinor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import com.dravinor.services.notification.MLNotificationService;

import app.core.AppConstants;
import app.database.AppSettings;
import app.di3.NetworkModule;
import app.database.MessageDatabase;
import app.notification.NotificationController;
import notifications.NotificationHandler;
import prefs.responder.ActiveResponderPreferences;
import prefs.responder.GlobalPreferences;
import service.handler.DriveMessageHandler;
import service.handler.HomeMessageHandler;
import service.handler.MessageServiceManager;
import service.handler.ServiceMessageDispatcher;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import servicemodel.SpeechEngineManager;

/** What the job tests share: singletons of the current Application and a ready TTS engine. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Each test gets a new Application, while the app's singletons keep the one (and the closed
     * database) of an earlier test. Tests call this first: the singletons are built again for the
     * current Application, and the two the Application caches in onCreate point at the new ones.
     */
    public static MLApp freshSingletons() {
        Class<?>[] singletons = {AppSettings.class, GlobalPreferences.class, MessageDatabase.class,
                NotificationController.class, SpeechEngineManager.class, MessageServiceManager.class,
                ServiceMessageDispatcher.class, DriveMessageHandler.class, HomeMessageHandler.class,
                ActiveResponderPreferences.class};
        for (Class<?> type : singletons) {
            set(type, null, "instance", null);
        }
        set(NotificationHandler.class, null, "notificationHistory", new HashMap<>());
        MLApp app = (MLApp) RuntimeEnvironment.getApplication();
        set(MLApp.class, app, "modeManager", AppSettings.getInstance());
        set(MLApp.class, app, "serviceHub", MessageDatabase.getInstance(app));
        return app;
    }

    /**
     * The TTS engine reports ready with one local English voice, as a device engine would; without
     * a local voice the app turns to its cloud voices. Returns the engine's TextToSpeech.
     */
    public static TextToSpeech readyEngine() throws Exception {
        ShadowTextToSpeech.addVoice(new Voice("en-us-local", Locale.US, Voice.QUALITY_NORMAL,
                Voice.LATENCY_NORMAL, false, new HashSet<>()));
        SpeechEngineManager speech = SpeechEngineManager.getInstance();
        Field field = SpeechEngineManager.class.getDeclaredField("tts");
        field.setAccessible(true);
        TextToSpeech tts = (TextToSpeech) field.get(speech);
        speech.onInit(TextToSpeech.SUCCESS);
        for (int i = 0; i < 100 && speech.getEngine().getVoices() == null; i++) Thread.sleep(20);
        return tts;
    }

    /** Waits (bounded) for the background speech queue to speak a text that ends with the given one. */
    public static boolean spoken(TextToSpeech tts, String ending) throws Exception {
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper();
            if (shadowOf(tts).getSpokenTextList().stream().anyMatch(s -> s.endsWith(ending))) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** Starts the local backend and points the loopj requests (AppConstants.activeHost) at it. */
    public static void startBackend(MockWebServer server) throws IOException {
        server.start();
        String url = server.url("/").toString();
        AppConstants.activeHost = url.substring(0, url.length() - 1);
    }

    /** The app's Retrofit as NetworkModule builds it, with the local backend as its base URL. */
    public static Retrofit retrofitFor(MockWebServer server) {
        return new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(NetworkModule.INSTANCE.provideGson()))
                .build();
    }

    /**
     * Posts an app's chat notification to the listener as Android does, 3.5 s ago: the service's
     * quiet window (on the wall clock) is already over.
     */
    public static StatusBarNotification postChat(MLNotificationService listener, String pkg, int id,
            Notification.Builder notification) {
        long posted = System.currentTimeMillis() - 3_500;
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, "chat", 10123, 0,
                notification.setWhen(posted).build(), Process.myUserHandle(), null, posted);
        shadowOf(listener).addActiveNotification(sbn);
        listener.onNotificationPosted(sbn);
        return sbn;
    }

    private static void set(Class<?> type, Object target, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
