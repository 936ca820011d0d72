/*
 * Runs the last screen of adding a baby. It shows the new baby through data binding and steps a
 * progress value from 10 to 120 on a timer while captions roll. Then it fetches home tab data and
 * routes onward. onInit reads the intent extras, builds location parameters in initData and starts
 * the timer in onCreateCloud. At 120 the timer calls onGoToNext, which runs getTabInfo. The
 * request outcome and the add_baby_to_home_key flag decide the next step: open the feed URL for
 * mBabyId, return RESULT_OK, launch a guide screen or restart the main tab screen.
 */
package com.lornelio.malt.ui.baby;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.views.RollingTextView;
import com.lornelio.malt.databinding.ActAddBabyStep3Binding;
import com.lornelio.malt.events.ReloadTabEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.LaunchTimer;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Desc:
 * 创建宝宝 - 第三步
 *
 */
public class AddBabyStep3Act extends BaseEnjoyActivity {
    private static final String TAG = "AddBabyStep3Act";

    /**
     * Replaced in onInit by the "baby_key" extra, so this initial instance only lives until then.
     */
    private BabyMO mBaby = new BabyMO();
    private ActAddBabyStep3Binding mBinding;

    /**
     * Bound to the layout as cloudProgress; only the timer runnable changes it, in steps of 10 up
     * to 120.
     */
    private ObservableInt mProgress = new ObservableInt();
    private RollingTextView mRollingTextView;
    /**
     * Taken from the "babyId" extra; when empty, the result paths return RESULT_OK instead of
     * opening the feed URL.
     */
    private String mBabyId;

