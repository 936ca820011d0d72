/*
 * Keeps local copies of H5 modules so a WebView can load their files from disk instead of the
 * network. refresh loads the saved module map, fetches module settings from the server, and
 * compares each module's server timestamp with the one last installed. For each changed module it
 * downloads a zip, then unzips it. Existing modules go through a temp directory before being
 * copied into the cache; new modules are unzipped directly into it. shouldInterceptRequest maps a
 * URL's first path segment to a module and serves the matching cached file. It returns null until
 * refresh has created the map. The instance fields are shared by the request thread, background
 * tasks and download callbacks.
 */
package com.lornelio.malt.web.cache;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceResponse;

import androidx.annotation.RequiresApi;

import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.H5CacheInfo;
import com.lornelio.malt.api.model.H5CacheInfoResp;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.im.common2.FileUtils2;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.MimeTypeUtil;
import com.lornelio.malt.utils.ZipUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class H5CacheLoader {

    /**
     * All three directories are created by the static block when the class loads, before any
     * refresh.
     */
    private static String cacheDir = AndroidApp.getInstance2().getFilesDir() + File.separator + "h5Cache";
    private static String tempDir = AndroidApp.getInstance2().getFilesDir() + File.separator + "h5CacheTemp";
    private static String zipDir = AndroidApp.getInstance2().getFilesDir() + File.separator + "h5CacheZips";

    private String logTag = "H5CacheLoader";

    /**
     * Stops a second refresh from starting while one is running. Each exit path of refresh and of
     * the download callbacks clears it.
     */
    private boolean loading;
    /**
     * Keyed by module name. It stays null until the first refresh, and shouldInterceptRequest
     * returns null while it is null.
     */
    private ConcurrentHashMap<String, H5CacheInfo> cacheInfoMap = null;
    /**
     * Holds the server's module list from the latest fetch. It is null when the fetch returned
     * nothing.
     */
    private List<H5CacheInfo> zipSettings;

    /**
     * Set from the server's enable flag. While true, shouldInterceptRequest returns null for every
     * URL.
     */
    private boolean disabled;

    static {
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(tempDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(zipDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * The JVM initialises the holder class on first use, so the instance is built on the first
     * getInstance call.
     */
    private static class Holder2 {
        private static H5CacheLoader INSTANCE = new H5CacheLoader();
    }

    public static H5CacheLoader getInstance() {
        return H5CacheLoader.Holder2.INSTANCE;
    }

    public void refresh() {

        if (loading) {
            return;
        }

        loading = true;

        // The saved map is read from storage only once, and later refreshes reuse it in memory.
        if (cacheInfoMap == null) {
            cacheInfoMap = H5CacheUtil.loadH5Cache();
        }

        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                // Reset first so that a null response leaves it null and onDone takes the
                // unavailable path. If the API call throws, onError runs instead and only clears
                // loading.
                zipSettings = null;
                H5CacheInfoResp resp = MaltApi.getH5CacheInfo();
                if (resp == null) {
                    return;
                }

                zipSettings = resp.zipUrlSettingResponseList;
                disabled = !resp.enable;
            }

            @Override
            public void onDone() {

                // 解析、下载失败，所有缓存设置为不可用
                if (zipSettings == null) {
                    // Blanking gmtModified makes it differ from curGmtModified, so
                    // shouldInterceptRequest serves a module only if its canUseOldFile is set.
                    for (H5CacheInfo cache : cacheInfoMap.values()) {
                        cache.gmtModified = "";
                    }
                    H5CacheUtil.saveH5Cache(cacheInfoMap);
                    loading = false;
                    return;
                }

                // 空响应，清空所有缓存
                if(zipSettings.size() == 0) {
                    // The rest of onDone still runs; with no settings nothing downloads, and
                    // loading is cleared by the !downloadStarted check.
                    cacheInfoMap.clear();
                    H5CacheUtil.saveH5Cache(cacheInfoMap);
                }

                // Downloads are started in ascending weight order.
                if (zipSettings != null && zipSettings.size() > 1) {
                    // 按权重升序排序
                    Collections.sort(zipSettings,
                            (h1, h2) -> h1.weight.compareTo(h2.weight));
                }

                // Every entry starts unmarked, and only modules named in the new settings get
                // marked again. Unmarked entries are deleted after the loop.
                for (H5CacheInfo item : cacheInfoMap.values()) {
                    item.retain = false;
                }

                boolean downloadStarted = false;
                for (final H5CacheInfo setting : zipSettings) {

                    // A null here means the module is new and gets no entry until its download and
                    // unzip succeed.
                    H5CacheInfo cache = cacheInfoMap.get(setting.moudleName);
                    if (cache != null) {
                        cache.gmtModified = setting.gmtModified;
                        cache.canUseOldFile = setting.canUseOldFile;
                        cacheInfoMap.put(setting.moudleName, cache);

                        // 标记存活的状态
                        cache.retain = true;
                    }

                    // 不需要更新
                    if (cache != null && TextUtils.equals(cache.curGmtModified, setting.gmtModified)) {
                        // If the installed timestamp already matches the server's, nothing is
                        // downloaded.
                        continue;
                    }

                    // 更新时自动忽略缓存
                    if (cache != null) {
                        // Stops serving the old files while the replacement downloads. If the
                        // download fails, the module stays unavailable until a later refresh
                        // succeeds.
                        cache.isAvailable = false;
                    }

                    // When this is true, loading is left set here and is cleared later by the
                    // download callbacks.
                    downloadStarted = true;
                    // Each changed module downloads in parallel. The first download to finish or
                    // fail clears loading, even if others are still running.
                    FileDownloader2.getInstance().download(setting.moudleName, setting.fileUrl, zipDir, new FileDownloader2.DownloadListener2() {
                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onFailure() {
                            // curGmtModified is left unchanged, so the next refresh sees a
                            // mismatch and tries again.
                            loading = false;
                            AppSdk.sendAliLog("H5_CACHE_DOWNLOAD_FAILED", AppSdk.getUserId(),
                                    "下载失败：" + setting.fileUrl, false);
                        }

                        @Override
                        public void onSuccess(final String moduleName) {

                            // Unzipping and copying run on a background task, off OkHttp's
                            // callback thread.
                            RxSchedulers.execute(new BackgroundTask() {

                                @Override
                                public void onTask() throws Exception {
                                    // The zip name is taken from the URL the same way
                                    // FileDownloader2.getFileName takes it, so it points at the
                                    // file that was just written.
                                    int lastPos = setting.fileUrl.lastIndexOf("/");
                                    final String zipFileName = setting.fileUrl.substring(lastPos + 1);

                                    // 更新缓存
                                    if (cacheInfoMap.containsKey(moduleName)) {
                                        // 解压到临时目录
                                        if (unzip(zipDir + File.separator + zipFileName, tempDir + File.separator + moduleName)) {

                                            // 拷贝解压后的文件夹到缓存目录
                                            try {
                                                // The module becomes available, with its installed
                                                // timestamp advanced, only when the copy returns
                                                // true.
                                                if (FileUtils2.copyDirectory(new File(tempDir + File.separator + moduleName),
                                                        new File(cacheDir + File.separator + moduleName))
                                                        && cache != null) {
                                                    cache.isAvailable = true;
                                                    cache.curGmtModified = cache.gmtModified;
                                                    cacheInfoMap.put(moduleName, cache);
                                                }
                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                                AppSdk.sendAliLog("H5_CACHE_COPY_FAILED", AppSdk.getUserId(),
                                                        "拷贝失败：" + tempDir + File.separator + moduleName, false);
                                                Logger2.log("拷贝失败：" + tempDir + File.separator + moduleName);
                                            }
                                        } else {
                                            AppSdk.sendAliLog("H5_CACHE_UNZIP_FAILED", AppSdk.getUserId(),
                                                    "解压失败[0]：" + zipDir + File.separator + zipFileName, false);
                                            Logger2.log("解压失败[0]：" + zipDir + File.separator + zipFileName);
                                        }
                                    } else { // 新模块
                                        // The settings object itself becomes the map entry, and
                                        // curGmtModified is set only after a successful unzip.
                                        File file = new File(cacheDir + File.separator + moduleName);
                                        if (!file.exists()) {
                                            file.mkdirs();
                                        }

                                        if (unzip(zipDir + File.separator + zipFileName, file.getAbsolutePath())) {
                                            setting.curGmtModified = setting.gmtModified;
                                            cacheInfoMap.put(moduleName, setting);
                                        } else {
                                            AppSdk.sendAliLog("H5_CACHE_UNZIP_FAILED", AppSdk.getUserId(),
                                                    "解压失败[0]：" + zipDir + File.separator + zipFileName, false);
                                            Logger2.log("解压失败[1]：" + zipDir + File.separator + zipFileName);
                                        }
                                    } // else -- 新模块
                                } // onTask //


                                @Override
                                public void onDone() {
                                    loading = false;
                                }

                                @Override
                                public void onError(Throwable e) {
                                    loading = false;
                                    e.printStackTrace();
                                }
                            });
                        }
                    });
                } // for

                // 移除不再保留的模块
                Iterator<H5CacheInfo> iterator = cacheInfoMap.values().iterator();
                // This runs right after the downloads are queued, not after they finish. Removed
                // modules lose their cache directory as well as their entry.
                while (iterator.hasNext()) {
                    H5CacheInfo item = iterator.next();
                    if (!item.retain) {
                        item.isAvailable = false;

                        iterator.remove();

                        try {
                            MediaUtils.deleteFile(cacheDir + File.separator + item.moudleName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        loading = false;
                    }
                } // iterator

                // With no download queued, nothing else would clear loading.
                if (!downloadStarted) {
                    loading = false;
                }

                // Changes made later by download callbacks stay only in memory until save or the
                // next refresh writes the map again.
                H5CacheUtil.saveH5Cache(cacheInfoMap);
            } // onDone //

            @Override
            public void onError(Throwable e) {
                loading = false;
            }
        });
    }

    public void save() {
        H5CacheUtil.saveH5Cache(cacheInfoMap);
    }

    private static boolean isInsideCacheDir(String path) throws IOException {
        // getCanonicalPath resolves ".." and symbolic links, so a path that resolves outside the
        // cache directory returns false. The added separator makes the cache directory itself
        // return false too.
        String base = new File(cacheDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        return target.startsWith(base + File.separator);
    }

    // 解压缩
    private boolean unzip(String filepath, String destDir) {
        // Any exception from ZipUtils becomes false, and its message is sent as a log event.
        try {
            ZipUtils.unzip(filepath, destDir);
            return true;
        } catch (Exception e) {
            AppSdk.sendLogDefault("H5_CACHE_UNZIP_FAILED", AppSdk.getUserId(),
                    "解压失败[2]：" + e.getLocalizedMessage());
        }

        return false;
    }

    /**
     * Returning null lets the WebView fetch the URL from the network as usual.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(String url) {
        if (disabled) {
            return null;
        }

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        WebResourceResponse response = null;

        try {
            String mimeType = null;
            // URLs containing ".js" get the JavaScript type; any other URL gets its type from
            // MimeTypeUtil.
            if (url.contains(".js")) {
                mimeType = "text/javascript";
            } else {
                mimeType = MimeTypeUtil.getMimeType(url);
            }

            Uri uri = Uri.parse(url);
            if (uri.getPathSegments().size() == 0) {
                return null;
            }

            if (cacheInfoMap == null) {
                return null;
            }

            // The first path segment names the module. For example, "/shop/index.html" looks up
            // "shop" and reads cacheDir + "/" + "/shop/index.html".
            String moduleName = uri.getPathSegments().get(0);
            H5CacheInfo cache = cacheInfoMap.get(moduleName);
            // A file is served only when the URL contains the module's host, the module is
            // available, and its timestamps match or old files are allowed.
            if (cache == null || !url.contains(cache.host) || !cache.isAvailable
                    || (!cache.gmtModified.equals(cache.curGmtModified) && !cache.canUseOldFile)) {
                return null;
            }

            String file = cacheDir + File.separator + uri.getPath();
            if (!isInsideCacheDir(file)) {
                return null;
            }

            Map<String, String> map = new HashMap<>();
            map.put("Access-Control-Allow-Origin", "*");//可以跨域
            map.put("Access-Control-Allow-Headers", "Content-Type");
            // An empty MIME type or a missing file falls back to the network.
            if (!TextUtils.isEmpty(mimeType) && new File(file).exists()) {

                Log.i(logTag, "[缓存命中]" + file);

                // The open stream is handed to the WebView, which reads it.
                response = new WebResourceResponse(mimeType, "utf-8", new FileInputStream(file));
            }

            return response;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
