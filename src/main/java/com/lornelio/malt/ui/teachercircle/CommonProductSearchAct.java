/*
 * Abstract search screen that shows a hot-search list with a header until a search runs, then
 * swaps to a results container filled by the subclass. onInit calls initHeaderView before the
 * header is attached and initSearchWatcher before the watcher is added, so both hooks must set
 * their fields. search is reached from the IME search key and from the search button. Back steps
 * out of results first, then clears the typed text, and only then closes the screen.
 */
package com.lornelio.malt.ui.teachercircle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lornelio.malt.R;
import com.lornelio.malt.databinding.ActPublishProductSearchBinding;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;
import com.lornelio.malt.ui.teachercircle.view.CommonProductSearchWatcher;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.solnorio.android.utils.KeyboardUtils;
import com.ixderia.search.HotSearchAdapter;

public abstract class CommonProductSearchAct extends BaseEnjoyListActivity<BaseListenViewModel> implements View.OnClickListener {

    protected CommonProductSearchWatcher textWatcher;
    protected HotSearchAdapter mBeforeAdapter;
    protected View headerView;
    public String latitude;
    public String longitude;
    protected EditText mEtSearch;
    protected ActPublishProductSearchBinding mBinding;


    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public String getPageName() {
        return getResources().getString(R.string.listen_search);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Must run before addHeaderView below, which uses headerView.
        initHeaderView();
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_publish_product_search);
        mBinding.header.ivNavBack.setOnClickListener(this);
        mBinding.header.tvSearch.setOnClickListener(this);
        mRecyclerView = mBinding.rvBefore;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBeforeAdapter = new HotSearchAdapter();
        mRecyclerView.setAdapter(mBeforeAdapter);
        mBeforeAdapter.addHeaderView(headerView);
        mEtSearch = mBinding.header.etSearch;
        // Creates textWatcher, which is registered on the next line and removed again in
        // onDestroy.
        initSearchWatcher();
        mEtSearch.addTextChangedListener(textWatcher);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 点击搜索
                    search(mEtSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        mEtSearch.requestFocus();
    }


    public void search(String keyword) {
        // A blank or whitespace-only query is ignored, because callers pass trimmed text.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // Old results are cleared and the hot list hidden before the results container is shown.
        clearFragment();
        mBinding.rvBefore.setVisibility(View.GONE);
        mBinding.header.ivClear.setVisibility(View.VISIBLE);
        mBinding.includeSearching.getRoot().setVisibility(View.GONE);
        mBinding.flContains.setVisibility(View.VISIBLE);
        // The watcher is disabled before setText writes the keyword back into the box and moves
        // the cursor to its end.
        textWatcher.setSearchEnabled(false);
        mEtSearch.setText(keyword);
        mEtSearch.setSelection(keyword.length());
        notifyHeaderView(keyword);
        KeyboardUtils.hideKeyboard(this);
        // Results are created last, after the header is updated and the keyboard hidden.
        initResultFragment(keyword);
    }

    //初始化结果Fragment
    public abstract void initResultFragment(String keyword);

    public abstract void clearFragment();

    public abstract void notifyHeaderView(String keyword);

    public abstract void initHeaderView();

    public abstract void initSearchWatcher();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mEtSearch != null) {
            mEtSearch.removeTextChangedListener(textWatcher);
        }
    }

    @Override
    public void onBackPressed() {
        // When results are showing, back clears the query, hides the results and drops the result
        // fragment without leaving the screen.
        if (mBinding != null && mBinding.flContains.getVisibility() == View.VISIBLE) {
            mEtSearch.setText("");
            mBinding.flContains.setVisibility(View.GONE);
            clearFragment();
        } else {
            // With no results showing, a first back press clears the typed text and a second one
            // closes the screen.
            if (!TextUtils.isEmpty(mEtSearch.getText().toString())) {
                mEtSearch.setText("");
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back button's id comes from the biz module's R class, and the search button's id
        // from this app's R class.
        if (id == com.lornelio.malt.biz.R.id.iv_nav_back) {
            onBackPressed();
        } else if (id == R.id.tv_search) {
            search(mEtSearch.getText().toString().trim());
        }
    }

    @Override
    public void reLoadData() {
    }

    @Override
    public void loadMoreData(int page) {
    }
}
