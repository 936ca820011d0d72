package com.solnorio.android.ui;

import android.text.TextUtils;

import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.solnorio.android.support.library.BaseWeActivity;

import java.util.UUID;

/**
 * Activity base for the statistics: each screen instance has a page key (class name and a random
 * id) and a page id, the key plus the time the page was last shown, which resetCurrentTimeMillis
 * renews on every resume.
 */
public abstract class BaseDataActivity extends BaseWeActivity implements SpmProvider {
    private String mPageId;
    private String mCurrentTimeMillis;
    /** the spm page value the statistics report for this screen; a screen sets it when it is built */
    protected String mSpmPageValue = "";

    @Override
    public String getSpm() {
        return mSpmPageValue;
    }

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
