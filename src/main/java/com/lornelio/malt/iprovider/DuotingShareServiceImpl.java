/*
 * Implements DuoTingShareService under an ARouter path by forwarding calls to a share menu dialog,
 * the forward-target chooser, the listen player or AppSdk reporting. init keeps the context in a
 * field, while shareMoment and shareLink each use the Context passed in their own call. shareText
 * and shareToUser only send report events.
 */
package com.lornelio.malt.iprovider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.message.YAChooseForwardObjActivity;
import com.lornelio.malt.ui.video.view.ShareMenuDialog;
import com.solnorio.android.iprovider.DuoTingShareService;

@Route(path = "/duoting/share")
public class DuotingShareServiceImpl implements DuoTingShareService {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void shareMoment(Context context, long courseId, long lessonId, boolean showSpeed, String shareLink, String shareTitle, String shareImg, String shareDesc) {
        // A new ShareMenuDialog is created per call, and every share field goes unchanged to
        // showForwardMenu.
        new ShareMenuDialog(context).showForwardMenu(courseId, lessonId, showSpeed, shareLink, shareTitle, shareImg, shareDesc);
    }

    /**
     * Only pauses the listen player via pause; no sheet is shown here.
     */
    @Override
    public void showShareSheet() {
        ListenPlayerManager.getInstance().pause();
    }

    @Override
    public void shareLink(Context context, String shareTitle, String shareDetail, String shareImg, String shareLink, String extra) {
        // Builds the same link bundle and opens the same chooser as AppServiceImpl.openShareLink.
        RouteUtils.startActivity(context, YAChooseForwardObjActivity.class, YAChooseForwardObjActivity.Companion.buildLinkBundle(shareTitle, shareDetail, shareImg, shareLink, extra));
    }

    @Override
    public void shareText(String objType, String itemTypeStr) {
        // Only records a click event with the two strings. Nothing is shared from here.
        AppSdk.reportAppClick(objType, itemTypeStr);
    }

    @Override
    public void shareToUser(String targetTest, long uid) {
        // Reports through reportLivePlay with the given string and uid.
        AppSdk.reportLivePlay(targetTest, uid);
    }
}
