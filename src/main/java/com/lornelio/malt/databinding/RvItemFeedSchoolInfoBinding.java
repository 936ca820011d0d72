/*
 * Declares the typed view holder for the rv_item_feed_school_info layout. It has one final field
 * per exposed view, a nested binding for the included user-level layout, and three bindable
 * variables: upload status, feed bar data and a click listener. The protected constructor receives
 * every view already looked up and stores it, so each field is set once. The static inflate and
 * bind methods pass the layout id to DataBindingUtil and cast the result to this type. Callers
 * therefore inflate or bind first, then set variables on the returned object, whose subclass
 * implements the abstract setters.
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
 * Subclasses supply the three variable setters and the rebinding logic. This class only holds view
 * references, variable values and the factory methods.
 */
public abstract class RvItemFeedSchoolInfoBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once, from the constructor, and never reassigned. Callers
   * reach views through these fields instead of calling findViewById.
   */
  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final LinearLayout albumContainer;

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
  public final LinearLayout gradeContainer;

  @NonNull
  public final LinearLayout gradeGroupChatContainer;

  @NonNull
  public final LinearLayout inviteContainer;

  @NonNull
  public final ImageView ivAdLogo;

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
   * Holds a binding for the included user-level layout, not a plain view. The constructor
   * registers it as contained, and the subclass forwards invalidation, the lifecycle owner and
   * pending execution to it.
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
   * The LinearLayout that hosts the included user-level layout; in the subclass's include table it
   * is slot 1 and the include itself is slot 2.
   */
  @NonNull
  public final LinearLayout llLevelLeft;

  @NonNull
  public final LinearLayout llPlaceholders;

  @NonNull
  public final LinearLayout llSchoolRoot;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final LinearLayout llTimeFilter;

  @NonNull
  public final LinearLayout llUserInfoRoot;

  @NonNull
  public final LinearLayout objInfoContainer;

  @NonNull
  public final LinearLayout publishContainer;

  @NonNull
  public final PunchHeaderView punchViewRoot;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout schoolStatisticContainer;

  @NonNull
  public final LinearLayout starContainer;

  @NonNull
  public final RelativeLayout switchContainer;

  @NonNull
  public final LinearLayout teacheContainer;

  @NonNull
  public final TextView tvAdContent;

  @NonNull
  public final TextView tvAlbumCnt;

  @NonNull
  public final TextView tvAvatarSetting;

  @NonNull
  public final TextView tvFamilyPublish;

  @NonNull
  public final TextView tvFeedCnt;

  @NonNull
  public final TextView tvFeedFilter;

  @NonNull
  public final DinTextView tvGradeCnt;

  @NonNull
  public final TextView tvGradeLabel;

  @NonNull
  public final DinTextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final DinTextView tvInvite;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPraiseLabel;

  @NonNull
  public final DinTextView tvTeacherCnt;

  @NonNull
  public final TextView tvTeacherLabel;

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
   * Null until setUploadStatus stores a value. It is an ObservableBoolean so that a change of its
   * value, not only a new instance, can be reported through the subclass's onChangeUploadStatus.
   */
  @Bindable
  protected ObservableBoolean mUploadStatus;

  /**
   * Null until setFeedBar stores a value; getFeedBar returns it as stored.
   */
  @Bindable
  protected FeedBarData mFeedBar;

  /**
   * Null until setClickListener stores a listener; getClickListener returns it as stored.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount tells the base class how many observed fields to track; the subclass passes
   * 2, matching its two onFieldChange cases. Arguments must keep the declared order because many
   * share a type, mostly LinearLayout, so a swapped pair still compiles but binds the wrong views
   * to the wrong fields.
   */
  protected RvItemFeedSchoolInfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout adContainer, LinearLayout albumContainer,
      ConstraintLayout clEditorContainer, CommonAvatarView commentAvatarView,
      LinearLayout editorContainer, LinearLayout feedContainer, Banner feedTopBanner,
      LinearLayout gradeContainer, LinearLayout gradeGroupChatContainer,
      LinearLayout inviteContainer, ImageView ivAdLogo, CircleImageView ivAvatar1,
      CircleImageView ivAvatar2, HeaderBgImageLayout ivBackground, CircleImageView ivDefaultAvatar,
      ImageView ivEditor, MedalView ivMedal, IncludeUserLevelBinding layoutUserLevel,
      LinearLayout llApplicationList, GradeGrowthGuideView llGradeGrowthGuide,
      LinearLayout llItemFeedGradeInfo, LinearLayout llLevelLeft, LinearLayout llPlaceholders,
      LinearLayout llSchoolRoot, LinearLayout llTabContainer, LinearLayout llTimeFilter,
      LinearLayout llUserInfoRoot, LinearLayout objInfoContainer, LinearLayout publishContainer,
      PunchHeaderView punchViewRoot, LinearLayout rootLayout, LinearLayout schoolStatisticContainer,
      LinearLayout starContainer, RelativeLayout switchContainer, LinearLayout teacheContainer,
      TextView tvAdContent, TextView tvAlbumCnt, TextView tvAvatarSetting, TextView tvFamilyPublish,
      TextView tvFeedCnt, TextView tvFeedFilter, DinTextView tvGradeCnt, TextView tvGradeLabel,
      DinTextView tvInfo1, TextView tvInfo2, DinTextView tvInvite, TextView tvName,
      TextView tvPraiseLabel, DinTextView tvTeacherCnt, TextView tvTeacherLabel,
      TextView tvTeacherPublish, RelativeLayout userAvatarContainer,
      RelativeLayout userInfoContainer, HeadPlaceholdersView viewPlaceholders,
      View viewPublishSubstitute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.albumContainer = albumContainer;
    this.clEditorContainer = clEditorContainer;
    this.commentAvatarView = commentAvatarView;
    this.editorContainer = editorContainer;
    this.feedContainer = feedContainer;
    this.feedTopBanner = feedTopBanner;
    this.gradeContainer = gradeContainer;
    this.gradeGroupChatContainer = gradeGroupChatContainer;
    this.inviteContainer = inviteContainer;
    this.ivAdLogo = ivAdLogo;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivBackground = ivBackground;
    this.ivDefaultAvatar = ivDefaultAvatar;
    this.ivEditor = ivEditor;
    this.ivMedal = ivMedal;
    this.layoutUserLevel = layoutUserLevel;
    // Must come after the assignment so the field is set. It links the nested binding to this one,
    // so rebind requests from the nested binding are handled through this binding.
    setContainedBinding(this.layoutUserLevel);
    this.llApplicationList = llApplicationList;
    this.llGradeGrowthGuide = llGradeGrowthGuide;
    this.llItemFeedGradeInfo = llItemFeedGradeInfo;
    this.llLevelLeft = llLevelLeft;
    this.llPlaceholders = llPlaceholders;
    this.llSchoolRoot = llSchoolRoot;
    this.llTabContainer = llTabContainer;
    this.llTimeFilter = llTimeFilter;
    this.llUserInfoRoot = llUserInfoRoot;
    this.objInfoContainer = objInfoContainer;
    this.publishContainer = publishContainer;
    this.punchViewRoot = punchViewRoot;
    this.rootLayout = rootLayout;
    this.schoolStatisticContainer = schoolStatisticContainer;
    this.starContainer = starContainer;
    this.switchContainer = switchContainer;
    this.teacheContainer = teacheContainer;
    this.tvAdContent = tvAdContent;
    this.tvAlbumCnt = tvAlbumCnt;
    this.tvAvatarSetting = tvAvatarSetting;
    this.tvFamilyPublish = tvFamilyPublish;
    this.tvFeedCnt = tvFeedCnt;
    this.tvFeedFilter = tvFeedFilter;
    this.tvGradeCnt = tvGradeCnt;
    this.tvGradeLabel = tvGradeLabel;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInvite = tvInvite;
    this.tvName = tvName;
    this.tvPraiseLabel = tvPraiseLabel;
    this.tvTeacherCnt = tvTeacherCnt;
    this.tvTeacherLabel = tvTeacherLabel;
    this.tvTeacherPublish = tvTeacherPublish;
    this.userAvatarContainer = userAvatarContainer;
    this.userInfoContainer = userInfoContainer;
    this.viewPlaceholders = viewPlaceholders;
    this.viewPublishSubstitute = viewPublishSubstitute;
  }

  /**
   * Implemented by the subclass. The getter below reads mUploadStatus, so a setter must store into
   * that field for the getter to see the value.
   */
  public abstract void setUploadStatus(@Nullable ObservableBoolean uploadStatus);

  @Nullable
  public ObservableBoolean getUploadStatus() {
    return mUploadStatus;
  }

  /**
   * Implemented by the subclass; getFeedBar only sees the value if the setter writes mFeedBar.
   */
  public abstract void setFeedBar(@Nullable FeedBarData feedBar);

  @Nullable
  public FeedBarData getFeedBar() {
    return mFeedBar;
  }

  /**
   * Implemented by the subclass; getClickListener only sees the value if the setter writes
   * mClickListener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Passes whatever default DataBindingComponent DataBindingUtil currently holds. As with
   * LayoutInflater.inflate, a non-null root supplies layout parameters, and attachToRoot true also
   * adds the new view to root.
   */
  @NonNull
  public static RvItemFeedSchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvItemFeedSchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // DataBindingUtil picks the binding class registered for this layout id. The cast assumes that
    // class extends this one.
    return (RvItemFeedSchoolInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_item_feed_school_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters derived from a parent and
   * is not attached anywhere.
   */
  @NonNull
  public static RvItemFeedSchoolInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvItemFeedSchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return (RvItemFeedSchoolInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_item_feed_school_info, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout, using the default component.
   */
  public static RvItemFeedSchoolInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvItemFeedSchoolInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // ViewDataBinding.bind resolves the binding for the given layout id. The cast assumes the view
    // was inflated from rv_item_feed_school_info.
    return (RvItemFeedSchoolInfoBinding)bind(component, view, R.layout.rv_item_feed_school_info);
  }
}
