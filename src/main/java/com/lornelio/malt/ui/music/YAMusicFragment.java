/*
 * Shows one music category as a paged list, plays previews, and returns the confirmed choice to
 * the hosting activity. reLoadData fetches page 0 and replaces the list. loadMoreData appends the
 * next page, but only if it is still the page expected. onClick sorts clicks by view id. The play
 * button toggles the shared AudioPlayer and posts a TYPE_25 CodeTag, so each instance of this
 * fragment can clear a different track it still marks as playing. Confirm either posts TYPE_20 and
 * returns the BGMusic, or returns a SelectorMusicModel when a callbackName was given. EventBus
 * registration happens in onCreateView and is undone in onDestroy.
 */
package com.lornelio.malt.ui.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BGMusic;
import com.lornelio.malt.api.model.BGMusicData;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.music.AudioPlayer;
import com.lornelio.malt.music.CodeTag;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.vm.BGMusicViewModel;
import com.lornelio.malt.web.SelectorMusicModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YAMusicFragment extends BaseEnjoyListFragment<BGMusicViewModel> implements OnClickPresenter<BGMusicViewModel> {

    private static final String TAG = YAMusicFragment.class.getSimpleName();

    /**
     * The cid is stored as a string because onCreate reads it back with a String cast and the list
     * requests send it unchanged. A cid of 0 makes reLoadData prepend a no-music row.
     */
    public static YAMusicFragment newInstance(long cid, String callbackName) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", String.valueOf(cid));
        bundle.putString("callbackName", callbackName);
        YAMusicFragment musicFragment = new YAMusicFragment();
        musicFragment.setArguments(bundle);
        return musicFragment;
    }

    private String cid;
    private String callbackName;
    /**
     * Row that last started playing from this fragment; onEvent compares its id against tracks
     * started elsewhere.
     */
    private BGMusicViewModel mCurBgMusicViewModel;
    /**
     * URL of the track last handed to AudioPlayer by onClickMusic.
     */
    private String musicPath;
    /**
     * Set true when a preview starts, false when it is paused here or cleared by an event.
     */
    private boolean isPlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cid = (String) getArgumentByKey("cid");
        callbackName = (String) getArgumentByKey("callbackName");
        // Set before onCreateView runs initList, so the first request already sends limit 20.
        mPageSize = 20;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bg_selection_music, container, false);
        initList(v);
        // EventBus throws if a subscriber registers twice, and onCreateView can run again for the
        // same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return v;
    }

    /**
     * Binds the list views, wires refresh and load-more, then starts the first fetch. This relies
     * on mPageSize having been set in onCreate.
     */
    private void initList(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.service_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter = new BaseWrapperRecyclerAdapter<BGMusicViewModel>() {
        };
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooterWithNoMore(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                YAMusicFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page after the last one accepted. loadMoreData checks this same
                // value when the reply arrives, to drop stale replies.
                loadMoreData(mCurPageNum + 1);
            }
        });

        initLoadingView(rootView.findViewById(com.lornelio.record.R.id.ll_loading));
        showLoading();

        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles TYPE_25, posted whenever any instance starts a preview. Only the row state changes
     * here; AudioPlayer is not touched.
     */
    @Subscribe
    public void onEvent(CodeTag codeTag) {
        if (codeTag == null) {
            return;
        }
        if (codeTag.getCode() == CodeTag.TYPE_25) {
            if (codeTag == null || codeTag.getTag() == null || !(codeTag.getTag() instanceof BGMusic)) {
                return;
            }
            BGMusic current = (BGMusic) codeTag.getTag();
            // Compares by id. Example: this fragment's row 5 is playing and the event carries id
            // 8, so row 5 is marked stopped and redrawn. This fragment's own post carries the same
            // id, so it changes nothing.
            if (mCurBgMusicViewModel != null && mCurBgMusicViewModel.music != null && mCurBgMusicViewModel.music.getId() != current.getId() && mCurBgMusicViewModel.music.mPlay) {
                mCurBgMusicViewModel.music.setPlay(false);
                isPlay = false;
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onVisibleFragment() {

    }

    @Override
    public void onInvisibleFragment() {

    }

    /**
     * mACache is the view model of the row whose child view was clicked.
     */
    @Override
    public void onClick(View view, BGMusicViewModel mACache) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // An empty callbackName means a native caller. It gets a TYPE_20 event plus the
                // BGMusic under choose_bg_music_key.
                if (TextUtils.isEmpty(callbackName)) {
                    // 普通
                    CodeTag codeTag = new CodeTag(CodeTag.TYPE_20);
                    codeTag.setTag(mACache.music);
                    EventBus.getDefault().post(codeTag);
                    Intent intent = new Intent();
                    intent.putExtra("choose_bg_music_key", mACache.music);
                    getActivity().setResult(Activity.RESULT_OK, intent);

                } else {
                    // 选中的音乐回传给 js
                    SelectorMusicModel selectorMusicModel = new SelectorMusicModel();
                    // The JS path copies each track field into a SelectorMusicModel tagged with
                    // the callback name, and returns that instead of the BGMusic.
                    selectorMusicModel.setCallbackName(callbackName);
                    selectorMusicModel.setDuration(mACache.music.getDuration());
                    selectorMusicModel.setEnName(mACache.music.getEnName());
                    selectorMusicModel.setZhName(mACache.music.getZhName());
                    selectorMusicModel.setUrl(mACache.music.getUrl());
                    selectorMusicModel.setId(mACache.music.getId());
                    selectorMusicModel.setVolume(mACache.music.getVolume());
                    Intent intent = new Intent();
                    intent.putExtra("JS_SELECTOR_MUSIC_KEY", selectorMusicModel);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                }
                // Both branches set the result first, so finish delivers it to the caller.
                getActivity().finish();
                break;
            case R.id.iv_music_play:
                // Toggles the preview. A playing row is paused and redrawn. Otherwise the row
                // becomes current, the activity's static isPlayChoosing flag is set, playback
                // starts without a volume change, and TYPE_25 is broadcast so other instances
                // clear their playing row.
                if (mACache.music.mPlay) {
                    mACache.music.setPlay(false);
                    AudioPlayer.getInstance().pause();
                    mAdapter.notifyDataSetChanged();
                    isPlay = false;
                } else {
                    mCurBgMusicViewModel = mACache;
                    YAMusicSelectionActivity.isPlayChoosing = true;
                    isPlay = true;
                    onClickMusic(mCurBgMusicViewModel);
                    CodeTag codeTag = new CodeTag(CodeTag.TYPE_25);
                    codeTag.setTag(mACache.music);
                    EventBus.getDefault().post(codeTag);
                }
                break;
            default:
                // A click on the row body. A row whose isNoneSelected() is true returns its music
                // at once and closes. Any other row starts playing at volume 10. Unlike the play
                // button, this path posts no TYPE_25 event.
                if (mACache.isNoneSelected()) {
                    Intent intent = new Intent();
                    intent.putExtra("choose_bg_music_key", mACache.music);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    isPlay = true;
                    mCurBgMusicViewModel = mACache;
                    onClickMusic(mACache, 10);
                }
                break;
        }
    }

    /**
     * Passes p as 0, which skips the volume step in the overload below.
     */
    private void onClickMusic(BGMusicViewModel mCurBgMusicViewModel) {
        onClickMusic(mCurBgMusicViewModel, 0);
    }

    /**
     * Clears the show and play flags on every other row, so only this row stays expanded and
     * marked playing. It then starts AudioPlayer on this row's URL. Example: p 10 sets both the
     * row volume and the player volume percent to 10, while p 0 leaves both as they were.
     */
    private void onClickMusic(BGMusicViewModel mCurBgMusicViewModel, int p) {
        for (BGMusicViewModel m : mAdapter.getList()) {
            // Uses identity, not equals, so only this exact view model instance is spared.
            if (mCurBgMusicViewModel != m) {
                m.music.setShow(false);
                m.music.setPlay(false);
            }
        }
        if (p > 0) {
            mCurBgMusicViewModel.volume.set(p);
            AudioPlayer.getInstance().setVolumePercent(p);
        }
        mCurBgMusicViewModel.music.setShow(true);
        mAdapter.notifyDataSetChanged();
        mCurBgMusicViewModel.music.setPlay(true);
        mAdapter.notifyDataSetChanged();
        musicPath = mCurBgMusicViewModel.music.getUrl();
        AudioPlayer.getInstance().play(mCurBgMusicViewModel.music.getUrl());
    }

    @Override
    public void reLoadData() {
        // Resetting the page here also makes any load-more reply still in flight fail its page
        // check and be dropped.
        mCurPageNum = 0;
        Map<String, Object> params = new ArrayMap<>();
        params.put("cid", cid);
        params.put("page", mCurPageNum);
        params.put("limit", mPageSize);
        onLifecycle(
                RetrofitClient.getInstance()
                        .create(FeedApi.class)
                        .listBgMusic(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.<CommonResult<BGMusicData>>ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<BGMusicData>>() {
                            @Override
                            public void onSuccess(CommonResult<BGMusicData> result) {
                                if (result != null && result.isSuccessCode()) {
                                    // The list is cleared only on a success code, so a failed
                                    // refresh keeps the old rows.
                                    mAdapter.clear();
                                    if (result.model != null && result.model.musicList != null) {
                                        // Only the cid 0 page gets the leading row with id -1
                                        // labelled as no background music, and only when a music
                                        // list came back.
                                        if (TextUtils.equals(cid, "0")) {
                                            mAdapter.add(new BGMusicViewModel(new BGMusic(-1L, "不选择背景音乐")), false);
                                        }
                                        for (BGMusic bgMusic : result.model.musicList) {
                                            mAdapter.add(new BGMusicViewModel(bgMusic), false);
                                        }
                                    }
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    showErrorMessage(result);
                                }
                                // Called on both the success and error paths, so the refresh state
                                // always ends.
                                onRefreshComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showDeduped(getContext(), e.getLocalizedMessage());
                                onRefreshComplete();
                            }
                        }));
    }

    @Override
    public void loadMoreData(final int page) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("cid", cid);
        params.put("page", page);
        params.put("limit", mPageSize);
        onLifecycle(
                RetrofitClient.getInstance()
                        .create(FeedApi.class)
                        .listBgMusic(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.<CommonResult<BGMusicData>>ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<BGMusicData>>() {
                            @Override
                            public void onSuccess(CommonResult<BGMusicData> result) {
                                // Drops replies for a page no longer expected. Example: page 3 was
                                // requested, then a refresh reset mCurPageNum to 0; when the page
                                // 3 reply arrives, 0 + 1 != 3, so it is ignored.
                                if (mCurPageNum + 1 != page) {
                                    return;
                                }
                                if (result != null && result.isSuccessCode()) {
                                    // A null model returns without advancing mCurPageNum, so the
                                    // next load-more asks for the same page again.
                                    if (result.model == null) {
                                        return;
                                    }
                                    mCurPageNum = page;
                                    if (result.model.musicList != null) {
                                        for (BGMusic bgMusic : result.model.musicList) {
                                            mAdapter.add(new BGMusicViewModel(bgMusic), false);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    // Passes the raw list, possibly null, so the base class can
                                    // decide whether more pages remain.
                                    checkLoadMoreStatus(mRecyclerView, result.model.musicList);
                                } else {
                                    showErrorMessage(result);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showDeduped(getContext(), e.getLocalizedMessage());
                                dismissLoading();
                            }
                        }));
    }

}
