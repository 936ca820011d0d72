/*
 * Declares the instant-messaging contract, resolved through ARouter as an IProvider. connect takes
 * a plain Context, while disconnect, handleNotify and applySwitches require a BaseWeActivity. Most
 * send methods take a chatId followed by a groupId. The last four methods return account details
 * as plain Strings, and the implementation decides what each returns before login.
 */
package com.solnorio.android.iprovider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lornelio.malt.api.model.GeneralSwitchMO;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.api.model.album.BabyPhotoVO;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.api.model.growth.ResultsubmitMO;
import com.lornelio.malt.api.model.im.msgmodel.MsgProductModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgPurchaseModel;
import com.solnorio.android.support.library.BaseWeActivity;

import java.util.List;

public interface ImClientService extends IProvider {

    void connect(Context context);

    void disconnect(BaseWeActivity context);

    void handleNotify(BaseWeActivity context, int requestCode, Bundle bundle);

    void applySwitches(BaseWeActivity context, List<GeneralSwitchMO> switches);

    void openGroupChatWith(Context context, String chatId, String groupName);

    void openChat(Context context, String event);

    void sendLater(String chatId, long delay);

    void setRemark(String userId, String remark);

    void addFriend(String userName, String message);

    void leaveGroup(String groupId);

    void deleteConversation(String event);

    /**
     * The first two parameters of this and the following send methods are chatId and then groupId,
     * both Strings, so swapping them compiles.
     */
    void sendTextMessage(String chatId, String groupId, String text);

    void sendCustomMessage(String chatId, String groupId, String type, String content);

    void sendSystemMessage(String chatId, String groupId, String content);

    void sendNotification(String chatId, String groupId, long orderId, String event);

    void sendPurchaseCard(String chatId, String groupId, MsgPurchaseModel model);

    void sendProductCard(String chatId, String groupId, MsgProductModel model);

    void sendGrowthResult(Context context, ResultsubmitMO result);

    /**
     * Requires an Activity here, while the other send methods take a Context or none.
     */
    void sendPhotos(Activity context, int orderSubType, List<FeedPhotoMO> photoList, BabyPhotoVO baby);

    void sendProduct(Context context, ProductMO product, String chatId);

    void sendMessage(Context context, String chatId, String text);

    String getIMPassword();

    String getIMAccount();

    String getUserId();

    String getAccessToken();
}
