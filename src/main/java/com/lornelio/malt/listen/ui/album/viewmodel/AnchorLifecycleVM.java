/*
 * Requests an anchor's details from the listen content service by id and reports failure through a
 * lazily created Boolean LiveData. isSuccess() creates that holder, so it must be called before
 * getAnchorDetail's request can fail, because the error callback writes to the field directly. The
 * returned callback is the subscriber, letting the caller hold the in-flight request.
 */
package com.lornelio.malt.listen.ui.album.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.ListenContentApi;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

public class AnchorLifecycleVM  extends ViewModel {

    //mSuccess 为false表明获取主播详情失败
    private MutableLiveData<Boolean> mSuccess;

    public LiveData<Boolean> isSuccess(){
        if (mSuccess == null) {
            mSuccess = new MutableLiveData<>();
        }
        return mSuccess;
    }

    public ResponseCallback<CommonResult> getAnchorDetail(long anchorId) {
        return RetrofitClient.getInstance().create(ListenContentApi.class)
                .getAnnouncer(anchorId)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onFailure(Throwable t) {
                        // Only request errors reach this path, so false here means the call itself
                        // failed.
                        mSuccess.setValue(false);
                    }

                    @Override
                    public void onSuccess(CommonResult result) {

                    }
                });
    }

}
