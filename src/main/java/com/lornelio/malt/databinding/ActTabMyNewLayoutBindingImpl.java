/*
 * Builds the concrete binding for act_tab_my_new_layout. It declares 42 binding slots and records
 * which slots hold included layouts and which view IDs fill the rest, then lets mapBindings
 * collect the views into an array that the private constructor casts into the parent's fields.
 * State is a bit mask of dirty flags guarded by synchronized(this): invalidateAll and the include
 * change handlers set bits, hasPendingBindings tests them, and executeBindings clears them. No
 * view of the layout itself receives a value here; each pass only forwards work, invalidation and
 * the lifecycle owner to the six included bindings.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.common.DUserInfo;

public class ActTabMyNewLayoutBindingImpl extends ActTabMyNewLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 0 to 4 hold tagged views, 5 to 10 the included bindings, and 11 to 41 the views looked
     * up by id, which together fill exactly the 42 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each setIncludes call names the slot of the containing view, the include names, the
        // slots their bindings take and their layout ids. For example, slot 1 (llMyTabUserInfo)
        // holds auth sign in slot 5, website in 6 and subject in 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(42);
        sIncludes.setIncludes(2, 
            new String[] {"include_menu_my_duoluu_four_layout"},
            new int[] {7},
            new int[] {R.layout.include_menu_my_duoluu_four_layout});
        // Guide goes to slot 9 and banner to slot 10, and the private constructor casts those
        // slots in the same way; swapping them would throw ClassCastException.
        sIncludes.setIncludes(3, 
            new String[] {"include_spread_my_guide_layout", "include_spread_banner_layout"},
            new int[] {9, 10},
            new int[] {R.layout.include_spread_my_guide_layout, R.layout.include_spread_banner_layout});
        sIncludes.setIncludes(1, 
            new String[] {"include_auth_sign_layout", "include_spread_website_layout", "include_spread_subject_layout"},
            new int[] {5, 6, 8},
            new int[] {R.layout.include_auth_sign_layout, R.layout.include_spread_website_layout, R.layout.include_spread_subject_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_my_tab_new_layout, 11);
        sViewsWithIds.put(R.id.appbar_my_tab_new, 12);
        sViewsWithIds.put(R.id.collapsingToolbar, 13);
        sViewsWithIds.put(R.id.tab_my_header_bg, 14);
        sViewsWithIds.put(R.id.ll_my_report, 15);
        sViewsWithIds.put(R.id.tv_my_report, 16);
        sViewsWithIds.put(R.id.comment_avatar_view, 17);
        sViewsWithIds.put(R.id.tv_my_name, 18);
        sViewsWithIds.put(R.id.tv_my_duoluu_no, 19);
        sViewsWithIds.put(R.id.iv_medal, 20);
        sViewsWithIds.put(R.id.ll_my_gold, 21);
        sViewsWithIds.put(R.id.iv_my_gold, 22);
        sViewsWithIds.put(R.id.tv_my_gold, 23);
        sViewsWithIds.put(R.id.ll_my_type, 24);
        sViewsWithIds.put(R.id.iv_my_type, 25);
        sViewsWithIds.put(R.id.tv_my_type, 26);
        sViewsWithIds.put(R.id.tv_my_edit_info, 27);
        sViewsWithIds.put(R.id.ll_my_setting, 28);
        sViewsWithIds.put(R.id.toolbar_my_top, 29);
        sViewsWithIds.put(R.id.ll_my_tab_top, 30);
        sViewsWithIds.put(R.id.rl_my_tab_top, 31);
        sViewsWithIds.put(R.id.ll_my_menu, 32);
        sViewsWithIds.put(R.id.fl_my_menu, 33);
        sViewsWithIds.put(R.id.view_my_menu_red_point, 34);
        sViewsWithIds.put(R.id.ll_my_share, 35);
        sViewsWithIds.put(R.id.iv_my_share, 36);
        sViewsWithIds.put(R.id.ll_change_bg_my_tab, 37);
        sViewsWithIds.put(R.id.tv_my_title, 38);
        sViewsWithIds.put(R.id.view_middle_space, 39);
        sViewsWithIds.put(R.id.magic_my_tab_new_title, 40);
        sViewsWithIds.put(R.id.vp_my_tab_new, 41);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Tagged container views with no id, so they get no public field; slot 0 is the layout root.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;

    public ActTabMyNewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and places each tagged view, id-listed view
        // and included binding in its slot; a slot it does not fill stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActTabMyNewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the local field count, one per include. Each cast takes the slot that the
        // static tables assigned, for example appbarMyTabNew from slot 12 and vpMyTabNew from slot
        // 41.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[13]
            , (com.solnorio.android.views.avater.CommonAvatarView) bindings[17]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[33]
            , (com.lornelio.malt.databinding.IncludeAuthSignLayoutBinding) bindings[5]
            , (com.lornelio.malt.databinding.IncludeSpreadBannerLayoutBinding) bindings[10]
            , (com.lornelio.malt.databinding.IncludeSpreadMyGuideLayoutBinding) bindings[9]
            , (com.lornelio.malt.databinding.IncludeMenuMyDuoluuFourLayoutBinding) bindings[7]
            , (com.lornelio.malt.databinding.IncludeSpreadSubjectLayoutBinding) bindings[8]
            , (com.lornelio.malt.databinding.IncludeSpreadWebsiteLayoutBinding) bindings[6]
            , (com.solnorio.android.views.avater.MedalView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[24]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[40]
            , (android.widget.RelativeLayout) bindings[31]
            , (com.solnorio.android.views.HeaderBgImageLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[29]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[34]
            , (androidx.viewpager.widget.ViewPager) bindings[41]
            );
        // Clears the tags that mapBindings used to find these views. setRootTag then stores this
        // binding on the root so it can later be found from the view.
        this.llMyTabUserInfo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is bit 7, which is none of the six include bits; it only makes the flags
                // non-zero so hasPendingBindings reports work until executeBindings clears them.
                mDirtyFlags = 0x80L;
        }
        // The includes keep separate flags, so each is invalidated too; requestRebind then
        // schedules one pass for this binding.
        includeAuthSign.invalidateAll();
        includeWebsite.invalidateAll();
        includeMenuFour.invalidateAll();
        includeSubject.invalidateAll();
        includeGuide.invalidateAll();
        includeBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first, then each include in turn; the result is
            // false only when this binding and all six includes are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeAuthSign.hasPendingBindings()) {
            return true;
        }
        if (includeWebsite.hasPendingBindings()) {
            return true;
        }
        if (includeMenuFour.hasPendingBindings()) {
            return true;
        }
        if (includeSubject.hasPendingBindings()) {
            return true;
        }
        if (includeGuide.hasPendingBindings()) {
            return true;
        }
        if (includeBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted, and it routes to setUser. setVariable(9, info) stores
        // info and returns true, while setVariable(3, info) stores nothing and returns false.
        if (9 == variableId) {
            setUser((DUserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable DUserInfo User) {
        // Only the field is written: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads mUser.
        this.mUser = User;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Every include gets the same owner, so LiveData observed inside them follows this
        // binding's lifecycle.
        includeAuthSign.setLifecycleOwner(lifecycleOwner);
        includeWebsite.setLifecycleOwner(lifecycleOwner);
        includeMenuFour.setLifecycleOwner(lifecycleOwner);
        includeSubject.setLifecycleOwner(lifecycleOwner);
        includeGuide.setLifecycleOwner(lifecycleOwner);
        includeBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the flag mapping at the end of the class, not the field order. An
        // unknown id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeMenuFour((com.lornelio.malt.databinding.IncludeMenuMyDuoluuFourLayoutBinding) object, fieldId);
            case 1 :
                return onChangeIncludeAuthSign((com.lornelio.malt.databinding.IncludeAuthSignLayoutBinding) object, fieldId);
            case 2 :
                return onChangeIncludeBanner((com.lornelio.malt.databinding.IncludeSpreadBannerLayoutBinding) object, fieldId);
            case 3 :
                return onChangeIncludeWebsite((com.lornelio.malt.databinding.IncludeSpreadWebsiteLayoutBinding) object, fieldId);
            case 4 :
                return onChangeIncludeGuide((com.lornelio.malt.databinding.IncludeSpreadMyGuideLayoutBinding) object, fieldId);
            case 5 :
                return onChangeIncludeSubject((com.lornelio.malt.databinding.IncludeSpreadSubjectLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeMenuFour(com.lornelio.malt.databinding.IncludeMenuMyDuoluuFourLayoutBinding IncludeMenuFour, int fieldId) {
        // fieldId 0 means the whole included binding changed: its bit is set and true tells the
        // base class to schedule a rebind. For example, localFieldId 3 with fieldId 0 turns
        // mDirtyFlags 0 into 0x8; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeAuthSign(com.lornelio.malt.databinding.IncludeAuthSignLayoutBinding IncludeAuthSign, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBanner(com.lornelio.malt.databinding.IncludeSpreadBannerLayoutBinding IncludeBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeWebsite(com.lornelio.malt.databinding.IncludeSpreadWebsiteLayoutBinding IncludeWebsite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeGuide(com.lornelio.malt.databinding.IncludeSpreadMyGuideLayoutBinding IncludeGuide, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeSubject(com.lornelio.malt.databinding.IncludeSpreadSubjectLayoutBinding IncludeSubject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any flags set during this pass for the next
        // one; the copy is not read afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each include's bindings directly, in this fixed order, within the same pass.
        executeBindingsOn(includeAuthSign);
        executeBindingsOn(includeWebsite);
        executeBindingsOn(includeMenuFour);
        executeBindingsOn(includeSubject);
        executeBindingsOn(includeGuide);
        executeBindingsOn(includeBanner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeMenuFour
        flag 1 (0x2L): includeAuthSign
        flag 2 (0x4L): includeBanner
        flag 3 (0x8L): includeWebsite
        flag 4 (0x10L): includeGuide
        flag 5 (0x20L): includeSubject
    flag mapping end*/
}
