/*
 * Header that shows saved product-search history as tappable tags with a delete button. Only the
 * two-argument constructor inflates the layout, loads the history and sets up the views, so a
 * header built with either other constructor has no content. Tag taps go to the callback given
 * through setClickCallback. The title, delete button and tags are shown or hidden together.
 */
package com.lornelio.malt.ui.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.feed.adapter.SearchHistoryTagAdapter;
import com.solnorio.android.views.flowlayout.TagFlowLayout;
import com.ixderia.search.utils.SearchHistory;

import java.util.List;

public class ProductSearchHeaderView extends RelativeLayout {

    private Context context;
    private SearchHistoryTagAdapter historyAdapter;
    private SearchHistoryTagAdapter.OnTagClickListener clickCallback;
    private TagFlowLayout tagLayout;
    private ImageView deleteButton;
    private TextView historyTitle;
    private List<String> historyList;

    public ProductSearchHeaderView(Context context) {
        super(context);
    }

    public ProductSearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_local_head_search_history, this);
        tagLayout = rootView.findViewById(R.id.tfl);
        deleteButton = rootView.findViewById(R.id.iv_delete);
        historyTitle = rootView.findViewById(R.id.tv_play_history);
        // Later updates edit this same list in place and then notify the adapter.
        historyList = SearchHistory.getProductSearchHistory();
        setupAdapter();
    }

    public ProductSearchHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    private void setupAdapter() {
        // With no saved entries, the whole history section starts hidden.
        if (historyList.size() == 0) {
            setHistoryVisible(false);
        } else {
            setHistoryVisible(true);
        }

        historyAdapter = new SearchHistoryTagAdapter(context, historyList, tagLayout);
        historyAdapter.setOnTagClickListener(new SearchHistoryTagAdapter.OnTagClickListener() {
            @Override
            public void tagClick(String text) {
                // Forwards without a null check, so setClickCallback must be called before any tag
                // can be tapped.
                clickCallback.tagClick(text);
            }
        });

        tagLayout.setAdapter(historyAdapter);

        deleteButton.setOnClickListener(v -> {
            clearHistory(v);
        });
    }

    private void clearHistory(View view) {
        // Clearing wipes the stored history, hides the section and empties the displayed list.
        SearchHistory.clearProductSearchHistory();
        setHistoryVisible(false);
        historyList.clear();
        historyAdapter.notifyDataChanged();
    }

    private void setHistoryVisible(Boolean isVisible) {
        if (isVisible) {
            historyTitle.setVisibility(RelativeLayout.VISIBLE);
            deleteButton.setVisibility(RelativeLayout.VISIBLE);
            tagLayout.setVisibility(RelativeLayout.VISIBLE);
        } else {
            historyTitle.setVisibility(RelativeLayout.GONE);
            deleteButton.setVisibility(RelativeLayout.GONE);
            tagLayout.setVisibility(RelativeLayout.GONE);
        }
    }

    public void updateHistory(List<String> data) {
        historyList.clear();
        historyList.addAll(data);
        historyAdapter.notifyDataChanged();

        // The section is shown after any update, whatever the size of the new list.
        setHistoryVisible(true);
    }

    public void setClickCallback(SearchHistoryTagAdapter.OnTagClickListener listener) {
        this.clickCallback = listener;
    }
}
