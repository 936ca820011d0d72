/*
 * Runs a workbench screen for one organization, either a school or an institution. The
 * organization to show comes from the launching intent's query parameters, from a switch in the
 * header view, or from a RefreshWorkbenchEvent. Each resume or pull-to-refresh requests the
 * pending-task count and the organization detail. The detail response picks the school branch, the
 * institution branch or the empty page, and the first two then request the important tasks and the
 * application list for that organization. Application items open a bottom dialog of pop entries,
 * an ARouter plugin route or a link handled by the header. Changing the school background runs
 * from the picker result through compress and upload to an update request, then re-queries the
 * detail, which also closes the background dialog.
 */
package com.lornelio.malt.tabs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GeneralSwitchMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.model.TaskCountMO;
import com.lornelio.malt.api.model.workbench.ApplicationListMO;
import com.lornelio.malt.api.model.workbench.OrganizationDetailMO;
import com.lornelio.malt.api.model.workbench.TaskImportantMO;
import com.lornelio.malt.api.model.workbench.WorkbenchMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.WorkbenchService;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.ReplaceBackgroundDialog;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.events.RefreshWorkbenchEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.WorkbenchTabAdapter;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.teacher.YACreateSchoolActivity;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.ui.im.ui.ConversationActivity;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.lornelio.malt.ui.task.activity.YAMyTaskActivity;
import com.lornelio.malt.ui.video.view.WorkbenchHeaderView;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.bottomdialog.BottomDialog2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.tabbar.TitleToolbar;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.user.UserStore;
import com.solnorio.android.utils.RepeatGuard;
import com.solnorio.android.utils.ScreenUtils2;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jalriza.shadow.ARouterHelper;
import com.jalriza.shadow.model.PluginModel;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.ixderia.module_im.client.model.Conversation;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import top.zibin.luban.Luban;

/**
 * 工作台
 */
