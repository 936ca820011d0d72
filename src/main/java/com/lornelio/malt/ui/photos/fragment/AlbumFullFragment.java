/*
 * Lazy-loading fragment that overrides the visible, invisible and retry callbacks with empty
 * bodies, so none of them does anything.
 */
package com.lornelio.malt.ui.photos.fragment;

import com.solnorio.android.support.library.WeLazyFragment;

public class AlbumFullFragment extends WeLazyFragment {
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
