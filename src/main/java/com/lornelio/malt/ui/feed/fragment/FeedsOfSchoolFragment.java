/*
 * Shows one school's feed list under a collapsible header that carries school details, punch-in
 * topics, workbench applications and counts, and lets the user act on the school from that header.
 * onCreateView fixes the paging and owner type and builds the empty-state and ask-to-publish
 * header views. onViewCreated sets up the refresh header and fading top image unless the host
 * intent says the page sits inside the school index. initList wires the RecyclerView, adapter and
 * click listeners. getGradeInfo loads the school detail, replaces the shared mSchool and then
 * loads punch topics, while a separate count request fills praiseCount. Picking a background image
 * returns through onActivityResult, which compresses and uploads it and saves the resulting URL as
 * the school's draft background.
 */
package com.lornelio.malt.ui.feed.fragment;

import com.luck.picture.lib.PictureHelper;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.CommonResultCallback;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.model.FeedRelatedCountMo;
import com.lornelio.malt.api.model.GeneralSwitchMO;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.model.SchoolInfoMo;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.api.model.workbench.WorkbenchMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.service.WorkbenchService;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.dialogs.CommonTipsDialog;
import com.lornelio.malt.dialogs.GeneralSwitchDialog;
import com.lornelio.malt.dialogs.ReplaceBackgroundDialog;
import com.lornelio.malt.medias.FeedController;
import com.lornelio.malt.publish.PublishPunchAct;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.tabs.adapter.FeedsAdapter;
import com.lornelio.malt.tabs.views.AskPublishHeaderView;
import com.lornelio.malt.tabs.views.FeedEmptyItemView;
import com.lornelio.malt.tabs.views.PaddingTopMaterialHeader;
import com.lornelio.malt.tabs.views.PunchHeaderView;
import com.lornelio.malt.tabs.views.SchoolInfoHeaderView;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.teacher.BaseUserFeedFragment;
import com.lornelio.malt.teacher.SchoolIndexNewAct;
import com.lornelio.malt.teacher.SchoolInfoEditAct;
import com.lornelio.malt.ui.albums.FeedAlbumsAct;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.ui.im.ui.ConversationActivity;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RedDotManager;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.widgets.TimeFilterPopupWindow;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.PictureSelector;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.ixderia.module_im.client.model.Conversation;

import top.zibin.luban.Luban;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click presenter for the adapter, header and camera button, and supplies tracking
 * parameters through initStatistics.
 */
