/*
 * Server trust check that adds a key pin on top of the platform's default certificate validation.
 * checkServerTrusted rejects null or empty chains and non-RSA auth types. It then runs every
 * default X509TrustManager over the chain. Finally it compares the leaf certificate's encoded
 * public key, written as hex, with BeaconSupport.pinnedPublicKey.
 */
package app.talrarex;

import app.beacon.BeaconSupport;

import java.math.BigInteger;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PinnedTrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] X509Certificates, String authType) {
        // don't check
    }

    @Override
    public void checkServerTrusted(
            X509Certificate[] certificates, String authType) throws CertificateException {

        // Null or empty chains raise IllegalArgumentException rather than CertificateException.
        if (certificates == null) {
            throw new IllegalArgumentException(
                    "checkServerTrusted: X509Certificate array is null");
        }

        if (certificates.length <= 0) {
            throw new IllegalArgumentException(
                    "checkServerTrusted: X509Certificate is empty");
        }

        // A substring test, so "ECDHE_RSA" passes, while "ECDHE_ECDSA" or a null type fails.
        if (null == authType ||
                !authType.contains("RSA")) {
            throw new CertificateException(
                    "checkServerTrusted: AuthType is not RSA");
        }

        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    "X509");
            // A null KeyStore loads the platform's default trusted certificates, so the chain must
            // first pass normal validation.
            tmf.init((KeyStore) null);

            //To check if the server certificate is in the allowed list of certificates,
            //call checkServerTrusted for the default X509TrustManager.
            for (TrustManager trustManager : tmf.getTrustManagers()) {
                ((X509TrustManager) trustManager).checkServerTrusted(
                        certificates, authType);
            }

        } catch (Exception e) {
            // Any failure, including a trust manager of another type, is rethrown as
            // CertificateException so the handshake rejects the server.
            throw new CertificateException(e);
        }

        //Compare the server's public key with the pinned garleren-host key.
        //If it does not match throw an exception to terminate the communication session.
        RSAPublicKey serverPub = (RSAPublicKey) certificates[0].getPublicKey();
        String pinnedPubKeyHash = BeaconSupport.pinnedPublicKey;
        // The leaf key's encoded bytes are read as a positive number and written in lowercase hex
        // without leading zeros: bytes 00 30 a1 give "30a1".
        String serverPubKeyHash = new BigInteger(1, serverPub.getEncoded()).toString(16);

        // Case is ignored, so a pinned value in upper case still matches.
        if (pinnedPubKeyHash.equalsIgnoreCase(serverPubKeyHash) != true) {
            throw new CertificateException("Garleren Host not trusted, cancel!");
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
