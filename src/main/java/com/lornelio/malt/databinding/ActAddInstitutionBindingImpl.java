/*
 * Concrete binding for act_add_institution: it pushes name, avatar and relationName of a
 * CreateInstitutionData into etGrade, ivAvatar and tvCareer, and copies text typed into etGrade
 * back into model.name. Two bits of mDirtyFlags drive the work: setModel sets 0x1, invalidateAll
 * sets 0x2, and executeBindings takes and clears both under the object's lock before acting on
 * that snapshot. The constructor ends with invalidateAll, so the first pass both fills the views
 * and installs the text watcher, while later setModel calls only refresh the views.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class ActAddInstitutionBindingImpl extends ActAddInstitutionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 13 come from these ids, slots 1 to 4 are views found through their binding
        // tags, and slot 0 is the root, giving the 14 slots passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar_main, 5);
        sViewsWithIds.put(R.id.logo_container, 6);
        sViewsWithIds.put(R.id.tv_avatar_tips, 7);
        sViewsWithIds.put(R.id.tv_group_chat_team, 8);
        sViewsWithIds.put(R.id.iv_group_chat_faq, 9);
        sViewsWithIds.put(R.id.switch_group_chat, 10);
        sViewsWithIds.put(R.id.tv_institution_tips, 11);
        sViewsWithIds.put(R.id.tv_confirm, 12);
        sViewsWithIds.put(com.lornelio.record.R.id.ll_loading, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Writes the edited text back into model.name
    private androidx.databinding.InverseBindingListener etGradeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change once executeBindings has installed the watcher, reading the
            // current text as a String.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etGrade);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.lornelio.malt.api.model.CreateInstitutionData model = mModel;

            // A null model drops the edit; the write is a plain field store with no notify or
            // rebind, so it does not refresh any view.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.name = ((java.lang.String) (callbackArg_0));
            }
        }
    };

    public ActAddInstitutionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActAddInstitutionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Switch) bindings[10]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.solnorio.android.views.LoadingButton) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the binding tags mapBindings used to find these views, now that they are held in
        // fields.
        this.etGrade.setTag(null);
        this.ivAvatar.setTag(null);
        this.llCareer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCareer.setTag(null);
        setRootTag(root);
        // Field initializers have already run after super returned, so the all-ones starting value
        // of mDirtyFlags is replaced by 0x2 before any binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 5 is the one setModel reports through notifyPropertyChanged; any other id returns
        // false so the caller knows the variable does not belong to this binding.
        if (5 == variableId) {
            setModel((com.lornelio.malt.api.model.CreateInstitutionData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(@Nullable com.lornelio.malt.api.model.CreateInstitutionData Model) {
        this.mModel = Model;
        synchronized(this) {
            // Sets only bit 0x1, so the next pass rewrites the views but does not reinstall the
            // watcher.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the change first; requestRebind then schedules
        // executeBindings instead of running it here.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so a setModel arriving during a pass sets fresh
            // bits and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;
        java.lang.String modelAvatar = null;
        java.lang.String modelRelationName = null;
        com.lornelio.malt.api.model.CreateInstitutionData model = mModel;

        // Mask 0x3 covers both setModel and invalidateAll; with a null model the three locals stay
        // null, so both texts and the image URL are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.name
                    modelName = model.name;
                    // read model.avatar
                    modelAvatar = model.avatar;
                    // read model.relationName
                    modelRelationName = model.relationName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etGrade, modelName);
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivAvatar, modelAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCareer, modelRelationName);
        }
        // Example: right after construction the flags are 0x2, so 0x2 & 0x3 and 0x2 & 0x2 are both
        // nonzero, the views are filled and the watcher installed; after setModel alone the flags
        // are 0x1, so only the view block runs.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etGrade, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etGradeandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
