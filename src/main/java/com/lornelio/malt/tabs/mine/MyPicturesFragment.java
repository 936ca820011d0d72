/*
 * Shows the signed-in user's photo album as a list of monthly entries, loaded page by page by
 * month, under a header with cover images for all photos and all videos. onCreate takes the owner
 * id from the app's user info, or opens the login screen when there is none. Each time the
 * fragment becomes visible, and on pull-to-refresh, the list restarts from the first page;
 * scrolling to the end appends the next page. getPictureList and loadMoreData both call
 * querySocialAlbum with the cursor lastMonth, and each successful non-empty page moves that cursor
 * to the month of its last entry. Both also mark the first entry of each year within the page, so
 * the adapter can show a year heading.
 */
package com.lornelio.malt.tabs.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ImageMO;
import com.lornelio.malt.api.model.album.UserAlbumData;
import com.lornelio.malt.api.model.album.UserAlbumMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.tabs.mine.adapter.MyPicturesAdapter;
import com.lornelio.malt.ui.photos.FeedPhotoListAct;
import com.lornelio.malt.ui.photos.FeedPhotoListOfMonthAct;
import com.lornelio.malt.ui.photos.FeedVideoListAct;
import com.lornelio.malt.ui.user.LoginAct;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ScreenUtils2;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的照片
 */
public class MyPicturesFragment extends BaseEnjoyListFragment implements View.OnClickListener, SpmProvider {

