/*
 * Hosts three task lists in a ViewPager (started at index 0, untreated at 1, handled at 2), with
 * clickable tab headers and an unread-count badge. onInitScheme runs first and takes the initial
 * tab and source from a launch URI, or the tab and count from extras. initData builds the pages,
 * highlights the initial tab and keeps the highlight in step with page changes, while taps on the
 * headers switch pages. The untreated page reports changes through OnGetNumListener, which makes
 * onTaskCount fetch the count again and redraw the badge.
 */
package com.lornelio.malt.ui.task.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.TaskCountMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.ui.adapter.BaseFragmentAdapter;
import com.lornelio.malt.ui.task.fragment.HandleFrament;
import com.lornelio.malt.ui.task.fragment.MyStartedFragment;
import com.lornelio.malt.ui.task.fragment.UntreatedFrament;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.NumberParser;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_data_statistics_api.service.SpmProvider;

import java.util.ArrayList;
import java.util.List;

public class YAMyTaskActivity extends BaseEnjoyActivity implements View.OnClickListener, SpmProvider {

    private static final String TAG = "YAMytaskActivity";
    private LinearLayout llStarted;
    private TextView tvStarted;
    private View vStarted;
    private RelativeLayout llUntreated;
    private TextView tvUntreated;
    private View vUntreated;
    private LinearLayout llHandle;
    private TextView tvHandled;
    private View vHandled;
    private ViewPager mViewpager;
    private MyStartedFragment mFragment;
    private UntreatedFrament uFragment;
    private HandleFrament hFragment;
    private TextView tvCount;

    /**
     * Badge count. A launch URI leaves it at 0, so the badge stays hidden until onTaskCount
     * succeeds.
     */
    private int mCount;
    private int mTabIndex;
    /**
     * Passed to the untreated and handled pages; a launch URI's source parameter replaces the
     * default when it is not empty.
     */
    private String source = "TASK_ITEM";

