/*
 * Abstract typed holder for the ranking header. Its views are the baby's name and info lines, the
 * rank row and its head view, tvGetOn, and an empty-state image and text, all fixed as final
 * fields by the constructor. It declares no variables, and nothing here writes to these views. The
 * static inflate overloads reach DataBindingUtil.inflate with head_child_punch_rank, and bind
 * wraps a view inflated from that layout.
 */
package com.ixderia.parent_child_punch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.parent_child_punch.R;

/**
 * Typed holder for layout head_child_punch_rank, with one final field per view id.
 */
public abstract class HeadChildPunchRankBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvGetOn;

  /**
   * The container for the rank row; this class only holds the reference.
   */
  @NonNull
  public final android.widget.LinearLayout llRank;

  @NonNull
  public final android.widget.TextView tvBabyName;

  @NonNull
  public final android.widget.TextView tvBabyInfo;

  /**
   * Typed as a plain View, so widget-specific calls need a cast.
   */
  @NonNull
  public final android.view.View rankHeadView;

  /**
   * Together with tvEmpty, forms the empty-state pair; this binding never sets their visibility.
   */
  @NonNull
  public final android.widget.ImageView ivEmpty;

  @NonNull
  public final android.widget.TextView tvEmpty;

  /**
   * The implementation passes bindings indices 1 to 7 in exactly this parameter order.
   */
  protected HeadChildPunchRankBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvGetOn,
      android.widget.LinearLayout llRank,
      android.widget.TextView tvBabyName,
      android.widget.TextView tvBabyInfo,
      android.view.View rankHeadView,
      android.widget.ImageView ivEmpty,
      android.widget.TextView tvEmpty) {
    // The local field count goes to the base binding before the seven view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGetOn = tvGetOn;
    this.llRank = llRank;
    this.tvBabyName = tvBabyName;
    this.tvBabyInfo = tvBabyInfo;
    this.rankHeadView = rankHeadView;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static HeadChildPunchRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeadChildPunchRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, the root only lends layout params.
    return DataBindingUtil.<HeadChildPunchRankBinding>inflate(inflater, R.layout.head_child_punch_rank, root, attachToRoot, component);
  }

  @NonNull
  public static HeadChildPunchRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeadChildPunchRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the header comes back detached, ready to be added as a list
    // header or elsewhere.
    return DataBindingUtil.<HeadChildPunchRankBinding>inflate(inflater, R.layout.head_child_punch_rank, null, false, component);
  }

  public static HeadChildPunchRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HeadChildPunchRankBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast relies on the view having been inflated from head_child_punch_rank.
    return (HeadChildPunchRankBinding)bind(component, view, R.layout.head_child_punch_rank);
  }
}