    private final static String TAG = "MyPicturesFragment";
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyPicturesAdapter mAdapter;
    /**
     * Sent unchanged as the type argument of every album query.
     */
    protected int mType = -1;
    /**
     * Holds -1 until onCreate parses the signed-in user's id into it.
     */
    protected Long mOwnerId = -1L;//用户ID
    private LinearLayout mLayoutEmpty;
    private View mFootView;
    /**
     * Paging cursor: 0 asks for the first page, and after each non-empty page it holds the month
     * of that page's last entry.
     */
    private int lastMonth = 0;
    /**
     * A page with fewer entries than this is taken as the last one.
     */
    private int mPageSize = 20;
    /**
     * Passed to the adapter at construction, then replaced by each response's list; after a
     * load-more it holds only the newest page, while the adapter holds everything shown.
     */
    private List<UserAlbumMO> mUserAlbumMOList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = AndroidApp.getUserInfo().getUserId();
        // A placeholder or empty id means nobody is signed in. Login is started from the
        // application context, so it is launched in a new task.
        if ("default_user_id".equals(userId) || TextUtils.isEmpty(userId)) {
            RouteUtils.startActivityInNewTask(AndroidApp.getInstance2().getApplicationContext(), LoginAct.class);
        } else {
            // Long.parseLong throws NumberFormatException if the stored id is not numeric.
            mOwnerId = Long.parseLong(userId);
            // An id of 0 closes the host activity.
            if (mOwnerId == null || mOwnerId == 0) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onVisibleFragment() {
        // Loading area height is the screen height minus 254dp minus the status bar height.
        showLoading(DensityUtils.screenHeight - ScreenUtils2.dp2px(getContext(), 254) - ScreenUtils2.getStatusBarHeight(getContext()));
        reLoadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_my_pictures,
                container, false);
        initLoadingView((LinearLayout) rootView.findViewById(R.id.ll_my_pictures));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSmartRefreshLayout = view.findViewById(R.id.smrfl_my_pictures);
        mRecyclerView = view.findViewById(R.id.rv_my_pictures);
        mLayoutEmpty = view.findViewById(R.id.include_layout_my_empty);
        ((TextView) mLayoutEmpty.findViewById(R.id.tv_empty)).setText("还没有照片哦，赶快上传吧！");
        // Must run before the refresh listener is set, so that a callback always finds the adapter
        // in place.
        initRecycleView();
        // Load-more starts enabled; a short or empty page turns it off again.
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setEnableNestedScroll(true);
        mSmartRefreshLayout.setEnableLoadMore(true);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Logger2.d("onRefresh", "onRefresh……");
                reLoadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Logger2.d("onRefresh", "onLoadMore……");
                loadMoreData();
            }
        });
        // Inflated once with no parent and shown as the adapter footer when either request reaches
        // the last page.
        mFootView = LayoutInflater.from(getActivity()).inflate(R.layout.malt_load_more_view, null);
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MyPicturesAdapter(getActivity(), R.layout.item_my_pictures, mUserAlbumMOList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the month's total item count and its dateTime, for example 5 images plus
                // 2 videos gives 7.
                bundle.putInt("model_total_key", mAdapter.getData().get(position).imgCnt + mAdapter.getData().get(position).videoCnt);
                bundle.putString("model_str_key", mAdapter.getData().get(position).dateTime);
                RouteUtils.startActivity(getContext(), FeedPhotoListOfMonthAct.class, bundle);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void reLoadData() {
        Logger2.d(TAG, "reLoadData……");
        // Resetting the cursor makes the next query return the first page.
        this.lastMonth = 0;
        getPictureList();
    }

    private void getPictureList() {
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).querySocialAlbum(mOwnerId, mType, lastMonth, mPageSize).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<UserAlbumData>>() {
            @Override
            public void onSuccess(CommonResult<UserAlbumData> result) {
                // Loading and the refresh animation are stopped before the result is checked, so
                // they also end on an unsuccessful response.
                disLoading();
                mSmartRefreshLayout.finishRefresh();
                mUserAlbumMOList = new ArrayList<>();
                // A failed or bodiless response shows the empty view and leaves the adapter
                // contents untouched.
                if (result == null || !result.isSuccessCode() || result.model == null) {
                    mLayoutEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                mUserAlbumMOList = result.model.albumList;

                // Cleared so that no year left from an earlier page affects the marking below.
                mAdapter.getYearList().clear();
                //设置头部(全部图片，全部视频)
                mAdapter.setHeaderView(setPicturesHeadView(result.model.latestImage, result.model.latestVideo));
                if (mUserAlbumMOList != null && mUserAlbumMOList.size() > 0) {
                    mLayoutEmpty.setVisibility(View.GONE);
                    // The last entry's month, parsed as an int, becomes the cursor for the next
                    // page; a non-numeric month throws NumberFormatException.
                    lastMonth = Integer.parseInt(mUserAlbumMOList.get(mUserAlbumMOList.size() - 1).month);
                    // The first pass collects each distinct year once. In the second pass, an
                    // entry whose year is still in the list is marked to show, and that year is
                    // removed. For years A, A, B the entries get true, false, true, and the year
                    // list ends empty.
                    for (UserAlbumMO albumMO : mUserAlbumMOList) {
                        if (!mAdapter.getYearList().contains(albumMO.year)) {
                            mAdapter.getYearList().add(albumMO.year);
                        }
                    }
                    for (UserAlbumMO albumMO : mUserAlbumMOList) {

                        if (mAdapter.getYearList().contains(albumMO.year)) {
                            albumMO.setShow(true);
                            mAdapter.getYearList().remove(albumMO.year);
                        } else {
                            albumMO.setShow(false);
                        }
                    }

                    // Replaces all adapter data, dropping entries from earlier pages.
                    mAdapter.setNewData(mUserAlbumMOList);
                    mAdapter.notifyDataSetChanged();
                    // Example: 12 entries against a page size of 20 means no further page, so
                    // load-more is disabled and the footer appears.
                    if (mUserAlbumMOList.size() < mPageSize) {
                        mSmartRefreshLayout.setEnableLoadMore(false);
                        mAdapter.setFooterView(mFootView);
                    } else {
                        mSmartRefreshLayout.setEnableLoadMore(true);
                    }
                } else {
                    // An empty album resets the cursor and clears the list. The empty view appears
                    // only when there is also no latest image or video, so a header alone stays
                    // visible.
                    lastMonth = 0;
                    mAdapter.setNewData(null);
                    if (result.model.latestImage == null && result.model.latestVideo == null) {
                        mLayoutEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The list and the cursor are kept as they were, so the next refresh starts over.
                disLoading();
                Logger2.d(TAG, "" + e.getMessage());
                mSmartRefreshLayout.finishRefresh();

            }
        }));
    }

    public void loadMoreData() {
        // Issues the same query as getPictureList, but with the cursor left by the previous page.
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).querySocialAlbum(mOwnerId, mType, lastMonth, mPageSize).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<UserAlbumData>>() {
            @Override
            public void onSuccess(CommonResult<UserAlbumData> result) {
                mSmartRefreshLayout.finishLoadMore();
                if (result == null || !result.isSuccessCode() || result.model == null) {
                    // An unsuccessful response resets the cursor and stops further load-more.
                    lastMonth = 0;
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    return;
                }
                mUserAlbumMOList = result.model.albumList;
                if (mUserAlbumMOList != null && mUserAlbumMOList.size() > 0) {
                    lastMonth = Integer.parseInt(mUserAlbumMOList.get(mUserAlbumMOList.size() - 1).month);
                    // Years are marked per page, so a year that continues from the previous page
                    // gets its heading again on this page's first entry.
                    for (UserAlbumMO albumMO : mUserAlbumMOList) {
                        if (!mAdapter.getYearList().contains(albumMO.year)) {
                            mAdapter.getYearList().add(albumMO.year);
                        }
                    }
                    for (UserAlbumMO albumMO : mUserAlbumMOList) {
                        if (mAdapter.getYearList().contains(albumMO.year)) {
                            albumMO.setShow(true);
                            mAdapter.getYearList().remove(albumMO.year);
                        } else {
                            albumMO.setShow(false);
                        }
                    }
                    // Appends to the entries already shown, unlike setNewData in getPictureList.
                    mAdapter.addData(mUserAlbumMOList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // An empty page ends paging and shows the footer.
                    lastMonth = 0;
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    mAdapter.setFooterView(mFootView);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger2.d(TAG, "" + e.getMessage());
                // The cursor is kept, so the next load-more asks for the same page again.
                mSmartRefreshLayout.finishLoadMore();
                disLoading();

            }
        }));
    }

    @Override
    public void loadMoreData(int i) {

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onClick(View view) {
        // Handles the two header entries created in setPicturesHeadView; both open their list
        // screen with this fragment's own arguments.
        switch (view.getId()) {
            case R.id.ll_all_image:
                RouteUtils.startActivity(getContext(), FeedPhotoListAct.class, getArguments());
                break;
            case R.id.ll_all_video:
                RouteUtils.startActivity(getContext(), FeedVideoListAct.class, getArguments());
                break;
        }
    }

    private View setPicturesHeadView(ImageMO image, ImageMO video) {
        // Inflated with no parent each time it is called. A cover is loaded only when its item is
        // present; otherwise the layout's own image stays. Images use resolveUrl, while videos use
        // the cover field.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.rv_iv_cloud_pictures_header, null);
        //头部之“全部图片”和“全部视频”
        RoundedImageView ivAllImage = view.findViewById(R.id.iv_all_image);//图片封面
        RoundedImageView ivAllVideo = view.findViewById(R.id.iv_all_video);//视频封面

        TextView tvPicAllImgs = view.findViewById(R.id.tv_pic_all_imgs);
        TextView tvPicAllVideos = view.findViewById(R.id.tv_pic_all_videos);
        // The count labels are always hidden in this header.
        tvPicAllImgs.setVisibility(View.GONE);
        tvPicAllVideos.setVisibility(View.GONE);

        if (image != null) {
            Glide.with(view.getContext()).load(image.resolveUrl()).placeholder(R.color.color_F7F7F7).error(R.color.color_F7F7F7).into(ivAllImage);
        }
        if (video != null) {
            Glide.with(view.getContext()).load((video.cover)).placeholder(R.color.color_F7F7F7).error(R.color.color_F7F7F7).into(ivAllVideo);
        }
        // Clicks go to this fragment's onClick.
        view.findViewById(R.id.ll_all_image).setOnClickListener(this);
        view.findViewById(R.id.ll_all_video).setOnClickListener(this);
        return view;
    }

    @Override
    public String getSpm() {
        // Fixed page identifier handed to the statistics module through SpmProvider.
        return "b1minealbum";
    }
}