    @Override
    public void onInit(Bundle savedInstanceState) {
        onInitScheme();
        setContentView(R.layout.act_my_task);
        initView();
        initData();
    }

    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // The default when tabIndex cannot be read is 1, the untreated tab.
                mTabIndex = NumberParser.parseIntOrDefault(data.getQueryParameter("tabIndex"), 1);
                String paramSource = data.getQueryParameter("source");
                if(!TextUtils.isEmpty(paramSource)) {
                    source = paramSource;
                }
            } else {
                // Without a URI, both values come from extras: task_position for the tab and
                // task_count for the badge.
                mTabIndex = getExtraValue(Integer.class, "task_position").intValue();
                mCount = getExtraValue(Integer.class, "task_count").intValue();
            }
        }
    }

    private void initView() {
        mViewpager = findViewById(R.id.viewpager);
        tvStarted = findViewById(R.id.tv_started);
        vStarted = findViewById(R.id.v_started);
        llStarted = findViewById(R.id.ll_started);
        tvUntreated = findViewById(R.id.tv_untreated);
        vUntreated = findViewById(R.id.v_untreated);
        llUntreated = findViewById(R.id.ll_untreated);
        // The badge view's id comes from a different module's R class.
        tvCount = findViewById(com.ixderia.parent_child_punch_c.R.id.tv_count);
        tvHandled = findViewById(R.id.tv_handled);
        vHandled = findViewById(R.id.v_handled);
        llHandle = findViewById(R.id.ll_handled);
        llStarted.setOnClickListener(this);
        llUntreated.setOnClickListener(this);
        llHandle.setOnClickListener(this);
    }

    private void initData() {
        // Badge rule, repeated in onTaskCount: above 99 shows 99+, 1 to 99 shows the number, and 0
        // or less hides the badge. For example, 150 shows 99+.
        if (mCount > 99) {
            tvCount.setText("99+");
        } else if (mCount > 0) {
            tvCount.setText("" + mCount);
        } else {
            tvCount.setVisibility(View.GONE);
        }
        mFragment = MyStartedFragment.newInstance(0);
        uFragment = UntreatedFrament.newInstance(1, source);
        uFragment.setOnGetNum(new OnGetNumListener() {
            @Override
            public void onNumChanged() {
                Logger2.debug("ConstantsKey", "ConstantsKey111");
                onTaskCount();
            }
        });
        hFragment = HandleFrament.newInstance(2, source);
        // The list order must match the tab indexes used by setSelected and onClick.
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(mFragment);
        mFragmentList.add(uFragment);
        mFragmentList.add(hFragment);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList);
        mViewpager.setAdapter(adapter);
        // setSelected is called directly because the page listener is added only afterwards and
        // would miss this change.
        mViewpager.setCurrentItem(mTabIndex, false);
        setSelected(mTabIndex);
        // Keeps all three pages alive, so switching tabs does not recreate them.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The parameter shadows the field. Only 0, 1 and 2 change the header: the selected tab gets
     * color_33 text and a visible indicator, and the others get color_66 text and INVISIBLE
     * indicators, so they keep their space.
     */
    private void setSelected(int mTabIndex) {
        switch (mTabIndex) {
            case 0:
                vHandled.setVisibility(View.INVISIBLE);
                vStarted.setVisibility(View.VISIBLE);
                vUntreated.setVisibility(View.INVISIBLE);
                tvStarted.setTextColor(getResources().getColor(R.color.color_33));
                tvHandled.setTextColor(getResources().getColor(R.color.color_66));
                tvUntreated.setTextColor(getResources().getColor(R.color.color_66));
                break;
            case 1:
                vHandled.setVisibility(View.INVISIBLE);
                vStarted.setVisibility(View.INVISIBLE);
                vUntreated.setVisibility(View.VISIBLE);
                tvStarted.setTextColor(getResources().getColor(R.color.color_66));
                tvHandled.setTextColor(getResources().getColor(R.color.color_66));
                tvUntreated.setTextColor(getResources().getColor(R.color.color_33));
                break;
            case 2:
                vHandled.setVisibility(View.VISIBLE);
                vStarted.setVisibility(View.INVISIBLE);
                vUntreated.setVisibility(View.INVISIBLE);
                tvStarted.setTextColor(getResources().getColor(R.color.color_66));
                tvHandled.setTextColor(getResources().getColor(R.color.color_33));
                tvUntreated.setTextColor(getResources().getColor(R.color.color_66));
                break;
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.string_activity_title_my_task);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_started:
                // Switches without animation; onPageSelected then moves the highlight.
                mViewpager.setCurrentItem(0, false);
                break;
            case R.id.ll_untreated:
                mViewpager.setCurrentItem(1, false);
                break;
            case R.id.ll_handled:
                mViewpager.setCurrentItem(2, false);
                break;
        }
    }

    /**
     * Posts an empty body to queryTaskCount. On success it keeps the previous count when the model
     * is null and applies the badge rule from initData. A failed result leaves the badge
     * unchanged, and a network error only calls RedDotManager.updateRedDots with null.
     */
    public void onTaskCount() {
        ArrayMap<String, Object> dataMap = new ArrayMap<>();
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryTaskCount(RequestParams.toRequestBody(dataMap)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<TaskCountMO>>() {
                    @Override
                    public void onSuccess(CommonResult<TaskCountMO> result) {
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null) {
                                mCount = result.model.getCount();
                            }
                            tvCount.setVisibility(View.VISIBLE);
                            if (mCount > 99) {
                                tvCount.setText("99+");
                            } else if (mCount > 0) {
                                tvCount.setText("" + mCount);
                            } else {
                                tvCount.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        RedDotManager.updateRedDots(null);
                    }
                }));
    }

    @Override
    public String getSpm() {
        // Fixed page code reported through SpmProvider.
        return "b2mytasks";
    }

    /**
     * Implemented here and given to the untreated page, which calls onNumChanged to make this
     * activity fetch the badge count again.
     */
    public interface OnGetNumListener {
        void onNumChanged();
    }


}
