/*
 * Shows a paged list of albums from updateAnnouncerAlbums, using the page index and page size kept
 * by BaseListenListFragment. reLoadData resets to page 1 and loadMoreData moves one page forward;
 * both then send the same request. Each response, success or failure, ends the refresh state.
 */
package com.lornelio.malt.listen.ui.album.fragment;

import android.view.View;
import android.widget.TextView;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.decoration.CustomDecoration;
import com.lornelio.malt.listen.ui.adapter.AlbumAdapter;
import com.lornelio.malt.listen.ui.base.BaseListenListFragment;
import com.lornelio.malt.listen.utils.LoadMoreFooterFactory;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.ScreenUtils2;

import java.util.List;

public class AnchorUpdateFragment extends BaseListenListFragment {

    @Override
    public void initRvData() {
        // Builds the adapter and list layout; the base class calls this to set up its
        // RecyclerView.
        mAdapter = new AlbumAdapter();
        mRecyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(getContext()));
        // Item spacing is 12 dp, converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new CustomDecoration(ScreenUtils2.dpToPx(mContext, 12)));

        mRecyclerView.setAdapter(mAdapter);
        // The footer shown while the next page loads is created by the shared factory for this
        // activity.
        mAdapter.setLoadMoreFooterView(LoadMoreFooterFactory.createLoadMoreFooter(getActivity()));
    }

    @Override
    public void onInitEmptyView(View view) {
        mEmptyView = view.findViewById(R.id.listen_empty);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.empty_find_content);
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void reLoadData() {
        // A reload always starts again from the first page.
        mPageIndex = 1;
        getAnchorUpdate();
    }

    @Override
    public void loadMoreData(int currentPage) {
        // The request reads mPageIndex when it is built, so it uses the value after the increment
        // above.
        mPageIndex++;
        getAnchorUpdate();
    }

    private void getAnchorUpdate() {
        // The first argument is fixed at 1; mPageIndex and mPageCount pick the page and its size.
        onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class).updateAnnouncerAlbums(1, mPageIndex, mPageCount)
                .observeOn(RxSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenAlbumModel>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ListenAlbumModel>> result) {
                        // Both callbacks end the refresh, so the loading indicator stops even when
                        // the request fails.
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        onRefreshComplete();
                    }
                }));
    }
}
