/*
 * Shows a class home page keyed by a grade id, hosting a one-page feed pager, a collapsing
 * toolbar, a floating live-room entry and two menu actions. onInit reads the ids and finishes when
 * the grade id is not positive. Otherwise it hides the shared feed-bar flag until onDestroy
 * restores it, sizes the toolbar, builds the pager and requests related live rooms. The exit and
 * unfollow menu items both fetch the user's babies in this grade and narrow them, then pick one
 * directly or through a chooser. After a confirm dialog the request is posted, and success
 * finishes with RESULT_OK. The feed fragments report app-bar scrolling back to onOffsetChanged,
 * which fades the toolbar image and title.
 */
package com.lornelio.malt.teacher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.service.LiveApi;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.databinding.ActGradeIndexBinding;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.dialogs.DialogListChoose;
import com.lornelio.malt.feed.FeedsOfGradeFragment;
import com.lornelio.malt.medias.FeedController;
import com.lornelio.malt.tabs.feeds.ChooseBabyMO;
import com.lornelio.malt.ui.video.ad.VideoMusicPlayer;
import com.lornelio.malt.ui.vm.DialogItemViewModel;
import com.lornelio.malt.ui.vm.FeedPageViewModel;
import com.lornelio.malt.ui.vm.Student4GradeViewModel;
import com.lornelio.malt.utils.RedDotManager;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.widgets.DragTextView;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.NumberParser;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 班级主页
 */
