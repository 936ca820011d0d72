/*
 * Builds the concrete binding for the grade info list item. A static table of 56 slots maps each
 * view id, plus an include at slot 2 inside slot 1, to an index, and mapBindings fills one array
 * from the inflated tree. The constructor hands those entries to the parent class and then forces
 * a first rebind. Changes to the included binding or the upload flag set dirty bits through
 * onFieldChange. executeBindings clears the bits and rebinds only the included layout. The three
 * variable setters just store their values in the parent class fields.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lornelio.malt.R;

/**
 * Concrete binding; only the include and the upload flag are watched for changes.
 */
public class RvItemFeedGradeInfoBindingImpl extends RvItemFeedGradeInfoBinding {

  /**
   * Describes the single include: slot 1, the LinearLayout that holds it, contains
   * include_user_level, whose binding occupies slot 2.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view resource ids to slots 3 through 55. Slots 0, 1 and 2 are not listed, because they
   * are found by their binding tags or by the include table.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 56 is the total number of slots, indexes 0 through 55, and must match the count passed to
    // mapBindings.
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
    sViewsWithIds.put(R.id.ll_school_root, 23);
    sViewsWithIds.put(R.id.tv_info_2, 24);
    sViewsWithIds.put(R.id.iv_arrow, 25);
    sViewsWithIds.put(R.id.obj_info_container, 26);
    sViewsWithIds.put(R.id.iv_medal, 27);
    sViewsWithIds.put(R.id.obj_info_place, 28);
    sViewsWithIds.put(R.id.publish_container, 29);
    sViewsWithIds.put(R.id.ll_praise_root, 30);
    sViewsWithIds.put(R.id.tv_info_1, 31);
    sViewsWithIds.put(R.id.tv_praise_label, 32);
    sViewsWithIds.put(R.id.member_container, 33);
    sViewsWithIds.put(R.id.tv_member_cnt, 34);
    sViewsWithIds.put(R.id.tv_member_label, 35);
    sViewsWithIds.put(R.id.grade_group_chat_container, 36);
    sViewsWithIds.put(R.id.invite_container, 37);
    sViewsWithIds.put(R.id.tv_invite, 38);
    sViewsWithIds.put(R.id.ad_container, 39);
    sViewsWithIds.put(R.id.iv_ad_logo, 40);
    sViewsWithIds.put(R.id.tv_ad_content, 41);
    sViewsWithIds.put(R.id.ll_application_list, 42);
    sViewsWithIds.put(R.id.application_list_place, 43);
    sViewsWithIds.put(R.id.punch_view_root, 44);
    sViewsWithIds.put(R.id.ll_tab_container, 45);
    sViewsWithIds.put(R.id.feed_container, 46);
    sViewsWithIds.put(R.id.tv_feed_cnt, 47);
    sViewsWithIds.put(R.id.album_container, 48);
    sViewsWithIds.put(R.id.tv_album_cnt, 49);
    sViewsWithIds.put(R.id.ll_time_filter, 50);
    sViewsWithIds.put(R.id.tv_feed_filter, 51);
    sViewsWithIds.put(R.id.tv_all_publish, 52);
    sViewsWithIds.put(R.id.tv_teacher_publish, 53);
    sViewsWithIds.put(R.id.tv_family_publish, 54);
    sViewsWithIds.put(R.id.ll_grade_growth_guide, 55);
  }

  // Bit 0: layout_user_level, bit 1: uploadStatus; 0x10 marks everything dirty
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mboundView0;

  public RvItemFeedGradeInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree once and returns an array where each slot holds the view or
    // included binding at that index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
  }
  private RvItemFeedGradeInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers come from the static tables; for example the GradeGrowthGuideView is slot 55
    // because sViewsWithIds maps ll_grade_growth_guide to 55. Passing 2 reserves local field ids 0
    // and 1, the two cases in onFieldChange.
    super(bindingComponent, root, 2
        , (LinearLayout) bindings[39]
        , (LinearLayout) bindings[48]
        , (android.view.View) bindings[43]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (com.solnorio.android.views.avater.CommonAvatarView) bindings[11]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[46]
        , (com.youth.banner.Banner) bindings[7]
        , (LinearLayout) bindings[36]
        , (LinearLayout) bindings[37]
        , (ImageView) bindings[40]
        , (ImageView) bindings[25]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[21]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[22]
        , (com.solnorio.android.views.HeaderBgImageLayout) bindings[3]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
        , (ImageView) bindings[19]
        , (com.solnorio.android.views.avater.MedalView) bindings[27]
        , (com.lornelio.malt.databinding.IncludeUserLevelBinding) bindings[2]
        , (LinearLayout) bindings[42]
        , (com.lornelio.malt.widgets.GradeGrowthGuideView) bindings[55]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[30]
        , (LinearLayout) bindings[23]
        , (LinearLayout) bindings[45]
        , (LinearLayout) bindings[50]
        , (LinearLayout) bindings[14]
        , (LinearLayout) bindings[33]
        , (LinearLayout) bindings[26]
        , (android.view.View) bindings[28]
        , (LinearLayout) bindings[29]
        , (com.lornelio.malt.tabs.views.PunchHeaderView) bindings[44]
        , (LinearLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[20]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[49]
        , (android.widget.TextView) bindings[52]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[54]
        , (android.widget.TextView) bindings[47]
        , (android.widget.TextView) bindings[51]
        , (com.solnorio.android.views.DinTextView) bindings[31]
        , (android.widget.TextView) bindings[24]
        , (com.solnorio.android.views.DinTextView) bindings[38]
        , (com.solnorio.android.views.DinTextView) bindings[34]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[53]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[15]
        , (com.lornelio.malt.tabs.views.HeadPlaceholdersView) bindings[8]
        , (android.view.View) bindings[6]
        );
    // mapBindings located these views by tags set at inflation; the tags are cleared once the
    // views are stored.
    this.llLevelLeft.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so DataBindingUtil can find it later from that view.
    setRootTag(root);
    // Marks everything dirty so the first frame runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any earlier bits are replaced by the full-invalidate bit.
        mDirtyFlags = 0x10L;
    }
    // The include is invalidated too, so its own bindings run when executeBindingsOn reaches it.
    layoutUserLevel.invalidateAll();
    requestRebind();
  }

  /**
   * True while this binding has any dirty bit or the include still has work pending.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (layoutUserLevel.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Dispatches by variable id: 19 goes to the click listener, 12 to the upload flag and 11 to the
   * feed bar. Any other id returns false, so a caller can tell the variable does not belong to
   * this layout.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (19 == variableId) {
      // A value of the wrong type throws ClassCastException here rather than returning false.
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
    // Only stores the reference in the parent class field, which getClickListener then returns.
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

  /**
   * Forwards the owner so the included binding observes the same lifecycle as this one.
   */
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutUserLevel.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * localFieldId is the slot registered for the observed object: 0 for the include, 1 for the
   * upload flag. Returning true makes the base class request a rebind; false means the change is
   * ignored.
   */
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
    // Field id 0 is the id sent when the whole observable reports a change, as
    // ObservableBoolean.set does; changes to other properties are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeUploadStatus(androidx.databinding.ObservableBoolean UploadStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Snapshots and clears the flags under the lock, so a change that arrives during this pass sets
   * fresh bits for the next pass instead of being lost.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The only work here is rebinding the included layout; none of this binding's views are
    // updated directly.
    executeBindingsOn(layoutUserLevel);
  }
}
