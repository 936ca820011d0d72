/*
 * Loads one page of album entries from the listen content service and publishes them to the UI as
 * list-item view models through LiveData. getData chooses one of four loaders from the route
 * string. Each loader subscribes an Rx callback. In the similar, friend and buy loaders, a usable
 * response has each non-null album filled with history info, stamped with a page-type code and
 * wrapped in an AlbumViewModel, and the list goes to mListData. An error or unusable response
 * posts false to mSuccess. Both holders are created lazily by their getters, so modelList() and
 * mSuccess() must be called before any request completes.
 */
package com.lornelio.malt.listen.ui.album.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.listen.constants.ActPageTypeEnum;
import com.lornelio.malt.listen.ui.vm.AlbumViewModel;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class AlbumLifecycleVM extends ViewModel {

    //mSuccess 为false表明获取列表失败
    private MutableLiveData<Boolean> mSuccess;

    /**
     * Holds the latest page of items; each successful response replaces it rather than appending
     * to it.
     */
    private MutableLiveData<List<BaseListenViewModel>> mListData;

    /**
     * The request callbacks write to this same field, so this getter has to run before getData for
     * them to find it created.
     */
    public LiveData<List<BaseListenViewModel>> modelList() {
        if (mListData == null) {
            mListData = new MutableLiveData<>();
        }
        return mListData;
    }

    //mSuccess 为false表明获取列表失败
    public LiveData<Boolean> mSuccess() {
        // Must have run before any request completes, because every failure path writes to this
        // field directly.
        if (mSuccess == null) {
            mSuccess = new MutableLiveData<>();
        }
        return mSuccess;
    }

    /**
     * Routes by exact string match, so null or any unknown route falls through to the anchor's
     * album list. page and pageSize are unused on the similar route, anchorId is used only by the
     * fallback, and userId only by the friend and buy routes. For example,
     * getData("/listen/friend", 0, 2, 20, 0, 7) requests page 2 of size 20 for user 7 and tags
     * each item with the NORMAL code. The returned callback is the subscriber passed to
     * subscribeWith, so the caller holds the in-flight request.
     */
    public ResponseCallback<CommonResult<List<ListenAlbumModel>>> getData(
            String actPageType, long anchorId, int page, int pageSize,long albumId, long userId) {
        if ("/listen/find/similar".equals(actPageType)) {
            return getSimilar(ActPageTypeEnum.SIMILAR.code,albumId);
        } else if ("/listen/friend".equals(actPageType)) {
            return getFriendList(ActPageTypeEnum.NORMAL.code,page,pageSize, userId);
        } else if ("/listen/buy/list".equals(actPageType)) {
            return getBuyList(ActPageTypeEnum.BUY.code,page,pageSize, userId);
        } else {
            return getAnchorAlbumList(anchorId,page,pageSize);
        }
    }

    /**
     * Fetches the albums related to albumId in one unpaged request; actPageType is the code
     * stamped on every resulting item.
     */
    private ResponseCallback<CommonResult<List<ListenAlbumModel>>> getSimilar(String actPageType, long albumId) {
        return RetrofitClient.getInstance().create(ListenContentApi.class)
                .searchRelativeAlbums(albumId)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenAlbumModel>>>() {
                    @Override
                    public void onFailure(Throwable t) {
                        // Any error only flags failure; mListData keeps whatever page it held
                        // before.
                        mSuccess.setValue(false);
                    }

                    @Override
                    public void onSuccess(CommonResult<List<ListenAlbumModel>> result) {
                        // A response is used only when it is present, marked success and carries a
                        // model list; an empty list still passes and publishes an empty page.
                        if (result != null && result.success && result.model != null){
                            List<BaseListenViewModel> list=new ArrayList<>();
                            for (ListenAlbumModel model:result.model) {
                                // Null entries are skipped, so the published list can be shorter
                                // than the response.
                                if (model!=null) {
                                    // The value fillHistoryInfo returns replaces model, so the
                                    // page-type code is set on whatever object it hands back.
                                    model = ListenDataManager.getInstance().fillHistoryInfo(model);
                                    model.setActPageType(actPageType);
                                    list.add(new AlbumViewModel(model));
                                }
                            }
                            // LiveData.setValue must run on the main thread, which is why the
                            // request is composed with ioToMain before subscribing.
                            mListData.setValue(list);
                        }else{
                            mSuccess.setValue(false);
                        }
                    }
                });
    }

    /**
     * Same filtering and wrapping as getSimilar, but paged by pageIndex and pageSize for userId
     * and stamped with the NORMAL code.
     */
    private ResponseCallback<CommonResult<List<ListenAlbumModel>>> getFriendList(String actPageType, int pageIndex, int pageSize, long userId) {
        return RetrofitClient.getInstance().create(ListenContentApi.class)
                .listFriendsPage(userId, pageIndex, pageSize)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenAlbumModel>>>() {
                    @Override
                    public void onFailure(Throwable t) {
                        mSuccess.setValue(false);
                    }

                    @Override
                    public void onSuccess(CommonResult<List<ListenAlbumModel>> result) {
                        if (result != null && result.success && result.model != null){
                            List<BaseListenViewModel> list=new ArrayList<>();
                            for (ListenAlbumModel model:result.model) {
                                if (model!=null) {
                                    model = ListenDataManager.getInstance().fillHistoryInfo(model);
                                    model.setActPageType(actPageType);
                                    list.add(new AlbumViewModel(model));
                                }
                            }
                            mListData.setValue(list);
                        }else{
                            mSuccess.setValue(false);
                        }
                    }
                });
    }

    /**
     * Paged per user like getFriendList; the items it builds carry the BUY code instead.
     */
    private ResponseCallback<CommonResult<List<ListenAlbumModel>>> getBuyList(String actPageType, int pageIndex, int pageSize, long userId) {
        return RetrofitClient.getInstance().create(ListenContentApi.class)
                .listFriendsPage(userId, pageIndex, pageSize)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenAlbumModel>>>() {
                    @Override
                    public void onFailure(Throwable t) {
                        mSuccess.setValue(false);
                    }

                    @Override
                    public void onSuccess(CommonResult<List<ListenAlbumModel>> result) {
                        if (result != null && result.success && result.model != null){
                            List<BaseListenViewModel> list=new ArrayList<>();
                            for (ListenAlbumModel model:result.model) {
                                if (model!=null) {
                                    model = ListenDataManager.getInstance().fillHistoryInfo(model);
                                    model.setActPageType(actPageType);
                                    list.add(new AlbumViewModel(model));
                                }
                            }
                            mListData.setValue(list);
                        }else{
                            mSuccess.setValue(false);
                        }
                    }
                });
    }

    /**
     * Requests one page of the anchor's albums by anchorId, page and pageSize; no page-type code
     * is passed on this route.
     */
    private ResponseCallback<CommonResult<List<ListenAlbumModel>>> getAnchorAlbumList(long anchorId, int page, int pageSize) {
        return RetrofitClient.getInstance().create(ListenContentApi.class)
                .listAnnouncerAlbums(anchorId,page,pageSize)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenAlbumModel>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ListenAlbumModel>> result) {
                        mListData.setValue(new ArrayList<>());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        List<BaseListenViewModel> list= new ArrayList<>();
                        for (int i = 0; i < 10; i++) {
                        }
                        mSuccess.setValue(false);
                    }
                });
    }
}
