/*
 * Turns feed data into waterfall (two-column) cards and handles what those cards do for a
 * WaterFallsAdapter. The constructor fixes one column width, and adjustImageSize uses it to size
 * cover images. addFeedItems picks a card view model for each FeedInfo by business and media type
 * and appends it to the adapter. openFeed and toggleLike map the adapter's form type to a feed tab
 * key: opening a feed sends a click report and routes to the full-screen feed page, while a like
 * request updates the praise list, redraws the item and copies the new state into the
 * FeedInfoCache entries for that tab. The bind methods show or hide the small views on a card from
 * the feed fields.
 */
package com.lornelio.malt.tabs.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum;
import com.lornelio.malt.api.constants.WaterFallsTypeEnum;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.EvaluateMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PersonMO;
import com.lornelio.malt.api.model.SmallTargetFeedMO;
import com.lornelio.malt.api.model.SubjectMo;
import com.lornelio.malt.api.model.VisibleMO;
import com.lornelio.malt.api.model.statistics.FeedExtInfo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.FeedJumpUtils;
import com.lornelio.malt.tabs.adapter.WaterFallsAdapter;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.ui.vm.waterfalls.WaterArticleViewModel;
import com.lornelio.malt.ui.vm.waterfalls.WaterFallsCourseViewModel;
import com.lornelio.malt.ui.vm.waterfalls.WaterFallsTextEvaluateViewModel;
import com.lornelio.malt.ui.vm.waterfalls.WaterImageMostViewModel;
import com.lornelio.malt.ui.vm.waterfalls.WaterTapeViewModel;
import com.lornelio.malt.ui.vm.waterfalls.WaterVideoViewModel;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.CountFormatter;
import com.solnorio.android.utils.LibAppUtil;
import com.solnorio.android.utils.RepeatGuard;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.vm.BaseWaterViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.ixderia.module_data_statistics.report.StatisticsReporter;
import com.calvomex.common_vm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * WaterFallsAdapter 帮助类
 */
public class WaterFallsFeedHelper {

    /**
     * Taken from the adapter's class name rather than this helper's, so any log using it reads as
     * the adapter.
     */
    private static final String TAG = WaterFallsAdapter.class.getSimpleName();

    /**
     * Set once in the constructor from computeItemWidth. Calling computeItemWidth again returns a
     * fresh value but does not store it here.
     */
    private float itemWidth;

    /**
     * Used for resources, inflation, toasts, Glide and every route or page open made by this
     * helper.
     */
    private Context context;
    /**
     * Receives new card view models and partial refreshes. It also supplies the current page
     * number passed to the full-screen feed page.
     */
    private WaterFallsAdapter adapter;

    /**
     * The context must be able to report a screen width at construction time, because the column
     * width is computed here and never refreshed.
     */
    public WaterFallsFeedHelper(Context context, WaterFallsAdapter waterFallsAdapter) {
        this.context = context;
        this.adapter = waterFallsAdapter;
        this.itemWidth = computeItemWidth();
    }


    /**
     * Subtracts 16 * 2 + 16 from the screen width and halves the rest for one of two columns. For
     * example, a screen width of 1080 gives (1080 - 48) / 2 = 516. No dp conversion is applied.
     */
    public float computeItemWidth() {
        float screenWidth = ScreenUtils2.getScreenWidth(context);
        float inFactWidth = (screenWidth - 16 * 2 - 16) / 2;
        Logger2.log("onResourceReady", "1-screenWidth=" + screenWidth + ";inFactWidth=" + inFactWidth);
        return inFactWidth;
    }

    /**
     * 动态调整宽高
     */
    public void adjustImageSize(FeedInfo info, float resourceWidth, float resourceHeight, ImageView mImageView) {
        // The image view must already have layout params, because they are changed in place and
        // then set back.
        ViewGroup.LayoutParams para = mImageView.getLayoutParams();
        para.width = (int) itemWidth;
        // Zero or negative sizes (for example, before the resource is known) skip the ratio, which
        // avoids dividing by zero, and give a square box.
        if (resourceWidth > 0 && resourceHeight > 0) {
            // Clamps height / width to between 2/3 and 4/3. With itemWidth 516, a 1000x500 image
            // (ratio 0.5) gets height 344, a 1000x2000 image (ratio 2) gets 688, and a 1000x1200
            // image keeps ratio 1.2 and gets 619.
            float prop = resourceHeight / resourceWidth;
            if (prop < (4f / 6f)) {
                para.height = (int) (itemWidth * (4f / 6f));
            } else if (prop > (4f / 3f)) {
                para.height = (int) (itemWidth * (4f / 3f));
            } else {
                para.height = (int) (itemWidth * prop);
            }
        } else {
            para.height = (int) itemWidth;
        }
        mImageView.setLayoutParams(para);
        // Because the box may be clamped away from the image's own ratio, CENTER_CROP fills the
        // box and crops the overflow.
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }



