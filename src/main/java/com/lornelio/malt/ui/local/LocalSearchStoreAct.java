/*
 * Shows store search results: it inflates its layout, wires the back button and the search bar,
 * and on request() adds a LocalSearchResultFragment to the fl_contains container. That fragment is
 * built from the category and city extras of the launching intent. The fragment's dialog is the
 * state the methods share, and both a back press and a tap on the search bar close it first if it
 * is showing. Tapping the search bar opens LocalSearchAct again with only the city code, so a new
 * keyword search can start.
 */
package com.lornelio.malt.ui.local;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ActLocalSearchStoreBinding;

public class LocalSearchStoreAct extends LocalSearchAct implements View.OnClickListener{

    private ActLocalSearchStoreBinding mBinding;

    /**
     * Assigned only in search() and null until then, which is why each dialog check tests it
     * first.
     */
    private LocalSearchResultFragment mFragment;

    private boolean isFirst;
    @Override
    public String getPageName() {
        return getResources().getString(R.string.listen_search);
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void reLoadData() {

    }

    @Override
    public void loadMoreData(int page) {

    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_local_search_store);
        mBinding.ivNavBack.setOnClickListener(this);
        mBinding.llSearch.setOnClickListener(this);
        requestLocationPermissionIfNecessay();
    }

    @Override
    protected void request() {
        // The flag is set before search() runs, so repeated calls add the result fragment only
        // once.
        if (!locationRequest){
            locationRequest = true;
            search();
        }
    }

    /**
     * 搜索
     */
    public void search() {
        Bundle bundle = new Bundle();
        // Each extra is copied as it is, so a missing extra is stored as null and left to the
        // fragment.
        bundle.putString("categoryCode",getIntent().getStringExtra("categoryCode"));
        bundle.putString("categoryType",getIntent().getStringExtra("categoryType"));
        bundle.putString("categoryName",getIntent().getStringExtra("categoryName"));
        bundle.putString("cityCode",getIntent().getStringExtra("cityCode"));
        mFragment = new LocalSearchResultFragment();
        mFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_contains, mFragment);
        transaction.commit();
    }

    /**
     * 返回
     */
    @Override
    public void onBackPressed() {
        // A showing dialog takes the back press instead of the screen: one press closes the dialog
        // and a second press finishes the activity.
        if (mFragment != null && mFragment.getDialog() != null &&
                mFragment.getDialog().isShowing()){
            mFragment.getDialog().dismissWithAnimation();
        }else{
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The back button id comes from the biz module's R class, while the search bar id comes
        // from this module's R class.
        if (i == com.lornelio.malt.biz.R.id.iv_nav_back) {
            onBackPressed();
        }else if(i == R.id.ll_search){
            // Closes an open dialog before leaving so it does not stay up behind the new screen.
            dismissPop();
            Bundle bundle = new Bundle();
            bundle.putString("cityCode", getIntent().getStringExtra("cityCode"));
            RouteUtils.startActivity(this, LocalSearchAct.class,bundle);
        }

    }

    @Override
    public void dismissPop() {
        if (mFragment != null && mFragment.getDialog() != null &&
                mFragment.getDialog().isShowing()){
            mFragment.getDialog().dismissWithAnimation();
        }
    }


}
