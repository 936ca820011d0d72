/*
 * Binds the school edit screen to a SchoolVO: the name goes into the school text field, the avatar
 * URL into the image, and the admin flag enables the school and address fields and shows the
 * avatar hint. Setters record bits in mDirtyFlags and request a rebind, and executeBindings
 * consumes them and writes model values to the views. Edits to the school name flow back into
 * model.name through an inverse listener that is attached only on a full invalidation.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class ActEditSchoolBindingImpl extends ActEditSchoolBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are found by id, so they take slots 9 to 11 after the nine tagged
        // views 0 to 8.
        sViewsWithIds.put(R.id.toolbar_main, 9);
        sViewsWithIds.put(R.id.ll_select_address, 10);
        sViewsWithIds.put(R.id.tv_select_address, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Writes the edited text back to model.name
    private androidx.databinding.InverseBindingListener tvSchoolandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvSchool);
            boolean modelJavaLangObjectNull = false;
            com.lornelio.malt.api.model.SchoolVO model = mModel;



            // Edits made while no model is set are discarded.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.name = ((java.lang.String) (callbackArg_0));
            }
        }
    };

    /**
     * Bits: 0x1 index change, 0x2 model change, 0x4 full invalidation; all ones until the
     * constructor's invalidateAll resets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActEditSchoolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: nine tagged views plus the three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActEditSchoolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 10,
        // llSelectAddress, comes fourth and slot 9, the toolbar, comes sixth.
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        // Only tagged views have their tags cleared; llSelectAddress, tvSelectAddress and the
        // toolbar are found by id instead.
        this.ivAvatar.setTag(null);
        this.llAddress.setTag(null);
        this.llSchoolName.setTag(null);
        this.logoContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvAddressDetail.setTag(null);
        this.tvAvatarTips.setTag(null);
        this.tvSchool.setTag(null);
        setRootTag(root);
        // The first pass runs with only 0x4 set, which applies model values and attaches the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false so the caller sees the variable does not belong to this layout.
        if (24 == variableId) {
            setIndex((androidx.databinding.ObservableInt) variable);
        }
        else if (5 == variableId) {
            setModel((com.lornelio.malt.api.model.SchoolVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndex(@Nullable androidx.databinding.ObservableInt Index) {
        this.mIndex = Index;
    }
    @Override
    public void setModel(@Nullable com.lornelio.malt.api.model.SchoolVO Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the single observed local field, so other ids never schedule a rebind.
            case 0 :
                return onChangeIndex((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIndex(androidx.databinding.ObservableInt Index, int fieldId) {
        // fieldId 0 is the whole-object change notice, and returning true schedules a rebind.
        if (fieldId == 0) {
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
        // Snapshot and clear in one locked step, so bits set while binding lead to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelApply = false;
        java.lang.String modelAvatar = null;
        java.lang.String modelName = null;
        com.lornelio.malt.api.model.SchoolVO model = mModel;

        // Example: invalidateAll gives 0x4, and 0x4 & 0x6 is nonzero, so values are read; a later
        // setModel gives 0x2, also nonzero, so the views refresh without the watcher being
        // attached again.
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null model, modelApply stays false, so all three text views are disabled,
                // the hint is hidden, and null values go to the adapters.
                if (model != null) {
                    // read model.isEditable()
                    modelApply = model.isAdmin();
                    // read model.avatar
                    modelAvatar = model.avatar;
                    // read model.name
                    modelName = model.name;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // One modelApply flag drives the enabled state of all three text fields and the hint's
            // visibility, so they always switch together.
            ImageBindingAdapter.setImageUrl(this.ivAvatar, modelAvatar);
            this.tvAddress.setEnabled(modelApply);
            this.tvAddressDetail.setEnabled(modelApply);
            VisibilityBindingAdapter.setVisible(this.tvAvatarTips, modelApply);
            this.tvSchool.setEnabled(modelApply);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSchool, modelName);
        }
        // 0x4 is set only by invalidateAll, which keeps a single watcher attached per full
        // invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvSchool, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvSchoolandroidTextAttrChanged);
        }
    }
}
