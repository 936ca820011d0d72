/*
 * Fills the add-grade screen from a CreateGradeData model and writes edits back. setModel marks
 * bit 0x1 dirty and requests a rebind; executeBindings then copies model.name into etGrade,
 * model.school into etSchool and a teacher count into tvTeacherCnt. An inverse listener sends each
 * edit of etGrade back to model.name, and it is attached only on a full rebind. The dirty bits are
 * shared between the setter and executeBindings under this object's monitor: 0x1 and 0x2 are input
 * bits, while executeBindings itself sets 0x4 or 0x8 to record which teacher-count branch it took.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class ActAddGradeBindingImpl extends ActAddGradeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 14 come from these ids. Slots 0 to 5 come from tagged views, and slot 0 is
        // rootLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_main, 6);
        sViewsWithIds.put(R.id.logo_container, 7);
        sViewsWithIds.put(R.id.tv_avatar_tips, 8);
        sViewsWithIds.put(R.id.iv_avatar, 9);
        sViewsWithIds.put(R.id.switch_comment, 10);
        sViewsWithIds.put(R.id.tv_group_chat, 11);
        sViewsWithIds.put(R.id.iv_group_chat_faq, 12);
        sViewsWithIds.put(R.id.switch_group_chat, 13);
        sViewsWithIds.put(R.id.tv_confirm, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etGradeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after etGrade's text changes. With no model set, the edit is dropped rather than
        // stored.
        @Override
        public void onChange() {
            // writes the edited text back into model.name
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etGrade);
            // Reads mModel once into a local so the null check and the write use the same object.
            com.lornelio.malt.api.model.CreateGradeData model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                // Writes the field directly without marking a dirty bit, so the edit does not
                // start a rebind of its own.
                model.name = ((java.lang.String) (callbackArg_0));
            }
        }
    };

    public ActAddGradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: indexes 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActAddGradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: CreateGradeData is held as a plain reference and not observed. Later
        // changes inside it reach the views only through another setModel or invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Switch) bindings[10]
            , (android.widget.Switch) bindings[13]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        this.etGrade.setTag(null);
        this.etSchool.setTag(null);
        this.llSelectSchool.setTag(null);
        this.llTeacher.setTag(null);
        // rootLayout has no id entry above; it is slot 0, the root of the layout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTeacherCnt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough for a full bind because every block in executeBindings tests
                // a mask that includes it.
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
        // Only id 5 is accepted. The cast throws ClassCastException if the object is of another
        // type.
        if (5 == variableId) {
            setModel((com.lornelio.malt.api.model.CreateGradeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lornelio.malt.api.model.CreateGradeData Model) {
        this.mModel = Model;
        synchronized(this) {
            // The OR keeps bits from earlier calls that have not yet been bound.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of property id 5 that the model changed, before the rebind runs.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;
        java.lang.String modelSchool = null;
        com.lornelio.malt.api.model.CreateGradeData model = mModel;
        java.lang.String teacherCountText = null;
        java.lang.String StringSizeModelIsEmptyTeachersEmptyModelTeachersBGone = null;
        int modelTeachersSize = 0;
        boolean modelTeachersNotEmpty = false;
        java.util.ArrayList<com.lornelio.malt.api.model.TeacherAttentionGradeDMO> modelTeachers = null;

        // 0x3 covers a new model (0x1) and a full rebind (0x2); either one recomputes all three
        // texts.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves name, school and list null, so the two fields are cleared
                // and the count becomes 0.
                if (model != null) {
                    // read model.teacherList
                    modelTeachers = model.teacherList;
                    // read model.school
                    modelSchool = model.school;
                    // read model.name
                    modelName = model.name;
                }


                // read model.teacherList.size()
                if (modelTeachers != null) {
                    modelTeachersSize = modelTeachers.size();
                }


                // For example, a list of 3 teachers gives size 3, so the flag is true and bit 0x8
                // is set. A null or empty list gives size 0 and sets bit 0x4.
                modelTeachersNotEmpty = modelTeachersSize > 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(modelTeachersNotEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Only the branch above sets bit 0x8, so the count string is built only when there is at
        // least one teacher; 3 teachers give "3人".
        if ((dirtyFlags & 0x8L) != 0) {

                // read model.teacherList.size() + "人"
                teacherCountText = modelTeachersSize + "人";
        }

        if ((dirtyFlags & 0x3L) != 0) {

            if (modelTeachersNotEmpty) {
                StringSizeModelIsEmptyTeachersEmptyModelTeachersBGone = teacherCountText;
            }
            else {
                // With no teachers the count view shows an empty string rather than "0人".
                StringSizeModelIsEmptyTeachersEmptyModelTeachersBGone = ("");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter leaves a field alone when its text already equals the new value.
            // Rebinding after a user edit therefore does not reset etGrade's text or cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etGrade, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSchool, modelSchool);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherCnt, StringSizeModelIsEmptyTeachersEmptyModelTeachersBGone);
        }
        // The listener is attached only on a full rebind (0x2), not on setModel. It reads mModel
        // when it runs, so it keeps writing to whichever model is current.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etGrade, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etGradeandroidTextAttrChanged);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
