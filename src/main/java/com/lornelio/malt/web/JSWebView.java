package com.lornelio.malt.web;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.wendux.dsbridge.DWebView;
import com.lornelio.malt.biz.config.ApiUrls;

/**
 * The web view of the app's H5 pages: a DSBridge web view (the page calls WebJsApi, the app calls
 * the page's handlers) that tells a listener how far it scrolled and how tall the page is, so a
 * screen can show or hide its bars while the page scrolls.
 */
public class JSWebView extends DWebView {

    public interface ScrollListener {
        /** dy: the vertical move of this scroll step, negative while the page moves back up. */
        void onScroll(int l, int dy);

        /** The page's drawn height after a scroll step, with that step's vertical move. */
        void onScrollHeight(float webContentHeight, int dy);
    }

    private ScrollListener scrollListener;

    public JSWebView(Context context) {
        super(context);
    }

    public JSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * The bridge (api) and file access serve pages of pageHost and of the app's own host; another
     * site's page loads without them.
     */
    public void exposeBridgeTo(String url, String pageHost, Object api) {
        String host = Uri.parse(url).getHost();
        boolean own = TextUtils.equals(host, pageHost) || TextUtils.equals(host, Uri.parse(ApiUrls.getMobileUrl()).getHost());
        getSettings().setAllowFileAccess(own);
        if (own) {
            addJavascriptObject(api, null);
        } else {
            removeJavascriptObject(null);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            int dy = t - oldt;
            scrollListener.onScroll(l, dy);
            scrollListener.onScrollHeight(getContentHeight() * getResources().getDisplayMetrics().density, dy);
        }
    }
}
