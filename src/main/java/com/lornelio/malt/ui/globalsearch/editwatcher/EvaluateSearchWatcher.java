/*
 * Search watcher that uses the suggestion adapter but runs no query of its own. Its only reaction
 * to text changes is to return to the history view when the input is cleared.
 */
package com.lornelio.malt.ui.globalsearch.editwatcher;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.lornelio.malt.ui.teachercircle.adapter.TeacherSearchingAdapter;
import com.ixderia.search.CommonSearchAct;
import com.ixderia.search.databinding.IncludeSearchInBinding;
import com.ixderia.search.utils.CommonSearchWatcher;

public class EvaluateSearchWatcher extends CommonSearchWatcher {

    @Override
    public void initAdapter() {
        adapter = new TeacherSearchingAdapter();
    }

    @Override
    public void doSearch(String searchKey) {
    }

    public EvaluateSearchWatcher(RecyclerView searchingRv, EditText searchInput, ImageView backButton, IncludeSearchInBinding searchingBinding, TextView searchHistory, FrameLayout searchLayout, CommonSearchAct activity) {
        super(searchingRv, searchInput, backButton, searchingBinding, searchHistory, searchLayout, activity);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trims the current input, so whitespace-only text such as "  " counts as empty; history
        // then shows and the back button and suggestion list hide. Non-empty text changes nothing
        // here.
        if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
            historyView.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            searchingBinding.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v, AdapterItem item) {

    }
}
