package com.lornelio.malt.filemanager.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a plain list, with the edits the file manager makes (add, remove, replace)
 * and a click listener that gets the tapped view, its holder and its position.
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    protected List<T> data;
    private OnItemClickListener onItemClickListener;

    protected RecyclerViewAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Call from onBindViewHolder: the whole row reports taps to the listener. */
    protected void bindClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, holder, position);
            }
        });
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    /** The live list the adapter shows. */
    public List<T> getAdapterData() {
        return data;
    }

    public void addItem(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void removeItem(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeLast() {
        removeItem(data.size() - 1);
    }

    /** Shows list instead of what was shown. */
    public void refresh(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
