/*
 * Binds the grade-editing layout to a GradeMO model. It shows the model's name in tvGradeName,
 * writes text typed there back into the model's name, and enables four fields only when the model
 * reports admin or school-admin rights. Work is driven by dirty-flag bits: setModel sets 0x2,
 * invalidateAll sets 0x4, and a change on the observed index sets 0x1. executeBindings copies and
 * clears these bits before deciding what to refresh, and sets 0x8 or 0x10 itself to record which
 * branch of the admin check ran. The text watcher that carries edits back is attached only when
 * bit 0x4 is set, so it is installed on the first pass and again only after another invalidateAll.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class ActEditGradeBindingImpl extends ActEditGradeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so every view comes straight from this layout.
        sIncludes = null;
        // Views found by resource id take slots 14 to 29; slots 0 to 13 hold the views located by
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_edit_logo, 14);
        sViewsWithIds.put(R.id.iv_grade_name, 15);
        sViewsWithIds.put(R.id.iv_belongs_grade, 16);
        sViewsWithIds.put(R.id.iv_grade_no, 17);
        sViewsWithIds.put(R.id.iv_school_year, 18);
        // This id is looked up through the picture library's R class rather than the app's own.
        sViewsWithIds.put(com.luck.picture.lib.R.id.tv_title, 19);
        sViewsWithIds.put(R.id.tv_state, 20);
        sViewsWithIds.put(R.id.toolbar_main, 21);
        sViewsWithIds.put(R.id.iv_avatar, 22);
        sViewsWithIds.put(R.id.tv_avatar_tips, 23);
        sViewsWithIds.put(R.id.tv_grade_no, 24);
        sViewsWithIds.put(R.id.tv_tips, 25);
        sViewsWithIds.put(R.id.ll_bottom, 26);
        sViewsWithIds.put(R.id.tv_graduation, 27);
        sViewsWithIds.put(R.id.tv_grade_state, 28);
        sViewsWithIds.put(R.id.tv_delete_grade, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tvGradeNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into model.name
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvGradeName);
            com.lornelio.malt.api.model.GradeMO model = mModel;
            boolean modelJavaLangObjectNull = false;

            // Text typed before any model is set is dropped, since there is nothing to write it
            // into.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.name = ((java.lang.String) (callbackArg_0));
            }
        }
    };

    public ActEditGradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // This 30 must equal the highest slot used, 29, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActEditGradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable slot, slot 0, which onFieldChange routes to onChangeIndex.
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[22]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the binding tags that let mapBindings find these views; the root gets its own tag
        // through setRootTag below.
        this.llBelongsGrade.setTag(null);
        this.llGradeHome.setTag(null);
        this.llGradeMembers.setTag(null);
        this.llGradeName.setTag(null);
        this.llGradeNo.setTag(null);
        this.llSchoolYear.setTag(null);
        this.logoContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.tvBelongsGrade.setTag(null);
        this.tvGradeMembers.setTag(null);
        this.tvGradeName.setTag(null);
        this.tvSchoolYear.setTag(null);
        setRootTag(root);
        // Sets 0x4 and schedules the first pass, which binds the model fields and attaches the
        // text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x6 model mask and the 0x4 watcher check in
                // executeBindings, so one full pass does everything.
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
        // Id 24 goes to setIndex and id 5 to setModel. Any other id returns false, so the caller
        // learns this layout has no such variable.
        if (24 == variableId) {
            setIndex((androidx.databinding.ObservableInt) variable);
        }
        else if (5 == variableId) {
            setModel((com.lornelio.malt.api.model.GradeMO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndex(@Nullable androidx.databinding.ObservableInt Index) {
        // Only stores the value: it sets no dirty bit and requests no rebind.
        this.mIndex = Index;
    }
    @Override
    public void setModel(@Nullable com.lornelio.malt.api.model.GradeMO Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass reruns the admin check and the
            // name text but not the watcher setup.
            mDirtyFlags |= 0x2L;
        }
        // 5 is the same id that setVariable maps to the model; it tells property listeners the
        // model changed before the rebind is scheduled.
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
    private boolean onChangeIndex(androidx.databinding.ObservableInt Index, int fieldId) {
        // Only field id 0, the whole-object change, marks bit 0x1. Other field ids return false
        // and cause no rebind.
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
        // Copying and clearing under the lock means a setModel that arrives during the pass sets
        // new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;
        com.lornelio.malt.api.model.GradeMO model = mModel;
        boolean modelCanEditCityName = false;
        boolean modelEnableUpdateHost = false;
        boolean modelCanEditCityNameJavaLangObjectNullBooleanFalseModelEnableUpdateHost = false;

        // With a null model the name stays null and both checks stay false, so the four fields are
        // disabled and tvGradeName is cleared.
        if ((dirtyFlags & 0x6L) != 0) {
                if (model != null) {
                    modelCanEditCityName = model.isAdmin();
                    modelName = model.name;
                }
            if((dirtyFlags & 0x6L) != 0) {
                // Records which branch ran: 0x10 when isAdmin is true, 0x8 otherwise. Only 0x8
                // triggers the second lookup below.
                if(modelCanEditCityName) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {
                // only read when the first check did not already enable the fields
                if (model != null) {
                    modelEnableUpdateHost = model.isSchoolAdmin();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // For example, isAdmin false with isSchoolAdmin true sets bit 0x8, the second read
                // returns true, and the fields are enabled. isAdmin true gives true without ever
                // calling isSchoolAdmin.
                modelCanEditCityNameJavaLangObjectNullBooleanFalseModelEnableUpdateHost = modelCanEditCityName ? true : modelEnableUpdateHost;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvBelongsGrade.setEnabled(modelCanEditCityNameJavaLangObjectNullBooleanFalseModelEnableUpdateHost);
            this.tvGradeMembers.setEnabled(modelCanEditCityNameJavaLangObjectNullBooleanFalseModelEnableUpdateHost);
            this.tvGradeName.setEnabled(modelCanEditCityNameJavaLangObjectNullBooleanFalseModelEnableUpdateHost);
            // The adapter's setText leaves the view alone when the text already matches, so text
            // written back by the watcher is not reset here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGradeName, modelName);
            this.tvSchoolYear.setEnabled(modelCanEditCityNameJavaLangObjectNullBooleanFalseModelEnableUpdateHost);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the inverse-binding listener is passed; the three null callbacks add no other
            // text hooks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvGradeName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvGradeNameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
