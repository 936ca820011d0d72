/*
 * Shows a landing page URL, passed in the "landingPageUrl" extra, in a DWebView built in code and
 * placed inside the ll_web_root layout. Only http and https URLs are loaded; anything else leaves
 * the view blank. Back steps through the web history before leaving, close finishes at once, and
 * onDestroy detaches and destroys the WebView.
 */
package com.norlemex.lflsdk.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norlemex.lflsdk.LandingChromeClient;
import com.norlemex.lflsdk.LandingPageWebViewClient;
import com.norlemex.lflsdk.R;
import com.github.wendux.dsbridge.DWebView;

public class LandingPageActivity extends Activity {

    public String url;

    public LinearLayout webRoot;
    public DWebView webView;
    public ProgressBar progressBar;

    public TextView backButton;
    public TextView closeButton;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page);
        // The URL may be null when the extra is absent; the isEmpty check below runs first, so
        // isWebUrl never trims a null.
        this.url = getIntent().getStringExtra("landingPageUrl");

        backButton = this.findViewById(R.id.btn_back);
        closeButton = this.findViewById(R.id.btn_close);
        titleView = this.findViewById(R.id.tv_title);

        webRoot = findViewById(R.id.ll_web_root);
        progressBar = findViewById(R.id.web_progress_bar);

        webView = new DWebView(this);
        // setNestedScrollingEnabled exists only from API 21, hence the guard; TEXT_AUTOSIZING
        // below likewise needs API 19.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webView.setNestedScrollingEnabled(false);
        }
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ){
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }
        webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //设置webviewclient
        webView.setWebViewClient(new LandingPageWebViewClient(this));
        webView.getSettings().setDomStorageEnabled(true);
        // Geolocation data is kept under the app's private files directory.
        webView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());
        //设置WebChromeClient，辅助WebView处理javascript的对话框，网站图标，网站标题等等
        webView.setWebChromeClient(new LandingChromeClient(this));

        // Clearing first leaves the WebView as the root's only child.
        webRoot.removeAllViews();
        webRoot.addView(webView);
        if(!TextUtils.isEmpty(url) && isWebUrl(url)){
            webView.loadUrl(url);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LandingPageActivity.this.onBackPressed();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LandingPageActivity.this.finish();
            }
        });
    }

    /**
     * Parses the trimmed value and accepts only the http or https scheme, ignoring case; a value
     * with no scheme gives a null scheme, which matches neither.
     */
    private static boolean isWebUrl(String value) {
        String scheme = Uri.parse(value.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public void onBackPressed() {
        // The page's own history is popped first, so the activity closes only once the WebView
        // cannot go back.
        if(webView != null && webView.canGoBack()){
            webView.goBack();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before destroy is called on it.
        if(webRoot != null){
            webRoot.removeAllViews();
        }
        if(webView != null){
            webView.destroy();
        }
        super.onDestroy();
    }
}
