package com.dravinor.setup.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dravinor.model.MLProviderType;

import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.mail.Session;
import javax.mail.Store;

import app.core.AppConstants;
import app.database.MessageDatabase;
import app.log.Logger2;
import app.setup.exchange.LoginPagerAdapter;

/**
 * Exchange sign-in with a password: the simple and the advanced tab (LoginPagerAdapter) call
 * performLogin. The credentials are checked by signing in to the server's mailbox over IMAPS;
 * only then is the account stored, and the screen returns RESULT_OK.
 */
public class MLLoginMsExchangeActivity extends AppCompatActivity {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loginRunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabs = new TabLayout(this);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new LoginPagerAdapter(getSupportFragmentManager()));
        tabs.setupWithViewPager(pager);
        root.addView(tabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    /**
     * With a domain the user signs in as DOMAIN\email. A second tap while a check runs is ignored.
     */
    public void performLogin(String email, String password, String domain, String server) {
        if (loginRunning) {
            return;
        }
        loginRunning = true;
        executor.execute(() -> {
            Exception error = null;
            try {
                Properties props = new Properties();
                props.put("mail.imaps.ssl.enable", "true");
                Session session = Session.getInstance(props);
                Store store = session.getStore("imaps");
                store.connect(server, domain.isEmpty() ? email : domain + "\\" + email, password);
                store.close();
                // Stored as the mail code reads an account back: the server in the incoming host
                // column (getServerHost), the sign-in domain as the account's domain, active.
                MessageDatabase.getInstance(this).insertAccount(email, password,
                        MLProviderType.MLProviderMSExchange.getValue(this), String.valueOf(email.length()),
                        AppConstants.lastError, server, domain, null, null);
            } catch (Exception e) {
                Logger2.error("ML_MS_EXCHANGE", "Exchange sign-in failed: " + e.getMessage());
                error = e;
            }
            final Exception result = error;
            mainHandler.post(() -> onLoginFinished(result));
        });
    }

    private void onLoginFinished(Exception error) {
        loginRunning = false;
        if (isFinishing()) {
            return;
        }
        if (error == null) {
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }
}
