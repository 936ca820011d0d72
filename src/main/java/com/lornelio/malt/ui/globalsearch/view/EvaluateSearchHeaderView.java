/*
 * Shows the stored evaluate-search history as tappable tags in a flow layout, with a title and
 * delete button that are hidden when there is no history. The two-argument constructor inflates
 * the layout, reads the history list from SearchHistory and binds a HistoryTagAdapter. The adapter
 * holds that same list object, so updateHistory and the delete path change it in place and then
 * call notifyDataChanged. Tag taps go to the listener passed to setClickCallback.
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
import com.lornelio.malt.ui.globalsearch.adapter.HistoryTagAdapter;
import com.solnorio.android.views.flowlayout.TagFlowLayout;
import com.ixderia.search.utils.SearchHistory;

import java.util.List;

public class EvaluateSearchHeaderView extends RelativeLayout {
    private Context context;
    private ImageView deleteButton;
    private TextView historyTitle;
    private TagFlowLayout tagFlowLayout;
    private HistoryTagAdapter adapter;
    private List<String> historyList;
    private HistoryTagAdapter.TagClickListener clickCallback;

    public EvaluateSearchHeaderView(Context context) {
        super(context);
    }

    public EvaluateSearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Passing this view as the root attaches the layout's children directly under this
        // RelativeLayout, so the findViewById calls below search that attached tree.
        View view = LayoutInflater.from(context).inflate(R.layout.item_global_search_history, this);
        tagFlowLayout = view.findViewById(R.id.tfl);
        deleteButton = view.findViewById(R.id.iv_delete);
        historyTitle = view.findViewById(R.id.tv_history);

        historyList = SearchHistory.getEvaluateSearchHistory();
        // Only this constructor inflates the layout and builds the adapter; the other constructors
        // leave the view fields unset.
        initViews();
    }

    private void initViews() {
        if (historyList.size() == 0) {
            setContentVisible(false);
        } else {
            setContentVisible(true);
        }
        // The adapter gets the historyList reference itself; later changes mutate that list in
        // place and then notify the adapter.
        adapter = new HistoryTagAdapter(context, historyList, tagFlowLayout);
        adapter.setOnTagClickListener(new HistoryTagAdapter.TagClickListener() {
            @Override
            public void tagClick(String word) {
                // clickCallback is read at tap time, so setClickCallback may be called after
                // construction but must come before the first tap.
                clickCallback.tagClick(word);
            }
        });
        tagFlowLayout.setAdapter(adapter);
        deleteButton.setOnClickListener(v -> {
            onDeleteClick(v);
        });
    }

    private void onDeleteClick(View v) {
        // Stored history is cleared before the in-memory list, so a view built later also starts
        // empty.
        SearchHistory.clearEvaluateSearchHistory();
        setContentVisible(false);
        historyList.clear();
        adapter.notifyDataChanged();
    }

    private void setContentVisible(Boolean contentVisible) {
        if (contentVisible) {
            historyTitle.setVisibility(VISIBLE);
            deleteButton.setVisibility(VISIBLE);
            tagFlowLayout.setVisibility(VISIBLE);
        } else {
            historyTitle.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
            tagFlowLayout.setVisibility(GONE);
        }
    }

    /**
     * The field is refilled rather than reassigned, so the adapter keeps drawing from the same
     * list. The section is made visible even for an empty list, while initViews hides it for zero
     * entries.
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

    public EvaluateSearchHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Detaches the tag listener; the null check covers views built by constructors that never
     * create the adapter.
     */
    public void releaseCallbacks() {
        if (adapter != null) {
            adapter.setOnTagClickListener(null);
        }
    }
}
