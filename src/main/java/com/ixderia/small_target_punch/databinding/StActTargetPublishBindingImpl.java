/*
 * Binds the publish screen's SmallTargetMO model to its views. Setting the model marks a dirty bit
 * and requests a rebind; executeBindings later paints the root background through
 * SmallTargetBindingAdapters and hands the same model to the header and content nested bindings.
 * Shared state is the mDirtyFlags bit set, guarded by synchronizing on this: bits 0x1 and 0x2
 * record changes reported by the content and header bindings, 0x4 marks the model and 0x8 a full
 * invalidation. The constructor calls invalidateAll so the first pass pushes the model, even when
 * null, into every bound view.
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

public class StActTargetPublishBindingImpl extends StActTargetPublishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots are mapped: 0 is the root layout, 1 and 2 are the header and content includes
        // under the root, and 3 and 4 are the back image and loading container found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"st_layout_target_publish_header", "st_layout_target_publish_content"},
            new int[] {1, 2},
            new int[] {R.layout.st_layout_target_publish_header,
                R.layout.st_layout_target_publish_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.ll_loading, 4);
    }

    public StActTargetPublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of five objects, indexed
        // as in the static tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StActTargetPublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed, the two nested bindings, matching localFieldId 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ixderia.small_target_punch.databinding.StLayoutTargetPublishContentBinding) bindings[2]
            , (com.ixderia.small_target_punch.databinding.StLayoutTargetPublishHeaderBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the tag on the root layout after mapBindings has used it to locate the view.
        this.clRoot.setTag(null);
        // Lets DataBindingUtil find this binding again from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with the invalidate bit; 0x8
                // lies inside the 0xc mask tested in executeBindings.
                mDirtyFlags = 0x8L;
        }
        includeTargetPublishHeader.invalidateAll();
        includeTargetPublishContent.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if this binding or either nested binding still has dirty
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTargetPublishHeader.hasPendingBindings()) {
            return true;
        }
        if (includeTargetPublishContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is accepted; any other id leaves the model untouched and returns
        // false, so the caller knows it was not applied.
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
            // Bit 0x4 lies within the 0xc mask, so the next pass pushes the model; setting the
            // same instance again still triggers a full push.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners registered on this binding that the value behind getModel changed.
        notifyPropertyChanged(PunchConstants.MAX_COUNT);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down keeps the nested bindings' observation tied to the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        includeTargetPublishHeader.setLifecycleOwner(lifecycleOwner);
        includeTargetPublishContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the content binding and 1 is the header; any other id is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTargetPublishContent((com.ixderia.small_target_punch.databinding.StLayoutTargetPublishContentBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTargetPublishHeader((com.ixderia.small_target_punch.databinding.StLayoutTargetPublishHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTargetPublishContent(StLayoutTargetPublishContentBinding IncludeTargetPublishContent, int fieldId) {
        // Only a change whose id equals PunchConstants.DEFAULT_VALUE sets bit 0x1; returning true
        // tells the base class a rebind is needed.
        if (fieldId == PunchConstants.DEFAULT_VALUE) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTargetPublishHeader(StLayoutTargetPublishHeaderBinding IncludeTargetPublishHeader, int fieldId) {
        if (fieldId == PunchConstants.DEFAULT_VALUE) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lornelio.malt.api.model.SmallTargetMO model = mModel;

        // Example: after setModel, dirtyFlags is 0x4 and 0x4 & 0xc is nonzero, so the model is
        // pushed; after only a content change, it is 0x1, 0x1 & 0xc is 0, and only the nested
        // passes below run.
        if ((dirtyFlags & 0xcL) != 0) {
            com.lornelio.malt.databinding.SmallTargetBindingAdapters.setTargetBackgroundColor(this.clRoot, model);
            this.includeTargetPublishContent.setModel(model);
            this.includeTargetPublishHeader.setModel(model);
        }
        // The nested bindings run after they receive the model, header first, so they render it
        // within this same pass.
        executeBindingsOn(includeTargetPublishHeader);
        executeBindingsOn(includeTargetPublishContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include_target_publish_content
        flag 1 (0x2L): include_target_publish_header
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
