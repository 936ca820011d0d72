/*
 * Renders each search-history string as a tag view inside a TagFlowLayout and reports taps on a
 * tag's text to an optional listener. The flow layout calls getView once per position. The
 * listener is read only when a tap happens, so one set after the tags are built still receives
 * those taps.
 */
package com.lornelio.malt.ui.globalsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnorio.android.views.flowlayout.FlowLayout;
import com.solnorio.android.views.flowlayout.TagAdapter;
import com.solnorio.android.views.flowlayout.TagFlowLayout;
import com.ixderia.search.R;

import java.util.List;

public class HistoryTagAdapter extends TagAdapter<String> {

    private Context context;
    private List<String> tags;
    private TagFlowLayout tagFlowLayout;
    private TagClickListener tagClickListener;

    public HistoryTagAdapter(Context context, List<String> datas, TagFlowLayout tagFlowLayout) {
        super(datas);
        this.context = context;
        // Same list that is handed to the base adapter; getView reads each tag's text from it by
        // position.
        this.tags = datas;
        this.tagFlowLayout = tagFlowLayout;
    }


    @Override
    public View getView(FlowLayout parent, final int position, String s) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_search_history, tagFlowLayout, false);
        TextView tagTV = view.findViewById(R.id.tv_tag);
        tagTV.setText(tags.get(position));
        tagTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tagClickListener != null){
                    // Passes the tag's own text, e.g. tapping the third tag sends tags.get(2);
                    // with no listener set the tap does nothing.
                    tagClickListener.tagClick(tags.get(position));
                }
            }
        });
        return view;
    }

    public void setOnTagClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public interface TagClickListener{
        void tagClick(String name);
    }
}
