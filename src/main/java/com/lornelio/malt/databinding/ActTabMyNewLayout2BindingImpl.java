/*
 * Fills the layout's binding fields from one walk over the view tree and coordinates three
 * included bindings. Static tables place every view and include in a 34-slot array, and the
 * private constructor casts each slot into the base-class fields. A dirty-bit long, guarded by
 * synchronized(this), holds one bit per include plus a full-refresh bit. Change callbacks from the
 * includes set their bits, and invalidateAll resets them. executeBindings clears the bits and then
 * runs each included binding's pass in turn; no view of this layout is bound directly.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class ActTabMyNewLayout2BindingImpl extends ActTabMyNewLayout2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 34 slots. Slot 0 is the root, slot 1 the user-info row, slot 2 an inner
        // container, slots 3 to 5 included bindings, and slots 6 to 33 views with ids. The include
        // in slot 1 holds the auth-sign binding (slot 4) and the spread-guide binding (slot 5).
        // The include in slot 2 holds the user-level binding (slot 3).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(1, 
            new String[] {"include_auth_sign_layout", "include_spread_my_guide_layout"},
            new int[] {4, 5},
            new int[] { R.layout.include_auth_sign_layout, R.layout.include_spread_my_guide_layout});
        sIncludes.setIncludes(2, 
            new String[] {"include_user_level"},
            new int[] {3},
            new int[] { R.layout.include_user_level});
        // Maps each id to its slot. For example, the ViewPager lands in slot 33 and is passed as
        // the last constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_my_tab_top, 6);
        sViewsWithIds.put(R.id.ll_my_menu, 7);
        sViewsWithIds.put(R.id.fl_my_menu, 8);
        sViewsWithIds.put(R.id.view_my_menu_red_point, 9);
        sViewsWithIds.put(R.id.ll_my_share, 10);
        sViewsWithIds.put(R.id.iv_my_share, 11);
        sViewsWithIds.put(R.id.tv_my_title, 12);
        sViewsWithIds.put(R.id.coordinator_my_tab_new_layout, 13);
        sViewsWithIds.put(R.id.appbar_my_tab_new, 14);
        sViewsWithIds.put(R.id.ll_my_report, 15);
        sViewsWithIds.put(R.id.tv_my_report, 16);
        sViewsWithIds.put(R.id.comment_avatar_view, 17);
        sViewsWithIds.put(R.id.tv_my_name, 18);
        sViewsWithIds.put(R.id.iv_medal, 19);
        sViewsWithIds.put(R.id.tv_my_duoluu_no, 20);
        sViewsWithIds.put(R.id.view_hline_duoluu, 21);
        sViewsWithIds.put(R.id.tv_my_parise, 22);
        sViewsWithIds.put(R.id.tv_my_edit_info, 23);
        sViewsWithIds.put(R.id.ll_my_setting, 24);
        sViewsWithIds.put(R.id.ll_my_gold, 25);
        sViewsWithIds.put(R.id.iv_my_gold, 26);
        sViewsWithIds.put(R.id.tv_my_gold, 27);
        sViewsWithIds.put(R.id.ll_my_type, 28);
        sViewsWithIds.put(R.id.iv_my_type, 29);
        sViewsWithIds.put(R.id.tv_my_type, 30);
        sViewsWithIds.put(R.id.magic_my_tab_new_title, 31);
        sViewsWithIds.put(R.id.tab_layout_my_tab_new_title, 32);
        sViewsWithIds.put(R.id.vp_my_tab_new, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 0 and 2 have no public field in the base class, so they are kept here privately so
     * their tags can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActTabMyNewLayout2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 34 slots in a single pass, so every later cast uses a fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActTabMyNewLayout2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields. Per onFieldChange, they are banner-about
        // (0), auth-sign (1) and user-level (2).
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (com.solnorio.android.views.avater.CommonAvatarView) bindings[17]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[8]
            , (com.lornelio.malt.databinding.IncludeAuthSignLayoutBinding) bindings[4]
            , (com.lornelio.malt.databinding.IncludeSpreadMyGuideLayoutBinding) bindings[5]
            , (com.solnorio.android.views.avater.MedalView) bindings[19]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[29]
            , (com.lornelio.malt.databinding.IncludeUserLevelBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[28]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[31]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[32]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[33]
            );
        // These views were found without an id, so their tags are cleared once mapping is done.
        this.llMyTabUserInfo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The field initializer leaves the flags at all ones; this call replaces that with the
        // full-refresh bit 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means full refresh. Bits 0x1, 0x2 and 0x4 track changes in the three
                // includes.
                mDirtyFlags = 0x10L;
        }
        // Each include keeps its own flags, so each one must be invalidated too.
        layoutUserLevel.invalidateAll();
        includeAuthSign.invalidateAll();
        includeBannerAbout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts as pending here. The includes are checked in the same
        // order executeBindings runs them.
        if (layoutUserLevel.hasPendingBindings()) {
            return true;
        }
        if (includeAuthSign.hasPendingBindings()) {
            return true;
        }
        if (includeBannerAbout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted. Any other id returns false, so the caller knows the variable is
        // not part of this layout.
        if (9 == variableId) {
            setUser((com.lornelio.malt.biz.common.DUserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.lornelio.malt.biz.common.DUserInfo User) {
        // This only stores the user. It sets no dirty bit, requests no rebind, and executeBindings
        // never reads it.
        this.mUser = User;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include gets the same owner as this binding.
        layoutUserLevel.setLifecycleOwner(lifecycleOwner);
        includeAuthSign.setLifecycleOwner(lifecycleOwner);
        includeBannerAbout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each include maps to its own bit. For example, an auth-sign change with fieldId 0
        // reaches case 1 and ORs in 0x2, leaving the other bits as they were.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBannerAbout((com.lornelio.malt.databinding.IncludeSpreadMyGuideLayoutBinding) object, fieldId);
            case 1 :
                return onChangeIncludeAuthSign((com.lornelio.malt.databinding.IncludeAuthSignLayoutBinding) object, fieldId);
            case 2 :
                return onChangeLayoutUserLevel((com.lornelio.malt.databinding.IncludeUserLevelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBannerAbout(com.lornelio.malt.databinding.IncludeSpreadMyGuideLayoutBinding IncludeBannerAbout, int fieldId) {
        // Only fieldId 0 is handled and returns true; other ids return false. The auth-sign and
        // user-level handlers below follow the same rule.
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
    private boolean onChangeLayoutUserLevel(com.lornelio.malt.databinding.IncludeUserLevelBinding LayoutUserLevel, int fieldId) {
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
        // The bits are copied and cleared under the lock, so a change reported during the pass
        // sets fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every pass runs all three includes in this fixed order, whatever bits were set.
        executeBindingsOn(layoutUserLevel);
        executeBindingsOn(includeAuthSign);
        executeBindingsOn(includeBannerAbout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
