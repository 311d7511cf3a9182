package com.dravinor.settings.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.refactoring.features.home_activity.HomeActivity;
import com.dravinor.setup.account.MLChooseEmailProviderActivity;
import com.dravinor.setup.account.MLLoginMsExchangeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.AppSettings;

/**
 * Adding an email account from My Accounts: a subscriber (here on trial time) reaches the
 * provider chooser and from it the Exchange sign-in; anyone else is sent Home to subscribe.
 */
@RunWith(RobolectricTestRunner.class)
public class MLSettingsMyAccountsActivityTest {

    /** Each test gets a new Application, while the app keeps AppSettings for its whole process. */
    @Before
    public void forgetSettingsOfEarlierApplication() throws Exception {
        AppTestSupport.freshSingletons();
    }

    private MLApp app() {
        return (MLApp) RuntimeEnvironment.getApplication();
    }

    @Test
    public void addEmailLeadsSubscriberToProviderChooserAndExchangeSignIn() {
        app().getSp().getTimestampStore().setStartTime(1_209_600L);
        MLSettingsMyAccountsActivity accounts =
                Robolectric.buildActivity(MLSettingsMyAccountsActivity.class).setup().get();

        accounts.findViewById(R.id.btAddANewEmail).performClick();

        Intent chooser = shadowOf(accounts).getNextStartedActivity();
        assertEquals(MLChooseEmailProviderActivity.class.getName(), chooser.getComponent().getClassName());

        MLChooseEmailProviderActivity providers =
                Robolectric.buildActivity(MLChooseEmailProviderActivity.class, chooser).setup().get();
        ViewGroup rows = (ViewGroup) providers.findViewById(android.R.id.content);
        ((ViewGroup) rows.getChildAt(0)).getChildAt(2).performClick();

        Intent exchange = shadowOf(providers).getNextStartedActivity();
        assertEquals(MLLoginMsExchangeActivity.class.getName(), exchange.getComponent().getClassName());
    }

    @Test
    public void addEmailSendsNonSubscriberHomeToSubscribe() {
        app().getSp().getTimestampStore().setStartTime(0L);
        MLSettingsMyAccountsActivity accounts =
                Robolectric.buildActivity(MLSettingsMyAccountsActivity.class).setup().get();

        accounts.findViewById(R.id.btAddANewEmail).performClick();

        Intent home = shadowOf(app()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("open_subscription", false));
    }
}
