/*
 * Concrete binding for the same layout, built by the data binding library after it walks the
 * inflated view tree. Static tables tell mapBindings where each view lands in a 37-slot array:
 * included layouts by the slot of their parent, and views with ids by resource id. The constructor
 * then casts those slots into the base class fields. The layout declares no variables, so the only
 * work at bind time is forwarding to the five included bindings. A long of dirty flags, guarded by
 * synchronizing on this, records what needs rebinding: invalidateAll and the onChange methods set
 * bits, hasPendingBindings reads them, and executeBindings clears them before running the
 * includes.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class ActDuoluuNoPersonLayoutBindingImpl extends ActDuoluuNoPersonLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 37 is the number of binding slots, indices 0 to 36, and matches the count passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        // The two layouts included inside the view at slot 1 go to slots 5 and 6, with their
        // layout ids in the same order; slot 3 holds slots 8 and 9, and slot 2 holds slot 7. The
        // constructor reads these same slot numbers back.
        sIncludes.setIncludes(1, new String[]{"include_auth_sign_layout", "include_spread_website_layout"},
                new int[]{5, 6}, new int[]{R.layout.include_auth_sign_layout, R.layout.include_spread_website_layout});
        sIncludes.setIncludes(3, new String[]{"include_spread_subject_layout", "include_spread_banner_layout"},
                new int[]{8, 9}, new int[]{R.layout.include_spread_subject_layout, R.layout.include_spread_banner_layout});
        sIncludes.setIncludes(2, new String[]{"include_menu_my_duoluu_four_layout"},
                new int[]{7}, new int[]{R.layout.include_menu_my_duoluu_four_layout});
        // Maps a view id to its slot for views that have an id; slots 0 to 9 do not appear here,
        // because 5 to 9 are included bindings and 0 to 4 are found by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_loading_duoluu_person, 10);
        sViewsWithIds.put(R.id.coordinator_my_tab_new_layout, 11);
        sViewsWithIds.put(R.id.appbar_duoluu_no, 12);
        sViewsWithIds.put(R.id.collapsingToolbar, 13);
        sViewsWithIds.put(R.id.duoluu_person_header_bg, 14);
        sViewsWithIds.put(R.id.comment_avatar_view, 15);
        sViewsWithIds.put(R.id.tv_duoluu_user_name, 16);
        sViewsWithIds.put(R.id.tv_duoluu_no, 17);
        sViewsWithIds.put(R.id.iv_medal, 18);
        sViewsWithIds.put(R.id.ll_follow_chat_about, 19);
        sViewsWithIds.put(R.id.ll_person_follow_had_no, 20);
        sViewsWithIds.put(R.id.ll_duoluu_chat, 21);
        sViewsWithIds.put(R.id.ll_duoluu_person_follow_no, 22);
        sViewsWithIds.put(R.id.ll_person_follow_had, 23);
        sViewsWithIds.put(R.id.ll_duoluu_person_follow_yes, 24);
        sViewsWithIds.put(R.id.ldbtn_chat_had_follow_send_btn, 25);
        sViewsWithIds.put(R.id.toolbar_my_top, 26);
        sViewsWithIds.put(R.id.ll_person_info_top, 27);
        sViewsWithIds.put(R.id.ll_duoluu_back, 28);
        sViewsWithIds.put(R.id.ll_duoluu_more, 29);
        sViewsWithIds.put(R.id.iv_duoluu_more, 30);
        sViewsWithIds.put(R.id.ll_change_bg_duoluu_person, 31);
        sViewsWithIds.put(R.id.tv_duoluu_title, 32);
        sViewsWithIds.put(R.id.view_middle_space, 33);
        sViewsWithIds.put(R.id.magic_duoluu_no_title, 34);
        sViewsWithIds.put(R.id.vp_duoluu_no, 35);
        sViewsWithIds.put(R.id.tv_duoluu_all_evaluate, 36);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Slots 2, 3 and 4 have no field in the base class, so they are held here while the
     * constructor clears their tags.
     */
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final FrameLayout mboundView4;

    /**
     * The library calls this entry point: mapBindings fills the 37-slot array using the include
     * and id tables, and the private constructor takes over from there.
     */
    public ActDuoluuNoPersonLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast reads one slot, for example bindings[12] becomes appbarDuoluuNo and bindings[5]
     * becomes includeAuthSign. A slot number that disagrees with the static tables would give a
     * field the wrong view or fail the cast. The 5 passed up is the count of observed local
     * fields, ids 0 to 4 in onFieldChange.
     */
    private ActDuoluuNoPersonLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (com.google.android.material.appbar.AppBarLayout) bindings[12]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[13]
                , (com.solnorio.android.views.avater.CommonAvatarView) bindings[15]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
                , (com.solnorio.android.views.HeaderBgImageLayout) bindings[14]
                , (com.lornelio.malt.databinding.IncludeAuthSignLayoutBinding) bindings[5]
                , (com.lornelio.malt.databinding.IncludeSpreadBannerLayoutBinding) bindings[9]
                , (com.lornelio.malt.databinding.IncludeMenuMyDuoluuFourLayoutBinding) bindings[7]
                , (com.lornelio.malt.databinding.IncludeSpreadSubjectLayoutBinding) bindings[8]
                , (com.lornelio.malt.databinding.IncludeSpreadWebsiteLayoutBinding) bindings[6]
                , (android.widget.ImageView) bindings[30]
                , (com.solnorio.android.views.avater.MedalView) bindings[18]
                , (com.solnorio.android.views.LoadingButton) bindings[25]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[29]
                , (com.solnorio.android.views.LoadingButton) bindings[22]
                , (com.solnorio.android.views.LoadingButton) bindings[24]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[27]
                , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[34]
                , (androidx.appcompat.widget.Toolbar) bindings[26]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[16]
                , (android.view.View) bindings[33]
                , (androidx.viewpager.widget.ViewPager) bindings[35]
                );
        // Slots 0 to 4 were found through their binding tags rather than ids; each tag is set back
        // to null once the reference is held.
        this.llDuoluuPersonUserInfo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so later lookups from the view can find it, then
        // invalidateAll schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks everything for rebinding: it sets the local flags, invalidates each included binding
     * in turn, and then requestRebind schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is bit 5, one above the five include flags in the mapping below; it only
                // makes the flags nonzero, so hasPendingBindings reports true. Because the
                // constructor calls this after field initialisers have run, it also replaces the
                // all-ones starting value.
                mDirtyFlags = 0x20L;
        }
        includeAuthSign.invalidateAll();
        includeWebsite.invalidateAll();
        includeMenuFour.invalidateAll();
        includeSubject.invalidateAll();
        includeBanner.invalidateAll();
        requestRebind();
    }

    /**
     * Checks the local flags first under the lock, then each include in the order shown; the first
     * true returns, so a pending include is reported even when this binding has nothing dirty of
     * its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        if (includeBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables: no value is stored, and the method returns true for any
     * id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Passes the same owner to all five includes after the base class call, so observers inside
     * the includes follow this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeAuthSign.setLifecycleOwner(lifecycleOwner);
        includeWebsite.setLifecycleOwner(lifecycleOwner);
        includeMenuFour.setLifecycleOwner(lifecycleOwner);
        includeSubject.setLifecycleOwner(lifecycleOwner);
        includeBanner.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot under which an included binding is observed, 0 to 4; the order
     * differs from the field order, for example 0 is includeMenuFour and 1 is includeAuthSign. Any
     * other id returns false, which means no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
                return onChangeIncludeSubject((com.lornelio.malt.databinding.IncludeSpreadSubjectLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change: it sets flag bit 0 (0x1) and returns true so a rebind
     * follows, while any other field id leaves the flags alone and returns false. The four methods
     * below follow the same rule with bits 1 to 4 (0x2 to 0x10).
     */
    private boolean onChangeIncludeMenuFour(com.lornelio.malt.databinding.IncludeMenuMyDuoluuFourLayoutBinding IncludeMenuFour, int fieldId) {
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
    private boolean onChangeIncludeSubject(com.lornelio.malt.databinding.IncludeSpreadSubjectLayoutBinding IncludeSubject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and clears the flags in one locked step, so a change flagged while the includes run
     * stays set for the next pass. It then runs each included binding's pending bindings in turn,
     * since this layout has no expressions of its own.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeAuthSign);
        executeBindingsOn(includeWebsite);
        executeBindingsOn(includeMenuFour);
        executeBindingsOn(includeSubject);
        executeBindingsOn(includeBanner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeMenuFour
        flag 1 (0x2L): includeAuthSign
        flag 2 (0x4L): includeBanner
        flag 3 (0x8L): includeWebsite
        flag 4 (0x10L): includeSubject
    flag mapping end*/
}
