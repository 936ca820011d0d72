/*
 * Shows a goal either from a shared library or as an existing instance being edited, and lets the
 * user save it for a baby. The launch intent, or a deep-link URI, sets isEditor and the IDs;
 * commonGetTargetDetail then picks the matching detail request. A successful response fills the
 * header views and the pager, whose first page is a TargetSetFragment. The save button reads that
 * fragment's encouragement text and reminder list and posts an add or an edit request. After a
 * successful save, reminders are written to the device calendar, a TargetSetSuccessEvent is posted
 * and the screen closes.
 */
package com.lornelio.malt.ui.smalltarget;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MagicTitleMo;
import com.lornelio.malt.api.model.PunchRemindInfo;
import com.lornelio.malt.api.model.SmallTargetAddInfo;
import com.lornelio.malt.api.model.SmallTargetBabyMO;
import com.lornelio.malt.api.model.SmallTargetMO;
import com.lornelio.malt.api.service.GoalApi;
import com.lornelio.malt.databinding.ActSmallTargetDetailBinding;
import com.lornelio.malt.events.TargetSetSuccessEvent;
import com.lornelio.malt.tabs.views.SimplePagerTitleBoldView;
import com.lornelio.malt.ui.duoluu.AppBarStateChangeListener;
import com.lornelio.malt.ui.smalltarget.adapter.TargetDetailTitleAdapter;
import com.lornelio.malt.ui.smalltarget.fragment.TargetDetailsFragment;
import com.lornelio.malt.ui.smalltarget.fragment.TargetSetFragment;
import com.calendar.util.CalendarHelper;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.DateUtils2;
import com.solnorio.android.utils.ScreenUtils2;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles clicks for the back button, the more icon and the save button, and keeps mutable screen
 * state in fields shared by the network callbacks.
 */
