/*
 * A three-column picture grid backed by one list. setData copies the medias into items, sets the
 * view's visibility and tells the adapter to rebind. The anonymous adapter reads items by position
 * both to count cells and to load each cover, so items is the single source for what the grid
 * shows.
 */
package com.lornelio.malt.ui.leave.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures attached to a leave record, three to a row as square cells (each media's cover
 * url). setData replaces what it shows; null or empty hides the view.
 */
public class LeaveImageListView extends RecyclerView {

    /**
     * Used both as the grid's span count and as the divisor for cell height, so changing it keeps
     * cells square.
     */
    public static final int COLUMNS = 3;
    /**
     * Owned by the view: setData copies elements in, so later changes to the caller's list do not
     * show until setData is called again.
     */
    private final List<MaltMediaMO> items = new ArrayList<>();

    public LeaveImageListView(@NonNull Context context) {
        this(context, null);
    }

    public LeaveImageListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        // The grid does not take part in nested scrolling, so inside a scrolling parent it does
        // not scroll on its own.
        setNestedScrollingEnabled(false);
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // Height is the parent width split by COLUMNS, e.g. 1080 px wide gives 360 px
                // cells; before the parent is measured (width 0) the height falls back to wrap
                // content.
                int side = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS : ViewGroup.LayoutParams.WRAP_CONTENT;
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                // The holder's view is the ImageView made in onCreateViewHolder, hence the cast.
                GlideUtils.loadImageSafely((ImageView) holder.itemView, items.get(position).getCoverUrl());
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    public void setData(List<MaltMediaMO> medias) {
        // Cleared first, so a null argument leaves the grid empty rather than keeping old
        // pictures.
        items.clear();
        if (medias != null) {
            items.addAll(medias);
        }
        // Decided from the copied list, so null and an empty list both hide the view.
        setVisibility(items.isEmpty() ? GONE : VISIBLE);
        getAdapter().notifyDataSetChanged();
    }
}
