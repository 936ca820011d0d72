/*
 * Wires the search popup's input controls. The constructor sets up click handling for the clear
 * and search buttons and an empty suggestion list from binding.rvSearching. As a TextWatcher, it
 * shows or hides the clear button depending on whether the input has non-blank text.
 * afterTextChanged only runs once the caller adds this object to searchInput, which the
 * constructor does not do itself.
 */
package com.lornelio.malt.listen.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.listen.ui.search.SearchListenAct;
import com.lornelio.malt.listen.ui.search.adapter.SearchingAdapter;
import com.ixderia.search.databinding.IncludeSearchInBinding;

/**
 * 搜索弹窗输入框 Listener
 */
public class SearchListenWatcher implements TextWatcher {

    private RecyclerView recyclerView;
    private EditText searchInput;
    private ImageView clearButton;
    private IncludeSearchInBinding binding;
    private TextView searchButton;
    private SearchListenAct activity;

    private RecyclerView searchingRecyclerView;
    private SearchingAdapter searchingAdapter;

    /**
     * 构造
     */
    public SearchListenWatcher(RecyclerView recyclerView,
                                    EditText searchInput, ImageView clearButton,
                                    IncludeSearchInBinding binding,
                                    TextView searchButton, SearchListenAct activity) {
        super();
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.binding = binding;
        this.searchButton = searchButton;
        this.activity = activity;
        // setupViews runs inside the constructor, so every view passed in and binding.rvSearching
        // must already exist.
        setupViews();
    }

    private void setupViews() {
        // 返回并清空输入
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity handles back navigation first, then the input is emptied; if this
                // watcher is registered, emptying the input also hides the clear button.
                activity.onBackPressed();
                searchInput.setText("");
            }
        });
        // 点击「搜索」按钮
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is trimmed and may be empty; it is passed to the activity unchecked.
                String keyword = searchInput.getText().toString().trim();
                activity.search(keyword);
            }
        });

        // RecyclerView
        searchingRecyclerView = binding.rvSearching;
        // The activity serves as the Context for the layout manager, and the adapter starts with
        // no items.
        searchingRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        searchingAdapter = new SearchingAdapter();
        searchingRecyclerView.setAdapter(searchingAdapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This reads searchInput instead of s and trims it, so input made only of spaces counts as
        // empty and keeps the button hidden.
        boolean isEmpty = TextUtils.isEmpty(searchInput.getText().toString().trim());
        if (isEmpty) {
            // 隐藏清空输入按钮
            clearButton.setVisibility(View.GONE);
        } else {
            // 显示清空输入按钮
            clearButton.setVisibility(View.VISIBLE);
        }
    }
}
