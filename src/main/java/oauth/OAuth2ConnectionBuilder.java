/*
 * Supplies AppAuth with HTTP connections that use 30-second connect and read timeouts and never
 * follow redirects automatically. For https URLs, one TLSv1.2 context built in the static
 * initializer supplies a custom trust manager. A hostname verifier accepts only the server base
 * URL's host. If that context cannot be created or initialised, sslContext stays null and https
 * connections keep the platform's default socket factory and verifier. The class is a singleton
 * reached through INSTANCE.
 */
package oauth;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import net.openid.appauth.Preconditions;
import net.openid.appauth.connectivity.ConnectionBuilder;

import logging.Logger;

public final class OAuth2ConnectionBuilder implements ConnectionBuilder {
    public static final OAuth2ConnectionBuilder INSTANCE = new OAuth2ConnectionBuilder();
    /**
     * TimeUnit converts 30 seconds to 30000 ms, which fits in an int for the connection setters.
     */
    private static final int TIMEOUT_MS = (int)TimeUnit.SECONDS.toMillis(30L);
    // Client chains: only the validity period of a single-certificate chain is checked. Server
    // chains are verified with the platform trust store.
    private static final TrustManager[] TRUST_MANAGERS = new TrustManager[]{new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] certificates, String s) throws CertificateNotYetValidException,
                CertificateExpiredException {
            try {
                if (certificates != null && certificates.length == 1) {
                    X509Certificate cert = certificates[0];
                    cert.checkValidity(Calendar.getInstance().getTime());
                }
            } catch (CertificateExpiredException | CertificateNotYetValidException e) {
                Logger.logException(e);
                throw e;
            }
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certificates, String s) throws CertificateException {
            try {
                // A one-certificate chain first has its validity window checked against the
                // current time; longer chains skip this and rely only on the platform check below.
                if (certificates != null && certificates.length == 1) {
                    X509Certificate cert = certificates[0];
                    cert.checkValidity(Calendar.getInstance().getTime());
                }
            } catch (CertificateExpiredException | CertificateNotYetValidException e) {
                Logger.logException(e);
                throw e;
            }
            try {
                // Passing a null KeyStore to init makes the factory use the platform's default
                // trust store.
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                // Only the first X509 trust manager is consulted: success returns, and its
                // CertificateException is logged and rethrown by the catch below.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        ((X509TrustManager) manager).checkServerTrusted(certificates, s);
                        return;
                    }
                }
            } catch (CertificateException e) {
                Logger.logException(e);
                throw e;
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                Logger.logException(e);
            }
            // Also reached when the factory returns no X509 trust manager.
            throw new CertificateException("Server certificate chain is not trusted");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }};
    // Accepts only the fixed identity-provider host, verified with the default hostname verifier.
    private static final HostnameVerifier HOSTNAME_VERIFIER = (s, sslSession) -> {
        try {
            // The host is re-derived from the base URL on every handshake. The requested host must
            // equal it ignoring case, and the session must also pass the default verifier for that
            // host.
            URI uri = new URI(app.config.ServerSettings.getBaseUrl() + "/");
            return s.equalsIgnoreCase(uri.getHost()) && HttpsURLConnection.getDefaultHostnameVerifier().verify(uri.getHost(), sslSession);
        } catch (URISyntaxException e) {
            Logger.logException(e);
            return false;
        }
    };
    @Nullable
    private static final SSLContext sslContext;

    @Override
    @NonNull
    public HttpURLConnection openConnection(@NonNull Uri url) throws IOException {
        Preconditions.checkNotNull(url, "url must not be null");
        // Scheme comparison is case-sensitive, so an uppercase scheme fails the precondition
        // below.
        boolean http = "http".equals(url.getScheme());
        boolean https = "https".equals(url.getScheme());
        Preconditions.checkArgument(http || https, "scheme or uri must be http or https");
        HttpURLConnection conn = (HttpURLConnection)(new URL(url.toString())).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        // Redirects are not followed, so the caller receives 3xx responses itself.
        conn.setInstanceFollowRedirects(false);
        // The instanceof test leaves plain http connections with their default settings.
        if (conn instanceof HttpsURLConnection && sslContext != null) {
            HttpsURLConnection conns = (HttpsURLConnection)conn;
            conns.setSSLSocketFactory(sslContext.getSocketFactory());
            conns.setHostnameVerifier(HOSTNAME_VERIFIER);
        }

        return conn;
    }

    static {
        SSLContext instance = null;

        try {
            // If TLSv1.2 is unavailable here or init fails below, sslContext ends up null, and
            // openConnection then skips the custom socket factory.
            instance = SSLContext.getInstance("TLSv1.2");
        } catch (NoSuchAlgorithmException e) {
            Logger.log("OAuth2ConnectionBuilder", "Unable to acquire SSL context");
        }

        SSLContext context = null;
        if (instance != null) {
            try {
                // Null key managers mean no client certificate is presented; the custom trust
                // managers replace the default ones.
                instance.init(null, TRUST_MANAGERS, new SecureRandom());
                context = instance;
            } catch (KeyManagementException e) {
                Logger.log("OAuth2ConnectionBuilder", "Failed to initialize trusting SSL context");
            }
        }

        sslContext = context;
    }

    /**
     * The private constructor keeps INSTANCE as the only object.
     */
    private OAuth2ConnectionBuilder() {

    }
}
