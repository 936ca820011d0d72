/*
 * Hosts the DWebView that shows the H5 content and wires its native bridges. After construction,
 * onLoadLayout must be called; it sets the fields that the WebView clients read. It then registers
 * JavaScript objects under lyh5x namespaces and loads a page: the downloaded bundle from the cache
 * directory, else the bundled assets, else an inline error page. It also starts an update check
 * through LflSdkCore at most once every five minutes. That limit holds across all layouts, because
 * the timestamp lives in LflSDK. onDestroy pauses the download task held in destroyState, if there
 * is one.
 */
package com.norlemex.lflsdk;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.norlemex.lflsdk.listener.EventListener;
import com.github.wendux.dsbridge.DWebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class LflLayout extends FrameLayout {

    /**
     * The zip and directory paths use the same layout as LflSDK.init, so both reach the same cache
     * for LflSdkCore.getInstance.
     */
    public String cacheZipPath = "";
    public String cacheDirPath = "";
    public DWebView webView;
    public String userId;
    public EventListener eventListener;
    public Activity activity;

    /**
     * markDestroyed sets the paused flag on this task; a null value is tolerated.
     */
    public DownloadTask destroyState;

    public void markDestroyed() {
        if (destroyState != null) {
            destroyState.paused = true;
        }
    }

    /**
     * Must run before the page loads, because LflWebViewClient and LflWebChromeClient read
     * activity, userId, eventListener and webView from this layout.
     */
    public void onLoadLayout(Activity activity, String userId, EventListener eventListener) {
        this.activity = activity;
        this.userId = userId;
        this.eventListener = eventListener;
        AdUtils.setStatusBarStyle(activity.getWindow(), android.graphics.Color.BLACK);
        cacheZipPath = this.activity.getCacheDir() + File.separator + "lflh5.zip";
        cacheDirPath = this.activity.getCacheDir() + File.separator + "lflh5"
                + File.separator + LflSDK.appId + File.separator;
        webView = new DWebView(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.setNestedScrollingEnabled(false);
        }
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        webView.setWebViewClient(new LflWebViewClient(this));

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationDatabasePath(this.activity.getFilesDir().getPath());
        webView.setWebChromeClient(new LflWebChromeClient(this));
        addView(webView);
        // This object is registered without a namespace; each other bridge gets its own lyh5x.*
        // name that page scripts call through dsBridge.
        webView.addJavascriptObject(new AjaxBridge(), null);
        webView.addJavascriptObject(new DeviceInfoBridge(activity, this.eventListener), "lyh5x.device");
        webView.addJavascriptObject(new WxPayBridge(this.getContext().getApplicationContext()), "lyh5x.wxapi");
        webView.addJavascriptObject(new FusionAdContainerBridge(activity), "lyh5x.fad.nativeexpress");
        webView.addJavascriptObject(new FusionAdBridge(activity, this.userId), "lyh5x.fad.cachereward");
        webView.addJavascriptObject(new AdBridge(activity, this.userId), "lyh5x.fad.reward");
        webView.addJavascriptObject(new AdLoadAndShowBridge(activity), "lyh5x.fad.entrypage");
        webView.addJavascriptObject(new CustomTaskBridge(activity), "lyh5x.customtask");
        // Loads the cached bundle for LflSDK.localResVer. Both the version directory and its
        // index.html must exist for anything to load in this branch.
        if (AdUtils.isLocalResValid(cacheDirPath, this.getContext())) {
            int localResVer = LflSDK.localResVer;
            String localResDir = cacheDirPath + File.separator + localResVer + File.separator + "www" + File.separator;
            File indexFile = new File(localResDir);
            if (indexFile.exists()) {
                File indexHtml = new File(indexFile, "index.html");
                if (indexHtml.exists()) {
                    final Uri indexUri = Uri.fromFile(indexHtml);
                    webView.loadUrl(indexUri.toString());
                    // Removes every sibling directory whose name is not the current version. For
                    // example, with localResVer 12, a folder "11" is deleted and "12" is kept;
                    // plain files are left alone.
                    final String latestResDir = String.valueOf(localResVer);
                    //删除下载目录遗留目录
                    File dictionary = new File(cacheDirPath);
                    File[] files = dictionary.listFiles();
                    for (File file : files) {
                        if (file.isDirectory() && !latestResDir.equalsIgnoreCase(file.getName())) {
                            deleteRecursive(file);
                            file.delete();
                        }
                    }
                }
            }
        } else if (AdUtils.hasWebResConfig(this.getContext())) {
            loadConfigFromAssets();
            webView.loadUrl("file:///android_asset/www/index.html");
        } else {

            // Fallback page. A tap anywhere navigates to lyh5xclosecuractivity:blank, which
            // LflWebViewClient intercepts to call onPageClose.
            String content = "<html>\n" +
                    "    <head>\n" +
                    "        <title>LFL</title>\n" +
                    "        <meta charset=\"utf-8\">\n" +
                    "        <meta name=\"viewport\" content=\"maximum-scale=1.0,minimum-scale=1.0,user-scalable=0,initial-scale=1.0,width=device-width\" />\n" +
                    "        <meta name=\"format-detection\" content=\"telephone=no,email=no,date=no,address=no\">\n" +
                    "    </head>\n" +
                    "    <body onclick=\"back()\"> \n" +
                    "        <div style=\"height:200px;\"></div>\n" +
                    "        <div style=\"height:200px;text-align:center;margin:auto;\">加载失败，请稍后重试<br>\n" +
                    "            点击任意位置返回</div>\n" +
                    "    </body>\n" +
                    "    <script>\n" +
                    "        function back() {\n" +
                    "            window.location = \"lyh5xclosecuractivity:blank\"\n" +
                    "        }\n" +
                    "    </script>\n" +
                    "</html>";
            webView.loadDataWithBaseURL(null,
                    content,
                    "text/html",
                    "utf-8", null);
        }

        // 300000 ms is five minutes. lastCheckTime starts at 0, so the first call always checks.
        // The time is stored before the check, so a failed check still waits the full interval.
        long cur = System.currentTimeMillis();
        if (cur - LflSDK.lastCheckTime >= 300000L) {
            LflSDK.lastCheckTime = cur;

            LflSdkCore sdkCore = LflSdkCore.getInstance(getContext(), cacheZipPath, cacheDirPath);
            sdkCore.checkUpdate(userId, new LflSdkCore.UpdateListener() {
                @Override
                public void onUpdateAvailable(String contentLength, int serverVer, String url) {
                    // The completion callback is empty, so the page already showing is not
                    // reloaded after the download.
                    sdkCore.startDownload(contentLength, serverVer, url, new LflSdkCore.UpdateTaskCallback() {
                        @Override
                        public void onComplete() {
                        }
                    });
                }

                @Override
                public void onNoUpdate() {
                }
            });
        }
    }

    public LflLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Joins lines without newline characters, so "a\nb" becomes "ab". Any failure returns "",
     * which callers treat as a missing file.
     */
    public String readAssetText(String textFile) {
        try (InputStreamReader inputStreamReader = new InputStreamReader(getContext().getResources().getAssets().open(textFile));
             BufferedReader reader = new BufferedReader(inputStreamReader)) {
            String line;
            String result = "";
            while ((line = reader.readLine()) != null) {
                result += line;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Depth-first delete that stops at the first child that fails, leaving its remaining siblings
     * in place.
     */
    public final boolean deleteRecursive(File fileOrDirectory) {
        boolean result = true;
        if (fileOrDirectory.isDirectory())
            for (String childfile : fileOrDirectory.list()) {
                result = deleteRecursive(new File(fileOrDirectory, childfile));
                if (!result) {
                    return result;
                }
            }
        result = fileOrDirectory.delete();
        return result;
    }

    /**
     * Exceptions are swallowed. A missing "version" leaves both statics unchanged, while a missing
     * "channel" after a valid version updates localResVer only.
     */
    public final void loadConfigFromAssets() {
        try {
            {
                String jsonStr = readAssetText("lfl_web_res_config.json");
                if (!TextUtils.isEmpty(jsonStr)) {
                    final JSONObject localResConfigObj = new JSONObject(jsonStr);
                    LflSDK.localResVer = localResConfigObj.getInt("version");
                    LflSDK.channel = localResConfigObj.getString("channel");
                }
            }
        } catch (Exception e) {

        }
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Only pauses the download; the WebView and its bridges are not torn down here.
     */
    public void onDestroy() {
        markDestroyed();
    }
}
