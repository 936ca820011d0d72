/*
 * Shows the feed list of one organization, whose id comes from the "schoolId" argument, on top of
 * FeedsFragmentV2 paging. reLoadData asks FeedApi for the first page with query type 22 and an
 * optional location. It stores fresh results in FeedInfoCache and FeedCache, puts the feeds stored
 * in FeedInfoDao ahead of them, and rebuilds the adapter on success. On request failure it falls
 * back to at most 20 cached feeds. loadMoreData appends the next page and accepts a response only
 * for the page right after mCurPageNum. checkIfEmptyView shows or removes a reusable empty header
 * set up in onLoadLocal, then restarts media playback.
 */
package com.lornelio.malt.tabs;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.QueryFeedsLocationMo;
import com.lornelio.malt.cache.FeedCache;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.medias.FeedController;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.views.FeedEmptyItemView;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.vm.FeedUpgradeViewModel;
import com.lornelio.malt.ui.vm.OfficialAccountIndexOfImageViewModel;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OfficialAccountFeedsFragment extends FeedsFragmentV2 {

    private static final String TAG = "OfficialAccountFeedsFragment";
    /**
     * Sent as organizationId in every request and returned by getFeedOwnerId; a null id becomes
     * the string "null" there.
     */
    public String mBizId;
    /**
     * Sent as the "type" request parameter; onCreateView sets it to 22 again on every view
     * creation.
     */
    protected int mQueryType = 22;

    /**
     * Created once per view and reused as the adapter header whenever the list has no items, so
     * onLoadLocal and the error text in reLoadData edit this same view.
     */
    FeedEmptyItemView mFeedEmptyItemView;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBizId = (String) getArgumentByKey("schoolId");
        mQueryType = 22;
        mPageSize = 20;
        mFeedEmptyItemView = new FeedEmptyItemView(getActivity(), null);
        return inflater.inflate(R.layout.frg_feeds_official_account, container, false);
    }

    /**
     * Mirrors the feeds put into the adapter; the replace path clears it and the append path
     * extends it.
     */
    private List<FeedInfo> mFeedList = new ArrayList<>();

    @Override
    public void onRefreshFeedData() {
        // A refresh here makes no request; it only retries media playback for the visible items.
        tryPlayMedia(mRecyclerView, false);
    }

    /**
     * This tab has no header to update, but both load paths still call this with each loaded
     * model.
     */
    @Override
    protected void onUpdateHeader(FeedListInfo model) {

    }

    @Override
    public int getFeedOwnerType() {
        // Owner type 201; the same number is passed to every view model built in this fragment.
        return 201;
    }

    @Override
    public String getFeedTabStr() {
        return "official_account";
    }

    @Override
    public String getFeedOwnerId() {
        // String concatenation turns a null id into "null" instead of throwing.
        return "" + mBizId;
    }

    @Override
    public void onInitEmptyView(View emptyView) {
        emptyView.findViewById(R.id.tv_empty_action_refresh).setOnClickListener(this);
        mNoNetworkViewContainer = (ViewGroup) emptyView.findViewById(R.id.no_network_view_container);
    }

    @Override
    public void onLoadLocal() {
        // 初始化emptyView的布局参数
        final ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // RecyclerView layout params are needed because the view is added as an adapter header; it
        // is full width and as tall as its content.
        mFeedEmptyItemView.setLayoutParams(layoutParams);
        // Each lookup is null-checked, so the view still works if its layout lacks one of these
        // ids.
        TextView tvEmptyTips = mFeedEmptyItemView.findViewById(R.id.tv_empty_tips);
        if (tvEmptyTips != null) {
            tvEmptyTips.setText("学校还没有发布过文章哦\n点击“+”即可发布，快去发布吧！");
        }
        View emptyActionBtn = mFeedEmptyItemView.findViewById(R.id.tv_empty_action_btn);
        if (emptyActionBtn != null) {
            emptyActionBtn.setVisibility(View.GONE);
        }
        ImageView ivTips = mFeedEmptyItemView.findViewById(R.id.iv_empty_tips);
        if (ivTips != null) {
            ivTips.setImageResource(R.mipmap.icon_article_feeds_empty);
        }
    }

    @Override
    public void reLoadData() {
        // Resets paging so the first page is requested with an empty feedId.
        mCurPageNum = 0;
        mLastFeedId = "";

        Map<String, Object> params = new ArrayMap<>();
        params.put("organizationId", mBizId);
        params.put("type", mQueryType);
        params.put("feedId", mLastFeedId);
        params.put("limit", 20);

        MaltLocationMo maltLocationMo = H5CacheUtil.getLocation();
        // A location of exactly 0,0 counts as unknown and the location object is left out; for
        // example 30.2,0 is still sent.
        if (!(maltLocationMo.latitude == 0 && maltLocationMo.longitude == 0)) {
            QueryFeedsLocationMo locationMo = new QueryFeedsLocationMo(
                    "" + maltLocationMo.latitude,
                    "" + maltLocationMo.longitude,
                    maltLocationMo.province,
                    maltLocationMo.city,
                    maltLocationMo.area,
                    AppSdk.INSTANCE.getLocalChannelCityCode());
            params.put("location", locationMo);
        }

        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryFeeds(RequestBodies.mapBody(params))
                .map(new Function<CommonResult<FeedListInfo>, CommonResult<FeedListInfo>>() {
                    @Override
                    public CommonResult<FeedListInfo> apply(CommonResult<FeedListInfo> modeT) throws Exception {
                        if (modeT != null) {
                            if (modeT.isSuccessCode() && modeT.model != null) {
                                List<FeedInfo> feedList = modeT.model.getFeedList();
                                // A missing list is treated like an empty page.
                                if (feedList == null) feedList = new ArrayList<>();
                                if (feedList.size() > 0) {
                                    // A non-empty page replaces the in-memory feeds for this tab
                                    // and is also saved to FeedCache under tab and owner id.
                                    FeedInfoCache.replaceFeeds(getFeedTabStr(), feedList);
                                    onUpdateListFeedId(feedList);
                                    FeedCache.saveFeeds(getFeedTabStr(), "" + getFeedOwnerId(), feedList);
                                } else {
                                    // An empty page still saves an empty list for this tab and
                                    // owner.
                                    FeedCache.saveFeeds(getFeedTabStr(), "" + getFeedOwnerId(), new ArrayList<FeedInfo>());
                                }

                                // The returned list is the stored feeds from FeedInfoDao followed
                                // by the fresh page; for example 3 stored and 20 fetched give 23
                                // items, stored ones first.
                                modeT.model.setFeedList(FeedInfoDao.listByTarget(OfficialAccountFeedsFragment.this.getFeedTabStr(), OfficialAccountFeedsFragment.this.getFeedOwnerId()));
                                modeT.model.getFeedList().addAll(feedList);
                                return modeT;
                            }
                            // A response with an error code still carries the stored feeds, so the
                            // list can show them.
                            if (modeT.model == null) modeT.model = new FeedListInfo();
                            modeT.model.setFeedList(FeedInfoDao.listByTarget(OfficialAccountFeedsFragment.this.getFeedTabStr(), OfficialAccountFeedsFragment.this.getFeedOwnerId()));
                            return modeT;
                        }
                        // A null response is replaced by a new result so the callback always
                        // receives an object.
                        return new CommonResult<>("");
                    }
                })
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<FeedListInfo> result) {
                        // Fills in missing result, model and list so the code below never sees
                        // null.
                        if (result == null) result = new CommonResult<>("");

                        if (result.model == null) result.model = new FeedListInfo();
                        if (result.model.getFeedList() == null) result.model.setFeedList(new ArrayList<FeedInfo>());
                        // Load-more is only turned on here; checkIfEmptyView turns it off when the
                        // adapter ends up empty.
                        if (!MediaUtils.isListEmpty(result.model.getFeedList())) {
                            mRefreshLayout.setEnableLoadMore(true);
                        }

                        onUpdateHeader(result.model);
                        // The adapter is rebuilt before the empty check because checkIfEmptyView
                        // reads the adapter's item count.
                        onOfficialReplaceFeedData(result.model);

                        // For this code the empty tip shows the server message, or a default
                        // string when the message is empty; this branch does not call
                        // checkIfEmptyView.
                        if (result.isCode11000071()) {
                            mEmptyTxt = result.msgInfo;
                            if (TextUtils.isEmpty(mEmptyTxt))
                                ((TextView) mFeedEmptyItemView.findViewById(R.id.tv_empty_tips)).setText(R.string.empty_tip_for_publish_grade_photo_content);
                            else
                                ((TextView) mFeedEmptyItemView.findViewById(R.id.tv_empty_tips)).setText(
                                        getString(R.string.empty_tip_for_publish_grade_photo_content_v2_error, mEmptyTxt));
                            mAdapter.notifyDataSetChanged();
                        } else if (!result.isSuccessCode()) {
                            if (!TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(getActivity(), result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(getActivity(), "获取内容失败，请重试~");
                            }
                            // 检测是否需要展示emptyView
                            checkIfEmptyView();
                        } else {
                            // 检测是否需要展示emptyView
                            checkIfEmptyView();
                        }
                        // Loading and refresh indicators end on every success path.
                        disLoading();
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        disLoading();

                        // Falls back to at most 20 cached feeds for this tab and owner.
                        List<FeedInfo> feedList = FeedInfoDao.listWithCached(
                                getFeedTabStr(),
                                "" + getFeedOwnerId(),
                                20);
                        if (feedList.size() > 0) {
                            mRefreshLayout.setEnableLoadMore(true);
                            onUpdateListFeedId(feedList);
                            FeedInfoCache.replaceFeeds(getFeedTabStr(), feedList);
                        }
                        FeedListInfo listInfo = new FeedListInfo();
                        listInfo.setFeedList(feedList);
                        // Goes through the inherited onReplaceFeedData with false, not through
                        // onOfficialReplaceFeedData.
                        onReplaceFeedData(listInfo, false);
                        onRefreshComplete();
                    }
                }));
    }

    /**
     * Clears adapter and mFeedList, then adds each feed with status reset to 0. Article feeds are
     * resolved through FeedInfoCache and become an index-of-image model for long image-text,
     * otherwise a FeedUpgradeViewModel. Articles are added with false and other feeds with true,
     * the same as in the append path.
     */
    private void onOfficialReplaceFeedData(FeedListInfo modelT) {
        List<FeedInfo> feedInfos = modelT.getFeedList();
        mAdapter.clear();
        mFeedList.clear();
        if (feedInfos != null && feedInfos.size() > 0) {
            for (FeedInfo info : feedInfos) {
                info.status = 0;
                mFeedList.add(info);
                if (info.isArticleBiz()) {
                    FeedInfo currentFeed = FeedInfoCache.resolveFeed(info);
                    if (info.isLongImageTextType()) {
                        mAdapter.add(new OfficialAccountIndexOfImageViewModel(currentFeed, 201), false);
                    } else {
                        mAdapter.add(new FeedUpgradeViewModel(currentFeed, 201), false);
                    }
                } else {
                    mAdapter.add(new FeedUpgradeViewModel(info, 201), true);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // Exposure is reported after a full rebuild; the append path does not call this.
        onFeedExposure2();
    }

    /**
     * Same feed-to-view-model mapping as onOfficialReplaceFeedData, but keeps the existing items.
     */
    private void onOfficialAppendFeedData(FeedListInfo modelT) {
        List<FeedInfo> feedInfos = modelT.getFeedList();
        if (feedInfos != null && feedInfos.size() > 0) {
            for (FeedInfo info : feedInfos) {
                info.status = 0;
                mFeedList.add(info);
                if (info.isArticleBiz()) {
                    FeedInfo currentFeed = FeedInfoCache.resolveFeed(info);
                    if (info.isLongImageTextType()) {
                        mAdapter.add(new OfficialAccountIndexOfImageViewModel(currentFeed, 201), false);
                    } else {
                        mAdapter.add(new FeedUpgradeViewModel(currentFeed, 201), false);
                    }
                } else {
                    mAdapter.add(new FeedUpgradeViewModel(info, 201), true);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreData(final int page) {
        // An empty adapter means the empty layout is showing, so the load-more state is finished
        // with 300 and no request is made.
        if (mAdapter.getList().size() == 0) {
            // 说明此时是空布局状态，不需要进行loadmore操作
            mRefreshLayout.finishLoadMore(300);
            return;
        }
        // With fewer than 10 items no request is made; load-more status is only checked, with a
        // null list.
        if (mAdapter.getList().size() < 10) {
            // 列表项少于10条时只检查加载更多状态
            checkLoadMoreStatus(mRecyclerView, null);
            return;
        }

        Map<String, Object> params = new ArrayMap<>();
        params.put("organizationId", mBizId);
        params.put("type", mQueryType);
        // The next page continues from mLastFeedId.
        params.put("feedId", mLastFeedId);
        params.put("limit", 20);

        MaltLocationMo maltLocationMo = H5CacheUtil.getLocation();
        if (!(maltLocationMo.latitude == 0 && maltLocationMo.longitude == 0)) {
            QueryFeedsLocationMo locationMo = new QueryFeedsLocationMo(
                    "" + maltLocationMo.latitude,
                    "" + maltLocationMo.longitude,
                    maltLocationMo.province,
                    maltLocationMo.city,
                    maltLocationMo.area,
                    AppSdk.INSTANCE.getLocalChannelCityCode());
            params.put("location", locationMo);
        }

        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryFeeds(RequestBodies.mapBody(params))
                .map(new Function<CommonResult<FeedListInfo>, CommonResult<FeedListInfo>>() {
                    @Override
                    public CommonResult<FeedListInfo> apply(CommonResult<FeedListInfo> model) throws Exception {
                        // Only the page right after mCurPageNum goes through convertCommonResult;
                        // for example with mCurPageNum 2 only page 3 passes.
                        if (mCurPageNum + 1 != page) {
                            return null;
                        }
                        return convertCommonResult(model);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {
                    @Override
                    public void onSuccess(final CommonResult<FeedListInfo> result) {
                        dismissLoading();
                        // Checked again in the callback, since mCurPageNum may have changed while
                        // the request ran.
                        if (mCurPageNum + 1 != page) {
                            return;
                        }
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            onUpdateHeader(result.model);
                            // mCurPageNum advances only on a successful response, so a failed page
                            // is asked for again with the same number.
                            mCurPageNum = page;

                            onOfficialAppendFeedData(result.model);
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo))
                                ToastUtils.showDeduped(getActivity(), result.msgInfo);
                            else
                                ToastUtils.showDeduped(getActivity(), "获取内容失败，请重试~");
                        }
                        // Load-more status is checked only when the page actually returned feeds.
                        if (result != null && result.model != null && !MediaUtils.isListEmpty(result.model.getFeedList())) {
                            checkLoadMoreStatus(mRecyclerView, result.model.getFeedList());
                        }
                        // The load-more indicator ends on every callback path, success or failure.
                        onFinishLoadMore();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        dismissLoading();
                        onFinishLoadMore();
                    }
                }));
    }

    @Override
    public void checkIfEmptyView() {
        if (mAdapter != null) {
            // With no items: hide the footer, show the empty header and disable load-more;
            // otherwise the empty header is removed.
            if (mAdapter.getBasicItemCount() == 0) {
                mAdapter.hideFooterView();
                // Added only when there is no header yet, so repeated calls do not stack the empty
                // view.
                if (mAdapter.getHeaderSize() == 0)
                    mAdapter.addHeaderView(mFeedEmptyItemView);
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                // 在每次更新UI如果不是空则删除空布局资源
                mAdapter.removeHeaderView(mFeedEmptyItemView);
            }
        }
        // Running media is paused, and playback is retried from a runnable posted to the
        // RecyclerView, so it runs after the current update.
        FeedController.getInstance().pauseVideo();
        FeedController.getInstance().pauseImageBanner();
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                tryPlayMedia(mRecyclerView, false);
            }
        });
    }
}
