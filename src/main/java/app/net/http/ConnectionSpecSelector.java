package app.net.http;

import okhttp3.ConnectionSpec;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.UnknownServiceException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;

import platform.PlatformTls;

/**
 * Walks the spec list in order. nextSpecIndex only moves forward, so one instance never tries a
 * spec twice. With an empty list, the first selection throws.
 */
public final class ConnectionSpecSelector {
    private final List<ConnectionSpec> connectionSpecs;
    private int nextSpecIndex = 0;
    private boolean hasLaterCompatibleSpec;
    private boolean isFallback;

    public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
        this.connectionSpecs = connectionSpecs;
    }

    /**
     * Returns true if there are any compatible specs later in the list.
     */
    private boolean hasCompatibleSpecAfter(SSLSocket sslSocket) {
        for (int i = nextSpecIndex; i < connectionSpecs.size(); i++) {
            if (connectionSpecs.get(i).isCompatible(sslSocket)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Configures the supplied SSLSocket with the next compatible connection spec
     * and returns the selected connection spec.
     *
     * @throws UnknownServiceException if no compatible connection spec could be found
     *                                 for the provided socket.
     */
    public ConnectionSpec selectConnectionSpec(SSLSocket sslSocket) throws IOException {
        ConnectionSpec tlsConfiguration = null;
        for (int i = nextSpecIndex, size = connectionSpecs.size(); i < size; i++) {
            ConnectionSpec connectionSpec = connectionSpecs.get(i);
            if (connectionSpec.isCompatible(sslSocket)) {
                tlsConfiguration = connectionSpec;
                // Moving past the chosen spec means a retry picks the next compatible one.
                nextSpecIndex = i + 1;
                break;
            }
        }

        if (tlsConfiguration == null) {
            // None of the remaining specs is compatible with this socket.
            throw new UnknownServiceException(
                    "Unable to find acceptable protocols. isFallback=" + isFallback
                            + ", modes=" + connectionSpecs
                            + ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
        }

        // Checked after the index advances, so only specs after the chosen one count. shouldRetry
        // depends on this.
        hasLaterCompatibleSpec = hasCompatibleSpecAfter(sslSocket);
        // isFallback is false on the first attempt and true after any call to shouldRetry.
        PlatformTls.platform.configureTlsSocket(tlsConfiguration, sslSocket, isFallback);

        return tlsConfiguration;
    }

    /**
     * Returns true if the socket connect should be retried with a later connection spec.
     * Any later attempt is marked as a fallback.
     */
    public boolean shouldRetry(IOException e) {
        // This is set before the checks, so even a refused retry marks later selections as
        // fallback.
        isFallback = true;

        if (!hasLaterCompatibleSpec) {
            return false; // We've already exhausted all connection spec options. Don't retry.
        }

        if (e instanceof ProtocolException) {
            return false; // Protocol exceptions are not recoverable.
        }
        if (e instanceof InterruptedIOException) {
            return false; // Interruptions and timeouts are not recoverable.
        }
        // A handshake failure caused by a certificate problem is final. Other handshake failures
        // fall through to the retry test.
        if (e instanceof SSLHandshakeException) {
            if (e.getCause() instanceof CertificateException) {
                return false; // Certificates are not recoverable.
            }
        }
        if (e instanceof SSLPeerUnverifiedException) {
            return false; // Unverified peers are not recoverable.
        }

        // Retry for all other SSL failures.
        return e instanceof SSLHandshakeException
                || e instanceof SSLProtocolException
                || e instanceof SSLException;
    }
}
