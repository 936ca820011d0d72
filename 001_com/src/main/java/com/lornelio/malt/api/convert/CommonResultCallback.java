package com.lornelio.malt.api.convert;

import android.text.TextUtils;

import com.lornelio.malt.api.model.CommonResult;
import com.solnorio.android.retrofit.ResponseCallback;

public abstract class CommonResultCallback<T> extends ResponseCallback<CommonResult<T>> {

    @Override
    public void onResponse(CommonResult<T> result) {
        if (result != null && result.success) {
            onSuccess(result.model);
        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
            onError(new Throwable(result.msgInfo));
        } else {
            onError(new Throwable("服务器开小差啦，请稍后重试..."));
        }
    }

    @Override
    public void onFailure(Throwable t) {
        onError(t);
    }

    public abstract void onSuccess(T result);
    public abstract void onError(Throwable t);
}
