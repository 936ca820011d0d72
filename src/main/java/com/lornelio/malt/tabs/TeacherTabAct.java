/*
 * Builds the teacher home tab. It keeps a list of organizations fetched from the server, with
 * institutions first and then schools, and shows one of them as current. For the current one it
 * loads a web page, a top banner and a grid of app entrances. Startup restores the last current
 * entry from the "SCHOOL_HEADER" preference, then reLoadData calls getSchoolData, whose callback
 * calls setHeaderData to pick, render and persist the selection. Static sTarget ids set from
 * outside are consumed once in onResume, and EventBus subscribers re-run parts of this flow.
 * Listen tracks are cached in the "listenBRandom" file to seed ListenPlayerManager without a
 * network call.
 */
package com.lornelio.malt.tabs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.PlayerApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.CardCodeEnum;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.AllBannerMo;
import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.GiftListMO;
import com.lornelio.malt.api.model.GiftListVO;
import com.lornelio.malt.api.model.HomeBIndexMO;
import com.lornelio.malt.api.model.InstitutionAndSchoolNewMo;
import com.lornelio.malt.api.model.InstitutionVO;
import com.lornelio.malt.api.model.InteractionStatisticsResp;
import com.lornelio.malt.api.model.ListenHomeFirstMo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.MineBannerMO;
import com.lornelio.malt.api.model.QueryFeedsLocationMo;
import com.lornelio.malt.api.model.QueryGrowthShareMo;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.model.SendUserMO;
import com.lornelio.malt.api.model.TitleMO;
import com.lornelio.malt.api.model.city.CityMo;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.cache.SchoolCache;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.dialogs.SchoolSelectDialog;
import com.lornelio.malt.events.AddInstitutionEvent;
import com.lornelio.malt.events.GrowthBookSetEvent;
import com.lornelio.malt.events.ListenPlayViewEvent;
import com.lornelio.malt.events.ReloadDataEvent;
import com.lornelio.malt.events.UpdateBHomeWebEvent;
import com.lornelio.malt.events.UpdateOrganizationEvent;
import com.lornelio.malt.events.UpdateSchooOrInstitEvent;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.teacher.TransferSchoolListAct;
import com.lornelio.malt.teacher.YACreateSchoolActivity;
import com.lornelio.malt.ui.homework.activity.YAHomeWorkManagementActivity;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.ui.parenting.activity.ParentingThemeInfoAct;
import com.lornelio.malt.ui.video.view.GiftDialog;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.UrlJumper;
import com.lornelio.malt.widgets.ApplyListView;
import com.lornelio.malt.widgets.InteractionArea;
import com.lornelio.malt.widgets.MyScrollView;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.FileUtils2;
import com.solnorio.android.utils.ScreenUtils2;
import com.google.gson.Gson;
import com.ixderia.module_im.client.model.Conversation;
import com.netease.nim.uikit.common.helper.IIndexBarDataHelper;
import com.netease.nim.uikit.common.helper.IndexBarDataHelperImpl;
import com.netease.nim.uikit.common.model.InstitutionSortBean;
import com.netease.nim.uikit.common.model.SchoolSortBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.CompletionHandler;

/**
 * Teacher home tab activity; it renders the selected school or institution and answers bridge
 * calls from its web view.
 */
public class TeacherTabAct extends BaseWebActivity implements View.OnClickListener {
    /**
     * Page name returned by getPageName.
     */
    public static final String TAG = "TeacherTabAct";

    /**
     * Organization type sent to the banner, entrance and web URL calls when the current entry is
     * an institution.
     */
    private static final String INSTITUTION = "INSTITUTION";
    /**
     * Organization type used when the current entry is a school.
     */
    private static final String SCHOOL = "SCHOOL";

    /** 老师tab添加学校 */
    public static final int ADD_SCHOOL = 0X001;

    /** 老师tab添加班级 */
    public static final int ADD_GRADE = 0X002;

    /** 老师tab要管理的学校id */
    public static long sTargetSchoolId = -1;

    /** 老师tab要管理的班级id */
    public static long sTargetGradeId = -1;

    /** 老师tab要管理的作业id */
    public static long sTargetHomeworkId = -1;

    /** 老师tab要管理的亲子打卡id */
    public static long sTargetPunchId = -1;

    /**
     * Its touch callback copies the touch state into the inherited canJump flag.
     */
    private MyScrollView mSv;

    /**
     * Recomputed by each successful getSchoolData; it is true once any non-null school is in the
     * list, and it gates the pickup tool click.
     */
    private boolean mHasSchool = false; // 是否有学校

