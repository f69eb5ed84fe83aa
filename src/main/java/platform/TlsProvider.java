/*
 * Singleton that adapts OkHttp's certificate chain cleaner to the app's own
 * CertificateChainCleaner interface.
 */
package platform;

import app.tls.CertificateChainCleaner;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/**
 * Hands TLS work on to OkHttp.
 */
public class TlsProvider {
    private static final TlsProvider INSTANCE = new TlsProvider();

    public static TlsProvider instance() {
        return INSTANCE;
    }

    public CertificateChainCleaner certificateCleaner(X509TrustManager trustManager) {
        okhttp3.internal.tls.CertificateChainCleaner cleaner =
                okhttp3.internal.tls.CertificateChainCleaner.Companion.get(trustManager);
        return new CertificateChainCleaner() {
            @Override
            @SuppressWarnings("unchecked")
            public List cleanChain(List chain, String hostname) throws SSLPeerUnverifiedException {
                // The raw list is cast so OkHttp's typed clean can take it. That call either
                // orders the chain up to a trusted root or throws SSLPeerUnverifiedException.
                return cleaner.clean((List<Certificate>) chain, hostname);
            }
        };
    }
}
