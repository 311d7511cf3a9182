package app.events;

import static org.junit.Assert.assertEquals;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.sdk.util.StreamTransport;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import app.thrift.payload.MobileProperties;
import app.thrift.payload.VoipProperties;
import thriftio.ThriftProtocol;

/**
 * The telematics events and payloads that have no fields of their own still read a struct that
 * carries one (as a newer schema writes it) to its end, so the next value in the stream is read
 * where it stands.
 */
public class FieldlessEventsTest {

    @Test
    public void unknownFieldIsSkippedToTheEndOfTheStruct() throws Exception {
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        ThriftProtocol writer = new ThriftProtocol(new StreamTransport(written));
        writer.writeFieldBegin("note", 1, (byte) 11);
        writer.writeString("newer");
        writer.writeFieldStop();
        writer.writeByte((byte) 42);

        List<Adapter<?, ?>> adapters = Arrays.asList(BackgroundEvent.ADAPTER, ForegroundEvent.ADAPTER,
                KeyguardUnlockedEvent.ADAPTER, MovingStateEvent.ADAPTER, SegmentsUpdateEvent.ADAPTER,
                StoppedStateEvent.ADAPTER, UnconfirmedMovingStateEvent.ADAPTER, UnknownStateEvent.ADAPTER,
                TransportStateBoat.ADAPTER, TransportStateBus.ADAPTER, TransportStateCar.ADAPTER,
                TransportStateMotorcycle.ADAPTER, TransportStateOffTheGrid.ADAPTER, TransportStateRunning.ADAPTER,
                TransportStateTrain.ADAPTER, TransportStateUnknown.ADAPTER, TransportStateVehicle.ADAPTER,
                TransportStateWalking.ADAPTER, MobileProperties.ADAPTER, VoipProperties.ADAPTER);
        for (Adapter<?, ?> adapter : adapters) {
            ThriftProtocol reader = new ThriftProtocol(new StreamTransport(new ByteArrayInputStream(written.toByteArray())));
            adapter.read(reader);
            assertEquals(adapter.getClass().getName(), 42, reader.readByte());
        }
    }
}
