/*
 * Lets the user pick voice clips across category tabs and returns the picks to the calling
 * activity. loadData fetches voice categories and, for each one, adds a tab title and a
 * VoiceFragment wired to a listener. Every listener reads and changes the same selectList, so
 * picks survive switching tabs and their order gives each clip its number. initView builds the tab
 * strip, the pager and the add label, which packs selectList into the result and finishes. While
 * resumed, the activity is the player's playback callback, and a finished sound is reported to the
 * fragment on the current page.
 */
package com.lornelio.malt.listen.ui.feed.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ListVoiceMO;
import com.lornelio.malt.api.model.ListVoiceMO.VoiceListBean;
import com.lornelio.malt.api.model.VoiceCatrgoryMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.listen.ui.feed.fragment.VoiceFragment;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.views.CommonBoldNavigator;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class YASelectVoiceActivity extends BaseEnjoyActivity implements ListenPlayerManager.PlaybackCallback {
    private static final String TAG = "YASelectVoiceActivity";
    private MagicIndicator myTab;
    private ViewPager mViewPager;
    private List<String> mTitle;
    private List<Fragment> mFragment;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private FragmentPagerAdapter pagerAdapter;
    private TextView tvSelectNum;
    private LinearLayout llSelect;
    /**
     * Selected clips in the order they were picked. The list is shared by all category fragments,
     * matched by voiceId, and returned as the result.
     */
    private List<VoiceListBean> selectList = new ArrayList<>();
    /**
     * Position of the last page reported by onPageSelected. It stays 0 until the user changes
     * page, which matches the first page the pager shows.
     */
    private int mIndex;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // The request is started before initView creates the lists, adapters and select views; the
        // response handler and the listeners it installs write into all of them.
        setContentView(R.layout.act_select_voice);
        loadData();
        initView();
    }

    private void loadData() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).listVoiceCategory(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<VoiceCatrgoryMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<VoiceCatrgoryMO>> response) {
                        // Loading is dismissed before the result is checked, so it goes away on
                        // empty and rejected results too.
                        dismissLoading();
                        if (response != null && response.model != null && response.isSuccessCode()) {
                            if (response.model.size() > 0) {
                                List<VoiceCatrgoryMO> list = response.model;

                                for (VoiceCatrgoryMO mo : list) {
                                    // The category id becomes a string by concatenation, so id 5
                                    // is passed as "5".
                                    VoiceFragment fragment = VoiceFragment.newInstance(mo.getId() + "");
                                    mTitle.add(mo.getTitle());
                                    // Each fragment gets its own listener, but all of them close
                                    // over the same selectList, llSelect and tvSelectNum.
                                    fragment.setOnSelectVoice(new VoiceFragment.OnVoiceSelectListener() {
                                        @Override
                                        public void onVoiceSelected(VoiceListBean bean, boolean isSelected) {
                                            if (isSelected) {
                                                // The bean is added as given; there is no check for
                                                // an entry with the same voiceId already in the
                                                // list.
                                                selectList.add(bean);
                                            } else {
                                                // Removes every entry whose voiceId matches, through
                                                // the iterator so that removing while looping does
                                                // not throw ConcurrentModificationException.
                                                for (Iterator<VoiceListBean> it = selectList.iterator(); it.hasNext(); ) {
                                                    VoiceListBean value = it.next();
                                                    if (value.getVoiceId() == bean.getVoiceId()) {
                                                        it.remove();
                                                    }
                                                }

                                            }
                                            // The add bar shows only while something is picked,
                                            // and its label carries the count: two picks give
                                            // 添加(2), and zero hides the bar.
                                            if (selectList.size() > 0) {
                                                llSelect.setVisibility(View.VISIBLE);
                                            } else {
                                                llSelect.setVisibility(View.GONE);
                                            }
                                            tvSelectNum.setText("添加(" + selectList.size() + ")");
                                        }

                                        @Override
                                        public int getSelectNum(VoiceListBean bean) {
                                            // Returns the clip's 1-based place in pick order, or 0
                                            // when it is not picked. With picks of voiceIds 7, 3,
                                            // 9, a bean with id 3 gets 2.
                                            for (int i = 0, size = selectList.size(); i < size; i++) {
                                                VoiceListBean value = selectList.get(i);
                                                if (bean.getVoiceId() == value.getVoiceId()) {
                                                    return i + 1;
                                                }
                                            }
                                            return 0;
                                        }

                                        @Override
                                        public boolean isSelected(VoiceListBean bean) {
                                            // This is a linear scan by voiceId with the same test
                                            // as getSelectNum, answering only whether a match
                                            // exists.
                                            for (VoiceListBean value : selectList) {
                                                if (bean.getVoiceId() == value.getVoiceId()) {
                                                    return true;
                                                }
                                            }
                                            return false;
                                        }
                                    });
                                    mFragment.add(fragment);
                                }
                                // Both adapters are notified after all categories are appended:
                                // the pager for its pages, and the navigator for its tabs and
                                // indicator color.
                                pagerAdapter.notifyDataSetChanged();
                                commonNavigatorAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A null response or a failure code shows the server's message when it
                            // has one, or else a fixed retry prompt.
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(YASelectVoiceActivity.this, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(YASelectVoiceActivity.this, "失败，请重试~");
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Errors show the throwable's localized message, then loading is
                        // dismissed.
                        ToastUtils.showDeduped(YASelectVoiceActivity.this, throwable.getLocalizedMessage());
                        dismissLoading();

                    }
                }));
    }

    private void initView() {
        myTab = findViewById(R.id.mytab);
        mTitle = new ArrayList<>();
        mFragment = new ArrayList<>();
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows mTitle and is 0 until categories are loaded.
                return mTitle == null ? 0 : mTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonBoldNavigator simplePagerTitleView = new CommonBoldNavigator(context);
                simplePagerTitleView.setText(mTitle.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab moves the pager; the tab strip follows through
                        // ViewPagerHelper.bind.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // With more than one category the underline uses the accent color; with one or
                // none it is #ffffff.
                if (mFragment.size() > 1) {
                    indicator.setColors(Color.parseColor("#ffbd29"));
                } else {
                    indicator.setColors(Color.parseColor("#ffffff"));
                }
                return indicator;
            }
        };

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        myTab.setNavigator(commonNavigator);

        mViewPager = findViewById(R.id.mViewPager);
        tvSelectNum = findViewById(R.id.tv_select_num);
        llSelect = findViewById(R.id.ll_select);
        // Tapping the count label finishes with RESULT_OK and puts the picks, wrapped in a
        // ListVoiceMO, under MODEL_KEY in the intent extras. The caller reads them back with the
        // same key.
        tvSelectNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                ListVoiceMO mo = new ListVoiceMO();
                mo.setVoiceList(selectList);
                bundle.putSerializable("MODEL_KEY", mo);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Pages come straight from mFragment, and getCount reads its size on each call, so new
        // categories show after notifyDataSetChanged.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragment.size();
            }

            @Override
            public Fragment getItem(int arg0) {
                return mFragment.get(arg0);
            }


            @Override
            @Nullable
            public CharSequence getPageTitle(int position) {
                return mTitle.get(position);
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is kept so that onSoundPlayComplete can reach this page's fragment.
                // mFragment holds only VoiceFragment instances, so the cast holds.
                mIndex = position;
                ((VoiceFragment) mFragment.get(position)).setSelectVoice();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Binds the tab strip to the pager so swipes move the highlighted tab.
        ViewPagerHelper.bind(myTab, mViewPager);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_select_voice);
    }


    /**
     * Buffering, progress and state callbacks do nothing here; only onSoundPlayComplete acts on
     * player events.
     */
    @Override
    public void onBufferProgress(int i) {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public boolean onError(XmPlayerException e) {
        return false;
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayProgress(int i, int i1) {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onSoundPlayComplete() {
        // Stops the player, then tells the fragment on the page at mIndex that its sound finished.
        ListenPlayerManager.getInstance().stop();
        ((VoiceFragment) mFragment.get(mIndex)).playComplete();
    }

    @Override
    public void onSoundPrepared() {

    }

    @Override
    public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {

    }

    @Override
    public void onUpdateNotification(Class<?> aClass) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity as the playback callback, with no ads callback, each time it
        // returns to the front. onPause clears the callbacks, so player events reach this activity
        // only while it is resumed.
        ListenPlayerManager.getInstance().setCallbacks(this, null);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses any playback when the picker is destroyed.
        ListenPlayerManager.getInstance().pause();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The casts give each null a type, so the call resolves to the setCallbacks that takes a
        // PlaybackCallback and an AdsCallback.
        ListenPlayerManager.getInstance().setCallbacks((ListenPlayerManager.PlaybackCallback) null, (ListenPlayerManager.AdsCallback) null);
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
