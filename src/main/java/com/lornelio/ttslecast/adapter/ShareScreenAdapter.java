/*
 * Shows one TV per row in the platform's single-choice layout, checked from the item's isChecked
 * field. setData swaps the whole list and redraws it. A tap reports only the row's current
 * position, which getItem turns back into a device.
 */
package com.lornelio.ttslecast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.ttslecast.model.TvInfoMO;

import java.util.ArrayList;
import java.util.List;

/** The TVs of the screen-share dialog: one row per device, its name, checked when connected. */
public class ShareScreenAdapter extends RecyclerView.Adapter<ShareScreenAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final OnItemClickListener listener;
    /**
     * The adapter's own list. setData copies into it, so later changes to the caller's list show
     * only after another setData call.
     */
    private final List<TvInfoMO> items = new ArrayList<>();

    public ShareScreenAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<TvInfoMO> data) {
        items.clear();
        // A null list clears all rows.
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public TvInfoMO getItem(int position) {
        // Returns null for a position outside the list, for example -1 or a position read before
        // the list shrank.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TvInfoMO item = items.get(position);
        holder.text.setText(item.getName());
        holder.text.setChecked(item.isChecked);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time, so a row that has moved reports its current position and a row
            // being removed reports nothing.
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}
