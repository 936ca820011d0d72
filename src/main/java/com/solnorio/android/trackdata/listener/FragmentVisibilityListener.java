/*
 * Callback through which a fragment reports that its visibility changed.
 */
package com.solnorio.android.trackdata.listener;

import androidx.fragment.app.Fragment;

/**
 * Fragment可见状态变化回调
 */
public interface FragmentVisibilityListener {

    public void onVisibleChanged(Fragment fragment, boolean visibility);
}
