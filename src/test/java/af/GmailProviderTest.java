package af;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.home.drive.detector.MLDriveDetectorType;
import com.dravinor.refactoring.features.home_activity.HomeActivity;
import com.dravinor.refactoring.services.PingTileService;
import com.dravinor.services.floating_navigation.MLFloatingNavigationButtonAction;
import com.dravinor.services.mail.MLSyncEmailService;
import com.dravinor.settings.main.MLSettingsMyAccountsActivity;
import com.dravinor.setup.account.MLChooseEmailProviderActivity;
import com.dravinor.speech.MLSpeechService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.AppConstants;
import broadcast.LocalBroadcaster;
import backend.GmailServer;
import backend.LocalBackend;
import prefs.responder.ActiveResponderPreferences;
import prefs.responder.GlobalPreferences;

/**
 * A Gmail account picked in My Accounts is read in drive mode: its new mail is spoken and marked
 * read on Gmail's servers (the stand-in), the reply action answers in the mail's thread, and a
 * picked account without a Gmail mailbox is skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class GmailProviderTest {

    private MLApp app;
    private LocalBackend backend;
    private String appBackend;
    private ServiceController<MLSyncEmailService> sync;
    private ServiceController<MLSpeechService> speech;
    private int syncStarts;
    private final AtomicInteger emailStatuses = new AtomicInteger();

    @BeforeClass
    public static void backendForTheApp() throws Exception {
        AppTestSupport.standIn();
    }

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.freshSingletons();
        AppTestSupport.paidForLife(app);
        // The stand-in on a copy of stubs/backend whose mail.json holds two unread mails for
        // driver@gmail.com, sent just now: newer than the start point of this test's app.
        File data = Files.createTempDirectory("backend").toFile();
        for (String name : new String[] {"trips.json", "places.json"}) {
            Files.copy(new File("stubs/backend", name).toPath(), new File(data, name).toPath());
        }
        long now = System.currentTimeMillis() / 1000L;
        String mail = "{\"driver@gmail.com\": ["
                + "{\"from\": \"Alice Moreau <alice@example.com>\", \"to\": \"driver@gmail.com\", \"subject\": \"Lunch moved\","
                + " \"body\": \"We meet at one instead.\", \"date\": " + (now - 5) + ", \"unread\": true, \"category\": \"primary\"},"
                + "{\"from\": \"Ben Okafor <ben@example.com>\", \"to\": \"driver@gmail.com\", \"subject\": \"Keys\","
                + " \"body\": \"The keys are with your neighbour.\", \"date\": " + (now - 3) + ", \"unread\": true, \"category\": \"primary\"}]}";
        Files.write(new File(data, "mail.json").toPath(), mail.getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data);
        appBackend = System.getProperty(AppConstants.BACKEND_SETTING);
        System.setProperty(AppConstants.BACKEND_SETTING, backend.start());
        LocalBroadcaster.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                emailStatuses.incrementAndGet();
            }
        }, new IntentFilter("com.dravinor.service.email.status"));
    }

    @After
    public void tearDown() throws Exception {
        // A sync still running would go on with the next test's provider.
        if (sync != null) AppTestSupport.until(300, () -> !sync.get().isSyncRunning());
        if (speech != null) speech.destroy();
        if (sync != null) sync.destroy();
        backend.stop();
        System.setProperty(AppConstants.BACKEND_SETTING, appBackend);
    }

    /** My Accounts → add → Gmail; the host's account picker returns an account the phone holds. */
    private void pickGmailAccount(String name) {
        Account google = new Account(name, "com.google");
        shadowOf(AccountManager.get(app)).addAccount(google);
        ActivityController<MLSettingsMyAccountsActivity> accounts =
                Robolectric.buildActivity(MLSettingsMyAccountsActivity.class).setup();
        accounts.get().findViewById(R.id.btAddANewEmail).performClick();
        MLChooseEmailProviderActivity providers = Robolectric.buildActivity(MLChooseEmailProviderActivity.class,
                shadowOf(accounts.get()).getNextStartedActivity()).setup().get();
        ViewGroup rows = (ViewGroup) providers.findViewById(android.R.id.content);
        ((ViewGroup) rows.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(providers).receiveResult(shadowOf(providers).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, google.name)
                .putExtra(AccountManager.KEY_ACCOUNT_TYPE, google.type));
        accounts.destroy();
    }

    /** As the host does: creates each service the app started and hands the sync every start. */
    private void hostStartsServices() {
        for (Intent it; (it = shadowOf(app).getNextStartedService()) != null; ) {
            String started = it.getComponent().getClassName();
            if (started.equals(MLSyncEmailService.class.getName())) {
                if (sync == null) sync = Robolectric.buildService(MLSyncEmailService.class, it).create();
                sync.withIntent(it).startCommand(0, ++syncStarts);
            } else if (started.equals(MLSpeechService.class.getName()) && speech == null) {
                speech = Robolectric.buildService(MLSpeechService.class, it).create();
            }
        }
    }

    private boolean readOnTheServer(int index) {
        return !backend.gmail.mailbox("driver@gmail.com").get(index).labels.contains("UNREAD");
    }

    @Test
    public void newMailOfAPickedGmailAccountIsSpokenMarkedReadAndAnswered() throws Exception {
        pickGmailAccount("driver@gmail.com");
        ActiveResponderPreferences.getDefault().setResponderText("Driving, talk later");
        GlobalPreferences.getInstance(app).setVoiceCommandsEnabled(true);
        TextToSpeech tts = AppTestSupport.readyEngine();
        Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)
                .putExtra("detected_type", MLDriveDetectorType.MLDriveDetectedByManual)).setup();
        hostStartsServices();

        // The newer mail first; the reply action while it waits for a voice command.
        assertTrue(AppTestSupport.spoken(tts, "The keys are with your neighbour.\n"));
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("floating_button_click")
                .putExtra("floating_button_action", MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_REPLY));
        assertTrue(AppTestSupport.spoken(tts, "We meet at one instead.\n"));
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);

        assertTrue("mails not marked read", AppTestSupport.until(300, () -> readOnTheServer(0) && readOnTheServer(1)));
        assertTrue("no reply sent", AppTestSupport.until(300, () -> backend.gmail.mailbox("driver@gmail.com").size() == 3));
        List<GmailServer.Mail> mailbox = backend.gmail.mailbox("driver@gmail.com");
        GmailServer.Mail reply = mailbox.get(2);
        assertTrue(reply.labels.contains("SENT"));
        assertEquals("ben@example.com", reply.to);
        assertEquals(mailbox.get(1).threadId, reply.threadId);

        // The launcher's alarm starts the next sync, which ends with a status: nothing is read again.
        assertTrue(AppTestSupport.until(300, () -> emailStatuses.get() >= 1));
        int spoken = shadowOf(tts).getSpokenTextList().size();
        int statuses = emailStatuses.get();
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        hostStartsServices();
        assertTrue(AppTestSupport.until(300, () -> emailStatuses.get() > statuses));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(spoken, shadowOf(tts).getSpokenTextList().size());
    }

    @Test
    public void accountWithoutAGmailMailboxIsSkippedAndTheNextOneIsRead() throws Exception {
        // The phone holds both accounts; only the second has a mailbox.
        pickGmailAccount("nobody@gmail.com");
        pickGmailAccount("driver@gmail.com");
        TextToSpeech tts = AppTestSupport.readyEngine();
        // The tile's start beep plays the app's raw sound; the media shadow needs to know it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Robolectric.buildService(PingTileService.class).create().get().onClick();
        hostStartsServices();

        // One provider serves both accounts, so a sync may give way to another account's call;
        // the launcher's alarm brings the next sync, as on a phone.
        for (int sync = 0; sync < 3 && !AppTestSupport.until(300, () -> readOnTheServer(0) && readOnTheServer(1)); sync++) {
            shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
            ShadowLooper.idleMainLooper();
            hostStartsServices();
        }
        assertTrue(AppTestSupport.spoken(tts, "The keys are with your neighbour.\n"));
        assertTrue(AppTestSupport.spoken(tts, "We meet at one instead.\n"));
        assertTrue("mails not marked read", readOnTheServer(0) && readOnTheServer(1));
    }
}
