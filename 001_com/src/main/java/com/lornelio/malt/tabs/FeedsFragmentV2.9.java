package com.lornelio.malt.tabs;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.model.BoxOrganizationMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.model.InteractionStatisticsMo;
import com.lornelio.malt.api.model.InteractionStatisticsResp;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.api.model.statistics.FeedScrollInfo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.events.BackFrontEvent;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.events.FeedDeleteEvent;
import com.lornelio.malt.events.PublishGrowAlbumEvent;
import com.lornelio.malt.events.SwitchAppTabEvent;
import com.lornelio.malt.feeds.vh.BaseImageViewHolder;
import com.lornelio.malt.medias.FeedController;
import com.lornelio.malt.medias.FeedVideoControllerView;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.FeedsAdapter;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.utils.RedDotManager;
import com.lornelio.malt.widgets.FeedGiftGuideView;
import com.lornelio.malt.widgets.FeedSmallVoiceControllerView;
import com.lornelio.malt.widgets.FeedVoiceControllerView;
import com.solnorio.android.bottomdialog.BottomDialog2;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ScrollTopImageHelper;
import com.solnorio.android.views.LoadingButton;
import com.solnorio.android.vm.BaseViewModel;
import com.netease.nim.uikit.common.badger.Badger;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.ms.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedsFragmentV2 extends BaseEnjoyListFragment<BaseViewModel> implements View.OnClickListener, OnClickPresenter<BaseViewModel>, FeedsAdapter.OperateCallback, SpmProvider {

    /**
     * -1 means no list position is selected.
     */
    protected int mCurPosition  = -1;
    protected FeedInfoViewModel mCurrentOperateModel;          //当前操作的Model
    protected LinearLayoutManager mLayoutManager;
    protected View mPublishSubstituteView;
    protected BottomDialog2 dialogBottomUtil;
    /**
     * Weak references let recycled or destroyed views be collected. get() may return null at any
     * time, so each use is guarded.
     */
    WeakReference<FeedVideoControllerView> mVideoView       = new WeakReference<>(null);
    WeakReference<Banner>                  mImageListView   = new WeakReference<>(null);
    protected LoadDataCompleteCallback        mLoadDataCompleteCallBack;
    private FeedInfoViewModel mCurrentAttentionVm; //当前关注的Model
    private int               mCurrentAttentionPosition;
    private InteractionStatisticsResp mInteractionStatisticsResp;
    private ScrollTopImageHelper mTopImageUtils;

    WeakReference<FeedVoiceControllerView>       mFeedVoiceControllerView = new WeakReference<>(null); //含背景的大语音组件方式
    WeakReference<FeedSmallVoiceControllerView> mFeedSmallVoiceControllerView = new WeakReference<>(null); //面包词语音组件

    /**
     * 暂停语音组件播放
     */
    private void onPauseVoiceView() {
        if (mFeedVoiceControllerView.get() != null && mFeedVoiceControllerView.get().isCurrentMediaPlaying()) {
            mFeedVoiceControllerView.get().stopPlayback();
            // isStarted=true marks this player as paused by the fragment, so the BackFrontEvent
            // handler restarts it on return to the foreground.
            mFeedVoiceControllerView.get().isStarted = true;
        }

        if (mFeedSmallVoiceControllerView.get() != null && mFeedSmallVoiceControllerView.get().isCurrentMediaPlaying()) {
            mFeedSmallVoiceControllerView.get().stopPlayback();
            mFeedSmallVoiceControllerView.get().isStarted = true;
        }

        if (mLayoutManager == null || mAdapter == null) {
            return;
        }

        //遍历所有播放语音的播放器，暂停播放，并把状态置为true，当返回界面的时候，界面中有语音播放器继续播放
        int firstVisible = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisible = mLayoutManager.findLastVisibleItemPosition();
        // Child i is taken to be adapter position firstVisible + i. When there are no items, both
        // positions are -1, the loop runs once, and getChildAt(0) returning null skips it.
        int total = lastVisible - firstVisible;
        for(int i=0; i<=total; i++) {
            View view = mRecyclerView != null ? mRecyclerView.getChildAt(i) : null;
            if (view == null) {
                continue;
            }

            int index = firstVisible + i;
            RecyclerView.ViewHolder viewHolder =mRecyclerView.findViewHolderForAdapterPosition(index);
            BaseViewModel baseViewModel = mAdapter.getItem(index);

            if (baseViewModel instanceof FeedInfoViewModel) {
                // 正在播放的语音
                if (viewHolder instanceof BaseImageViewHolder) {
                    BaseImageViewHolder itemViewHolder = (BaseImageViewHolder) viewHolder;
                    if (itemViewHolder.voiceView != null &&
                            itemViewHolder.voiceView.isCurrentMediaPlaying()) {
                        // The paused player is remembered weakly, so a later foreground event can
                        // restart it without keeping a recycled view alive.
                        mFeedSmallVoiceControllerView =
                                new WeakReference<>(itemViewHolder.voiceView);
                        mFeedSmallVoiceControllerView.get().stopPlayback();
                        mFeedSmallVoiceControllerView.get().isStarted = true;
                    }
                } else if (viewHolder instanceof FeedsAdapter.FeedVoiceViewHolder) {
                    FeedsAdapter.FeedVoiceViewHolder itemViewHolder =
                            (FeedsAdapter.FeedVoiceViewHolder) viewHolder;
                    if (itemViewHolder.controllerView != null &&
                            itemViewHolder.controllerView.isCurrentMediaPlaying()) {
                        mFeedVoiceControllerView =
                                new WeakReference<>(itemViewHolder.controllerView);
                        mFeedVoiceControllerView.get().stopPlayback();
                        mFeedVoiceControllerView.get().isStarted = true;
                    }
                }
            }
        }
    }

    protected void onResumeVideo() {
        boolean resumeOK = false;
        if (this.mVideoView.get() != null) {
            Rect visibleRect = new Rect();
            FeedVideoControllerView videoView = this.mVideoView.get();

            videoView.getLocalVisibleRect(visibleRect);
            int minVisibleHeight = videoView.getMinVisibleHeight();
            // The video resumes only if part of it is on screen and at least getMinVisibleHeight()
            // of its height is visible.
            if ((visibleRect.top >= 0 || visibleRect.bottom > 0) && (
                    (visibleRect.bottom - visibleRect.top) >= minVisibleHeight)) {
                resumeOK = true;
                // 停止图片和大图播放
                FeedController.getInstance().pauseImageBanner();
                FeedController.attachVideoController(videoView)
                        .playFeedDelayed(videoView.getFeedInfo().feedInfo);
            }
        }

        // The video takes precedence. The image banner is only started when no video was resumed.
        if (resumeOK == true) {
            return;
        }

        if (this.mImageListView.get() != null) {
            Rect visibleRect = new Rect();

            Banner bannerView = this.mImageListView.get();
            bannerView.getLocalVisibleRect(visibleRect);
            if (visibleRect.top >= 0 || visibleRect.bottom > 0) {
                // The banner restarts only when at least 350 pixels of its height are visible.
                if ((visibleRect.bottom - visibleRect.top) >= 350) {
                    FeedController.getInstance().suspendVideo();
                    FeedController.attachBanner(bannerView).startImageBanner(false);
                }
            }
        }
    }

    private void onFeedScrollExposure(int start, int end, boolean downScroll){
        try {
            List<String> exposureFeedIds = new ArrayList<>();
            // Only items strictly between the two bounds are reported. For example, start=3 and
            // end=8 reports positions 4 to 7. If the bounds are adjacent, such as 3 and 4, count
            // becomes -1 and nothing is sent.
            start += 1;
            end -= 1;
            int count = end - start;
            if (start >= 0 && end >= 0 && count >= 0) {
                for (int i = start; i <= end; i ++) {
                    BaseViewModel baseViewModel = mAdapter.getItem(i);
                    FeedInfo info = null;
                    if (baseViewModel != null && baseViewModel instanceof FeedInfoViewModel) {
                        info = ((FeedInfoViewModel) baseViewModel).feedInfo;
                    }

                    // Only feeds with a positive display height count as exposed. Headers and
                    // other row types are never reported.
                    if (info != null && info.getDisplayHeight() > 0) {
                        exposureFeedIds.add(info.feedId);
                    }
                }
            }
            if (exposureFeedIds.size() > 0) {
                if (downScroll) {
                    // Reported positions exclude header rows. With 1 header, adapter positions 4
                    // to 7 are sent as 3 to 6.
                    AppSdk.reportFeedScroll(new FeedScrollInfo(start - mAdapter.getHeaderSize(), end - mAdapter.getHeaderSize(), exposureFeedIds));
                } else {
                    // When scrolling up, the ids are reversed and the bounds are swapped, so both
                    // follow the direction of travel.
                    Collections.reverse(exposureFeedIds);
                    AppSdk.reportFeedScroll(new FeedScrollInfo(end - mAdapter.getHeaderSize(), start - mAdapter.getHeaderSize(), exposureFeedIds));
                }
            }
        } catch (Exception e) {
        }
    }

    protected void onFeedExposure2() {
        try {
            boolean isNeedDelay = false;
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            // If only position 0 is visible and it is not a feed, measuring exposure is retried
            // after 300 ms instead of being done immediately.
            if (firstVisibleItem == 0 && lastVisibleItem == 0) {
                BaseViewModel baseViewModel = mAdapter.getItem(0);
                if (baseViewModel != null && baseViewModel instanceof FeedInfoViewModel) {
                    isNeedDelay = false;
                } else {
                    isNeedDelay = true;
                }
            }

            if (isNeedDelay) {
                mRecyclerView.postDelayed(() -> onFeedExposure(), 300l);
            } else {
                onFeedExposure();
            }
        } catch (Exception e) {
        }
    }

    public void onCreatePunch() {
    }

    public Window getCurActWindow() {
        Activity act = getActivity();
        // When hosted inside MainTabAct, the parent activity's window is used instead of this
        // activity's.
        if (act != null && (act.getParent() instanceof MainTabAct)) {
            act = act.getParent();
        }

        return act != null ? act.getWindow() : null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FeedBarEvent event) {

        // The red dot is only refreshed once interaction statistics are loaded. updateRedDot reads
        // them without a null check.
        if (event.eventType == 2
                && mInteractionStatisticsResp != null) {
            updateRedDot();
        }

        if (getActivity() instanceof FeedTabAct || getActivity() instanceof FeedTabAct2) {
            // Type 1 is publish progress: the placeholder shows below 100 and hides at 100 or
            // more. Type 2 follows FeedBarData.showBar, where 1 means shown.
            if (event.eventType == 1) {
                if (event.progress < 100) {
                    // The visibility checks make changePublishSubstituteView run only on an actual
                    // show or hide transition.
                    if (mPublishSubstituteView != null && mPublishSubstituteView.getVisibility() == View.GONE) {
                        mPublishSubstituteView.setVisibility(View.VISIBLE);
                        changePublishSubstituteView();
                    }
                } else {
                    if (mPublishSubstituteView != null && mPublishSubstituteView.getVisibility() == View.VISIBLE) {
                        mPublishSubstituteView.setVisibility(View.GONE);
                        changePublishSubstituteView();
                    }
                }
            } else if (event.eventType == 2) {
                if (mPublishSubstituteView != null) {
                    if (FeedBarData.INSTANCE.showBar.get() == 1 && mPublishSubstituteView.getVisibility() == View.GONE) {
                        mPublishSubstituteView.setVisibility(View.VISIBLE);
                        changePublishSubstituteView();
                    } else if (FeedBarData.INSTANCE.showBar.get() != 1 && mPublishSubstituteView.getVisibility() == View.VISIBLE) {
                        mPublishSubstituteView.setVisibility(View.GONE);
                        changePublishSubstituteView();
                    }
                }
            }
        }
    }

    /**
     * 改变了界面的显示和隐藏，子界面对应一些布局的显示和隐藏
     */
    protected void changePublishSubstituteView() {
        View llPlaceholders = null;
        if (getActivity() instanceof FeedTabAct) {
            llPlaceholders = ((FeedTabAct) getActivity()).mLlPlaceholders;
        } else if (getActivity() instanceof FeedTabAct2) {
            llPlaceholders = ((FeedTabAct2) getActivity()).mLlPlaceholders;
        }

        if (llPlaceholders != null) {
            // Posted so the height is read after the visibility change has been laid out.
            llPlaceholders.post(new Runnable() {
                @Override
                public void run() {
                    // The activity is looked up again because the fragment may be detached by the
                    // time this runs. A null activity matches neither type and nothing happens.
                    View llPlaceholders = null;
                    if (getActivity() instanceof FeedTabAct) {
                        llPlaceholders = ((FeedTabAct) getActivity()).mLlPlaceholders;
                    } else if (getActivity() instanceof FeedTabAct2) {
                        llPlaceholders = ((FeedTabAct2) getActivity()).mLlPlaceholders;
                    }

                    if (llPlaceholders != null) {
                        changeChildPlaceholdersView(llPlaceholders.getHeight());
                    }
                }
            });

        }
    }

    public void refreshLiveSubstituteView(int height) {
    }

    /**
     * 改变了界面的显示和隐藏，子界面对应一些布局重新改变
     */
    protected void changeChildPlaceholdersView(int height) {
        if (mTopImageUtils != null) {
            mTopImageUtils.updateHeight(getContext(), height);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FeedDeleteEvent event) {
        // Sticky delivery means a deletion posted before this fragment registered is still
        // applied.
        onNotifyRemove(event.feedId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BackFrontEvent event) {
        // Only players that onPauseVoiceView marked as started are resumed, and only on return to
        // the foreground.
        if (!event.isBack) {
            if (mFeedVoiceControllerView.get() != null && mFeedVoiceControllerView.get().isStarted) {
                mFeedVoiceControllerView.get().startPlayback();
            }
            if(mFeedSmallVoiceControllerView.get() != null && mFeedSmallVoiceControllerView.get().isStarted){
                mFeedSmallVoiceControllerView.get().startPlayback();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PublishGrowAlbumEvent event) {
        int position = -1;
        for (int i = 0; i < mAdapter.getList().size(); i++) {
            BaseViewModel baseViewModel = mAdapter.getList().get(i);
            if (baseViewModel instanceof FeedInfoViewModel) {
                FeedInfoViewModel mo = (FeedInfoViewModel) baseViewModel;
                if (mo.feedInfo != null && TextUtils.equals(event.feedId, mo.feedInfo.feedId)) {
                    position = i;
                    break;
                }
            }
        }
        if (position != -1) {
            BaseViewModel baseViewModel = mAdapter.getList().get(position);
            if (baseViewModel instanceof FeedInfoViewModel) {
                if (event.type == 1) {
                    ((FeedInfoViewModel) baseViewModel).feedInfo.growthAlbumStatus = 1;
                    // List indices exclude header rows, so the header count is added to get the
                    // adapter position. Event types other than 1 and 2 are ignored.
                    mAdapter.notifyItemChanged(mAdapter.getList().indexOf(baseViewModel) + mAdapter.getHeaderSize());
                } else if (event.type == 2) {
                    ((FeedInfoViewModel) baseViewModel).feedInfo.growthAlbumStatus = 2;
                    mAdapter.notifyItemChanged(mAdapter.getList().indexOf(baseViewModel) + mAdapter.getHeaderSize());
                }
            }
        }
    }

    private void updateRedDot() {
        int total = 0;
        for (InteractionStatisticsMo item : mInteractionStatisticsResp.item) {
            if (item.typeResp.interactionType.equals("MESSAGE")) {
                total += item.count;
            }
        }
        // A zero total neither posts nor clears the badge.
        if (total > 0) {
            Badger.updateBadgerCount(total);
            RedDotManager.postRedDotEvent("MESSAGE", true, total);
        }
    }

    protected void onUpdateHeader(FeedListInfo model) {
    }

    public void updateSelection(int position, long scrollY){
    }

    @Override
    public void onClick(View view) {
    }

    protected void showOperateMoreDialog(FeedInfoViewModel baseViewModel) {
        if (baseViewModel == null || baseViewModel.feedInfo == null) {
            return;
        }

        mCurrentOperateModel = baseViewModel;
        FeedInfo feedInfo = baseViewModel.feedInfo;
        // Items appear in the order they are added. The numeric ids tell the dialog which action
        // was chosen, and every delete path uses 15.
        dialogBottomUtil.clearItems();
        if (feedInfo.isLiveEnded()) {
            dialogBottomUtil.addItem("分享", 10);
        }
        if (feedInfo.isCommentEnabled()) {
            dialogBottomUtil.addItem("下载", 11);
        }
        if (feedInfo.isOwnerDeletable() || feedInfo.isOwnerPunchFeed()
                || feedInfo.isOwnerContentFeed()
                || (!AppSdk.isMalt4C() && feedInfo.isOwnerRecipes())
                || feedInfo.isOwnerLink()) {

            // In these cases only deletion is offered. Editing is reserved for the final branch
            // and is left out for live feeds.
            if (!AppSdk.isMalt4C() && feedInfo.isBabyWithGrade()) {
                dialogBottomUtil.addItem("删除", 15);
            } else if ((feedInfo.isOwnerPunchFeed()) && !AppSdk.isMalt4C() && feedInfo.isBabyAnnouncer()) {
                // 当前宝贝创作人打卡Feed，只能删除
                dialogBottomUtil.addItem("删除", 15);
            } else if (feedInfo.isOrgAnnouncer()) {
                // 机构创作人只能删除
                dialogBottomUtil.addItem("删除", 15);
            } else {
                if (!feedInfo.isLiveType()) {
                    dialogBottomUtil.addItem("编辑", 12);
                }
                dialogBottomUtil.addItem("删除", 15);
            }
        }

        if (feedInfo.canEditDooluu(AndroidApp.getUserInfo().getUserId())) {
            dialogBottomUtil.addItem("信息", 13);
        }
        // Report is always offered, as the last item.
        dialogBottomUtil.addItem("举报", 14);

        dialogBottomUtil.show();
    }

    public void onLoadLocal() {
    }

    public void onNotifyFeedChanged() {

    }

    @Override
    public void onAttention(LoadingButton btnFollowFeed, FeedInfoViewModel model, BoxOrganizationMO mo) {
        if (model.feedBox == null || model.feedBox.organizationList == null || mo == null) {
            return;
        }
        // If the organization is not found in the box, position stays 0.
        int position = 0;
        for (int index = 0; index < model.feedBox.organizationList.size(); index++) {
            if (mo.organizationId == model.feedBox.organizationList.get(index).organizationId) {
                position = index;
                break;
            }
        }

        // The chosen model and index are kept for the follow callbacks.
        mCurrentAttentionVm = model;
        mCurrentAttentionPosition = position;

        if (mo.isBabyOrganization()) {
            babyFollow(model, position);
        } else if (mo.isDooluuOrganization()) {
            duoluuFollow(btnFollowFeed, model, position);
        }

    }

    @Override
    public void onBoxClose(FeedInfoViewModel model, BoxOrganizationMO organizationMO) {
        // This is the adapter position including headers. It is computed before the null checks
        // and used both for the report and for the adapter call.
        int curVMPosition = mAdapter.getList().indexOf(model) + mAdapter.getHeaderSize();
        if (model.feedBox == null || model.feedBox.organizationList == null || organizationMO == null) {
            return;
        }

        int position = 0;
        for (int i = 0; i < model.feedBox.organizationList.size(); i++) {
            if (organizationMO.organizationId == model.feedBox.organizationList.get(i).organizationId) {
                position = i;
                break;
            }
        }
        AppSdk.reportOrganizationNotLike(organizationMO.organizationId+"", organizationMO.organizationType, StatisticsSourceEnum.RECOMMEND_BOX.code, curVMPosition, position);

        // Closing the last organization removes the whole box row through onNotifyRemove. That
        // uses mCurPosition, a list index without headers.
        if (model.feedBox.organizationList.size() == 1) {
            mCurPosition = mAdapter.getList().indexOf(model);
            onNotifyRemove();
        } else {
            ((FeedsAdapter) mAdapter).onCloseBoxAttention(mRecyclerView, curVMPosition, position);
        }

        // The organization is removed from the data only after the adapter has been told the index
        // it had.
        model.feedBox.organizationList.remove(organizationMO);
    }

    @Override
    public void onBoxFeedClick(FeedInfoViewModel model, int index) {
        if (model.feedBox == null || model.feedBox.feedList == null || index >= model.feedBox.feedList.size()) {
            return;
        }
        FeedInfo feedInfo = model.feedBox.feedList.get(index);

        // The last entry in the box acts as a "more" link. It switches to tab "2" for a followed
        // personal announcer, otherwise opens the box schema, and otherwise opens the nearby page.
        if (index == model.feedBox.feedList.size() - 1) {
            if(feedInfo.isDooluuPersonalAnnouncer() && feedInfo.dooluu != null && feedInfo.dooluu.isFollowing()){
                EventBus.getDefault().post(new SwitchAppTabEvent("2", ""));
            }else if (!TextUtils.isEmpty(model.feedBox.boxActionSchema)) {
                RouteUtils.openUrl(getActivity(), model.feedBox.boxActionSchema);
            } else {
                YANearActivity.startNearActivity(getActivity(), "");
            }
        } else {
            int curPosition = mAdapter.getList().indexOf(model) - mAdapter.getHeaderSize();
            AppSdk.reportNewFeedClick(feedInfo.feedId, feedInfo.getBizTypeOrDefault(), AppSdk.buildFeedExtWithIndex(curPosition, model, getFeedOwnerId() + "", index, model.feedBox.boxType));

            // The box's feed list is cached under "feed_home_box", so the full-screen feed page
            // opened below can page through the same feeds, starting at mTargetFeedId.
            FeedInfoCache.replaceFeeds("feed_home_box", model.feedBox.feedList);
            FeedQueryInfo queryInfo = new FeedQueryInfo();
            queryInfo.mOpenFeedFrom = "open_feed_from_home_box";
            queryInfo.mTargetFeedId = feedInfo.feedId;
            queryInfo.mFeedTab = "feed_home_box";
            queryInfo.mFeedOwnerId = getFeedOwnerId() + "";
            queryInfo.mFeedOwnerType = 200;
            ARouter.getInstance().build("/lib/feed/full/index").withSerializable("feed_query_info", queryInfo).navigation();
        }
    }

    @Override
    public void onBoxProductClick(FeedInfoViewModel infoViewModel, int position) {
        if (infoViewModel.feedBox == null || infoViewModel.feedBox.productList == null || position >= infoViewModel.feedBox.productList.size()) {
            return;
        }
        ProductMO productMO = infoViewModel.feedBox.productList.get(position);
        AppSdk.reportOrganizationClick(productMO.getProductId() + "", "PRODUCT", StatisticsSourceEnum.RECOMMEND_BOX.code);

        // Schemes starting with "http", which includes https, open in the web view route. All
        // others go through RouteUtils.
        if (!TextUtils.isEmpty(productMO.getScheme()) && productMO.getScheme().startsWith("http")) {
            ARouter.getInstance().build("/ixderia/webView/").withSerializable("webUrl", productMO.getScheme()).navigation();
        } else {
            RouteUtils.openUrl(getActivity(), productMO.getScheme());
        }
    }

    /**
     * Defaults for the attention tab. Subclasses can override the owner id, owner type, SPM and
     * tab name.
     */
    public String getFeedOwnerId() {
        return "0";
    }

    protected void showGiftGuidePopup(View btnGiftGift, FeedGiftGuideView giftGuideView) {
        // Nothing is shown when the button is absent or GONE.
        if (btnGiftGift == null || btnGiftGift.getVisibility() == View.GONE) {
            return;
        }
        if (giftGuideView == null) {
            return;
        }

        int[] location = new int[2];
        btnGiftGift.getLocationOnScreen(location);

        int[] popGuideLocation = new int[2];
        giftGuideView.getLocationOnScreen(popGuideLocation);

        // This is the vertical screen distance between the button and the guide view. Math.abs
        // makes the order irrelevant. For example, a button at y=1200 and a guide at y=400 give
        // 800.
        int popupHeight = location[1] - popGuideLocation[1];

        giftGuideView.setVisibility(View.VISIBLE);
        giftGuideView.showNearView(btnGiftGift, Math.abs(popupHeight), false);
    }

    public int getFeedOwnerType() {
        return 200;
    }

    public void setLoadDataCompleteCallBack(LoadDataCompleteCallback callBack) {
        mLoadDataCompleteCallBack = callBack;
    }

    @Override
    public String getSpm() {
        return "b1attention";
    }

    public String getFeedTabStr(){
        return "attention";
    }


    public int getFeedUIType() {
        return 0;
    }

    /**
     * onLoadFinished and onLoadComplete are separate notifications for whoever registers through
     * setLoadDataCompleteCallBack.
     */
    public interface LoadDataCompleteCallback{
        void onLoadFinished();
        void onLoadComplete();
    }

}
