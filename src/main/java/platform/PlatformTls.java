package platform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.TlsVersion;

/**
 * Applies a connection spec to a TLS socket: the socket keeps only the spec's TLS versions and
 * cipher suites that it supports (all of its own where the spec names none), and a fallback
 * attempt also signals TLS_FALLBACK_SCSV when the socket knows it.
 */
public class PlatformTls {

    public static final PlatformTls platform = new PlatformTls();

    public void configureTlsSocket(ConnectionSpec spec, SSLSocket socket, boolean isFallback) {
        List<String> protocols = spec.tlsVersions() == null
                ? Arrays.asList(socket.getEnabledProtocols())
                : keep(tlsNames(spec.tlsVersions()), socket.getSupportedProtocols());
        List<String> suites = spec.cipherSuites() == null
                ? new ArrayList<>(Arrays.asList(socket.getEnabledCipherSuites()))
                : keep(suiteNames(spec.cipherSuites()), socket.getSupportedCipherSuites());
        List<String> supportedSuites = Arrays.asList(socket.getSupportedCipherSuites());
        if (isFallback && supportedSuites.contains("TLS_FALLBACK_SCSV") && !suites.contains("TLS_FALLBACK_SCSV")) {
            suites.add("TLS_FALLBACK_SCSV");
        }
        socket.setEnabledProtocols(protocols.toArray(new String[0]));
        socket.setEnabledCipherSuites(suites.toArray(new String[0]));
    }

    private static List<String> keep(List<String> wanted, String[] supported) {
        List<String> supportedList = Arrays.asList(supported);
        List<String> kept = new ArrayList<>();
        for (String name : wanted) {
            if (supportedList.contains(name)) kept.add(name);
        }
        return kept;
    }

    private static List<String> tlsNames(List<TlsVersion> versions) {
        List<String> names = new ArrayList<>();
        for (TlsVersion version : versions) names.add(version.javaName());
        return names;
    }

    private static List<String> suiteNames(List<CipherSuite> suites) {
        List<String> names = new ArrayList<>();
        for (CipherSuite suite : suites) names.add(suite.javaName());
        return names;
    }
}
