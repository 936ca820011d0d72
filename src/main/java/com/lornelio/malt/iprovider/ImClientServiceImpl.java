/*
 * Implements ImClientService under an ARouter path and keeps no state of its own. Each call
 * becomes one of these: an activity or web-page launch, a GateClient topic registration, a send
 * through the dispatch ImClientManager singleton, or an AppSdk report. User fields are read from
 * AndroidApp.getUserInfo() on every call.
 */
package com.lornelio.malt.iprovider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.GeneralSwitchMO;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.api.model.album.BabyPhotoVO;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.api.model.growth.ResultsubmitMO;
import com.lornelio.malt.api.model.im.msgmodel.MsgProductModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgPurchaseModel;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.GeneralSwitchDialog;
import com.lornelio.malt.medias.MediaFullScreenAct;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.baby.AddBabyStep2Act;
import com.lornelio.malt.ui.feed.FeedReportActivity;
import com.lornelio.malt.ui.im.client.dispatch.ImClientManager;
import com.lornelio.malt.ui.message.YAAnnouncementManagerActivity;
import com.lornelio.malt.ui.message.YAAnnouncementsActivity;
import com.lornelio.malt.ui.photos.YACloudPhotoAlbumSelectorActivity;
import com.lornelio.malt.utils.LogUploader;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.daldenor.im.gate.GateClient;
import com.solnorio.android.iprovider.ImClientService;
import com.solnorio.android.support.library.BaseWeActivity;
import com.ixderia.growth_book.activity.YAFaceResultActivity;

import java.util.List;

