/*
 * Declares the application-level service contract. It extends ARouter's IProvider so that callers
 * in other modules can look up an implementation through ARouter without depending on it at
 * compile time. It declares no behavior itself, so return values, null handling and threading
 * depend on the implementation. It groups getters for global config, the user and location with
 * lifecycle observer factories, account and sync actions, and a large set of navigation and
 * sharing entry points.
 */
package com.solnorio.android.iprovider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.HotFixPatchMo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.api.model.im.msgmodel.MsgCardModel;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.publish.presenter.PublishCallback;
import com.lornelio.malt.ui.video.model.VideoDetail;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Changing any signature here breaks every implementation and every caller that reaches the
 * service through ARouter.
 */
public interface AppService extends IProvider {
    AppGlobalConfig getGlobalConfig();

    LifecycleObserver createLifecycleObserver(Context context);

    void deleteFeed(FeedInfo feed);

    void registerPush();

    void sendCardMessage(Context context, String user, MsgCardModel model);

    void logout(Context context);

    void startSync();

    void applyHotFix(HotFixPatchMo patch);

    void checkUpdate();

    /**
     * The open methods in this group share one shape: an Activity, an optional Bundle and an int
     * request code. Only the Bundle is marked nullable.
     */
    void openMessage(Activity context, @Nullable Bundle options, int requestCode);

    void openHome(Activity context, @Nullable Bundle options, int requestCode);

    void openPublish(Activity context, @Nullable Bundle options, int requestCode);

    void openNotice(Activity context, @Nullable Bundle options, int requestCode);

    void openProfile(Activity context, @Nullable Bundle bundle, int code);

    void openEditor(Activity context, @Nullable Bundle bundle, int code);

    void openFollowList(Activity context, @Nullable Bundle bundle, int code);

    void openBabyInfo(Activity context, @Nullable Bundle bundle, int code);

    void openSettings(Activity context, @Nullable Bundle bundle, int code);

    /**
     * Takes three Strings in a row, so a swapped argument still compiles.
     */
    void openRoute(Context context, String scheme, String actionName, String actionParams);

    void openChatRoom(Context context, String event, long orderId);

    void openGroupChat(Context context, String groupId, long orderId);

    /**
     * Takes the same types as openPage below but in a different order, with the boolean first
     * here. Callers moving between the two must reorder the arguments.
     */
    void openPageWithFlag(Context context, boolean authorization, String pageFlag);

    void openPage(Context context, String pageFlag, boolean authorization);

    /**
     * Takes five consecutive Strings after the context, so argument order is checked only by
     * position.
     */
    void openShareLink(Context context, String title, String description, String image, String link, String point);

    void openUrl(Context context, String url);

    void openCamera(Activity context, @Nullable Bundle bundle, int requestCode);

    void openMediaEditor(Activity context,  List<MaltMediaMO> mediaList,  Bundle bundle, int requestCode);

    void browseMedia(Activity activity, List<MaltMediaMO> items, @Nullable Bundle bundle, int currentIndex);

    /**
     * Requires an ArrayList rather than a List, so callers holding another List type must copy it
     * first.
     */
    void previewMedia(Activity context,  ArrayList<MaltMediaMO> items, int initColumns);

    void openAlbum(Activity activity, @Nullable Bundle bundle, int requestCode);

    DUserInfo getUserInfo();

    void openLink(Activity context, String title, String link);

    void openGrowth(Activity context, @Nullable Bundle bundle, int requestCode);

    void showShareDialog(Context context, View parent, QueryShareInfo info);

    void clearData();

    void shareFeed(Context context, FeedInfo feed, String itemName);

    MaltLocationMo getLocation();

    void uploadMedia(String filter, List<MaltMediaMO> items);

    OSSCredentialProvider getCredentialProvider();

    /**
     * Takes four Strings around a List of Long ids. The itemId String and the itemIds list are
     * separate parameters.
     */
    void openPublishWithMedia(Activity context,  String content, String itemId, List<Long> itemIds,String topic, String contentType);

    /**
     * Requires the concrete BaseEnjoyActivity type, not a plain Activity or Context.
     */
    LifecycleObserver createPublishObserver(BaseEnjoyActivity context,PublishCallback callback);

    /**
     * Returns java.net.URI, not android.net.Uri.
     */
    URI getServerUri();
    VideoDetail getVideoModel(String videoName);
}
