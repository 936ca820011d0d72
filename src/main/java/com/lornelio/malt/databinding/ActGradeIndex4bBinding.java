/*
 * Exposes the views of the act_grade_index_4b layout as typed final fields and holds the GradeMO
 * model that a subclass binds onto them. Callers get an instance through inflate, which creates
 * the layout through DataBindingUtil, or through bind, which attaches to a view already inflated
 * from that layout. Both return this abstract type, so the object handed back is a concrete
 * subclass that fills the fields in its constructor. After that, setModel stores the model and the
 * subclass pushes its values into the views, while getModel reads the stored model back.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActGradeIndex4bBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarHome;

  @NonNull
  public final Toolbar childToolbar2;

  @NonNull
  public final LinearLayout createGroupChat;

  @NonNull
  public final LinearLayout gradeCommentVisible;

  @NonNull
  public final LinearLayout gradeInviteStudent;

  @NonNull
  public final LinearLayout gradeInviteTeacher;

  @NonNull
  public final LinearLayout gradeStudent;

  @NonNull
  public final LinearLayout gradeTeacher;

  @NonNull
  public final LinearLayout ivEdit;

  @NonNull
  public final RelativeLayout ivEdit0;

  @NonNull
  public final LinearLayout ivEdit2;

  @NonNull
  public final ImageView ivGroupChatFaq;

  @NonNull
  public final CircleImageView ivHeadLogo;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final LinearLayout llFeed;

  @NonNull
  public final LinearLayout llGradeBaby;

  @NonNull
  public final LinearLayout llGradeFamily;

  @NonNull
  public final View redViewBaby;

  @NonNull
  public final View redViewTeacher;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Switch switchComment;

  @NonNull
  public final TextView tvNickname;

  /**
   * Read by the subclass on each binding pass; it stays null until setModel is called, and
   * setModel with null puts it back to null.
   */
  @Bindable
  protected GradeMO mModel;

  /**
   * Receives views the subclass has already located and stores each argument unchanged in the
   * field of the same name; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActGradeIndex4bBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarHome, Toolbar childToolbar2, LinearLayout createGroupChat,
      LinearLayout gradeCommentVisible, LinearLayout gradeInviteStudent,
      LinearLayout gradeInviteTeacher, LinearLayout gradeStudent, LinearLayout gradeTeacher,
      LinearLayout ivEdit, RelativeLayout ivEdit0, LinearLayout ivEdit2,
      ImageView ivGroupChatFaq, CircleImageView ivHeadLogo, ImageView ivImage, ImageView ivQrCode,
      LinearLayout llAlbum, LinearLayout llFeed, LinearLayout llGradeBaby,
      LinearLayout llGradeFamily, View redViewBaby, View redViewTeacher,
      SmartRefreshLayout refreshLayout, Switch switchComment, TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarHome = appBarHome;
    this.childToolbar2 = childToolbar2;
    this.createGroupChat = createGroupChat;
    this.gradeCommentVisible = gradeCommentVisible;
    this.gradeInviteStudent = gradeInviteStudent;
    this.gradeInviteTeacher = gradeInviteTeacher;
    this.gradeStudent = gradeStudent;
    this.gradeTeacher = gradeTeacher;
    this.ivEdit = ivEdit;
    this.ivEdit0 = ivEdit0;
    this.ivEdit2 = ivEdit2;
    this.ivGroupChatFaq = ivGroupChatFaq;
    this.ivHeadLogo = ivHeadLogo;
    this.ivImage = ivImage;
    this.ivQrCode = ivQrCode;
    this.llAlbum = llAlbum;
    this.llFeed = llFeed;
    this.llGradeBaby = llGradeBaby;
    this.llGradeFamily = llGradeFamily;
    this.redViewBaby = redViewBaby;
    this.redViewTeacher = redViewTeacher;
    this.refreshLayout = refreshLayout;
    this.switchComment = switchComment;
    this.tvNickname = tvNickname;
  }

  /**
   * Implementations store the model in mModel and schedule a rebind; null is accepted, and the
   * next pass then binds default values (null texts, false flags, zero counts).
   */
  public abstract void setModel(@Nullable GradeMO model);

  /**
   * Returns whatever setModel last stored, or null if it was never called.
   */
  @Nullable
  public GradeMO getModel() {
    return mModel;
  }

  @NonNull
  public static ActGradeIndex4bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; use the four-argument overload to supply a component
    // with custom binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActGradeIndex4bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil returns the binding class registered for
    // R.layout.act_grade_index_4b.
    return (ActGradeIndex4bBinding) DataBindingUtil.inflate(inflater, R.layout.act_grade_index_4b, root, attachToRoot, component);
  }

  @NonNull
  public static ActGradeIndex4bBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActGradeIndex4bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false for attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return (ActGradeIndex4bBinding) DataBindingUtil.inflate(inflater, R.layout.act_grade_index_4b, null, false, component);
  }

  public static ActGradeIndex4bBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActGradeIndex4bBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of a hierarchy inflated from act_grade_index_4b, because that
    // layout id is what the binding is looked up by.
    return (ActGradeIndex4bBinding)bind(component, view, R.layout.act_grade_index_4b);
  }
}
