package com.lornelio.malt.tabs;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dalong.dialoglib.BottomDialog;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.ShareQueryEnum;
import com.lornelio.malt.api.model.CommentMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.PersonMO;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.publish.PublishFeedAct;
import com.lornelio.malt.publish.PublishPunchAct;
import com.lornelio.malt.publish.PublishTextFeedAct;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.FeedsAdapter;
import com.lornelio.malt.ui.institutions.PublishSingleFeedAct;
import com.lornelio.malt.ui.invitation.YAGradeUserInfoActivity;
import com.lornelio.malt.ui.recipes.activity.ViewRecipesActivity;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.ui.video.view.ShareHelper;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.web.ShareLinkFeedModel;
import com.lornelio.malt.web.YAReleaseUrlActivity;
import com.lornelio.malt.widgets.ShareDialog3;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.vm.BaseViewModel;
import com.like.LikeButton;
import com.luck.picture.lib.tools.DoubleUtils;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import java.util.ArrayList;
import java.util.Map;

public class FeedsFragmentV2 extends BaseEnjoyListFragment<BaseViewModel> implements View.OnClickListener,
        OnClickPresenter<BaseViewModel>, FeedsAdapter.OperateCallback, SpmProvider {

    /**
     * These filters and mOrder are copied into every FeedQueryInfo built in toFullFeedAct, except
     * the parent-child branch.
     */
    public String createTimeFilter;
    public String recordTimeFilter;
    public String mOrder;
    private boolean mIsGradeCircle;

    BottomDialog mBottomDialog;
    /**
     * List index of the feed last sent to an editor or to the recipes view. It stays -1 until one
     * is chosen, and it is also -1 if the feed is not in the list.
     */
    protected int mCurPosition = -1;

    protected String mPageType;

    private EditText mEditText;
    private TextView mButton;

    public interface LoadDataCompleteCallback{
        void onLoadComplete();
        void onLoadFinished();
    }

    private void toFullFeedAct(FeedInfoViewModel feedInfoViewModel) {
        // A non-empty targetScheme overrides every type-based route below.
        if(!TextUtils.isEmpty(feedInfoViewModel.feedInfo.targetScheme)) {
            RouteUtils.openUrl(getActivity(), feedInfoViewModel.feedInfo.targetScheme);
        } else if (feedInfoViewModel.isCircleFeed()) {
            // Article, notice and activity feeds inside a circle open the web page instead of the
            // full feed view.
            if (!(feedInfoViewModel.feedInfo.isArticleFeed() || feedInfoViewModel.feedInfo.isNoticeFeed() ||
                    feedInfoViewModel.feedInfo.isActivityFeed())) {
                FeedQueryInfo queryInfo = new FeedQueryInfo();
                queryInfo.mOpenFeedFrom = feedInfoViewModel.isBabyZone() ? "open_feed_from_baby_zone" : "open_feed_from_grade_zone";
                queryInfo.mTargetFeedId = feedInfoViewModel.feedInfo.feedId;
                queryInfo.mFeedTab = getFeedTabStr();
                queryInfo.mFeedOwnerId = getFeedOwnerId() + "";
                queryInfo.isGradeCircle = mIsGradeCircle;
                queryInfo.setCreateTimeFilter(createTimeFilter);
                queryInfo.setRecordTimeFilter(recordTimeFilter);
                queryInfo.setOrder(mOrder);
                // The owner type is 0 for the baby zone and 1 otherwise. The punch branch uses 100
                // and the default branch uses 200.
                queryInfo.mFeedOwnerType = feedInfoViewModel.isBabyZone() ? 0 : 1;
                ARouter.getInstance().build("/lib/feed/full/index").withSerializable("feed_query_info", queryInfo).navigation();
            } else {
                RouteUtils.openWebPage(getContext(), ApiUrls.feedWebUrl(feedInfoViewModel.feedInfo.feedId));
            }
        } else if (feedInfoViewModel.isPunch()) {
            FeedQueryInfo queryInfo = new FeedQueryInfo();
            queryInfo.mOpenFeedFrom = "open_feed_from_punch";
            queryInfo.mTargetFeedId = feedInfoViewModel.feedInfo.feedId;
            queryInfo.mFeedTab = getFeedTabStr();
            queryInfo.mFeedOwnerId = getFeedOwnerId() + "";
            queryInfo.mFeedOwnerType = 100;
            queryInfo.isGradeCircle = mIsGradeCircle;
            queryInfo.setCreateTimeFilter(createTimeFilter);
            queryInfo.setRecordTimeFilter(recordTimeFilter);
            queryInfo.setOrder(mOrder);

            ARouter.getInstance().build("/lib/feed/full/index").withSerializable("feed_query_info", queryInfo).navigation();
        } else if(feedInfoViewModel.feedInfo.isArticleFeed() || feedInfoViewModel.feedInfo.isNoticeFeed() ||
                feedInfoViewModel.feedInfo.isActivityFeed()) {
            RouteUtils.openWebPage(getContext(), ApiUrls.feedWebUrl(feedInfoViewModel.feedInfo.feedId));
        } else if(feedInfoViewModel.isTopicNew()) {
            FeedQueryInfo queryInfo = new FeedQueryInfo();
            if(TextUtils.equals(mPageType, "SubjectAct")) {
                queryInfo.mOpenFeedFrom = "open_feed_from_c_topic_type_new";
            } else {
                queryInfo.mOpenFeedFrom = "open_feed_from_c_punch_type_new";
            }
            queryInfo.setCreateTimeFilter(this.createTimeFilter);
            queryInfo.setRecordTimeFilter(this.recordTimeFilter);
            queryInfo.setOrder(this.mOrder);
            queryInfo.mTargetFeedId = feedInfoViewModel.feedInfo.feedId;
            queryInfo.mFeedTab = getFeedTabStr();
            queryInfo.mFeedOwnerId = getFeedOwnerId();
            queryInfo.mFeedOwnerType = getFeedOwnerType();
            // The page number is copied only from a FeedsAdapter. With any other adapter, mPageNum
            // keeps its default.
            if (mAdapter instanceof FeedsAdapter){
                queryInfo.mPageNum = ((FeedsAdapter) mAdapter).getPagerNum();
            }
            ARouter.getInstance().build("/lib/feed/full/index").withSerializable("feed_query_info", queryInfo).navigation();
        } else if (feedInfoViewModel.isTopicHot()) {
            FeedQueryInfo queryInfo = new FeedQueryInfo();
            if(TextUtils.equals(mPageType, "SubjectAct")) {
                queryInfo.mOpenFeedFrom = "open_feed_from_c_topic_type_hot";
            } else {
                queryInfo.mOpenFeedFrom = "open_feed_from_c_punch_type_hot";
            }
            queryInfo.mTargetFeedId = feedInfoViewModel.feedInfo.feedId;
            queryInfo.mFeedTab = getFeedTabStr();
            queryInfo.mFeedOwnerId = getFeedOwnerId();
            queryInfo.mFeedOwnerType = getFeedOwnerType();
            queryInfo.setCreateTimeFilter(this.createTimeFilter);
            queryInfo.setRecordTimeFilter(this.recordTimeFilter);
            queryInfo.setOrder(this.mOrder);
            if (mAdapter instanceof FeedsAdapter){
                queryInfo.mPageNum = ((FeedsAdapter) mAdapter).getPagerNum();
            }
            ARouter.getInstance().build("/lib/feed/full/index").withSerializable("feed_query_info", queryInfo).navigation();
        } else if (feedInfoViewModel.isParentChildInteraction()) {
            FeedQueryInfo queryInfo = new FeedQueryInfo();
            queryInfo.mOpenFeedFrom = "open_feed_parent_child_interaction";
            queryInfo.mTargetFeedId = feedInfoViewModel.feedInfo.feedId;
            // Casts mAdapter without the instanceof check used in the topic branches, so this
            // branch requires a FeedsAdapter.
            if (((FeedsAdapter) mAdapter).getFeedQueryInfo() != null) {
                queryInfo.targetBabyId = ((FeedsAdapter) mAdapter).getFeedQueryInfo().targetBabyId;
            }
            queryInfo.mFeedTab = getFeedTabStr();
            queryInfo.mFeedOwnerId = getFeedOwnerId() + "";
            queryInfo.mFeedOwnerType =getFeedOwnerType();

            ARouter.getInstance().build("/lib/feed/full/index").withSerializable("feed_query_info", queryInfo).navigation();
        } else {
            FeedQueryInfo queryInfo = new FeedQueryInfo();
            queryInfo.mOpenFeedFrom = "open_feed_from_home";
            queryInfo.mTargetFeedId = feedInfoViewModel.feedInfo.feedId;
            queryInfo.mFeedTab = getFeedTabStr();
            queryInfo.mFeedOwnerId = getFeedOwnerId() + "";
            queryInfo.mFeedOwnerType = 200;
            queryInfo.isGradeCircle = mIsGradeCircle;
            queryInfo.setCreateTimeFilter(createTimeFilter);
            queryInfo.setRecordTimeFilter(recordTimeFilter);
            queryInfo.setOrder(mOrder);
            ARouter.getInstance().build("/lib/feed/full/index").withSerializable("feed_query_info", queryInfo).navigation();
        }
        // Position counted from the first data row, so header rows are subtracted. A feed missing
        // from the list gives indexOf -1, so the tracked value becomes negative.
        int position = mAdapter.getList().indexOf(feedInfoViewModel) - mAdapter.getHeaderSize();
        AppSdk.trackFeedClick(feedInfoViewModel.feedInfo.feedId, feedInfoViewModel.feedInfo.getFeedType(), AppSdk.buildFeedClickParams(position, feedInfoViewModel, getFeedOwnerId() + ""));
    }

    protected void shareFeed(FeedInfoViewModel feedInfoViewModel) {
        QueryShareInfo model = new QueryShareInfo();
        if (feedInfoViewModel.feedInfo.isFeedback()) {
            model.type = ShareQueryEnum.FEEDBACK.code;
        } else {
            model.type = ShareQueryEnum.FEED.code;
        }
        model.targetId = feedInfoViewModel.feedInfo.feedId;
        model.scene = "NORMAL";
        model.feedInfo = feedInfoViewModel.feedInfo;
        ShareDialog3 popupWindow = new ShareDialog3(mActivity, LayoutInflater.from(getContext()).inflate(R.layout.popup_share_common, null), model);

        // onNotifyRemove runs on every dismissal of the share dialog, whether or not anything was
        // shared.
        popupWindow.setDismissListener((v) -> {
            onNotifyRemove(feedInfoViewModel);
        });
        // Resize mode lets the popup move above the soft keyboard instead of being covered by it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
    }
    protected void downloadFeedMedia(FeedInfoViewModel feedInfoViewModel){
        ShareHelper shareHelper = new ShareHelper(getContext(), feedInfoViewModel.feedInfo);
        // Video feeds pass the video media list. All other feeds pass the view model's media list.
        if (feedInfoViewModel.feedInfo.isVideoFeed()) {
            shareHelper.setMedia(feedInfoViewModel.feedInfo.getVideoMediaList());
        } else {
            shareHelper.setMedia(feedInfoViewModel.getMediaList());
        }
        shareHelper.showShareDialog("DOWNLOAD", getString(R.string.save_to_the));
    }
    /**
     * 链接编辑
     */
    public void linkEdit(FeedInfoViewModel feedInfoViewModel) {
        // Without a link there is nothing to edit. The user only sees a toast and mCurPosition is
        // left unchanged.
        if (feedInfoViewModel.feedInfo.link != null) {
            mCurPosition = mAdapter.getList().indexOf(feedInfoViewModel);
            Bundle bundle = new Bundle();
            ShareLinkFeedModel shareLinkFeedModel = new ShareLinkFeedModel();
            shareLinkFeedModel.target = feedInfoViewModel.feedInfo.getLinkTarget();
            shareLinkFeedModel.targetId = feedInfoViewModel.feedInfo.getLinkTargetId();
            shareLinkFeedModel.link = feedInfoViewModel.feedInfo.link.url;
            if (feedInfoViewModel.feedInfo.link.media != null) {
                shareLinkFeedModel.cover = feedInfoViewModel.feedInfo.link.media.getCoverUrl();
            }
            shareLinkFeedModel.title = feedInfoViewModel.feedInfo.link.title;
            shareLinkFeedModel.strContext = feedInfoViewModel.feedInfo.description;
            shareLinkFeedModel.desc = feedInfoViewModel.feedInfo.link.subTitle;
            shareLinkFeedModel.feedId = feedInfoViewModel.feedInfo.feedId;
            shareLinkFeedModel.locationMO = feedInfoViewModel.feedInfo.getLocation();
            shareLinkFeedModel.isEdit = true;
            bundle.putSerializable("MODEL_KEY", shareLinkFeedModel);
            // All editors in this class are started with request code 706.
            RouteUtils.startFragmentActivityForResult(this, YAReleaseUrlActivity.class, bundle, 706);
        } else {
            ToastUtils.showDeduped(getActivity(), "数据异常~");
        }
    }

    /**
     * 食谱编辑
     */
    public void recipesEdit(FeedInfoViewModel feedInfoViewModel) {
        // Falls back to the current time when the feed has no recipes date.
        long date = System.currentTimeMillis();
        if (feedInfoViewModel.feedInfo.recipesDate != null) {
            date = feedInfoViewModel.feedInfo.recipesDate.getTime();
        }
        // Without a school nothing is opened, and mCurPosition keeps its previous value.
        if (feedInfoViewModel.feedInfo.school != null) {
            ViewRecipesActivity.start(getContext(), feedInfoViewModel.feedInfo.school.id, date, feedInfoViewModel.feedInfo.recipesId, feedInfoViewModel.feedInfo.getRecipesName());
            mCurPosition = mAdapter.getList().indexOf(feedInfoViewModel);
        }
    }

    public void feedDelete(FeedInfoViewModel feedInfoViewModel) {
        String errorStr = feedInfoViewModel.feedInfo.getDeleteTip(AppSdk.getCurrentUserId());
        CenterCommDialog dlalog = new CenterCommDialog(getActivity());
        dlalog.showDoubleButton("", errorStr, "删除", "取消", "", ContextCompat.getColor(getActivity(), R.color.color_ffbd29), 0);
        dlalog.setListener((i -> {
            // Only button index 0 deletes the feed. Every other index just dismisses the dialog.
            if (i == 0) {
                onDeleteFeed(feedInfoViewModel);
            }
            dlalog.dismiss();
        }));
        // If the dialog did not appear, the user gets a toast instead and no delete can happen.
        if (!dlalog.isShowing()) {
            ToastUtils.showDeduped(getActivity(), "请反馈给开发者~");
        }

    }

    public void feedEdit(FeedInfoViewModel feedInfoViewModel) {
        Bundle bundle;
        mCurPosition = mAdapter.getList().indexOf(feedInfoViewModel);
        bundle = new Bundle();
        bundle.putSerializable("feed_key", feedInfoViewModel.feedInfo);
        if (feedInfoViewModel.feedInfo.isTextFeed()) {
            RouteUtils.startFragmentActivityForResult(this, PublishTextFeedAct.class, bundle, 706);
        } else if (feedInfoViewModel.feedInfo.isSingleImageFeed() || feedInfoViewModel.feedInfo.isSingleVideoFeed()) {
            RouteUtils.startFragmentActivityForResult(this, PublishSingleFeedAct.class, bundle, 706);
        } else if(feedInfoViewModel.feedInfo.isShopFeed() && getActivity() != null) {
            ARouter.getInstance().build("/publish/dolu/shop").with(bundle).navigation(getActivity(), 706);
        } else {
            RouteUtils.startFragmentActivityForResult(this, PublishFeedAct.class, bundle, 706);
        }
    }

    public void punchEdit(FeedInfoViewModel feedInfoViewModel) {
        mCurPosition = mAdapter.getList().indexOf(feedInfoViewModel);
        Bundle bundle = new Bundle();
        bundle.putSerializable("feed_key", feedInfoViewModel.feedInfo);
        if (feedInfoViewModel.feedInfo.isPunchFeed()) {
            RouteUtils.startFragmentActivityForResult(this, PublishPunchAct.class, bundle, 706);
        } else if (feedInfoViewModel.feedInfo.isSingleImageFeed() || feedInfoViewModel.feedInfo.isSingleVideoFeed()) {
            RouteUtils.startFragmentActivityForResult(this, PublishSingleFeedAct.class, bundle, 706);
        } else {
            RouteUtils.startFragmentActivityForResult(this, PublishFeedAct.class, bundle, 706);
        }
    }

    private void gotoUserInfoAct(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id_key", id);
        RouteUtils.startActivity(getActivity(), YAGradeUserInfoActivity.class, bundle);
    }

    @Override
    public void onRetryLoad() {
        reLoadData();
    }

    /**
     * 点赞
     */
    public void onPraised(LikeButton likeButton, final FeedInfoViewModel feedInfoViewModel) {

        // A missing view model or feed makes the tap a no-op. No request is sent and the flag is
        // not set.
        if (null == feedInfoViewModel || null == feedInfoViewModel.feedInfo) {
            return;
        }
        // Only one praise request per feed at a time. Taps made while one is in flight are dropped
        // until the callback clears the flag.
        if (feedInfoViewModel.feedInfo.isLikeing) {
            return;
        }
        // Cleared in both onSuccess and onError. A path that skips both leaves the feed unable to
        // be liked again.
        feedInfoViewModel.feedInfo.isLikeing = true;
        Map<String, Object> map = new ArrayMap<>();
        map.put("feedId", feedInfoViewModel.feedInfo.feedId);
        // praised already holds the state the user wants. "delete" is its opposite, so
        // praised=true sends delete=false.
        map.put("delete", !feedInfoViewModel.feedInfo.praised);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .praiseFeed(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        FeedsFragmentV2.this.onUpdatePraise(result, feedInfoViewModel, likeButton);
                        feedInfoViewModel.feedInfo.isLikeing = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the button is reset to the current praised value,
                        // with no flip.
                        likeButton.setLiked(feedInfoViewModel.feedInfo.praised);
                        ToastUtils.showDeduped(getActivity(), "点赞失败，请重试~");
                        feedInfoViewModel.feedInfo.isLikeing = false;
                    }
                })
        );
    }

    private void onUpdatePraise(CommonResult<String> result, FeedInfoViewModel data, LikeButton likeButton) {
        if (null != result && result.isSuccessCode()) {
            String fromId = "";
            if(data.isPunch() && data.feedInfo.topic != null) {
                fromId = data.feedInfo.topic.punchId;
            }
            // A null list is replaced with an empty one before it is searched or added to.
            if (null == data.feedInfo.praiseList) {
                data.feedInfo.praiseList = new ArrayList<>();
            }
            DUserInfo userInfo = AndroidApp.getUserInfo();
            // Keeps praiseList in step with praised. The current user is matched by uid compared
            // as a string, so the list never holds the current user twice.
            if (data.feedInfo.praised) {
                // add the current user to the praise list if not yet there
                PersonMO praise = null;
                for (PersonMO p : data.feedInfo.praiseList) {
                    if (p.uid.equals(userInfo._id + "")) {
                        praise = p;
                        break;
                    }
                }
                if (null == praise) {
                    PersonMO person = new PersonMO();
                    person.uid = userInfo._id + "";
                    person.name = userInfo.nickname;
                    person.avatar = userInfo.avatar;
                    // The relation name shown for the new entry comes from the response model.
                    person.relationName = result.model;
                    data.feedInfo.praiseList.add(person);
                }
            } else {
                PersonMO praise = null;
                for (PersonMO p : data.feedInfo.praiseList) {
                    if (p.uid.equals(userInfo._id + "")) {
                        praise = p;
                        break;
                    }
                }
                if (null != praise) {
                    data.feedInfo.praiseList.remove(praise);
                }
            }
            onNotifyFeedData(data);
        } else {
            // The server rejected the change, so the praised flag and the button are flipped back
            // to their previous state.
            data.feedInfo.praised = !data.feedInfo.praised;
            likeButton.setLiked(data.feedInfo.praised);
        }
    }

    private void onNotifyFeedData(FeedInfoViewModel data) {
        // Adapter position is the list index shifted past the header rows. For example, index 3
        // with 1 header gives position 4.
        int position = mAdapter.getList().indexOf(data) + mAdapter.getHeaderSize();
        // Assumes mAdapter is a FeedsAdapter. Any other adapter type throws ClassCastException
        // here.
        FeedsAdapter feedsAdapter = (FeedsAdapter) mAdapter;
        feedsAdapter.onUpdatePayload(mRecyclerView, position, data);
    }

    // 评论回复
    public void onCommentFeed(final FeedInfoViewModel data, final CommentMO comment) {
        onCommentFeedInit(data, comment, "");
    }

    public void onCommentFeedInit(final FeedInfoViewModel data, final CommentMO comment, String commentStr){
        // Each call builds a new dialog and replaces mBottomDialog and, through bindView,
        // mEditText and mButton.
        mBottomDialog = BottomDialog.create(getFragmentManager())
                .setLayoutRes(R.layout.fragment_comment_dialog)
                .setViewListener(new BottomDialog.b() {
                    @Override
                    public void bindView(View v) {
                        mEditText = v.findViewById(R.id.et_comment);
                        // The prefilled text is set before initView runs, so the send button check
                        // in initView already sees it.
                        if(!TextUtils.isEmpty(commentStr)) {
                            mEditText.setText(commentStr);
                        }
                        initView(data, v, comment);
                    }
                })
                .setDimAmount(0.6f)
                .setCancelOutside(false)
                .setTag("comment")
                .show();
    }
    private void initView(final FeedInfoViewModel data, View v, final CommentMO comment) {
        if(null != data && null != data.feedInfo) {
            TrackDataManager.getInstance().trackExposure(data.feedInfo.getTrackInfo());
        }
        mEditText = v.findViewById(R.id.et_comment);
        mButton = v.findViewById(R.id.iv_send);

        if (comment != null) {
            // Reply hint assumes the comment has a non-null fromUser.
            mEditText.setHint("回复" + comment.fromUser.name + ":");
        } else {
            mEditText.setHint(R.string.say_something);
        }
        // Colours the send button for text that was present before the watcher was attached. The
        // watcher only reacts to later edits.
        if (!TextUtils.isEmpty(mEditText.getText().toString())) {
            mButton.setBackgroundResource(R.drawable.bg_btn_geberal_ffbd29);
        }
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button background follows the text: the highlighted drawable when there is
                // text, the grey drawable when it is empty.
                if (s.length() > 0) {
                    mButton.setBackgroundResource(R.drawable.bg_btn_geberal_ffbd29);
                } else {
                    mButton.setBackgroundResource(R.drawable.bg_btn_geberal_dddddd);
                }
            }
        });
        mEditText.requestFocus();
        // The keyboard request is posted so it runs after the view is laid out and focused. The
        // Activity check skips it once the fragment is detached.
        mEditText.post(() -> {
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 requests the keyboard without forcing it.
                imm.showSoftInput(mEditText, 0);
            }
        });
        mButton.setOnClickListener(v1 -> {
            // Rapid repeated taps are rejected with a toast, so the same comment is not sent
            // twice.
            if (DoubleUtils.isFastDoubleClick()) {
                ToastUtils.showDedupedResId(getActivity(), R.string.app_click_fast);
                return;
            }
            String sendStr = mEditText.getText().toString();
            // Only zero-length input is ignored. Text made only of whitespace is still sent.
            if (!TextUtils.isEmpty(sendStr))
                FeedsFragmentV2.this.onCommentFeed(data, comment, sendStr);
        });
    }
}
