/*
 * Butter Knife binder for YADirectMessagesActivity. The constructor looks up each bound id in
 * source and assigns the typed view to the activity's field, then wires the two row layouts to
 * onViewClicked through debouncing listeners. It keeps those two views so unbind() can remove
 * their listeners. unbind() also clears every field and works once; a second call throws
 * IllegalStateException.
 */
package com.lornelio.malt.ui.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;

public class YADirectMessagesActivity_ViewBinding implements Unbinder {
  private YADirectMessagesActivity target;

  private View llAllView;

  private View llMyFocusOnView;

  @UiThread
  public YADirectMessagesActivity_ViewBinding(YADirectMessagesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the stated type, so
    // layout changes fail at bind time.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvMyFocusOn = Utils.findRequiredViewAsType(source, R.id.tv_my_focus_on, "field 'tvMyFocusOn'", TextView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    view = Utils.findRequiredView(source, com.lornelio.ttslecast.R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, com.lornelio.ttslecast.R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    // The debouncing listener suppresses a rapid second click, so a double tap does not send two
    // saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFocusOn = Utils.findRequiredViewAsType(source, R.id.iv_focus_on, "field 'ivFocusOn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_focus_on, "field 'llMyFocusOn' and method 'onViewClicked'");
    target.llMyFocusOn = Utils.castView(view, R.id.ll_my_focus_on, "field 'llMyFocusOn'", LinearLayout.class);
    llMyFocusOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YADirectMessagesActivity target = this.target;
    // This guard makes a repeat unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard trips on any later call.
    this.target = null;

    target.tvAll = null;
    target.tvMyFocusOn = null;
    target.ivAll = null;
    target.llAll = null;
    target.ivFocusOn = null;
    target.llMyFocusOn = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    llAllView.setOnClickListener(null);
    llAllView = null;
    llMyFocusOnView.setOnClickListener(null);
    llMyFocusOnView = null;
  }
}
