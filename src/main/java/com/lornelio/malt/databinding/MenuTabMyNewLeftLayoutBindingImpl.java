package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

/**
 * Binds menu_tab_my_new_left_layout.
 */
public class MenuTabMyNewLeftLayoutBindingImpl extends MenuTabMyNewLeftLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_evaluate_center, 1);
        sViewsWithIds.put(R.id.iv_exchange, 2);
        sViewsWithIds.put(R.id.iv_exchange_point, 3);
        sViewsWithIds.put(R.id.iv_my_coupon, 4);
        sViewsWithIds.put(R.id.iv_my_coupon_point, 5);
        sViewsWithIds.put(R.id.iv_my_order, 6);
        sViewsWithIds.put(R.id.iv_my_order_point, 7);
        sViewsWithIds.put(R.id.iv_service_dot, 8);
        sViewsWithIds.put(R.id.ll_left_clean, 9);
        sViewsWithIds.put(R.id.ll_left_contact, 10);
        sViewsWithIds.put(R.id.ll_left_feed, 11);
        sViewsWithIds.put(R.id.ll_left_help, 12);
        sViewsWithIds.put(R.id.ll_left_packet, 13);
        sViewsWithIds.put(R.id.ll_left_setting, 14);
        sViewsWithIds.put(R.id.ll_left_shop, 15);
        sViewsWithIds.put(R.id.ll_left_t_coin, 16);
        sViewsWithIds.put(R.id.ll_left_t_create, 17);
        sViewsWithIds.put(R.id.ll_left_t_energy, 18);
        sViewsWithIds.put(R.id.ll_left_update, 19);
        sViewsWithIds.put(R.id.ll_menu_list, 20);
        sViewsWithIds.put(R.id.rl_left_coupon, 21);
        sViewsWithIds.put(R.id.rl_left_evaluate_center, 22);
        sViewsWithIds.put(R.id.rl_left_exchange_code, 23);
        sViewsWithIds.put(R.id.rl_left_order, 24);
        sViewsWithIds.put(R.id.sv_menu_tab_my_new_left, 25);
        sViewsWithIds.put(R.id.tv_clean, 26);
        sViewsWithIds.put(R.id.tv_coin, 27);
        sViewsWithIds.put(R.id.tv_contact, 28);
        sViewsWithIds.put(R.id.tv_coupon, 29);
        sViewsWithIds.put(R.id.tv_energy, 30);
        sViewsWithIds.put(R.id.tv_evaluate_center, 31);
        sViewsWithIds.put(R.id.tv_exchange, 32);
        sViewsWithIds.put(R.id.tv_feed, 33);
        sViewsWithIds.put(R.id.tv_help, 34);
        sViewsWithIds.put(R.id.tv_left_clean, 35);
        sViewsWithIds.put(R.id.tv_left_update_check, 36);
        sViewsWithIds.put(R.id.tv_order, 37);
        sViewsWithIds.put(R.id.tv_packet, 38);
        sViewsWithIds.put(R.id.tv_setting, 39);
        sViewsWithIds.put(R.id.tv_shop, 40);
        sViewsWithIds.put(R.id.tv_update, 41);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MenuTabMyNewLeftLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private MenuTabMyNewLeftLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.ScrollView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (19 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (9 == variableId) {
            setUser((com.lornelio.malt.biz.common.DUserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setUser(@Nullable com.lornelio.malt.biz.common.DUserInfo user) {
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): user
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    //end
}
