/*
 * Builds the B-variant listening home page as a chain of requests that append rows to one shared
 * adapter. getHomeFirst resets the page counters and fetches the header data, falling back to a
 * JSON file cache when nothing is shown yet. It rebuilds the header rows and then calls
 * getHomeBlock. Each later step sets mPageIndex and, when its result is empty or fails, requests
 * the next step at once, in the order block, story, intellect. The intellect step is paged by
 * mBottomPageIndex and ends the chain through onDataUpdateComplete once a page comes back empty.
 * The weekly recommendation's subscribe flag lives in mListenHomeFirstMo and is updated from a
 * view-model result and from AlbumPosition events.
 */
package com.lornelio.malt.listen.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.lornelio.lib.app.db.ListenHistroryInfo;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ListenFriendMo;
import com.lornelio.malt.api.model.ListenHomeFirstMo;
import com.lornelio.malt.api.model.ListenRandomMo;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenHomeBlockMo;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.bean.ListenHomeBlockBean;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.listen.event.AlbumPosition;
import com.lornelio.malt.listen.ui.MoreListenAct;
import com.lornelio.malt.listen.ui.vm.BoutiqueListenViewModel;
import com.lornelio.malt.listen.ui.vm.FriendListenViewModel;
import com.lornelio.malt.listen.ui.vm.GratifiedListenViewModel;
import com.lornelio.malt.listen.ui.vm.IntellectListenViewModel;
import com.lornelio.malt.listen.ui.vm.OftenListenViewModel;
import com.lornelio.malt.listen.ui.vm.RecommendListenViewModel;
import com.lornelio.malt.listen.ui.vm.StoryListenViewModel;
import com.lornelio.malt.listen.ui.vm.TabListenViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.FileUtils2;
import com.solnorio.android.utils.ScrollTopImageHelper;
import com.google.gson.Gson;
import com.ixderia.module_data_statistics_api.service.SpmProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initData and the three page hooks inherited from the base class map onto the request chain
 * below; the SpmProvider side supplies the statistics tag.
 */
public class MoreListenBFragment extends MoreListenBaseFragment implements SpmProvider {

    private ImageView mIvTopImage;
    private ScrollTopImageHelper mTopImageUtils;
    /**
     * Friend entries kept from the header response in updateUiFirst and shown later in the story
     * step; null until a header has loaded.
     */
    private List<ListenFriendMo> babyFriends;

    @Override
    public int inflateLayout() {
        return R.layout.fragment_more_listen;
    }

    @Override
    public void initData() {
        getHomeFirst();
    }

    /**
     * Each page hook starts the chain at its own step, so a hook loads that step and, when that
     * step is empty, the steps after it.
     */
    @Override
    public void getFirstPageData() {
        getHomeBlock();
    }

    @Override
    public void getSecondPageData() {
        getHomeStory();
    }

    @Override
    public void getLastPageData() {
        getHomeIntellect();
    }

    @Override
    public void initObserver() {
        mCommonLifeVM.mSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                onSubscribeResult(aBoolean);
            }

