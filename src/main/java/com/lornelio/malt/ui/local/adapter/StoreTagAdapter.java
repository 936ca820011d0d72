/*
 * Supplies string tags to a TagFlowLayout, inflating one item_store_tag view per tag and setting
 * its text from the tags list. StoreAdapter builds a new one each time it binds a store row that
 * has tags.
 */
package com.lornelio.malt.ui.local.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnorio.android.views.flowlayout.FlowLayout;
import com.solnorio.android.views.flowlayout.TagAdapter;
import com.solnorio.android.views.flowlayout.TagFlowLayout;
import com.calvomex.common_vm.R;

import java.util.List;

public class StoreTagAdapter extends TagAdapter<String> {

    private Context context;
    /**
     * This is the same list given to the TagAdapter base, so positions line up with the ones the
     * flow layout requests.
     */
    private List<String> tags;
    private TagFlowLayout tagLayout;


    public StoreTagAdapter(Context context, List<String> tags, TagFlowLayout tagLayout) {
        super(tags);
        this.context = context;
        this.tags = tags;
        this.tagLayout = tagLayout;
    }

    @Override
    public View getView(FlowLayout parent, final int position, String str) {
        // Inflated against tagLayout without attaching, so the view gets that layout's params
        // while the flow layout adds it itself.
        View tagView = LayoutInflater.from(context).inflate(R.layout.item_store_tag, tagLayout, false);
        TextView tvTag = tagView.findViewById(R.id.tv);
        tvTag.setText(tags.get(position));
        return tagView;
    }
}
