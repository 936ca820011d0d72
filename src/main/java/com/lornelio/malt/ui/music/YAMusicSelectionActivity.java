/*
 * Hosts a ViewPager of YAMusicFragment pages. Page 0 is the all page with cid 0, and page i + 1
 * shows category i from listBgMusicCategory. onInit reads optional JS selector JSON, binds the
 * views, then requests the categories; tabs and fragments are built in initData only after that
 * request succeeds. setImageSrc highlights one tab, with null meaning the all tab, and is reached
 * from tab clicks, page changes and the all button. Playback on the shared AudioPlayer pauses in
 * onPause, resumes in onResume and is released in onDestroy.
 */
package com.lornelio.malt.ui.music;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MusicTitleModel;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.music.AudioPlayer;
import com.lornelio.malt.ui.adapter.BaseFragmentAdapter;
import com.lornelio.malt.web.SelectorMusicModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.List;

public class YAMusicSelectionActivity extends BaseEnjoyActivity implements View.OnClickListener {

    private static final String TAG = YAMusicSelectionActivity.class.getSimpleName();

    private ViewPager viewPager;
    private List<MusicTitleModel> musicList;
    /**
     * Cursor views, index-aligned with musicList and tvList; setImageSrc indexes all three with
     * the same i.
     */
    private List<View> vList = new ArrayList<>();
    private List<TextView> tvList = new ArrayList<>();
    private LinearLayout llAll;
    private TextView tvAll;
    private View vAll;
    private LinearLayout llTitle;
    /**
     * Set false by a tab click that changes the page, so onPageSelected skips one repeat of the
     * highlight the click already applied, then turns it back to true.
     */
    private boolean isCurrentItem = true;
    private SelectorMusicModel selectorMusicModel;
    /**
     * The default All never equals a numeric id string, so without JS input initData opens page 0.
     */
    private String mTypeId = "All";
    /**
     * Static and shared by every instance. YAMusicFragment sets it when a preview starts, and
     * onDestroy clears it.
     */
    public static boolean isPlayChoosing;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_bg_music);
        // Must run before loadData, because initData reads mTypeId and selectorMusicModel.
        // initView must also run first, since initData adds tabs to llTitle.
        initJS();
        initView();
        loadData();
    }

    private void initJS() {
        String selectorMusicModelJson = getIntent().getStringExtra("JS_SELECTOR_MUSIC_KEY");
        if (!TextUtils.isEmpty(selectorMusicModelJson)) {
            selectorMusicModel = new SelectorMusicModel(selectorMusicModelJson);
            mTypeId = selectorMusicModel.getTypeId();
        }
    }

    private void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Page 0 is always the all list with cid 0. Outside the JS path the callback name is
        // empty, so the fragment returns a BGMusic.
        fragments.add(YAMusicFragment.newInstance(0, selectorMusicModel != null ? selectorMusicModel.getCallbackName() : ""));
        int position = -1;
        if (musicList != null && musicList.size() > 0) {
            for (int i = 0; i < musicList.size(); i++) {
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                View apply = layoutInflater.inflate(R.layout.item_music_selection, null);
                TextView tv_pure;
                View vCursor;
                tv_pure = apply.findViewById(R.id.tv_pure);
                vCursor = apply.findViewById(R.id.v_cursor);
                tv_pure.setText(musicList.get(i).getTitle());
                // Stores the tab index on the model. Its pager page is always position + 1,
                // because page 0 is the all page.
                musicList.get(i).setPosition(i);
                MusicTitleModel musicTitleModel = musicList.get(i);
                apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // True only when the pager already shows this tab's page. In that case
                        // setCurrentItem changes nothing, so the flag is not needed.
                        isCurrentItem = viewPager.getCurrentItem() == musicTitleModel.getPosition() + 1;
                        setImageSrc(musicTitleModel);
                        viewPager.setCurrentItem(musicTitleModel.getPosition() + 1, false);
                    }
                });
                vList.add(vCursor);
                tvList.add(tv_pure);
                fragments.add(YAMusicFragment.newInstance(musicList.get(i).getId(), selectorMusicModel != null ? selectorMusicModel.getCallbackName() : ""));
                llTitle.addView(apply);

                // Example: mTypeId "7" with id 7 at index 2 gives position 2, so page 3 opens. If
                // several ids match, the last one wins.
                if (!TextUtils.isEmpty(mTypeId) && mTypeId.equals(musicTitleModel.getId() + "")) {
                    position = i;
                }
            }
        }

        BaseFragmentAdapter pagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        if (position >= 0) {
            viewPager.setCurrentItem(position + 1, false);
        } else {
            viewPager.setCurrentItem(0, false);
        }

        // Applied directly because the listener is added only below, so the initial setCurrentItem
        // does not highlight anything.
        setImageSrc(position >= 0 ? musicList.get(position) : null);
        // Keeps up to three pages on each side alive, so their loaded lists and play state survive
        // swipes.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps pages to tabs: page 0 maps to null for the all tab, and page n maps to
                // musicList entry n - 1.
                if (isCurrentItem) {
                    if (position == 0) {
                        setImageSrc(null);
                    } else {
                        setImageSrc(musicList.get(position - 1));
                    }
                } else {
                    isCurrentItem = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Only the tab at the model's position gets dark bold text and a visible cursor; every other
     * tab is reset to grey, normal text and a hidden cursor. The all tab is highlighted only when
     * the model is null.
     */
    private void setImageSrc(MusicTitleModel musicTitleModel) {
        if (musicList != null) {
            for (int i = 0; i < musicList.size(); i++) {
                if (musicTitleModel != null && i == musicTitleModel.getPosition()) {
                    tvList.get(i).setTextColor(ContextCompat.getColor(context, R.color.color_33));
                    vList.get(i).setVisibility(View.VISIBLE);
                    tvList.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tvList.get(i).setTextColor(ContextCompat.getColor(context, R.color.color_707070));
                    vList.get(i).setVisibility(View.INVISIBLE);
                    tvList.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
        if (musicTitleModel == null) {
            vAll.setVisibility(View.VISIBLE);
            tvAll.setTextColor(ContextCompat.getColor(context, R.color.color_33));
            tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            vAll.setVisibility(View.INVISIBLE);
            tvAll.setTextColor(ContextCompat.getColor(context, R.color.color_707070));
            tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void initView() {
        viewPager = findViewById(R.id.music_selection_viewpager);
        llAll = findViewById(com.lornelio.ttslecast.R.id.ll_all);
        llTitle = findViewById(com.lornelio.malt.biz.R.id.ll_title);
        tvAll = findViewById(R.id.tv_all);
        vAll = findViewById(R.id.v_all);
        llAll.setOnClickListener(this);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.bg_music_title);
    }

    private void loadData() {
        // The category request sends an empty body.
        ArrayMap<String, Object> params = new ArrayMap<>();
        onLifecycle(
                RetrofitClient.getInstance()
                        .create(FeedApi.class)
                        .listBgMusicCategory(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.<CommonResult<List<MusicTitleModel>>>ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<List<MusicTitleModel>>>() {
                            @Override
                            public void onSuccess(CommonResult<List<MusicTitleModel>> result) {
                                dismissLoading();
                                if (result != null && result.isSuccessCode()) {
                                    // The model may be null; initData then builds only the all
                                    // page.
                                    musicList = result.model;
                                    initData();
                                } else {
                                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                        ToastUtils.showDeduped(YAMusicSelectionActivity.this, result.msgInfo);
                                    } else {
                                        ToastUtils.showDeduped(YAMusicSelectionActivity.this, "失败，请重试~");
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showDeduped(YAMusicSelectionActivity.this, e.getLocalizedMessage());
                                dismissLoading();
                            }
                        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static flag and releases the shared player, so neither carries over after
        // this screen closes.
        if (isPlayChoosing) {
            isPlayChoosing = false;
        }
        AudioPlayer.getInstance().release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the player is not already playing.
        if (!AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().pause();
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.lornelio.ttslecast.R.id.ll_all:
                // Uses the smooth setCurrentItem. isCurrentItem is normally true here, so
                // onPageSelected also highlights null, which matches this call.
                viewPager.setCurrentItem(0);
                setImageSrc(null);
                break;
        }
    }
}
