/*
 * Lists the user's red-packet trade records in pages of 20, marking where each month starts, with
 * pull-down refresh off and load-more on. initList wires the RecyclerView, adapter and refresh
 * layout, shows the loading view and starts the first refresh. reLoadData fetches the first page
 * and replaces the rows; loadMoreData asks for the records after the last shown row's id and
 * appends them. Both paths flag a record as the top of its month when its month differs from the
 * row before it, and mCurPageNum counts appended pages so late load-more replies can be dropped.
 */
package com.lornelio.malt.ui.paid_course;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.CommonResultCallback;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.RedPacketTradeDetailMo;
import com.lornelio.malt.api.service.ProductApi;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;

public class RedPacketTradeDetailFragment extends BaseEnjoyListFragment<RedPacketTradeViewModel> implements OnClickPresenter<RedPacketTradeViewModel> {
    private static final String TAG = "RedPacketTradeDetailFragment";
    private View mEmptyView;

    public static RedPacketTradeDetailFragment newInstance(String type) {
        Bundle args = new Bundle();
        RedPacketTradeDetailFragment fragment = new RedPacketTradeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before onCreateView runs initList, so the very first request already sends a
        // page size of 20.
        mPageSize = 20;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_detail, container, false);

        initList(view);
        return view;
    }

    private void initList(View view) {

        mEmptyView = view.findViewById(R.id.empty_view);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // Pull-down refresh is turned off; the first page loads from initList and the list then
        // grows only through load-more.
        mRefreshLayout.setEnableRefresh(false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.service_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new BaseWrapperRecyclerAdapter<RedPacketTradeViewModel>() {
        };
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooterWithNoMore(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                RedPacketTradeDetailFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last appended one; loadMoreData uses this number
                // only to discard late replies, while the server cursor is the last row's id.
                loadMoreData(mCurPageNum + 1);
            }
        });

        // This id comes from the com.lornelio.record resources, so the inflated layout must contain a
        // view with it.
        LinearLayout loadingView = view.findViewById(com.lornelio.record.R.id.ll_loading);
        initLoadingView(loadingView);
        // The loading view is set up and shown before onRefresh so it is visible during the first
        // request; load-more replies hide it with dismissLoading.
        showLoading();
        onRefresh();

    }

    @Override
    public void onUserVisible(boolean lazyInit) {
        super.onUserVisible(lazyInit);
    }

    @Override
    public void onVisibleFragment() {
        super.onVisibleFragment();

    }


    @Override
    public void onClick(View v, RedPacketTradeViewModel vm) {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void reLoadData() {
        // After this reset, a load-more reply for page 3 sent while mCurPageNum was 2 is dropped,
        // because 0 + 1 != 3.
        mCurPageNum = 0;

        Map<String, Object> params = new ArrayMap<>();
        // The first page sends an empty refreshMode and pageSize, while load-more sends id, limit
        // and DOWN.
        params.put("refreshMode", "");
        params.put("pageSize", mPageSize);

        onLifecycle(RetrofitClient.getInstance().create(ProductApi.class)
                .queryUserGoldDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new CommonResultCallback() {
                    @Override
                    public void onSuccess(Object model) {
                        // The callback delivers the model as an Object, so it is cast to a raw
                        // List and read as RedPacketTradeDetailMo records.
                        handleResult((List) model);
                    }


                    public void handleResult(List<RedPacketTradeDetailMo> model) {
                        if (!MediaUtils.isListEmpty(model)) {

                            // Rows are cleared only when the new page has records; an empty reply
                            // keeps them and switches to the empty view.
                            mAdapter.clear();

                            for (int i = 0; i < model.size(); i++) {
                                RedPacketTradeDetailMo detailMo = model.get(i);

                                // The first entry of each month starts a new month header
                                if (i > 0) {
                                    RedPacketTradeDetailMo nextDetailMo = model.get(i - 1);
                                    // With months A, A, B, rows 0 and 2 get isTopDayOfMonth; the
                                    // flag is only ever set to true here, so row 1 keeps the value
                                    // it arrived with.
                                    if (!detailMo.getMonth().equals(nextDetailMo.getMonth())) {
                                        detailMo.isTopDayOfMonth = true;
                                    }
                                } else {
                                    detailMo.isTopDayOfMonth = true;
                                }
                                // Rows are added with the false flag and the adapter is notified
                                // once after the loop.
                                mAdapter.add(new RedPacketTradeViewModel(detailMo), false);

                            }
                            mAdapter.notifyDataSetChanged();

                        } else {
                            showEmptyView();
                        }
                        // Called on both branches, and onError also calls it, so each finished
                        // first-page request ends the refresh state.
                        onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the exception's localized message as a
                        // deduplicated toast and leaves the current rows as they are.
                        ToastUtils.showDeduped(getContext(), e.getLocalizedMessage());
                        onRefreshComplete();
                    }
                }));
    }

    @Override
    public void loadMoreData(final int pageIndex) {

        if (mAdapter.getItemCount() == 0) {
            // With no rows shown there is no cursor, so the first page is requested again.
            reLoadData();
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        // The cursor is the id of the last row shown, sent with limit and refreshMode DOWN;
        // pageIndex itself is not sent.
        RedPacketTradeDetailMo lastDetailMo = mAdapter.getList().get(mAdapter.getItemCount() - 1).detail;
        params.put("id", lastDetailMo.id);
        params.put("limit", mPageSize);
        params.put("refreshMode", "DOWN");

        onLifecycle(RetrofitClient.getInstance().create(ProductApi.class)
                .queryUserGoldDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<RedPacketTradeDetailMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<RedPacketTradeDetailMo>> retMap) {
                        // This runs before the staleness check, so even a dropped reply hides the
                        // loading view.
                        dismissLoading();
                        // Drop responses that no longer belong to the next page
                        if (mCurPageNum + 1 != pageIndex) {
                            // With mCurPageNum 1, a reply for page 2 is kept; if reLoadData reset
                            // mCurPageNum to 0 in the meantime, 0 + 1 != 2 and the reply is
                            // ignored.
                            return;
                        }
                        if (retMap != null && retMap.isSuccessCode()) {

                            if (retMap.model != null) {
                                // The page counter advances for any non-null list, including an
                                // empty one.
                                mCurPageNum = pageIndex;

                                if (!MediaUtils.isListEmpty(retMap.model)) {
                                    for (int i = 0; i < retMap.model.size(); i++) {
                                        RedPacketTradeDetailMo detailMo = retMap.model.get(i);
                                        if (i > 0) {

                                            RedPacketTradeDetailMo nextDetailMo = retMap.model.get(i - 1);
                                            if (!detailMo.getMonth().equals(nextDetailMo.getMonth())) {
                                                detailMo.isTopDayOfMonth = true;
                                            }
                                        } else {

                                            // For the first record of a new page, the previous row
                                            // is the last one already shown, so a page that
                                            // continues that month gets no header: last shown
                                            // month B with first new month B leaves the flag
                                            // unset, while month C sets it.
                                            RedPacketTradeViewModel lastViewModel = mAdapter.getList().get(mAdapter.getItemCount() - 1);
                                            if (!detailMo.getMonth().equals(lastViewModel.detail.getMonth())) {
                                                detailMo.isTopDayOfMonth = true;
                                            }
                                        }
                                        mAdapter.add(new RedPacketTradeViewModel(detailMo), false);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }

                                // Called after the rows are appended, with the page list even when
                                // it holds no records.
                                checkLoadMoreStatus(mRecyclerView, retMap.model);
                            }

                        } else {
                            // A null reply or a non-success code goes to showErrorMessage, and
                            // mCurPageNum and the rows stay unchanged.
                            showErrorMessage(retMap);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(getContext(), e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));

    }

    /**
     * Hides the list and shows the empty view; reached when the first page comes back with no
     * records.
     */
    public void showEmptyView() {
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

}
