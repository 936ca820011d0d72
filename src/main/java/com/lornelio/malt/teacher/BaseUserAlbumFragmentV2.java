/*
 * Shows a baby's or a class's albums as a refreshable, paged RecyclerView whose rows are grouped
 * by year, with a header of the latest media and an empty view that offers publishing or a
 * reminder. reLoadData fetches the first page, rebuilds mModelList and mMediaMap and replaces the
 * adapter contents. loadMoreData fetches later pages and appends rows, and it advances mCurPageNum
 * only for the page directly after the last accepted one. mMediaMap is shared by both paths, so a
 * year's title row is not repeated across a page boundary. The owner type and id come from the
 * extras in onCreate and select both the endpoints and the empty-view wording.
 */
package com.lornelio.malt.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.api.model.album.UserAlbumData;
import com.lornelio.malt.api.model.album.UserAlbumMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.publish.PublishStep2Act;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.ui.baby.PublisherCache;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.views.RemindRequester;
import com.lornelio.malt.ui.albums.YASelectBabyAct;
import com.lornelio.malt.ui.photos.FeedPhotoListAct;
import com.lornelio.malt.ui.photos.FeedPhotoListOfMonthAct;
import com.lornelio.malt.ui.photos.FeedVideoListAct;
import com.lornelio.malt.ui.vm.AlbumInfoViewModel;
import com.lornelio.malt.ui.vm.CloudPhotoHeaderViewModel;
import com.lornelio.malt.ui.vm.FeedPhotoDateViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.vm.BaseViewModel;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener for the empty-view button and the header views, and as the
 * adapter's row presenter, so both onClick overloads route through here.
 */
public class BaseUserAlbumFragmentV2 extends BaseEnjoyListFragment<BaseViewModel> implements View.OnClickListener, OnClickPresenter<BaseViewModel> {

    private static final String TAG = "UserAlbumFragmentV2";
    /**
     * Sends the remind request from the empty-view button when AppSdk.isMalt4C() is true;
     * otherwise onReminderUpdate is used.
     */
    private RemindRequester mAskPublishPresenter;
    protected Integer mType = -1; // 归属类型 0 宝宝，其他为班级
    protected Long mOwnerId = -1L; // 归属ID

    protected GradeMO mGrade;
    protected SchoolMO mSchool;
    protected BabyMO mBaby;

    protected TextView mTvEmpty;
    protected TextView mTvEmptyAction;
    /**
     * When true, the empty view offers publishing instead of a reminder.
     */
    protected boolean mIsPublish = false;
    /**
     * Server message from a response for which isCode11000071 holds; once set, it replaces the
     * plain class tip, and it stays set across later loads.
     */
    protected String mEmptyTxt;

    // 用于存储相册信息
    protected Map<String, List<UserAlbumMO>> mMediaMap = new HashMap<>();
    /**
     * Rows for the first page: the header, year titles and album items in response order. Each
     * successful reLoadData rebuilds it from scratch and copies it into the adapter; rows from
     * later pages go straight to the adapter.
     */
    protected List<BaseViewModel> mModelList = new ArrayList<>();
    /**
     * Model of the last successful first-page response, read by the click handlers for
     * canJoinGrowthAlbum; it is null until a first page succeeds.
     */
    private UserAlbumData albumData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaby = getExtraValue(BabyMO.class, "baby_key");
        mGrade = getExtraValue(GradeMO.class, "grade_key");
        mSchool = getExtraValue(SchoolMO.class, "school_key");
        mIsPublish = getExtraValue(Boolean.class, "is_publish_key");
        mType = getExtraValue(Integer.class, "zone_type_key");
        mOwnerId = getExtraValue(Long.class, "zone_id_key");

