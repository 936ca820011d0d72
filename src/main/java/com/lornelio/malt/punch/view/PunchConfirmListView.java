/*
 * Shows a single, non-paging list of punch preview items fetched in one request. The request body
 * carries the current schoolId and gradeIdList; each returned item is passed through filterItems
 * and then wrapped in a PunchConfirmViewModel for the adapter. Pull-to-refresh, load-more, footer
 * and empty hint are all turned off, so the first response is the whole list.
 */
package com.lornelio.malt.punch.view;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.base.RefreshDataView;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.PunchConfirmItemMo;
import com.lornelio.malt.api.service.FeedApi;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PunchConfirmListView extends RefreshDataView {

    private String schoolId;
    private List<String> gradeIdList = new ArrayList<>();

    public PunchConfirmListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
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
    protected Flowable<CommonResult<List<PunchConfirmItemMo>>> createRequest() {
        // Both fields are sent as they stand when the request is built, converted to a request
        // body by RequestParams.
        Map<String, Object> map = new ArrayMap<>();
        map.put("gradeIdList", gradeIdList);
        map.put("schoolId", schoolId);
        return RetrofitClient.getInstance().create(FeedApi.class).queryPunchPreview(RequestParams.toRequestBody(map));
    }

    @Override
    protected List parseItems(Object data) {
        // filterItems is the hook for dropping items; here it returns the list unchanged.
        return filterItems((List) data);
    }

    @Override
    protected void bindData(Object data) {
        addItems((List) data);
    }

    /**
     * Items are added one by one in the order the server returned them.
     */
    protected void addItems(List<PunchConfirmItemMo> list) {
        for (PunchConfirmItemMo mo : list) {
            mAdapter.add(new PunchConfirmViewModel(mo), false);
        }
    }

    protected List<PunchConfirmItemMo> filterItems(List<PunchConfirmItemMo> list) {
        return list;
    }

    @Override
    protected boolean hasFooter() {
        return false;
    }

    @Override
    protected boolean hasEmptyHint() {
        return false;
    }
}
