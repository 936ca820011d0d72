/*
 * Lists an owner's album as rows grouped under year labels, paged from the feed service.
 * reLoadData fetches the first page, rebuilds mModelList and mMediaMap from scratch and replaces
 * the adapter contents. loadMoreData fetches later pages by offset, appends only the new rows, and
 * uses mMediaMap to know which years already have a label. mCurPageNum links the two: a reload
 * resets it to 0, and a load-more reply is accepted only when its page directly follows it. Taps
 * on album rows open a per-month list, while taps on the header row open the all-images or
 * all-videos screen.
 */
package com.lornelio.malt.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.album.UserAlbumData;
import com.lornelio.malt.api.model.album.UserAlbumMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.photos.FeedPhotoListAct;
import com.lornelio.malt.ui.photos.FeedPhotoListOfMonthAct;
import com.lornelio.malt.ui.photos.FeedVideoListAct;
import com.lornelio.malt.ui.vm.AlbumInfoViewModel;
import com.lornelio.malt.ui.vm.CloudPhotoHeaderViewModel;
import com.lornelio.malt.ui.vm.FeedPhotoDateViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.vm.BaseViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the album of an owner, grouped by year.
 */
public class UserAlbumFragment extends BaseEnjoyListFragment<BaseViewModel>
  implements
  View.OnClickListener,
  OnClickPresenter<BaseViewModel>
{
	private static final String TAG = "UserAlbumFragment";

    private TextView mTvEmpty;
	/**
	 * Server message kept from a response that passes isCode11000071. When it is set, a failed
	 * load shows it in the empty view instead of a toast.
	 */
	private String mEmptyTxt;

	/**
	 * Album type passed to querySocialAlbum on every request. onCreate clamps negative values to
	 * 0.
	 */
	private Integer mType = -1;
	/**
	 * Owner whose album is queried. onCreate closes the host activity when it is absent or 0.
	 */
	private Long mOwnerId = -1L;
	
	/**
	 * Rows of the first page in display order: one header row, then for each year a date label
	 * followed by that year's album rows. reLoadData builds it and copies it into the adapter.
	 */
	protected List<BaseViewModel> mModelList;
	/**
	 * Maps year text to the albums already shown for that year, across the reload and later pages.
	 * A year found here gets no second label, so a year split over two pages stays one section.
	 */
	private Map<String, List<UserAlbumMO>> mMediaMap;

	public UserAlbumFragment() {
	    mMediaMap = new HashMap<>();
        mModelList = new ArrayList<>();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Type and owner come from the extras, and a negative type falls back to 0.
		mType = getExtraValue(Integer.class, "zone_type_key");
		mOwnerId = getExtraValue(Long.class, "zone_id_key");
		if(mType < 0){
			mType = 0;
		}

        // Without a usable owner id there is nothing to query, so the host activity is closed.
        if(mOwnerId == null || mOwnerId == 0L){
            getActivity().finish();
        }
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_recycle_view_bg_white, container, false);
	}
	
	@Override
	public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(rootView, savedInstanceState);		
		mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
		initList(rootView);
		
		mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(true);
        // Pull-to-refresh calls the base onRefresh. Reaching the end requests page mCurPageNum +
        // 1, so the page index only moves once loadMoreData accepts a reply.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				UserAlbumFragment.this.onRefresh();
			}

			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				UserAlbumFragment.this.onLoadMore(mCurPageNum+1, 20);
			}
		});
        onInitEmptyView(rootView);
	}

    @Override
    public void onInitEmptyView(View rootView){
        // The empty view shows the photo tip by default. A failed load may later replace the text
        // with mEmptyTxt.
        mEmptyView = rootView.findViewById(R.id.empty_view_container);
        mTvEmpty = rootView.findViewById(R.id.tv_empty_hint);
        mTvEmpty.setVisibility(View.VISIBLE);
        mTvEmpty.setText(R.string.empty_tip_for_photo);
    }

	private void initList(View rootView) {
		mRecyclerView = (RecyclerView) rootView.findViewById(com.lornelio.record.R.id.recycler_view);

		mRecyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(getActivity()));
		
		// The adapter subclass adds no behaviour of its own. It holds the view models and the
		// load-more footer, and forwards row clicks to onClick(View, BaseViewModel).
		mAdapter = new BaseWrapperRecyclerAdapter<BaseViewModel>() {
			
		};
		
		mRecyclerView.setAdapter(mAdapter);
		
		mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooterWithNoMore(getActivity()));
        mAdapter.setOnClickPresenter(this);
	}
	
	/**
	 * Use this instead, not Fragment.setArguments
	 */
	public static UserAlbumFragment newInstance(Bundle args) {
	    // The same arguments bundle is later forwarded to the screens opened from onClick, and for
	    // album rows it is extended with extra keys.
	    UserAlbumFragment fragment = new UserAlbumFragment();
	    fragment.setArguments(args);
	    return fragment;
	}
	
    /**
     * Creates the fragment with no arguments bundle.
     */
    public static UserAlbumFragment newInstance() {
        return new UserAlbumFragment();
    }

    @Override
    public void onRetryLoad() {
    }

    @Override
	public void reLoadData(){
		// The page is reset to 0, so any load-more reply still in flight fails its page check in
		// loadMoreData and is dropped.
		mCurPageNum = 0;

		// The first page is requested at offset 0 with QueryLimits.PAGE_SIZE items.
		onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
				.querySocialAlbum(mOwnerId,
						mType,
						0,
						QueryLimits.PAGE_SIZE)
				.compose(RxSchedulers.ioToMain())
				.map(new Function<CommonResult<UserAlbumData>,
						CommonResult<UserAlbumData>>() {
					@Override
					public CommonResult<UserAlbumData> apply(CommonResult<UserAlbumData> songSheetResult) throws Exception {
						return processResult(songSheetResult);
					}

					// Rows are rebuilt only on a success code with a model. Otherwise the previous
					// rows and year map stay as they were, and only mEmptyTxt may change.
					public CommonResult<UserAlbumData> processResult(CommonResult<UserAlbumData> sheetResult) throws Exception {
						if(sheetResult != null && sheetResult.isSuccessCode()) {
							if(sheetResult.model != null){
								UserAlbumData albumData = sheetResult.model;
								// Both are cleared so a refresh starts the year grouping afresh.
								// Without this, years from earlier pages would suppress their
								// labels.
								mMediaMap.clear();
								mModelList.clear();
                                // The header row with the latest image and video always comes
                                // first.
                                mModelList.add(new CloudPhotoHeaderViewModel(albumData.latestImage, albumData.latestVideo));
								if (albumData.albumList != null){
								    String curYear;
									for(UserAlbumMO album: albumData.albumList){
                                        curYear = album.year;
										List<UserAlbumMO> albums = mMediaMap.get(curYear);
										if (albums == null || albums.size() == 0){// 新的年份
											if (albums == null){
												albums = new ArrayList<>();
											}
											albums.add(album);
											mMediaMap.put(curYear, albums);
											// The label is the album's year text followed by 年.
											// For albums from 2023, 2023 and 2022 this gives a
											// 2023年 label, two album rows, a 2022年 label and one
											// album row.
											mModelList.add(new FeedPhotoDateViewModel(curYear +"年"));
											mModelList.add(new AlbumInfoViewModel(album));
                                        } else {// 同一年份下的不同Albums
                                            albums.add(album);
                                            mModelList.add(new AlbumInfoViewModel(album));
                                        }
                                    }
                                }
                            }
                        }
                        if (sheetResult != null && sheetResult.isCode11000071()){
                            mEmptyTxt = sheetResult.msgInfo;
                        }
                        return sheetResult;
                    }
                })
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.subscribeWith(new ResponseCallback<CommonResult<UserAlbumData>>(){
					@Override
					public void onSuccess(CommonResult<UserAlbumData> result) {
						registerEmptyView();
						
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null ) {
                                // The adapter is cleared and refilled from mModelList without
                                // per-item notifications. The notifyDataSetChanged or
                                // checkLoadMoreStatus that follows is what refreshes the list.
                                mAdapter.clear(false);
                                for (BaseViewModel viewModel : mModelList) {
                                    mAdapter.add(viewModel, false);
                                }
                                // 还可以加载更多
                                if (result.model.albumList != null && result.model.albumList.size() >= QueryLimits.PAGE_SIZE) {
                                    // This is reached only when the first page is full, so more
                                    // may follow. A shorter or missing list goes to
                                    // checkLoadMoreStatus instead.
                                    mAdapter.notifyDataSetChanged();
                                } else { // 没有更多数据了
                                    // A short or missing first page means the end has been
                                    // reached, and checkLoadMoreStatus is handed the RecyclerView.
                                    checkLoadMoreStatus(mRecyclerView, null);
                                }
                            }
                        } else {
                            // Failure text is chosen in this order: mEmptyTxt in the empty view,
                            // then the server's msgInfo as a toast, then a generic toast.
                            if (!TextUtils.isEmpty(mEmptyTxt)){
                                mTvEmpty.setText(mEmptyTxt);
                            } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(getActivity(), result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(getActivity(), "获取内容失败，请重试~");
                            }
                            mAdapter.notifyDataSetChanged();
                        }

						// The refresh indicator is stopped on the success path here and on the
						// failure path below.
						onRefreshComplete();
					}

					@Override
					public void onFailure(Throwable error) {
						ToastUtils.showDeduped(getActivity(), error.getLocalizedMessage());
						onRefreshComplete();
					}
				})
		);
	}

	@Override
	public void loadMoreData(final int pageNumber){
        // newModels collects only this page's rows. They reach the adapter in onSuccess, after the
        // stale check.
        final List<BaseViewModel> newModels = new ArrayList<>();
        // A one-element array lets the anonymous map function flag the reply for the callback,
        // because captured locals must be effectively final.
        final boolean[] stale = {false};
        // Page N starts at offset N × PAGE_SIZE. For example, page 2 asks for items from 2 ×
        // PAGE_SIZE onward.
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .querySocialAlbum(mOwnerId,
                        mType,
                        pageNumber * QueryLimits.PAGE_SIZE,
                        QueryLimits.PAGE_SIZE)
                .compose(RxSchedulers.ioToMain())
                .map(new Function<CommonResult<UserAlbumData>,
                        CommonResult<UserAlbumData>>() {
                    @Override
                    public CommonResult<UserAlbumData> apply(CommonResult<UserAlbumData> songSheetResult) throws Exception {
                        return processResult(songSheetResult);
                    }

                    public CommonResult<UserAlbumData> processResult(CommonResult<UserAlbumData> sheetResult) throws Exception {
                        // A response whose page no longer follows the current one, such as a late
                        // reply after a refresh has reset mCurPageNum to 0, is marked stale and
                        // ignored instead of merging its albums into mMediaMap or the new rows.
                        if((mCurPageNum + 1) != pageNumber){
                            stale[0] = true;
                            return sheetResult;
                        }

                        if(sheetResult != null && sheetResult.isSuccessCode()) {
                            // The page index advances only on a success code, so after a failed
                            // page the next load-more asks for the same page again.
                            mCurPageNum = pageNumber;
                            if(sheetResult.model != null){
                                UserAlbumData albumData = sheetResult.model;
                                if (albumData.albumList != null){
                                    String curYear;
                                    for(UserAlbumMO album: albumData.albumList){
                                        curYear = album.year;
                                        // mMediaMap still holds the years from earlier pages, so
                                        // an album continuing the last year shown gets a row but
                                        // no new label. If page 1 ends in 2022 and page 2 starts
                                        // with 2022, they form a single 2022年 section.
                                        List<UserAlbumMO> albums = mMediaMap.get(curYear);
                                        if (albums == null || albums.size() == 0){// 新的年份
                                            if (albums == null){
                                                albums = new ArrayList<>();
                                            }
                                            albums.add(album);
                                            mMediaMap.put(curYear, albums);
                                            newModels.add(new FeedPhotoDateViewModel(curYear +"年"));
                                            newModels.add(new AlbumInfoViewModel(album));
                                        } else {// 同一年份下的不同Albums
                                            albums.add(album);
                                            newModels.add(new AlbumInfoViewModel(album));
                                        }
                                    }
                                }
                            }
                        }
                        if (sheetResult != null && sheetResult.isCode11000071()){
                            mEmptyTxt = sheetResult.msgInfo;
                        }
                        return sheetResult;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(new ResponseCallback<CommonResult<UserAlbumData>>(){
                    @Override
                    public void onSuccess(CommonResult<UserAlbumData> result) {
                        // A stale reply leaves the list and the refresh indicator untouched.
                        if (stale[0]) {
                            return;
                        }
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null ) {
                                // New rows are appended after the existing ones, and one full
                                // notify then updates the list.
                                for (BaseViewModel viewModel : newModels) {
                                    mAdapter.add(viewModel, false);
                                }

                                mAdapter.notifyDataSetChanged();
                                if (result.model.albumList == null || result.model.albumList.size() < QueryLimits.PAGE_SIZE){
                                    // checkLoadMoreStatus is posted, so it runs only after this
                                    // callback returns and the appended rows have been handed to
                                    // the RecyclerView.
                                    mRecyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            checkLoadMoreStatus(null);
                                        }
                                    });
                                }

                            }
                        } else {
                            if (!TextUtils.isEmpty(mEmptyTxt)){
                                mTvEmpty.setText(mEmptyTxt);
                            } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(getActivity(), result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(getActivity(), "获取内容失败，请重试~");
                            }
                            mAdapter.notifyDataSetChanged();
                        }

                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtils.showDeduped(getActivity(), error.getLocalizedMessage());
                        onRefreshComplete();
                    }
                })
        );
	}

    @Override
    public void onClick(View view, BaseViewModel ITEM) {
        if(ITEM instanceof AlbumInfoViewModel){
            Bundle args = getArguments();
            AlbumInfoViewModel albumInfoViewModel = (AlbumInfoViewModel)ITEM;
            args.putInt("model_total_key", albumInfoViewModel.album.imgCnt + albumInfoViewModel.album.videoCnt);
            args.putString("model_str_key", albumInfoViewModel.album.dateTime);
            RouteUtils.startActivity(getContext(), FeedPhotoListOfMonthAct.class, args);
        } else if (ITEM instanceof CloudPhotoHeaderViewModel){
            // Header row taps are routed by the id of the view that was clicked.
            onClick(view);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the all-images and all-videos views open a screen, and any other id does nothing.
        // Both screens receive the fragment's arguments.
        switch (v.getId()){
            case R.id.ll_all_image:
                RouteUtils.startActivity(getContext(), FeedPhotoListAct.class, getArguments());
                break;
            case R.id.ll_all_video:
                RouteUtils.startActivity(getContext(), FeedVideoListAct.class, getArguments());
                break;
        }
    }
}
