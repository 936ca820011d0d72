/*
 * Concrete binding for act_album_detail that resolves views by slot index and hands its binding
 * work to an included loading layout. Static tables map the include and each view id to a slot in
 * a 15-element array that mapBindings fills from the root. The private constructor casts those
 * slots into the parent's fields, registers the included binding and marks everything dirty. With
 * no variables or observed fields, the remaining overrides mostly forward to the included binding.
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActAlbumDetailBindingImpl extends ActAlbumDetailBinding {

    /**
     * Slot 0, the root, contains include_ll_loading, whose binding goes into slot 1 of the 15
     * slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"include_ll_loading"},
            new int[] {1},
            new int[] {com.solnorio.android.user.library.R.layout.include_ll_loading});
        // Slots 2 to 14 hold views found by id; for example R.id.vp lands in slot 7, which the
        // constructor casts to ViewPager.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelio.malt.listen.R.id.cl_all, 2);
        sViewsWithIds.put(com.lornelio.malt.listen.R.id.appBar, 3);
        sViewsWithIds.put(com.lornelio.malt.listen.R.id.csl, 4);
        sViewsWithIds.put(com.lornelio.malt.listen.R.id.rl_top, 5);
        sViewsWithIds.put(com.lornelio.malt.listen.R.id.album_tabs, 6);
        sViewsWithIds.put(com.lornelio.malt.listen.R.id.vp, 7);
        sViewsWithIds.put(com.lornelio.malt.listen.R.id.v_preload, 8);
        sViewsWithIds.put(com.lornelio.malt.listen.R.id.fl_top, 9);
        sViewsWithIds.put(com.lornelio.malt.listen.R.id.toolbar_main, 10);
        sViewsWithIds.put(com.lornelio.malt.listen.R.id.tv_bar, 11);
        sViewsWithIds.put(com.lornelio.malt.listen.R.id.iv_share, 12);
        sViewsWithIds.put(com.lornelio.malt.listen.R.id.fl_contains, 13);
        sViewsWithIds.put(com.lornelio.malt.listen.R.id.view_play_listen, 14);
    }
    // views
    @Nullable
    private final com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding mboundView0;
    /**
     * Root RelativeLayout from slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView01;

    public ActAlbumDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActAlbumDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields; arguments follow the parent constructor's order, not
        // slot order, so slot 6 comes first.
        super(bindingComponent, root, 0
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (com.lornelio.malt.listen.ui.album.views.AlbumDetailHeaderView) bindings[4]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[8]
            , (com.lornelio.malt.listen.views.ListenPlayView) bindings[14]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.mboundView0 = (com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on it.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests the first rebind, so the included layout is bound
        // even though this class has no variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, since executeBindings forwards to it.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is accepted without storing anything and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset under the lock so a concurrent invalidateAll is not lost
            // between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
