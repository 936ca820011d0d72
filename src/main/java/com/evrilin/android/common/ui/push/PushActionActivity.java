/*
 * Runs when a push notification is tapped. It reads the raw message JSON from the intent and
 * extracts target_url. It then either routes to that URL directly or, when ActivityState reports
 * its flag unset, asks the app to start its splash screen with that URL. It finishes itself right
 * after, whatever the outcome, so it only serves as a transparent pass-through screen.
 */
package com.evrilin.android.common.ui.push;

import android.os.Bundle;
import android.text.TextUtils;

import com.evrilin.android.common.ui.R;
import com.evrilin.android.common.ui.activity.BaseTranslucentActivity;
import com.evrilin.android.common.utils.ActivityState;

public class PushActionActivity extends BaseTranslucentActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.empty_activity_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        if (getIntent() != null) {

            String pushData = getIntent().getStringExtra(PushUtils.PUSH_DATA);

            MsgContentVO pushJsonData = PushUtils.getPushJsonData(pushData);
            // A missing or unparsable message yields an empty URL, which skips all routing.
            String targetUrl = pushJsonData != null ? pushJsonData.target_url : "";
            if (!TextUtils.isEmpty(targetUrl)) {
                if (ActivityState.getInstance().isFlag()) {
                    MessageUtils.jumpToPageByUrl(PushActionActivity.this, targetUrl);
                } else {
                    // 启动SplashActivity
                    startSplashPage(targetUrl);
                }
            }
        }
        finish();
    }

    /**
     * app被杀死时启动splash页面
     */
    private void startSplashPage(String targetUrl) {
        if (PushUtils.iPushUtils != null) {
            // While the hook is null, no splash screen starts and the URL is not opened.
            PushUtils.iPushUtils.goToSplashActivity(PushActionActivity.this, targetUrl);
        }
    }
}
