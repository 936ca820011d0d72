/*
 * Declares the typed view handles and the CreateGradeData variable for the act_add_grade layout,
 * and leaves setModel abstract for a subclass to implement. Every inflate overload ends in
 * DataBindingUtil.inflate with that layout id, and every bind overload ends in ViewDataBinding's
 * bind. When no binding component is given, each fills in the default component and casts the
 * result to this type.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CreateGradeData;
import com.solnorio.android.tabbar.TitleToolbar;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActAddGradeBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set once by the constructor from the view the subclass mapped
   * for it.
   */
  @NonNull
  public final EditText etGrade;

  /**
   * Typed as a TextView, unlike etGrade, which is an EditText.
   */
  @NonNull
  public final TextView etSchool;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivGroupChatFaq;

  @NonNull
  public final LinearLayout llSelectSchool;

  @NonNull
  public final LinearLayout llTeacher;

  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final Switch switchComment;

  @NonNull
  public final Switch switchGroupChat;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvAvatarTips;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGroupChat;

  @NonNull
  public final TextView tvTeacherCnt;

  @Bindable
  protected CreateGradeData mModel;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks, and it is passed
   * straight to ViewDataBinding. The view arguments must arrive in this order for the assignments
   * below to match.
   */
  protected ActAddGradeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etGrade, TextView etSchool, RoundedImageView ivAvatar, ImageView ivGroupChatFaq,
      LinearLayout llSelectSchool, LinearLayout llTeacher, LinearLayout logoContainer,
      Switch switchComment, Switch switchGroupChat, TitleToolbar toolbarMain,
      TextView tvAvatarTips, TextView tvConfirm, TextView tvGroupChat, TextView tvTeacherCnt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etGrade = etGrade;
    this.etSchool = etSchool;
    this.ivAvatar = ivAvatar;
    this.ivGroupChatFaq = ivGroupChatFaq;
    this.llSelectSchool = llSelectSchool;
    this.llTeacher = llTeacher;
    this.logoContainer = logoContainer;
    this.switchComment = switchComment;
    this.switchGroupChat = switchGroupChat;
    this.toolbarMain = toolbarMain;
    this.tvAvatarTips = tvAvatarTips;
    this.tvConfirm = tvConfirm;
    this.tvGroupChat = tvGroupChat;
    this.tvTeacherCnt = tvTeacherCnt;
  }

  @Nullable
  public CreateGradeData getModel() {
    // Returns whatever setModel last stored, or null before any call.
    return mModel;
  }

  public abstract void setModel(@Nullable CreateGradeData model);

  @NonNull
  public static ActAddGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAddGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast succeeds only if the binding DataBindingUtil creates for act_add_grade is of this
    // type.
    return (ActAddGradeBinding) DataBindingUtil.inflate(inflater, R.layout.act_add_grade, root, attachToRoot, component);
  }

  @NonNull
  public static ActAddGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAddGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (ActAddGradeBinding) DataBindingUtil.inflate(inflater, R.layout.act_add_grade, null, false, component);
  }

  public static ActAddGradeBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActAddGradeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Resolves the binding for act_add_grade over the given view through ViewDataBinding's
    // protected static bind, then casts it.
    return (ActAddGradeBinding)bind(component, view, R.layout.act_add_grade);
  }
}
