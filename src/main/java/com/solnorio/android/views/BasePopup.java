package com.solnorio.android.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-screen popup around a content view the caller inflated. Subclasses look their views up in
 * contentView (also reachable as view) and play their own enter/exit animations; tapping outside
 * or Back closes it.
 */
public class BasePopup extends PopupWindow implements View.OnClickListener {
    protected Context context;
    protected View contentView;
    protected View view;

    public BasePopup(Context context, View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.context = context;
        this.contentView = contentView;
        this.view = contentView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onClick(View v) {
    }
}
