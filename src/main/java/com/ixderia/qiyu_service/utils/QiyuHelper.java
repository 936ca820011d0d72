/*
 * Wraps the Unicorn customer-service SDK. init starts it with Glide-backed loaders and no
 * user-specific UI. updateUserInfo later sends the signed-in user's fields and rebuilds the
 * options with their avatar, and logout ends the session. buildOptions assembles the options for
 * both init and updateUserInfo, so both get the same notification target, GIF loader and
 * server-history setting. openCommonService only launches the service screen, tagged with its
 * source.
 */
package com.ixderia.qiyu_service.utils;

import android.content.Context;
import android.content.Intent;

import com.lornelio.malt.biz.common.DUserInfo;
import com.google.gson.Gson;
import com.ixderia.qiyu_service.CommonServiceActivity;
import com.ixderia.qiyu_service.JumpServiceActivity;
import com.ixderia.qiyu_service.UpQiyuInfoMo;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.util.ArrayList;
import java.util.List;

public class QiyuHelper {
    public static void init(Context appContext) {
        //初始化 七鱼启动
        Unicorn.init(appContext, "YOUR_QIYU_APP_KEY", buildOptions(appContext, null), new GlideImageLoader(appContext));
    }

    /**
     * init passes a null user, so at startup uiCustomization stays unset. updateUserInfo passes a
     * real user, which adds the avatar customization.
     */
    private static YSFOptions buildOptions(Context appContext, DUserInfo userInfo) {
        YSFOptions options = new YSFOptions();
        StatusBarNotificationConfig statusBarNotificationConfig = new StatusBarNotificationConfig();
        // Tapping a service notification opens JumpServiceActivity.
        statusBarNotificationConfig.notificationEntrance = JumpServiceActivity.class;
        options.statusBarNotificationConfig = statusBarNotificationConfig;
        options.gifImageLoader = new GlideGifImagerLoader(appContext);
        options.isPullMessageFromServer = true;//从服务器拉取历史消息
        if (userInfo != null) {
            options.uiCustomization = buildCustomization(userInfo);
        }
        return options;
    }


    private static UICustomization buildCustomization(DUserInfo userInfo) {
        UICustomization customization = new UICustomization();
        if (userInfo == null) return customization;

        customization.rightAvatar = userInfo.avatar;

        return customization;
    }

    public static void openCommonService(Context context, String from) {
        Intent intent = new Intent(context, CommonServiceActivity.class);
        intent.putExtra("source", from);
        context.startActivity(intent);
    }

    public static void updateUserInfo(Context context, DUserInfo userInfo) {
        YSFUserInfo ysfUserInfo = new YSFUserInfo();
        // A null user returns before setUserInfo or updateOptions run, so the SDK keeps whatever
        // user and options it already had.
        if (userInfo == null) {
            return;
        }
        ysfUserInfo.userId = userInfo.getAccount();
        ysfUserInfo.authToken = "auth-token-from-user-server";

        // The entries are serialized in insertion order into the JSON array stored in
        // ysfUserInfo.data.
        List<UpQiyuInfoMo> list = new ArrayList<>();
        list.add(new UpQiyuInfoMo("real_name", userInfo.getNickname()));
        list.add(new UpQiyuInfoMo("avatar", userInfo.getAvatar()));
        list.add(new UpQiyuInfoMo("uid", userInfo.getAccount(), "uid"));

        // dooluuNo is optional; when it is null, its entry is left out of the array.
        if (userInfo.dooluuNo != null) {
            list.add(new UpQiyuInfoMo("dooluuNo", userInfo.dooluuNo, "多鹿号"));
        }
        list.add(new UpQiyuInfoMo("nickname", userInfo.nickname, "昵称"));
        list.add(new UpQiyuInfoMo("osName", "Android", "操作系统"));
        list.add(new UpQiyuInfoMo("appVersion", "2.3.600", "app版本"));

        ysfUserInfo.data = new Gson().toJson(list);
        // Sets the user first, then replaces the init-time options with ones carrying this user's
        // avatar.
        Unicorn.setUserInfo(ysfUserInfo);
        Unicorn.updateOptions(buildOptions(context, userInfo));
    }

    public static void logout() {
        Unicorn.logout();
    }
}
