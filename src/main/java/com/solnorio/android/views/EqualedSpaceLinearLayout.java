/*
 * Lays out children in rows of at most four, with the same gap placed before each child in a row.
 * onMeasure groups the children into Row objects kept in the rows field and sums their heights
 * with a fixed vertical gap. onLayout then reads those rows, works out one horizontal gap from the
 * first row's widths, and uses that gap for every row. onLayout therefore depends on a measure
 * pass having run first. Orientation is forced to horizontal, but positioning is done entirely by
 * this class's own onLayout.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据个数（4个）均分间距
 */
public class EqualedSpaceLinearLayout extends LinearLayout {
    /**
     * Built by onMeasure and read by onLayout; it is null until the first measure pass.
     */
    private List<Row> rows;
    /**
     * Vertical gap in pixels between consecutive rows, used both for the measured height and when
     * placing rows.
     */
    private double rowSpacing = 10;
    /**
     * Set in onLayout; Row.addChild reads whatever value the previous layout left here, which is 0
     * during the first measure.
     */
    private double columnSpacing;

    public EqualedSpaceLinearLayout(Context context) {
        this(context, null);
    }

    public EqualedSpaceLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqualedSpaceLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int cWidth = 0; //child width
        int cCount = getChildCount(); //child count
        // Children are measured with this view's own specs so that their measured sizes are ready
        // for the width sums and row heights below.
        measureChildren(widthMeasureSpec, heightMeasureSpec); //根据后续逻辑进行一次child 测量，给出布局中各个子元素的建议宽高
        int width = 0;
        // EXACTLY takes the given size; AT_MOST and UNSPECIFIED add up the widths of all children,
        // across every row, plus horizontal padding, and AT_MOST caps that total. For example,
        // three 100px children with 10px padding on each side under AT_MOST 250 give min(320, 250)
        // = 250.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = sizeWidth;
                break;
            case MeasureSpec.AT_MOST:
                for (int i = 0; i < cCount; i ++ ) {
                    View childView = getChildAt(i);
                    cWidth += childView.getMeasuredWidth();
                }
                width = Math.min(cWidth + (getPaddingLeft() + getPaddingRight()), sizeWidth);
                break;
            case MeasureSpec.UNSPECIFIED:
                for (int i = 0; i < cCount; i ++ ) {
                    View childView = getChildAt(i);
                    cWidth += childView.getMeasuredWidth();
                }
                width = cWidth + (getPaddingLeft() + getPaddingRight());
                break;
        }

        // 每行最多4个子元素
        Row row = new Row();
        rows = new ArrayList<>();
        // A row is closed once it holds four children, and the child that does not fit opens the
        // next row; for example, 9 children give rows of 4, 4 and 1.
        for (int i = 0; i < cCount; i++) {
            if (row.children.size() >= 4) {
                if (row.children.size() == 0) {
                    row.addChild(getChildAt(i));
                    rows.add(row);
                    row = new Row();
                } else {
                    rows.add(row);
                    row = new Row();
                    row.addChild(getChildAt(i));
                }
            } else {
                row.addChild(getChildAt(i));
            }
        }
        // Adds the last, partly filled row; the contains check keeps an already added row from
        // being added twice, and when there are no children no row is added.
        if (row.children.size() > 0 && !rows.contains(row)) {
            rows.add(row);
        }

        // Height is vertical padding plus each row's tallest child plus rowSpacing between rows.
        // For example, rows 40 and 30 high with 8px of padding give 8 + 40 + 10 + 30 = 88, which
        // the spec mode may then replace or cap.
        int height = 0;
        height += getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < rows.size(); i++) {
            if (i != 0) {
                height += rowSpacing;
            }
            height += rows.get(i).height;
        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = sizeHeight;
                break;
            case MeasureSpec.AT_MOST:
                height = Math.min(height, sizeHeight);
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 当前ViewGroup为横向布局，若宽度有剩余则对children的左右margin进行均分
     * 这样可以使children横向排列填满ViewGroup，使ViewGroup尽量被填满
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // With no children there are no rows, so nothing is placed.
        if (rows.isEmpty()) return;
        int width = getWidth(); //实际的measuredWidth
        int childWidth = 0; //第一行child view的measuredWidth和
        int topMargin = getPaddingTop();
        // Children 0..n-1 by index are the first row, because rows are filled in child order.
        for (int i = 0; i < rows.get(0).children.size(); i++) {
            View childView = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            childWidth += childView.getMeasuredWidth();
        }

        // The leftover width is split into five equal parts: one before each of four children plus
        // one after the last. For example, 400px wide with no padding and four 80px children gives
        // (400-320)/5 = 16px. Integer division truncates the result.
        columnSpacing = (width - getPaddingLeft() - getPaddingRight() - childWidth) / 5;
        for (int i = 0; i < rows.size(); i++) {
            Row row = rows.get(i);
            // The first row's gap is used for every row, so shorter later rows line up under the
            // first row's columns and are not spread out.
            int p = (int) columnSpacing;
            int left = getPaddingLeft(); //子元素的左边界
            for (int j = 0; j < row.children.size(); j ++) {
                View childView = row.children.get(j);
                // GONE children are skipped and take up no horizontal space.
                if (childView.getVisibility() == View.GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
                // Each child starts p pixels to the right of the previous child's right edge and
                // is aligned to the row's top, so shorter children stay top-aligned.
                childView.layout(left + p, topMargin, left + p + childView.getMeasuredWidth(), topMargin + childView.getMeasuredHeight());
                left = left + childView.getMeasuredWidth() + p;
            }
            // The next row starts below this row's tallest child plus rowSpacing; the compound
            // assignment narrows the double sum back to int.
            topMargin += row.height + rowSpacing;
        }
    }

    /**
     * Holds up to four children and the height of the tallest one; width starts at the horizontal
     * padding and adds each child's width plus columnSpacing between children.
     */
    private final class Row {
        private List<View> children = new ArrayList<>();
        private int width;
        private int height;

        private Row() {
            width = getPaddingLeft() + getPaddingRight();
            height = 0;
        }

        private void addChild(View child) {
            if (children.size() != 0) {
                width += columnSpacing;
            }
            height = height > child.getMeasuredHeight() ? height : child.getMeasuredHeight();
            width += child.getMeasuredWidth();
            children.add(child);
        }
    }
}
