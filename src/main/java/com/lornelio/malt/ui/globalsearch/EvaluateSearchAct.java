/*
 * Runs the evaluation search screen on the shared CommonSearchAct flow, where the base calls these
 * hooks to build the header, watch typed text, and show or clear the result fragment. Optional
 * dooluuId, shopId and productId are read from a deep-link URI in onInit, stored, and forwarded to
 * every result fragment created later. Each searched keyword is added through SearchHistory, and
 * the header's history list is refreshed with the result. The header's callbacks are released
 * before the activity is destroyed.
 */
package com.lornelio.malt.ui.globalsearch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.globalsearch.editwatcher.EvaluateSearchWatcher;
import com.lornelio.malt.ui.globalsearch.fragment.EvaluateSearchResultFragment;
import com.lornelio.malt.ui.globalsearch.view.EvaluateSearchHeaderView;
import com.ixderia.search.CommonSearchAct;
import com.ixderia.search.utils.SearchHistory;

public class EvaluateSearchAct extends CommonSearchAct {

    EvaluateSearchResultFragment mFragment;

    private String dooluuId;
    private String shopId;
    private String productId;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The base init runs first and the ids are read afterwards, so they stay null if the
        // intent has no data URI or the URI lacks that parameter.
        super.onInit(savedInstanceState);
        //订驴号
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                dooluuId = uri.getQueryParameter("dooluuId");
                shopId = uri.getQueryParameter("shopId");
                productId = uri.getQueryParameter("productId");
            }
        }
    }

    @Override
    public void initHeaderView() {
        headerView = new EvaluateSearchHeaderView(this,null);
        ((EvaluateSearchHeaderView) headerView).setClickCallback(this::search);
    }

    @Override
    public void notifyHeaderView(String keyword) {
        ((EvaluateSearchHeaderView) headerView).updateHistory(SearchHistory.addEvaluateSearchHistory(keyword));
    }

    @Override
    public void loadMoreData(int currentPage) {

    }

    @Override
    public void reLoadData() {

    }

    @Override
    public void initResultFragment(String search_keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("KEYWORD", search_keyword);
        // Each id is added only when present, so for an absent parameter the fragment sees a
        // missing key rather than a null value.
        if (dooluuId != null)
            bundle.putString("dooluuId",dooluuId);
        if (shopId != null)
            bundle.putString("shopId",shopId);
        if (productId != null)
            bundle.putString("productId",productId);
        mFragment = EvaluateSearchResultFragment.newInstance(EvaluateSearchResultFragment.class, bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fl_contains, mFragment);
        // commitAllowingStateLoss lets the add go through even after the activity state was saved,
        // at the cost of losing the transaction if the activity is later restored from that state.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void initSearchWatcher() {
        textWatcher = new EvaluateSearchWatcher(mRecyclerView,mEtSearch,mBinding.header.ivClear,mBinding.includeSearching,
                mBinding.includeSearching.tvSearching,mBinding.flContains,this);
    }

    @Override
    public void clearFragment() {
        if (mFragment!=null){
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(mFragment);
            ft.commitAllowingStateLoss();
            mFragment = null;
        }
    }

    @Override
    public String getPageName() {
        return getResources().getString(R.string.listen_search);
    }

    @Override
    protected void onDestroy() {
        ((EvaluateSearchHeaderView) headerView).releaseCallbacks();
        super.onDestroy();
    }

}
