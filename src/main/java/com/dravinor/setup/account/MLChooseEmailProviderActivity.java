package com.dravinor.setup.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravinor.R;
import com.dravinor.model.MLProviderType;

import java.util.concurrent.CompletableFuture;

import af.GmailProvider;
import app.core.AppConstants;
import app.database.MessageDatabase;
import app.log.Logger2;
import app.mail.exchange.ExchangeMailService2;

/**
 * Lets the user pick the kind of email account to add: Gmail (Google account picker), Outlook
 * (Microsoft sign-in) or Exchange with a password (MLLoginMsExchangeActivity). The screen closes
 * once an account was added. The calling screen's name arrives under the
 * floating_settings_calling_activity_extra_key extra.
 */
public class MLChooseEmailProviderActivity extends AppCompatActivity {

    private static final int REQUEST_EXCHANGE_LOGIN = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.debug("ML_EMAIL", "Choose email provider, called from: "
                + getIntent().getStringExtra(getString(R.string.floating_settings_calling_activity_extra_key)));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Connecting with no account runs the provider's own setup: it builds its credential and,
        // having no account yet, opens the Google account picker.
        root.addView(providerRow(R.drawable.ic_gmail, "Gmail", v -> GmailProvider.getInstance(this).connect(null)));
        root.addView(providerRow(R.drawable.ic_outlook, "Outlook", v -> addMicrosoftAccount()));
        root.addView(providerRow(R.drawable.ic_exchange, "Microsoft Exchange", v ->
                startActivityForResult(new Intent(this, MLLoginMsExchangeActivity.class), REQUEST_EXCHANGE_LOGIN)));
        setContentView(root);
    }

    private View providerRow(int iconRes, String name, View.OnClickListener listener) {
        View row = View.inflate(this, R.layout.list_item_choose_email, null);
        ((ImageView) row.findViewById(R.id.ivAvatar)).setImageResource(iconRes);
        ((TextView) row.findViewById(R.id.tvEmailName)).setText(name);
        row.findViewById(R.id.tvEmailAddress).setVisibility(View.GONE);
        row.findViewById(R.id.rbEmail).setVisibility(View.GONE);
        row.setOnClickListener(listener);
        return row;
    }

    /**
     * Closes the screen once the Microsoft sign-in has added the account.
     */
    private void addMicrosoftAccount() {
        CompletableFuture<?> signIn = ExchangeMailService2.getInstance(this).addAccount(this);
        if (signIn == null) {
            Logger2.warning("ML_EMAIL", "Microsoft sign-in is not ready");
            return;
        }
        signIn.thenRun(() -> runOnUiThread(() -> {
            setResult(RESULT_OK);
            finish();
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EXCHANGE_LOGIN) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
            return;
        }
        // The Google account picker and authorization results belong to the Gmail provider. The
        // account it keeps from the picker is stored with its address and provider key, active.
        GmailProvider gmail = GmailProvider.getInstance(this);
        gmail.onActivityResult(requestCode, resultCode, data);
        String account = gmail.getFolderName();
        if (resultCode == RESULT_OK && account != null) {
            MessageDatabase.getInstance(this).insertAccount(account, null, MLProviderType.MLProviderGmail.getValue(this),
                    String.valueOf(account.length()), AppConstants.lastError, null, null, null, null);
        }
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
