/*
 * Implements PicturePreview2Binding for a layout with no bound variables. The static table maps 11
 * view ids to slots 1 to 11, and mapBindings fills a 12-slot array from the inflated root. The
 * private constructor casts the slots into the superclass fields in parameter order and keeps the
 * root RelativeLayout from slot 0. invalidateAll, hasPendingBindings and executeBindings share one
 * dirty flag, but executeBindings only clears it because no expression is bound.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class PicturePreview2BindingImpl extends PicturePreview2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here must match the indexes the constructor reads: for example, the
        // pager is in slot 1 and the check image in slot 11.
        sViewsWithIds.put(R.id.preview_pager, 1);
        sViewsWithIds.put(R.id.rl_header, 2);
        // These three header ids come from com.lornelio.malt.biz.R, not this module's R.
        sViewsWithIds.put(com.lornelio.malt.biz.R.id.iv_nav_back, 3);
        sViewsWithIds.put(com.lornelio.malt.biz.R.id.tv_toolbar_center_title, 4);
        sViewsWithIds.put(com.lornelio.malt.biz.R.id.tv_save, 5);
        sViewsWithIds.put(R.id.ll_preview_container, 6);
        sViewsWithIds.put(R.id.imageSelectPreView, 7);
        sViewsWithIds.put(R.id.v_split, 8);
        sViewsWithIds.put(R.id.bottom_container, 9);
        sViewsWithIds.put(R.id.ll_check, 10);
        sViewsWithIds.put(R.id.check, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PicturePreview2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 12 covers the root in slot 0 plus the 11 mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PicturePreview2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot 9, the bottom container, is
        // passed first. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (com.lornelio.record.view.ImageSelectPreView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (com.luck.picture.lib.widget.PreviewViewPager) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[8]
            );
        // The root has no public field, so it is kept in mboundView0. Its tag is cleared before
        // setRootTag ties this binding to the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; setting it and calling requestRebind schedules one
                // executeBindings pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No ids are recognised; the value is dropped and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the same lock invalidateAll uses; the copy is not read
        // afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
