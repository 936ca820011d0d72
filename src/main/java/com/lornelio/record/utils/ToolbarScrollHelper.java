package com.lornelio.record.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.record.model.ViewItem;

import java.util.List;

/**
 * Fills a title bar as its list scrolls: over the scroll distance to the anchor view's bottom (the
 * bar's height when no anchor is set) the bar's white background goes from clear to opaque, views
 * without resources fade in, and image views switch from their top icon to their scrolled icon
 * past half of it.
 */
public class ToolbarScrollHelper {

    private final Activity activity;
    private final RecyclerView recyclerView;
    private final View titleBar;
    private final List<ViewItem> items;
    private View anchorView;
    private int scrolled;

    public ToolbarScrollHelper(Activity activity, RecyclerView recyclerView, View titleBar, List<ViewItem> items) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.items = items;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void attach() {
        update();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                scrolled = Math.max(0, scrolled + dy);
                update();
            }
        });
    }

    private void update() {
        if (activity.isFinishing()) {
            return;
        }
        int distance = anchorView != null ? anchorView.getBottom() : titleBar.getHeight();
        float fraction = distance <= 0 ? (scrolled > 0 ? 1f : 0f) : Math.min(1f, (float) scrolled / distance);
        titleBar.setBackgroundColor(Color.argb(Math.round(255 * fraction), 255, 255, 255));
        for (ViewItem item : items) {
            if (item.view instanceof ImageView && item.topRes != 0) {
                ((ImageView) item.view).setImageResource(fraction < 0.5f ? item.topRes : item.scrolledRes);
            } else {
                item.view.setAlpha(fraction);
            }
        }
    }
}
