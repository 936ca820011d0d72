/*
 * Shows the user's subscribed albums as a paged list and keeps it in step with subscription
 * changes posted on EventBus. reLoadData and loadMoreData set mPageIndex and then call
 * getSubscribesList. That method requests one page from ListenContentApi off the main thread and
 * handles the reply on the main thread. A successful first page replaces the adapter rows and
 * later pages append. Each album gets history info, the recent flag and the SUBSCRIBE page type
 * before being wrapped in an AlbumViewModel. onMessageEvent removes or prepends rows as
 * subscription state changes, and it receives events from onViewCreated until onDestroy.
 */
package com.lornelio.malt.listen.ui.subscribe.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.constants.ActPageTypeEnum;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.listen.event.AlbumViewModelHolder;
import com.lornelio.malt.listen.ui.base.BaseListenListFragment;
import com.lornelio.malt.listen.ui.vm.AlbumViewModel;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订阅列表数据
 *
 */
public class SubscribeFragment extends BaseListenListFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The ll_loading container is bound here; both request callbacks hide it again through
        // disLoading.
        initLoadingView((LinearLayout) view.findViewById(R.id.ll_loading));

        albumSource = "订阅";
        // Paired with the unregister in onDestroy; while registered, AlbumViewModelHolder posts
        // reach onMessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onInitEmptyView(View emptyView) {
        mEmptyView = emptyView.findViewById(R.id.listen_empty);
        TextView textView = emptyView.findViewById(R.id.tv_empty);
        textView.setText(R.string.empty_find_content);
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void reLoadData() {
        // Page 1 makes the next successful reply clear the adapter before it adds rows.
        mPageIndex = 1;
        getSubscribesList();
    }

    @Override
    public void loadMoreData(int itemCount) {
        // The page is advanced before the request and rolled back if it fails. For example, 3 goes
        // back to 2, so the next load asks for 3 again.
        mPageIndex++;
        getSubscribesList();
    }

    private void getSubscribesList() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("page", mPageIndex);
        map.put("count", mPageCount);

        onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class)
                .listSubscribes(map).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenAlbumModel>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ListenAlbumModel>> result) {
                        int size = 0;
                        // A null result, success false or a null model counts as no data. In that
                        // case size stays 0 and the current rows are kept.
                        if (result != null && result.success && result.model != null) {
                            // The rows are cleared only when a first page has arrived, so a failed
                            // refresh leaves the old list on screen.
                            if (mPageIndex == 1) {
                                int listSize = mAdapter.getList().size();
                                mAdapter.getList().clear();
                                mAdapter.notifyItemRangeRemoved(0, listSize);
                            }
                            // size is the length of the list as sent, null entries included, even
                            // though null albums are skipped below. It is what
                            // onDataUpdateComplete receives.
                            size = result.model.size();
                            for (ListenAlbumModel album : result.model) {
                                if (album != null) {
                                    // album 最近播放
                                    album = ListenDataManager.getInstance().fillHistoryInfo(album);
                                    album.setDisShowRecently(true);

                                    album.setActPageType(ActPageTypeEnum.SUBSCRIBE.code);

                                    AlbumViewModel vm = new AlbumViewModel(album);
                                    mAdapter.add(vm, false);
                                }
                            }
                            // A single refresh covers every row added in the loop.
                            mAdapter.notifyDataSetChanged();
                        } else if (mPageIndex > 1) {
                            mPageIndex--;
                        }

                        disLoading();
                        onDataUpdateComplete(size);
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failed first page stays at 1; later pages step back by one.
                        if (mPageIndex > 1) {
                            mPageIndex--;
                        }

                        disLoading();
                        onDataUpdateComplete(0);
                        onRefreshComplete();
                    }
                }));
    }


    @Override
    public void onClick(View v, @NonNull BaseListenViewModel viewModel) {
        // The base click handling runs first; this method only adds the similar-albums action for
        // the tv_similar view, keyed by the album id.
        super.onClick(v, viewModel);

        if (v.getId() == R.id.tv_similar && viewModel instanceof AlbumViewModel) {
            ListenRouter.openSimilarAlbums(((AlbumViewModel) viewModel).getAlbum().getAlbumId());
        }
    }


    /*------------ 订阅状态变化 ----------- */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AlbumViewModelHolder holder) {
        // Delivered on the main thread, so the adapter can be changed directly. contains and
        // remove use equals, which neither AlbumViewModel nor BaseListenViewModel overrides. Only
        // the very instance already in the list is found.
        AlbumViewModel newAlbumVM = holder.viewModel;
        // A subscribe value of 0 removes the row if it is present; any other value prepends it.
        if (newAlbumVM.getAlbum().getSubscribe() == 0) {
            if (mAdapter.getList().contains(newAlbumVM)) {
                mAdapter.getList().remove(newAlbumVM);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // The page type matches the one given to rows loaded from the server.
            newAlbumVM.getAlbum().setActPageType(ActPageTypeEnum.SUBSCRIBE.code);
            mAdapter.appendToTop(newAlbumVM);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
