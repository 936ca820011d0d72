/*
 * A list view that shows one punch template preview. Refresh, load-more and the footer are
 * disabled, so data reaches it only when the base class calls bindData. bindData wraps the model
 * in a PunchTemplatePreviewViewModel and adds it to the inherited adapter.
 */
package com.ixderia.parent_child_punch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.base.RefreshDataView;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.PunchTemplateModel;

import io.reactivex.Flowable;

public class PunchTemplatePreviewView extends RefreshDataView {
    @Override
    protected void bindData(Object data) {
        addTemplate((PunchTemplateModel) data);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected Flowable<CommonResult<PunchTemplateModel>> createRequest() {
        return null;
    }

    @Override
    protected boolean hasFooter() {
        return false;
    }

    public PunchTemplatePreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call appends one more item, so binding twice shows two previews.
     */
    protected void addTemplate(PunchTemplateModel model)
    {
        this.mAdapter.add(new PunchTemplatePreviewViewModel(model), false);
    }
}
