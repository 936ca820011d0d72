/*
 * Static helpers that open notice screens: a detail screen opened by notice id, a detail screen
 * opened by receiver id that returns a result, and the shared media preview reached through an
 * ARouter path.
 */
package com.ixderia.notice.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.ixderia.notice.activity.NoticeDetailActivity4B;
import com.ixderia.notice.activity.NoticeDetailActivity4C;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 公告通知
 */
public class NoticeNavigator {

    /**
     * b端跳转公共通知详情
     *
     * @param context
     * @param noticeId
     */
    public static void openNoticeDetail(Context context, String noticeId) {
        // context must not be null here, unlike the other two helpers, which return early on null.
        Intent sendGreetingIntent = new Intent(context, NoticeDetailActivity4B.class);
        sendGreetingIntent.putExtra("noticeId", noticeId);
        context.startActivity(sendGreetingIntent);
    }

    /**
     * A null activity returns silently. The result arrives in that activity's onActivityResult
     * with requestCode.
     */
    public static void openNoticeDetailForResult(Activity activity, String noticeReceiverId, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent sendGreetingIntent = new Intent(activity, NoticeDetailActivity4C.class);
        sendGreetingIntent.putExtra("noticeReceiverId", noticeReceiverId);
        activity.startActivityForResult(sendGreetingIntent, requestCode);
    }


    /**
     * 打开媒体预览
     *
     * @param context       上下文
     * @param selectedMedia 点击的资源
     */
    public static void openMediaPreview(Context context, MaltMediaMO selectedMedia, List<MaltMediaMO> medias) {
        if (context == null || selectedMedia == null) {
            return;
        }

        // A null list becomes a one-item list holding the selected media, so the preview opens at
        // index 0.
        if (medias == null) {
            medias = new ArrayList<>();
            medias.add(selectedMedia);
        }

        boolean isVideo = selectedMedia.isVideo();
        int position = 0;
        // The index is found by URL equality whatever isVideo is, and the last match wins: with
        // URLs a, b, a and a selected, the index is 2. When nothing matches, the index stays 0.
        for (int i = 0; i < medias.size(); i++) {
            MaltMediaMO media = medias.get(i);
            if (isVideo) {
                if (TextUtils.equals(selectedMedia.getUrl(), media.getUrl())) {
                    position = i;
                }
            } else {
                if (TextUtils.equals(selectedMedia.getUrl(), media.getUrl())) {
                    position = i;
                }
            }
        }

        // The cast requires medias to be Serializable, as ArrayList is.
        ARouter.getInstance().build("/common/MediaPreview")
                .withBoolean("is_show_edit", false)
                .withBoolean("is_preview_full_media_pure", true)
                .withInt("position", position)
                .withString("EXTRA_TYPE", "H5")
                .withSerializable("selectList", (Serializable) medias)
                .navigation(context);
    }
}
