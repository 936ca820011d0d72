/*
 * Fills the grade page of the feeds screen using views and fields held by BaseGradeFeedsFragment.
 * getGradeInfo sends two independent requests: one for the grade record, which fills the cover
 * image and header and then refreshes the empty state, and one for the feed counts shown in the
 * same header. Each request is tied to the fragment through onLifecycle and delivers its result on
 * the main thread. The fetched grade, kept in mGrade, is the shared state that the invite,
 * group-chat and grade-switch actions check first; the group-chat and switch actions do nothing
 * while it is null.
 */
package com.lornelio.malt.tabs;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.model.FeedRelatedCountMo;
import com.lornelio.malt.api.model.GeneralSwitchMO;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.service.LiveApi;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.dialogs.GeneralSwitchDialog;
import com.lornelio.malt.ui.im.ui.ConversationActivity;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.utils.GlideUtils;
import com.ixderia.module_im.client.model.Conversation;

import java.util.List;
import java.util.Map;

public class GradeFeedsFragment extends BaseGradeFeedsFragment implements View.OnClickListener {

  private static final String TAG = "GradeFeedsFragment";

  @Override
  protected void refreshBannerData() {
    // Banners are rebuilt only while the fragment is registered with the default EventBus and the
    // shared bar state equals 4. The value 16 is passed to initBanner unchanged.
    if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
      if (FeedBarData.INSTANCE.showBar.get() == 4) {
        MyBindingAdapter.initBanner(mTopBanner, FeedBarData.INSTANCE.getGradeBanners(mBizId),
            16);
      }
    }
  }

  @Override
  public void onShowInvite() {
    // Only a family member of the loaded grade can open the invite screen. The bundle carries
    // inviteType 5, a fixed source pair and the current grade id.
    if (mGrade != null && mGrade.isFamilyMember()) {
      Bundle bundle = new Bundle();
      bundle.putInt("inviteType", 5);
      bundle.putString("source", "OUTCHAINSOURCE");
      bundle.putString("sourceId", "OUTCHAINSOURCE_ATTENTIONBABY_BABYMANAGE");
      bundle.putLong("gradeId", mBizId);
      RouteUtils.startActivity(getActivity(), YAInvitationTeacherActivity.class, bundle);
    }
  }

  @Override
  public void getGradeInfo() {
    Map<String, Object> data = new ArrayMap<>();
    data.put("gradeId", mBizId);
    MaltApiService2 api = RetrofitClient.getInstance().create(MaltApiService2.class);
    onLifecycle(api.getIndexGradeAdminInfo(RequestParams.toRequestBody(data)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<GradeMO>>() {
      @Override
      public void onSuccess(CommonResult<GradeMO> result) {
        if (result != null && result.isSuccessCode()) {
          GradeMO gradeMO = result.model;
          // A null model leaves mGrade and the views untouched and skips the empty-state update.
          if (gradeMO == null) {
            return;
          }
          mGrade = gradeMO;
          String bgImg = mGrade.getDisplayBgImage();
          GlideUtils.loadHeaderImage(mIvTopImage, bgImg, 0);
          if (mFeedHeadInfoView != null) {
            // Passes the grade with its join entries at indexes 0 and 1. Without a header view,
            // only the cover image and the empty state change.
            mFeedHeadInfoView.setGradeData(getActivity(),gradeMO, gradeMO.getJoinBabyGrade(0), gradeMO.getJoinBabyGrade(1));
          }
          onUpdateEmptyView();
        }
      }

      @Override
      public void onFailure(Throwable e) {
        // On failure the error text is shown as a toast, and the empty state is refreshed with
        // whatever mGrade already holds, which may be null.
        ToastUtils.showDeduped(getActivity(), e.getLocalizedMessage());
        onUpdateEmptyView();
      }
    }));
    // Sent right after the grade request without waiting for it, so either response may arrive
    // first. The grade id goes as organizationId with type 1.
    Map<String, Object> data2 = new ArrayMap<>();
    data2.put("organizationId", mBizId);
    data2.put("type", 1);
    onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryOrganizationFeedRelatedCount(RequestParams.toRequestBody(data2)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<FeedRelatedCountMo>>() {
      @Override
      public void onSuccess(CommonResult<FeedRelatedCountMo> result) {
        if (result != null && result.isSuccessCode()) {
          // The counts are stored in mCountMo whether or not the header view exists.
          mCountMo = result.model;
          if (mFeedHeadInfoView != null) {
            mFeedHeadInfoView.setFeedCounts(result.model);
          }
        } else {
          // A null result also reaches showErrorMessage here.
          showErrorMessage(result);
        }
      }

      @Override
      public void onFailure(Throwable e) {
        ToastUtils.showDeduped(getActivity(), e.getLocalizedMessage());
      }
    }));
  }

  @Override
  protected void onUpdateHeader(FeedListInfo feedListInfo) {
    if (feedListInfo != null && feedListInfo.getHeader() != null
        && !MediaUtils.isListEmpty(feedListInfo.getFeedList()) && feedListInfo.getHeader().isLastBitSet()) {
      mAdapter.removeHeaderView(mAskPublishHeaderView, false);
      mAdapter.addHeaderView(mAskPublishHeaderView);
    } else {
      mAdapter.removeHeaderView(mAskPublishHeaderView);
    }
  }

  @Override
  public void onGroupChat() {
    // Group chat needs a loaded grade with a group chat id; otherwise the tap is ignored.
    if (mGrade == null || TextUtils.isEmpty(mGrade.groupChatId)) {
      return;
    }
    startActivity(ConversationActivity.buildConversationIntent(getActivity(), Conversation.ConversationType.Group, mGrade.groupChatId, 0l, 0l));
  }

  @Override
  public void onSwitchGrade() {
    if (mGrade == null) {
      return;
    }
    // The dialog is opened for the current grade id, passed as a string, and hands the picked
    // entry to onSwitchDialog.
    new GeneralSwitchDialog((BaseWeActivity) getActivity(), "STATE_GRADE_C", "" + mGrade.id, new GeneralSwitchDialog.SelectListener() {
      @Override
      public void onSelect(GeneralSwitchMO mo) {
        onSwitchDialog(mo);
      }
    }).show();
  }

  @Override
  public void updateSelection(int type, long organizationId) {
    Map<String, Object> data = new ArrayMap<>();
    data.put("type", type);
    data.put("organizationId", organizationId);
    // Both success and failure are ignored, so the screen neither waits for the saved default
    // selection nor reports on it.
    onLifecycle(RetrofitClient.getInstance().create(UserService.class).updateCSideDefaultSelect(RequestParams.toRequestBody(data)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResponse>() {
      @Override
      public void onSuccess(CommonResponse result) {

      }

      @Override
      public void onFailure(Throwable e) {

      }
    }));
  }

  @Override
  public void onUpdateEmptyView() {
    // A non-positive mBizId means there is no grade, so the placeholder container replaces the
    // list. The empty item is updated in both cases with mGrade, the empty text and the query
    // type.
    if (mBizId <= 0) {
      mNoNetworkViewContainer.setVisibility(View.VISIBLE);
      mRecyclerView.setVisibility(View.GONE);
    } else {
      mNoNetworkViewContainer.setVisibility(View.GONE);
      mRecyclerView.setVisibility(View.VISIBLE);
    }
    mFeedEmptyItemView.showGradeEmptyState(mGrade, mEmptyTxt, mQueryType);
  }

  @Override
  public void getUserRelatedLive() {
    Map<String, Object> data = new ArrayMap<>();
    data.put("relatedType", "GRADE");
    LiveApi liveApi = RetrofitClient.getInstance().create(LiveApi.class);
    onLifecycle(liveApi.queryUserRelatedLiveList(RequestParams.toRequestBody(data)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<LiveRoomMO>>>() {
      @Override
      public void onSuccess(CommonResult<List<LiveRoomMO>> result) {
        // The live banner shows only for a successful, non-empty list. One room gets the
        // single-class text, two or more get the multi-class text, and the list is kept in
        // liveRoomMOList.
        if ((result != null && result.isSuccessCode()) && result.model != null && result.model.size() > 0) {
          dragTextView.setVisibility(View.VISIBLE);
          liveRoomMOList = result.model;
          if (liveRoomMOList.size() > 1) {
            dragTextView.setText("多个班级直播中，进入观看");
          } else {
            dragTextView.setText("班级直播中，进入观看");
          }
        } else {
          dragTextView.setVisibility(View.GONE);
        }
      }

      // Failures leave the banner as it was.
      @Override
      public void onFailure(Throwable e) {

      }
    }));
  }

  @Override
  public String getFragmentTag() {
    return TAG;
  }
}
