/*
 * Cycles a TextSwitcher through a list of buyer names, fading from one line to the next. refresh
 * loads the names and shows the first at once. The next runnable then advances the index on a
 * main-looper handler every INTERVAL_MS and reposts itself. pauseScroll and resumeScroll stop and
 * restart that loop, and resetView drops the names. Every entry point removes pending callbacks
 * first, so at most one loop is queued.
 */
package com.ixderia.growth_book.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolls through who bought (or, while the book is on pre-sale, ordered) a growth book: one
 * line every three seconds, round and round, while the screen is shown.
 */
public class AlbumBuyViewSwitcher extends TextSwitcher {

    static final long INTERVAL_MS = 3000;

    /** The book shown is on pre-sale: the lines say "ordered" rather than "bought". */
    public boolean buying;

    private final List<String> buyers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index;
    private boolean paused;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop when a run finds the list emptied or
            // scrolling paused.
            if (buyers.isEmpty() || paused) {
                return;
            }
            // Modulo wraps back to the start: with three names the index goes 0, 1, 2, 0.
            index = (index + 1) % buyers.size();
            setText(lineOf(buyers.get(index)));
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public AlbumBuyViewSwitcher(Context context) {
        this(context, null);
    }

    public AlbumBuyViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory builds the two TextViews the switcher alternates between, so this styling
        // applies to every line.
        setFactory(() -> {
            TextView tv = new TextView(getContext());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setSingleLine(true);
            return tv;
        });
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    String lineOf(String buyer) {
        return buyer + (buying ? " 刚刚预订了成长册" : " 刚刚购买了成长册");
    }

    /** Starts over with these buyers. */
    public void refresh(List<String> names) {
        handler.removeCallbacks(next);
        buyers.clear();
        if (names != null) {
            buyers.addAll(names);
        }
        index = 0;
        if (!buyers.isEmpty()) {
            // setCurrentText swaps the first line in without the fade, so a refresh does not
            // animate.
            setCurrentText(lineOf(buyers.get(0)));
            // While paused, the first line still shows and resumeScroll starts the loop later.
            if (!paused) {
                handler.postDelayed(next, INTERVAL_MS);
            }
        }
    }

    public void pauseScroll() {
        paused = true;
        handler.removeCallbacks(next);
    }

    public void resumeScroll() {
        paused = false;
        handler.removeCallbacks(next);
        if (!buyers.isEmpty()) {
            handler.postDelayed(next, INTERVAL_MS);
        }
    }

    /** Stops scrolling for good and forgets the buyers. */
    public void resetView() {
        // Clearing the list also makes any run that slipped through return at once.
        handler.removeCallbacks(next);
        buyers.clear();
        index = 0;
    }
}
