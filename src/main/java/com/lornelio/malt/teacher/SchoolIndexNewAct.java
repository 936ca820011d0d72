/*
 * Shows a grade's home page: a collapsing header with the grade's background image over a one-page
 * pager that holds a FeedsOfSchoolFragment for the grade id. onInit takes the id from the routed
 * extra or a deep-link URI, sizes the toolbar, and creates that page. The fragment reports app bar
 * offsets back, so onOffsetChanged fades the header overlay and switches the title. Grade info
 * passed to onUpdateGradeInfo picks the header image and decides whether the change-background
 * button may show. An image returned to onActivityResult is compressed and uploaded in the
 * background, then posted as the background draft, after which the header and the fragment are
 * refreshed.
 */
package com.lornelio.malt.teacher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;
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
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.SchoolInfoMo;
import com.lornelio.malt.api.service.LiveApi;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.service.WorkbenchService;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.databinding.ActSchoolIndexNewBinding;
import com.lornelio.malt.dialogs.DialogListChoose;
import com.lornelio.malt.dialogs.ReplaceBackgroundDialog;
import com.lornelio.malt.medias.FeedController;
import com.lornelio.malt.tabs.feeds.ChooseBabyMO;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.ui.feed.fragment.FeedsOfSchoolFragment;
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
import com.solnorio.android.retrofit.BackgroundTask;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

/**
 * 班级首页
 */
@Route(path = "/school/schoolManager")
public class SchoolIndexNewAct extends BaseEnjoyActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {
    private static final String TAG = "SchoolIndexNewAct";
    /**
     * Filled from the "schoolId" route extra, then replaced by the URI's gradeId when the intent
     * carries data; onInit finishes on zero or negative values. Every feed page receives it as its
     * zone id.
     */
    @Autowired(name = "schoolId")
    public long mGradeId;
    public BaseWrapperRecyclerAdapter<Student4GradeViewModel> mAdapter;
    private InnerAdapter mPagerAdapter;
    private ViewPager mViewPager;
    private LinearLayout mLlChangeBg;//更改背景
    private ActSchoolIndexNewBinding mBinding;
    /**
     * Feed bar visibility as it was on entry; this screen hides the bar and onDestroy puts this
     * value back.
     */
    private boolean curShowStatus;
    private ImageView mIvToolbarImage;//班级背景图
    /**
     * Current grade info, replaced in onInit, by onUpdateGradeInfo, and as a side effect of
     * getFragmentSchooleMo.
     */
    private SchoolInfoMo mSchool = new SchoolInfoMo();
    /**
     * Last collapse fraction handled by onOffsetChanged, kept so repeated offsets are skipped.
     */
    protected float mPreAlpha = 0f;
    /**
     * Whether the change-background button may show; onOffsetChanged hides the button past 0.3
     * collapse and uses this flag to bring it back.
     */
    private boolean mIsShowChangeBg;//是否显示更改背景按钮
    private FrameLayout mFlTopImage;
    /**
     * Upload result shared between the background task and its onDone and onError callbacks;
     * onDone turns it into a full URL.
     */
    private String mAvatarUrl;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Injection runs first so the extra is in place; onInitScheme can then override it from a
        // URI, and only after both steps is the id checked.
        ARouter.getInstance().inject(this);
        onInitScheme();
        // This returns before curShowStatus is saved and before mBinding is set, so onDestroy
        // leaves the feed bar status alone on this path.
        if (mGradeId <= 0) {
            finish();
            return;
        }
        // The incoming status is saved before it is forced to false, so onDestroy can restore what
        // the previous screen had.
        this.curShowStatus = FeedBarData.INSTANCE.showStatus.get();
        FeedBarData.INSTANCE.showStatus.set(false);
        mSchool = new SchoolInfoMo(mGradeId);

        mBinding = DataBindingUtil.setContentView(this, R.layout.act_school_index_new);
        ImmersionBar.with(this)
                .fullScreen(true)
                .navigationBarEnable(true)
                .statusBarDarkFont(false)
                .init();

        ScreenUtils2.addStatusBarPadding(this, mBinding.toolbarMain);
        int statusHeight = ScreenUtils2.getStatusBarHeight(this);
        // Toolbar height is the status bar plus 48dp; for example, a 72px status bar at density 3
        // gives 72 + 144 = 216px.
        int dp48 = ScreenUtils2.dp2px(this, 48);
        ViewGroup.LayoutParams params = mBinding.toolbarMain.getLayoutParams();
        params.height = statusHeight + dp48;
        mBinding.toolbarMain.setLayoutParams(params);
        mIvToolbarImage = mBinding.ivToolbarImage;
        mFlTopImage = findViewById(R.id.fl_top_image);
        // The fading top overlay gets the same status-bar-plus-48dp height, so it lines up with
        // the toolbar.
        mFlTopImage.getLayoutParams().height = DensityUtils.dpToPx(this, 48.0f) + statusHeight;
        mFlTopImage.setLayoutParams(mFlTopImage.getLayoutParams());
        mLlChangeBg = mBinding.llChangeBg;

