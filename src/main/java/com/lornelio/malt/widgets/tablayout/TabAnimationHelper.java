/*
 * Blends tab visuals by a progress fraction. Text and view colors go through
 * TabColorUtils.evaluateColor, while scale and pixel text size use start + (end - start) *
 * progress. Each method skips applying anything when the view is null.
 */
package com.lornelio.malt.widgets.tablayout;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * @Description: 标签动画辅助类
 */
public class TabAnimationHelper {
    
    public TabAnimationHelper() {
        super();
    }
    
    /**
     * 更新文字颜色
     */
    public void updateTextColor(@org.jetbrains.annotations.Nullable()
    View view, int startColor, int endColor, float progress) {
        // Any view that is not a TextView, including null, becomes null here, so the color change
        // is skipped rather than failing on a cast.
        TextView textView = view instanceof TextView ? (TextView) view : null;
        if (textView != null) {
            textView.setTextColor(TabColorUtils.evaluateColor(progress, startColor, endColor));
        }
    }
    
    /**
     * 更新视图颜色
     */
    public void updateViewColor(@org.jetbrains.annotations.Nullable()
    View view, int startColor, int endColor, float progress) {
        setViewColor(view, TabColorUtils.evaluateColor(progress, startColor, endColor));
    }
    
    /**
     * 设置视图颜色
     */
    public void setViewColor(@org.jetbrains.annotations.Nullable()
    View view, int color) {
        if (view != null) {
            TabColorUtils.applyColor(view, color);
        }
    }
    
    /**
     * 更新缩放
     */
    public void updateScale(@org.jetbrains.annotations.Nullable()
    View view, float startScale, float endScale, float progress) {
        if (view != null) {
            // Linear interpolation: start 1.0, end 1.2 and progress 0.5 give 1.1. Progress is not
            // clamped, so values outside 0..1 extrapolate past either end.
            float scale = startScale + (endScale - startScale) * progress;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
    
    /**
     * 更新文字尺寸
     */
    public void updateTextSize(@org.jetbrains.annotations.Nullable()
    TextView view, float startTextSize, float endTextSize, float progress) {
        if (view != null) {
            // The size is set in raw pixels, so both start and end sizes must already be pixel
            // values, not sp.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, startTextSize + (endTextSize - startTextSize) * progress);
        }
    }
}
