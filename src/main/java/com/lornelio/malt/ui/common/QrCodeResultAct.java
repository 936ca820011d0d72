/*
 * Receives scanned text under the ARouter path /qrcode/scanResult and routes it to a screen.
 * Checks run in a fixed order: an app_action protocol (transfer codes, scan login, reservations),
 * then the app's own web URLs gated by a client= marker, then a TV login scheme. Each match starts
 * its target and finishes at once. If nothing matches, a tip dialog shows the default message or
 * one set by an earlier branch, and dismissing it finishes the activity.
 */
package com.lornelio.malt.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.CenterTipDialog;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.local.CouponDetailActivity;
import com.lornelio.malt.ui.pickup.activity.YAClockInActivity;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@Route(path = "/qrcode/scanResult")
public class QrCodeResultAct extends BaseEnjoyActivity {

    private static final String TAG = "QrCodeResultAct";

    /**
     * Base origins of the app's web pages. The http base is always accepted, while getUrl picks
     * the https or dev base from the debug flag.
     */
    private static final String MALT_BABY = "http://m.site.example";
    private static final String MALT_BABYS = "https://m.site.example";
    private static final String MALT_BABY_DEV = "http://dev.m.site.example";

    /**
     * Markers naming the app variant a code targets, found by plain substring search anywhere in
     * the scanned text.
     */
    private static final String MALT_B = "client=B";
    private static final String MALT_C = "client=C";
    private static final String MALT_ALL = "client=ALL";

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Default message, kept unless a branch replaces it; it is shown only if no branch
        // navigates away.
        String tip = getString(R.string.scan_text_not_support);
        Intent intent = getIntent();
        if (intent != null) {
            String scanResult = intent.getStringExtra("scanResult");
            Logger2.log("scanResult=", scanResult);
            if (!TextUtils.isEmpty(scanResult)) {

                // 交接码或扫码登录
                String[] action = scanResult.split("app_action=");
                // Example: text ending in app_action=userLoginQrCode&action_params=a%2Cb gives
                // appAction userLoginQrCode and actionValue "a,b". Without the marker this block
                // is skipped.
                if (action.length > 1) {
                    String[] actions = action[1].split("&action_params=");
                    String appAction = actions[0];
                    String actionValue = "";
                    if (actions.length > 1) {
                        try {
                            // A percent sign not followed by two hex digits is escaped to %25
                            // first, since URLDecoder rejects malformed escapes; for example, 100%
                            // becomes 100%25 and decodes back to 100%. If decoding throws,
                            // actionValue stays empty.
                            actionValue = URLDecoder.decode(actions[1].replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    // 交接码
                    if (!TextUtils.isEmpty(appAction) && appAction.equals("transferQrCode") && AppSdk.isMalt4C()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action_params", actionValue);
                        RouteUtils.startActivity(context, YAClockInActivity.class, bundle);
                        finish();
                        return;
                    }

                    // 宝宝交接码
                    if (!TextUtils.isEmpty(appAction) && appAction.equals("babyTransferQrCode") && !AppSdk.isMalt4C()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action_params", actionValue);
                        RouteUtils.startActivity(context, YAClockInActivity.class, bundle);
                        finish();
                        return;
                    }

                    // 扫码登录
                    if (!TextUtils.isEmpty(appAction) && appAction.equals("userLoginQrCode")) {
                        // && binds tighter than ||, so this reads (B marker and not 4C) or (C
                        // marker and 4C) or the ALL marker. A login code that fails it sets no
                        // special tip and continues to the URL check.
                        if (scanResult.contains(MALT_B) && !AppSdk.isMalt4C() || scanResult.contains(MALT_C) && AppSdk.isMalt4C() ||
                                scanResult.contains(MALT_ALL)) {
                            ARouter.getInstance().build("/scan/pc/login").withString("action_params", actionValue).navigation();
                            finish();
                            return;
                        }
                    } else  if (!TextUtils.isEmpty(appAction) && appAction.equals("reservationProduct")) {
                        // Only the 4C variant opens reservation codes; the other variant replaces
                        // the tip and keeps going, so a later URL or scheme match can still
                        // navigate.
                        if (AppSdk.isMalt4C()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("action_params", actionValue);
                            RouteUtils.startActivity(context, CouponDetailActivity.class, bundle);
                            finish();
                            return;
                        } else {
                            tip = "请使用示例App扫一扫";
                        }
                    }
                }

                // 扫码打开H5页面
                if (containsUrl(scanResult)) {
                    Intent intent2 = new Intent(this, MaltWebToolbarAct.class);
                    intent2.putExtra("url_key", scanResult);
                    if (scanResult.contains(MALT_B)) {
                        if (!AppSdk.isMalt4C()) {
                            startActivity(intent2);
                            finish();
                            return;
                        }
                        tip = getString(R.string.scan_string_hint_c);
                    } else if (scanResult.contains(MALT_C)) {
                        if (AppSdk.isMalt4C()) {
                            startActivity(intent2);
                            finish();
                            return;
                        }
                        tip = getString(R.string.scan_string_hint_b);
                    } else if (scanResult.contains(MALT_ALL)) {
                        startActivity(intent2);
                        finish();
                        return;
                    }
                }

                // 登录TV二维码
                if (scanResult.startsWith(getLoginTvScheme()) && !AppSdk.isMalt4C()) {
                    RouteUtils.openUrl(context, scanResult);
                    finish();
                    return;
                }

            }
        }

        // Reached only when no branch navigated. Dismissing the dialog is what finishes the
        // activity, with a fade-out transition.
        CenterTipDialog centerTipDialog = new CenterTipDialog(this);
        centerTipDialog.setListener(new CenterTipDialog.CenterTipDialogListener() {
            @Override
            public void onDismiss() {
                QrCodeResultAct.this.finish();
                QrCodeResultAct.this.overridePendingTransition(R.anim.slide_no_change, R.anim.fast_fade_out);
            }
        });
        centerTipDialog.show(tip);
    }

    @Override
    public String getToolbarTitle() {
        return "扫描结果";
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * 判断是否为应用的H5链接
     * @param result 扫码获取的链接
     * @return true/false
     */
    private boolean containsUrl(String result) {
        return isUrlOfBase(result, getUrl()) || isUrlOfBase(result, MALT_BABY);
    }

    /**
     * 判断链接是否以指定的协议和域名开头
     * @param result 扫码获取的链接
     * @param base 协议和域名
     * @return true/false
     */
    private static boolean isUrlOfBase(String result, String base) {
        // Case-insensitive prefix match plus a boundary check, so a host that merely starts with
        // the base is rejected. The bare base, base + "/a" and base + "?x" pass, while base + "x"
        // fails. Null input returns false.
        if (result == null || !result.regionMatches(true, 0, base, 0, base.length())) {
            return false;
        }
        if (result.length() == base.length()) {
            return true;
        }
        char next = result.charAt(base.length());
        return next == '/' || next == '?' || next == '#';
    }

    /**
     * 根据是否调试环境获取链接
     * @return url
     */
    private String getUrl() {
        // The application instance's debug flag selects the dev base; otherwise the https base is
        // used.
        boolean isDebug = AndroidApp.getInstance2().isDebug;
        if (isDebug) {
            return MALT_BABY_DEV;
        } else {
            return MALT_BABYS;
        }
    }

    /**
     * 家校通 登录二维码 Scheme
     * @return scheme
     */
    private String getLoginTvScheme() {
        return "exampleb://app_b.example/school/loginTv";
    }

}
