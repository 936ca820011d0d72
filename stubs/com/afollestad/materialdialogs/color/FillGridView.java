// Stand-in for material-dialogs 0.9.6.0 (com.afollestad.materialdialogs): the served release is built on the old
// com.android.support libraries, which cannot sit beside androidx here (duplicate resources, missing classes), so this
// replaces it:
// a GridView that is as tall as all its rows (for use inside a scrolling parent).
package com.afollestad.materialdialogs.color;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class FillGridView extends GridView {
    public FillGridView(Context context) {
        super(context);
    }

    public FillGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
