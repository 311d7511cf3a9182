/*
 * Sends a reset payload once. submitResetPayload loads it from ResetPayloadProvider. shouldSubmit
 * then requires a hash id that is present, allowed by the transmittable data type settings and
 * accepted by the whitelist. send streams the payload into a request that OkHttp posts
 * asynchronously. Failures while creating or encoding the payload are caught and logged in
 * submitResetPayload. Network failures and unaccepted responses are only logged from the OkHttp
 * callback, so the caller never learns the outcome.
 */
package app.reset;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.TransmittableDataType;
import com.dortelor.sdk.events.BootEvent;
import com.dortelor.sdk.payload.submission.SubmissionWhitelist;
import com.dortelor.sdk.util.Optional;

import net.renvanix.ErrorLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.datatype.DataTypeMapper;
import app.events.EventFactory;
import app.log2.SdkLogger;
import app.model.SensorEvent;
import app.state.LocationStateProvider;

@InjectUsing(componentName = "SDKResetPayloadSubmitter")
public class ResetPayloadSubmitter {
    private final SdkLogger logger;
    private final ErrorLog payloadEncoder;
    private final BootEvent payloadStreamer;
    private final EventFactory payloadFilter;
    private final LocationStateProvider dataTypeSettings;
    private final ResetPayloadProvider payloadLoader;
    private final DataTypeMapper dataTypeMapper;
    private final SubmissionWhitelist whitelist;

    public ResetPayloadSubmitter(SdkLogger logger, ErrorLog payloadEncoder, BootEvent payloadStreamer,
                                 EventFactory payloadFilter, ResetPayloadProvider payloadLoader,
                                 SubmissionWhitelist whitelist, DataTypeMapper dataTypeMapper,
                                 LocationStateProvider dataTypeSettings) {
        this.logger = logger;
        this.payloadEncoder = payloadEncoder;
        this.payloadStreamer = payloadStreamer;
        this.payloadFilter = payloadFilter;
        this.dataTypeSettings = dataTypeSettings;
        this.payloadLoader = payloadLoader;
        this.dataTypeMapper = dataTypeMapper;
        this.whitelist = whitelist;
    }

    /**
     * Each call builds a fresh client with 60-second connect, read and write timeouts. Redirects
     * are not followed, so a 3xx response reaches onResponse unchanged and fails isSuccessful.
     */
    private OkHttpClient buildHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .followRedirects(false)
                .build();
    }

    private boolean isWhitelisted(String hid) {
        return this.whitelist.isAllowed(hid);
    }

    /**
     * The && chain short-circuits: with no hash id neither get() runs, and the whitelist is
     * consulted only after the data type check passes.
     */
    private boolean shouldSubmit(SensorEvent payload) {
        Optional<String> hid = payloadFilter.getHashId(payload);
        return hid.isPresent() &&
                isAllowedDataType(hid.get()) &&
                isWhitelisted(hid.get());
    }

    /**
     * enqueue returns at once, so this method throws only for failures while building the stream
     * or the request. The HTTP result arrives later on an OkHttp thread.
     */
    private void send(SensorEvent payload) throws IOException {
        InputStream encodedPayload = payloadStreamer.toStream(payload);
        Request request = payloadEncoder.createRequest(
                encodedPayload,
                false,
                true,
                "0.10.7"
        );
        buildHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logger.error(e, "Failed to submit reset payload.");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response counts as accepted only if response.isSuccessful() holds and the body().string() value
                // contains "_rs". Anything else is logged at info level.
                try {
                    boolean isOk = response.isSuccessful() && response.body().string().contains("_rs");

                    if (!isOk) {
                        logger.info(
                                "Failed to submit reset payload. Response: %s",
                                response.toString()
                        );
                    }
                } finally {
                    // Closing in finally releases the connection even if reading the body throws.
                    response.close();
                }
            }
        });
    }

    /**
     * TransmittableDataType.ALL skips the mapping entirely. Otherwise the settings are converted
     * to hash ids, and the payload's id must be among them.
     */
    private boolean isAllowedDataType(String hashId) {
        Set<TransmittableDataType> allowedDataTypeSettings = dataTypeSettings.getTransmittableDataTypes();
        if (allowedDataTypeSettings.contains(TransmittableDataType.ALL)) {
            return true;
        }

        return dataTypeMapper.mapToHashIds(allowedDataTypeSettings).contains(hashId);
    }

    void submitResetPayload() {
        try {
            SensorEvent resetPayload = payloadLoader.createPayload();
            if (shouldSubmit(resetPayload)) {
                send(resetPayload);
            }
        } catch (IOException e) {
            logger.error(e, "Failed to submit SDK reset payload.");
        }
    }
}
