/*
 * Binds the course report header, a layout inflated with several root views, to typed view fields.
 * The constructor maps all roots into a fourteen-slot array, passes thirteen of the views to the
 * base class, keeps a RelativeLayout for itself, and marks the binding dirty. No observed fields
 * are registered, so a binding pass only clears the dirty flag.
 */
package com.ixderia.module_dooby_ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixderia.module_dooby_ai.R;

public class CourseReportHeadviewBindingImpl extends CourseReportHeadviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final android.widget.RelativeLayout mboundView5;

    /**
     * Single dirty bit 0x1 guarded by this object's lock; starts as all ones and is reset to 0x1
     * by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    static {
        // No included layouts; slots 6 to 13 come from the ids below, while slots 0 to 5 are
        // tagged views whose tags the constructor clears.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_lesson_image, 6);
        sViewsWithIds.put(R.id.fl_tec_avatar, 7);
        sViewsWithIds.put(R.id.iv_tec_avatar, 8);
        sViewsWithIds.put(R.id.tv_tec_name, 9);
        sViewsWithIds.put(R.id.ll_tec, 10);
        sViewsWithIds.put(R.id.tv_tec_flag, 11);
        sViewsWithIds.put(R.id.tv_tec_instead, 12);
        sViewsWithIds.put(R.id.tv_tec_time, 13);
    }

    public CourseReportHeadviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Maps every root, not only the first, into one fourteen-slot array.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 14, sIncludes, sViewsWithIds));
    }
    private CourseReportHeadviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the base root, and the 0 means no observed fields, which is why
        // onFieldChange always returns false; arguments go in base-class order, e.g. tvUnit is
        // slot 0 while flImg is slot 4.
        super(bindingComponent, roots[0], 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[0]
            );
        // Clears the mapping tags on the six tagged views, slots 0 to 5.
        this.flImg.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvEng.setTag(null);
        this.tvLesson.setTag(null);
        this.tvSubLesson.setTag(null);
        this.tvUnit.setTag(null);
        // Associates every root view with this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a flag set during the pass is kept for the next
        // one; no views are updated after that.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
