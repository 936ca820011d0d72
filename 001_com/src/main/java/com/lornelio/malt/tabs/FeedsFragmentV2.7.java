package com.lornelio.malt.tabs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.BoxOrganizationMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedBoxMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.PublisherMO;
import com.lornelio.malt.api.model.punch.PunchReviewInfo;
import com.lornelio.malt.api.model.statistics.AdStatInfo;
import com.lornelio.malt.api.model.statistics.FeedExtInfo;
import com.lornelio.malt.api.model.statistics.OrganizationStatInfo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.db.tables.FeedInfoTable;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.FeedsAdapter;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.invitation.YAFocusBabyActivity;
import com.lornelio.malt.ui.vm.FeedBoxAttentionViewModel;
import com.lornelio.malt.ui.vm.FeedBoxCourseViewModel;
import com.lornelio.malt.ui.vm.FeedBoxNewsViewModel;
import com.lornelio.malt.ui.vm.FeedBoxShopViewModel;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.widgets.FeedTopicListView;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.views.LoadingButton;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedsFragmentV2 extends BaseEnjoyListFragment<BaseViewModel>
        implements View.OnClickListener,
        OnClickPresenter<BaseViewModel>,
        FeedsAdapter.OperateCallback, SpmProvider {

    public interface LoadDataCompleteCallback {
        void onLoadComplete();
        void onLoadFinished();
    }

    /**
     * This is the row index awaiting removal; -1 means none.
     */
    protected int mCurPosition = -1;
    protected LinearLayoutManager mLayoutManager;
    protected FeedTopicListView mViewTopicList;
    /**
     * These are the boxes judged fully visible at the last exposure check. A box's duration is
     * reported when it leaves this set.
     */
    private List<FeedBoxMO> mLastVisibleBox = new ArrayList<>();
    /**
     * This maps a feed id to the stat info holding its on-screen start time. Entries are reported
     * and removed once the feed stops qualifying as visible.
     */
    private HashMap<String, AdStatInfo> mLastVisibleIds = new HashMap<>();
    
    private FeedInfoViewModel mCurrentAttentionVm;
    private int mCurrentAttentionPosition;

    public void onPunchComment(FeedInfoViewModel model, String commit, final Integer level) {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", model.feedInfo.feedId);
        params.put("comment", commit);
        // Level is sent only when it is positive. Null or 0 leaves it out of the request.
        if (level != null && level > 0) {
            params.put("level", level);
        }
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .addPunchComment(RequestParams.toRequestBody(params))
                .a(RxSchedulers.ioToMain())
                .c(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        if (result != null && result.isSuccess()) {
                            // On success, a review from the current user is built locally so the
                            // feed shows it without a reload. relationName comes from the response
                            // model.
                            PunchReviewInfo reviewInfo = new PunchReviewInfo();
                            reviewInfo.level = level;
                            reviewInfo.comment = commit;
                            reviewInfo.owner = true;
                            reviewInfo.user = new PublisherMO();
                            DUserInfo user = AndroidApp.getUserInfo();
                            reviewInfo.user.uid = user.getUid();
                            reviewInfo.user.name = user.nickname;
                            reviewInfo.user.relationName = result.model;
                            reviewInfo.user.avatar = user.avatar;
                            model.feedInfo.review = reviewInfo;
                            onNotifyFeedData(model);
                        } else {
                            showErrorMessage(result);
                        }
                        // The loading indicator is dismissed on both the success and the error
                        // path.
                        disLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.show(getActivity(), e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    private void duoluuFollow(final LoadingButton btnAttention, final FeedInfoViewModel feed, final int position) {
        // Nothing is sent when the box or its organization list is missing, or when position is
        // past the end of the list.
        if (feed.feedBox == null
                || feed.feedBox.organizationList == null
                || position >= feed.feedBox.organizationList.size()) {
            return;
        }
        BoxOrganizationMO mo = feed.feedBox.organizationList.get(position);
        httpDooluuFollow(btnAttention, feed, mo.organizationId + "", position);
    }

    private void httpDooluuFollow(final LoadingButton btnAttention,
                                  final FeedInfoViewModel feed,
                                  String dooluuId, final int position) {

        btnAttention.startLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("dooluuId", dooluuId);
        onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class)
                .follow(RequestParams.toRequestBody(params))
                .a(RxSchedulers.ioToMain())
                .c(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        if (result != null && result.isSuccess()) {
                            btnAttention.finishLoading(true);
                            // The box UI update runs only for a position of 0 or more. The adapter
                            // position is the list index plus the header count.
                            if (position >= 0) {
                                int adapterPosition = mAdapter.getList().indexOf(feed)
                                        + mAdapter.getHeaderSize();
                                ((FeedsAdapter) mAdapter).onUpdateBoxAttention(feed, mRecyclerView, adapterPosition, position);
                            }
                            // The follow flag on the post's master is also set locally, so this
                            // feed reflects the follow without reloading.
                            if (feed.feedInfo.isDooluuPost() && feed.feedInfo.master != null
                                    && feed.feedInfo.master.isDooluu()) {
                                feed.feedInfo.master.getDooluu().setFollowed(true);
                            }
                        } else {
                            btnAttention.finishLoading(false);
                            showErrorMessage(result);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        btnAttention.finishLoading(false);
                        ToastUtils.show(getActivity(), e.getLocalizedMessage());
                    }
                }));
    }

    private void babyFollow(FeedInfoViewModel feed, int position) {
        if (feed.feedBox == null
                || feed.feedBox.organizationList == null
                || position >= feed.feedBox.organizationList.size()) {
            return;
        }
        BoxOrganizationMO mo = feed.feedBox.organizationList.get(position);
        if (mo == null) return;
        Bundle args = new Bundle();
        args.putBoolean("model_bool_key", true);
        args.putString("type", "box_attention_baby");
        args.putSerializable("babyId", mo.organizationId + "");
        // Request code 2005 is matched in onActivityResult to refresh the attention box after this
        // screen returns.
        RouteUtils.startForResult(this, YAFocusBabyActivity.class, args, 2005);
    }

    private void onDeletePunchComment(FeedInfoViewModel feed) {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", feed.feedInfo.feedId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .deletePunchComment(RequestParams.toRequestBody(params))
                .a(RxSchedulers.ioToMain())
                .c(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse result) {
                        if (result != null && result.isOk()) {
                            feed.feedInfo.review = null;
                            onNotifyFeedData(feed);
                        } else {
                            showErrorMessage(result);
                        }
                        disLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.show(getActivity(), e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    @SuppressLint("CheckResult")
    private void onDeleteFeed(FeedInfoViewModel feed) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", feed.feedInfo.feedId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .deleteFeed(RequestParams.toRequestBody(params))
                .a(RxSchedulers.ioToMain())
                .c(new ResponseCallback<CommonResult>() {

                    @Override
                    public void onSuccess(CommonResult result) {
                        disLoading();
                        if (result != null && result.isSuccess()) {
                            // Clears the global cache and the database row. onNotifyRemove then
                            // also clears the tab cache and deletes the row again.
                            FeedInfoCache.remove(feed.feedInfo.feedId);
                            FeedInfoDao.delete(FeedInfoTable.tableName(),
                                    FeedInfoTable.feedId.name(), feed.feedInfo.feedId);
                            onNotifyRemove(feed);

                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.show(getActivity(), result.msgInfo);
                        } else {
                            ToastUtils.show(getActivity(), "删除失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.show(getActivity(), e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    public void scrollToTop() {
        if (mRecyclerView != null)
            mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a delete and a refresh come back under this code. mCurPosition is cleared even when
        // the result is not OK, so a later removal cannot hit a stale row.
        if (requestCode == 706) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                boolean isDel = false;
                boolean refresh = false;
                if (data != null) {
                    isDel = data.getBooleanExtra("is_del_key", false);
                    refresh = data.getBooleanExtra("REFRESH", false);
                }
                if (isDel) {
                    onNotifyRemove();
                } else if (refresh) {
                    reLoadData();
                }
            }
            mCurPosition = -1;
        } else if (requestCode == 1007) {
            // nothing to do for this request
        } else if (resultCode == android.app.Activity.RESULT_OK) {
            // The attention box is redrawn only if a view model was recorded. The list index is
            // shifted by the header count to give an adapter position.
            if (requestCode == 2005 && mCurrentAttentionVm != null) {
                int adapterPosition = mAdapter.getList().indexOf(mCurrentAttentionVm);
                adapterPosition += mAdapter.getHeaderSize();
                ((FeedsAdapter) mAdapter).onUpdateBoxAttention(mCurrentAttentionVm, mRecyclerView, adapterPosition, mCurrentAttentionPosition);
            }
        }
    }

    public void onNotifyRemove(FeedInfoViewModel feed) {
        // This is a list index with no header offset. If the feed is absent, indexOf gives -1, so
        // the whole list reloads instead.
        mCurPosition = mAdapter.getList().indexOf(feed);
        onNotifyRemove();
        FeedInfoCache.removeFromTab(getFeedTabStr(), feed.feedInfo.feedId);
        FeedInfoDao.delete(FeedInfoTable.tableName(),
                FeedInfoTable.feedId.name(), feed.feedInfo.feedId);
    }

    /**
     * Removes the row at mCurPosition, or reloads the whole list when no row is pending (-1). The
     * position is copied before mCurPosition is reset, because the posted removal runs later.
     */
    protected void onNotifyRemove() {
        if (mCurPosition >= 0) {
            final int pos = mCurPosition;
            // Posting delays the removal and the empty-view check until the RecyclerView's current
            // pass has finished.
            mRecyclerView.post(() -> {
                mAdapter.remove(pos);
                checkIfEmptyView();
            });
        } else {
            reLoadData();
        }
        mCurPosition = -1;
    }

    /**
     * Only the first row whose feed id matches is removed. An unknown id changes nothing, and
     * unlike the other overloads it does not reload.
     */
    private void onNotifyRemove(String feedId) {
        int position = -1;
        for (int i = 0; i < mAdapter.getList().size(); i++) {
            BaseViewModel vm = mAdapter.getList().get(i);
            if (vm instanceof FeedInfoViewModel) {
                if (((FeedInfoViewModel) vm).feedInfo != null &&
                        TextUtils.equals(feedId, ((FeedInfoViewModel) vm).feedInfo.feedId)) {
                    position = i;
                    break;
                }
            }
        }
        if (position != -1) {
            mCurPosition = position;
            onNotifyRemove();
            FeedInfoCache.removeFromTab(getFeedTabStr(), feedId);
            FeedInfoDao.delete(FeedInfoTable.tableName(),
                    FeedInfoTable.feedId.name(), feedId);
        }
    }

    private int distance;

    protected void addRecyclerViewScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Exposure and autoplay wait until the scroll has settled and no pull-to-refresh
                // is in progress.
                if (mRefreshLayout.getState() == RefreshState.None
                        && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onFeedExposure2();
                    if (mViewTopicList != null) {
                        mViewTopicList.onScrollIdle();
                    }
                    playMediaOnIdle(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Exposure checks run only after about 8 dp of accumulated scroll in either
                // direction, not on every frame. At density 2.0 that is 16 px. The dy of the call
                // that crosses the limit is not added, because the counter resets to 0.
                int dp8 = DensityUtils.dp2px(recyclerView.getContext(), 8.0F);
                if (distance < dp8 && distance > -dp8) {
                    distance = distance + dy;
                } else {
                    onFeedExposureTime();
                    onBoxExposureTime();
                    distance = 0;
                }
            }

            private void playMediaOnIdle(RecyclerView rv) {
                tryPlayMedia(rv, true);
            }
        });
    }

    /**
     * Reports the exposure time of feeds that are no longer visible enough.
     * The container measured depends on the feed type (video, link, recipes, content or images).
     */
    private void onFeedExposureTime() {
        int firstVisibleIndex = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleIndex = mLayoutManager.findLastVisibleItemPosition();
        List<String> idList = new ArrayList<>();

        if (firstVisibleIndex >= 0 && lastVisibleIndex >= 0) {
            for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
                FeedInfo feedInfo = null;
                BaseViewModel vm = mAdapter.getItem(i);
                if (vm != null && vm instanceof FeedInfoViewModel) {
                    feedInfo = ((FeedInfoViewModel) vm).feedInfo;
                }
                if (feedInfo != null) {
                    // A non-positive threshold means this feed is not tracked. Video feeds keep
                    // this threshold; the other types recompute it from their container height.
                    int visible = feedInfo.getExposureHeight();
                    if (visible > 0) {
                        View view = mLayoutManager.findViewByPosition(i);
                        if (view != null) {
                            ViewGroup container = null;
                            if (feedInfo.isVideo()) {
                                container = view.findViewById(R.id.video_cover);
                            } else if (feedInfo.isLink()) {
                                container = view.findViewById(R.id.ll_link_content);
                                if (container != null) {
                                    visible = feedInfo.calcExposureHeight(container.getHeight());
                                }
                            } else if (feedInfo.isRecipes()) {
                                container = view.findViewById(R.id.ll_recipes_content);
                                if (container != null) {
                                    visible = feedInfo.calcExposureHeight(container.getHeight());
                                }
                            } else if (feedInfo.isContentFeed()) {
                                container = view.findViewById(R.id.content_container);
                                if (container != null) {
                                    visible = feedInfo.calcExposureHeight(container.getHeight());
                                }
                            } else {
                                container = view.findViewById(R.id.image_container);
                                if (container != null) {
                                    visible = feedInfo.calcExposureHeight(container.getHeight());
                                }
                            }
                            if (container != null) {
                                Rect r = new Rect();
                                container.getLocalVisibleRect(r);

                                // This skips a container lying entirely above the top of the
                                // screen.
                                if (r.top < 0 && r.bottom <= 0) {
                                    continue;
                                }
                                // This skips a feed whose visible part is shorter than the
                                // required exposure height.
                                if (r.bottom - r.top < visible) {
                                    continue;
                                }
                                // This skips a positive top with a bottom more than 50 px past the
                                // container height, which counts as not properly on screen.
                                if (container.getHeight() > 0
                                        && (r.top > 0 && r.bottom > container.getHeight() + 50)) {
                                    continue;
                                }
                                idList.add(feedInfo.feedId);
                            }
                        }
                    }
                }
            }
        }

        // Ids seen before but missing now have left the screen. They are collected first and
        // removed after the loop, because removing from the map while iterating its key set would
        // throw.
        List<String> outList = new ArrayList<>();
        for (String id : mLastVisibleIds.keySet()) {
            if (!idList.contains(id)) {
                long ct = System.currentTimeMillis();
                outList.add(id);
                AdStatInfo info = mLastVisibleIds.get(id);
                // A duration is reported only when a start time was recorded.
                if (info != null && info.currentTime > 0) {
                    AppSdk.trackAdDuration(id, ct - info.currentTime, info.bizType);
                    AppSdk.trackExposureDuration(id, "", ct - info.currentTime, info.ext);
                }
            }
        }
        for (int i = 0; i < outList.size(); i++) {
            mLastVisibleIds.remove(outList.get(i));
        }
    }

    /**
     * Reports how long each recommendation box's organizations stayed fully on screen. A box's
     * entries are timed from when it is first fully shown until it is clipped or scrolled away.
     */
    private void onBoxExposureTime() {
        int firstVisibleIndex = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleIndex = mLayoutManager.findLastVisibleItemPosition();

        if (firstVisibleIndex < 0 || lastVisibleIndex < 0) {
            return;
        }
        List<FeedBoxMO> visibleList = new ArrayList<>();
        List<FeedBoxMO> compareList = new ArrayList<>();
        boolean visibleNone = true;
        for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
            FeedInfoViewModel feed = null;
            BaseViewModel vm = mAdapter.getItem(i);
            View view = mLayoutManager.findViewByPosition(i);
            ViewGroup container = null;
            if (vm instanceof FeedBoxAttentionViewModel) {
                feed = (FeedInfoViewModel) vm;
                if (view != null && feed.feedBox != null) {
                    container = view.findViewById(R.id.ll_attention_root);
                }
            } else if (vm instanceof FeedBoxNewsViewModel) {
                feed = (FeedInfoViewModel) vm;
                if (view != null && feed.feedBox != null) {
                    container = view.findViewById(R.id.ll_news_root);
                }
            } else if (vm instanceof FeedBoxShopViewModel) {
                feed = (FeedInfoViewModel) vm;
                if (view != null && feed.feedBox != null) {
                    container = view.findViewById(R.id.vp_shop);
                }
            } else if (vm instanceof FeedBoxCourseViewModel) {
                feed = (FeedInfoViewModel) vm;
                if (view != null && feed.feedBox != null) {
                    container = view.findViewById(R.id.ll_course_root);
                }
            }

            if (container != null && feed != null && feed.feedBox != null) {
                Rect r = new Rect();
                container.getLocalVisibleRect(r);
                int containerHeight = container.getHeight();
                // A box counts as fully shown only when its top edge is unclipped and its visible
                // bottom is within 20 px of its height. For a 300 px container, that means a
                // bottom between 280 and 320.
                if (containerHeight > 0
                        && r.top == 0
                        && r.bottom >= containerHeight - 20
                        && r.bottom <= containerHeight + 20) {
                    long ct = System.currentTimeMillis();
                    // Only a zero start time is replaced, so a box that stays on screen across
                    // several checks keeps its first start time.
                    for (Map.Entry<String, OrganizationStatInfo> entry : feed.feedBox.lastVisibleIds.entrySet()) {
                        OrganizationStatInfo info = entry.getValue();
                        if (info.visibleTime == 0) {
                            info.visibleTime = ct;
                        }
                    }
                    feed.feedBox.index = i;
                    visibleList.add(feed.feedBox);
                }

                Logger2.debug("FEEDFRAGMENT", "top=" + r.top + " bottom=" + r.bottom);
                // Any clipping at either edge marks the box as leaving. Its duration is then
                // reported below even if it was fully shown before.
                if (r.top < 0 || r.bottom < 0
                        || r.top > containerHeight
                        || r.bottom > containerHeight) {
                    compareList.add(feed.feedBox);
                }
                visibleNone = false;
            }
        }

        // With no box on screen at all, every box remembered from the last check is treated as
        // gone.
        if (visibleNone) {
            compareList.addAll(mLastVisibleBox);
        }

        List<FeedBoxMO> outList = new ArrayList<>();
        for (int i = 0; i < mLastVisibleBox.size(); i++) {
            FeedBoxMO box = mLastVisibleBox.get(i);
            if (compareList.contains(box)) {
                outList.add(box);
                long ct = System.currentTimeMillis();
                for (Map.Entry<String, OrganizationStatInfo> entry : box.lastVisibleIds.entrySet()) {
                    OrganizationStatInfo info = entry.getValue();
                    // Durations of 200 ms or less are dropped. The start time is reset to 0 either
                    // way, so the next full showing starts a new measurement.
                    if (ct - info.visibleTime > 200) {
                        if (box.needsExtInfo()) {
                            FeedExtInfo extInfo = new FeedExtInfo(info.feedIndex, info.organizationType,
                                    getFeedOwnerId() + "", info.index, box.boxType);
                            String extInfoStr = GsonUtils.toJson(extInfo);
                            AppSdk.trackExposureDuration(entry.getKey(), "", ct - info.visibleTime, extInfoStr);
                        } else {
                            AppSdk.trackOrganizationDuration(entry.getKey(), info.type, ct - info.visibleTime,
                                    StatisticsSourceEnum.RECOMMEND_BOX.code, info.feedIndex, info.index);
                        }
                    }
                    info.visibleTime = 0;
                }
            }
        }
        // The remembered set becomes: earlier boxes not reported this time, plus newly fully shown
        // boxes, with no duplicates.
        if (visibleNone) {
            mLastVisibleBox.clear();
        } else {
            mLastVisibleBox.removeAll(outList);
            for (int i = 0; i < visibleList.size(); i++) {
                FeedBoxMO box = visibleList.get(i);
                if (!mLastVisibleBox.contains(box)) {
                    mLastVisibleBox.add(box);
                }
            }
        }
    }
}
