/*
 * Static helpers that start screens from URLs or activity classes. The URL helpers share one
 * dispatch: a URL starting with subscribe goes to WXShareManager's subscribe-message request, and
 * one starting with miniapp goes to openMiniApp. Any other URL becomes either an ACTION_VIEW
 * intent on the URL or an explicit intent to the in-app web screen, carrying the URL as url_key.
 * Most launches go through safeStartActivity, which checks that some activity resolves the intent
 * and shows a failure toast otherwise. The page helpers at the end build deep links in the
 * consumer or business scheme and pass them to openUrl.
 */
package com.lornelio.malt.biz.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.biz.R;
import com.lornelio.malt.wxapi.WXShareManager;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.LibAppUtil;
import com.ixderia.module_data_statistics_api.service.ModuleDataStatisticsApiService;

public class RouteUtils {

    /**
     * Read once when the class loads, from the platform's line.separator property.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * An empty or null URL is ignored.
     */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The prefix checks pick the route before any parsing; only the last branch builds an
        // intent.
        if (url.startsWith("subscribe")) {
            WXShareManager.getInstance()
                    .requestSubscribeMessage(context, url);
        } else if (url.startsWith("miniapp")) {
            openMiniApp(context, url);
        }else {
            if(url.startsWith("ixderia://ixderia")){//兼容旧的 scheme，按 C 端或 B 端替换
                if(LibAppUtil.isConsumerApp()){
                    url = url.replace("ixderia://ixderia","maltbabyc://ixderia_c");
                }else{
                    url = url.replace("ixderia://ixderia","maltbabyb://ixderia_b");
                }
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // NEW_TASK lets a non-activity context start the intent; CLEAR_TOP finishes the
            // activities above an existing instance of the target in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            safeStartActivity(context, intent);
        }
    }

