/*
 * Shows one URL as a fragment tab in a JSWebView. newInstance stores the URL in the arguments, and
 * onCreateView reads it, turns on JavaScript and DOM storage, and loads it. refreshData reloads
 * the page, and onDestroyView destroys the view. The tracking data comes from setCommonStatistics
 * and is returned by initStatistics.
 */
package com.lornelio.malt.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

/**
 * One web page as a tab (MaltWebToolbarTabAct's student and teacher statistics): loads its URL in
 * the app's JS web view; refreshData reloads it; the statistics it reports are the ones its host
 * sets.
 */
public class MaltWebToolbarFragment extends Fragment implements StatisticsInitializer {

    /**
     * The same key string as MaltWebToolbarAct.URL_KEY.
     */
    private static final String ARG_URL = "url_key";

    private JSWebView mWebView;
    private String mUrl;
    private BizStatisticsBuilder statistics;

    public static MaltWebToolbarFragment newInstance(String url) {
        MaltWebToolbarFragment fragment = new MaltWebToolbarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Until the host calls this, initStatistics returns null.
     */
    public void setCommonStatistics(BizStatisticsBuilder statistics) {
        this.statistics = statistics;
    }

    @Override
    public TrackingParams initStatistics() {
        return statistics;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frg_malt_web_toolbar, container, false);
        mUrl = getArguments() == null ? null : getArguments().getString(ARG_URL);
        mWebView = root.findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load http(s) links itself, with no extra
                // headers; any other scheme goes to RouteUtils and is consumed.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                RouteUtils.openUrl(view.getContext(), url);
                return true;
            }
        });
        // With no URL the tab stays blank, and refreshData will do nothing.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
        return root;
    }

    /** Loads the page again (after the host changed what it shows). */
    public void refreshData() {
        // mWebView is null before onCreateView and after onDestroyView, so a call made then does
        // nothing.
        if (mWebView != null && !TextUtils.isEmpty(mUrl)) {
            mWebView.reload();
        }
    }

    @Override
    public void onDestroyView() {
        // Destroyed and set to null before super, so a later refreshData cannot reach a destroyed
        // view.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
