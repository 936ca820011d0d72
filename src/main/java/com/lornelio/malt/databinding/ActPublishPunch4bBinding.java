/*
 * Exposes the views of the act_publish_punch_4b layout as final typed fields, so screen code can
 * reach the title and content editors, the template row, the punch settings views and the media
 * buttons without looking them up by id. Instances come from the static inflate and bind methods,
 * which pass this layout's resource to DataBindingUtil. The concrete subclass then maps the view
 * tree and feeds each view it finds into the protected constructor. Overloads without a
 * DataBindingComponent fall back to DataBindingUtil's default component, and each field is
 * assigned once, in the constructor.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.punch.view.PunchCountView;
import com.lornelio.malt.punch.view.PunchPublishGradeView;
import com.lornelio.malt.punch.view.PunchValidDateView;
import com.lornelio.malt.punch.view.PunchVisibleView;
import com.lornelio.malt.widgets.PunchContentView;
import com.enjoymalt.im_kit.widget.InputAwareLayout;
import com.solnorio.android.views.ScrollViewEditText;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActPublishPunch4bBinding extends ViewDataBinding {
  @NonNull
  public final ScrollViewEditText etContent;

  @NonNull
  public final EditText etTitle;

  /**
   * Root view of the layout; the concrete binding fills it from slot 0 of the mapped views, the
   * slot reserved for the tree's root.
   */
  @NonNull
  public final InputAwareLayout iaRoot;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivPunchRepeatMore;

  @NonNull
  public final ImageView ivPunchStartMore;

  @NonNull
  public final ImageView ivPunchTemplate;

  @NonNull
  public final ImageView ivTemplateArrow;

  @NonNull
  public final RoundedImageView ivTopImage;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final PunchContentView layoutPunchContent;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final LinearLayout llPunchTemplate;

  @NonNull
  public final PunchCountView punchCountView;

  @NonNull
  public final PunchPublishGradeView punchGradeView;

  @NonNull
  public final LinearLayout punchRepeat;

  @NonNull
  public final LinearLayout punchStart;

  @NonNull
  public final View punchStartSplit;

  @NonNull
  public final PunchValidDateView punchValidDateView;

  @NonNull
  public final PunchVisibleView punchVisibleView;

  @NonNull
  public final RecyclerView serviceRecyclerView;

  @NonNull
  public final View splitMedia;

  @NonNull
  public final TextView tvFeedDelete;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvListen;

  @NonNull
  public final TextView tvPunchRepeat;

  @NonNull
  public final TextView tvPunchStart;

  @NonNull
  public final TextView tvTemplateTips;

  @NonNull
  public final TextView tvVideo;

  /**
   * Stores views the subclass has already found and cast, and passes _localFieldCount straight to
   * ViewDataBinding. The arguments are positional and several share a type (six ImageView and
   * seven TextView parameters), so swapping two of the same type still compiles but points a field
   * at the wrong view; the subclass call must keep this exact order.
   */
  protected ActPublishPunch4bBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ScrollViewEditText etContent, EditText etTitle,
      InputAwareLayout iaRoot, ImageView ivLink, ImageView ivPunchRepeatMore,
      ImageView ivPunchStartMore, ImageView ivPunchTemplate, ImageView ivTemplateArrow,
      RoundedImageView ivTopImage, ImageView ivVoice, PunchContentView layoutPunchContent,
      LinearLayout llOperate, LinearLayout llPunchTemplate, PunchCountView punchCountView,
      PunchPublishGradeView punchGradeView, LinearLayout punchRepeat, LinearLayout punchStart,
      View punchStartSplit, PunchValidDateView punchValidDateView,
      PunchVisibleView punchVisibleView, RecyclerView serviceRecyclerView, View splitMedia,
      TextView tvFeedDelete, TextView tvImage, TextView tvListen, TextView tvPunchRepeat,
      TextView tvPunchStart, TextView tvTemplateTips, TextView tvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.iaRoot = iaRoot;
    this.ivLink = ivLink;
    this.ivPunchRepeatMore = ivPunchRepeatMore;
    this.ivPunchStartMore = ivPunchStartMore;
    this.ivPunchTemplate = ivPunchTemplate;
    this.ivTemplateArrow = ivTemplateArrow;
    this.ivTopImage = ivTopImage;
    this.ivVoice = ivVoice;
    this.layoutPunchContent = layoutPunchContent;
    this.llOperate = llOperate;
    this.llPunchTemplate = llPunchTemplate;
    this.punchCountView = punchCountView;
    this.punchGradeView = punchGradeView;
    this.punchRepeat = punchRepeat;
    this.punchStart = punchStart;
    this.punchStartSplit = punchStartSplit;
    this.punchValidDateView = punchValidDateView;
    this.punchVisibleView = punchVisibleView;
    this.serviceRecyclerView = serviceRecyclerView;
    this.splitMedia = splitMedia;
    this.tvFeedDelete = tvFeedDelete;
    this.tvImage = tvImage;
    this.tvListen = tvListen;
    this.tvPunchRepeat = tvPunchRepeat;
    this.tvPunchStart = tvPunchStart;
    this.tvTemplateTips = tvTemplateTips;
    this.tvVideo = tvVideo;
  }

  /**
   * Uses the default component; with attachToRoot true the new tree is added to root, and with
   * false root only supplies layout parameters.
   */
  @NonNull
  public static ActPublishPunch4bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPublishPunch4bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil returns a general ViewDataBinding; the cast holds because the resource
    // passed is this class's layout.
    return (ActPublishPunch4bBinding)DataBindingUtil.inflate(inflater, R.layout.act_publish_punch_4b, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActPublishPunch4bBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the root element's layout_ attributes have
   * nothing to resolve against until the caller adds the view somewhere.
   */
  @NonNull
  public static ActPublishPunch4bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActPublishPunch4bBinding)DataBindingUtil.inflate(inflater, R.layout.act_publish_punch_4b, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from act_publish_punch_4b, using the default component.
   */
  public static ActPublishPunch4bBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActPublishPunch4bBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing the layout id makes the lookup build or return the binding for exactly this layout;
    // the cast assumes the view was inflated from it.
    return (ActPublishPunch4bBinding)bind(bindingComponent, view, R.layout.act_publish_punch_4b);
  }
}
