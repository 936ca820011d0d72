/*
 * Fills the product tab of the search results as a vertical list, setting the shared base-class
 * request type to "PRODUCT". Each non-null product in the result becomes a
 * GlobalSearchProductViewModel. Tapping an item opens the product's schema string as a view
 * intent.
 */
package com.lornelio.malt.ui.globalsearch.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GlobalSearchProductMo;
import com.lornelio.malt.api.model.GlobalSearchResultMo;
import com.lornelio.malt.ui.globalsearch.adapter.GlobalSearchProductAdapter;
import com.lornelio.malt.ui.vm.GlobalSearchProductViewModel;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.vm.BaseViewModel;

public class GlobalSearchProductFragment extends GlobalSearchBaseFragment implements OnClickPresenter<BaseViewModel> {

    @Override
    public void initRvData() {
        // Type value the base fragment shares with the other tabs; this one marks the product
        // category.
        type = "PRODUCT";
        mAdapter = new GlobalSearchProductAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        // The fragment receives item clicks through onClick below.
        mAdapter.setOnClickPresenter(this);
    }


    @Override
    public int resultSize(CommonResult<GlobalSearchResultMo> commonResult) {
        // Calls size() on the product list directly, so it relies on that list being non-null.
        return commonResult.model.getProductList().size();
    }

    @Override
    public boolean hasResultList(CommonResult<GlobalSearchResultMo> commonResult) {
        // A missing product list, as opposed to an empty one, is reported as having no result
        // list.
        return commonResult.model.getProductList() != null;
    }

    @Override
    public void addListData(CommonResult<GlobalSearchResultMo> commonResult) {
        for (GlobalSearchProductMo product : commonResult.model.getProductList()) {
            // Null entries are skipped, so the adapter can hold fewer items than the list has.
            if (product != null) {
                mAdapter.add(new GlobalSearchProductViewModel(product));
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

        if (object instanceof GlobalSearchProductViewModel) {
            GlobalSearchProductViewModel model = (GlobalSearchProductViewModel) object;
            // The product's schema string is parsed into a URI and handed to ACTION_VIEW, so the
            // resolving app or screen decides where it goes.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(model.product.getSchema()));
            startActivity(i);
        }
    }
}
