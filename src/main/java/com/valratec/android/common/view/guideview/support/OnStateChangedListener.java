package com.valratec.android.common.view.guideview.support;

import android.view.View;

/**
 * What an EasyGuide overlay reports while it lives: shown, a tap on a highlighted area or on the
 * dimmed background, dismissed, or failed to show.
 */
public interface OnStateChangedListener {
    void onError();

    void onShow();

    void onHeightlightViewClick(View view);

    void onShadowViewClick();

    void onDismiss();
}
