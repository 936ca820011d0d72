/*
 * Launches the growth-book screens. Each static method packs its arguments into a Bundle, an
 * Intent or an ARouter postcard under the key names the target screen reads, then starts that
 * screen. Most screens go through RouteUtils.startActivity. The comment-detail and
 * full-image-preview methods start for a result, so the caller's onActivityResult receives the
 * given requestCode. Web pages go through the ARouter webView route, with a full URL built from
 * ApiUrls.getMobileUrl(). The class holds no state, so its methods may be called in any order.
 */
package com.ixderia.growth_book.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.constants.ProductDetailEnum;
import com.lornelio.malt.api.model.GrowAlbumMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.solnorio.android.utils.LibAppUtil;
import com.ixderia.growth_book.activity.BabyGrowthBookAct;
import com.ixderia.growth_book.activity.FullImagePreviewAct;
import com.ixderia.growth_book.activity.GBCommentDetailAct;
import com.ixderia.growth_book.activity.GBCommentListAct;
import com.ixderia.growth_book.activity.GradeGrowthBookIndexActivity;
import com.ixderia.growth_book.activity.GrowthBookOrderDetailAct;
import com.ixderia.growth_book.activity.GrowthBookPageEdit;
import com.ixderia.growth_book.activity.GrowthBookRootEditAct;
import com.ixderia.growth_book.activity.TeacherAndMeGrowthConfigAct;

import java.util.Locale;

/**
 * Desc   :  整个成长记录库的路由转发类
 */
public class GrowthBookRouter {

    /**
     * 打开页面编辑页
     */
    public static void openPageEdit(Context context, String growthAlbumId, String feed) {
        Bundle bundle = new Bundle();
        bundle.putString("growthAlbumId", growthAlbumId);
        // The feed id travels under "feed_id_key" and the album id under "growthAlbumId"; the
        // receiving screen must read these exact keys.
        bundle.putString("feed_id_key", feed);
        RouteUtils.startActivity(context, GrowthBookPageEdit.class, bundle);
    }

    public static void openBabyGrowthBook(Context context, String babyId, String babyName) {
        Bundle bundle = new Bundle();
        bundle.putString("babyId", babyId);
        // Uses the upper-case key "BABY_NAME_KEY", the same key openFaceCollect sends, unlike the
        // "babyName" key used by openTeacherConfig.
        bundle.putString("BABY_NAME_KEY", babyName);
        RouteUtils.startActivity(context, BabyGrowthBookAct.class, bundle);
    }

    /**
     * 打开留言列表
     *
     * @param context
     * @param gradeId
     */
    public static void openCommentList(Context context, @NonNull String gradeId, String courseId) {
        Bundle bundle = new Bundle();
        // Values are stored as Serializable strings, and courseId goes under "term_id".
        bundle.putSerializable("grade_id", gradeId);
        bundle.putSerializable("term_id", courseId);
        // The list always opens in the TEACHER role, whichever app variant is running.
        bundle.putSerializable("blessRole", "TEACHER");
        RouteUtils.startActivity(context, GBCommentListAct.class, bundle);
    }

    /**
     * 打开留言详情
     *
     * @param activity
     * @param albumId
     */
    public static void openCommentDetail(Activity activity, @NonNull String albumId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("album_id", albumId);
        // The role depends on the app variant: when LibAppUtil.isMalt4C() is true the detail opens
        // as PARENT, otherwise as TEACHER.
        if (LibAppUtil.isMalt4C()) {
            bundle.putSerializable("blessRole", "PARENT");
        } else {
            bundle.putSerializable("blessRole", "TEACHER");
        }
        // Started for a result, so the caller gets requestCode back in onActivityResult.
        RouteUtils.startActivityForResult(activity, GBCommentDetailAct.class, bundle, requestCode);
    }

    /**
     * 打开相册的webview
     *
     * @param context
     * @param albumMO
     */
    public static void openAlbumWebView(Context context, GrowAlbumMO albumMO) {
        // A null album opens nothing.
        if (albumMO == null) {
            return;
        }
        // Locale.CHINA pins the formatting. For an album id of 123 the path becomes
        // /homepage/product/<album code>/123/detail, which is then appended to the mobile base
        // URL.
        String format = String.format(Locale.CHINA, "/homepage/product/%s/%s/detail", ProductDetailEnum.ALBUM.code, albumMO.growthAlbumId);
        String webUrl = ApiUrls.getMobileUrl() + format;
        ARouter.getInstance()
                .build("/ixderia/webView/")
                .withSerializable("webUrl", webUrl)
                .navigation(context);
    }

    public static void openFullImagePreview(Activity activity, MaltMediaMO mediaMO, int requestCode) {
        if (mediaMO == null) {
            return;
        }
        // Uses a plain Intent and the activity's own startActivityForResult, so the result comes
        // back to that activity with requestCode.
        Intent intent = new Intent(activity, FullImagePreviewAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MODEL", mediaMO);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }


    public static void openGradeIndex(Context context, long gradeId, long schoolId) {
        Intent intent = new Intent(context, GradeGrowthBookIndexActivity.class);
        // The ids are long extras here, so the index screen must read them with getLongExtra.
        intent.putExtra("gradeId", gradeId);
        intent.putExtra("schoolId", schoolId);
        context.startActivity(intent);
    }

    public static void openWebUrl(Activity activity, String uri) {
        // uri is joined to the base exactly as given, with no separator added, so it must carry
        // any leading slash the base needs.
        String webUrl = ApiUrls.getMobileUrl() + uri;
        ARouter.getInstance()
                .build("/ixderia/webView/")
                .withSerializable("webUrl", webUrl)
                .navigation(activity);
    }

    /**
     * 打开相册订单详情
     *
     * @param context
     * @param growthAlbumId
     */
    public static void openOrderDetail(Context context, String growthAlbumId) {
        Bundle bundle = new Bundle();
        // The order detail reads the album id under "album_id", not "growthAlbumId".
        bundle.putString("album_id", growthAlbumId);
        RouteUtils.startActivity(context, GrowthBookOrderDetailAct.class, bundle);
    }

    public static void openRootEdit(Context context, String growthAlbumId) {
        Bundle bundle = new Bundle();
        bundle.putString("growthAlbumId", growthAlbumId);
        RouteUtils.startActivity(context, GrowthBookRootEditAct.class, bundle);
    }

    /**
     * 打开采集录像
     *
     * @param context
     */
    public static void openFaceCollect(Context context, String albumId, String babyName, String babyId) {
        // Routes by ARouter path rather than by class; babyName and babyId use the same keys as
        // openBabyGrowthBook.
        ARouter.getInstance().build("/look/faceCollect")
                .withString("", albumId)
                .withString("BABY_NAME_KEY", babyName)
                .withString("babyId", babyId)
                .navigation(context);
    }

    /**
     * 打开老师配置界面
     *
     * @param context
     * @param growthAlbumId
     * @param studentName
     */
    public static void openTeacherConfig(Context context, long growthAlbumId, String studentName) {
        Bundle bundle = new Bundle();
        // The album id is a long here, unlike the String ids in openPageEdit and openRootEdit, so
        // the receiver must read it with getLong.
        bundle.putLong("growthAlbumId", growthAlbumId);
        bundle.putString("babyName", studentName);
        RouteUtils.startActivity(context, TeacherAndMeGrowthConfigAct.class, bundle);
    }

}
