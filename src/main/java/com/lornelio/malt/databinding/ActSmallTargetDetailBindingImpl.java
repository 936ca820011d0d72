/*
 * Ties the small-target detail screen's layout to typed view fields, with no variables of its own.
 * It finds 39 views by id, the root and an included medal layout in one walk of the view tree. The
 * static tables give each view a slot number; the public constructor passes them to mapBindings,
 * and the private one casts each slot into the matching superclass field. Pending work is held in
 * mDirtyFlags, guarded by this, which invalidateAll and the include's change callback set and
 * executeBindings clears. The included medal binding is invalidated, checked for pending work and
 * executed together with this one.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActSmallTargetDetailBindingImpl extends ActSmallTargetDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 42 is the total number of slots: 0 is the root, 1 is the medal container, 2 is the
        // include, and 3 to 41 are the views with ids below. It must equal the 42 passed to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(42);
        // The include inside the container at slot 1 is matched by its layout tag and lands in
        // slot 2, where the constructor casts it to the medal binding. The tag, slot and layout
        // arrays must line up by position, one entry each.
        sIncludes.setIncludes(1, 
            new String[] {"include_small_target_detail_medal"},
            new int[] {2},
            new int[] {com.lornelio.malt.R.layout.include_small_target_detail_medal});
        // Maps each resource id to its slot so the tree walk can place a view found by its id;
        // views with no id here get no slot of their own.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelio.malt.R.id.coordinator_target_detail, 3);
        sViewsWithIds.put(com.lornelio.malt.R.id.appbar_target_detail, 4);
        sViewsWithIds.put(com.lornelio.malt.R.id.rl_target_detail_info, 5);
        sViewsWithIds.put(com.lornelio.malt.R.id.img_target_bg, 6);
        sViewsWithIds.put(com.lornelio.malt.R.id.rl_target_punch_info, 7);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_target_baby_info, 8);
        sViewsWithIds.put(com.lornelio.malt.R.id.riv_target_baby_icon, 9);
        sViewsWithIds.put(com.lornelio.malt.R.id.iv_target_baby_choic, 10);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_std_top, 11);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_target_punch_status, 12);
        sViewsWithIds.put(com.lornelio.malt.R.id.iv_target_punch_img, 13);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_target_punch_text, 14);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_target_title, 15);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_target_join_people, 16);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_target_summary, 17);
        sViewsWithIds.put(com.lornelio.malt.R.id.flex_box_target_tag_list, 18);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_target_duration, 19);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_target_create, 20);
        sViewsWithIds.put(com.lornelio.malt.R.id.space, 21);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_target_top, 22);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_target_back, 23);
        sViewsWithIds.put(com.lornelio.malt.R.id.iv_target_back, 24);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_target_more, 25);
        sViewsWithIds.put(com.lornelio.malt.R.id.iv_target_more, 26);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_target_detail_title, 27);
        sViewsWithIds.put(com.lornelio.malt.R.id.magic_target_detail_title_empty, 28);
        sViewsWithIds.put(com.lornelio.malt.R.id.magic_target_detail_title, 29);
        sViewsWithIds.put(com.lornelio.malt.R.id.viewpager_target, 30);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_target_detail_no, 31);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_target_back_no, 32);
        sViewsWithIds.put(com.lornelio.malt.R.id.iv_target_back_no, 33);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_target_more_no, 34);
        sViewsWithIds.put(com.lornelio.malt.R.id.iv_target_more_no, 35);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_target_detail_title_no, 36);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_target_no_toast, 37);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_neterror_action, 38);
        sViewsWithIds.put(com.lornelio.malt.R.id.rl_target_anything, 39);
        sViewsWithIds.put(com.lornelio.malt.R.id.btn_target_anything, 40);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_loading_target, 41);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActSmallTargetDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 42 entries by the slot
        // numbers above. The casts in the private constructor depend on those indexes staying in
        // step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActSmallTargetDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class this binding observes one local field, id 0, which is the
        // included medal binding handled in onFieldChange. Arguments follow the superclass
        // parameter order, not slot order, so each cast must match the type the layout puts at
        // that slot or construction fails with a ClassCastException.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.Button) bindings[40]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (com.google.android.flexbox.FlexboxLayout) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (com.lornelio.malt.databinding.IncludeSmallTargetDetailMedalBinding) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[22]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[29]
            , (android.view.View) bindings[28]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.Space) bindings[21]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[37]
            , (com.solnorio.android.views.DinTextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (androidx.viewpager.widget.ViewPager) bindings[30]
            );
        // The root and the medal container carry the binding's tags, cleared here; setRootTag then
        // ties the root to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.llMedalContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty and asks for a rebind, so the first pass runs without any caller
        // having to request it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, the full-refresh bit, and replaces the all-ones starting
                // value; flag 0 is left for include changes.
                mDirtyFlags = 0x2L;
        }
        // The medal binding keeps its own dirty state, so it must be invalidated separately or its
        // views would keep their old values.
        includeTargetMedal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, so callers waiting on this binding
        // also wait for the medal layout. It is checked after the lock on this is released.
        if (includeTargetMedal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored; the call returns true whatever id is
        // passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the included layout is tied to the same lifecycle as this
        // screen.
        includeTargetMedal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the medal include, is observed; any other id falls through and
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTargetMedal((com.lornelio.malt.databinding.IncludeSmallTargetDetailMedalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTargetMedal(com.lornelio.malt.databinding.IncludeSmallTargetDetailMedalBinding IncludeTargetMedal, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 0, and returning true tells the base class to schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being bound sets a bit again and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings now, inside this pass, instead of waiting for its
        // own scheduled rebind.
        executeBindingsOn(includeTargetMedal);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x2 before any
     * binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTargetMedal
        flag 1 (0x2L): null
    flag mapping end*/
}