    /**
     * Grid of app entrances; it is fed from mList, and item clicks index back into mList by
     * position.
     */
    private ApplyListView viewApply;
    /**
     * Backing list for the entrance grid, filled either from the server by initTitleEntrance or
     * from built-in entries by initErrorIcon.
     */
    private List<TitleMO> mList = new ArrayList<>();
    /**
     * Current school, taken from mCurHomeBIndexMO by setHeaderData or set directly by events.
     */
    private SchoolVO mCurSchoolVO;
    /**
     * Current institution; setHeaderData gives it precedence over the school when both are set.
     */
    private InstitutionVO mCurInstitutionVO;
    private ImageView mIvExpand;
    private TextView mTvOrgName, mTvOrgFlag;
    private LinearLayout mLlOrgName;
    /**
     * Global config read once in onInit; it can switch off the interaction area refresh.
     */
    private AppGlobalConfig mGlobalConfig;
    /**
     * Organization picker, created on the first open and then reused.
     */
    private SchoolSelectDialog mSelectDialog;
    /**
     * Dimming overlay shown while the picker is open and hidden by its dismiss listener.
     */
    private View mCover;
    /**
     * Index of the current entry in mHomeBIndexMOS; onExitEvent removes the entry at this index.
     */
    private int selectIndex;
    /**
     * All selectable organizations, rebuilt on each successful list fetch: the sorted institutions
     * (type 1) followed by the sorted schools (type 2).
     */
    private List<HomeBIndexMO> mHomeBIndexMOS = new ArrayList<>();
    /** School id to select once the school list has loaded. */
    private long mPendingSchoolId = -1;
    /**
     * Top banner; it is filled from the FeedBarData cache or from a fresh banner fetch.
     */
    private Banner mIvBanner;
    private InteractionArea mInteractionArea;
    /**
     * Selected organization entry; setHeaderData stores it as JSON under "SCHOOL_HEADER", and
     * onInit restores it on the next start.
     */
    private HomeBIndexMO mCurHomeBIndexMO;

    /**
     * Empty state shown when there is no current organization; its refresh button calls
     * reLoadData.
     */
    private LinearLayout mNoNetworkViewContainer;
    private RefreshLayout mRefreshLayout;
    /**
     * Orders the institution and school beans before they are wrapped into mHomeBIndexMOS.
     */
    private IIndexBarDataHelper mDataHelper;
    /**
     * Runs a live status check at startup with its loading indicator turned off.
     */
    private com.lornelio.malt.live_biz.publish.LivePublishPresenter mPresenter;

    /**
     * Wires the views, restores the cached selection and starts the first full load behind a
     * loading indicator.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_tab_teacher);
        LinearLayout llLoading = findViewById(com.lornelio.record.R.id.ll_loading);
        initLoadingView(llLoading);
        EventBus.getDefault().post(new ListenPlayViewEvent(false));

        // EventBus throws if an object is registered twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        mGlobalConfig = ApiApplication.getAppGlobalConfig();
        mDataHelper = new IndexBarDataHelperImpl();
        mInteractionArea = findViewById(R.id.interaction_area);
        mLlOrgName = findViewById(R.id.ll_org_name);
        mTvOrgFlag = findViewById(R.id.tv_org_flag);
        findViewById(R.id.ll_org_name).setOnClickListener(this);
        mCover = findViewById(R.id.cover);
        mIvBanner = findViewById(R.id.ad_banner_list);

        mTvOrgName = findViewById(R.id.tv_org_name);
        viewApply = findViewById(R.id.view_apply);
        mIvExpand = findViewById(R.id.iv_expand);
        mSv = findViewById(R.id.sv);
        mSv.setTouchCallBack(new MyScrollView.TouchCallBack() {

            @Override
            public void onTouchStateChanged(boolean dealCallback) {

                canJump = dealCallback;

            }
        });
        findViewById(R.id.tv_empty_action_refresh).setOnClickListener(this);
        mNoNetworkViewContainer = findViewById(R.id.no_network_view_container);

        initWebView();
        // Turns off hardware or software layer caching for the web view.
        mWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        viewApply.setOnClickTitleListener(new ApplyListView.OnTitleClickListener() {
            @Override
            public void onItemClick(int position) {
                // The school passed along is null when the current organization is an institution.
                UrlJumper.jumpToUrl(TeacherTabAct.this, mList.get(position).getJumpUrl(), mCurSchoolVO);
            }
        });

        // Pull to refresh only; load-more is turned off. getSchoolData's callbacks end the refresh
        // with finishRefresh.
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reLoadData();
            }
        });

        AppSdk.setTeacherTabRefresh(false);
        // The cached header lets setHeaderData show the previous organization if the list request
        // fails, and gives getSchoolData a selection to keep.
        String header = SpHelper.getString("SCHOOL_HEADER", "");

        if (!TextUtils.isEmpty(header)) {
            mCurHomeBIndexMO = new Gson().fromJson(header, HomeBIndexMO.class);
            if (mCurHomeBIndexMO != null) {
                mCurInstitutionVO = mCurHomeBIndexMO.getInstitutionVO();
                mCurSchoolVO = mCurHomeBIndexMO.getSchoolVO();
            }
        }

        // The loading view is removed by disLoading in getSchoolData's callbacks, and also in
        // onStop.
        showLoading(ScreenUtils2.dp2px(TeacherTabAct.this, 200));
        reLoadData();

        mPresenter = new com.lornelio.malt.live_biz.publish.LivePublishPresenter(this);
        mPresenter.setShowLoading(false);
        mPresenter.checkLiveStatus();
    }

    /**
     * Shows the banner entries for the organization id. If the cache holds any, they are used
     * directly. Otherwise all banners are fetched, stored in FeedBarData with a timestamp, and
     * then filtered by id. Errors leave the banner as it was.
     */
    private void getTopBanner(String type, long id) {
        List<MineBannerMO> datas = FeedBarData.INSTANCE.getIndexBanners(id);
        // A cache hit means no network call; any later call for another id also reads from this
        // shared cache.
        if (datas.size() > 0 && mIvBanner != null) {
            FeedBarData.INSTANCE.showStatus.set(true);
            MyBindingAdapter.initBanner(mIvBanner, datas, 16);
        } else {
            onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).getAllBanners().compose(
                    RxSchedulers.ioToMain()).subscribeWith(
                            new ResponseCallback<CommonResult<AllBannerMo>>() {
                                @Override
                                public void onSuccess(CommonResult<AllBannerMo> entity) {
                                    if (entity != null && entity.isSuccessCode()) {
                                        if (entity.model != null) {
                                            // The whole banner set is cached so that a later id
                                            // can be served locally.
                                            FeedBarData.INSTANCE.lastModifyTime = System.currentTimeMillis();
                                            FeedBarData.INSTANCE.bannerData = entity.model;
                                            List<MineBannerMO> datas = FeedBarData.INSTANCE.getIndexBanners(id);

                                            if (mIvBanner != null) {
                                                FeedBarData.INSTANCE.showStatus.set(true);
                                                MyBindingAdapter.initBanner(mIvBanner, datas, 16);
                                            }

                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable error) {

                                }
                            }));
        }
    }

