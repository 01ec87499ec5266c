/*
 * Abstract step that takes a peer certificate chain and hostname and returns a cleaned chain, or
 * throws SSLPeerUnverifiedException; create gets the implementation from PlatformSupport.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public abstract class CertificateCleaner {
    public static CertificateCleaner create(X509TrustManager trustManager) {
        return PlatformSupport.get()
                .buildCertificateCleaner(trustManager);
    }

    public abstract List<Certificate> clean(
            List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;

}
