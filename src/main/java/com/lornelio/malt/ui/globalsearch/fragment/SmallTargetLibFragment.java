/*
 * Shows one category of system small-target library entries in pages, inside a
 * SystemSmallTargetLibActivity, and lets the user open, add or punch an entry. reLoadData and
 * loadMoreData set mPageNo and call search, which builds the request from the host activity's baby
 * id and age segment and then replaces or appends rows. A click stores the row's position and
 * model in index and indexModel. After a successful add, or when a TargetSetSuccessEvent or
 * TargetStatusEvent arrives, refreshItemDetail fetches that one row again. ExposureTracker2
 * reports how long each row stayed visible.
 */
package com.lornelio.malt.ui.globalsearch.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.base.SmallTargetFooterViewModel;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsTypeEnum;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SmallTargetAddInfo;
import com.lornelio.malt.api.model.TargetSystemLibListMo;
import com.lornelio.malt.api.model.TargetSystemLibMo;
import com.lornelio.malt.api.service.GoalApi;
import com.lornelio.malt.events.PunchTargetEvent;
import com.lornelio.malt.events.TargetSetSuccessEvent;
import com.lornelio.malt.events.TargetStatusEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.globalsearch.SystemSmallTargetLibActivity;
import com.lornelio.malt.ui.globalsearch.adapter.SmallTargetLibAdapter;
import com.lornelio.malt.ui.vm.SmallTargetLibVM;
import com.lornelio.malt.utils.ExposureTracker2;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.utils.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.LoadingButtonNew;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmallTargetLibFragment extends BaseEnjoyListFragment<BaseViewModel>
        implements OnClickPresenter<BaseViewModel>, StatisticsInitializer {

    private String categoryId;
    private String categoryName;
    /**
     * Set in onAttach by casting the context, so attaching this fragment to any other activity
     * type throws ClassCastException.
     */
    private SystemSmallTargetLibActivity mActivity;
    /**
     * Model of the last clicked library row, read later by the add callback and both EventBus
     * handlers.
     */
    private TargetSystemLibListMo indexModel;
    /**
     * Adapter position of the last clicked row; -1 until a click, or when indexOf does not find
     * the row.
     */
    private int index = -1;
    private ExposureTracker2 mExposureHelper;
    /**
     * Zero-based page counter: reLoadData resets it to 0, loadMoreData increments it, and a failed
     * later page steps it back.
     */
    private int mPageNo;//当前页码
    /**
     * A page returning fewer rows than this is treated as the last one.
     */
    private int mPageSize = 20;//每页条数
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (SystemSmallTargetLibActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fra_base_water_falls, container, false);
        LinearLayout mLoadingView = v.findViewById(R.id.ll_loading);
        initLoadingView(mLoadingView);
        // Registration happens here and unregistration in onDestroyView, so event handlers only
        // run while the view exists.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.rv);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mEmptyView = view.findViewById(R.id.empty_view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEmptyView.getLayoutParams();
        // Pushes the empty view 100 dp below the top of its RelativeLayout parent.
        layoutParams.topMargin = ScreenUtils2.dpToPx(mActivity, 100);
        mEmptyView.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams recyclerViewLayoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // Horizontal margins from the shared layout are cleared so rows span the full width.
        recyclerViewLayoutParams.leftMargin = 0;
        recyclerViewLayoutParams.rightMargin = 0;
        mRecyclerView.setLayoutParams(recyclerViewLayoutParams);
        TextView mEmptyTextView = view.findViewById(R.id.tv_empty);
        mEmptyTextView.setText("没有找到相关内容");
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableAutoLoadMore(true);
            mRefreshLayout.setEnableNestedScroll(true);
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    SmallTargetLibFragment.this.onRefresh();
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    // search does not use the page number and count passed here: loadMoreData
                    // ignores its argument and only advances mPageNo, and each request asks for
                    // mPageSize rows.
                    SmallTargetLibFragment.this.onLoadMore(mCurPageNum + 1, 10);
                }
            });
        }
        mAdapter = new SmallTargetLibAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Footer from AppSdk used for load-more.
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooterWithNoMore(getActivity()));
        mAdapter.setOnClickPresenter(this);
        if (getArguments() != null) {
            // If arguments or keys are absent, categoryId stays null and is still sent as
            // "categoryId".
            categoryId = getArguments().getString("small_target_categoryId");
            categoryName = getArguments().getString("small_target_category_name");
        }
        mExposureHelper = new ExposureTracker2(mRecyclerView, mAdapter, mRefreshLayout);
        // The dwell time reported is now minus the row's saveTime; a row saved 1500 ms before it
        // leaves view reports 1500, together with its exposureIndex.
        mExposureHelper.setListener(model -> {
            if (model instanceof SmallTargetLibVM) {
                TargetSystemLibListMo libraryItem = ((SmallTargetLibVM) model).targetLib;
                if (libraryItem != null) {
                    AppSdk.reportExposureWithAction(libraryItem.getGoalLibraryId(), StatisticsTypeEnum.GOAL.code, (System.currentTimeMillis() - model.saveTime), StatisticsTypeEnum.SOURCE_LIBRARY.code, model.exposureIndex, StatisticsTypeEnum.GOAL_LIBRARY_EXPOSURE.code);
                }
            }
        });
    }


    @Override
    public void reLoadData() {
        // A reload always restarts at page 0, so search clears existing rows when the response
        // arrives.
        mPageNo = 0;
        search();
    }

    private void search() {
        // Without a host activity no request is sent and the list is left as it is.
        if(mActivity == null){
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("categoryId", categoryId);
        // With a baby, babyId is sent and ageSegmentCode only for a non-"default" code. Without a
        // baby, "default" becomes "FULL_AGE" and any other code is sent unchanged. Example: baby
        // "12" with "default" sends only babyId; no baby with "default" sends ageSegmentCode
        // "FULL_AGE".
        if (mActivity.getBabyId() != null) {
            params.put("babyId", mActivity.getBabyId());
            if(!TextUtils.equals(mActivity.getSelectCode(),"default")){
                params.put("ageSegmentCode", mActivity.getSelectCode());
            }
        } else if(TextUtils.equals(mActivity.getSelectCode(),"default")){
            params.put("ageSegmentCode", "FULL_AGE");
        } else {
            params.put("ageSegmentCode", mActivity.getSelectCode());
        }
        params.put("pageNo", mPageNo);
        params.put("pageSize", mPageSize);
        this.onLifecycle(RetrofitClient.getInstance().create(GoalApi.class).querySystemGoalList(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<TargetSystemLibMo>>() {
                    @Override
                    public void onSuccess(CommonResult<TargetSystemLibMo> commonResult) {
                        // Rows change only for a successful result with a non-null list; otherwise
                        // the rows stay as they were, but the empty-view check below still runs.
                        if (commonResult.success&& commonResult.model!=null && commonResult.model.getList()!=null) {
                            // Page 0 replaces the list and later pages append to it.
                            if (mPageNo == 0) {
                                mAdapter.clear();
                            }
                            List<TargetSystemLibListMo> libraries = commonResult.model.getList();
                            for (TargetSystemLibListMo goal: libraries) {
                                if (goal != null) {
                                    mAdapter.add(new SmallTargetLibVM(goal), false);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                            // Example: 20 rows leaves load-more on, while 7 rows marks the end and
                            // appends the no-more footer row.
                            if(libraries.size()<mPageSize){
                                onDataUpdateComplete(true);
                            }else{
                                onDataUpdateComplete(false);
                            }

                            // For a first page only, after 100 ms the tracker is reset and the
                            // rows visible then are reported.
                            if(mPageNo == 0){
                                mRecyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(mExposureHelper!=null){
                                            mExposureHelper.onUnregister();
                                            mExposureHelper.reportVisibleExposure();
                                        }
                                    }
                                }, 100);
                            }
                        }
                        // The list size counts the footer row too, so a list holding only that row
                        // still counts as non-empty.
                        if (mAdapter.getList().size() == 0) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                        // Ends the refresh indicator on every success callback, including when the
                        // result was not usable.
                        onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onRefreshComplete();
                        // A failed first page empties the list and shows the empty view. A failed
                        // later page keeps the rows already loaded and is asked for again next time.
                        if(mPageNo==0){
                            mAdapter.clear();
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            onDataUpdateComplete(true);
                        } else {
                            mPageNo--;
                        }

                    }
                }));
    }

    @Override
    public void loadMoreData(int pageNo) {
        // The pageNo argument is unused; the next page comes from mPageNo alone.
        mPageNo++;
        search();
    }

    /**
     * Toggles load-more from the current list. An empty list turns it off. A non-empty list with
     * no more data turns it off and appends the footer row. Otherwise it turns it back on.
     */
    public void onDataUpdateComplete(boolean isNoMoreData) {
        if(mAdapter == null){
            return;
        }
        if (mAdapter.getList().size() == 0) {
            if(mRefreshLayout!=null){
                mRefreshLayout.setEnableLoadMore(false);
            }
        }else {
            if(isNoMoreData){
                if(mRefreshLayout!=null){
                    mRefreshLayout.setEnableLoadMore(false);
                    // The footer becomes a real list item, so it is counted in getList() and its
                    // positions; onClick ignores it and refreshItemDetail skips it.
                    mAdapter.add(new SmallTargetFooterViewModel(),false);
                    mAdapter.notifyItemInserted(mAdapter.getList().size()-1);
                }
            }
            else{
                if(mRefreshLayout!=null){
                    mRefreshLayout.setEnableLoadMore(true);
                }
            }
        }
    }

    @Override
    public void onRetryLoad() {
    }

    @Override
    public void onClick(View view, BaseViewModel object) {
        // Only library rows react; the no-more footer row does not.
        if (!(object instanceof SmallTargetLibVM)) {
            return;
        }
        SmallTargetLibVM model = (SmallTargetLibVM) object;
        // indexModel and index are updated before the rapid-click check, so even a dropped click
        // changes which row later refreshes target.
        indexModel = model.targetLib;
        if(indexModel == null){
            return;
        }
        if(mActivity==null){
            return;
        }
        // Found by equality in the adapter list; the footer row also takes a position, though it
        // comes after all library rows.
        index = mAdapter.getList().indexOf(model);
        if (ClickThrottle.isRapidClick()) {
            return;
        }

        switch (view.getId()) {
            // The row body always opens the detail page, passing -1 as the baby id when no baby is
            // selected.
            case R.id.rl_root:
                AppSdk.reportOrganizationEvent(indexModel.getGoalLibraryId(),StatisticsTypeEnum.GOAL.code,StatisticsTypeEnum.SOURCE_LIBRARY.code,StatisticsTypeEnum.GOAL_LIBRARY_CLICK.code);
                if(mActivity.getBabyId()==null){
                    RouteNavigator.openSmallTargetDetail(getContext(),indexModel.getGoalLibraryId(),-1);
                }else{
                    // The baby id string is converted to a long with MediaUtils.parseLong for
                    // routing.
                    RouteNavigator.openSmallTargetDetail(getContext(),indexModel.getGoalLibraryId(),MediaUtils.parseLong(mActivity.getBabyId()));
                }
                break;
            case R.id.tv_operate:
                // With no baby selected, the operate button always hands the goal id to the
                // activity's loadBabyList, whatever the row's action flags say.
                if(mActivity.getBabyId()==null){
                    AppSdk.reportOrganizationEvent(indexModel.getGoalLibraryId(),StatisticsTypeEnum.GOAL.code,StatisticsTypeEnum.SOURCE_LIBRARY.code,StatisticsTypeEnum.GOAL_LIBRARY_ACTION_TO_ADD.code);
                    mActivity.loadBabyList(indexModel.getGoalLibraryId());
                }else {
                    // Flags are tested in order detail, add, punch, and only the first true one
                    // acts; with none true, nothing happens.
                    if(indexModel.isDetailAction()){
                        AppSdk.reportOrganizationEvent(indexModel.getGoalLibraryId(),StatisticsTypeEnum.GOAL.code,StatisticsTypeEnum.SOURCE_LIBRARY.code,StatisticsTypeEnum.GOAL_LIBRARY_ACTION_TO_DETAIL.code);
                        RouteNavigator.openSmallTargetDetail(getContext(),indexModel.getGoalLibraryId(),MediaUtils.parseLong(mActivity.getBabyId()));
                    } else if(indexModel.isAddAction()){
                        AppSdk.reportOrganizationEvent(indexModel.getGoalLibraryId(),StatisticsTypeEnum.GOAL.code,StatisticsTypeEnum.SOURCE_LIBRARY.code,StatisticsTypeEnum.GOAL_LIBRARY_ACTION_TO_ADD.code);
                        // Only a baby admin may add; a missing target baby also gets the toast.
                        if(mActivity.getTargetBaby()!= null && mActivity.getTargetBaby().isAdmin()){
                            // The tv_operate view is cast to LoadingButtonNew, so that view must
                            // be one.
                            addTarget(mActivity.getBabyId(),indexModel.getGoalLibraryId(),(LoadingButtonNew)view);
                        }else{
                            ToastUtils.showToast(getContext(),"仅限宝宝管理员可添加小目标，如需操作请联系宝宝管理员～");
                        }
                    } else if(indexModel.isPunchAction()){
                        // With no goal instance, the punch action does nothing, and no event is
                        // reported.
                        if(indexModel.getGoalInstance()!=null){
                            AppSdk.reportOrganizationEvent(indexModel.getGoalLibraryId(),StatisticsTypeEnum.GOAL.code,StatisticsTypeEnum.SOURCE_LIBRARY.code,StatisticsTypeEnum.GOAL_LIBRARY_ACTION_TO_PUNCH.code);
                            // Opening the punch page requires release authority on the target
                            // baby.
                            if(mActivity.getTargetBaby() != null && mActivity.getTargetBaby().hasReleaseAuthority()){
                                RouteNavigator.openSmallTargetPunch(indexModel.getGoalInstance().getGoalInstanceId(), indexModel.getGoalInstance().getPunchDate());
                            }else{
                                ToastUtils.showToast(getContext(),"仅限宝宝见证人可打卡，如需操作请联系宝宝管理员～");
                            }
                        }
                    }
                }
                break;
        }
    }


    /**
     * Sends an empty reminder list and "OPEN" view permission; the button shows loading until a
     * callback ends it with finishLoading(true).
     */
    private void addTarget(String babyId,String goalLibiraryId, LoadingButtonNew button) {
        button.startLoading();
        Map<String,Object> param = new HashMap<String,Object>();
        param.put("goalLibraryId", goalLibiraryId);
        param.put("babyId", babyId);
        param.put("remindList", new ArrayList<String>());
        param.put("viewPermissionsType", "OPEN");
        onLifecycle(RetrofitClient.getInstance().create(GoalApi.class).addToLibrary(RequestBodies.mapBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SmallTargetAddInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<SmallTargetAddInfo> commonResult) {
                        disLoading();
                        // Success requires a success code and a model; the punch page then opens
                        // with the current time in milliseconds as text for the punch date.
                        if(commonResult!=null && commonResult.isSuccessCode() && commonResult.model!=null){
                            com.solnorio.android.common.ToastUtils.showDeduped(getContext(), "报名成功");
                            //跳转打卡页面
                            RouteNavigator.openSmallTargetPunch(commonResult.model.getGoalInstanceId(),System.currentTimeMillis() + "");
                            button.finishLoading(true);
                            // Uses the index and indexModel fields as they stand when the response
                            // arrives, so they still match the tapped row only if no other row was
                            // clicked meanwhile.
                            refreshItemDetail(index,indexModel);
                            EventBus.getDefault().post(new PunchTargetEvent("add"));
                        }else{
                            // The server message is shown only for a non-success code with
                            // non-empty msgInfo; a null result just stops the loading state.
                            if(commonResult!=null && !commonResult.isSuccessCode() && !TextUtils.isEmpty(commonResult.msgInfo)){
                                com.solnorio.android.common.ToastUtils.showDeduped(getContext(), commonResult.msgInfo);
                            }
                            button.finishLoading(true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        button.finishLoading(true);
                        com.solnorio.android.common.ToastUtils.showDeduped(getContext(), "报名失败");
                    }
                }));
    }

    /**
     * Replaces the model of the row at position with fresh server data. Positions past the end are
     * skipped and errors are ignored. A row that is not a SmallTargetLibVM for the same goal,
     * such as the footer row, is skipped.
     */
    private void refreshItemDetail(int position,TargetSystemLibListMo item){
        if(mActivity == null){
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("goalLibraryId", item.getGoalLibraryId());
        // babyId may be null here when no baby is selected.
        params.put("babyId", mActivity.getBabyId());
        onLifecycle(RetrofitClient.getInstance().create(GoalApi.class).querySystemGoalInfo(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<TargetSystemLibListMo>>() {
                    @Override
                    public void onSuccess(CommonResult<TargetSystemLibListMo> commonResult) {
                        if (commonResult.success && commonResult.model != null) {
                            if(mAdapter.getList()!=null && position < mAdapter.getList().size()
                                    && mAdapter.getList().get(position) instanceof SmallTargetLibVM){
                                SmallTargetLibVM vm = (SmallTargetLibVM) mAdapter.getList().get(position);
                                // Ids are compared through String.valueOf, so this works whatever
                                // type getGoalLibraryId returns, and null ids compare as "null".
                                if(vm.targetLib == null || !String.valueOf(vm.targetLib.getGoalLibraryId()).equals(String.valueOf(item.getGoalLibraryId()))){
                                    return;
                                }
                                vm.targetLib = commonResult.model;
                                // The same view-model instance, already holding the new model, is
                                // put back before only that row is redrawn.
                                mAdapter.getList().set(position, vm);
                                mAdapter.notifyItemChanged(position);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                }));
    }

    /**
     * Both event handlers refresh only the last clicked row, and only once a click has set index
     * and indexModel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetSetSuccessEvent event){
        //修改成功后刷新指定item状态
        if(index!=-1 && indexModel!=null){
            refreshItemDetail(index,indexModel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetStatusEvent event){
        //小目标状态发生变化时，如果存在指定item状态
        if(index!=-1 && indexModel!=null){
            //小目标状态变更，刷新当前item状态
            refreshItemDetail(index,indexModel);
        }
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        // Relies on mExposureHelper, which is created only in onViewCreated.
        mExposureHelper.onUnregister();
    }

    @Override
    public void onRegister() {
        super.onRegister();
        mExposureHelper.onRegister();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public TrackingParams initStatistics() {
        // categoryName + "" turns a missing name into "null" as the biz id.
        return new BizStatisticsBuilder(this)
                .setBizType("CATEGORY")
                .setBizId(categoryName + "")
                .setSpm("b2goallib");
    }
}
