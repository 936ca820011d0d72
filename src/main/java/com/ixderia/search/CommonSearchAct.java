/*
 * Base search screen. onInit builds the layout, attaches the subclass's header to the list shown
 * before searching, and wires up the edit box. search() then swaps that list for the result
 * container, which the subclass fills. Subclasses supply the header in initHeaderView, an optional
 * text watcher in initSearchWatcher, and the result fragment through initResultFragment and
 * clearFragment. Back navigation unwinds one step at a time: first the results, then any typed
 * text, then the screen itself.
 */
package com.ixderia.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.solnorio.android.utils.KeyboardUtils;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.search.databinding.ActSearchBinding;
import com.ixderia.search.utils.CommonSearchWatcher;

public abstract class CommonSearchAct extends BaseEnjoyListActivity<BaseViewModel> implements View.OnClickListener {

    /**
     * Assigned by subclasses in initHeaderView. onInit adds it to the list as a header, so it must
     * be set before that happens.
     */
    protected View headerView;
    protected ActSearchBinding mBinding;
    protected EditText mEtSearch;
    /**
     * May stay null; every use of it checks for null first.
     */
    protected CommonSearchWatcher textWatcher;

    public String latitude;
    public String longitude;
    private HotSearchAdapter mBeforeAdapter;

    public abstract void clearFragment();

    public abstract void initHeaderView();

    public abstract void notifyHeaderView(String keyword);

    public abstract void initResultFragment(String keyword);

    public abstract void initSearchWatcher();

    @Override
    public void onInit(Bundle bundle) {

        // Runs before setContentView, so mBinding is still null here and the subclass must build
        // headerView without it.
        initHeaderView();
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_search);
        mBinding.header.ivNavBack.setOnClickListener(this);
        mBinding.header.tvSearch.setOnClickListener(this);

        // Points the inherited list field at the pre-search list.
        mRecyclerView = mBinding.rvBefore;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBeforeAdapter = new HotSearchAdapter();
        mRecyclerView.setAdapter(mBeforeAdapter);


        mBeforeAdapter.addHeaderView(headerView);

        mEtSearch = mBinding.header.etSearch;
        // Runs after mEtSearch is assigned, so the subclass can use the edit box while creating
        // textWatcher.
        initSearchWatcher();
        if (null != textWatcher)
            mEtSearch.addTextChangedListener(textWatcher);
        // The keyboard's search action runs the same trimmed search as the search button.
        // Returning true consumes only that action; all other actions pass through.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(mEtSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        mEtSearch.requestFocus();
    }

    @Override
    public String getPageName() {
        return "搜索";
    }

    /**
     * Callers trim the text first; blank input shows a toast and leaves the screen unchanged.
     */
    public void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showDeduped(this, "请输入搜索内容");
            return;
        }
        // Clears the previous result before initResultFragment builds the new one at the end.
        clearFragment();
        mBinding.rvBefore.setVisibility(View.GONE);
        mBinding.header.ivClear.setVisibility(View.VISIBLE);
        mBinding.includeSearching.getRoot().setVisibility(View.GONE);
        mBinding.flContains.setVisibility(View.VISIBLE);
        // Disabled before setText below, because setText fires the watcher's text-change
        // callbacks.
        if (null != textWatcher)
            textWatcher.setSearchEnabled(false);
        mEtSearch.setText(keyword);
        // Places the cursor after the keyword, for example at index 5 for "hello".
        mEtSearch.setSelection(keyword.length());
        notifyHeaderView(keyword);
        KeyboardUtils.hideKeyboard(this);
        initResultFragment(keyword);
    }


    /**
     * Detaches the watcher. Both fields are checked because either may be null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mEtSearch && textWatcher != null)
            mEtSearch.removeTextChangedListener(textWatcher);
    }

    @Override
    public void loadMoreData(int pageIndex) {

    }

    @Override
    public void reLoadData() {

    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    /**
     * With results visible, back clears the text, hides the results and drops the fragment, but
     * stays on screen. With only text typed, back just clears the text. Otherwise the screen
     * closes.
     */
    @Override
    public void onBackPressed() {
        if (mBinding != null && mBinding.flContains.getVisibility() == View.VISIBLE) {
            mEtSearch.setText("");
            mBinding.flContains.setVisibility(View.GONE);
            clearFragment();
        } else if (!TextUtils.isEmpty(mEtSearch.getText().toString())) {
            mEtSearch.setText("");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The nav back icon goes through onBackPressed, so it unwinds the same steps as the system
     * back key.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_nav_back) {
            onBackPressed();
        } else if (id == R.id.tv_search) {
            search(mEtSearch.getText().toString().trim());
        }
    }


}
