// Stand-in for the company-internal push helper library (com.dahuo.push.library): passes the push SDK's answers
// to tag, alias and mobile-number operations on to whoever registered for them. The answer object is the push
// SDK's own message type, handed on unchanged.
package com.dahuo.push.library;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushEventDispatcher {

    /** Receives the push SDK's operation results; operation is one of the OPERATION_* names. */
    public interface OperatorResultListener {
        void onOperatorResult(String operation, Context context, Object result);
    }

    public static final String OPERATION_TAG = "tag";
    public static final String OPERATION_CHECK_TAG = "checkTag";
    public static final String OPERATION_ALIAS = "alias";
    public static final String OPERATION_MOBILE_NUMBER = "mobileNumber";

    private static final PushEventDispatcher INSTANCE = new PushEventDispatcher();

    private final List<OperatorResultListener> mListeners = new CopyOnWriteArrayList<>();

    public static PushEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(OperatorResultListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(OperatorResultListener listener) {
        mListeners.remove(listener);
    }

    public void onTagOperatorResult(Context context, Object result) {
        dispatch(OPERATION_TAG, context, result);
    }

    public void onCheckTagOperatorResult(Context context, Object result) {
        dispatch(OPERATION_CHECK_TAG, context, result);
    }

    public void onAliasOperatorResult(Context context, Object result) {
        dispatch(OPERATION_ALIAS, context, result);
    }

    public void onMobileNumberOperatorResult(Context context, Object result) {
        dispatch(OPERATION_MOBILE_NUMBER, context, result);
    }

    private void dispatch(String operation, Context context, Object result) {
        for (OperatorResultListener listener : mListeners) {
            listener.onOperatorResult(operation, context, result);
        }
    }
}
