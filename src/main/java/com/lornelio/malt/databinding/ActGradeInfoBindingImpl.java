/*
 * Renders a GradeMO into the act_grade_info views and writes edits of two text views back into it.
 * setModel stores the model, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2
 * instead; executeBindings later takes the flags under the lock, reads the model's fields once and
 * pushes them to the avatar, the two text views and the visibility of two others. Two inverse
 * listeners, installed only on a 0x2 pass, copy tvName and tvSchool text back into the model's
 * name and school fields. The model is not observed, so changing its fields directly shows up only
 * after another setModel or invalidateAll.
 */
package com.lornelio.malt.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.solnorio.android.tabbar.TitleToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActGradeInfoBindingImpl extends ActGradeInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids cover slots 9 to 13; slots 0 to 8 are filled from views the scan finds by binding
        // tag rather than by id.
        sViewsWithIds.put(R.id.toolbar_main, 9);
        sViewsWithIds.put(R.id.logo_container, 10);
        sViewsWithIds.put(R.id.grade_container, 11);
        sViewsWithIds.put(R.id.school_container, 12);
        sViewsWithIds.put(R.id.qr_code_container, 13);
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final TextView tvName;
    @NonNull
    private final TextView tvSchool;
    @NonNull
    private final LinearLayout bottomLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameTextListener = new InverseBindingListener() {
        // Runs when tvName's text changes; with no model set the new text is dropped, otherwise it
        // becomes the model's name.
        @Override
        public void onChange() {
            // Inverse of mModel.name
            String text = TextViewBindingAdapter.getTextString(tvName);
            boolean mModelJavaLangObjectNull = false;
            GradeMO mModel = ActGradeInfoBindingImpl.this.mModel;


            mModelJavaLangObjectNull = (mModel) != (null);
            if (mModelJavaLangObjectNull) {




                mModel.name = text;
            }
        }
    };
    private InverseBindingListener schoolTextListener = new InverseBindingListener() {
        // Same write-back for tvSchool into the model's school field, also skipped when the model
        // is null.
        @Override
        public void onChange() {
            // Inverse of mModel.school
            String text = TextViewBindingAdapter.getTextString(tvSchool);
            boolean mModelJavaLangObjectNull = false;
            GradeMO mModel = ActGradeInfoBindingImpl.this.mModel;


            mModelJavaLangObjectNull = (mModel) != (null);
            if (mModelJavaLangObjectNull) {




                mModel.school = text;
            }
        }
    };

    public ActGradeInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: root at 0, tag-found views 1 to 8, id-only views 9 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActGradeInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[11]
            , (CircleImageView) bindings[2]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[12]
            , (TitleToolbar) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        // Each tag-found view has its binding tag cleared once it is in place.
        this.ivAvatar.setTag(null);
        this.llGradeHome.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.tvName = (TextView) bindings[3];
        this.tvName.setTag(null);
        this.tvSchool = (TextView) bindings[4];
        this.tvSchool.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[6];
        this.bottomLayout.setTag(null);
        this.tvChatGroup.setTag(null);
        this.tvEnterSchool.setTag(null);
        setRootTag(root);
        // Sets 0x2 rather than 0x1, so the first pass also installs the text watchers.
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
        // 5 is the model's property id, the same one setModel reports through
        // notifyPropertyChanged; any other id returns false and stores nothing.
        if (5 == variableId) {
            setModel((GradeMO) variable);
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
    public void setModel(@Nullable GradeMO Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 refreshes the displayed values but, unlike invalidateAll's 0x2, leaves the
            // watchers alone.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that property 5 changed before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mModelSchool = null;
        String mModelName = null;
        boolean mModelSchoolPage = false;
        String mModelGroupChatId = null;
        boolean mModelGroupChatIdEmpty = false;
        GradeMO mModel = this.mModel;
        String mModelAvatar = null;

        // Mask 0x3 accepts either bit. With a null model every string stays null and schoolPage
        // false, while TextUtils.isEmpty(null) is true, so setGone gets true for tvChatGroup; a
        // model with groupChatId "g1" gives false instead.
        if ((dirtyFlags & 0x3L) != 0) {



                if (mModel != null) {
                    // read mModel.school
                    mModelSchool = mModel.school;
                    // read mModel.name
                    mModelName = mModel.name;
                    // read mModel.schoolPage
                    mModelSchoolPage = mModel.schoolPage;
                    // read mModel.groupChatId
                    mModelGroupChatId = mModel.groupChatId;
                    // read mModel.avatar
                    mModelAvatar = mModel.avatar;
                }


                // read TextUtils.isEmpty(mModel.groupChatId)
                mModelGroupChatIdEmpty = TextUtils.isEmpty(mModelGroupChatId);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindingAdapter.setImageUrl(this.ivAvatar, mModelAvatar);
            TextViewBindingAdapter.setText(this.tvName, mModelName);
            TextViewBindingAdapter.setText(this.tvSchool, mModelSchool);
            VisibilityBindingAdapter.setGone(this.tvChatGroup, mModelGroupChatIdEmpty);
            VisibilityBindingAdapter.setVisible(this.tvEnterSchool, mModelSchoolPage);
        }
        // Only a full pass reaches here: after setModel the flags are 0x1, and 0x1 & 0x2 is 0, so
        // the watchers are installed once per invalidateAll rather than on each model change.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.tvName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameTextListener);
            TextViewBindingAdapter.setTextWatcher(this.tvSchool, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, schoolTextListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
