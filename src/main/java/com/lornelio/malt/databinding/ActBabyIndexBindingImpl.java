/*
 * Fills the views of the act_baby_index layout from a BabyAdminDetailMO and an ObservableBoolean.
 * Both setters record a dirty bit and request a rebind. The ObservableBoolean is also registered
 * as observed slot 0, so a later change of its value comes back through onFieldChange and sets the
 * same bit. executeBindings takes and clears the bits under the lock, derives counts, texts and
 * visibility flags from the model, and applies them only for the groups whose bits are set. Bit
 * 0x4 marks a full refresh and belongs to both groups.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class ActBabyIndexBindingImpl extends ActBabyIndexBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so hasPendingBindings only needs this object's flags.
        sIncludes = null;
        // Views with an id and no expression get slots 26 to 35. Slot 0 is the root, and slots 1
        // to 25 hold views that executeBindings updates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_home, 26);
        sViewsWithIds.put(R.id.ivImage, 27);
        sViewsWithIds.put(R.id.iv_edit, 28);
        sViewsWithIds.put(R.id.iv_baby_info, 29);
        sViewsWithIds.put(R.id.child_toolbar_2, 30);
        sViewsWithIds.put(R.id.refreshLayout, 31);
        sViewsWithIds.put(R.id.ll_feed, 32);
        sViewsWithIds.put(R.id.ll_album, 33);
        sViewsWithIds.put(R.id.red_view, 34);
        // This id comes from the com.lornelio.record R class, not from com.lornelio.malt.R.
        sViewsWithIds.put(com.lornelio.record.R.id.recycler_view, 35);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.view.View mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final android.view.View mboundView18;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.view.View mboundView21;
    @NonNull
    private final android.view.View mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView25;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public ActBabyIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 slots cover indices 0 to 35.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActBabyIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed slot, which setHasGrades fills through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[26]
            , (androidx.appcompat.widget.Toolbar) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (android.view.View) bindings[34]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[31]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to place it in the
        // array.
        this.ivHeadLogo.setTag(null);
        this.ivQrCode.setTag(null);
        this.llFaceConfirm.setTag(null);
        this.llFamily.setTag(null);
        this.llFarm.setTag(null);
        this.llInviteFamily.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.view.View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.view.View) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (android.view.View) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvAttentionBaby.setTag(null);
        this.tvNickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks, 0x6 and 0x5, so this assignment alone makes the next pass
                // refresh every view.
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
        // Only ids 29 and 15 are accepted; any other id returns false and changes nothing.
        if (29 == variableId) {
            setBaby((com.lornelio.malt.api.model.BabyAdminDetailMO) variable);
        }
        else if (15 == variableId) {
            setHasGrades((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaby(@Nullable com.lornelio.malt.api.model.BabyAdminDetailMO Baby) {
        // The model is not registered as an observed value. Changes made inside it therefore show
        // only on a pass that includes bit 0x2 or 0x4, such as after setBaby or invalidateAll.
        this.mBaby = Baby;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setHasGrades(@Nullable androidx.databinding.ObservableBoolean HasGrades) {
        // Registering before storing moves the change listener from the previous ObservableBoolean
        // to this one, or drops it when null is passed. After that, only the current object can
        // set bit 0x1 through onFieldChange.
        updateRegistration(0, HasGrades);
        this.mHasGrades = HasGrades;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed slot, and setHasGrades fills it.
                return onChangeHasGrades((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHasGrades(androidx.databinding.ObservableBoolean HasGrades, int fieldId) {
        // fieldId 0 is what an ObservableBoolean reports when its value changes. Returning true
        // tells the base class to schedule a rebind.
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
        // The snapshot and reset happen together under the lock, so a bit set afterwards by a
        // setter or listener is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lornelio.malt.api.model.BabyAdminDetailMO baby = mBaby;
        androidx.databinding.ObservableBoolean hasGrades = mHasGrades;

        java.lang.String feedCountText = null;
        java.lang.String praiseCountText = null;
        java.lang.String familyContent = null;
        java.lang.String earnCoinsText = null;
        java.lang.String albumSummary = null;
        java.lang.String goldCoinStr = null;
        java.lang.String babyDescText = null;
        java.lang.String babyEarnCoins = null;
        java.lang.String babyAvatar = null;
        java.lang.String babyNickname = null;
        boolean babyIsFamilyMember = false;
        boolean babyNotFamilyMember = false;
        boolean babyCanInviteFamily = false;
        boolean babyNeedFaceConfirm = false;
        boolean babyHasBadge = false;
        boolean babyIsBoy = false;
        boolean babyIsGirl = false;
        boolean hasGradesValue = false;
        int babyFeedCount = 0;
        int babyLikeCount = 0;
        int babyFamilyCount = 0;
        int babyAlbumCount = 0;
        int babyAlbumPhotoCount = 0;
        int babyGender = 0;
        int babyGoldCoins = 0;

        // Mask 0x6 is the baby bit plus the full-refresh bit. Each value below is read from the
        // model only when it is non-null; otherwise the defaults of false, 0 and null stand.
        if ((dirtyFlags & 0x6L) != 0) {
                if(baby!= null) {
                    babyIsFamilyMember = baby.hasRelation();
                    babyFeedCount = baby.getDynamics();
                    babyLikeCount = baby.getLikeds();
                    babyCanInviteFamily = baby.isAdmin();
                    babyFamilyCount = baby.getRelatives();
                    babyDescText = baby.getBirthYearDay();
                    babyEarnCoins = "" + baby.goldCoins;
                    babyAvatar = baby.getAvatar();
                    babyNickname = baby.getFormattedNickName();
                    babyHasBadge = baby.isPrivileged();
                    babyAlbumPhotoCount = baby.getPhotoes();
                    // TextUtils.isEmpty is true for a null or empty facialAvatar, so the face
                    // confirmation views receive true only in that case. With no model they
                    // receive false.
                    babyNeedFaceConfirm = android.text.TextUtils.isEmpty(baby.facialAvatar);
                    babyAlbumCount = baby.getVideoes();
                    babyGender = baby.gender;
                    babyGoldCoins = baby.goldCoins;
                }
                // Computed outside the null check, so with no model this is true while every
                // family-member flag is false.
                babyNotFamilyMember = !babyIsFamilyMember;

            feedCountText = mboundView14.getResources().getString(R.string.feed_content_count, Integer.valueOf(babyFeedCount));

            praiseCountText = mboundView7.getResources().getString(R.string.baby_tab_praise_cnt, Integer.valueOf(babyLikeCount));

            familyContent = mboundView20.getResources().getString(R.string.baby_family_content, Integer.valueOf(babyFamilyCount));

            // Unlike the other counts, this one is passed as a string. With goldCoins 120 the
            // argument is "120", and with no model it is "0".
            earnCoinsText = mboundView12.getResources().getString(R.string.baby_farm_earn_coins, "" + babyGoldCoins);

            // The arguments go in this order: the value from getVideoes, then the value from
            // getPhotoes.
            albumSummary = mboundView16.getResources().getString(R.string.teacher_grade_album_summary_info, Integer.valueOf(babyAlbumCount), Integer.valueOf(babyAlbumPhotoCount));

            // Gender 1 gives true to mboundView2 and gender 2 gives true to mboundView3; any other
            // value, including 0 with no model, gives false to both.
            babyIsGirl = babyGender == 2;
            babyIsBoy = babyGender == 1;
            goldCoinStr = "" + babyGoldCoins;
        }
        // Mask 0x5 is the hasGrades bit plus the full-refresh bit. A null hasGrades leaves the
        // value false.
        if ((dirtyFlags & 0x5L) != 0) {
                if (hasGrades != null) {
                    hasGradesValue = hasGrades.get();
                }
        }
        // The family-member flag drives llFamily, llFarm, mboundView13, mboundView18, and
        // tvAttentionBaby through setGone. The admin flag drives ivQrCode, llInviteFamily and
        // mboundView21.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindingAdapter.setAvatarUrlOrDefault(this.ivHeadLogo, babyAvatar);
            VisibilityBindingAdapter.setVisible(this.ivQrCode, babyCanInviteFamily);
            VisibilityBindingAdapter.setVisible(this.llFaceConfirm, babyNeedFaceConfirm);
            VisibilityBindingAdapter.setVisible(this.llFamily, babyIsFamilyMember);
            VisibilityBindingAdapter.setVisible(this.llFarm, babyIsFamilyMember);
            VisibilityBindingAdapter.setVisible(this.llInviteFamily, babyCanInviteFamily);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, goldCoinStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, earnCoinsText);
            VisibilityBindingAdapter.setVisible(this.mboundView13, babyIsFamilyMember);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, feedCountText);
            // mboundView15 and mboundView17 get the negated family flag through setInvisible, so
            // with no model both receive true.
            VisibilityBindingAdapter.setInvisible(this.mboundView15, babyNotFamilyMember);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, albumSummary);
            VisibilityBindingAdapter.setInvisible(this.mboundView17, babyNotFamilyMember);
            VisibilityBindingAdapter.setVisible(this.mboundView18, babyIsFamilyMember);
            VisibilityBindingAdapter.setVisible(this.mboundView2, babyIsBoy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, familyContent);
            VisibilityBindingAdapter.setVisible(this.mboundView21, babyCanInviteFamily);
            VisibilityBindingAdapter.setVisible(this.mboundView23, babyNeedFaceConfirm);
            VisibilityBindingAdapter.setVisible(this.mboundView3, babyIsGirl);
            VisibilityBindingAdapter.setVisible(this.mboundView5, babyHasBadge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, babyDescText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, praiseCountText);
            VisibilityBindingAdapter.setGone(this.tvAttentionBaby, babyIsFamilyMember);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, babyNickname);
        }
        // After only the ObservableBoolean changes, the flags are 0x1: 0x1 & 0x6 is 0, so no model
        // view is touched; 0x1 & 0x5 is 0x1, so only mboundView25 is updated.
        if ((dirtyFlags & 0x5L) != 0) {
            VisibilityBindingAdapter.setVisible(this.mboundView25, hasGradesValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasGrades
        flag 1 (0x2L): baby
        flag 2 (0x4L): null
    flag mapping end*/
}
