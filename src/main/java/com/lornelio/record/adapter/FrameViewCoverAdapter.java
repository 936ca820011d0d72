/*
 * Shows a list of in-memory Bitmaps in a RecyclerView using the layout_frame_item_cover row
 * layout, loading each into its ImageView with Glide. The caller's list backs the adapter
 * directly: its size is the item count, and addAll appends to it and redraws every row.
 */
package com.lornelio.record.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lornelio.record.R;

import java.util.ArrayList;
import java.util.List;

public class FrameViewCoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<Bitmap> images = new ArrayList<>();

    /**
     * Keeps the list passed in, not a copy, replacing the empty initial list, so changes the
     * caller makes to it appear after the next notify.
     */
    public FrameViewCoverAdapter(Context mContext, List<Bitmap> images) {
        this.mContext = mContext;
        this.images = images;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CoverImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_frame_item_cover, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CoverImageViewHolder imageViewHolder = (CoverImageViewHolder) holder;
        // A null bitmap skips the load, so a recycled holder keeps showing the image it had
        // before.
        if (images.get(position) != null) {
            Glide.with(mContext).load(images.get(position)).into(imageViewHolder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class CoverImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public CoverImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }

    /**
     * Null or empty input returns without notifying; otherwise the bitmaps are appended and the
     * whole list rebinds.
     */
    public void addAll(List<Bitmap> data) {
        if (data == null || data.size() <= 0) return;
        images.addAll(data);
        notifyDataSetChanged();
    }

}
