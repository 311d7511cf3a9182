/*
 * Holds grant type, token type, code and refresh token, and converts them to and from a JSON
 * object string. The no-argument a() serializes the fields; a(String) parses a JSON string and
 * overwrites all four fields.
 */
package auth.token;

import com.dortelor.sdk.util.f0_2;
import com.dortelor.sdk.util.g0_2;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class TokenPayload implements g0_2, f0_2 {
    public String grantType;
    public String tokenType;
    public String code;
    public String refreshToken;

    @Override
    public String a() throws JSONException {
        // With org.json, putting a null value removes the key, so null fields are left out of the
        // output rather than written as JSON null.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("grant_type", grantType);
        jsonObject.put("token_type", tokenType);
        jsonObject.put("code", code);
        jsonObject.put("refresh_token", refreshToken);

        return jsonObject.toString();
    }

    @Override
    public void a(String rawJson) throws JSONException {

        // A missing key is read back as a null field, matching how a null field is written.
        JSONObject jsonObject = new JSONObject(rawJson);
        // A key holding a non-string value, such as a number, is read back as its string form.
        grantType = jsonObject.optString("grant_type", null);
        tokenType = jsonObject.optString("token_type", null);
        code = jsonObject.optString("code", null);
        refreshToken = jsonObject.optString("refresh_token", null);
    }
}
