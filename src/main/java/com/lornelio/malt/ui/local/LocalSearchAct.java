/*
 * Runs the local store search screen on top of CommonSearchAct by supplying its header, text
 * watcher and results fragment. A history entry of type 1 reruns the search for its word, and any
 * other type opens that store's detail page. The first search adds a LocalSearchResultFragment to
 * fl_contains with the keyword, category and city as arguments. Later searches reuse that fragment
 * through notifyData. Back presses first close the fragment's filter popup, then hide and empty
 * the results, and only then leave the screen. Half a second after onInit, the location permission
 * is checked and requested if missing.
 */
package com.lornelio.malt.ui.local;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.model.LocalSearchHisMo;
import com.lornelio.malt.ui.local.view.LocalSearchHeaderView;
import com.lornelio.malt.ui.local.view.LocalSearchNewWatcher;
import com.lornelio.malt.utils.PermissionRequester;
import com.lornelio.malt.utils.RouteNavigator;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.ixderia.search.CommonSearchAct;
import com.ixderia.search.utils.SearchHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Also supplies tracking parameters. latitude and longitude are public so the result fragment can
 * read them when it builds its requests.
 */
public class LocalSearchAct extends CommonSearchAct implements StatisticsInitializer {

    /**
     * Filled by requestLocationPermissionIfNecessay with the permissions to check, and null until
     * that first runs.
     */
    String[] mPermission = null;
    /**
     * Cached result fragment, recovered from the container in initResultFragment when the field is
     * empty but the fragment is still attached.
     */
    private LocalSearchResultFragment mFragment;
    /**
     * Passed as the categoryCode argument when the fragment is first created.
     */
    private String code;
    /**
     * Read from the cityCode extra in onInit; the fragment keeps its own default city when this
     * arrives empty.
     */
    private String cityCode;
    /**
     * Raised by request(); nothing in this class lowers it again.
     */
    protected boolean locationRequest;
    /**
     * The result fragment sends coordinates only when both this and longitude are non-null.
     */
    public String latitude;//纬度
    public String longitude;//经度

    @Override
    public void initHeaderView() {
        // The casts in notifyHeaderView and the callback below rely on headerView staying a
        // LocalSearchHeaderView.
        headerView = new LocalSearchHeaderView(this,null);
        ((LocalSearchHeaderView) headerView).setClickCallback(localSerHisMo -> {
            // Type 1 is a keyword entry, the kind notifyHeaderView saves; any other type carries a
            // storeId and opens that store, tagged with the search-history source code.
            if (localSerHisMo.type == 1) {
                search(localSerHisMo.word);
            }else {
                RouteNavigator.openStoreDetail(this, localSerHisMo.storeId, StatisticsSourceEnum.SEARCH_HISTORY.code);
            }
        });
    }

    /**
     * Records the keyword as a type-1 history entry and gives the updated history to the header.
     */
    @Override
    public void notifyHeaderView(String keyword) {
        ((LocalSearchHeaderView) headerView).setHistory(SearchHistory.addDuolunoSearchHistory(new LocalSearchHisMo(1, keyword)));
    }

