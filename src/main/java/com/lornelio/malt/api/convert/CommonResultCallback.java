package com.lornelio.malt.api.convert;

import android.text.TextUtils;

import com.lornelio.malt.api.model.CommonResult;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Unwraps the envelope: its data to onSuccess, a failed envelope or a failed call to onError. It
 * subscribes directly, since its onSuccess takes the data where ResponseCallback's takes the envelope.
 * A callback of a wider data type (Object) subscribes to any envelope.
 */
public abstract class CommonResultCallback<T> extends DisposableSubscriber<CommonResult<? extends T>> {

    @Override
    public void onNext(CommonResult<? extends T> result) {
        if (result != null && result.success) {
            onSuccess(result.model);
        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
            onError(new Throwable(result.msgInfo));
        } else {
            onError(new Throwable("服务器开小差啦，请稍后重试..."));
        }
    }

    public void onFailure(Throwable t) {
        onError(t);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T result);
    public abstract void onError(Throwable t);
}
