/*
 * Shows the statistics screen for one finished live room. The live id comes from the "live_id"
 * extra, or from a deep-link URI that overrides it. If no id is found the activity finishes;
 * otherwise it builds two tabs, an indicator bar bound to a ViewPager, and requests the room
 * detail. The reply fills the title, duration, message count and praise count, and can open a
 * reason dialog.
 */
package com.lornelio.malt.live_biz.play;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.api.common.AppUtils;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.service.LiveApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.databinding.ActivityLivePlayDataBinding;
import com.lornelio.malt.live_biz.view.LivePagerTitleView;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.DateUtils2;

import java.util.Arrays;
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

public class LivePlayDataActivity extends BaseEnjoyActivity {
    /**
     * Two tab titles, for viewers and non-viewers, each with a count fixed at zero in the text.
     */
    private static final String[] CHANNELS = new String[]{"观看人员（0）", "未观看人员（0）"};
    /**
     * This fixed-size list is shared by the indicator and the pager adapter, so both always show
     * two entries.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    private ViewPager mViewPager;

    ActivityLivePlayDataBinding mBinding;

    private String mLiveId;
    private LiveRoomMO mLiveRoomMO;

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_live_play_data);

        mViewPager = mBinding.vpLiveData;
        mLiveId = getIntent().getStringExtra("live_id");
        // Runs after the extra is read. When the intent has a data URI, its liveId query value
        // replaces the extra, even when that value is missing, and the check below then finishes
        // the activity.
        onInitScheme();
        // finish() only schedules the close, so return to skip the setup and the request below.
        if (TextUtils.isEmpty(mLiveId)) {
            finish();
            return;
        }
        initMagicIndicator();
        mViewPager.setAdapter(new LivePlayBackAdapter(getSupportFragmentManager(), mDataList));
        getLiveDataInfo();

        mBinding.llLiveDataBack.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * 初始化路由参数
     */
    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                // Deep links carry the id as the "liveId" query parameter, not the "live_id"
                // extra.
                mLiveId = uri.getQueryParameter("liveId");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initMagicIndicator() {
        MagicIndicator magicLiveDataTitle = mBinding.magicLiveDataTitle;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // In adjust mode the two titles share the bar's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                LivePagerTitleView listenPagerTitleView = new LivePagerTitleView(context);
                listenPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                listenPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                listenPagerTitleView.setText(mDataList.get(index));
                listenPagerTitleView.setNormalTextType(Typeface.NORMAL);
                listenPagerTitleView.setSelectedTextType(Typeface.BOLD);
                listenPagerTitleView.setTextSize(16);// 设置文字大小
                listenPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap moves the pager. ViewPagerHelper.bind keeps the indicator in step
                        // when the user swipes.
                        mViewPager.setCurrentItem(index);
                        Logger2.log("listenPagerTitleView", "index=" + index);
                    }
                });
                return listenPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20 dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3)); // 指示线高度
                indicator.setLineWidth(UIUtil.dip2px(context, 20)); // 指示线宽度
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // The indicator line uses a single opaque colour.
                indicator.setColors(0xffffbd29);
                return indicator;
            }
        });
        magicLiveDataTitle.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicLiveDataTitle, mViewPager);
    }


    /**
     * 获取直播间信息
     */
    private void getLiveDataInfo() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("liveId", mLiveId);

        onLifecycle(RetrofitClient.getInstance()
                .create(LiveApi.class)
                .queryLiveDetail(RequestBodies.mapBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<LiveRoomMO>>() {
                    @Override
                    public void onSuccess(CommonResult<LiveRoomMO> result) {
                        disLoading();
                        // Fields are filled only when the reply is successful and carries a model.
                        // Otherwise the server message is toasted.
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            mLiveRoomMO = result.model;
                            mBinding.tvLiveDataName.setText(mLiveRoomMO.getTitle());

                            String videoTime = mLiveRoomMO.getDuration();
                            String messageNum = mLiveRoomMO.getMessageCount();
                            String parise = mLiveRoomMO.getPraiseCount();

                            // Duration must be empty or a decimal integer string, because
                            // Long.parseLong throws on anything else. Empty values show as
                            // 00:00:00 and empty counts as 0.
                            String showDuration = TextUtils.isEmpty(videoTime) ? "00:00:00" : DateUtils2.formatDuration(Long.parseLong(videoTime));
                            String showMessageNum = TextUtils.isEmpty(messageNum) ? "0" : messageNum;
                            String showParise = TextUtils.isEmpty(parise) ? "0" : parise;

                            mBinding.tvLiveDuration.setText(showDuration);
                            mBinding.tvLiveMessage.setText(showMessageNum);
                            mBinding.tvLiveParise.setText(showParise);

                            if (AppUtils.isMalt4C()) {
                                mBinding.llLiveData4b.setVisibility(View.GONE);
                            } else {
                                mBinding.llLiveData4b.setVisibility(View.GONE);
                            }

                            // Runs after the fields are filled, so the dialog opens over a
                            // populated screen. An empty reason opens nothing.
                            showReasonDialog(result.model.reason);
                        } else {
                            ToastUtils.showDeduped(LivePlayDataActivity.this, result.msgInfo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A network failure is only logged and the loading state cleared, with no
                        // toast, leaving the screen at its layout defaults.
                        Logger2.log("BaseEnjoyActivity", "onHandlerError=" + throwable.getMessage());
                        disLoading();
                    }
                }));

    }

    /**
     * Builds one LivePlayDataFragment per title. Each fragment learns its tab index from the
     * "sel_position" argument.
     */
    class LivePlayBackAdapter extends FragmentPagerAdapter {

        private List<String> mDataList;

        private static final String TAG = "LivePlayBackAdapter";

        @Override
        public int getCount() {
            // A null title list counts as zero pages.
            return mDataList == null ? 0 : mDataList.size();
        }

        public LivePlayBackAdapter(FragmentManager fm, List<String> dataList) {
            super(fm);
            this.mDataList = dataList;
        }

        @Override
        public Fragment getItem(int position) {
            // Both tabs use the same fragment class; only sel_position (0 or 1) differs.
            if (position == 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("sel_position", position);
                return LivePlayDataFragment.newInstance(LivePlayDataFragment.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("sel_position", position);
                return LivePlayDataFragment.newInstance(LivePlayDataFragment.class, bundle);
            }
        }

        @Override
        public Fragment instantiateItem(ViewGroup container, int position) {
            return (Fragment) super.instantiateItem(container, position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mDataList.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever the data set
            // changes.
            return POSITION_NONE;
        }
    }

    /**
     * Both starters put the id under "live_id", which onInit reads.
     */
    public static void startActivity(Activity activity, String liveId) {
        Intent intent = new Intent(activity, LivePlayDataActivity.class);
        intent.putExtra("live_id", liveId);
        activity.startActivity(intent);
    }

    public static void startActivity(Context context, String liveId) {
        Intent intent = new Intent(context, LivePlayDataActivity.class);
        intent.putExtra("live_id", liveId);
        context.startActivity(intent);
    }

    public void showReasonDialog(String content) {
        // A null or empty reason shows no dialog.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        CenterDialog centerDialog = new CenterDialog(this);
        centerDialog.setContentColor(getResources().getColor(R.color.color_666666));
        centerDialog.setContentGravity(Gravity.LEFT);
        centerDialog.setBoldTitle(true);
        // The content is rendered as HTML, shown under an empty title with a single dismiss
        // button.
        centerDialog.setHtmlContent(true);
        centerDialog.showSingleButtonDialog("", content, "我知道了");
        // The callback closes the dialog whichever button reports.
        centerDialog.setCallback(which -> centerDialog.dismiss());
    }
}
