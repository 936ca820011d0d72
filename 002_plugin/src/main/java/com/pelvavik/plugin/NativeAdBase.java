/*
 * Gives native ad implementations default behaviour for containers, downloads and video. The
 * container is kept only as a weak reference, set by registerViewForInteraction. Download status
 * and progress decide when the NativeStatusChangeListener is called. The video, logo and
 * app-download methods here do nothing or return null or 0.
 */
package com.pelvavik.plugin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.pelvavik.fusionsdk.model.VideoOption;

import java.lang.ref.WeakReference;

public abstract class NativeAdBase implements NativeAdItem {
    /**
     * 0 means no download activity. notifyStatusChanged stays silent while both this and progress
     * are 0.
     */
    public int downloadStatus = 0;
    public WeakReference<ViewGroup> containerRef;
    public NativeAd.NativeStatusChangeListener statusListener;
    public VideoOption videoOption;
    public int progress = 0;

    @Override
    public View getContainerView() {
        ViewGroup viewGroup;
        try {
            WeakReference<ViewGroup> weakReference = this.containerRef;
            // Returns null both when nothing was registered and when the view has been collected.
            if (weakReference == null || weakReference.get() == null) {
                viewGroup = null;
            } else {
                viewGroup = this.containerRef.get();
            }
            return viewGroup;
        } catch (Exception e) {
            return null;
        }
    }

    /** Notifies the listener only once a download has started or made progress. */
    public void notifyStatusChanged() {
        NativeAd.NativeStatusChangeListener nativeStatusChangeListener;
        // Example: status 0 with progress 0 sends nothing, while status 0 with progress 5 calls
        // onAdStatusChanged.
        if ((this.downloadStatus != 0 || this.progress > 0) && (nativeStatusChangeListener = this.statusListener) != null) {
            nativeStatusChangeListener.onAdStatusChanged();
        }
    }

    public String getAdLogoUrl() {
        return null;
    }

    public int getDownloadStatus() {
        return this.downloadStatus;
    }

    public int getDuration() {
        return 0;
    }

    public int getProgress() {
        return this.progress;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    public View getVideoView() {
        return null;
    }

    public void pauseAppDownload() {
    }

    public void pauseVideo() {
    }

    @Override
    public void registerViewForInteraction(ViewGroup viewGroup, View view) {
        WeakReference<ViewGroup> weakReference;
        try {
            WeakReference<ViewGroup> currentRef = this.containerRef;
            // Keeps the first registered container while it is alive, and replaces it only after
            // it has been collected. The view argument is not used.
            if (currentRef == null || currentRef.get() == null) {
                weakReference = new WeakReference<>(viewGroup);
            } else {
                weakReference = currentRef;
            }
        } catch (Exception e) {
            weakReference = null;
        }
        this.containerRef = weakReference;
    }

    public void resumeAppDownload() {
    }

    public void resumeVideo() {
    }

    public void setDownloadStatus(int i) {
        Integer.valueOf(i);
        Integer.valueOf(this.progress);
        // Unlike notifyStatusChanged, this notifies the listener every time, even for status 0.
        this.downloadStatus = i;
        NativeAd.NativeStatusChangeListener nativeStatusChangeListener = this.statusListener;
        if (nativeStatusChangeListener != null) {
            nativeStatusChangeListener.onAdStatusChanged();
        }
    }

    public void setNativeStatusChangeListener(NativeAd.NativeStatusChangeListener nativeStatusChangeListener) {
        this.statusListener = nativeStatusChangeListener;
    }

    public void setNativeVideoListener(NativeAd.NativeVideoListener nativeVideoListener) {
    }

    public void setProgress(int i) {
        // Negative values are ignored and the previous progress is kept.
        if (i >= 0) {
            this.progress = i;
        }
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void startVideo() {
    }

    public void stopVideo() {
    }

    /**
     * The layout params are dropped, and the call is passed to the two-argument form.
     */
    public void registerViewForInteraction(ViewGroup viewGroup, View view, FrameLayout.LayoutParams layoutParams) {
        registerViewForInteraction(viewGroup, view);
    }
}
