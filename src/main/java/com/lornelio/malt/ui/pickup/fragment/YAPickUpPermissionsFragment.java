/*
 * Lists who may pick up a child and lets the user switch each relative's pick-up permission on or
 * off. onCreateView reads babyId from the arguments, binds the views and wires the adapter and the
 * refresh and load-more listeners; onResume and setBaby then trigger a refresh.
 * getPickUpPermissions fetches pages of ten, and on a refresh first adds one row per school, built
 * by addData, above the relatives. mIndex holds the next page to request and moves forward only
 * after a successful response. A switch change calls grantBabyTransferPermission, which updates
 * the row in mList only after the server accepts it.
 */
package com.lornelio.malt.ui.pickup.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.PickUpPermissionsMO;
import com.lornelio.malt.api.service.PickUpApi;
import com.lornelio.malt.ui.pickup.adapter.PickUpPermissionsAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 接送-已授权信息fragment
 */
public class YAPickUpPermissionsFragment extends BaseEnjoyListFragment implements OnLoadMoreListener, OnRefreshListener {

    private Context mContext;
    /**
     * Rows shown by the adapter: school rows from addData come first on a refresh, then the
     * relatives from each loaded page; the adapter is built over this same list.
     */
    private List<PickUpPermissionsMO.RelativeTransferPermissionListDTO> mList = new ArrayList<>();
    private PickUpPermissionsAdapter adapter;
    /**
     * Child whose permissions are listed and changed; it is sent as "babyId" in both requests.
     */
    private long babyId;
    /**
     * Footer shown once paging has reached its end, and the view shown when a refresh leaves the
     * list empty.
     */
    private View mFootView, blankView;
    /**
     * Page size, sent as "limit" with each page request.
     */
    private final int ITEM_SIZE = 10;
    /**
     * Next page number, starting at 1. onRefresh resets it to 1, and each successful page adds
     * one. Example: a refresh loads page 1 and sets it to 2, so the next load-more asks for page
     * 2.
     */
    private int mIndex = 1;

    public YAPickUpPermissionsFragment(){
        super();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_permissions, container, false);
        mContext = getContext();
        Bundle bundle = getArguments();
        if(bundle != null)
        {
            babyId = bundle.getLong("babyId");
        }

