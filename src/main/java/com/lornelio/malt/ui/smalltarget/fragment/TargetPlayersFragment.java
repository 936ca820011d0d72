/*
 * Shows the list of participants for one target, loaded from the followers endpoint in pages keyed
 * by a cursor rather than by page number. The target id comes from the fragment arguments in
 * onAttach, and initView wires the refresh layout, list and empty view during onCreateView.
 * Becoming visible or refreshing calls getTargetPlayersList, which clears the cursor and replaces
 * the list. A load-more gesture calls loadMoreData, which sends the saved cursor and appends the
 * new rows. Both paths store the next cursor from the response, and an empty cursor turns
 * load-more off and shows the end footer.
 */
package com.lornelio.malt.ui.smalltarget.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DuoluuFansMO;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.smalltarget.adapter.TargetPlayersAdapter;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.vm.BaseViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TargetPlayersFragment extends BaseEnjoyListFragment<BaseViewModel> {


    /**
     * Argument key read in onAttach; callers must put the target id under this key or every
     * request is sent with a null targetId.
     */
    public static final String KEY_TARGET_ID = "targetId";

    private static final String TAG = TargetPlayersFragment.class.getSimpleName();

    private String targetId; // 小目标id
    /**
     * Paging cursor taken from the response's next user id. It is set to an empty string to
     * request the first page, and an empty value after a response means there are no further
     * pages.
     */
    private String nextTargetId; // 下一页参与者id

    private TargetPlayersAdapter mAdapter;

    /**
     * Incremented on load more and reset to 0 on refresh. The request itself is keyed by
     * nextTargetId, and the page value passed to loadMoreData is not put into the request.
     */
    private int mPageNo = 0;
    /**
     * Sent as the request limit for both the first page and later pages.
     */
    private int mPageSize = 20;

    /**
     * Holds only the rows from the latest response, not the whole list shown by the adapter.
     */
    private List<DuoluuFansMO.FansInfo> mPlayersList;

    /**
     * Empty-state view given to the adapter; it stays hidden until the first load returns nothing.
     */
    private View viewEmpty;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Read here so targetId is set before onVisibleFragment triggers the first request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            targetId = bundle.getString(KEY_TARGET_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_small_target_players, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mRefreshLayout is assigned in initView during onCreateView, so it is already set when
        // this listener is attached.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Logger2.log(TAG, "onLoadMore……mCurPageNum=" + mCurPageNum);
                mPageNo++;
                loadMoreData(mPageNo);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Logger2.log(TAG, "onRefresh……");
                mPageNo = 0;
                // The qualified call reaches the fragment's own onRefresh rather than this
                // listener method, which would otherwise call itself.
                TargetPlayersFragment.this.onRefresh();
            }
        });
    }

    @Override
    public void reLoadData() {
        // A reload always restarts from the first page, because getTargetPlayersList clears the
        // cursor before requesting.
        getTargetPlayersList();
    }

    /**
     * 初始化View
     */
    private void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.smart_refresh_layout_target_plyers_list);
        mRecyclerView = view.findViewById(R.id.recycler_view_target_plyers_list);
        // The adapter starts with no data; rows arrive later through setNewData on the first page
        // and addData on later pages.
        mAdapter = new TargetPlayersAdapter(getActivity(), R.layout.item_duoluu_fans, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The view is inflated without a parent and handed to the adapter, then hidden so it does
        // not show before the first response arrives.
        viewEmpty = LayoutInflater.from(getActivity()).inflate(R.layout.include_listen_empty_view, null);
        TextView tvEmpty = viewEmpty.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂时没有小朋友参与~");
        mAdapter.setEmptyView(viewEmpty);
        viewEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onVisibleFragment() {
        // The loading area height is the screen height minus 254dp and the status bar. For
        // example, with a 1920 screen height, 254dp converting to 762 px and a 72 px status bar,
        // the height passed is 1086.
        showLoading(DensityUtils.screenHeight - ScreenUtils2.dp2px(getContext(), 254) - ScreenUtils2.getStatusBarHeight(getContext()));
        reLoadData();
    }

    @Override
    public void onInitEmptyView(View empty) {
        super.onInitEmptyView(empty);


    }

    /**
     * 获取小目标参与者列表
     */
    @Override
    public void loadMoreData(int page) {
        // Same parameters as the first-page request, but nextTargetId carries the cursor saved
        // from the previous response.
        Map<String, Object> hashMap = new ArrayMap<>();
        hashMap.put("targetId", targetId);
        hashMap.put("nextTargetId", nextTargetId);
        hashMap.put("limit", mPageSize);
        onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class)
                .listDooluuFollowers(hashMap)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<DuoluuFansMO>>() {
                    @Override
                    public void onSuccess(CommonResult<DuoluuFansMO> data) {
                        dismissLoading();
                        // The load-more spinner is finished before the data is checked, so it
                        // stops on every successful response, including an empty one.
                        mRefreshLayout.finishLoadMore(true);
                        if (data != null && data.model != null) {

                            mPlayersList = data.model.getList();

                            nextTargetId = data.model.getNextUserId();

                            if (mPlayersList != null && mPlayersList.size() > 0) {

                                // addData appends after the rows already shown, so earlier pages
                                // stay visible.
                                mAdapter.addData(mPlayersList);
                                // An empty cursor marks the last page. The existing footers are
                                // removed first, so only one end footer is shown.
                                if (TextUtils.isEmpty(nextTargetId)) {
                                    mRefreshLayout.setEnableLoadMore(false);
                                    mAdapter.removeAllFooterView();
                                    mAdapter.addFooterView(AppSdk.createLoadMoreFooter());
                                } else {
                                    mRefreshLayout.setEnableLoadMore(true);
                                }
                            } else {
                                mRefreshLayout.setEnableLoadMore(false);
                                mAdapter.removeAllFooterView();
                                mAdapter.addFooterView(AppSdk.createLoadMoreFooter());
                            }
                        } else {
                            // A missing body or model is treated as the end of the list. The
                            // server's message is shown only when one is present.
                            mRefreshLayout.setEnableLoadMore(false);
                            mAdapter.removeAllFooterView();
                            mAdapter.addFooterView(AppSdk.createLoadMoreFooter());
                            if (data != null) {
                                if (!TextUtils.isEmpty(data.msgInfo)) {
                                    ToastUtils.showDeduped(getActivity(), data.msgInfo);
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Logger2.log(TAG, "t=" + t.getMessage());
                        dismissLoading();
                        disLoading();
                        if (mRefreshLayout != null) {
                            // Both spinners are closed after a 100 ms delay. The calls can be
                            // chained because each returns the refresh layout.
                            mRefreshLayout.finishRefresh(100).finishLoadMore(100);
                        }
                    }
                }));
    }

    @Override
    public void onRetryLoad() {

    }


    private void getTargetPlayersList() {

        // Clearing the cursor makes the server return the first page.
        nextTargetId = "";

        if (mAdapter != null) {
            // Removes the end footer left by a previous list so it does not show above fresh
            // first-page rows.
            mAdapter.removeAllFooterView();
        }

        Map<String, Object> hashMap = new ArrayMap<>();
        hashMap.put("targetId", targetId);
        hashMap.put("nextTargetId", nextTargetId);
        hashMap.put("limit", mPageSize);
        onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class)
                .listDooluuFollowers(hashMap)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<DuoluuFansMO>>() {
                    @Override
                    public void onSuccess(CommonResult<DuoluuFansMO> data) {
                        disLoading();
                        mRefreshLayout.finishRefresh(true);
                        if (data != null) {
                            // The empty list placed here is replaced at once when a model exists,
                            // and getList may still yield null, which the size check below
                            // handles.
                            mPlayersList = new ArrayList<>();
                            DuoluuFansMO model = data.model;

                            if (model != null) {

                                mPlayersList = model.getList();

                                nextTargetId = model.getNextUserId();

                                if (mPlayersList != null && mPlayersList.size() > 0) {
                                    // setNewData replaces all shown rows, unlike addData on later
                                    // pages.
                                    mAdapter.setNewData(mPlayersList);
                                    mRefreshLayout.setEnableLoadMore(true);
                                    // Load more was just enabled, but it is turned off again when
                                    // the first page is also the last, and the end footer is
                                    // added.
                                    if (TextUtils.isEmpty(nextTargetId)) {
                                        mRefreshLayout.setEnableLoadMore(false);
                                        mAdapter.removeAllFooterView();
                                        mAdapter.addFooterView(AppSdk.createLoadMoreFooter());
                                    } else {
                                        mRefreshLayout.setEnableLoadMore(true);
                                    }

                                } else {
                                    // An empty list, a null model and a null body all end the same
                                    // way: no rows, the empty view shown and load more off.
                                    mAdapter.setNewData(null);
                                    viewEmpty.setVisibility(View.VISIBLE);
                                    mRefreshLayout.setEnableLoadMore(false);
                                }
                            } else {
                                mAdapter.setNewData(null);
                                viewEmpty.setVisibility(View.VISIBLE);
                                mRefreshLayout.setEnableLoadMore(false);
                            }

                        } else {
                            mAdapter.setNewData(null);
                            viewEmpty.setVisibility(View.VISIBLE);
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Logger2.log(TAG, "t=" + t.getMessage());
                        disLoading();
                        mRefreshLayout.finishRefresh();
                        // On failure the rows are cleared and the refresh spinner stops, but the
                        // empty view keeps its previous visibility.
                        mAdapter.setNewData(null);
                    }
                }));
    }
}
