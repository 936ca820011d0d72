/*
 * Shows a scrollable lesson map for one baby and one lesson system, loaded through LessonApi, and
 * drives the popups, guide steps and baby/course switching around it. onInit takes the baby id and
 * system id from the launching URI or extras, falls back to the pair saved in SpHelper, and then
 * either fetches the baby list, opens a course selector, or loads the map directly. A successful
 * queryBabyLessonRoadMap stores the model in mLessonMapMo, and setData rebuilds the adapter and
 * mLessonIndexMap and starts exactly one of the notice popup, the guide chain or showBabyPopup.
 * Dismissing the notice leads into showGuide, and the guide chain ends in showBabyPopup. Baby or
 * system changes from the chooser popup, the course list result or the selector all reload through
 * queryBabyLessonRoadMap, while a LongWrapper event marks one lesson to be refreshed on the next
 * onResume.
 */
package com.ixderia.module_dooby_ai.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.lesson.LessonElementMo;
import com.lornelio.malt.api.model.lesson.LessonMapMo;
import com.lornelio.malt.api.model.lesson.LessonPopupMo;
import com.lornelio.malt.api.model.lesson.LessonUnitMo;
import com.lornelio.malt.api.service.LessonApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.iprovider.DuoTingShareService;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.gyf.immersionbar.ImmersionBar;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.ixderia.module_dooby_ai.R;
import com.ixderia.module_dooby_ai.adapter.LessonIslandAdapter;
import com.ixderia.module_dooby_ai.utils.ScreenScale;
import com.ixderia.module_dooby_ai.view.LessonBabyChoosePopup;
import com.ixderia.module_dooby_ai.view.LessonElementView;
import com.ixderia.module_dooby_ai.view.LessonEntranceNoticePopup;
import com.ixderia.module_dooby_ai.view.LessonIslandGuideView;
import com.ixderia.module_dooby_ai.view.SelectCourseDialog;
import com.ixderia.module_dooby_ai.vm.LessonUnitViewModel;
import com.ixderia.module_dooby_ai_api.wrapper.LongWrapper;
import com.ixderia.module_dooby_ai_api.wrapper.Placeholder;
import com.valratec.android.common.utils.ResManager;
import com.valratec.android.common.view.LoadingDialog;
import com.valratec.android.main.presenter.MainPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程岛
 */
@Route(path = "/module_dooby_ai/lessonIsland")
public class LessonIslandActivity extends BaseEnjoyActivity implements View.OnClickListener, StatisticsInitializer {
    private View mViewStatusBar;
    private LinearLayout mLlRankBar;
    private ImageView mIvAnimFlag;
    private ImageView mIvStartNormal;
    private LoadingDialog mCommonProcessingView;
    private LottieAnimationView mAnimationView;
    private RecyclerView mRvMap;

    private View mBabyRedView;
    private FrameLayout mFlRoot;
    private FrameLayout mFlOperateRoot;
    private ImageView mIvBabyAvatar;
    private TextView mTvBabyName;
    private TextView tvBabyBirthday;
    private LessonIslandGuideView mGuideView;
    private TextView mTvCoinCount;
    private TextView mTvFlowerCount;
    private FrameLayout mFlCurrentFlag;
    private LinearLayout mFlBabyPopup;
    private TextView mTvBabyPopup;
    private LinearLayout mLlChangeBaby;
    private TextView mTvNotice;

    private LessonBabyChoosePopup mPopupWindow;
    private LessonEntranceNoticePopup mNoticePopup;
    private LessonIslandAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Latest map model. getBabyList may also create an empty one that holds only babyList before
     * any map has loaded, and onClick ignores every click while this is null.
     */
    private LessonMapMo mLessonMapMo;
    /**
     * Lesson whose gradeLessonPoint is true. The scan in setData overwrites it on each match, so
     * the last matching lesson in the map wins; currentPosition is the adapter index of its unit.
     */
    private LessonElementMo currentElementMo;
    /**
     * Pixel offset of the current lesson inside its unit row. setData computes it as the scaled
     * imageY minus 75dp, clamped to zero, and showBabyPopup and the flag button scroll by it.
     */
    private int currentOffsetY;
    private int currentPosition;
    /**
     * Can become null when the launching URI lacks the query parameter; every check uses
     * TextUtils.isEmpty, which treats null as empty.
     */
    private String mBabyId = "";
    //宝宝体系id
    private String mLessonSystemId = "";
    /**
     * Maps a lessonId to the adapter index of the unit that contains it. setData fills it on each
     * load, and refreshElementView and the guide code use it to find the row view of a lesson.
     */
    private HashMap<Long, Integer> mLessonIndexMap = new HashMap<>();
    /**
     * Lets the first onResume skip getBabyList, because onInit already starts the first load;
     * later resumes refresh the baby list silently.
     */
    private boolean isInit = true;
    /**
     * Makes the Lottie animation play only after the first successful map load of this activity.
     */
    private boolean firstLoading = true;
    /**
     * Index into lessonPopup of the next guide step. setData resets it and showGuide advances it
     * once per step.
     */
    private int guideIndex;  // 当前指引 index
    /**
     * Set by onEvent, then consumed and cleared in onResume.
     */
    private String mRefreshLessonId; //刷新的 id


