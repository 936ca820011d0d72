/*
 * Product search screen built on CommonProductSearchAct. It supplies the history header, the
 * search watcher and a SelectProductFragment that shows results, and it returns the products
 * picked there. The feed passed in the intent is read when the watcher is set up and forwarded to
 * both the watcher and the result fragment. Picked products are kept in SelectProductTabAct's
 * static list, which the save action returns as the result.
 */
package com.lornelio.malt.ui.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.ui.feed.fragment.SelectProductFragment;
import com.lornelio.malt.ui.teachercircle.CommonProductSearchAct;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.ixderia.search.utils.SearchHistory;

import java.io.Serializable;

public class ProductSearchAct extends CommonProductSearchAct {

    private SelectProductFragment mFragment;

    private FeedInfo mFeedInfo;

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        // Opens the keyboard on the search field 300 ms after init.
        mEtSearch.postDelayed(() -> showSoftInput(mEtSearch), 300L);

        mBinding.tvSave.setOnClickListener(view -> {
            onSaveProduct();
        });
        // The save bar stays hidden until the first result fragment is added.
        mBinding.llSave.setVisibility(View.GONE);

    }

    @Override
    public void initHeaderView() {
        headerView = new ProductSearchHeaderView(this, null);
        ((ProductSearchHeaderView) headerView).setClickCallback(this::search);
    }

    /**
     * Stores the query in the product search history and redraws the header with the list that
     * call returns.
     */
    @Override
    public void notifyHeaderView(String content) {
        ((ProductSearchHeaderView) headerView).updateHistory(SearchHistory.addProductSearchHistory(content));
    }

    /**
     * The first search creates the result fragment with product type ALL and the feed, adds it,
     * and shows the save bar; later searches reuse it through notifyData.
     */
    @Override
    public void initResultFragment(String content) {
        //结果
        if (mFragment == null) {

            Bundle bundle = new Bundle();
            bundle.putString("product_name", content);
            bundle.putString("product_type", "ALL");
            // mFeedInfo is set only in initSearchWatcher, so the bundle carries whatever it held
            // at that point.
            bundle.putSerializable("feed_key", mFeedInfo);

            mFragment = SelectProductFragment.newInstance(bundle);

            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.add(R.id.fl_contains, mFragment);
            transaction.commit();
            mBinding.llSave.setVisibility(View.VISIBLE);
        } else {
            mFragment.notifyData(content);
        }
    }

    @Override
    public void loadMoreData(int localSize) {

    }

    @Override
    public void initSearchWatcher() {
        if (getIntent() != null) {
            mFeedInfo = (FeedInfo) getIntent().getSerializableExtra("feed_key");
        }
        textWatcher = new ProductSearchWatcher(mRecyclerView, mEtSearch,
                mBinding.header.ivClear, mBinding.includeSearching,
                mBinding.includeSearching.tvSearching, mBinding.flContains, this, mFeedInfo);
    }


    @Override
    public void reLoadData() {

    }

    @Override
    public void clearFragment() {

        if (mFragment != null) {
            // Empties the results and calls upExposure on the fragment; before any search there is
            // no fragment to clear.
            mFragment.clear();
            mFragment.upExposure();
        }

    }

    @Override
    public String getPageName() {
        return getResources().getString(R.string.listen_search);
    }

    /**
     * 保存所选商品并返回结果
     */
    public void onSaveProduct() {

        // If the shared selection is empty, a toast is shown and the screen stays open; otherwise
        // the list is returned as feed_selected_product with RESULT_OK.
        if (MediaUtils.isListEmpty(SelectProductTabAct.sSelectProductList)) {
            ToastUtils.showDeduped(this, "请先选择商品~");
            return;
        }

        Intent mIntent = new Intent();
        mIntent.putExtra("feed_selected_product", (Serializable) SelectProductTabAct.sSelectProductList);
        // 设置结果，并进行传送
        this.setResult(RESULT_OK, mIntent);

        this.finish();
    }

}
