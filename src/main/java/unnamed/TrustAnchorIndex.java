package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.PublicKey;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

/**
 * A set of {@link TrustAnchor}s that can answer questions about relationships between trust anchor
 * subjects and signees.
 */
public abstract class TrustAnchorIndex {
    /**
     * Returns a trust anchor index of the trusted certificates of {@code trustManager} using fast
     * APIs when possible.
     */
    public static TrustAnchorIndex fromTrustManager(X509TrustManager trustManager) {
        // The reflective lookup is used only when the trust manager declares this method itself.
        // Otherwise the index is built from getAcceptedIssuers.
        try {
            final Method findByIssuerAndSignatureMethod =
                    trustManager.getClass().getDeclaredMethod(
                            "findTrustAnchorByIssuerAndSignature", X509Certificate.class);
            findByIssuerAndSignatureMethod.setAccessible(true);
            return new ReflectiveTrustAnchorIndex(trustManager, findByIssuerAndSignatureMethod);
        } catch (final NoSuchMethodException ignored) {
            // Continue on.
        }

        return fromCertificates(trustManager.getAcceptedIssuers());
    }

    public static TrustAnchorIndex fromCertificates(X509Certificate... caCerts) {
        return new BasicTrustAnchorIndex(caCerts);
    }

    /**
     * Returns a certificate that signed {@code cert}, or null if no CA in this index has signed {@code
     * cert}.
     */
    public abstract X509Certificate findTrustAnchor(X509Certificate cert);

    /**
     * A trust anchor index implementation that works by building a hash multimap of all known CA
     * certificates.
     */
    static final class BasicTrustAnchorIndex extends TrustAnchorIndex {
        /**
         * A hash map keyed by certificate subject DN. Each certificate is indexed by its subject DN so we
         * can quickly identify issuer certificates.
         */
        private final Map<X500Principal, Set<X509Certificate>> certificatesByPrincipal
                = new LinkedHashMap<X500Principal, Set<X509Certificate>>();

        /**
         * Certificates are grouped by subject. A repeated certificate collapses into its set, and
         * iteration keeps insertion order.
         */
        public BasicTrustAnchorIndex(X509Certificate... caCerts) {
            for (X509Certificate caCert : caCerts) {
                final X500Principal subject = caCert.getSubjectX500Principal();
                Set<X509Certificate> subjectCaCerts = certificatesByPrincipal.get(subject);
                if (subjectCaCerts == null) {
                    // Capacity 1, since a subject usually maps to a single CA certificate.
                    subjectCaCerts = new LinkedHashSet<X509Certificate>(1);
                    certificatesByPrincipal.put(subject, subjectCaCerts);
                }
                subjectCaCerts.add(caCert);
            }
        }

        @Override
        public X509Certificate findTrustAnchor(X509Certificate cert) {
            // Look up the CA certificates whose subject is this certificate's issuer.
            final X500Principal issuer = cert.getIssuerX500Principal();

            final Set<X509Certificate> subjectCaCerts = certificatesByPrincipal.get(issuer);
            if (subjectCaCerts == null) return null;

            // Several CAs can share a subject name, so each is tried until one's public key
            // verifies the signature. Any verification exception only means this CA did not sign
            // the certificate.
            for (X509Certificate caCert : subjectCaCerts) {
                final PublicKey publicKey = caCert.getPublicKey();
                try {
                    cert.verify(publicKey);
                    return caCert;
                } catch (Exception ignored) {
                }
            }
            return null;
        }

        @Override
        public boolean equals(Object other) {
            // Two indexes are equal when they hold the same certificates under the same subjects.
            return other == this
                    || (other instanceof BasicTrustAnchorIndex
                    && ((BasicTrustAnchorIndex) other).certificatesByPrincipal.equals(
                    certificatesByPrincipal));
        }

        @Override
        public int hashCode() {
            return certificatesByPrincipal.hashCode();
        }
    }

    /**
     * A trust anchor index that works by reflectively invoking
     * {@code findTrustAnchorByIssuerAndSignature()} on the trust manager.
     */
    static final class ReflectiveTrustAnchorIndex extends TrustAnchorIndex {
        private final Method findByIssuerAndSignatureMethod;
        private final X509TrustManager trustManager;

        ReflectiveTrustAnchorIndex(X509TrustManager trustManager, Method finder) {
            this.findByIssuerAndSignatureMethod = finder;
            this.trustManager = trustManager;
        }

        @Override
        public X509Certificate findTrustAnchor(X509Certificate cert) {
            try {
                // Returns null when the trust manager finds no anchor.
                TrustAnchor anchor = (TrustAnchor) findByIssuerAndSignatureMethod.invoke(trustManager, cert);
                return anchor != null ? anchor.getTrustedCert() : null;
            } catch (IllegalAccessException e) {
                // Cannot happen, because the method was made accessible in fromTrustManager.
                throw new AssertionError();
            } catch (InvocationTargetException unexpected) {
                // An exception thrown inside the lookup is treated as no anchor found.
                return null;
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof ReflectiveTrustAnchorIndex)) return false;
            ReflectiveTrustAnchorIndex that = (ReflectiveTrustAnchorIndex) obj;
            return this.trustManager.equals(that.trustManager)
                    && this.findByIssuerAndSignatureMethod.equals(that.findByIssuerAndSignatureMethod);
        }

        @Override
        public int hashCode() {
            // Combines both fields that equals compares, so equal indexes hash alike.
            return trustManager.hashCode() + 31 * findByIssuerAndSignatureMethod.hashCode();
        }
    }
}
