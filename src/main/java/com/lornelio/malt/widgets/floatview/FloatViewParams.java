package com.lornelio.malt.widgets.floatview;

/**
 * Size and place of a floating popup on the screen (pixels): what PopupHolder measures for it, and
 * where the float view was last left (x, y, width, ratio) so it can come back in the same spot.
 */
public class FloatViewParams {
    public int x;
    public int y;
    public int width;
    public int height;
    /** Width of the content when first shown. */
    public int initialWidth;
    public int contentWidth;
    public int containerWidth;
    public int marginRight;
    public int marginBottom;
    public int screenWidth;
    public int screenHeight;
    public int statusBarHeight;
    /** Top of the page content below the status bar. */
    public int topOffset;
    public int centerX;
    public int edgeMargin;
    /** Scale the view was last shown at. */
    public float ratio = 1f;
}
