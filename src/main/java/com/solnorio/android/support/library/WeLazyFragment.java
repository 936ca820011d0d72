package com.solnorio.android.support.library;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Lazy fragment: the data is loaded (onVisibleFragment) the first time the fragment is both laid
 * out and visible to the user, whether it sits in a pager (user visible hint) or is shown and
 * hidden by a transaction. Each change of visibility is reported through onUserVisible, and
 * onRegister / onUnregister, so exposure tracking follows what the user sees; a page is told it
 * is shown before its first load.
 */
public abstract class WeLazyFragment extends BaseWeFragment {
    protected boolean isViewInitiated;
    protected boolean isVisibleToUser = true;
    protected boolean isDataInitiated;
    private boolean mShownToUser;

    public abstract void onVisibleFragment();

    public abstract void onInvisibleFragment();

    /**
     * After onViewCreated: subclasses find their views in onViewCreated after calling super, so
     * the first load waits until that has returned.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        isVisibleToUser = getUserVisibleHint();
        dispatchUserVisible(isVisibleToUser && !isHidden());
        prepareVisibleFragment(false);
    }

    @Override
    public void onDestroyView() {
        isViewInitiated = false;
        isDataInitiated = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isResumed()) {
            dispatchUserVisible(isVisibleToUser && !isHidden());
        }
        prepareVisibleFragment(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchUserVisible(isVisibleToUser && !isHidden());
    }

    @Override
    public void onPause() {
        dispatchUserVisible(false);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            prepareVisibleFragment(false);
        }
        if (isResumed()) {
            dispatchUserVisible(!hidden && isVisibleToUser);
        }
    }

    /**
     * Loads the data when the view exists and the user sees the fragment: once, or again when
     * forceUpdate is set. Returns whether it loaded.
     */
    public boolean prepareVisibleFragment(boolean forceUpdate) {
        if (isViewInitiated && isVisibleToUser && !isHidden() && (!isDataInitiated || forceUpdate)) {
            isDataInitiated = true;
            onVisibleFragment();
            return true;
        }
        return false;
    }

    private void dispatchUserVisible(boolean visible) {
        if (visible == mShownToUser || !isViewInitiated) {
            return;
        }
        mShownToUser = visible;
        onUserVisible(visible);
        if (visible) {
            onRegister();
        } else {
            onUnregister();
            onInvisibleFragment();
        }
    }

    /** Called each time the fragment becomes visible to the user (true) or stops being so. */
    public void onUserVisible(boolean isVisible) {
    }

    /** The fragment became the one the user sees. */
    public void onRegister() {
    }

    /** The fragment stopped being the one the user sees. */
    public void onUnregister() {
    }
}
