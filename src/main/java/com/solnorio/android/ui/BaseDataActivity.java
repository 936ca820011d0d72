package com.solnorio.android.ui;

import android.text.TextUtils;

import com.solnorio.android.support.library.BaseWeActivity;

import java.util.UUID;

/**
 * Activity base for the statistics: each screen instance has a page key (class name and a random
 * id) and a page id, the key plus the time the page was last shown, which resetCurrentTimeMillis
 * renews on every resume.
 */
public abstract class BaseDataActivity extends BaseWeActivity {
    private String mPageId;
    private String mCurrentTimeMillis;

    public String getPageId() {
        if (TextUtils.isEmpty(mPageId)) {
            mPageId = getClass().getSimpleName() + "." + UUID.randomUUID().toString();
        }
        if (TextUtils.isEmpty(mCurrentTimeMillis)) {
            mCurrentTimeMillis = "." + System.currentTimeMillis();
        }
        return mPageId + mCurrentTimeMillis;
    }

    public void resetCurrentTimeMillis() {
        mCurrentTimeMillis = "";
    }

    public String getPageKey() {
        if (TextUtils.isEmpty(mPageId)) {
            mPageId = getClass().getSimpleName() + "." + UUID.randomUUID().toString();
        }
        return mPageId;
    }
}
