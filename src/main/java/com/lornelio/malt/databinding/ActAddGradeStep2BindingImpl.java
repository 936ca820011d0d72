/*
 * Fills the second add-grade step from a DUserInfo and a GradeMO. setUser and setModel each set
 * their own dirty bit and request a rebind. executeBindings then copies user.realName and
 * user.nickname into two text views and model.relationName into tvCareer. Bits 0x2 (model), 0x4
 * (user) and 0x8 (full rebind) are shared between the setters and executeBindings under this
 * object's monitor. Each group of views is rewritten only when its own bit or the full-rebind bit
 * is set.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class ActAddGradeStep2BindingImpl extends ActAddGradeStep2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 8 come from these ids. Slots 0 to 5 come from tagged views, including the
        // three private views held below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_main, 6);
        sViewsWithIds.put(R.id.tv_user_edit, 7);
        sViewsWithIds.put(R.id.tv_confirm, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout innerLayout;
    /**
     * Receives user.realName; unlike tvNickname, it has no public field in the parent type.
     */
    @NonNull
    private final android.widget.TextView realNameView;

    public ActAddGradeStep2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: indexes 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActAddGradeStep2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: slot 0 is reserved for the ObservableInt index, which onFieldChange
        // handles as case 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.llCareer.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (android.widget.LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.realNameView = (android.widget.TextView) bindings[2];
        this.realNameView.setTag(null);
        this.tvCareer.setTag(null);
        this.tvNickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. Both masks in executeBindings include it, so all
                // three texts are rewritten.
                mDirtyFlags = 0x8L;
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
        // Ids 24, 5 and 9 are accepted. Any other id returns false without changing anything.
        if (24 == variableId) {
            setIndex((androidx.databinding.ObservableInt) variable);
        }
        else if (5 == variableId) {
            setModel((com.lornelio.malt.api.model.GradeMO) variable);
        }
        else if (9 == variableId) {
            setUser((com.lornelio.malt.biz.common.DUserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndex(@Nullable androidx.databinding.ObservableInt Index) {
        // Stores the reference only; no dirty bit or rebind follows.
        this.mIndex = Index;
    }

    @Override
    public void setModel(@Nullable com.lornelio.malt.api.model.GradeMO Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2 marks only the model, while setUser uses 0x4, so one setter does not rewrite the
            // other setter's views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable com.lornelio.malt.biz.common.DUserInfo User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the index; any other id falls through to false.
            case 0 :
                return onChangeIndex((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIndex(androidx.databinding.ObservableInt Index, int fieldId) {
        // Only a BR._all notice sets the bit. A notice for a single property id is ignored and
        // returns false.
        if (fieldId == com.lornelio.malt.BR._all) {
            synchronized(this) {
                    // Marks the index bit, 0x1, for the next executeBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        java.lang.String modelRelationName = null;
        com.lornelio.malt.api.model.GradeMO model = mModel;
        java.lang.String userRealName = null;
        com.lornelio.malt.biz.common.DUserInfo user = mUser;
        java.lang.String userNickname = null;

        // 0xa is model (0x2) plus full rebind (0x8). After only setUser the flags are 0x4, and 0x4
        // & 0xa is 0, so tvCareer keeps its text.
        if ((dirtyFlags & 0xaL) != 0) {



                if (model != null) {
                    // read model.relationName
                    modelRelationName = model.relationName;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // A null user leaves both names null, which clears the two text views.
                if (user != null) {
                    // read user.realName
                    userRealName = user.realName;
                    // read user.nickname
                    userNickname = user.nickname;
                }
        }
        // 0xc is user (0x4) plus full rebind (0x8). After only setModel the flags are 0x2, and 0x2
        // & 0xc is 0, so both names stay as they are.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.realNameView, userRealName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, userNickname);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCareer, modelRelationName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): model
        flag 2 (0x4L): user
        flag 3 (0x8L): null
    flag mapping end*/
}
