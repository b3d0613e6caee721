/*
 * Builds TLS socket factories and matching X509 trust managers for HTTPS clients. buildSslParams
 * is the shared path: it can load a BKS key store for client keys and build a trust store from
 * X.509 certificate streams. It then picks the trust manager: the one passed in first, else the
 * first X509 manager made from the certificates, else the platform default. Finally it initializes
 * a TLS SSLContext with the chosen managers. The create methods only decide which of those inputs
 * are present. trustAllManager and hostnameVerifier are shared objects that forward every check to
 * the platform defaults.
 */
package app.network2;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {


    /**
     * Result holder; the socket factory and the trust manager are filled in together, so a client
     * can be configured with the matching pair.
     */
    public static class SslParams {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }





    /**
     * to find a X509TrustManager
     */
    public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers){
        // Returns the first X509TrustManager in array order, or null if there is none; iterating a
        // null array throws NullPointerException.
        for(TrustManager trustManager:trustManagers){
            if (trustManager instanceof X509TrustManager){
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }


    /**
     * 使用https单向认证
     */
    public static SslParams createDefaultSslParams(){
        // With all inputs null, the certificate varargs array is empty, so no key store is loaded
        // and trust comes from the platform store.
        return buildSslParams(null,null,null);
    }

    /**
     * 使用https单向认证
     */
    public static SslParams createSslParams(X509TrustManager trustManager){
        // The given trust manager is used as is, with no key store and no certificate streams.
        return buildSslParams(trustManager,null,null);
    }


    /**
     * 使用双向认证
     */
    public static SslParams createSslParams(InputStream keyStoreIn, String password, InputStream... cerInputStreams){
        // Client keys come from the BKS stream. Server trust comes from the certificate streams,
        // or from the platform store if none are given. If the key store fails to load, the
        // context is built with null key managers.
        return buildSslParams(null,keyStoreIn,password,cerInputStreams);
    }

    /**
     * 使用双向认证
     */
    public static SslParams createSslParams(InputStream keyStoreIn, String password, X509TrustManager trustManager){
        // The explicit trust manager takes priority and no certificate streams are read.
        return buildSslParams(trustManager,keyStoreIn,password);
    }



    /**
     * 使用https单向认证
     */
    public static SslParams createSslParams(InputStream... cerInputStreams){
        // Each stream becomes one trusted certificate entry, and every stream is closed
        // afterwards.
        return buildSslParams(null,null,null,cerInputStreams);
    }


    public static SslParams buildSslParams(X509TrustManager trustManager,InputStream keyStoreIn, String password, InputStream... cerInputStreams){
        SslParams params = new SslParams();
        try {
            // Null unless both the stream and the password are given and loading succeeds;
            // SSLContext.init then falls back to the provider's default key managers.
            KeyManager[] keyManagers = createKeyManagers(keyStoreIn, password);
            // Certificate errors surface here as IllegalArgumentException, which none of the catch
            // clauses below handle, so it reaches the caller.
            TrustManager[] trustManagers = createTrustManagers(cerInputStreams);
            if(trustManager == null){
                // createTrustManagers returns null only when no streams are given, so that case
                // falls back to the system store.
                if(trustManagers != null){
                    trustManager = findX509TrustManager(trustManagers);
                }else{
                    // 未提供证书时使用系统默认的证书校验
                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    // A null KeyStore makes the factory use the platform's default CA store.
                    trustManagerFactory.init((KeyStore) null);
                    trustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
                }
            }
            // Asks for the general TLS protocol family; the exact version is negotiated with the
            // peer.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Only the chosen trust manager is installed, so any other managers from the factory
            // are dropped; a null SecureRandom selects the default source.
            sslContext.init(keyManagers,new TrustManager[]{trustManager},null);
            params.socketFactory = sslContext.getSocketFactory();
            params.trustManager = trustManager;
        } catch (NoSuchAlgorithmException e) {
            // Missing TLS algorithms, key management errors and key store errors are rethrown as
            // AssertionError rather than returned to the caller as checked exceptions.
            throw new AssertionError(e);
        }catch (KeyManagementException e){
            throw new AssertionError(e);
        }catch (KeyStoreException e){
            throw new AssertionError(e);
        }
        return params;
    }




    /**
     * to create key managers
     */
    public static KeyManager[] createKeyManagers(InputStream keyStoreIn, String password) {
        // Returns null when either input is missing. A load failure, such as a wrong password or
        // data not in BKS format, is printed and also gives null instead of throwing.
        if (keyStoreIn == null || password == null) return null;
        try {
            KeyStore keyStore = KeyStore.getInstance("BKS");
            keyStore.load(keyStoreIn,password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore,password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * to create trust managers by certificate streams
     */
    public static TrustManager[] createTrustManagers(InputStream... cerInputStreams) {
        // Null or empty input returns null, which buildSslParams reads as a request to use the
        // platform trust store.
        if (cerInputStreams == null || cerInputStreams.length <= 0) return null;
        int index = 0;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty in-memory store that holds only the given
            // certificates.
            keyStore.load(null);
            for (InputStream inputStream:cerInputStreams){
                // Aliases are the stream positions, so three streams get the distinct aliases "0",
                // "1" and "2".
                String keyAlias = Integer.toString(index++);
                // generateCertificate reads one certificate from the stream; malformed data
                // throws, and the catch below rethrows it as IllegalArgumentException.
                keyStore.setCertificateEntry(keyAlias,certificateFactory.generateCertificate(inputStream));
                if (inputStream != null) {
                    try {
                        // Each stream is closed right after it is read; the finally block closes
                        // them all again, which also covers streams left open when an error stops
                        // the loop.
                        inputStream.close();
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        }catch (Exception e){
            // Wraps every failure, including missing algorithms, so callers see one unchecked
            // exception type.
            throw new IllegalArgumentException(e);
        }finally {
            for (InputStream inputStream:cerInputStreams){
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }








    /**
     * Same platform lookup as the fallback in buildSslParams; here it only backs trustAllManager.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            return findX509TrustManager(trustManagerFactory.getTrustManagers());
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Every method forwards to the platform trust manager, so certificate chains are checked
     * against the system CA store exactly as the default manager would check them.
     */
    public static final X509TrustManager trustAllManager = new X509TrustManager() {
        // Resolved once, when SslUtils is initialized; an AssertionError from the lookup surfaces
        // during that class initialization.
        private final X509TrustManager delegate = platformTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    };

    /**
     * Delegates to the default verifier, which checks that the hostname matches the certificate;
     * the default is looked up on every call, so a later change to it takes effect here.
     */
    public static HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };
}
