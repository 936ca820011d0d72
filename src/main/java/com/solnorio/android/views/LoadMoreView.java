package com.solnorio.android.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnorio.android.user.library.R;

/**
 * The "loading more" row shown at the end of a list while its next page is requested: a spinner
 * and a line of text.
 */
public class LoadMoreView {

    public View createView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(R.string.loading_more_p3b);
        layout.addView(text);
        return layout;
    }
}