@Route(path = "/im/client")
public class ImClientServiceImpl implements ImClientService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void connect(Context context) {
        // Starts the announcements activity without extras.
        RouteUtils.startActivity(context, YAAnnouncementsActivity.class);
    }

    @Override
    public void disconnect(BaseWeActivity context) {
        // Opens a fixed app-scheme link through RouteUtils.openUrl. The target tab and type are
        // carried as query parameters in that link.
        RouteUtils.openUrl(context, "maltbabyc://ixderia_c/homeTab?tabIndex=FEED&objType=0");
    }

    @Override
    public void leaveGroup(String topic) {
        // Logs the topic before registering it as a global GateClient topic, so the log shows
        // every registration attempt.
        LogUploader.logInfo("注册topic:" + topic);
        GateClient.getInstance().registerGlobalTopic(topic);
    }

    @Override
    public void deleteConversation(String topic) {
        // Mirrors leaveGroup: logs the topic first, then unregisters it from GateClient.
        LogUploader.logInfo("取消注册topic:" + topic);
        GateClient.getInstance().unregisterGlobalTopic(topic);
    }

    @Override
    public void sendTextMessage(String content, String fromId, String targetId) {
        // This and the other send-style methods below forward their arguments unchanged to the
        // ImClientManager singleton, where the messages are built.
        ImClientManager.getInstance().sendTextMessage(content, fromId, targetId);
    }

    @Override
    public void sendCustomMessage(String fromId, String target, String content, String appKey) {
        ImClientManager.getInstance().sendOperatorTextMessage(fromId, target, content, appKey);
    }


    @Override
    public void addFriend(String targetId, String toId) {
        ImClientManager.getInstance().sendRoomMessage(targetId, toId);
    }

    @Override
    public void setRemark(String targetId, String toId) {
        ImClientManager.getInstance().sendShareMessage(targetId, toId);
    }

    @Override
    public void sendProductCard(String target, String toId, MsgProductModel model) {
        ImClientManager.getInstance().sendProductMessage(target, toId, model);
    }

    @Override
    public void sendPurchaseCard(String target, String toId, MsgPurchaseModel model) {
        ImClientManager.getInstance().sendPurchaseMessage(target, toId, model);
    }


    @Override
    public void applySwitches(BaseWeActivity context, List<GeneralSwitchMO> data) {
        // A null or empty list returns before any dialog is built, so an empty chooser never
        // appears.
        if (data == null || data.size() == 0) {
            return;
        }
        // The dialog gets a fixed key string plus the options. The listener runs once the user
        // picks an entry.
        GeneralSwitchDialog dialog = new GeneralSwitchDialog(context, "STATE_ANNOUNCEMENT_SWITCH_SCHOOL", data, new GeneralSwitchDialog.SelectListener() {
            @Override
            public void onSelect(GeneralSwitchMO item) {
                if (item != null) {
                    // Stays 0 when parsing fails. For example "12" gives 12, while null, "abc" or
                    // a value outside long range throw, the exception is swallowed, and 0 is used.
                    long orgId = 0;
                    try {
                        orgId = Long.valueOf(item.getOrganizationId());
                    } catch (Exception ignore) {}

                    // Builds a school-type organization DTO from the parsed id.
                    OrganizationDTO dto = new OrganizationDTO(OrganizationDTO.ORG_TYPE.SCHOOL.type, orgId);
                    // Opens the notice template list with the announcement manager's tag as origin
                    // and the DTO as publisher. Request code 1012 brings the result back to
                    // context's onActivityResult.
                    ARouter.getInstance().build("/notice_api/templateList")
                            .withSerializable("notice_publish_from", YAAnnouncementManagerActivity.Companion.getTAG())
                            .withSerializable("notice_publisher", dto).navigation(context, 1012);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void sendSystemMessage(String content, String fromId, String targetId) {
        ImClientManager.getInstance().sendAttentionMessage(content, fromId, targetId);
    }

    @Override
    public void sendPhotos(Activity context, int position, List<FeedPhotoMO> photos, BabyPhotoVO mo) {
        Bundle params = new Bundle();
        // position is always set, but MODEL_KEY is added only when mo is non-null, so the
        // receiving screen must handle it being absent.
        params.putInt("position", position);
        if (mo != null)
            params.putSerializable("MODEL_KEY", mo);
        // Request code 0 is used for this launch.
        MediaFullScreenAct.start(context, photos, params, 0);
    }

    @Override
    public String getUserId() {
        return AppSdk.getUserId();
    }

    @Override
    public String getIMAccount() {
        // Returns the avatar field of the current user info.
        return AndroidApp.getUserInfo().avatar;
    }

    @Override
    public String getAccessToken() {
        // Returns the current user's nickname.
        return AndroidApp.getUserInfo().getNickname();
    }

    @Override
    public void sendMessage(Context context, String babyId, String gradeId) {
        // A null or empty babyId returns without opening anything. gradeId is not checked and is
        // put in the bundle as it is.
        if (TextUtils.isEmpty(babyId)) return;
        Bundle bundle = new Bundle();
        bundle.putString("babyId", babyId);
        bundle.putString("gradeId", gradeId);
        // The fixed PAGE_TYPE_KEY value tells the album selector which page type to open in.
        bundle.putString("PAGE_TYPE_KEY", "FACE_BABY_PHOTO");
        RouteUtils.startActivity(context, YACloudPhotoAlbumSelectorActivity.class, bundle);
    }

    @Override
    public void sendGrowthResult(Context context, ResultsubmitMO model) {
        Bundle bundle = new Bundle();
        // The model goes in under MODEL_KEY, the same key sendPhotos uses.
        bundle.putSerializable("MODEL_KEY", model);
        RouteUtils.startActivity(context, YAFaceResultActivity.class, bundle);
    }

    @Override
    public void openGroupChatWith(Context context, String targetId, String targetName) {
        FeedReportActivity.Companion.start(context, targetId, targetName);
    }

    @Override
    public void sendProduct(Context context, ProductMO mo, String mode) {
        Intent intent = new Intent(context, MaltWebToolbarAct.class);
        // The URL is the mobile base URL plus the commodity detail path for the product id, and a
        // mode query is appended only when mode is non-empty. For product 42 and mode "x" the path
        // ends in "/SHOP/42/detail?mode=x". With an empty mode it ends in "/detail".
        intent.putExtra("url_key", ApiUrls.getMobileUrl() + "/homepage/commodity/SHOP/" + mo.getProductId() + "/detail" + (TextUtils.isEmpty(mode) ? "" : "?mode=" + mode));
        context.startActivity(intent);

    }

    @Override
    public void sendNotification(String orgId, String target, long uid, String n) {
        AppSdk.reportOrganizationDetailExposure(orgId, target, uid, n);
    }

    @Override
    public void openChat(Context context, String url) {
        Intent intent = new Intent(context, MaltWebToolbarAct.class);
        // Uses the same url_key extra that sendProduct uses, so both open the web toolbar activity
        // the same way.
        intent.putExtra("url_key", url);
        context.startActivity(intent);
    }

    @Override
    public void sendLater(String targetId, long msgId) {
        // Reports through reportLivePlay, with msgId as the numeric argument.
        AppSdk.reportLivePlay(targetId, msgId);
    }

    @Override
    public void handleNotify(BaseWeActivity context, int requestCode, Bundle params) {
        // Starts AddBabyStep2Act for result, with params as its extras.
        RouteUtils.startActivityForResult(context, AddBabyStep2Act.class, params, requestCode);
    }

    @Override
    public String getIMPassword() {
        // Written with its full name because it is the app-level ImClientManager, a different
        // class from the dispatch one imported above. It returns a newly generated client message
        // id.
        return com.lornelio.malt.app.im.ImClientManager.generateClientMessageId();
    }
}
