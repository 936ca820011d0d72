/*
 * Shows a list of children (BabyMO) that is first filled from BabyHolder's in-memory list and then
 * replaced by reLoadData. reLoadData fetches the list from the server, copies it into BabyHolder
 * and the baby table, and rebuilds the adapter. The same call also starts two more requests: one
 * sets the transfer button's visibility and one fills the shortcut row in viewApply. An adapter
 * observer switches between the empty view and the header plus list whenever the items change.
 * Taps on a child, the add buttons, the transfer button and the shortcut entries navigate through
 * ARouter or RouteUtils. Results for request codes 668 and 1668 come back through onActivityResult
 * and end in reLoadData or the child manager page.
 */
package com.lornelio.malt.tabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ManagerStatusMO;
import com.lornelio.malt.api.model.TitleMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.db.dao.BabyDao;
import com.lornelio.malt.db.tables.BabyInfoTable;
import com.lornelio.malt.publish.PublishStep1Act;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.teacher.TransferBabyListAct;
import com.lornelio.malt.ui.baby.BabyHolder;
import com.lornelio.malt.ui.leave.LeaveBabyListAct;
import com.lornelio.malt.ui.vm.BabyInfoViewModel;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.lornelio.malt.widgets.ApplyListView;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Extending BannerEnjoyActivity makes the banner's auto-play follow onResume and onPause. The
 * class is also the click listener for the header buttons and the click presenter for list items.
 */
