/*
 * Builds a small certificate hierarchy with OkHttp's HeldCertificate: a trusted root, an
 * intermediate it signs, a leaf for game.test and an unrelated CA. It then checks that the cleaner
 * orders a chain up to the trusted root and refuses a chain with no trusted signer.
 */
package app.tls;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.Test;

public class CertificateChainCleanerTest {
    /**
     * certificateAuthority(1) lets this root sign one level of intermediate CA below it.
     */
    private final HeldCertificate root = new HeldCertificate.Builder().certificateAuthority(1).build();
    /**
     * certificateAuthority(0) lets the intermediate sign leaves only, such as game.test.
     */
    private final HeldCertificate intermediate = new HeldCertificate.Builder().certificateAuthority(0).signedBy(root).build();
    private final HeldCertificate leaf = new HeldCertificate.Builder().commonName("game.test").signedBy(intermediate).build();
    private final HeldCertificate unrelated = new HeldCertificate.Builder().certificateAuthority(0).build();
    private final X509TrustManager trustManager =
            new HandshakeCertificates.Builder().addTrustedCertificate(root.certificate()).build().trustManager();

    @Test
    public void ordersTheChainUpToTheTrustedRoot() throws SSLPeerUnverifiedException {
        // The input is leaf, unrelated, intermediate and leaves out the root. The expected output
        // drops the unrelated certificate and appends the root taken from the trust manager.
        List<?> cleaned = CertificateChainCleaner.fromTrustManager(trustManager).cleanChain(
                Arrays.asList(leaf.certificate(), unrelated.certificate(), intermediate.certificate()), "game.test");
        assertEquals(Arrays.asList(leaf.certificate(), intermediate.certificate(), root.certificate()), cleaned);
    }

    @Test(expected = SSLPeerUnverifiedException.class)
    public void refusesAChainNoTrustedRootSigns() throws SSLPeerUnverifiedException {
        // stranger is signed by the unrelated CA, which the trust manager does not hold, so no
        // path to a trusted root exists.
        HeldCertificate stranger = new HeldCertificate.Builder().signedBy(unrelated).build();
        CertificateChainCleaner.fromTrustManager(trustManager)
                .cleanChain(Arrays.asList(stranger.certificate(), unrelated.certificate()), "game.test");
    }
}
