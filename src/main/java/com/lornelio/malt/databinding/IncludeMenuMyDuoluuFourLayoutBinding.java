/*
 * Abstract binding for include_menu_my_duoluu_four_layout that exposes its views as public final
 * fields: llMenuFour plus four LinearLayout items (collect, fans, follow, praise), each paired
 * with a count TextView. It declares no variable setters. Callers get an instance from the inflate
 * overloads, which hand the layout id and a binding component to DataBindingUtil, or from bind on
 * an existing view of the layout.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public abstract class IncludeMenuMyDuoluuFourLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llMenuFour;

  @NonNull
  public final LinearLayout llPraise;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvPariseCount;

  /**
   * Stores the nine views in the order given. _localFieldCount goes unchanged to ViewDataBinding
   * as the number of observable fields the subclass tracks.
   */
  protected IncludeMenuMyDuoluuFourLayoutBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, LinearLayout llCollect, LinearLayout llFans,
      LinearLayout llFollow, LinearLayout llMenuFour, LinearLayout llPraise, TextView tvCollectCount,
      TextView tvFansCount, TextView tvFollowCount, TextView tvPariseCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCollect = llCollect;
    this.llFans = llFans;
    this.llFollow = llFollow;
    this.llMenuFour = llMenuFour;
    this.llPraise = llPraise;
    this.tvCollectCount = tvCollectCount;
    this.tvFansCount = tvFansCount;
    this.tvFollowCount = tvFollowCount;
    this.tvPariseCount = tvPariseCount;
  }

  @NonNull
  public static IncludeMenuMyDuoluuFourLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, DataBindingUtil's default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters, and it may be null.
   */
  @NonNull
  public static IncludeMenuMyDuoluuFourLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (IncludeMenuMyDuoluuFourLayoutBinding)DataBindingUtil.<IncludeMenuMyDuoluuFourLayoutBinding>inflate(inflater, R.layout.include_menu_my_duoluu_four_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IncludeMenuMyDuoluuFourLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeMenuMyDuoluuFourLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller places the returned root in a
    // view tree itself.
    return (IncludeMenuMyDuoluuFourLayoutBinding)DataBindingUtil.<IncludeMenuMyDuoluuFourLayoutBinding>inflate(inflater, R.layout.include_menu_my_duoluu_four_layout, null, false, bindingComponent);
  }

  public static IncludeMenuMyDuoluuFourLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static IncludeMenuMyDuoluuFourLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (IncludeMenuMyDuoluuFourLayoutBinding)bind(bindingComponent, view, R.layout.include_menu_my_duoluu_four_layout);
  }
}
