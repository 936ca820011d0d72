/*
 * Shows a bottom dialog listing an album's tracks, letting the user pick a track, download one, or
 * toggle the subscription. doInitView reads the playing track id and album from the arguments,
 * sizes the window and wires the views. doInitData then builds the adapter and loads the page
 * around the playing track, scrolling to it. Pull-to-refresh fetches the page before mStartIndex
 * and load-more the page after mEndIndex, so the list grows both ways from that first page. Row
 * taps report the index and the whole list through DataListCallback.
 */
package com.lornelio.malt.listen.ui.gratified.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.listen.BrowseModel;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.constants.SortEnum;
import com.lornelio.malt.listen.ui.adapter.AlbumAdapter;
import com.lornelio.malt.listen.ui.gratified.GratifiedListenAct;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;
import com.lornelio.malt.listen.ui.vm.DirectoryViewModel;
import com.lornelio.malt.listen.utils.LoadMoreFooterFactory;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IDoSomethingProgress;
import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 随身听 选集
 */
public class GratifiedTracksDialog extends BaseDialogFragment implements  View.OnClickListener {
    /**
     * Stays null unless the host context is a BaseEnjoyListActivity. Requests, resources and image
     * loading below all go through it, so the dialog expects such a host.
     */
    private BaseEnjoyListActivity mContext;

    private ImageView mIvAlbum;
    private TextView mTvlbum;
    private RecyclerView mRv;

    private ImageView mIvSub;
    private TextView mTvSub;
    private LinearLayout mLlSub;

    private TextView mTvCancel;

   /**
    * Read from the "model" argument. Its album id drives both queries, and its subscribe value
    * drives the subscribe button.
    */
   private ListenAlbumModel mAlbumModel;
   private AlbumAdapter mAdapter;

    private SmartRefreshLayout mRefreshLayout;
    /**
     * First and last loaded page numbers. Both start at the initial page, for example 3. A refresh
     * then asks for page 2 and a load-more for page 4.
     */
    private int mStartIndex;
    private int mEndIndex;
    /**
     * Set through setClick. While it is null, row taps neither report nor change the highlight.
     */
    private DataListCallback mClick;

