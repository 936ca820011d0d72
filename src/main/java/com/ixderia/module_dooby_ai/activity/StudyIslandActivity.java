/*
 * Shows a scrollable study map for the currently selected child, with a first-run step guide and
 * status bubbles laid over it. Control starts in onInit, which builds the views and loads the
 * child list. A successful list with a current child selects it and loads the map, and setData
 * turns the map into adapter rows. setData also fills mLessonIndexMap, which maps module and
 * component types to row indexes and is read by the guide steps and both EventBus handlers. The
 * guide steps through guideList one entry per showGuide run; when it ends, bubbles and the child
 * popup are shown. EventBus registration is tied to onResume and onPause, and each resume after
 * the first reloads the child list.
 */
package com.ixderia.module_dooby_ai.activity;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonBubbleMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.study.StudyBabyListMo;
import com.lornelio.malt.api.model.study.StudyComponentMo;
import com.lornelio.malt.api.model.study.StudyGuidCacheMo;
import com.lornelio.malt.api.model.study.StudyGuideMo;
import com.lornelio.malt.api.model.study.StudyMapMo;
import com.lornelio.malt.api.model.study.StudyModuleMo;
import com.lornelio.malt.api.service.LessonApi;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.EnjoyTabActivity;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.gyf.immersionbar.ImmersionBar;
import com.ixderia.module_dooby_ai.R;
import com.ixderia.module_dooby_ai.adapter.StudyIslandAdapter;
import com.ixderia.module_dooby_ai.utils.ScreenScale;
import com.ixderia.module_dooby_ai.view.LessonBabyPickPopup;
import com.ixderia.module_dooby_ai.view.StudyBubbleView;
import com.ixderia.module_dooby_ai.view.StudyElementView;
import com.ixderia.module_dooby_ai.view.StudyIslandGuideView;
import com.ixderia.module_dooby_ai.vm.StudyUnitViewModel;
import com.ixderia.module_dooby_ai_api.wrapper.BubbleWrapper;
import com.ixderia.module_dooby_ai_api.wrapper.StringWrapper;
import com.valratec.android.common.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习Tab
 */
public class StudyIslandActivity extends EnjoyTabActivity implements View.OnClickListener {
    private ImageView mIvStartNormal;
    private RecyclerView mRvMap;
    private FrameLayout mFlOperateRoot,mFlRoot;
    private View mBabyRedView;
    private ImageView mIvBabyAvatar;
    private TextView mTvBabyName,tvBabyBirthday;
    private LinearLayout mFlBabyPopup;
    private TextView mTvBabyPopup;
    private LoadingDialog mCommonProcessingView;
    private LessonBabyPickPopup mPopupWindow;
    /**
     * Id of the selected child as a string, compared as text against each child's numeric id. An
     * empty string means no child is chosen yet, and request builders then leave the babyId key
     * out.
     */
    private String mBabyId = "";
    /**
     * Last map that loaded successfully. onClick ignores taps while this is null, and showGuide
     * and getCurrentGuideIndex read guideList from it.
     */
    private StudyMapMo mStudyMapMo;
    private StudyBabyListMo mStudyBabyListMo;

    private StudyIslandAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private Context context;
    private LottieAnimationView mAnimationView;

    private StudyIslandGuideView mGuideView;

    /**
     * Position in mStudyMapMo.guideList of the next guide step to show. It is reset to 0 in onInit
     * and setData, and each showGuide run that finds a step raises it by one.
     */
    private int guideIndex;


    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The layout must be set before initView, because initView looks up views in it. initView
        // must also run before getBabyList, which shows the loading dialog that initView creates.
        setContentView(R.layout.act_study_island);
        context = this;
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        guideIndex = 0;
        initView();


