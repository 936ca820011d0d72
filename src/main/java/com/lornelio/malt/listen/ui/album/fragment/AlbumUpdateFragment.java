/*
 * Shows a single status screen whose message and button depend on the integer "flag" argument.
 * Flag 1 reports an offline album and flag 2 asks the server about paid-album support. Any other
 * value, including a missing argument, reports a failed request. onClick reads the same flag, so
 * the button either starts an update through the injected UpdateService (flag 2) or closes the
 * host activity (every other flag). The service is injected by ARouter at the end of onCreateView,
 * so it is only ready once the view exists; it is only read on click.
 */
package com.lornelio.malt.listen.ui.album.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.listen.R;
import com.solnorio.android.iprovider.UpdateService;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeFragment;
import com.solnorio.android.utils.ClickThrottle;

public class AlbumUpdateFragment extends BaseWeFragment implements View.OnClickListener {

    private TextView mTvEmpty;
    private TextView mTvClick;
    /**
     * Read once in onCreateView and defaults to 0 when there are no arguments or no "flag" key,
     * which selects the request-failed branch.
     */
    private int mFlag;

    @Autowired(name = "/app/update")
    UpdateService mUpdateService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.include_listen_empty_view, container, false);

        mTvEmpty = v.findViewById(R.id.tv_empty);
        mTvClick = v.findViewById(R.id.tv_click);

        mTvClick.setOnClickListener(this);
        if (getArguments() != null)
            mFlag = getArguments().getInt("flag", 0);
        // Flags 1 and other values set their text at once; flag 2 leaves the message and button
        // visibility to the server response in checkUpdate.
        if (mFlag == 1) {
            mTvClick.setVisibility(View.VISIBLE);
            mTvEmpty.setText("专辑已下线");
            mTvClick.setText(getResources().getString(R.string.listen_back));
        } else if (mFlag == 2) {
            checkUpdate();
        } else {
            mTvClick.setVisibility(View.VISIBLE);
            mTvEmpty.setText("请求失败");
            mTvClick.setText(getResources().getString(R.string.listen_back));
        }

        mTvClick.setOnClickListener(this);
        // Injection runs after checkUpdate has started, which is fine because mUpdateService is
        // only used when the button is clicked.
        ARouter.getInstance().inject(this);
        return v;
    }

    private void checkUpdate() {
        /*
         * 检查应用更新
         * true:  有新的版本
         * false: 已经是最新版本
         * */
        onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class).updatePaidAlbumConfig()
                .observeOn(RxSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> result) {
                        // A null result or null model leaves the layout's own texts in place, but
                        // loading is still dismissed below.
                        if (result != null && result.model != null) {
                            if (result.model) {
                                mTvClick.setVisibility(View.VISIBLE);
                                mTvEmpty.setText(getResources().getString(R.string.pay_after_version));
                                mTvClick.setText("检查更新");
                            } else {
                                mTvEmpty.setText(getResources().getString(R.string.pay_before_version));
                                mTvClick.setVisibility(View.GONE);
                            }
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On failure only the loading indicator is removed; no message is set for
                        // this case.
                        dismissLoading();
                    }
                }));
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_click) {
            if (mFlag == 2) {
                // Only the update path is throttled, so rapid taps cannot start several updates.
                if (!ClickThrottle.isRapidClick())
                    mUpdateService.update(true);
            } else {
                // getActivity() is null once the fragment is detached, so the finish is skipped
                // then.
                if (getActivity() != null)
                    getActivity().finish();
            }
        }
    }

}
