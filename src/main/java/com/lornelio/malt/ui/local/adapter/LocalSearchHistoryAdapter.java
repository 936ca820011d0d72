/*
 * Turns each search history entry into a tag view for a TagFlowLayout. Entries of type 2 show an
 * extra icon. Taps on the text are passed to the registered TagClickListener along with the tapped
 * entry.
 */
package com.lornelio.malt.ui.local.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.LocalSearchHisMo;
import com.solnorio.android.views.flowlayout.FlowLayout;
import com.solnorio.android.views.flowlayout.TagAdapter;
import com.solnorio.android.views.flowlayout.TagFlowLayout;

import java.util.List;

public class LocalSearchHistoryAdapter extends TagAdapter<LocalSearchHisMo> {

    private Context context;
    /**
     * This is the same list handed to the TagAdapter base, so positions match the items the flow
     * layout asks for.
     */
    private List<LocalSearchHisMo> list;
    private TagFlowLayout tagLayout;

    private TagClickListener listener;

    public LocalSearchHistoryAdapter(Context context, List<LocalSearchHisMo> list, TagFlowLayout tagLayout) {
        super(list);
        this.context = context;
        this.list = list;
        this.tagLayout = tagLayout;
    }

    @Override
    public View getView(FlowLayout parent, final int position, LocalSearchHisMo localSearchHisMo) {
        // Inflated against tagLayout without attaching, so the tag gets that layout's params while
        // the flow layout adds the view itself.
        View tagView = LayoutInflater.from(context).inflate(R.layout.item_local_search_history, tagLayout, false);
        TextView tvTag = tagView.findViewById(R.id.tv_history);
        final ImageView imageView = tagView.findViewById(R.id.iv);
        tvTag.setText(list.get(position).word);
        // Both branches set the icon's visibility, so each entry states it explicitly instead of
        // taking it from an earlier one.
        if (localSearchHisMo.type == 2){
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }
        tvTag.setOnClickListener(view -> onTagClick(position, view));
        return tagView;
    }

    /**
     * A tap is ignored when no listener has been set.
     */
    private void onTagClick(int position, View view) {
        if (listener != null) {
            listener.tagClick(list.get(position));
        }
    }


    public void setTagClickListener(TagClickListener listener) {
        this.listener = listener;
    }

    public interface TagClickListener {
        void tagClick(LocalSearchHisMo word);
    }
}
