/*
 * Shows the grades that joined a punch topic, as one list with no paging. The punch id taken from
 * the arguments in onAttach goes into the request parameters. initRequest posts them to the feed
 * service's grade-list query, and updateList turns each returned grade into a row.
 */
package com.lornelio.malt.punch;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.lornelio.base.BaseListFragment;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradePunchMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.punch.vm.PunchGradeJoinViewModel;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class PunchJoinGradeFragment extends BaseListFragment<List<GradePunchMO>, GradePunchMO, PunchGradeJoinViewModel> {

    private static final String TAG = "PunchJoinGradeFragment";

    private String mPunchId;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle b = getArguments();
        if (b != null) {
            // With no argument bundle the id stays null and is sent as a null topic id.
            mPunchId = b.getString("punch_id_key");
        }
    }

    @Override
    protected Map<String, Object> initParam() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("punchTopicId", mPunchId);
        return params;
    }

    @Override
    protected Flowable<CommonResult<List<GradePunchMO>>> initRequest(Map<String, Object> params) {
        return RetrofitClient.getInstance().create(FeedApi.class).queryPunchGradeList(RequestParams.toRequestBody(params));
    }

    @Override
    protected void updateList(List<GradePunchMO> list) {
        // Rows are appended without a per-row notify; the single notifyDataSetChanged after the
        // loop redraws them.
        for (GradePunchMO model : list) {
            mAdapter.add(new PunchGradeJoinViewModel(model), false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected List<GradePunchMO> convertData(List<GradePunchMO> data) {
        // The server list is already the row data, so it passes through unchanged.
        return data;
    }

    @Override
    public boolean enableLoadMore() {
        return false;
    }

}
