/*
 * Performs HTTP requests for WebView JavaScript and returns each result as a JSON string. The JS
 * message supplies url, method, optional headers and body, timeout and responseType. The work runs
 * on one background thread, so requests are handled one at a time in submission order. Each
 * request goes through HostConfig, and the reply packs statusCode, responseText, statusMessage and
 * the response headers. Failures use the same callback, with statusCode 0 and the exception
 * message as responseText.
 */
package com.norlemex.lflsdk;

import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.github.wendux.dsbridge.CompletionHandler;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class AjaxBridge {

    /**
     * One worker thread shared by all requests of this bridge, so a slow request delays every
     * later one.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();

    @JavascriptInterface
    public void onAjaxRequest(Object msg, final JsCallback<String> callback) {

        final JSONObject ajaxConfig = (JSONObject) msg;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject responseData;
                Map<Object, Object> dataPack = new HashMap<>();
                // Preset to 0 so that an error before any response is read still reports status 0.
                dataPack.put("statusCode", 0);
                Exception failure;
                try {
                    // The same value, in milliseconds, is used for both the connect and the read
                    // timeout. HttpURLConnection treats 0 as no timeout, so omitting timeout lets
                    // both wait indefinitely.
                    int timeout = ajaxConfig.optInt("timeout", 0);
                    // Only the exact value "stream" selects the binary path. Any other value, or
                    // none, reads the body as text.
                    boolean isProgress = ajaxConfig.optString("responseType").equals("stream");
                    String urlStr = ajaxConfig.optString("url");

                    // 获取请求头
                    JSONObject reqHeaders = ajaxConfig.optJSONObject("headers");
                    Map<String, String> headersMap = new HashMap<>();
                    if (reqHeaders != null) {
                        Iterator<String> iterator = reqHeaders.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            // getString turns non-string header values into text, e.g. 5 becomes
                            // "5".
                            String value = reqHeaders.getString(key);
                            headersMap.put(key, value);
                        }
                    }
                    try {
                        // 发起请求
                        HostConfig request;
                        // getString throws when method is missing, and that error is reported
                        // through the catch below.
                        String method = ajaxConfig.getString("method");
                        request = new HostConfig(urlStr, method).setHeaders(headersMap);
                        request.getConnection().setConnectTimeout(timeout);
                        request.getConnection().setReadTimeout(timeout);
                        // The comparison is case-sensitive, so only the exact string GET skips the
                        // body. Other methods send a body only when the message contains one.
                        if (!method.equals("GET") && ajaxConfig.has("body")) {
                            request.send((CharSequence) ajaxConfig.getString("body"));
                        }
                        // 数据回传
                        String responseData2;
                        if (isProgress) {
                            ByteArrayOutputStream output = request.createResponseBuffer();

                            try {
                                BufferedInputStream responseStream = request.getResponseStream();
                                boolean closeFlag = request.autoClose;
                                // Copies the whole response stream into the buffer before it is
                                // encoded.
                                new HostConfig.CopyTask(request, responseStream, closeFlag, responseStream, output).call();
                            } catch (HostConfig.HttpRequestException e) {
                                throw e;
                            }

                            byte[] byteArray = output.toByteArray();
                            // Base64 lets raw bytes travel through the string callback.
                            // Base64.DEFAULT inserts a line break every 76 characters, so the JS
                            // side must accept them.
                            responseData2 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        } else {
                            responseData2 = request.body();
                        }

                        dataPack.put("responseText", responseData2);
                        dataPack.put("statusCode", request.getResponseCode());


                        try {

                            // The writer is closed before the status message is read. An
                            // IOException here is wrapped and handled by the catch below.
                            request.closeWriter();
                            HttpURLConnection connectionS = request.getConnection();
                            String msgS = connectionS.getResponseMessage();

                            dataPack.put("statusMessage", msgS);

                        } catch (IOException e) {
                            throw new HostConfig.HttpRequestException(e);
                        }

                        request.ensureWriterClosed();
                        Map<String, List<String>> m2 = request.getConnection().getHeaderFields();
                        // Copied because getHeaderFields returns a read-only map.
                        // HttpURLConnection stores the status line under a null key, which the
                        // JSONObject constructor rejects with a NullPointerException, so that key
                        // is removed.
                        Map<String, List<String>> m3 = new HashMap<>(m2);
                        m3.remove(null);

                        dataPack.put("headers", m3);
                        responseData = new JSONObject(dataPack);
                        ((CompletionHandler) callback).complete(responseData.toString());
                        return;

                    } catch (Exception e) {
                        // Error reply: statusCode goes back to 0 and responseText carries the
                        // exception message, which may be null.
                        try {
                            dataPack.put("statusCode", 0);
                            dataPack.put("responseText", e.getMessage());
                            e.getMessage();
                            responseData = new JSONObject(dataPack);
                            ((CompletionHandler) callback).complete(responseData.toString());
                            return;
                        } catch (Exception e2) {
                            // Control reaches the final report at the end only if building or
                            // sending this error reply itself fails.
                            failure = e2;
                        }
                    }
                } catch (Exception e) {
                    // Reached when reading the request headers fails, e.g. a JSONException from
                    // the headers object.
                    failure = e;
                }
                dataPack.put("statusCode", 0);
                dataPack.put("responseText", failure.getMessage());
                failure.getMessage();
                responseData = new JSONObject(dataPack);
                ((CompletionHandler) callback).complete(responseData.toString());
            }
        });
    }
}