    /**
     * 多流通用点击
     */
    public void openFeed(BaseWaterViewModel viewModel, FeedInfo feedInfo, int feedVideoFormType, String feedOwnerId, String sourcePage) {
        // Drops a second tap that arrives inside RepeatGuard's window, so one tap cannot open the
        // same page twice.
        if (RepeatGuard.isRepeatedClick()) return;
        // A feed with its own target scheme opens that URL at once. It skips the click report and
        // the full-screen feed page.
        if (!TextUtils.isEmpty(feedInfo.targetScheme)) {
            RouteUtils.openUrl(context, feedInfo.targetScheme);
            return;
        }
        // Feedback feeds reach here only with an empty scheme, so they open their feedback detail
        // page by feedId. They also return before the click report.
        if (feedInfo.isFeedbackBiz()) {
            if (TextUtils.isEmpty(feedInfo.targetScheme)) {
                FeedJumpUtils.openFeedbackDetail(context, feedInfo.feedId);
            } else {
                RouteUtils.openUrl(context, feedInfo.targetScheme);
            }
            return;
        }
        // These two values go only into the statistics ext JSON. They stay empty for form types
        // the chain below does not match.
        String feedOrgType = "";
        String feedOwnerId_other = "";
        // Tells the full-screen feed page which list to page through (origin tag, tab key, owner
        // id and type) and which feed to start on.
        FeedQueryInfo feedQueryInfo = new FeedQueryInfo();
        // Each branch sets a fixed origin tag and tab key for one form type. A form type that
        // matches no branch sends the query with its default fields, and only the target feed id
        // is set.
        if ((WaterFallsTypeEnum.TYPE_MY_TRENDS.code == feedVideoFormType)) {
            feedQueryInfo.mOpenFeedFrom = "open_feed_from_my_trends";
            feedQueryInfo.mFeedTab = "my_tab_bc_trends";
            feedQueryInfo.mFeedOwnerId = "0";
            feedQueryInfo.mFeedOwnerType = 0;
            feedOrgType = OrganizationTypeTypeEnum.MYTAB.code;
        } else if ((WaterFallsTypeEnum.TYPE_DUOLUU_BUSINESS.code == feedVideoFormType)) {
            feedQueryInfo.mOpenFeedFrom = "open_feed_from_duoluu_no";
            feedQueryInfo.mFeedTab = "duoluu_no";
            feedQueryInfo.mFeedOwnerId = feedOwnerId;
            feedQueryInfo.mFeedOwnerType = 5;
            feedOrgType = OrganizationTypeTypeEnum.DOOLUU.code;
            feedOwnerId_other = feedOwnerId;
        } else if ((WaterFallsTypeEnum.TYPE_LOCAL_TRENDS.code == feedVideoFormType)) {
            feedQueryInfo.mOpenFeedFrom = "open_feed_from_local_trends";
            feedQueryInfo.mFeedTab = "local";
            feedQueryInfo.mFeedOwnerType = 7;
            feedOrgType = OrganizationTypeTypeEnum.LOCAL.code;
            feedOwnerId_other = LibAppUtil.INSTANCE.getLocalChannelCityCode();
        } else if ((WaterFallsTypeEnum.TYPE_FEED_NEARBY_TRENDS.code == feedVideoFormType)) {
            feedQueryInfo.mOpenFeedFrom = "open_feed_from_feed_nearby";
            feedQueryInfo.mFeedTab = "feed_nearby";
            feedQueryInfo.mFeedOwnerId = "0";
            feedQueryInfo.mFeedOwnerType = 8;
            feedOrgType = OrganizationTypeTypeEnum.NEARMORE.code;
        } else if ((WaterFallsAdapter.FORM_TYPE_TEACHER_CIRCLE == feedVideoFormType)) {
            feedQueryInfo.mOpenFeedFrom = "open_feed_from_tea_circle";
            feedQueryInfo.mFeedTab = "FEED_TEACHER_CIRCLE";
            feedQueryInfo.mFeedOwnerType = 9;
            feedOrgType = OrganizationTypeTypeEnum.TEACHER_CIRLCE.code;
        } else if ((WaterFallsAdapter.FORM_TYPE_TAG_LIST == feedVideoFormType)) {
            feedQueryInfo.mOpenFeedFrom = "open_feed_from_tea_circle_tag_list";
            feedQueryInfo.mFeedTab = "FEED_TEACHER_TAG_LIST";
            feedOrgType = OrganizationTypeTypeEnum.TEACHER_TAG.code;
            feedQueryInfo.mFeedOwnerId = feedOwnerId;
            feedQueryInfo.mFeedOwnerType = 9;
        } else if ((WaterFallsAdapter.FORM_TYPE_TEACHER_SEARCH == feedVideoFormType)) {
            feedQueryInfo.mOpenFeedFrom = "open_feed_from_tea_circle_search";
            feedQueryInfo.mFeedTab = "FEED_TEACHER_SEARCH";
            feedOrgType = OrganizationTypeTypeEnum.TEACHER_SEARCH.code;
            feedQueryInfo.mFeedOwnerId = feedOwnerId;
            feedQueryInfo.mFeedOwnerType = 9;
        } else if ((WaterFallsAdapter.FORM_TYPE_DUOLUU_PERSON == feedVideoFormType)) {
            feedQueryInfo.mOpenFeedFrom = "open_feed_from_duoluu_no_person";
            feedQueryInfo.mFeedTab = "duoluu_no_person";
            feedQueryInfo.mFeedOwnerId = feedOwnerId;
            feedQueryInfo.mFeedOwnerType = 9;
            feedOrgType = OrganizationTypeTypeEnum.DOOLUU.code;
            feedOwnerId_other = feedOwnerId;
        } else if ((WaterFallsAdapter.FORM_TYPE_C_TOPIC_HOT == feedVideoFormType)) {
            if ("SubjectAct".equals(sourcePage)) {
                feedQueryInfo.mOpenFeedFrom = "open_feed_from_c_topic_type_hot";
                feedOrgType = OrganizationTypeTypeEnum.TOPIC_DETAIL_HOT.code;
            } else if ("ClockInThemeDetailAct".equals(sourcePage)) {
                feedQueryInfo.mOpenFeedFrom = "open_feed_from_c_punch_type_hot";
                feedOrgType = OrganizationTypeTypeEnum.TOPIC_PUNCH_HOT.code;
            }
            feedQueryInfo.mFeedTab = "FEED_C_TOP_IC_HOT";
            feedQueryInfo.mFeedOwnerId = feedOwnerId;
            feedQueryInfo.mFeedOwnerType = 11;
            // Passes the adapter's current page, so the full-screen page can continue paging from
            // where the list is.
            feedQueryInfo.mPageNum = adapter.getPage();
            feedOwnerId_other = feedOwnerId;
        } else if ((WaterFallsAdapter.FORM_TYPE_C_TOPIC_NEW == feedVideoFormType)) {
            if ("SubjectAct".equals(sourcePage)) {
                feedQueryInfo.mOpenFeedFrom = "open_feed_from_c_topic_type_new";
                feedOrgType = OrganizationTypeTypeEnum.TOPIC_DETAIL_NEW.code;
            } else if ("ClockInThemeDetailAct".equals(sourcePage)) {
                feedQueryInfo.mOpenFeedFrom = "open_feed_from_c_punch_type_new";
                feedOrgType = OrganizationTypeTypeEnum.TOPIC_PUNCH_NEW.code;
            }
            feedQueryInfo.mFeedTab = "FEED_C_TOP_IC_NEW";
            feedQueryInfo.mFeedOwnerId = feedOwnerId;
            feedQueryInfo.mFeedOwnerType = 10;
            feedQueryInfo.mPageNum = adapter.getPage();
            feedOwnerId_other = feedOwnerId;
        } else if ((WaterFallsAdapter.FORM_TYPE_C_GLOBAL_SEARCH == feedVideoFormType)) {
            feedQueryInfo.mOpenFeedFrom = "open_feed_from_c_global_search";
            feedOrgType = OrganizationTypeTypeEnum.GLOBAL_SEARCH.code;
            feedQueryInfo.mFeedTab = "FEED_C_GLOBAL_SEARCH";
            feedQueryInfo.mFeedOwnerId = feedOwnerId;
            feedQueryInfo.mPageNum = adapter.getPage();
        } else if (WaterFallsTypeEnum.TYPE_TARGET_DETAIL_HOT.code == feedVideoFormType) {
            feedQueryInfo.mOpenFeedFrom = "open_feed_small_target_detail_hot";
            feedOrgType = OrganizationTypeTypeEnum.TARGET_DETAIL_HOT.code;
            feedQueryInfo.mFeedTab = "FEED_TARGET_DETAIL_HOT";
            feedQueryInfo.mFeedOwnerId = feedOwnerId;
            // For the target detail list the owner id also serves as the goal library id.
            feedQueryInfo.mTargetGoalLibraryId = feedOwnerId;
            feedQueryInfo.mPageNum = adapter.getPage();
        }
        feedQueryInfo.isGradeCircle = false;
        // Set after the chain so that every form type, matched or not, starts the full-screen page
        // on the tapped feed.
        feedQueryInfo.mTargetFeedId = feedInfo.feedId;
        // The view model's exposure index, the org type and the statistics owner id are serialised
        // to JSON and sent with the click report.
        FeedExtInfo feedExtInfo = new FeedExtInfo(viewModel.exposureIndex, feedOrgType, feedOwnerId_other);
        String ext = GsonUtils.toJson(feedExtInfo);
        StatisticsReporter.reportFeedClick(feedInfo.feedId, feedInfo.getBizTypeOrDefault(), ext);


        if (!TextUtils.isEmpty(feedInfo.targetScheme)) {
            RouteUtils.openUrl(context, feedInfo.targetScheme);
        } else {
            // Navigates by route path, with the query info passed as a Serializable extra under
            // the key feed_query_info.
            ARouter.getInstance().build("/lib/feed/full/index")
                    .withSerializable("feed_query_info", feedQueryInfo)
                    .navigation();
        }

    }

