package account;

import android.text.TextUtils;

import java.util.Arrays;

import com.dravinor.app.MLApp;
import com.dravinor.model.MLProviderType;

/**
 * Account record. Equality ignores token and secretKey, so a token refresh leaves two
 * otherwise-matching accounts equal.
 */
public class Account2 {

    private String userId;
    private String email;
    private String providerKey;
    private String serverHost;
    private String token;
    private String password;
    private String secretKey;
    private String domain;

    public String getToken() {
        return token;
    }

    public String getServerHost() {
        return serverHost;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getProviderKey() {
        return providerKey;
    }

    public void setToken(String token) {
        this.token = token;
        // Passes the current userId along with the token, so setUserId must run before setToken or
        // the wrong or a null id goes out.
        MLApp.getInstance().getServiceHub().updateAccountToken(getUserId(), this.token);
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        Account2 a2 = (Account2) o;
        if (!TextUtils.equals(userId, a2.getUserId())) return false;
        if (!TextUtils.equals(email, a2.getEmail())) return false;
        if (!TextUtils.equals(providerKey, a2.getProviderKey())) return false;
        if (!TextUtils.equals(serverHost, a2.getServerHost())) return false;
        // Uses getDomain(), so an unset domain compares equal to an explicit domain that matches
        // the provider default.
        if (!TextUtils.equals(getDomain(), a2.getDomain())) return false;
        if (!TextUtils.equals(password, a2.getPassword())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{userId, email, providerKey, serverHost, getDomain(), password});
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setProviderKey(String providerKey) {
        this.providerKey = providerKey;
    }

    public MLProviderType getProviderType() {
        return MLProviderType.getValue(MLApp.getInstance(), providerKey);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        // A null or empty domain falls back to the provider type's default domain.
        if (TextUtils.isEmpty(domain)) {
            return getProviderType().getDomain(MLApp.getInstance(), false);
        } else {
            return domain;
        }
    }

    public boolean isGmail() {
        // Exact, case-sensitive match on "gmail".
        return providerKey.equals("gmail");
    }
}
