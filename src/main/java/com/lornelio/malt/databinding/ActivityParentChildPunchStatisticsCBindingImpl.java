/*
 * Concrete binding for the punch statistics layout. The static block maps seven view ids to slots
 * 1 to 7, and the constructor lets mapBindings fill an eight-slot array, with the root
 * LinearLayout in slot 0, then hands the seven views to the abstract parent. No values are bound,
 * so invalidateAll, hasPendingBindings and executeBindings only set, report and clear a single
 * dirty bit.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class ActivityParentChildPunchStatisticsCBindingImpl extends ActivityParentChildPunchStatisticsCBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_main, 1);
        sViewsWithIds.put(R.id.rl_select, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.tv_baby, 4);
        sViewsWithIds.put(R.id.srl, 5);
        // ll_loading and rv are resolved through the R classes of com.lornelio.record and
        // com.lornelio.ttslecast. Changing those ids there changes which views land in slots 6 and 7.
        sViewsWithIds.put(com.lornelio.record.R.id.ll_loading, 6);
        sViewsWithIds.put(com.lornelio.ttslecast.R.id.rv, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityParentChildPunchStatisticsCBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size; an id newly mapped to slot 8 requires raising it to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityParentChildPunchStatisticsCBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order: slot 3 becomes ivIcon, 6
        // llLoading, 2 rlSelect, 5 srl, 1 toolbarMain and 4 tvBaby, and slot 7 fills the
        // RecyclerView parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared; the seven id-mapped views are not touched here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
