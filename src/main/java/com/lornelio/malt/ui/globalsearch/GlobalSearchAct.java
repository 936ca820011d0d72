/*
 * Runs the global search screen on the shared CommonSearchAct flow and also supplies statistics
 * tracking parameters through initStatistics. On init it starts a hot-search request whose
 * successful result fills the header. It then picks the initial tab from the SELECT_PAGE extra or
 * a deep link's selectedTab. The chosen tab and selectPosition travel in the arguments of each
 * result fragment, which clearFragment removes before another is added. Searched keywords are
 * pushed into the global search history shown in the header.
 */
package com.lornelio.malt.ui.globalsearch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.HotSearchMo;
import com.lornelio.malt.api.service.MomentsApi;
import com.lornelio.malt.ui.globalsearch.editwatcher.GlobalSearchWatcher;
import com.lornelio.malt.ui.globalsearch.fragment.GlobalSearchResultFragment;
import com.lornelio.malt.ui.globalsearch.view.GlobalSearchHeaderView;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.ixderia.search.CommonSearchAct;
import com.ixderia.search.R;
import com.ixderia.search.utils.SearchHistory;

import java.util.List;

public class GlobalSearchAct extends CommonSearchAct implements StatisticsInitializer {

    GlobalSearchResultFragment mFragment;
    public static final String SELECT_PAGE = "SELECT_PAGE";
    public static final String SELECT_POSITION = "SELECT_POSITION";
    private String type;
    /**
     * Stays -1 until setSelectPosition stores a value; whatever it holds when initResultFragment
     * runs goes into that fragment's arguments.
     */
    private int selectPosition = -1;

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        getHotSearch();
        type = getIntent().getStringExtra(SELECT_PAGE);
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                // When the intent carries a data URI, its selectedTab replaces the extra, and
                // becomes null if the query lacks that parameter.
                type = uri.getQueryParameter("selectedTab");
            }
        }
    }

    private void getHotSearch() {
        // The request runs on an IO thread and delivers its result on the main thread, where the
        // header view is updated.
        onLifecycle(RetrofitClient.getInstance().create(MomentsApi.class)
                .getHotSearch()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<HotSearchMo>>>() {

                    @Override
                    public void onSuccess(CommonResult<List<HotSearchMo>> commonResult) {
                        // The header is filled only when the response is successful and has a
                        // non-null list. Errors and failed responses leave it as it was and show
                        // no message.
                        if (commonResult != null && commonResult.success && commonResult.model != null) {
                            ((GlobalSearchHeaderView) headerView).setHotSearches(commonResult.model);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                }));
    }

    @Override
    public void initHeaderView() {
        headerView = new GlobalSearchHeaderView(this, null);
        ((GlobalSearchHeaderView) headerView).setClickCallback(this::search);
    }

    @Override
    public void notifyHeaderView(String keyword) {
        ((GlobalSearchHeaderView) headerView).updateHistory(SearchHistory.addGlobalSearchHistory(keyword));
    }

    @Override
    public void initResultFragment(String search_keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("KEYWORD", search_keyword);
        if (type != null) {
            bundle.putString(SELECT_PAGE, type);
        }
        // The position is always written, so the fragment receives -1 when none was set, while
        // SELECT_PAGE is left out when no tab was given.
        bundle.putInt(SELECT_POSITION, selectPosition);
        mFragment = GlobalSearchResultFragment.newInstance(GlobalSearchResultFragment.class, bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fl_contains, mFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void initSearchWatcher() {
        textWatcher = new GlobalSearchWatcher(mRecyclerView, mEtSearch, mBinding.header.ivClear, mBinding.includeSearching,
                mBinding.includeSearching.tvSearching, mBinding.flContains, this);
    }

    @Override
    public void clearFragment() {
        if (mFragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(mFragment);
            ft.commitAllowingStateLoss();
            // Clearing the field makes a second clearFragment call do nothing and leaves
            // initResultFragment to assign a fresh fragment.
            mFragment = null;
        }
    }

    @Override
    public void loadMoreData(int currentPage) {

    }

    @Override
    public void reLoadData() {

    }

    @Override
    public String getPageName() {
        return "全局搜索";
    }

    @Override
    protected void onDestroy() {
        ((GlobalSearchHeaderView) headerView).releaseCallbacks();
        super.onDestroy();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public TrackingParams initStatistics() {
        return new BizStatisticsBuilder(this).setBizType("SEARCH").setBizId("").setSpm("b1globalsearching");
    }
}