    /**
     * Lesson_Request_Code
     */
    private static final int LESSON_REQUEST_CODE = 1001;

    /**
     * Sent once per successful map load, with studyPlanId as its biz id; initStatistics disables
     * it and the load success re-enables it after sending.
     */
    private BizStatisticsBuilder mCommonStatistics = new BizStatisticsBuilder(this)
            .setBizType("STUDY_PLAN").setSpm("b1talentroadmap");


    /**
     * Built in the constructor with this activity; its only use here is openClassResDownload for
     * the current baby and system.
     */
    private final MainPresenter mNewDoobyAiMainPresenter;

    public LessonIslandActivity() {
        mNewDoobyAiMainPresenter = new MainPresenter(this, null);
    }

    /**
     * Endless bobbing animation of the current-lesson flag, started in initView and cancelled in
     * onDestroy.
     */
    ObjectAnimator mIconTranY;

    /**
     * Order matters: ids come from the intent first, then from SpHelper, and initView must run
     * before any request because the callbacks use the views and the loading dialog.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_lesson_island);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mViewStatusBar = findViewById(R.id.view_status_bar);
        // Sizes the placeholder view to the status bar height so the content below starts under
        // the immersive status bar.
        ViewGroup.LayoutParams layoutParams = mViewStatusBar.getLayoutParams();
        layoutParams.height = ScreenUtils2.getStatusBarHeight(this);
        mViewStatusBar.setLayoutParams(layoutParams);

        // The guard keeps a second onInit from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Fetches the share service by its router path and shows its share sheet as soon as the
        // page opens.
        DuoTingShareService shareService = (DuoTingShareService) ARouter.getInstance().build("/duoting/share").navigation();
        shareService.showShareSheet();

        // 缓存下载的svga动画
        if (HttpResponseCache.getInstalled() == null) {
            // An existing installed cache is kept. Otherwise a 128 MiB cache (1024 * 1024 * 128 =
            // 134,217,728 bytes) is placed in a "dooby_svga" folder of the app cache directory,
            // and any failure is swallowed so the page still opens without it.
            try {
                File httpCacheDir = new File(getApplicationContext().getCacheDir(), "dooby_svga");
                HttpResponseCache.install(httpCacheDir, 1024 * 1024 * 128);
            } catch (Exception e) {
            }
        }
        // Running before the SpHelper fallback lets ids from the URI or extras take precedence
        // over the saved pair.
        initScheme();

        // The saved system id is read only when no baby id came in; both keys are written together
        // on every successful load and cleared together.
        if (TextUtils.isEmpty(mBabyId)) {
            mBabyId = SpHelper.getString("lesson_island_baby_id", "");
            mLessonSystemId = SpHelper.getString("lesson_island_system_id", "");
        }
        // The guide step counter is set to 0 here and again for each loaded map.
        guideIndex = 0;
        initView();
        // With no baby the chooser flow starts; with a baby but no system the course selector
        // opens; with both the map loads at once.
        if (TextUtils.isEmpty(mBabyId)) {
            getBabyList(true);
        } else {
            if (TextUtils.isEmpty(mLessonSystemId)) {
                showCurseList();
            } else {
                queryBabyLessonRoadMap();
            }
        }
    }

    /**
     * Creates a SelectCourseDialog for the current baby. Picking a course keeps only the returned
     * system id, ignoring the returned baby id, and reloads the map; closing does nothing.
     */
    private void showCurseList() {
        SelectCourseDialog dialog = new SelectCourseDialog((BaseWeActivity) context,
                mBabyId, "lessonSystemId", new SelectCourseDialog.CloseListener() {
            @Override
            public void onClose() {
            }
        });
        dialog.setSelectCallback(new SelectCourseDialog.SelectCallback() {
            @Override
            public void onSelect(String babyId, String lessonSystemId, String lessonCode) {
                mLessonSystemId = lessonSystemId;
                queryBabyLessonRoadMap();
            }
        });
    }

