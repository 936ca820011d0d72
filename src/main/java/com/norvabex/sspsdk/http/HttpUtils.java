/*
 * Opens an HTTP connection with fixed headers plus caller headers, connects it, and follows 3xx
 * redirects itself by resolving Location and calling itself again. For https URLs it first
 * installs, through InsecureSslSetup, a default hostname verifier that defers to the platform one.
 * The returned connection is already connected with its response code read; on an exception it is
 * returned as far as it got, or null.
 */
package com.norvabex.sspsdk.http;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.norvabex.sspsdk.config.SdkConfig;
import com.norvabex.sspsdk.util.Logger2;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class HttpUtils {
    public static HttpURLConnection getConnection(String urlStr, String method, int timeout, Map<String, String> headers) {
        if (TextUtils.isEmpty(urlStr)) {
            return null;
        }
        // Timeouts under 300 ms are raised to 300, so 100 becomes 300; only the connect timeout is
        // set.
        if (timeout < 300) {
            timeout = 300;
        }
        HttpURLConnection connection = null;
        URL url;
        try {
            url = new URL(urlStr);
            if ("https".equals(url.getProtocol())) {
                InsecureSslSetup.installTrustAllSsl();
            }
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(timeout);
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept", "*/*");
            connection.setRequestProperty("User-Agent", SdkConfig.getInstance().getUserAgent());
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Host", url.getHost());
            // Automatic redirects are off so that 3xx statuses reach the manual handling below.
            connection.setInstanceFollowRedirects(false);

            if (headers != null && headers.isEmpty() == false) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            connection.connect();
            int responseCode = connection.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) {
                if (responseCode >= 300 && responseCode < 400) {
                    String location = connection.getHeaderField("Location");
                    // Location is resolved against the current URL, so a relative /b keeps the
                    // current scheme and host. A missing header gives null, which the recursive
                    // call turns into a null return. The follow-up uses the three-argument
                    // overload, so its timeout is 5000 ms rather than the caller's value.
                    String target = location == null ? null : new URL(url, location).toString();
                    connection.disconnect();
                    return getConnection(target, method, headers);
                }
            }
        } catch (Throwable t) {
            Logger2.log("ssp_HttpUtils", "getConnection: ", t);
        }

        return connection;
    }

    @Nullable
    public static HttpURLConnection getConnection(String urlStr, String method, Map<String, String> headers) {
        return getConnection(urlStr, method, 5000, headers);
    }

    /**
     * The platform verifier is read when this class first loads, before installTrustAllSsl runs,
     * so the installed lambda delegates to that verifier and repeated installs never wrap one
     * another.
     */
    static class InsecureSslSetup {

        // platform verifier, captured before the default one is replaced
        private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

        public static void installTrustAllSsl() {
            HttpsURLConnection.setDefaultHostnameVerifier((s, sslSession) -> verify(s, sslSession));
        }

        private static boolean verify(String hostname, SSLSession sslSession) {
            return DEFAULT_HOSTNAME_VERIFIER.verify(hostname, sslSession);
        }
    }
}
