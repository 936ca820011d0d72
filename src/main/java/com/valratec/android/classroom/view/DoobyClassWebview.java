/*
 * Web view that serves matching page requests from local copies instead of the network. Its
 * constructors run setupViewStyle, which extends the user agent and installs a request
 * interceptor. The interceptor first needs a non-empty MIME type for the URL. It then handles only
 * URLs that contain the CDN host marker or end in allowIntercept=1. For those it looks up the
 * resource in bundled assets and then in downloaded files, and answers with a 200 response that
 * carries wildcard CORS headers. Every other case returns null, so the web view loads the request
 * itself.
 */
package com.valratec.android.classroom.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.evrilin.android.common.h5.webview.HHWebView;
import com.evrilin.android.common.utils.Logger2;
import com.valratec.android.common.utils.AppUtils2;
import com.valratec.android.common.utils.LessonTracer;
import com.valratec.android.common.utils.ResManager;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class DoobyClassWebview extends HHWebView {

    public DoobyClassWebview(Context context) {
        this(context, null);
    }

    public DoobyClassWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViewStyle();
    }

    private void setupViewStyle() {
        // Appends a suffix to the existing user agent string rather than replacing it.
        String useragent = getSettings().getUserAgentString() + "_dooby_android_Mobile";
        getSettings().setUserAgent(useragent);

        setmIOnShouldInterceptRequest(new InterceptListener() {
            @Override
            public WebResourceResponse intercept(String url) {
                String mimeType = AppUtils2.getMimeType(url);
                // When no MIME type can be derived from the URL, returning null leaves the request
                // to the normal network load.
                if (TextUtils.isEmpty(mimeType)) {
                    LessonTracer.Companion.logLessonIng("不是需要拦截的类型1：" + mimeType + "  对应的url  " + url);
                    Logger2.logWarn("不是需要拦截的类型：" + mimeType + "  对应的url  " + url);
                    return null;
                } else if (url.contains("cdn-files.example") || url.endsWith("allowIntercept=1")) {
                    // The timestamp is used only to report the lookup time in the log lines below.
                    long timestamp = System.currentTimeMillis();
                    // bundled assets first, then downloaded local files
                    String resPath = ResManager.Companion.resolveResPath(url, getContext());
                    // Records which lookup succeeded. Assets must be opened through the
                    // AssetManager, while downloaded files are opened by path.
                    boolean isAssets = false;
                    if (TextUtils.isEmpty(resPath)) {
                        resPath = ResManager.Companion.getResFilePath(getContext(), url);
                    } else {
                        isAssets = true;
                    }
                    // Neither source has the file, so the request falls back to the network.
                    if (TextUtils.isEmpty(resPath)) {
                        LessonTracer.Companion.logLessonIng("没匹配到资源，耗时： " + (System.currentTimeMillis() - timestamp) + " 对应的url:  " + url);
                        Logger2.logWarn("没匹配到资源，耗时： " + (System.currentTimeMillis() - timestamp) + " 对应的url:  " + url);
                        return null;
                    }
                    InputStream inputStream = null;
                    try {
                        if (isAssets) {
                            // The asset path from resolveResPath goes through getGameResPath
                            // before it is opened.
                            inputStream = getContext().getAssets().open(ResManager.Companion.getGameResPath(resPath));
                        } else {
                            inputStream = new FileInputStream(resPath);
                        }
                    } catch (Exception e) {
                        // If opening fails, the request also falls back to the network instead of
                        // returning a response with no stream.
                        Logger2.logError(e);
                        LessonTracer.Companion.logLessonIng("资源匹配抛异常，耗时： " + (System.currentTimeMillis() - timestamp) + " 对应的url:  " + url);
                        Logger2.logWarn("资源匹配抛异常，耗时： " + (System.currentTimeMillis() - timestamp) + " 对应的url:  " + url);
                        return null;
                    }
                    // The stream is not closed here because the response reads from it after this
                    // method returns.
                    WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, "UTF-8", inputStream);
                    Map<String, String> responseHeaders = new HashMap<>();
                    // Wildcard CORS headers stop the page from rejecting cross-origin script
                    // requests for these locally served files.
                    responseHeaders.put("Access-Control-Allow-Origin", "*");
                    responseHeaders.put("Access-Control-Allow-Methods", "*");
                    responseHeaders.put("Access-Control-Allow-Headers", "*");
                    webResourceResponse.setResponseHeaders(responseHeaders);
                    webResourceResponse.setStatusCodeAndReasonPhrase(200, "ok");
                    Logger2.logInfo("匹配到资源，耗时： " + (System.currentTimeMillis() - timestamp) + " 对应的url:  " + url);
                    return webResourceResponse;
                } else {
                    LessonTracer.Companion.logLessonIng("不是需要拦截的类型2：" + mimeType + "  对应的url  " + url);
                    Logger2.logWarn("不是需要拦截的类型：" + mimeType + "  对应的url  " + url);
                    return null;
                }
            }
        });
    }
}
