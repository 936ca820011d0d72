/*
 * Gives typed access to the one id-bearing view of include_publish_lesson, the tvTopic TextView,
 * and provides static ways to inflate that layout or attach to a view already inflated from it.
 * Overloads without a DataBindingComponent substitute DataBindingUtil's default component and
 * forward to the full form. Both inflate paths and the bind path pass the include_publish_lesson
 * layout id, and that id decides which binding class is produced.
 */
package com.ixderia.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.publish.R;

/**
 * Typed holder for layout include_publish_lesson, with one final field per view id.
 */
public abstract class IncludePublishLessonBinding extends ViewDataBinding {
  /**
   * Final and non-null; it holds the TextView found in the layout when the binding was built.
   */
  @NonNull
  public final android.widget.TextView tvTopic;

  /**
   * Only one view argument, because the layout gives an id to one view.
   */
  protected IncludePublishLessonBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTopic = tvTopic;
  }

  @NonNull
  public static IncludePublishLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated view becomes a child of root;
    // otherwise root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<IncludePublishLessonBinding>inflate(inflater, R.layout.include_publish_lesson, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePublishLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the result stands alone until a caller adds it to a
    // hierarchy.
    return DataBindingUtil.<IncludePublishLessonBinding>inflate(inflater, R.layout.include_publish_lesson, null, false, component);
  }

  public static IncludePublishLessonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludePublishLessonBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only if the view came from include_publish_lesson; a view from another layout
    // yields a different binding type.
    return (IncludePublishLessonBinding)bind(component, view, R.layout.include_publish_lesson);
  }
}
