/*
 * Shows a cloud photo album as a four-column grid of photos grouped under full-width date headers,
 * fetched 50 at a time. The intent extras choose the query: pageType "SELECT_BABY" loads one
 * baby's photos in a grade, and anything else loads the album for mOwnerId and mType. reLoadData
 * replaces the list and loadMoreData appends pages, through onReplaceFeedData and
 * onAppendFeedData. Those two share mDataList, mModelList and mMediaMap, which holds the dates
 * already given a header. EventBus events can append pages loaded elsewhere. An optional title
 * button opens the album selector, with a hint popup shown until it is dismissed.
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

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 班级云相册
 */
public class FeedPhotoListAct extends BaseEnjoyListActivity<BaseViewModel> implements OnClickPresenter<AdapterItem> {
    private static final String TAG = "FeedPhotoListAct";
    private String mOwnerId;
    private int mType;
    private Context mContext;
    private String pageType;
    private String gradeId,babyId;
    private String babyName;
    AlbumPopupWindow albumPopupWindow;
    /**
     * Scratch list rebuilt on each replace or append, then handed to the adapter in a single
     * addAll.
     */
    private List<BaseViewModel> mModelList = new ArrayList<>();
    /**
     * Flat list of every loaded photo in display order, with no header rows. It is passed to the
     * full-screen viewer and scanned by getImgTime for the paging cursor.
     */
    private ArrayList<FeedPhotoMO> mDataList = new ArrayList<>();
    /**
     * Formatted dates that already have a header row. It is cleared only on replace, so appended
     * pages never repeat the header of a date already shown.
     */
    public Map<String, Boolean> mMediaMap = new HashMap<>();
    private BabyMO mBaby;
    private GradeMO mGrade;
    /**
     * When true, the title image is shown and opens the album selector, and onResume may show the
     * hint popup.
     */
    private boolean isShowAlbum;
    private ImageView ivTitle;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mContext = this;
        mBaby = getExtraValue(BabyMO.class, "baby_key");
        mGrade = getExtraValue(GradeMO.class, "grade_key");
        mType = getExtraValue(Integer.class, "zone_type_key");
        mOwnerId = "" + getExtraValue(Long.class, "zone_id_key");
        pageType = getExtraValue(String.class, "TYPE_ID");
        gradeId = getExtraValue(String.class, "gradeId");
        babyId = getExtraValue(String.class, "babyId");
        babyName = getExtraValue(String.class, "baby_name_key");
        isShowAlbum = getExtraValue(Boolean.class, "model_bool_key");
        setContentView(R.layout.act_feed_album);
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        initList();
        // The guard matters because EventBus throws when the same subscriber registers twice.
        // onDestroy unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        ivTitle = findViewById(R.id.iv_title);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for page mCurPageNum + 1. The load-more callbacks drop the reply unless
                // that is still the next page when it arrives.
                FeedPhotoListAct.this.onLoadMore(mCurPageNum + 1, 50);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                FeedPhotoListAct.this.onRefresh();
            }
        });
        if (isShowAlbum){
            ivTitle.setVisibility(View.VISIBLE);
            ivTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopu();
                    // An empty babyName picks the owner-based flow. Otherwise the baby and grade
                    // ids from the intent are forwarded as they are to the parent selection page.
                    if (TextUtils.isEmpty(babyName)){
                        Bundle extras = new Bundle();
                        if (mBaby != null) {
                            extras.putLong("OWNER_ID", mBaby.id);
                            extras.putInt("TYPE_ID", 0);
                        }
                        // Both branches write the same keys. With a baby and a grade both present,
                        // the grade's OWNER_ID and TYPE_ID 1 overwrite the baby's.
                        if (mGrade != null) {
                            extras.putLong("OWNER_ID", mGrade.id);
                            extras.putInt("TYPE_ID", 1);
                        }
                        // Outside the 4C client a grade with a non-zero id is required. Without
                        // one, a toast is shown and no navigation happens.
                        if (!AppSdk.isMalt4C()) {
                            if (mGrade == null || mGrade.id == 0) {
                                ToastUtils.showDeduped(FeedPhotoListAct.this, "数据异常~");
                                return;
                            }
                        }
                        // gradeId is added only for a real grade, so in the 4C client a baby-only
                        // launch leaves it out.
                        if (mGrade != null && mGrade.id != 0) {
                            extras.putString("gradeId", "" + mGrade.id);
                        }
                        extras.putString("PAGE_TYPE_KEY", "GROWING_BOOK");
                        RouteUtils.startActivity(FeedPhotoListAct.this, YACloudPhotoAlbumSelectorActivity.class, extras);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("babyId",babyId);
                        bundle.putString("gradeId",gradeId);
                        bundle.putString("PAGE_TYPE_KEY","PARENTS_PHOTO_SELECR");
                        RouteUtils.startActivity(FeedPhotoListAct.this, YACloudPhotoAlbumSelectorActivity.class, bundle);
                    }

                }
            });
        }

    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.user_album_all_image);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. showPopu itself keeps to one popup at a time and none once the
        // hint was dismissed.
        if (isShowAlbum){
            showPopu();
        }
    }

    @Override
    public void onInitEmptyView() {
        mEmptyView = findViewById(R.id.empty_view_container);
        TextView tvHint = findViewById(R.id.tv_empty_hint);
        tvHint.setVisibility(View.VISIBLE);
        tvHint.setText(R.string.empty_tip_for_photo);
        registerEmptyView();
    }

    private void initList() {

        mRecyclerView = (RecyclerView) findViewById(com.lornelio.record.R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        // Date headers and the wrapper's non-content rows, such as the load-more footer, take all
        // 4 spans, so each date starts a new row. Photos take 1 span, which fits four per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.isContentView(position)) {
                    BaseViewModel model = mAdapter.getItem(position);
                    if (model instanceof FeedPhotoNatureDateViewModel) {
                        return 4;
                    }else {
                        return 1;
                    }
                }else {
                    return 4;
                }

            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new BaseWrapperRecyclerAdapter<BaseViewModel>() {
        };
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooterWithNoMore(this));
        mRecyclerView.setAdapter(mAdapter);
        // Item clicks arrive in onClick below.
        mAdapter.setOnClickPresenter(this);
    }


    @Override
    public void reLoadData() {
        // Resetting the page first makes a load-more already in flight for page 2 or later fail
        // the page check in its callback, so its result is dropped.
        mCurPageNum = 0;
        if (!TextUtils.isEmpty(pageType) && TextUtils.equals(pageType,"SELECT_BABY")){
            loadGradeBabyPhoto();
            // The title is the baby's name plus a suffix. Above 8 characters, it keeps the first 7
            // and adds "...". For example, a 5-character name gives 9 characters, shown as 7 plus
            // the ellipsis.
            String babyNameKey = babyName + "家长发的";
            int maxName = 8;
            setToolbarTitle(babyNameKey.length()>8?babyNameKey.substring(0,maxName-1)+"...":babyNameKey);
        }else {
            // Queries the first page of the owner's album: offset 0, time cursor 0 and 50 items.
            onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                    .querySocialImageAlbum(mOwnerId, mType, 0, 0L, 50, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribeWith(new ResponseCallback<CommonResult<List<FeedPhotoMO>>>() {
                        @Override
                        public void onSuccess(CommonResult<List<FeedPhotoMO>> result) {
                            // A success code with a null model leaves the current list as it was.
                            // A failure shows the server message or a generic retry toast. The
                            // refresh indicator is stopped in every branch.
                            if (result != null && result.isSuccessCode()) {
                                if (result.model != null) {
                                    onReplaceFeedData(result.model);
                                }
                            } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取内容失败，请重试~");
                            }
                            onRefreshComplete();
                        }

                        @Override
                        public void onError(Throwable ex) {
                            ToastUtils.showDeduped(mContext, ex.getLocalizedMessage());
                            onRefreshComplete();
                        }
                    }));
        }
    }


    /**
     * Storing a value makes SHOW_ALBUM_HINT non-empty, which showPopu reads as already seen, so
     * the hint does not come back. Called on title click, on hint tap and on destroy.
     */
    private void dismissPopu(){
        SpHelper.put("SHOW_ALBUM_HINT","SHOW_ALBUM_HINT");
        if (albumPopupWindow != null){
            albumPopupWindow.dismiss();
        }
    }
    /**
     * Handled the same way as the album query in reLoadData, but asks for the grade and baby
     * circle from offset 0 with 50 items.
     */
    private void loadGradeBabyPhoto() {
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .querySocialMediaAlbumCircle(gradeId,babyId,0,50)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<CommonResult<List<FeedPhotoMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<FeedPhotoMO>> result) {
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null) {
                                onReplaceFeedData(result.model);
                            }
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取内容失败，请重试~");
                        }
                        onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ToastUtils.showDeduped(mContext, ex.getLocalizedMessage());
                        onRefreshComplete();
                    }
                }));
    }

    @Override
    public void loadMoreData(final int page) {
        if (!TextUtils.isEmpty(pageType) && TextUtils.equals(pageType,"SELECT_BABY")){
            loadMoreDataGradeBabyPhoto(page);
        }else {
            // The offset is page × 50, so page 2 starts at 100. The time cursor from getImgTime is
            // the take time of the last loaded photo that has one.
            onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                    .querySocialImageAlbum(mOwnerId, mType, page * 50, getImgTime(), 50, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribeWith(new ResponseCallback<CommonResult<List<FeedPhotoMO>>>() {
                        @Override
                        public void onSuccess(CommonResult<List<FeedPhotoMO>> result) {
                            disLoading();
                            // Drops stale replies. With mCurPageNum at 1 only page 2 is accepted;
                            // if a refresh has reset it to 0, page 2 gives 0 + 1 ≠ 2 and is
                            // discarded.
                            if (mCurPageNum + 1 != page) {
                                onFinishLoadMore();
                                return;
                            }
                            if (result != null && result.isSuccessCode()) {
                                // The counter advances only on a success code, so a failed page is
                                // requested again on the next load-more.
                                mCurPageNum = page;
                                if (result.model != null)
                                    onAppendFeedData(result.model);
                            } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取内容失败，请重试~");
                            }
                            // The load-more state is updated from the page whenever a model came
                            // back, whatever the result code.
                            if (result != null && result.model != null)
                                checkLoadMoreStatus(result.model);
                            onFinishLoadMore();
                        }

                        @Override
                        public void onError(Throwable ex) {
                            disLoading();
                            ToastUtils.showDeduped(mContext, ex.getLocalizedMessage());
                            onFinishLoadMore();
                        }
                    }));
        }

    }

    /**
     * Paging for the baby-circle query. It uses the same stale-page check and counter rule as
     * loadMoreData and an offset of page × 50, but sends no time cursor.
     */
    private void loadMoreDataGradeBabyPhoto(final int page) {
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .querySocialMediaAlbumCircle(gradeId,babyId,page * 50,50)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<CommonResult<List<FeedPhotoMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<FeedPhotoMO>> result) {
                        disLoading();
                        if (mCurPageNum + 1 != page) {
                            onFinishLoadMore();
                            return;
                        }
                        if (result != null && result.isSuccessCode()) {
                            mCurPageNum = page;
                            if (result.model != null)
                                onAppendFeedData(result.model);
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取内容失败，请重试~");
                        }
                        if (result != null && result.model != null)
                            checkLoadMoreStatus(result.model);
                        onFinishLoadMore();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        disLoading();
                        ToastUtils.showDeduped(mContext, ex.getLocalizedMessage());
                        onFinishLoadMore();
                    }
                }));
    }


    @Override
    public void onRetryLoad() {
        reLoadData();
    }


    /**
     * Starts over: the three collections and the adapter are cleared before the page is walked.
     * The first photo of each formatted takenTime date gets a header in front of it. For example,
     * dates A, A, B yield header A, photo, photo, header B, photo.
     */
    protected void onReplaceFeedData(List<FeedPhotoMO> dataList) {
        mDataList.clear();
        mModelList.clear();
        mMediaMap.clear();
        mAdapter.clear();
        for (FeedPhotoMO mo : dataList) {
            String date = DateUtils2.formatDate(mo.takenTime);
                if (mMediaMap.get(date) == null) {
                    mMediaMap.put(date, true);
                    mModelList.add(new FeedPhotoNatureDateViewModel(mo.takenTime));
                    mModelList.add(new CloudPhotoViewModel(mo));
                } else {
                    mModelList.add(new CloudPhotoViewModel(mo));
                }
            mDataList.add(mo);
        }
        mAdapter.addAll(mModelList);
    }

    /**
     * Unlike a replace, mMediaMap and mDataList are kept, so a date already headed on an earlier
     * page gets no second header. mModelList is cleared only to hold this page's new rows, and a
     * date that reappears after other dates joins the grid without a header.
     */
    protected void onAppendFeedData(List<FeedPhotoMO> list) {
        mModelList.clear();
        for (FeedPhotoMO mo : list) {
            String date = DateUtils2.formatDate(mo.takenTime);
            if (mMediaMap.get(date) == null) {
                mMediaMap.put(date, true);
                mModelList.add(new FeedPhotoNatureDateViewModel(mo.takenTime));
                mModelList.add(new CloudPhotoViewModel(mo));
            } else {
                mModelList.add(new CloudPhotoViewModel(mo));
            }
            mDataList.add(mo);
        }
        mAdapter.addAll(mModelList);
    }

    @Override
    public void onClick(View view, AdapterItem item) {
        // Only photo cells react; header rows are ignored. The viewer gets the whole flat
        // mDataList, the clicked photo's index in it, and a FeedPhotoVO with the current page,
        // owner and type, under request code 705.
        if (item instanceof CloudPhotoViewModel) {
            FeedPhotoVO vo = new FeedPhotoVO();
            vo.setCurPageNum(mCurPageNum);
            vo.setOwnerId(mOwnerId);
            vo.setTypeFeed("ALL_IMG");
            vo.setType(mType);
            Bundle bundle = new Bundle();
            bundle.putInt("position", mDataList.indexOf(((CloudPhotoViewModel) item).photo));
            bundle.putSerializable("MODEL_KEY", vo);
            YAPhotoAlbumFullActivity.start(this, mDataList, bundle, 705);
        }
    }

    /**
     * An empty SHOW_ALBUM_HINT preference means the hint was never dismissed. The null check stops
     * later resumes from building a second popup. Creation is posted to ivTitle's message queue
     * instead of running inline in onResume.
     */
    private void showPopu(){
        if (TextUtils.isEmpty(SpHelper.getString("SHOW_ALBUM_HINT",""))) {
            if (albumPopupWindow != null){return;}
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
                    albumPopupWindow.show(ivTitle,FeedPhotoListAct.this);
                }
            });
        }else {
            // Once the flag is set, any popup still open is closed.
            if (albumPopupWindow != null){
                dismissPopu();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here also stores the seen flag, so leaving the page counts as having seen the
        // hint. Unregistering pairs with the guarded register in onInit.
        dismissPopu();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Walks mDataList backwards and returns, in epoch milliseconds, the take time of the last
     * photo that has one, skipping null entries. An empty list, or one with no dated photo, gives
     * 0. If the last two photos have takenTime null and 1000, the result is 1000.
     */
    public long getImgTime() {
        long billTime = 0;
        if (mDataList == null || mDataList.size() == 0) {
            return billTime;
        }
        for (int i = mDataList.size() - 1; i >= 0; i--) {
            if (mDataList.get(i) != null && mDataList.get(i).takenTime != null) {
                billTime = mDataList.get(i).takenTime.getTime();
                break;
            }
        }
        return billTime;
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * Only groups named ALBUM_TYPE_ALL_IMG are handled; other names are ignored. The group's
     * position becomes the current page, so the next load-more asks for the page after it. Its
     * photos are appended through the same header logic.
     */
    @Subscribe
    public void onEvent(PhotoGroup group) {
        switch (group.name) {
            case "ALBUM_TYPE_ALL_IMG": {
                mCurPageNum = group.position;
                if (group.photos!=null)
                    onAppendFeedData(group.photos);
                break;
            }
        }
    }
}
