/*
 * Implements LiveShareService under an ARouter path. Two methods show share popups and one hands a
 * URL to DownloadManager. Both popups are built the same way: the layout is inflated with no
 * parent, ADJUST_RESIZE is requested so the soft keyboard resizes the window, and the popup is
 * shown at the bottom of rootView's window with zero offsets.
 */
package com.lornelio.malt.iprovider;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.LiveShareInfo;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.api.model.ShareInfoMo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.ui.update.DownloadManager;
import com.lornelio.malt.widgets.ShareDialog2;
import com.lornelio.malt.widgets.ShareDialog3;
import com.solnorio.android.listener.ActionListener;
import com.solnorio.android.iprovider.LiveShareService;

@Route(path = "/app/live/share")
public class LiveShareServiceImpl implements LiveShareService {
    @Override
    public void init(Context context) {

    }

    /**
     * 直播分享
     */
    @Override
    public void shareLive(Context context, View rootView, LiveShareInfo model) {
        // Uses the live guide layout and ShareDialog2 with the LiveShareInfo model.
        ShareDialog2 dialog = new ShareDialog2(context, LayoutInflater.from(context).inflate(R.layout.popup_live_share_guide, null), model);
        dialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

    }

    @Override
    public void shareLiveWithListener(Context  context, View rootView, QueryShareInfo model, ShareInfoMo shareInfoMo, boolean isFavor,ActionListener listener) {
        // Uses the common share layout with ShareDialog3, which here also receives the ShareInfoMo
        // and the favourite flag.
        ShareDialog3 dialog = new ShareDialog3(context, LayoutInflater.from(context).inflate(R.layout.popup_share_common, null), model, shareInfoMo,isFavor);
        // A null listener leaves the dismiss listener unset. A non-null one is attached before the
        // popup is shown.
        if (listener != null){
            dialog.setDismissListener(listener);
        }
        dialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void openLiveRoom(String url) {
        // Has no Context parameter, so the DownloadManager singleton is obtained with
        // AndroidApp.getInstance2() and given the url.
        DownloadManager.getInstance(AndroidApp.getInstance2()).download(url);
    }
}
