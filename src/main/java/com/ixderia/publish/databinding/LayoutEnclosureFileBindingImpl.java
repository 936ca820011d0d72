/*
 * Binds an EnclosureFileModel to the file layout. It sets the file icon and the row's click
 * handling through binding adapters, and puts the model's title and formatted size into two text
 * views. setModel ORs bit 0x1 into mDirtyFlags and invalidateAll sets 0x2, each under the object's
 * lock, and then a rebind is requested. executeBindings reads and clears the bits together and
 * runs all four updates when either bit is set.
 */
package com.ixderia.publish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixderia.publish.BR;
import com.ixderia.publish.R;
import com.ixderia.publish_api.model.EnclosureFileModel;

public class LayoutEnclosureFileBindingImpl extends LayoutEnclosureFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The delete frame is found by its id and placed in slot 5, the slot after the five views
        // used in bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_delete, 5);
    }
    // views
    @NonNull
    private final com.loopeer.shadow.ShadowView shadowView;

    public LayoutEnclosureFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: 0 shadow root, 1 row, 2 icon, 3 name, 4 size, 5 delete frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutEnclosureFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // flDelete is found by id through sViewsWithIds, so unlike the other views it gets no
        // setTag(null) here.
        this.ivFile.setTag(null);
        this.shadowView = (com.loopeer.shadow.ShadowView) bindings[0];
        this.shadowView.setTag(null);
        this.rlRoot.setTag(null);
        this.tvFileName.setTag(null);
        this.tvFileSize.setTag(null);
        setRootTag(root);
        // Schedules a full pass so the views get their defaults even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits; 0x2 passes the 0x3 mask.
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
        // Only the model id is accepted; other ids return false.
        if (BR.model == variableId) {
            setModel((EnclosureFileModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable EnclosureFileModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending full-pass bit.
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock keeps a racing setter's bit for this pass or the
            // next.
            mDirtyFlags = 0;
        }
        com.ixderia.publish_api.model.EnclosureFileModel model = mModel;
        java.lang.String modelTitle = null;
        java.lang.String modelFormattedSize = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves title and size null; the icon and click adapters still
                // receive the model itself, null included.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.formattedSize
                    modelFormattedSize = model.getFormattedSize();
                }
        }
        // 0x2 after construction or 0x1 after setModel both give a nonzero result with 0x3, so
        // every view is updated together.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lornelio.malt.utils.BindingAdapters.bindFileIcon(this.ivFile, model);
            com.lornelio.malt.publish.view.EnclosureFileView.FileBindingAdapters.bindFileClick(this.rlRoot, model);
            // TextViewBindingAdapter.setText is given a possibly null title taken from the model
            // above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFileName, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFileSize, modelFormattedSize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
