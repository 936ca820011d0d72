/*
 * Binds a SmallTargetMO to the publish footer. The model's editable flag switches between the
 * guide-button row and the punch text view, and its punch text fills that view. setModel sets bit
 * 0x1 and schedules a rebind. executeBindings takes the dirty bits and applies visibility and text
 * together whenever bit 0x1 or 0x2 is set. The publish and skip-publish views carry no expression
 * and are found only by id.
 */
package com.ixderia.small_target_punch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelio.malt.api.model.SmallTargetMO;
import com.ixderia.small_target_punch.PunchConstants;
import com.ixderia.small_target_punch.R;

public class StLayoutTargetPublishFooterBindingImpl extends StLayoutTargetPublishFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts.
        sIncludes = null;
        // The two views without expressions take slots 4 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_skip_publish, 4);
        sViewsWithIds.put(R.id.tv_publish, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;

    public StLayoutTargetPublishFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 6 covers slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StLayoutTargetPublishFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The arguments come from slots 1, 5, 3 and 4 in the field order of
        // the base constructor.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.llGuideButtons.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvPunch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which lies inside the 0x3 mask, so the first pass always
                // runs.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only the variable id PunchConstants.MAX_COUNT is accepted, and its value is cast to
        // SmallTargetMO. Any other id returns false.
        if (PunchConstants.MAX_COUNT == variableId) {
            setModel((SmallTargetMO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SmallTargetMO Model) {
        // A null model is allowed: the next pass shows the guide buttons and hides the punch view
        // with empty text.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(PunchConstants.MAX_COUNT);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps a concurrent setModel from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelEditableViewGONEViewVISIBLE = 0;
        String modelPunchText = null;
        int modelEditableViewVISIBLEViewGONE = 0;
        SmallTargetMO model = mModel;
        boolean modelEditable = false;

        // Example: after setModel the flags are 0x1, and 0x1 & 0x3 = 1, so both blocks run.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves editable false and the punch text null.
                if (model != null) {
                    // read model.punchText
                    modelPunchText = model.getPunchText();
                    // read model.editable
                    modelEditable = model.isEditable();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelEditable) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read model.editable ? View.GONE : View.VISIBLE
                modelEditableViewGONEViewVISIBLE = ((modelEditable) ? (View.GONE) : (View.VISIBLE));
                // read model.editable ? View.VISIBLE : View.GONE
                modelEditableViewVISIBLEViewGONE = ((modelEditable) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With editable true the guide buttons become GONE and tvPunch VISIBLE; with false it
            // is the reverse. The two values are always opposite, so exactly one of the two views
            // shows after each pass.
            this.llGuideButtons.setVisibility(modelEditableViewGONEViewVISIBLE);
            this.tvPunch.setVisibility(modelEditableViewVISIBLEViewGONE);
            // The text is written even while tvPunch is hidden, so it is ready once editable turns
            // true.
            TextViewBindingAdapter.setText(this.tvPunch, modelPunchText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.null
        flag mapping end*/
}
