/*
 * Shows one of the two coupon lists on the coupon screen. The hosting pager adapter passes a
 * selector ("use_no" or "use_had") and an album id in the arguments; onAttach reads them,
 * onViewCreated wires the refresh layout, recycler and empty view, and onVisibleFragment shows a
 * loading view and starts initData. initData sends one request for the user's coupons, and the
 * callback picks the available or unavailable list by the selector, then either refills the
 * adapter or switches to the empty view. Pull-to-refresh resets the page counter and calls the
 * base onRefresh, and load-more starts switched off.
 */
package com.lornelio.malt.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.view.common.BaseLoadMoreFooterView;
import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.CouponBean;
import com.lornelio.malt.api.model.CouponInfo;
import com.lornelio.malt.api.service.GrowthAlbumApi2;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.adapter.MyCouponAdapter;
import com.lornelio.malt.ui.vm.MyCouponViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ScreenUtils2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyCouponFragment extends BaseEnjoyListFragment {

    /**
     * These keys match the ones the pager adapter writes; it uses the literal "sel_index" for
     * KEY_SEL_INDEX.
     */
    public static final String KEY_SEL_INDEX = "sel_index";
    public static final String KEY_ALBUMID = "albumId";
    public static final String VALUE_SEL_USE_NO = "use_no";
    public static final String VALUE_SEL_USE_HAD = "use_had";
    /**
     * Any value other than VALUE_SEL_USE_NO, null included, makes initData show the unavailable
     * list.
     */
    private String mSelType;
    private String mAlbumId;


    /**
     * Both lists from the latest response are kept, though only the one chosen by mSelType is
     * displayed.
     */
    private List<CouponBean> unUseCouponList;
    private List<CouponBean> usedCouponList;
    /**
     * Reset to 0 on pull-to-refresh.
     */
    private int mPageNo = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Read here, before onCreateView, so mSelType is already set when initRecycleView passes
        // it to the adapter; null arguments leave both fields null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSelType = arguments.getString(KEY_SEL_INDEX);
            mAlbumId = arguments.getString(KEY_ALBUMID);
            Logger2.info("BaseEnjoyListFragment", "mSelType--->" + mSelType + ";albumId="+mAlbumId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params in the XML root are not resolved against
        // the container.
        View rootView = inflater.inflate(R.layout.fragment_live_play_back,null);
        Logger2.info("BaseEnjoyListFragment", "onCreateView--->");
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Logger2.info("BaseEnjoyListFragment", "onViewCreated--->");
        // mRefreshLayout, mRecyclerView, mAdapter and mEmptyView are inherited fields assigned in
        // this method; initData dereferences all of them in its callback.
        mRefreshLayout = view.findViewById(R.id.smrfl_live_play_back);

        LinearLayout llLoading = view.findViewById(R.id.ll_playback_loading);
        initLoadingView(llLoading);

        initRecycleView(view);
        onInitEmptyView(view);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again from page 0 before reloading.
                mPageNo = 0;
                MyCouponFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPageNo ++;
                loadMoreData(mPageNo);
            }
        });
        // Load-more stays off here and is switched off again each time initData fills the list.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableNestedScroll(true);
    }

    private void initRecycleView(View view){
        mRecyclerView = view.findViewById(R.id.rv_live_play_back);
        mRecyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(getActivity()));
        // The selector is handed to the adapter as well as used for choosing the list in initData.
        mAdapter = new MyCouponAdapter(getActivity(),mSelType);
        mRecyclerView.setAdapter(mAdapter);
        BaseLoadMoreFooterView baseLoadMoreFooterView = AppSdk.createLoadMoreFooterWithNoMore(getActivity());
        mAdapter.setLoadMoreFooterView(baseLoadMoreFooterView);
        // getDrawable on a color resource yields a ColorDrawable, giving the list a white
        // background.
        mRecyclerView.setBackground(getActivity().getResources().getDrawable(R.color.white));
    }

    @Override
    public void onInitEmptyView(View view) {
        super.onInitEmptyView(view);
        // The empty view is looked up in this fragment's layout, and its text is replaced with
        // this screen's message.
        mEmptyView = view.findViewById(R.id.ll_empty_view_palyback);
        TextView emptyText = mEmptyView.findViewById(R.id.tv_empty_playback);
        String emptyValue = "暂无我的卡券";
        emptyText.setText(emptyValue);
    }

    @Override
    public void onVisibleFragment() {
        Logger2.info("BaseEnjoyListFragment", "onVisibleFragment--->");

        // Example: a 2340px-tall screen at density 3, with a 72px status bar, gives 2340 - 762 -
        // 72 = 1506px for the loading view.
        int viewPagerTitleHeight = ScreenUtils2.dp2px(getContext(),254);
        int statusBarHeight = ScreenUtils2.getStatusBarHeight(getContext());
        int loadHeight = getContext().getResources().getDisplayMetrics().heightPixels - viewPagerTitleHeight - statusBarHeight;

        // The loading view is sized to fill the screen below the title area, then data is
        // requested.
        showLoading(loadHeight);
        reLoadData();
    }

    @Override
    public void reLoadData() {
        initData();
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void loadMoreData(int pageNo) {
    }

    private void initData(){

        // Sent as the request body through RequestBodies.mapBody; an empty map queries without an
        // album filter.
        Map<String, Object> params = new ArrayMap<>();
        // "my" means no specific album, so the filter is left out
        if (!"my".equals(mAlbumId)){
            // A null album id is not equal to "my", so it is still put with a null value.
            params.put("albumId",mAlbumId);
        }
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class)
                .queryUserCouponList(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<CouponInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<CouponInfo> response) {
                        // Loading is hidden first on every success callback, whatever the response
                        // holds.
                        disLoading();
                        // A failed code or missing model falls through to the empty view instead
                        // of the list.
                        if (response != null && response.isSuccessCode() && response.model != null){
                            unUseCouponList = response.model.getAvailableCouponList();
                            usedCouponList = response.model.getUnavailableCouponList();

                            List<CouponBean> list =  new ArrayList();
                            // With mSelType "use_no" the available list is shown; "use_had" or any
                            // other value shows the unavailable list.
                            if (VALUE_SEL_USE_NO.equals(mSelType)){
                                list = unUseCouponList;
                            }else {
                                list = usedCouponList;
                            }
                            if (MediaUtils.isListEmpty(list)){
                                mRecyclerView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                            }else {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                if (list != null && list.size() > 0){
                                    // Clearing before adding rebuilds the list from scratch, so a
                                    // refresh replaces the rows instead of appending to them.
                                    mAdapter.clear(true);
                                    for (CouponBean bean : list){
                                        mAdapter.add(new MyCouponViewModel(bean));
                                    }
                                    mRefreshLayout.setEnableLoadMore(false);
                                    mAdapter.notifyDataSetChanged();
                                }else {
                                    mAdapter.clear(true);
                                }
                            }
                        }else {
                            mRecyclerView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                        // Ends the refresh state on every success path, including the empty and
                        // failed-code ones.
                        onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On error only the loading and refresh indicators are cleared; the list
                        // and empty view keep their previous visibility and contents.
                        Logger2.info("BaseEnjoyListFragment", "onHandlerError="+throwable.getMessage());
                        disLoading();
                        onRefreshComplete();
                    }
                }));
    }
}
