package com.solnorio.android.views;

import android.content.Context;
import android.view.View;

/**
 * A popup whose content view fills the window; the subclass shows its own panel inside it.
 */
public class BasePopupView extends BasePopup {

    public BasePopupView(Context context, View contentView) {
        super(context, contentView);
    }
}
