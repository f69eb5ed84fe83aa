/*
 * Declares how a peer certificate chain is cleaned for a hostname, with concrete instances
 * supplied by the platform TLS provider from a given trust manager.
 */
package app.tls;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import platform.TlsProvider;

public abstract class CertificateChainCleaner {
    public static CertificateChainCleaner fromTrustManager(X509TrustManager trustManager) {
        return TlsProvider.instance().certificateCleaner(trustManager);
    }

    public abstract List cleanChain(List chain, String hostname) throws SSLPeerUnverifiedException;
}
