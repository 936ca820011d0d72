/*
 * Binds each item to a row of the platform's single-choice layout, whose text view is a
 * CheckedTextView. On a tap it passes the row view, the row's current position and its item to the
 * selection listener. The checked state comes from the items, and the adapter never changes it.
 */
package com.lornelio.ttslecast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.biz.model.BaseListItem;
import com.lornelio.ttslecast.listener.SelectionItemListener;

import java.util.List;

/**
 * Rows of the single-choice list dialog: each shows its item's name, checked when the item is, and
 * hands a tapped row to the listener.
 */
public class DialogListTextAdapter<T extends BaseListItem> extends RecyclerView.Adapter<DialogListTextAdapter.Holder> {
    private final Context context;
    private final List<T> items;
    private final SelectionItemListener<T> listener;

    public DialogListTextAdapter(Context context, List<T> items, SelectionItemListener<T> listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = items.get(position);
        holder.text.setText(item.getName());
        holder.text.setChecked(item.isChecked());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time instead of using the bound one. A row that has
            // moved reports where it is now, and a row being removed (NO_POSITION) reports
            // nothing.
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemSelected(v, pos, items.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}
