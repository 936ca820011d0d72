/*
 * Gives typed access to the views of the rv_item_feed_grade_info layout and to three bindable
 * variables: an upload flag, a feed bar data object and a click listener. Each view with an id,
 * plus the binding of an included user-level layout, is passed in once through the constructor and
 * kept in a final field. The getters return whatever the subclass setters last stored. The static
 * inflate and bind methods hand the layout id to DataBindingUtil, which builds the concrete
 * subclass and casts it back to this type. Callers therefore inflate or bind first, then set
 * variables on the result.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.tabs.views.HeadPlaceholdersView;
import com.lornelio.malt.tabs.views.PunchHeaderView;
import com.lornelio.malt.widgets.GradeGrowthGuideView;
import com.solnorio.android.views.DinTextView;
import com.solnorio.android.views.HeaderBgImageLayout;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.solnorio.android.views.avater.MedalView;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract binding type for one list item layout. It fixes the public view fields and variable
 * accessors, while a subclass decides how variables are stored and how changes lead to a rebind.
 */
public abstract class RvItemFeedGradeInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final LinearLayout albumContainer;

  @NonNull
  public final View applicationListPlace;

  @NonNull
  public final ConstraintLayout clEditorContainer;

  @NonNull
  public final CommonAvatarView commentAvatarView;

  @NonNull
  public final LinearLayout editorContainer;

  @NonNull
  public final LinearLayout feedContainer;

  @NonNull
  public final Banner feedTopBanner;

  @NonNull
  public final LinearLayout gradeGroupChatContainer;

  @NonNull
  public final LinearLayout inviteContainer;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final CircleImageView ivAvatar1;

  @NonNull
  public final CircleImageView ivAvatar2;

  @NonNull
  public final HeaderBgImageLayout ivBackground;

  @NonNull
  public final CircleImageView ivDefaultAvatar;

  @NonNull
  public final ImageView ivEditor;

  @NonNull
  public final MedalView ivMedal;

  /**
   * Binding of the included user-level layout rather than a plain view. It is registered as a
   * contained binding in the constructor, so it is invalidated, rebound and given a lifecycle
   * owner together with this one.
   */
  @NonNull
  public final IncludeUserLevelBinding layoutUserLevel;

  @NonNull
  public final LinearLayout llApplicationList;

  @NonNull
  public final GradeGrowthGuideView llGradeGrowthGuide;

  @NonNull
  public final LinearLayout llItemFeedGradeInfo;

  /**
   * Hosts the include; in the subclass it is the only view besides the root whose tag is cleared
   * after mapping.
   */
  @NonNull
  public final LinearLayout llLevelLeft;

  @NonNull
  public final LinearLayout llPlaceholders;

  @NonNull
  public final LinearLayout llPraiseRoot;

  @NonNull
  public final LinearLayout llSchoolRoot;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final LinearLayout llTimeFilter;

  @NonNull
  public final LinearLayout llUserInfoRoot;

  @NonNull
  public final LinearLayout memberContainer;

  @NonNull
  public final LinearLayout objInfoContainer;

  @NonNull
  public final View objInfoPlace;

  @NonNull
  public final LinearLayout publishContainer;

  @NonNull
  public final PunchHeaderView punchViewRoot;

  /**
   * Despite its name this is an inner LinearLayout; the view returned by getRoot() is a separate
   * FrameLayout held by the subclass.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout switchContainer;

  @NonNull
  public final TextView tvAdContent;

  @NonNull
  public final TextView tvAlbumCnt;

  @NonNull
  public final TextView tvAllPublish;

  @NonNull
  public final TextView tvAvatarSetting;

  @NonNull
  public final TextView tvFamilyPublish;

  @NonNull
  public final TextView tvFeedCnt;

  @NonNull
  public final TextView tvFeedFilter;

  @NonNull
  public final DinTextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final DinTextView tvInvite;

  @NonNull
  public final DinTextView tvMemberCnt;

  @NonNull
  public final TextView tvMemberLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPraiseLabel;

  @NonNull
  public final TextView tvTeacherPublish;

  @NonNull
  public final RelativeLayout userAvatarContainer;

  @NonNull
  public final RelativeLayout userInfoContainer;

  @NonNull
  public final HeadPlaceholdersView viewPlaceholders;

  @NonNull
  public final View viewPublishSubstitute;

  /**
   * Observable flag; the subclass watches it through local field slot 1, so changes to its value,
   * not just reassignment, mark the binding dirty.
   */
  @Bindable
  protected ObservableBoolean mUploadStatus;

  /**
   * Plain data object with no change tracking in this class; it is only stored and read back.
   */
  @Bindable
  protected FeedBarData mFeedBar;

  /**
   * Stored and returned as is; nothing in this file attaches it to a view.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The caller must supply every view already found in the inflated tree. _localFieldCount sizes
   * the base class table of observed fields, two in the subclass: the include and the upload flag.
   */
  protected RvItemFeedGradeInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adContainer, LinearLayout albumContainer, View applicationListPlace,
      ConstraintLayout clEditorContainer, CommonAvatarView commentAvatarView,
      LinearLayout editorContainer, LinearLayout feedContainer, Banner feedTopBanner,
      LinearLayout gradeGroupChatContainer, LinearLayout inviteContainer, ImageView ivAdLogo,
      ImageView ivArrow, CircleImageView ivAvatar1, CircleImageView ivAvatar2,
      HeaderBgImageLayout ivBackground, CircleImageView ivDefaultAvatar, ImageView ivEditor,
      MedalView ivMedal, IncludeUserLevelBinding layoutUserLevel, LinearLayout llApplicationList,
      GradeGrowthGuideView llGradeGrowthGuide, LinearLayout llItemFeedGradeInfo,
      LinearLayout llLevelLeft, LinearLayout llPlaceholders, LinearLayout llPraiseRoot,
      LinearLayout llSchoolRoot, LinearLayout llTabContainer, LinearLayout llTimeFilter,
      LinearLayout llUserInfoRoot, LinearLayout memberContainer, LinearLayout objInfoContainer,
      View objInfoPlace, LinearLayout publishContainer, PunchHeaderView punchViewRoot,
      LinearLayout rootLayout, RelativeLayout switchContainer, TextView tvAdContent,
      TextView tvAlbumCnt, TextView tvAllPublish, TextView tvAvatarSetting,
      TextView tvFamilyPublish, TextView tvFeedCnt, TextView tvFeedFilter, DinTextView tvInfo1,
      TextView tvInfo2, DinTextView tvInvite, DinTextView tvMemberCnt, TextView tvMemberLabel,
      TextView tvName, TextView tvPraiseLabel, TextView tvTeacherPublish,
      RelativeLayout userAvatarContainer, RelativeLayout userInfoContainer,
      HeadPlaceholdersView viewPlaceholders, View viewPublishSubstitute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.albumContainer = albumContainer;
    this.applicationListPlace = applicationListPlace;
    this.clEditorContainer = clEditorContainer;
    this.commentAvatarView = commentAvatarView;
    this.editorContainer = editorContainer;
    this.feedContainer = feedContainer;
    this.feedTopBanner = feedTopBanner;
    this.gradeGroupChatContainer = gradeGroupChatContainer;
    this.inviteContainer = inviteContainer;
    this.ivAdLogo = ivAdLogo;
    this.ivArrow = ivArrow;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivBackground = ivBackground;
    this.ivDefaultAvatar = ivDefaultAvatar;
    this.ivEditor = ivEditor;
    this.ivMedal = ivMedal;
    this.layoutUserLevel = layoutUserLevel;
    // Makes this binding the container of the included one, so rebind requests from the include go
    // through this binding instead of scheduling on their own.
    setContainedBinding(this.layoutUserLevel);
    this.llApplicationList = llApplicationList;
    this.llGradeGrowthGuide = llGradeGrowthGuide;
    this.llItemFeedGradeInfo = llItemFeedGradeInfo;
    this.llLevelLeft = llLevelLeft;
    this.llPlaceholders = llPlaceholders;
    this.llPraiseRoot = llPraiseRoot;
    this.llSchoolRoot = llSchoolRoot;
    this.llTabContainer = llTabContainer;
    this.llTimeFilter = llTimeFilter;
    this.llUserInfoRoot = llUserInfoRoot;
    this.memberContainer = memberContainer;
    this.objInfoContainer = objInfoContainer;
    this.objInfoPlace = objInfoPlace;
    this.publishContainer = publishContainer;
    this.punchViewRoot = punchViewRoot;
    this.rootLayout = rootLayout;
    this.switchContainer = switchContainer;
    this.tvAdContent = tvAdContent;
    this.tvAlbumCnt = tvAlbumCnt;
    this.tvAllPublish = tvAllPublish;
    this.tvAvatarSetting = tvAvatarSetting;
    this.tvFamilyPublish = tvFamilyPublish;
    this.tvFeedCnt = tvFeedCnt;
    this.tvFeedFilter = tvFeedFilter;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInvite = tvInvite;
    this.tvMemberCnt = tvMemberCnt;
    this.tvMemberLabel = tvMemberLabel;
    this.tvName = tvName;
    this.tvPraiseLabel = tvPraiseLabel;
    this.tvTeacherPublish = tvTeacherPublish;
    this.userAvatarContainer = userAvatarContainer;
    this.userInfoContainer = userInfoContainer;
    this.viewPlaceholders = viewPlaceholders;
    this.viewPublishSubstitute = viewPublishSubstitute;
  }

  /**
   * Implemented in the subclass, which only stores the value; passing null clears it.
   */
  public abstract void setUploadStatus(@Nullable ObservableBoolean uploadStatus);

  /**
   * Returns null until a value is set, either through setUploadStatus or through setVariable.
   */
  @Nullable
  public ObservableBoolean getUploadStatus() {
    return mUploadStatus;
  }

  public abstract void setFeedBar(@Nullable FeedBarData feedBar);

  @Nullable
  public FeedBarData getFeedBar() {
    return mFeedBar;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Inflates with the default binding component; with attachToRoot false the parent only supplies
   * layout params for the root view.
   */
  @NonNull
  public static RvItemFeedGradeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvItemFeedGradeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only because DataBindingUtil maps this layout id to a subclass of this type;
    // a layout mapped to any other binding class would throw ClassCastException here.
    return (RvItemFeedGradeInfoBinding) DataBindingUtil.inflate(inflater, R.layout.rv_item_feed_grade_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add getRoot() to a view group itself.
   */
  @NonNull
  public static RvItemFeedGradeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvItemFeedGradeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null root means the root's layout_ attributes are not applied until the view is added to a
    // parent.
    return (RvItemFeedGradeInfoBinding) DataBindingUtil.inflate(inflater, R.layout.rv_item_feed_grade_info, null, false, component);
  }

  /**
   * For a view already inflated from this layout, for example one recycled by an adapter; uses the
   * default component.
   */
  public static RvItemFeedGradeInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvItemFeedGradeInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Delegates to the base class bind with this layout id; the result is cast to this type.
    return (RvItemFeedGradeInfoBinding)bind(component, view, R.layout.rv_item_feed_grade_info);
  }
}
