/*
 * Runs a product search for the shop behind the given feed and fills the search list with
 * selectable rows. doSearch hands the typed key to searchProducts, which sends one request for
 * every match of that name. On a non-empty answer it wraps each product in a
 * SelectProductViewModel and pre-checks those already in SelectProductTabAct's static selection
 * list. Tapping a row's check box flips its state, writes it back to that shared list and posts a
 * SelectProductEvent, while tapping elsewhere on the row opens the product.
 */
package com.lornelio.malt.ui.feed;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.ProductListMO;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.events.SelectProductEvent;
import com.lornelio.malt.ui.feed.adapter.ProductSearchingAdapter;
import com.lornelio.malt.ui.feed.vm.SelectProductViewModel;
import com.lornelio.malt.ui.teachercircle.CommonProductSearchAct;
import com.lornelio.malt.ui.teachercircle.view.CommonProductSearchWatcher;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.ClickThrottle;
import com.ixderia.search.databinding.IncludeSearchInBinding;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class ProductSearchWatcher extends CommonProductSearchWatcher {
    /**
     * Source of the shop id sent with each search; it may be null, and then the shop id goes out
     * as an empty string.
     */
    private FeedInfo  feedInfo;
    /**
     * The same activity passed in as the loading argument, kept with its own type so rows can be
     * opened from it and its save bar can be found.
     */
    private CommonProductSearchAct searchAct;
    @Override
    public void onInitData() {
        adapter = new ProductSearchingAdapter();
    }

    @Override
    public void doSearch(String key) {
        searchProducts(key);
    }

    public ProductSearchWatcher(RecyclerView r, EditText i, ImageView v, IncludeSearchInBinding clear, TextView s, FrameLayout view, CommonProductSearchAct loading,FeedInfo feedInfo) {
        super(r, i, v, clear, s, view, loading);
        this.feedInfo = feedInfo;
        searchAct = loading;
    }


    private void searchProducts(final String keyword) {
        Map<String,Object> params = new ArrayMap<>();
        // A Long id when a feed is present, otherwise an empty string, so the shopId key is always
        // in the request.
        params.put("shopId", feedInfo!=null?Long.valueOf(feedInfo.getEffectiveDooluuId()):"");
        params.put("shopType", MaltClientEnum.DOOLUU.name);

        params.put("bizType","ALL");
        params.put("name", keyword);
        // Page 0 with the largest int as page size asks for every match in one response; no later
        // page is ever requested.
        params.put("pageNo",0);
        params.put("pageSize", Integer.MAX_VALUE);
        activity.onLifecycle(RetrofitClient.getInstance()
                .create(DooluuProductApi.class)
                .queryProductList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ProductListMO>>() {

                    @Override
                    public void onSuccess(CommonResult<ProductListMO> result) {
                        // Only a successful result with a model and a non-empty list changes
                        // anything; otherwise, and in onFailure, the rows and save bar stay as
                        // they were.
                        if (result.success && null != result.model) {
                            if (!MediaUtils.isListEmpty(result.model.getList())) {

                                int size  = result.model.getList().size();

                                for (int i = 0; i < size; i++) {
                                    SelectProductViewModel vo = new SelectProductViewModel(result.model.getList().get(i));

                                    vo.searchKeyword= keyword;
                                    // contains relies on the product type's equals, so a product
                                    // that was selected earlier shows as checked when a new search
                                    // finds it again.
                                    if(!MediaUtils.isListEmpty(SelectProductTabAct.sSelectProductList) && SelectProductTabAct.sSelectProductList.contains(vo.product)){
                                        vo.checked.set(true);
                                    }
                                    // Rows are added without a per-item refresh; the single
                                    // notifyDataSetChanged below redraws them all at once.
                                    adapter.add(vo,false);
                                }
                                // The save bar is revealed only after a search has shown results,
                                // and only if the search activity has that view.
                                if(searchAct!=null&&searchAct.findViewById(R.id.ll_save)!=null)
                                    searchAct.findViewById(R.id.ll_save).setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            }



                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    @Override
    public void onClick(View v, AdapterItem adapterItem) {
        if(adapterItem instanceof SelectProductViewModel){
           SelectProductViewModel vm = (SelectProductViewModel) adapterItem;
            if(v.getId() == R.id.iv_check){
                // The state is toggled first, so the static list and the event both carry the
                // state the row now shows.
                vm.checked.set(!vm.checked.get());
                SelectProductTabAct.selectProduct(vm.product,vm.checked.get());
                EventBus.getDefault().post(new SelectProductEvent(vm.product,vm.checked.get()));


            }else if(v.getId() == R.id.rl_container){

                // Rapid repeated taps are dropped so one product is not opened twice.
                if (ClickThrottle.isRapidClick()){
                    return;
                }
                // A product with its own scheme is opened through it; otherwise the detail page is
                // opened by product id and page type.
                if (!TextUtils.isEmpty(vm.product.getScheme())) {
                    RouteUtils.openUrl(searchAct, vm.product.getScheme());
                } else {

                    RouteNavigator.openCommodityDetail(searchAct,String.valueOf(vm.product.getProductId()),vm.product.pageType);

                }
            }
        }
    }

}