    /**
     * A data URI wins over extras, and the two sources use different keys for the system id:
     * "lessonSystemId" in the URI query, "SYSTEM_ID" in the extras.
     */
    private void initScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                mBabyId = data.getQueryParameter("babyId");
                mLessonSystemId = data.getQueryParameter("lessonSystemId");

            } else {
                mBabyId = getExtraValue(String.class, "babyId");
                mLessonSystemId = getExtraValue(String.class, "SYSTEM_ID");

            }
        }
    }

    /**
     * Binds views, wires the click targets handled in onClick, and sets up the list with an 88dp
     * empty footer after the last unit.
     */
    private void initView() {
        mLlRankBar = findViewById(R.id.ll_rank_bar);
        mIvAnimFlag = findViewById(R.id.iv_anim_flag);
        mIvStartNormal = findViewById(R.id.iv_start_normal);
        mCommonProcessingView = new LoadingDialog(this);
        mAnimationView = findViewById(R.id.animation_view);
        mRvMap = findViewById(R.id.rv_map);
        mBabyRedView = findViewById(R.id.baby_red_view);
        mFlRoot = findViewById(R.id.fl_root);
        mFlOperateRoot = findViewById(R.id.fl_operate_root);
        mIvBabyAvatar = findViewById(R.id.iv_baby_avatar);
        mTvBabyName = findViewById(R.id.tv_baby_name);
        tvBabyBirthday = findViewById(R.id.tv_baby_birthday);
        mGuideView = findViewById(R.id.guide_view);
        mTvCoinCount = findViewById(R.id.tv_coin_count);
        mTvFlowerCount = findViewById(R.id.tv_flower_count);
        mFlCurrentFlag = findViewById(R.id.fl_current_flag);
        mFlBabyPopup = findViewById(R.id.ll_baby_popup);
        mTvBabyPopup = findViewById(R.id.tv_baby_popup);
        mLlChangeBaby = findViewById(R.id.ll_change_baby);
        mTvNotice = findViewById(R.id.tv_notice);

        mFlCurrentFlag.setOnClickListener(this);
        findViewById(R.id.ll_change_baby).setOnClickListener(this);
        findViewById(R.id.tv_notice).setOnClickListener(this);
        findViewById(R.id.fl_lesson_change).setOnClickListener(this);
        findViewById(R.id.ll_rank).setOnClickListener(this);

        mAdapter = new LessonIslandAdapter();
        mLayoutManager = new LinearLayoutManager(this);
        mRvMap.setLayoutManager(mLayoutManager);
        mRvMap.setAdapter(mAdapter);
        View footView = new View(context);
        footView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dp2px(context, 88)));
        mAdapter.addFooterView(footView);

        // The static start image shows only when neither id is known; a successful load or a
        // chosen baby hides it.
        if (TextUtils.isEmpty(mBabyId) && TextUtils.isEmpty(mLessonSystemId)) {
            mIvStartNormal.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.bg_lesson_island_normal).into(mIvStartNormal);
        } else {
            mIvStartNormal.setVisibility(View.GONE);
        }
        startCurrentFlagAnim();
    }

    /**
     * Loads the whole map. Only non-empty ids go into the query, so a missing system id is simply
     * left out.
     */
    private void queryBabyLessonRoadMap() {
        HashMap<String, Object> paraMap = new HashMap<>();
        if (!TextUtils.isEmpty(mBabyId)) {
            paraMap.put("babyId", mBabyId);

        }
        if (!TextUtils.isEmpty(mLessonSystemId)) {
            paraMap.put("lessonSystemId", mLessonSystemId);//体系id
        }
        // The loading dialog is dismissed in both callbacks.
        mCommonProcessingView.show();
        onLifecycle(RetrofitClient.getInstance().create(LessonApi.class)
                .queryBabyLessonRoadmap(paraMap)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<LessonMapMo>>() {
                    @Override
                    public void onSuccess(CommonResult<LessonMapMo> result) {

                        mCommonProcessingView.dismiss();
                        // The resource download runs whenever a system id is known, even if the
                        // response is not a success; its last argument is true here and false in
                        // onResume.
                        if (!TextUtils.isEmpty(mLessonSystemId)) {
                            mNewDoobyAiMainPresenter.openClassResDownload(mBabyId, mLessonSystemId, false, false, true);
                        }
                        if (result != null) {
                            // On success: report statistics, reveal the operation layer, persist
                            // the pair, keep the model, rebuild the map, tell the server which
                            // pair is current, and play the intro animation once.
                            if (result.isSuccessCode() && result.model != null) {
                                mCommonStatistics.setBizId(result.model.studyPlanId);
                                mCommonStatistics.send();
                                mCommonStatistics.setEnabled(true);
                                mFlOperateRoot.setVisibility(View.VISIBLE);
                                mIvStartNormal.setVisibility(View.GONE);
                                //记录最后选择的宝宝的id和系统体系的id
                                SpHelper.put("lesson_island_baby_id", mBabyId);
                                SpHelper.put("lesson_island_system_id", mLessonSystemId);
                                mLessonMapMo = result.model;

                                setData(result.model);
                                // Reports this baby/system pair as the current one; its response
                                // is not used.
                                switchCurrentBabySystem();
                                if (firstLoading) {
                                    playAnim();
                                    firstLoading = false;
                                }
                            } else {
                                // For this one message code, a single-button dialog offers only
                                // closing: button 0 posts a Placeholder event, wipes the saved
                                // pair so the next launch starts from the chooser, and finishes
                                // the activity.
                                if (TextUtils.equals(result.msgCode, "30000003")) {
                                    CenterDialog dialog = new CenterDialog(context);
                                    dialog.showSingleButtonDialogWithColor("", result.msgInfo, "我知道了",
                                            ContextCompat.getColor(context, R.color.color_ff9600));
                                    dialog.setCallback(new CenterDialog.ClickCallback() {
                                        @Override
                                        public void onClick(int which) {
                                            if (which == 0) {
                                                //清除岛并关闭页面
                                                EventBus.getDefault().post(new Placeholder());
                                                //清除sp
                                                SpHelper.put("lesson_island_baby_id", "");
                                                SpHelper.put("lesson_island_system_id", "");
                                                finish();
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                } else {
                                    // Any other failed result only shows its message as a toast,
                                    // and only if one is present.
                                    if (!TextUtils.isEmpty(result.msgInfo)) {
                                        ToastUtils.showDeduped(context, result.msgInfo);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mCommonProcessingView.dismiss();
                        disLoading();
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 刷新某个节点的内容
     */
    private void queryBabyLessonRoadmapNode(String lessonId) {
        HashMap<String, Object> paraMap = new HashMap<>();
        paraMap.put("babyId", mBabyId);
        paraMap.put("lessonSystemId", mLessonSystemId);
        paraMap.put("lessonId", lessonId);

        onLifecycle(RetrofitClient.getInstance().create(LessonApi.class)
                .queryBabyLessonRoadmapNode(paraMap)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<LessonElementMo>>() {
                    @Override
                    public void onSuccess(CommonResult<LessonElementMo> result) {
                        if (result != null && result.model != null && result.isSuccessCode()) {
                            refreshElementView(result.model);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    /**
     * Waits 500 ms, then plays the Lottie view once and hides it again when it ends or is
     * cancelled. The listener is added on each call, which firstLoading limits to one.
     */
    private void playAnim() {
        mRvMap.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAnimationView.setVisibility(View.VISIBLE);
                mAnimationView.playAnimation();
                mAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mAnimationView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        mAnimationView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
            }
        }, 500);
    }


    /**
     * Tells the server that a guide step was acknowledged, using its popup type and config id; a
     * null step is ignored and the response is not used.
     */
    private void confirmLessonPopup(LessonPopupMo popupMo) {
        if (popupMo == null) {
            return;
        }
        HashMap<String, Object> paraMap = new HashMap<>();
        paraMap.put("popupType", popupMo.popupType);
        paraMap.put("popupConfigId", popupMo.popupConfigId);
        paraMap.put("babyId", mBabyId);
        paraMap.put("systemId", mLessonSystemId);
        onLifecycle(RetrofitClient.getInstance().create(LessonApi.class)
                .confirmLessonPopup(RequestBodies.mapBody(paraMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        if (result != null && result.model != null && result.isSuccessCode()) {
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    /**
     * 确认入口关闭
     */
    private void confirmEntranceNotice() {
        HashMap<String, Object> paraMap = new HashMap<>();
        paraMap.put("babyId", mBabyId);
        paraMap.put("lessonSystemId", mLessonSystemId);
        onLifecycle(RetrofitClient.getInstance().create(LessonApi.class)
                .confirmEntranceNotice(RequestBodies.mapBody(paraMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        if (result != null && result.model != null && result.isSuccessCode()) {
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    /**
     * 获取宝宝列表，选择宝宝
     */
    private void getBabyList(boolean isProgress) {
        if (isProgress) {
            mCommonProcessingView.show();
        }
        onLifecycle(RetrofitClient.getInstance().create(LessonApi.class)
                .listTalentLabBaby()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<BabyMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<BabyMO>> result) {
                        if (isProgress) {
                            mCommonProcessingView.dismiss();
                        }
                        if (result != null && result.model != null && result.isSuccessCode()) {

                            if (mLessonMapMo != null) {
                                mLessonMapMo.babyList = result.model;
                                setSelectBaby();
                            } else {
                                mLessonMapMo = new LessonMapMo();
                                mLessonMapMo.babyList = result.model;
                                //显示baby列表
                                showBabyChangePopup(1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (isProgress) {
                            mCommonProcessingView.dismiss();
                            ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        }
                    }
                }));
    }

    /**
     * 确认岛屿课程提示信息
     */
    private void confirmLessonBabyPopup() {
        if (mLessonMapMo == null || mLessonMapMo.babyPopup == null) {
            return;
        }
        HashMap<String, Object> paraMap = new HashMap<>();
        paraMap.put("babyId", mLessonMapMo.babyPopup.babyId);
        paraMap.put("lessonSystemId", mLessonMapMo.babyPopup.systemId);
        paraMap.put("popupType", "POPUP");
        onLifecycle(RetrofitClient.getInstance().create(LessonApi.class)
                .confirmLessonBabyPopup(paraMap)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        if (result != null && result.model != null && result.isSuccessCode()) {
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    /**
     * 切换当前宝宝的课程体系
     */
    private void switchCurrentBabySystem() {
        HashMap<String, Object> paraMap = new HashMap<>();
        paraMap.put("babyId", mBabyId);
        paraMap.put("lessonSystemId", mLessonSystemId);
        onLifecycle(RetrofitClient.getInstance().create(LessonApi.class)
                .switchCurrentBabySystem(paraMap)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    /**
     * Finds the unit row of the lesson through mLessonIndexMap and the layout manager. Nothing
     * updates if that row is not currently laid out. Otherwise the LessonElementView tagged with
     * the same lessonId receives the new data copied into its own tagged model, which keeps the
     * adapter's object current, and the loop stops at the first match.
     */
    private void refreshElementView(LessonElementMo elementMo) {
        int index = mLessonIndexMap.get(elementMo.lessonId);
        View view = mLayoutManager.findViewByPosition(index);
        if (view != null) {
            FrameLayout mFlLessons = view.findViewById(R.id.fl_lessons);
            if (mFlLessons != null) {
                int size = mFlLessons.getChildCount();
                for (int i = 0; i < size; i++) {
                    View child = mFlLessons.getChildAt(i);
                    Object tag = child.getTag(LessonElementView.tagKey);
                    if (child instanceof LessonElementView && tag instanceof LessonElementMo) {
                        LessonElementMo mo = (LessonElementMo) tag;
                        if (mo.lessonId == elementMo.lessonId) {
                            mo.copyFrom(elementMo);
                            ((LessonElementView) child).setData(mo);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the scroll target and the guide step. If the model lacks lessonDetail or lessonUnits,
     * nothing is rebuilt and no popup chain starts.
     */
    private void setData(LessonMapMo mo) {
        currentOffsetY = 0;
        currentElementMo = null;
        guideIndex = 0;
        if (mo.lessonDetail != null && mo.lessonDetail.lessonUnits != null) {
            mAdapter.clear(false);
            for (int i = 0; i < mo.lessonDetail.lessonUnits.size(); i++) {
                LessonUnitMo unitMo = mo.lessonDetail.lessonUnits.get(i);
                // Stores each unit's list index on the unit so the row knows its own position.
                unitMo.localPosition = i;
                if (unitMo.lessons != null) {
                    for (LessonElementMo lesson : unitMo.lessons) {
                        mLessonIndexMap.put(lesson.lessonId, i);
                        // A lesson with this flag becomes the current lesson, and its unit index
                        // becomes the scroll target.
                        if (lesson.gradeLessonPoint) {
                            //当前坐标的节点
                            currentElementMo = lesson;
                            currentPosition = i;
                        }
                    }
                    // Computed once a current lesson is known while the offset is still zero.
                    // Example: imageY 400 with scale 1.5 gives 600; if 75dp is 225px the offset is
                    // 375. An imageY of 40 gives 60 - 225, which clamps to 0.
                    if (currentElementMo != null && currentElementMo.roadmapImg != null && currentOffsetY == 0) {
                        currentOffsetY = (int) (currentElementMo.roadmapImg.imageY * ScreenScale.getScale(context));
                        currentOffsetY -= ScreenUtils2.dp2px(context, 75);
                        if (currentOffsetY < 0) {
                            currentOffsetY = 0;
                        }
                    }
                }
                LessonUnitViewModel viewModel = new LessonUnitViewModel(unitMo);
                mAdapter.add(viewModel);
            }
            // A single full refresh after every unit has been added.
            mAdapter.notifyDataSetChanged();

            // Exactly one chain starts: the auto notice when the server asks for it, else the
            // guide steps, else the scroll to the current lesson.
            setSelectBaby();
            if (mo.entranceNotice != null && mo.entranceNotice.popup) {
                showNoticePopup(true);
            } else if (mo.lessonPopup != null && mo.lessonPopup.size() > 0) {
                showGuide();
            } else {
                showBabyPopup();
            }

            // The rank bar shows the coin and flower totals only when the model has one.
            if (mo.rankBar != null) {
                mLlRankBar.setVisibility(View.VISIBLE);
                mTvCoinCount.setText(mo.rankBar.totalCoin);
                mTvFlowerCount.setText(mo.rankBar.totalFlower);
            } else {
                mLlRankBar.setVisibility(View.GONE);
            }

            // The title comes from the system name. An unparsable background color is ignored and
            // the previous color stays.
            setToolbarTitle(mo.lessonDetail.systemChName);
            try {
                mFlRoot.setBackgroundColor(Color.parseColor(mo.lessonDetail.roadmapBgColor));
            } catch (Exception e) {
            }
        }
    }

    /**
     * 显示指引弹窗
     */
    private void showGuide() {
        // This local holds a unit position, not a step index; the step counter is reached through
        // LessonIslandActivity.this.guideIndex below.
        int guideIndex = getCurrentGuideIndex();
        if (guideIndex >= 0) {
            mRvMap.scrollToPosition(guideIndex);
        }
        mRvMap.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<LessonElementMo> list = new ArrayList<>();
                if (mLessonMapMo.lessonPopup != null && mLessonMapMo.lessonPopup.size() > LessonIslandActivity.this.guideIndex) {
                    LessonPopupMo mo = mLessonMapMo.lessonPopup.get(LessonIslandActivity.this.guideIndex);
                    if (mo.lessonIds != null && mo.lessonIds.size() > 0) {
                        // Only the row of the first listed lesson is searched, so listed lessons
                        // that sit in other units are not collected.
                        if (mLessonIndexMap.get(mo.lessonIds.get(0)) != null) {
                            int index = mLessonIndexMap.get(mo.lessonIds.get(0));
                            View view = mLayoutManager.findViewByPosition(index);
                            if (view != null) {
                                FrameLayout mFlLessons = view.findViewById(R.id.fl_lessons);
                                if (mFlLessons != null) {
                                    int size = mFlLessons.getChildCount();
                                    for (int i = 0; i < size; i++) {
                                        View child = mFlLessons.getChildAt(i);
                                        Object tag = child.getTag(LessonElementView.tagKey);
                                        if (child instanceof LessonElementView && tag instanceof LessonElementMo) {
                                            LessonElementMo elementMo = (LessonElementMo) tag;
                                            if (mo.lessonIds.contains(elementMo.lessonId)) {
                                                int[] location = new int[2];
                                                child.getLocationInWindow(location);
                                                elementMo.screenX = location[0];
                                                elementMo.screenY = location[1];
                                                list.add(elementMo);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Advanced before the guide is shown, so the recursive call from onGuideNext
                    // reads the following step.
                    LessonIslandActivity.this.guideIndex++;

                    if (list.size() > 0) {
                        mGuideView.setVisibility(View.VISIBLE);
                        mGuideView.showGuide(mo, list);
                        mGuideView.setOnGuideNextCallBack(new LessonIslandGuideView.GuideNextCallBack() {
                            @Override
                            public void onGuideNext(LessonPopupMo popupMo) {
                                confirmLessonPopup(popupMo);
                                showGuide();
                            }
                        });
                    } else {//没有指引对象，则不弹出
                        mGuideView.setVisibility(View.GONE);
                        showBabyPopup();
                    }

                } else {
                    mGuideView.setVisibility(View.GONE);
                    showBabyPopup();
                }
            }
        }, 350);
    }

    /**
     * Scrolls to the current lesson once per map model: the flag lives on the model, and each
     * reload brings a new model with the flag cleared.
     */
    private void showBabyPopup() {
        if (mLessonMapMo != null && mLessonMapMo.babyPopup != null && !mLessonMapMo.isLocalDisplayedBabyPopup) {
            // The negative offset puts the unit top above the viewport. Example: offset 375 places
            // the row top at -375px, so a lesson drawn at 600px inside it appears 225px below the
            // top.
            mLayoutManager.scrollToPositionWithOffset(currentPosition, -currentOffsetY);
            mLessonMapMo.isLocalDisplayedBabyPopup = true;
        }
    }

    /**
     * Returns the adapter index of the unit holding the first lesson of the current step, or -1
     * when steps are exhausted or the lesson is unknown.
     */
    private int getCurrentGuideIndex() {
        if (mLessonMapMo.lessonPopup != null && mLessonMapMo.lessonPopup.size() > guideIndex) {
            LessonPopupMo mo = mLessonMapMo.lessonPopup.get(guideIndex);

            if (mo.lessonIds != null && mo.lessonIds.size() > 0) {
                if (mLessonIndexMap.get(mo.lessonIds.get(0)) != null) {
                    return mLessonIndexMap.get(mo.lessonIds.get(0));
                }
            }
        }
        return -1;
    }

    /**
     * Marks as selected the baby whose id equals lessonDetail.babyId, not mBabyId; with no detail
     * the id is -1 and no baby is marked. The header changes only on a match, and the red dot
     * shows when the message counts of all babies add up to more than zero.
     */
    private void setSelectBaby() {
        if (mLessonMapMo != null && mLessonMapMo.babyList != null) {
            BabyMO currentBabyMO = null;
            //获取之前选中的宝贝
            long previousSelectedId = -1;
            if (mLessonMapMo.lessonDetail != null) {
                previousSelectedId = mLessonMapMo.lessonDetail.babyId;
            }
            int latestMessageCount = 0;
            for (BabyMO mo : mLessonMapMo.babyList) {

                if (mo.id == previousSelectedId) {
                    currentBabyMO = mo;
                    mo.isSelected = true;
                } else {
                    mo.isSelected = false;
                }
                latestMessageCount += mo.latestMessageCount;
            }

            if (currentBabyMO != null) {
                GlideUtils.loadImageSafely(mIvBabyAvatar, currentBabyMO.avatar);
                mTvBabyName.setText(currentBabyMO.getNickOrName());
                tvBabyBirthday.setText(currentBabyMO.getBirthYearDay());
            }

            if (latestMessageCount > 0) {
                mBabyRedView.setVisibility(View.VISIBLE);
            } else {
                mBabyRedView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (mLessonMapMo == null) {
            return;
        }
        if (v.getId() == R.id.ll_change_baby) {
            // The button opens the chooser with type 0, while the first-launch path in getBabyList
            // uses type 1.
            showBabyChangePopup(0);
        } else if (v.getId() == R.id.tv_notice) {
            showNoticePopup(false);
        } else if (v.getId() == R.id.fl_current_flag) {
            // Scrolls back to the current lesson with the same position and offset as
            // showBabyPopup.
            mLayoutManager.scrollToPositionWithOffset(currentPosition, -currentOffsetY);
        } else if (v.getId() == R.id.fl_lesson_change) {
            // The course list opens for a result only when a baby is known; onActivityResult
            // handles its answer.
            if (!TextUtils.isEmpty(mBabyId)) {
                CourseListActivity.Companion.start(mBabyId + "", this, LESSON_REQUEST_CODE);
            }
        } else if (v.getId() == R.id.ll_rank) {
            // The rank jump opens only when the rank bar has a non-empty URL.
            if (mLessonMapMo.rankBar != null && !TextUtils.isEmpty(mLessonMapMo.rankBar.jumpUrl)) {
                RouteUtils.openUrl(context, mLessonMapMo.rankBar.jumpUrl);
            }
        }
    }

    /**
     * Hides the inline baby popup bar, then shows the chooser at the bottom. The popup is built
     * once and keeps the type from that first call; later calls only pass fresh babies and ids and
     * replay its enter animation. A choice reloads the map only if the baby or the system actually
     * changed.
     */
    private void showBabyChangePopup(int type) {
        int gravity = Gravity.BOTTOM;
        mFlBabyPopup.setVisibility(View.GONE);
        if (mLessonMapMo.babyList != null) {
            if (mPopupWindow == null) {
                mPopupWindow = new LessonBabyChoosePopup(LessonIslandActivity.this, LayoutInflater.from(LessonIslandActivity.this).inflate(R.layout.popup_lesson_choose_baby, null),
                        mLessonMapMo.babyList, mLessonSystemId, mBabyId, type, new LessonBabyChoosePopup.OnBabyChosenListener() {
                    @Override
                    public void onBabyChosen(String babyId, String systemId, String systemName) {
                        mIvStartNormal.setVisibility(View.GONE);
                        if (!TextUtils.equals(mBabyId, babyId) || !TextUtils.equals(mLessonSystemId, systemId)) {
                            mBabyId = babyId;
                            mLessonSystemId = systemId;
                            queryBabyLessonRoadMap();
                        }
                    }
                });

                mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {
                mPopupWindow.updateBabies(mLessonMapMo.babyList, mLessonSystemId, mBabyId);
                mPopupWindow.playEnterAnimation();
            }
            mPopupWindow.showAtLocation(mRvMap, gravity, 0, 0);
        }
    }

    /**
     * 岛屿公告
     */
    private void showNoticePopup(boolean ref) {
        if (mLessonMapMo.entranceNotice != null) {
            if (mNoticePopup == null) {
                mNoticePopup = new LessonEntranceNoticePopup(LessonIslandActivity.this, LayoutInflater.from(LessonIslandActivity.this)
                        .inflate(R.layout.popup_lesson_notice, null),
                        mLessonMapMo.entranceNotice, ref);

                mNoticePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                mNoticePopup.setNoticeListener(new LessonEntranceNoticePopup.OnNoticeDismissListener() {
                    @Override
                    public void onNoticeDismissed(boolean close) {
                        if (close) {
                            confirmEntranceNotice();
                        }
                        showGuide();
                    }
                });
            } else {
                mNoticePopup.updateNotice(mLessonMapMo.entranceNotice, ref);
                mNoticePopup.playEnterAnimation();
            }
            mNoticePopup.showAtLocation(mRvMap, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 显示课程icon动画
     */
    private void startCurrentFlagAnim() {
        mIconTranY = ObjectAnimator.ofFloat(mIvAnimFlag, "TranslationY", 0f, -10f, 0f);
        mIconTranY.setDuration(1000L);
        mIconTranY.setRepeatCount(ObjectAnimator.INFINITE);
        mIconTranY.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume only clears the flag; later resumes refetch the baby list to update the
        // header and red dot.
        if (!isInit) {
            getBabyList(false);
        }
        isInit = false;
        // Refreshes the lesson named by the last LongWrapper event, then clears the id so it runs
        // only once.
        if (!TextUtils.isEmpty(mRefreshLessonId)) {
            queryBabyLessonRoadmapNode(mRefreshLessonId);
            mRefreshLessonId = "";
        }

        // Repeats the resource download on each resume while both ids are known.
        if (!TextUtils.isEmpty(mBabyId) && !TextUtils.isEmpty(mLessonSystemId)) {
            mNewDoobyAiMainPresenter.openClassResDownload(mBabyId, mLessonSystemId, false, false, false);
        }
    }


    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Unregisters from EventBus, resets the shared lesson list in ResManager, and stops the flag
     * animation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ResManager.Companion.resetLessonList();
        if (mIconTranY != null) {
            mIconTranY.cancel();
            mIconTranY = null;
        }

    }

    /**
     * Only records the lesson id as a string; the network refresh runs on the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LongWrapper longWrapper) {
        mRefreshLessonId = longWrapper.value + "";
    }


    /**
     * Only an OK result from the course list with a different system id reloads; the baby id stays
     * as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == LESSON_REQUEST_CODE) {
            if (data != null) {
                String systemId = data.getStringExtra("SYSTEM_ID");
                if (!TextUtils.equals(mLessonSystemId, systemId)) {
                    mLessonSystemId = systemId;
                    queryBabyLessonRoadMap();
                }
            }
        }
    }

    /**
     * Disables the builder before returning it; the next successful map load sends it and enables
     * it again.
     */
    @Override
    public TrackingParams initStatistics() {
        if (null != mCommonStatistics) {
            mCommonStatistics.setEnabled(false);
        }
        return mCommonStatistics;
    }
}
