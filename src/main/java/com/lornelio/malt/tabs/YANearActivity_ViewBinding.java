/*
 * Binds the viewpager field of YANearActivity to the view with id R.id.viewpager, and clears it on
 * unbind.
 */
package com.lornelio.malt.tabs;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.malt.R;

public class YANearActivity_ViewBinding implements Unbinder {
    private YANearActivity target;

    @UiThread
    public YANearActivity_ViewBinding(YANearActivity target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        YANearActivity target = this.target;
        // A second call to unbind throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
    }
}
