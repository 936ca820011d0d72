/*
 * Runs the listen search screen, routed at "/listen/search". onInit sets up the pre-search list: a
 * HotSearchAdapter topped by a SearchHeaderView, which shows history and recommendations. It then
 * wires the text watcher and the keyboard search action, and requests up to 20 hot words into that
 * list. The IME action, the search button, hot-word rows and HistoryTagAdapter's context cast all
 * call search(). search() fills the box, shows the result container, records history, hides the
 * keyboard, and either creates SearchResultFragment once or passes it the new keyword. Back
 * presses unwind step by step: hide the results, then clear the text, then leave.
 */
package com.lornelio.malt.listen.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.listen.HotWordsModel;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.databinding.ActListenSearchListenBinding;
import com.lornelio.malt.listen.ui.search.fragment.SearchResultFragment;
import com.lornelio.malt.listen.ui.search.views.SearchHeaderView;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;
import com.lornelio.malt.listen.utils.SearchListenWatcher;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.solnorio.android.utils.KeyboardUtils;
import com.ixderia.search.HotSearchAdapter;
import com.ixderia.search.HotSearchViewModel;
import com.ixderia.search.utils.SearchHistory;

import java.util.List;
import java.util.Objects;

/**
 * 搜索的Activity
 */
@Route(path = "/listen/search")
public class SearchListenAct extends BaseEnjoyListActivity<BaseListenViewModel> implements View.OnClickListener, OnClickPresenter<AdapterItem> {
    /**
     * Names the intent extra used as the box hint, and also the argument key that hands the
     * keyword to SearchResultFragment.
     */
    public static final String KEYWORD = "KEYWORD";
    private ActListenSearchListenBinding mBinding;
    /**
     * Stays null until the first search adds it; every later search reuses it through notifyData.
     */
    private SearchResultFragment mFragment;
    private EditText mEtSearch;
    private SearchHeaderView headerView;//还未搜索的搜索头，有搜索历史和推荐
    private HotSearchAdapter mBeforeAdapter;

    //搜索框的文字变化监听
    private SearchListenWatcher textWatcher;


    @Override
    public String getPageName() {
        return getResources().getString(R.string.listen_search);
    }

    @Override
    public void onInit(Bundle state) {
        headerView = new SearchHeaderView(this, null);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_listen_search_listen);
        mBinding.header.ivNavBack.setOnClickListener(this);
        mBinding.header.tvSearch.setOnClickListener(this);

        // Stores the list in the inherited mRecyclerView field, which initView then passes to
        // SearchListenWatcher, so this must run before initView.
        mRecyclerView = mBinding.rvBefore;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBeforeAdapter = new HotSearchAdapter();
        mRecyclerView.setAdapter(mBeforeAdapter);

        mBeforeAdapter.addHeaderView(headerView);
        mBeforeAdapter.setOnClickPresenter(this);

