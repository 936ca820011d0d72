package com.solnorio.android.support.library;

import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * State pager adapter of the app's tab screens. Restoring the saved page state can fail when the
 * pages changed since it was saved; the failure is dropped and the pages are rebuilt from getItem.
 */
public abstract class BaseWeFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public BaseWeFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            // stale state: keep going with fresh pages
        }
    }
}
