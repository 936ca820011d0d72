/*
 * Shows the saved search history as tags in a flow layout, with a title and a delete button that
 * are shown or hidden together with the tags. The two-argument constructor inflates the layout,
 * finds the three views, reads the stored history once and hands it to setupHistory. setupHistory
 * picks the visibility, attaches the adapter and wires the delete button. After that the list is
 * only changed in place, by clearHistory or setHistory, and each change is followed by
 * notifyDataChanged on the adapter.
 */
package com.lornelio.malt.listen.ui.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.search.adapter.HistoryTagAdapter;
import com.solnorio.android.views.flowlayout.TagFlowLayout;
import com.ixderia.search.utils.SearchHistory;

import java.util.List;

public class SearchHeaderView extends RelativeLayout {
    private Context context;
    private TagFlowLayout tagLayout;
    private ImageView deleteButton;
    private TextView historyTitle;
    private HistoryTagAdapter historyAdapter;
    /**
     * Read once in the constructor and never reassigned; clear and addAll change its contents, so
     * the instance handed to the adapter stays the same one.
     */
    private List<String> historyList;

    /**
     * Inflates nothing and leaves every field null; setHistory and the delete button rely on the
     * two-argument constructor having run.
     */
    public SearchHeaderView(Context context) {
        super(context);
    }

    public SearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_listen_head_search_history, this);
        tagLayout = view.findViewById(R.id.tfl);
        deleteButton = view.findViewById(R.id.iv_delete);
        historyTitle = view.findViewById(R.id.tv_play_history);
        // The views are found before this point because setupHistory sets their visibility
        // straight away.
        historyList = SearchHistory.getSearchHistory();
        setupHistory();
    }

    public SearchHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void setupHistory() {
        // An empty stored history hides the title, delete button and tags; any entry shows all
        // three.
        if (historyList.size() == 0) {
            setHistoryVisible(false);
        } else {
            setHistoryVisible(true);
        }
        historyAdapter = new HistoryTagAdapter(context, historyList, tagLayout);
        tagLayout.setAdapter(historyAdapter);
        deleteButton.setOnClickListener(this::clearHistory);
    }

    /**
     * Clears the stored history first and the in-memory list second, so both are empty before the
     * adapter is notified last.
     */
    private void clearHistory(View v) {
        SearchHistory.clearSearchHistory();
        setHistoryVisible(false);
        historyList.clear();
        historyAdapter.notifyDataChanged();
    }

    private void setHistoryVisible(Boolean bool) {
        if (bool) {
            historyTitle.setVisibility(VISIBLE);
            deleteButton.setVisibility(VISIBLE);
            tagLayout.setVisibility(VISIBLE);
        } else {
            historyTitle.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
            tagLayout.setVisibility(GONE);
        }
    }

    /**
     * Copies histories into the existing list instead of replacing it, then shows the section
     * without checking its size, so an empty argument leaves the title and delete button visible
     * over no tags.
     */
    public void setHistory(List<String> histories) {
        historyList.clear();
        historyList.addAll(histories);
        historyAdapter.notifyDataChanged();
        setHistoryVisible(true);
    }
}