@Route(path = "/school/gradeManager")
public class GradeIndexAct extends BaseEnjoyActivity implements View.OnClickListener,
        AppBarLayout.OnOffsetChangedListener, StatisticsInitializer {


    /**
     * Also returned as the page name by getPageName.
     */
    private static final String TAG = "GradeIndexAct";

    /**
     * Filled by ARouter injection from the "gradeId" extra; onInitScheme may then overwrite it
     * from a launch URI.
     */
    @Autowired(name = "gradeId")
    public long mGradeId;
    @Autowired(name = "babyId")
    public long mBabyId;
    public BaseWrapperRecyclerAdapter<Student4GradeViewModel> mAdapter;

    private ViewPager mViewPager;
    private InnerAdapter mPagerAdapter;
    private ImageView mIvToolbarImage;
    private FrameLayout mFlTopImage;

    private GradeMO mGrade = new GradeMO();
    private ActGradeIndexBinding mBinding;

    /**
     * Last scroll fraction applied by onOffsetChanged, so a repeated offset with the same fraction
     * skips the view updates.
     */
    protected float mPreAlpha = 0.0F;

    private MenuItem mMenuFollow;
    private MenuItem mMenuExit;
    /**
     * The shared feed-bar showStatus value found when this screen opened, put back in onDestroy.
     */
    private boolean curShowStatus;

    @Override
    public void onInit(Bundle bundle) {
        // Injection runs first so that onInitScheme, which runs next, wins when the intent also
        // carries a data URI.
        ARouter.getInstance().inject(this);
        onInitScheme();
        // A missing or invalid grade id ends the screen before any layout, shared-state change or
        // request happens.
        if (mGradeId <= 0) {
            finish();
            return;
        }

        // Saves the shared flag before hiding it for this screen's lifetime.
        curShowStatus = FeedBarData.INSTANCE.showStatus.get();
        FeedBarData.INSTANCE.showStatus.set(false);

        // Placeholder grade carrying the id; mGrade.id equals mGradeId until onUpdateGradeInfo
        // swaps in another object.
        mGrade = new GradeMO(mGradeId);

        mBinding = DataBindingUtil.setContentView(this, R.layout.act_grade_index);

        // The page is drawn full screen with light status-bar text, so the toolbar is padded by
        // the status bar height and made that tall plus 48dp; for example a 72px status bar at
        // density 3 gives 72 + 144 = 216px.
        ImmersionBar.with(this).fullScreen(true).navigationBarEnable(true).statusBarDarkFont(false).init();
        ScreenUtils2.setStatusBarPadding(this, mBinding.toolbarMain);
        int height = ScreenUtils2.getStatusBarHeight(this);
        ViewGroup.LayoutParams lp = mBinding.toolbarMain.getLayoutParams();
        lp.height = height + ScreenUtils2.dp2px(this, 48);
        mBinding.toolbarMain.setLayoutParams(lp);
        // This loading layout id comes from the com.lornelio.record R class, not this module's R.
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));

        mIvToolbarImage = findViewById(R.id.iv_toolbar_image);
        mFlTopImage = findViewById(R.id.fl_top_image);
        // The frame behind the toolbar gets the same status-bar-plus-48dp height, so the fading
        // image covers exactly the toolbar area.
        mFlTopImage.getLayoutParams().height = DensityUtils.dp2px(this, 48.0F) + height;
        mFlTopImage.setLayoutParams(mFlTopImage.getLayoutParams());


        mViewPager = mBinding.vpFeed;
        // The adapter must exist before initData adds pages to it.
        mPagerAdapter = new InnerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);

        initData();
        // Called after mBinding is set because its callback shows or hides a view in the binding.
        getUserRelatedLive();

    }

    @Override
    public String getToolbarTitle() {
        // Empty when mGrade is null, otherwise the current grade's name.
        return mGrade != null ? mGrade.name : "";
    }

    /**
     * Overrides the router-injected ids whenever the intent has a data URI: a URI missing either
     * query parameter sets that id to -1 (gradeId is parsed as an int), so a URI without gradeId
     * makes onInit finish the screen.
     */
    public void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                mGradeId = NumberParser.parseIntOrDefault(uri.getQueryParameter("gradeId"), -1);
                mBabyId = NumberParser.parseLongOrDefault(uri.getQueryParameter("babyId"), -1);
            }
        }
    }

    /**
     * Ignores null; otherwise replaces the grade, reapplies menu visibility and reloads the header
     * image.
     */
    public void onUpdateGradeInfo(GradeMO gradeMO) {
        if (gradeMO != null) {
            this.mGrade = gradeMO;
            onUpdateMenu();
            // selectByStatus is given the admin flag, the published and draft background images
            // and modifyStatus, and returns the one to show.
            String imageUri = GlideUtils.selectByStatus(mGrade.isAdmin(), mGrade.bgImage, mGrade.bgImageDraft, mGrade.modifyStatus);
            GlideUtils.loadHeaderImage(mIvToolbarImage, imageUri, 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_grade_index, menu);
        // Takes the first two items of the inflated menu as follow and exit; each title is
        // recoloured to color_333333 by a foreground span over its whole length.
        mMenuFollow = menu.getItem(0);
        mMenuExit = menu.getItem(1);
        if (mMenuFollow != null) {
            SpannableString spannableString = new SpannableString(mMenuFollow.getTitle());
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_333333)), 0, spannableString.length(), 0);
            mMenuFollow.setTitle(spannableString);
        }
        if (mMenuExit != null) {
            SpannableString spannableString = new SpannableString(mMenuExit.getTitle());
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_333333)), 0, spannableString.length(), 0);
            mMenuExit.setTitle(spannableString);
        }

        // Returning true lets the menu be shown.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        // Both actions share one path: load the user's babies in this grade first, then decide
        // which baby the action applies to; any other item goes only to the superclass.
        if (itemId == R.id.item_exit) {
            onOptionsItem4BabyList(item.getItemId());
        } else if (itemId == R.id.item_un_follow) {
            onOptionsItem4BabyList(item.getItemId());
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for confirmation before acting on the chosen baby; the exit dialog acts on which == 1,
     * the unfollow dialog on which == 0, and each dismisses itself whatever was clicked.
     */
    private void onClickOptionsItemId(final int itemId, final BabyMO baby) {
        if (itemId == R.id.item_exit) {// 退出班级
            final CenterCommDialog dialog = new CenterCommDialog(GradeIndexAct.this);
            dialog.showDoubleButton("退出班级", "退出班级后，所有亲友将无法再查看班级动态。", "取消", "确定",
                    "", getResources().getColor(R.color.c_malt_brand), 0);
            dialog.setListener(new CenterCommDialog.CenterCommListener() {
                @Override
                public void onClick(int which) {
                    if (which == 1) {
                        onBabyExitGrade(baby);
                    }
                    dialog.dismiss();
                }
            });
        } else if (itemId == R.id.item_un_follow) {// 取消孩子关注班级
            final CenterCommDialog dialog = new CenterCommDialog(GradeIndexAct.this);
            dialog.showConfirmDialog("确定取消关注班级吗？",
                    "取消关注后，您将无法查看班级的动态。",
                    "确定", "取消");
            dialog.setListener(new CenterCommDialog.CenterCommListener() {
                @Override
                public void onClick(int which) {
                    if (which == 0) {
                        onExitGrade(baby);
                    }
                    dialog.dismiss();
                }
            });
        }
    }


    /**
     * Nothing changes while the menu has not been created, since both references are still null
     * then; follow shows for admins or related users, exit only for admins.
     */
    private void onUpdateMenu() {
        if (mMenuFollow != null && mGrade != null) {
            mMenuFollow.setVisible(mGrade.isAdminOrRelated());
        }
        if (mMenuExit != null && mGrade != null) {
            mMenuExit.setVisible(mGrade.isAdmin());
        }
    }

    /**
     * Returns the fragment registered at position 0, or null when the adapter has no pages or none
     * has been instantiated yet.
     */
    public Fragment getCurFragment() {
        if (mPagerAdapter.getCount() > 0) {
            SparseArray<Fragment> fragments = mPagerAdapter.getAllFragments();
            if (fragments != null && fragments.size() > 0) {
                return fragments.get(0);
            }
        }

        return null;
    }

    /**
     * Both this and isAdmin answer false while mGrade is null.
     */
    public boolean isPublish() {
        return mGrade != null && mGrade.canPublish();
    }

    public boolean isAdmin() {
        return mGrade != null && mGrade.isAdmin();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Leaves the grade for the given baby using mGrade.id, which can differ from mGradeId once
     * onUpdateGradeInfo has replaced mGrade.
     */
    private void onBabyExitGrade(BabyMO baby) {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("babyId", baby.id);
        params.put("gradeId", mGrade.id);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApiService2.class)
                .exitBabyGrade(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {

                        GradeIndexAct.this.disLoading();
                        // Only a response with code 00000000 counts as success; the server's
                        // msgInfo is preferred as the error toast, with a fixed retry message as
                        // fallback.
                        if (response != null && response.isCode00000000()) {
                            ToastUtils.showDeduped(GradeIndexAct.this, "退出成功~");
                            // RESULT_OK tells the caller the baby's membership changed before this
                            // screen closes.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(GradeIndexAct.this, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(GradeIndexAct.this, "退出失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A failed request shows the throwable's localized message and clears the
                        // loading view.
                        ToastUtils.showDeduped(GradeIndexAct.this, error.getLocalizedMessage());
                        GradeIndexAct.this.disLoading();
                    }
                }));

    }

    /**
     * Unfollows the grade for the given baby using mGradeId; on success it also clears the grade's
     * red-dot marker before closing with RESULT_OK.
     */
    private void onExitGrade(BabyMO baby) {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("babyId", baby.id);
        params.put("gradeId", mGradeId);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .unfollowGrade(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        GradeIndexAct.this.disLoading();

                        if (response != null && response.isCode00000000()) {
                            RedDotManager.clearGradeRedDot(mGradeId);
                            ToastUtils.showDeduped(GradeIndexAct.this, "已取消关注~");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(GradeIndexAct.this, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(GradeIndexAct.this, "取消关注，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtils.showDeduped(GradeIndexAct.this, error.getLocalizedMessage());
                        GradeIndexAct.this.disLoading();
                    }
                }));
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the shared music player and the feed's video and image banner whenever this page
        // goes to the background.
        VideoMusicPlayer.getInstance().pause();
        FeedController.getInstance().pauseVideo();
        FeedController.getInstance().pauseImageBanner();
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // Fraction of the app bar scrolled away, 0 when expanded and 1 when collapsed; for example
        // an offset of -30 over a range of 300 gives 0.1.
        float alpha = Math.abs((float) verticalOffset / (float) appBarLayout.getTotalScrollRange());

        if (mPreAlpha != alpha) {// 这里用了淡入/淡出显示和隐藏

            // Above 0.2 the title shows and the top image is opaque; from 0 to 0.2 the title is
            // cleared and the image fades in at five times the fraction, so 0.1 gives alpha 0.5
            // and 0.2 reaches 1.
            if (alpha > 0.2) {
                setToolbarTitle(getToolbarTitle());
                mFlTopImage.setVisibility(View.VISIBLE);
                mFlTopImage.setAlpha(1f);
            } else if (alpha <= 0.2) {
                setEmptyToolbarTitle();
                mFlTopImage.setVisibility(View.VISIBLE);
                mFlTopImage.setAlpha(alpha * 5f);
            } else {
                // Reached only when alpha is NaN, as when offset and total scroll range are both
                // 0; the title clears and the image hides.
                setEmptyToolbarTitle();
                mFlTopImage.setVisibility(View.INVISIBLE);
            }

            mPreAlpha = alpha;

        }

    }

    /**
     * Fetches the user's babies in this grade and hands them to onSwitchDialog with the menu item
     * id; an unsuccessful result or null model goes to showErrorMessage, and a failure toasts and
     * dismisses loading.
     */
    private void onOptionsItem4BabyList(final int itemId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("gradeId", mGradeId);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApiService2.class)
                .getMyGradeBabies(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<BabyMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<BabyMO>> list) {

                        if (list != null && list.isSuccessCode() && list.model != null) {
                            onSwitchDialog(list.model, itemId);
                        } else {
                            showErrorMessage(list);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtils.showDeduped(GradeIndexAct.this, error.getLocalizedMessage());
                        onRefreshComplete();
                    }
                }));

    }

    private void onSwitchDialog(List<BabyMO> babyList, int itemId) {
        List<ChooseBabyMO> babiesFilter = new ArrayList<>();
        // Exit keeps only babies the user administers; unfollow keeps every baby.
        for (BabyMO baby : babyList) {
            if (itemId == R.id.item_exit) {// 退出班级
                if (baby.isAdmin()) {
                    babiesFilter.add(new ChooseBabyMO(baby));
                }
            } else if (itemId == R.id.item_un_follow) {// 取消孩子关注班级
                babiesFilter.add(new ChooseBabyMO(baby));
            }

        }

        // Nothing left after filtering means there is no baby to act on, so a toast explains why
        // and no dialog opens.
        if (babiesFilter.size() == 0) {
            if (itemId == R.id.item_exit) {// 退出班级
                ToastUtils.showDeduped(this, "你不是宝宝管理员，无法退出班级~");
            } else {
                ToastUtils.showDeduped(this, "暂无宝宝在此班级");
            }
            return;
        }

        // Checks the unfiltered list: exactly one baby in total goes straight to confirmation (for
        // exit it has passed the admin filter, since the filtered list is non-empty); otherwise a
        // chooser lists only the filtered babies.
        if (babyList.size() == 1) {
            onClickOptionsItemId(itemId, babyList.get(0));
        } else {
            DialogListChoose chooseDialog = new DialogListChoose<DialogItemViewModel>(this);

            chooseDialog.setOnClickPresenter(new OnClickPresenter() {
                @Override
                public void onClick(View view, AdapterItem item) {
                    onBabySelected(view, (DialogItemViewModel) item);
                }

                public void onBabySelected(View view, DialogItemViewModel item) {
                    DialogItemViewModel model = item;
                    // Only ChooseBabyMO entries carry a baby, so other item types are ignored.
                    if (model.item instanceof ChooseBabyMO) {
                        ChooseBabyMO babyMO = (ChooseBabyMO) model.item;
                        onClickOptionsItemId(itemId, babyMO.model);
                    }
                }
            });

            chooseDialog.showWithTitleRes(babiesFilter, R.string.transfer_baby_select);
        }
    }

    /**
     * One feed page with title "关注", key "attention" and id 0; InnerAdapter.getItem does not read
     * it to build the fragment.
     */
    private void initData() {
        List<FeedPageViewModel> titles = new ArrayList<>();
        titles.add(new FeedPageViewModel("关注", "attention", 0L));
        mPagerAdapter.addAll(titles);
    }

    @Override
    public TrackingParams initStatistics() {
        // Tags statistics with business type GRADE, the grade id as a string and the page code
        // b1grade.
        return new BizStatisticsBuilder(this).setBizType("GRADE").setBizId("" + this.mGradeId).setSpm("b1grade");
    }

    public void onRefreshComplete() {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        // Restores the flag that onInit saved and then hid; a screen that finished before
        // saving it leaves the flag alone.
        super.onDestroy();
        if (mBinding != null) {
            FeedBarData.INSTANCE.showStatus.set(curShowStatus);
        }
    }

    /**
     * 查询相关直播
     */
    public void getUserRelatedLive() {

        // The query carries only relatedType GRADE, not the grade id.
        Map<String, Object> params = new ArrayMap<>();
        params.put("relatedType", "GRADE");
        onLifecycle(RetrofitClient.getInstance()
                .create(LiveApi.class)
                .queryUserRelatedLiveList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<LiveRoomMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<LiveRoomMO>> liveList) {
                        // Any non-empty successful list shows the draggable entry; a click opens
                        // the first room, and only if it has a non-empty live id.
                        if (liveList != null && liveList.isSuccessCode() && liveList.model != null && liveList.model.size() > 0) {
                            final List<LiveRoomMO> liveList2 = liveList.model;
                            mBinding.dragTvLayoutGrade.setVisibility(View.VISIBLE);
                            mBinding.dragTvLayoutGrade.setOnDragViewClickListener(new DragTextView.OnDragViewClickListener() {
                                @Override
                                public void onDragViewClick() {
                                    if (liveList2.get(0) != null && !TextUtils.isEmpty(liveList2.get(0).getLiveId())) {
                                        RouteNavigator.openLivePlay(GradeIndexAct.this, liveList2.get(0).getLiveId());
                                    }
                                }
                            });
                        } else {
                            // Unsuccessful or empty results hide the entry; a failed request
                            // leaves it as the layout set it.
                            mBinding.dragTvLayoutGrade.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                }));
    }

    /**
     * Pager adapter whose every page is a grade feed fragment; it records instantiated fragments
     * so getCurFragment can look them up.
     */
    public class InnerAdapter extends BaseWeFragmentStatePagerAdapter<FeedPageViewModel> {

        private static final String TAG = "FeedPagerAdapter";

        public InnerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position is ignored: each page gets the same arguments, not publishing, zone type 21
            // and this grade's id as zone id.
            Bundle params = new Bundle();
            params.putBoolean("is_publish_key", false);
            params.putInt("zone_type_key", 21);
            params.putLong("zone_id_key", mGradeId);
            FeedsOfGradeFragment fragment = FeedsOfGradeFragment.newInstance(FeedsOfGradeFragment.class, params);
            // Routes the fragment's app-bar scroll events to this activity's onOffsetChanged.
            fragment.setOffsetChangedListener(GradeIndexAct.this);
            return fragment;
        }

        @Override
        public Fragment instantiateItem(ViewGroup container, int position) {
            // Recording here rather than in getItem captures the fragment actually returned for
            // the position, including one the base adapter already holds.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);

            registeredFragments.put(position, fragment);

            return fragment;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The title comes from the FeedPageViewModel added in initData.
            return getItemData(position).getTitle();
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            // Returning null gives the ViewPager no adapter state to save, so restoreState has
            // nothing to bring back.
            return null;
        }
    }
}