    @Override
    public void initResultFragment(String keyword) {
        // After the activity is recreated, the fragment manager can still hold the fragment while
        // mFragment is null, so the container is checked first to avoid adding a second copy.
        if (mFragment == null && getSupportFragmentManager().findFragmentById(R.id.fl_contains) instanceof LocalSearchResultFragment) {
            mFragment = (LocalSearchResultFragment) getSupportFragmentManager().findFragmentById(R.id.fl_contains);
        }
        if (mFragment == null) {
            // These keys match the ones LocalSearchResultFragment reads in onCreateView;
            // categoryType comes from the "type" intent extra.
            Bundle bundle = new Bundle();
            bundle.putString("KEYWORD", keyword);
            bundle.putString("categoryCode",code);
            bundle.putString("cityCode",cityCode);
            bundle.putString("categoryType",getIntent().getStringExtra("type"));
            mFragment = new LocalSearchResultFragment();
            mFragment.setArguments(bundle);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fl_contains, mFragment);
            transaction.commit();
        } else {
            // On reuse, notifyData resets paging and filters and then reruns the store search.
            mFragment.notifyData(keyword);
        }
    }

    @Override
    public void initSearchWatcher() {
        textWatcher = new LocalSearchNewWatcher(mRecyclerView,mEtSearch, mBinding.header.ivClear, mBinding.includeSearching, mBinding.includeSearching.tvSearching,mBinding.flContains,this);
    }

    @Override
    public String getPageName() {
        return getResources().getString(R.string.listen_search);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The permission check is posted on headerView with a 500 ms delay, so it runs on the UI
        // thread after initialisation returns.
        super.onInit(savedInstanceState);
        cityCode = getExtraValue(String.class,"cityCode");
        headerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestLocationPermissionIfNecessay();
            }
        },500);
    }

    @Override
    public void search(String keyword) {
        super.search(keyword);
        // The search button stays hidden while results are shown, and dismissPop shows it again.
        mBinding.header.tvSearch.setVisibility(View.GONE);
    }

    /**
     * Paging is driven by the result fragment's own refresh layout, so these base hooks do nothing
     * here.
     */
    @Override
    public void reLoadData() {

    }

    @Override
    public void loadMoreData(int currentPageNum) {

    }

    @Override
    public void onResume() {
        // Each resume calls location(), which only raises locationRequest, and then dismisses any
        // progress dialog that is still showing.
        super.onResume();
        location();
        dismissProgressDialog();
    }

    @Override
    public void onBackPressed() {
        // While results are visible, back works in steps: an open filter popup is closed along
        // with its cover; otherwise the query is cleared and the results are hidden and emptied.
        // Only when the results are already hidden does super finish the activity.
        if (mBinding!=null&&mBinding.flContains.getVisibility() == View.VISIBLE) {
            if (mFragment != null && mFragment.getDialog() != null && mFragment.getDialog().isShowing()) {
                mFragment.getDialog().dismissWithAnimation();
                mFragment.getCover().setVisibility(View.GONE);
            } else {
                if (mEtSearch!=null) {
                    mEtSearch.setText("");
                }
                mBinding.flContains.setVisibility(View.GONE);
                if (mFragment != null) {
                    mFragment.clear();
                    // Resetting exposure state lets stores that appear again in a later search be
                    // reported as new.
                    mFragment.upExposure();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void clearFragment() {
    }

    /**
     * Runs the same teardown as the back path but without conditions: it restores the search
     * button, hides the results, closes any open popup and resets the fragment's list and exposure
     * state.
     */
    public void dismissPop(){
        mBinding.header.tvSearch.setVisibility(View.VISIBLE);
        mBinding.flContains.setVisibility(View.GONE);
        if (mFragment != null && mFragment.getDialog() != null && mFragment.getDialog().isShowing()) {
            mFragment.getDialog().dismissWithAnimation();
        }
        if (mFragment != null) {
            mFragment.clear();
            mFragment.upExposure();
        }
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back arrow id comes from the biz module's resources and the search button from this
        // module's resources.
        if (id == com.lornelio.malt.biz.R.id.iv_nav_back) {
            onBackPressed();
        }else if (id == R.id.tv_search){
            search(mEtSearch.getText().toString().trim());
        }
    }

    /**
     * 若有必要，请求权限
     */
    protected void requestLocationPermissionIfNecessay() {
        // Collects the listed permissions that are not yet granted. With none missing it calls
        // location(); otherwise it raises the request flag and asks through PermissionRequester
        // with a rationale text, calling location() only when the permission is granted.
        List<String> mPermissionList = new ArrayList<>();
        // Android Q 需要
        if (Build.VERSION.SDK_INT >= 29) {
            mPermission = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
        } else {
            mPermission = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
        }
        for (String permission : mPermission) {
            int checkPermission = ContextCompat.checkSelfPermission(this, permission);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }
        if (mPermissionList.size() == 0) {
            location();
        }else{
            request();
            PermissionRequester permissionRequester = new PermissionRequester(LocalSearchAct.this);
            permissionRequester.requestPermissions("多鹿需要获取你的位置信息，用于推荐适合的内容", new PermissionRequester.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    location();
                }

                @Override
                public void onPermissionDenied() {

                }

                @Override
                public void onRequestCancelled() {

                }
            });
        }
    }

    /** With the location permission held, the stores are requested (the fragment reads the cached position). */
    private void location() {
        request();
    }

    /**
     * Only sets the locationRequest flag; no location call is made here.
     */
    protected void request() {
        locationRequest = true;
    }

    @Override
    public TrackingParams initStatistics() {
        // Tags this page as business type SEARCH with an empty biz id and spm b1localsearching.
        return new BizStatisticsBuilder(this).setBizType("SEARCH").setBizId("").setSpm("b1localsearching");
    }
}
