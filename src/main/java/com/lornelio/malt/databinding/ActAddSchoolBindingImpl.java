/*
 * Keeps the add-school screen's views in step with a SchoolMO model in both directions. Setting a
 * model marks it dirty and asks for a rebind. executeBindings then copies address, name,
 * relationName and getRegion() into four text views. Text typed into the address and school fields
 * flows back through the two inverse listeners into model.address and model.name. The dirty-flag
 * word, read and written under synchronized(this), is the state that the setters, the observable
 * callback and executeBindings share.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class ActAddSchoolBindingImpl extends ActAddSchoolBinding  {

    /**
     * There are no included sub-layouts, so mapBindings has nothing to resolve for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 6 to 14 of the bindings array. The constructor casts read the
        // same slot numbers, so the two must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_main, 6);
        sViewsWithIds.put(R.id.logo_container, 7);
        sViewsWithIds.put(R.id.tv_avatar_tips, 8);
        sViewsWithIds.put(R.id.iv_avatar, 9);
        sViewsWithIds.put(R.id.ll_select_address, 10);
        sViewsWithIds.put(R.id.tv_group_chat, 11);
        sViewsWithIds.put(R.id.iv_group_chat_faq, 12);
        sViewsWithIds.put(R.id.switch_group_chat, 13);
        sViewsWithIds.put(R.id.tv_confirm, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Runs when the etAddress text changes and writes that text into model.address. When no model
     * is set, the edit is dropped and nothing is stored anywhere.
     */
    private androidx.databinding.InverseBindingListener etAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.address
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAddress);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.lornelio.malt.api.model.SchoolMO model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.address = ((java.lang.String) callbackArg_0);
            }
        }
    };
    /**
     * Follows the same path for etSchool into model.name. Typing into the school field while
     * mModel is null changes no model.
     */
    private androidx.databinding.InverseBindingListener etSchoolandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.name
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSchool);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.lornelio.malt.api.model.SchoolMO model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.name = ((java.lang.String) callbackArg_0);
            }
        }
    };

    public ActAddSchoolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, slots 0 to 14: the root, the five views found by
        // tag in slots 1 to 5, and the nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActAddSchoolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observable fields this binding can watch. Only localFieldId 0, the
        // index, is handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Switch) bindings[13]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        // Views found through layout tags have those tags reset to null once they are mapped into
        // fields.
        this.etAddress.setTag(null);
        this.etSchool.setTag(null);
        this.llCareer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCareer.setTag(null);
        this.tvSelectAddress.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the text watchers get attached and any model already set is
        // shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only flag 2 set. executeBindings treats that
                // bit as covering both the model texts (mask 0x6) and the watchers (mask 0x4).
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
        // Any id other than these two returns false, so the caller learns the variable does not
        // belong to this layout.
        if (24 == variableId) {
            setIndex((androidx.databinding.ObservableInt) variable);
        }
        else if (5 == variableId) {
            setModel((com.lornelio.malt.api.model.SchoolMO) variable);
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
    public void setModel(@Nullable com.lornelio.malt.api.model.SchoolMO Model) {
        // For example, flags of 0 become 0x2. The next executeBindings passes the 0x6 test and
        // rewrites the four texts, but it skips the 0x4 watcher step.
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
            case 0 :
                return onChangeIndex((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets flag 0 and returns true. Any other id returns false and requests no
     * rebind.
     */
    private boolean onChangeIndex(androidx.databinding.ObservableInt Index, int fieldId) {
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
        // The flags are copied and cleared in one locked step. A change that arrives during the
        // bind therefore sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentModel.relationName
        java.lang.String currentModelRelationName = null;
        // currentModel.address
        java.lang.String currentModelAddress = null;
        // model
        com.lornelio.malt.api.model.SchoolMO model = mModel;
        // currentModel.region
        java.lang.String currentModelRegion = null;
        // currentModel.name
        java.lang.String currentModelName = null;

        // 0x6 matches either a model change or a full invalidation. With a null model the four
        // strings stay null and the views are given null text.
        if ((dirtyFlags & 0x6L) != 0) {



                if (model != null) {
                    // read currentModel.relationName
                    currentModelRelationName = model.relationName;
                    // read currentModel.address
                    currentModelAddress = model.address;
                    // read currentModel.region
                    currentModelRegion = model.getRegion();
                    // read currentModel.name
                    currentModelName = model.name;
                }
        }
            if ((dirtyFlags & 0x6L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddress, currentModelAddress);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSchool, currentModelName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCareer, currentModelRelationName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelectAddress, currentModelRegion);
            }
            // Watchers are attached only when flag 2 is set, which happens at construction and on
            // each invalidateAll.
            if ((dirtyFlags & 0x4L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSchool, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSchoolandroidTextAttrChanged);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
