/*
 * Builds the concrete binding for rv_item_feed_baby_info. A static table maps 55 view ids to slots
 * 1 to 55. The public constructor has mapBindings walk the root once and fill a 56-slot array,
 * with slot 0 holding the root FrameLayout, and the private constructor casts each slot into the
 * matching parent field. All binding state sits in the single mDirtyFlags word, guarded by
 * synchronized(this): invalidateAll and onChangeUploadStatus write it, hasPendingBindings reads
 * it, and executeBindings takes and clears it. setVariable sends numeric variable ids to the three
 * typed setters.
 */
package com.lornelio.malt.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.cache.FeedBarData;

public class RvItemFeedBabyInfoBindingImpl extends RvItemFeedBabyInfoBinding  {

    /**
     * No included layouts are mapped, so mapBindings gets null here and works from the id table
     * alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each key is a view id and each value is a slot in the bindings array. For example,
        // R.id.ad_container maps to 44, and the private constructor passes bindings[44] as
        // adContainer. Views whose ids are not in this table are not captured.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.root_layout, 2);
        sViewsWithIds.put(R.id.ll_placeholders, 3);
        sViewsWithIds.put(R.id.view_publish_substitute, 4);
        sViewsWithIds.put(R.id.feed_top_banner, 5);
        sViewsWithIds.put(R.id.view_placeholders, 6);
        sViewsWithIds.put(R.id.ll_item_feed_baby_user_info, 7);
        sViewsWithIds.put(R.id.user_avatar_container, 8);
        sViewsWithIds.put(R.id.comment_avatar_view, 9);
        sViewsWithIds.put(R.id.iv_default_avatar, 10);
        sViewsWithIds.put(R.id.tv_avatar_setting, 11);
        sViewsWithIds.put(R.id.ll_user_info_root, 12);
        sViewsWithIds.put(R.id.user_info_container, 13);
        sViewsWithIds.put(R.id.cl_editor_container, 14);
        sViewsWithIds.put(R.id.editor_container, 15);
        sViewsWithIds.put(R.id.tv_name, 16);
        sViewsWithIds.put(R.id.ll_level_root, 17);
        sViewsWithIds.put(R.id.iv_editor, 18);
        sViewsWithIds.put(R.id.switch_container, 19);
        sViewsWithIds.put(R.id.iv_avatar_1, 20);
        sViewsWithIds.put(R.id.iv_avatar_2, 21);
        sViewsWithIds.put(R.id.ll_gender_root, 22);
        sViewsWithIds.put(R.id.iv_gender, 23);
        sViewsWithIds.put(R.id.tv_info_2, 24);
        sViewsWithIds.put(R.id.ll_medal_gold, 25);
        sViewsWithIds.put(R.id.iv_medal, 26);
        sViewsWithIds.put(R.id.gold_coin_container, 27);
        sViewsWithIds.put(R.id.tv_gold_coin, 28);
        sViewsWithIds.put(R.id.ll_praise_root, 29);
        sViewsWithIds.put(R.id.tv_info_1, 30);
        sViewsWithIds.put(R.id.tv_praise_label, 31);
        sViewsWithIds.put(R.id.family_container, 32);
        sViewsWithIds.put(R.id.tv_family_cnt, 33);
        sViewsWithIds.put(R.id.tv_family_label, 34);
        sViewsWithIds.put(R.id.ll_growth_album, 35);
        sViewsWithIds.put(R.id.tv_growth_cnt, 36);
        sViewsWithIds.put(R.id.tv_growth_album, 37);
        sViewsWithIds.put(R.id.iv_pre_sale, 38);
        sViewsWithIds.put(R.id.obj_info_container, 39);
        sViewsWithIds.put(R.id.invite_container, 40);
        sViewsWithIds.put(R.id.tv_invite, 41);
        sViewsWithIds.put(R.id.red_view, 42);
        sViewsWithIds.put(R.id.tv_attention_baby, 43);
        sViewsWithIds.put(R.id.ad_container, 44);
        sViewsWithIds.put(R.id.iv_ad_logo, 45);
        sViewsWithIds.put(R.id.tv_ad_content, 46);
        sViewsWithIds.put(R.id.ll_tab_container, 47);
        sViewsWithIds.put(R.id.feed_container, 48);
        sViewsWithIds.put(R.id.tv_feed_cnt, 49);
        sViewsWithIds.put(R.id.view_strip_feed, 50);
        sViewsWithIds.put(R.id.album_container, 51);
        sViewsWithIds.put(R.id.tv_album_cnt, 52);
        sViewsWithIds.put(R.id.view_strip_album, 53);
        sViewsWithIds.put(R.id.ll_time_filter, 54);
        sViewsWithIds.put(R.id.tv_feed_filter, 55);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * 56 is the array length: slot 0 for the root plus slots 1 to 55 from sViewsWithIds.
     */
    public RvItemFeedBabyInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    /**
     * The count of 1 passed to the parent reserves one observer slot, and onFieldChange treats
     * that slot (local id 0) as uploadStatus. Each cast below must match the view class in the
     * layout for that slot.
     */
    private RvItemFeedBabyInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.solnorio.android.views.avater.CommonAvatarView) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[48]
            , (com.youth.banner.Banner) bindings[5]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.ImageView) bindings[45]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[20]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[21]
            , (com.solnorio.android.views.HeaderBgImageLayout) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[23]
            , (com.solnorio.android.views.avater.MedalView) bindings[26]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[39]
            , (android.view.View) bindings[42]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[11]
            , (com.solnorio.android.views.DinTextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[55]
            , (com.solnorio.android.views.DinTextView) bindings[28]
            , (android.widget.TextView) bindings[37]
            , (com.solnorio.android.views.DinTextView) bindings[36]
            , (com.solnorio.android.views.DinTextView) bindings[30]
            , (android.widget.TextView) bindings[24]
            , (com.solnorio.android.views.DinTextView) bindings[41]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (com.lornelio.malt.tabs.views.HeadPlaceholdersView) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[53]
            , (android.view.View) bindings[50]
            );
        // Slot 0 is the root, so the layout's outermost element must be a FrameLayout for this
        // cast to succeed.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Resets the root's tag after mapBindings has read it. setRootTag then stores this binding
        // on the root, so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced by 0x8. That value is
                // nonzero, so hasPendingBindings returns true until executeBindings clears it.
                mDirtyFlags = 0x8L;
        }
        // Schedules a binding pass instead of running executeBindings right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use. The initial all-ones value also counts as
        // pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true only if one of the three known ids matched.
        boolean variableSet = true;
        // variable ids as generated for clickListener, uploadStatus and feedBar
        if (19 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setUploadStatus((androidx.databinding.ObservableBoolean) variable);
        }
        else if (11 == variableId) {
            setFeedBar((FeedBarData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Stores the reference as given, and null is accepted.
        this.mClickListener = ClickListener;
    }
    @Override
    public void setUploadStatus(@Nullable androidx.databinding.ObservableBoolean UploadStatus) {
        // Only stores the observable. Change events reach onFieldChange under local field 0.
        this.mUploadStatus = UploadStatus;
    }
    @Override
    public void setFeedBar(@Nullable FeedBarData FeedBar) {
        this.mFeedBar = FeedBar;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Handles only local field 0, which matches the count of 1 passed to the parent
        // constructor. Any other id returns false, meaning no rebind is asked for.
        switch (localFieldId) {
            case 0 :
                return onChangeUploadStatus((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUploadStatus(androidx.databinding.ObservableBoolean UploadStatus, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Uses OR so that other pending bits, such as 0x8 from invalidateAll, are
                    // kept.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding to request a rebind.
            return true;
        }
        // Changes reported for any other property id are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step. A change that arrives while bindings run
        // then sets fresh bits and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
