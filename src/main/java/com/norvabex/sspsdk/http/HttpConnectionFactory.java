/*
 * Builds an HttpRequestBase whose createConnection opens a new HttpURLConnection to the parsed URL
 * on each call. It returns null when opening fails or the URL gives a non-HTTP connection. A
 * malformed URL throws at create, before any request object exists.
 */
package com.norvabex.sspsdk.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Makes the HttpRequestBase for a URL: each call of createConnection opens a new connection to it.
 */
final class HttpConnectionFactory {

    private HttpConnectionFactory() {
    }

    static HttpRequestBase create(String url) throws MalformedURLException {
        final URL target = new URL(url);
        HttpRequestBase request = new HttpRequestBase() {
            @Override
            protected HttpURLConnection createConnection() {
                try {
                    return (HttpURLConnection) target.openConnection();
                } catch (IOException | ClassCastException e) {
                    return null;
                }
            }
        };
        request.url = target;
        return request;
    }
}
