/*
 * Fills YASelectWeekActivity's two bound fields by looking up their ids in the given root view,
 * and each lookup must succeed as the declared type. unbind clears both fields and the stored
 * activity, and a second call throws IllegalStateException.
 */
package com.lornelio.malt.ui.attendance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.malt.R;

public class YASelectWeekActivity_ViewBinding implements Unbinder {
  private YASelectWeekActivity target;

  @UiThread
  public YASelectWeekActivity_ViewBinding(YASelectWeekActivity target, View source) {
    this.target = target;

    target.switchRowHugh = Utils.findRequiredViewAsType(source, R.id.switch_row_hugh, "field 'switchRowHugh'", Switch.class);
    target.llRowHugh = Utils.findRequiredViewAsType(source, R.id.ll_row_hugh, "field 'llRowHugh'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YASelectWeekActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchRowHugh = null;
    target.llRowHugh = null;
  }
}