        mViewPager = mBinding.vpFeed;
        mPagerAdapter = new SchoolIndexNewAct.InnerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mLlChangeBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only admins get the background dialog, which receives the current image, the
                // edit state and the default drawable.
                if (mSchool != null && mSchool.isAdmin()) {
                    ReplaceBackgroundDialog backgroundDialog = new ReplaceBackgroundDialog();
                    backgroundDialog.showFromActivity(mSchool.bgImage, SchoolIndexNewAct.this, mSchool.getEditState(), R.drawable.ic_school_index_bg);
                }
            }
        });

        // Must follow setAdapter, because initData adds the single feed page to mPagerAdapter.
        initData();
    }

    @Override
    public String getToolbarTitle() {
        return mSchool != null ? mSchool.name : "";
    }

    /**
     * Any data URI replaces mGradeId, even one without a gradeId query. A missing or unparseable
     * value becomes -1, and onInit then finishes; for example, ?gradeId=42 gives 42.
     */
    public void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                mGradeId = NumberParser.parseIntOrDefault(uri.getQueryParameter("gradeId"), -1);
            }
        }
    }

    /**
     * 更新班级 信息
     *
     * @param schoolInfoMo
     */
    public void onUpdateGradeInfo(SchoolInfoMo schoolInfoMo) {
        // Null input is ignored, so the previous info and button state stay as they were.
        if (schoolInfoMo != null) {
            mSchool = schoolInfoMo;
            // The header URL is chosen from the admin flag, the published image, the draft and
            // modifyStatus; the drawable is the fallback.
            String url = GlideUtils.selectByStatus(mSchool.isAdmin(), mSchool.bgImage, mSchool.bgImageDraft, mSchool.modifyStatus);
            GlideUtils.loadHeaderImage(mIvToolbarImage, url, R.drawable.ic_school_index_bg);
            // The button appears only for an admin whose grade has neither a published nor a draft
            // background.
            if (mSchool.isAdmin() && TextUtils.isEmpty(mSchool.bgImage) && TextUtils.isEmpty(mSchool.bgImageDraft)) {
                mLlChangeBg.setVisibility(View.VISIBLE);
                mIsShowChangeBg = true;
            } else {
                mLlChangeBg.setVisibility(View.GONE);
                mIsShowChangeBg = false;
            }
            onUpdateMenu();
        }
    }

    /**
     * 获取当前的fragment   controller
     *
     * @return
     */
    public Fragment getCurFragment() {
        // Looks up position 0 in the adapter's registered fragments, because the pager holds one
        // page; returns null until that page has been instantiated.
        if (mPagerAdapter.getCount() > 0) {
            SparseArray<Fragment> fragments = mPagerAdapter.getAllFragments();
            if (fragments != null && fragments.size() > 0) {
                return fragments.get(0);
            }
        }
        return null;
    }

    public boolean isPublish() {
        return mSchool != null && mSchool.isReleaser();
    }

    public boolean isAdmin() {
        return mSchool != null && mSchool.isAdmin();
    }

    /**
     * Posts babyId together with mSchool.schoolId, not mGradeId. A success code sets RESULT_OK and
     * finishes; otherwise the server's msgInfo is shown, or a generic retry toast when msgInfo is
     * empty.
     */
    private void onBabyExitGrade(BabyMO babyMO) {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("babyId", babyMO.id);
        params.put("gradeId", mSchool.schoolId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .exitBabyGrade(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse result) {
                        // Loading is dismissed before branching, so every server reply closes it;
                        // onFailure closes it too.
                        SchoolIndexNewAct.this.disLoading();
                        if (result != null && result.isCode00000000()) {
                            ToastUtils.showDeduped(SchoolIndexNewAct.this, "退出成功~");
                            SchoolIndexNewAct.this.setResult(Activity.RESULT_OK);
                            SchoolIndexNewAct.this.finish();
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(SchoolIndexNewAct.this, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(SchoolIndexNewAct.this, "退出失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(SchoolIndexNewAct.this, throwable.getLocalizedMessage());
                        SchoolIndexNewAct.this.disLoading();
                    }
                }));
    }

    /**
     * 成员退出班级
     *
     * @param babyMO
     */
    private void onExitGrade(BabyMO babyMO) {
        // Same flow as onBabyExitGrade, but it uses mGradeId and also clears this grade's red dot
        // before finishing.
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("babyId", babyMO.id);
        params.put("gradeId", mGradeId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .exitGrade(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse result) {
                        SchoolIndexNewAct.this.disLoading();
                        if (result != null && result.isCode00000000()) {
                            RedDotManager.clearGradeRedDot(mGradeId);
                            ToastUtils.showDeduped(SchoolIndexNewAct.this, "已取消关注~");
                            SchoolIndexNewAct.this.setResult(Activity.RESULT_OK);
                            SchoolIndexNewAct.this.finish();
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(SchoolIndexNewAct.this, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(SchoolIndexNewAct.this, "取消关注，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(SchoolIndexNewAct.this, throwable.getLocalizedMessage());
                        SchoolIndexNewAct.this.disLoading();
                    }
                }));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Playback is held by app-wide singletons, so media would keep running after this page
        // leaves the foreground unless it is paused here.
        super.onPause();
        // 停止视频音乐
        VideoMusicPlayer.getInstance().pause();
        // 暂停视频播放
        FeedController.getInstance().pauseVideo();
        //  暂停banner
        FeedController.getInstance().pauseImageBanner();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 600 reloads the current feed. Request 188 carries picked media, and only an OK
        // result with data is used.
        if (requestCode == 600) {
            onRefreshData();
        } else if (requestCode == 188) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                // Only the first picked item's cropped path is uploaded; an empty or null list
                // does nothing.
                List<MaltMediaMO> selectList = PictureHelper.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    onUploadImage(selectList.get(0).getCutPath());
                }
            }
        }
    }

    public void onRefreshData() {
        // Reloads only when the current page is a BaseUserFeedFragment; any other page, or none,
        // is left untouched.
        Fragment fragment = getCurFragment();
        if (fragment instanceof BaseUserFeedFragment) {
            ((BaseUserFeedFragment) fragment).reLoadData();
        }
    }

    private void onUploadImage(final String path) {
        // The loading dialog stays up until onDone or onError runs.
        showLoading();
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                //压缩图片
                File ossFile = Luban.with(SchoolIndexNewAct.this).ignoreBy(200).setTargetDir(SchoolIndexNewAct.this.getFilesDir().getAbsolutePath()).load(path).get(path);
                // The compressed file, written under the app's files directory, is uploaded with a
                // generated object key, and the returned value is kept for onDone.
                mAvatarUrl = OssUploader.uploadFile(SchoolIndexNewAct.this, OssUploader.userInfoBucket, ossFile.getAbsolutePath(), OssUploader.generateObjectKey());
            }

            @Override
            public void onDone() {
                SchoolIndexNewAct.this.disLoading();
                //处理上传的结果
                if (!TextUtils.isEmpty(mAvatarUrl) && !mAvatarUrl.startsWith("http")) {
                    // A result not starting with "http" is treated as a key and prefixed with
                    // userInfoBaseUrl, for example "a.jpg" becomes userInfoBaseUrl + "a.jpg"; only
                    // then is it sent as the draft background.
                    mAvatarUrl = OssUploader.userInfoBaseUrl + mAvatarUrl;
                    updateOrgBgImage(mAvatarUrl);
                }

            }

            @Override
            public void onError(Throwable throwable) {
                // The shared result is cleared, so no earlier URL stays in mAvatarUrl after a
                // failed upload.
                mAvatarUrl = "";
                ToastUtils.showDeduped(SchoolIndexNewAct.this, throwable.getLocalizedMessage());
                SchoolIndexNewAct.this.disLoading();
            }
        });
    }


    /**
     * Only babies the user administers are offered. When there are none a toast explains it;
     * otherwise the chooser dialog opens only when the full list holds more than one baby.
     */
    private void onSwitchDialog(List<BabyMO> data, final int from) {
        List<ChooseBabyMO> babyMOS = new ArrayList<>();
        for (BabyMO babyMO : data) {
            if (babyMO.isAdmin()) {
                babyMOS.add(new ChooseBabyMO(babyMO));
            }
        }
        if (babyMOS.size() == 0) {
            ToastUtils.showDeduped(this, "你不是宝宝管理员，无法退出班级~");
        } else if (data.size() == 1) {
        } else {
            DialogListChoose dialog = new DialogListChoose(this);
            dialog.setOnClickPresenter(new OnClickPresenter() {
                @Override
                public void onClick(View view, AdapterItem item) {
                    handleClick(view, (DialogItemViewModel) item);
                }

                public void handleClick(View v, DialogItemViewModel viewModel) {
                    if (viewModel.item instanceof ChooseBabyMO) {
                        ChooseBabyMO babyMO = (ChooseBabyMO) viewModel.item;
                    }
                }
            });

            dialog.showWithTitleRes(babyMOS, R.string.transfer_baby_select);
        }
    }

    /**
     * 获取当前fragment中的学校信息
     */
    private SchoolInfoMo getFragmentSchooleMo() {
        // Also overwrites mSchool with the fragment's info when that info exists. Returns null
        // when the page is not a FeedsOfSchoolFragment or has no info.
        Fragment fragment = getCurFragment();
        if (fragment instanceof FeedsOfSchoolFragment) {
            SchoolInfoMo schoolInfoMo = ((FeedsOfSchoolFragment) fragment).getCurrentSchoolMo();
            if (schoolInfoMo != null) {
                mSchool = schoolInfoMo;
            }
            return schoolInfoMo;
        }
        return null;
    }

    /**
     * 关闭加载框
     */
    public void onRefreshComplete() {
        dismissLoading();
    }

    /**
     * Every page it builds is a FeedsOfSchoolFragment for this grade; instantiated fragments are
     * recorded by position so getCurFragment and getCurSchoolFragment can find them.
     */
    public class InnerAdapter extends BaseWeFragmentStatePagerAdapter<FeedPageViewModel> {
        private final static String TAG = "FeedPagerAdapter";

        public InnerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the same arguments: not in publish mode, zone type 2, mGradeId as
            // zone id, and a flag saying it was opened from this activity.
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_publish_key", false);
            bundle.putInt("zone_type_key", 2);
            bundle.putLong("zone_id_key", mGradeId);
            bundle.putBoolean("is_from_school_index_act", true);
            FeedsOfSchoolFragment fragment = FeedsOfSchoolFragment.newInstance(FeedsOfSchoolFragment.class, bundle);
            // Registering the activity as listener lets the fragment's app bar drive
            // onOffsetChanged.
            fragment.setOffsetChangedListener(SchoolIndexNewAct.this);
            return fragment;
        }

        @Override
        public Fragment instantiateItem(ViewGroup container, int position) {
            // Whatever instance the base returns is recorded at its position, so the lookups
            // always reach the fragment the pager is showing.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title comes from the page model added in initData.
            FeedPageViewModel model = getItemData(position);
            return model.getTitle();
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            // Returning null gives the pager no adapter state to restore.
            return null;
        }
    }

    /**
     * 处理toolbar的 变化
     *
     * @param appBarLayout
     * @param verticalOffset
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // alpha is the collapse fraction; for example, offset -150 with a 300px scroll range gives
        // 0.5.
        float alpha = Math.abs(verticalOffset/(float) appBarLayout.getTotalScrollRange());
        if (mPreAlpha != alpha) {
            if (mPreAlpha == alpha) {
                return;
            }
            //设置toolbar的背景
            if ((double) alpha > 0.3) {
                setToolbarTitle(getToolbarTitle());
                mFlTopImage.setVisibility(View.VISIBLE);
                mLlChangeBg.setVisibility(View.GONE);
                mFlTopImage.setAlpha(1.0f);
            } else if ((double) alpha <= 0.3) {
                setEmptyToolbarTitle();
                mFlTopImage.setVisibility(View.VISIBLE);
                // The button returns only while mIsShowChangeBg is still set, which a successful
                // background update clears.
                if (mIsShowChangeBg) {
                    mLlChangeBg.setVisibility(View.VISIBLE);
                }
                mFlTopImage.setAlpha((alpha * 10) / 3);
            } else {
                setEmptyToolbarTitle();
                mFlTopImage.setVisibility(View.INVISIBLE);
                if (mIsShowChangeBg) {
                    mLlChangeBg.setVisibility(View.VISIBLE);
                }
            }
            mPreAlpha = alpha;
        }
    }

    /**
     * Fetches the user's babies in this grade and passes them, with the given id, to
     * onSwitchDialog; an unsuccessful or empty reply goes to showErrorMessage instead.
     */
    private void onOptionsItem4BabyList(final int id) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("gradeId", mGradeId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getMyGradeBabies(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<BabyMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<BabyMO>> result) {
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            onSwitchDialog(result.model, id);
                        } else {
                            showErrorMessage(result);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(SchoolIndexNewAct.this, throwable.getLocalizedMessage());
                        onRefreshComplete();
                    }
                }));
    }

    /**
     * The pager holds only this one page, which is why the fragment lookups read position 0.
     */
    private void initData() {
        List<FeedPageViewModel> list = new ArrayList<>();
        list.add(new FeedPageViewModel("关注", "attention", 0L));
        mPagerAdapter.addAll(list);
    }

    private void onUpdateMenu() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBinding is set only when onInit passed the id check, which is also when the status was
        // saved and changed, so the status is restored only in that case.
        if (mBinding != null) {
            FeedBarData.INSTANCE.showStatus.set(this.curShowStatus);
        }
    }

    /**
     * 查询用户相关的 直播间
     */
    public void getUserRelatedLive() {
        // Requests live rooms related by "GRADE". A non-empty list shows the draggable floating
        // view, a successful but empty or unsuccessful reply hides it, and a network failure
        // leaves the view as it was.
        Map<String, Object> params = new ArrayMap<>();
        params.put("relatedType", "GRADE");
        onLifecycle(RetrofitClient.getInstance().create(LiveApi.class)
                .queryUserRelatedLiveList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<LiveRoomMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<LiveRoomMO>> result) {
                        if (result != null && result.isSuccessCode() && result.model != null && result.model.size() > 0) {
                            final List<LiveRoomMO> liveList = result.model;
                            mBinding.dragTvLayoutGrade.setVisibility(View.VISIBLE);
                            mBinding.dragTvLayoutGrade.setOnDragViewClickListener(new DragTextView.OnDragViewClickListener() {
                                @Override
                                public void onDragViewClick() {
                                    // A click does nothing when the first room is null or has an
                                    // empty live id; only the first room is ever opened.
                                    if (liveList.get(0) != null && !TextUtils.isEmpty(liveList.get(0).getLiveId()))
                                        RouteNavigator.openLivePlay(SchoolIndexNewAct.this, liveList.get(0).getLiveId());
                                }
                            });

                        } else {
                            mBinding.dragTvLayoutGrade.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                }));
    }

    /**
     * 获取当前的 controller
     *
     * @return FeedsOfSchoolFragment
     */
    public FeedsOfSchoolFragment getCurSchoolFragment() {
        // Like getCurFragment, but returns null unless the position-0 fragment is a
        // FeedsOfSchoolFragment.
        if (mPagerAdapter.getCount() > 0) {
            SparseArray<Fragment> fragments = mPagerAdapter.getAllFragments();
            if (fragments != null && fragments.size() > 0 && fragments.get(0) instanceof FeedsOfSchoolFragment) {
                return (FeedsOfSchoolFragment) fragments.get(0);
            }
        }
        return null;
    }

    /**
     * 修改班级的背景图 图
     *
     * @param bgImagePath
     */
    private void updateOrgBgImage(final String bgImagePath) {
        // Returns without a request when no grade info is held.
        if (mSchool == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", "SCHOOL");
        params.put("bgImageDraft", bgImagePath);
        // organizationId comes from the fragment's school info and is left out when there is none;
        // this call also replaces mSchool with that info.
        SchoolInfoMo fragmentSchool = getFragmentSchooleMo();
        if (fragmentSchool != null) {
            params.put("organizationId", fragmentSchool.schoolId);
        }
        onLifecycle(RetrofitClient.getInstance().create(WorkbenchService.class)
                .updateOrgBgImage(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<CommonResponse>>() {
                    @Override
                    public void onSuccess(CommonResult<CommonResponse> result) {
                        // On success the draft is stored on mSchool and the button flag is
                        // cleared. The header is reloaded with the same URL choice as
                        // onUpdateGradeInfo, and the fragment's info view, feed and background are
                        // refreshed.
                        if (result.isSuccessCode()) {
                            ToastUtils.showDeduped(context, "更换成功~");
                            if (mSchool != null) {
                                mSchool.bgImageDraft = bgImagePath;
                            }
                            mIsShowChangeBg = false;
                            String url = GlideUtils.selectByStatus(mSchool.isAdmin(), mSchool.bgImage, mSchool.bgImageDraft, mSchool.modifyStatus);
                            GlideUtils.loadHeaderImage(mIvToolbarImage, url, R.drawable.ic_school_index_bg);
                            FeedsOfSchoolFragment fragment = getCurSchoolFragment();
                            if (fragment != null && fragment.mSchoolInfoView != null) {
                                fragment.mSchoolInfoView.setBaImage(mSchool);
                            }
                            if (fragment != null) {
                                fragment.reLoadData();
                                fragment.setBgImage(url);
                            }
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(context, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(context, "获取失败，请重试~");
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(context, throwable.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