    /**
     * Track to highlight and scroll to. It stays 0 when the argument is absent.
     */
    private long curPlayId;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if(context instanceof  BaseEnjoyListActivity) {
            mContext = (BaseEnjoyListActivity)context;
        }
    }
    /**
     * The argument keys stored here are the ones doInitView reads back.
     */
    public static GratifiedTracksDialog newInstance(long id, ListenAlbumModel model) {
        Bundle bundle = new Bundle();
        GratifiedTracksDialog fragment = new GratifiedTracksDialog();
        bundle.putLong("curPlayId", id);
        bundle.putSerializable("model", model);
        fragment.setArguments(bundle);

        return fragment;
    }

    public void setClick(DataListCallback mClick) {
        this.mClick = mClick;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(View view) {
        mIvAlbum = view.findViewById(R.id.iv_album);
        mTvlbum = view.findViewById(R.id.tv_album);
        mRv = view.findViewById(R.id.rv);

        mIvSub = view.findViewById(R.id.iv_sub);
        mTvSub = view.findViewById(R.id.tv_sub);
        mLlSub = view.findViewById(R.id.ll_sub);

        mTvCancel = view.findViewById(R.id.tv_cancel);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // Auto load-more fires when the list is scrolled to its end, so the user does not need to
        // pull up.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(true);
        // Refresh prepends the previous page, and load-more appends the next page.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener(){

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        mTvCancel.setOnClickListener(this);
        mLlSub.setOnClickListener(this);

        mTvlbum.setText(mAlbumModel.getAlbumTitle());
        if(mAlbumModel!=null) {
            GlideUtils.loadRoundedImage(mContext, mAlbumModel.getCoverUrlMiddle(),mIvAlbum, R.drawable.img_round_placeholder_default);
        }
        // Must run after mAlbumModel is set, since it reads the subscribe value.
        setSubStatus();
    }

    private void initData() {
        // A new adapter is created for each init and then filled by getLastPlayTracks.
        mAdapter = new AlbumAdapter(mContext);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mAdapter);
        mAdapter.setLoadMoreFooterView(LoadMoreFooterFactory.createLoadMoreFooter(mContext));
        getLastPlayTracks();
        mAdapter.setOnClickPresenter(new OnClickPresenter<AdapterItem>() {
            @Override
            public void onClick(View view, AdapterItem item) {
                // Tapping a row's root sends the tapped row's position, the full row list and its
                // track to the callback. It then marks that track current and redraws, so the
                // highlight moves to it.
                if(view.getId() == R.id.csl_root) {
                    if(item instanceof DirectoryViewModel && mClick!=null) {
                        int index = mAdapter.getList().indexOf(item);
                        mClick.setDataList(index, mAdapter.getList(),
                                ((DirectoryViewModel) item).getTracks());
                        mAdapter.setClickSelect(true);
                        mAdapter.setCurTrack(((DirectoryViewModel) item).getTracks().getTrackId());
                        mAdapter.notifyDataSetChanged();
                    }

                } else if(view.getId() == R.id.ll_it_listen_download ||
                        view.getId() == R.id.iv_it_listen_download) {
                    Logger2.info("GratifiedTracksDialog", "随身听-download");
                    if(item instanceof DirectoryViewModel ) {
                        // Starts a single-track download by track id. Every progress callback
                        // redraws the rows so the download state shown stays current.
                        XmDownloadManager.getInstance()
                                .downloadSingleTrack(((DirectoryViewModel) item).getTracks()
                                .getTrackId(), true, new IDoSomethingProgress<AddDownloadException>() {
                                    @Override
                                    public void begin() {

                                        Logger2.info("GratifiedTracksDialog", "随身听-begin");
                                        mAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void success() {

                                        Logger2.info("GratifiedTracksDialog", "随身听-success");
                                        mAdapter.notifyDataSetChanged();
                                        // On success the tapped row is also redrawn by position.
                                        // indexOf gives -1 when a refresh has since cleared the
                                        // row, and the check skips it.
                                        int downloadPos = mAdapter.getList().indexOf(item);
                                        if (downloadPos >= 0) {
                                            mAdapter.notifyItemChanged(downloadPos);
                                        }
                                    }

                                    @Override
                                    public void fail(AddDownloadException e) {
                                        Logger2.info("GratifiedTracksDialog", "随身听-fail");
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                    }
                }
            }
        });
    }

    public void setSubStatus() {
        // A subscribe value of 0 shows the orange subscribe label with its icon. Any other value
        // shows the grey subscribed label and hides the icon.
        if(mAlbumModel.getSubscribe()==0) {
            mTvSub.setText(mContext.getString(R.string.listen_subscribe));
            mTvSub.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff9600));
            mLlSub.setBackgroundResource(R.drawable.bg_button_storke_ffbd29);
            mIvSub.setImageResource(R.drawable.icon_subsceibe_yellow);
            mIvSub.setVisibility(View.VISIBLE);
        } else  {
            mTvSub.setText(mContext.getString(R.string.listen_has_sub));
            mLlSub.setBackgroundResource(R.drawable.bg_button_storke_ddd);
            mIvSub.setVisibility(View.GONE);
            mTvSub.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
        }
    }

    /**
     * 获取专辑下的声音-自动定位播放的
     */
    private void getLastPlayTracks() {

        // Requests 20 tracks in ascending order for this album, passing curPlayId as trackId. The
        // returned currentPage becomes both page bounds.
        ArrayMap<String, Object> params = new ArrayMap<>();
        // 专辑id
        params.put("albumId", mAlbumModel.getAlbumId());
        // 排序方式
        params.put("sort", SortEnum.ASC.sort);
        params.put("trackId", curPlayId);
        params.put("count", 20);
        mContext.onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class)
                .getLastPlayTracks(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BrowseModel>>() {

                    @Override
                    public void onSuccess(CommonResult<BrowseModel> result) {
                        int size =0;
                        if(result!=null&&result.success&&result.model!=null&&
                                result.model.getTracks()!=null){
                            // Only one page is loaded at this point, so the start and end bounds
                            // are the same page.
                            mStartIndex = result.model.getCurrentPage();
                            mEndIndex = result.model.getCurrentPage();
                            size = result.model.getTracks().size();
                            int index = 0 ;
                            // Appends every track without a per-item redraw and records the
                            // playing track's offset within the page. If no track matches, index
                            // stays 0 and the list shows from the top. If several tracks match,
                            // the last one wins.
                            for(ListenTracksModel trackModel: result.model.getTracks()) {
                                mAdapter.add(new DirectoryViewModel(trackModel), false);
                                if(trackModel.getTrackId() == curPlayId) {
                                    index = result.model.getTracks().indexOf(trackModel);
                                }
                            }
                            mAdapter.setCurTrack(curPlayId);
                            mAdapter.notifyDataSetChanged();
                            LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
                            if(layoutManager != null) {
                                // Offset 0 puts the playing row at the top of the visible area.
                                layoutManager.scrollToPositionWithOffset(index , 0);
                            }
                        }
                        // On a failed or empty reply, size stays 0, which turns off load-more.
                        onDataUpdateComplete(size);
                        onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is handled like an empty reply, so load-more is turned off as
                        // well.
                        onDataUpdateComplete(0);
                        onRefreshComplete();
                    }
                })
        );
    }

    private void refresh() {
        // Mode 1 means pull-down refresh in getAlbumBrowse.
        getAlbumBrowse(1);
    }

    private void loadMore() {
        // Mode 2 means load-more in getAlbumBrowse.
        getAlbumBrowse(2);
    }

    /**
     * 获取专辑下的声音
     */
    private void getAlbumBrowse(int next) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // 专辑id
        params.put("albumId", mAlbumModel.getAlbumId());
        // 排序方式
        params.put("sort", SortEnum.ASC.sort);
        // 1：下拉刷新 2：上拉加载更多
        params.put("page", next == 1 ? ((mStartIndex > 1) ? (mStartIndex - 1) : 1) : (mEndIndex + 1));
        params.put("count", 20);
        mContext.onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class)
                .browseAlbums(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BrowseModel>>() {

                    @Override
                    public void onSuccess(CommonResult<BrowseModel> result) {
                        int size = 0;
                        if(result!=null&&result.success&&result.model!=null&&
                                result.model.getTracks()!=null){
                            size = result.model.getTracks().size();
                            if (next == 1) {
                                // When refreshing from page 1, the list is cleared and mEndIndex
                                // reset, so the list is rebuilt from that page rather than showing
                                // page 1 twice.
                                if (mStartIndex == 1) {
                                    mAdapter.getList().clear();
                                    mEndIndex = result.model.getCurrentPage();
                                }
                                // Moves the lower bound down to the page just fetched, so the next
                                // refresh asks for the page before it.
                                mStartIndex = result.model.getCurrentPage();
                                List<BaseListenViewModel> trackList = new ArrayList<>();
                                for(ListenTracksModel trackModel: result.model.getTracks()) {
                                    trackList.add(new DirectoryViewModel(trackModel));
                                }
                                // Refreshed rows are added above the existing ones.
                                mAdapter.appendToTopList(trackList);
                            } else {
                                // Moves the upper bound to the fetched page, so the next load-more
                                // asks for the page after it.
                                mEndIndex = result.model.getCurrentPage();
                                for(ListenTracksModel trackModel: result.model.getTracks()) {
                                    mAdapter.add(new DirectoryViewModel(trackModel), false);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // An empty page from either direction also turns off load-more.
                        onDataUpdateComplete(size);
                        onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only stops the spinners and leaves load-more enabled or
                        // disabled as before.
                        onRefreshComplete();
                    }
                })
        );
    }

    /**
     * 当数据刷新完成后，调用该方法
     * 根据上拉加载更多的结果集的数量，判断是否可以继续加载更多(最后页数的最后一条数据可能还为空)
     */
    public void onDataUpdateComplete(int resultSize) {
        // Guards calls that arrive before initData has created the adapter.
        if (mAdapter == null) {
            return;
        }
        // With no rows at all, load-more is turned off without a footer. With rows but an empty
        // page, the no-more footer is also shown. Otherwise load-more is turned back on.
        if(mAdapter.getList().size()==0) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else if(resultSize == 0) {
            // 上拉加载更多无数据
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(false);
                mAdapter.showNoMoreDataView();
            }
        } else  {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }

    }

    /**
     * 刷新或加载结束
     */
    public void onRefreshComplete() {
        if (mRefreshLayout != null) {
            // Both animations are finished, after 100 ms, because this one method serves both
            // refresh and load-more.
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped.
        if(ClickThrottle.isRapidClick()) {
            return;
        }
        if(v.getId()==R.id.ll_sub) {
            if(mContext instanceof GratifiedListenAct) {
                // Subscribing only happens when the host is GratifiedListenAct. It passes the
                // current subscribe value and album id to filterSubscribe and ties the result to
                // the host's lifecycle.
                mContext.onLifecycle(((GratifiedListenAct)mContext).mCommonLifeVM.filterSubscribe(mAlbumModel.getSubscribe(),
                        mAlbumModel.getAlbumId()));
            }
        }else if(v.getId()==R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * index is the tapped row's position in list, list is every row in the adapter, and curTrack
     * is the tapped row's track.
     */
    public interface DataListCallback {
        void setDataList(int index, List<BaseListenViewModel> list, ListenTracksModel curTrack);
    }

    @Override
    public int thisLayout() {
        return R.layout.dialog_gratified_listen;
    }

    @Override
    public void doInitView() {
        // Without arguments nothing is set up, and the album and views stay unset.
        if(getArguments() == null) {
            return;
        }
        // The default is the field's current value, which is 0 on a fresh instance.
        curPlayId = getArguments().getLong("curPlayId", curPlayId);
        mAlbumModel = (ListenAlbumModel) getArguments().getSerializable("model");
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // 设置dialog宽度充满全屏
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置dialog高度为屏幕高度的365/667
        params.height = ( ScreenUtils2.getScreenHeight(mContext) * 365) / 667;
        // 设置dialog从窗口底部弹出
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        // initView reads mAlbumModel, so it has to come after the argument is read above.
        initView(view);
    }

    @Override
    public void doInitData() {
        // The base class runs this after doInitView, so the views and album are already set.
        initData();
    }

    @Override
    protected void dispatchSafeClickListener(View v) {

    }
}
