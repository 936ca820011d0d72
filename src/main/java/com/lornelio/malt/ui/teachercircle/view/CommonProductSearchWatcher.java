/*
 * Base class that controls the search screen as the search box text changes, and also receives
 * clicks on items in the "searching" list. When the text is empty, the history view is shown and
 * the searching panel is hidden. When there is text, the history and content views are hidden, a
 * colored "searching" label is shown, the suggestion list is cleared and doSearch runs with the
 * trimmed keyword. Subclasses provide the adapter in onInitData and the query in doSearch.
 */
package com.lornelio.malt.ui.teachercircle.view;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.teachercircle.CommonProductSearchAct;
import com.ixderia.search.databinding.IncludeSearchInBinding;

public abstract class CommonProductSearchWatcher implements TextWatcher, OnClickPresenter<AdapterItem> {

    protected BaseWrapperRecyclerAdapter adapter;
    private TextView searchingText;
    protected FrameLayout contentLayout;
    protected CommonProductSearchAct activity;
    private RecyclerView recyclerView;
    private RecyclerView historyView;
    private ImageView clearButton;
    private EditText searchEdit;
    private IncludeSearchInBinding searchBinding;
    // 是否可以触发搜索操作
    private boolean searchEnabled = true;

    public CommonProductSearchWatcher(RecyclerView historyView, EditText searchEdit, ImageView clearButton, IncludeSearchInBinding searchBinding,
                                      TextView searchingText, FrameLayout contentLayout, CommonProductSearchAct activity) {
        this.historyView = historyView;
        this.searchEdit = searchEdit;
        this.clearButton = clearButton;
        this.searchBinding = searchBinding;
        this.contentLayout = contentLayout;
        this.searchingText = searchingText;
        this.activity = activity;
        setupViews();
    }

    private void setupViews() {

        // 返回
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        // 搜索
        searchBinding.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search row runs an activity search with the trimmed text in the box.
                activity.search(searchEdit.getText().toString().trim());
            }
        });


        recyclerView = searchBinding.rvSearching;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // onInitData runs inside the constructor and must assign adapter before the next line uses
        // it. A subclass's own field initializers have not run yet at this point, so onInitData
        // cannot rely on them.
        onInitData();
        adapter.setOnClickPresenter(this);
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public abstract void onInitData();

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only input counts as empty and shows the history again.
        if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
            historyView.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.GONE);
            searchBinding.getRoot().setVisibility(View.GONE);
        } else {
            if (searchEnabled) {
                historyView.setVisibility(View.GONE);
                clearButton.setVisibility(View.VISIBLE);
                searchBinding.getRoot().setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                // The label uses the untrimmed text, while doSearch below receives the trimmed
                // text.
                String str = String.format(searchingText.getResources().getString(R.string.search_listen_searching), searchEdit.getText().toString());
                SpannableStringBuilder spanTxt = new SpannableStringBuilder(str);
                // The color span covers the characters from index 3 up to, but not including, the
                // last one. These fixed offsets follow the layout of the search_listen_searching
                // string, not where the keyword is placed in it.
                spanTxt.setSpan(new ForegroundColorSpan(ContextCompat.getColor(searchingText.getContext(), R.color.color_ef7171)), 3, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                searchingText.setText(spanTxt);
                // Old suggestions are removed before the new query, so results from the previous
                // keyword are not shown next to the new one.
                adapter.getList().clear();
                adapter.notifyDataSetChanged();
                doSearch(searchEdit.getText().toString().trim());
            }
            searchEnabled = true;
        }
    }


    public abstract void doSearch(String keyword);

    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }
}