    /**
     * 点赞请求
     */
    @SuppressLint("CheckResult")
    public void toggleLike(int position, FeedInfo feedInfo, int formType) {
        // isLikeing is the in-flight flag for this FeedInfo. While it is set, further taps are
        // ignored until a callback clears it, so at most one praise request runs per feed object.
        if (feedInfo != null && feedInfo.isLikeing) return;
        feedInfo.isLikeing = true;
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", feedInfo.feedId);
        // The delete flag carries the current praised state: true asks the server to remove the
        // like, false asks it to add one.
        params.put("delete", feedInfo.praised);

        RetrofitClient.getInstance()
                .create(FeedApi.class)
                .publishPraise(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        // Praised flips only on a success code. A non-success result leaves the
                        // state and praise list as they were and just clears the in-flight flag.
                        if (result != null && result.isSuccessCode()) {
                            feedInfo.praised = !feedInfo.praised;
                            // Passes the result so that updatePraiseState can take the user's
                            // relation name from result.model when it adds the user.
                            updatePraiseState(feedInfo, result, formType, position);
                        }
                        feedInfo.isLikeing = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the flip-less failure, praised still holds the state before the
                        // tap. The toast therefore appears only when the failed attempt was a
                        // like, not an unlike.
                        if (!feedInfo.praised) {
                            ToastUtils.showDeduped(context, "点赞失败，请重试~");
                        }
                        // A null result with praised unchanged never adds an entry. It only
                        // re-syncs the list to the old state and redraws the item, which restores
                        // the card.
                        updatePraiseState(feedInfo, null, formType, position);
                        feedInfo.isLikeing = false;
                    }
                });
    }

    /**
     * 点赞状态更新
     */
    private void updatePraiseState(FeedInfo feedInfo, CommonResult<String> result, int formType, int position) {
        // Creates the list on first use so the add and remove below always have a list to work on.
        if (feedInfo.praiseList == null) {
            feedInfo.praiseList = new ArrayList<>();
        }
        DUserInfo userInfo = ApiApplication.getUserInfo();
        // The current user is matched by uid against the string form of the logged-in user's _id.
        // If the user is already in the list, no second entry is added.
        if (feedInfo.praised) {
            PersonMO sel_person = null;
            for (PersonMO person : feedInfo.praiseList) {
                if (person.uid.equals("" + userInfo._id)) {
                    sel_person = person;
                    break;
                }
            }
            // The user is added only when a server result is present. The error path, which passes
            // null, therefore never inserts an entry.
            if (sel_person == null && result != null) {
                PersonMO person = new PersonMO();
                person.uid = "" + userInfo._id;
                person.name = userInfo.nickname;
                person.avatar = userInfo.avatar;
                person.relationName = result.model;
                feedInfo.praiseList.add(person);
            }
        } else {
            // When the feed is no longer praised, the user's entry is removed if found; otherwise
            // the list stays as it is.
            PersonMO sel_person = null;
            for (PersonMO person : feedInfo.praiseList) {
                if (person.uid.equals("" + userInfo._id)) {
                    sel_person = person;
                    break;
                }
            }
            if (sel_person != null) {
                feedInfo.praiseList.remove(sel_person);
            }
        }

        // 局部刷新
        adapter.setPositionSel(position);
        adapter.updateRefreshSomeItem(feedInfo);


        // Maps the form type to the same tab keys that openFeed sets as mFeedTab. Here the first
        // four are compared as the literals 1 to 4, and any unmatched type falls back to
        // my_tab_bc_trends.
        String feedTab = "my_tab_bc_trends";
        if (1 == formType) {
            feedTab = "my_tab_bc_trends";
        } else if (2 == formType) {
            feedTab = "duoluu_no";
        } else if (3 == formType) {
            feedTab = "local";
        } else if (4 == formType) {
            feedTab = "feed_nearby";
        } else if (WaterFallsAdapter.FORM_TYPE_TEACHER_CIRCLE == formType) {
            feedTab = "FEED_TEACHER_CIRCLE";
        } else if (WaterFallsAdapter.FORM_TYPE_TAG_LIST == formType) {
            feedTab = "FEED_TEACHER_TAG_LIST";
        } else if (WaterFallsAdapter.FORM_TYPE_TEACHER_SEARCH == formType) {
            feedTab = "FEED_TEACHER_SEARCH";
        } else if (WaterFallsAdapter.FORM_TYPE_DUOLUU_PERSON == formType) {
            feedTab = "duoluu_no_person";
        } else if (WaterFallsAdapter.FORM_TYPE_C_TOPIC_HOT == formType) {
            feedTab = "FEED_C_TOP_IC_HOT";
        } else if (WaterFallsAdapter.FORM_TYPE_C_TOPIC_NEW == formType) {
            feedTab = "FEED_C_TOP_IC_NEW";
        } else if (WaterFallsAdapter.FORM_TYPE_C_GLOBAL_SEARCH == formType) {
            feedTab = "FEED_C_GLOBAL_SEARCH";
        } else if (WaterFallsTypeEnum.TYPE_TARGET_DETAIL_HOT.code == formType) {
            feedTab = "FEED_TARGET_DETAIL_HOT";
        }

        // Every cached feed in that tab with the same feedId receives the new praised flag and the
        // same praiseList object. The full-screen page reading the cache then shows the like state
        // from this list.
        List<FeedInfo> feedInfos = FeedInfoCache.getFeeds(feedTab);
        for (FeedInfo feed : feedInfos) {
            if (feed.feedId.equals(feedInfo.feedId)) {
                feed.praised = feedInfo.praised;
                feed.praiseList = feedInfo.praiseList;
            }
        }
    }


    /**
     * 添加 item
     */
    public void addFeedItems(List<FeedInfo> list) {

        // A null or empty input adds nothing and sends no notify.
        if (list == null || list.size() <= 0) {
            return;
        }

        // Null entries are skipped and get no view model.
        for (FeedInfo feedInfo : list) {
            if (null == feedInfo) {
                continue;
            }
            // 视频 拍摄 目标练习
            if (feedInfo.isFeedBiz() || feedInfo.isPunchBiz() || feedInfo.isGoalBiz()) {
                if (feedInfo.isVideoType()) {
                    // 视频类型
                    adapter.add(new WaterVideoViewModel(feedInfo), false);
                } else if (feedInfo.isAudioType()) {
                    // 语音类型
                    adapter.add(new WaterTapeViewModel(feedInfo), false);
                } else if (feedInfo.isAudioImageType()) {
                    // 语音图片
                    adapter.add(new WaterImageMostViewModel(feedInfo), false);
                } else if (feedInfo.isImageType() || feedInfo.isUImageType()) {
                    // 图片
                    adapter.add(new WaterImageMostViewModel(feedInfo), false);
                } else if (feedInfo.isLiveType() && feedInfo.live != null) {
                    // 课程类型
                    adapter.add(new WaterFallsCourseViewModel(feedInfo), false);
                }
            } else if (feedInfo.isDiaryBiz() || feedInfo.isArticleBiz() || feedInfo.isNoticeBiz() || feedInfo.isLinkShareBiz() || feedInfo.isRecipesBiz()) {
                //文章 日记 当前有图片的,优先展现图片
                List<MaltMediaMO> pictureLists = feedInfo.mediaList;
                if (pictureLists != null && pictureLists.size() > 0) {
                    adapter.add(new WaterImageMostViewModel(feedInfo), false);
                } else {
                    adapter.add(new WaterArticleViewModel(feedInfo), false);
                }
            } else if (feedInfo.isFeedbackBiz()) {
                //吐槽相关
                if (feedInfo.hasVideoMedia()) {
                    //有视频
                    adapter.add(new WaterVideoViewModel(feedInfo), false);
                } else if (CommonUtils.isListEmpty(feedInfo.mediaList)) {
                    //没有图片
                    adapter.add(new WaterFallsTextEvaluateViewModel(feedInfo), false);
                } else {
                    //有图片
                    adapter.add(new WaterImageMostViewModel(feedInfo), false);
                }
            }
            // 刷新
            adapter.notifyItemRangeChanged(adapter.getList().size(), list.size());
        }
    }


    /**
     * The statistics row is hidden when showStatic is false, when no statistics exist, or when the
     * exposure count string is empty. Otherwise both the row and the read count become visible.
     */
    public void bindStatics(boolean showStatic, FeedListInfo.FeedStatics countStatics, LinearLayout feedsStatics, TextView readCount) {
        if (!showStatic) {
            feedsStatics.setVisibility(View.GONE);
        } else {
            if (countStatics == null) {
                feedsStatics.setVisibility(View.GONE);
            } else {
                String readCountStr = countStatics.getExposureCount();
                if (!TextUtils.isEmpty(readCountStr)) {
                    feedsStatics.setVisibility(View.VISIBLE);
                    readCount.setVisibility(View.VISIBLE);
                    // The exposure count must be a decimal integer string, because Long.parseLong
                    // throws NumberFormatException on anything else. CountFormatter then shortens
                    // it for display.
                    readCount.setText(CountFormatter.formatCountW(Long.parseLong(readCountStr)));
                } else {
                    feedsStatics.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A null feed changes nothing. Feedback feeds label their master (shop, product/order or
     * DOOLUU), and other feeds label their first product.
     */
    public void bindMasterLabel(FeedInfo feedInfo, LinearLayout masterLayout, ImageView masterIcon, TextView masterTap) {
        if (null != feedInfo) {
            if (feedInfo.isFeedbackBiz()) {
                EvaluateMO.MasterMO masterMO = feedInfo.master;
                if (null != masterMO) {
                    String masterName = "";
                    int resId = R.drawable.ic_wf_location;
                    // SHOP, PRODUCT and ORDER all use the location icon and differ only in where
                    // the name comes from. An unknown type keeps the empty name and is hidden
                    // below.
                    if ("SHOP".equals(masterMO.getType())) {
                        resId = R.drawable.ic_wf_location;
                        if (null != masterMO.getShop()) {
                            masterName = masterMO.getShop().getName();
                        }
                    } else if ("PRODUCT".equals(masterMO.getType()) || "ORDER".equals(masterMO.getType())) {
                        resId = R.drawable.ic_wf_location;
                        if (null != masterMO.getProduct()) {
                            masterName = masterMO.getProduct().getName();
                        }
                    } else if ("DOOLUU".equals(masterMO.getType())) {
                        resId = R.drawable.ic_wf_duoluu;
                        if (null != masterMO.getDooluu()) {
                            masterName = masterMO.getDooluu().getSafeName();
                        }
                    }
                    // The label shows only when a name was found, so a master whose shop, product
                    // or dooluu object is null is hidden.
                    if (TextUtils.isEmpty(masterName)) {
                        masterLayout.setVisibility(View.GONE);
                    } else {
                        masterLayout.setVisibility(View.VISIBLE);
                        masterIcon.setImageDrawable(context.getResources().getDrawable(resId));
                        masterTap.setText(masterName);
                    }
                }
            } else {
                // Non-feedback feeds show the shop icon with the first product's name whenever the
                // product list is non-empty.
                if (feedInfo.productList != null && feedInfo.productList.size() > 0) {
                    masterLayout.setVisibility(View.VISIBLE);
                    masterIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_wf_shop));
                    masterTap.setText(feedInfo.getFirstProductName());
                } else {
                    masterLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Both callbacks make the same call. The like direction comes from feedInfo.praised inside
     * toggleLike, not from which callback fired.
     */
    public void bindLikeButton(LikeButton likeBtn, int position, final FeedInfo feedInfo, int formType) {
        likeBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                toggleLike(position, feedInfo, formType);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                toggleLike(position, feedInfo, formType);

            }
        });
    }

    /**
     * A null feed leaves the icon as it is. Otherwise the icon shows only when announcer is 9 and
     * the visibility type is 16; every other case hides it.
     */
    public void bindVisibleIcon(FeedInfo feedInfo, ImageView visibleIcon) {
        if (null != feedInfo) {
            if (feedInfo.visible != null) {
                VisibleMO visibleMO = feedInfo.visible;
                if (feedInfo.announcer == 9) {
                    if (visibleMO.type == 16) {
                        visibleIcon.setVisibility(View.VISIBLE);
                    } else {
                        visibleIcon.setVisibility(View.GONE);
                    }
                } else {
                    visibleIcon.setVisibility(View.GONE);
                }
            } else {
                visibleIcon.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 设置 topIcon， AdminIcon
     */
    public void bindTopIcons(FeedInfo feedInfo, ImageView topIcon, ImageView AdminIcon, int formType, String from) {
        // Returns before touching either icon for a null feed or for any page other than
        // SubjectAct and ClockInThemeDetailAct, so on other pages both icons keep their current
        // visibility.
        if (null == feedInfo) {
            return;
        }
        if (!("SubjectAct".equals(from) || "ClockInThemeDetailAct".equals(from))) {
            return;
        }
        // Admin feeds show the admin icon, except top feeds in the topic-new list, where it is
        // hidden again.
        if (feedInfo.admin) {
            AdminIcon.setVisibility(View.VISIBLE);
            // 如果是最新并置顶有图钉
            if (feedInfo.topFeed && WaterFallsAdapter.FORM_TYPE_C_TOPIC_NEW == formType) {
                AdminIcon.setVisibility(View.GONE);
            }
        } else {
            AdminIcon.setVisibility(View.GONE);
        }
        // The top icon is updated only for the topic-hot list. For other form types it keeps
        // whatever visibility it had.
        if (WaterFallsAdapter.FORM_TYPE_C_TOPIC_HOT == formType) {
            if (feedInfo.topFeed) {
                topIcon.setVisibility(View.VISIBLE);
            } else {
                topIcon.setVisibility(View.GONE);
            }
        }


    }

    /**
     * The subject must be read from a non-null feedInfo. What is drawn depends on the source page,
     * and the container is made visible only inside addSubjectLabel, when a named label is added.
     */
    public void bindSubjectLabels(FlexboxLayout flexboxLayout, FeedInfo feedInfo, String from) {
        Logger2.log("setSubjectLabels", "" + from);
        SubjectMo subjectMo = feedInfo.subject;
        // On SubjectAct only the first related subject is shown, since the page's own subject is
        // the one being viewed. An empty related list clears and hides the container.
        if ("SubjectAct".equals(from)) {
            if (subjectMo != null) {
                List<SubjectMo> subjectMo_attaches = subjectMo.getRelatedSubjects();
                if (subjectMo_attaches != null && subjectMo_attaches.size() > 0) {
                    flexboxLayout.removeAllViews();
                    SubjectMo apped_subject = subjectMo_attaches.get(0);
                    addSubjectLabel(flexboxLayout, apped_subject);
                } else {
                    flexboxLayout.removeAllViews();
                    flexboxLayout.setVisibility(View.GONE);
                }
            } else {
                flexboxLayout.setVisibility(View.GONE);
            }
        } else if ("ClockInThemeDetailAct".equals(from)) {
            // On ClockInThemeDetailAct only a topic subject is redrawn. A non-topic subject leaves
            // the existing labels and visibility in place.
            if (subjectMo != null) {
                if (subjectMo.isTopic()) {
                    flexboxLayout.removeAllViews();
                    addSubjectLabel(flexboxLayout, subjectMo);
                }
            } else {
                flexboxLayout.setVisibility(View.GONE);
            }
        } else {
            // On other pages the container is cleared first, then filled with the feed's own
            // subject followed by every related subject. With no subject it stays empty and its
            // visibility is left unchanged.
            flexboxLayout.removeAllViews();
            if (subjectMo != null) {
                addSubjectLabel(flexboxLayout, subjectMo);
                List<SubjectMo> subjectMo_attaches = subjectMo.getRelatedSubjects();
                if (subjectMo_attaches != null && subjectMo_attaches.size() > 0) {
                    for (SubjectMo adapped_subjectMo : subjectMo_attaches) {
                        addSubjectLabel(flexboxLayout, adapped_subjectMo);
                    }
                }
            }
        }
    }

    /**
     * 设置 小目标
     */
    public void bindTargetGoal(LinearLayout smail_gall_layout, TextView smail_goal_title, ImageView smail_gail_tag, final FeedInfo feedInfo) {
        // Hides the goal row and returns when there is no feed or goal. The row is also hidden
        // when the title is empty, but the icon and click listener below are still set.
        if (feedInfo == null || feedInfo.goal == null) {
            smail_gall_layout.setVisibility(View.GONE);
            return;
        }
        final SmallTargetFeedMO smallTargetFeedMO = feedInfo.goal;
        if (TextUtils.isEmpty(smallTargetFeedMO.title)) {
            smail_gall_layout.setVisibility(View.GONE);
        } else {
            smail_gall_layout.setVisibility(View.VISIBLE);
            smail_goal_title.setText(smallTargetFeedMO.title);
        }

        int imgId = R.mipmap.icon_target_punch_finish;
        // Only the status FINISH gets the finished icon; any other or null status gets the
        // unfinished one.
        if ("FINISH".equals(smallTargetFeedMO.goalInstanceRecordStatus)) {
            imgId = R.mipmap.icon_target_punch_finish;
        } else {
            imgId = R.mipmap.icon_target_punch_no_finish;
        }
        Glide.with(context).load(imgId).into(smail_gail_tag);
        // The listener holds the goal object captured at bind time, so a tap opens that goal's
        // scheme.
        smail_gall_layout.setOnClickListener(v -> onGoalClick(smallTargetFeedMO, v));
    }

    /**
     * ClickThrottle drops rapid repeat taps. A goal with an empty scheme does nothing on tap.
     */
    private void onGoalClick(SmallTargetFeedMO smallTargetFeedMO, View view) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (!TextUtils.isEmpty(smallTargetFeedMO.scheme)) {
            RouteUtils.openUrl(context, smallTargetFeedMO.scheme);
        }
    }

    /**
     * 添加 标签
     */
    private void addSubjectLabel(FlexboxLayout flexboxLayout, SubjectMo subjectMo) {
        // Inflated with a null parent, so the layout params in the label XML are not kept and the
        // flexbox gives the view default params on addView.
        View labelView = LayoutInflater.from(context).inflate(R.layout.view_wf_subject_labels_layout, null);
        TextView textView = labelView.findViewById(R.id.tv_wf_subject_tag);
        // Starts from the subject icon. Punch subjects switch to the punch flag, and topic and any
        // other subject keep the subject icon.
        Drawable drawable_sub = context.getResources().getDrawable(R.mipmap.icon_feed_lable_subject);
        if (subjectMo.isPunch()) {
            drawable_sub = context.getResources().getDrawable(R.mipmap.icon_punch_title_flag);
        } else if (subjectMo.isTopic()) {
            drawable_sub = context.getResources().getDrawable(R.mipmap.icon_feed_lable_subject);
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable_sub, null, null, null);
        // A subject with an empty name adds no view and does not change the container's
        // visibility.
        if (!TextUtils.isEmpty(subjectMo.getName())) {
            flexboxLayout.setVisibility(View.VISIBLE);
            textView.setText(subjectMo.getName());
            labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Punch subjects open the punch detail and topics open the topic detail, both
                    // by subject id. Any other subject kind does nothing on tap.
                    if (subjectMo.isPunch()) {
                        //新建的打卡
                        FeedJumpUtils.openPunchDetail(context, subjectMo.getSubjectId());
                    } else if (subjectMo.isTopic()) {
                        //社区老的普通话题，跳原来的话题列表详情
                        FeedJumpUtils.openTopicDetail(context, subjectMo.getSubjectId());
                    }
                }
            });
            flexboxLayout.addView(labelView);
        }
    }


    /**
     * Falls back to the description when the title is empty, and hides the view when both are
     * empty.
     */
    public void bindTitle(TextView feedFullTitle, FeedInfo feedInfo) {
        String title = feedInfo.title;
        if (TextUtils.isEmpty(title)) {
            title = feedInfo.description;
        }
        if (TextUtils.isEmpty(title)) {
            feedFullTitle.setVisibility(View.GONE);
        } else {
            feedFullTitle.setVisibility(View.VISIBLE);
            feedFullTitle.setText(title);
        }
    }

    public void adjustLayoutHeight(RelativeLayout relativeLayout, TextView textView) {
        // Posted so that it runs after the text view is laid out, when getLineCount reflects the
        // text; before layout the count is not yet reliable.
        textView.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                // Multi-line text gets a 60dp container and single-line text gets 48dp, converted
                // to pixels for this context.
                if (textView.getLineCount() > 1) {
                    params.height = ScreenUtils2.dp2px(context, 60);
                } else {
                    params.height = ScreenUtils2.dp2px(context, 48);
                }
                relativeLayout.setLayoutParams(params);
            }
        });
    }

    public void bindPlaceholder(LinearLayout placeholder, int formType, FeedInfo feedInfo, int position) {
    }
}
