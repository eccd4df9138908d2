/*
 * Apache SSLSocketFactory whose sockets trust servers only through PinnedTrustManager. The
 * constructor passes the trust store to the parent and initialises a TLSv1.2 SSLContext with a
 * PinnedTrustManager; createSocket() draws its sockets from that context. The layered createSocket
 * opens its own SSL socket through Android's SSLCertificateSocketFactory with the same kind of
 * trust manager. It enables every supported protocol and sets the host name for SNI. Before
 * returning the socket, it checks the negotiated session with a strict hostname verifier.
 */
package app.talrarex;

import android.net.SSLCertificateSocketFactory;


import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.StrictHostnameVerifier;

public final class PinnedSocketFactory extends SSLSocketFactory {

    public static final StrictHostnameVerifier HOSTNAME_VERIFIER = new StrictHostnameVerifier();

    /**
     * Created while the instance is built; if TLSv1.2 is unavailable, the constructor throws
     * NoSuchAlgorithmException.
     */
    public final SSLContext sslContext = SSLContext.getInstance("TLSv1.2");

    public PinnedSocketFactory(KeyStore trustStore)
            throws NoSuchAlgorithmException,
            KeyManagementException,
            KeyStoreException,
            UnrecoverableKeyException {
        super(trustStore);

        TrustManager tm = new PinnedTrustManager();

        // No key managers are given, so no client certificate is offered; a null random source
        // means the default one is used.
        sslContext.init(null, new TrustManager[]{tm}, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException, UnknownHostException {
        if (autoClose) {
            // When autoClose is set, the passed socket is closed. In either case a new connection
            // is opened to host and port below.
            socket.close();
        }

        TrustManager tm = new PinnedTrustManager();
        SSLCertificateSocketFactory sslSocketFactory =
                (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(0);
        sslSocketFactory.setTrustManagers(new TrustManager[]{tm});
        SSLSocket ss = (SSLSocket) sslSocketFactory.createSocket(InetAddress.getByName(host), port);

        String[] protocolList = ss.getSupportedProtocols();
        // Every protocol the socket supports is enabled, not only the default set.
        ss.setEnabledProtocols(protocolList);


        // Turns on Server Name Indication so the server sees the requested host.
        sslSocketFactory.setHostname(ss, host);

        // getSession runs the handshake, during which PinnedTrustManager checks the server. A
        // failed handshake gives an invalid session, which then fails the hostname check below.
        SSLSession sslSession = ss.getSession();
        if (!HOSTNAME_VERIFIER.verify(host, sslSession)) {
            throw new SSLPeerUnverifiedException("Cannot verify hostname: " + host);
        }

        return ss;
    }

    @Override
    public Socket createSocket() throws IOException {
        // Unconnected socket from the TLSv1.2 context that carries PinnedTrustManager.
        return sslContext.getSocketFactory().createSocket();
    }
}
