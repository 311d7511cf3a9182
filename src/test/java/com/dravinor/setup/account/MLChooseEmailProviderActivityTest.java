package com.dravinor.setup.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.settings.main.MLSettingsMyAccountsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Adding Gmail from My Accounts: the provider opens the Google account picker, the account the
 * picker returns is stored, and My Accounts lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class MLChooseEmailProviderActivityTest {

    @Test
    public void gmailAccountFromThePickerIsStoredAndListed() {
        MLApp app = AppTestSupport.freshSingletons();
        app.getSp().getTimestampStore().setStartTime(1_209_600L);
        Account google = new Account("driver@gmail.com", "com.google");
        shadowOf(AccountManager.get(app)).addAccount(google);
        ActivityController<MLSettingsMyAccountsActivity> accounts =
                Robolectric.buildActivity(MLSettingsMyAccountsActivity.class).setup();

        accounts.get().findViewById(R.id.btAddANewEmail).performClick();
        Intent chooser = shadowOf(accounts.get()).getNextStartedActivity();
        MLChooseEmailProviderActivity providers =
                Robolectric.buildActivity(MLChooseEmailProviderActivity.class, chooser).setup().get();
        ViewGroup rows = (ViewGroup) providers.findViewById(android.R.id.content);
        ((ViewGroup) rows.getChildAt(0)).getChildAt(0).performClick();

        Intent picker = shadowOf(providers).getNextStartedActivity();
        assertEquals("com.google.android.gms.common.account.CHOOSE_ACCOUNT", picker.getAction());
        shadowOf(providers).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, google.name)
                .putExtra(AccountManager.KEY_ACCOUNT_TYPE, google.type));
        assertTrue(providers.isFinishing());

        accounts.pause().resume();
        LinearLayout listed = accounts.get().findViewById(R.id.llManageAccountEmails);
        assertEquals(1, listed.getChildCount());
        assertEquals("driver@gmail.com", ((TextView) listed.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }
}
