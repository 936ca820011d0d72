// Stand-in for the company-internal "sunflower" view library: draws a drawable as the divider below each row of
// a vertical list, optionally above the first row and below the last one, and lets a judge decide per row.
package com.dahuo.sunflower.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    /** Decides whether a row gets a divider below it. */
    public interface DividerJudge {
        boolean isShowDivider(View view, RecyclerView parent);
    }

    private final Drawable mDivider;
    private final boolean mShowFirstDivider;
    private final boolean mShowLastDivider;
    private DividerJudge mDividerJudge;

    public DividerItemDecoration2(Context context, @DrawableRes int dividerRes) {
        this(context, dividerRes, false, false);
    }

    public DividerItemDecoration2(Context context, @DrawableRes int dividerRes, boolean showFirstDivider, boolean showLastDivider) {
        mDivider = ContextCompat.getDrawable(context, dividerRes);
        mShowFirstDivider = showFirstDivider;
        mShowLastDivider = showLastDivider;
    }

    public void setDividerJudge(DividerJudge judge) {
        mDividerJudge = judge;
    }

    private int dividerHeight() {
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 1);
    }

    private boolean showBelow(View view, RecyclerView parent, RecyclerView.State state) {
        if (mDividerJudge != null) {
            return mDividerJudge.isShowDivider(view, parent);
        }
        int position = parent.getChildAdapterPosition(view);
        return mShowLastDivider || position < state.getItemCount() - 1;
    }

    private boolean showAbove(View view, RecyclerView parent) {
        return mShowFirstDivider && parent.getChildAdapterPosition(view) == 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null || parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.top = showAbove(view, parent) ? dividerHeight() : 0;
        outRect.bottom = showBelow(view, parent, state) ? dividerHeight() : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = dividerHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (showAbove(child, parent)) {
                int bottom = child.getTop() - params.topMargin;
                mDivider.setBounds(left, bottom - height, right, bottom);
                mDivider.draw(c);
            }
            if (showBelow(child, parent, state)) {
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(left, top, right, top + height);
                mDivider.draw(c);
            }
        }
    }
}
