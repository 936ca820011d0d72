/*
 * Fills a RecyclerView with exactly 20 rows of the adapter_scroll_demo layout and binds no data
 * into them, so every row shows the layout's own static content.
 */
package com.lornelio.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.record.R;

public class ScrollDemoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    public ScrollDemoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ScrollDemoViewHolder scrollDemoViewHolder = new ScrollDemoViewHolder(LayoutInflater.from(mContext)
        .inflate(R.layout.adapter_scroll_demo, parent, false));
        return scrollDemoViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed count: the adapter holds no data list, and onBindViewHolder leaves each row
        // exactly as inflated.
        return 20;
    }

    class ScrollDemoViewHolder extends RecyclerView.ViewHolder {

        public ScrollDemoViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
