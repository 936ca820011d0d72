package com.pelvavik.fusionsdk.ads.entry;

/**
 * A content page (a feed of ads and videos) that the host adds as a fragment.
 *
 * @param <T> the type of the page (a Fragment)
 */
public interface EntryPage<T> {

    T getPage();

    void setPageListener(PageListener listener);

    void setVideoListener(VideoListener listener);

    void setPageLoadListener(OnPageLoadListener listener);

    /** One item of the page. */
    class EntryItem {
        /** 0 unknown, 1 video, 2 image, 3 text */
        public int materialType;
        public int position;
        public String id;
    }

    interface PageListener {
        void onPageEnter(EntryItem item);

        void onPageResume(EntryItem item);

        void onPagePause(EntryItem item);

        void onPageLeave(EntryItem item);
    }

    interface VideoListener {
        void onVideoPlayStart(EntryItem item);

        void onVideoPlayPaused(EntryItem item);

        void onVideoPlayResume(EntryItem item);

        void onVideoPlayCompleted(EntryItem item);

        void onVideoPlayError(EntryItem item, int what, int extra);
    }

    interface OnPageLoadListener {
        void onLoadStart(EntryPage page, int count);

        void onLoadFinish(EntryPage page, int count);

        void onLoadError(EntryPage page);
    }
}
