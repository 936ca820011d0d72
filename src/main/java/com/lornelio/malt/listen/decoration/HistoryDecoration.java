/*
 * Draws per-day headers in a RecyclerView of play-history rows. headerAt uses the shared list and
 * a row's adapter position to decide whether that row starts a new day. getItemOffsets reserves
 * headerHeight pixels above exactly those rows, and onDraw paints a band and the label into that
 * gap; both call headerAt, so they agree. Only the previous row is compared, so rows of one day
 * must sit next to each other in the list.
 */
package com.lornelio.malt.listen.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.listen.ui.vm.PlayHistoryViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Groups the play history by the day it was played: the first row of each day gets a header
 * ("今天", "昨天" or the date) above it. The list is the adapter's own, read at every layout.
 */
public class HistoryDecoration extends RecyclerView.ItemDecoration {

    /**
     * Indexed by adapter position, so it must match the adapter's data in order and size at every
     * layout pass.
     */
    private final List<PlayHistoryViewModel> list;
    private final int headerHeight;
    private final int padding;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();

    public HistoryDecoration(Context context, List<PlayHistoryViewModel> list) {
        this.list = list;
        // At a density of 2.0, 36dp becomes 72 px of header and 16dp becomes 32 px of text inset.
        headerHeight = dp(context, 36);
        padding = dp(context, 16);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                context.getResources().getDisplayMetrics()));
        backgroundPaint.setColor(Color.parseColor("#F7F7F7"));
    }

    private static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** The header above the row at this position, or null when it continues the day before it. */
    String headerAt(int position) {
        // Covers RecyclerView.NO_POSITION (-1) for a view being removed; such a view gets no
        // header and no offset.
        if (position < 0 || position >= list.size()) {
            return null;
        }
        String day = dayLabel(list.get(position).getHistory().getStartedAt());
        // Rows started today, today, yesterday yield 今天, null, 昨天, so only the first row of each
        // run gets a label.
        if (position > 0 && day.equals(dayLabel(list.get(position - 1).getHistory().getStartedAt()))) {
            return null;
        }
        return day;
    }

    static String dayLabel(long startedAt) {
        Calendar played = Calendar.getInstance();
        played.setTimeInMillis(startedAt);
        Calendar today = Calendar.getInstance();
        if (sameDay(played, today)) {
            return "今天";
        }
        // add, unlike roll, carries into YEAR. On the first day of a year, "yesterday" becomes the
        // last day of the previous year, and sameDay still matches it.
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(played, today)) {
            return "昨天";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(startedAt));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, headerAt(position) != null ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String header = headerAt(parent.getChildAdapterPosition(child));
            if (header == null) {
                continue;
            }
            float bottom = child.getTop();
            float top = bottom - headerHeight;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, backgroundPaint);
            // Centers the text in the band: fm.top is negative and fm.bottom positive. With
            // headerHeight 72, top -30 and bottom 8, the baseline is (72 - 8 + 30) / 2 = 47 px
            // below the band's top.
            float baseline = top + (headerHeight - fm.bottom - fm.top) / 2;
            c.drawText(header, parent.getPaddingLeft() + padding, baseline, textPaint);
        }
    }
}
