/*
 * Paged list fragment that searches products for a feed's shop and lets the user tick products.
 * Tick state is kept in step with SelectProductTabAct's shared selection list and, through
 * EventBus, with other instances. onAttach reads product type, search name and FeedInfo from the
 * arguments, and initParam turns them, with the page counters, into the body for
 * queryFeedRelationProductList. Each page of results becomes SelectProductViewModel rows,
 * pre-checked when they are already in the shared list. A tick updates the shared list and posts
 * SelectProductEvent, which every registered fragment applies to its matching row.
 */
package com.lornelio.malt.ui.feed.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;

import com.lornelio.base.BaseListFragment;
import com.lornelio.base.FooterViewModel;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.ProductListMO;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.events.SelectProductEvent;
import com.lornelio.malt.ui.feed.SelectProductTabAct;
import com.lornelio.malt.ui.feed.vm.SelectProductViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.vm.BaseViewModel;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectProductFragment extends BaseListFragment<ProductListMO, ProductMO, SelectProductViewModel> {

    private static final String TAG = "SelectProductFragment";
    private String mType;
    private String mNameForSearch;
    private FeedInfo mFeedInfo;

    /**
     * Uses the bundle as given; "product_name" can be supplied only this way, because the other
     * overload never sets it.
     */
    public static SelectProductFragment newInstance(Bundle args) {
        SelectProductFragment tab = new SelectProductFragment();
        tab.setArguments(args);
        return tab;
    }

    /**
     * No "product_name" is stored, so mNameForSearch starts null until notifyData sets it.
     */
    public static SelectProductFragment newInstance(String productType, FeedInfo feedInfo) {
        SelectProductFragment fragment = new SelectProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("product_type", productType);
        bundle.putSerializable("feed_key", feedInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        // Arguments are read in onAttach, which runs before the fragment's view is created.
        if (args != null) {
            mType = args.getString("product_type");
            mNameForSearch = args.getString("product_name");
            mFeedInfo = (FeedInfo) args.getSerializable("feed_key");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The guard matters because EventBus throws if the same subscriber registers twice, and
        // initView can run again when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
    }

    /**
     * Starts a fresh search: the new name goes into the next initParam, and the page counter
     * returns to 0 so the request asks for the first page.
     */
    public void notifyData(String name) {
        this.mNameForSearch = name;
        mPageNum = 0;
        showLoading();
        loadData();
    }

    @Override
    protected List<ProductMO> convertData(ProductListMO data) {
        return data.getList();
    }

    @Override
    protected Map<String, Object> initParam() {
        Map<String, Object> params = new ArrayMap<>();
        // With no FeedInfo the request carries an empty shopId.
        params.put("shopId", mFeedInfo != null ? mFeedInfo.getEffectiveDooluuId() : "");
        params.put("shopType", MaltClientEnum.DOOLUU.name);
        params.put("bizType", mType);
        // May be null when no name was given in the arguments or through notifyData.
        params.put("name", mNameForSearch);
        params.put("pageNo", mPageNum);
        params.put("pageSize", mPageSize);
        return params;
    }

    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    public void onVisibleFragment() {
        super.onVisibleFragment();
        onRefreshComplete();
    }

    @Override
    protected Flowable<CommonResult<ProductListMO>> initRequest(Map<String, Object> params) {
        return RetrofitClient.getInstance().create(DooluuProductApi.class)
                .queryFeedRelationProductList(RequestParams.toRequestBody(params));
    }

    @Override
    protected String initEmptyText() {
        return "没有找到相关内容";
    }

    /**
     * Null or empty data adds no rows. Pre-checking depends on contains, which uses ProductMO's
     * equals against the shared list.
     */
    @Override
    protected void updateList(ProductListMO data) {
        if (data != null && !MediaUtils.isListEmpty(data.getList())) {
            for (int i = 0; i < data.getList().size(); i++) {
                ProductMO product = data.getList().get(i);
                SelectProductViewModel vm = new SelectProductViewModel(product);
                // Each row keeps the keyword that produced it.
                vm.searchKeyword = mNameForSearch;
                //如果已经选中过这个单品
                if (!MediaUtils.isListEmpty(SelectProductTabAct.sSelectProductList)) {
                    if(SelectProductTabAct.sSelectProductList.contains(vm.product)){
                        vm.checked.set(true);
                    }
                }
                mAdapter.add(vm, false);

            }
        }
    }

    @Override
    public void onClick(View view, SelectProductViewModel item) {
        super.onClick(view, item);
        if (view.getId() == R.id.iv_check) {
            // The new state is written to the shared list and then posted. This fragment is
            // registered too, so its own onEvent sets the same value again.
            item.checked.set(!item.checked.get());
            SelectProductTabAct.selectProduct(item.product, item.checked.get());
            //通知其它fragment
            EventBus.getDefault().post(new SelectProductEvent(item.product, item.checked.get()));
        } else if (view.getId() == R.id.rl_container) {
            // Only opening details is throttled; check toggles are not.
            if(ClickThrottle.isRapidClick()){
                return;
            }
            //跳转到商品详情
            if (!TextUtils.isEmpty(item.product.getScheme())) {
                RouteUtils.openUrl(mActivity, item.product.getScheme());
            } else {
                RouteNavigator.openCommodityDetail(getContext(), String.valueOf(item.product.getProductId()), item.product.pageType);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectProductEvent event) {
        // Runs on the main thread. Footer rows are skipped, and every other row is cast to
        // SelectProductViewModel. Rows are matched by product id, and only the first match is
        // updated.
        for (BaseViewModel vm : mAdapter.getList()) {
            if(vm instanceof FooterViewModel){
                continue;
            }
            SelectProductViewModel productViewModel = (SelectProductViewModel) vm;
            if (productViewModel.product.getProductId() == event.product.getProductId()) {
                productViewModel.checked.set(event.checked);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no more events reach this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Empties this adapter's rows in place; SelectProductTabAct's shared selection list is left
     * untouched.
     */
    public void clear() {
        if (mAdapter != null) {
            mAdapter.getList().clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects the checked products shown in this fragment, in list order, skipping footer rows.
     * Unlike clear, it does not check mAdapter for null.
     */
    public List<ProductMO> getSelectProductList() {
        List<ProductMO> result = new ArrayList<>();
        for (BaseViewModel vm : mAdapter.getList()) {
            if(vm instanceof FooterViewModel){
                continue;
            }
            SelectProductViewModel productViewModel = (SelectProductViewModel) vm;
            if (productViewModel.checked.get()) {
                result.add(productViewModel.product);
            }
        }
        return result;
    }

    public void upExposure(){

    }
}
