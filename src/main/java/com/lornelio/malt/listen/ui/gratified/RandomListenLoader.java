/*
 * Loads the random-listen channel list and the first channel's tracks, from a cache file when it
 * has content and from the network otherwise, then passes both to ListenPlayerManager.setPageInfo.
 * A network load requests the channel list, then calls fetchTracks for the first channel; a
 * non-empty track list is saved with the channels as one JSON cache file before setPageInfo runs.
 * onLoaded is called only after setPageInfo, on either path. LibAppUtil.isMalt4C() selects between
 * two endpoint sets and two cache file names.
 */
package com.lornelio.malt.listen.ui.gratified;

import android.text.TextUtils;

import api.PlayerApplication;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ListenHomeFirstMo;
import com.lornelio.malt.api.model.ListenRandomMo;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.solnorio.android.utils.FileUtils2;
import com.solnorio.android.utils.LibAppUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RandomListenLoader {

    /**
     * Used as the Context for cache files and toasts, and for disLoading and onLifecycle.
     */
    private BaseEnjoyListActivity activity;
    private OnRandomLoadedListener listener;

    public RandomListenLoader(BaseEnjoyListActivity activity, OnRandomLoadedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
    /**
     * A null or empty read triggers a network load; any other content goes to loadFromCache, and a
     * cache hit makes no network request.
     */
    public void loadRandom(int age) {//读 请求缓存
        // Must match the file name fetchTracks writes for the same variant, or the cache is never
        // found.
        String mFileName = "listenBRandom";
        if (LibAppUtil.isMalt4C()) {
            mFileName = "listenCRandom";
        }
        try {
            String val = FileUtils2.readFile(activity, mFileName);

            if (TextUtils.isEmpty(val)) {
                fetchRandomCandidates();
            } else {
                loadFromCache(val);
            }
        } catch (Exception e) {
            // A read or JSON parse failure dismisses loading and stops, with no network fallback.
            activity.disLoading();
            e.printStackTrace();
        }
    }


    /**
     * Requests the channel list for the current variant and continues with fetchTracks for the
     * first channel.
     */
    private void fetchRandomCandidates() {
        if (LibAppUtil.isMalt4C()) {
            activity.onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class)
                    .getRandomChannels().compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResult<List<ListenRandomMo>>>() {
                        @Override
                        public void onSuccess(CommonResult<List<ListenRandomMo>> data) {
                            // Loading is dismissed as soon as the channel list answers, before
                            // tracks are fetched.
                            activity.disLoading();
                            if (data != null && data.isSuccessCode() && data.model != null) {
                                List<ListenRandomMo> result = data.model;
                                // An empty channel list ends the load silently; onLoaded is not
                                // called.
                                if (result.size() > 0) {
                                    // This endpoint returns only a channel list, so a
                                    // ListenHomeFirstMo is built to carry it into fetchTracks and
                                    // the cache.
                                    ListenHomeFirstMo firstMo = new ListenHomeFirstMo();
                                    firstMo.randomListen = result;
                                    fetchTracks(result.get(0).channelName, firstMo);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            activity.disLoading();
                            ToastUtils.showDeduped(activity,
                                    throwable.getLocalizedMessage());
                        }
                    }));
        } else {
            activity.onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class)
                    .getHomeRandom().compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResult<ListenHomeFirstMo>>() {
                        @Override
                        public void onSuccess(CommonResult<ListenHomeFirstMo> data) {
                            activity.disLoading();
                            if (data != null && data.isSuccessCode() && data.model != null) {
                                List<ListenTracksModel> trackList = new ArrayList<>();
                                // This endpoint returns a ListenHomeFirstMo, which is passed on
                                // directly as the cache object.
                                if (data.model.randomListen != null && data.model.randomListen.size() > 0) {
                                    fetchTracks(data.model.randomListen.get(0).channelName, data.model);

                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            activity.disLoading();
                            ToastUtils.showDeduped(activity,
                                    throwable.getLocalizedMessage());
                        }
                    }));
        }
    }

    /**
     * Fetches one channel's tracks, caches them with homeFirstMo and sets page info; the isMalt4C
     * request passes -1 as the age.
     */
    private void fetchTracks(String channelName, ListenHomeFirstMo homeFirstMo) {
        if (LibAppUtil.isMalt4C()) {
            activity.onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class)
                    .listTracksByChannelAndAge(channelName, -1).compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResult<List<ListenTracksModel>>>() {

                        @Override
                        public void onFailure(Throwable throwable) {
                            ToastUtils.showDeduped(activity,
                                    throwable.getLocalizedMessage());
                        }

                        @Override
                        public void onSuccess(CommonResult<List<ListenTracksModel>> d) {
                            // A failed result code only shows msgInfo when there is one. A network
                            // failure shows its message. The listener is not called in either case.
                            if (!d.isSuccessCode()) {
                                if (!TextUtils.isEmpty(d.msgInfo)) {
                                    ToastUtils.showDeduped(PlayerApplication.getAppContext(), d.msgInfo);
                                }
                            } else {
                                if (d.model != null && d.model.size() > 0) {
                                    // Tracks are stored on the same object that holds the channel
                                    // list, so one JSON file lets loadFromCache restore both.
                                    homeFirstMo.cacheData = d.model;
                                    FileUtils2.writeFile(activity, new Gson().toJson(homeFirstMo),
                                            "listenCRandom");

                                    ListenPlayerManager.getInstance().setPageInfo(0, 0,
                                            d.model, homeFirstMo.randomListen);
                                    // Reached only after the cache is written and page info is
                                    // set; an empty track list calls nothing.
                                    listener.onLoaded();

                                }
                            }
                        }
                    }));
        } else {
            activity.onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class)
                    .getListenTracksByChannel(channelName).compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResult<List<ListenTracksModel>>>() {

                        @Override
                        public void onFailure(Throwable throwable) {
                            ToastUtils.showDeduped(activity,
                                    throwable.getLocalizedMessage());
                        }

                        @Override
                        public void onSuccess(CommonResult<List<ListenTracksModel>> d) {
                            // Same handling as the isMalt4C branch, differing only in the endpoint
                            // and the cache file name.
                            if (!d.isSuccessCode()) {
                                if (!TextUtils.isEmpty(d.msgInfo)) {
                                    ToastUtils.showDeduped(PlayerApplication.getAppContext(), d.msgInfo);
                                }
                            } else {
                                if (d.model != null && d.model.size() > 0) {
                                    homeFirstMo.cacheData = d.model;
                                    FileUtils2.writeFile(activity, new Gson().toJson(homeFirstMo),
                                            "listenBRandom");

                                    ListenPlayerManager.getInstance().setPageInfo(0, 0,
                                            d.model, homeFirstMo.randomListen);
                                    listener.onLoaded();
                                }
                            }
                        }
                    }));
        }
    }

    /**
     * Restores page info from cached JSON; a null object, null randomListen or null or empty
     * cacheData does nothing, so onLoaded is not called.
     */
    private void loadFromCache(String val) {
        ListenHomeFirstMo firstMo = new Gson().fromJson(val, ListenHomeFirstMo.class);

        if (firstMo != null && firstMo.cacheData != null && firstMo.randomListen != null && firstMo.cacheData.size() > 0) {
            ListenPlayerManager.getInstance().setPageInfo(0, 0,
                    firstMo.cacheData, firstMo.randomListen);
            listener.onLoaded();
        }
    }

    /**
     * Carries no data, because the results are already in ListenPlayerManager when onLoaded runs.
     */
    public interface OnRandomLoadedListener {

        void onLoaded();

    }
}
