/*
 * Shows the teacher-circle search history as a flow of tags, with a label and a delete button. The
 * list is loaded from SearchHistory when the view is constructed and is shared with
 * HistoryTagAdapter. A tag click is forwarded to the callback registered through setClickCallback.
 * Confirming the clear dialog deletes the stored history and hides the whole section, and
 * updateHistory replaces the list in place and shows the section again.
 */
package com.lornelio.malt.ui.teachercircle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.globalsearch.adapter.HistoryTagAdapter;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.views.flowlayout.TagFlowLayout;
import com.ixderia.search.utils.SearchHistory;

import java.util.List;

public class TeacherSearchHeaderView extends RelativeLayout  {
    private TagFlowLayout tagLayout;
    private ImageView deleteView;
    private TextView historyLabel;
    private Context context;
    private List<String> historyList;
    private HistoryTagAdapter historyAdapter;
    private HistoryTagAdapter.TagClickListener callback;

    public TeacherSearchHeaderView(Context context) {
        super(context);
    }

    /**
     * Inflates the layout into this view and loads the stored history. The other constructors do
     * neither, so the views and the list are set up only when the view is built through this one.
     */
    public TeacherSearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_local_head_search_history, this);
        tagLayout = view.findViewById(R.id.tfl);
        deleteView = view.findViewById(R.id.iv_delete);
        historyLabel = view.findViewById(R.id.tv_play_history);
        historyList = SearchHistory.getTeacherCircleHistory();
        initViews();
    }

    public TeacherSearchHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        // An empty history hides the label, the delete button and the tag layout together.
        if (historyList.size() == 0) {
            setHistoryVisible(false);
        } else {
            setHistoryVisible(true);
        }

        historyAdapter = new HistoryTagAdapter(context, historyList, tagLayout);
        historyAdapter.setOnTagClickListener(new HistoryTagAdapter.TagClickListener() {
            @Override
            public void tagClick(String keyword) {
                // setClickCallback must have been called before a tag is clicked, because the
                // click is passed straight to callback.
                callback.tagClick(keyword);
            }
        });

        tagLayout.setAdapter(historyAdapter);
        deleteView.setOnClickListener(v -> onDeleteClick(v));
    }

    private void onDeleteClick(View view) {
        showClearDialog();
    }

    private void showClearDialog() {
        CenterDialog dialog = new CenterDialog(context)
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setBoldTitle(true)
                .setLeftButtonColor(getResources().getColor(R.color.color_333333))
                .setRightButtonColor(getResources().getColor(R.color.color_ff9600));
        dialog.showTwoButtonNoContent("确认清空搜索历史吗？", "取消", "确定");
        dialog.setCallback(which -> onClearDialogAction(dialog,which));
    }


    private void onClearDialogAction(CenterDialog dialog,int which) {
        switch (which) {
            // Only which == 1 clears the history. Any other value just closes the dialog.
            case 1:
                //清除历史
                SearchHistory.clearTeacherCircleHistory();
                setHistoryVisible(false);
                historyList.clear();
                historyAdapter.notifyDataChanged();
                break;
            default:
                break;
        }
        dialog.dismiss();
    }

    private void setHistoryVisible(Boolean visible) {
        if (visible) {
            historyLabel.setVisibility(VISIBLE);
            deleteView.setVisibility(VISIBLE);
            tagLayout.setVisibility(VISIBLE);
        } else {
            historyLabel.setVisibility(GONE);
            deleteView.setVisibility(GONE);
            tagLayout.setVisibility(GONE);
        }
    }

    /**
     * The list is updated in place because the adapter holds the same list object. The section is
     * shown even when the new list is empty.
     */
    public void updateHistory(List<String> list) {
        historyList.clear();
        historyList.addAll(list);
        historyAdapter.notifyDataChanged();
        setHistoryVisible(true);
    }


    public void setClickCallback(HistoryTagAdapter.TagClickListener callback) {
        this.callback = callback;
    }
}
