/*
 * Binds the punch screen's SmallTargetMO model to its views. executeBindings reads the model's
 * title, then applies the background, foreground image and more icon through
 * SmallTargetBindingAdapters and the title through the TextView adapter, and passes the model to
 * the footer binding. A second included binding, the loading layout held in mboundView0, gets no
 * model but is invalidated, rebound and given the lifecycle owner alongside the footer.
 * mDirtyFlags, guarded by synchronizing on this, uses 0x1 for footer changes, 0x2 for the model
 * and 0x4 for a full invalidation. setModel and invalidateAll set bits and request a rebind that
 * executeBindings consumes.
 */
package com.ixderia.small_target_punch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.api.model.SmallTargetMO;
import com.ixderia.small_target_punch.PunchConstants;
import com.ixderia.small_target_punch.R;

public class StActTargetPunchBindingImpl extends StActTargetPunchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 root, 1 foreground image, 2 more icon, 3 title text, 4 footer include, 5
        // loading include, and 6 back image and 7 detail text, the last two found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"st_layout_target_punch_footer", "include_ll_loading"},
            new int[] {4, 5},
            new int[] {R.layout.st_layout_target_punch_footer,
                com.solnorio.android.user.library.R.layout.include_ll_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.tv_detail, 7);
    }
    // views
    @Nullable
    private final com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding mboundView0;

    public StActTargetPunchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the eight-slot array in one walk of the inflated tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StActTargetPunchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one local field is observed, the footer binding; the loading binding is contained
        // but never reported through onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ixderia.small_target_punch.databinding.StLayoutTargetPunchFooterBinding) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the mapping tags on the root and on the views that executeBindings writes.
        this.clRoot.setTag(null);
        this.ivForeground.setTag(null);
        this.ivMore.setTag(null);
        // Slot 5 is the loading include, registered as contained so its rebinds run through this
        // parent.
        this.mboundView0 = (com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding) bindings[5];
        setContainedBinding(this.mboundView0);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x4, which lies inside the 0x6 mask, so the next pass
                // rewrites every model-driven view.
                mDirtyFlags = 0x4L;
        }
        includeTargetPunchFooter.invalidateAll();
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work counts here, in the footer, or in the loading binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTargetPunchFooter.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than this one returns false and leaves the model unchanged.
        if (PunchConstants.MAX_COUNT == variableId) {
            setModel((com.lornelio.malt.api.model.SmallTargetMO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SmallTargetMO Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 falls within the 0x6 mask, so the next pass pushes the new model even if it
            // is the same instance.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(PunchConstants.MAX_COUNT);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTargetPunchFooter.setLifecycleOwner(lifecycleOwner);
        // The loading binding receives the same owner as the footer, even though it has no model.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the footer binding, is handled; anything else returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTargetPunchFooter((com.ixderia.small_target_punch.databinding.StLayoutTargetPunchFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTargetPunchFooter(StLayoutTargetPunchFooterBinding IncludeTargetPunchFooter, int fieldId) {
        // A footer change with id PunchConstants.DEFAULT_VALUE sets bit 0x1 and asks for a rebind;
        // other ids are ignored.
        if (fieldId == PunchConstants.DEFAULT_VALUE) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes made during this pass set new bits
            // and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        com.lornelio.malt.api.model.SmallTargetMO model = mModel;

        if ((dirtyFlags & 0x6L) != 0) {


            // With a null model, modelTitle stays null, so tvTitle receives null text and the
            // adapters receive a null model.
            if (model != null) {
                // read model.title
                modelTitle = model.getTitle();
            }
        }
        // Example: after only a footer change, dirtyFlags is 0x1 and 0x1 & 0x6 is 0, so none of
        // these views are touched; ivBack and tvDetail are never written in this method.
        if ((dirtyFlags & 0x6L) != 0) {
            com.lornelio.malt.databinding.SmallTargetBindingAdapters.setTargetBackgroundColor(this.clRoot, model);
            this.includeTargetPunchFooter.setModel(model);
            com.lornelio.malt.databinding.SmallTargetBindingAdapters.setTargetForeground(this.ivForeground, model);
            com.lornelio.malt.databinding.SmallTargetBindingAdapters.setTargetPunchMore(this.ivMore, model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
        }
        // The nested bindings run after the footer gets its model, so all of them render in the
        // same pass.
        executeBindingsOn(includeTargetPunchFooter);
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include_target_punch_footer
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
