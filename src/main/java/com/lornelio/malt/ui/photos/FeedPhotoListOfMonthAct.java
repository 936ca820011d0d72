/*
 * Shows one month of photos for one owner in a four-column grid, with a full-width date header
 * before the first photo of each distinct formatted taken date. Data comes from
 * FeedApi.queryMonthSocialAlbum in pages of 50. reLoadData replaces the whole list from offset 0.
 * loadMoreData appends, passing an offset of page*50 and the taken time of the last loaded photo.
 * onReplaceFeedData and onAppendFeedData share mMediaMap, so a date header appears once even when
 * a day spans pages. PhotoGroup events from EventBus append pages loaded elsewhere. When the extra
 * flag is set, a title image opens YACloudPhotoAlbumSelectorActivity and a one-time hint popup is
 * shown.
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
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.api.model.album.FeedPhotoVO;
import com.lornelio.malt.api.service.FeedApi;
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

public class FeedPhotoListOfMonthAct extends BaseEnjoyListActivity<BaseViewModel> implements
        OnClickPresenter<AdapterItem> {
  /**
   * Returned by getPageName; its text differs from the class name.
   */
  private static final String TAG = "FeedPhotoListAct";

  private AlbumPopupWindow albumPopupWindow;
  private ImageView ivTitle;

  private Context mContext;
  private BabyMO mBaby;
  private GradeMO mGrade;
  /**
   * Gates the title image and the hint popup in onResume.
   */
  private boolean isShowAlbum;
  private int mType;
  /**
   * Not used for paging here; it is only forwarded to the viewer as the total count.
   */
  private int mTotal;
  private String mOwnerId;
  private String mYearMonth;
  /**
   * Scratch list, cleared at the start of each replace or append, that holds only the rows built
   * for the current batch before they go to the adapter.
   */
  private List<BaseViewModel> mModelList = new ArrayList<>();
  /**
   * Photos only, in load order and without headers; used for tap positions and for the time cursor
   * in getImgTime.
   */
  private ArrayList<FeedPhotoMO> mDataList = new ArrayList<>();

  /**
   * Formatted dates that already have a header. It is cleared only on replace, so appended pages
   * never repeat a header.
   */
  public Map<String, Boolean> mMediaMap = new HashMap<>();

  @Override
  public void onInit(Bundle bundle) {
    mContext = this;
    // Matches the 50 hard-coded into every request and into the load-more listener.
    mPageSize = 50;
    mBaby = getExtraValue(BabyMO.class, "baby_key");
    mGrade = getExtraValue(GradeMO.class, "grade_key");
    // These Boolean and Integer results are unboxed into primitives, so a null result here would
    // throw.
    isShowAlbum = getExtraValue(Boolean.class, "model_bool_key");
    mType = getExtraValue(Integer.class, "zone_type_key");
    mTotal = getExtraValue(Integer.class, "model_total_key");
    mOwnerId = "" + getExtraValue(Long.class, "zone_id_key");
    mYearMonth = getExtraValue(String.class, "model_str_key");

    setContentView(R.layout.act_feed_album);
    initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));

    initList();
    ivTitle = findViewById(R.id.iv_title);

    // The guard avoids a second registration, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
    mRefreshLayout.setEnableLoadMore(true);
    mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the page after the last accepted one; loadMoreData checks the same relation
        // before accepting the response.
        FeedPhotoListOfMonthAct.this.onLoadMore(FeedPhotoListOfMonthAct.this.mCurPageNum + 1, 50);
      }

      @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        FeedPhotoListOfMonthAct.this.onRefresh();
      }
    });
  }

  @Override
  public String getToolbarTitle() {
    return mYearMonth;
  }

  @Override
  public void onInitEmptyView() {
    mEmptyView = findViewById(R.id.empty_view_container);
    TextView tvEmptyHint = findViewById(R.id.tv_empty_hint);
    tvEmptyHint.setVisibility(View.VISIBLE);
    tvEmptyHint.setText(R.string.empty_tip_for_photo);
    registerEmptyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every return to the screen, so the listener is set again and the hint check repeats
    // each time.
    if (isShowAlbum) {
      ivTitle.setVisibility(View.VISIBLE);
      ivTitle.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismissPopu();

          Bundle bundle = new Bundle();
          if (mBaby != null) {
            bundle.putLong("OWNER_ID", mBaby.id);
            bundle.putInt("TYPE_ID", 0);
          }

          // If both a baby and a grade were passed, the grade overwrites OWNER_ID and sets TYPE_ID
          // to 1.
          if (mGrade != null) {
            bundle.putLong("OWNER_ID", mGrade.id);
            bundle.putInt("TYPE_ID", 1);
          }

          // Outside the Malt4C build, a grade with a nonzero id is required. Otherwise a toast is
          // shown and no navigation happens, though dismissPopu above has already marked the hint
          // as seen.
          if (!AppSdk.isMalt4C() && (mGrade == null || mGrade.id == 0l)) {
            ToastUtils.showDeduped(FeedPhotoListOfMonthAct.this, "数据异常~");
            return;
          }

          if (mGrade != null && mGrade.id != 0l) {
            bundle.putString("gradeId", "" + mGrade.id);
          }

          bundle.putString("PAGE_TYPE_KEY", "GROWING_BOOK");
          bundle.putString("SELECT_MONTH__KEY", mYearMonth);

          RouteUtils.startActivity(FeedPhotoListOfMonthAct.this, YACloudPhotoAlbumSelectorActivity.class, bundle);
        }
      });
      showPopu();
    }
  }

  /**
   * 显示popu
   */
  private void showPopu() {
    String status = SpHelper.getString("SHOW_ALBUM_HINT", "");
    // The hint shows only while the preference is empty. Once dismissPopu writes it, whether from
    // a tap, the title click or onDestroy, the popup never shows again.
    if (TextUtils.isEmpty(status)) {
      //如果已经显示，则不做处理
      if (albumPopupWindow != null) {
        return;
      }
      //popu显示
      ivTitle.post(new Runnable() {
        @Override
        public void run() {
          albumPopupWindow = new AlbumPopupWindow();
          ///点击事件
          albumPopupWindow.setHintClickListener(new AlbumPopupWindow.HintClickListener() {
            @Override
            public void onHintClick() {
              dismissPopu();
            }
          });
          albumPopupWindow.show(ivTitle, FeedPhotoListOfMonthAct.this);
        }
      });
    } else {
      //不显示popu
      if (albumPopupWindow != null) {
        dismissPopu();
      }
    }
  }

  /**
   * 隐藏popu动画
   */
  private void dismissPopu() {
    // The flag is written before the null check, so any call suppresses future hints, even when no
    // popup exists.
    SpHelper.put("SHOW_ALBUM_HINT", "SHOW_ALBUM_HINT");
    if (albumPopupWindow != null) {
      albumPopupWindow.dismiss();
    }
  }

  private void initList() {
    mRecyclerView = (RecyclerView) findViewById(com.lornelio.record.R.id.recycler_view);
    GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        // Date headers and non-content positions such as the load-more footer span all 4 columns,
        // and each photo takes one cell. A day with 6 photos gives a header row, then a row of 4
        // and a row of 2.
        if (mAdapter.isContentView(position)) {
          BaseViewModel model = mAdapter.getItem(position);
          if (model instanceof FeedPhotoNatureDateViewModel) {
            return 4;
          }
          return 1;
        }
        return 4;
      }
    });
    mRecyclerView.setLayoutManager(layoutManager);
    mAdapter = new BaseWrapperRecyclerAdapter<BaseViewModel>() {

    };
    mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooterWithNoMore(this));
    mAdapter.setOnClickPresenter(this);
    mRecyclerView.setAdapter(mAdapter);
  }

  @Override
  public void reLoadData() {
    // Resets paging. Offset 0 and time cursor 0 request the first 50 items.
    mCurPageNum = 0;
    onLifecycle(RetrofitClient.getInstance()
        .create(FeedApi.class)
        .queryMonthSocialAlbum(
            mOwnerId, mType,
            mYearMonth,
            0,
            0,
            50, 0)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(RxSchedulers.mainThread())
        .subscribeWith(new ResponseCallback<CommonResult<List<FeedPhotoMO>>>() {

          @Override public void onSuccess(CommonResult<List<FeedPhotoMO>> response) {
            if (response != null && response.isSuccessCode()) {
              if (response.model != null) {
                onReplaceFeedData(response.model);
              }
            } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
              ToastUtils.showDeduped(mContext, response.msgInfo);
            } else {
              ToastUtils.showDeduped(mContext, "获取内容失败，请重试~");
            }
            onRefreshComplete();
          }

          @Override public void onError(Throwable e) {
            ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
            onRefreshComplete();
          }
        }));
  }

  @Override
  public void loadMoreData(final int page) {
    onLifecycle(RetrofitClient.getInstance()
        .create(FeedApi.class)
        .queryMonthSocialAlbum(
            mOwnerId, mType,
            mYearMonth,
            page * 50,
            getImgTime(),
            50, 0)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(RxSchedulers.mainThread())
        .subscribeWith(new ResponseCallback<CommonResult<List<FeedPhotoMO>>>() {
          @Override public void onSuccess(CommonResult<List<FeedPhotoMO>> response) {
            disLoading();
            // Drops any response that is not for the page right after mCurPageNum. If a refresh
            // resets mCurPageNum to 0 while page 3 is in flight, 0 + 1 != 3 and the result is
            // ignored.
            if (mCurPageNum + 1 != page) {
              return;
            }
            if (response != null && response.isSuccessCode()) {
              // The page counter advances only on a success code, so a failed page is requested
              // again next time.
              mCurPageNum = page;
              if (response.model != null) {
                onAppendFeedData(response.model);
              }
            } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
              ToastUtils.showDeduped(mContext, response.msgInfo);
            } else {
              ToastUtils.showDeduped(mContext, "获取内容失败，请重试~");
            }
            if (response != null && response.model != null) {
              // Runs whenever a list came back, whatever the success code.
              checkLoadMoreStatus(response.model);
            }
            onFinishLoadMore();
          }

          @Override public void onError(Throwable e) {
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
   * Clears the rows, the date set, the adapter and the flat list together, so headers and
   * positions restart from scratch.
   */
  protected void onReplaceFeedData(List<FeedPhotoMO> models) {
    mModelList.clear();
    mMediaMap.clear();
    mAdapter.clear();
    mDataList.clear();
    for (FeedPhotoMO model : models) {
      String natureDate = DateUtils2.formatDate(model.takenTime);
      // Photos dated A, A, B give the rows header A, photo, photo, header B, photo.
      boolean isAlreadyAdd = mMediaMap.get(natureDate) != null;
      if (!isAlreadyAdd) {
        mMediaMap.put(natureDate, true);
        mModelList.add(new FeedPhotoNatureDateViewModel(model.takenTime));
        mModelList.add(new CloudPhotoViewModel(model));
      } else {
        mModelList.add(new CloudPhotoViewModel(model));
      }
      mDataList.add(model);
    }
    mAdapter.addAll(mModelList);
  }

  /**
   * Nothing is cleared except the scratch list, so a date continued from an earlier page gets no
   * new header and the photos are appended to mDataList.
   */
  protected void onAppendFeedData(List<FeedPhotoMO> models) {
    mModelList.clear();
    for (FeedPhotoMO model : models) {
      String natureDate = DateUtils2.formatDate(model.takenTime);
      boolean isAlreadyAdd = mMediaMap.get(natureDate) != null;
      if (!isAlreadyAdd) {
        mMediaMap.put(natureDate, true);
        mModelList.add(new FeedPhotoNatureDateViewModel(model.takenTime));
        mModelList.add(new CloudPhotoViewModel(model));
      } else {
        mModelList.add(new CloudPhotoViewModel(model));
      }
      mDataList.add(model);
    }
    mAdapter.addAll(mModelList);
  }

  @Override
  public void onClick(View v, AdapterItem item) {
    if (item instanceof CloudPhotoViewModel) {
      FeedPhotoVO feedPhotoVO = new FeedPhotoVO();
      // Carries the paging state and query parameters of this list along with the photos.
      feedPhotoVO.setCurPageNum(mCurPageNum);
      feedPhotoVO.setOwnerId(mOwnerId);
      feedPhotoVO.setYearMonth(mYearMonth);
      feedPhotoVO.setType(mType);
      feedPhotoVO.setTypeFeed("MONTH_TYPE");
      feedPhotoVO.setTotalNum(mTotal);

      Bundle bundle = new Bundle();
      // The index is taken in the header-free mDataList, not the adapter, so it ignores header
      // rows; indexOf gives -1 if the photo is absent.
      bundle.putInt("position",
          mDataList.indexOf(((CloudPhotoViewModel) item).photo));
      bundle.putString("baby_feed_key", "baby");
      bundle.putString("feed_owner_id_key", mOwnerId);
      bundle.putSerializable("MODEL_KEY", feedPhotoVO);
      YAPhotoAlbumFullActivity.start(this, mDataList, bundle, 705);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Also marks the hint as seen, so leaving the screen stops the popup for good.
    dismissPopu();
    // Pairs with the registration in onInit.
    EventBus.getDefault().unregister(this);
  }

  public long getImgTime() {
    // Returns 0 for an empty list, which the server receives the same way as the first-page
    // request.
    if (mDataList == null || mDataList.size() == 0) {
      return 0;
    }
    long imgTime = 0;
    // Scans from the end for the last photo with a taken time. If the last two photos have none,
    // the third from the end is used; if none have one, 0 is returned.
    for (int i = mDataList.size() - 1; i >= 0; i--) {
      if (mDataList.get(i).takenTime != null) {
        imgTime = mDataList.get(i).takenTime.getTime();
        break;
      }
    }
    return imgTime;
  }

  @Subscribe
  public void onEvent(PhotoGroup photoGroup) {
    switch (photoGroup.name) {
      case "ALBUM_TYPE_IMG":
        // Takes over the page number from the event before appending, so the next loadMoreData
        // asks for position + 1. Events with other names are ignored.
        mCurPageNum = photoGroup.position;
        if (photoGroup.photos != null) {
          onAppendFeedData(photoGroup.photos);
        }
        break;
      default:
    }
  }

  @Override
  public String getPageName() {
    return TAG;
  }
}
