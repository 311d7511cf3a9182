/*
 * Builds the reset payload by asking the event factory for an event of the configured payload
 * type, narrowed to int. A null result becomes an IOException, so callers handle a single failure
 * path.
 */
package app.reset;

import com.dortelor.sdk.payload.submission.PayloadSubmissionConfig;

import java.io.IOException;

import app.events.EventFactory;
import app.model.SensorEvent;

public class ResetPayloadProvider {
    private final PayloadSubmissionConfig payloadType;
    private final EventFactory payloadFactory;

    public ResetPayloadProvider(PayloadSubmissionConfig payloadType, EventFactory payloadFactory) {
        this.payloadType = payloadType;
        this.payloadFactory = payloadFactory;
    }

    SensorEvent createPayload() throws IOException {
        SensorEvent payload = payloadFactory.createEvent((int) payloadType.getPayloadType());
        if (payload == null) {
            throw new IOException("Failed to create payload");
        }

        return payload;
    }
}