        getBabyList(true);
    }

    /**
     * True only until the end of the first onResume, so that resume skips the reload; each later
     * resume reloads the child list.
     */
    private boolean isInit = true;

    /**
     * Makes the intro animation play only after the first map that loads successfully.
     */
    private boolean firstLoading = true;

    private void initView() {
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
        mFlBabyPopup = findViewById(R.id.ll_baby_popup);
        mTvBabyPopup = findViewById(R.id.tv_baby_popup);

        //切换宝贝
        findViewById(R.id.ll_change_baby).setOnClickListener(this);


        mAdapter = new StudyIslandAdapter();

        mLayoutManager = new LinearLayoutManager(this);
        mRvMap.setLayoutManager(mLayoutManager);
        mRvMap.setAdapter(mAdapter);
        // Hides the child popup bubble as soon as the user starts dragging the map.
        mRvMap.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mFlBabyPopup.setVisibility(View.GONE);
                }
            }
        });

        // The header spacer is the status bar plus 40dp, and the operation bar's top margin is the
        // status bar plus 10dp. For example, with a 24px status bar at density 3, the header is 24
        // + 120 = 144px and the margin is 24 + 30 = 54px.
        int topHeight = ScreenUtils2.getStatusBarHeight(this) + ScreenUtils2.dp2px(this, 40);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFlOperateRoot.getLayoutParams();
        layoutParams.topMargin = ScreenUtils2.getStatusBarHeight(this) + ScreenUtils2.dp2px(this, 10);
        mFlOperateRoot.setLayoutParams(layoutParams);

        // Because this header is a row, adapter positions are shifted by getHeaderSize(). Every
        // findViewByPosition and scrollToPosition below adds that offset to a map row index.
        View headerView = new View(context);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topHeight));
        mAdapter.addHeaderView(headerView);

        // Empty 48dp footer row that leaves space below the last module.
        View footerView = new View(context);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dp2px(context, 48)));
        mAdapter.addFooterView(footerView);

        // initView runs only from onInit while mBabyId still holds its initial empty value, so
        // this always shows the start image. The image is hidden later, when a map loads or a
        // child is picked.
        if (TextUtils.isEmpty(mBabyId)) {
            mIvStartNormal.setVisibility(View.VISIBLE);
        } else {
            mIvStartNormal.setVisibility(View.GONE);
        }
    }

    /**
     * 查询地图数据
     */
    private void queryBabyStudyRoadMap() {
        // The child id is sent only when one is chosen.
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(mBabyId)) {
            map.put("babyId", mBabyId);
        }
        // The loader is dismissed in both callbacks, including when a reply comes back with no
        // result.
        mCommonProcessingView.show();
        onLifecycle(RetrofitClient.getInstance().create(LessonApi.class).getGrowHomeMap(map)
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<StudyMapMo>>() {
                    @Override
                    public void onSuccess(CommonResult<StudyMapMo> result) {
                        mCommonProcessingView.dismiss();
                        if (result != null) {
                            // The map is stored before setData because setData can call showGuide,
                            // whose delayed task reads guideList from mStudyMapMo.
                            if (result.isSuccessCode() && result.model != null) {
                                mFlOperateRoot.setVisibility(View.VISIBLE);
                                mIvStartNormal.setVisibility(View.GONE);
                                mStudyMapMo = result.model;
                                setData(result.model);
                                // Later reloads, such as after switching child, skip the intro
                                // animation.
                                if(firstLoading){
                                    playAnim();
                                    firstLoading=false;
                                }
                            } else {
                                // A failed reply shows its message only when it has one; a null
                                // result is dropped without a toast.
                                if (!TextUtils.isEmpty(result.msgInfo)) {
                                    ToastUtils.showDeduped(context, result.msgInfo);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mCommonProcessingView.dismiss();
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * After a 500ms delay, shows and plays the Lottie view and hides it again when the animation
     * ends or is cancelled. Each call adds one more listener, and firstLoading limits this to one
     * call.
     */
    private void playAnim() {
        mRvMap.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAnimationView.setVisibility(View.VISIBLE);
                mAnimationView.playAnimation();

                mAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mAnimationView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mAnimationView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
        },500);
    }

    /**
     * 学习页面引导触发
     */
    private void confirmLessonPopup(StudyGuideMo guideMo) {
        // Sends the finished guide step's id to the server; nothing on screen depends on the
        // reply.
        if (guideMo == null) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("guideId", guideMo.guideId);
        onLifecycle(RetrofitClient.getInstance().create(LessonApi.class).confirmGuide(RequestBodies.mapBody(map))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        if (result != null && result.model != null) {
                            result.isSuccessCode();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    /**
     * 气泡状态更新
     */
    private void studyBubbleConfirm(CommonBubbleMO bubbleMO) {
        // Reports a bubble as seen. location is sent only when non-empty and lessonSystemId only
        // when positive, so a bubble with lessonSystemId 0 omits that key.
        if (bubbleMO == null) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("babyId", bubbleMO.babyId);
        map.put("bubbleType", bubbleMO.bubbleType);
        if (!TextUtils.isEmpty(bubbleMO.location)) {
            map.put("location", bubbleMO.location);
        }
        if (bubbleMO.lessonSystemId > 0) {
            map.put("lessonSystemId", bubbleMO.lessonSystemId);
        }
        onLifecycle(RetrofitClient.getInstance().create(LessonApi.class).confirmEvent(RequestBodies.mapBody(map))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        if (result != null && result.model != null) {
                            result.isSuccessCode();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }


    /**
     * showProgress is true on first load and on resumes with no child chosen. When it is false, no
     * loader appears, failures stay silent, and branch two reloads the map only if none has loaded
     * yet.
     */
    private void getBabyList(boolean showProgress) {
        if (showProgress){
            mCommonProcessingView.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(mBabyId)) {
            map.put("babyId", mBabyId);
        }
        onLifecycle(RetrofitClient.getInstance().create(LessonApi.class).getGrowBabyList(map).compose(RxSchedulers.ioToMain()).
                subscribeWith(new ResponseCallback<CommonResult<StudyBabyListMo>>() {
                    @Override
                    public void onSuccess(CommonResult<StudyBabyListMo> result) {
                        // Three cases. With no server-side current child and no local id, the
                        // picker opens as type 1. With a server-side current child, its id is
                        // adopted and the map is loaded. With only a local id, that id is kept and
                        // the map is reloaded. A response with both a server child and a local id
                        // follows the second case, so the server's choice replaces the local one.
                        if (result != null && result.model != null && result.isSuccessCode()) {
                            mCommonProcessingView.dismiss();
                            if (result.model.currentBaby == null && TextUtils.isEmpty(mBabyId)) {//没有选择宝贝，展示
                                //展示弹窗
                                mStudyBabyListMo = result.model;
                                showBabyChangePopup(1);
                            } else if (result.model.currentBaby != null) {//当前为已选中宝贝
                                mStudyBabyListMo = result.model;
                                mBabyId = result.model.currentBaby.id + "";
                                setSelectBaby();
                                if (showProgress || mStudyMapMo == null) {
                                    queryBabyStudyRoadMap();
                                }
                            } else if (!TextUtils.isEmpty(mBabyId)) {//选择宝贝后
                                mStudyBabyListMo = result.model;
                                setSelectBaby();
                                queryBabyStudyRoadMap();
                            }
                            //非新手引导期间，展示宝贝气泡
                            if (!showGuideIng) {
                                showBabyPopup();
                            }
                        } else {
                            if (showProgress) {
                                mCommonProcessingView.dismiss();
                                if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                    ToastUtils.showDeduped(context, result.msgInfo);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if  (showProgress){
                            mCommonProcessingView.dismiss();
                            ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        }
                    }
                }));
    }


    /**
     * A map with a null moduleList changes nothing, leaving the old rows and index in place.
     * Otherwise the rows and mLessonIndexMap are rebuilt from scratch.
     */
    private void setData(StudyMapMo result) {
        if (result.moduleList != null) {
            mAdapter.clear(false);
            mLessonIndexMap.clear();
            HashMap<String, CommonBubbleMO> bubbleMap = new HashMap<>();
            if (result.bubbleList != null) {
                for (CommonBubbleMO bubbleMO : result.bubbleList) {
                    // Bubbles are keyed by component type; when two share a type, the later one in
                    // the list wins.
                    bubbleMap.put(bubbleMO.componentType, bubbleMO);
                }
            }
            // Every module is flagged the same way, so all rows draw in guide mode whenever any
            // guide step exists.
            boolean isGuide = result.guideList != null && result.guideList.size() > 0;

            for (int j = 0; j < result.moduleList.size(); j++) {
                StudyModuleMo moduleComponentMo = result.moduleList.get(j);
                moduleComponentMo.isShowGuide = isGuide;
                //存储引导模块信息
                if (!TextUtils.isEmpty(moduleComponentMo.moduleType) && moduleComponentMo.moduleImage != null) {
                    StudyGuidCacheMo guidCacheMo = new StudyGuidCacheMo();
                    guidCacheMo.viewIndex = j;
                    guidCacheMo.moduleComponentMo = new StudyComponentMo();
                    guidCacheMo.guideCode = 1;
                    mLessonIndexMap.put(moduleComponentMo.moduleType, guidCacheMo);
                }

                if (moduleComponentMo.componentList != null) {
                    // Each component gets its matching bubble, or null, and an index entry
                    // pointing at module row j. Module and component types share one key space, so
                    // a later put with the same key replaces the earlier entry.
                    for (StudyComponentMo component : moduleComponentMo.componentList) {
                        component.bubble = bubbleMap.get(component.componentType);
                        StudyGuidCacheMo guidCacheMo = new StudyGuidCacheMo();
                        guidCacheMo.viewIndex = j;
                        mLessonIndexMap.put(component.componentType, guidCacheMo);
                    }
                }
                mAdapter.add(new StudyUnitViewModel(moduleComponentMo));
            }
            // One full refresh after all rows are added.
            mAdapter.notifyDataSetChanged();

            //设置选中宝贝
            setSelectBaby();

            // A new map always restarts its guide from the first step.
            if (result.guideList != null && result.guideList.size() > 0) {
                guideIndex = 0;
                showGuide();
            }

            try {
                mFlRoot.setBackgroundColor(Color.parseColor("#85DCF8"));
            } catch (Exception e) {

            }

        }
    }


    /**
     * Returns the map row index, without the header offset, for step guideIndex, or -1 if there is
     * no such step or its type is not in the index. Module steps look up moduleType; component
     * steps look up only their first component type.
     */
    private int getCurrentGuideIndex() {
        if (mStudyMapMo.guideList == null || mStudyMapMo.guideList.size() <= guideIndex)
            return -1;
        StudyGuideMo guideMo = mStudyMapMo.guideList.get(guideIndex);
        if (TextUtils.isEmpty(guideMo.moduleType)) { //获取非module 查找索引
            if (guideMo.componentTypes != null && guideMo.componentTypes.size() > 0 && mLessonIndexMap.get(guideMo.componentTypes.get(0)) != null) {
                return mLessonIndexMap.get(guideMo.componentTypes.get(0)).viewIndex;
            }
        } else {//查找moduleType 索引
            if (mLessonIndexMap.get(guideMo.moduleType) != null) {
                return mLessonIndexMap.get(guideMo.moduleType).viewIndex;
            }
        }
        return -1;
    }

    /**
     * True from the start of showGuide until showBabyPopup runs; getBabyList checks it to hold
     * back the child popup.
     */
    private boolean showGuideIng;


    /**
     * 显示步骤引导
     */
    private void showGuide() {
        //引导完成之后显示宝贝气泡
        showGuideIng = true;
        // Scrolls the target row into view first so it is laid out when the delayed task measures
        // it.
        int currentIndex = getCurrentGuideIndex();
        if (currentIndex >= 0) {
            // Row index 1 scrolls one position further than the others. With one header row, index
            // 0 scrolls to position 1, index 1 to 3, and index 2 to 3.
            if(currentIndex==1){
                mRvMap.scrollToPosition(currentIndex + mAdapter.getHeaderSize()+1);
            }else {
                mRvMap.scrollToPosition(currentIndex + mAdapter.getHeaderSize());
            }

        }

        // The 500ms delay gives the scroll time to lay out rows. If the row is still not attached,
        // a module step keeps the location 0,0 and a component step collects nothing, which ends
        // the guide.
        mRvMap.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<StudyComponentMo> components = new ArrayList<>();
                //当前所有需要引导的view集合
                if (mStudyMapMo.guideList != null && mStudyMapMo.guideList.size() > guideIndex) {
                    StudyGuideMo guideMo = mStudyMapMo.guideList.get(guideIndex);
                    if (!TextUtils.isEmpty(guideMo.moduleType)) {//当前引导类型为moduleType
                        // Module step: the placeholder gets the guide image and a window position.
                        // The position is the row's window location plus the image offset scaled
                        // by ScreenScale, truncated to an int. For example, a row at (0, 800) with
                        // imageX 100, imageY 40 and scale 1.5 gives (150, 860).
                        StudyGuidCacheMo guidCacheMo = mLessonIndexMap.get(guideMo.moduleType);
                        if (guidCacheMo != null && guidCacheMo.moduleComponentMo != null) {
                            //设置图片
                            guidCacheMo.moduleComponentMo.componentImage = guideMo.guideImage;
                            components.add(guidCacheMo.moduleComponentMo);
                            if (guidCacheMo.moduleComponentMo != null) {
                                int[] location = new int[2];
                                View viewByPosition = mLayoutManager.findViewByPosition(guidCacheMo.viewIndex + mAdapter.getHeaderSize());
                                if (viewByPosition != null) {
                                    viewByPosition.getLocationInWindow(location);
                                }

                                if(guideMo.guideImage!=null) {
                                    guidCacheMo.moduleComponentMo.screenX = location[0] + (int) (guideMo.guideImage.imageX * ScreenScale.getScale(context));
                                    guidCacheMo.moduleComponentMo.screenY = location[1] + (int) (guideMo.guideImage.imageY * ScreenScale.getScale(context));
                                }else {
                                    guidCacheMo.moduleComponentMo.screenX =location[0];
                                    guidCacheMo.moduleComponentMo.screenY =location[1];
                                }
                            }
                        }
                    } else if (guideMo.componentTypes != null && guideMo.componentTypes.size() > 0) {
                        // Component step: scans the StudyElementView children of the first type's
                        // row and collects every one whose type is in componentTypes, along with
                        // its window position. Components of the step that sit in other rows are
                        // not found.
                        StudyGuidCacheMo cacheMo = mLessonIndexMap.get(guideMo.componentTypes.get(0));
                        if (cacheMo != null) {
                            int startIndex = cacheMo.viewIndex;
                            View viewByPosition = mLayoutManager.findViewByPosition(startIndex + mAdapter.getHeaderSize());
                            if (viewByPosition != null) {
                                FrameLayout flLessons = viewByPosition.findViewById(R.id.fl_lessons);
                                if (flLessons != null) {
                                    int childCount = flLessons.getChildCount();
                                    for (int k = 0; k < childCount; k++) {
                                        View childAt = flLessons.getChildAt(k);
                                        Object tag = childAt.getTag(StudyElementView.TAG_KEY);
                                        if (childAt instanceof StudyElementView && tag instanceof StudyComponentMo) {
                                            StudyComponentMo componentMo = (StudyComponentMo) tag;
                                            if (guideMo.componentTypes.contains(componentMo.componentType)) {
                                                int[] location = new int[2];
                                                childAt.getLocationInWindow(location);
                                                componentMo.screenX = location[0];
                                                componentMo.screenY = location[1];
                                                components.add(componentMo);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The index is advanced before the guide view is shown, so the next onNext
                    // call moves on to the following step.
                    guideIndex += 1;

                    // If a step finds nothing to highlight, the sequence stops here even when
                    // later steps remain, and the map switches to its bubble state.
                    if (components.size() > 0) {
                        mGuideView.setVisibility(View.VISIBLE);
                        //显示该guid
                        mGuideView.showGuide(guideMo, components);
                        // The callback is replaced on every step. It acknowledges the step the
                        // guide view hands back, then recurses into showGuide for the next one.
                        mGuideView.setOnGuideNextCallBack(new StudyIslandGuideView.GuideNextCallback() {
                            @Override
                            public void onNext(StudyGuideMo guideMo) {
                                confirmLessonPopup(guideMo);
                                showGuide();
                            }
                        });
                    } else {
                        mGuideView.setVisibility(View.GONE);
                        showBubble();
                        showBabyPopup();
                    }

                } else {
                    mGuideView.setVisibility(View.GONE);
                    showBubble();
                    showBabyPopup();
                }
            }
        }, 500);
    }


    /**
     * 展示气泡
     */
    private void showBubble() {
        // Clears the guide flag on every module and rebinds all rows so they draw outside guide
        // mode.
        if (mStudyMapMo == null || mStudyMapMo.moduleList == null) return;
        for (StudyModuleMo moduleMo : mStudyMapMo.moduleList) {
            moduleMo.isShowGuide = false;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 展示宝贝气泡
     */
    private void showBabyPopup() {
        // Ends the guide state, then shows the list's bubble at most once. The shown flag lives on
        // the current list object, so it holds only until a later list response replaces that
        // object.
        showGuideIng = false;
        //展示相关气泡
        if (mStudyBabyListMo != null && mStudyBabyListMo.bubble != null
                && !mStudyBabyListMo.isLocalDisplayedBabyPopup) {//气泡确认
            studyBubbleConfirm(mStudyBabyListMo.bubble);
            mFlBabyPopup.setVisibility(View.VISIBLE);
            mTvBabyPopup.setText(mStudyBabyListMo.bubble.text);
            mStudyBabyListMo.isLocalDisplayedBabyPopup = true;
        }
    }

    /**
     * 设置当前选中宝贝
     */
    private void setSelectBaby() {
        // Marks the chosen child, clears its message count, and sums the counts of all children.
        // For example, counts of 2 for the selected child and 0 and 3 for others become 0, 0 and
        // 3, giving a total of 3, so the red dot shows. An id matching no child clears every mark
        // and leaves the header unchanged.
        if (mStudyBabyListMo == null || mStudyBabyListMo.babyList == null) return;
        int totalNum = 0;
        BabyMO selectBaby = null;
        for (BabyMO babyMO : mStudyBabyListMo.babyList) {
            if (TextUtils.equals(babyMO.id + "", mBabyId)) {
                selectBaby = babyMO;
                babyMO.latestMessageCount = 0;
                babyMO.isSelected = true;
            } else {
                babyMO.isSelected = false;
            }
            totalNum += babyMO.latestMessageCount;
        }

        if (selectBaby != null) {
            GlideUtils.loadImageSafely(mIvBabyAvatar, selectBaby.avatar);
            mTvBabyName.setText(selectBaby.getNickOrName());
            tvBabyBirthday.setText(selectBaby.getBirthYearDay());
        }

        if (totalNum > 0) {
            mBabyRedView.setVisibility(View.VISIBLE);
        } else {
            mBabyRedView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a map has loaded.
        if (mStudyMapMo == null) return;
        if (v.getId() == R.id.ll_change_baby) {
            showBabyChangePopup(0);
        }
    }

    /**
     * 宝贝切换弹窗
     */
    private void showBabyChangePopup(int type) {
        // Hides the child bubble first, even when the list is missing and no picker opens.
        mFlBabyPopup.setVisibility(View.GONE);
        if (mStudyBabyListMo == null || mStudyBabyListMo.babyList == null) return;
        if (mPopupWindow == null) {

            View view = LayoutInflater.from(this).inflate(R.layout.popup_study_choose_baby, null);
            mPopupWindow = new LessonBabyPickPopup(this, view, mStudyBabyListMo.babyList, mBabyId, type, new LessonBabyPickPopup.OnBabyPickedListener() {
                @Override
                public void onBabyPicked(String babyId) {
                    mIvStartNormal.setVisibility(View.GONE);
                    // Picking the current child does nothing. A new id is persisted as a long, and
                    // if parsing fails the error is only logged and the id is still used for the
                    // map request.
                    if (!TextUtils.equals(mBabyId, babyId)) {
                        mBabyId = babyId;
                        BabyMO currentBaby = new BabyMO();
                        //添加本地缓存
                        try {
                            currentBaby.id = Long.parseLong(mBabyId);
                            SpHelper.put("current_study_baby_id", currentBaby.id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        queryBabyStudyRoadMap();
                    }
                }
            });
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            mPopupWindow.updateBabies(mStudyBabyListMo.babyList, mBabyId);
            mPopupWindow.playEnterAnimation();
        }

        mPopupWindow.showAtLocation(mRvMap, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Maps a module or component type to its map row index, plus a placeholder for module guide
     * steps. It is rebuilt by every setData.
     */
    private HashMap<String, StudyGuidCacheMo> mLessonIndexMap = new HashMap<>();

    /**
     * Sticky bubble event on the main thread. If the bubble's row is on screen, this removes the
     * bubble view holding that same bubble object and reports it as seen. If the row is off
     * screen, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BubbleWrapper wrapper) {
        if (wrapper.bubble != null && mLessonIndexMap.get(wrapper.bubble.componentType) != null) {
            int indexPosition = mLessonIndexMap.get(wrapper.bubble.componentType).viewIndex + mAdapter.getHeaderSize();
            View viewByPosition = mLayoutManager.findViewByPosition(indexPosition);
            if (viewByPosition != null) {
                FrameLayout flBubbles = viewByPosition.findViewById(R.id.fl_bubbles);
                if (flBubbles != null) {
                    int childCount = flBubbles.getChildCount();
                    for (int k = 0; k < childCount; k++) {
                        View childAt = flBubbles.getChildAt(k);
                        Object tag = childAt.getTag(StudyBubbleView.BUBBLE_TAG_KEY);
                        if (childAt instanceof StudyBubbleView && tag instanceof StudyComponentMo) {
                            StudyComponentMo componentMo = (StudyComponentMo) tag;
                            // Compares by identity, so only bubble objects taken from the
                            // currently loaded map can match.
                            if (wrapper.bubble == componentMo.bubble) {
                                flBubbles.removeView(childAt);
                                studyBubbleConfirm(wrapper.bubble);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 单一元素的刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(StringWrapper wrapper) {
        studyComponentRefresh(wrapper.value);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here stops delivery while paused; sticky events posted meanwhile arrive
        // when onResume registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected boolean isHomeExit() {
        return true;
    }

    /**
     * 单一component状态刷新
     */
    private void studyComponentRefresh(String componentType) {
        // babyId is always sent here, even when empty, unlike the map and list requests.
        HashMap<String, Object> map = new HashMap<>();
        map.put("babyId", mBabyId);
        map.put("componentType", componentType);
        onLifecycle(RetrofitClient.getInstance().create(LessonApi.class).getGrowHomeComponent(map)
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<StudyComponentMo>>() {
                    @Override
                    public void onSuccess(CommonResult<StudyComponentMo> result) {
                        if (result.isSuccessCode() && result.model != null) {
                            refreshElementView(result.model);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));

    }

    /**
     * Merges fresh component data into the matching element view via copyFrom. It only updates
     * when the component's row is on screen and an element with the same type is found.
     */
    private void refreshElementView(StudyComponentMo result) {
        StudyGuidCacheMo guidCacheMo = mLessonIndexMap.get(result.componentType);
        if (guidCacheMo == null) {
            return;
        }
        int indexPosition = guidCacheMo.viewIndex + mAdapter.getHeaderSize();
        View viewByPosition = mLayoutManager.findViewByPosition(indexPosition);
        if (viewByPosition != null) {
            FrameLayout flLessons = viewByPosition.findViewById(R.id.fl_lessons);
            if (flLessons != null) {
                int childCount = flLessons.getChildCount();
                for (int k = 0; k < childCount; k++) {
                    View childAt = flLessons.getChildAt(k);
                    Object tag = childAt.getTag(StudyElementView.TAG_KEY);
                    if (childAt instanceof StudyElementView && tag instanceof StudyComponentMo) {
                        StudyComponentMo componentMo = (StudyComponentMo) tag;
                        if (TextUtils.equals(componentMo.componentType, result.componentType)) {
                            StudyComponentMo componentMoT = componentMo.copyFrom(result);
                            ((StudyElementView) childAt).setData(componentMoT);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the chosen child id to the switch endpoint; neither success nor failure changes the
     * screen.
     */
    public void updateSelection(String babyId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("babyId", babyId);
        onLifecycle(RetrofitClient.getInstance().create(LessonApi.class).switchGrowBaby(RequestBodies.mapBody(map))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {

                        if (result.isSuccessCode()) {
                            Object model = result.model;
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check prevents registering twice, since onResume runs on every return to the screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // Resumes with no child chosen reload with a loader and error toasts; otherwise the reload
        // is quiet.
        if (!isInit) {

            if (TextUtils.isEmpty(mBabyId)) {
                getBabyList(true);
            } else {
                getBabyList(false);
            }
        }

        isInit = false;
    }
}
