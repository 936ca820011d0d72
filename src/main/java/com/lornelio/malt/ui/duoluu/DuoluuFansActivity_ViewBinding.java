/*
 * Binds DuoluuFansActivity's viewpager field to the view with id viewpager and releases it again.
 * The constructor sets the field, and unbind clears both the field and the stored target; a second
 * unbind throws IllegalStateException.
 */
package com.lornelio.malt.ui.duoluu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.malt.R;

public class DuoluuFansActivity_ViewBinding implements Unbinder {
  private DuoluuFansActivity target;

  @UiThread
  public DuoluuFansActivity_ViewBinding(DuoluuFansActivity target, View source) {
    this.target = target;

    // Finds the view by id in source and casts it to ViewPager; the description string names the
    // field in the error raised if the view is missing.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuoluuFansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.viewpager = null;
  }
}
