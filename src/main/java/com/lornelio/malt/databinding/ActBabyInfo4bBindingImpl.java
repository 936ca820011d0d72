/*
 * Binds a baby-info screen to a BabyMO, three ObservableBoolean flags and two strings. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind. onFieldChange sets the same
 * bits when a registered observable changes. executeBindings later reads the marked values and
 * writes them into the views. Each bit selects a group of views to refresh, and bit 0x40 refreshes
 * every group; the constructor must map the views, clear their tags and call invalidateAll so that
 * the first pass writes every view.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;

public class ActBabyInfo4bBindingImpl extends ActBabyInfo4bBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found only by resource id, each stored at the given slot of the bindings array;
        // slots 0 to 17 hold the views the layout binds, so these slots run from 18 to 37.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.split_graduation, 18);
        sViewsWithIds.put(R.id.toolbar_main, 19);
        sViewsWithIds.put(R.id.refreshLayout, 20);
        sViewsWithIds.put(R.id.iv_edit, 21);
        sViewsWithIds.put(R.id.tv_show, 22);
        sViewsWithIds.put(R.id.iv_baby_info, 23);
        sViewsWithIds.put(R.id.tv_context, 24);
        sViewsWithIds.put(R.id.tv_hint_data, 25);
        sViewsWithIds.put(R.id.tv_hint1, 26);
        sViewsWithIds.put(com.lornelio.record.R.id.recycler_view, 27);
        sViewsWithIds.put(com.lornelio.record.R.id.ll_loading, 28);
        sViewsWithIds.put(R.id.recycler_invitation, 29);
        sViewsWithIds.put(R.id.ll_reading, 30);
        sViewsWithIds.put(R.id.tv_confirm, 31);
        sViewsWithIds.put(R.id.tv_turn_class, 32);
        sViewsWithIds.put(R.id.tv_your_transfer, 33);
        sViewsWithIds.put(R.id.tv_remove_class, 34);
        sViewsWithIds.put(R.id.ll_graduation, 35);
        sViewsWithIds.put(R.id.tv_graduation, 36);
        sViewsWithIds.put(R.id.tv_graduation_turn_class, 37);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.view.View mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ActBabyInfo4bBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 38-slot array, indices 0 to 37, which the
        // private constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActBabyInfo4bBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots (0, 1 and 2) used by updateRegistration and
        // onFieldChange; the casts must follow the base constructor's parameter types and order.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[18]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            );
        // Clear the tags mapBindings used to locate each bound view, now that every view is held
        // in a field.
        this.bottomContainer.setTag(null);
        this.ivHeadLogo.setTag(null);
        this.llEntranceDate.setTag(null);
        this.llEntranceGrowing.setTag(null);
        this.llGraduationDate.setTag(null);
        this.llHint.setTag(null);
        this.llInvitation.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rootLayout.setTag(null);
        this.tvInviteParent.setTag(null);
        this.tvNickname.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x40, a bit that every mask in executeBindings
        // includes, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is touched only under this lock, since setters and observable callbacks may
        // run while executeBindings is reading and clearing it.
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        // Routes a generic variable id to its typed setter; an unknown id returns false, and a
        // value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (29 == variableId) {
            setBaby((BabyMO) variable);
        }
        else if (27 == variableId) {
            setShowGraduation((ObservableBoolean) variable);
        }
        else if (13 == variableId) {
            setGraduateStr((java.lang.String) variable);
        }
        else if (23 == variableId) {
            setHasData((ObservableBoolean) variable);
        }
        else if (32 == variableId) {
            setEntranceStr((java.lang.String) variable);
        }
        else if (20 == variableId) {
            setIsGraduation((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaby(@Nullable BabyMO Baby) {
        // The BabyMO is not observed, so later changes to its fields reach the views only after
        // setBaby or invalidateAll is called again.
        this.mBaby = Baby;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners with the same id that setVariable uses for baby, then schedules a
        // pass that runs executeBindings.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setShowGraduation(@Nullable ObservableBoolean ShowGraduation) {
        this.mShowGraduation = ShowGraduation;
    }
    @Override
    public void setGraduateStr(@Nullable java.lang.String GraduateStr) {
        this.mGraduateStr = GraduateStr;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setHasData(@Nullable ObservableBoolean HasData) {
        // Moves the change listener from the previous ObservableBoolean to this one in slot 1, so
        // a later set() arrives as onFieldChange with localFieldId 1; passing null only drops the
        // old listener.
        updateRegistration(1, HasData);
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setEntranceStr(@Nullable java.lang.String EntranceStr) {
        this.mEntranceStr = EntranceStr;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setIsGraduation(@Nullable ObservableBoolean IsGraduation) {
        // Same pattern as setHasData, using slot 2 and bit 0x4.
        updateRegistration(2, IsGraduation);
        this.mIsGraduation = IsGraduation;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot reports no change,
        // so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeShowGraduation((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeHasData((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeIsGraduation((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowGraduation(ObservableBoolean ShowGraduation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasData(ObservableBoolean HasData, int fieldId) {
        // fieldId 0 is the whole-value notification an ObservableBoolean sends on set(); returning
        // true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsGraduation(ObservableBoolean IsGraduation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the bits in one locked step, so a setter running during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copy the fields to locals so this pass uses one consistent set of values even if a
        // setter replaces a field meanwhile.
        BabyMO baby = mBaby;
        java.lang.String graduateStr = mGraduateStr;
        ObservableBoolean hasData = mHasData;
        java.lang.String entranceStr = mEntranceStr;
        ObservableBoolean isGraduation = mIsGraduation;

        java.lang.String babyGetNameOrNick = null;
        java.lang.String copies_nums = null;
        java.lang.String avatar = null;
        boolean isHasData = false;
        boolean isGone2ViewGo = false;

        // 0x48 is baby's bit 0x8 plus the full-refresh bit 0x40. For example, after only setBaby
        // the flags are 0x8, so this block runs while the 0x42, 0x44, 0x60 and 0x50 blocks are
        // skipped.
        if ((dirtyFlags & 0x48L) != 0) {

                // With a null baby all three values stay null and are passed to the views as null.
                if (baby != null) {
                    // read baby.nameOrNick
                    babyGetNameOrNick = baby.getNameOrNick();
                    // read baby.copies_nums
                    copies_nums = baby.getCopiesNums();
                    // read baby.avatar
                    avatar = baby.avatar;
                }
        }
        if ((dirtyFlags & 0x42L) != 0) {

                // A null hasData leaves isHasData false, so mboundView13 receives
                // setVisible(false).
                if (hasData != null) {
                    // read hasData.get()
                    isHasData = hasData.get();
                }
        }
        if ((dirtyFlags & 0x44L) != 0) {

                // A null isGraduation counts as false.
                if (isGraduation != null) {
                    // read isGraduation.get()
                    isGone2ViewGo = isGraduation.get();
                }
        }
        // All views are written after all reads, grouped under the same masks as the reads, so a
        // group changes only when its source bit or 0x40 is set.
        if ((dirtyFlags & 0x48L) != 0) {

            com.lornelio.malt.databinding.ImageBindingAdapter.setAvatarUrlOrDefault(this.ivHeadLogo, avatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, copies_nums);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, babyGetNameOrNick);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView13, isHasData);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // One flag drives two views: mboundView14 and tvInviteParent both receive setGone with
            // isGone2ViewGo.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.mboundView14, isGone2ViewGo);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.tvInviteParent, isGone2ViewGo);
        }
        // 0x60 is entranceStr's 0x20 plus 0x40; the 0x50 mask below is graduateStr's 0x10 plus
        // 0x40.
        if ((dirtyFlags & 0x60L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, entranceStr);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, graduateStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showGraduation
        flag 1 (0x2L): hasData
        flag 2 (0x4L): isGraduation
        flag 3 (0x8L): baby
        flag 4 (0x10L): graduateStr
        flag 5 (0x20L): entranceStr
        flag 6 (0x40L): null
    flag mapping end*/
}
