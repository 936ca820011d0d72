/*
 * Resolves the layout's 38 binding slots and keeps the five included layout bindings in step with
 * this binding. A static table assigns the slots: 0–4 are the root and four containers found by
 * binding tag, 5–9 are the included bindings, and 10–37 are views found by id. The constructor has
 * mapBindings fill an Object[] by slot and passes the typed entries to the parent. Invalidation,
 * pending-binding checks, the lifecycle owner and executeBindings are each forwarded to all five
 * includes. Change notices from the includes reach onFieldChange under local field ids 0–4 and set
 * matching bits in mDirtyFlags, which the methods here only touch while synchronized on this
 * binding.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class ActDuoluuNoMainLayoutBindingImpl extends ActDuoluuNoMainLayoutBinding  {

    /**
     * For each container slot, lists the include tags inside it, the slots their bindings fill and
     * their layout ids; the three arrays are aligned by index.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 38 is the total slot count and must equal the count passed to mapBindings in the
        // constructor, because indices 0–37 are read from the resulting array.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        sIncludes.setIncludes(2, 
            new String[] {"include_menu_my_duoluu_four_layout"},
            new int[] {7},
            new int[] {R.layout.include_menu_my_duoluu_four_layout});
        // Slot 1 holds three includes, so index 1 of each array pairs the website tag with slot 6
        // and its layout. Reordering one array without the others would pair a tag with the wrong
        // slot.
        sIncludes.setIncludes(1, 
            new String[] {"include_auth_sign_layout", "include_spread_website_layout", "include_spread_subject_layout"},
            new int[] {5, 6, 8},
            new int[] {R.layout.include_auth_sign_layout, R.layout.include_spread_website_layout, R.layout.include_spread_subject_layout});
        // Slot 3 holds only the banner include, which lands in slot 9 and becomes includeBanner.
        sIncludes.setIncludes(3, 
            new String[] {"include_spread_banner_layout"},
            new int[] {9},
            new int[] {R.layout.include_spread_banner_layout});
        // Maps view ids to slots 10–37. Slot 4 appears in neither table, so mapBindings fills it
        // by its binding tag alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_loading_duoluu_business, 10);
        sViewsWithIds.put(R.id.coordinator_my_tab_new_layout, 11);
        sViewsWithIds.put(R.id.appbar_duoluu_no, 12);
        sViewsWithIds.put(R.id.collapsingToolbar, 13);
        sViewsWithIds.put(R.id.duoluu_header_bg, 14);
        sViewsWithIds.put(R.id.comment_avatar_view, 15);
        sViewsWithIds.put(R.id.tv_duoluu_user_name, 16);
        sViewsWithIds.put(R.id.tv_duoluu_no, 17);
        sViewsWithIds.put(R.id.iv_medal, 18);
        sViewsWithIds.put(R.id.ll_follow_chat, 19);
        sViewsWithIds.put(R.id.ll_duoluu_follow_no, 20);
        sViewsWithIds.put(R.id.ll_duoluu_no_chat, 21);
        sViewsWithIds.put(R.id.tv_duoluu_no_follow, 22);
        sViewsWithIds.put(R.id.ll_duoluu_follow_yes, 23);
        sViewsWithIds.put(R.id.ll_duoluu_no_chat_yes, 24);
        sViewsWithIds.put(R.id.tv_duoluu_no_chat_online, 25);
        sViewsWithIds.put(R.id.toolbar_my_top, 26);
        sViewsWithIds.put(R.id.ll_duoluu_info_top, 27);
        sViewsWithIds.put(R.id.ll_duoluu_back, 28);
        sViewsWithIds.put(R.id.ll_duoluu_more, 29);
        sViewsWithIds.put(R.id.iv_duoluu_more, 30);
        sViewsWithIds.put(R.id.ll_change_bg_duoluu, 31);
        sViewsWithIds.put(R.id.tv_duoluu_main_title, 32);
        sViewsWithIds.put(R.id.view_middle_space, 33);
        sViewsWithIds.put(R.id.magic_duoluu_no_title, 34);
        sViewsWithIds.put(R.id.vp_duoluu_no, 35);
        sViewsWithIds.put(R.id.float_ball_view_duoluu, 36);
        sViewsWithIds.put(R.id.tv_duoluu_all_evaluate, 37);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slots 1, 2 and 3 are the parents of the included layouts registered in sIncludes.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;

    /**
     * mapBindings walks root once and places each tagged view, id-listed view and included binding
     * into a 38-entry array by slot; the private constructor then unpacks that array.
     */
    public ActDuoluuNoMainLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActDuoluuNoMainLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the local field count, one per include, matching ids 0–4 in onFieldChange. The
        // casts follow the parent's parameter order; for example, bindings[12] becomes
        // appbarDuoluuNo and bindings[9] becomes includeBanner.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[13]
            , (com.solnorio.android.views.avater.CommonAvatarView) bindings[15]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
            , (com.solnorio.android.views.HeaderBgImageLayout) bindings[14]
            , (com.lornelio.malt.ui.duoluu.view.FloatBallViewV2) bindings[36]
            , (com.lornelio.malt.databinding.IncludeAuthSignLayoutBinding) bindings[5]
            , (com.lornelio.malt.databinding.IncludeSpreadBannerLayoutBinding) bindings[9]
            , (com.lornelio.malt.databinding.IncludeMenuMyDuoluuFourLayoutBinding) bindings[7]
            , (com.lornelio.malt.databinding.IncludeSpreadSubjectLayoutBinding) bindings[8]
            , (com.lornelio.malt.databinding.IncludeSpreadWebsiteLayoutBinding) bindings[6]
            , (android.widget.ImageView) bindings[30]
            , (com.solnorio.android.views.avater.MedalView) bindings[18]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[21]
            , (com.solnorio.android.views.LoadingButton) bindings[24]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[34]
            , (androidx.appcompat.widget.Toolbar) bindings[26]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (com.solnorio.android.views.LoadingButton) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[33]
            , (androidx.viewpager.widget.ViewPager) bindings[35]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the binding marker mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Records this binding on the root view, so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass for this binding and its
        // includes.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so any earlier bits are replaced by flag 5 alone. Each include is
     * then invalidated in turn before a single rebind is requested here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
     * Returns true if this binding's own flags are non-zero or any include still has work. The
     * checks stop at the first true, so false is returned only when the flags are empty and all
     * five includes are idle.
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
     * Passes the same owner to each include, so any LiveData they observe follows this binding's
     * lifecycle.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Local field ids follow their own order, not the constructor's: 0 includeMenuFour, 1
     * includeAuthSign, 2 includeBanner, 3 includeWebsite, 4 includeSubject. For example, id 2
     * calls onChangeIncludeBanner, which sets bit 0x4. Any id outside 0–4 returns false and marks
     * nothing.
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
     * Only fieldId 0, the notice for the include as a whole, sets a bit and returns true to
     * request a rebind; any other field id is ignored. The four handlers below follow the same
     * rule, each with its own bit.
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
     * Copies the flags and clears them under the lock, so a change that arrives after the copy
     * sets fresh bits for the next pass instead of being lost. Each include's pending bindings are
     * then run in a fixed order.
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
        flag 5 (0x20L): null
    flag mapping end*/
}
