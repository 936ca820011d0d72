package com.solnorio.android.vm;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;

/**
 * An item of the app's lists: it names the layout that shows it, and the exposure tracking
 * (ExposureTracker) writes on it where in the list it was seen and since when.
 */
public abstract class BaseViewModel implements AdapterItem {

    /** Position in the list when it was first seen; set by the exposure tracking. */
    public int exposureIndex;

    /** When it came into view (System.currentTimeMillis()), 0 while it is not tracked. */
    public long saveTime;

    /** The layout that shows this item. */
    @Override
    public abstract int getItemViewLayoutId();
}
