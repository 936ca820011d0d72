/*
 * Bottom-sheet dialog that lists the media items of one album page by page and reports the item
 * the user picks. Pull-to-refresh resets to page 0 and refetches both the album title and the
 * first page. Load-more fetches the next page, and both paths feed the same response handler,
 * which either replaces the adapter contents or appends to them. setData must be called before the
 * data phase so the current item is highlighted and the title shows before the album detail
 * arrives. Picking an item passes its model to the OnChooseVideoListener and closes the dialog; a
 * failed or unusable page response shows an error toast and also closes it.
 */
package com.lornelio.malt.ui.video.view;

import android.annotation.SuppressLint;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.read.ReadAlbumModel;
import com.lornelio.malt.api.model.read.ReadMediaListModel;
import com.lornelio.malt.api.model.read.ReadMediaModel;
import com.lornelio.malt.api.service.ReadContentApi;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.listen.ui.gratified.dialog.BaseDialogFragment;
import com.lornelio.malt.listen.utils.LoadMoreFooterFactory;
import com.lornelio.malt.ui.video.adapter.ReadAlbumAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.ScreenUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReadVideoListDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView mTvAlbum;
    private RecyclerView mRv;
    private SmartRefreshLayout mRefreshLayout;
    private ReadAlbumAdapter mAdapter;
    /**
     * Host activity, used to bind requests to its lifecycle, to show and hide the loading
     * indicator, for toasts and for the screen height.
     */
    private BaseEnjoyActivity mActivity;
    private long mAlbumId;
    /**
     * Zero-based index of the last requested page; refresh sets it to 0 and loadMore increments it
     * before requesting.
     */
    private int mPageNum;
    /**
     * Supplied through setData and read only once, in initData, for the initial title and the
     * highlighted item.
     */
    private ReadAlbumModel mAlbumModel;
    private ReadMediaModel mMediaModel;

    /**
     * Keeps the host activity and the album id; every request in this dialog is keyed on albumId.
     */
    public ReadVideoListDialog(BaseEnjoyActivity activity, long albumId) {
        this.mActivity = activity;
        this.mAlbumId = albumId;
    }

    @Override
    protected void dispatchSafeClickListener(View v) {

    }

    @Override
    public int thisLayout() {
        return R.layout.dialog_read_video_list;
    }

    /**
     * Looks up the views and wires the refresh layout so that a pull-down calls refresh and
     * reaching the end of the list calls loadMore, with auto load-more enabled.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView(View view) {
        mTvAlbum = view.findViewById(R.id.tv_album);
        mRv = view.findViewById(com.lornelio.ttslecast.R.id.rv);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        // Cancel goes through onClick, which drops rapid repeat taps.
        tvCancel.setOnClickListener(this);
    }

    /**
     * Builds the adapter and the list; it dereferences mRv and mTvAlbum, so initView must have run
     * first.
     */
    private void initData() {
        mAdapter = new ReadAlbumAdapter(mActivity);
        mAdapter.setLoadMoreFooterView(LoadMoreFooterFactory.createLoadMoreFooter(mActivity));

        // -1 marks "no current item" when setData supplied no media model.
        mAdapter.setCurrentVideoId(mMediaModel != null ? mMediaModel.getId() : -1L);

        ReadVideoListDialog that = this;
        // The cast holds because getMediaList fills the adapter only with ReadMediaViewModel
        // entries; the tapped item is marked current before the listener is told and the dialog
        // closes.
        mAdapter.setOnClickPresenter((view, item) -> {
            ReadMediaViewModel viewModel = (ReadMediaViewModel) item;
            mAdapter.setCurrentVideoId(viewModel.getModel().getId());
            if (mOnChooseVideoListener != null) {
                mOnChooseVideoListener.onChoose(viewModel.getModel());
            }
            that.dismiss();
        });
        mRv.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(getContext()));
        mRv.setAdapter(mAdapter);

        // Shows the title from setData at once, or an empty string; getAlbumDetail replaces it if
        // its request succeeds.
        mTvAlbum.setText( mAlbumModel != null ? mAlbumModel.getTitle() : "");
    }

    /**
     * Resets paging and starts two independent requests that may finish in either order; only the
     * list response drives the refresh layout state.
     */
    private void refresh() {
        mPageNum = 0;
        getAlbumDetail();
        getMediaList(mPageNum);

    }

    /**
     * The page advances before the request, so the response handler sees the new index; after a
     * refresh at page 0, the first loadMore asks for page 1.
     */
    private void loadMore() {
        mPageNum = mPageNum + 1;
        getMediaList(mPageNum);
    }

    /**
     * Fetches album metadata only to update the title; an unsuccessful result keeps the current
     * title, and a failure only hides the loading indicator.
     */
    private void getAlbumDetail() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", mAlbumId);

        mActivity.onLifecycle(RetrofitClient.getInstance().create(ReadContentApi.class)
                .queryAlbumDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ReadAlbumModel>>() {
                    @Override
                    public void onSuccess(CommonResult<ReadAlbumModel> result) {
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            mTvAlbum.setText(result.model.getTitle());
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        mActivity.dismissLoading();
                    }
                }));

    }

    /**
     * Requests one page of 20 items for the album; the success handler also hides the loading
     * indicator shown by doInitData.
     */
    private void getMediaList(int pageNum) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("albumId", mAlbumId);
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);

        mActivity.onLifecycle(RetrofitClient.getInstance().create(ReadContentApi.class)
                .queryAlbumList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ReadMediaListModel>>() {
                    @Override
                    public void onSuccess(CommonResult<ReadMediaListModel> result) {
                        mActivity.dismissLoading();
                        int appendCount = 0;
                        if (result != null && result.isSuccessCode() && result.model != null && result.model.getData() != null) {
                            appendCount = result.model.getData().size();
                            // Branches on the field mPageNum as it stands when the response
                            // arrives, not on the pageNum argument: page 0 clears and replaces the
                            // list, and later pages append.
                            if (mPageNum == 0) {
                                mAdapter.clear();
                                List<ReadMediaViewModel> viewModels = new ArrayList<>();
                                for (ReadMediaModel readMediaModel : result.model.getData()) {
                                    viewModels.add(new ReadMediaViewModel(readMediaModel));
                                }
                                mAdapter.appendToList(viewModels);
                            } else {
                                // Items are added without individual notifications, and the whole
                                // list is refreshed once afterwards.
                                for (ReadMediaModel readMediaModel : result.model.getData()) {
                                    mAdapter.add(new ReadMediaViewModel(readMediaModel), false);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An unsuccessful code, a null model or a null data list is handled
                            // like a failure (toast and close), with appendCount left at 0.
                            ToastUtils.showDedupedResId(mActivity, R.string.app_error_data_fail);
                            dismiss();
                        }

                        onDataUpdateComplete(appendCount);
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        mActivity.dismissLoading();
                        onRefreshComplete();
                        ToastUtils.showDedupedResId(mActivity, R.string.app_error_data_fail);
                        dismiss();
                    }
                }));
    }

    /**
     * Decides whether more pages can be loaded. An empty list turns load-more off without a
     * footer. A non-empty list whose last page brought no items turns it off and shows the
     * no-more-data footer. Otherwise load-more is turned back on. Example: a page of 20 followed
     * by a page of 0 leaves 20 rows and disables load-more with the footer; a page shorter than 20
     * still leaves load-more on until an empty page arrives.
     */
    private void onDataUpdateComplete(int appendCount) {
        if (mAdapter == null) {
            return;
        }
        if (mAdapter.getList().size() == 0) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else if (appendCount == 0) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(false);
                mAdapter.showNoMoreDataView();
            }
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    /**
     * Ends both the refresh and the load-more animations after a 100 ms delay; both page callbacks
     * call it, so neither spinner keeps running after a page request.
     */
    public void onRefreshComplete() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * Receives the model of the item the user picked.
     */
    public interface OnChooseVideoListener {
        void onChoose(ReadMediaModel model);
    }

    private OnChooseVideoListener mOnChooseVideoListener;
    public void setOnChooseVideoListener(OnChooseVideoListener onChooseVideoListener) {
        this.mOnChooseVideoListener = onChooseVideoListener;
    }

    /**
     * Sizes the window to full width, anchored at the bottom, and 365/667 of the screen height;
     * multiplying before dividing keeps integer precision, so a 1334-pixel screen gives
     * 1334*365/667 = 730 pixels.
     */
    @Override
    public void doInitView() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = (ScreenUtils2.getScreenHeight(mActivity) * 365) / 667;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            getDialog().getWindow().setAttributes(params);
        }

        initView(view);
    }

    /**
     * Builds the list, shows the loading indicator and loads page 0; the indicator is hidden when
     * the page response arrives or when the album request fails.
     */
    @Override
    public void doInitData() {
        initData();
        mActivity.showLoading();
        refresh();
    }
    /**
     * Takes effect only if called before the dialog initialises its data, because initData reads
     * both values once.
     */
    public void setData(ReadMediaModel mediaModel, ReadAlbumModel albumModel) {
        this.mMediaModel = mediaModel;
        this.mAlbumModel = albumModel;
    }
}