        initView(convertView);
        loadData();
        return convertView;
    }

    /**
     * Reloads only once the refresh layout exists, because the response handling calls methods on
     * it.
     */
    public void setBaby(long babyId){
        this.babyId = babyId;
        if(mRefreshLayout != null){
            onRefresh(mRefreshLayout);
        }
    }

    /**
     * Assigns the base fragment's refresh layout and recycler fields, which loadData and the
     * callbacks use, so it must run before loadData.
     */
    private void initView(View convertView) {
        mRefreshLayout = convertView.findViewById(R.id.refreshLayout);
        mRecyclerView = convertView.findViewById(R.id.swipe_target);
    }

    public static YAPickUpPermissionsFragment newInstance(long babyId) {
        Bundle args = new Bundle();
        args.putLong("babyId", babyId);

        YAPickUpPermissionsFragment fragment = new YAPickUpPermissionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the footer, adapter and empty view and attaches the listeners. It sends no request
     * itself; the refresh in onResume fetches the first page.
     */
    private void loadData(){
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        adapter = new PickUpPermissionsAdapter(getContext(), R.layout.item_pick_up_permissions, mList);
        adapter.setOnItemClick(new PickUpPermissionsAdapter.CheckChangeListener() {
            @Override
            public void onCheckChanged(boolean sw, int position) {
                // Only rows with a transfer id can be changed; the position from the adapter
                // indexes mList directly.
                if(mList != null && mList.size() > 0 && mList.get(position).getTransferId() != null){
                    grantBabyTransferPermission(mList.get(position).getTransferId(), sw, position);
                }
            }
        });
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        ImageView ivLogo = blankView.findViewById(R.id.iv_logo);
        TextView tvHint = blankView.findViewById(R.id.tv_hint);
        tvHint.setText(R.string.no_tasks_have_been_processed);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager((new LinearLayoutManager(getActivity())));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }


    /**
     * 修改宝贝转移授权
     */
    public void grantBabyTransferPermission(long transferId, boolean sw, int position) {
        // The row object is taken before the call and looked up again with indexOf in the
        // response, because a refresh in between may rebuild mList; if indexOf gives -1, nothing
        // is changed.
        final PickUpPermissionsMO.RelativeTransferPermissionListDTO item = mList.get(position);
        Map<String, Object> paramMap = new ArrayMap<>();
        paramMap.put("babyId", babyId);
        paramMap.put("transferId", transferId);
        paramMap.put("valid", sw);
        onLifecycle(RetrofitClient
                .getInstance()
                .create(PickUpApi.class)
                .grantTransferPermission(RequestParams.toRequestBody(paramMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> result) {
                        // On rejection the row keeps its old state in mList; only a success writes
                        // the new switch value.
                        if(result == null || !result.isSuccessCode()){
                            if(result != null && !TextUtils.isEmpty(result.msgInfo)){
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                                return;
                            }else{
                                ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                                return;
                            }
                        }

                        // 结果数据处理 / 刷新界面
                        int index = mList.indexOf(item);
                        if(index >= 0){
                            mList.get(index).setSw(sw);
                            // Only that one row is rebound.
                            adapter.notifyItemChanged(index);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                })
        );
    }


    /**
     * 获取接送授权信息列表
     */
    public void getPickUpPermissions(boolean refresh) {
        // Refresh and load-more both send the current mIndex as the page; they differ only in how
        // the response is merged.
        Map<String, Object> paramMap = new ArrayMap<>();
        paramMap.put("babyId", babyId);
        paramMap.put("limit", ITEM_SIZE);
        if(refresh){
            paramMap.put("page", mIndex);
        }else{
            paramMap.put("page", mIndex);
        }
        onLifecycle(RetrofitClient
                .getInstance()
                .create(PickUpApi.class)
                .queryRelativeTransferPermissionList(RequestParams.toRequestBody(paramMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<PickUpPermissionsMO>>() {
                    @Override
                    public void onSuccess(CommonResult<PickUpPermissionsMO> result) {
                        onRefreshComplete();
                        // On a refresh the old rows, the footer and the load-more state are reset
                        // before the result is checked, so a rejected refresh leaves the list
                        // empty.
                        if(refresh){
                            mList.clear();
                            adapter.removeAllFooterView();
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        if(result == null || !result.isSuccessCode()){
                            if(result != null && !TextUtils.isEmpty(result.msgInfo)){
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                                return;
                            }else{
                                ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                                return;
                            }
                        }

                        // 结果数据处理 / 刷新界面
                        mIndex++;
                        // School rows are added only on a refresh, so they appear once at the top.
                        // Each page appends its relatives after them, and setNewData hands the
                        // longer list to the adapter.
                        if(result.model != null && result.model.getBabyOpenTransferPermissionSchoolList() != null){
                            if(refresh){
                                mList.addAll(addData(result.model.getBabyOpenTransferPermissionSchoolList()));
                            }
                            mList.addAll(result.model.getRelativeTransferPermissionList());
                            adapter.setNewData(mList);
                            // A page with no relatives ends paging: the end footer replaces any
                            // footer, and load-more stays off until the next refresh turns it back
                            // on. Example: with 23 relatives, pages 1 to 3 return 10, 10 and 3
                            // rows, and only page 4, which returns 0, ends paging.
                            if (result.model.getRelativeTransferPermissionList().size() <1) {
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreEnd(true);
                                adapter.removeAllFooterView();
                                adapter.addFooterView(mFootView);
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        }
                        // When there is no model but rows are already shown, the end footer is
                        // added while load-more stays enabled.
                        if (result.model == null && mList.size() != 0) {
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreEnd(true);
                            adapter.removeAllFooterView();
                            adapter.addFooterView(mFootView);
                        }

                        // The empty view is set only after a refresh that produced neither school
                        // nor relative rows.
                        if(refresh && mList.size() == 0){
                            adapter.setEmptyView(blankView);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Stops the refresh or load-more indicator here.
                        onRefreshComplete();
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                })
        );
    }

    /**
     * Turns each school into a list row marked as a school, carrying its avatar and name. index
     * counts the rows so that only the last school row gets the tag. Example: three schools give
     * three rows, and only the third is tagged. A null or empty list gives an empty result, adding
     * no rows.
     */
    private List<PickUpPermissionsMO.RelativeTransferPermissionListDTO> addData(List<PickUpPermissionsMO.BabyOpenTransferSchoolListDTO> list){
        List<PickUpPermissionsMO.RelativeTransferPermissionListDTO> temp = new ArrayList<>();
        if(list != null && list.size() > 0){
            int index = 0;
            for(PickUpPermissionsMO.BabyOpenTransferSchoolListDTO tran : list){
                PickUpPermissionsMO.RelativeTransferPermissionListDTO item = new PickUpPermissionsMO.RelativeTransferPermissionListDTO();
                item.setAvatar(tran.getAvatar());
                item.setNickName(tran.getName());
                item.setSchool(true);
                index ++;
                if(index == list.size()){
                    item.setTag(true);
                }
                temp.add(item);
            }

        }
        return temp;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes.
        onRefresh(mRefreshLayout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The page is reset before the request so the refresh asks for page 1.
        mIndex = 1;
        getPickUpPermissions(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more keeps mIndex, which already points at the next page not yet loaded.
        getPickUpPermissions(false);
    }

    /**
     * These base list hooks are left empty; paging runs through the refresh layout listeners
     * above.
     */
    @Override
    public void loadMoreData(int index) {

    }

    @Override
    public void reLoadData() {

    }

    @Override
    public void onVisibleFragment() {

    }

    @Override
    public void onRetryLoad() {

    }
}
