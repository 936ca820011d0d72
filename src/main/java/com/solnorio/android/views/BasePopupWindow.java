package com.solnorio.android.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-screen popup around a content view the caller inflated: the subclass looks its views up in
 * contentView and handles their clicks in onClick (it registers itself as their listener). Tapping
 * outside or Back closes it.
 */
public class BasePopupWindow extends PopupWindow implements View.OnClickListener {
    protected Context context;
    protected View contentView;

    public BasePopupWindow(Context context, View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.context = context;
        this.contentView = contentView;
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
