/*
 * Reports whether a gravity centers both axes, resolving relative start/end gravity with layout
 * direction 0 before masking the horizontal bits.
 */
package com.lornelio.malt.widgets.tablayout;

import android.view.Gravity;

public final class TabGravityKt {
    // 垂直居中（CENTER_VERTICAL）且水平居中（CENTER_HORIZONTAL）
    public static final boolean isCenterGravity(final int gravity) {
        final int horizontalGravity = Gravity.getAbsoluteGravity(gravity, 0) & 7;
        return (gravity & 112) == 16 && horizontalGravity == 1;
    }
}
