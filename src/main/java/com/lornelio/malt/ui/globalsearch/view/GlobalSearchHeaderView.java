/*
 * Builds the global search header from two sections: the stored global search history and
 * hot-search words from HotSearchMo items passed to setHotSearches, each drawn as tags in its own
 * flow layout. The two-argument constructor inflates the layout, loads history and binds a
 * HistoryTagAdapter that shares the historyList object, so later edits change that list in place
 * and call notifyDataChanged. Taps in both sections reach the single clickCallback as a plain
 * word. Clearing history goes through a two-button dialog, and only the confirm result wipes the
 * stored and shown history.
 */
package com.lornelio.malt.ui.globalsearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.malt.api.model.HotSearchMo;
import com.lornelio.malt.ui.globalsearch.adapter.HistoryTagAdapter;
import com.lornelio.malt.ui.globalsearch.adapter.HotSearchTagAdapter;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.views.flowlayout.TagFlowLayout;
import com.ixderia.search.R;
import com.ixderia.search.utils.SearchHistory;

import java.util.List;

public class GlobalSearchHeaderView extends RelativeLayout {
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

    public GlobalSearchHeaderView(Context context) {
        super(context);
    }

    public GlobalSearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Layout and ids here come from the imported com.ixderia.search R class; the same inflated
        // layout also holds the hot-search title and flow layout looked up below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_global_search_history, this);
        historyFlowLayout = view.findViewById(R.id.tfl);
        hotFlowLayout = view.findViewById(R.id.tfl_hot);
        deleteButton = view.findViewById(R.id.iv_delete);
        historyTitle = view.findViewById(R.id.tv_history);
        hotTitle = view.findViewById(R.id.tv_hot_search);

        // History is read once here; after construction, updateHistory is the only way new entries
        // reach the view.
        historyList = SearchHistory.getGlobalSearchHistory();
        initViews();
    }

    private void initViews() {
        // Only the history section's visibility is set here; the hot section stays as inflated
        // until setHotSearches runs.
        if (historyList.size() == 0) {
            setContentVisible(false);
        } else {
            setContentVisible(true);
        }
        // The adapter shares the historyList reference, which is why clearing and updating mutate
        // the list instead of replacing it.
        adapter = new HistoryTagAdapter(context, historyList, historyFlowLayout);
        adapter.setOnTagClickListener(new HistoryTagAdapter.TagClickListener() {
            @Override
            public void tagClick(String word) {
                // clickCallback is looked up when a tag is tapped, so it must be set through
                // setClickCallback before any tap.
                clickCallback.tagClick(word);
            }
        });
        historyFlowLayout.setAdapter(adapter);
        deleteButton.setOnClickListener(v -> {
            onClearClick(v);
        });
    }

    private void onClearClick(View v) {
        showClearDialog();
    }

    /**
     * The dialog reports which button was pressed through its callback, and onClearDialogResult
     * both acts on that value and closes the dialog.
     */
    private void showClearDialog() {
        CenterDialog dialog = new CenterDialog(context)
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setBoldTitle(true)
                .setLeftButtonColor(getResources().getColor(R.color.color_333333))
                .setRightButtonColor(getResources().getColor(R.color.color_ff9600));
        dialog.showTwoButtonNoContent("确认清空搜索历史吗？", "取消", "确定");
        dialog.setCallback((which) -> {
            onClearDialogResult(dialog, which);
        });
    }

    private void onClearDialogResult(CenterDialog dialog, int which) {
        // For any value other than 1, such as the cancel button, nothing is cleared and the dialog
        // only closes.
        switch (which) {
            // 1 is the confirm button
            case 1:
                // Storage is cleared before the in-memory list, so the next header built from
                // SearchHistory also starts empty.
                SearchHistory.clearGlobalSearchHistory();
                setContentVisible(false);
                historyList.clear();
                adapter.notifyDataChanged();
                break;
        }
        // Dismiss runs after the switch, so the dialog closes for every button value.
        dialog.dismiss();
    }

    /**
     * Each non-empty call creates a new HotSearchTagAdapter and replaces the one held in
     * hotAdapter. An empty list only hides the title; hotFlowLayout keeps its previous adapter and
     * visibility.
     */
    public void setHotSearches(List<HotSearchMo> hotSearches) {
        if (hotSearches.size() > 0) {
            hotTitle.setVisibility(VISIBLE);
            hotAdapter = new HotSearchTagAdapter(context, hotSearches, hotFlowLayout);
            hotAdapter.setOnHotSearchClickListener(new HotSearchTagAdapter.OnHotSearchClickListener() {
                @Override
                public void onItemClick(HotSearchMo mo) {
                    // Hot-search taps are reduced to their word text, so the caller handles them
                    // through the same tagClick path as history tags.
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
     * Refills the shared list in place and notifies the adapter; the section is shown even if list
     * is empty.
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

    public GlobalSearchHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Either adapter may be null: adapter when another constructor skipped initViews, hotAdapter
     * until setHotSearches gets a non-empty list.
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
