/*
 * Abstract base for a fragment that asks the feed service whether there are feeds and then lets a
 * subclass fill its layout to match. queryFeeds posts the map from getQueryMap, runs the call on
 * an I/O thread with the result delivered on the main thread, and ties the subscription to the
 * fragment lifecycle. A successful reply with a model leads to addFeedsFragment. A failed flag, a
 * null model or an error leads to addWaterFragment.
 */
package com.lornelio.malt.ui.topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedListInfo;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;

import java.util.Map;

public abstract class BaseMultipleListFragment extends BaseEnjoyListFragment {

    /**
     * Page counter for subclasses; nothing in this class reads or changes it.
     */
    protected int mPageNo;

    @Override
    public void onRetryLoad() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_multipe_list_layout, container, false);
    }

    public abstract void addFeedsFragment();

    public abstract void addWaterFragment();

    public abstract Map<String, Object> getQueryMap();

    /**
     * getQueryMap is read each time this runs, so whatever it depends on must be ready before the
     * call.
     */
    public void queryFeeds() {
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryFeeds(RequestBodies.mapBody(getQueryMap()))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<FeedListInfo> result) {
                        if (!result.success || result.model == null) {
                            addWaterFragment();
                        } else {
                            addFeedsFragment();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        addWaterFragment();
                    }
                })
        );
    }

}