    /**
     * Refreshes the interaction area with statistics for the user's location. A successful reply
     * with items fills it, a successful reply without items hides it, and a failed reply or an
     * error clears its data.
     */
    private void getInteractionData() {

        if(mInteractionArea == null) {
            return;
        }

        // When the config disables index refresh, the area keeps its current visibility and data.
        if (mGlobalConfig != null) {
            // 关闭C端首页与互动视频tab刷新
            if (mGlobalConfig.isIndexNotRefresh()) {
                return;
            }
        }

        mInteractionArea.setVisibility(View.VISIBLE);

        Map<String, Object> map = new HashMap<>();
        QueryFeedsLocationMo locationMo;

        MaltLocationMo loc = H5CacheUtil.getLocation();
        // Coordinates are sent only when both are positive. Otherwise the request carries only the
        // local channel city code.
        if (loc.latitude > 0 && loc.longitude > 0) {
            locationMo = new QueryFeedsLocationMo(loc.latitude + "", loc.longitude + "",
                    loc.province, loc.city, loc.area, AppSdk.INSTANCE.getLocalChannelCityCode());
        } else {
            locationMo = new QueryFeedsLocationMo();
            locationMo.cityCode = AppSdk.INSTANCE.getLocalChannelCityCode();
        }

        map.put("location", locationMo);
        // Fixed page source tag for this request.
        map.put("pageSource", "INDEX");

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).queryAllInteractionStatistics(
                RequestBodies.mapBody(map)).compose(
                RxSchedulers.ioToMain()).subscribeWith(
                new ResponseCallback<CommonResult<InteractionStatisticsResp>>() {
                    @Override
                    public void onSuccess(CommonResult<InteractionStatisticsResp> entity) {
                        if (entity != null && entity.success) {
                            if (entity.model != null && entity.model.item != null && entity.model.item.size() > 0) {
                                mInteractionArea.setDataModel(entity.model.item);
                            } else {
                                mInteractionArea.setVisibility(View.GONE);
                            }
                        } else {
                            mInteractionArea.setDataModel(null);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        mInteractionArea.setDataModel(null);
                        ToastUtils.showDeduped(context, error.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 获取最新的城市数据
     *
     */
    private void fetchLastestedCityJson() {

        //读取本地保存的城市版本号
        int curVersion = SpHelper.getInt("APP_AREA_CUR_VERSION", -1);

        // The server is sent the local version, which is -1 when none is saved yet.
        Map<String, Object> map = new HashMap<>();
        map.put("version", curVersion);

        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).getAllAreas(
                RequestParams.toRequestBody(map)).compose(
                RxSchedulers.ioToMain()).subscribeWith(
                new ResponseCallback<CommonResult<CityMo>>() {
                    @Override
                    public void onSuccess(CommonResult<CityMo> entity) {
                        // The city file is replaced only when the server version is newer and it
                        // has entries. For example, a local version 3 and a reply version 5 with
                        // totalNum 300 write city.json and save 5. A reply version 3 changes
                        // nothing.
                        if (entity != null && entity.model != null
                                && entity.model.version > curVersion && entity.model.totalNum > 0) {
                            //如果服务端数据比本地数据新，则需要重新覆盖城市数据
                            FileUtils2.writeFile(TeacherTabAct.this, GsonUtils.toJson(entity.model.data),
                                    "city.json");
                            //覆盖之后，将新数据的版本号保存到本地，方便下次请求比较数据版本
                            SpHelper.put("APP_AREA_CUR_VERSION", entity.model.version);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                }));
    }

    /**
     * Touches that reach the activity close an open picker with its animation.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSelectDialog != null && mSelectDialog.isShowing()) {
            mSelectDialog.dismissWithAnimation();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 请求应用九宫格
     */
    private void initTitleEntrance(String type, long id) {
        // Request body identifying the organization whose entrances are wanted.
        Map<String, Object> map = new ArrayMap<>();
        map.put("organizationType", type);
        map.put("organizationId", id);

        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).getAppEntrances(
                RequestParams.toRequestBody(map)).compose(
                RxSchedulers.ioToMain()).subscribeWith(
                new ResponseCallback<CommonResult<List<TitleMO>>>() {

                    @Override
                    public void onSuccess(CommonResult<List<TitleMO>> entity) {
                        if (entity != null && entity.isSuccessCode()) {
                            // A successful but empty reply leaves the grid as it was. A failure
                            // replaces it with the built-in entries from initErrorIcon.
                            if (entity.model != null && entity.model.size() > 0) {
                                mList.clear();
                                mList.addAll(entity.model);
                                viewApply.setData(mList);
                            }
                        } else {
                            initErrorIcon();
                            if (entity != null && !TextUtils.isEmpty(entity.msgInfo)) {
                                ToastUtils.showDeduped(context, entity.msgInfo);
                            } else {
                                ToastUtils.showDeduped(context, "获取数据失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        initErrorIcon();
                        ToastUtils.showDeduped(context, error.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Fills the grid with built-in deep links when the server grid cannot be loaded. A current
     * school gives eight entries and an institution gives two. When neither is set, the grid is
     * empty. The school is checked before the institution here.
     */
    private void initErrorIcon() {

        mList.clear();

        if (mCurSchoolVO != null) {
            // The school id and name are added to the link as they are.
            mList.add(new TitleMO("宝宝食谱",
                    "maltbabyb://ixderia_b/cookbook/detail?schoolId=" + mCurSchoolVO.id +
                            "&schoolName=" + mCurSchoolVO.name,
                    R.mipmap.tab_icon_recipe));
            mList.add(new TitleMO("亲子打卡",
                    "maltbabyb://ixderia_b/punch/punchTopicList?schoolId=" + mCurSchoolVO.id,
                    R.mipmap.punch_task));
            mList.add(new TitleMO("微官网",
                    "maltbabyb://ixderia_b/webview?webUrl=" + ApiUrls.getMobileUrl() + "/brands/school/home/" + mCurSchoolVO.id,
                    R.mipmap.home_page));
            mList.add(new TitleMO("好文推荐",
                    "maltbabyb://ixderia_b/webview?webUrl=" + ApiUrls.getMobileUrl() + "/read",
                    R.mipmap.article));
            mList.add(new TitleMO("老师考勤",
                    "maltbabyb://ixderia_b/attend/teacherPunch?schoolId=" + mCurSchoolVO.id,
                    R.mipmap.attendance));
            mList.add(new TitleMO("群发提醒",
                    "maltbabyb://ixderia_b/message/createCommonMessage?schoolId=" + mCurSchoolVO.id,
                    R.mipmap.notify));
            mList.add(new TitleMO("老师请假",
                    "maltbabyb://ixderia_b/leave/teacherLeave?schoolId=" + mCurSchoolVO.id,
                    R.mipmap.leave));
            mList.add(new TitleMO("通讯录",
                    "maltbabyb://ixderia_b/addressbook/list?schoolId=" + mCurSchoolVO.id,
                    R.mipmap.address_book));
        } else if (mCurInstitutionVO != null) {
            // Both institution links carry the id and the user's role in that institution.
            mList.add(new TitleMO("员工管理",
                    "maltbabyb://ixderia_b/institution/institutionStaffList?institutionId=" + mCurInstitutionVO.id +
                            "&institutionRole=" + mCurInstitutionVO.role,
                    R.mipmap.employee_manage));
            mList.add(new TitleMO("机构设置",
                    "maltbabyb://ixderia_b/institution/institutionSetting?institutionId=" + mCurInstitutionVO.id +
                            "&institutionRole=" + mCurInstitutionVO.role,
                    R.mipmap.tab_icon_setting));
        }

        viewApply.setData(mList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.item_scan) {
            AppSdk.startQrScan(this);
        }
        return true;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        try {
            String jsonString = FileUtils2.readFile(this, "listenBRandom");
            if (TextUtils.isEmpty(jsonString)) {
                getHomeFirst();
            } else {
                getListenData(jsonString);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (sTargetSchoolId > 0) {

            // The school is selected only after the list arrives; the getSchoolData callback
            // matches and then clears the pending id.
            mPendingSchoolId = sTargetSchoolId;
            getSchoolData();

        } else if (sTargetGradeId > 0) {

            // The grade manager returns with request code 600, which onActivityResult answers with
            // a full reload.
            ARouter.getInstance().build("/school/gradeManager").withLong("gradeId", sTargetGradeId).navigation(this, 600);

        } else if (sTargetHomeworkId > 0) {

            RouteUtils.startActivity(this, YAHomeWorkManagementActivity.class);

        } else if (sTargetPunchId > 0) {

            Bundle extras = new Bundle();
            extras.putString("punch_id_key", String.valueOf(sTargetPunchId));
            RouteUtils.startActivity(TeacherTabAct.this, ParentingThemeInfoAct.class, extras);

        }
        AppSdk.setBabyTabRefresh(false);
        // 跳转目标只处理一次
        sTargetSchoolId = -1;
        sTargetGradeId = -1;
        sTargetHomeworkId = -1;
        sTargetPunchId = -1;
        getInteractionData();
    }

    /**
     * Full refresh: hides the error view and the web view, resets mHasSchool for getSchoolData to
     * recompute, then fetches city data, the organization list and the interaction statistics.
     */
    public void reLoadData() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        mWebView.setVisibility(View.GONE);
        mHasSchool = false;
        fetchLastestedCityJson();
        getSchoolData();
        getInteractionData();
    }

    /**
     * 获取学校列表
     */
    private void getSchoolData() {

        // Rebuilds mHomeBIndexMOS and works out the current entry. A pending school id wins if it
        // is present. Otherwise the current entry is kept only if its id is still in the list; if
        // not, it is dropped and setHeaderData falls back to the first entry. Every path ends in
        // setHeaderData and closes the pull-to-refresh.
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).getInstitutionAndSchoolList().
                compose(RxSchedulers.ioToMain()).subscribeWith(
                new ResponseCallback<CommonResult<InstitutionAndSchoolNewMo>>() {
                    @Override
                    public void onSuccess(CommonResult<InstitutionAndSchoolNewMo> entity) {
                        disLoading();
                        boolean contains = false;
                        if (entity != null && entity.isSuccessCode()) {
                            // The old list is cleared only on success; a failed call keeps the
                            // previous entries.
                            mHomeBIndexMOS.clear();

                            if (entity.model != null) {

                                if (entity.model.institutionList != null) {

                                   List<InstitutionSortBean> list = new ArrayList<>();
                                   for (InstitutionVO vo : entity.model.institutionList) {
                                       // The server's institutionId is copied into id, which the
                                       // id comparisons and web URLs use.
                                       vo.id = vo.institutionId;
                                       InstitutionSortBean sortBean = new InstitutionSortBean(vo);
                                       list.add(sortBean);
                                   }

                                    mDataHelper.sortSourceDatas(list);

                                    for (InstitutionSortBean institutionSortBean : list) {
                                        mHomeBIndexMOS.add(new HomeBIndexMO(1, institutionSortBean.getInstitutionVO()));
                                    }
                                }

                                if (entity.model.schoolList != null) {

                                    List<SchoolSortBean> list = new ArrayList<>();
                                    for (SchoolVO vo : entity.model.schoolList) {
                                        if (vo != null) {
                                            vo.id = vo.schoolId;
                                            SchoolSortBean sortBean = new SchoolSortBean(vo);
                                            list.add(sortBean);
                                            if (!mHasSchool) {
                                                mHasSchool = true;
                                            }
                                        }
                                    }

                                    mDataHelper.sortSourceDatas(list);

                                    for (SchoolSortBean schoolSortBean : list) {
                                        mHomeBIndexMOS.add(new HomeBIndexMO(2, schoolSortBean.getSchoolVO()));
                                    }
                                }
                            }

                            // The expand arrow is shown only when there is more than one entry to
                            // choose from.
                            if (mHomeBIndexMOS.size() > 1) {
                                mIvExpand.setVisibility(View.VISIBLE);
                            } else {
                                mIvExpand.setVisibility(View.GONE);
                            }

                            int length = mHomeBIndexMOS.size();
                            // Only school entries are searched. The pending id is cleared even
                            // when nothing matches, so a target school that is missing just keeps
                            // the normal selection.
                            if (mPendingSchoolId > 0) {
                                for (int i = 0; i < length; i++) {
                                    if (mHomeBIndexMOS.get(i).getSchoolVO() != null
                                            && mPendingSchoolId == mHomeBIndexMOS.get(i).getSchoolVO().id) {
                                        selectIndex = i;
                                        mCurHomeBIndexMO = mHomeBIndexMOS.get(i);
                                        mCurSchoolVO = mCurHomeBIndexMO.getSchoolVO();
                                        mCurInstitutionVO = mCurHomeBIndexMO.getInstitutionVO();
                                        break;
                                    }
                                }
                                mPendingSchoolId = -1;
                            }
                            // When found, the existing mCurHomeBIndexMO object is kept rather than
                            // swapped for the fresh list entry.
                            for (int i = 0; i < length; i++) {
                                if (mCurInstitutionVO != null && mHomeBIndexMOS.get(i).getInstitutionVO() != null
                                        && mCurInstitutionVO.id == mHomeBIndexMOS.get(i).getInstitutionVO().id) {
                                    contains = true;
                                    break;
                                }
                                if (mCurSchoolVO != null && mHomeBIndexMOS.get(i).getSchoolVO() != null
                                        && mCurSchoolVO.id == mHomeBIndexMOS.get(i).getSchoolVO().id) {
                                    contains = true;
                                    break;
                                }
                            }

                            // The stored header is cleared so that a removed organization is not
                            // restored on the next start.
                            if (!contains) {
                                mCurHomeBIndexMO = null;
                                SpHelper.put("SCHOOL_HEADER", "");
                            }

                            setHeaderData();
                            mRefreshLayout.finishRefresh(true);

                        } else {
                            // On failure the previously restored selection is still rendered.
                            setHeaderData();
                            if (entity != null && !TextUtils.isEmpty(entity.msgInfo)) {
                                ToastUtils.showDeduped(TeacherTabAct.this, entity.msgInfo);
                            } else {
                                ToastUtils.showDeduped(TeacherTabAct.this, "失败，请重试~");
                            }
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        setHeaderData();
                        ToastUtils.showDeduped(TeacherTabAct.this, error.getLocalizedMessage());
                        disLoading();
                        mRefreshLayout.finishRefresh(false);
                    }
                }));
    }

    /**
     * Makes the current entry visible. With no entry but a non-empty list, it takes entry 0. With
     * nothing at all, it shows the empty state. Otherwise it loads the web page, banner and
     * entrances for the institution or, failing that, the school, and saves the entry as the
     * header.
     */
    private void setHeaderData() {

        // This fallback is what picks entry 0 after getSchoolData drops a selection that is no
        // longer in the list.
        if (mHomeBIndexMOS.size() > 0 && mCurHomeBIndexMO == null) {
            mCurHomeBIndexMO = mHomeBIndexMOS.get(0);
        }

        if (mCurHomeBIndexMO == null) {
            mNoNetworkViewContainer.setVisibility(View.VISIBLE);
            mLlOrgName.setVisibility(View.GONE);
        } else {
            mNoNetworkViewContainer.setVisibility(View.GONE);
            mLlOrgName.setVisibility(View.VISIBLE);
            mCurInstitutionVO = mCurHomeBIndexMO.getInstitutionVO();
            mCurSchoolVO = mCurHomeBIndexMO.getSchoolVO();

            if(mCurInstitutionVO != null) {
                mTvOrgName.setText(mCurInstitutionVO.name);
                // The flag marks that the current organization is an institution; it is hidden for
                // schools.
                mTvOrgFlag.setVisibility(View.VISIBLE);

                loadUrl(ApiUrls.getMobileUrl() + "/integral/client/b/INSTITUTION/" + mCurInstitutionVO.id);
                getTopBanner(INSTITUTION, mCurInstitutionVO.id);
                initTitleEntrance(INSTITUTION, mCurInstitutionVO.id);

            } else if (mCurSchoolVO != null) {

                loadUrl(ApiUrls.getMobileUrl() + "/integral/client/b/SCHOOL/" + mCurSchoolVO.id);
                getTopBanner(SCHOOL, mCurSchoolVO.id);
                initTitleEntrance(SCHOOL, mCurSchoolVO.id);

                mTvOrgFlag.setVisibility(View.GONE);
                mTvOrgName.setText(mCurSchoolVO.name);
            }
            // Saved every time so that onInit and later failed fetches can restore the selection.
            SpHelper.put("SCHOOL_HEADER", new Gson().toJson(mCurHomeBIndexMO));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // One variable holds either the grade id or the school id, depending on the request code.
        long gradeId = -1;

        if (requestCode == 698) { // 管理班级返回

            if (resultCode == RESULT_OK) {

                if (data != null) {
                    gradeId = data.getLongExtra("gradeId", -1);
                }

                // A positive id opens the grade manager, which returns with 600. Without one, the
                // page reloads after clearing the cached students.
                if (gradeId > 0) { // 创建班级后跳到管理班级页面
                    ARouter.getInstance().build("/school/gradeManager").withLong("gradeId", gradeId).navigation(this, 600);
                } else { // 否则刷新页面

                    SchoolCache.clearStudents();
                    reLoadData();
                }
            }

        } else if (requestCode == 1699) { // 管理学校返回

            if (resultCode == RESULT_OK) {

                if (data != null) {
                    gradeId = data.getLongExtra("schoolId", -1);
                }

                // A positive school id opens the school manager. Without one, the page reloads.
                if (gradeId > 0) {

                    ARouter.getInstance().build("/school/schoolManager").withLong("schoolId", gradeId).navigation(this, 600);

                } else {

                    SchoolCache.clearStudents();
                    reLoadData();

                }

            }

        } else if (requestCode == 600) {

            // 所有页面返回重新获取首页数据
            SchoolCache.clearStudents();
            // The cached students are cleared before the reload so that student data is fetched
            // again.
            reLoadData();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_empty_action_refresh:
                reLoadData();
                break;
            case R.id.tv_transfer: // 用户点击接送工具

                if (mHasSchool) {
                    // Without a school, a toast is shown instead of opening the school list.
                    TransferSchoolListAct.onSelectTransferSchool(this, QueryLimits.ERROR_CODE_FIRST);
                } else {
                    ToastUtils.showDeduped(TeacherTabAct.this, "你还没有学校，无法启动接送功能");
                }
                break;
            case R.id.tv_create_school:

                Bundle bundle = new Bundle();
                bundle.putString("source", "SCHOOLADD");
                bundle.putString("sourceId", "SCHOOLADD_APP");
                // The create page returns with request code 600, which triggers a full reload.
                RouteUtils.startActivityForResult(this, YACreateSchoolActivity.class, bundle, 600);
                break;
            case R.id.ll_org_name:
                // The arrow is turned before the size check, and it is turned back to 0 by the
                // picker's dismiss listener.
                mIvExpand.setRotation(180);
                // With one entry or none there is nothing to choose, so no picker is shown.
                if (mHomeBIndexMOS.size() <= 1) {
                    return;
                }
                if (mSelectDialog != null && mSelectDialog.isShowing()) {
                    mSelectDialog.dismissWithAnimation();
                } else {
                    if (mSelectDialog == null) {
                        // Choosing an entry makes it current, renders it through setHeaderData and
                        // closes the picker.
                        mSelectDialog = new SchoolSelectDialog(this, new SchoolSelectDialog.SchoolSelectListener() {
                            @Override
                            public void onSelect(int index) {
                                selectIndex = index;
                                mCurHomeBIndexMO = mHomeBIndexMOS.get(index);
                                setHeaderData();
                                mSelectDialog.dismissWithAnimation();
                            }
                        });
                        // Dismissal always restores the arrow and hides both cover views, whether
                        // it comes from a selection, a touch or a toggle.
                        mSelectDialog.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                mIvExpand.setRotation(0);
                                mCover.setVisibility(View.GONE);

                                if (MainTabAct.coverView != null) {
                                    MainTabAct.coverView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                    mCover.setVisibility(View.VISIBLE);

                    // MainTabAct's shared cover is shown too so that the area outside this tab is
                    // also dimmed.
                    if (MainTabAct.coverView != null) {
                        MainTabAct.coverView.setVisibility(View.VISIBLE);
                    }
                    // The picker is anchored to the toolbar and marks the current entry.
                    mSelectDialog.show(mHomeBIndexMOS, mToolbar, mCurHomeBIndexMO);
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        // Dismisses any loading view so that it does not remain when the activity returns.
        super.onStop();
        disLoading();
    }

    @Override
    protected void onDestroy() {
        // Removes every sticky event on the default bus, not only this activity's, and then
        // unregisters.
        super.onDestroy();
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates a group chat for the given business id. On success it saves the chat locally,
     * refreshes the entrance grid for the current organization (school first) and opens the
     * conversation. Failures show the server message.
     */
    public void createGroupChat(String type, String bizType, String bizId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("type", type);
        map.put("bizType", bizType);
        map.put("bizId", bizId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).createChat(RequestParams.toRequestBody(
                map)).compose(RxSchedulers.ioToMain()).subscribeWith(
                new ResponseCallback<CommonResult<RecentContactListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<RecentContactListMO> entity) {
                        if (entity != null && entity.isSuccessCode()) {
                            if (entity.model != null) {
                                ImDbManager.saveChatInfo(MessageConverter.toChatTableInfo(entity.model));
                                ToastUtils.showDeduped(context, "创建成功...");
                                if (mCurSchoolVO != null) {
                                    initTitleEntrance(SCHOOL, mCurSchoolVO.id);
                                } else if (mCurInstitutionVO != null) {
                                    initTitleEntrance(INSTITUTION, mCurInstitutionVO.id);
                                }
                                gotoGroupChat(entity.model.getChatId());
                            } else {
                                showErrorMessage(entity);
                            }
                        } else {
                            showErrorMessage(entity);
                        }
                        disLoading();
                    }

                    @Override
                    public void onError(Throwable error) {
                        ToastUtils.showDeduped(context, error.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }


    /**
     * Opens the group conversation with the given chat id.
     */
    public void gotoGroupChat(String targetId){
        startActivity(com.lornelio.malt.ui.im.ui.ConversationActivity.buildConversationIntent(this,
                Conversation.ConversationType.Group,targetId,0,0));
    }

    @Override
    protected void refreshWeb() {
        reLoadData();
    }

    @Override
    protected void selectSchool(Long schoolId) {
        int length = mHomeBIndexMOS.size();
        for (int i = 0; i < length; i++) {
            if (mHomeBIndexMOS.get(i).getSchoolVO() != null && schoolId == mHomeBIndexMOS.get(i).getSchoolVO().id) {
                selectIndex = i;
                mCurHomeBIndexMO = mHomeBIndexMOS.get(i);
                setHeaderData();
                break;
            }
        }
    }

    /**
     * mCurHomeBIndexMO is updated only when it is already set. The event replaces both the
     * school and the institution. The web card is
     * told to refresh the school list only when a school is present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSchoolInfo(UpdateSchooOrInstitEvent event) {

        mCurSchoolVO = event.school;
        mCurInstitutionVO = event.institution;

        if (mCurHomeBIndexMO != null) {
            mCurHomeBIndexMO.setSchoolVO(mCurSchoolVO);
            mCurHomeBIndexMO.setInstitutionVO(mCurInstitutionVO);
        }

        if (mCurSchoolVO != null) {
            mWebView.callHandler("updateClientbData", new Object[]{CardCodeEnum.SCHOOL_LIST.name});
        }

        // If no current entry exists but the list is non-empty, setHeaderData picks entry 0, and
        // its values overwrite those just taken from the event.
        setHeaderData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addInstitution(AddInstitutionEvent event) {

        getSchoolData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLoadFirst(ReloadDataEvent event) {
        reLoadData();
        loadFirst = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(String action) {
        if ("DISMISS_CHAT".equals(action)) {
            if (mCurInstitutionVO != null) {
                initTitleEntrance(INSTITUTION, mCurInstitutionVO.id);
            } else if (mCurSchoolVO != null) {
                initTitleEntrance(SCHOOL, mCurSchoolVO.id);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(UpdateBHomeWebEvent event) {
        if (TextUtils.equals(event.type, CardCodeEnum.GRADE_LIST.name)) {
            mWebView.callHandler("updateClientbData", new Object[]{CardCodeEnum.GRADE_LIST.name});
        } else if (TextUtils.equals(event.type, CardCodeEnum.SCHOOL_LIST.name)) {
            mWebView.callHandler("updateClientbData", new Object[]{CardCodeEnum.SCHOOL_LIST.name});
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGrowthEvent(GrowthBookSetEvent event) {
        if (mCurInstitutionVO != null) {
            initTitleEntrance(INSTITUTION, mCurInstitutionVO.id);
        } else if (mCurSchoolVO != null) {
            initTitleEntrance(SCHOOL, mCurSchoolVO.id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(UpdateOrganizationEvent event) {
        int length = mHomeBIndexMOS.size();
        for (int i = 0; i < length; i++) {
            if (mCurInstitutionVO != null && mHomeBIndexMOS.get(i).getInstitutionVO() != null && mCurInstitutionVO.id == mHomeBIndexMOS.get(i).getInstitutionVO().id) {
                selectIndex = i;
                break;
            } else if (mCurSchoolVO != null && mHomeBIndexMOS.get(i).getSchoolVO() != null && mCurSchoolVO.id == mHomeBIndexMOS.get(i).getSchoolVO().id) {
                selectIndex = i;
                break;
            }
        }

        if (length > 0) {
            mHomeBIndexMOS.remove(selectIndex);
        }

        if (mHomeBIndexMOS.size() > 0) {
            mCurHomeBIndexMO = mHomeBIndexMOS.get(0);
            setHeaderData();
        } else {
            SpHelper.put("SCHOOL_HEADER", "");
            // Marks that the user has no organization before MainTabAct restarts.
            AppSdk.INSTANCE.getHomeTabData().hasOrganization = false;
            RouteUtils.startActivityInNewTask(context, MainTabAct.class);
        }
    }

    /**
     * 获取幼教录制首页
     *
     */
    private void getHomeFirst() {
        ListenContentApi service = RetrofitClient.getInstance().create(ListenContentApi.class);
        onLifecycle(service.getHomeTeacherFirst().
                compose(RxSchedulers.ioToMain()).subscribeWith(
                new ResponseCallback<CommonResult<ListenHomeFirstMo>>() {
                    @Override
                    public void onSuccess(CommonResult<ListenHomeFirstMo> entity) {
                        disLoading();
                        if (entity != null && entity.isSuccessCode()) {
                            if (entity.model != null) {
                                List<ListenTracksModel> datas = new ArrayList<>();
                                if (entity.model.randomListen != null && entity.model.randomListen.size() > 0) {
                                    getTrackData(entity.model.randomListen.get(0).channelName, entity.model);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        disLoading();
                        ToastUtils.showDeduped(TeacherTabAct.this, error.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 获取课程列表
     *
     */
    private void getTrackData(String channelName, ListenHomeFirstMo listenHomeFirst) {
        onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class).
                listTeacherTracksByChannel(channelName).
                compose(RxSchedulers.ioToMain()).subscribeWith(
                new ResponseCallback<CommonResult<List<ListenTracksModel>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ListenTracksModel>> entity) {
                        if (!entity.isSuccessCode()) {
                            if (!TextUtils.isEmpty(entity.msgInfo)) {
                                ToastUtils.showDeduped(PlayerApplication.getAppContext(), entity.msgInfo);
                            }
                        } else {
                            if (entity.model != null && entity.model.size() > 0) {
                                listenHomeFirst.cacheData = entity.model;
                                String json = new Gson().toJson(listenHomeFirst);
                                FileUtils2.writeFile(TeacherTabAct.this, json, "listenBRandom");

                                // The player's page info starts at zero for both leading
                                // arguments.
                                ListenPlayerManager.getInstance().setPageInfo(0, 0,
                                        entity.model, listenHomeFirst.randomListen);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                }));
    }

    /**
     * Restores the player from the cached JSON only when both tracks and channels are present and
     * the track list is non-empty.
     */
    private void getListenData(String jsonString) {
        ListenHomeFirstMo listenHomeFirst = new Gson().fromJson(jsonString, ListenHomeFirstMo.class);
        if (listenHomeFirst != null && listenHomeFirst.cacheData != null &&
                listenHomeFirst.randomListen != null && listenHomeFirst.cacheData.size() > 0) {
            ListenPlayerManager.getInstance().setPageInfo(0, 0, listenHomeFirst.cacheData, listenHomeFirst.randomListen);
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    protected boolean isHomeExit() {
        // Returning true marks this tab as a home page for exit handling in the base class.
        return true;
    }

    public void pullFeedEdit(FeedInfo info) {

    }

    @Override
    public void openBrowser(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendEnergyGift(SendUserMO feed, CompletionHandler<String> handler) {
        if (feed != null) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new GiftDialog(context, feed, new GiftDialog.GiftSendListener() {
                        @Override
                        public void onSendGiftSuccess(GiftListMO.DataBean gift) {
                            GiftListVO vo = new GiftListVO();
                            vo.setGift(gift);
                            vo.setNum(1);
                            vo.setFeedId(feed.getFeedId());
                            handler.complete(GsonUtils.toJson(vo));
                        }
                    });
                }
            });
        }
    }

    @Override
    public void growthAlbumRemind(QueryGrowthShareMo data) {

    }

    @Override
    public void onPreviewPunchTemplate(String template) {

    }
}
