/*
 * Entry screen with no UI of its own. It reads targetUrl, returnUrl and pushId from the launching
 * Intent, rewrites targetUrl, records a push-click statistic in a background task and routes
 * onward. It calls finish in every case. When the Intent is null, nothing is read or routed and
 * the activity just closes. assemblyData runs before routing, so the forwarded target already
 * carries the encoded web part.
 */
package com.lornelio.malt.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lornelio.malt.api.constants.StatisticsTypeEnum;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.statistics.StatisticsData;
import com.lornelio.malt.api.model.statistics.StatisticsInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_data_statistics.report.StatisticsBuffer;

import java.util.ArrayList;
import java.util.List;

/**
 * scheme跳转界面
 */
public class SchemeAct extends BaseEnjoyActivity {
    private static final String TAG = "SchemeAct";

    @Override
    public void onInit(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String targetUrl = null;
        String returnUrl = null;
        // Declared final so the background task can read it. It is assigned inside the non-null
        // Intent branch, which is also the only place it is used.
        final String pushId;
        Logger2.log(TAG, "targetUrl=");
        Logger2.log("customMessage", TAG);
        if (intent != null) {
            targetUrl = intent.getStringExtra("targetUrl");
            returnUrl = intent.getStringExtra("returnUrl");
            pushId = intent.getStringExtra("pushId");
            targetUrl = assemblyData(targetUrl);
            Logger2.log(TAG, "targetUrl=" + targetUrl);
            Logger2.log(TAG, "returnUrl=" + returnUrl);

            // The upload sends one MESSAGE_CLICK record for pushId. onDone and onError are empty,
            // so routing below does not depend on whether the upload succeeds.
            RxSchedulers.execute(new BackgroundTask() {
                @Override
                public void onTask() throws Exception {
                    List<StatisticsInfo> list = new ArrayList<>();
                    list.add(StatisticsBuffer.create("MESSAGE_CLICK", StatisticsTypeEnum.MESSAGE.code, pushId, "1", "PUSH"));
                    MaltApi.uploadStatistics(new StatisticsData(list));
                }

                @Override
                public void onDone() {

                }

                @Override
                public void onError(Throwable e) {

                }
            });


            // With both URLs present, returnUrl is opened and targetUrl travels in the bundle
            // under JUMP_URL. An empty target falls back to a home-tab route chosen by
            // AppSdk.isMalt4C(); otherwise the target is opened directly.
            if (!TextUtils.isEmpty(returnUrl)
                    && !TextUtils.isEmpty(targetUrl)) {
                Bundle bundle = new Bundle();
                bundle.putString("JUMP_URL", targetUrl);

                RouteUtils.openUrl(this, returnUrl, bundle);
            } else {
                if (TextUtils.isEmpty(targetUrl)) {
                    if (AppSdk.isMalt4C()) {
                        RouteUtils.openUrl(this, "maltbabyc://ixderia_c/homeTab");
                    } else {
                        RouteUtils.openUrl(this, "maltbabyb://ixderia_b/homeTab");
                    }

                } else
                    RouteUtils.openUrl(this, targetUrl);
            }
        }
        finish();
    }

    // targetUrl包含webview时，需要对webUrl之后的部分转码
    private String assemblyData(String originUrl) {
        String realTargetUrl = originUrl;
        String OTHER_MSG = "webUrl=";
        // Applies only when the URL contains both webUrl= and webview. split takes a regex, but
        // webUrl= has no special characters, so it matches literally. arr[1] is passed through
        // Uri.encode, so a/b?c=d becomes a%2Fb%3Fc%3Dd. When webUrl= ends the string, split drops
        // the empty tail and the URL is returned unchanged.
        if (!TextUtils.isEmpty(realTargetUrl) && realTargetUrl.contains(OTHER_MSG) && realTargetUrl.contains("webview")) {
            String[] arr = realTargetUrl.split(OTHER_MSG);
            if (arr.length > 1) {
                realTargetUrl = arr[0] + OTHER_MSG + Uri.encode(arr[1]);
            }
        }
        return realTargetUrl;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
