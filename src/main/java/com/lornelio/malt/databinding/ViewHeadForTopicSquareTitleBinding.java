/*
 * Declares the typed view of the layout view_head_for_topic_square_title: two view fields and no
 * bindable variables, so it has no setters or getters. The static inflate and bind overloads route
 * to DataBindingUtil or ViewDataBinding with this layout id. Overloads without a component
 * argument use DataBindingUtil.getDefaultComponent(). Since the class is abstract, a concrete
 * subclass must supply both views through the protected constructor.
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
 * Typed holder for layout view_head_for_topic_square_title, with one final field per view id.
 */
public abstract class ViewHeadForTopicSquareTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTopicMyJoinMore;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View viewTopicTitleSpace;

  /**
   * Both references are stored as given and, being final, never reassigned.
   */
  protected ViewHeadForTopicSquareTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTopicMyJoinMore,
      android.view.View viewTopicTitleSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTopicMyJoinMore = tvTopicMyJoinMore;
    this.viewTopicTitleSpace = viewTopicTitleSpace;
  }

  @NonNull
  public static ViewHeadForTopicSquareTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ViewHeadForTopicSquareTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ViewHeadForTopicSquareTitleBinding>inflate(inflater, R.layout.view_head_for_topic_square_title, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHeadForTopicSquareTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and leaves the root unattached.
   */
  @NonNull
  public static ViewHeadForTopicSquareTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ViewHeadForTopicSquareTitleBinding>inflate(inflater, R.layout.view_head_for_topic_square_title, null, false, component);
  }

  public static ViewHeadForTopicSquareTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reuses a view already inflated from this layout; the cast throws ClassCastException if its
   * binding has another type.
   */
  public static ViewHeadForTopicSquareTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ViewHeadForTopicSquareTitleBinding)bind(component, view, R.layout.view_head_for_topic_square_title);
  }
}
