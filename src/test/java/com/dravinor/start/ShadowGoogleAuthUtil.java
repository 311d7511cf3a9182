package com.dravinor.start;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.core.AppConstants;

/**
 * Google's token service (Play services) is not on this machine. This stand-in, shared by the
 * start and the tests through robolectric.properties, hands out an access token for a Google
 * account that the phone holds, asking the token server of the stand-in backend (the app.backend
 * setting) for it, and throws as Play services does for an account the phone does not hold.
 * Clearing a token revokes it there.
 */
@Implements(GoogleAuthUtil.class)
public class ShadowGoogleAuthUtil {

    @Implementation
    protected static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
        boolean held = false;
        for (Account account : AccountManager.get(context).getAccountsByType(GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE)) {
            held |= account.name.equals(accountName);
        }
        if (!held) throw new GoogleAuthException("BadUsername");
        String answer = post("/oauth2/token", "account=" + URLEncoder.encode(accountName, "UTF-8")
                + "&scope=" + URLEncoder.encode(scope, "UTF-8"));
        return JsonParser.parseString(answer).getAsJsonObject().get("access_token").getAsString();
    }

    @Implementation
    protected static String getToken(Context context, Account account, String scope) throws IOException, GoogleAuthException {
        return getToken(context, account.name, scope);
    }

    @Implementation
    protected static void clearToken(Context context, String token) throws IOException {
        post("/oauth2/revoke", "token=" + URLEncoder.encode(token, "UTF-8"));
    }

    private static String post(String path, String form) throws IOException {
        String origin = AppConstants.backendOverride();
        if (origin == null) throw new IOException("NetworkError");
        HttpURLConnection connection = (HttpURLConnection) new URL(origin + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) throw new IOException("NetworkError");
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
