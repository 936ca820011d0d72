/*
 * Shows a grade's transfer records for one date as three swipeable pages. It reads schoolId,
 * gradeId and an epoch-millisecond attendDate from the launching Intent's data URI, and builds
 * three GeneralStudentFragment pages (types 1, 2 and 3) under a MagicIndicator tab strip. It then
 * sends one summary request and passes the single returned StudentRecordMO to all three pages.
 * onInit keeps a fixed order: the fragments need attendDateNum from the URI, and the success
 * callback uses the fragment fields that initView assigns.
 */
package com.lornelio.malt.ui.attendance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.StudentRecordMO;
import com.lornelio.malt.api.service.AttendanceLeaveApi;
import com.lornelio.malt.ui.attendance.fragment.GeneralStudentFragment;
import com.lornelio.malt.ui.location.ColorFlipPagerTitleView;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.Date;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 入园离园主页面
 */
public class YAStudentTransferRecordActivity extends BaseEnjoyActivity {

    private static final String TAG = "YAStudentTransferRecordActivity";

    private Context mContext;
    private String schoolId;
    private String gradeId;
    private ViewPager mViewPager;
    private MagicIndicator myTab;
    private Date attendDate;
    private Long attendDateNum;
    /**
     * Assigned in initView and read only in the query's success callback, which is why initView
     * must run before querySummaryGradeBabyTransferLogList.
     */
    private GeneralStudentFragment intoFragment,notIntoFragment,askLeaveFragment;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_student_transfer_record);
        mContext = this;
        onInitScheme();
        initView();
        querySummaryGradeBabyTransferLogList();
    }

    private void onInitScheme(){
        Intent intent = getIntent();
        if(intent != null){
            Uri uri = intent.getData();
            if(uri != null){
                schoolId = uri.getQueryParameter("schoolId");
                gradeId = uri.getQueryParameter("gradeId");
                String attendDate1 = uri.getQueryParameter("attendDate");
                if(!TextUtils.isEmpty(attendDate1)){
                    // The same millisecond value is kept both as a Long for the fragments and as a
                    // Date for the request. If the parameter is missing or empty, both stay null;
                    // a non-numeric value makes Long.valueOf throw NumberFormatException.
                    attendDateNum = Long.valueOf(attendDate1);
                    attendDate = new Date(attendDateNum);
                }
            }
        }
    }

    private void initView(){
        myTab = findViewById(com.lornelio.ttslecast.R.id.mytab);
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        titleList.add("");
        // Each page gets its type number and the raw millisecond value, which may be null when the
        // URI carried no date.
        intoFragment = GeneralStudentFragment.newInstance(1,attendDateNum);
        fragmentList.add(intoFragment);
        titleList.add("");
        notIntoFragment = GeneralStudentFragment.newInstance(2,attendDateNum);
        fragmentList.add(notIntoFragment);
        titleList.add("");
        askLeaveFragment = GeneralStudentFragment.newInstance(3,attendDateNum);
        fragmentList.add(askLeaveFragment);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return null == titleList ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(i));
                // Each tab takes a third of the screen width so the three tabs fill one row; for
                // example, 1080 px gives 360 px per tab.
                simplePagerTitleView.setWidth(DensityUtils.screenWidth / 3);
                simplePagerTitleView.setNormalColor(Color.parseColor(""));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setSelectedColor(Color.parseColor(""));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured index selects the page directly. mViewPager is assigned
                        // later in initView, but it is only read here when a tab is clicked, after
                        // setup has finished.
                        mViewPager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 24.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // The indicator colour depends on the page count; with the three pages built
                // above, the first branch is the one taken.
                if (fragmentList.size() > 1) {
                    indicator.setColors(Color.parseColor(""));
                } else {
                    indicator.setColors(Color.parseColor(""));
                }
                return indicator;
            }
        });
        myTab.setNavigator(commonNavigator);
        mViewPager = findViewById(com.lornelio.ttslecast.R.id.mViewPager);
        // A limit of 3 covers all three pages, so off-screen pages keep their views instead of
        // being torn down while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titleList.get(position);
            }

        });
        // Links the two widgets so that swiping the pager moves the tab indicator and selection,
        // and tab clicks move the pager through the listener above.
        ViewPagerHelper.bind(myTab,mViewPager);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_transfer_record);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    

    /**
     * 查询年级园宝记录
     */
    public void querySummaryGradeBabyTransferLogList(){
        // gradeId is sent only when non-empty, while schoolId is always put, even as null.
        Map<String, Object> params = new ArrayMap<>();
        params.put("schoolId", schoolId);
        if(!TextUtils.isEmpty(gradeId)){
            params.put("gradeId", gradeId);
        }
        params.put("transferDate", DateUtils2.formatWithPattern(attendDate, ""));
        ResponseCallback<CommonResult<StudentRecordMO>> callback = new ResponseCallback<CommonResult<StudentRecordMO>>() {
            @Override
            public void onSuccess(CommonResult<StudentRecordMO> result) {
                // Data reaches the pages only when the result is present, reports a success code
                // and carries a model. A successful result with a null model changes nothing and
                // shows no message.
                if(result != null && result.isSuccessCode()){
                    if(result.model != null){
                        askLeaveFragment.setData(result.model,schoolId);
                        notIntoFragment.setData(result.model,schoolId);
                        intoFragment.setData(result.model,schoolId);
                    }
                }else{
                    // A null result or one without msgInfo gets a fixed message; otherwise the
                    // server's own text is shown.
                    if(result == null || TextUtils.isEmpty(result.msgInfo)){
                        ToastUtils.showDeduped(mContext, "");
                    }else{
                        ToastUtils.showDeduped(mContext, result.msgInfo);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
            }
        };
        // The params map becomes the request body, the call is wrapped through
        // RxSchedulers.ioToMain, and the resulting subscription is registered through onLifecycle.
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class)
                .querySummaryGradeBabyTransferLogList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(callback));
    }
}
