/*
 * Shows a library of system small targets, one ViewPager tab per server category, with an
 * age-segment picker and an add-custom-target button. onInit reads KEYWORD and babyId, letting a
 * deep-link babyId replace the extra, then requests segments and categories. The response may swap
 * in the target baby's id, sets the age label and builds the tabs. Picking an age stores
 * selectCode and reloads each tab's fragment. The add button opens the custom target page for a
 * known baby or first asks which baby to use, and destroying the activity posts an
 * UpdateTargetHomeEvent with the current babyId.
 */
package com.lornelio.malt.ui.globalsearch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SmallTargetBabyDetail;
import com.lornelio.malt.api.model.TargetAgeSegmentAndCategoryMo;
import com.lornelio.malt.api.service.GoalApi;
import com.lornelio.malt.dialogs.AgeSelectPopup;
import com.lornelio.malt.dialogs.SelectBabySmallTargetDialog;
import com.lornelio.malt.events.UpdateTargetHomeEvent;
import com.lornelio.malt.listen.views.ListenPagerTitleView;
import com.lornelio.malt.ui.globalsearch.adapter.SmallTargetLibPagerAdapter;
import com.lornelio.malt.ui.globalsearch.fragment.SmallTargetLibFragment;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.utils.ToastUtils;
import com.solnorio.android.common.CommonToast;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ClickThrottle;
import com.ixderia.callback.TextCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

