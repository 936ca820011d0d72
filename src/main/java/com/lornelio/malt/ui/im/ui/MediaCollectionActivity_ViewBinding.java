/*
 * Binds the five annotated view fields of MediaCollectionActivity from a root view, and clears
 * them again on unbind.
 */
package com.lornelio.malt.ui.im.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.malt.R;
import com.ixderia.module_im.widgets.stickyheaders.StickyHeadContainer;

public class MediaCollectionActivity_ViewBinding implements Unbinder {
    private MediaCollectionActivity target;

    /**
     * Each lookup is required, so a missing view or a view of the wrong type fails here rather
     * than later. tvPictureTime's ID comes from the picture library's R class.
     */
    @UiThread
    public MediaCollectionActivity_ViewBinding(MediaCollectionActivity target, View source) {
        this.target = target;

        target.rvPictrues = Utils.findRequiredViewAsType(source, R.id.rv_pictrues, "field 'rvPictrues'", RecyclerView.class);
        target.shcPictrues = Utils.findRequiredViewAsType(source, R.id.shc_pictrues, "field 'shcPictrues'", StickyHeadContainer.class);
        target.tvPictureTime = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.tv_title, "field 'tvPictureTime'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_test, "field 'tvTitle'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaCollectionActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws instead of clearing
        // anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPictrues = null;
        target.shcPictrues = null;
        target.tvPictureTime = null;
        target.tvTitle = null;
        target.mSmartRefreshLayout = null;
    }
}
