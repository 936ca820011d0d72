/*
 * Shows the small-target search history and a hot-search section as tag flow layouts, sending
 * every tapped word to one clickCallback. The two-argument constructor inflates the layout, reads
 * history from SearchHistory and binds a HistoryTagAdapter to that same list object, so updates
 * and clears mutate it and then call notifyDataChanged. Hot searches are supplied later through
 * setHotSearches, which builds its own adapter. The delete button clears history at once, with no
 * confirmation step.
 */
package com.lornelio.malt.ui.globalsearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.HotSearchMo;
import com.lornelio.malt.ui.globalsearch.adapter.HistoryTagAdapter;
import com.lornelio.malt.ui.globalsearch.adapter.HotSearchTagAdapter;
import com.solnorio.android.views.flowlayout.TagFlowLayout;
import com.ixderia.search.utils.SearchHistory;

import java.util.List;

public class SmallTargetSearchHeaderView extends RelativeLayout {
    private Context context;
    private ImageView deleteButton;
    private TextView historyTitle;
    private TextView hotTitle;
    private TagFlowLayout historyFlowLayout;
    private TagFlowLayout hotFlowLayout;
    private HistoryTagAdapter adapter;
    private HotSearchTagAdapter hotAdapter;
    private List<String> historyList;
    private HistoryTagAdapter.TagClickListener clickCallback;

    public SmallTargetSearchHeaderView(Context context) {
        super(context);
    }

    public SmallTargetSearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // R here is the app's com.lornelio.malt.R, and the hot-search ids tfl_hot and
        // tv_hot_search are looked up in the same inflated layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_global_search_history, this);
        historyFlowLayout = view.findViewById(R.id.tfl);
        hotFlowLayout = view.findViewById(R.id.tfl_hot);
        deleteButton = view.findViewById(R.id.iv_delete);
        historyTitle = view.findViewById(R.id.tv_history);
        hotTitle = view.findViewById(R.id.tv_hot_search);

        historyList = SearchHistory.getSmallTargetSearchHistory();
        // Only this constructor inflates views and builds the adapter; the other two constructors
        // leave every view field unset.
        initViews();
    }

    private void initViews() {
        // Visibility depends on whether history exists at construction; the hot-search section is
        // not touched until setHotSearches.
        if (historyList.size() == 0) {
            setContentVisible(false);
        } else {
            setContentVisible(true);
        }
        adapter = new HistoryTagAdapter(context, historyList, historyFlowLayout);
        adapter.setOnTagClickListener(new HistoryTagAdapter.TagClickListener() {
            @Override
            public void tagClick(String word) {
                // The callback is fetched on each tap, so setClickCallback can run after
                // construction but before the user taps.
                clickCallback.tagClick(word);
            }
        });
        historyFlowLayout.setAdapter(adapter);
        deleteButton.setOnClickListener(v -> {
            onClearClick(v);
        });
    }

    private void onClearClick(View v) {
        // One tap clears stored history first, then hides the section and empties the list the
        // adapter draws from.
        SearchHistory.clearSmallTargetSearchHistory();
        setContentVisible(false);
        historyList.clear();
        adapter.notifyDataChanged();
    }

    public void setHotSearches(List<HotSearchMo> hotSearches) {
        // A non-empty list replaces hotAdapter with a new adapter each call; an empty list only
        // hides the title, leaving hotFlowLayout as it was.
        if (hotSearches.size() > 0) {
            hotTitle.setVisibility(VISIBLE);
            hotAdapter = new HotSearchTagAdapter(context, hotSearches, hotFlowLayout);
            hotAdapter.setOnHotSearchClickListener(new HotSearchTagAdapter.OnHotSearchClickListener() {
                @Override
                public void onItemClick(HotSearchMo mo) {
                    // Hot-search items are turned into their word text so the caller gets the same
                    // tagClick as for history tags.
                    clickCallback.tagClick(mo.getWordText());
                }
            });
            hotFlowLayout.setAdapter(hotAdapter);
        } else {
            hotTitle.setVisibility(GONE);
        }
    }

    private void setContentVisible(Boolean contentVisible) {
        if (contentVisible) {
            historyTitle.setVisibility(VISIBLE);
            deleteButton.setVisibility(VISIBLE);
            historyFlowLayout.setVisibility(VISIBLE);
        } else {
            historyTitle.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
            historyFlowLayout.setVisibility(GONE);
        }
    }

    /**
     * The list is refilled in place so the adapter keeps its reference, and the section is shown
     * regardless of the new size.
     */
    public void updateHistory(List<String> list) {
        historyList.clear();
        historyList.addAll(list);
        adapter.notifyDataChanged();
        setContentVisible(true);
    }

    public void setClickCallback(HistoryTagAdapter.TagClickListener clickCallback) {
        this.clickCallback = clickCallback;
    }

    public SmallTargetSearchHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * hotAdapter stays null until setHotSearches receives items, and adapter stays null when a
     * constructor skipped initViews, hence both checks.
     */
    public void releaseCallbacks() {
        if (adapter != null) {
            adapter.setOnTagClickListener(null);
        }

        if (hotAdapter != null) {
            hotAdapter.setOnHotSearchClickListener(null);
        }
    }
}
