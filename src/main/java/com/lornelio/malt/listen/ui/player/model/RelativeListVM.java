/*
 * Fetches the albums related to a given album id and publishes them through LiveData. Callers must
 * first call getListData() and isSuccess(), because those calls lazily create the MutableLiveData
 * fields that the network callbacks write to. getRelativeList builds the ListenContentApi request
 * and composes it with RxSchedulers.ioToMain(). It then subscribes and returns the callback
 * object.
 */
package com.lornelio.malt.listen.ui.player.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.service.ListenContentApi;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.List;

public class RelativeListVM extends ViewModel {
    private MutableLiveData<Boolean> mSuccess;
    private MutableLiveData<List<ListenAlbumModel>> mutableLiveData;

    public LiveData<Boolean> isSuccess() {
        if (mSuccess == null) {
            mSuccess = new MutableLiveData<>();
        }
        return mSuccess;
    }

    public LiveData<List<ListenAlbumModel>> getListData() {
        if (mutableLiveData == null) {
            mutableLiveData = new MutableLiveData<>();
        }
        return mutableLiveData;
    }

    public ResponseCallback<CommonResult<List<ListenAlbumModel>>> getRelativeList(long aid) {
        return RetrofitClient.getInstance().create(ListenContentApi.class)
                .listRelativeAlbums(aid)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenAlbumModel>>>() {

                    @Override
                    public void onSuccess(CommonResult<List<ListenAlbumModel>> response) {
                        // Only a response that is marked successful and carries a non-null model
                        // updates the list; a null or failed response changes neither LiveData.
                        if (response != null) {
                            if (response.success && response.model != null) {
                                mutableLiveData.setValue(response.model);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure is reported only here, as false; nothing in this class sets
                        // isSuccess to true.
                        mSuccess.setValue(false);
                    }
                });
    }

}
