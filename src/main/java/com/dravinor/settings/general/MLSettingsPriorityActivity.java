/*
 * Lets the user pick one email account from the app's active accounts merged with the device's
 * Gmail-style accounts, and saves that choice to user preferences. onCreate runs verifyAndRun. On
 * success, checkAndSetup either closes at once when AppConstants.retryEnabled is set, or inflates
 * the layout and asks for contacts permission. Accounts load into the list once READ_CONTACTS is
 * granted, either straight away or from the permission result callback. The selection is saved
 * whenever a checkbox changes and again on destroy, and the continue button just finishes the
 * activity.
 */
package com.dravinor.settings.general;

import android.Manifest.permission;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dravinor.R;
import com.dravinor.app.MLApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import account.Account2;
import app.core.AppConstants;
import app.core.ErrorLogger;
import app.database.MessageDatabase;
import app.device.DeviceUtils;
import app.log.Logger2;
import app.ratingprompt.BaseActivity2;

public class MLSettingsPriorityActivity extends BaseActivity2 implements View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

  private static final int REQUEST_CONTACTS = 101;
  private Button continueButton;

  private EmailAccountAdapter accountAdapter;
  private MessageDatabase settings;

  private void requestContactsPermission() {
    // The check covers READ_CONTACTS alone; GET_ACCOUNTS is requested together with it when a
    // dialog is needed. When the permission is already granted, the list loads without a dialog.
    if (
        ContextCompat.checkSelfPermission(this, permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(
          this, new String[]{permission.READ_CONTACTS, permission.GET_ACCOUNTS},
          REQUEST_CONTACTS);
    } else {
      loadAccounts();
    }
  }

  private void closeActivity() {
    finish();
  }

  private void checkAndSetup() {
    if (AppConstants.retryEnabled) {
      closeActivity();
    } else {
      setContentView(R.layout.activity_priority_account);
      requestContactsPermission();
    }
  }

  private void onSetupFailed() {
    closeActivity();
  }

  private void loadAccounts() {
    ArrayList<Account2> accounts = this.settings.getActiveAccounts();
    List<Account> gmailAccounts = this.getGmailAccounts();
    HashMap<String, Account> accountsMap = new HashMap<>();
    ListView listView = (ListView) this.findViewById(R.id.lvEmails);
    if (accounts != null) {
      for (Account2 user : accounts) {
        // Database accounts become platform Account objects, with the user id as name and the
        // provider key as type.
        Account acc = new Account(user.getUserId(), user.getProviderKey());
        accountsMap.put(user.getUserId(), acc);
      }
    }
    if (gmailAccounts != null) {
      for (Account account : gmailAccounts) {
        accountsMap.put(account.name, account);
      }
    }
    if (accountsMap.size() > 0) {
      // The activity itself, which implements OnCheckedChangeListener, is handed to the adapter.
      this.accountAdapter = new EmailAccountAdapter(this, new ArrayList<>(accountsMap.values()), this);
      listView.setAdapter(accountAdapter);
      listView.setVisibility(View.VISIBLE);
    } else {
      listView.setVisibility(View.INVISIBLE);
      ErrorLogger.logMessage("ML_EMAIL", "signin gmail: " + "No email account found in device.");
      DeviceUtils.showToast(getApplicationContext(), getString(R.string.no_gmail_account_found));
    }
  }

  private void saveSelectedAccount() {
    // Does nothing until loadAccounts has built an adapter, for example when permission was denied
    // or no account was found.
    if (this.accountAdapter != null) {
      Account gAccount = this.accountAdapter.getSelectedAccount();
      userPreferences.setPriorityAccount(gAccount);
    }
  }

  public List<Account> getGmailAccounts() {
    List<Account> accounts = new ArrayList<>();
    Pattern emailPattern = Patterns.EMAIL_ADDRESS;
    // A null type asks AccountManager for accounts of every type; the filtering happens below.
    android.accounts.Account[] allAccounts = AccountManager.get(this).getAccountsByType(null);
    Logger2.debug("ML_EMAIL", "Count of all accounts: " + allAccounts.length);
    for (Account account : allAccounts) {
      if (emailPattern.matcher(account.name).matches()
          && (
          (account.type != null && account.type.equals("com.google")) || (account.name != null
              && account.name.endsWith("@gmail.com")))) {
        Logger2.verbose("ML_EMAIL", "Gmail Account: " + account);
        if (account.type == null || !account.type.equals("com.google")) {
          Logger2.warning("ML_EMAIL", "Not Google Domain Gmail: " + account);
        }
        accounts.add(account);
      }
    }
    if (accounts.isEmpty()) {
      Logger2.debug("ML_EMAIL", "Empty Gmail Account");
    }
    return accounts;
  }

  @Override
  protected void setupToolbar() {
    Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
    this.setSupportActionBar(toolbar);
    if (this.getSupportActionBar() != null) {
      // The action bar is hidden in every case; the up arrow is still configured when this is not
      // the first setup.
      this.getSupportActionBar().hide();
    }
    if (!userPreferences.isFirstSetup()) {
      if (this.getSupportActionBar() != null) {
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);

      }
    }
    this.continueButton = (Button) this.findViewById(R.id.btContinue);
    this.continueButton.setOnClickListener(this);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    saveSelectedAccount();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btContinue) {
      this.closeActivity();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    if (!this.getResources().getBoolean(R.bool.tablet)) {
      // Orientation is locked to portrait on non-tablets before super.onCreate runs.
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    super.onCreate(savedInstanceState);
    this.settings = MLApp.getInstance().getServiceHub();
    this.verifyAndRun(
        () -> {
          checkAndSetup();
        },
        () -> {
          onSetupFailed();
        });
  }

  @Override
  protected void onDestroy() {
    saveSelectedAccount();
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case REQUEST_CONTACTS: {
        // Only the first result, for READ_CONTACTS as the first requested permission, decides
        // whether the list loads.
        if (grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          loadAccounts();
        } else {
          // A false rationale flag after a denial means a plain request will no longer show the
          // dialog, so the user is asked to enable the permission themselves.
          if (!this.shouldShowRequestPermissionRationale(permission.READ_CONTACTS)) {
            Toast.makeText(this, getString(R.string.permission_enable_please),
                Toast.LENGTH_LONG).show();
          } else {
            Toast.makeText(this, getString(R.string.permission_required),
                Toast.LENGTH_LONG).show();
          }
        }
      }
    }
  }
}
