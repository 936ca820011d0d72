/*
 * Shows each TitleBean's name in a row inflated from fm_item_title. All rows share one layout, so
 * viewType is ignored. Binding sets the text and then passes the holder to the base class's
 * bindClick.
 */
package com.lornelio.malt.filemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.filemanager.adapter.base.RecyclerViewAdapter;
import com.lornelio.malt.filemanager.bean.TitleBean;

import java.util.List;

/** The folder path above the file list, one step per item; tapping a step goes back to it. */
public class TitleAdapter extends RecyclerViewAdapter<TitleBean> {

    private final Context context;

    public TitleAdapter(Context context, List<TitleBean> data) {
        super(data);
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
        // text view is not cached, so each bind looks it up again.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.fm_item_title, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.fm_title_name)).setText(data.get(position).getName());
        bindClick(holder);
    }
}
