/*
 * Gives empty visibility and retry callbacks for the lazy fragment, so subclasses override only
 * the ones they need.
 */
package com.lornelio.base;

import com.solnorio.android.support.library.WeLazyFragment;

public class BaseLazyFragment extends WeLazyFragment {

    @Override
    public void onVisibleFragment() {

    }

    @Override
    public void onInvisibleFragment() {

    }

    @Override
    public void onRetryLoad() {

    }
}
