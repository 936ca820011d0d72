/*
 * Binds a profile tab's views to two variables: an observable banner flag and a user object. Each
 * setter marks the variable's bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits and refreshes only the view groups whose masks match. The banner
 * flag is registered for change callbacks, so toggling it marks bit 0 by itself. The user object
 * is read only when set again or on a full refresh.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

/**
 * Holds the views that receive bound values, the dirty bits for both variables, and the code that
 * writes values into those views.
 */
public class ActTab05BindingImpl extends ActTab05Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array; slots 13 to 23 come from these ids, and
        // the lower slots are the views the constructor reads and untags.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example toolbar_main lands in slot 13, which the constructor passes to the
        // superclass as the TitleToolbar argument.
        sViewsWithIds.put(R.id.toolbar_main, 13);
        sViewsWithIds.put(R.id.refreshLayout, 14);
        sViewsWithIds.put(R.id.user_info, 15);
        sViewsWithIds.put(R.id.tv_go_farm, 16);
        sViewsWithIds.put(R.id.iv_arrow, 17);
        sViewsWithIds.put(R.id.card_view_outer, 18);
        sViewsWithIds.put(R.id.iv_farm_1, 19);
        sViewsWithIds.put(R.id.iv_farm_2, 20);
        sViewsWithIds.put(R.id.iv_farm_3, 21);
        sViewsWithIds.put(R.id.iv_farm_4, 22);
        // Slot 23 is the highest index, which is why mapBindings is asked for 24 slots.
        sViewsWithIds.put(R.id.ad_banner_list, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView1;
    /**
     * Receives only a fixed literal, written on a full refresh.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shown or hidden from the hasBanner flag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public ActTab05BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one past the highest slot index, 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActTab05BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots; hasBanner is registered in slot 0.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[23]
            , (com.loopeer.shadow.ShadowView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Each bound view's tag is cleared once its reference is taken, so the tag reads null
        // afterwards.
        this.ivUserInfo3.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.shareFarm.setTag(null);
        this.userContact.setTag(null);
        this.userFaq.setTag(null);
        this.userHelp.setTag(null);
        this.userRedPackage.setTag(null);
        this.userSettings.setTag(null);
        this.userUpdateApp.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // Starts with everything dirty, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) appears in all three masks tested in executeBindings (0x5, 0x6,
                // 0x4), so it alone refreshes every group; assignment instead of OR is enough
                // because everything is redone.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a bind is queued but has
            // not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8 and 9 match those passed to notifyPropertyChanged in the two setters; a value of
        // the wrong type throws ClassCastException at the cast.
        if (8 == variableId) {
            setHasBanner((androidx.databinding.ObservableBoolean) variable);
        }
        else if (9 == variableId) {
            setUser((com.lornelio.malt.biz.common.DUserInfo) variable);
        }
        else {
            // An unknown id changes nothing and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasBanner(@Nullable androidx.databinding.ObservableBoolean HasBanner) {
        // Registers the observable in slot 0, so its later value changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, HasBanner);
        this.mHasBanner = HasBanner;
        synchronized(this) {
            // Bit 0 selects only the banner visibility group (mask 0x5), leaving the user views
            // alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.lornelio.malt.biz.common.DUserInfo User) {
        // The user object is not registered for callbacks, so edits to its fields appear only
        // after setUser is called again or the binding is invalidated.
        this.mUser = User;
        synchronized(this) {
            // With only setUser called, the flags are 0x2. 0x2 & 0x6 is nonzero, so the user views
            // update, while 0x2 & 0x5 and 0x2 & 0x4 are zero, so the banner and the literal are
            // skipped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, matching the count of 1 given to the superclass.
        switch (localFieldId) {
            case 0 :
                return onChangeHasBanner((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHasBanner(androidx.databinding.ObservableBoolean HasBanner, int fieldId) {
        // Id 0 is the one ObservableBoolean reports when its value is set; any other id returns
        // false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the flags under the lock, so a setter running during this pass sets fresh
        // bits for another pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every group in this pass sees the same objects.
        androidx.databinding.ObservableBoolean hasBanner = mHasBanner;
        java.lang.String userUserAvatar = null;
        java.lang.String userEnergyText = null;
        com.lornelio.malt.biz.common.DUserInfo user = mUser;
        java.lang.String userNickname = null;
        String userUserEnergyText = null;

        boolean hasBannerGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxHasBannerGet = false;
        if ((dirtyFlags & 0x5L) != 0) {



                // A null observable leaves the value false, which hides the banner container.
                if (hasBanner != null) {
                    // read hasBanner.get()
                    hasBannerGet = hasBanner.get();
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(hasBanner.get())
            androidxDatabindingViewDataBindingSafeUnboxHasBannerGet = androidx.databinding.ViewDataBinding.safeUnbox(hasBannerGet);
        }
        // The energy line is formatted with the user_energy_of_farm resource via ivUserInfo3's
        // resources, even when user is null.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null user, the avatar and nickname stay null and the format receives a
                // null energy text.
                if (user != null) {
                    // read user.energyText
                    userEnergyText = user.getEnergyText();
                    // read user.avatar
                    userUserAvatar = user.getAvatar();
                    // read user.nickname
                    userNickname = user.nickname;
                }


                // read @string/user_energy_of_farm
                userUserEnergyText = this.ivUserInfo3.getResources().getString(R.string.user_energy_of_farm, userEnergyText);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ivUserInfo3, userUserEnergyText);
            com.lornelio.malt.databinding.ImageBindingAdapter.setAvatarUrlOrDefault(this.mboundView1, userUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userNickname);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // No variable feeds this literal, so it is written only under bit 2, that is, on the
            // first bind or after invalidateAll.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, "v2.3.600");
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs under mask 0x5, so either a banner change (bit 0) or a full refresh (bit 2)
            // updates visibility.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxHasBannerGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasBanner
        flag 1 (0x2L): user
        flag 2 (0x4L): null
    flag mapping end*/
}
