/*
 * Binds a BabyMO and two strings onto the views of a layout that embeds a loading include, and
 * keeps the include's binding in step with its own. Each setter stores its value, sets one dirty
 * bit and asks for a rebind. executeBindings later takes and clears the bits under the object lock
 * and refreshes only the views whose bit group is set. Bit 0x8 marks a full refresh and belongs to
 * every group, so invalidateAll repaints everything. The included binding receives invalidation,
 * the lifecycle owner and pending checks, and it is executed after this object's own views.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding;

public class ActBabyGraduateBindingImpl extends ActBabyGraduateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots match the count given to mapBindings. Slot 0 holds the root, and the
        // include found inside it is placed at slot 12 using the include_ll_loading layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"include_ll_loading"},
            new int[] {12},
            new int[] {R.layout.include_ll_loading});
        // Views that have an id but no binding expression are found by id and placed in slots 13
        // through 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_main, 13);
        sViewsWithIds.put(R.id.iv_edit, 14);
        sViewsWithIds.put(R.id.iv_baby_info, 15);
        sViewsWithIds.put(R.id.tv_confirm, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Registered as a contained binding in the constructor, so invalidation, lifecycle owner and
     * pending state of this object reach it too.
     */
    @Nullable
    private final IncludeLlLoadingBinding mboundView01;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ActBabyGraduateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the 17-slot array that the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActBabyGraduateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable values this binding listens to, which is why
        // onFieldChange has nothing to handle; the remaining arguments are views handed to the
        // superclass in its parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to place it in the
        // array.
        this.ivHeadLogo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (IncludeLlLoadingBinding) bindings[12];
        setContainedBinding(this.mboundView01);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rootLayout.setTag(null);
        this.tvEntrance.setTag(null);
        this.tvGraduate.setTag(null);
        this.tvNickname.setTag(null);
        // By this point the field initializer has already set every dirty bit; invalidateAll
        // replaces that with 0x8 and schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x8 lies in all three masks tested in
                // executeBindings, so every view is refreshed on the next pass.
                mDirtyFlags = 0x8L;
        }
        // Invalidating the include here makes its views repaint on the same pass, since
        // executeBindings ends with executeBindingsOn for it.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters use to set bits; if this object has nothing
            // pending, the include is asked, so pending work in either one reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The numeric ids are the same ones each setter passes to notifyPropertyChanged. An
        // unknown id leaves every field untouched and returns false, and a value of the wrong type
        // fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (29 == variableId) {
            setBaby((com.lornelio.malt.api.model.BabyMO) variable);
        }
        else if (13 == variableId) {
            setGraduateStr((java.lang.String) variable);
        }
        else if (32 == variableId) {
            setEntranceStr((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaby(@Nullable com.lornelio.malt.api.model.BabyMO Baby) {
        // Stores the model, sets bit 0x1 so the next pass reads it again, notifies listeners of id
        // 29 and schedules a rebind; the other two setters follow the same steps with bits 0x2 and
        // 0x4.
        this.mBaby = Baby;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setGraduateStr(@Nullable String GraduateStr) {
        this.mGraduateStr = GraduateStr;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setEntranceStr(@Nullable String EntranceStr) {
        this.mEntranceStr = EntranceStr;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same owner as this one.
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable value is registered, so there is no field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen together under the lock, so a setter that runs after this
        // sets its bit for the following pass instead of having it lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lornelio.malt.api.model.BabyMO baby = mBaby;
        java.lang.String graduateStr = mGraduateStr;
        java.lang.String entranceStr = mEntranceStr;

        java.lang.String babyDescText = null;
        java.lang.String praiseCountText = null;
        java.lang.String babyAvatar = null;
        java.lang.String babyDisplayName = null;
        boolean babyIsBoy = false;
        boolean babyIsGirl = false;
        int babyLikeds = 0;
        int babyGender = 0;

        // Mask 0x9 is the baby bit plus the full-refresh bit. With a null baby the defaults stand:
        // likes 0, so the praise text is formatted with 0; the avatar and texts are null; gender
        // is 0, so neither gender view gets true.
        if ((dirtyFlags & 0x9L) != 0) {
                if(baby!= null) {
                    babyLikeds = baby.likeds;
                    babyDescText = baby.getAgeOrBirthYearDay();
                    babyAvatar = baby.avatar;
                    babyDisplayName = baby.getDisplayName();
                    babyGender = baby.gender;
                }
            praiseCountText = mboundView7.getResources().getString(R.string.baby_tab_praise_cnt, Integer.valueOf(babyLikeds));
            // Gender 1 gives true to mboundView3 and gender 2 gives true to mboundView4; any other
            // value gives false to both.
            babyIsGirl = babyGender == 2;
            babyIsBoy = babyGender == 1;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            ImageBindingAdapter.setAvatarUrlOrDefault(this.ivHeadLogo, babyAvatar);
            VisibilityBindingAdapter.setVisible(this.mboundView3, babyIsBoy);
            VisibilityBindingAdapter.setVisible(this.mboundView4, babyIsGirl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, babyDescText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, praiseCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, babyDisplayName);
        }
        // Mask 0xa is 0x2 plus 0x8. After only setGraduateStr the flags are 0x2: 0x2 & 0x9 is 0,
        // so the baby views are skipped; 0x2 & 0xa is 0x2, so mboundView11 gets the new text; 0x2
        // & 0xc is 0.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, graduateStr);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, entranceStr);
        }
        // Runs the included layout's pending bindings after this object's views.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baby
        flag 1 (0x2L): graduateStr
        flag 2 (0x4L): entranceStr
        flag 3 (0x8L): null
    flag mapping end*/
}
