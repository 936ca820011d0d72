/*
 * Loads the track list for a channel from the server and publishes it through a LiveData that the
 * UI observes. tracksModelList creates the MutableLiveData on its first call and returns it.
 * getListenTracks picks one of two endpoints depending on LibAppUtil.isParentApp(), runs the
 * request through RxSchedulers.ioToMain(), and writes the list into that same field in onSuccess.
 * Because onSuccess calls setValue on mTracksModel, tracksModelList has to be called before a
 * response arrives.
 */
package com.lornelio.malt.listen.ui.gratified.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.PlayerApplication;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.api.service.ListenContentApi;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.LibAppUtil;

import java.util.List;

public class GratifiedLifecycleVM extends ViewModel {
    /**
     * Created lazily by tracksModelList and shared by both request branches. It only receives
     * non-empty lists, so observers keep the last published list when the server returns none.
     */
    private MutableLiveData<List<ListenTracksModel>> mTracksModel;

    public LiveData<List<ListenTracksModel>> tracksModelList() {
        if (mTracksModel == null) {
            mTracksModel = new MutableLiveData<>();
        }
        return mTracksModel;
    }

    /**
     * Returns the callback passed to subscribeWith, which gives the caller a handle on the running
     * request. The result itself arrives only through tracksModelList.
     */
    public ResponseCallback<CommonResult<List<ListenTracksModel>>> getListenTracks(String channelId, int childBirthDaySecond){
        // Parent builds ask by channel and by the child's birthday in seconds. Other builds use
        // the teacher endpoint, which takes only the channel.
        if (LibAppUtil.isParentApp()) {
            return RetrofitClient.getInstance().create(ListenContentApi.class)
                    .listTracksByChannelAndAge(channelId, childBirthDaySecond)
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResult<List<ListenTracksModel>>>() {
                        @Override
                        public void onSuccess(CommonResult<List<ListenTracksModel>> listCommonResult) {
                            if (listCommonResult.isSuccessCode()) {
                                if (listCommonResult.model != null) {
                                    if (listCommonResult.model.size() > 0) {
                                        mTracksModel.setValue(listCommonResult.model);
                                    }
                                }
                            } else {
                                // A failed server code shows msgInfo as a deduplicated toast and
                                // publishes nothing. Transport failures reach onFailure, which
                                // does nothing.
                                if (!TextUtils.isEmpty(listCommonResult.msgInfo))
                                    ToastUtils.showDeduped(PlayerApplication.getAppContext(), listCommonResult.msgInfo);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {

                        }
                    });
        } else {
            return RetrofitClient.getInstance().create(ListenContentApi.class)
                    .listTeacherTracksByChannel(channelId)
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResult<List<ListenTracksModel>>>() {
                        @Override
                        public void onSuccess(CommonResult<List<ListenTracksModel>> listCommonResult) {
                            if (listCommonResult.isSuccessCode()) {
                                if (listCommonResult.model != null) {
                                    if (listCommonResult.model.size() > 0) {
                                        mTracksModel.setValue(listCommonResult.model);
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(listCommonResult.msgInfo))
                                    ToastUtils.showDeduped(PlayerApplication.getAppContext(), listCommonResult.msgInfo);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {

                        }
                    });
        }
    }
}
