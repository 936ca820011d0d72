package com.lornelio.malt.tabs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dalong.dialoglib.BottomDialog;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.CommentId;
import com.lornelio.malt.api.model.CommentMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedBoxMO;
import com.lornelio.malt.api.model.PersonMO;
import com.lornelio.malt.api.model.statistics.AdStatInfo;
import com.lornelio.malt.api.model.statistics.FeedExtInfo;
import com.lornelio.malt.api.model.statistics.OrganizationStatInfo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.events.CommentEvent;
import com.lornelio.malt.events.RefreshFeedEvent;
import com.lornelio.malt.events.UserEvent;
import com.lornelio.malt.listen.b.BabyHolder;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.FeedsAdapter;
import com.lornelio.malt.ui.vm.AliyunAdContainerViewModel;
import com.lornelio.malt.ui.vm.FeedBoxWebViewModel;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.widgets.FeedSecondTabView;
import com.lornelio.malt.widgets.FeedTopicListView;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.ixderia.module_dooby_ai_api.wrapper.Placeholder;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedsFragmentV2 extends BaseEnjoyListFragment<BaseViewModel> implements View.OnClickListener, OnClickPresenter<BaseViewModel> ,FeedsAdapter.OperateCallback, SpmProvider{
    protected View mPublishSubstituteView;
    protected LinearLayoutManager mLayoutManager;
    protected Banner mTopBanner;
    protected boolean unCancelRegisterEvent;
    protected FeedSecondTabView mViewSecondTab;
    protected FeedTopicListView mViewTopicList;
    private boolean mIsInit = true;
    private boolean mIsReply = false;
    /**
     * Boxes whose inner items are being timed for exposure; their start times live in each box's
     * lastVisibleIds.
     */
    private List<FeedBoxMO> mLastVisibleBox = new ArrayList<FeedBoxMO>();
    /**
     * Exposure start times keyed by feed id, together with the bizType and ext sent in the report.
     */
    private HashMap<String, AdStatInfo> mLastVisibleIds = new HashMap<String, AdStatInfo>();
    private long mBabyId;
    BottomDialog mBottomDialog;
    public interface LoadDataCompleteCallback{
        void onLoadComplete();
        void onLoadFinished();
    }
    @Override
    public void onRegister() {
        // The publish bar is only managed inside the two feed tab activities. It is shown only
        // when showBar is 1.
        if ((getActivity() instanceof FeedTabAct || getActivity() instanceof FeedTabAct2) && mPublishSubstituteView != null) {
            if(FeedBarData.INSTANCE.showBar.get() == 1){
                mPublishSubstituteView.setVisibility(View.VISIBLE);
            } else {
                mPublishSubstituteView.setVisibility(View.GONE);
            }
            changePublishSubstituteView();
        }
        // Registration is guarded because registering the same subscriber twice with EventBus
        // throws. onRegister can run again while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The second-tab view rolls only while this fragment is hidden, the reverse of the topic
        // list below.
        if(mViewSecondTab != null) {
            mViewSecondTab.stopRolling();
        }
        if(mViewTopicList != null) {
            // Topic auto scroll starts half a second after registration, on the looper of the
            // calling thread.
            new Handler().postDelayed(() ->{mViewTopicList.startAutoScroll();}, 500);
        }
        // A zero id means none applies. Only BabyFeedsFragment supplies a class id and only
        // GradeFeedsFragment a teacher id, both read from their static mBizId.
        if(getActivity() instanceof FeedTabAct) {
            long classId = 0;
            long teacherId = 0;
            if (this instanceof BabyFeedsFragment) {
                classId = BabyFeedsFragment.mBizId;
            }
            if (this instanceof GradeFeedsFragment) {
                teacherId = GradeFeedsFragment.mBizId;
            }
            ((FeedTabAct) getActivity()).updateBarView(classId, teacherId);
        }

        // mIsInit is cleared before the refresh, so onRefreshFeedData sees that this is not the
        // first display.
        mIsInit = false;
        onRefreshFeedData();
        // Resets every tracked start time to now, so the time spent hidden is not counted when
        // onUnregister later reports the visible duration.
        if (mLastVisibleIds != null && mLastVisibleIds.size() > 0){
            long now = System.currentTimeMillis();
            Iterator iterator = mLastVisibleIds.keySet().iterator();
            while(iterator.hasNext()){
                String key = (String) iterator.next();
                AdStatInfo info = mLastVisibleIds.get(key);
                if (info != null){
                    info.currentTime = now;
                }
            }
        }
        if (mLastVisibleBox != null && mLastVisibleBox.size() > 0){
            for (int i = 0; i < mLastVisibleBox.size(); i++){
                FeedBoxMO feedBoxMO = mLastVisibleBox.get(i);
                // Same reset for each box's inner items: visibleTime becomes the start of the new
                // visible period.
                if (feedBoxMO.lastVisibleIds != null && feedBoxMO.lastVisibleIds.size() > 0){
                    long now = System.currentTimeMillis();
                    for (Map.Entry<String, OrganizationStatInfo> stringOrganizationStatInfoEntry : feedBoxMO.lastVisibleIds.entrySet()){
                        OrganizationStatInfo stat = stringOrganizationStatInfoEntry.getValue();
                        stat.visibleTime = now;
                    }
                }
            }
        }
        // The banner plays only while it is visible. onUnregister stops it under the same check.
        if(mTopBanner != null && mTopBanner.getVisibility() == View.VISIBLE){
            mTopBanner.startAutoPlay();
        }
        // Resumes web content in the visible rows. onUnregister calls this with true to pause it.
        onWebViewReload(false);
        onAliyunAdReload();
    }

    /**
     * 处理Feed 动态类型 webView播放事件
     */
    public void onWebViewReload(boolean isPaused){
        // Only rows currently on screen are touched. Both ends are inclusive, and a negative
        // position means the list has no visible item yet.
        int start = mLayoutManager.findFirstVisibleItemPosition();
        int end = mLayoutManager.findLastVisibleItemPosition();
        if (start < 0 || end < 0){
            return;
        }
        for (int i = start; i <= end; i++){
            BaseViewModel item = mAdapter.getItem(i);
            if (item instanceof FeedBoxWebViewModel){
                FeedInfoViewModel boxModel = (FeedInfoViewModel) item;
                ((FeedsAdapter)mAdapter).onUpdateWebViewLoad(mRecyclerView, i, boxModel, isPaused);
            }
        }
    }
    /**
     * 刷新聚合广告内容消息接口
     */
    public void onAliyunAdReload(){
        int start = mLayoutManager.findFirstVisibleItemPosition();
        int end = mLayoutManager.findLastVisibleItemPosition();
        if (start < 0 || end < 0){
            return;
        }
        // Only rows whose view holder is currently bound can load an ad. An ad row without a
        // matching holder is skipped.
        for (int i = start; i <= end; i++){
            if (mAdapter.getItem(i) instanceof AliyunAdContainerViewModel){
                RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder instanceof FeedsAdapter.AliyunAdViewHolder){
                    ((FeedsAdapter.AliyunAdViewHolder) viewHolder).aliyunAdDisplayArea.loadAd();
                }
            }
        }
    }
    /**
     * 记录当前选中的宝宝
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BabyHolder event) {
        // The sticky event is removed after handling so it is not delivered again on the next
        // registration. A null baby leaves the previous mBabyId unchanged.
        if (event.baby != null) {
            mBabyId = event.baby.id;
        }
        EventBus.getDefault().removeStickyEvent(event);
    }
    /**
     * 刷新推荐数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(Placeholder placeholder) {
        // Reloads recommendations once per posted placeholder, then clears the sticky copy so
        // re-registration does not repeat the load.
        getRecommendData(false);
        EventBus.getDefault().removeStickyEvent(placeholder);
    }
    @Override
    public void onUnregister() {
        // When unCancelRegisterEvent is set, the fragment stays subscribed while hidden and keeps
        // receiving events.
        if (!unCancelRegisterEvent) {
            EventBus.getDefault().unregister(this);
        }
        if(mViewSecondTab != null) {
            mViewSecondTab.startRolling();
        }
        if(mViewTopicList != null) {
            mViewTopicList.stopAutoScroll();
        }
        // Video stops before exposure times are reported.
        onPauseVideo();
        if (mLastVisibleIds != null && mLastVisibleIds.size() > 0){
            Iterator iterator = mLastVisibleIds.keySet().iterator();
            while(iterator.hasNext()){
                String key = (String) iterator.next();
                long now = System.currentTimeMillis();
                // Each visible id is reported with the time since its stored start, and then the
                // start is moved to now. If the fragment is shown at 10:00:00.000 and hidden at
                // 10:00:05.000, 5000 ms is reported. A second hide without a show in between
                // reports only the time since the first hide.
                AdStatInfo info = mLastVisibleIds.get(key);
                if (info != null){
                    // A start time of 0 or less means none has been recorded yet, so nothing is
                    // reported for that id. Its start is still set to now so the next hide has a
                    // base.
                    if (info.currentTime > 0){
                        long visibleTime = now - info.currentTime;
                        AppSdk.reportFeedVisibleTime(key, visibleTime, info.bizType);
                        AppSdk.reportNewFeedExposure(key, "", visibleTime, info.ext);
                    }
                    info.currentTime = now;
                }
            }
        }

        if (mLastVisibleBox != null && mLastVisibleBox.size() > 0){
            for (int i = 0; i < mLastVisibleBox.size(); i++){
                FeedBoxMO feedBoxMO = mLastVisibleBox.get(i);
                if (feedBoxMO.lastVisibleIds != null && feedBoxMO.lastVisibleIds.size() > 0){
                    long now = System.currentTimeMillis();
                    for (Map.Entry<String, OrganizationStatInfo> stringOrganizationStatInfoEntry : feedBoxMO.lastVisibleIds.entrySet()){
                        OrganizationStatInfo stat = stringOrganizationStatInfoEntry.getValue();
                        // Recommend feeds report a new-feed exposure. Its JSON ext carries the
                        // feed and item indexes, the organization type, the owner id as a string,
                        // the box type and the box's reportParams. Other boxes report an
                        // organization exposure with RECOMMEND_BOX as the source.
                        if (feedBoxMO.isRecommendFeed()){
                            FeedExtInfo feedExt = new FeedExtInfo(stat.feedIndex, stat.organizationType, getFeedOwnerId()+"", stat.index, feedBoxMO.boxType);
                            feedExt.reportParams = feedBoxMO.reportParams;
                            String extValue = GsonUtils.toJson2(feedExt);
                            AppSdk.reportNewFeedExposure(stringOrganizationStatInfoEntry.getKey(), "", now - stat.visibleTime, extValue);
                        } else {
                            AppSdk.reportOrganizationExposureIndexed(stringOrganizationStatInfoEntry.getKey(), stat.type, now - stat.visibleTime, StatisticsSourceEnum.RECOMMEND_BOX.code, stat.feedIndex, stat.index);
                        }
                        // Restarts the period so a later hide does not report the same time twice.
                        stat.visibleTime = now;
                    }
                }
            }
        }

        if(mTopBanner != null && mTopBanner.getVisibility() == View.VISIBLE){
            mTopBanner.stopAutoPlay();
        }
        onWebViewReload(true);
    }
    @Subscribe
    public void onEvent(CommentEvent event){
        CommentMO comment = event.comment;
        FeedInfoViewModel viewModel = event.viewModel;
        boolean owner = false;
        if (viewModel != null && viewModel.feedInfo != null) {
            owner = viewModel.feedInfo.owner;
        }
        // Branch order matters. Comment-list feeds open the comment page and full feeds open the
        // full view with the dialog flag. A comment by the current user offers copy or delete. The
        // feed owner gets reply or delete, and anyone else replies directly.
        if(viewModel != null && viewModel.feedInfo != null && viewModel.feedInfo.isCommentListFeed()){
            RouteNavigator.openFeedComments(getActivity(), viewModel.feedInfo.feedId);
        } else if(viewModel != null && viewModel.feedInfo != null && viewModel.feedInfo.isFullFeedType()){
            viewModel.feedInfo.isShowCommentDialog = true;
            toFullFeedAct(viewModel);
        }else if((AndroidApp.getUserInfo()._id + "").equals( comment.fromUser.uid)){
            String[] items = getResources().getStringArray(R.array.feed_comment_action);
            new MaterialDialog.Builder(mActivity)
                    .items(items)
                    .itemsCallback((dialog, itemView, which, text) -> {
                        // The indexes follow the item order of the feed_comment_action array
                        // resource.
                        switch (which) {
                            case 0: // Copy content
                                ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboardManager.setPrimaryClip(ClipData.newPlainText("comment", event.comment.content));
                                ToastUtils.showDedupedResId(getActivity(), R.string.copy_content_success);
                                break;
                            case 1: // Delete
                                MaterialDialog.Builder builder = DialogHelper.createOkCancelDialog(getActivity());
                                builder.title("确认");
                                builder.content("确定要删除评论吗?");
                                builder.onPositive((dialogInterface, action) ->
                                        onDeleteComment(viewModel, comment));
                                builder.show();
                                break;
                        }

                    })
                    .show();
        } else if (owner){
            String[] items = getResources().getStringArray(R.array.feed_comment_owner_action);
            new MaterialDialog.Builder(mActivity)
                    .items(items)
                    .itemsCallback((dialog, itemView, which, text) -> {
                        // The indexes follow the item order of the feed_comment_owner_action array
                        // resource.
                        switch (which) {
                            case 0: // Reply
                                onCommentFeed(viewModel, comment);
                                break;
                            case 1: // Delete
                                MaterialDialog.Builder builder = DialogHelper.createOkCancelDialog(getActivity());
                                builder.title("确认");
                                builder.content("确定要删除评论吗?");
                                builder.onPositive((dialogInterface, action) ->
                                        onDeleteComment(viewModel, comment));
                                builder.show();
                                break;
                        }

                    })
                    .show();
        } else {
            onCommentFeed(viewModel, comment);
        }
    }
    @Subscribe(sticky = true)
    public void onEvent(RefreshFeedEvent event) {
        if (!event.refresh) {
            return;
        }
        // Type 0 reloads everything, 1000 only notifies the adapter, and 1002 updates one feed in
        // place. Any other type is ignored.
        switch(event.refreshType) {
            case 0:
                // 重新加载
                reLoadData();
                break;
            case 1000:
                onNotifyFeedChanged();
                break;
            case 1002:
                // 更新单条动态
                if (TextUtils.isEmpty(event.feedId)){
                    return;
                }
                // Only on-screen rows are searched, so a feed that is scrolled off screen keeps
                // its old praise and comment data.
                int start = mLayoutManager.findFirstVisibleItemPosition();
                int end = mLayoutManager.findLastVisibleItemPosition();
                if (start < 0 || end < 0){
                    return;
                }
                for (int i = start; i <= end; i++){
                    BaseViewModel item = mAdapter.getItem(i);
                    if (item instanceof FeedInfoViewModel) {
                        FeedInfoViewModel model = (FeedInfoViewModel) item;
                        if (TextUtils.equals(event.feedId, model.feedInfo.feedId)) {
                            if (event.notifyActionModel != null && event.notifyActionModel.feedInfo != null) {
                                // Fields are copied only when the event carries data. An empty
                                // list or null praised flag never clears what the row already
                                // shows.
                                if (event.notifyActionModel.feedInfo.praiseList != null && event.notifyActionModel.feedInfo.praiseList.size() > 0){
                                    model.feedInfo.praiseList = event.notifyActionModel.feedInfo.praiseList;
                                }
                                if (event.notifyActionModel.feedInfo.commentList != null && event.notifyActionModel.feedInfo.commentList.size() > 0){
                                    model.feedInfo.commentList = event.notifyActionModel.feedInfo.commentList;
                                }
                                if (event.notifyActionModel.feedInfo.praised != null){
                                    model.feedInfo.praised = event.notifyActionModel.feedInfo.praised;
                                }
                                onNotifyFeedData(model);
                            }
                            // Feed ids are matched once; the first visible match ends the search.
                            break;
                        }
                    }
                }
                break;
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(UserEvent event) {
        if (!TextUtils.isEmpty(event.uid)){
            // An organization page opens only for DOOLUU announcers with a non-empty dooluuId.
            // Every other case falls back to the person page for the uid.
            if (event.announcer == MaltClientEnum.DOOLUU_PERSONAL.code){
                //用户
                RouteNavigator.openDooluuPerson(getActivity(), "", event.uid, StatisticsSourceEnum.FEED.code);
            } else if (event.announcer == MaltClientEnum.DOOLUU.code && !TextUtils.isEmpty(event.dooluuId)){
                //组织
                RouteNavigator.openOrganization( getActivity(), event.dooluuId, StatisticsSourceEnum.FEED.code);
            } else {
                //用户
                RouteNavigator.openDooluuPerson(getActivity(), "", event.uid, StatisticsSourceEnum.FEED.code);
            }
        }
    }

    /**
     * 评论动态
     *
     */
    private void onCommentFeed(FeedInfoViewModel model, CommentMO comment, String content) {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", model.feedInfo.feedId);
        params.put("content", content);
        // mIsReply is reset for each request and handed to onUpdateComment when the response
        // arrives.
        mIsReply = false;
        // toUserId is sent only when the replied-to comment has a non-empty author uid.
        // toCommentId is sent whenever a comment is given, even if its value is null.
        if (comment != null && comment.fromUser != null && !TextUtils.isEmpty(comment.fromUser.uid)){
            params.put("toUserId", comment.fromUser.uid);
            mIsReply = true;
        }
        if (comment != null){
            params.put("toCommentId", comment.toCommentId);
        }
        // The owner of an organization feed comments as that organization.
        if (model.feedInfo != null && model.feedInfo.owner && model.feedInfo.isOrganizationFeed() && model.feedInfo.dooluu != null){
            params.put("fromOrgId", model.feedInfo.dooluu.getOrgId());
        }
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).publishComment(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.<CommonResult<CommentId>>applySchedulers())
                .subscribeWith(new ResponseCallback<CommonResult<CommentId>>() {
                    @Override
                    public void onSuccess(CommonResult<CommentId> commonResult) {
                        disLoading();
                        onUpdateComment(commonResult, model, comment, content, mIsReply);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        disLoading();
                        ToastUtils.showDeduped(getActivity(), "评论失败，请重试~");
                    }
                }));
    }
    /**
     * On success, the new comment is built locally and appended, so the row updates without
     * reloading the feed. The id comes from the server response.
     */
    private void onUpdateComment(CommonResult<CommentId> commonResult, FeedInfoViewModel model, CommentMO mo, String content, boolean isReply){
        if (commonResult != null && commonResult.isSuccessCode()) {
            if (model.isPunchType() && model.feedInfo.topic != null){
                String punchId = model.feedInfo.topic.punchId;
            }
            if (model.feedInfo.commentList == null){
                model.feedInfo.commentList = new ArrayList<>();
            }
            CommentMO commentMO = new CommentMO();
            commentMO.isJustComment = true;
            commentMO.id = commonResult.model.commentId;
            commentMO.content = content;
            // The relation name is left blank when the feed hides relation names.
            String relativeTips = model.feedInfo.hidesRelationName() ? "" : commonResult.model.relationName;
            String orgId = "";
            if (model.feedInfo != null && model.feedInfo.owner && model.feedInfo.isOrganizationFeed() && model.feedInfo.dooluu != null){
                orgId = model.feedInfo.dooluu.getOrgId() + "";
            }
            if (!TextUtils.isEmpty(orgId)){
                commentMO.fromOrgId = orgId;
                if (model.feedInfo.isOrganizationFeed() && model.feedInfo.dooluu != null) {
                    commentMO.fromOrgUser = new PersonMO(model.feedInfo.dooluu.getOrgId() + "", model.feedInfo.dooluu.getOrgName(), model.feedInfo.dooluu.getOrgAvatar(), "");
                }
            }
            commentMO.fromUser = new PersonMO(AndroidApp.getUserInfo().getUserId(), AndroidApp.getUserInfo().nickname, AndroidApp.getUserInfo().avatar, relativeTips);
            // Replies keep both the person and the organization that wrote the original comment.
            if (mo != null){
                commentMO.toUser = mo.fromUser;
                commentMO.toOrgUser = mo.fromOrgUser;
            }
            if (model.feedInfo != null && model.feedInfo.owner && model.feedInfo.isOrganizationFeed() && model.feedInfo.dooluu != null){
                commentMO.fromOrgUser = new PersonMO(model.feedInfo.dooluu.getOrgId() + "", model.feedInfo.dooluu.getOrgName(), model.feedInfo.dooluu.getOrgAvatar(), "");
           }
            model.feedInfo.commentList.add(commentMO);
            onNotifyFeedData(model);
            mBottomDialog.dismiss();
        } else {
            // The server's message is shown when present. Otherwise a default failure text is
            // used.
            String msgInfo=null;
            if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                msgInfo = commonResult.msgInfo;
            }

            if (msgInfo == null) {
                msgInfo = "评论失败，请重试~";
            }

            ToastUtils.showDeduped(getActivity(), msgInfo);
            mRefreshLayout.finishRefresh(false);
        }
    }
    /**
     * Deleting removes the comment from the local list and redraws the row. Nothing happens when
     * the feed has no comment list.
     */
    private void onUpdateComment(FeedInfoViewModel model, CommentMO mo){
        if (model.feedInfo.commentList != null){
            model.feedInfo.commentList.remove(mo);
            onNotifyFeedData(model);
        }
    }

    /**
     * 删除评论
     */
    private void onDeleteComment(FeedInfoViewModel model, CommentMO mo) {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", model.feedInfo.feedId);
        params.put("id", mo.id);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).deleteFeedComment(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {

                    @Override
                    public void onSuccess(CommonResponse commonResponse) {
                        // Only the 00000000 code counts as success. Any other response leaves the
                        // comment in place and shows the server error.
                        if (commonResponse != null && commonResponse.isCode00000000()) {
                            onUpdateComment(model, mo);
                        } else {
                            showErrorMessage(commonResponse);
                        }
                        // The loading indicator is dismissed on every path, including failure.
                        disLoading();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(getActivity(), t.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }


}
