/*
 * Shows visible feed templates as one horizontal strip of TemplateHorizontalItemViewModel rows.
 * The constructor sets a page size of 10, which createRequest sends as limit along with the last
 * visible item's id as feedId. parseItems filters out untyped items before they reach the base
 * view. isRefreshEnabled and isLoadMoreEnabled both return false, so the view reports support for
 * neither pull-to-refresh nor loading more.
 */
package com.lornelio.malt.template.view;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.base.RefreshDataView;
import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.TemplateListMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.template.vm.TemplateHorizontalItemViewModel;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.utils.CommonUtils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TemplateHorizontalListView extends RefreshDataView {

    public TemplateHorizontalListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor so the value is in place before createRequest first reads
        // getPageSize().
        setPageSize(10);
    }

    @Override
    protected Flowable<CommonResult<TemplateListMO>> createRequest() {
        Map<String, Object> param = new ArrayMap<>();
        param.put("feedId", getLastItem() != null ? ((TemplateListMO.TemplateItemMO) getLastItem()).id : "");
        param.put("limit", getPageSize());
        return RetrofitClient.getInstance().create(FeedApi.class).queryFeedsTemplate(RequestParams.toRequestBody(param));
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Horizontal and not reversed, built on mActivity from the base class rather than on the
        // constructor's context.
        return new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
    }

    /**
     * Returns a new list of the non-untyped items in their original order. It is empty when
     * isListEmpty reports feedList empty, which also covers a missing list if that helper treats
     * null as empty.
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

    /**
     * Does nothing when feedList is empty. Each non-untyped item yields one row, appended after
     * the rows already in the adapter.
     */
    protected void addItems(TemplateListMO listModel) {
        if (!CommonUtils.isListEmpty(listModel.feedList)) {
            for (TemplateListMO.TemplateItemMO item : listModel.feedList) {
                if (!item.isUntyped()) {
                    TemplateHorizontalItemViewModel verticalItem = new TemplateHorizontalItemViewModel(item);
                    mAdapter.add(verticalItem,false);
                }
            }
        }
    }

    /**
     * Scans from the end and returns the first item whose isUntyped() is false, or null when none
     * is. This item is what createRequest uses for the feedId cursor.
     */
    protected TemplateListMO.TemplateItemMO findLastVisibleItem(List<TemplateListMO.TemplateItemMO> items) {
        for (int i = items.size() - 1; i >= 0; i--) {
            TemplateListMO.TemplateItemMO item = items.get(i);
            if (!item.isUntyped()) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected List parseItems(Object data) {
        return getVisibleFeeds((TemplateListMO) data);
    }

    @Override
    protected BaseReqModel getLastItem(List list) {
        return findLastVisibleItem(list);
    }

    @Override
    protected void bindData(Object data) {
        addItems((TemplateListMO) data);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }
}
