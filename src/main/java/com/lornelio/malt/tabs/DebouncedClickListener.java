package com.lornelio.malt.tabs;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Click listener that reports a click following the previously recorded one within
 * {@link #intervalMillis}, e.g. a user re-clicking a tab to go back to the top of its content.
 */
public class DebouncedClickListener implements View.OnClickListener {
    /**
     * A callback that convey the debounced click.
     */
    public interface ContentTopCallback {
        /**
         * A default handler when tab re-click event occurs.
         */
        void backToContentTop();
    }

    /**
     * Maximum milliseconds between two clicks that count as a re-click.
     */
    private final long intervalMillis = 300L;
    /**
     * Starts at 0, so the first click only records its time.
     */
    private long lastClickTime = 0;
    private final ContentTopCallback callback;

    /**
     * @param callback The callback instance.
     */
    public DebouncedClickListener(@NonNull ContentTopCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: clicks at 1000 and 1200 are 200 ms apart, which is within 300, so onFastClick
        // runs. lastClickTime stays 1000, so a click at 1400 is 400 ms on and only records.
        if ((currentTimeMillis - lastClickTime > intervalMillis)) {
            lastClickTime = currentTimeMillis;
            return;
        } else {
            onFastClick(view);
        }
    }

    /**
     * onClick is final, so subclasses change the fast-click behaviour here; by default it forwards
     * to the callback.
     */
    public void onFastClick(View v) {
        callback.backToContentTop();
    }
}
