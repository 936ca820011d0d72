/*
 * Sends reminder requests for an organization and reacts to the server's answer. Each method
 * builds a map body and posts it through FeedApi, with work on the io scheduler and callbacks on
 * the main thread, and hands the subscription to the fragment's onLifecycle. A success code calls
 * the optional remove listener. Any other result, including null, goes to the fragment's
 * showErrorMessage, and a transport failure toasts the error's localized message.
 */
package com.lornelio.malt.tabs.views;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;

import java.util.Map;

public class RemindRequester {

    public static String TAG = "a";

    private BaseEnjoyListFragment fragment;
    private OnRemoveListener removeListener;

    public RemindRequester(BaseEnjoyListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Body keys are organizationId, type, anonymous and isSevenDay; the type string also decides
     * the success toast below.
     */
    public void submitRemind(long organizationId, String type, boolean anonymous, boolean isSevenDay) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("organizationId", organizationId);
        map.put("type", type);
        map.put("anonymous", anonymous);
        map.put("isSevenDay", isSevenDay);
        fragment.onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).updateSeek(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        if (result != null && result.isSuccessCode()) {
                            // The listener runs before the toast, and only on a success code.
                            if (removeListener != null)
                                removeListener.onRemove();
                            // Type "0" always gets the baby tip; any other type picks the
                            // anonymous grade tip when anonymous is true, e.g. type "1" with
                            // anonymous false gives remind_tip_for_grade_type_v2.
                            int resId = anonymous ? R.string.remind_tip_for_grade_type_v2_anonymous : R.string.remind_tip_for_grade_type_v2;
                            AppSdk.INSTANCE.showToast(fragment.getActivity(), TextUtils.equals(type, "0") ? R.string.remind_tip_for_baby_type_v2 : resId);
                        } else {
                            fragment.showErrorMessage(result);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // The toast uses the application instance rather than the fragment's
                        // activity.
                        ToastUtils.showToast(AndroidApp.getInstance2(), error.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Turns a reminder off by sending status "0" as a string; unlike submitRemind, success shows
     * no toast.
     */
    public void cancelRemind(long organizationId, String type) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("organizationId", organizationId);
        map.put("type", type);
        map.put("status", "0");
        fragment.onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).updateSeekStatus(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        if (result != null && result.isSuccessCode()) {
                            if (removeListener != null)
                                removeListener.onRemove();
                        } else {
                            fragment.showErrorMessage(result);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtils.showToast(AndroidApp.getInstance2(), error.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Both requests call this listener on success; leaving it null just skips that step.
     */
    public void setRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public interface OnRemoveListener {
        void onRemove();
    }
}
