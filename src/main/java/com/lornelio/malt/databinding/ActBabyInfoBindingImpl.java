/*
 * Binds the act_baby_info layout to a BabyMO and an ObservableBoolean hasData. setBaby and
 * setHasData store their value, set bit 0x2 or 0x1 in mDirtyFlags and request a rebind; a set() on
 * the registered hasData sets 0x1 through onFieldChange. executeBindings reads the baby's fields
 * once and formats counts through string resources. It then writes the avatar, the texts and the
 * visibility of the gender, admin and relation views, while hasData only toggles mboundView12. Bit
 * 0x4 means a full refresh and is set by invalidateAll, which the constructor calls.
 */
package com.lornelio.malt.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;

public class ActBabyInfoBindingImpl extends ActBabyInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 13 to 22 of the bindings array hold views found by id only; slots 0 to 12 hold the
        // views the layout binds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_home, 13);
        sViewsWithIds.put(R.id.ivImage, 14);
        sViewsWithIds.put(R.id.iv_edit, 15);
        sViewsWithIds.put(R.id.iv_baby_info, 16);
        sViewsWithIds.put(R.id.child_toolbar_2, 17);
        sViewsWithIds.put(R.id.refreshLayout, 18);
        sViewsWithIds.put(R.id.ll_feed, 19);
        sViewsWithIds.put(R.id.ll_praise, 20);
        sViewsWithIds.put(com.lornelio.record.R.id.recycler_view, 21);
        sViewsWithIds.put(com.lornelio.record.R.id.ll_loading, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    public ActBabyInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 23 slots, indices 0 to 22, before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActBabyInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, used for hasData.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // Clear the tags used to locate the bound views, now that each view is held in a field.
        this.ivHeadLogo.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvAttentionBaby.setTag(null);
        this.tvNickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks, 0x6 and 0x5, in executeBindings, so the next pass
                // rewrites every bound view.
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
        // An unknown id returns false; a value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (29 == variableId) {
            setBaby((BabyMO) variable);
        }
        else if (23 == variableId) {
            setHasData((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaby(@Nullable BabyMO Baby) {
        // The BabyMO itself is not observed, so changes to its fields show up only after setBaby
        // or invalidateAll is called again.
        this.mBaby = Baby;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setHasData(@Nullable ObservableBoolean HasData) {
        // The slot 0 listener moves to the new hasData; passing null only removes the old
        // listener.
        updateRegistration(0, HasData);
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHasData((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHasData(ObservableBoolean HasData, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableBoolean reports on set(); returning
        // true schedules a rebind.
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
        // Take and clear the flags under the lock, so changes made during this pass trigger
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BabyMO baby = mBaby;
        ObservableBoolean hasData = mHasData;
        boolean hasRelation = false;
        int babyDynamics = 0;
        int likeds = 0;
        java.lang.String birthYearDay = null;
        java.lang.String avatar = null;
        java.lang.String babyGetDisplayNameByNick = null;
        boolean babyIsAdmin = false;
        int gender = 0;
        java.lang.String dynamicsContentNum = null;
        java.lang.String praiseCountText = null;
        java.lang.String tabPraiseCnt = null;
        boolean babyGenderOne = false;
        boolean babyGenderTwo = false;
        boolean isHasData = false;

        // 0x6 is baby's bit 0x2 plus the full-refresh bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null baby the counts and gender stay 0. The count texts are still
                // formatted, with 0, while both gender icons and the admin icon receive
                // setVisible(false) and tvAttentionBaby receives setGone(false).
                if (baby != null) {
                    // read baby.hasRelation()
                    hasRelation = baby.hasRelation();
                    // read baby.dynamics
                    babyDynamics = baby.dynamics;
                    // read baby.likeds
                    likeds = baby.likeds;
                    // read baby.birthYearDay
                    birthYearDay = baby.getBirthYearDay();
                    // read baby.avatar
                    avatar = baby.avatar;
                    // read baby.getDisplayNameByNick()
                    babyGetDisplayNameByNick = baby.getDisplayNameByNick();
                    // read baby.isAdmin()
                    babyIsAdmin = baby.isAdmin();
                    // read baby.gender
                    gender = baby.gender;
                }

                // Counts are formatted through string resources, so the text follows the
                // resources' configuration. likeds feeds two texts: for example, dynamics 5 and
                // likeds 12 give feed_content_count with 5, and both feed_praise_count and
                // baby_tab_praise_cnt with 12.
                Resources resources = this.mboundView10.getResources();
                dynamicsContentNum = resources.getString(R.string.feed_content_count, babyDynamics);
                praiseCountText = this.mboundView11.getResources().getString(R.string.feed_praise_count, likeds);
                tabPraiseCnt = this.mboundView7.getResources().getString(R.string.baby_tab_praise_cnt, likeds);
                // Gender 1 makes mboundView2 visible and gender 2 makes mboundView3 visible; any
                // other value, such as 0, shows neither.
                babyGenderTwo = gender == 2;
                babyGenderOne = gender == 1;
        }
        // 0x5 is hasData's bit 0x1 plus 0x4; a null hasData leaves isHasData false.
        if ((dirtyFlags & 0x5L) != 0) {

            if (hasData != null) {
                // read hasData.get()
                isHasData = hasData.get();
            }
        }
        // Views are written only after every read, and this block runs for the same bits as the
        // baby read block above.
        if ((dirtyFlags & 0x6L) != 0) {

            com.lornelio.malt.databinding.ImageBindingAdapter.setAvatarUrlOrDefault(this.ivHeadLogo, avatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, dynamicsContentNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, praiseCountText);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView2, babyGenderOne);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView3, babyGenderTwo);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView5, babyIsAdmin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, birthYearDay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, tabPraiseCnt);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.tvAttentionBaby, hasRelation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, babyGetDisplayNameByNick);
        }
        // Only mboundView12 depends on hasData, so a set() on it rewrites just this one view.
        if ((dirtyFlags & 0x5L) != 0) {

            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView12, isHasData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasData
        flag 1 (0x2L): baby
        flag 2 (0x4L): null
    flag mapping end*/
}
