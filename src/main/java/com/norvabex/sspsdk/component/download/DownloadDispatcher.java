package com.norvabex.sspsdk.component.download;

import androidx.annotation.NonNull;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Download distributor.
 */
public class DownloadDispatcher {

    /**
     * Implement a downloader.
     *
     * @param primaryDownloadType Main download mode.
     * @param backupDownloadType Spare download mode.
     * @param downloadInfo Download params.
     */
    public static void dispatch(int primaryDownloadType, int backupDownloadType,
                                @NonNull DownloadInfo downloadInfo) {
        // Choose download function.
        Set<DownloadHandler> adapters = createAdapters(primaryDownloadType, backupDownloadType);
        for (DownloadHandler downloadHandler : adapters) {
            boolean isEffect = downloadHandler.startDownload(downloadInfo);
            if (isEffect) {
                break;
            }
        }
    }

    private static Set<DownloadHandler> createAdapters(@NonNull int primaryDownloadType, @NonNull
            int backupDownloadType) {
        // Only types from 3 up get their own adapter.
        Set<DownloadHandler> adapters = new LinkedHashSet<>();
        if (primaryDownloadType >= 3) {
            DownloadHandler downloadAdapter = createAdapter(primaryDownloadType);
            adapters.add(downloadAdapter);
        }
        if (backupDownloadType >= 3) {
            DownloadHandler downloadAdapter = createAdapter(backupDownloadType);
            adapters.add(downloadAdapter);
        }
        // Always fall back to the SDK's own download.
        adapters.add(createAdapter(0));
        return adapters;
    }

    @NonNull
    private static DownloadHandler createAdapter(@NonNull int downloadType) {
        DownloadHandler downloadAdapter;
        switch (downloadType) {
            case 3:
            case 5:
                // Download by market.
                downloadAdapter = new MarketAdapter(downloadType);
                break;
            case 4:
                // Download by browser.
                downloadAdapter = new BrowserAdapter(downloadType);
                break;
            case 6:
                // Launch the Baidu app.
                downloadAdapter = new BaiduSearchAdapter(downloadType);
                break;
            default:
                // Download by SspSDK.
                downloadAdapter = new ServerAdapter(downloadType);
                break;
        }
        return downloadAdapter;
    }
}
