/*
 * Shows a four-column grid of one owner's videos, fetched from FeedApi in pages of 50 and grouped
 * under a full-width date header for each new day. reLoadData fetches the first page and rebuilds
 * the whole list. loadMoreData appends later pages, sending an offset and the taken time of the
 * last loaded item. A PhotoGroup event from EventBus can also append items and move the page
 * counter. mDataList keeps the raw items in display order for taps and paging, and mMediaMap
 * remembers which days already have a header; in album mode a title icon opens the album selector
 * and a hint popup shows until it is dismissed.
 */
package com.lornelio.malt.ui.photos;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.api.model.album.FeedPhotoVO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.DateUtils2;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.albums.AlbumPopupWindow;
import com.lornelio.malt.ui.video.model.PhotoGroup;
import com.lornelio.malt.ui.vm.CloudPhotoViewModel;
import com.lornelio.malt.ui.vm.FeedPhotoNatureDateViewModel;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.solnorio.android.vm.BaseViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Supplies paged data to BaseEnjoyListActivity and receives the grid's item taps as the adapter's
 * OnClickPresenter.
 */
public class FeedVideoListAct extends BaseEnjoyListActivity<BaseViewModel> implements OnClickPresenter<AdapterItem> {

    /**
     * Returned by getPageName as this page's name.
     */
    private static final String TAG = "FeedPhotoListAct";

    private Context mContext;
    private BabyMO mBaby;
    private GradeMO mGrade;

    /**
     * Sent to the API as text; it is built by string concatenation, so a missing extra becomes the
     * text "null".
     */
    private String mOwnerId;
    private int mType;

    /**
     * Decides whether the title icon and its hint popup are shown.
     */
    private boolean isShowAlbum;

    /**
     * Scratch list shared by both build methods; it is cleared each time, so it holds only the
     * latest batch before it goes to the adapter.
     */
    private List<BaseViewModel> mModelList = new ArrayList<>();
    /**
     * Raw items of every loaded page in display order; used for the tap index, for the full-screen
     * viewer and as the paging cursor in getImgTime.
     */
    private ArrayList<FeedPhotoMO> mDataList = new ArrayList<>();

    private ImageView ivTitle;

    AlbumPopupWindow albumPopupWindow;

    /**
     * Keys are days formatted by DateUtils2.formatDate that already have a header row; only the
     * presence of a key matters.
     */
    public Map<String, Boolean> mMediaMap = new HashMap<>();

