/*
 * Holds app-wide state for a feed notification bar as data-binding observables in a single enum
 * instance. refreshBar picks what the bar shows in priority order: an upload in progress, then
 * failed posts, then loaded banner data. It writes the title, icon and action fields through
 * showBarInfo or hides the bar, and it records showType, which onBarClick later uses to pick a
 * route. fetchTaskData and fetchBanners load task messages and banner lists over the network, and
 * on success or error they post FeedBarEvent(2, 100) on EventBus. The banner getters return
 * filtered copies of the last loaded banner data.
 */
package com.lornelio.malt.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.lornelio.malt.R;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.model.AllBannerMo;
import com.lornelio.malt.api.model.AllMessageData;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MineBannerMO;
import com.lornelio.malt.api.model.TaskBarInfoMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.events.RefreshFeedEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public enum FeedBarData {
    INSTANCE;

    /**
     * 1000 * 60 * 5 = 300000 ms.
     */
    public static final long EXPIRED_TIME = 1000*60*5;//5分钟

    //显示类型
    public static final int ACTION_UPLOAD = 1000;
    public static final int ACTION_CREATE = 1001;
    public static final int ACTION_INVITE = 1002;
    public static final int ACTION_TASK = 1003;
    public static final int ACTION_INTERACTIVE = 1004;
    public static final int ACTION_CREATE_SCHOOL = 1005;
    public static final int ACTION_TASK_BAR = 1006;//任务bar

    /**
     * Clock-derived index from 0 to 11, since currentTimeMillis is positive; resetInviteIndex
     * draws it again.
     */
    public int mInviteIndex = (int) (System.currentTimeMillis() % 12);
    public ObservableBoolean isUpload = new ObservableBoolean();

    //动态消息和任务信息，从两个接口获取，独立刷新
    public String jumpUrl;
    /**
     * Set by fetchBanners. refreshBar shows the banner bar only when this is non-null, and the
     * getters below read it.
     */
    public AllBannerMo bannerData;

    /**
     * Replaced by fetchTaskData with each response model, which may be null; setObtainEnergy
     * creates it when absent.
     */
    public AllMessageData taskData;

    /**
     * Time of the last banner response. It is 0 until the first one arrives, so isBannerExpired
     * returns true at start. It is static and shared.
     */
    public static long lastModifyTime = 0;

    public void resetInviteIndex() {
        mInviteIndex = (int) (System.currentTimeMillis() % 12);
    }

    public void reset() {
    }

    /**
     * 置空bar,不显示
     */
    public void hideBar() {
        // Only the two visibility flags are cleared; the title, icon and action fields keep their
        // last values until the next showBarInfo.
        ignoreShowStatus.set(false);
        showStatus.set(false);
    }

    public void showBarInfo(boolean status, String icon, int iconId, String title, String subtitle, String actionName, boolean actionMore, boolean actionClose) {
        // Sets every unified bar field in one call, so bound views never mix values from two
        // different bars.
        showStatus.set(status);
        barIcon.set(icon);
        barIconId.set(iconId);
        barTitle.set(title);
        barSubtitle.set(subtitle);
        barActionName.set(actionName);
        barActionMore.set(actionMore);
        barActionClose.set(actionClose);
    }


    /**
     * bar是否显示,仅控制显示或隐藏时使用
     */
    public ObservableBoolean showStatus = new ObservableBoolean(false);

    //控制bar展示的各个条目
    public ObservableInt showBar = new ObservableInt(-1);
    /**
     * refreshBar sets showBar to 1 for the upload and failure bars and to 4 for the banner bar,
     * and resets msgBarType to -1 for the first two.
     */
    public ObservableInt msgBarType = new ObservableInt(-1);

    /**
     * Read by getPublishText and refreshBar: -101 and -102 get their own texts, other negatives
     * get the generic progress text, and -101 also makes the bar clickable as ACTION_UPLOAD.
     */
    public ObservableInt publishStatus = new ObservableInt(-1);
    public ObservableInt publishProgress = new ObservableInt(0);//文件上传进度

    //bar统一参数
    public ObservableField<String> barIcon = new ObservableField<>();
    public ObservableField<Integer> barIconId = new ObservableField<>();
    public ObservableField<String> barTitle = new ObservableField<>();
    public ObservableField<String> barSubtitle = new ObservableField<>();
    public ObservableField<String> barActionName = new ObservableField<>();
    public ObservableBoolean barActionMore = new ObservableBoolean(false);
    public ObservableBoolean barActionClose = new ObservableBoolean(false);
    public ObservableField<String> barActionHint = new ObservableField<>();//点击查看的补充提示信息

    //数据控制
    public int showType = -1;//记录当前展示类型，控制bar点击后执行的操作
    public ObservableBoolean ignoreShowStatus = new ObservableBoolean(false);//是否忽略打开状态
    public ObservableBoolean liveLiveShowStatus = new ObservableBoolean(false);//直播状态
    private TaskBarInfoMO mTaskBarInfo = null;//用于任务bar

    /**
     * 刷新bar数据
     */
    public void refreshBar(long tabCloseateTime, long feedPosition) {
        //清空任务bar信息
        mTaskBarInfo = null;
        //上传结束或进度异常时重置上传状态
        if (publishProgress.get() < 0 || publishProgress.get() >= 100) {
            // Progress outside 0 to 99, for example 100 after a finished upload or a negative
            // value, ends upload mode and zeroes the progress, so the upload branch below is
            // skipped.
            isUpload.set(false);
            publishProgress.set(0);
        }

        //当前正在上传任务
        if (isUpload.get()) {
            // getPublishText also sets barActionHint, so the hint matches the text shown.
            String publishText = getPublishText(AppSdk.getContext(), publishStatus, publishProgress);
            if (!TextUtils.isEmpty(publishText)) {
                showType = -1;
                msgBarType.set(-1);
                showBar.set(1);
                // Status -101 gets a continue button. Other statuses show no action name and set
                // barActionMore instead.
                if (publishStatus.get() == -101) {
                    showType = ACTION_UPLOAD;
                    showBarInfo(true, "", R.drawable.ic_m_cloud, publishText, "", AppSdk.getStringById(R.string.publish_continue), false, false);
                } else {
                    showBarInfo(true, "", R.drawable.ic_m_cloud, publishText, "", "", true, false);
                }
                // Returning here keeps the failure and banner checks from overwriting the upload
                // bar.
                return;

            }

        }

        //判断是否上传出错
        long count = FeedInfoDao.deleteFailed();
        // count is the value returned by FeedInfoDao.deleteFailed. Any positive count shows the
        // failure bar, with the hint taken from the current feed page key when there is one.
        if (count > 0) {
            showType = -1;
            msgBarType.set(-1);
            showBar.set(1);
            if (!TextUtils.isEmpty(FeedInfoCache.getCurrentPageKey())) {
                barActionHint.set(FeedInfoCache.getCurrentPageKey());
            }
            showBarInfo(true, "", R.drawable.ic_m_warn, "有动态发布失败", "",
                    "点此查看", false, false);
            return;
        }

        //banner展示
        if (!isUpload.get() && bannerData != null) {
            // The banner bar uses showBar 4 and leaves the text and icon fields empty.
            showBar.set(4);
            showBarInfo(true, "", 0, "", "", "", false, false);
        } else {
            //bar屏蔽
            hideBar();
        }


    }

    /**
     * 按照不同类型的bar处理点击事件
     */
    public void onBarClick(int type, long tabCloseate, long feedPosition) {
        // Only clicks whose view id is action_container act; showType comes from the last
        // refreshBar.
        if (type != R.id.action_container) return;
        if (showType == ACTION_CREATE) {
            //创建宝贝
            RouteUtils.openUrl(AppSdk.getContext(), "maltbabyc://ixderia_c/user/babyCreate?source=BABYADD&sourceId=BABYADD_APP_TASKBAR");
            // Stores the "baby_create_task" preference as true after opening the create page.
            SpHelper.put("baby_create_task", true);
        } else if (showType == ACTION_TASK) {
            // Sets the task refresh flag before the list page opens.
            AppSdk.setTaskRefresh(true);
            //跳转到任务列表
            RouteUtils.openUrl(AppSdk.getContext(), "maltbabyc://ixderia_c/message/taskList?tabIndex=1&source=TASK_ITEM_TASKBAR");
        } else if (showType == ACTION_INTERACTIVE) {
            AppSdk.setTaskRefresh(true);
            RouteUtils.openUrl(AppSdk.getContext(), "maltbabyc://ixderia_c/message/interactiveList?source=INTERACTIVE_TASKBAR");
            if (taskData != null) {
                // Clears the interactive part of the cached taskData once its list has been
                // opened.
                taskData.interactive = null;
            }
        }else if(showType == ACTION_TASK_BAR){
            if(mTaskBarInfo != null){
                // Closes the task bar through GuideCache, then routes to that bar's jumpUrl.
                GuideCache.closeTaskBar(mTaskBarInfo);
                RouteUtils.openUrl(AppSdk.getContext(),mTaskBarInfo.jumpUrl);

            }
        }



    }


    /**
     * 获取任务数据
     */
    public void fetchTaskData() {
        // An empty parameter map is sent as the request body.
        ArrayMap<String, Object> params = new ArrayMap<>();
        Disposable disposable = RetrofitClient.getInstance().create(MaltApi.class)
                .fetchTaskData(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<AllMessageData>>() {
                    @Override
                    public void onSuccess(CommonResult<AllMessageData> result) {
                        // The model is stored even when null, replacing earlier data. The message
                        // count is saved only when a model is present.
                        FeedBarData.INSTANCE.taskData = result.model;
                        if (result.model != null) {
                            SpHelper.put("SP_MESSAGE_NUM", result.model.allLatestMessageCount);
                        }
                        // RedDotManager receives the model, null included.
                        RedDotManager.updateRedDots(result.model);
                        if (result != null && result.model != null) {
                            Logger2.log("SP_MESSAGE_NUM", "Fd" + result.model.allLatestMessageCount);
                            SpHelper.put("SP_MESSAGE_NUM", result.model.allLatestMessageCount);
                        }
                        //通知刷新bar
                        EventBus.getDefault().post(new FeedBarEvent(2, 100));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path posts the same event as success, so listeners refresh the
                        // bar either way; red dots are updated with null.
                        EventBus.getDefault().post(new FeedBarEvent(2, 100));
                        RedDotManager.updateRedDots(null);
                    }
                });
    }

    /**
     * 获取刷新bar的banner信息
     */
    public void fetchBanners() {
        Disposable disposable = RetrofitClient.getInstance().create(MaltApi.class)
                .queryBannerList().compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<AllBannerMo>>() {
                    @Override
                    public void onSuccess(CommonResult<AllBannerMo> result) {
                        // Any non-null response updates the timestamp and the data, even when its
                        // model is null, so the expiry clock restarts.
                        if (result != null) {
                            lastModifyTime = System.currentTimeMillis();
                            FeedBarData.INSTANCE.bannerData = result.model;
                        }
                        EventBus.getDefault().post(new FeedBarEvent(2, 100));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the same event is posted, while bannerData and lastModifyTime
                        // keep their old values.
                        EventBus.getDefault().post(new FeedBarEvent(2, 100));
                    }
                });
    }

    /**
     * 获取动态上传进度文案
     */
    public String getPublishText(Context context, ObservableInt status, ObservableInt progress) {
        if (status.get() < 0) {

            switch (status.get()) {
                case -101:
                    barActionHint.set("非Wi-Fi环境下暂停");
                    // The progress percentage is formatted into the pause text and a pause hint is
                    // set; the -102 case clears the hint.
                    return context.getString(R.string.publish_progress_pause_simple, progress.get());

                case -102://网络异常
                    barActionHint.set("");
                    return context.getString(R.string.publish_network_unavailable);

                default:
                    return context.getString(R.string.publish_progress, progress.get());
            }
        }
        barActionHint.set("");
        // Example: status 0 with progress 45 gives the publish_progress text with 45; progress 100
        // gives publish_complete.
        if (progress.get() < 100) {
            return context.getString(R.string.publish_progress, progress.get());
        } else {
            return context.getString(R.string.publish_complete);
        }
    }

    public boolean hasEnergy() {
        // Returns false until taskData exists.
        return taskData != null && taskData.hasObtainEnergy;
    }

    public void setObtainEnergy(boolean has) {
        // Creates an empty taskData so the flag can be stored before any fetch; the next
        // fetchTaskData replaces this object.
        if (taskData == null) taskData = new AllMessageData();
        taskData.hasObtainEnergy = has;
        RefreshFeedEvent event = new RefreshFeedEvent(true, 1001);
        EventBus.getDefault().post(event);
    }

    @NonNull
    public List<MineBannerMO> getAttentionBanners() {
        // Each getter builds a new list, never null and empty when no data is loaded, so callers
        // can change it without touching bannerData.
        List<MineBannerMO> results = new ArrayList<>();
        if (bannerData != null && bannerData.attentionBannerList != null && bannerData.attentionBannerList.size() > 0) {
            results.addAll(bannerData.attentionBannerList);
        }
        return results;
    }

    @NonNull
    public List<MineBannerMO> getMessageBanners() {
        List<MineBannerMO> results = new ArrayList<>();
        if (bannerData != null && bannerData.messageBannerList != null && bannerData.messageBannerList.size() > 0) {
            results.addAll(bannerData.messageBannerList);
        }
        return results;
    }

    @NonNull
    public List<MineBannerMO> getApplicationBanners() {
        List<MineBannerMO> results = new ArrayList<>();
        if (bannerData != null && bannerData.applicationBannerList != null && bannerData.applicationBannerList.size() > 0) {
            results.addAll(bannerData.applicationBannerList);
        }
        return results;
    }

    @NonNull
    public List<MineBannerMO> getIndexBanners(long orgId) {
        List<MineBannerMO> results = new ArrayList<>();
        if (bannerData != null && bannerData.indexBannerList != null && bannerData.indexBannerList.size() > 0) {
            for (MineBannerMO bannerMO :
                    bannerData.indexBannerList) {
                // Example with orgId 7: banners with organizationId 7 or 0 are kept and one with 5
                // is dropped, so 0 matches every argument.
                if (bannerMO.organizationId == orgId || bannerMO.organizationId == 0L) results.add(bannerMO);
            }
        }
        return results;
    }

    @NonNull
    public List<MineBannerMO> getBabyBanners(long userId) {
        List<MineBannerMO> results = new ArrayList<>();
        if (bannerData != null && bannerData.babyBannerList != null && bannerData.babyBannerList.size() > 0) {
            for (MineBannerMO bannerMO :
                    bannerData.babyBannerList) {
                // Same filter, comparing organizationId against the userId argument.
                if (bannerMO.organizationId == userId || bannerMO.organizationId == 0L) results.add(bannerMO);
            }
        }
        return results;
    }

    @NonNull
    public List<MineBannerMO> getGradeBanners(long userId) {
        List<MineBannerMO> results = new ArrayList<>();
        if (bannerData != null && bannerData.gradeBannerList != null && bannerData.gradeBannerList.size() > 0) {
            for (MineBannerMO bannerMO :
                    bannerData.gradeBannerList) {
                if (bannerMO.organizationId == userId || bannerMO.organizationId == 0L) results.add(bannerMO);
            }

        }
        return results;
    }

    public boolean isBannerExpired() {
        // Returns true once more than 600000 ms, ten minutes, have passed since the last banner
        // response, or when bannerData is null.
        return (System.currentTimeMillis() - lastModifyTime) > 600000L || bannerData == null;
    }
}
