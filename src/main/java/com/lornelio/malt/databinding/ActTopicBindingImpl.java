/*
 * Builds the act_topic binding. A static table gives every view with an id a slot, and mapBindings
 * fills a 15-slot array in one walk of the root. The private constructor then casts each slot into
 * the parent's fields. No variables are bound here, so a binding pass only forwards work to the
 * included join binding. Dirty state lives in mDirtyFlags under this object's lock. invalidateAll
 * sets bit 0x2, a change reported by the include sets bit 0x1, and executeBindings clears both
 * before running the include's bindings.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class ActTopicBindingImpl extends ActTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root view. The include is declared on the root (index 0), is named
        // include_ll_join, is stored in slot 1 and is inflated from R.layout.include_ll_join.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"include_ll_join"},
            new int[] {1},
            new int[] {R.layout.include_ll_join});
        // Slots 2 to 14 hold views found by id. For example, R.id.vp maps to 7, so bindings[7]
        // becomes the vp field. A new view with an id needs a free slot here, a matching cast
        // below, and larger counts in both IncludedLayouts and mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_all, 2);
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.csl, 4);
        sViewsWithIds.put(R.id.rl_top, 5);
        sViewsWithIds.put(R.id.album_tabs, 6);
        sViewsWithIds.put(R.id.vp, 7);
        sViewsWithIds.put(R.id.v_preload, 8);
        sViewsWithIds.put(R.id.fl_top, 9);
        sViewsWithIds.put(R.id.toolbar_main, 10);
        sViewsWithIds.put(R.id.tv_bar, 11);
        sViewsWithIds.put(R.id.iv_share, 12);
        sViewsWithIds.put(R.id.fl_contains, 13);
        // This id comes from the com.lornelio.record module's R class. The layout must use that
        // module's ll_loading id.
        sViewsWithIds.put(com.lornelio.record.R.id.ll_loading, 14);
    }
    /**
     * This is the root RelativeLayout from slot 0, kept here because the parent class has no field
     * for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must be built before the parent constructor runs, so it is computed inside
        // this delegating call. The count 15 is the highest slot, 14, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The only one is includeJoin, which
        // onFieldChange knows as local field 0.
        super(bindingComponent, root, 1
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (com.lornelio.malt.ui.topic.view.SubjectHeaderView) bindings[4]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (com.lornelio.malt.databinding.IncludeLlJoinBinding) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag tags the root with this binding, so a later bind on the same view can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. The include is invalidated too, so its own
                // bindings are refreshed in the same pass.
                mDirtyFlags = 0x2L;
        }
        includeJoin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, so a check on this binding covers
        // the whole tree.
        if (includeJoin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner means the include observes with the same lifecycle owner as this
        // binding.
        includeJoin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is includeJoin. Any other id is not tracked and reports no change.
                return onChangeIncludeJoin((com.lornelio.malt.databinding.IncludeLlJoinBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeJoin(com.lornelio.malt.databinding.IncludeLlJoinBinding IncludeJoin, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true tells the base class the change matters, so it schedules a
                    // rebind. Any other fieldId returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and nothing is stored, since this binding keeps no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped out under the lock, so a flag set while the pass runs
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeJoin);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeJoin
        flag 1 (0x2L): null
    flag mapping end*/
}
