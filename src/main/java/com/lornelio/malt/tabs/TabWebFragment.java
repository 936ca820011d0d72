/*
 * Shows a web page inside a tab. The page URL comes from the fragment argument "tab_web_url", read
 * in onCreateView. The page is loaded lazily: the first onRegister after the view is created loads
 * it, and pull-to-refresh reloads it through refreshWeb. The WebView and its timers are resumed in
 * onRegister and paused in onUnregister. Apart from openBrowser, the bridge callbacks declared
 * here return null or have empty bodies.
 */
package com.lornelio.malt.tabs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.PayTradeNoMO;
import com.lornelio.malt.api.model.QueryGrowthShareMo;
import com.lornelio.malt.api.model.SendUserMO;
import com.lornelio.malt.api.model.UpdateNavigatorBtnMO;
import com.lornelio.malt.api.model.WebFeedBoxMO;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import wendu.dsbridge.CompletionHandler;

public class TabWebFragment extends BaseWebFragment{

    protected RefreshLayout refreshLayout;

    private String mWebUrl;
    /**
     * Stays true from view creation until the first onRegister has loaded the URL, so the page is
     * loaded once per view rather than on every register.
     */
    private boolean isInit = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mWebUrl = (String) getArgumentByKey("tab_web_url");
        return inflater.inflate(R.layout.fra_tab_home_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset whenever the view is rebuilt, because the new WebView has no page loaded yet.
        isInit = true;

        initWebView(view);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The loading layout is looked up with the R class of the com.lornelio.record package, not
        // this module's R.
        initLoadingView((LinearLayout) view.findViewById(com.lornelio.record.R.id.ll_loading));

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                refreshWeb();
                // The refresh indicator closes 300 ms later whether or not the page has finished
                // loading.
                refreshLayout.finishRefresh(300);
            }
        });
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    protected void refreshWeb() {
        loadUrl(mWebUrl);
    }

    @Override
    public void loadMoreData(int pageIndex) {

    }

    @Override
    public void reLoadData() {

    }

    @Override
    public void onVisibleFragment() {

    }

    @Override
    public void onInvisibleFragment() {

    }

    public void pullFeedEdit(FeedInfo report) {

    }

    @Override
    public void onPreviewPunchTemplate(String templateId) {

    }

    @Override
    public String pullClientData(WebFeedBoxMO webFeedBoxMO) {
        return null;
    }

    @Override
    public void updateNavBtn(UpdateNavigatorBtnMO updateNavigatorBtnMO) {

    }

    @Override
    public void chooseLocalPay(String tradeNo, CompletionHandler<String> handler) {

    }

    @Override
    public void openBrowser(String url) {
        // Passes the URL to whichever external app handles ACTION_VIEW. Exceptions such as
        // ActivityNotFoundException, when no app can open the URI, are caught and only printed.
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void sendEnergyGift(SendUserMO sendUserMO, CompletionHandler<String> handler) {

    }

    @Override
    public void choosePay(PayTradeNoMO payTradeNoMO, CompletionHandler<String> handler) {

    }

    @Override
    public void growthAlbumRemind(QueryGrowthShareMo payTradeNoMO) {

    }

    @Override
    public void onRegister() {
        super.onRegister();
        if(isInit){
            loadUrl(mWebUrl);
            isInit = false;
        }

        // The WebView is a base-class field, so it is checked for null before it is resumed.
        if(mWebView!=null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }

    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        if(mWebView!=null) {
            // pauseTimers acts on all WebViews in the process, which is why it is paired with
            // resumeTimers in onRegister.
            mWebView.onPause();
            mWebView.pauseTimers();
        }
    }
}
