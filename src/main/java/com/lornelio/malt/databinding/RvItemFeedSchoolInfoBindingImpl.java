/*
 * Implements the school-info item binding by locating all 56 view slots in one pass over the
 * inflated tree. It hands them, cast to their types, to the parent constructor. Static tables say
 * where each slot lives: slot 0 is the root FrameLayout, slot 1 the LinearLayout hosting the
 * included layout at slot 2, and slots 3 to 55 views found by id. Rebinding is driven by a
 * dirty-bit field guarded by this object's lock: invalidateAll and the change handlers set bits,
 * and executeBindings clears them and runs the included binding's pending work.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class RvItemFeedSchoolInfoBindingImpl extends RvItemFeedSchoolInfoBinding  {

    /**
     * Describes the single include inside slot 1: tag include_user_level is placed at slot 2 and
     * inflated from R.layout.include_user_level. The table is sized for all 56 slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indexes; mapBindings puts each view found with one of these ids at its
     * mapped index. Slots 0 to 2 are not listed; they are reached through the tags cleared in the
     * constructor and through the include table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(56);
        sIncludes.setIncludes(1, 
            new String[] {"include_user_level"},
            new int[] {2},
            new int[] {R.layout.include_user_level});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 3);
        sViewsWithIds.put(R.id.root_layout, 4);
        sViewsWithIds.put(R.id.ll_placeholders, 5);
        sViewsWithIds.put(R.id.view_publish_substitute, 6);
        sViewsWithIds.put(R.id.feed_top_banner, 7);
        sViewsWithIds.put(R.id.view_placeholders, 8);
        sViewsWithIds.put(R.id.ll_item_feed_grade_info, 9);
        sViewsWithIds.put(R.id.user_avatar_container, 10);
        sViewsWithIds.put(R.id.comment_avatar_view, 11);
        sViewsWithIds.put(R.id.iv_default_avatar, 12);
        sViewsWithIds.put(R.id.tv_avatar_setting, 13);
        sViewsWithIds.put(R.id.ll_user_info_root, 14);
        sViewsWithIds.put(R.id.user_info_container, 15);
        sViewsWithIds.put(R.id.cl_editor_container, 16);
        sViewsWithIds.put(R.id.editor_container, 17);
        sViewsWithIds.put(R.id.tv_name, 18);
        sViewsWithIds.put(R.id.iv_editor, 19);
        sViewsWithIds.put(R.id.switch_container, 20);
        sViewsWithIds.put(R.id.iv_avatar_1, 21);
        sViewsWithIds.put(R.id.iv_avatar_2, 22);
        sViewsWithIds.put(R.id.tv_info_2, 23);
        sViewsWithIds.put(R.id.ll_school_root, 24);
        sViewsWithIds.put(R.id.obj_info_container, 25);
        sViewsWithIds.put(R.id.iv_medal, 26);
        sViewsWithIds.put(R.id.publish_container, 27);
        sViewsWithIds.put(R.id.school_statistic_container, 28);
        sViewsWithIds.put(R.id.star_container, 29);
        sViewsWithIds.put(R.id.tv_info_1, 30);
        sViewsWithIds.put(R.id.tv_praise_label, 31);
        sViewsWithIds.put(R.id.grade_container, 32);
        sViewsWithIds.put(R.id.tv_grade_cnt, 33);
        sViewsWithIds.put(R.id.tv_grade_label, 34);
        sViewsWithIds.put(R.id.teache_container, 35);
        sViewsWithIds.put(R.id.tv_teacher_cnt, 36);
        sViewsWithIds.put(R.id.tv_teacher_label, 37);
        sViewsWithIds.put(R.id.grade_group_chat_container, 38);
        sViewsWithIds.put(R.id.invite_container, 39);
        sViewsWithIds.put(R.id.tv_invite, 40);
        sViewsWithIds.put(R.id.ad_container, 41);
        sViewsWithIds.put(R.id.iv_ad_logo, 42);
        sViewsWithIds.put(R.id.tv_ad_content, 43);
        sViewsWithIds.put(R.id.ll_application_list, 44);
        sViewsWithIds.put(R.id.punch_view_root, 45);
        sViewsWithIds.put(R.id.ll_tab_container, 46);
        sViewsWithIds.put(R.id.feed_container, 47);
        sViewsWithIds.put(R.id.tv_feed_cnt, 48);
        sViewsWithIds.put(R.id.album_container, 49);
        sViewsWithIds.put(R.id.tv_album_cnt, 50);
        sViewsWithIds.put(R.id.ll_time_filter, 51);
        sViewsWithIds.put(R.id.tv_feed_filter, 52);
        sViewsWithIds.put(R.id.tv_teacher_publish, 53);
        sViewsWithIds.put(R.id.tv_family_publish, 54);
        sViewsWithIds.put(R.id.ll_grade_growth_guide, 55);
    }
    /**
     * The root FrameLayout (slot 0). It is private here because the parent class has no field for
     * it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Does the one tree walk: mapBindings returns an array of 56 entries indexed by slot, which
     * the private constructor unpacks.
     */
    public RvItemFeedSchoolInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private RvItemFeedSchoolInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields: id 0 is the included binding and id 1 the
        // upload status, as handled in onFieldChange. Each bindings[i] must match sViewsWithIds or
        // sIncludes. For example, tv_name is put at 18, and bindings[18] is passed as the tvName
        // argument.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.solnorio.android.views.avater.CommonAvatarView) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[47]
            , (com.youth.banner.Banner) bindings[7]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.ImageView) bindings[42]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[21]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[22]
            , (com.solnorio.android.views.HeaderBgImageLayout) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (com.solnorio.android.views.avater.MedalView) bindings[26]
            , (com.lornelio.malt.databinding.IncludeUserLevelBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[44]
            , (com.lornelio.malt.widgets.GradeGrowthGuideView) bindings[55]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (com.lornelio.malt.tabs.views.PunchHeaderView) bindings[45]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[52]
            , (com.solnorio.android.views.DinTextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (com.solnorio.android.views.DinTextView) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (com.solnorio.android.views.DinTextView) bindings[40]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[31]
            , (com.solnorio.android.views.DinTextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[53]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.lornelio.malt.tabs.views.HeadPlaceholdersView) bindings[8]
            , (android.view.View) bindings[6]
            );
        // Clears the tag by which mapBindings found this view, so the mapping tag does not stay on
        // it.
        this.llLevelLeft.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so later lookups on the view return this instance
        // instead of mapping the tree again.
        setRootTag(root);
        // Runs only after every field is set, because invalidateAll calls into layoutUserLevel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any earlier bits, including the all-ones starting value,
            // are replaced by the single 0x10 bit. That bit is separate from the 0x1 and 0x2 bits
            // set by the change handlers.
            mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        layoutUserLevel.invalidateAll();
        // Schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x10 from invalidateAll, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this object's lock; the nested binding guards its own flags.
        if (layoutUserLevel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setUploadStatus((androidx.databinding.ObservableBoolean) variable);
        }
        else if (11 == variableId) {
            setFeedBar((com.lornelio.malt.cache.FeedBarData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }

    @Override
    public void setUploadStatus(@Nullable androidx.databinding.ObservableBoolean UploadStatus) {
        this.mUploadStatus = UploadStatus;
    }

    @Override
    public void setFeedBar(@Nullable com.lornelio.malt.cache.FeedBarData FeedBar) {
        this.mFeedBar = FeedBar;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutUserLevel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutUserLevel((com.lornelio.malt.databinding.IncludeUserLevelBinding) object, fieldId);
            case 1 :
                return onChangeUploadStatus((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutUserLevel(com.lornelio.malt.databinding.IncludeUserLevelBinding LayoutUserLevel, int fieldId) {
        // fieldId 0 is data binding's id for a change of the whole object, so changes to
        // individual properties are ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUploadStatus(androidx.databinding.ObservableBoolean UploadStatus, int fieldId) {
        // As above, only a whole-object change sets the 0x2 bit; other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change arriving during this pass then sets fresh
        // bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings, if it has any; no view of this layout is
        // updated from the flags.
        executeBindingsOn(layoutUserLevel);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then sets it to 0x10. Apart
     * from this initializer, every read and write happens inside a synchronized(this) block.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
