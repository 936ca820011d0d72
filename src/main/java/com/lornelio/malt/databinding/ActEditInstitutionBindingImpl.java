/*
 * Binds an institution edit screen's views to an InstitutionVO: the model's name fills the grade
 * text field, its avatar URL fills the rounded avatar, and its admin flag enables the field and
 * shows the avatar hint. Setters record bits in mDirtyFlags and request a rebind, and
 * executeBindings later takes and clears those bits and pushes model values to the views. Text
 * typed into the field flows back into model.name through an inverse listener that executeBindings
 * attaches only on a full invalidation.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class ActEditInstitutionBindingImpl extends ActEditInstitutionBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views located by id rather than by binding tag go after the tagged slots 0 to 5, filling
        // slots 6 to 8 of the nine-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_arrow_right1, 6);
        sViewsWithIds.put(R.id.iv_arrow_right2, 7);
        sViewsWithIds.put(R.id.toolbar_main, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Writes the edited text back to model.name
    private androidx.databinding.InverseBindingListener etGradeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etGrade);
            boolean modelJavaLangObjectNull = false;
            com.lornelio.malt.api.model.InstitutionVO model = mModel;



            // With no model set, the typed text is dropped rather than stored anywhere.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.name = ((java.lang.String) (callbackArg_0));
            }
        }
    };

    /**
     * Bit 0x1 marks an index change, 0x2 a model change and 0x4 a full invalidation; starting at
     * all ones keeps hasPendingBindings true until the constructor's invalidateAll narrows it to
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActEditInstitutionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 5 are tagged views in the layout and 6 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActEditInstitutionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, with slot 0 being the index.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.etGrade.setTag(null);
        this.ivAvatar.setTag(null);
        this.llInstitutionName.setTag(null);
        this.logoContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAvatarTips.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only 0x4 set, which both applies the model, even a null
        // one, and attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x4 already triggers everything that 0x1 or
                // 0x2 would.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit remains, that is, between a setter call and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id this layout does not declare, so the caller knows the variable
        // was not taken.
        boolean variableSet = true;
        if (24 == variableId) {
            setIndex((androidx.databinding.ObservableInt) variable);
        }
        else if (5 == variableId) {
            setModel((com.lornelio.malt.api.model.InstitutionVO) variable);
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
    public void setModel(@Nullable com.lornelio.malt.api.model.InstitutionVO Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-read name, avatar and admin flag; without
            // it the new model would not reach the views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, so any other id returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIndex((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIndex(androidx.databinding.ObservableInt Index, int fieldId) {
        // Field id 0 is the whole-object change notice; returning true tells the base class to
        // schedule a rebind.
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
        // Reading and clearing under the lock means a setter running during this pass sets fresh
        // bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelApply = false;
        java.lang.String modelAvatar = null;
        java.lang.String modelName = null;
        com.lornelio.malt.api.model.InstitutionVO model = mModel;

        // Mask 0x6 covers a model change or a full invalidation. Example: setModel after the first
        // bind leaves 0x2, so 0x2 & 0x6 is nonzero and the views refresh, while 0x2 & 0x4 is zero
        // so the watcher is not attached again.
        if ((dirtyFlags & 0x6L) != 0) {


                // For a null model the defaults stay: the field is disabled, the hint hidden, and
                // null text and avatar go to the adapters.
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

            this.etGrade.setEnabled(modelApply);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etGrade, modelName);
            ImageBindingAdapter.setImageUrl(this.ivAvatar, modelAvatar);
            VisibilityBindingAdapter.setVisible(this.tvAvatarTips, modelApply);
        }
        // Only a full invalidation attaches the watcher, so it is installed once per invalidateAll
        // rather than on every model change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etGrade, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etGradeandroidTextAttrChanged);
        }
    }
}