public class SmallTargetSetAct extends BaseEnjoyActivity implements View.OnClickListener {
    /**
     * True when an existing goal instance is being edited (identified by mGoalInstanceId); false
     * when a library goal is being added (identified by mGoalLibraryId and mBabyId). It selects
     * the detail request, the save request and how getEndTime computes the calendar end.
     */
    public boolean isEditor;
    ActSmallTargetDetailBinding mBinding;
    private String mGoalLibraryId, mGoalInstanceId;
    /**
     * Zero means no baby was given; getTargetDetail then leaves babyId out of the query.
     */
    private long mBabyId;
    /**
     * Latest detail model from the server; null until a detail request succeeds, and addCalendar,
     * deleteCalendar and getEndTime depend on it.
     */
    public SmallTargetMO mSmallTargetMO;
    private List<MagicTitleMo> mMagicTitleMoList = new ArrayList<>();
    private TargetDetailTitleAdapter mTitleAdapter;
    /**
     * Public so the save click can read the encouragement field and the reminder list; it stays
     * null until the detail arrives, so saving does nothing before then.
     */
    public TargetSetFragment mSetFragment;
    private TargetDetailsFragment detailsFragment;
    /**
     * Scroll distance in pixels over which the top bar fades from transparent to opaque; the
     * scroll listener sets it to 200 on every update.
     */
    private int appBarOffset;
    /**
     * Calendar event end time in epoch milliseconds, written by getEndTime; 0 stands for no end
     * and is kept between calls.
     */
    private long endDateMinute = 0;
    /**
     * Visibility setting sent back unchanged on save; taken from the baby target, or "OPEN" when
     * that is missing or empty.
     */
    private String viewPermissionsType;
    private Intent intent;
    /**
     * Award description passed to TargetSetFragment; set only in edit mode, so in add mode it
     * stays null.
     */
    private String awardDesc;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Makes the status bar transparent so the header image reaches the top of the screen.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).init();
        // The binding must exist before any of the view setup below, because every later call
        // reads views through it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_small_target_detail);
        initLoadingView(mBinding.llLoadingTarget);
        mBinding.llTargetMore.setVisibility(View.GONE);
        mBinding.llTargetPunchStatus.setVisibility(View.GONE);
        mBinding.space.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams top = (LinearLayout.LayoutParams) mBinding.llMedalContainer.getLayoutParams();
        // Removes the top margin of the medal container on this screen.
        top.topMargin = 0;

        addViewClickListener();
        // Stored in a field because onInitScheme reads it instead of calling getIntent again, so
        // this must run before onInitScheme.
        intent = getIntent();
        // The loading view stays up until a detail callback calls disLoading.
        showLoading();
        onInitScheme();

        // Starts the top bar fully transparent, which matches the expanded header before any
        // scroll update arrives.
        mBinding.llTargetTop.getBackground().setAlpha(0);
    }

    /**
     * Reads the launch parameters. A deep-link URI is checked first: a targetId selects add mode
     * with an optional babyId, otherwise a goalInstanceId selects edit mode, and with neither the
     * screen is finished. Without a URI, the extras written by the startActivity helpers are used
     * instead.
     */
    private void onInitScheme() {
        if (intent != null) {
            Uri targetUri = intent.getData();
            if (targetUri != null) {
                try {
                    mGoalLibraryId = targetUri.getQueryParameter("targetId");
                    if (TextUtils.isEmpty(mGoalLibraryId)) {
                        mGoalInstanceId = targetUri.getQueryParameter("goalInstanceId");
                        if (TextUtils.isEmpty(mGoalInstanceId)) {
                            finish();
                        }else {
                            isEditor = true;
                        }
                    } else {
                        isEditor = false;
                        // An absent or empty babyId is parsed as "0", giving mBabyId 0. A
                        // non-numeric value throws NumberFormatException, which the catch below
                        // absorbs, so no detail request is sent.
                        String babyIds = targetUri.getQueryParameter("babyId");
                        long babyId = Long.parseLong(TextUtils.isEmpty(babyIds) ? "0" : babyIds);
                        mBabyId = babyId;
                    }
                    commonGetTargetDetail(isEditor, mGoalInstanceId, mGoalLibraryId);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // The two library-mode startActivity helpers do not set this extra, so it defaults
                // to false for them.
                isEditor = intent.getBooleanExtra("target_set_is_editor", false);
                if (isEditor) {
                    mGoalInstanceId = intent.getStringExtra("GOAL_INSTANCE_ID");
                } else {
                    mGoalLibraryId = intent.getStringExtra("GOAL_LIBRARY_ID");
                    // Defaults to 0 when the helper without a babyId was used.
                    mBabyId = intent.getLongExtra("babyId", 0);
                }
                commonGetTargetDetail(isEditor, mGoalInstanceId, mGoalLibraryId);
            }

        }

    }

    /**
     * Sends the detail request that matches the mode, using the instance ID for editing and the
     * library ID for adding. An empty ID calls finish() first.
     */
    public void commonGetTargetDetail(boolean _isEditor, String _mGoalInstanceId, String _mGoalLibraryId) {
        if (_isEditor) {
            if (TextUtils.isEmpty(_mGoalInstanceId)) {
                finish();
            }
            getTargetDetailEditor();
            mBinding.btnTargetAnything.setText("");
        } else {
            if (TextUtils.isEmpty(_mGoalLibraryId)) {
                finish();
            }
            getTargetDetail();
            mBinding.btnTargetAnything.setText("");
        }
    }

    /**
     * Registers the click targets and a header scroll listener that switches the top bar between a
     * transparent style with a white back icon and an opaque white style with a dark back icon.
     */
    private void addViewClickListener() {
        mBinding.llTargetBack.setOnClickListener(this);
        mBinding.llTargetMore.setOnClickListener(this);
        mBinding.ivTargetMore.setOnClickListener(this);
        mBinding.btnTargetAnything.setOnClickListener(this);
        mBinding.rlTargetAnything.setVisibility(View.VISIBLE);

        mBinding.appbarTargetDetail.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    Logger2.log("AppBarStateChangeListener","");
                } else if (state == State.COLLAPSED) {
                    Logger2.log("AppBarStateChangeListener","");
                }
            }

            @Override
            public void onOffsetUpdate(AppBarLayout appBarLayout, int offset, int realOffset) {

                Logger2.log("onOffsetChanged","fraction="+(Math.abs(offset * 1.0f) / appBarLayout.getTotalScrollRange()));

                appBarOffset = 200;
                if (-offset <= 0) {
                    mBinding.llTargetTop.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    mBinding.ivTargetBack.setBackground(getResources().getDrawable(R.drawable.ic_nav_back_white));
                    ImmersionBar.with(SmallTargetSetAct.this).statusBarDarkFont(false).init();
                } else if (-offset < appBarOffset) {
                    // fade the top bar in while the header scrolls away
                    float alpha = ((float) (-offset) / appBarOffset) * 255;
                    mBinding.ivTargetBack.setBackground(getResources().getDrawable(R.drawable.ic_nav_back_white));
                    mBinding.llTargetTop.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    ImmersionBar.with(SmallTargetSetAct.this).statusBarDarkFont( false).init();

                } else {
                    mBinding.ivTargetBack.setBackground(getResources().getDrawable(R.drawable.ic_nav_back));
                    mBinding.llTargetTop.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    ImmersionBar.with(SmallTargetSetAct.this).statusBarDarkFont(true).init();

                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_target_back:
                finish();
                break;
            case R.id.iv_target_more:
                break;
            case R.id.btn_target_anything:
                // Ignores rapid repeated taps so that two save requests are not posted.
                if ( ClickThrottle.isRapidClick() ) {
                    return;
                }

                if (mSetFragment != null) {
                    showLoading();
                    String awardDesc = mSetFragment.mEvEncourage.getText().toString();
                    List<PunchRemindInfo> mRemindInfoList = mSetFragment.mRemindInfoList;
                    // Collects the reminder times, skipping entries whose time is the literal
                    // "add", which marks a non-time entry in the fragment's list. The loop runs
                    // only when the list has at least two entries, so a list with zero or one
                    // entry sends an empty array. Example: one time plus an "add" entry yields a
                    // one-element array.
                    List list = new ArrayList();
                    String[] rList = new String[0];
                    if(mRemindInfoList != null && mRemindInfoList.size()-1 > 0) {
                        for(int i=0; i<mRemindInfoList.size();i++){
                            if(!"add".equals(mRemindInfoList.get(i).getRemindTime())){
                                list.add(mRemindInfoList.get(i).getRemindTime());
                            }
                        }
                        // The times later go through Long.parseLong in isHadCalendarPermission, so
                        // each one must be a numeric string.
                        rList = (String[]) list.toArray(new String[list.size()]);
                    }

                    if(isEditor){
                        editTargetForBaby(awardDesc, rList);
                    }else{
                        addTargetForBaby(awardDesc, rList);
                    }
                }

                break;

        }
    }


    /**
     * Rebuilds the pager pages from the detail. The set page is always first; a details page is
     * added only when desc is non-empty. The adapter and the indicator are created on the first
     * call only.
     */
    private void initMagicTitleViewAbout(SmallTargetMO smallTargetMO, boolean isEditor) {
        mMagicTitleMoList = new ArrayList<>();
        smallTargetMO.getBabyTarget();
        String desc  = smallTargetMO.desc;
        ArrayList remindList  = new ArrayList<>();

        if(isEditor){
            // In edit mode the existing award text is carried into the set page, with an empty
            // string when there is none.
            if(smallTargetMO == null || smallTargetMO.getBabyTarget() == null ){
                awardDesc = "";
            }else if(!TextUtils.isEmpty(smallTargetMO.getBabyTarget().getAwardDesc())){
                awardDesc = smallTargetMO.getBabyTarget().getAwardDesc();
            }else{
                awardDesc = "";
            }
        }
        // Copies the server's reminder list into a new list, so the fragment receives its own list
        // rather than the model's.
        try {
            if(smallTargetMO != null && smallTargetMO.remindList != null && smallTargetMO.remindList.size() > 0){
                remindList.addAll(smallTargetMO.remindList);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        Logger2.log("isEditor11","isEditor="+isEditor);
        Logger2.log("isEditor11","remindList="+remindList.size());
        // Reads title, medal and duration from the mSmallTargetMO field; both callers assign that
        // field from the same model just before calling, so it matches the parameter.
        mSetFragment = TargetSetFragment.newInstance(mSmallTargetMO.getTitle(),mSmallTargetMO.medal,mSmallTargetMO.duration, mBabyId, isEditor, awardDesc, remindList);
        mMagicTitleMoList.add(new MagicTitleMo("", 0, "", mSetFragment));

        if(!TextUtils.isEmpty(desc)){
            detailsFragment = TargetDetailsFragment.newInstance(desc);
            mMagicTitleMoList.add(new MagicTitleMo("", 0, "", detailsFragment));
        }


        if (null == mTitleAdapter) {
            mTitleAdapter = new TargetDetailTitleAdapter(getSupportFragmentManager(), mMagicTitleMoList);
            if (mMagicTitleMoList.size() > 1) {
                // Keeps every page alive. Example: two pages give a limit of 1, so the details
                // page is not destroyed while the set page is shown.
                mBinding.viewpagerTarget.setOffscreenPageLimit(mMagicTitleMoList.size() - 1);
            }
            initMagicIndicator();
            mBinding.viewpagerTarget.setAdapter(mTitleAdapter);
        } else {
            mTitleAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Builds the tab strip over the pager. getCount reads mMagicTitleMoList each time it is
     * called, so the tab count follows the current page list, and ViewPagerHelper.bind keeps the
     * selected tab and the pager position in step.
     */
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = mBinding.magicTargetDetailTitle;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mMagicTitleMoList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleBoldView simplePagerTitleView = new SimplePagerTitleBoldView(context, 16, 15, 30, 30);
                simplePagerTitleView.setText(mMagicTitleMoList.get(index).getTitle());
                simplePagerTitleView.setNormalColor(Color.parseColor(""));
                simplePagerTitleView.setSelectedColor(Color.parseColor(""));
                simplePagerTitleView.setNormalTextType(0f);
                simplePagerTitleView.setSelectedTextType(1f);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to that page; the index is final so that
                        // the listener captures it.
                        mBinding.viewpagerTarget.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 20dp-wide, 3dp-high line under the selected tab
                // instead of sizing it to the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(0xFFFFBD29);
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mBinding.viewpagerTarget);
    }

    /**
     * Fills the header from the detail: the title, with a tag span when a label exists, the
     * summary, the join count, the duration, the tag chips, the medal and the background.
     */
    private void initViewData(SmallTargetMO smallTargetMO) {
        SmallTargetBabyMO smallTargetBabyMO = smallTargetMO.getBabyTarget();
        SmallTargetMO.MedalInfo medaInfo = smallTargetMO.medal;
        mBinding.tvTargetTitle.setVisibility(View.VISIBLE);
        mBinding.tvTargetJoinPeople.setVisibility(View.VISIBLE);
        mBinding.flexBoxTargetTagList.setVisibility(View.VISIBLE);
        mBinding.tvTargetCreate.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(smallTargetMO.getLabel())){
            TagSpanHelper.appendTagSpan(smallTargetMO.getTitle(),
                    smallTargetMO.getLabel(),
                    mBinding.tvTargetTitle,
                    this,
                    R.drawable.bg_cor2_5a5b,"");
        }else{
            mBinding.tvTargetTitle.setText(smallTargetMO.getTitle());
        }
        mBinding.tvTargetSummary.setText(smallTargetMO.summary);
        mBinding.tvTargetJoinPeople.setText(smallTargetMO.joinCountText);

        String durationStr = "";
        if (smallTargetMO.isOnce()) {
            durationStr = "";

        }else if (smallTargetMO.isDaily()) {
            durationStr = "";

        }else if (smallTargetMO.isWeekly()) {
            durationStr = "";
        }else if (smallTargetMO.isMonthly()) {
            durationStr = "";
        }

        String durations = smallTargetMO.duration;
        // Duration is hidden for one-time goals and when the server sends none; otherwise it is
        // shown as the number followed by the period suffix chosen above.
        if(TextUtils.isEmpty(durations) || smallTargetMO.isOnce()){
            mBinding.tvTargetDuration.setVisibility(View.GONE);
        }else{
            mBinding.tvTargetDuration.setVisibility(View.VISIBLE);
            mBinding.tvTargetDuration.setText("" + durations +durationStr);
        }

        List<String> tags = smallTargetMO.tags;
        if (tags != null && tags.size() > 0) {
            mBinding.flexBoxTargetTagList.setVisibility(View.VISIBLE);
            // Inflates one chip per tag, each with wrap-content width and a height of 20dp, and
            // appends it to the flexbox.
            for (int i = 0; i < tags.size(); i++) {
                View rowView = LayoutInflater.from(this).inflate(R.layout.item_target_tags, null);
                LinearLayout.LayoutParams paramsbb = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        com.bigkoo.convenientbanner.utils.ScreenUtil.dip2px(this, 20f));
                rowView.setLayoutParams(paramsbb);
                TextView tv = rowView.findViewById(R.id.tv_target_tags_name);
                tv.setText(tags.get(i));
                mBinding.flexBoxTargetTagList.addView(rowView);
            }
        } else {
            mBinding.flexBoxTargetTagList.setVisibility(View.GONE);
        }

        if (medaInfo != null) {
            mBinding.includeTargetMedal.llSmallTargetDetailMedal.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(medaInfo.getIcon())
                    .into(mBinding.includeTargetMedal.imgTargetMedalIc);
            mBinding.includeTargetMedal.tvTargetMedalTitle.setText( medaInfo.getTitle());
            // The star count comes from getMaxStars cast to int, and the rating from the model.
            mBinding.includeTargetMedal.ratingbarTargetMedal.setNumStars((int) medaInfo.getMaxStars());
            mBinding.includeTargetMedal.ratingbarTargetMedal.setRating(medaInfo.getRating());
            // The medal description is shown only when a baby target exists and the description is
            // non-empty.
            if(smallTargetBabyMO != null){
                if (TextUtils.isEmpty(medaInfo.getDesc())) {
                    mBinding.includeTargetMedal.tvTargetMedalDesc.setVisibility(View.GONE);
                }else{
                    mBinding.includeTargetMedal.tvTargetMedalDesc.setVisibility(View.VISIBLE);
                    mBinding.includeTargetMedal.tvTargetMedalDesc.setText(medaInfo.getDesc());
                }
            }

        } else {
            mBinding.includeTargetMedal.llSmallTargetDetailMedal.setVisibility(View.GONE);
        }

        mBinding.includeTargetMedal.llSmallTargetDetailMedalAndEncourage.setVisibility(View.GONE);
        mBinding.includeTargetMedal.viewTargetDetailMaeEmpty.setVisibility(View.GONE);
        mBinding.includeTargetMedal.llSmallTargetDetailMedal.setVisibility(View.GONE);
        mBinding.includeTargetMedal.llTargetEncourage.setVisibility(View.GONE);

        // Caps the header image width at the screen width.
        mBinding.imgTargetBg.setMaxWidth(ScreenUtils2.getScreenWidth(SmallTargetSetAct.this));

        if (smallTargetMO != null) {
            if (!TextUtils.isEmpty(smallTargetMO.headImage)) {//有背景图片的样式
                Glide.with(this)
                        .load(smallTargetMO.headImage)
                        .into(mBinding.imgTargetBg);
            } else {
                //没有背景图片时使用渐变背景
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                try {
                    int fromColor = Color.parseColor(smallTargetMO.getBgStartColor());
                    int toColor = Color.parseColor(smallTargetMO.getBgEndColor());

                    int[] colors = {fromColor, toColor};
                    gradientDrawable.setColors(colors);
                } catch (Exception e) {
                    //颜色解析失败时使用备用背景色
                    int[] colors = {Color.parseColor(smallTargetMO.getDefaultBgStartColor()), Color.parseColor(smallTargetMO.getDefaultBgEndColor())};
                    gradientDrawable.setColors(colors);
                }
                mBinding.rlTargetDetailInfo.setBackground(gradientDrawable);
            }
        }
        // Runs only when a details page was created, meaning desc was non-empty.
        if(detailsFragment != null) TargetDetailsFragment.showBottomView(true);
    }

    //获取小目标详情
    private void getTargetDetail() {

        // Only goalLibraryId is always sent; babyId is added only when it is positive.
        Map<String, Object> param = new HashMap<>();
        param.put("goalLibraryId", mGoalLibraryId);
        if (mBabyId > 0) {
            param.put("babyId", mBabyId);
        }
        // onLifecycle ties the subscription to this activity, and ioToMain delivers the callbacks
        // on the main thread, which the view updates in them need.
        onLifecycle(RetrofitClient.getInstance()
                .create(GoalApi.class)
                .queryGoalDetail(param)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SmallTargetMO>>() {

                    @Override
                    public void onSuccess(CommonResult<SmallTargetMO> result) {
                        disLoading();
                        // The model is stored before the views are built, because
                        // initMagicTitleViewAbout and later getEndTime read the field.
                        if (result != null && result.isSuccessCode() && result.model != null ) {
                            mSmallTargetMO = result.model;
                            initMagicTitleViewAbout(mSmallTargetMO, isEditor);
                            initViewData(mSmallTargetMO);
                            viewPermissionsType = (mSmallTargetMO != null && mSmallTargetMO.getBabyTarget() != null && !TextUtils.isEmpty(mSmallTargetMO.getBabyTarget().getViewPermissionsType()))?mSmallTargetMO.getBabyTarget().getViewPermissionsType():"OPEN";

                        }else if(result != null && !result.isSuccessCode() && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(SmallTargetSetAct.this,result.msgInfo);
                            finish();
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        disLoading();
                        Logger2.log("BaseEnjoyActivity","onHandlerError--->"+e.getMessage());
                    }
                }));
    }

    //获取小目标详情修改
    private void getTargetDetailEditor() {
        // The edit lookup sends the instance ID as a request body, unlike the library lookup,
        // which passes a parameter map; the success handling is the same.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("goalInstanceId", mGoalInstanceId);
        onLifecycle(RetrofitClient.getInstance()
                .create(GoalApi.class)
                .queryInstanceForEdit(RequestBodies.mapBody(bodyMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SmallTargetMO>>() {

                    @Override
                    public void onSuccess(CommonResult<SmallTargetMO> result) {
                        disLoading();
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            mSmallTargetMO = result.model;
                            initMagicTitleViewAbout(mSmallTargetMO, isEditor);
                            initViewData(mSmallTargetMO);
                            viewPermissionsType = (mSmallTargetMO != null && mSmallTargetMO.getBabyTarget() != null && !TextUtils.isEmpty(mSmallTargetMO.getBabyTarget().getViewPermissionsType()))?mSmallTargetMO.getBabyTarget().getViewPermissionsType():"OPEN";

                        }else if(result != null && !result.isSuccessCode() && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(SmallTargetSetAct.this,result.msgInfo);
                            finish();
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        disLoading();
                        Logger2.log("BaseEnjoyActivity","onHandlerError--->"+e.getMessage());
                    }
                }));
    }

    //选择小目标
    private void addTargetForBaby(String desc, String[] rList) {
        // Add payload: library ID, award text, reminder times, baby ID and the visibility type
        // read from the detail.
        Map<String, Object> parmMap = new HashMap<>();
        parmMap.put("goalLibraryId", mGoalLibraryId);
        parmMap.put("standardAwardDesc", desc);
        parmMap.put("remindList", rList);
        parmMap.put("babyId", mBabyId);
        parmMap.put("viewPermissionsType", viewPermissionsType);
        onLifecycle(RetrofitClient.getInstance()
                .create(GoalApi.class)
                .addToLibrary(RequestBodies.mapBody(parmMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SmallTargetAddInfo>>() {

                    @Override
                    public void onSuccess(CommonResult<SmallTargetAddInfo> result) {
                        disLoading();
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            // Shows the server's tip only when it is non-empty.
                            if(!TextUtils.isEmpty(result.model.getTipDesc()))  ToastUtils.showDeduped(SmallTargetSetAct.this,result.model.getTipDesc());
                            Logger2.log("BaseEnjoyActivity","onHandlerData--->"+result.model);
                            // Calendar writing happens before the success event and finish. In add
                            // mode it is skipped when there are no reminder times.
                            isHadCalendarPermission(rList, false);
                            EventBus.getDefault().post(new TargetSetSuccessEvent());
                            // RESULT_OK reaches a caller that used startActivityForResult; the
                            // edit path does not set a result.
                            setResult(RESULT_OK);
                            finish();

                        }else if(result != null && !result.isSuccessCode() && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(SmallTargetSetAct.this,result.msgInfo);
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        disLoading();
                        Logger2.log("BaseEnjoyActivity","onHandlerError--->"+e.getMessage());
                    }
                }));
    }

    /**
     * Asks for calendar read and write permission, then writes reminders. Add mode returns at once
     * when there are no reminder times. Edit mode always asks, and after adding any events it
     * calls deleteCalendar, which matches events by title and calendar key.
     */
    private void isHadCalendarPermission(String[] rList, boolean isEditor) {
        if(!isEditor && (rList == null || rList.length == 0)) return;
        PermissionManager.with(this)
                .permissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        Logger2.log("btnAddTime", "onPermissionGranted");
                        Logger2.log("btnAddTime", "rList="+rList.length);
                        List<Long> rlongList = new ArrayList<>();

                        // Empty strings are skipped; each remaining string must parse as a long,
                        // and NumberFormatException is not caught here.
                        if(rList != null && rList.length > 0){
                            for (String str : rList) {
                                if(!TextUtils.isEmpty(str)) rlongList.add(Long.parseLong(str));
                            }
                            addCalendar(rlongList);
                        }


                        if(isEditor){
                            deleteCalendar();
                        }

                    }

                    @Override
                    public void onPermissionDenied() {
                        Logger2.log("btnAddTime", "onPermissionDenied");
                    }
                })
                .request();
    }

    /**
     * Adds calendar events titled with the goal title, starting now and ending at getEndTime(),
     * one per reminder value. Nothing is added when the detail or its title is missing.
     */
    private void addCalendar(List<Long> rlongList) {
        Logger2.log("btnAddTime", "addCalendar-rList="+rlongList.size());
        if(mSmallTargetMO == null || TextUtils.isEmpty(mSmallTargetMO.getTitle())) return;
        Logger2.log("btnAddTime", "addCalendar-2-rList="+rlongList.size());
        Logger2.log("btnAddTime", "addCalendar-2-endDateMinute="+endDateMinute);
        CalendarHelper.addCalendarEvent(this,  mSmallTargetMO.getTitle(),mSmallTargetMO.getTitle(), new Date().getTime(), getEndTime(), rlongList, mSmallTargetMO.getCalendarKey());
    }

    /**
     * Removes events that match the goal title and calendar key; nothing happens when the detail
     * or title is missing.
     */
    public void deleteCalendar() {
        if(mSmallTargetMO == null || TextUtils.isEmpty(mSmallTargetMO.getTitle())) return;
        CalendarHelper.deleteCalendarEvent(this, mSmallTargetMO.getTitle(), mSmallTargetMO.getCalendarKey());
    }

    /**
     * Computes the event end in epoch milliseconds. Edit mode uses the baby target: a stored end
     * date wins; otherwise, with a positive max count, it counts from the start date, or from now
     * using the count still remaining. Add mode counts the goal duration from now. Empty inputs
     * give 0, and a missing detail gives now.
     */
    private long getEndTime() {
        if(mSmallTargetMO != null){
            SmallTargetBabyMO _smallTargetBabyMO = mSmallTargetMO.getBabyTarget();
            String durationStr = mSmallTargetMO.duration;
            // In edit mode with no baby target, none of these branches runs and the previous
            // endDateMinute is returned, 0 on the first call.
            if(isEditor){
                if(_smallTargetBabyMO != null) {
                    if(mSmallTargetMO.isOnce()) {
                        endDateMinute = new Date().getTime();
                    }else if (mSmallTargetMO.isDaily()) {
                        int count = _smallTargetBabyMO.getPunchMaxCount();
                        Logger2.log("btnAddTime", "count="+count);
                        if (TextUtils.isEmpty(_smallTargetBabyMO.getEndDate())) {
                            if(count > 0) {
                                if(TextUtils.isEmpty(_smallTargetBabyMO.getStartDate())) {
                                    // Example: max 30 and 10 already punched with no start date
                                    // gives now plus 20 days. With a start date, the end is start
                                    // plus 30 days regardless of punches.
                                    endDateMinute =  DateUtils2.addDays(new Date(), count-_smallTargetBabyMO.getPunchCount()).getTime();
                                }else {
                                    endDateMinute = DateUtils2.parseAndAddDays(_smallTargetBabyMO.getStartDate(), count).getTime();
                                }

                            }else {
                                endDateMinute = 0;
                            }
                        }else {
                           // A stored end date must match the pattern yyyy-MM-dd HH:mm:ss.
                           endDateMinute = DateUtils2.parseTimeMillis(_smallTargetBabyMO.getEndDate(), "yyyy-MM-dd HH:mm:ss");
                        }

                    }else if (mSmallTargetMO.isWeekly()) {
                        int count = _smallTargetBabyMO.getPunchMaxCount();
                        if (TextUtils.isEmpty(_smallTargetBabyMO.getEndDate())) {
                            if(count > 0) {

                                if(TextUtils.isEmpty(_smallTargetBabyMO.getStartDate())) {
                                    // Weeks are converted to days. Example: max 4 and 1 punched
                                    // gives now plus (4 - 1) * 7 = 21 days.
                                    endDateMinute =  DateUtils2.addDays(new Date(), (count-_smallTargetBabyMO.getPunchCount()) * 7).getTime();
                                }else {
                                    endDateMinute = DateUtils2.parseAndAddDays(_smallTargetBabyMO.getStartDate(), count * 7).getTime();
                                }

                            }else {
                                endDateMinute = 0;
                            }
                        }else {
                            endDateMinute = DateUtils2.parseTimeMillis(_smallTargetBabyMO.getEndDate(), "yyyy-MM-dd HH:mm:ss");
                        }

                    }else if (mSmallTargetMO.isMonthly()) {
                        int count = _smallTargetBabyMO.getPunchMaxCount();
                        if (TextUtils.isEmpty(_smallTargetBabyMO.getEndDate())) {
                            if(count > 0) {

                                if(TextUtils.isEmpty(_smallTargetBabyMO.getStartDate())) {
                                    // Monthly goals add calendar months, not a fixed number of
                                    // days. Example: max 3 from the start date gives start plus 3
                                    // months.
                                    endDateMinute =  DateUtils2.addMonths(new Date(), count-_smallTargetBabyMO.getPunchCount()).getTime();
                                }else {
                                    endDateMinute = DateUtils2.parseAndAddMonths(_smallTargetBabyMO.getStartDate(), count).getTime();
                                }

                            }else {
                                endDateMinute = 0;
                            }
                        }else {
                            endDateMinute = DateUtils2.parseTimeMillis(_smallTargetBabyMO.getEndDate(), "yyyy-MM-dd HH:mm:ss");
                        }

                    }
                }
            }else{
                // For a one-time goal, a non-empty duration ends the event now, and an empty
                // duration gives 0.
                if (mSmallTargetMO.isOnce()) {
                    if(TextUtils.isEmpty(durationStr)){
                        endDateMinute = 0;
                    }else {
                       endDateMinute = new Date().getTime();
                    }

                }else if (mSmallTargetMO.isDaily()) {
                    if(TextUtils.isEmpty(durationStr)){
                        endDateMinute = 0;
                    }else {
                        // The duration is a count of periods. Example: daily "21" gives now plus
                        // 21 days, weekly "4" gives now plus 28 days, and monthly "3" gives now
                        // plus 3 months. A non-numeric duration throws NumberFormatException.
                        endDateMinute =  DateUtils2.addDays(new Date(), Integer.parseInt(durationStr)).getTime();
                    }

                }else if (mSmallTargetMO.isWeekly()) {
                    if(TextUtils.isEmpty(durationStr)){
                        endDateMinute = 0;
                    }else {
                        endDateMinute = DateUtils2.addDays(new Date(), Integer.parseInt(durationStr) * 7).getTime();
                    }

                }else if (mSmallTargetMO.isMonthly()) {
                    if(TextUtils.isEmpty(durationStr)){
                        endDateMinute = 0;
                    }else {
                        endDateMinute = DateUtils2.addMonths(new Date(), Integer.parseInt(durationStr)).getTime();
                    }

                }
            }
        }else {
            // Without a detail model, the end falls back to the current time.
            endDateMinute = new Date().getTime();
        }

        return endDateMinute;
    }

    //更改小目标
    private void editTargetForBaby(String desc, String[] rList) {
        // Edit payload: the instance ID replaces the library ID and babyId, and the reminder times
        // and visibility type go with it.
        Map<String, Object> parmMap = new HashMap<>();
        parmMap.put("goalInstanceId", mGoalInstanceId);
        parmMap.put("standardAwardDesc", desc);
        parmMap.put("remindList", rList);
        parmMap.put("viewPermissionsType", viewPermissionsType);
        onLifecycle(RetrofitClient.getInstance()
                .create(GoalApi.class)
                .editLibrary(RequestBodies.mapBody(parmMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {

                    @Override
                    public void onSuccess(CommonResult result) {
                        disLoading();
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            Logger2.log("BaseEnjoyActivity","onHandlerData--->"+result.model);
                            // Passes true so that calendar permission is requested even with no
                            // reminders, because edit mode also deletes matching events.
                            isHadCalendarPermission(rList, true);
                            ToastUtils.showDeduped(SmallTargetSetAct.this,"");
                            EventBus.getDefault().post(new TargetSetSuccessEvent());
                            finish();

                        }else if(result != null && !result.isSuccessCode() && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(SmallTargetSetAct.this,result.msgInfo);
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        disLoading();
                        Logger2.log("BaseEnjoyActivity","onHandlerError--->"+e.getMessage());
                    }
                }));
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }


    /**
     * Opens the screen in add mode without a baby; onInitScheme then reads mBabyId as 0.
     */
    public static void startActivity(Context context, String targetId){
        Intent intent = new Intent();
        intent.setClass(context, SmallTargetSetAct.class);
        intent.putExtra("GOAL_LIBRARY_ID",targetId);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in add mode for the given baby; the ID goes into the detail query only when
     * it is positive.
     */
    public static void startActivity(Context context, String targetId,  long babyId){
        Intent intent = new Intent();
        intent.setClass(context, SmallTargetSetAct.class);
        intent.putExtra("GOAL_LIBRARY_ID",targetId);
        intent.putExtra("babyId",babyId);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for an existing instance. With isEditor false, onInitScheme reads
     * GOAL_LIBRARY_ID instead, which this helper does not set.
     */
    public static void startActivity(Context context, String goalInstanceId, boolean isEditor){
        Intent intent = new Intent();
        intent.setClass(context, SmallTargetSetAct.class);
        intent.putExtra("GOAL_INSTANCE_ID",goalInstanceId);
        intent.putExtra("target_set_is_editor",isEditor);
        context.startActivity(intent);
    }

}
