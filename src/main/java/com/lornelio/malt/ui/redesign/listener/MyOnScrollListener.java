/*
 * Fades a title TextView in as a RecyclerView scrolls. While the first adapter item is on screen,
 * the title's alpha follows how far that item has scrolled past the top. Once the first item is
 * gone, the title stays fully opaque. The thresholds start at 90dp and 140dp, and setTitleData can
 * replace them with pixel values.
 */
package com.lornelio.malt.ui.redesign.listener;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.solnorio.android.common.DensityUtils;

public class MyOnScrollListener extends RecyclerView.OnScrollListener {
    private WrapContentLinearLayoutManager gridLayoutManager;
    /**
     * Pixels of the first item hidden above the list's top edge, recomputed on every scroll event.
     */
    private int disTop;
    private TextView tvTopTitle;
    /**
     * Thresholds in pixels: at or below disTitleTemp the title is invisible, and above
     * showTitleTemp it is opaque.
     */
    private int disTitleTemp;
    private int showTitleTemp;

    public MyOnScrollListener(Context context, TextView tvTopTitle, WrapContentLinearLayoutManager gridLayoutManager) {
        this.gridLayoutManager = gridLayoutManager;
        this.tvTopTitle = tvTopTitle;
        disTitleTemp = DensityUtils.dip2px(context, 90.0F);
        showTitleTemp = DensityUtils.dip2px(context, 140.0F);
    }

    /**
     * 设置滚动过程中的渐变值
     * @param spaceTop 滚动距离区间起始值
     * @param spaceEnd 滚动距离区间结束值
     */
    public void setTitleData(int spaceTop, int spaceEnd) {
        // These values are raw pixels, not dp like the constructor defaults.
        disTitleTemp = spaceTop;
        showTitleTemp = spaceEnd;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 第一个可见的ITEM位置为0时，按滚动距离渐变标题颜色
        if (gridLayoutManager.findFirstVisibleItemPosition() == 0) {
            // getTop() turns negative as the item moves up, so negating it gives the scrolled-off
            // distance.
            disTop = -recyclerView.getChildAt(0).getTop();
            if (disTop <= disTitleTemp) {
                tvTopTitle.setTextColor(Color.argb(0, 51, 51, 51));
            } else if (disTop > disTitleTemp && disTop <= showTitleTemp) {
                // Linear ramp: with thresholds 100 and 200, a disTop of 150 gives scale 0.5 and
                // alpha 127. This branch is unreachable when both thresholds are equal, so the
                // divisor cannot be zero here.
                float scale = (float) (disTop - disTitleTemp) / (showTitleTemp - disTitleTemp);
                float alpha = 255 * scale;
                tvTopTitle.setTextColor(Color.argb((int) alpha, 51, 51, 51));
            } else {
                tvTopTitle.setTextColor(Color.argb(255, 51, 51, 51));
            }
        } else {
            // Keeps the title visible after flings that skip past item 0 without landing on it.
            tvTopTitle.setTextColor(Color.argb(255, 51, 51, 51));
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
