/*
 * Shows one grade's feed list under a collapsing grade header, filling in the hooks of the shared
 * user-feed fragment it extends. onCreateView builds a placeholder grade from the owner id, along
 * with the standalone empty row and ask-to-publish header. initList then binds the layout, adapter
 * and header, and fires the feed-count request. getGradeInfo swaps in the server copy of the
 * grade, rebinds the header and then reloads the feed on success, error code or failure alike.
 * Click handling, the empty row and the header checks all read the shared mGrade, so they see the
 * placeholder until that reply lands.
 */
package com.lornelio.malt.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.lornelio.malt.R;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.service.WorkbenchService;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.model.FeedRelatedCountMo;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.api.model.workbench.WorkbenchMO;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.dialogs.CommonTipsDialog;
import com.lornelio.malt.medias.FeedController;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.FeedsAdapter;
import com.lornelio.malt.tabs.views.AskPublishHeaderView;
import com.lornelio.malt.tabs.views.RemindRequester;
import com.lornelio.malt.tabs.views.FeedEmptyItemView;
import com.lornelio.malt.tabs.views.GradeInfoHeaderView;
import com.lornelio.malt.tabs.views.PunchHeaderView;
import com.lornelio.malt.teacher.BaseUserFeedFragment;
import com.lornelio.malt.teacher.GradeIndexAct;
import com.lornelio.malt.teacher.GradeInfoAct;
import com.lornelio.malt.ui.albums.FeedAlbumsAct;
import com.lornelio.malt.ui.grade.activity.YAFamilyActivity;
import com.lornelio.malt.ui.grade.activity.YAGradeBabyActivity;
import com.lornelio.malt.ui.im.ui.ConversationActivity;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;
import com.lornelio.malt.ui.redesign.activity.BaseGradeMemberActivity;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.lornelio.malt.widgets.TimeFilterPopupWindow;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ScreenUtils2;
import com.google.android.material.appbar.AppBarLayout;
import com.ixderia.module_im.client.model.Conversation;

import java.util.List;
import java.util.Map;

/**
 * 班级的圈子-》空间里面的
 */
public class FeedsOfGradeFragment extends BaseUserFeedFragment implements AppBarLayout.OnOffsetChangedListener {

  /**
   * Starts as a GradeMO built from only the owner id in onCreateView and is replaced by the server
   * copy in getGradeInfo; most click cases require a positive id and a role before opening grade
   * pages.
   */
  GradeMO mGrade;//班级信息
  /**
   * Last successful feed-count reply; it stays null until then, and the praise-count dialog is
   * skipped while it is null.
   */
  private FeedRelatedCountMo mCountMo;

  public GradeInfoHeaderView mGradeInfoView;
  public PunchHeaderView mPunchHeadInfoView;
  AskPublishHeaderView mAskPublishHeaderView;

  /**
   * Empty-state row created in code rather than in the layout, and added to the adapter as a
   * header only while the feed has no items (see checkIfEmptyView).
   */
  FeedEmptyItemView mFeedEmptyItemView;

  private AppBarLayout mAppBarLayout;
  /**
   * Optional outside listener for the app bar offset; onRegister adds it and onUnregister removes
   * whatever instance the field holds at that moment.
   */
  private AppBarLayout.OnOffsetChangedListener mOffsetChangedListener;

  /**
   * Built lazily on the first time-filter click and reused afterwards, so its callback is set only
   * once.
   */
  private TimeFilterPopupWindow mPopupWindow;