public class YAWorkbenchTabAct extends BannerEnjoyActivity implements View.OnClickListener, WorkbenchHeaderView.OnHeaderClickListener,
        StatisticsInitializer, OnRefreshListener {

    /**
     * Header view that receives the organization detail, the important tasks and link handling;
     * this activity is its OnHeaderClickListener, so organization switches and background clicks
     * come back through onStateListener and onClickImageBG.
     */
    private WorkbenchHeaderView headWorkBench;
    private RecyclerView mRecyclerView;
    private LinearLayout llEmpty;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * These two values are compared with organizationType and sent as request types; the
     * application-list request instead uses the "SCHOOL_WORK" and "INSTITUTION_WORK" strings.
     */
    public static final String INSTITUTION = "INSTITUTION";
    public static final String SCHOOL = "SCHOOL";
    private LinearLayout llChangeBg;
    private RelativeLayout rlTask;
    private TextView tvTaskNum;
    private ImageView ivMoreLabel, ivQrcode, ivCreater;

    /**
     * Rebuilt on every POP item click; moreClickListener dismisses whichever instance was built
     * last.
     */
    private BottomDialog2 dialogBottomUtil;
    /**
     * Created in showBgImag and kept so that a later successful detail response can close it with
     * the refreshed background image.
     */
    private ReplaceBackgroundDialog dialogReplaceBackgroundUtils;
    /**
     * Which organization the detail query asks for; created in initScheme, replaced by
     * onStateListener, and set to null by onEvent when the event lacks an id or type, in which
     * case the detail request body is empty.
     */
    private GeneralSwitchMO generalSwitchMO;
    private TitleToolbar titleToolbar;
    private MenuItem itemAdd;
    private MenuItem itemScan;
    /**
     * Written on the background thread in onTask and read on the main thread in onDone; holds the
     * upload result, which gets the base URL prefixed when it is relative.
     */
    private String mAvatarUrl;
    private WorkbenchTabAdapter workbenchTabAdapter;
    private AppBarLayout appBar;
    private TextView tvBabyName;


    /**
     * The page-level statistics builder; initStatistics disables it, the detail callback and
     * organization switches update its biz type and id, and the detail callback sends it.
     */
    private BizStatisticsBuilder mCommonStatistics = new BizStatisticsBuilder(this).setSpm("b1workstations");
    /**
     * Current school; set by the school branch of the detail response or by onClickImageBG,
     * cleared by the institution branch; updateOrgBgImage does nothing while it is null.
     */
    private SchoolVO schoolMO;
    /**
     * Pop entries of the last clicked POP item; moreClickListener reads it by the index that was
     * passed to addItem.
     */
    private List<ApplicationListMO.PopList> popList;
    /**
     * Last successful pending-task count, read by the badge update and by the task click to decide
     * which tab to open.
     */
    private TaskCountMO taskCountMO;
    private View blankView;
    /**
     * The index given back by the dialog is the counter used in addItem, so it equals the entry's
     * position in popList.
     */
    private BottomDialog2.OnItemClickListener moreClickListener = new BottomDialog2.OnItemClickListener() {
        @Override
        public void onClick(int index) {
            headWorkBench.handleLink(popList.get(index).getJumpUrl());
            dialogBottomUtil.dismiss();
        }
    };

    /**
     * Returns the same builder in every case, disabled; biz type and id are applied only when both
     * are non-empty, otherwise the builder keeps whatever biz fields it already has.
     */
    @Override
    public TrackingParams initStatistics() {
        mCommonStatistics.setEnabled(false);
        if (generalSwitchMO != null) {
            if (!TextUtils.isEmpty(generalSwitchMO.getOrganizationType()) && !TextUtils.isEmpty(generalSwitchMO.getOrganizationId())) {
                return mCommonStatistics
                        .setBizType(generalSwitchMO.getOrganizationType())
                        .setBizId(generalSwitchMO.getOrganizationId());
            }
        }
        return mCommonStatistics;
    }

    /**
     * Starts as a non-null empty list and acts as a flag for FeedBarEvent: the empty branch posts
     * the event and sets it to null, and the list branch posts again only while it is null. For
     * example: first load with data posts nothing; a later empty detail posts and nulls it; the
     * next non-empty list posts again.
     */
    private List<WorkbenchMO> workbenchMOList = new ArrayList<>();


    /**
     * initScheme must run before the first onResume so the detail query has an organization; the
     * registration guard avoids registering twice, and the loading view stays up until the detail
     * callback calls disLoading.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_workbench_tab);
        if (EventBus.getDefault().isRegistered(this) == false) {
            EventBus.getDefault().register(this);
        }
        initScheme();
        ImmersionBar.with(this).statusBarColor(R.color.transparent).init();
        initView();
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        showLoading();
    }

    /**
     * Items are taken by position, 0 as scan and 1 as add, so the order in menu_home matters;
     * setMenu is a no-op until this has stored them.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_home, menu);

        itemScan = menu.getItem(0);
        itemAdd = menu.getItem(1);
        headWorkBench.setupAppBar(this, appBar, titleToolbar, tvBabyName, itemScan, itemAdd, llChangeBg);
        return true;
    }

    /**
     * Reset to true on each resume and cleared after the first successful detail response, so the
     * header exposure is registered once per resume.
     */
    private boolean isReport= true;

    /**
     * Always builds a fresh GeneralSwitchMO; without a data URI its id and type stay unset and the
     * detail query then carries no organization id.
     */
    private void initScheme() {
        Uri uri = getIntent().getData();
        generalSwitchMO = new GeneralSwitchMO();
        if (uri != null) {
            String id = uri.getQueryParameter("organizationId");
            String type = uri.getQueryParameter("organizationType");
            generalSwitchMO.setOrganizationId(id);
            generalSwitchMO.setOrganizationType(type);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Only the scan item has an action, but true is returned for every item, so no item selection
     * is passed on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_scan) {
            //扫一扫
            AppSdk.startQrScan(this);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the guarded registration in onInit.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds views, configures refresh, toolbar sizing and the application list, and wires click
     * listeners; headWorkBench must be found first because the scroll listener and item clicks use
     * it.
     */
    private void initView() {
        headWorkBench = findViewById(R.id.head_work_bench);

        llEmpty = findViewById(R.id.ll_empty);
        llEmpty.findViewById(R.id.tv_create_school).setOnClickListener(this);
        llEmpty.findViewById(R.id.tv_qr_code_add).setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        // Registers the list layout id and searches the refresh layout for exposure views under
        // this page's key.
        TrackDataManager.getInstance().addLayoutId(R.id.swipe_target);
        TrackDataManager.findExposureView(mRefreshLayout, ActivityAndFragmentStatistics.getActivityPageKey(this));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the header is registered for exposure again, so exposure
                // is checked against what is visible after each scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    TrackDataManager.registerExposureView(ActivityAndFragmentStatistics.getActivityPageKey(YAWorkbenchTabAct.this), headWorkBench);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        titleToolbar = findViewById(R.id.toolbar_main);
        appBar = findViewById(R.id.appBar);
        MaterialHeader header = new MaterialHeader(context);
        header.setColorSchemeResources(R.color.c_malt_brand_link);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setOnRefreshListener(this);
        llChangeBg = findViewById(R.id.ll_change_bg);
        llChangeBg.setOnClickListener(this);
        rlTask = findViewById(R.id.rl_task);
        tvTaskNum = findViewById(R.id.tv_task_num);
        ivMoreLabel = findViewById(R.id.iv_more_label);
        ivQrcode = findViewById(R.id.iv_qrcode);
        ivCreater = findViewById(R.id.iv_create);
        tvBabyName = findViewById(R.id.tv_baby_name);
        // Toolbar height is 48dp plus the status bar; for example, at 3x density with a 72 px
        // status bar it is 144 + 72 = 216 px, matching the status bar padding applied just before.
        ScreenUtils2.setStatusBarPadding(this, titleToolbar);
        ViewGroup.LayoutParams layoutParams = titleToolbar.getLayoutParams();
        int statusBarHeight = ScreenUtils2.getStatusBarHeight(this);
        layoutParams.height = ScreenUtils2.dp2px(YAWorkbenchTabAct.this, 48) + statusBarHeight;
        titleToolbar.setLayoutParams(layoutParams);
        mRefreshLayout.setOnRefreshListener(this);
        // 取消加载更多
        mRefreshLayout.setEnableLoadMore(false);
        rlTask.setOnClickListener(this);
        ivQrcode.setOnClickListener(this);
        ivCreater.setOnClickListener(this);

        // Starts with no data; initWorkbenchData fills it with setNewData.
        workbenchTabAdapter = new WorkbenchTabAdapter(this, R.layout.item_workbench, null);
        mRecyclerView.setAdapter(workbenchTabAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        workbenchTabAdapter.setOnItemClick(new WorkbenchTabAdapter.OnWorkbenchItemClickListener() {
            @Override
            public void onItemClicked(int groupPos,int childPos) {

                // Rapid repeated taps are rejected with a toast before any index is read.
                if (RepeatGuard.isRepeatedClick()) {
                    ToastUtils.showDeduped(YAWorkbenchTabAct.this, "手速好快额～");
                    return;
                }

                // Indexes are checked against the adapter's current data and application list;
                // negative or out-of-range positions are silently ignored, since the data can be
                // replaced between binding and click.
                if (groupPos < 0 || childPos < 0) {
                    return;
                } else {
                    if (workbenchTabAdapter.getData() != null && groupPos < workbenchTabAdapter.getData().size()) {
                        if (workbenchTabAdapter.getData().get(groupPos).getApplicationList() != null && childPos < workbenchTabAdapter.getData().get(groupPos).getApplicationList().size()) {

                            // Items of type "POP" open a bottom dialog built from their pop
                            // entries; every other type goes to a plugin route or a link.
                            if (TextUtils.equals(workbenchTabAdapter.getData().get(groupPos).getApplicationList().get(childPos).getType(), "POP")) {
                                //底部弹窗
                                popList = workbenchTabAdapter.getData().get(groupPos).getApplicationList().get(childPos).getPopList();
                                // A POP item with no entries does nothing, and no dialog is built.
                                if (popList == null || popList.size() == 0) {
                                    return;
                                }
                                dialogBottomUtil = new BottomDialog2(context);
                                dialogBottomUtil.setOnItemClickListener(moreClickListener);

                                int count = 0;
                                for (ApplicationListMO.PopList popList : workbenchTabAdapter.getData().get(groupPos).getApplicationList().get(childPos).getPopList()) {
                                    dialogBottomUtil.addItem(popList.getTitle(), count);
                                    count++;
                                }
                                dialogBottomUtil.show();
                            } else {
                                //scheme
                                PluginModel pluginModel=workbenchTabAdapter.getData().get(groupPos).getApplicationList().get(childPos).getPluginModel();
                                // The plugin route is used only when the item has a plugin model
                                // and the remote config flag plugin_config/plugin_enable is true,
                                // with false as its default; otherwise the item's jumpUrl goes
                                // through the header's link handling.
                                if(pluginModel!=null&& AppSdk.getAppOpenRedPackageConfig().getBoolInGroup("plugin_config","plugin_enable",false) ){
                                    Log.e("BaseEnjoyActivity","onClick.plugin="+ GsonUtils.toJson(pluginModel));
                                    //插件
                                    Postcard postcard = ARouter.getInstance().build(pluginModel.getLauncher());
                                    // Launcher parameters are applied to the ARouter postcard only
                                    // when the model reports having them.
                                    if (pluginModel.hasParam()) {
                                        ARouterHelper.getInstance().applySchemeParams(postcard, pluginModel.getLauncherParams());
                                    }
                                    postcard.navigation();
                                }else{
                                    headWorkBench.handleLink(workbenchTabAdapter.getData().get(groupPos).getApplicationList().get(childPos).getJumpUrl());
                                    Log.e("BaseEnjoyActivity",  "onClick.scheme="+workbenchTabAdapter.getData().get(groupPos).getApplicationList().get(childPos).getJumpUrl());
                                }

                            }
                        }
                    }
                }

            }
        });

        headWorkBench.setOnClickHeaderListener(this);
    }

    /**
     * Pull-to-refresh also comes through here; the detail request it starts then chains the
     * important-task and application-list requests for the organization it resolves.
     */
    @Override
    public void onResume() {
        super.onResume();
        isReport=true;
        onLoadData();
        queryWorkbenchOrganizationDetail(generalSwitchMO);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the transparent status bar again as the screen loses focus, the same call as in
        // onInit.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).init();
    }

    /**
     * 首页数据
     */
    private void initWorkbenchData(String type, String bizId) {
        // type is "SCHOOL_WORK" or "INSTITUTION_WORK" and bizId the organization id as a string,
        // both supplied by the detail callback.
        Map<String, Object> params = new ArrayMap<>();
        params.put("organizationType", type);
        params.put("organizationId", bizId);
        onLifecycle(RetrofitClient.getInstance().create(WorkbenchService.class)
                .queryNewApplicationList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<WorkbenchMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<WorkbenchMO>> result) {
                        if (result == null || !result.isSuccessCode()) {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(YAWorkbenchTabAct.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(YAWorkbenchTabAct.this, "获取失败，请重试~");
                            }
                        } else {

                            // A null or empty list clears the adapter but leaves visibility in
                            // place. Only a detail with neither school nor institution shows the
                            // empty page.
                            if (result.model != null && result.model.size() != 0) {
                                // Restores the list and hides the empty layout in case an earlier
                                // detail response showed the empty page.
                                setEmpty(false);
                                if (workbenchMOList == null) {
                                    EventBus.getDefault().post(new FeedBarEvent(222, 100));
                                }
                                workbenchTabAdapter.setNewData(result.model);
                                // Exposure tracking for the page is reset so that the new items
                                // are counted afresh.
                                TrackDataManager.resetExposure(ActivityAndFragmentStatistics.getActivityPageKey(YAWorkbenchTabAct.this));
                                workbenchMOList=result.model;
                            } else {
                                workbenchTabAdapter.setNewData(new ArrayList<>());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(YAWorkbenchTabAct.this, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * true shows the empty page with a white toolbar, dark status-bar text and dark menu icons,
     * and hides the background button, list and name; false only switches status-bar text to
     * light, shows the list and hides the empty layout, leaving the toolbar color, name and
     * background button as they are.
     */
    private void setEmpty(boolean flag) {
        headWorkBench.setEmpty(flag);
        if (flag) {
            titleToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            ImmersionBar.with(this).statusBarDarkFont(true).init();
            llEmpty.setVisibility(View.VISIBLE);
            llChangeBg.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            tvBabyName.setVisibility(View.GONE);
        } else {
            ImmersionBar.with(this).statusBarDarkFont(false).init();
            mRefreshLayout.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
        setMenu(flag);
    }

    private void setMenu(boolean flag) {
        // The menu is created after onInit, so an early call returns until onCreateOptionsMenu has
        // stored both items.
        if (itemAdd == null || itemScan == null) {
            return;
        }
        if (flag) {
            itemAdd.setIcon(R.mipmap.icon_tab_more_black);
            itemScan.setIcon(R.mipmap.icon_black_qrcode);
        } else {
            itemAdd.setIcon(R.mipmap.icon_tab_more);
            itemScan.setIcon(R.mipmap.icon_white_qrcode);


        }
    }

    /**
     * 更新背景图
     */
    private void updateOrgBgImage(String url) {
        if (schoolMO == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", SCHOOL);
        params.put("bgImageDraft", url);
        params.put("organizationId", schoolMO.schoolId);
        onLifecycle(RetrofitClient.getInstance().create(WorkbenchService.class)
                .updateOrgBgImage(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<CommonResponse>>() {
                    @Override
                    public void onSuccess(CommonResult<CommonResponse> result) {


                        if (result.isSuccessCode()) {
                            llChangeBg.setVisibility(View.GONE);
                            ToastUtils.showDeduped(YAWorkbenchTabAct.this, "更换成功~");
                            if (schoolMO != null) {
                                schoolMO.bgImageDraft = url;
                            }

                            queryWorkbenchOrganizationDetail(generalSwitchMO);
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(YAWorkbenchTabAct.this, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(YAWorkbenchTabAct.this, "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(YAWorkbenchTabAct.this, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 重要通知
     */
    private void initImportantTaskList(String type, String bizId) {
        // Same organization type and id as the detail branch; a successful response whose model is
        // null is treated as a failure and shows the toast.
        Map<String, Object> params = new ArrayMap<>();
        params.put("organizationType", type);
        params.put("organizationId", bizId);
        onLifecycle(RetrofitClient.getInstance().create(WorkbenchService.class)
                .getImportantTaskList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<TaskImportantMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<TaskImportantMO>> result) {
                        if (result == null || result.model == null || !result.isSuccessCode()) {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(YAWorkbenchTabAct.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(YAWorkbenchTabAct.this, "获取失败，请重试~");
                            }
                        } else {
                            headWorkBench.setTasks(result.model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(YAWorkbenchTabAct.this, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 组织详情
     */
    private void queryWorkbenchOrganizationDetail(GeneralSwitchMO switchMO) {

        // The id goes under institutionId or schoolId depending on the type; a null switch or any
        // other type sends an empty body.
        Map<String, Object> params = new ArrayMap<>();
        if (switchMO != null) {
            if (TextUtils.equals(switchMO.getOrganizationType(), INSTITUTION)) {
                params.put("institutionId", switchMO.getOrganizationId());
            } else if (TextUtils.equals(switchMO.getOrganizationType(), SCHOOL)) {
                params.put("schoolId", switchMO.getOrganizationId());
            }
        }
        onLifecycle(RetrofitClient.getInstance().create(WorkbenchService.class)
                .queryWorkbenchOrganizationDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<OrganizationDetailMO>>() {
                    @Override
                    public void onSuccess(CommonResult<OrganizationDetailMO> result) {
                        // Refresh and loading are ended before the result is checked, so the
                        // spinner stops on failure too.
                        onRefreshComplete();
                        disLoading();
                        if (result == null || !result.isSuccessCode()) {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(YAWorkbenchTabAct.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(YAWorkbenchTabAct.this, "获取失败，请重试~");
                            }
                        } else {
                            headWorkBench.setOrganizationDetail(result.model);
                            // School is checked before institution, so a detail carrying both is
                            // shown as a school.
                            if (result.model.getSchool() != null) {
                                schoolMO = result.model.getSchool();

                                // Appending an empty string turns the numeric id into the string
                                // the requests expect.
                                initImportantTaskList(SCHOOL, schoolMO.schoolId + "");
                                initWorkbenchData("SCHOOL_WORK", schoolMO.schoolId + "");
                                headWorkBench.setSchoolAndInstitution(result.model.getSchool(), null);

                                // The change-background button shows only for an admin of a school
                                // that has neither a draft nor a published background.
                                if (schoolMO.isAdmin() && TextUtils.isEmpty(schoolMO.bgImageDraft) && TextUtils.isEmpty(schoolMO.bgImage)) {
                                    llChangeBg.setVisibility(View.VISIBLE);
                                } else {
                                    llChangeBg.setVisibility(View.GONE);
                                }

                                if (mCommonStatistics != null) {
                                    mCommonStatistics.setBizType(SCHOOL)
                                            .setBizId(String.valueOf(result.model.getSchool().schoolId));
                                    // Statistics are sent only after the biz type and id have been
                                    // set from the resolved organization.
                                    mCommonStatistics.send();
                                }
                            } else if (result.model.getInstitution() != null) {
                                schoolMO = null;
                                headWorkBench.setSchoolAndInstitution(null, result.model.getInstitution());
                                initImportantTaskList(INSTITUTION, result.model.getInstitution().institutionId + "");
                                initWorkbenchData("INSTITUTION_WORK", result.model.getInstitution().institutionId + "");
                                llChangeBg.setVisibility(View.GONE);

                                if (mCommonStatistics != null) {
                                    mCommonStatistics.setBizType(INSTITUTION)
                                            .setBizId(String.valueOf(result.model.getInstitution().institutionId));
                                    mCommonStatistics.send();
                                }
                            } else {
                                //展示空页面
                                setEmpty(true);
                                // Posts FeedBarEvent only on the move from list to empty page;
                                // nulling the list makes the next non-empty list post again.
                                if (workbenchMOList != null) {
                                    EventBus.getDefault().post(new FeedBarEvent(222, 100));
                                    workbenchMOList = null;
                                }
                            }

                            // Exposure registration happens once per resume; later refreshes
                            // within the same resume skip it.
                            if (isReport) {
                                TrackDataManager.registerExposureView(ActivityAndFragmentStatistics.getActivityPageKey(YAWorkbenchTabAct.this), headWorkBench);
                                isReport=false;
                            }

                            // Closes a background dialog opened earlier with the current school's
                            // background; in the institution and empty branches schoolMO is null
                            // when this runs.
                            if (dialogReplaceBackgroundUtils!=null){

                                dialogReplaceBackgroundUtils.dismissDialog(ReplaceBackgroundDialog.getBackgroundImage(schoolMO));
                            }


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onRefreshComplete();
                        disLoading();
                        ToastUtils.showDeduped(YAWorkbenchTabAct.this, e.getLocalizedMessage());
                    }
                }));
    }


    /**
     * Called by the header when the user switches organization; records a persisted flag that a
     * switch happened, updates statistics and re-queries the detail for the new organization.
     */
    @Override
    public void onStateListener(GeneralSwitchMO switchMO) {
        this.generalSwitchMO = switchMO;
        if (mCommonStatistics != null) {
            mCommonStatistics.setBizType(generalSwitchMO.getOrganizationType())
                    .setBizId(generalSwitchMO.getOrganizationId());
        }
        UserStore.putValue("has_change_work_bench", true);
        queryWorkbenchOrganizationDetail(switchMO);
    }

    @Override
    public void onClickImageBG(SchoolVO schoolMO) {
        this.schoolMO = schoolMO;
        showBgImag();
    }

    /**
     * A new dialog is built each time and kept in dialogReplaceBackgroundUtils; both its image and
     * its modify state are derived from schoolMO.
     */
    private void showBgImag() {
        dialogReplaceBackgroundUtils = new ReplaceBackgroundDialog();
        dialogReplaceBackgroundUtils.showFromActivityDefault(ReplaceBackgroundDialog.getBackgroundImage(schoolMO), this, ReplaceBackgroundDialog.getModifyState(schoolMO));
    }

    @Override
    public void onClick(View v) {
        // One bundle is created per click even though only the task case fills it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_change_bg:
                showBgImag();
                break;
            case R.id.rl_task:
                // With pending tasks the task screen opens at position 1 with the count, otherwise
                // at position 0; for example, a count of 3 sends task_position 1 and task_count 3.
                if (taskCountMO != null && taskCountMO.getCount() > 0) {
                    bundle.putInt("task_position", 1);
                    bundle.putInt("task_count", taskCountMO.getCount());
                } else {
                    bundle.putInt("task_position", 0);
                }
                RouteUtils.startActivity(this, YAMyTaskActivity.class, bundle);
                break;
            case R.id.tv_create_school:
                // Flags the teacher tab for refresh before opening school creation.
                AppSdk.setTeacherTabRefresh(true);
                Bundle bundle1 = new Bundle();
                bundle1.putString("source", "SCHOOLADD");
                bundle1.putString("sourceId", "SCHOOLADD_APP");
                RouteUtils.startActivity(this, YACreateSchoolActivity.class, bundle1);
                break;
            case R.id.tv_qr_code_add:
                AppSdk.startQrScan(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && data != null && resultCode == RESULT_OK) {
            List<MaltMediaMO> selectList = PictureHelper.obtainMultipleResult(data);

            if (selectList != null && selectList.size() > 0) {
                //默认取第一个
                MaltMediaMO media = selectList.get(0);
                onUploadImage(media.getCutPath());
            }
        }
    }

    /**
     * 压缩并上传背景图
     */
    private void onUploadImage(final String path) {
        showLoading();
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                // Luban compresses into the app's files directory, skipping compression for images
                // under 200 KB, and returns the file for the given path, which is then uploaded
                // with a generated object key.
                File newFile = Luban.with(YAWorkbenchTabAct.this).ignoreBy(200).setTargetDir(getFilesDir().getAbsolutePath()).load(path).get(path);
                mAvatarUrl = OssUploader.uploadFile(YAWorkbenchTabAct.this, OssUploader.userInfoBucket, newFile.getAbsolutePath(), OssUploader.generateObjectKey());
            }

            @Override
            public void onDone() {
                disLoading();
                // The update request is sent only for a non-empty result that does not already
                // start with http, after the base URL has been prefixed to it.
                if (!TextUtils.isEmpty(mAvatarUrl) && !mAvatarUrl.startsWith("http")) {
                    mAvatarUrl = OssUploader.userInfoBaseUrl + mAvatarUrl;
                    updateOrgBgImage(mAvatarUrl);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Clears any earlier URL so that a stale value cannot be used.
                mAvatarUrl = "";
                ToastUtils.showDeduped(YAWorkbenchTabAct.this, e.getLocalizedMessage());
                disLoading();
            }
        });
    }

    //未处理任务数接口
    public void onLoadData() {
        ArrayMap<String, Object> loginInfoParam = new ArrayMap<>();
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryMineProcessCount(RequestParams.toRequestBody(loginInfoParam))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<TaskCountMO>>() {
                    @Override
                    public void onSuccess(CommonResult<TaskCountMO> result) {
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            taskCountMO = result.model;
                            onUpdateData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        RedDotManager.updateRedDots(null);
                    }
                }));
    }

    private void onUpdateData() {
        // A missing count or date hides both the number and the "more" icon.
        if (taskCountMO == null||taskCountMO.getDate()==null) {
            ivMoreLabel.setVisibility(View.GONE);
            tvTaskNum.setVisibility(View.GONE);
            return;
        }
        tvTaskNum.setText(taskCountMO.getCount() + "");
        // Counts above 99 show the "more" icon instead of the number; for example, 150 shows the
        // icon, 5 shows "5", and 0 hides both.
        if (taskCountMO.getCount() > 99) {
            tvTaskNum.setVisibility(View.GONE);
            ivMoreLabel.setVisibility(View.VISIBLE);
        } else if (taskCountMO.getCount() > 0) {
            tvTaskNum.setVisibility(View.VISIBLE);
            ivMoreLabel.setVisibility(View.GONE);
        } else {
            ivMoreLabel.setVisibility(View.GONE);
            tvTaskNum.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the detail callbacks so that both the loading view and the pull-to-refresh
     * header end once the detail returns.
     */
    public void onRefreshComplete() {
        dismissLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
    }

    /**
     * On success the chat info is saved to the local IM database before the conversation opens; a
     * missing model and a failed result both go to showErrorMessage, and loading is dismissed on
     * every path.
     */
    public void createGroupChat(String type, String resourceType, String resourceId) {

        Map<String, Object> params = new ArrayMap<>();
        params.put("type", type);
        params.put("bizType", resourceType);
        params.put("bizId", resourceId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .createChat(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<RecentContactListMO>>() {

                    @Override
                    public void onSuccess(CommonResult<RecentContactListMO> result) {
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null) {
                                ImDbManager.saveChatInfo(MessageConverter.toChatTableInfo(result.model));
                                ToastUtils.showDeduped(context, "创建成功...");
                                gotoGroupChat(result.model.getChatId());
                            } else {
                                showErrorMessage(result);
                            }
                        } else {
                            showErrorMessage(result);
                        }

                        disLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    public void gotoGroupChat(String conversationId) {
        // Opens the chat as a group conversation with the returned chat id.
        startActivity(ConversationActivity.buildConversationIntent(this, Conversation.ConversationType.Group, conversationId, 0L, 0L));
    }

    @Override
    protected boolean isHomeExit() {
        // Marks this screen as the home screen for the base activity's exit handling.
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reruns the same loads as a resume, including resetting isReport; the
        // detail callback ends the refresh.
        onResume();
    }

    /**
     * Copies the event's organization into the switch and statistics but does not query; the next
     * onResume or refresh picks it up, and an event missing either value sets the switch to null
     * so that query sends an empty body.
     */
    @Subscribe
    public void onEvent(RefreshWorkbenchEvent event) {
        if (event == null) {
            return;
        }
        // 之前的事件可能已将其置空
        if (generalSwitchMO == null) {
            generalSwitchMO = new GeneralSwitchMO();
        }
        generalSwitchMO.setOrganizationId(event.orgId);
        generalSwitchMO.setOrganizationType(event.orgType);
        if (mCommonStatistics != null) {
            mCommonStatistics.setBizType(generalSwitchMO.getOrganizationType())
                    .setBizId(generalSwitchMO.getOrganizationId());
        }
        if (TextUtils.isEmpty(event.orgId) || TextUtils.isEmpty(event.orgType)) {
            generalSwitchMO = null;
        } else {
            generalSwitchMO.setOrganizationId(event.orgId);
            generalSwitchMO.setOrganizationType(event.orgType);
        }

    }


}
