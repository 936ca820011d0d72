/*
 * Unlike the other models it does not extend BaseReqModel; it is a bare holder of public fields.
 */
package com.lornelio.malt.api.model;

/**
 * H5打点信息：客户端版本、会话、父页面，以及WebView在窗口中的位置和大小
 */
public class WebViewInfoMo {
    public String clientVersion;
    public String sessionId;
    public String parentPageId;
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean isFullScreen;
}
