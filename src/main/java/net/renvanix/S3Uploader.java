/*
 * Signs and builds S3 requests with AWS Signature Version 4: a GET when no file is given, or a PUT
 * that uploads the file with AES256 server-side encryption. newCall asks buildRequest for a
 * request, which first gets headers from buildHeaders; that method hashes the payload, hashes a
 * canonical request, signs a string-to-sign with a key derived from the secret, and adds the
 * Authorization header. Any failed step logs and yields an empty Optional, which ends in a null
 * Call. The Call comes from HttpClientManager and is not run here.
 */
package net.renvanix;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.util.Optional;
import com.dortelor.sdk.util.StreamUtils;

import app.log2.SdkLogger;
import app.model.SdkLogsAwsCredentials;
import http.RequestFactory;
import session.Session;
import session.SessionStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@InjectUsing(componentName = "S3Api")
public class S3Uploader {
    private static final String GET_METHOD = "GET";
    private static final String PUT_METHOD = "PUT";
    private static final String MIME_TYPE = "application/octet-stream";
    private static final String STORAGE_CLASS = "STANDARD";
    private static final String ALGORITHM = "AWS4-HMAC-SHA256";
    /**
     * Lowercase, semicolon-separated and sorted; must name exactly the headers written into the
     * GET canonical request.
     */
    private static final String SIGNED_HEADERS = "content-type;host;x-amz-date;x-amz-storage-class";
    /**
     * The PUT list adds x-amz-server-side-encryption in its sorted place; it must match the PUT
     * canonical request and the headers actually sent.
     */
    private static final String SIGNED_HEADERS_STORED = "content-type;host;x-amz-date;x-amz-server-side-encryption;x-amz-storage-class";

    private final HttpClientManager httpClient;
    private final RequestFactory deviceInfo;
    /**
     * Both formats are set to UTC in the constructor; the timestamp feeds X-Amz-Date and the date
     * feeds the credential scope.
     */
    private final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final SessionStore sessionStore;
    private final SdkLogger logger;

