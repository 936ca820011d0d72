/*
 * Concrete binding for the red packet trade detail row. It copies the month text, detail text,
 * time, amount and balance of viewModel.detail into five TextViews, and it shows or hides the
 * month header and the top divider by isTopDayOfMonth. Setting the view model sets a dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits under the object lock and
 * rewrites every bound view whenever any bit is set. Nothing inside the view model is observed, so
 * changes to detail fields appear only after another setViewModel or invalidateAll.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class ItemRedPacketTradeDetailBindingImpl extends ItemRedPacketTradeDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression, each with its slot in the bindings
     * array. vLinsBtm lands in slot 7, after the tagged views in slots 0 to 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_lins_btm, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ItemRedPacketTradeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an 8-slot array: tagged views go in by their
        // tag index, and id-only views by the sViewsWithIds table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemRedPacketTradeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable field is ever registered here. Slot 7 is the
        // bottom divider and slot 2 the top divider.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once a view is captured in a field, its binding tag is cleared so the tag does not stay
        // on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.vLinsTop.setTag(null);
        // Tags the root with this binding so a later bind on the same view finds the existing
        // instance.
        setRootTag(root);
        // Forces a first full bind, so the views are filled even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It replaces the initial all-ones value, and the
                // 0x3 mask in executeBindings includes it, so every view gets rewritten.
                mDirtyFlags = 0x2L;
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
        // 2 is the variable id of viewModel. Any other id is reported as not handled by returning
        // false.
        if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.paid_course.RedPacketTradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.paid_course.RedPacketTradeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 marks the view model as changed. Using OR keeps any invalidate bit that is still
            // pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered in this binding, so field changes never cause a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so changes made during this bind set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lornelio.malt.ui.paid_course.RedPacketTradeViewModel viewModel = mViewModel;
        boolean viewModelDetailIsTopDayOfMonth = false;
        java.lang.String viewModelDetailTimeText = null;
        java.lang.String viewModelDetailDetail = null;
        java.lang.String viewModelDetailBalanceText = null;
        java.lang.String viewModelDetailAmountText = null;
        java.lang.String viewModelDetailMonthText = null;
        com.lornelio.malt.api.model.RedPacketTradeDetailMo viewModelDetail = null;

        // Mask 0x3 covers both the view model bit and the invalidate bit. If the view model or its
        // detail is null, all texts stay null and the flag stays false, which blanks the views.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.detail
                    viewModelDetail = viewModel.detail;
                }

                if (viewModelDetail != null) {
                    // read viewModel.detail.isTopDayOfMonth
                    viewModelDetailIsTopDayOfMonth = viewModelDetail.isTopDayOfMonth;
                    // read viewModel.detail.getTimeText()
                    viewModelDetailTimeText = viewModelDetail.getTimeText();
                    // read viewModel.detail.detail
                    viewModelDetailDetail = viewModelDetail.detail;
                    // read viewModel.detail.getBalanceText()
                    viewModelDetailBalanceText = viewModelDetail.getBalanceText();
                    // read viewModel.detail.getAmountText()
                    viewModelDetailAmountText = viewModelDetail.getAmountText();
                    // read viewModel.detail.getMonthText()
                    viewModelDetailMonthText = viewModelDetail.getMonthText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDetailMonthText);
            // The same isTopDayOfMonth value drives both the month header and the top divider, so
            // the two appear or disappear together.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView1, viewModelDetailIsTopDayOfMonth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDetailDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelDetailTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelDetailAmountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelDetailBalanceText);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.vLinsTop, viewModelDetailIsTopDayOfMonth);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
