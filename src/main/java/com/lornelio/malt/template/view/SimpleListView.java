/*
 * Loads feed templates and shows each entry as one vertical row. createRequest posts only a limit
 * equal to getPageSize(), with no feedId cursor. parseItems hands back the raw feedList, and
 * bindData adds one TemplateVerticalItemViewModel per entry. Unlike the other feed views here,
 * neither step skips items whose isUntyped() is true.
 */
package com.lornelio.malt.template.view;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.base.RefreshDataView;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.TemplateListMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.template.vm.TemplateVerticalItemViewModel;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class SimpleListView extends RefreshDataView {

    public SimpleListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Flowable<CommonResult<TemplateListMO>> createRequest() {
        // The body carries a single key, so this view never sends the id of a previous item.
        Map<String, Object> param = new ArrayMap<>();
        param.put("limit", getPageSize());
        return RetrofitClient.getInstance().create(FeedApi.class).queryFeedsTemplate(RequestParams.toRequestBody(param));
    }

    protected List<TemplateListMO.TemplateItemMO> getFeedList(TemplateListMO listModel) {
        return listModel.feedList;
    }

    /**
     * feedList is iterated without a check, so it must be non-null. Rows are appended in response
     * order after any existing rows.
     */
    protected void addItems(TemplateListMO listModel) {
        for (TemplateListMO.TemplateItemMO item : listModel.feedList) {
            mAdapter.add(new TemplateVerticalItemViewModel(item),false);
        }
    }

    @Override
    protected List parseItems(Object data) {
        return getFeedList((TemplateListMO) data);
    }

    @Override
    protected void bindData(Object data) {
        addItems((TemplateListMO) data);
    }
}
