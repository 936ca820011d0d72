// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.header): the Material header, a round badge with a
// spinner that grows while the user pulls and spins while the layout refreshes.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * Shows a white round badge whose Android ProgressBar spinner scales with the pull and stays full
 * size while refreshing. The library's header instead draws its own progress ring.
 */
public class MaterialHeader extends InternalAbstract implements RefreshHeader {

    /** The round badge holding the spinner. */
    protected View mCircleView;
    protected ProgressBar mProgress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (40 * density);
        FrameLayout circle = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.WHITE);
        circle.setBackground(background);
        circle.setElevation(4 * density);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        int padding = (int) (8 * density);
        circle.setPadding(padding, padding, padding, padding);
        circle.addView(mProgress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        params.topMargin = (int) (10 * density);
        params.bottomMargin = params.topMargin;
        addView(circle, params);
        mCircleView = circle;
        mCircleView.setScaleX(0);
        mCircleView.setScaleY(0);
    }

    /** The spinner's colours, as colour resources; the first one is used. */
    public MaterialHeader setColorSchemeResources(@ColorRes int... colorIds) {
        if (colorIds.length > 0) {
            // The library's spinner cycles through all the given colours, but this tint stays on
            // the first one.
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorIds[0])));
        }
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // the badge keeps its own look
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (isDragging) {
            float scale = Math.min(1f, Math.max(0f, percent));
            mCircleView.setScaleX(scale);
            mCircleView.setScaleY(scale);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (newState == RefreshState.Refreshing) {
            mCircleView.animate().scaleX(1).scaleY(1);
        } else if (newState == RefreshState.None) {
            mCircleView.animate().scaleX(0).scaleY(0);
        }
    }
}
