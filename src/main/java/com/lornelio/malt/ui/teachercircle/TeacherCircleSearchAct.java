/*
 * Runs teacher-circle search on top of CommonSearchAct. The header view shows search history and
 * starts a search when a history entry is tapped. Each keyword is added to teacher-circle history.
 * Results go to one TeacherSearchResultFragment, which is added on the first search and given new
 * keywords afterwards. The paging callbacks are empty because the result fragment loads its own
 * data.
 */
package com.lornelio.malt.ui.teachercircle;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.teachercircle.view.TeacherSearchHeaderView;
import com.lornelio.malt.ui.teachercircle.view.TeacherSearchWatcher;
import com.ixderia.search.CommonSearchAct;
import com.ixderia.search.utils.SearchHistory;

public class TeacherCircleSearchAct extends CommonSearchAct {
    TeacherSearchResultFragment mFragment;

    @Override
    public void loadMoreData(int pageNo) {

    }

    @Override
    public void reLoadData() {

    }

    @Override
    public void initHeaderView() {
        headerView = new TeacherSearchHeaderView(this, null);
        ((TeacherSearchHeaderView) headerView).setClickCallback(this::search);
    }

    @Override
    public void notifyHeaderView(String visible) {
        ((TeacherSearchHeaderView) headerView).updateHistory(SearchHistory.addTeacherCircleHistory(visible));
    }

    @Override
    public void initResultFragment(String keyword) {
        // The first search creates and adds the result fragment with its keyword under "KEYWORD".
        // Later searches reuse the same fragment through notifyData.
        if (mFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("KEYWORD", keyword);
            mFragment = TeacherSearchResultFragment.newInstance(TeacherSearchResultFragment.class, bundle);
            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.add(R.id.fl_contains, mFragment);
            mFragmentTransaction.commit();
        } else {
            mFragment.notifyData(keyword);
        }
    }

    @Override
    public void initSearchWatcher(){
        textWatcher = new TeacherSearchWatcher(mRecyclerView,mEtSearch,mBinding.header.ivClear,mBinding.includeSearching,mBinding.includeSearching.tvSearching,mBinding.flContains, this);
    }

    @Override
    public void clearFragment() {
        // Clearing empties the results and reports their exposure. It does nothing before any
        // search has run.
        if (mFragment != null) {
            mFragment.clear();
            mFragment.upExposure();
        }
    }
    @Override
    public String getPageName() {
        return getResources().getString(R.string.listen_search);
    }
}
