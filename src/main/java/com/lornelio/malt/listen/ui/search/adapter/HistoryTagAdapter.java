/*
 * Fills a TagFlowLayout with search-history strings, inflating one tag view per entry. A click on
 * a tag starts a search for that entry when the context is SearchListenAct.
 */
package com.lornelio.malt.listen.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.search.SearchListenAct;
import com.solnorio.android.views.flowlayout.FlowLayout;
import com.solnorio.android.views.flowlayout.TagAdapter;
import com.solnorio.android.views.flowlayout.TagFlowLayout;

import java.util.List;

public class HistoryTagAdapter extends TagAdapter<String> {
    private Context context;
    private List<String> histories;
    /**
     * This is used as the inflation parent, with attachToRoot false, so the flow layout attaches
     * each tag itself.
     */
    private TagFlowLayout tagLayout;

    public HistoryTagAdapter(Context context, List<String> histories, TagFlowLayout tagLayout) {
        super(histories);
        this.context = context;
        this.histories = histories;
        this.tagLayout = tagLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, String item) {
        // Inflates against the stored tagLayout, not the parent argument passed in.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_listen_search_history, tagLayout, false);

        TextView tvHistory = view.findViewById(R.id.tv_history);
        //设置内容为标签
        tvHistory.setText(histories.get(position));

        tvHistory.setOnClickListener(v -> onHistoryClick(position, v));
        return view;
    }


    /**
     * 点击了历史记录
     */
    private void onHistoryClick(int position, View view) {
        // Other contexts make the click do nothing.
        if (context instanceof SearchListenAct)
            ((SearchListenAct) context).search(histories.get(position));
    }
}
