/*
 * Fills the merchant tab of the search results as a full-width vertical list, setting the shared
 * request type to "STORE". Each non-null shop is tagged with the search-result source code and
 * then wrapped in a LocalStoreVM. Tapping a shop opens its detail page with its id and that source
 * code.
 */
package com.lornelio.malt.ui.globalsearch.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DoluNmShopMO;
import com.lornelio.malt.api.model.GlobalSearchResultMo;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.ui.local.adapter.StoreAdapter;
import com.lornelio.malt.ui.vm.LocalStoreVM;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.vm.BaseViewModel;

public class GlobalSearchStoreFragment extends GlobalSearchBaseFragment implements OnClickPresenter<BaseViewModel> {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast assumes the RecyclerView sits in a RelativeLayout; only the left and right
        // margins are cleared, which makes the list span the full width.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        mRecyclerView.setLayoutParams(layoutParams);
    }

    @Override
    public void initRvData() {
        type = "STORE";
        mAdapter = new StoreAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnClickPresenter(this);

    }

    @Override
    public int resultSize(CommonResult<GlobalSearchResultMo> commonResult) {
        // Calls size() on the store list directly, so it relies on that list being non-null.
        return commonResult.model.getStoreList().size();
    }

    @Override
    public boolean hasResultList(CommonResult<GlobalSearchResultMo> commonResult) {
        return commonResult.model.getStoreList() != null;
    }

    @Override
    public void addListData(CommonResult<GlobalSearchResultMo> commonResult) {
        for (DoluNmShopMO shop : commonResult.model.getStoreList()) {
            if (shop != null) {
                // The source code is stored on the shop itself, and onClick reads it back when it
                // opens the detail page.
                shop.setPageType(StatisticsSourceEnum.SEARCH_RESULT.code);
                // Items are added with the false flag and the list is refreshed only once, after
                // the loop.
                mAdapter.add(new LocalStoreVM(shop), false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View view, BaseViewModel object) {
        // Taps that come too soon after the previous one are ignored.
        if (ClickThrottle.isRapidClick()) {
            return;
        }

        if (object instanceof LocalStoreVM) {
            LocalStoreVM model = (LocalStoreVM) object;
            // The shop id is turned into a string by concatenation before it is passed to the
            // navigator.
            RouteNavigator.openShopDetail(getContext(), "" + model.shop.getId(), model.shop.getPageType());
        }
    }
}