public class FeedsOfSchoolFragment extends BaseUserFeedFragment implements AppBarLayout.OnOffsetChangedListener
        , StatisticsInitializer {
    /**
     * Listener supplied from outside through setOffsetChangedListener; onRegister adds it to the
     * app bar and onUnregister removes it, so it must be set before onRegister to take effect.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetChangedListener;

    /**
     * Found inside mSchoolInfoView by initList; getGradeInfo hides it when the school reply marks
     * the user as a viewer who has not joined a grade.
     */
    public PunchHeaderView mPunchHeadInfoView;
    private AppBarLayout mAppBarLayout;
    private ImageView mIvPublishCamera;
    /**
     * Adapter header that onUpdateHeader adds only when the loaded list is non-empty and the list
     * header has its last bit set.
     */
    AskPublishHeaderView mAskPublishHeaderView;
    /**
     * Built in onCreateView but only attached, as an adapter header, by checkIfEmptyView when the
     * list has no feed items.
     */
    FeedEmptyItemView mFeedEmptyItemView;
    private FrameLayout mFlTopImage;
    private ImageView mIvTopImage;
    int mScrollDy = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mAct is assigned only for a BaseEnjoyActivity host; updateOrgBgImage shows its success
        // toast through mAct.
        if (context instanceof BaseEnjoyActivity) {
            mAct = (BaseEnjoyActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Twenty items per page and owner type 2; the same type 2 is used for mFeedOwnerType in
        // initList and for the count request.
        mPageSize = 20;
        mType = 2;
        // False when there is no activity or the extra is absent; this flag picks the detail
        // endpoint, the background dialog host, the refresh header, the top image, the bottom
        // padding and whether onActivityResult does anything.
        isFromSchoolIndexAct = getActivity() != null && getActivity().getIntent().getBooleanExtra("is_from_school_index_act", false);
        // Placeholder built from mOwnerId as it is now; getGradeInfo replaces it with the server
        // reply and keeps only praiseCount from it.
        mSchool = new SchoolInfoMo(mOwnerId);

        mFeedEmptyItemView = new FeedEmptyItemView(getActivity(), null);
        mFeedEmptyItemView.showEmptyState();

        mAskPublishHeaderView = new AskPublishHeaderView(this);
        mAskPublishHeaderView.setTipsText(getString(R.string.empty_tip_for_no_publish_today));
        mAskPublishHeaderView.setTarget(mOwnerId, "1");
        // Removing without notifying and then calling notifyDataSetChanged refreshes the whole
        // list once the header is gone.
        mAskPublishHeaderView.setOnRemoveHeaderListener(() -> {
            mAdapter.removeHeaderView(mAskPublishHeaderView, false);
            mAdapter.notifyDataSetChanged();
        });

        return inflater.inflate(R.layout.frg_feeds_of_school, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIvTopImage = view.findViewById(R.id.iv_top_image);
        mFlTopImage = view.findViewById(R.id.fl_top_image);
        // Outside the school index the refresh spinner is pushed down by 280dp so it shows below
        // the tall header.
        if (mRefreshLayout != null && !isFromSchoolIndexAct) {
            PaddingTopMaterialHeader header = new PaddingTopMaterialHeader(mActivity);
            header.setPaddingTop(ScreenUtils2.dp2px(mActivity, 280));
            header.setColorSchemeResources(R.color.c_malt_brand_link);
            mRefreshLayout.setRefreshHeader(header);
        }

        if (!isFromSchoolIndexAct) {
            // initTopImage reads mAppBarLayout, which initList assigns, so initList has to have
            // run before this point.
            initTopImage(mActivity, mFlTopImage, mRecyclerView);
            if (mSchoolInfoView != null) {
                mSchoolInfoView.setHeaderPadding(DensityUtils.dip2px(mActivity, 116.0F));
            }
        }
        // setPadding takes raw pixels, so the 48 here is 48 pixels, not 48dp; inside the school
        // index no bottom padding is used.
        view.findViewById(R.id.root).setPadding(0, 0, 0, isFromSchoolIndexAct ? 0 : 48);
    }

    public void setOffsetChangedListener(AppBarLayout.OnOffsetChangedListener l) {
        mOffsetChangedListener = l;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

    @Override
    public void setTabName() {
        // Appends the current time in milliseconds, so each call gives a different tab name.
        mTabName = "school" + System.currentTimeMillis();
    }

    @Override
    public String getFeedOwnerId() {
        // mOwnerId is a Long; string concatenation turns a null owner into the text "null".
        return mOwnerId + "";
    }

    @Override
    public void initList(View root) {
        // The loading layout id comes from the R class of another module, com.lornelio.record.
        LinearLayout mLlLoading = root.findViewById(com.lornelio.record.R.id.ll_loading);

        initLoadingView(mLlLoading);

        mIvPublishCamera = root.findViewById(R.id.iv_publish_camera);
        mAppBarLayout = root.findViewById(R.id.app_bar_home);
        mRecyclerView = root.findViewById(com.lornelio.record.R.id.recycler_view);
        mSchoolInfoView = root.findViewById(R.id.head_info_view);
        // The punch view and the publish substitute live inside the school header, so
        // mSchoolInfoView must be looked up first.
        mPunchHeadInfoView = mSchoolInfoView.findViewById(R.id.punch_view_root);
        mPunchHeadInfoView.showEmptyHint = true;
        mPublishSubstituteView = mSchoolInfoView.findViewById(R.id.view_publish_substitute);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mItemDecoration = new DividerItemDecoration2(getActivity(), R.drawable.rv_item_feed_divider
                , true, false);
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Tags every adapter item with where the feed was opened from, the tab, the owner id and
        // owner type 2, for use when an item is opened.
        FeedQueryInfo info = new FeedQueryInfo();
        info.mOpenFeedFrom = "open_feed_from_school_zone";
        info.mFeedTab = getFeedTabStr();
        info.mFeedOwnerId = getFeedOwnerId() + "";
        info.mFeedOwnerType = 2;
        mAdapter = new FeedsAdapter(info, this);
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooter());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);
        mSchoolInfoView.setClickListener(this);
        mPunchHeadInfoView.setOnClickListener(this);
        mIvPublishCamera.setOnClickListener(this);
        // Copies the id of the placeholder school; the header does not get a new id when
        // getGradeInfo later replaces mSchool.
        mSchoolInfoView.schoolId = mSchool.schoolId;

        addRecyclerViewScrollListener();

        //动态相关的计数，如被赞的次数
        queryOrganizationFeedRelatedCount();

    }

    @Override
    public void onVisibleFragment() {
        // Load more is switched back on each time the page becomes visible, then the full reload
        // starts with the loading view showing.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(true);
        }
        showLoading();
        reLoadData();
    }

    @Override
    public void scrollToTop() {
        try {
            mRecyclerView.scrollToPosition(0);
            // Hides the fading top bar at once, because the app bar offset set below does not pass
            // through the offset listener that normally drives it.
            mFlTopImage.setVisibility(View.INVISIBLE);

            // Expands the app bar by setting the behavior offset to 0. The cast throws if the
            // parent is not a CoordinatorLayout, and the catch below swallows that.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                if (topAndBottomOffset != 0) {
                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                }
            }

        } catch (Exception e) {
            //Scrolling to top is best effort, errors are ignored
        }

    }

    @Override
    public void onLoadLocal() {
        // Shows header placeholders before any data arrives and connects the punch and empty views
        // to this class's click handling.
        mSchoolInfoView.showPlaceholders();
        mPunchHeadInfoView.setClickListener(this);
        mFeedEmptyItemView.setClickListener(this);
        // Full-width layout params, so the empty view spans the list once checkIfEmptyView adds it
        // as a header.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        mFeedEmptyItemView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // One handler for clicks from the school header, punch view, empty view and camera button,
        // dispatched by view id.
        switch (v.getId()) {
            case R.id.ll_time_filter:
                showTimePopupWindow(v);
                break;
            case R.id.switch_container://切换
                onSwitchSchool();
                break;
            case R.id.star_container://星星
                // praiseCount comes from queryOrganizationFeedRelatedCount, not from the detail
                // reply. For a school named "A" with 12 praises the text reads "A获得<font
                // color='#ff9600'>12</font>个赞".
                new CommonTipsDialog().show(mActivity, "", String.format("%s获得<font color='#ff9600'>%d</font>个赞"
                        , mSchool.name, mSchool.praiseCount), R.color.color_ff9600);
                break;
            case R.id.iv_background://更换背景
                if (mSchool != null) {
                    String editState = mSchool.getEditState();
                    // The shown URL comes from GlideUtils.selectByStatus given the admin flag, the
                    // published image, the draft image and modifyStatus.
                    String url = GlideUtils.selectByStatus(mSchool.isAdmin(), mSchool.bgImage, mSchool.bgImageDraft, mSchool.modifyStatus);
                    // Kept in a field so setBgImage can dismiss this dialog once an upload
                    // finishes.
                    mDialogReplaceBackgroundUtils = new ReplaceBackgroundDialog();
                    if (isFromSchoolIndexAct) {
                        mDialogReplaceBackgroundUtils.showFromActivity(url, getActivity(), editState, R.drawable.ic_school_index_bg);
                    } else {
                        // Shown from the fragment so the image picker result comes back to this
                        // fragment's onActivityResult.
                        mDialogReplaceBackgroundUtils.showFromFragment(url, this, editState, R.drawable.ic_school_index_bg);
                    }
                }

                break;
            case R.id.grade_container://年级管理
                // ClickThrottle drops rapid repeat taps so the page is not opened twice.
                if (!ClickThrottle.isRapidClick()) {
                    // The route URL carries the school id as a number and the role as text, for
                    // example schoolId=5&schoolRole=ADMIN.
                    RouteUtils.openUrl(mActivity, String.format("maltbabyb://ixderia_b/flutter/gradeManagement?schoolId=%d&schoolRole=%s",
                            mSchool.schoolId, mSchool.role));
                }
                break;
            case R.id.teache_container://教师管理

                ARouter.getInstance().build("/plugin_other_api/teacher_manager")
                        .withString("schoolId", String.valueOf(mSchool.schoolId))
                        .withBoolean("model_bool_key", mSchool.isAdmin())
                        .navigation();
                break;
            case R.id.iv_publish_camera:
                // Publishing is offered only once a school with a positive id is loaded.
                if (mSchool != null && (mSchool.schoolId > 0)) {
                    RouteNavigator.openSchoolPublish(mActivity, String.valueOf(mSchool.schoolId));
                }
                break;
            case R.id.album_container://相册
            {
                SchoolMO schoolMO = new SchoolMO();
                schoolMO.name = mSchool.name;
                // A non-positive id is passed on as an empty string instead of a number.
                schoolMO.schoolId = mSchool.schoolId > 0 ? mSchool.schoolId + "" : "";

                FeedAlbumsAct.openAct(mActivity, null, null, schoolMO, isPublish(), 2,
                        mSchool.schoolId);
            }
            break;
            case R.id.tv_teacher_publish:
                // Resets the empty text without the publish button and reloads the feed.
                updateEmptyText(false);
                queryReloadFeed(false);
                break;
            case R.id.invite_container:
                Bundle halfFrgArgs = new Bundle();
                halfFrgArgs.putLong("schoolId", mSchool.schoolId);
                halfFrgArgs.putInt("inviteType", 4);
                // The half-screen invite page opens for a result with inviteType 4. The red dot
                // for this school is then removed locally and the change is sent in the
                // background.
                RouteUtils.startFragmentActivityForResult(this, YAInvitationTeacherActivity.class, halfFrgArgs, REQUEST_CODE_INVITE_YA);
                RedDotManager.onRedDotRemoved("TEACHER_ATTENTION_SCHOOL", mSchool.schoolId + "");
                RedDotManager.sendRedDotAsync("TEACHER_ATTENTION_SCHOOL", "", "", mSchool.schoolId + "");
                break;
            case R.id.ll_growth_album:
                if (mSchool != null) {
                    RouteNavigator.openGrowthAlbum(mActivity, mSchool.schoolId + "");
                }
                break;
            case R.id.comment_avatar_view:
            case R.id.editor_container://编辑
            case R.id.iv_editor:
            case R.id.tv_name:
                // Only admins can edit; the school is passed as a serialized view object under
                // MODEL_KEY.
                if (mSchool != null && mSchool.isAdmin()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("MODEL_KEY", mSchool.toSchoolVO());
                    RouteUtils.startFragmentActivityForResult(this, SchoolInfoEditAct.class, bundle, REQUEST_CODE_EDIT_OWNRER_INFO);
                }
                break;
            case R.id.grade_group_chat_container:// 年级群聊
                if (mSchool != null) {
                    // An existing chat id opens the conversation; otherwise createGroupChat
                    // creates the chat and opens it when the request succeeds.
                    if (!TextUtils.isEmpty(mSchool.groupChatId)) {
                        gotoGroupChat();
                    } else {
                        createGroupChat();
                    }
                }

                break;
            case R.id.tv_punch_all:
                if (mSchool != null && (mSchool.schoolId > 0)) {
                    // The C and B sides open different punch list routes with the same extras;
                    // schoolAllGrade false matches getPunchThemeList.
                    if (AppSdk.isMalt4C()) {
                        ARouter.getInstance().build("/parent_child_punch_c_api/list")
                                .withString("schoolId", String.valueOf(mSchool.schoolId))
                                .withSerializable("school_key", mSchool)
                                .withBoolean("schoolAllGrade", false)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/parent_child_punch_b_api/list")
                                .withString("schoolId", String.valueOf(mSchool.schoolId))
                                .withSerializable("school_key", mSchool)
                                .withBoolean("schoolAllGrade", false)
                                .navigation();
                    }
                }
                break;
            case R.id.tv_punch_action://新建打卡
                onCreatePunch();
                break;
        }
    }

    private ReplaceBackgroundDialog mDialogReplaceBackgroundUtils;

    public void setBgImage(String bgImage) {
        // Does nothing if the background dialog was never shown.
        if (mDialogReplaceBackgroundUtils != null) {
            mDialogReplaceBackgroundUtils.dismissDialog(bgImage);
        }
    }

    @Override
    public void onCreatePunch() {
        Bundle args = new Bundle();
        // The punch is published for the school currently held in mSchool.
        args.putSerializable("organization_key", new OrganizationDTO(mSchool));
        RouteUtils.startFragmentActivityForResult(this, PublishPunchAct.class, args, REQUEST_CODE_PUBLISH_PUNCH);
    }

    /**
     * 切换学校
     */
    public void onSwitchSchool() {
        // Without a loaded school there is nothing to switch from, so no dialog opens.
        if (mSchool == null) {
            return;
        }
        // The dialog is opened with the current school id so it can tell which school is current.
        new GeneralSwitchDialog((BaseWeActivity) getActivity(), "STATE_SCHOOL", mSchool.schoolId + "",
                new GeneralSwitchDialog.SelectListener() {
                    @Override
                    public void onSelect(GeneralSwitchMO generalSwitchMO) {
                        try {
                            // A non-numeric id throws NumberFormatException and the catch keeps
                            // the old owner. reLoadData still runs in both cases.
                            String newSchoolId = generalSwitchMO.getOrganizationId();
                            mOwnerId = Long.parseLong(newSchoolId);
                            if (mOwnerId != null) {
                                // Only the B side shares the owner id with the main tab screen,
                                // the same way onRegister does.
                                if (!AppSdk.isMalt4C()) {
                                    MainTabAct.schoolOwnerId = mOwnerId.toString();
                                }
                            }
                        } catch (Exception e) {
                            //Invalid organization id, keep the current one
                        }
                        reLoadData();
                    }
                }).show();
    }

    @Override
    public void updateEmptyText(GradeMO gradeMO) {
        if (!isAdded()) {
            return;
        }
        if (gradeMO != null) {
            int feedType;
            // Circle queries use feed type 4 and all others use 1; a null grade leaves the empty
            // view as it is.
            if (mIsCircleQuery) {
                feedType = 4;
            } else {
                feedType = 1;
            }
            mFeedEmptyItemView.showGradeEmptyState(gradeMO, mEmptyTxt, feedType);
        }
    }

    public void updateEmptyText(boolean showTeacherPublishBtn) {
        if (!isAdded()) {
            return;
        }
        SchoolInfoMo schoolInfoMO = mSchool;
    }

    @Override
    public void registerAdapterDataObserver() {
        // The flag makes registration happen once, so the empty check observer is never added
        // twice.
        if (mRegisterCheckEmptyView || mAdapter == null) {
            return;
        }
        mRegisterCheckEmptyView = true;
        mAdapter.registerAdapterDataObserver(mAdapterObserver);
    }

    /**
     * 没有数据时显示空白视图
     */
    @Override
    public void checkIfEmptyView() {
        if (mAdapter != null) {
            // With no feed items the footer is hidden and the empty view is added only when no
            // other header exists. Once items arrive it is removed again.
            if (mAdapter.getBasicItemCount() == 0) {
                mAdapter.hideFooterView();
                if (mAdapter.getHeaderSize() == 0) {
                    mAdapter.addHeaderView(mFeedEmptyItemView);
                }
            } else {
                mAdapter.removeHeaderView(mFeedEmptyItemView);
            }
        }

        // Media playing before the change is paused. The post runs the playback check after the
        // updated list has been laid out.
        FeedController.getInstance().pauseVideo();
        FeedController.getInstance().pauseImageBanner();
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                tryPlayMedia(mRecyclerView, false);
            }
        });
    }

    private void queryOrganizationFeedRelatedCount() {
        // Asks for counts of organization type 2 for the current owner id.
        Map<String, Object> params = new ArrayMap<>();
        params.put("organizationId", mOwnerId);
        params.put("type", 2);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryOrganizationFeedRelatedCount(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedRelatedCountMo>>() {
                    @Override
                    public void onSuccess(CommonResult<FeedRelatedCountMo> result) {
                        // On success the header shows the counts, and praiseCount is stored on
                        // mSchool for the star dialog; getGradeInfo keeps it when it replaces
                        // mSchool.
                        if (result != null && result.isSuccessCode()) {
                            if (mSchoolInfoView != null) {
                                mSchoolInfoView.bindFeedCounts(result.model);
                            }
                            if (result.model != null && mSchool != null) {
                                mSchool.praiseCount = result.model.praiseCount;
                            }
                        } else {
                            showErrorMessage(result);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A transport failure only shows a toast with the error message.
                        ToastUtils.showDeduped(mActivity, e.getLocalizedMessage());
                    }
                }));
    }

    public boolean isPublish() {
        // False before any school is loaded, and also when the school is not a releaser.
        return null != mSchool && mSchool.isReleaser();
    }

    public boolean isAdmin() {
        return null != mSchool && mSchool.isAdmin();
    }

    @Override
    protected void changeChildPlaceholdersView(int offsetView) {
        // Resizes the top image so it covers the status bar and the child placeholder height
        // passed in.
        if (mSchoolInfoView != null) {
            //调整mSchoolInfoView背景的高度
            mSchoolInfoView.adjustBackgroundHeight();

            int statusBarHeightInt = ScreenUtils2.getStatusBarHeight(mActivity);
            int dp5Int = ScreenUtils2.dp2px(mActivity, 5);
            // A positive offset gets 5dp of extra room. At 3x density with a 72px status bar and
            // an offset of 40px: 40 + 15 = 55, so the height is 270 + 72 + 55 = 397px.
            if (offsetView > 0) {
                offsetView = offsetView + dp5Int;
            }
            ViewGroup.LayoutParams layoutParams = mFlTopImage.getLayoutParams();
            layoutParams.height = ScreenUtils2.dp2px(mActivity, 90) + statusBarHeightInt + offsetView;
            mFlTopImage.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onRegister() {
        super.onRegister();
        if (mSchoolInfoView != null) {
            // The header is refreshed each time the page is registered.
            mSchoolInfoView.refresh();
        }

        if (null != mOffsetChangedListener) {
            mAppBarLayout.addOnOffsetChangedListener(mOffsetChangedListener);
        }
        // B side only, and cleared again in onUnregister, so the main tab screen knows which
        // school page is active.
        if (mOwnerId != null) {
            if (!AppSdk.isMalt4C()) {
                MainTabAct.schoolOwnerId = mOwnerId.toString();
            }
        }
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        if (!AppSdk.isMalt4C()) {
            MainTabAct.schoolOwnerId = "";
        }
        if (null != mOffsetChangedListener) {
            mAppBarLayout.removeOnOffsetChangedListener(mOffsetChangedListener);
        }
    }

    // [动态时间筛选]
    private void showTimePopupWindow(View v) {
        // The popup is built once with filter type 1 and reused on later taps; its callback stays
        // bound to this fragment.
        if (null == mPopupWindow) {
            View filterView = LayoutInflater.from(mActivity).inflate(R.layout.layout_baby_feed_filter, null);
            mPopupWindow = new TimeFilterPopupWindow(mActivity, filterView, 1);
            mPopupWindow.setCallback(new TimeFilterPopupWindow.TimeFilterCallback() {
                @Override
                public void onFilterTextChanged(String timeText) {
                    // Shows the chosen time range text in the header.
                    mSchoolInfoView.tvFeedFilter.setText(timeText);
                }

                @Override
                public void onFilterParamsChanged(String createTimeFilter, String recordTimeFilter, String order) {
                    // The filters are stored on the fragment and also on the adapter, then the
                    // feed reloads with them.
                    FeedsOfSchoolFragment.this.createTimeFilter = createTimeFilter;
                    FeedsOfSchoolFragment.this.recordTimeFilter = recordTimeFilter;
                    mOrder = order;

                    if (mAdapter instanceof FeedsAdapter) {
                        ((FeedsAdapter) mAdapter).setCreateTimeFilter(createTimeFilter);
                        ((FeedsAdapter) mAdapter).setRecordTimeFilter(recordTimeFilter);
                        ((FeedsAdapter) mAdapter).setFeedOrder(order);
                    }
                    reloadFeedData();
                }

                @Override
                public void onPopupVisibilityChanged(boolean visible) {

                }
            });
            mPopupWindow.showAsDropDown(v);
        } else {
            mPopupWindow.showAsDropDown(v);
        }
    }

    public SchoolInfoHeaderView mSchoolInfoView;
    SchoolInfoMo mSchool;
    private boolean isFromSchoolIndexAct;

    @Override
    public void getGradeInfo() {
        super.getGradeInfo();

        Map<String, Object> params = new ArrayMap<>();
        params.put("schoolId", mOwnerId);
        MaltApiService2 maltApiService = RetrofitClient.getInstance().create(MaltApiService2.class);
        // 获取学校信息，C端、学校主页和其他入口分别使用不同接口
        onLifecycle((AppSdk.isMalt4C() ? maltApiService.getCSchoolDetail(RequestParams.toRequestBody(params))
                : isFromSchoolIndexAct ? maltApiService.getBSchoolDetail(RequestParams.toRequestBody(params))
                : maltApiService.getIndexSchoolAdminDetail(RequestParams.toRequestBody(params)))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new CommonResultCallback<SchoolInfoMo>() {
                    @Override
                    public void onSuccess(SchoolInfoMo schoolInfoMO) {
                        if (null != schoolInfoMO) {
                            // The camera button shows only for a releaser on the B side inside the
                            // school index.
                            if (schoolInfoMO.isReleaser() && !AppSdk.isMalt4C()
                                    && isFromSchoolIndexAct) {
                                mIvPublishCamera.setVisibility(View.VISIBLE);
                            } else {
                                mIvPublishCamera.setVisibility(View.GONE);
                            }

                            // Punch topics load for anyone who is not a plain viewer, or a viewer
                            // who has joined a grade; otherwise the punch area is hidden.
                            if (!schoolInfoMO.isViewer() || schoolInfoMO.joinedGrade) {
                                getPunchThemeList();
                                if (mPunchHeadInfoView != null) {
                                    mPunchHeadInfoView.setSchoolInfoMO(schoolInfoMO);
                                }
                            } else {
                                mPunchHeadInfoView.setVisibility(View.GONE);
                            }
                            // The detail reply does not carry the count from
                            // queryOrganizationFeedRelatedCount, so the old praiseCount is copied
                            // onto the new object. If the count reply comes later, it writes onto
                            // the new mSchool.
                            int praiseCount = mSchool.praiseCount;
                            mSchool = schoolInfoMO;
                            mSchool.praiseCount = praiseCount;
                            String url = GlideUtils.selectByStatus(mSchool.isAdmin(), mSchool.bgImage,
                                    mSchool.bgImageDraft, mSchool.modifyStatus);
                            GlideUtils.loadHeaderImage(mIvTopImage, url, R.drawable.ic_school_index_bg);

                            Activity act = getActivity();
                            if (act instanceof SchoolIndexNewAct) {
                                ((SchoolIndexNewAct) act).onUpdateGradeInfo(schoolInfoMO);
                            }
                            mSchoolInfoView.bindSchoolInfo(getActivity(), schoolInfoMO, isFromSchoolIndexAct);
                            // The loading view is cleared only for a non-null reply; an error just
                            // shows a toast.
                            disLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showDeduped(mActivity, throwable.getLocalizedMessage());
                    }
                })
        );

        // Sent alongside the detail request, not after it, so the counts refresh on every grade
        // info load.
        queryOrganizationFeedRelatedCount();
    }

    @Override
    protected void onUpdateHeader(FeedListInfo feedListInfo) {
        // The header shows only for a non-empty list whose header has its last bit set. It is
        // removed without notifying before being added, so it never appears twice.
        if (feedListInfo == null || feedListInfo.getHeader() == null || MediaUtils.isListEmpty(feedListInfo.getFeedList())
                || !feedListInfo.getHeader().isLastBitSet()) {
            mAdapter.removeHeaderView(mAskPublishHeaderView);
        } else {
            mAdapter.removeHeaderView(mAskPublishHeaderView, false);
            mAdapter.addHeaderView(mAskPublishHeaderView);
        }
    }

    @Override
    public void getWorkbenchData() {
        Map<String, Object> params = new ArrayMap<>();
        // organizationType is sent only on the B side; both sides send the owner id.
        if (!AppSdk.isMalt4C()) {
            params.put("organizationType", "SCHOOL");
        }
        params.put("organizationId", mOwnerId);
        onLifecycle(RetrofitClient.getInstance().create(WorkbenchService.class)
                .queryNewApplicationList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<WorkbenchMO>>>() {

                    @Override
                    public void onSuccess(CommonResult<List<WorkbenchMO>> result) {
                        if (null != result && result.model != null) {
                            if (result.isSuccessCode()) {
                                // Only the first workbench entry's applications are shown; an
                                // empty list leaves the header as it was.
                                if (mSchoolInfoView != null && result.model.size() > 0) {
                                    mSchoolInfoView.setApplicationData(result.model.get(0).getApplicationList());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    public void getPunchThemeList() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("schoolId", mOwnerId);
        // Asks only for ongoing punch topics of this school, not those across all grades.
        params.put("schoolAllGrade", false);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryUnderWayPunchTopicList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<PunchInfo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<PunchInfo>> result) {
                        // A reply with a failing code leaves the punch view untouched, while a
                        // transport failure updates it with a null list.
                        List<PunchInfo> punchInfoList = null;
                        if (result != null && result.isSuccessCode()) {
                            punchInfoList = result.model;
                            if (mPunchHeadInfoView != null) {
                                mPunchHeadInfoView.updateListWithSchool(mActivity, punchInfoList, mSchool);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (mPunchHeadInfoView != null) {
                            mPunchHeadInfoView.updateListWithSchool(mActivity, null, mSchool);
                        }
                    }
                }));

    }


    public SchoolInfoMo getCurrentSchoolMo() {
        return mSchool;
    }

    public void gotoGroupChat() {
        // Without a chat id nothing opens, so createGroupChat sets the id before calling this
        // method.
        if (!TextUtils.isEmpty(mSchool.groupChatId)) {
            //如果存在群聊
            startActivity(ConversationActivity.buildConversationIntent(mActivity, Conversation.ConversationType.Group, mSchool.groupChatId, 0, 0));
        }
    }

    public void createGroupChat() {
        Map<String, Object> params = new ArrayMap<>();
        // The chat takes the school's name and avatar and is linked to the school by bizType
        // SCHOOL and bizId.
        params.put("name", mSchool.name);
        params.put("chatAvatar", mSchool.avatar);
        params.put("type", "ORGANIZATION");
        params.put("bizType", "SCHOOL");
        params.put("bizId", mSchool.schoolId);

        //创建群聊并返回Chat信息
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).createChat(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<RecentContactListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<RecentContactListMO> result) {
                        // On success the chat is saved to the local IM database and its id is
                        // stored on mSchool. The header is rebound and the conversation opens.
                        // Every path ends by dismissing the loading view.
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null) {
                                //落地数据库
                                ImDbManager.saveChatInfo(MessageConverter.toChatTableInfo(result.model));
                                mSchool.groupChatId = result.model.getChatId();
                                if (null != mSchoolInfoView) {
                                    mSchoolInfoView.bindSchoolInfo(getActivity(), mSchool, isFromSchoolIndexAct);
                                }
                                gotoGroupChat();
                            } else {
                                showErrorMessage(result);
                            }
                        } else {
                            showErrorMessage(result);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(mActivity, throwable.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    @Override
    public void onInitEmptyView(View root) {

    }

    /**
     * The parameters hide the fields of the same names, so the null checks apply to the arguments.
     * Only the listener reads the field mFlTopImage, which holds the same view.
     */
    public void initTopImage(Context context, FrameLayout mFlTopImage, RecyclerView mRecyclerView) {
        if (context == null || mFlTopImage == null || mRecyclerView == null) {
            return;
        }
        int statusBarHeightInt = ScreenUtils2.getStatusBarHeight(context);
        ViewGroup.LayoutParams layoutParams = mFlTopImage.getLayoutParams();
        // The bar height is 96dp plus the status bar, and the bar stays hidden until the app bar
        // moves.
        layoutParams.height = ScreenUtils2.dp2px(context, 96) + statusBarHeightInt;
        mFlTopImage.setLayoutParams(layoutParams);
        final int scrollHeight = ScreenUtils2.dp2px(context, 130);

        mFlTopImage.setVisibility(View.GONE);
        // Fades the bar in as the app bar collapses. At 3x density scrollHeight is 390px: an
        // offset of -78 gives a ratio of 0.2, raised to 0.4; -273 gives 0.7; -390 or further gives
        // full opacity; 0 hides it.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            {
                int newY = -verticalOffset;
                if (newY <= 0) {//未滑动时不显示
                    mFlTopImage.setVisibility(View.INVISIBLE);
                } else {
                    if (newY < scrollHeight) {//滑动过程中按比例渐变，最低0.4
                        float fRatio = newY / (float) scrollHeight;
                        mFlTopImage.setVisibility(View.VISIBLE);
                        mFlTopImage.setAlpha(fRatio < 0.4 ? 0.4f : fRatio);
                    } else {
                        mFlTopImage.setVisibility(View.VISIBLE);
                        mFlTopImage.setAlpha(1.0f);
                    }
                }
            }
        });
    }

    private static final int REQUEST_CODE_INVITE_YA = 600;
    private static final int REQUEST_CODE_EDIT_OWNRER_INFO = 600;
    /**
     * Request codes sent with the result-based page starts above; onActivityResult here only acts
     * on code 188.
     */
    private static final int REQUEST_CODE_PUBLISH_PUNCH = 1007;

    private TimeFilterPopupWindow mPopupWindow;

    /**
     * Saves the uploaded image as the school's background draft. With no loaded school nothing is
     * sent.
     */
    private void updateOrgBgImage(final String imagePath) {
        if (mSchool == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", "SCHOOL");
        params.put("bgImageDraft", imagePath);
        if (mSchool != null) {
            params.put("organizationId", mSchool.schoolId);
        }
        onLifecycle(RetrofitClient.getInstance().create(WorkbenchService.class).updateOrgBgImage(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<CommonResponse>>() {
                    @Override
                    public void onSuccess(CommonResult<CommonResponse> response) {
                        // On success the draft path is stored and the header background is
                        // updated. The feed then reloads and the background dialog is closed with
                        // the selected URL.
                        if (response != null && response.isSuccessCode()) {
                            ToastUtils.showDeduped(mAct, "更换成功~");
                            if (mSchool != null) {
                                mSchool.bgImageDraft = imagePath;
                            }
                            String url = GlideUtils.selectByStatus(mSchool.isAdmin(), mSchool.bgImage,
                                    mSchool.bgImageDraft, mSchool.modifyStatus);
                            if (mSchoolInfoView != null) {
                                mSchoolInfoView.setBaImage(mSchool);
                            }
                            reLoadData();
                            setBgImage(url);
                        } else {
                            // The server message is shown when present; otherwise a generic retry
                            // text.
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(mActivity, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mActivity, "获取失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(mActivity, throwable.getLocalizedMessage());
                    }
                }));

    }

    private String mAvatarUrl;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are ignored inside the school index, where the background dialog is shown from
        // the activity instead.
        if (isFromSchoolIndexAct) {
            return;
        } else {
            // Acts only on code 188 with data and RESULT_OK; the crop path of the first picked
            // item is uploaded.
            if (requestCode == 188 && data != null) {
                if (resultCode == Activity.RESULT_OK) {
                    List<MaltMediaMO> infos = PictureHelper.obtainMultipleResult(data);
                    if (infos != null && infos.size() > 0) {
                        MaltMediaMO info = infos.get(0);
                        String imagePath = info.getCutPath();
                        onUploadImage(imagePath);
                    }
                }
            }
        }
    }

    private void onUploadImage(String imagePath) {
        showLoading();

        // Compression and upload run in the background; onDone and onError then clear the loading
        // view started above.
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                // Luban leaves files under 200 KB uncompressed and writes the result into the
                // app's files directory.
                File file = Luban.with(mActivity).ignoreBy(200).setTargetDir(mActivity.getFilesDir().getAbsolutePath())
                        .load(imagePath)
                        .get(imagePath);

                //将图片上传到OSS
                mAvatarUrl = OssUploader.uploadFile(mActivity, OssUploader.userInfoBucket, file.getAbsolutePath(),
                        OssUploader.generateObjectKey());
            }

            @Override
            public void onDone() {
                disLoading();

                // A returned object key is turned into a full URL with the base URL and then
                // saved. An empty result, or one that already starts with http, leads to no
                // update.
                if (!TextUtils.isEmpty(mAvatarUrl) && !mAvatarUrl.startsWith("http")) {
                    mAvatarUrl = OssUploader.userInfoBaseUrl + mAvatarUrl;
                    updateOrgBgImage(mAvatarUrl);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Clears the last result so a failed upload leaves no old URL behind.
                mAvatarUrl = "";
                ToastUtils.showDeduped(mActivity, throwable.getLocalizedMessage());
                disLoading();
            }
        });
    }

    /**
     * 埋点
     */
    @Override
    public TrackingParams initStatistics() {
        // With no owner id the tracking biz id is an empty string; otherwise it is the school id
        // under biz type SCHOOL.
        String schoolId = "";
        if (mOwnerId != null) {
            schoolId = mOwnerId.toString();
        }
        TrackingParams statistics = new BizStatisticsBuilder(this)
                .setSpm("b1school")
                .setBizType("SCHOOL")
                .setBizId(schoolId + "");
        return statistics;
    }

    @Override
    public void setOrder(String order) {

    }

    @Override
    public void onPublishFeed() {

    }

    @Override
    public void updateEmptyText(BabyMO babyMO) {

    }
}
