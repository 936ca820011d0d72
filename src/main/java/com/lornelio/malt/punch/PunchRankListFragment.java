/*
 * Ranks babies by punch-in count for one punch topic, loaded page by page from the feed service.
 * The topic and grade come from the arguments. The topic's id feeds each request, and its type
 * goes into each row. Its unpunched count decides whether the empty page offers a button that
 * opens the punch publish flow for that topic and grade.
 */
package com.lornelio.malt.punch;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lornelio.base.BaseListFragment;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.PickUpListMO;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.punch.vm.PunchRankViewModel;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class PunchRankListFragment extends
        BaseListFragment<List<PickUpListMO>, PickUpListMO, PunchRankViewModel> {

    private static final String TAG = "PunchRankListFragment";

    private PunchInfo mPunchInfo;
    private GradeMO   mGrade;
    private TextView  mTvEmpty;
    private TextView  mTvRetry;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle b = getArguments();
        if (b != null) {
            mPunchInfo = (PunchInfo) b.getSerializable("PUNCH_MODEL_KEY");
            mGrade = (GradeMO) b.getSerializable("grade_key");
        }
        // Every request and the empty page read mPunchInfo, so a missing topic ends the screen at
        // once.
        if (null == mPunchInfo) {
            ToastUtils.showDeduped(getActivity(), "打卡主题信息不能为空");
            getActivity().finish();
        }
    }

    @Override
    protected Map<String, Object> initParam() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("punchTopicId", mPunchInfo.punchId);
        // mPageNum and mPageSize come from the base list fragment and select the page of the
        // ranking.
        params.put("page", mPageNum);
        params.put("limit", mPageSize);
        return params;
    }

    @Override
    protected Flowable<CommonResult<List<PickUpListMO>>> initRequest(Map<String, Object> params) {
        return RetrofitClient.getInstance().create(FeedApi.class)
                .queryBabyPunchNumStatistics(RequestParams.toRequestBody(params));
    }

    @Override
    protected void updateList(List<PickUpListMO> list) {
        // Dense ranking over the list passed to this call: the index grows by one only when a
        // count is lower than the one before, so ties share an index. Example: counts 10, 10, 8,
        // 5, 5 give indexes 0, 0, 1, 2, 2. A null count is taken as 0.
        long lastPunchVal = 0;
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            PickUpListMO model = list.get(i);
            long punchVal = 0;
            if (model.getPunchNum() != null) {
                punchVal = model.getPunchNum();
            }
            if (punchVal < lastPunchVal) {
                index++;
            }
            mAdapter.add(new PunchRankViewModel(model, index, mPunchInfo.type), false);
            lastPunchVal = punchVal;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected List<PickUpListMO> convertData(List<PickUpListMO> data) {
        return data;
    }

    @Override
    public void initEmptyView(FrameLayout frameLayout) {

        // Inflated without a parent; its layout params are set when it is added to the frame
        // below.
        View r = getLayoutInflater().inflate(R.layout.include_empty_page, null);
        mTvEmpty = r.findViewById(R.id.tv_empty_hint);
        mTvEmpty.setVisibility(View.VISIBLE);
        mTvEmpty.setText("暂时还没有人打卡，快来抢占排行榜吧！");
        mTvRetry = r.findViewById(R.id.tv_btn);
        // 点击跳转去打卡
        mTvRetry.setOnClickListener(v -> RouteNavigator.openPunchPublish(mActivity,
                mPunchInfo.punchId, mPunchInfo.title, mGrade));
        mTvRetry.setText("去打卡");
        frameLayout.addView(r, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
     }

    @Override
    protected void showEmptyView(String error) {
        super.showEmptyView(error);
        // An empty error keeps the default invitation text; otherwise the error is shown in its
        // place.
        if (TextUtils.isEmpty(error)) {
            mTvEmpty.setText("暂时还没有人打卡，快来抢占排行榜吧！");
        } else {
            mTvEmpty.setText(error);
        }
        // The go-punch button shows only while the topic reports at least one unpunched member.
        if (mPunchInfo != null && mPunchInfo.unPunchedCount > 0) {
            mTvRetry.setVisibility(View.VISIBLE);
        } else {
            mTvRetry.setVisibility(View.GONE);
        }
    }

}