        initView();
        getSeachHotWords();
    }


    private void initView() {
        mEtSearch = mBinding.header.etSearch;

        textWatcher = new SearchListenWatcher(mRecyclerView, mEtSearch, mBinding.header.ivClear, mBinding.includeSearching, mBinding.includeSearching.tvSearching, this);
        mEtSearch.addTextChangedListener(textWatcher);
        // requireNonNull throws if the activity starts with no extras at all. Extras without
        // KEYWORD just leave the hint null.
        mEtSearch.setHint(Objects.requireNonNull(getIntent().getExtras()).getString(KEYWORD));
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchWord = mEtSearch.getText().toString().trim();
                    // A blank box falls back to the hint. For example, with the hint "jazz" and
                    // only spaces typed, the search is for "jazz". Unlike the button path, this
                    // hint is not trimmed.
                    if (TextUtils.isEmpty(searchWord) && !TextUtils.isEmpty(mEtSearch.getHint()) && !TextUtils.isEmpty(mEtSearch.getHint().toString()))
                        searchWord = mEtSearch.getHint().toString();
                    search(searchWord);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 获取搜索热词
     */
    private void getSeachHotWords() {
        // The subscription is passed to onLifecycle, and the 20 is the number of hot words asked
        // for.
        onLifecycle(RetrofitClient.getInstance().
                create(ListenContentApi.class)
                .searchHotWords(20)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<HotWordsModel>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<HotWordsModel>> result) {
                        // A null result, a failure code or a null model leaves the list with just
                        // its header. Each word is added with false, and one notifyDataSetChanged
                        // follows the loop.
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            for (HotWordsModel hotWordsModel : result.model) {
                                mBeforeAdapter.add(new HotSearchViewModel(hotWordsModel), false);
                            }
                            mBeforeAdapter.notifyDataSetChanged();
                        }
                    }

                    // Failures are ignored, so the pre-search list shows only the header.
                    @Override
                    public void onFailure(Throwable error) {

                    }
                })
        );
    }


    /**
     * An empty or null keyword returns before anything on screen changes.
     */
    public void search(String keyword) {
        if (TextUtils.isEmpty(keyword))
            return;
        mEtSearch.setText(keyword);
        // Puts the cursor after the keyword that was just set.
        mEtSearch.setSelection(keyword.length());
        mBinding.flContains.setVisibility(View.VISIBLE);
        //更新本地保存的搜索历史
        headerView.setHistory(SearchHistory.addSearchHistory(keyword));
        //隐藏键盘
        KeyboardUtils.hideKeyboard(this);

        // The first search adds the fragment into fl_contains with the keyword as its argument.
        // Later searches only call notifyData, so a single fragment instance serves the whole
        // screen.
        if (mFragment == null) {
            Bundle data = new Bundle();
            data.putString(KEYWORD, keyword);
            mFragment = new SearchResultFragment();
            mFragment.setArguments(data);
            FragmentManager ftm = getSupportFragmentManager();
            FragmentTransaction transaction = ftm.beginTransaction();
            transaction.add(R.id.fl_contains, mFragment);
            transaction.commit();
        } else {
            mFragment.notifyData(keyword);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any progress dialog each time the screen resumes.
        dismissProgressDialog();
    }


    @Override
    public String getToolbarTitle() {
        return null;
    }

    /**
     * Nothing is reloaded here; the hot words are requested once, in onInit.
     */
    @Override
    public void reLoadData() {

    }

    @Override
    public void loadMoreData(int pageNo) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the watcher from the box and releases the play view binding as the activity is
        // destroyed.
        mEtSearch.removeTextChangedListener(textWatcher);
        mBinding.viewPlayListen.release();
    }


    @Override
    public void onBackPressed() {
        // A visible result container is hidden and the box cleared. Otherwise typed text is
        // cleared. Only an empty box with no results lets the activity close.
        if (mBinding.flContains.getVisibility() == View.VISIBLE) {
            mEtSearch.setText("");
            mBinding.flContains.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(mEtSearch.getText().toString())) {
            mEtSearch.setText("");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back arrow goes through onBackPressed, so it unwinds in the same steps as the system
        // back key.
        if (id == R.id.iv_nav_back)
            onBackPressed();
        else if (id == R.id.tv_search) {
            String searchWord = mEtSearch.getText().toString().trim();
            // Same fallback as the keyboard action, but here the hint is trimmed before searching.
            if (TextUtils.isEmpty(searchWord) && !TextUtils.isEmpty(mEtSearch.getHint()) && !TextUtils.isEmpty(mEtSearch.getHint().toString()))
                searchWord = mEtSearch.getHint().toString().trim();
            search(searchWord);
        }
    }

    /**
     * 热搜词条点击监听
     */
    @Override
    public void onClick(View v, AdapterItem item) {
        // Only hot-word rows start a search; clicks on other item types are ignored.
        if (item instanceof HotSearchViewModel) {
            search(((HotSearchViewModel) item).getHotWords().getSearchWord());
        }
    }

}