        mAskPublishPresenter = new RemindRequester(this);
        // Negative types fall back to 0, the baby type.
        if (mType < 0) {
            mType = 0;
        }
        // With no owner id there is nothing to query, so the host activity is closed; the rest of
        // onCreate still runs.
        if (mOwnerId == null || mOwnerId == 0) {
            getActivity().finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_recycle_view_feed_album, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refresh layout, recycler view, adapter and empty view are inherited fields, assigned
        // here, in initList and in onInitEmptyView.
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        initLoadingView(view.findViewById(com.lornelio.record.R.id.ll_loading));
        initList(view);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                BaseUserAlbumFragmentV2.this.onRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Passes mCurPageNum + 1 as the next page; loadMoreData drops the response if
                // mCurPageNum has moved on by the time it arrives.
                BaseUserAlbumFragmentV2.this.onLoadMore(mCurPageNum + 1, 20);
            }
        });
        onInitEmptyView(view);

        setUserVisibleHint(true);
    }

    @Override
    public void onInitEmptyView(View view) {
        mEmptyView = view.findViewById(R.id.feed_empty_container);
        mTvEmpty = view.findViewById(R.id.tv_empty_tips);
        mTvEmptyAction = view.findViewById(R.id.tv_empty_action_btn);
        // The button's action is chosen in onClick(View) under tv_empty_action_btn.
        mTvEmptyAction.setOnClickListener(this);


        if (AppSdk.isMalt4C()) {
            if (mType == 0) {
                if (mIsPublish) {
                    mTvEmpty.setText(R.string.empty_tip_for_publish_photo_content);
                    mTvEmptyAction.setText(R.string.empty_tip_for_publish_photo);
                } else {
                    mTvEmpty.setText(R.string.empty_tip_for_photo_v2);
                    mTvEmptyAction.setText(R.string.empty_tip_for_publish_feed);
                }
            } else {
                if (TextUtils.isEmpty(mEmptyTxt)) {
                    mTvEmpty.setText(R.string.empty_tip_for_grade_photo_v2);
                } else {
                    mTvEmpty.setText(getString(R.string.empty_tip_for_grade_photo_v2_error, mEmptyTxt));
                }
                mTvEmptyAction.setText(R.string.empty_tip_for_publish_feed);
            }
        } else {
            if (mIsPublish) {
                mTvEmpty.setText(R.string.empty_tip_for_publish_photo_content);
                mTvEmptyAction.setText(R.string.empty_tip_for_publish_photo);
            } else {
                if (TextUtils.isEmpty(mEmptyTxt)) {
                    mTvEmpty.setText(R.string.empty_tip_for_grade_photo_v2);
                } else {
                    mTvEmpty.setText(getString(R.string.empty_tip_for_grade_photo_v2_error, mEmptyTxt));
                }
                mTvEmptyAction.setText(R.string.empty_tip_for_publish_feed);
            }
        }
    }

    private void initList(View view) {
        mRecyclerView = view.findViewById(com.lornelio.record.R.id.recycler_view);
        mRecyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(getActivity()));
        // adapter
        mAdapter = new BaseWrapperRecyclerAdapter<BaseViewModel>() {
        };

        // Row clicks reach onClick(View, BaseViewModel) through the presenter set below.
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooterWithNoMore(getActivity()));
        mAdapter.setOnClickPresenter(this);
    }

    /**
     * Creates a UserAlbumFragmentV2 carrying args as its arguments; onCreate reads the owner, type
     * and flags from these.
     */
    public static UserAlbumFragmentV2 newInstance(Bundle args) {
        UserAlbumFragmentV2 fragment = new UserAlbumFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    public static UserAlbumFragmentV2 newInstance() {
        return new UserAlbumFragmentV2();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is requested again on every resume, not only the first, so returning from the
        // publish or album screens shows current data.
        reLoadData();
    }

    @Override
    public void reLoadData() {
        // A call that comes too soon after a previous guarded call returns without a request and
        // without calling onRefreshComplete.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        FeedApi service = RetrofitClient.getInstance().create(FeedApi.class);
        // The first page always starts at offset 0 and uses querySocialAlbumByType, while later
        // pages use querySocialAlbum.
        onLifecycle(service
                .querySocialAlbumByType(mOwnerId, mType, 0, QueryLimits.PAGE_SIZE)
                .compose(RxSchedulers.ioToMain())
                .map(new Function<CommonResult<UserAlbumData>, CommonResult<UserAlbumData>>() {
                    @Override
                    public CommonResult<UserAlbumData> apply(CommonResult<UserAlbumData> result) throws Exception {
                        // Only a successful result with a model replaces the rows. On failure,
                        // mModelList and mMediaMap keep their previous contents, and onSuccess
                        // leaves the adapter rows as they were.
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            albumData = result.model;
                            // Resetting the page here means that a late load-more response for page 2 or
                            // later fails the pager check in loadMoreData and is discarded.
                            mCurPageNum = 0;
                            mMediaMap.clear();
                            mModelList.clear();
                            if (albumData.canJoinGrowthAlbum) {
                                // 只有是管理员才更新
                                EventBus.getDefault().post("EVENT_BUS_ALBUM_ADMIN");
                            }
                            // A missing or empty albumList adds no header either, so the adapter
                            // ends up with no rows at all.
                            if (albumData.albumList != null && albumData.albumList.size() > 0) {
                                CloudPhotoHeaderViewModel headerModel = new CloudPhotoHeaderViewModel(albumData.latestImage, albumData.latestVideo, albumData.magicGradeAlbumDTOS, albumData.babyGradeAlbum);
                                mModelList.add(headerModel);
                                // The first album of a year adds a "年" title row before it, and
                                // later albums of that year add only their own row. For the years
                                // 2023, 2023, 2022 the rows are: title 2023, album, album, title
                                // 2022, album. A year that comes back after another year gets no
                                // second title.
                                for (UserAlbumMO item : albumData.albumList) {
                                    String itemDate = item.year;
                                    List<UserAlbumMO> dateList = mMediaMap.get(itemDate);
                                    if (dateList == null || dateList.size() == 0) {
                                        if (dateList == null)
                                            dateList = new ArrayList<>();
                                        dateList.add(item);
                                        mMediaMap.put(itemDate, dateList);
                                        mModelList.add(new FeedPhotoDateViewModel(itemDate + "年"));
                                        mModelList.add(new AlbumInfoViewModel(item));
                                    } else {
                                        dateList.add(item);
                                        mModelList.add(new AlbumInfoViewModel(item));
                                    }
                                }
                            }
                        }
                        // Code 11000071 carries a message that is kept for the empty tip, whether
                        // or not the call otherwise succeeded.
                        if (result != null && result.isCode11000071()) {
                            BaseUserAlbumFragmentV2.this.mEmptyTxt = result.msgInfo;
                        }
                        return result;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<UserAlbumData>>() {
                    @Override
                    public void onSuccess(CommonResult<UserAlbumData> result) {
                        disLoading();
                        registerEmptyView();
                        // A failed result shows mEmptyTxt in the empty tip when it is set, or else
                        // a toast with the server message or a generic text.
                        if (result == null || !result.isSuccessCode()) {
                            if (!TextUtils.isEmpty(mEmptyTxt)) {
                                mTvEmpty.setText(getString(R.string.empty_tip_for_grade_photo_v2_error, mEmptyTxt));
                            } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(getActivity(), result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(getActivity(), "获取内容失败，请重试~");
                            }
                            mAdapter.notifyDataSetChanged();
                            onRefreshComplete();
                            return;
                        }
                        if (result.model != null) {
                            // The adapter is emptied and refilled from mModelList without
                            // notifying each item, then notified once.
                            mAdapter.clear(false);
                            for (BaseViewModel item: mModelList) {
                                mAdapter.add(item, false);
                            }
                            // The page check counts raw albums, not rows, because mModelList also
                            // holds the header and title rows; a first page shorter than PAGE_SIZE
                            // means there is nothing more to load.
                            if (result.model.albumList == null || result.model.albumList.size() < QueryLimits.PAGE_SIZE) {
                                checkLoadMoreStatus(mRecyclerView, null);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A transport error keeps the current rows and only reports the error.
                        disLoading();
                        ToastUtils.showDeduped(getActivity(), t.getLocalizedMessage());
                        mAdapter.notifyDataSetChanged();
                        onRefreshComplete();

                    }
                })
        );
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void loadMoreData(final int pager) {
        // Rows for this page only; they are filled in the map step and appended after the existing
        // adapter rows in onSuccess.
        List<BaseViewModel> appendList = new ArrayList<>();
        // A one-element array, so that the anonymous map and callback objects share one mutable
        // flag.
        final boolean[] stale = {false};
        FeedApi service = RetrofitClient.getInstance().create(FeedApi.class);
        onLifecycle(service
                .querySocialAlbum(mOwnerId, mType, pager * QueryLimits.PAGE_SIZE, QueryLimits.PAGE_SIZE)
                .compose(RxSchedulers.ioToMain())
                .map(new Function<CommonResult<UserAlbumData>, CommonResult<UserAlbumData>>() {
                    @Override
                    public CommonResult<UserAlbumData> apply(CommonResult<UserAlbumData> result) throws Exception {
                        // Only the page right after the last accepted one is applied. A stale
                        // response is marked and passed on before mCurPageNum or mMediaMap are
                        // touched, and onSuccess drops it.
                        if (mCurPageNum + 1 != pager) {
                            stale[0] = true;
                            return result;
                        }
                        if (result != null && result.isSuccessCode()) {

                            // The page counter advances only on success, so after a failed page
                            // the next load-more asks for the same pager again.
                            mCurPageNum = pager;

                            if (result.model != null) {
                                UserAlbumData listData = result.model;
                                if (listData.albumList != null) {
                                    // mMediaMap still holds the years from earlier pages, so a
                                    // year continued from the previous page gets no second title
                                    // row. If page 0 ended with 2023 albums and page 1 starts with
                                    // 2023, the first row added for page 1 is an album, not a
                                    // title.
                                    for (UserAlbumMO item : listData.albumList) {
                                        String itemDate = item.year;
                                        List<UserAlbumMO> dateList = mMediaMap.get(itemDate);
                                        if (dateList == null || dateList.size() == 0) {
                                            if (dateList == null)
                                                dateList = new ArrayList<>();
                                            dateList.add(item);
                                            mMediaMap.put(itemDate, dateList);
                                            appendList.add(new FeedPhotoDateViewModel(itemDate + "年"));
                                            appendList.add(new AlbumInfoViewModel(item));
                                        } else {
                                            dateList.add(item);
                                            appendList.add(new AlbumInfoViewModel(item));
                                        }
                                    }
                                }
                            }
                        }
                        if (result != null && result.isCode11000071()) {
                            BaseUserAlbumFragmentV2.this.mEmptyTxt = result.msgInfo;
                        }
                        return result;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<UserAlbumData>>() {
                    @Override
                    public void onSuccess(CommonResult<UserAlbumData> result) {
                        // A stale page adds nothing, but the load-more indicator is still stopped.
                        if (stale[0]) {
                            onRefreshComplete();
                            return;
                        }
                        if (result == null || !result.isSuccessCode()) {
                            if (!TextUtils.isEmpty(mEmptyTxt)) {
                                mTvEmpty.setText(getString(R.string.empty_tip_for_grade_photo_v2_error, mEmptyTxt));
                            } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(getActivity(), result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(getActivity(), "获取内容失败，请重试~");
                            }
                            mAdapter.notifyDataSetChanged();
                            onRefreshComplete();
                            return;
                        }
                        if (result.model != null) {
                            // New rows are appended after the existing ones; mModelList is left as
                            // it was.
                            for (BaseViewModel item : appendList) {
                                mAdapter.add(item, false);
                            }
                            mAdapter.notifyDataSetChanged();
                            if (result.model.albumList == null || result.model.albumList.size() < QueryLimits.PAGE_SIZE) {
                                // checkLoadMoreStatus is posted to the RecyclerView's queue, so it
                                // runs after the current main-thread work, which includes the
                                // change notified above.
                                mRecyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        checkLoadMoreStatus(null);
                                    }
                                });
                            }
                        }

                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Unlike the failure path in reLoadData, this neither hides the loading
                        // view nor notifies the adapter.
                        ToastUtils.showDeduped(getActivity(), t.getLocalizedMessage());
                        onRefreshComplete();
                    }
                })
        );
    }

    @Override
    public void onClick(View view, BaseViewModel model) {
        // An album row opens its month view. The fragment's own arguments bundle is reused and
        // extended, so these keys stay in it for later clicks and routes.
        if (model instanceof AlbumInfoViewModel) {
            Bundle args = getArguments();
            AlbumInfoViewModel infoModel = (AlbumInfoViewModel) model;
            args.putString("model_str_key", infoModel.album.dateTime);
            // The total passed on is the album's images plus its videos.
            args.putInt("model_total_key", infoModel.album.imgCnt + infoModel.album.videoCnt);
            if (mBaby != null) {
                args.putSerializable("baby_key", mBaby);
            }
            if (mGrade != null) {
                args.putSerializable("grade_key", mGrade);
            }
            if (mSchool != null) {
                args.putSerializable("school_key", mSchool);
            }
            // The growth-album flag is added only after a first page has loaded; until then, the
            // bundle keeps any value it already had.
            if (albumData != null) {
                args.putBoolean("model_bool_key", albumData.canJoinGrowthAlbum);
            }
            RouteUtils.startActivity(getContext(), FeedPhotoListOfMonthAct.class, args);
        } else if (model instanceof CloudPhotoHeaderViewModel) {
            onClick(view);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // When AppSdk.isMalt4C() is true, the button publishes only for a baby owner with
            // mIsPublish set; otherwise it sends a remind through RemindRequester with the type as
            // a string. In the other case, mIsPublish chooses between publishing and
            // onReminderUpdate.
            case R.id.tv_empty_action_btn:
                if (AppSdk.isMalt4C()) {
                    if (mType == 0 && mIsPublish) {
                        onPublishFeed();
                    } else {
                        mAskPublishPresenter.submitRemind(mOwnerId, String.valueOf(mType), false, false);
                    }
                } else {
                    if (mIsPublish) {
                        onPublishFeed();
                    } else {
                        onReminderUpdate();
                    }
                }
                break;
            case R.id.ll_all_image: // 所有照片
                // These views exist only in the header row, which is built only after albumData
                // has been set by a successful first page.
                getArguments().putBoolean("model_bool_key", albumData.canJoinGrowthAlbum);
                RouteUtils.startActivity(getContext(), FeedPhotoListAct.class, getArguments());
                break;
            case R.id.ll_all_video: // 所有视频
                getArguments().putBoolean("model_bool_key", albumData.canJoinGrowthAlbum);
                RouteUtils.startActivity(getContext(), FeedVideoListAct.class, getArguments());
                break;
            case R.id.ll_baby_grade_album: {
                Bundle args = new Bundle();
                // The owner id goes into a fresh bundle as a string gradeId, not into the
                // fragment's arguments.
                args.putString("gradeId", "" + mOwnerId);
                args.putBoolean("model_bool_key", albumData.canJoinGrowthAlbum);
                RouteUtils.startActivity(getContext(), YASelectBabyAct.class, args);
                break;
            }
            default:
                break;
        }
    }

    /**
     * When AppSdk.isMalt4C() is true, only the baby type (0) publishes, with the baby preset as
     * the publisher, and a class type does nothing. Otherwise the school is preferred, then the
     * grade, and the publish screen opens in each case.
     */
    public void onPublishFeed() {
        if (AppSdk.isMalt4C()) {
            if (mType == 0) {
                PublisherCache.setSelectedPublisher(new OrganizationDTO(mBaby));
                RouteUtils.startActivity(getActivity(), PublishStep2Act.class);
            }
        } else {
            if (mSchool != null) {
                PublisherCache.setSelectedPublisher(new OrganizationDTO(mSchool));
                RouteUtils.startActivity(getActivity(), PublishStep2Act.class);
            } else {
                // Without a grade the publish screen opens its own publisher chooser.
                if (mGrade != null) {
                    PublisherCache.setSelectedPublisher(new OrganizationDTO(mGrade));
                }
                RouteUtils.startActivity(getActivity(), PublishStep2Act.class);
            }
        }
    }

    /**
     * Asks the server to send a reminder about new content for the owner: a baby id goes to
     * UserService and a class id to MaltApiService2. In each branch, the toast's mType check
     * matches the branch, so babies get the baby tip and classes the grade tip.
     */
    public void onReminderUpdate() {
        Map<String, Object> params = new ArrayMap<>();
        if (mType == 0) {
            params.put("babyId", mOwnerId);

            onLifecycle(RetrofitClient.getInstance().create(UserService.class).reminderUpdateBabyDynamic(RequestParams.toRequestBody(params))
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResponse>() {
                        @Override
                        public void onSuccess(CommonResponse result) {
                            // Only code 00000000 counts as success; anything else, including a
                            // null result, goes to showErrorMessage.
                            if (result != null && result.isCode00000000()) {
                                AppSdk.INSTANCE.showToast(getActivity(), mType == 0 ? R.string.remind_tip_for_baby_type : R.string.remind_tip_for_grade_type);
                            } else {
                                showErrorMessage(result);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            ToastUtils.showDeduped(getContext(), t.getLocalizedMessage());
                        }
                    })
            );
        } else {
            params.put("gradeId", mOwnerId);

            onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).remindUpdateGradeDynamic(RequestParams.toRequestBody(params))
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResponse>() {
                        @Override
                        public void onSuccess(CommonResponse result) {
                            if (result == null || !result.isCode00000000()) {
                                showErrorMessage(result);
                            } else {
                                AppSdk.INSTANCE.showToast(getActivity(), mType == 0 ? R.string.remind_tip_for_baby_type : R.string.remind_tip_for_grade_type);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            ToastUtils.showDeduped(getContext(), t.getLocalizedMessage());
                        }
                    })
            );
        }

    }

    public void updateEmptyText(BabyMO babyMO) {
    }

    public void updateEmptyText(GradeMO gradeMO) {
    }
}