    /**
     * Same dispatch as openUrl but without the legacy scheme rewrite; params are added as extras
     * only on the ACTION_VIEW route.
     */
    public static void openUrl(Context context, String url, Bundle params) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (url.startsWith("subscribe")) {
            WXShareManager.getInstance()
                    .requestSubscribeMessage(context, url);
        } else if (url.startsWith("miniapp")) {
            openMiniApp(context, url);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(params);
            safeStartActivity(context, intent);
        }
    }

    public static void openUrlInNewTask(Context context, String url) {
        openUrlInNewTask(context, url, new Bundle());
    }

    /**
     * Uses NEW_TASK alone, so activities above an existing instance of the target are not cleared;
     * a null bundle adds no extras.
     */
    public static void openUrlInNewTask(Context context, String url, Bundle bundle) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (url.startsWith("subscribe")) {
            WXShareManager.getInstance()
                    .requestSubscribeMessage(context, url);
        } else if (url.startsWith("miniapp")) {
            openMiniApp(context, url);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (bundle != null) {
                intent.putExtras(bundle);
            }

            safeStartActivity(context, intent);
        }
    }

    /**
     * Opens the URL in the app's web screen, named by a class string and given the URL under
     * url_key, rather than in whichever app handles the link.
     */
    public static void openWebPage(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (url.startsWith("miniapp")) {
            openMiniApp(context, url);
        } else if (url.startsWith("subscribe")) {
            WXShareManager.getInstance()
                    .requestSubscribeMessage(context, url);
        } else {
            Intent intent = new Intent();
            intent.setClassName(context, "com.lornelio.malt.web.MaltWebToolbarAct");
            intent.putExtra("url_key", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            safeStartActivity(context, intent);
        }
    }

    /**
     * When the context does not resolve to an Activity, the mini program launches with an empty
     * page name; otherwise the statistics service, looked up through ARouter by path, supplies the
     * current page's name.
     */
    public static void openMiniApp(Context context, String url) {
        Context c = CommonUtils.getActivity(context);
        if (c instanceof Activity) {
            ModuleDataStatisticsApiService server = (ModuleDataStatisticsApiService) ARouter.getInstance().build("/module_data_statistics_api/service").navigation();
            String pageName = server.getPageName((Activity) c);
            WXShareManager.getInstance()
                    .launchMiniProgramFromUrl(c, url, pageName);
        } else {
            WXShareManager.getInstance()
                    .launchMiniProgramFromUrl(c, url, "");
        }
    }

    /**
     * Like openWebPage but with NEW_TASK only, so activities above an existing web screen stay in
     * place.
     */
    public static void openWebPageInNewTask(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (url.startsWith("miniapp")) {
            openMiniApp(context, url);
        } else if (url.startsWith("subscribe")) {
            WXShareManager.getInstance()
                    .requestSubscribeMessage(context, url);
        } else {
            Intent intent = new Intent();
            intent.setClassName(context, "com.lornelio.malt.web.MaltWebToolbarAct");
            intent.putExtra("url_key", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safeStartActivity(context, intent);
        }
    }

    /**
     * Skips the subscribe and miniapp prefixes and sends any non-empty URL to the web screen,
     * whose result comes back under requestCode.
     */
    public static void startWebForResult(final Activity activity, String url, int requestCode) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, "com.lornelio.malt.web.MaltWebToolbarAct");
        intent.putExtra("url_key", url);
        try {
            // Resolution is checked before starting, and ActivityNotFoundException is caught as
            // well; both failures show the same toast.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                Toast.makeText(activity, R.string.failure, Toast.LENGTH_SHORT).show();
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.failure, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the activity directly with no resolve check or toast, so a missing activity throws to
     * the caller.
     */
    public static void startActivityForResult(final Activity activity, Class<?> cls, int requestCode) {
        Intent intent = new Intent(activity, cls);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The three SDK ranges don't overlap, so exactly one branch sets up the intent. API 26 and up
     * use the platform notification-settings action with EXTRA_APP_PACKAGE. API 21 to 25 use the
     * same action string with app_package and app_uid extras. Below 21 the app details page opens
     * for the package: URI. For example, SDK 23 takes only the middle branch.
     */
    public static void openNotificationSettings(Activity activity, int requestCode) {
        Intent intent = new Intent();
        //Vesion compatibility
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        try {
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                Toast.makeText(activity, R.string.failure, Toast.LENGTH_SHORT).show();
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.failure, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * bundle must be non-null because it goes straight to putExtras.
     */
    public static void startActivity(final Activity activity, Class<?> cls, @NonNull Bundle bundle) {
        safeStartActivity(activity, new Intent(activity, cls).putExtras(bundle));
    }

    /**
     * A null bundle starts a plain intent; neither branch checks that the intent resolves.
     */
    public static void startActivityForResult(final Activity activity, Class<?> cls, @Nullable Bundle bundle, int code) {
        if (bundle == null) {
            activity.startActivityForResult(new Intent(activity, cls), code);
        } else {
            activity.startActivityForResult(new Intent(activity, cls).putExtras(bundle), code);
        }
    }

    public static void startFragmentActivityForResult(Fragment fragment, Class<?> cls, Bundle bundle, int code){
        // Returns silently when the fragment is null or not attached to a context.
        if(fragment == null || fragment.getContext() == null){
            return;
        }

        fragment.startActivityForResult(new Intent(fragment.getContext(), cls).putExtras(bundle), code);
    }

    public static void startActivity(final Activity activity, Class<?> cls) {
        safeStartActivity(activity, new Intent(activity, cls));
    }

    public static void startActivity(Context context, Class<?> cls) {
        safeStartActivity(context, new Intent(context, cls));
    }

    /**
     * A null bundle starts the class without extras.
     */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        if(bundle != null){
            safeStartActivity(context, new Intent(context,cls).putExtras(bundle));
        }else{
            safeStartActivity(context,new Intent(context,cls));
        }
    }

    public static void startActivityInNewTask(Activity activity, Class<?> cls) {
        // setFlags replaces any existing flags, leaving exactly NEW_TASK and CLEAR_TOP.
        safeStartActivity(activity, (new Intent(activity, cls)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public static void startActivityInNewTask(Context context, Class<?> cls) {
        safeStartActivity(context, (new Intent(context, cls)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public static void startActivityInNewTask(Context context, Class<?> cls, Bundle extras) {
        safeStartActivity(context, (new Intent(context, cls)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtras(extras));
    }

    public static void openBrowserChooser(Context activity, boolean isOutside) {
        // isOutside picks one of two fixed portal addresses. The chooser asks the user for a
        // browser even when a default exists, and only ActivityNotFoundException is handled, with
        // no resolve check.
        String url = isOutside ? "https://portal.example/d" : "https://portal.example/b";
        try {
            activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                    activity.getString(R.string.choose_browser)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.failure, Toast.LENGTH_SHORT).show();
        }
    }

    public static void safeStartActivity(Context context, Intent intent) {
        try {
            // A null result from resolveActivity means no activity matches and gives the failure
            // toast; the catch covers a start that still finds none.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, R.string.failure, Toast.LENGTH_SHORT).show();
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.failure, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开教务主页
     */
    public static void openSchoolGradeHome(Context context, String gradeId) {
        StringBuilder builder = new StringBuilder();
        builder.append("maltbabyb://ixderia_b/home");
        builder.append("?tabIndex=SCHOOL");
        builder.append("&gradeId=" + gradeId);
        openUrl(context, builder.toString());
    }

    /**
     * 打开教务主页
     */
    public static void openSchoolHome(Context context, String schoolId) {
        // The same business-app home link, keyed by schoolId instead of gradeId.
        StringBuilder builder = new StringBuilder();
        builder.append("maltbabyb://ixderia_b/home");
        builder.append("?tabIndex=SCHOOL");
        builder.append("&schoolId=" + schoolId);
        openUrl(context, builder.toString());
    }

    /**
     * 打开作业主页
     */
    public static void openHomeworkHome(Context context, String homeworkId) {
        // Still opens the SCHOOL tab, this time keyed by homeworkId.
        StringBuilder builder = new StringBuilder();
        builder.append("maltbabyb://ixderia_b/home");
        builder.append("?tabIndex=SCHOOL");
        builder.append("&homeworkId=" + homeworkId);
        openUrl(context, builder.toString());
    }

    public static void openFeedPunchTopic(Context context, String topicId, String feedId) {
        // Consumer-scheme home link to the FEED tab carrying the topic and the feed to share; both
        // ids are appended without encoding.
        openUrl(context, "maltbabyc://ixderia_c/home?tabIndex=FEED&punchTopicId=" + topicId + "&shareFeedId=" + feedId);
    }

    public static void openTargetTab(Context c,String shareBabyId) {
        // babyId is inserted as given, so a null id becomes the text null.
        String url = "maltbabyc://ixderia_c/home?tabIndex=TARGET&babyId=" + shareBabyId;

        openUrl(c,url);
    }
}
