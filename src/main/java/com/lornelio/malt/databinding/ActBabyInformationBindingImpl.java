/*
 * Implements the baby information binding. Static tables tell mapBindings which views to collect
 * into a 32-slot array and that slot 13 holds an included loading layout; the constructor then
 * spreads that array into typed fields. Setting the admin flag registers it as observed field 0
 * and sets dirty bit 0x1, and a later change of the observable value reaches onFieldChange and
 * sets the same bit. executeBindings clears the bits under the object lock, reads the flag once,
 * applies visibility to the face-collection row and seven other views, and then rebinds the
 * included layout.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class ActBabyInformationBindingImpl extends ActBabyInformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 32 is the total slot count. Slot 0 is the root, and its child at slot 13 comes from
        // include_ll_loading, so that slot receives the included binding rather than a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(0, 
            new String[] {"include_ll_loading"},
            new int[] {13},
            new int[] {R.layout.include_ll_loading});
        // Maps view ids to slots 14 to 31; this is how views that have ids but no expressions of
        // their own are found in the tree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_main, 14);
        sViewsWithIds.put(R.id.tool_bar_right_menu, 15);
        sViewsWithIds.put(R.id.ll_edit_logo, 16);
        sViewsWithIds.put(R.id.iv_head_logo, 17);
        sViewsWithIds.put(R.id.tv_hint, 18);
        sViewsWithIds.put(R.id.ll_nickname, 19);
        sViewsWithIds.put(com.lornelio.ttslecast.R.id.tv_nickname, 20);
        sViewsWithIds.put(R.id.ll_name, 21);
        sViewsWithIds.put(R.id.tv_name, 22);
        sViewsWithIds.put(R.id.ll_gender, 23);
        sViewsWithIds.put(R.id.tv_gender, 24);
        sViewsWithIds.put(R.id.ll_birthday, 25);
        sViewsWithIds.put(R.id.tv_birthday, 26);
        sViewsWithIds.put(R.id.ll_invitation, 27);
        sViewsWithIds.put(R.id.ll_invite_code, 28);
        sViewsWithIds.put(R.id.tv_invite_code, 29);
        sViewsWithIds.put(R.id.tv_facial, 30);
        sViewsWithIds.put(2131301590, 31);
    }
    /**
     * The mboundView fields hold views that bind expressions but have no id, so they are reachable
     * only through their slot number.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.view.View mboundView9;

    public ActBabyInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 32-slot array using sIncludes and
        // sViewsWithIds; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActBabyInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single registration slot 0
        // used for isAdmin. Slot order must follow the superclass parameter order; for example,
        // slot 17 becomes ivHeadLogo and slot 4 becomes llShow.
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (com.solnorio.android.views.LoadingButton) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            );
        // mapBindings has already located these views through their tags, so the tags are cleared
        // to leave them free for other use.
        this.llBabyHome.setTag(null);
        this.llFaceCollection.setTag(null);
        this.llShow.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 13 holds the included layout's binding; setContainedBinding makes this binding its
        // parent, so the included binding's rebind requests are routed through this one.
        this.mboundView01 = (com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding) bindings[13];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag stores this binding on the root so it can be found again from the view;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x4, the all-invalid bit. Because 0x4 is inside the 0x5 mask in
     * executeBindings, a full invalidation rereads the admin flag. The included binding keeps its
     * own flags, so it is invalidated separately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * Work is pending if any bit is set here or if the included layout still has bindings it has
     * not applied.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 29 and 25 are the variable ids for baby and isAdmin. An unknown id returns false so the
     * caller can tell the layout lacks that variable, and a wrong object type for a known id fails
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setBaby((com.lornelio.malt.api.model.BabyAdminDetailMO) variable);
        }
        else if (25 == variableId) {
            setIsAdmin((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model; it sets no dirty bit and requests no rebind.
     */
    @Override
    public void setBaby(@Nullable com.lornelio.malt.api.model.BabyAdminDetailMO Baby) {
        this.mBaby = Baby;
    }

    /**
     * updateRegistration(0, ...) drops the listener on any previous ObservableBoolean and listens
     * to the new one, so only the flag currently set can trigger onFieldChange. Passing null just
     * removes the listener, and executeBindings then treats the flag as false.
     */
    @Override
    public void setIsAdmin(@Nullable androidx.databinding.ObservableBoolean IsAdmin) {
        updateRegistration(0, IsAdmin);
        this.mIsAdmin = IsAdmin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 25, isAdmin, was replaced.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * The included binding gets the same owner, so any LiveData inside it is observed on the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Set LifecycleOwner to the data bindings under us
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the isAdmin registration, is observed; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsAdmin((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change that ObservableBoolean.set reports. Returning true asks
     * the base class to schedule a rebind.
     */
    private boolean onChangeIsAdmin(androidx.databinding.ObservableBoolean IsAdmin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing the flags inside the lock means a change that arrives during binding
     * sets fresh bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean isAdmin = mIsAdmin;
        boolean isAdminGet = false;

        // Mask 0x5 combines bit 0x1 (isAdmin) and bit 0x4 (full invalidation). For example, after
        // invalidateAll the flags are 0x4, 0x4 & 0x5 is nonzero, and the flag is read; if isAdmin
        // is null, the views receive false.
        if ((dirtyFlags & 0x5L) != 0) {

                if (isAdmin != null) {
                    // read isAdmin.get()
                    isAdminGet = isAdmin.get();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All eight views get the same value; how true and false map to a visibility state is
            // up to VisibilityBindingAdapter.setVisible.
            VisibilityBindingAdapter.setVisible(this.llFaceCollection, isAdminGet);
            VisibilityBindingAdapter.setVisible(this.mboundView2, isAdminGet);
            VisibilityBindingAdapter.setVisible(this.mboundView3, isAdminGet);
            VisibilityBindingAdapter.setVisible(this.mboundView5, isAdminGet);
            VisibilityBindingAdapter.setVisible(this.mboundView6, isAdminGet);
            VisibilityBindingAdapter.setVisible(this.mboundView7, isAdminGet);
            VisibilityBindingAdapter.setVisible(this.mboundView8, isAdminGet);
            VisibilityBindingAdapter.setVisible(this.mboundView9, isAdminGet);
        }
        // The included layout is bound on every pass, after this binding's own views, whichever
        // bits were set.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isAdmin
        flag 2 (0x4L): null
    flag mapping end*/
}
