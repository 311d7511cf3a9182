package http;

import com.dortelor.com.microsoft.thrifty.Adapter;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import com.dortelor.sdk.util.IoUtils;
import com.dortelor.sdk.util.JsonSerializable;
import com.dortelor.sdk.util.StreamTransport;
import thriftio.ThriftProtocol;
import com.dortelor.sdk.util.TimeUtil;

import device.DeviceInfoProvider;
import app.events.DeviceInfoChangeEvent;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

import session.SdkConfigurationProvider;
import session.SessionInfo;
import session.SessionManager;

import org.json.JSONException;

/**
 * Factory class for creating {@link Request} objects to be used for networking with
 * the SDK's APIs.
 */
public class RequestFactory {

    private final DeviceInfoProvider appInfo;
    private final SessionManager session;
    private final SdkConfigurationProvider endpoints;
    private final TimeUtil clock;

    /**
     * Constructs a new {@link RequestFactory} instance.
     *
     * @param appInfo Object containing info about the app on which the SDK runs.
     * @param session Object containing info about the SDK installation.
     * @param clock Clock utility.
     */
    public RequestFactory(DeviceInfoProvider appInfo, SessionManager session,
                          TimeUtil clock, SdkConfigurationProvider sdkConfigurationProvider) {

        this.appInfo = appInfo;
        this.session =  session;
        this.clock = clock;
        this.endpoints = sdkConfigurationProvider;
    }

    /**
     * Create a new {@link Request.Builder} object with the given authorization token.
     *
     * @param resource The URI to which the request will be sent.
     * @param authorization The authorization token to use.
     * @return A new {@link Request.Builder} object.
     */
    private Request.Builder requestWithAuth(String resource, String authorization) {
        return buildRequest(resource, authorization, null);
    }

    /**
     * Shared builder for every request: resolves the URL, adds the optional Authorization header
     * and the caller's headers, then the User-Agent, Date and user headers every request carries.
     */
    private Request.Builder buildRequest(String resource, String authorization,
                                           Map<String, String> headers) {
        String url;
        // Resources starting with "http" (which includes "https") are used as given; anything else
        // is appended to the configured API base URL with no separator added.
        if (!resource.startsWith("http")) {
            url = this.endpoints.getApiBaseUrl() + resource;
        } else {
            url = resource;
        }

        Request.Builder builder = new Request.Builder().url(url);
        // A null authorization sends no Authorization header at all, which is how postJson sends
        // unauthenticated requests.
        if (authorization != null) {
            builder.header("Authorization", authorization);
        }
        if (headers != null) {
            for (Map.Entry<String, String> headersEntry : headers.entrySet()) {
                builder.header(headersEntry.getKey(),  headersEntry.getValue());
            }
        }
        builder.header("User-Agent", userAgent());
        builder.header("Date",  httpDate());
        // The user header is only added once a session exists; before that, requests go out
        // without it.
        SessionInfo sessionInfo = this.session.getSessionInfo().orNull();
        if (sessionInfo != null) {
            builder.header("Dortelor-User", sessionInfo.getUserId());
        }
        return builder;
    }

    /**
     * Get a go-to "Authorization" HTTP header value for the bearer token currently
     * registered in the session.
     *
     * @return An HTTP Authorization header value, or null if no session
     *         has been registered yet.
     */
    private String bearerToken() {
        // Read from the session on every call, so each request uses whatever token the session
        // holds at build time.
        SessionInfo sessionInfo = this.session.getSessionInfo().orNull();
        return sessionInfo == null ? null : "Bearer " + sessionInfo.accessToken;
    }

    /**
     * Call the given URL with a GET request.
     *
     * @param resource The URI to which the request will be sent.
     * @return A prepared {@link Request} object.
     */
    public Request get(String resource) {
        return requestWithAuth(resource, bearerToken()).get().build();
    }

    /**
     * POST the given data to the server.
     *
     * @param resource The URI to which the request will be sent.
     * @param data The {@link JsonSerializable} object containing the JSON data.
     * @param withSessionToken <code>true</code> to authorize the request with a bearer token
     *                         from the session, or <code>false</code> to pass a null token.
     * @return A prepared {@link Request} object.
     */
    public Request postJson(String resource, JsonSerializable data, boolean withSessionToken) {
        return requestWithAuth(resource, withSessionToken ? bearerToken() : null)
                .post(new JsonBody(data))
                .build();
    }

    /**
     * POST a Thrift struct to the server.
     *
     * @param resource The URI to use for the request.
     * @param struct The struct to send.
     * @param adapter The struct's adapter.
     * @param <T> The struct type.
     * @return A prepared {@link Request} object.
     */
    public <T> Request postThrift(String resource, T struct,
                                              Adapter<T, ?> adapter) {
        // Passes an empty map rather than null; buildRequest accepts either and adds no extra
        // headers for both.
        String authorization = bearerToken();
        return buildThriftRequest(resource, struct, adapter, authorization, Collections.<String, String>emptyMap());
    }

