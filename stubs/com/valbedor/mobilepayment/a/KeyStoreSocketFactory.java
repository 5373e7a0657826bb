/* Stand-in for the mobile payment plug-in (com.valbedor.mobilepayment), of which the app ships only a few files and no registry serves the rest: only the members this app calls. */
package com.valbedor.mobilepayment.a;

import org.apache.http.conn.ssl.SSLSocketFactory;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS socket factory of the plug-in's HTTP client. It trusts the certificates of the given
 * key store; when that store is empty (as HttpTask gives it) the platform's trusted certificates
 * are added to it first. It never trusts every certificate.
 */
public class KeyStoreSocketFactory extends SSLSocketFactory {

    public KeyStoreSocketFactory(KeyStore trustStore) throws GeneralSecurityException {
        super(withPlatformCertificates(trustStore));
    }

    private static KeyStore withPlatformCertificates(KeyStore trustStore) throws GeneralSecurityException {
        if (trustStore.size() > 0) {
            return trustStore;
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        int i = 0;
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                for (X509Certificate cert : ((X509TrustManager) tm).getAcceptedIssuers()) {
                    trustStore.setCertificateEntry("platform-" + (i++), cert);
                }
            }
        }
        return trustStore;
    }
}
