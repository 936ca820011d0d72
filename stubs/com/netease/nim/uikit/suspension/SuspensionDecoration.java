// Stand-in for the NIM UIKit source module's suspension header decoration (not published): draws the
// index letter above the first item of each group, and keeps the current group's header pinned at
// the top of the list.
package com.netease.nim.uikit.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends ISuspensionInterface> mDatas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private final int titleHeight;
    private final int textPadding;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        this.mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (28 * density);
        textPadding = (int) (16 * density);
        // Title height, text padding, font size and colours are fixed in this stub, while the
        // library's decoration lets callers set them.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        this.mDatas = datas;
        return this;
    }

    /** True when the item at this position starts a group that shows a header. */
    boolean startsGroup(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return false;
        }
        ISuspensionInterface item = mDatas.get(position);
        if (!item.isShowSuspension() || TextUtils.isEmpty(item.getSuspensionTag())) {
            return false;
        }
        return position == 0 || !TextUtils.equals(item.getSuspensionTag(), mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, startsGroup(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (startsGroup(position)) {
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - titleHeight, bottom, mDatas.get(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDatas == null || mDatas.isEmpty() || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (first < 0 || first >= mDatas.size()) {
            return;
        }
        ISuspensionInterface item = mDatas.get(first);
        if (!item.isShowSuspension() || TextUtils.isEmpty(item.getSuspensionTag())) {
            return;
        }
        int top = parent.getPaddingTop();
        View child = parent.findViewHolderForLayoutPosition(first) == null ? null
                : parent.findViewHolderForLayoutPosition(first).itemView;
        // The next group's header pushes the pinned one up.
        if (child != null && startsGroup(first + 1) && child.getBottom() < top + titleHeight) {
            top = child.getBottom() - titleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, top + titleHeight, item.getSuspensionTag());
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String tag) {
        paint.setColor(Color.parseColor("#F5F5F5"));
        c.drawRect(left, top, right, bottom, paint);
        paint.setColor(Color.parseColor("#999999"));
        paint.getTextBounds(tag, 0, tag.length(), bounds);
        c.drawText(tag, left + textPadding, bottom - (titleHeight - bounds.height()) / 2f, paint);
    }
}
