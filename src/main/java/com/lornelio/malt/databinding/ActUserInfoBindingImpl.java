/*
 * Binds act_user_info to a user object. setUser stores the user and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. When either bit is set, executeBindings copies the user's account,
 * nickname and real name into three text views. The constructor collects 21 views, passes slots 1
 * to 20 to the superclass, clears tags on the root and the three text views, then forces a first
 * rebind. Every read and write of the dirty mask happens under the instance lock, so a setter
 * running during a rebind pass cannot lose its flag.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

/**
 * Binds act_user_info.
 */
public class ActUserInfoBindingImpl extends ActUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_introduction_arrow, 1);
        sViewsWithIds.put(R.id.iv_name_arrow, 2);
        sViewsWithIds.put(R.id.iv_user_avatar, 3);
        sViewsWithIds.put(R.id.ll_loading, 4);
        sViewsWithIds.put(R.id.ll_user_introduction, 5);
        sViewsWithIds.put(R.id.ll_user_many_deer, 6);
        sViewsWithIds.put(R.id.mobile_hide_container, 7);
        sViewsWithIds.put(R.id.mobile_hide_switch, 8);
        sViewsWithIds.put(R.id.toolbar_main, 9);
        sViewsWithIds.put(R.id.tv_authenticate, 10);
        sViewsWithIds.put(R.id.tv_introduction, 11);
        sViewsWithIds.put(R.id.tv_many_deer_num, 12);
        // Slots 13 to 15 have no id entry here, so mapBindings fills them from the views' binding
        // tags in the layout.
        sViewsWithIds.put(R.id.user_avatar, 16);
        sViewsWithIds.put(R.id.user_mobile, 17);
        sViewsWithIds.put(R.id.user_nickname, 18);
        sViewsWithIds.put(R.id.user_real_name, 19);
        sViewsWithIds.put(R.id.view, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 21 holds the root at slot 0 and slots 1 to 20, which go to the superclass in
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.solnorio.android.views.AvatarView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Switch) bindings[8]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.view.View) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The three text views that executeBindings writes have their layout tags cleared once
        // they have been collected.
        this.tvMobile.setTag(null);
        this.tvNickname.setTag(null);
        this.tvRealName.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and lies inside the 0x3 mask that executeBindings
                // tests. The first pass therefore writes the texts even if no user was ever set,
                // passing null to each.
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
        // 9 is the same id that setUser reports through notifyPropertyChanged. Any other id leaves
        // the state untouched and returns false.
        if (9 == variableId) {
            setUser((com.lornelio.malt.biz.common.DUserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable com.lornelio.malt.biz.common.DUserInfo user) {
        // The field is written outside the lock. The flag set next is what causes the texts to be
        // rewritten from it.
        this.mUser = user;
        synchronized(this) {
            // OR-ing keeps any invalidate-all bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        // Only schedules a rebind; the text views change when executeBindings runs, not here.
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
        // Reads the field once, so all three texts come from the same user even if setUser runs
        // again during this pass.
        com.lornelio.malt.biz.common.DUserInfo user = mUser;
        java.lang.String userAccount = null;
        java.lang.String userNickname = null;
        java.lang.String userRealName = null;
        // Example: after only setUser, the flags are 0x1, and 0x1 & 0x3 = 0x1, so the fields are
        // read. A null user leaves all three strings null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (user != null) {
                    userAccount = user.account;
                    userNickname = user.nickname;
                    userRealName = user.realName;
                }
        }
        // Uses the same mask, so either bit writes all three texts together and none of them is
        // updated alone.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobile, userAccount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, userNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRealName, userRealName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    //end
}