  /**
   * Keeps the host in mAct only when it is a BaseEnjoyActivity; onVisibleFragment and the member
   * click case use mAct.
   */
  @Override public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (context instanceof BaseEnjoyActivity) {
      this.mAct = (BaseEnjoyActivity) context;
    }
  }

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    // Each feed request asks for 20 items.
    mPageSize = 20;

    // Placeholder grade holding only the owner id, so the header and click checks have a non-null
    // grade before getGradeInfo returns.
    mGrade = new GradeMO(mOwnerId);

    mFeedEmptyItemView = new FeedEmptyItemView(getActivity(), null);
    mAskPublishHeaderView = new AskPublishHeaderView(this);
    mAskPublishHeaderView.setTipsText(getString(R.string.empty_tip_for_no_publish_today));
    mAskPublishHeaderView.setTarget(mOwnerId, "1");
    // When the header asks to be removed, it is dropped from the adapter with the false flag and
    // the whole list is then redrawn with notifyDataSetChanged.
    mAskPublishHeaderView.setOnRemoveHeaderListener(new RemindRequester.OnRemoveListener() {
      @Override public void onRemove() {
        mAdapter.removeHeaderView(mAskPublishHeaderView, false);
        mAdapter.notifyDataSetChanged();
      }
    });

    // Only inflates the layout; all view lookups happen in initList.
    return inflater.inflate(R.layout.frg_feeds_of_grade, container, false);
  }

  public void setOffsetChangedListener(AppBarLayout.OnOffsetChangedListener mOffsetChangedListener) {
    this.mOffsetChangedListener = mOffsetChangedListener;
  }

  @Override public void setTabName() {
    // Appending the millisecond clock gives each instance a distinct tab name.
    mTabName = "grade" + System.currentTimeMillis();
  }

  @Override public String getFeedOwnerId() {
    return "" + mOwnerId;
  }

  @Override public void initList(View view) {

    // The loading view and recycler view ids come from the record module's R class; the other ids
    // come from this app's R.
    initLoadingView(view.findViewById(com.lornelio.record.R.id.ll_loading));

    mAppBarLayout = view.findViewById(R.id.app_bar_home);
    mRecyclerView = view.findViewById(com.lornelio.record.R.id.recycler_view);
    mGradeInfoView = view.findViewById(R.id.head_info_view);
    // The punch header sits inside the grade header view, so it is looked up there rather than in
    // the fragment root.
    mPunchHeadInfoView = mGradeInfoView.findViewById(R.id.punch_view_root);
    mPunchHeadInfoView.showEmptyHint = false;

    // The cast expects the factory to return a LinearLayoutManager; any other manager type throws
    // ClassCastException here.
    mLayoutManager = (LinearLayoutManager) LayoutManagerFactory.getInstance().createLayoutManager(getActivity());

    mItemDecoration = new DividerItemDecoration2(getActivity(), R.drawable.rv_item_feed_divider, true, false);
    mRecyclerView.addItemDecoration(mItemDecoration);
    mRecyclerView.setLayoutManager(mLayoutManager);

    // Query info handed to the adapter tags opened feeds as coming from the grade zone, with this
    // fragment's tab, owner id and owner type 1.
    FeedQueryInfo feedQueryInfo = new FeedQueryInfo();
    feedQueryInfo.mOpenFeedFrom = "open_feed_from_grade_zone";

    feedQueryInfo.mFeedTab = getFeedTabStr();
    feedQueryInfo.mFeedOwnerId = getFeedOwnerId();
    feedQueryInfo.mFeedOwnerType = 1;
    mAdapter = new FeedsAdapter(feedQueryInfo, this);
    mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooterWithNoMore(getActivity()));
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnClickPresenter(this);


    // The header is first bound to the placeholder grade; getGradeInfo rebinds it later with the
    // server data and the publish flag.
    mGradeInfoView.setClickListener(this);
    mPunchHeadInfoView.setOnClickListener(this);
    mGradeInfoView.setGradeData(getActivity(), mGrade, null, null);
    mGradeInfoView.gradeId = mGrade.id;

    // Header top padding clears a 50dp bar plus the status bar; e.g. at density 3.0 with a 72px
    // status bar, the padding is 150 + 72 = 222px.
    int statusBarHeight = ScreenUtils2.getStatusBarHeight(mActivity);
    mGradeInfoView.setHeaderPadding(DensityUtils.dip2px(mActivity, 50.0F) + statusBarHeight);

    addRecyclerViewScrollListener();

    // Counts are requested with mGrade.id as it stands at this point, which is the placeholder
    // built in onCreateView.
    queryOrganizationFeedRelatedCount();
  }

  /**
   * Shows the host's loading state and reloads every time the fragment becomes visible.
   */
  @Override public void onVisibleFragment() {
    mAct.showLoading();
    reLoadData();
  }

  /**
   * Wires clicks for the punch header and the empty row, and gives the empty row full width and
   * wrap-content height so it fits as a recycler item.
   */
  @Override public void onLoadLocal() {
    mPunchHeadInfoView.setClickListener(this);
    mFeedEmptyItemView.setClickListener(this);

    RecyclerView.LayoutParams emptyLayoutParams = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    emptyLayoutParams = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    mFeedEmptyItemView.setLayoutParams(emptyLayoutParams);
  }


  /**
   * A single handler for the header, empty row and filter views, switching on view id; most grade
   * pages open only when the grade has a positive id and hasNoRole() is false.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.album_container: // 智能相册
        if (mGrade != null && mGrade.id > 0 && !mGrade.hasNoRole()) {
          FeedAlbumsAct.openAct(mActivity, null, mGrade, isPublish(), 1, mGrade.id);
        }
        break;
      case R.id.baby_container: // 宝宝列表
        if (mGrade != null && mGrade.id > 0 && !mGrade.hasNoRole()) {
          Bundle bundle = new Bundle();
          bundle.putLong("gradeId", mGrade.id);
          RouteUtils.startActivity(mActivity, YAGradeBabyActivity.class, bundle);
        }
        break;
      case R.id.family_container: // 家委
        if (mGrade != null && mGrade.id > 0 && !mGrade.hasNoRole()) {
          Bundle bundle = new Bundle();
          bundle.putSerializable("grade_key", mGrade);
          RouteUtils.startActivity(mActivity, YAFamilyActivity.class, bundle);
        }
        break;
      case R.id.member_container: //成员
        if (mGrade != null && mGrade.id > 0 && !mGrade.hasNoRole()) {
          BaseGradeMemberActivity.show(mAct, "/grade/member/baby", mGrade);
        }
        break;
      case R.id.grade_group_chat_container: // 班级群聊
        // Group chat opens only when the grade carries a non-empty chat id.
        if (mGrade != null && !TextUtils.isEmpty(mGrade.groupChatId)) {
          startActivity(ConversationActivity.buildConversationIntent(mActivity, Conversation.ConversationType.Group, mGrade.groupChatId, 0, 0));
        }
        break;
      case R.id.invite_container: // 邀请成员
        // Inviting is limited to family members; the bundle passes invite type 5, a fixed source
        // tag and the grade id.
        if (mGrade != null && mGrade.isFamilyMember()) {
          Bundle bundle = new Bundle();
          bundle.putInt("inviteType", 5);
          bundle.putString("source", "OUTCHAINSOURCE");
          bundle.putString("sourceId", "OUTCHAINSOURCE_ATTENTIONBABY_BABYMANAGE");
          bundle.putLong("gradeId", mGrade.id);
          RouteUtils.startActivity(mActivity, YAInvitationTeacherActivity.class, bundle);
        }
        break;

      case R.id.comment_avatar_view:
      case R.id.tv_name:// 编辑
        // Unlike the other cases, this one reads mGrade.id with no null or id check, relying on
        // the grade set in onCreateView.
        Bundle bundle = new Bundle();
        bundle.putLong("gradeId", mGrade.id);
        RouteUtils.startActivity(mActivity, GradeInfoAct.class, bundle);
        break;

      case R.id.ll_time_filter: // 时间筛选
        // The popup anchors below the clicked filter view.
        showTimePopupWindow(view);
        break;

      case R.id.ll_growth_album:
        if (mGrade != null) {
          RouteNavigator.openGrowthBabyList(mActivity, mGrade.id + "");
        }
        break;

      case R.id.tv_punch_all: // 查看全部打卡
        if (mGrade != null && mGrade.id > 0) {
          // Opens the punch list by route path, passing the grade id as a string and the whole
          // grade object.
          ARouter.getInstance().build("/parent_child_punch_c_api/list")
            .withString("gradeId", String.valueOf(mGrade.id))
            .withSerializable("grade_key", mGrade)
            .navigation();
        }
        break;
      case R.id.tv_all_publish: // 全部动态
        // The all and teacher tabs show empty type 1 and reload by type 21 or 1; the family tab
        // shows type 4 and uses the family reload path instead.
        updateEmptyText(false);
        queryReloadFeedByType(false, 21);
        break;
      case R.id.tv_empty_action_btn:
        // Acts only for a positive owner: publishers go to onPublishFeed, and the break inside
        // that branch skips the reminder; everyone else asks the header to refresh a publish
        // notice.
        if (mOwnerId > 0) {
          if (mIsPublish) {
            onPublishFeed();
            break;
          }
          mAskPublishHeaderView.requestNoticeRefresh(mOwnerId, "1");
        }
        break;
      case R.id.tv_teacher_publish: // 老师动态
        updateEmptyText(false);
        queryReloadFeedByType(false, 1);
        break;
      case R.id.tv_family_publish: // 家长动态
        updateEmptyText(true);
        queryReloadFeed(true);
        break;
      case R.id.tv_punch_action: // 圈子页的打卡
        onCreatePunch();
        break;
      case R.id.tv_info_1: // 获赞数
        if (mGrade != null && mCountMo != null) {
          // The dialog text is HTML with the count in orange; e.g. a grade named A with 12 praises
          // reads A获得12个赞, with 12 coloured.
          new CommonTipsDialog().show(mActivity, "", String.format("%s获得<font color='#ff9600'>%d</font>个赞", mGrade.name, mCountMo.praiseCount), R.color.color_ff9600);
        }
        break;
      case R.id.tv_info_2: // 学校主页
        // Opens the school home page in a web screen only when the grade has one; the URL is the
        // mobile base, then /brands/school/home/, then the school id.
        if (mGrade != null && mGrade.schoolPage) {
          Intent intent = new Intent(mActivity, MaltWebToolbarAct.class);
          intent.putExtra("url_key", ApiUrls.getMobileUrl() + "/brands/school/home/" + mGrade.schoolId);
          RouteUtils.safeStartActivity(mActivity, intent);
        }
        break;
    }
  }

  @Override public void onInitEmptyView(View view) {
  }

  @Override public void updateEmptyText(BabyMO baby) {

  }

  /**
   * Returns early when the fragment is not added, and does nothing for a null grade; uses empty
   * type 4 when the circle-query flag is set and type 1 otherwise.
   */
  @Override public void updateEmptyText(GradeMO grade) {
    if (!isAdded()) {
      return;
    }
    if (grade != null) {
      int type = 1;
      if (mIsCircleQuery) {
        type = 4;
      }
      mFeedEmptyItemView.showGradeEmptyState(grade, mEmptyTxt, type);
    }
  }

  /**
   * Same as the grade overload, except the type comes from the family argument and the stored
   * mGrade is used.
   */
  public void updateEmptyText(boolean family) {
    if (!isAdded()) {
      return;
    }
    if (mGrade != null) {
      int type = 1;
      if (family) {
        type = 4;
      }
      mFeedEmptyItemView.showGradeEmptyState(mGrade, mEmptyTxt, type);
    }
  }

  /**
   * The flag limits registration to one time, so repeated calls never attach the observer twice.
   */
  @Override public void registerAdapterDataObserver() {
    if (!mRegisterCheckEmptyView && mAdapter != null) {
      mRegisterCheckEmptyView = true;
      mAdapter.registerAdapterDataObserver(mAdapterObserver);
    }
  }

  @Override public void setOrder(String order) {
  }

  @Override public void onPublishFeed() {
  }

  /**
   * With no feed items, this hides the footer, turns off load-more and adds the empty row only
   * while exactly one header is present; otherwise it removes the empty row. Either way it then
   * pauses media and retries playback.
   */
  @Override public void checkIfEmptyView() {
    if (mAdapter != null) {
      if (mAdapter.getBasicItemCount() == 0) {
        mAdapter.hideFooterView();
        if (mAdapter.getHeaderSize() == 1) {
          mAdapter.addHeaderView(mFeedEmptyItemView);
        }
        if (mRefreshLayout != null) {
          mRefreshLayout.setEnableLoadMore(false);
        }
      } else {
        mAdapter.removeHeaderView(mFeedEmptyItemView);
      }
    }
    FeedController.getInstance().pauseVideo();
    FeedController.getInstance().pauseImageBanner();
    // Posting delays the playback attempt until the recycler view's queued work has run, so it
    // sees the updated rows.
    mRecyclerView.post(new Runnable() {
      @Override public void run() {
        tryPlayMedia(mRecyclerView, false);
      }
    });
  }

  /**
   * 查询班级动态相关计数
   */
  private void queryOrganizationFeedRelatedCount() {
    // Counts are requested for organization type 1, keyed by the grade id.
    Map<String, Object> params = new ArrayMap<>();
    params.put("organizationId", mGrade.id);
    params.put("type", 1);
    onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryOrganizationFeedRelatedCount(RequestParams.toRequestBody(params))
      .compose(RxSchedulers.ioToMain())
      .subscribeWith(new ResponseCallback<CommonResult<FeedRelatedCountMo>>() {
        @Override public void onSuccess(CommonResult<FeedRelatedCountMo> result) {
          // On success the counts are stored for the praise dialog and shown in the header; a null
          // or error result goes to showErrorMessage.
          if (result != null && result.isSuccessCode()) {
            mCountMo = result.model;
            if (mGradeInfoView != null) {
              mGradeInfoView.setFeedCounts(result.model);
            }
          } else {
            showErrorMessage(result);
          }
        }

        @Override public void onFailure(Throwable throwable) {
          ToastUtils.showImmediately(mActivity, throwable.getLocalizedMessage());
        }
      }));
  }

  /**
   * 是否可以发布圈子
   */
  public boolean isPublish() {
    // Returns false while there is no grade; otherwise the grade's own publish rule decides.
    return mGrade == null ? false : mGrade.canPublish();
  }

  public boolean isAdmin() {
    return mGrade == null ? false : mGrade.isAdmin();
  }


  /**
   * Fetches admin info for the grade whose id is mOwnerId; both callbacks end in reloadFeedData,
   * so the feed loads even when this request fails.
   */
  @Override public void getGradeInfo() {
    Map<String, Object> params = new ArrayMap<>();
    params.put("gradeId", mOwnerId);
    onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).getCGradeAdminInfo(RequestParams.toRequestBody(params))
      .compose(RxSchedulers.ioToMain())
      .subscribeWith(new ResponseCallback<CommonResult<GradeMO>>() {
        @Override public void onSuccess(CommonResult<GradeMO> result) {
          if (result != null && result.isSuccessCode()) {
            // The server copy replaces mGrade only when a grade is already set, which onCreateView
            // ensures; the empty text is then refreshed from it.
            if (mGrade != null) {
              mGrade = result.model;
              updateEmptyText(mGrade);
            }
            // Rebinds the header with the publish flag and notifies a GradeIndexAct host, if that
            // is the host, of the new grade.
            mGradeInfoView.setGradeData(getActivity(), mGrade, null, null, isPublish());
            if (getActivity() instanceof GradeIndexAct) {
              ((GradeIndexAct) getActivity()).onUpdateGradeInfo(mGrade);
            }
          } else {
            showErrorMessage(result);
          }
          reloadFeedData();
        }

        @Override public void onFailure(Throwable throwable) {
          reloadFeedData();
          ToastUtils.showDeduped(getActivity(), throwable.getLocalizedMessage());
        }
      }));
  }

  /**
   * Lets the header react to its bound data and attaches the outside offset listener. onUnregister
   * removes the listener held at that time, so replacing it in between leaves the old one
   * attached.
   */
  @Override public void onRegister() {
    super.onRegister();
    if (mGradeInfoView != null) {
      mGradeInfoView.onDataBound();
    }
    if (mOffsetChangedListener != null) {
      mAppBarLayout.addOnOffsetChangedListener(mOffsetChangedListener);
    }
  }

  @Override public void onUnregister() {
    super.onUnregister();
    if (mOffsetChangedListener != null) {
      mAppBarLayout.removeOnOffsetChangedListener(mOffsetChangedListener);
    }
  }

  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

  }

  /**
   * On the first call the popup is built from layout_baby_feed_filter with int argument 1; later
   * calls only show the existing popup again.
   */
  private void showTimePopupWindow(View view) {
    if (mPopupWindow == null) {
      mPopupWindow = new TimeFilterPopupWindow(mActivity, LayoutInflater.from(mActivity).inflate(R.layout.layout_baby_feed_filter, null), 1);
      mPopupWindow.setCallback(new TimeFilterPopupWindow.TimeFilterCallback() {
        // A filter change stores the create-time filter, record-time filter and order on the
        // fragment, copies them into the FeedsAdapter, then reloads the feed.
        @Override public void onFilterParamsChanged(String createTimeFilter, String recordTimeFilter, String order) {
          FeedsOfGradeFragment.this.createTimeFilter = createTimeFilter;
          FeedsOfGradeFragment.this.recordTimeFilter = recordTimeFilter;
          FeedsOfGradeFragment.this.mOrder = order;
          if (mAdapter instanceof FeedsAdapter) {
            ((FeedsAdapter) mAdapter).setCreateTimeFilter(createTimeFilter);
            ((FeedsAdapter) mAdapter).setRecordTimeFilter(recordTimeFilter);
            ((FeedsAdapter) mAdapter).setFeedOrder(order);
          }
          reloadFeedData();
        }

        @Override public void onPopupVisibilityChanged(boolean isVisible) {

        }

        @Override public void onFilterTextChanged(String filterText) {
          // The chosen filter label is shown in the header's filter view.
          mGradeInfoView.feedFilterView.setText(filterText);
        }
      });
      mPopupWindow.showAsDropDown(view);
    } else {
      mPopupWindow.showAsDropDown(view);
    }
  }

  @Override
  public void getWorkbenchData() {
    // The GRADE organization type is sent only when AppSdk.isMalt4C() is false; the organization
    // id is always the owner id.
    Map<String, Object> params = new ArrayMap<>();
    if (!AppSdk.isMalt4C()) {
      params.put("organizationType", "GRADE");
    }
    params.put("organizationId", mOwnerId);
    onLifecycle(RetrofitClient.getInstance().create(WorkbenchService.class).queryNewApplicationList(RequestParams.toRequestBody(params))
        .compose(RxSchedulers.ioToMain())
        .subscribeWith(new ResponseCallback<CommonResult<List<WorkbenchMO>>>() {
          @Override
          public void onSuccess(CommonResult<List<WorkbenchMO>> result) {
            if (result != null && result.model != null && result.isSuccessCode()) {
              // Only the first workbench entry's application list is shown; an empty list leaves
              // the header unchanged.
              if (mGradeInfoView != null && result.model.size() > 0) {
                mGradeInfoView.setApplicationData(result.model.get(0).getApplicationList());
              }
            } else {
              // Shows the server message when there is one, otherwise a fixed retry prompt.
              if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                ToastUtils.showImmediately(mActivity, result.msgInfo);
              } else {
                ToastUtils.showImmediately(mActivity, "获取失败，请重试~");
              }
            }
          }

          @Override
          public void onFailure(Throwable throwable) {
            ToastUtils.showImmediately(mActivity, throwable.getLocalizedMessage());
          }
        }));
  }

  /**
   * The ask-publish header is shown only when the reply has a header with its last bit set and a
   * non-empty feed list; it is removed and re-added so it refreshes in place. In every other case
   * it is removed.
   */
  @Override protected void onUpdateHeader(FeedListInfo feedListInfo) {
    if (feedListInfo != null && feedListInfo.getHeader() != null && !MediaUtils.isListEmpty(feedListInfo.getFeedList()) && feedListInfo.getHeader().isLastBitSet()) {
      mAdapter.removeHeaderView(mAskPublishHeaderView, false); // 先移除
      mAdapter.addHeaderView(mAskPublishHeaderView); // 再添加上（仅仅刷新）
    } else {
      mAdapter.removeHeaderView(mAskPublishHeaderView);
    }
  }

  @Override
  public void getPunchList() {
    Map<String, Object> params = new ArrayMap<>();
    // Lists ongoing punch topics for the grade. Success passes the list, which may be null, to the
    // punch header; failure passes null; an error code leaves the header unchanged.
    params.put("gradeId", mGrade.id);
    onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryUnderWayPunchTopicList(RequestParams.toRequestBody(params))
        .compose(RxSchedulers.ioToMain())
        .subscribeWith(new ResponseCallback<CommonResult<List<PunchInfo>>>() {
          @Override public void onSuccess(CommonResult<List<PunchInfo>> result) {
            if (result != null && result.isSuccessCode()) {
              List<PunchInfo> punchInfos = result.model;
              if (mPunchHeadInfoView != null) {
                mPunchHeadInfoView.updateList(mActivity, punchInfos);
              }
            }
          }
          @Override public void onFailure(Throwable throwable) {
            if (mPunchHeadInfoView != null) {
              mPunchHeadInfoView.updateList(mActivity, null);
            }
          }
        }));
  }
}
