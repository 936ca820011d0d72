/*
 * Hosts an LflLayout built with the "userId" intent extra as the activity's whole content. When
 * the layout reports onPageClose, the static eventListener, if set, is notified and the activity
 * finishes. Back first walks the web history; when there is none left, it runs sdkExit() in the
 * page and then does the default back handling.
 */
package com.norlemex.lflsdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.norlemex.lflsdk.LflLayout;
import com.norlemex.lflsdk.listener.EventListener;
import com.github.wendux.dsbridge.DWebView;

public class LflActivity extends Activity{
    public String userId;
    public LflLayout lflLayout;
    public static EventListener eventListener;
    @Override
    public void onBackPressed() {
        if(lflLayout.getWebView().canGoBack()){
            lflLayout.getWebView().goBack();
        }else{
            try {
                if(lflLayout != null && lflLayout.getWebView() != null){
                    DWebView dWebView = (DWebView) lflLayout.getWebView();
                    // Sends sdkExit() to the page just before the activity closes; any exception
                    // here is printed and does not stop the back navigation.
                    String asyn = new String("javascript:sdkExit()");
                    dWebView.evaluateJavascript(asyn);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = this.getIntent().getStringExtra("userId");
        lflLayout = new LflLayout(this);
        lflLayout.onLoadLayout(this, userId, new EventListener(){
            @Override
            public void onPageClose() {
                // eventListener is static and may be unset; its exceptions are caught, so finish
                // below always runs.
                if(eventListener != null){
                    try {
                        eventListener.onPageClose();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                LflActivity.this.finish();
            }
        });
        this.setContentView(lflLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(lflLayout != null){
            // Lets the layout release its own resources after the activity's teardown.
            lflLayout.onDestroy();
        }
    }
}
