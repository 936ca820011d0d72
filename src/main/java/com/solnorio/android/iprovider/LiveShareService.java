/*
 * Declares the live-stream sharing contract, resolved through ARouter as an IProvider. It offers a
 * plain share, a share with a listener, and opening a room by a String id.
 */
package com.solnorio.android.iprovider;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lornelio.malt.api.model.LiveShareInfo;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.api.model.ShareInfoMo;
import com.solnorio.android.listener.ActionListener;

public interface LiveShareService extends IProvider {
    void shareLive(Context context, View parent, LiveShareInfo info);

    /**
     * Takes both a QueryShareInfo and a ShareInfoMo, plus the fromItem flag and an ActionListener
     * supplied by the caller.
     */
    void shareLiveWithListener(Context context, View parent,
                               QueryShareInfo queryShareInfo, ShareInfoMo shareInfo, boolean fromItem, ActionListener actionListener);

    void openLiveRoom(String id);
}