    // 添加完成后是否进入首页
    private boolean mIsGotoHome;
    /**
     * Request body for queryTabInfo; stays an empty map when no cached location exists.
     */
    private HashMap<String,Object>mParams;
    /**
     * Created in onCreateCloud; onDestroy clears all of its pending posts.
     */
    private Handler mHandler;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBaby = getExtraValue(BabyMO.class, "baby_key");
        mBabyId = getExtraValue(String.class, "babyId");
        mIsGotoHome = getExtraValue(Boolean.class, "add_baby_to_home_key");
        // The binding is created first so setBaby, setCloudProgress and tvRolling have a non-null
        // mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_add_baby_step_3);
        mBinding.setBaby(mBaby);
        mBinding.setCloudProgress(mProgress);
        mRollingTextView = mBinding.tvRolling;
        mRollingTextView.setTexts(tips);
        // initData must run before the timer starts, because getTabInfo reads mParams when the
        // timer finishes.
        initData();
        onCreateCloud();

    }

    private void initData(){
        // When no location is cached, the four location keys are simply absent from the request.
        MaltLocationMo queryParams = H5CacheUtil.getLocation();
        mParams = new HashMap<>();
        if(queryParams != null) {
            mParams.put("province", queryParams.province);
            mParams.put("city", queryParams.city);
            mParams.put("longitude", queryParams.longitude);
            mParams.put("latitude", queryParams.latitude);
        }
    }

    private void onCreateCloud(){
        mHandler = new Handler();
        // Timer trace: progress is set to 10 and the first run fires after 600 ms. Each run adds
        // 10 and reposts at 600 ms while progress is 100 or less, so it reaches 110 after ten runs
        // (about 6 s). The eleventh run sets 120, reposts at 400 ms and shows the cloud tip once.
        // The twelfth sees 120 and calls onGoToNext, about 7 s after start.
        runnable = new Runnable() {
            @Override
            public void run() {
                if(mProgress.get()> 100){
                    if(mProgress.get() < 120){
                        mProgress.set(mProgress.get()+10);
                        mHandler.postDelayed(runnable, 400);
                        // The tip goes through AppSdk only when notifications are enabled and the
                        // device is above API 25; otherwise ToastUtils shows it.
                        if(isNotificationEnabled(AddBabyStep3Act.this) && Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                            AppSdk.INSTANCE.showToast(AddBabyStep3Act.this, R.string.cloud_tip_for_add_baby);
                        }else{
                            ToastUtils.showResId(AddBabyStep3Act.this, R.string.cloud_tip_for_add_baby);
                        }
                    }else{
                        onGoToNext();
                    }
                }else{
                    mProgress.set(mProgress.get()+10);
                    mHandler.postDelayed(runnable, 600);
                }
            }
        };
        mProgress.set(mProgress.get()+10);
        mHandler.postDelayed(runnable, 600);
    }
    /**
     * Assigned in onCreateCloud; the runnable reposts itself through this field, so it must be set
     * before the first post.
     */
    Runnable runnable = null;

    private void onGoToNext(){
        getTabInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending post, so a queued timer run cannot call getTabInfo
        // after the activity is gone.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        if(mRollingTextView != null){
            mRollingTextView.stop();
        }
    }

    private void getTabInfo(){
        // The subscription is tied to the activity through onLifecycle; the outcome alone chooses
        // the next screen.
        onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .queryTabInfo(RequestParams.toRequestBody(mParams))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<HomeTabData>>() {
                    @Override
                    public void onSuccess(CommonResult<HomeTabData> model) {
                        // A usable response stores the tab data in AppSdk before routing; any
                        // other response falls to the else branch, which clears or rebuilds tab
                        // state.
                        if(model!= null && model.isSuccessCode() && model.model != null) {
                            HomeTabData baby = model.model;
                            AppSdk.setHomeTabData(baby);
                            // Not going home: with a baby id, open the feed tab for that baby and
                            // post a sticky ReloadTabEvent, so a subscriber registered later still
                            // receives it. Without an id, hand RESULT_OK back to the caller.
                            if(!mIsGotoHome){
                                if(!TextUtils.isEmpty(mBabyId)) {
                                    RouteUtils.openUrl(AddBabyStep3Act.this, String.format("maltbabyc://ixderia_c/home?tabIndex=FEED&babyId=%s", mBabyId));
                                    EventBus.getDefault().postSticky(new ReloadTabEvent());
                                }else{
                                    setResult(RESULT_OK);
                                }
                                finish();
                            }else{
                                // Going home with guide tasks: only the first task's code picks
                                // the guide screen. A code other than the three listed starts
                                // nothing, and the activity still finishes at the end of
                                // onSuccess.
                                if(baby != null && baby.guideTask != null) {
                                    if(baby.guideTask.getTaskList() != null && baby.guideTask.getTaskList().size() > 0) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("app_open_is_first", "app_open_is_first");
                                        String type = baby.guideTask.getTaskList().get(0).getTaskCode();
                                        switch (type) {
                                            case "INVITE":
                                                RouteUtils.startActivity(AddBabyStep3Act.this, YAGuideBabyAct1.class, bundle);
                                                break;
                                            case "STUDY_SURVEY":
                                                RouteUtils.startActivity(AddBabyStep3Act.this, YAGuideBabyAct2.class, bundle);
                                                break;
                                            case "WECHAT_NOTIFY":
                                                RouteUtils.startActivity(AddBabyStep3Act.this, YAGuideBabyAct3.class, bundle);
                                                break;
                                        }
                                    }
                                }else{
                                      // 进入首页
                                    RouteUtils.startActivityInNewTask(AddBabyStep3Act.this, MainTabAct.class);
                                    setResult(RESULT_OK);
                                }
                            }
                        }else{
                            if(!mIsGotoHome){
                                if(!TextUtils.isEmpty(mBabyId)) {
                                    RouteUtils.openUrl(AddBabyStep3Act.this, String.format("maltbabyc://ixderia_c/home?tabIndex=FEED&babyId=%s", mBabyId));
                                }else{
                                    setResult(RESULT_OK);
                                }
                                finish();
                            }else{
                                // Empty or failed response while going home: clear the stored tab
                                // data and let AppSdk build a home tab for mBabyId before
                                // restarting the main tab screen.
                                AppSdk.setHomeTabData(null);
                                AppSdk.initBabyHomeTab(mBabyId);
                                RouteUtils.startActivityInNewTask(AddBabyStep3Act.this, MainTabAct.class);
                                setResult(RESULT_OK);
                            }
                        }
                        // Every success path ends here, so the activity finishes whichever branch
                        // ran.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error mirrors the fallback branch of onSuccess; in the home
                        // case it also reads the elapsed time under "launch_query_tab_info".
                        if(!mIsGotoHome){
                            if(!TextUtils.isEmpty(mBabyId)) {
                                RouteUtils.openUrl(AddBabyStep3Act.this, String.format("maltbabyc://ixderia_c/home?tabIndex=FEED&babyId=%s", mBabyId));
                            }else{
                                setResult(RESULT_OK);
                            }
                        }else{
                            AppSdk.initBabyHomeTab(mBabyId);
                            RouteUtils.startActivityInNewTask(AddBabyStep3Act.this, MainTabAct.class);
                            setResult(RESULT_OK);
                            LaunchTimer.getElapsed("launch_query_tab_info");
                            AppSdk.setHomeTabData(null);
                        }
                        finish();
                    }
                }));
    }

    /**
     * Five captions handed to the rolling text view in onInit; as an instance initializer, the
     * list is filled before onInit runs.
     */
    List<String> tips = new ArrayList<String>(){{
        add("免费存储");
        add("无限容量");
        add("永久保存");
        add("节省手机内存空间");
        add("上传的照片只有你邀请的亲友可见");
    }};

    /**
     * 判断应用通知是否可用
     */
    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {

        // API 24 and above ask NotificationManager directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return notificationManager.areNotificationsEnabled();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19 to 23 read the hidden OP_POST_NOTIFICATION constant and call checkOpNoThrow
            // by reflection for this app's uid and package. Notifications count as enabled only
            // when the mode equals MODE_ALLOWED.
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class<?> appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                // The field is static, so the object passed to get is ignored.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException | ClassNotFoundException e) {
                // Any reflection failure is reported as enabled.
                return true;
            }
        } else {
            // This code has no check below API 19 and reports enabled.
            return true;
        }
    }

    @Override
    public String getPageName() {
        // The page name given to the base activity is the class tag.
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }
}
