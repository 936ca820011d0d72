// Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl, jcenter only, not served by the registry):
// where a pull stands.
package me.dkzwm.widget.srl.indicator;

public interface IIndicator {
    /** how far the content has moved (px) */
    int getCurrentPos();

    /** where it was before the last move (px) */
    int getLastPos();

    /** how far it must move for a refresh / load (px) */
    int getOffsetToRefresh();

    int getOffsetToLoadMore();

    /** whether a finger has touched during this pull */
    boolean hasTouched();

    /** whether a finger is down now */
    boolean isUnderTouch();
}