    /**
     * POST a Thrift struct to the server.
     *
     * @param resource The URI to use for the request.
     * @param struct The struct to send.
     * @param adapter The struct's adapter.
     * @param <T> The struct type.
     * @return A prepared {@link Request} object.
     */
    public <T> Request postThriftWithBasic(String resource, T struct,
                                           Adapter<T, ?> adapter,  String name,  String password,
                                               Map<String, String> headers) {
        // Basic credentials replace the session bearer token for this request.
        String authorization = basicAuth(name, password);
        return buildThriftRequest(resource, struct, adapter, authorization, headers);
    }

    /**
     * The struct is only serialized when the body is written, so it should not change between
     * building the request and sending it.
     */
    public <T> Request buildThriftRequest(String resource,  final T struct,
                                                        final Adapter<T, ?> adapter,
                                                        String authorization,
                                                        Map<String, String> headers) {
        RequestBody body = new RequestBody() {
            @Override
             public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The Thrift bytes are gzip-compressed with an 8 KiB (8 * 1024) buffer, while the
                // declared content type stays application/octet-stream.
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(sink.outputStream(), 8*1024);
                StreamTransport writable = new StreamTransport(gzipOutputStream);
                ThriftProtocol protocol = new ThriftProtocol(writable);
                try {
                    adapter.write(protocol, struct);
                } finally {
                    // GZIPOutputStream writes its trailer only when finished or closed, so this close
                    // must reach it or the server receives a truncated gzip stream.
                    IoUtils.close(protocol);
                }
            }
        };

        return buildRequest(resource, authorization, headers)
                .post(body)
                .build();
    }

    /**
     * POST with a zero-length body and no content type, for calls that need a POST but carry no
     * data.
     */
    public Request postEmpty(String resource) {
        return requestWithAuth(resource, bearerToken())
                .post(RequestBody.create(null, new byte[0]))
                .build();
    }

    /**
     * Base64 of "name:password" with NO_WRAP so no line break ends up inside the header; for
     * example "a:b" gives "Basic YTpi".
     */
    private String basicAuth( String name,  String password) {
        return "Basic " + android.util.Base64.encodeToString(
                ( name + ":" + password).getBytes(), android.util.Base64.NO_WRAP);
    }

    /**
     * HTTP-style date in GMT; Locale.ENGLISH keeps day and month names in English whatever the
     * device language is.
     */
    public String httpDate() {
         SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
         Calendar calendar = Calendar.getInstance();
        // Uses the injected clock rather than the system time, so the header follows whatever that
        // clock reports.
        calendar.setTimeInMillis(clock.currentTimeMillis());
        return df.format(calendar.getTime());
    }

    /**
     * Produces "SDK/<version> User/<id> (Android <os>; <manufacturer> <model>; Build/<build>)
     * (BundleId/<id>; Version/<version>; Build/<build>)"; the User part is left out when there is
     * no session.
     */
    public String userAgent() {
         SessionInfo sessionInfo = session.getSessionInfo().orNull();
         DeviceInfoChangeEvent appInfo = this.appInfo.getDeviceInfo();
        final String userID = sessionInfo != null ? sessionInfo.getUserId() : null;
         String osVersion = appInfo.osVersion;
         String deviceModel = appInfo.deviceManufacturer + " " + appInfo.deviceModel;
         String deviceBuildNumber = appInfo.buildName;

         String appBundleId = appInfo.appIdentifier;
         String appVersion = appInfo.appVersion;
         String appBuildNumber = appInfo.appBuildNumber;

         StringBuilder ua = new StringBuilder();
        ua.append(String.format(Locale.ENGLISH, "SDK/%s ", "6.5.0"));
        if (userID != null) {
            ua.append(String.format(Locale.ENGLISH, "User/%s ", userID));
        }
        ua.append(String.format(Locale.ENGLISH, "(Android %s; %s; Build/%s) " +
                        "(BundleId/%s; Version/%s; Build/%s)",
                osVersion,
                deviceModel,
                deviceBuildNumber,
                appBundleId,
                appVersion,
                appBuildNumber));

        return ua.toString();
    }

    /**
     * Request body that calls toJson each time it is written, rather than serializing once up
     * front.
     */
    private static class JsonBody extends RequestBody {

        private JsonSerializable data;

        public JsonBody(JsonSerializable data) {

            this.data = data;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/json");
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
             Charset utf8Charset;
            try {
                // Every Java platform must support UTF-8, so the default-charset fallback is not
                // expected to run.
                utf8Charset = Charset.forName("utf-8");
            } catch (UnsupportedCharsetException e) {
                 Charset defaultCharset = Charset.defaultCharset();
                utf8Charset = defaultCharset;
            }
            try {
                sink.writeString(data.toJson(), utf8Charset);
            } catch (JSONException e) {
                // writeTo may only throw IOException, so JSON failures are wrapped and the call
                // fails with the original exception as the cause.
                throw new IOException("Error serializing data: " + data,  e);
            }
        }
    }
}
