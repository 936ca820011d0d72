package com.pelvavik.fusionsdk.ads.entry;

import com.pelvavik.fusionsdk.ads.CommonListener;

/** @param <T> the type of the page (a Fragment) */
public interface EntryPageListener<T> extends CommonListener {
    void onEntryPageLoad(EntryPage<T> entryPage);
}
