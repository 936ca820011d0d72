// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android, vendor download, not served by the registry):
// the catalogue requests. They go to the catalogue server named by the setting "ximalaya.base.url"
// (a system property, or setBaseUrl), as GET <base>/<path>?<params>, and answer with its JSON read into the model
// classes; without a setting every request fails with onError. Answers come on the main thread.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.model.album.BatchAlbumList;
import com.ximalaya.ting.android.opensdk.model.track.BatchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CommonRequest {
    public static final int ERROR_NO_HOST = 1001;
    public static final int ERROR_NETWORK = 1002;
    public static final int ERROR_PARSE = 1003;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static volatile String sBaseUrl;

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        String base = sBaseUrl;
        return base != null ? base : System.getProperty("ximalaya.base.url");
    }

    /** one page of an album's tracks: album_id, sort, page, count */
    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callBack) {
        get("tracks/get_tracks", params, TrackList.class, callBack);
    }

    /** albums by id: ids = "1,2,3" */
    public static void getBatch(Map<String, String> params, IDataCallBack<BatchAlbumList> callBack) {
        get("albums/get_batch", params, BatchAlbumList.class, callBack);
    }

    /** tracks by id: ids = "1,2,3" */
    public static void getBatchTracks(Map<String, String> params, IDataCallBack<BatchTrackList> callBack) {
        get("tracks/get_batch", params, BatchTrackList.class, callBack);
    }

    private static <T> void get(String path, Map<String, String> params, final Type type, final IDataCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        String base = getBaseUrl();
        HttpUrl baseUrl = base == null ? null : HttpUrl.parse(base.endsWith("/") ? base : base + "/");
        if (baseUrl == null) {
            main.post(() -> callBack.onError(ERROR_NO_HOST, "no catalogue server set (ximalaya.base.url)"));
            return;
        }
        HttpUrl.Builder url = baseUrl.resolve(path).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) url.addQueryParameter(e.getKey(), e.getValue());
        }
        CLIENT.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onError(ERROR_NETWORK, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        int code = response.code();
                        main.post(() -> callBack.onError(code, body));
                        return;
                    }
                    T result = GSON.fromJson(body, type);
                    main.post(() -> callBack.onSuccess(result));
                } catch (Exception e) {
                    main.post(() -> callBack.onError(ERROR_PARSE, String.valueOf(e.getMessage())));
                } finally {
                    response.close();
                }
            }
        });
    }
}