            // Runs with the result of a subscribe or unsubscribe request, and the current flag
            // tells which one was made. With 0 (not subscribed) the subscribe messages are used
            // and success sets it to 1. With 1 the cancel messages are used and success resets it
            // to 0.
            public void onSubscribeResult(Boolean success) {
                // Ignored until header data with a weekly recommendation has loaded.
                if (mListenHomeFirstMo == null || mListenHomeFirstMo.weeklyRecommend == null) return;
                if (!success) {
                    if (mListenHomeFirstMo.weeklyRecommend.subscribe == 0) {
                        ToastUtils.showDeduped(getActivity(), getString(R.string.sub_fail));
                    } else {
                        ToastUtils.showDeduped(getActivity(), getString(R.string.cancel_sub_fail));
                    }
                } else {
                    if (mListenHomeFirstMo.weeklyRecommend.subscribe == 0) {
                        mListenHomeFirstMo.weeklyRecommend.subscribe = 1;
                        ToastUtils.showDeduped(getActivity(), getString(R.string.sub_success));
                    } else {
                        mListenHomeFirstMo.weeklyRecommend.subscribe = 0;
                        ToastUtils.showDeduped(getActivity(), getString(R.string.cancel_sub));
                    }
                    // Redraws only on success, since only then is the flag changed.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Keeps the weekly recommendation's subscribe flag in step with changes made elsewhere: an
     * event for the same album with position 1 marks it subscribed, and any other position marks
     * it not subscribed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AlbumPosition position) {
        if (mListenHomeFirstMo == null || mListenHomeFirstMo.weeklyRecommend == null) return;
        if (mListenHomeFirstMo.weeklyRecommend.albumId == position.albumId) {
            if (position.position == 1) {
                mListenHomeFirstMo.weeklyRecommend.subscribe = 1;
            } else {
                mListenHomeFirstMo.weeklyRecommend.subscribe = 0;
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIvTopImage = view.findViewById(R.id.iv_top_image);
        // Inside MoreListenAct the scrolling top image is hidden and the loading view's padding
        // removed; elsewhere the helper ties the image to the list's scroll.
        if(getActivity() != null && getActivity() instanceof MoreListenAct) {
            mIvTopImage.setVisibility(View.GONE);
            view.findViewById(R.id.ll_loading).setPadding(0,0,0,0);
        } else {
            mTopImageUtils = new ScrollTopImageHelper();
            mTopImageUtils.attach(mActivity, mIvTopImage, mRecyclerView);
            // Restores the offset saved by onSaveInstanceState; 0, the default when the key is
            // missing, leaves the helper untouched.
            if (savedInstanceState != null) {
                int stateY = savedInstanceState.getInt("top_image_scroll_y", 0);
                if (stateY > 0 && mTopImageUtils != null) {
                    mTopImageUtils.setScrollOffset(stateY);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The helper exists only outside MoreListenAct, so only then is an offset saved.
        if (mTopImageUtils != null) {
            outState.putInt("top_image_scroll_y", mTopImageUtils.scrollOffset);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 拉取听首页数据
     */
    private void getHomeFirst() {

        // A new header load restarts paging: the step index goes back to 0 and the intellect page
        // back to 1.
        mPageIndex = 0;
        mBottomPageIndex = 1;

        onLifecycle(RetrofitClient.getInstance()
                .create(ListenContentApi.class)
                .getHomeFirst(getBabyAge()).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ListenHomeFirstMo>>() {
                    @Override
                    public void onSuccess(CommonResult<ListenHomeFirstMo> result) {
                        // Both indicators are cleared before the result is checked, so a failed
                        // code also clears them.
                        onRefreshComplete();
                        disLoading();
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            List<ListenRandomMo> randomMos = new ArrayList<>();
                            // When the adapter is already set up and a random-listen list is
                            // shown, that list replaces the one in the new response. For example,
                            // an old list of 3 items and a response with 5 leave the field holding
                            // the old 3. GratifiedListenFragment reads this same list on click.
                            if (mAdapter.isInit() && mListenHomeFirstMo != null && mListenHomeFirstMo.randomListen != null
                                    && mListenHomeFirstMo.randomListen.size() > 0) {
                                randomMos.addAll(mListenHomeFirstMo.randomListen);
                            }
                            mListenHomeFirstMo = result.model;
                            if (randomMos.size() > 0) {
                                mListenHomeFirstMo.randomListen = randomMos;
                            }
                            updateUiFirst(result.model);
                            if(getContext() != null) {
                                // The model is cached as JSON under the same file name that
                                // onFailure reads back.
                                FileUtils2.writeFile(getContext(), new Gson().toJson(result.model), "listenBHome");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The cache is only used when nothing is loaded yet, so a failed refresh
                        // keeps the current data; a bad or missing cache file is caught and only
                        // printed.
                        if(mListenHomeFirstMo == null) {
                            try {
                                String cacheMsg = FileUtils2.readFile(getContext(), "listenBHome");
                                ListenHomeFirstMo homeFirstMo = new Gson().fromJson(cacheMsg, ListenHomeFirstMo.class);
                                if(homeFirstMo != null) {
                                    mListenHomeFirstMo = homeFirstMo;
                                    updateUiFirst(homeFirstMo);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        disLoading();
                        ToastUtils.showDeduped(getActivity(),e.getLocalizedMessage());
                        onRefreshComplete();
                    }
                }));
    }

    private void updateUiFirst(ListenHomeFirstMo model) {
        if (model != null) {
            // clear(true) starts the list over, so the header rows always come first: gratified,
            // the optional weekly recommendation, and the tab row.
            mAdapter.clear(true);
            mAdapter.add(new GratifiedListenViewModel(model));
            if (model.weeklyRecommend != null) {
                mAdapter.add(new RecommendListenViewModel(model.weeklyRecommend));
            }
            mAdapter.add(new TabListenViewModel());
            // Recent history comes from the local ListenDataManager, not from the response, and
            // gets a row only when it has entries.
            List<ListenHistroryInfo> mList = ListenDataManager.getInstance().getRecentHistory();
            if (mList != null && mList.size() > 0) {
                mAdapter.add(new OftenListenViewModel(mList));
            }
            this.babyFriends = model.babyFriends;
            mAdapter.notifyDataSetChanged();
        }

        // Runs even for a null model, so a missing header still starts the block request.
        onAlbumExposure();
        getHomeBlock();
    }

    /**
     * 故事听
     */
    private void getHomeStory() {
        onLifecycle(RetrofitClient.getInstance()
                .create(ListenContentApi.class)
                .getHomeStory().compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenAlbumModel>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ListenAlbumModel>> result) {
                        onRefreshComplete();
                        // Failed codes and null models are treated like an empty list, so the
                        // chain still moves on.
                        if (result != null && result.isSuccessCode()&&result.model!=null) {
                           updateUiStory(result.model);
                        } else {
                            updateUiStory(null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        updateUiStory(null);
                        ToastUtils.showDeduped(getActivity(),e.getLocalizedMessage());
                        onRefreshComplete();
                    }
                }));
    }

    private void updateUiStory(List<ListenAlbumModel> model) {
        // Records that the story step was reached, whatever the result.
        mPageIndex = 2;
        // The friends row is added in both branches, after the stories when there are any; an
        // empty or failed story result also moves straight on to the intellect step.
        if (model != null && model.size() != 0) {
            mAdapter.add(new StoryListenViewModel(model));
            if (this.babyFriends != null && this.babyFriends.size() > 0) {
                mAdapter.add(new FriendListenViewModel(this.babyFriends));
            }
            mAdapter.notifyDataSetChanged();
        } else {
            if (this.babyFriends != null && this.babyFriends.size() > 0) {
                mAdapter.add(new FriendListenViewModel(this.babyFriends));
            }
            mAdapter.notifyDataSetChanged();
            getHomeIntellect();
        }
    }

    /**
     * 精品听
     */
    private void getHomeBlock() {

        onLifecycle(RetrofitClient.getInstance()
                .create(ListenContentApi.class)
                .getHomeBlock(getBabyAge()).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenHomeBlockMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ListenHomeBlockMo>> result) {
                        onRefreshComplete();
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            updateUiBlock(result.model);
                        } else {
                            updateUiBlock(null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        updateUiBlock(null);
                        ToastUtils.showDeduped(getActivity(),e.getLocalizedMessage());
                        onRefreshComplete();
                    }
                }));
    }

    private void updateUiBlock(List<ListenHomeBlockMo> model) {
        // Set to 1 whatever the result, before any rows are added.
        mPageIndex = 1;
        if (model != null && model.size() != 0) {
            List<ListenHomeBlockBean> behaviorListModelList = new ArrayList<>();
            // Each block holds rows of albums, and every row becomes its own bean. Only the first
            // row of a block shows the block title. For example, a block with 2 rows and one with
            // 3 give 5 beans, titled at list positions 0 and 2.
            for (int i = 0; i < model.size(); i++) {
                ListenHomeBlockMo blockMo = model.get(i);
                // Null blocks or blocks without albums add nothing; if every block is skipped, no
                // rows are added and the story step is not requested, since only an empty model
                // list leads there.
                if (blockMo == null || blockMo.albums == null) {
                    continue;
                }
                List<List<ListenAlbumModel>> albums = blockMo.albums;
                for (int j = 0; j < albums.size(); j++) {
                    ListenHomeBlockBean behaviorListModel = new ListenHomeBlockBean();
                    if (j == 0) {
                        behaviorListModel.isShowTitle = true;
                    } else {
                        behaviorListModel.isShowTitle = false;
                    }
                    behaviorListModel.title = blockMo.title;
                    behaviorListModel.blockId = blockMo.blockId;
                    behaviorListModel.icon = blockMo.icon;
                    behaviorListModel.albums = albums.get(j);
                    behaviorListModelList.add(behaviorListModel);
                }
            }
            for (int k = 0; k < behaviorListModelList.size(); k++) {
                mAdapter.add(new BoutiqueListenViewModel(behaviorListModelList.get(k)));
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // An empty or failed block result goes straight on to the story step.
            getHomeStory();
        }
    }

    /**
     * 知识听
     */
    private void getHomeIntellect() {

        // Requests the intellect page numbered by mBottomPageIndex, sent as a string.
        onLifecycle(RetrofitClient.getInstance()
                .create(ListenContentApi.class)
                .getHomeIntellect(String.valueOf(mBottomPageIndex)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenAlbumModel>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ListenAlbumModel>> result) {
                        // Only a successful result with a model reaches updateUiIntellect; any
                        // other outcome just ends the refresh and does not advance the page.
                        onRefreshComplete();
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            updateUiIntellect(result.model);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(getActivity(),e.getLocalizedMessage());
                        onRefreshComplete();
                    }
                }));
    }

    private void updateUiIntellect(List<ListenAlbumModel> model) {
        if (model != null && model.size() != 0) {

            List<ListenHomeBlockBean> bloclMos = new ArrayList<>();
            // Albums are paired two per row at each odd index. For example, 5 albums give rows
            // (0,1) and (2,3); the fifth album has no partner and is not shown.
            for (int i = 0; i < model.size(); i++) {
                if (i % 2 == 1) {
                    ListenHomeBlockBean blockBean = new ListenHomeBlockBean();
                    // Only the first row of page 1 gets the title, so later pages continue the
                    // section without a heading.
                    if (i == 1 && mBottomPageIndex == 1) {//第一个 显示title
                        blockBean.isShowTitle = true;
                    } else {
                        blockBean.isShowTitle = false;
                    }
                    List<ListenAlbumModel> dataList = new ArrayList<>();
                    dataList.add(model.get(i - 1));
                    dataList.add(model.get(i));
                    blockBean.albums = dataList;
                    bloclMos.add(blockBean);
                }
            }
            // The page number advances only after a non-empty page, so the next call fetches the
            // following page.
            mBottomPageIndex++;
            for (int k = 0; k < bloclMos.size(); k++) {
                mAdapter.add(new IntellectListenViewModel(bloclMos.get(k)));
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // An empty page ends the chain through the base class's completion hook.
            onDataUpdateComplete();
        }
    }

    /**
     * Statistics tag reported for this screen through SpmProvider.
     */
    @Override
    public String getSpm() {
        return "b2duoting";
    }
}
