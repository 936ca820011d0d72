/*
 * Shows a list of in-memory Bitmaps as rows of a RecyclerView, one bitmap per row, loading each
 * into the row's ImageView through Glide. The caller's list backs the adapter directly: its size
 * is the item count, and addAll appends to that same list and refreshes the whole list.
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

public class FrameViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<Bitmap> images = new ArrayList<>();

    /**
     * Keeps the list passed in rather than a copy, replacing the empty initial list, so changes
     * the caller makes to it appear after the next notify.
     */
    public FrameViewAdapter(Context mContext, List<Bitmap> images) {
        this.mContext = mContext;
        this.images = images;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_frame_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // A null entry skips the load, so a recycled holder keeps showing whatever image it was
        // last given.
        if (images.get(position) != null) {
            Glide.with(mContext).load(images.get(position)).into(imageViewHolder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }

    /**
     * Null or empty input returns without notifying; otherwise the bitmaps are appended to the
     * shared list and every row rebinds.
     */
    public void addAll(List<Bitmap> data) {
        if (data == null || data.size() <= 0) return;
        images.addAll(data);
        notifyDataSetChanged();
    }
}
