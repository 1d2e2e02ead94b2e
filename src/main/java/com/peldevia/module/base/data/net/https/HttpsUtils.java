/*
 * Builds the TLS setup (a socket factory plus a trust manager) for the network layer.
 * buildSslParams turns embedded hex data into in-memory streams. It decrypts a certificate
 * password, caches it in the static password field, and re-packs the client key store with that
 * password before passing everything to createSslParams. createSslParams builds optional trust
 * managers from certificate streams and optional key managers from the key store, then initialises
 * one TLS SSLContext with a single X509 trust manager. When custom certificates load, server
 * chains go through CompositeTrustManager; otherwise the platform default trust manager is used
 * alone.
 */
package com.peldevia.module.base.data.net.https;

import android.util.Log;

import com.peldevia.common.text.CryptoUtils;
import com.peldevia.common.text.StringUtils;
import com.peldevia.module.base.data.net.a.Abcode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {
    /**
     * Cached result of getPassword; once it is non-empty it is returned without decrypting again,
     * and every caller in the process shares it.
     */
    public static String password;

    /**
     * Returns a fully initialised SslParams. Because the trust array below is empty,
     * createTrustManagers returns null and the system default trust manager is chosen. If no
     * password can be obtained, p12Stream stays null and createKeyManagers returns null, so the
     * context carries no client key.
     */
    public static SslParams buildSslParams() {
        InputStream bksFile = openTrustStore();
        InputStream bksStream = openClientCertStream();
        String certPass = getPassword();
        // toPkcs12Copy closes bksStream in its finally block, so the stream is consumed by this
        // call.
        InputStream p12Stream = StringUtils.isEmpty(certPass) ? null : toPkcs12Copy(bksStream, certPass);
        InputStream[] trustCertifications = new InputStream[]{
        };
        return createSslParams(trustCertifications, p12Stream, certPass);
    }

    /**
     * 解密证书密码，结果缓存在password中
     */
    private static String getPassword() {
        // Returns the cached value when set. Otherwise the result of Abcode.getC() is hex-decoded
        // and read as UTF-8 to form the key used to decrypt the value of Abcode.getD().
        if (!StringUtils.isEmpty(password)) {
            return password;
        } else {
            String key = Abcode.getC();
            try {
                String compatibleKey = new String(CryptoUtils.hexToBytes(key), "UTF-8");

                password = CryptoUtils.decryptString(Abcode.getD(), compatibleKey);
                // A null decryption result becomes an exception that the catch below only logs, so
                // the method returns null, password stays null, and the next call tries again.
                if (password == null) {
                    throw new RuntimeException("get key fail");
                }
                return password;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static InputStream openClientCertStream() {
        // Each call builds a fresh stream over a newly decoded byte array, so callers never share
        // read positions.
        return new ByteArrayInputStream(CryptoUtils.hexToBytes(Abcode.getP12()));
    }

    private static InputStream openTrustStore() {
        byte[] trustData = CryptoUtils.hexToBytes(Abcode.getT());
        return new ByteArrayInputStream(trustData);
    }

    /**
     * Loads the input as a PKCS12 store with the given password and takes only the first alias. It
     * copies that alias's key and certificate into a new empty store under the same password, then
     * serialises the store to bytes. The chain written holds just the alias's own certificate.
     * Returns null when loading fails, the key cannot be read or there is no alias, and the input
     * stream is closed in every case. The password must be non-null, since toCharArray runs before
     * the try.
     */
    public static InputStream toPkcs12Copy(InputStream bksFile, String password) {
        char[] passwordChars = password.toCharArray();

        try {
            KeyStore bksCopy = KeyStore.getInstance("PKCS12");
            bksCopy.load(bksFile, passwordChars);

            Enumeration<String> enums = bksCopy.aliases();
            if (enums.hasMoreElements()) {
                String alias = enums.nextElement();
                Certificate certificate = bksCopy.getCertificate(alias);
                Key key = bksCopy.getKey(alias, passwordChars);

                KeyStore p12Store = KeyStore.getInstance("");
                // Loading with a null stream creates an empty store, which setKeyEntry needs
                // before it can be used.
                p12Store.load(null, passwordChars);
                p12Store.setKeyEntry(alias, key, passwordChars, new Certificate[]{certificate});

                ByteArrayOutputStream keyStream = new ByteArrayOutputStream();
                p12Store.store(keyStream, passwordChars);
                byte[] p12Data = keyStream.toByteArray();
                return new ByteArrayInputStream(p12Data);
            } else {
                throw new Exception("pkcs12 file not contain a alias");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                bksFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static class SslParams {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * The three checked exceptions are rethrown as AssertionError. Failures inside
     * createTrustManagers and createKeyManagers are swallowed there and surface only as null
     * arrays. The CompositeTrustManager constructor can itself throw NoSuchAlgorithmException or
     * KeyStoreException, which these catches cover.
     */
    public static SslParams createSslParams(InputStream[] certificates, InputStream bksFile, String password) {
        SslParams sslParams = new SslParams();
        try {
            TrustManager[] trustManagers = createTrustManagers(certificates);
            KeyManager[] keyManagers = createKeyManagers(bksFile, password);

            SSLContext sslContext = SSLContext.getInstance("TLS");

            X509TrustManager trustManager;
            if (trustManagers != null) {//默认包含系统+自己的证书
                trustManager = new CompositeTrustManager(findX509TrustManager(trustManagers));
            } else {
                TrustManagerFactory defaultTrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                defaultTrustManagerFactory.init((KeyStore) null);
                trustManager = findX509TrustManager(defaultTrustManagerFactory.getTrustManagers());
            }

            // The null third argument lets SSLContext use its default source of randomness; the
            // trust manager stored in SslParams is the same instance handed to the context.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);

            sslParams.socketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;

            return sslParams;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns null for a null or empty array, which createSslParams treats as system trust only.
     * Each stream is parsed as one certificate, stored under its position as alias ("0", "1", ...)
     * and then closed. Any failure, including a single bad certificate, discards them all and
     * returns null.
     */
    private static TrustManager[] createTrustManagers(InputStream... certificateArray) {
        if (certificateArray == null || certificateArray.length <= 0) {
            return null;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) initialises an empty in-memory store; setCertificateEntry cannot be used
            // on a store that was never loaded.
            keyStore.load(null);

            int index = 0;
            for (InputStream certificate : certificateArray) {
                String certificateAlias = Integer.toString(index++);
                Log.d("HttpsUtils", "prepareTrustManager() called with: certificates = [" + certificateAlias + "]");
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));

                if (certificate != null) {
                    try {
                        certificate.close();
                    } catch (IOException e) {
                    }
                }
            }
            String defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(defaultAlgorithm);
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when either argument is null, which leaves the context without a client key.
     * The same password unlocks both the store and the private keys inside it. Any exception is
     * logged and yields null instead of propagating.
     */
    private static KeyManager[] createKeyManagers(InputStream bksFile, String password) {
        if (bksFile == null || password == null) return null;

        try {
            KeyStore keyStore = KeyStore.getInstance("");
            keyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the first X509TrustManager in the array, or null when there is none.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }


    private static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[]{};
        }
    }

    /**
     * Pairs the platform's default trust manager with one built from custom certificates. Only
     * server validation consults both, and getAcceptedIssuers returns an empty array.
     */
    private static class CompositeTrustManager implements X509TrustManager {

        private X509TrustManager systemTrustManager;
        private X509TrustManager customTrustManager;

        /**
         * A null key store in init makes the factory use the platform's installed trust anchors;
         * the custom manager is kept as given.
         */
        public CompositeTrustManager(X509TrustManager customTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory systemTrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            systemTrustManagerFactory.init((KeyStore) null);
            this.systemTrustManager = findX509TrustManager(systemTrustManagerFactory.getTrustManagers());

            this.customTrustManager = customTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {//先依赖系统验证，系统验证失败用自定义的
                // If the system check passes, the custom manager is never consulted; if both fail,
                // the custom manager's CertificateException is the one thrown to the caller.
                systemTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                customTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
