// Stand-in for the Ximalaya open SDK downloader (com.ximalaya.ting.android.sdkdownloader, vendor download, not served by the registry):
// one HTTP request of a download, as the request tracker sees it.
package com.ximalaya.ting.android.sdkdownloader.http.request;

public class UriRequest {
    private final String requestUri;
    private final String saveFilePath;

    public UriRequest(String requestUri, String saveFilePath) {
        this.requestUri = requestUri;
        this.saveFilePath = saveFilePath;
    }

    public String getRequestUri() {
        return requestUri;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    @Override
    public String toString() {
        return requestUri;
    }
}