    @Override
    public void onInit(Bundle savedInstanceState) {

        mContext = this;
        mBaby = getExtraValue(BabyMO.class, "baby_key");
        mGrade = getExtraValue(GradeMO.class, "grade_key");
        mType = getExtraValue(Integer.class, "zone_type_key");
        mOwnerId = "" + getExtraValue(Long.class, "zone_id_key");
        isShowAlbum = getExtraValue(Boolean.class, "model_bool_key");

        // The guard is needed because EventBus rejects registering the same subscriber twice;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setContentView(R.layout.act_feed_album);
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        initList();

        ivTitle = findViewById(R.id.iv_title);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is one past the last accepted page; loadMoreData compares against
                // this number to drop late replies.
                FeedVideoListAct.this.onLoadMore(mCurPageNum + 1, 50);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                FeedVideoListAct.this.onRefresh();
            }
        });

        if (isShowAlbum) {
            ivTitle.setVisibility(View.VISIBLE);
            ivTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the icon also stores the hint flag, so the hint popup does not
                    // return.
                    dismissPopu();
                    Bundle params = new Bundle();
                    if (mBaby != null) {
                        params.putLong("OWNER_ID", mBaby.id);
                        params.putInt("TYPE_ID", 0);
                    }
                    // When both a baby and a grade are present, the grade wins because its values
                    // are written last.
                    if (mGrade != null) {
                        params.putLong("OWNER_ID", mGrade.id);
                        params.putInt("TYPE_ID", 1);
                    }
                    // Unless AppSdk.isMalt4C reports true, a missing grade or a grade id of 0
                    // stops navigation with a toast.
                    if (!AppSdk.isMalt4C() && (mGrade == null || mGrade.id == 0)) {
                        ToastUtils.showDeduped(FeedVideoListAct.this, "数据异常~");
                        return;
                    }
                    if (mGrade != null && mGrade.id != 0) {
                        params.putString("gradeId", mGrade.id + "");
                    }
                    params.putString("SELECT_MONTH__KEY", "所有视频");
                    params.putString("PAGE_TYPE_KEY", "GROWING_BOOK");
                    RouteUtils.startActivity(FeedVideoListAct.this, YACloudPhotoAlbumSelectorActivity.class, params);
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShowAlbum) {
            // Checked on every resume, so the hint reappears after returning from another screen
            // until the stored flag is set.
            showPopu();
        }
    }

    private void showPopu() {

        // An empty stored value means the hint was never dismissed; an existing window stops a
        // second one from being created.
        if (TextUtils.isEmpty(SpHelper.getString("SHOW_ALBUM_HINT", ""))) {
            if (albumPopupWindow != null) {
                return;
            }
            // Creating the popup is deferred to a later main-thread pass so the title view can act
            // as its anchor.
            ivTitle.post(new Runnable() {
                @Override
                public void run() {
                    albumPopupWindow = new AlbumPopupWindow();
                    albumPopupWindow.setHintClickListener(new AlbumPopupWindow.HintClickListener() {
                        @Override
                        public void onHintClick() {
                            dismissPopu();
                        }
                    });
                    albumPopupWindow.show(ivTitle, FeedVideoListAct.this);
                }
            });

        } else {
            // The flag is already stored, so any window still open is closed.
            if (albumPopupWindow != null) {
                dismissPopu();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissPopu();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every call stores the flag, including the call from onDestroy, so leaving the page once also
     * marks the hint as seen; the window reference is kept, so showPopu will not build another one
     * in this activity.
     */
    private void dismissPopu() {
        // 取消该常亮的显示
        SpHelper.put("SHOW_ALBUM_HINT", "SHOW_ALBUM_HINT");
        if (albumPopupWindow != null) {
            albumPopupWindow.dismiss();
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.user_album_all_video);
    }

    @Override
    public void onInitEmptyView() {
        mEmptyView = findViewById(R.id.empty_view_container);
        TextView tvTip = findViewById(R.id.tv_empty_hint);
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(R.string.empty_tip_for_photo);
        registerEmptyView();
    }

    private void initList() {
        mRecyclerView = findViewById(com.lornelio.record.R.id.recycler_view);
        // Photo cells take one of four columns; date headers and non-content rows such as the
        // load-more footer take the full width of 4.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.isContentView(position)) {
                    BaseViewModel model = mAdapter.getItem(position);
                    if (model instanceof FeedPhotoNatureDateViewModel) {
                        return 4;
                    }
                    return 1;
                } else {
                    return 4;
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new BaseWrapperRecyclerAdapter<BaseViewModel>() {
        };
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooter());
        mAdapter.setOnClickPresenter(this);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void reLoadData() {
        // A refresh resets paging; the request uses offset 0 and time 0, with 50 as the page size.
        mCurPageNum = 0;
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .querySocialVideoAlbumImages(mOwnerId, mType, 0, 0L, 50, 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<FeedPhotoMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<FeedPhotoMO>> t) {
                        // Only a successful reply with a model replaces the list; otherwise the
                        // server message or a fixed text is shown, and the refresh indicator is
                        // stopped in every branch.
                        if (t != null && t.success) {
                            if (t.model != null) {
                                onReplaceFeedData(t.model);
                            }
                        } else if (t != null && !TextUtils.isEmpty(t.msgInfo)) {
                            ToastUtils.showDeduped(mContext, t.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "\u83b7\u53d6\u5185\u5bb9\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5~");
                        }
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                        onRefreshComplete();
                    }
                }));
    }

    @Override
    public void loadMoreData(final int page) {
        // The offset is page * 50, so page 2 starts at item 100, and getImgTime adds the taken
        // time of the last loaded item.
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .querySocialVideoAlbumImages(mOwnerId, mType, page * 50, getImgTime(), 50, 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<FeedPhotoMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<FeedPhotoMO>> t) {
                        disLoading();
                        // 脏数据，则丢弃不处理
                        if (mCurPageNum + 1 != page) {
                            onFinishLoadMore();
                            return;
                        }
                        if (t != null && t.success) {
                            // The counter moves forward only on success, so a failed page is
                            // requested again on the next load-more.
                            mCurPageNum = page;
                            if (t.model != null) {
                                onAppendFeedData(t.model);
                            }
                        } else if (t != null && !TextUtils.isEmpty(t.msgInfo)) {
                            ToastUtils.showDeduped(mContext, t.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "\u83b7\u53d6\u5185\u5bb9\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5~");
                        }

                        // The load-more state is updated from any returned list, even when success
                        // is false.
                        if (t != null && t.model != null) {
                            checkLoadMoreStatus(t.model);
                        }
                        onFinishLoadMore();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        disLoading();
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                        onFinishLoadMore();
                    }
                }));
    }

    @Override
    public void onRetryLoad() {
        reLoadData();
    }

    /**
     * Everything is cleared, including the day map, so headers are rebuilt: three items from two
     * days give header, photo, photo, header, photo.
     */
    protected void onReplaceFeedData(List<FeedPhotoMO> data) {
        mModelList.clear();
        mMediaMap.clear();
        mAdapter.clear();
        mDataList.clear();
        for (FeedPhotoMO photo : data) {
            String day = DateUtils2.formatDate(photo.takenTime);
            Boolean hasDay = mMediaMap.get(day);
            if (hasDay == null) {
                mMediaMap.put(day, true);
                FeedPhotoNatureDateViewModel naDayModel = new FeedPhotoNatureDateViewModel(photo.takenTime);
                mModelList.add(naDayModel);
                mModelList.add(new CloudPhotoViewModel(photo));
            } else {
                mModelList.add(new CloudPhotoViewModel(photo));
            }
            mDataList.add(photo);
        }
        mAdapter.addAll(mModelList);
    }

    /**
     * The day map is kept, so a day already shown on an earlier page gets no second header; its
     * new items follow at the end of the grid.
     */
    protected void onAppendFeedData(List<FeedPhotoMO> data) {
        mModelList.clear();
        for (FeedPhotoMO photo : data) {
            String day = DateUtils2.formatDate(photo.takenTime);
            Boolean hasDay = mMediaMap.get(day);
            if (hasDay == null) {
                mMediaMap.put(day, true);
                FeedPhotoNatureDateViewModel naDayModel = new FeedPhotoNatureDateViewModel(photo.takenTime);
                mModelList.add(naDayModel);
                mModelList.add(new CloudPhotoViewModel(photo));
            } else {
                mModelList.add(new CloudPhotoViewModel(photo));
            }
            mDataList.add(photo);
        }
        mAdapter.addAll(mModelList);
    }

    /**
     * Only photo cells react; the position is the item's index in mDataList, found with indexOf.
     */
    @Override
    public void onClick(View view, AdapterItem item) {
        if (item instanceof CloudPhotoViewModel) {
            // The page, owner and type go along so the viewer can keep paging the same query.
            FeedPhotoVO model = new FeedPhotoVO();
            model.setCurPageNum(mCurPageNum);
            model.setOwnerId(mOwnerId);
            model.setTypeFeed("ALL_VIDEO");
            model.setType(mType);
            Bundle extras = new Bundle();
            extras.putInt("position", mDataList.indexOf(((CloudPhotoViewModel) item).photo));
            extras.putString("baby_feed_key", "baby");
            extras.putSerializable("MODEL_KEY", model);
            extras.putString("feed_owner_id_key", mOwnerId);
            YAPhotoAlbumFullActivity.start(this, mDataList, extras, 100 * 7 + 5);
        }

    }

    /**
     * Scans from the end for the last item with a taken time and returns it in milliseconds;
     * returns 0 for an empty list or when no item has a time.
     */
    public long getImgTime() {
        if (mDataList == null || mDataList.size() == 0) {
            return 0;
        }
        int len = mDataList.size();
        for (int i = len - 1; i >= 0; i--) {
            if (mDataList.get(i) != null && mDataList.get(i).takenTime != null) {
                return mDataList.get(i).takenTime.getTime();
            }
        }
        return 0;
    }

    /**
     * Only events named "ALBUM_TYPE_VIDEO" are handled: the event's position becomes the page
     * counter and its photos are appended with the same day grouping.
     */
    @Subscribe
    public void onEvent(PhotoGroup photos) {
        switch (photos.name) {
            case "ALBUM_TYPE_VIDEO":
                mCurPageNum = photos.position;
                if (photos.photos != null) {
                    onAppendFeedData(photos.photos);
                }
                break;
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
