/*
 * Callback handed the view and motion event of a double click.
 */
package com.solnorio.android.listener;

import android.view.MotionEvent;
import android.view.View;

public interface DoubleClickListener {
    void onDoubleClick(View v, MotionEvent event);
}
