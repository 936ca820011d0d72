/*
 * Shows a page of feed templates between a header row and a footer row, all added as ordinary
 * adapter items. addItems adds the header, then one row per visible item, then the footer, but
 * only when feedList is non-empty. Adapter clicks go through onClick into onItemClick, which shows
 * a deduplicated toast naming the kind of row clicked. Refresh is disabled. createRequest sends
 * the id from getLastItem() and the page limit.
 */
package com.lornelio.malt.template.view;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.lornelio.base.RefreshDataView;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.TemplateListMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.template.vm.TemplateFooterViewModel;
import com.lornelio.malt.template.vm.TemplateHeaderViewModel;
import com.lornelio.malt.template.vm.TemplateVerticalItemViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.vm.BaseViewModel;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TemplateListFixedView extends RefreshDataView {

    public TemplateListFixedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Flowable<CommonResult<TemplateListMO>> createRequest() {
        Map<String, Object> param = new ArrayMap<>();
        param.put("feedId", getLastItem() != null ? ((TemplateListMO.TemplateItemMO) getLastItem()).id : "");
        param.put("limit", getPageSize());
        return RetrofitClient.getInstance().create(FeedApi.class).queryFeedsTemplate(RequestParams.toRequestBody(param));
    }

    /**
     * Returns the non-untyped items in a new list in their original order, or an empty list when
     * isListEmpty reports feedList empty.
     */
    protected List<TemplateListMO.TemplateItemMO> getVisibleFeeds(TemplateListMO listModel) {
        List<TemplateListMO.TemplateItemMO> visibleList = new ArrayList<>();
        if (!CommonUtils.isListEmpty(listModel.feedList)) {
            for (TemplateListMO.TemplateItemMO item : listModel.feedList) {
                if (!item.isUntyped()) {
                    visibleList.add(item);
                }
            }
        }
        return visibleList;
    }

    protected void addItems(TemplateListMO listModel) {
        // The header and footer depend only on feedList being non-empty. A page whose items are
        // all untyped still shows a header and footer with nothing between them. Each call appends
        // a fresh header and footer after the existing rows.
        if (!CommonUtils.isListEmpty(listModel.feedList)) {
            // fixed header, then the content items, then fixed footer
            mAdapter.add(new TemplateHeaderViewModel());
            for (TemplateListMO.TemplateItemMO item : listModel.feedList) {
                if (!item.isUntyped()) {
                    TemplateVerticalItemViewModel verticalItem = new TemplateVerticalItemViewModel(item);
                    mAdapter.add(verticalItem,false);
                }
            }
            mAdapter.add(new TemplateFooterViewModel());
        }
    }

    /**
     * Base handling runs first. Any row that is neither a header nor a footer model is treated as
     * content.
     */
    @Override
    public void onItemClick(View v, BaseViewModel viewModel) {
        super.onItemClick(v, viewModel);
        if (viewModel instanceof TemplateHeaderViewModel) {
            ToastUtils.showDeduped(mActivity, "click header");
        } else if (viewModel instanceof TemplateFooterViewModel) {
            ToastUtils.showDeduped(mActivity, "click footer");
        } else {
            ToastUtils.showDeduped(mActivity, "click content");
        }
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected List parseItems(Object data) {
        return getVisibleFeeds((TemplateListMO) data);
    }

    @Override
    protected void bindData(Object data) {
        addItems((TemplateListMO) data);
    }

    /**
     * Casting to BaseViewModel instead of the content row type lets header and footer clicks reach
     * onItemClick too.
     */
    @Override
    public void onClick(View v, AdapterItem item) {
        onItemClick(v, (BaseViewModel) item);
    }
}
