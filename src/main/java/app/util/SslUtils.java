/*
 * Builds the TLS setup a client needs: an SSLContext's socket factory together with the
 * X509TrustManager it was initialized with, returned as an SslConfig. buildSslConfig takes an
 * optional BKS key store for client certificates. It picks trust in this order: an explicit trust
 * manager, then managers built from the given certificate streams, then the platform's default
 * trust store. Security-provider failures surface as AssertionError rather than as checked
 * exceptions.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * <p>Description: SSL帮助类
 */
public class SslUtils {

    /**
     * Returns the first X509TrustManager in the array, or null when there is none.
     */
    public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager t : trustManagers) {
            if (t instanceof X509TrustManager) {
                return (X509TrustManager) t;
            }
        }
        return null;
    }

    /**
     * 系统默认的证书校验，未提供证书时使用
     */
    private static X509TrustManager loadSystemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default CA certificates.
        trustManagerFactory.init((KeyStore) null);
        return findX509TrustManager(trustManagerFactory.getTrustManagers());
    }


    public static SslConfig createDefault() {
        // The three nulls fill trustManager, bksFile and password, and certificates becomes an
        // empty array. So no client keys are loaded and the system trust store is used.
        return buildSslConfig(null, null, null);
    }

    public static SslConfig buildSslConfig(X509TrustManager trustManager, InputStream bksFile, String password, InputStream... certificates) {
        SslConfig sslConfig = new SslConfig();
        try {
            // Null key managers, from a missing or unreadable key store, make SSLContext.init use
            // the installed provider's default.
            KeyManager[] keyManagers = loadKeyManagers(bksFile, password);
            TrustManager[] trustManagers = loadTrustManagers(certificates);
            // loadTrustManagers returns null on empty input and on any failure; only empty
            // input falls back to the system trust store, a bad certificate is an error.
            if (trustManager == null) {
                if (trustManagers != null) {
                    trustManager = findX509TrustManager(trustManagers);
                } else if (certificates != null && certificates.length > 0) {
                    throw new AssertionError("certificates could not be loaded");
                } else {
                    trustManager = loadSystemTrustManager();
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Only the chosen trust manager is installed, so the returned factory and the
            // trustManager field match.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);

            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            sslConfig.socketFactory = socketFactory;
            sslConfig.trustManager = trustManager;
            return sslConfig;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }


    public static KeyManager[] loadKeyManagers(InputStream bksFile, String password) {
        try {
            // Both the stream and the password are required. With either one missing, or when
            // loading fails, the result is null and failures are only printed.
            if (bksFile == null || password == null) {
                return null;
            }
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            // The same password unlocks the store and its private keys.
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(clientKeyStore, password.toCharArray());
            return factory.getKeyManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用给定的证书流构建信任管理器，流读取后关闭
     */
    public static TrustManager[] loadTrustManagers(InputStream... certificates) {
        try {
            if (certificates == null || certificates.length <= 0) {
                return null;
            }
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty key store to hold the certificates.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Each stream becomes a trusted entry with its index as the alias, so three
                // streams are stored as 0, 1 and 2.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                try {
                    if (certificate != null) {
                        certificate.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            // Any parse or key store failure yields null, which buildSslConfig turns into an
            // AssertionError because certificates were supplied.
            e.printStackTrace();
        } finally {
            // Closes every stream again, including those never reached when an earlier certificate
            // failed to parse.
            if (certificates != null) {
                for (InputStream certificate : certificates) {
                    try {
                        if (certificate != null) {
                            certificate.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Pairs the socket factory with its trust manager for clients that need both.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }
}
