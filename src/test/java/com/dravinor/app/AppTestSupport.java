package com.dravinor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.io.IOException;
import java.util.Collections;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import com.dravinor.R;
import com.dravinor.purchase.MLBillingManager;
import com.dravinor.refactoring.features.main_activity.MainActivity;
import com.dravinor.refactoring.features.splash.SplashFragment;
import com.dravinor.services.mail.MLSyncEmailService;
import com.dravinor.services.notification.MLNotificationService;

import af.GmailProvider;
import app.core.AppConstants;
import app.purchase.BillingManager;
import app.database.AppSettings;
import app.database.MessageDatabase;
import app.mail.service.AbstractMailService;
import app.notification.NotificationController;
import notifications.NotificationHandler;
import prefs.responder.ActiveResponderPreferences;
import prefs.responder.GlobalPreferences;
import service.handler.DriveMessageHandler;
import service.handler.HomeMessageHandler;
import service.handler.MessageServiceManager;
import service.handler.ServiceMessageDispatcher;
import api.RetrofitClient;
import backend.LocalBackend;
import okhttp3.mockwebserver.MockWebServer;
import servicemodel.SpeechEngineManager;

/**
 * What the job tests share: singletons of the current Application, a ready TTS engine, the
 * stand-in backend and the app's start.
 */
public final class AppTestSupport {

    private static LocalBackend standIn;
    private static int phones;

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
        // The mail providers and folder counts of an earlier test's accounts.
        set(GmailProvider.class, null, "instance", null);
        set(AbstractMailService.class, null, "folderStatsCache", new HashMap<>());
        set(MLSyncEmailService.class, null, "connections", new HashMap<>());
        MLApp app = (MLApp) RuntimeEnvironment.getApplication();
        // Each test is another phone to the stand-in backend.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-" + ++phones);
        set(MLApp.class, app, "modeManager", AppSettings.getInstance());
        set(MLApp.class, app, "serviceHub", MessageDatabase.getInstance(app));
        return app;
    }

    /**
     * The billing rules keep the user kind (key_gbb_updated) read by an earlier Application: they
     * are built again for the current one, with no trial start.
     */
    public static void freshBilling(MLApp app) {
        set(MLBillingManager.class, null, "ourInstance", null);
        app.getSp().getTimestampStore().setStartTime(0L);
    }

    /** Paid for life, as Play reports a purchase to the billing service. */
    public static void paidForLife(MLApp app) throws JSONException {
        freshBilling(app);
        BillingManager.getInstance(app).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"orderId\":\"GPA.3391-0002\",\"packageName\":\"com.dravinor\","
                        + "\"productId\":\"com.dravinor.lifetime\",\"purchaseTime\":1700000000000,\"purchaseState\":0,"
                        + "\"purchaseToken\":\"token-lifetime\",\"acknowledged\":true}", "")));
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

    /**
     * Runs the main looper until the app's background work has done its part, for at most the given
     * number of 20 ms rounds; returns whether it has.
     */
    public static boolean until(int rounds, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return done.getAsBoolean();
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

    /**
     * The stand-in backend (stubs/backend), started once; the setting points every backend host of
     * the Applications created after this call at it. Test classes call it from @BeforeClass, so it
     * is set before their first Application is created, as the start command sets it.
     */
    public static LocalBackend standIn() throws IOException {
        if (standIn == null) {
            standIn = new LocalBackend();
            standIn.start();
        }
        System.setProperty(AppConstants.BACKEND_SETTING, standIn.url());
        RetrofitClient.retrofit = null;
        return standIn;
    }

    /**
     * Points the setting at a test's own server, for answers the stand-in never gives (errors,
     * grants): the current Application reads it again as at its start (activeHost), and the Dagger
     * graph's Retrofit, built on first use, takes it. Tests that use it call standIn() afterwards.
     */
    public static void pointAt(MockWebServer server) throws IOException {
        server.start();
        System.setProperty(AppConstants.BACKEND_SETTING, server.url("/").toString());
        AppConstants.applyEnvironment(RuntimeEnvironment.getApplication());
        RetrofitClient.retrofit = null;
    }

    /**
     * The latest record of a kind (the form fields as sent) that the stand-in holds for this
     * device, found by its ANDROID_ID, waiting (bounded) for the app's background call; or null.
     */
    public static Map<String, String> sent(String kind) throws InterruptedException {
        String mobileId = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            LocalBackend.Device device = standIn.deviceByMobileId(mobileId);
            List<Map<String, String>> records = device == null ? null : device.records(kind);
            if (records != null && !records.isEmpty()) return records.get(records.size() - 1);
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Starts the launcher activity as Android does and waits (bounded) until its splash screen has
     * routed the user on (Get Started in it, or another activity started).
     */
    public static MainActivity startApp() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 500 && onSplash(activity); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return activity;
    }

    private static boolean onSplash(MainActivity activity) {
        if (activity.isFinishing() || shadowOf(activity).peekNextStartedActivity() != null) return false;
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fhMain);
        return host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SplashFragment;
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
