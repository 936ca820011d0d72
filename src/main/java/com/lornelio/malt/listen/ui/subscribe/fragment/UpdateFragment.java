/*
 * Shows a paged list of tracks fetched with listSubscribeUpdates, one UpdateViewModel row per
 * track, and opens the player when a row is tapped. initRvData wires an AlbumAdapter, layout
 * manager, spacing and load-more footer into the RecyclerView. reLoadData and loadMoreData set
 * mPageIndex, then getSubscribeUpdateList requests that page off the main thread and handles the
 * reply on the main thread. A successful first page replaces the rows and later pages append. The
 * reply's item count is passed to onDataUpdateComplete on every path.
 */
package com.lornelio.malt.listen.ui.subscribe.fragment;

import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.decoration.CustomDecoration;
import com.lornelio.malt.listen.ui.adapter.AlbumAdapter;
import com.lornelio.malt.listen.ui.base.BaseListenListFragment;
import com.lornelio.malt.listen.ui.player.YAPlayerActivity;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;
import com.lornelio.malt.listen.ui.vm.UpdateViewModel;
import com.lornelio.malt.listen.utils.LoadMoreFooterFactory;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.ScreenUtils2;

import java.util.List;

/**
 * 最近更新数据
 *
 */
public class UpdateFragment extends BaseListenListFragment {

    @Override
    public void initRvData() {
        // Builds the adapter, layout manager and decoration here instead of leaving them to the
        // base class.
        mAdapter = new AlbumAdapter();
        mRecyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(getContext()));
        // Twelve dp of spacing, converted to pixels for the screen density.
        mRecyclerView.addItemDecoration(new CustomDecoration(ScreenUtils2.dp2px(mContext, 12)));
        mRecyclerView.setAdapter(mAdapter);

        // The footer is attached after the adapter is set on the RecyclerView.
        mAdapter.setLoadMoreFooterView(LoadMoreFooterFactory.createLoadMoreFooter(getActivity()));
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
        // Resetting to 1 makes the next successful reply clear the current rows.
        mPageIndex = 1;
        getSubscribeUpdateList();
    }

    @Override
    public void loadMoreData(int itemCount) {
        // Advanced before the request; onFailure steps it back, for example from 2 to 1.
        mPageIndex++;
        getSubscribeUpdateList();
    }

    private void getSubscribeUpdateList() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("page", mPageIndex);
        map.put("count", mPageCount);

        onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class)
                .listSubscribeUpdates(map).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenTracksModel>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ListenTracksModel>> response) {
                        int size = 0;
                        // A null response, success false or a null model leaves size at 0 and
                        // keeps the current rows.
                        if (response != null && response.success && response.model != null) {
                            // The rows are cleared only when a first page has arrived, so a failed
                            // refresh keeps the old list.
                            if (mPageIndex == 1) {
                                int listSize = mAdapter.getList().size();
                                mAdapter.getList().clear();
                                mAdapter.notifyItemRangeRemoved(0, listSize);
                            }
                            // size is the number of tracks in the reply and is the value reported
                            // to onDataUpdateComplete.
                            size = response.model.size();
                            for (ListenTracksModel tracks : response.model) {
                                UpdateViewModel vm = new UpdateViewModel(tracks);
                                mAdapter.add(vm, false);
                            }
                            // One refresh covers every row added in the loop.
                            mAdapter.notifyDataSetChanged();
                        }

                        onDataUpdateComplete(size);
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failed first page stays at 1.
                        if (mPageIndex > 1) {
                            mPageIndex--;
                        }

                        onDataUpdateComplete(0);
                        onRefreshComplete();
                    }
                }));
    }



    @Override
    public void onClick(View view, BaseListenViewModel viewModel) {
        // super.onClick is not called, so in this fragment only UpdateViewModel rows react to
        // clicks.
        if (viewModel instanceof UpdateViewModel) {
            UpdateViewModel updateVM = (UpdateViewModel) viewModel;
            // The player receives the track's subordinated album and the track itself, along with
            // fixed 0 and empty-string arguments.
            YAPlayerActivity.startActivity(getActivity(), updateVM.getTracks().getSubordinatedAlbum(), updateVM.getTracks(), 0 , "");
        }
    }

}
