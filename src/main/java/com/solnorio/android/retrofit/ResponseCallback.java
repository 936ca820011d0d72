package com.solnorio.android.retrofit;

import android.util.Log;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber of the app's calls. Every envelope the server answered, successful or not, goes to
 * onSuccess (callers read its success flag and code); a call that brought no envelope (no network,
 * a bad answer, the session-expiry or maintenance code that the converters turn into
 * SessionExpiredException) goes to onFailure. It is a Disposable, so callers tie it to a lifecycle.
 */
public abstract class ResponseCallback<T> extends DisposableSubscriber<T> {

    private static final String TAG = "ResponseCallback";

    public abstract void onSuccess(T result);

    public void onFailure(Throwable e) {
        Log.w(TAG, "call failed: " + e);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