@Deprecated
public class BabyTabAct extends BannerEnjoyActivity implements View.OnClickListener,
        OnClickPresenter<BabyInfoViewModel> {
    public static final String TAG = "BabyTabAct";

    private RecyclerView mRecyclerView;
    private BaseWrapperRecyclerAdapter<BabyInfoViewModel> mAdapter;
    /**
     * Starts from BabyHolder in onInit. Each successful reload assigns a new list here instead of
     * changing the old one.
     */
    private List<BabyMO> mBabyList = new ArrayList<>();
    /**
     * Holds the shortcut entries shown by viewApply. Click positions from viewApply index into
     * this list, so it is only refilled together with setData.
     */
    private List<TitleMO> mList = new ArrayList<>();
    private ImageView mIvHeader;
    private ApplyListView viewApply;
    private LinearLayout llTitle;
    private View mEmptyView;
    private View mAddHeader;
    private RefreshLayout mRefreshLayout;
    private TextView mIvTransfer;
    /**
     * Guard that keeps mAdapterObserver from being registered twice.
     */
    private boolean mRegisterCheckEmptyView = false;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(com.lornelio.malt.R.layout.act_tab_04);
        viewApply = findViewById(com.lornelio.malt.R.id.view_apply);
        llTitle = findViewById(com.lornelio.malt.biz.R.id.ll_title);
        mEmptyView = findViewById(com.lornelio.malt.R.id.empty_view_container);
        mAddHeader = findViewById(com.lornelio.malt.R.id.header_container);
        View mIvAdd1 = findViewById(com.lornelio.malt.R.id.tv_add_baby_1);
        mIvAdd1.setOnClickListener(this);
        View mIvAdd2 = findViewById(com.lornelio.malt.R.id.tv_add_baby_2);
        mIvAdd2.setOnClickListener(this);
        mIvTransfer = findViewById(com.lornelio.malt.R.id.tv_transfer_manager);
        mIvTransfer.setOnClickListener(this);

        // Must run before onUpdateData below, because it creates mAdapter and registers the
        // empty-view observer.
        initList(this);

        mIvHeader = findViewById(com.lornelio.malt.R.id.iv_header);
        // Assigns the inherited banner field, which BannerEnjoyActivity's onResume and onPause use
        // for auto-play.
        mIvBanner = findViewById(com.lornelio.malt.R.id.ad_banner_list);

        mBabyList = BabyHolder.getAllBabies();
        // Every cached child is marked selected here. A server reload instead decides per child
        // with isNormalType.
        onUpdateData(mBabyList, true);
        // The adds above pass false and do not notify, so this one call both redraws the list and
        // runs checkIfEmptyView through the observer.
        mAdapter.notifyDataSetChanged();
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reLoadData();
            }
        });

        // Cleared because onPostCreate already reloads. onResume will reload again only if
        // something sets this flag while the screen is away.
        AppSdk.setBabyTabRefresh(false);
        viewApply.setOnClickTitleListener(new ApplyListView.OnTitleClickListener() {
            @Override
            public void onItemClick(int position) {
                // The switch matches the whole jump URL, so any URL that differs from a case, for
                // example by extra query parameters, goes to default.
                String jumpUrl = mList.get(position).getJumpUrl();
                switch (jumpUrl) {
                    case "maltbabyc://ixderia_c/user/babyCreate"://儿童管理
                        // Ignores a second tap that comes too fast, so the add screen is not
                        // opened twice.
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }
                        onAddBaby();
                        break;

                    case "maltbabyc://ixderia_c/transferManager/babyList"://儿童档案交接
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("model_type_key", com.lornelio.malt.api.constants.QueryLimits.ERROR_CODE_FIRST);
                        RouteUtils.startActivity(context, TransferBabyListAct.class, bundle2);
                        break;

                    case "maltbabyc://ixderia_c/punch/punchTopicList":
                        ARouter.getInstance()
                                .build("/parent_child_punch_c_api/list")
                                .navigation();
                        break;

                    case "maltbabyc://ixderia_c/leave/babyLeave"://儿童请假
                        RouteUtils.startActivity(context, LeaveBabyListAct.class, null);
                        break;

                    case "maltbabyc://ixderia_c/cookbookManager/schoolList":
                        Bundle bundle = new Bundle();
                        bundle.putInt("source_type", com.lornelio.malt.api.constants.QueryLimits.ERROR_CODE_THIRD);
                        RouteUtils.startActivity(context, PublishStep1Act.class, bundle);
                        break;

                    default:
                        if (mList.get(position).getJumpUrl().startsWith("maltbabyb://ixderia_b/webview")) {
                            Uri uris = Uri.parse(mList.get(position).getJumpUrl());
                            if (uris == null) {
                                return;
                            }
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("url_key", uris.getQueryParameter("webUrl"));
                            RouteUtils.startActivity(context, MaltWebToolbarAct.class, bundle1);
                        } else {
                            RouteUtils.openUrl(context, mList.get(position).getJumpUrl());
                        }
                        break;
                }
            }
        });
        TrackDataManager.getInstance().setStatPageName("b3");
    }

    @Override
    public String getToolbarTitle() {
        return getString(com.lornelio.malt.R.string.app_tab_04);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    protected boolean isHomeExit() {
        return true;
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.lornelio.malt.R.menu.menu_home_baby_without_scan, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Other menu items do nothing, but the method still reports them as handled by returning
        // true.
        if (id == com.lornelio.malt.R.id.item_scan) {
            AppSdk.startQrScan(BabyTabAct.this);
        }
        return true;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The first server load starts once creation has finished. Until the response arrives, the
        // cached list from onInit is on screen.
        reLoadData();
    }

    /**
     * Other code can set this to a child id. A positive value makes the next onResume open that
     * child's manager page once and then reset the value to -1.
     */
    public static long sTargetId = -1;

    @Override
    public void onResume() {
        super.onResume();
        if (sTargetId > 0) {
            ARouter.getInstance()
                    .build("/user/babyManager")
                    .withLong("babyId", sTargetId)
                    .navigation(this, 668);

            sTargetId = -1;
        } else {
            // On a plain resume the list is always redrawn. A network reload happens only if
            // AppSdk's refresh flag was set while the screen was away.
            mAdapter.notifyDataSetChanged();
            if (AppSdk.isBabyTabRefresh()) {
                reLoadData();
            }
        }
        // Reset in both branches, so a pending refresh is used up even when the manager page is
        // opened instead.
        AppSdk.setBabyTabRefresh(false);
        // Banners are reread from FeedBarData on every resume.
        onUpdateBanner();
    }

    private void initList(Context context) {
        // The recycler id comes from the com.lornelio.record resource package, not com.lornelio.malt.
        mRecyclerView = findViewById(com.lornelio.record.R.id.recycler_view);
        mRecyclerView.setLayoutManager(LayoutManagerFactory.getInstance().create(context));
        mAdapter = new BaseWrapperRecyclerAdapter<BabyInfoViewModel>() {

        };
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);
        registerAdapterDataObserver();
    }

    /**
     * Opens the tapped child's manager page with request code 668. When that page returns,
     * onActivityResult calls reLoadData.
     */
    @Override
    public void onClick(View v, BabyInfoViewModel model) {
        ARouter.getInstance()
                .build("/user/babyManager")
                .withLong("babyId", model.baby.id)
                .navigation(this, 668);
    }

    /**
     * Sends three independent requests: the child list, the manager status and the title list.
     * onUpdateManager and initTitle start right after the first request is sent and do not wait
     * for its response.
     */
    public void reLoadData() {

        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("allBaby", true);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .queryTabBabyList(RequestParams.toRequestBody(paramsMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<BabyMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<BabyMO>> data) {
                        dismissLoading();
                        if (data != null && data.isSuccessCode()) {
                            // A null model is treated as an empty list.
                            mBabyList = data.model != null ? data.model : new ArrayList<>();
                            // The adapter is cleared before any adds, so old and new items never
                            // mix.
                            mAdapter.clear();
                            // With an empty result the adapter stays cleared and the notify below
                            // shows the empty view. BabyHolder and the table keep their previous
                            // content in that case.
                            if (mBabyList != null && mBabyList.size() > 0) {
                                BabyHolder.setBabies(mBabyList);
                                // The table is cleared before saveAll, so afterwards it holds
                                // exactly the new list.
                                BabyDao.clearTable(BabyInfoTable.getTableName());
                                BabyDao.saveAll(mBabyList);
                                // This overload sets each child's selected flag from isNormalType.
                                onUpdateData(mBabyList);
                            }
                            mAdapter.notifyDataSetChanged();
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            // Shows the server's msgInfo when there is one, otherwise a fixed
                            // fallback text.
                            if (data != null && !TextUtils.isEmpty(data.msgInfo)) {
                                ToastUtils.showDeduped(BabyTabAct.this, data.msgInfo);
                            } else {
                                ToastUtils.showDeduped(BabyTabAct.this, "失败，请重试~");
                            }
                            // Ends the pull-to-refresh animation and marks the refresh as failed.
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(BabyTabAct.this, e.getLocalizedMessage());
                        dismissLoading();
                        mRefreshLayout.finishRefresh(false);
                    }
                }));

        onUpdateManager();
        initTitle();
    }

    /**
     * Appends one view model per child, all with the same selected value. It neither clears nor
     * notifies, so the caller must call notifyDataSetChanged.
     */
    private void onUpdateData(List<BabyMO> mBabyList, boolean selected) {
        for (BabyMO babyMO : mBabyList) {
            BabyInfoViewModel babyInfoViewModel = new BabyInfoViewModel(babyMO);
            babyInfoViewModel.selected = selected;
            mAdapter.add(babyInfoViewModel, false);
        }
    }

    /**
     * Same as the overload above, except that selected comes from each child's isNormalType.
     */
    private void onUpdateData(List<BabyMO> mBabyList) {
        for (BabyMO babyMO : mBabyList) {
            BabyInfoViewModel babyInfoViewModel = new BabyInfoViewModel(babyMO);
            babyInfoViewModel.selected = babyMO.isNormalType();
            mAdapter.add(babyInfoViewModel, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 668 is the request code used for every manager page opened here, so returning from one
        // always reloads the list.
        if (requestCode == 668) {
            reLoadData();
        } else if (requestCode == 1003) {
            // nothing to do for this request
        } else if (requestCode == 1668) {
            long babyId = -1;
            if (data != null) {
                babyId = data.getLongExtra("babyId", -1);
            }
            if (babyId > 0) {
                ARouter.getInstance()
                        .build("/user/babyManager")
                        .withLong("babyId", babyId)
                        .navigation(this, 668);
            } else {
                reLoadData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.lornelio.malt.R.id.tv_add_baby_1:
            case com.lornelio.malt.R.id.tv_add_baby_2:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                onAddBaby();
                break;

            case com.lornelio.malt.R.id.tv_transfer_manager:
                Bundle bundle = new Bundle();
                // Opens the same screen with the same extra as the title row's transfer entry.
                bundle.putInt("model_type_key", com.lornelio.malt.api.constants.QueryLimits.ERROR_CODE_FIRST);
                RouteUtils.startActivity(this, TransferBabyListAct.class, bundle);
                break;
        }
    }

    public void onAddBaby() {
        // Request code 1668 sends the result to the babyId branch of onActivityResult.
        ARouter.getInstance().build("/user/addBaby").navigation(this, 1668);
    }

    private void registerAdapterDataObserver() {
        // Registers only once, and only when both the empty view and the adapter exist.
        if (!mRegisterCheckEmptyView && mEmptyView != null && mAdapter != null) {
            mRegisterCheckEmptyView = true;
            mAdapter.registerAdapterDataObserver(mAdapterObserver);
        }
    }

    /**
     * Undoes the registration and clears the guard, so registerAdapterDataObserver can register
     * again.
     */
    private void unregisterAdapterDataObserver() {
        if (mRegisterCheckEmptyView) {
            mAdapter.unregisterAdapterDataObserver(mAdapterObserver);
            mRegisterCheckEmptyView = false;
        }
    }

    /**
     * Every structural change re-checks emptiness. onItemRangeChanged is not overridden, so
     * in-place item updates do not trigger a check.
     */
    private final RecyclerView.AdapterDataObserver mAdapterObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            checkIfEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmptyView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            checkIfEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmptyView();
        }
    };

    private void checkIfEmptyView() {
        if (mEmptyView != null && mAdapter != null) {

            // A single item that is the load-more footer counts as empty. For example, a count of
            // 1 with the load-more view showing gives the empty view, while a count of 1 without
            // it shows the list.
            if (mAdapter.getItemCount() == 0
                    || (mAdapter.getItemCount() == 1
                    && mAdapter.isShowingLoadMoreView())) {
                mEmptyView.setVisibility(View.VISIBLE);
                // The add header is hidden together with the list, and the empty view is shown
                // instead.
                mAddHeader.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mAddHeader.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any loading dialog so it does not stay up while the screen is not visible.
        dismissLoading();
    }

    private void onUpdateBanner() {
        // Uses the inherited banner and passes mIvHeader, so the header image is shown only when
        // there are no banners.
        onUpdateBanner(mIvBanner, mIvHeader, FeedBarData.INSTANCE.getApplicationBanners());
    }

    /**
     * Shows the transfer button only when a successful response has model.transfer set to true,
     * and hides it for any other successful response. An unsuccessful response or a failure leaves
     * its visibility unchanged.
     */
    public void onUpdateManager() {
        onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .queryStatus()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ManagerStatusMO>>() {
                    @Override
                    public void onSuccess(CommonResult<ManagerStatusMO> data) {

                        if (data != null && data.isSuccessCode()) {
                            if (data.model != null
                                    && data.model.transfer) {
                                mIvTransfer.setVisibility(View.VISIBLE);
                            } else {
                                mIvTransfer.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    /**
     * Requests the shortcut entries with an empty body. A non-empty list hides llTitle and fills
     * viewApply. An empty, unsuccessful or failed response shows llTitle instead, and only the
     * last two show a toast. In all those cases mList keeps its earlier entries.
     */
    private void initTitle() {
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .queryTitleList(RequestParams.toRequestBody(paramsMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<TitleMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<TitleMO>> result) {
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null
                                    && result.model.size() > 0) {
                                llTitle.setVisibility(View.GONE);
                                mList.clear();
                                mList.addAll(result.model);
                                viewApply.setData(mList);
                            } else {
                                llTitle.setVisibility(View.VISIBLE);
                            }
                        } else {
                            llTitle.setVisibility(View.VISIBLE);
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(context, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(context, "获取数据失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        llTitle.setVisibility(View.VISIBLE);
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                    }
                }));
    }
}
