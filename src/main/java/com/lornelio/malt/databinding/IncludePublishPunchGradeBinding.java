/*
 * Typed access to the include_publish_punch_grade layout. Its single view reference,
 * tvPublishGrade, is a TextView set once by the protected constructor. The static inflate
 * overloads funnel into DataBindingUtil.inflate with this layout id and the default
 * DataBindingComponent when none is given. The bind overloads wrap a view that already exists. The
 * concrete subclass finds the TextView and passes it up. No bindable variables are declared.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

/**
 * Typed holder for layout include_publish_punch_grade, with one final field per view id.
 */
public abstract class IncludePublishPunchGradeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvPublishGrade;

  /**
   * tvPublishGrade arrives already resolved. _localFieldCount goes unchanged to ViewDataBinding,
   * and the subclass gives 0.
   */
  protected IncludePublishPunchGradeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvPublishGrade) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPublishGrade = tvPublishGrade;
  }

  @NonNull
  public static IncludePublishPunchGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishPunchGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent of the new
    // view.
    return DataBindingUtil.<IncludePublishPunchGradeBinding>inflate(inflater, R.layout.include_publish_punch_grade, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePublishPunchGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishPunchGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with a null parent and attachToRoot false, so the caller must place the root view
    // itself.
    return DataBindingUtil.<IncludePublishPunchGradeBinding>inflate(inflater, R.layout.include_publish_punch_grade, null, false, component);
  }

  public static IncludePublishPunchGradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludePublishPunchGradeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must have been inflated from include_publish_punch_grade for the cast to this type
    // to hold.
    return (IncludePublishPunchGradeBinding)bind(component, view, R.layout.include_publish_punch_grade);
  }
}
