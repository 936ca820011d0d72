/*
 * Shows stored local search history as a tag flow with a title and a clear icon. The two-argument
 * constructor inflates the layout, loads the saved history into historyList and binds an adapter
 * over that same list. Later changes therefore edit the list in place and notify the adapter. Tag
 * taps go to TagClickListener, and the clear icon wipes both the stored and the shown history.
 */
package com.lornelio.malt.ui.local.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.LocalSearchHisMo;
import com.lornelio.malt.ui.local.adapter.LocalSearchHistoryAdapter;
import com.solnorio.android.views.flowlayout.TagFlowLayout;
import com.ixderia.search.utils.SearchHistory;

import java.util.List;

public class LocalSearchHeaderView extends RelativeLayout {
    private TagClickListener callback;
    private TagFlowLayout tagLayout;
    private List<LocalSearchHisMo> historyList;
    private LocalSearchHistoryAdapter adapter;
    private ImageView deleteIcon;
    private TextView playHistoryText;
    private Context context;

    public LocalSearchHeaderView(Context context) {
        super(context);
    }

    /**
     * The views, list and adapter set up here are the ones setHistory and the click handlers use.
     */
    public LocalSearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_local_head_search_history, this);
        tagLayout = view.findViewById(R.id.tfl);
        deleteIcon = view.findViewById(R.id.iv_delete);
        playHistoryText = view.findViewById(R.id.tv_play_history);
        historyList = SearchHistory.getDuolunoSearchHistory();
        setupAdapter();
    }

    public LocalSearchHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setupAdapter() {
        // Title, clear icon and tags are hidden together when there is no saved history.
        if (historyList.size() == 0) {
            setHistoryVisible(false);
        } else {
            setHistoryVisible(true);
        }
        adapter = new LocalSearchHistoryAdapter(context, historyList, tagLayout);
        adapter.setTagClickListener(pos -> onTagClick(pos));
        tagLayout.setAdapter(adapter);
        deleteIcon.setOnClickListener(v -> onClearClick(v));
    }

    private void onTagClick(LocalSearchHisMo pos) {
        if (callback != null) callback.tagClick(pos);
    }

    /**
     * Clears storage first, then empties the adapter's list and refreshes it, so the tags vanish
     * without rebuilding the adapter.
     */
    private void onClearClick(View view) {
        SearchHistory.clearDuolunoSearchHistory();
        setHistoryVisible(false);
        historyList.clear();
        adapter.notifyDataChanged();
    }

    private void setHistoryVisible(Boolean isShow) {
        if (isShow) {
            playHistoryText.setVisibility(VISIBLE);
            deleteIcon.setVisibility(VISIBLE);
            tagLayout.setVisibility(VISIBLE);
        } else {
            playHistoryText.setVisibility(GONE);
            deleteIcon.setVisibility(GONE);
            tagLayout.setVisibility(GONE);
        }
    }

    /**
     * Replaces the shown entries with hisList's items and always shows the section, even when
     * hisList is empty.
     */
    public void setHistory(List<LocalSearchHisMo> hisList) {
        historyList.clear();
        historyList.addAll(hisList);
        adapter.notifyDataChanged();
        setHistoryVisible(true);
    }

    public void setClickCallback(TagClickListener callback) {
        this.callback = callback;
    }

    public interface TagClickListener {
        void tagClick(LocalSearchHisMo tag);
    }
}
