/*
 * Drives a search screen from its text box. As the text changes, it switches between a history
 * list and a results panel, shows a highlighted searching line, empties the result adapter and
 * calls the subclass's doSearch with the trimmed text. Subclasses supply the adapter through
 * initAdapter and the query logic through doSearch. The constructor stores the views and binding
 * before calling init, which wires the back button, the tap row and the result list, and registers
 * this object to receive the adapter's item clicks.
 */
package com.ixderia.search.utils;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.ixderia.search.CommonSearchAct;
import com.ixderia.search.R;
import com.ixderia.search.databinding.IncludeSearchInBinding;

public abstract class CommonSearchWatcher implements TextWatcher, OnClickPresenter<AdapterItem> {
    protected RecyclerView historyView;
    protected EditText searchInput;
    protected ImageView backButton;
    protected RecyclerView resultRecycler;
    protected BaseWrapperRecyclerAdapter adapter;
    private boolean searchEnabled = true;
    protected CommonSearchAct activity;
    protected TextView searchingText;
    protected FrameLayout placeholderLayout;

    public CommonSearchWatcher(
            RecyclerView historyView,
            EditText searchInput,
            ImageView backButton,
            IncludeSearchInBinding searchingBinding,
            TextView searchingText,
            FrameLayout placeholderLayout,
            CommonSearchAct activity) {
        this.historyView = historyView;
        this.searchInput = searchInput;
        this.backButton = backButton;
        this.searchingBinding = searchingBinding;
        this.placeholderLayout = placeholderLayout;
        this.searchingText = searchingText;
        this.activity = activity;
        // init runs from this constructor, so a subclass's initAdapter override executes before
        // that subclass's own field initializers and constructor body. It may only rely on fields
        // assigned above.
        init();
    }

    protected void init() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        searchingBinding.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row searches through the activity with the trimmed text, whatever
                // the value of searchEnabled.
                activity.search(searchInput.getText().toString().trim());
            }
        });
        resultRecycler = searchingBinding.rvSearching;
        resultRecycler.setLayoutManager(new LinearLayoutManager(activity));
        initAdapter();
        // initAdapter must have assigned adapter before this line, or these calls fail on a null
        // field.
        adapter.setOnClickPresenter(CommonSearchWatcher.this);
        resultRecycler.setAdapter(adapter);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Whitespace-only text counts as empty. This branch leaves searchEnabled unchanged, so a
        // pending false survives until the next non-empty change.
        if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
            historyView.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            searchingBinding.getRoot().setVisibility(View.GONE);
        } else {
            if(searchEnabled) {
                historyView.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                searchingBinding.getRoot().setVisibility(View.VISIBLE);
                placeholderLayout.setVisibility(View.GONE);
                String text = searchingText.getResources().getString(R.string.search_listen_searching);
                String replaceText = String.format(text, searchInput.getText().toString());
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(replaceText);
                // Colors from index 3 up to, but not including, the last character. For a
                // formatted string of length 12, the span covers indices 3 through 10.
                stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(searchingText.getContext(), R.color.color_ef7171)), 3, replaceText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                searchingText.setText(stringBuilder);
                // Old results are dropped before doSearch runs, so the list does not keep showing
                // hits for the previous text.
                adapter.getList().clear();
                adapter.notifyDataSetChanged();
                doSearch(searchInput.getText().toString().trim());
            }
            searchEnabled = true;
        }
    }

    public abstract void initAdapter();

    public abstract void doSearch(String key);

    protected IncludeSearchInBinding searchingBinding;

    // When false, only the next non-empty text change skips the search
    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }
}
