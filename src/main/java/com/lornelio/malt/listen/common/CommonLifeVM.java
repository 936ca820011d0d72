/*
 * Subscribes to or unsubscribes from an album through ListenContentApi and reports the outcome on
 * one Boolean LiveData. filterSubscribe picks the request, each request posts the album id as its
 * body, and both callbacks write true or false into mSuccess. Observers get the same true or false
 * for either request, so they must remember which one they started.
 */
package com.lornelio.malt.listen.common;

import android.util.ArrayMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.ListenContentApi;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.Map;

public class CommonLifeVM extends ViewModel {

    public MutableLiveData<Boolean> mSuccess;
    /**
     * Creates the LiveData lazily; the callbacks write to the field directly, so this must be
     * called before a response arrives.
     */
    public LiveData<Boolean> mSuccess() {
        if (mSuccess == null) {
            mSuccess = new MutableLiveData<>();
        }
        return mSuccess;
    }

    /**
     * type 0 subscribes; any other value, for example 1 or -1, unsubscribes. The returned callback
     * is the subscriber attached to the request.
     */
    public ResponseCallback<CommonResult> filterSubscribe(int type, long albumId){
        if (type == 0) {
            return subscribesAlum(albumId);
        }
        return unSubscribesAlum(albumId);
    }

    private ResponseCallback<CommonResult> subscribesAlum(long albumId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("albumId", albumId);
        return RetrofitClient.getInstance().create(ListenContentApi.class)
                .subscribeAlbum(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        // Counts as success only when the result exists, its success flag is true
                        // and it carries a model; a true flag with a null model still reports
                        // false.
                        if (result != null && result.success && result.model != null) {
                            mSuccess.setValue(true);
                        } else {
                            mSuccess.setValue(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable tr) {
                        // Any failure reports false, indistinguishable from a rejected response.
                        mSuccess.setValue(false);
                    }
                });
    }
    
    private ResponseCallback<CommonResult> unSubscribesAlum(long albumId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("albumId", albumId);
        return RetrofitClient.getInstance().create(ListenContentApi.class)
                .unsubscribeAlbum(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        if (result != null && result.success && result.model != null) {
                            mSuccess.setValue(true);
                        } else {
                            mSuccess.setValue(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable tr) {
                        mSuccess.setValue(false);
                    }
                });
    }
}
