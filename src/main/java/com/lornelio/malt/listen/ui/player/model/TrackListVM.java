/*
 * Pages through an album's tracks in both directions, remembering the lowest and highest pages
 * loaded so far. setCutIndex seeds those bounds and the sort string. getRelativeList then asks
 * ListenContentApi.browseAlbums for the page just before the start (flag 1) or just after the end
 * (any other flag), at 20 tracks per page. Each successful page is tagged with its flag and
 * published through getTrackListData, and the matching bound moves to the page the server reports.
 * getTrackListData and isSuccess must be called first, because they create the LiveData that the
 * callbacks write to.
 */
package com.lornelio.malt.listen.ui.player.model;

import android.util.ArrayMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.listen.BrowseModel;
import com.lornelio.malt.api.service.ListenContentApi;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

public class TrackListVM extends ViewModel {

    /**
     * These are the page numbers of the first and last pages loaded; backward loads extend the
     * window below the start and forward loads extend it above the end.
     */
    private int mStartIndex, mEndIndex;
    private boolean isLoad;
    private MutableLiveData<BrowseModel> mutableLiveData;
    private MutableLiveData<Boolean> mSuccess;
    private String mType;

    public void setCutIndex(int startIndex,int endIndex,String mType){
        this.isLoad=true;
        this.mStartIndex=startIndex;
        this.mType=mType;
        mEndIndex=endIndex;
    }


    public LiveData<Boolean> isSuccess() {
        if (mSuccess == null) {
            mSuccess = new MutableLiveData<>();
        }
        return mSuccess;
    }

    public LiveData<BrowseModel> getTrackListData() {
        if (mutableLiveData == null) {
            mutableLiveData = new MutableLiveData<>();
        }
        return mutableLiveData;
    }

    public ResponseCallback<CommonResult<BrowseModel>> getRelativeList(final int flag,long album,long track) {
        ArrayMap<String, Object> map1 = new ArrayMap<>();
        map1.put("albumId", album);
        map1.put("sort", mType);
        map1.put("trackId", track);
        map1.put("count",20);
        // For a backward load, a start of 1 means there is no earlier page, so null is returned
        // and no request is made; a start of 3 asks for page 2, and a start of 0 or less asks for
        // page 1.
        if (flag == 1) {
            if (mStartIndex == 1) return null;
            else map1.put("page", mStartIndex > 1 ? mStartIndex - 1 : 1);
        } else {
            // For a forward load, an end of 4 asks for page 5.
            map1.put("page", mEndIndex + 1);
        }
        map1.put("count",20);
        return RetrofitClient.getInstance().create(ListenContentApi.class)
                .browseAlbums(map1)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BrowseModel>>() {

                    @Override
                    public void onSuccess(CommonResult<BrowseModel> response) {
                        int size=0;
                        if (response != null) {
                            if (response.success && response.model != null && response.model.getTracks() != null) {
                                size=response.model.getTracks().size();
                                if (flag == 1){
                                    // The bound takes the server's currentPage rather than the
                                    // requested number, so it follows whatever page was actually
                                    // served.
                                    mStartIndex = response.model.getCurrentPage();
                                }
                                else{
                                    mEndIndex = response.model.getCurrentPage();
                                }
                                response.model.setFlag(flag);
                                mutableLiveData.setValue(response.model);
                            }
                        }
                        // size stays 0 for a null or failed response, or one with no track list,
                        // so each of these clears isLoad.
                        if (size==0){
                            isLoad=false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSuccess.setValue(false);
                    }
                });
    }

}
