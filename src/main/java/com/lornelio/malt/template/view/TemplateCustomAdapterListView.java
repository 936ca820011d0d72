/*
 * Casts the data delivered by the base view to FeedListInfo and passes it to handleFeedInfo.
 * handleFeedInfo is empty here, so this view adds no rows of its own, and a subclass can override
 * handleFeedInfo to turn the info into rows.
 */
package com.lornelio.malt.template.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.base.RefreshDataView;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedListInfo;

import io.reactivex.Flowable;

public class TemplateCustomAdapterListView extends RefreshDataView {

    public TemplateCustomAdapterListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Flowable<CommonResult<FeedListInfo>> createRequest() {
        return null;
    }

    @Override
    protected void bindData(Object data) {
        handleFeedInfo((FeedListInfo) data);
    }

    protected void handleFeedInfo(FeedListInfo info) {

    }
}
