/*
 * Base for one HTTP attempt: a subclass supplies the HttpURLConnection through createConnection,
 * request sets timeouts and headers on it, and executeRequest sends it and reads the reply. The
 * two steps hand the connection over through preparedConnection, so executeRequest is reached only
 * via request. responseCode starts at -1 and afterwards holds either the server status or a
 * negative code naming the failure, which getResponseCode exposes. The url field must be set
 * before request, because the Host header is read from it.
 */
package com.norvabex.sspsdk.http;

import androidx.annotation.NonNull;

import com.norvabex.sspsdk.config.SdkConfig;
import com.norvabex.sspsdk.util.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLException;

abstract class HttpRequestBase {
    URL url;
    protected int responseCode = -1;
    private HttpURLConnection preparedConnection;

    @NonNull
    String request(RequestParams requestParams, int timeOut) {

        HttpURLConnection connection = createConnection();
        // responseCode stays -1 here, which callers see as a non-200 result.
        if (connection == null) {
            Logger2.log("ssp_connection", "URLConnection is null");
            return "";
        }

        Logger2.log("ssp_connection", "doRequest: timeOut:", timeOut);
        // The one timeout value applies separately to connecting and to each read.
        connection.setConnectTimeout(timeOut);
        connection.setReadTimeout(timeOut);
        // method must be non-null, and for POST body must be non-null because its length is read
        // for Content-Length; executeRequest writes that same array, so the header matches what is
        // sent.
        if (requestParams.method.equals("POST")) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Length", String.valueOf(requestParams.body.length));
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        }

        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setInstanceFollowRedirects(true);
        connection.setRequestProperty("Accept-Encoding", "gzip, deflate");// 支持gzip，未考虑deflate
        connection.setRequestProperty("Host", url.getHost());
        connection.setRequestProperty("User-Agent", SdkConfig.getInstance().getUserAgent());
        connection.setRequestProperty("accept", "*/*");
        connection.setRequestProperty("connection", "Keep-Alive");

        // executeRequest reads the connection only from this field.
        preparedConnection = connection;
        return executeRequest(requestParams.method, requestParams.body);
    }

    /**
     * Sends method and body on the connection prepared by request. Only a 200
     * response to GET yields a body. Any other status, and every POST, returns "" with
     * responseCode left at the server status.
     */
    @NonNull
    private String executeRequest(String method, byte[] body) {

        HttpURLConnection connection;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        BufferedReader buffer = null;
        String resultContent;
        try {
            connection = preparedConnection;
            if (connection == null) {
                return "";
            }

            connection.setRequestMethod(method);

            // An empty POST body writes nothing, which matches the Content-Length of 0 set in
            // request.
            if (body != null && body.length > 0 && method.equals("POST")) {
                outputStream = connection.getOutputStream();
                outputStream.write(body);
                outputStream.flush();
            }

            // getResponseCode sends the request if it has not gone out yet and waits for the
            // status line; failures here land in the catches below.
            responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK || !method.equals("GET")) {
                return "";
            }

            inputStream = connection.getInputStream();
            String contentEncoding = connection.getContentEncoding();

            Logger2.log("ssp_connection", "doRequest: Content Type: ", connection.getContentType(), ", length: ", connection.getContentLength());
            // Only an exact lowercase gzip value is unzipped; any other encoding is read as plain
            // UTF-8 text.
            if ("gzip".equals(contentEncoding)) {
                buffer = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream), "UTF-8"));
            } else {
                buffer = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            }

            StringBuilder builder = new StringBuilder();
            String tmpStr;
            // readLine drops line breaks, so a body of "a\nb" comes back as "ab".
            while ((tmpStr = buffer.readLine()) != null) {
                builder.append(tmpStr);
            }
            resultContent = builder.toString();

        } catch (UnsupportedEncodingException e) {
            // These catches must come before IOException because UnsupportedEncodingException,
            // ProtocolException, SSLException and SocketTimeoutException all extend it; that order
            // is what gives them -2, -3, -6 and -4 instead of -5.
            responseCode = -2;
            Logger2.log("ssp_connection", "UnsupportedEncodingException");
            resultContent = "";
        } catch (ProtocolException e) {
            responseCode = -3;
            Logger2.log("ssp_connection", "ProtocolException");
            resultContent = "";
        } catch (SSLException e) {
            Logger2.log("ssp_connection", "SSLException");
            responseCode = -6;
            resultContent = "";
        } catch (SocketTimeoutException e) {
            Logger2.log("ssp_connection", "SocketTimeoutException");
            responseCode = -4;
            resultContent = "";
        } catch (IOException e) {
            Logger2.log("ssp_connection", "IOException");
            responseCode = -5;
            resultContent = "";
        } catch (Throwable e) {
            // -7 covers anything outside IOException, such as runtime exceptions from the
            // connection.
            responseCode = -7;
            Logger2.log("ssp_connection", e);
            resultContent = "";
        } finally {
            // Each close has its own try, so a failing close is only logged and the result already
            // computed is still returned; closing buffer also closes the readers and stream it
            // wraps.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException exc) {
                    Logger2.log("ssp_connection", exc);
                }
            }
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException exc) {
                    Logger2.log("ssp_connection", exc.getMessage());
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException exc) {
                    Logger2.log("ssp_connection", exc.getMessage());
                }
            }
        }
        return resultContent;
    }

    /**
     * Meaningful only after request; before it, or when no connection was made, it returns -1.
     */
    int getResponseCode() {
        return responseCode;
    }

    /**
     * Creates the connection used for the request.
     */
    protected abstract HttpURLConnection createConnection();
}