    public S3Uploader(SdkLogger logger, SessionStore sessionStore, HttpClientManager httpClient, RequestFactory deviceInfo) {
        this.logger = logger;
        this.httpClient = httpClient;
        this.deviceInfo = deviceInfo;
        this.sessionStore = sessionStore;
        this.timestampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * The file is streamed only when OkHttp writes the body, so it is read a second time after
     * sha256OfFile hashed it; its content must not change between the two reads or the signed
     * payload hash will not match.
     */
    private RequestBody createRequestBody(final File file) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                // Same string as MIME_TYPE; the signed Content-Type header must agree with the
                // type the body declares.
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (FileInputStream inputStream = new FileInputStream(file)) {
                    StreamUtils.copy(inputStream, sink.outputStream());
                }
            }
        };
    }

    private Optional<Request> buildRequest(S3Request s3Request, File file) {
        Optional<Headers> headers = buildHeaders(s3Request, file);
        if (headers.isAbsent()) {
            this.logger.info(s3Request.getPath() + " :: Couldn't get headers");
            return Optional.empty();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(s3Request.getHostPrefix());
        sb.append(".s3.");
        sb.append(s3Request.getRegion());
        sb.append(".");
        sb.append(s3Request.getDomain());
        String host = sb.toString();
        Request.Builder builder = new Request.Builder().url(String.format(Locale.US, "https://%s/%s", host, s3Request.getPath())).headers(headers.get());
        // A file means an upload PUT; null means a GET whose payload hash is that of the empty
        // string.
        if (file != null) {
            builder = builder.put(createRequestBody(file));
        } else {
            builder = builder.get();
        }
        return Optional.of(builder.build());
    }

    private Optional<String> sha256Hex(String input) {
        try {
            // Used for the empty GET payload and for the canonical request; yields 64 lowercase
            // hex characters.
            return Optional.of(toHex(MessageDigest.getInstance("SHA-256").digest(input.getBytes())));
        } catch (NoSuchAlgorithmException e) {
            return Optional.empty();
        }
    }

    private static Optional<String> sign(String secret, String dateStamp, String region, String payload) {
        try {
            // Derives the signing key by chaining HMACs, innermost first: the key AWS4 plus the
            // secret over the date stamp, that result over the region, then over s3, then over
            // aws4_request; hmacSha256 takes the data first and the key second.
            byte[] h = hmacSha256("aws4_request", hmacSha256("s3", hmacSha256(region, hmacSha256(dateStamp, ("AWS4" + secret).getBytes(StandardCharsets.UTF_8)))));
            // The signature is the hex HMAC of the string-to-sign under the derived key.
            return Optional.of(toHex(hmacSha256(payload, h)));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            return Optional.empty();
        }
    }

    private static String toHex(byte[] data) {
        StringBuilder stringBuffer = new StringBuilder();
        for (byte b : data) {
            // Masking with 255 turns a signed byte into 0..255: -1 becomes 255, written ff; 10
            // becomes a, padded to 0a, so each byte yields two digits.
            String hex = Integer.toHexString(b & 255);
            if (hex.length() == 1) {
                stringBuffer.append('0');
            }
            stringBuffer.append(hex);
        }
        return stringBuffer.toString();
    }

    /**
     * The data is encoded as UTF-8 and a new Mac is created for every call.
     */
    private static byte[] hmacSha256(String s, byte[] key) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(s.getBytes(StandardCharsets.UTF_8));
    }

    private Optional<String> sha256OfFile(File file) {
        try (FileInputStream inputStream = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = new byte[4096];
            while (true) {
                int read = inputStream.read(bytes);
                // read gives -1 at end of file; with this non-empty buffer it does not return 0,
                // so the loop ends only at end of file.
                if (read <= 0) {
                    break;
                }
                digest.update(bytes, 0, read);
            }
            return Optional.of(toHex(digest.digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
            return Optional.empty();
        }
    }

    /** Builds the AWS Signature V4 headers for a GET (no file) or an encrypted PUT (with file). */
    private Optional<Headers> buildHeaders(S3Request s3Request, File file) {
        SdkLogsAwsCredentials credentials = s3Request.getCredentials();
        // A file is hashed from disk; a GET uses the hash of the empty string as its payload hash.
        Optional<String> sha256Hex = file != null ? sha256OfFile(file) : sha256Hex("");
        String fileSuffix = file != null ? " (" + file.getName() + ")" : "";
        if (!sha256Hex.isPresent()) {
            this.logger.info(s3Request.getPath() + fileSuffix + " :: Couldn't get payload hash");
            return Optional.empty();
        }
        String region = s3Request.getRegion();
        String hostPrefix = s3Request.getHostPrefix();
        String path = s3Request.getPath();
        StringBuilder sb = new StringBuilder();
        sb.append(hostPrefix);
        sb.append(".s3.");
        sb.append(region);
        sb.append(".");
        sb.append(s3Request.getDomain());
        String host = sb.toString();
        // amzDate carries the time to the second for X-Amz-Date, while dateStamp holds only the
        // day for the credential scope.
        String amzDate = this.timestampFormat.format(new Date());
        String dateStamp = this.dateFormat.format(new Date());
        // Canonical request: method, /path, an empty query string, lowercase headers in sorted
        // order each ending in a newline, a blank line, the signed header list and the payload
        // hash. The PUT form adds the encryption header between x-amz-date and
        // x-amz-storage-class.
        Optional<String> canonicalRequestHash = sha256Hex(file == null ? String.format(Locale.US, "%s\n/%s\n\ncontent-type:%s\nhost:%s\nx-amz-date:%s\nx-amz-storage-class:%s\n\n%s\n%s", new Object[]{GET_METHOD, path, MIME_TYPE, host, amzDate, STORAGE_CLASS, SIGNED_HEADERS, sha256Hex.get()}) : String.format(Locale.US, "%s\n/%s\n\ncontent-type:%s\nhost:%s\nx-amz-date:%s\nx-amz-server-side-encryption:AES256\nx-amz-storage-class:%s\n\n%s\n%s", new Object[]{PUT_METHOD, path, MIME_TYPE, host, amzDate, STORAGE_CLASS, SIGNED_HEADERS_STORED, sha256Hex.get()}));
        if (!canonicalRequestHash.isPresent()) {
            this.logger.info(path + fileSuffix + " :: Couldn't hash canonical request");
            return Optional.empty();
        }
        // String to sign: algorithm, timestamp, the scope date/region/s3/aws4_request, and the hex
        // hash of the canonical request, one per line.
        String stringToSign = String.format(Locale.US, "%s\n%s\n%s/%s/%s/aws4_request\n%s", new Object[]{ALGORITHM, amzDate, dateStamp, region, "s3", canonicalRequestHash.get()});
        // credentials.secretKey feeds only the key derivation; credentials.accessKey appears only
        // in the Authorization header.
        Optional<String> sign = sign(credentials.secretKey, dateStamp, region, stringToSign);
        if (!sign.isPresent()) {
            this.logger.info(path + fileSuffix + " :: Couldn't get signature");
            return Optional.empty();
        }
        // Each signed header must be sent with exactly the value that was signed. User-Agent,
        // Date, X-Amz-Content-SHA256 and Dortelor-User are sent but left out of the signature.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", MIME_TYPE);
        headers.put("Host", host);
        headers.put("X-Amz-Date", amzDate);
        headers.put("X-Amz-Storage-Class", STORAGE_CLASS);
        // Not in the signed list, but it carries the same payload hash that was signed.
        headers.put("X-Amz-Content-SHA256", sha256Hex.get());
        headers.put("User-Agent", this.deviceInfo.userAgent());
        headers.put("Date", this.deviceInfo.httpDate());
        Session session = (Session) this.sessionStore.getCurrent().getValue();
        // Dortelor-User is added only when a current session exists.
        if (session != null) {
            headers.put("Dortelor-User", session.getUserId());
        }
        // GET and PUT differ only in the encryption header and the SignedHeaders list, which must
        // match the canonical request built above.
        if (file == null) {
            headers.put("Authorization", String.format(Locale.US, "%s Credential=%s/%s/%s/%s/aws4_request, SignedHeaders=%s, Signature=%s", new Object[]{ALGORITHM, credentials.accessKey, dateStamp, region, "s3", SIGNED_HEADERS, sign.get()}));
        } else {
            headers.put("X-Amz-Server-Side-Encryption", "AES256");
            headers.put("Authorization", String.format(Locale.US, "%s Credential=%s/%s/%s/%s/aws4_request, SignedHeaders=%s, Signature=%s", new Object[]{ALGORITHM, credentials.accessKey, dateStamp, region, "s3", SIGNED_HEADERS_STORED, sign.get()}));
        }
        // The signature fixes header order in the canonical request, so the unordered HashMap does
        // not matter here.
        return Optional.of(Headers.of(headers));
    }

    /**
     * Returns null when the request cannot be built, so callers must check for null; a paused
     * HttpClientManager hands back a call whose execute throws IOException.
     */
    public Call newCall(S3Request s3Request, File file) {
        Optional<Request> request = buildRequest(s3Request, file);
        if (request.isAbsent()) {
            this.logger.info(file.getName() + " :: Couldn't build request");
            return null;
        }
        return this.httpClient.execute(request.get());
    }
}
