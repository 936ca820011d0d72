/*
 * Turns AppBarLayout vertical offsets into three states: expanded at offset zero, collapsed once
 * the offset's magnitude reaches the total scroll range, and idle in between. Subclasses get
 * onStateChanged only when the state differs from the last one recorded, and onOffsetUpdate on
 * every offset callback.
 */
package com.lornelio.malt.ui.duoluu;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        /**
         * 展开
         */
        EXPANDED,
        /**
         * 折叠
         */
        COLLAPSED,
        /**
         * 中间的
         */
        IDLE
    }

    /**
     * Starts as IDLE, so a first callback at a partial offset fires no onStateChanged.
     */
    private State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
        // Runs on every offset change, after any state callback; the total argument is passed as 0
        // on every call.
        onOffsetUpdate(appBarLayout, i, 0);
    }

    public abstract void onOffsetUpdate(AppBarLayout appBarLayout, int offset, int total);

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
