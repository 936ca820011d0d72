/*
 * Shows feed templates as parent rows, each followed by all of its child medias, with no collapse
 * state. parseItems filters out untyped items, and getLastItem(List) picks the last visible one.
 * createRequest sends that item's id as feedId together with the page limit. bindData appends rows
 * for the received page without clearing the adapter.
 */
package com.lornelio.malt.template.view;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.base.RefreshDataView;
import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.TemplateListMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.template.vm.TemplateV2VerticalItemViewModel;
import com.lornelio.malt.template.vm.TemplateVerticalItemViewModel;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.utils.CommonUtils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TemplateExpandableListView extends RefreshDataView {

    public TemplateExpandableListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Flowable<CommonResult<TemplateListMO>> createRequest() {
        Map<String, Object> param = new ArrayMap<>();
        // The cursor comes from the last visible item chosen by the getLastItem(List) override
        // below, so untyped items never serve as the paging anchor.
        param.put("feedId", getLastItem() != null ? ((TemplateListMO.TemplateItemMO) getLastItem()).id : "");
        param.put("limit", getPageSize());
        return RetrofitClient.getInstance().create(FeedApi.class).queryFeedsTemplate(RequestParams.toRequestBody(param));
    }

    /**
     * Keeps the non-untyped items in their original order in a new list. The result is empty when
     * isListEmpty reports feedList empty, and the response list is not modified.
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
     * Walks backwards and returns the first item whose isUntyped() is false. It returns null when
     * the list is empty or every item is untyped, for example [A, X(untyped)] gives A.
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

    /**
     * Example: A with medias [a1, a2] and an untyped X give rows A, a1, a2, and X adds nothing.
     * feedList is iterated without a check, so it must be non-null. Child medias are not tested
     * with isUntyped() and always appear under a visible parent.
     */
    protected void addItems(TemplateListMO listModel) {
        for (TemplateListMO.TemplateItemMO item : listModel.feedList) {
            if (!item.isUntyped()) {
                TemplateVerticalItemViewModel verticalItem = new TemplateVerticalItemViewModel(item);
                mAdapter.add(verticalItem,false);
                if (!CommonUtils.isListEmpty(item.medias)) {
                    for (TemplateListMO.TemplateItemMO subItem : item.medias) {
                        TemplateV2VerticalItemViewModel verticalItemV2 = new TemplateV2VerticalItemViewModel(subItem);
                        mAdapter.add(verticalItemV2,false);
                    }
                }
            }
        }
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
}