public class SystemSmallTargetLibActivity extends BaseEnjoyActivity implements View.OnClickListener {
    private ViewPager mVp;
    private LinearLayout mLlSelect;
    private ImageView mIvAdd;
    private ImageView mIvTriangle;
    private TextView mTvAge;
    private View mCover;
    private AgeSelectPopup mSelectDialog;
    private MagicIndicator magicIndicator;
    private String keyWord;
    /**
     * Age segment code returned by getSelectCode; it stays "default" until an age is picked in the
     * popup.
     */
    private String selectCode = "default";
    private List<TargetAgeSegmentAndCategoryMo.AgeSegment> ageSegmentList;
    /**
     * Number of category tabs. It stays 0 when no categories arrived, which makes both reload
     * loops skip the still-null pager adapter.
     */
    private int tabSize;
    private String selectName;
    private SmallTargetLibPagerAdapter mPagerAdapter;
    private String babyId;
    private String babyNickName;
    /**
     * Set only from a successful category response that has a target baby; onClick needs it
     * together with babyId to skip the baby picker.
     */
    private TargetAgeSegmentAndCategoryMo.TargetBaby mTargetBaby;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_small_target_lib);
        keyWord = getIntent().getStringExtra("KEYWORD");
        babyId = getIntent().getStringExtra("babyId");
        // Must run after the extras are read, so a deep-link babyId overrides the extra, and
        // before the request, so the request sends that id.
        onInitScheme();
        initView();
        getAgeSegmentAndCategoryList();
    }

    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                babyId = uri.getQueryParameter("babyId");
            }
        }
    }

    private void initView() {
        magicIndicator = findViewById(R.id.tabs);
        mCover = findViewById(R.id.cover);
        mVp = findViewById(R.id.vp);
        mLlSelect = findViewById(R.id.ll_select_age);
        mIvTriangle = findViewById(R.id.iv_triangle);
        mTvAge = findViewById(R.id.tv_age);
        mIvAdd = findViewById(R.id.iv_add_custom_target);
        mLlSelect.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
    }

    private void initTab(List<TargetAgeSegmentAndCategoryMo.Category> categories) {
        // With no categories the pager gets no adapter and tabSize keeps its previous value.
        if (categories == null || categories.size() == 0) {
            return;
        }
        tabSize = categories.size();
        // The adapter receives the keyword and babyId as they are at this moment; later changes to
        // babyId are not handed to it here.
        mPagerAdapter = new SmallTargetLibPagerAdapter(getSupportFragmentManager(), keyWord, babyId, categories);
        mVp.setAdapter(mPagerAdapter);
        // An offscreen limit equal to the tab count keeps every category page retained by the
        // pager instead of destroyed when swiped away.
        mVp.setOffscreenPageLimit(tabSize);
        CommonNavigator commonNavigator = new CommonNavigator(this);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ListenPagerTitleView simplePagerTitleView = new ListenPagerTitleView(context, 16);
                simplePagerTitleView.setText(categories.get(i).getName());
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedTextSize(16);
                simplePagerTitleView.setNormalTextSize(15);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setNormalTextType(Typeface.NORMAL);
                simplePagerTitleView.setSelectedTextType(Typeface.BOLD);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title switches the pager; ViewPagerHelper.bind below keeps the
                        // indicator in step with swipes.
                        mVp.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(0xffffbd29);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mVp);
    }

    private void getAgeSegmentAndCategoryList() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // babyId is sent only when known; without it the request body is built from an empty map.
        if (babyId != null)
            params.put("babyId", babyId);
        onLifecycle(RetrofitClient.getInstance().create(GoalApi.class)
                .getAgeSegmentAndCategory(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<TargetAgeSegmentAndCategoryMo>>() {

                    @Override
                    public void onSuccess(CommonResult<TargetAgeSegmentAndCategoryMo> targetGetAgeSegmentAndCategoryResultEntityBaseApiBean) {
                        if (targetGetAgeSegmentAndCategoryResultEntityBaseApiBean != null && targetGetAgeSegmentAndCategoryResultEntityBaseApiBean.success && targetGetAgeSegmentAndCategoryResultEntityBaseApiBean.model != null) {
                            TargetAgeSegmentAndCategoryMo model = targetGetAgeSegmentAndCategoryResultEntityBaseApiBean.model;
                            // A successful response refreshes the age label, may replace babyId
                            // and the nickname with the server's target baby, builds the tabs and
                            // reveals the add button.
                            mTvAge.setText(model.getBabyAge());
                            if (model.getTargetBaby() != null) {
                                babyId = model.getTargetBaby().getBabyId();
                                babyNickName = model.getTargetBaby().getBabyNickName();
                                mTargetBaby = model.getTargetBaby();
                            }
                            initTab(model.getCategories());
                            ageSegmentList = model.getAgeSegments();
                            mIvAdd.setVisibility(View.VISIBLE);
                        } else if (targetGetAgeSegmentAndCategoryResultEntityBaseApiBean != null && !TextUtils.isEmpty(targetGetAgeSegmentAndCategoryResultEntityBaseApiBean.msgInfo)) {
                            mIvAdd.setVisibility(View.GONE);
                            CommonToast.showDeduped(SystemSmallTargetLibActivity.this, targetGetAgeSegmentAndCategoryResultEntityBaseApiBean.msgInfo);
                        } else {
                            mIvAdd.setVisibility(View.GONE);
                            CommonToast.showDeduped(SystemSmallTargetLibActivity.this, "获取数据失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network or parse errors only show a toast and leave the add button
                        // unchanged.
                        CommonToast.showDeduped(SystemSmallTargetLibActivity.this,throwable.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_custom_target:
                // A known admin baby opens the custom target page, throttled against rapid repeat
                // taps. A known non-admin gets a refusal toast. With no target baby, the user is
                // first asked to pick one.
                if (babyId != null && mTargetBaby != null) {
                    if (mTargetBaby.isAdmin()) {
                        if (!ClickThrottle.isRapidClick())
                            RouteNavigator.openFlutterCustomTarget(SystemSmallTargetLibActivity.this, babyId, babyNickName, null);
                    } else
                        ToastUtils.showToast(this, "您非管理员，不可管理宝宝小目标");
                } else
                    loadBabyList(null);
                break;
            case R.id.ll_select_age:
                showAgePop(ageSegmentList);
                break;
        }
    }

    /**
     * A null selectedCode sends an empty body. Otherwise the code is sent as goalLibraryId, and a
     * later pick opens the target set page instead of the custom target page.
     */
    public void loadBabyList(String selectedCode) {
        HashMap<String, Object> params = new HashMap<>();
        if (selectedCode != null) {
            params.put("goalLibraryId", selectedCode);
        }
        onLifecycle(RetrofitClient.getInstance().create(GoalApi.class)
                .getSmallTargetBabies(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<SmallTargetBabyDetail>>>() {

                    @Override
                    public void onSuccess(CommonResult<List<SmallTargetBabyDetail>> smallTargetBabyResultEntityBaseApiBean) {
                        // A null, unsuccessful or model-less response falls through to the msgInfo
                        // or generic toast, and no dialog appears.
                        if (smallTargetBabyResultEntityBaseApiBean != null && smallTargetBabyResultEntityBaseApiBean.success && smallTargetBabyResultEntityBaseApiBean.model != null) {
                            List<SmallTargetBabyDetail> babyList = new ArrayList<>();
                            List<SmallTargetBabyDetail> babies = smallTargetBabyResultEntityBaseApiBean.model;

                            boolean hasBaby = false;

                            // Only babies with canAddGoal count, and of those only ones without
                            // goalAdded are offered. Example: A (can add, not added), B (can add,
                            // added) and C (cannot add) give the list [A] with hasBaby true; B
                            // alone gives an empty list with hasBaby true.
                            for (int i = 0, size = babies.size(); i < size; i++) {
                                SmallTargetBabyDetail smallTargetBabyDetail = babies.get(i);
                                if (smallTargetBabyDetail.canAddGoal) {
                                    if (!smallTargetBabyDetail.goalAdded)
                                        babyList.add(babies.get(i));
                                    hasBaby = true;
                                }
                            }
                            //选择宝宝后进入宝宝页面
                            showSwitchBabyDialog(babyList, hasBaby, selectedCode);
                        } else if (smallTargetBabyResultEntityBaseApiBean != null && !TextUtils.isEmpty(smallTargetBabyResultEntityBaseApiBean.msgInfo)) {
                            CommonToast.showDeduped(SystemSmallTargetLibActivity.this, smallTargetBabyResultEntityBaseApiBean.msgInfo);

                        } else {
                            CommonToast.showDeduped(SystemSmallTargetLibActivity.this, "获取数据失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        CommonToast.showDeduped(SystemSmallTargetLibActivity.this,throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 弹出选择宝宝dialog
     */
    private void showSwitchBabyDialog(List<SmallTargetBabyDetail> babies, boolean hasBaby, String selectedCode) {
        if (babies != null && babies.size() > 0) {
            SelectBabySmallTargetDialog dialog = SelectBabySmallTargetDialog.newInstance(babies, "添加到哪个宝宝的小目标");
            dialog.setCloudSelectClick(new TextCallback() {

                @Override
                public void onMessagePair(String code, String name) {
                    // The chosen baby becomes the activity's babyId, so getBabyId and the event
                    // posted in onDestroy reflect the pick.
                    babyId = code;
                    if (selectedCode == null) {
                        if (!ClickThrottle.isRapidClick())
                            RouteNavigator.openFlutterCustomTarget(SystemSmallTargetLibActivity.this, code, name, null);
                    } else {
                        // The code is parsed to a long for the target set page, while the custom
                        // target branch passes it on as a string.
                        RouteNavigator.openSmallTargetSet(SystemSmallTargetLibActivity.this, selectedCode, MediaUtils.parseLong(code));
                    }
                }

                @Override
                public void onMessage(String s) {

                }

                @Override
                public void onFailure(String s) {

                }
            });
            dialog.show(getSupportFragmentManager(), "smalltarget");
        } else {
            // An empty list with hasBaby true means every eligible baby already has the target;
            // with hasBaby false, none of the user's babies can take it.
            if (hasBaby) {
                ToastUtils.showToast(this, "所有宝宝已添加该小目标");
            } else {
                ToastUtils.showToast(this, "您没有可管理的宝宝，不能为宝宝添加小目标");
            }
        }
    }

    private void showAgePop(List<TargetAgeSegmentAndCategoryMo.AgeSegment> ageSegmentList) {
        // Without segments from the server, the picker does not open.
        if (ageSegmentList == null || ageSegmentList.size() == 0)
            return;
        // The triangle is flipped and the cover shown while the popup is open; the dismiss
        // listener below undoes both.
        mIvTriangle.setRotation(180);
        mSelectDialog = new AgeSelectPopup(this, new AgeSelectPopup.OnAgeSelectListener() {

            @Override
            public void onAgeSelected(String code, String name) {
                selectCode = code;
                selectName = name;
                mSelectDialog.dismissWithAnimation();
                // Every tab's fragment is reloaded after the new code and name are stored, and
                // null entries are skipped.
                for (int i = 0; i < tabSize; i++) {
                    SmallTargetLibFragment fragment = (SmallTargetLibFragment) mPagerAdapter.getAllFragments().get(i);
                    if (fragment != null)
                        fragment.reLoadData();
                }
            }
        });
        mSelectDialog.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                // The label changes only once a name has been picked, so dismissing before any
                // pick keeps the age text from the server.
                if (!TextUtils.isEmpty(selectName)) {
                    mTvAge.setText(selectName);
                }
                mCover.setVisibility(View.GONE);
                mIvTriangle.setRotation(0);
            }
        });
        mCover.setVisibility(View.VISIBLE);
        // The current label text is passed to the popup along with the segments and the row it
        // anchors to.
        mSelectDialog.show(ageSegmentList, mLlSelect, mTvAge.getText().toString());
    }

    public String getSelectCode() {
        return selectCode;
    }

    public String getBabyId() {
        return babyId;
    }

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }

    public void reLoadData(){
        // Same loop as after an age pick; tabSize bounds it, so nothing runs before the tabs
        // exist.
        for (int i = 0; i < tabSize; i++) {
            SmallTargetLibFragment fragment = (SmallTargetLibFragment) mPagerAdapter.getAllFragments().get(i);
            if (fragment != null) {
                fragment.reLoadData();
            }
        }
    }

    public TargetAgeSegmentAndCategoryMo.TargetBaby getTargetBaby() {
        return mTargetBaby;
    }

    @Override
    protected void onDestroy() {
        /* 编辑小目标以后更新首页小目标 */
        EventBus.getDefault().post(new UpdateTargetHomeEvent(babyId));
        super.onDestroy();
    }
}
