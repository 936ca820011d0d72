/*
 * Builds one tag view per string for a TagFlowLayout, inflating a tag item layout and setting its
 * text.
 */
package com.lornelio.malt.listen.ui.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lornelio.malt.listen.R;
import com.solnorio.android.views.flowlayout.FlowLayout;
import com.solnorio.android.views.flowlayout.TagFlowLayout;

import java.util.List;

public class HistoryTagAdapter extends com.solnorio.android.views.flowlayout.TagAdapter<String> {

    private Context context;
    private List<String> tags;
    private TagFlowLayout tagLayout;

    public HistoryTagAdapter(Context context, List<String> tags, TagFlowLayout tagFlowLayout) {
        super(tags);
        this.context = context;
        this.tags = tags;
        tagLayout = tagFlowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Inflating against the flow layout with attachToRoot false gives the view that layout's
        // params and leaves attaching it to the caller.
        View view = LayoutInflater.from(context).inflate(R.layout.item_listen_album_tag, tagLayout, false);
        TextView tvHistory = view.findViewById(R.id.tv_history);
        // Text is read by position from the list kept here rather than from the s argument.
        tvHistory.setText(tags.get(position));
        return view;
    }
}
