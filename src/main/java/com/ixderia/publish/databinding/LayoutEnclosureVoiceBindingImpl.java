/*
 * Binds the voice layout to an EnclosureVoiceModel. Only the model's formatted duration reaches a
 * view, namely the total-duration text. The other five views are found by id and handed to the
 * parent for callers to drive. Changes are tracked in an mDirtyFlags mask under
 * synchronized(this): setModel ORs in 0x1, and invalidateAll assigns 0x2. Each then requests a
 * rebind, and executeBindings takes and clears the mask and refreshes the text when either bit is
 * set.
 */
package com.ixderia.publish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.publish.BR;
import com.ixderia.publish.R;

public class LayoutEnclosureVoiceBindingImpl extends LayoutEnclosureVoiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These five views have no binding expression, so they are located by id and placed in
        // slots 2 to 6. Slot 0 is the root and slot 1 is tv_duration_total.
        sViewsWithIds.put(R.id.rl_root, 2);
        sViewsWithIds.put(R.id.iv_play, 3);
        sViewsWithIds.put(R.id.tv_duration_progress, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.fl_delete, 6);
    }
    // views
    @NonNull
    private final com.loopeer.shadow.ShadowView mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public LayoutEnclosureVoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of slots in the bindings array, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutEnclosureVoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.loopeer.shadow.ShadowView) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the total-duration text carry binding tags, so only they need their
        // tags cleared.
        this.tvDurationTotal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment, not an OR. It replaces a pending 0x1, but both bits pass the same
                // 0x3 test.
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
        // Only BR.model is handled. Other ids return false, and a non-EnclosureVoiceModel value
        // for BR.model throws ClassCastException.
        if (BR.model == variableId) {
            setModel((com.ixderia.publish_api.model.EnclosureVoiceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixderia.publish_api.model.EnclosureVoiceModel Model) {
        // The field is written before the flag, so the pass that consumes the flag reads this
        // model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock. A later setModel sets a new bit and triggers its
            // own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFormattedDuration = null;
        com.ixderia.publish_api.model.EnclosureVoiceModel model = mModel;

        // Example: flags 0x2 from invalidateAll give 0x2 & 0x3 = 2, so the model is read. Flags of
        // 0 skip the read entirely.
        if ((dirtyFlags & 0x3L) != 0) {

                // For a null model the text stays null and the total-duration view is set to null
                // text.
                if (model != null) {
                    // read model.formattedDuration
                    modelFormattedDuration = model.getFormattedDuration();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDurationTotal, modelFormattedDuration);
        }
    }
}
