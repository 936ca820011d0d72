/*
 * Turns a list of search-history strings into tag views for a TagFlowLayout and forwards taps on a
 * tag's text to an optional listener. The same list goes to the base TagAdapter and is also kept
 * here, so getView reads text by position from that list instead of using the string argument.
 */
package com.lornelio.malt.ui.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.solnorio.android.views.flowlayout.FlowLayout;
import com.solnorio.android.views.flowlayout.TagAdapter;
import com.solnorio.android.views.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchHistoryTagAdapter extends TagAdapter<String> {
    private TagFlowLayout mTagFlowLayout;
    private Context mContext;
    private List<String> mTags;
    private OnTagClickListener mListener;

    public SearchHistoryTagAdapter(Context context, List<String> tags, TagFlowLayout tagFlowLayout) {
        super(tags);
        this.mContext = context;
        this.mTags = tags;
        this.mTagFlowLayout = tagFlowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Inflates against the flow layout from the constructor rather than the parent argument,
        // with attachToRoot false, so the view takes that layout's params and is returned
        // unattached.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_search_history, mTagFlowLayout, false);
        TextView textView = view.findViewById(R.id.tv_tag);
        textView.setText(mTags.get(position));
        // The tag is read from the list by position when the tap happens, and taps made while no
        // listener is set are ignored.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.tagClick(mTags.get(position));
                }
            }
        });
        return view;
    }

    /**
     * The listener is looked up on each tap, so it may be set or replaced after the views exist.
     */
    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    public interface OnTagClickListener {
        void tagClick(String tag);
    }

}
