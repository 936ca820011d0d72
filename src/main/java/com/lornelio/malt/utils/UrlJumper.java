/*
 * Turns a URL string from the teacher tab screen into navigation. A few exact scheme URLs open
 * fixed screens or routes. The webview and chat-creation prefixes read query parameters. Anything
 * else goes to RouteUtils.openUrl, and an empty or null URL is ignored.
 */
package com.lornelio.malt.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.TeacherTabAct;
import com.lornelio.malt.ui.baby.YAInstitutionSettingActivity;
import com.lornelio.malt.web.MaltWebToolbarAct;

public class UrlJumper {

    //判断页面跳转的门面方法
    public static void jumpToUrl(TeacherTabAct activity, String url, SchoolVO schoolVO) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Log.e("UrlJumper", "jumpurl==" + url);
        Bundle bundle = new Bundle();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A switch on a String matches by equals, so a URL that carries its own query string falls
        // through to the prefix checks in default.
        switch (url) {
            case "maltbabyb://ixderia_b/school/gradeCreate":
                //add grade
                intent.setData(Uri.parse(url
                        + "?sourceId=GRADEADD_APP_GRADETAB&source=GRADEADD"));
                activity.startActivityForResult(intent, 698);
                break;
            case "maltbabyb://ixderia_b/school/schoolCreate":
                //create school
                intent.setData(Uri.parse(url
                        + "?source=SCHOOLADD&sourceId=SCHOOLADD_APP"));
                activity.startActivityForResult(intent, 1699);
                break;
            case "maltbabyb://ixderia_b/punch/punchTopicList":
                // Picks the C-side or B-side route by AppSdk.isMalt4C. schoolId is an empty string
                // when schoolVO is null.
                if (AppSdk.isMalt4C())
                    ARouter.getInstance().build("/parent_child_punch_c_api/list")
                            .withString("schoolId", schoolVO != null ? String.valueOf(schoolVO.id) : "")
                            .navigation();
                else
                    ARouter.getInstance().build("/parent_child_punch_b_api/list")
                            .withString("schoolId", schoolVO != null ? String.valueOf(schoolVO.id) : "")
                            .navigation();
                break;
            case "9":
                RouteUtils.startActivity(activity, YAInstitutionSettingActivity.class);
                break;
            default:
                // Uri.getQueryParameter returns null when webUrl is absent, and that null is put
                // into the bundle as is.
                if (url.startsWith("maltbabyb://ixderia_b/webview")) {
                    Uri uri = Uri.parse(url);
                    if (uri == null) {
                        return;
                    }
                    String s = uri.getQueryParameter("webUrl");
                    bundle.putString("url_key", s);
                    RouteUtils.startActivity(activity, MaltWebToolbarAct.class, bundle);
                } else if (url.startsWith("maltbabyb://ixderia_b/chat/createChat")) {
                    Uri uri = Uri.parse(url);
                    if (uri == null) {
                        return;
                    }
                    // Any missing parameter arrives as null in createGroupChat.
                    String type = uri.getQueryParameter("type");
                    String sceneType  = uri.getQueryParameter("bizType");
                    String bizId = uri.getQueryParameter("bizId");
                    activity.createGroupChat(type, sceneType, bizId);
                } else {
                    // Any URL matching no case above is handed to RouteUtils.openUrl.
                    RouteUtils.openUrl(activity, url);
                }
                break;
        }

    }
}
