/*
 * Shows one topic's feeds as a paged staggered grid, either the hot or the new list as chosen by
 * the arguments. onAttach maps page type and topic type to an organizationType code and keeps the
 * host activity when it is a SubjectAct or ClockInThemeDetailAct. queryFeeds posts type, page,
 * limit and organizationId, then either replaces or extends both the adapter and FeedInfoCache,
 * putting locally published feeds from localInfoList first on a clearing load. The item callback
 * wfSetItemToTop opens a popup to pin, unpin or remove a feed, and a successful server call asks
 * the host activity to reload. Sticky EventBus events for a publish or a finished upload insert or
 * swap in the local feed data.
 */
package com.lornelio.malt.ui.topic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.events.DoluFeedPublishEvent;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.tabs.adapter.WaterFallsAdapter;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.teachercircle.BaseWaterFallsFragment;
import com.lornelio.malt.ui.topic.activity.ClockInThemeDetailAct;
import com.lornelio.malt.ui.topic.activity.SubjectAct;
import com.lornelio.malt.ui.vm.SubjectEmptyViewModel;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.vm.BaseViewModel;
import com.solnorio.android.vm.BaseWaterViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicWaterFallsFragment extends BaseWaterFallsFragment
        implements WaterFallsAdapter.SetItemToTopListener{
    /**
     * Also returned by getFragmentTag as this fragment's tag.
     */
    private static final String TAG = TopicWaterFallsFragment.class.getSimpleName();

    public static final String KEY_TOPIC_TYPE = "key_topic_type";
    public static final String KEY_TOPIC_ORGID = "key_topic_orgid";
    public static final String TOPIC_TYPE_HOT = "topic_type_hot";
    public static final String TOPIC_TYPE_NEW = "topic_type_new";
    public static final String KEY_PAGE_TYPE = "key_page_type";
    /**
     * Server type codes sent as "type": hot for TOPIC_TYPE_HOT, new for any other type.
     */
    public static final int TYPE_VALUE_HOT = MaltClientEnum.SUBJECT_HOT.code;
    public static final int TYPE_VALUE_NEW = MaltClientEnum.SUBJECT.code;

    private String mType;
    private String mOrgId;
    private String mPageType;
    /**
     * Each of the two host references stays null unless the fragment is attached to an activity of
     * that class.
     */
    private SubjectAct mSubjectAct;
    private ClockInThemeDetailAct  mClockInThemeDetailAct;

    /**
     * Written by wfSetItemToTop from feedInfo.topFeed and read later in the popup click listener:
     * true means the chosen feed is not yet pinned, so the click pins it.
     */
    private boolean isSetTop = false;

    /**
     * Feeds published on this device, newest first; onMessageEvent inserts at index 0, a clearing
     * load puts them ahead of the server page, and they are dropped when clearLocalInfoList is
     * set.
     */
    private List<FeedInfo> localInfoList = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mType = getArguments().getString(KEY_TOPIC_TYPE);
        mOrgId = getArguments().getString(KEY_TOPIC_ORGID);
        mPageType = getArguments().getString(KEY_PAGE_TYPE);
        Logger2.log("KEY_TOPIC_TYPE", "type=" + mType + ";mOrgId=" + mOrgId + ";mPageType=" + mPageType);
        organizationId = mOrgId;
        // Four outcomes: SubjectAct with hot gives TOPIC_DETAIL_HOT, SubjectAct with any other
        // type gives TOPIC_DETAIL_NEW, and every other page type, null included, gives
        // TOPIC_PUNCH_HOT or TOPIC_PUNCH_NEW.
        if ("SubjectAct".equals(mPageType)) {
            if (TOPIC_TYPE_HOT.equals(mType)) {
                organizationType = OrganizationTypeTypeEnum.TOPIC_DETAIL_HOT.code;
            } else {
                organizationType = OrganizationTypeTypeEnum.TOPIC_DETAIL_NEW.code;
            }
        } else {
            if (TOPIC_TYPE_HOT.equals(mType)) {
                organizationType = OrganizationTypeTypeEnum.TOPIC_PUNCH_HOT.code;
            } else {
                organizationType = OrganizationTypeTypeEnum.TOPIC_PUNCH_NEW.code;
            }
        }
        if (context instanceof SubjectAct) {
            mSubjectAct = (SubjectAct) context;
        }

        if (context instanceof ClockInThemeDetailAct) {
            mClockInThemeDetailAct = (ClockInThemeDetailAct) context;
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_water_falls_layout, container, false);
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        // Load-more is enabled and nested scrolling lets the grid scroll together with an
        // enclosing scrolling parent.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableNestedScroll(true);
        return view;
    }

    @Override
    public void setFormType() {
        // mAdapter must be a WaterFallsAdapter; registering this fragment as its listener is what
        // routes item callbacks to wfSetItemToTop.
        if (TOPIC_TYPE_HOT.equals(mType)) {
            ((WaterFallsAdapter) mAdapter).setFromType(WaterFallsAdapter.FORM_TYPE_C_TOPIC_HOT,mOrgId);
        } else {
            ((WaterFallsAdapter) mAdapter).setFromType(WaterFallsAdapter.FORM_TYPE_C_TOPIC_NEW,mOrgId);
        }
        ((WaterFallsAdapter) mAdapter).setWfSetItemToTopListener(this);
        ((WaterFallsAdapter) mAdapter).setPageType(mPageType);
    }

    @Override
    public boolean initData(){
        return false;
    }

    @Override
    public void loadMoreData(int page) {
        Logger2.log(TAG,"loadMoreData……");
        // If this page fails, onFailure decrements mPageNo again, so the next attempt asks for the
        // same page.
        mPageNo ++;
        queryFeeds();
    }

    @Override
    public void queryFeeds() {
        // Same parameters as TopicListFragment.getQueryMap: type code, zero-based page, limit 20
        // and organizationId.
        Map<String, Object> params = new ArrayMap<>();
        if (TOPIC_TYPE_HOT.equals(mType)) {
            params.put("type", TYPE_VALUE_HOT);
        } else {
            params.put("type", TYPE_VALUE_NEW);
        }
        params.put("page", mPageNo);
        params.put("limit", 20);
        params.put("organizationId", mOrgId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .querySubjectFeeds(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {

                    @Override
                    public void onSuccess(CommonResult<FeedListInfo> result) {
                        // The response can arrive after the adapter is gone, in which case nothing
                        // is touched.
                        if(mAdapter == null) {
                            return;
                        }
                        FeedListInfo feeds;
                        // On an unsuccessful result or a null model the list is left as it is, but
                        // the page number, empty placeholder and loading state below are still
                        // updated.
                        if (result.success && result.model != null) {
                            // A clearing load (refresh or new publish) replaces the adapter
                            // contents instead of appending.
                            if (isClearData) {
                                mAdapter.clear();
                            }
                            mEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            feeds = result.model;
                            List<FeedInfo> feedList = feeds.getFeedList();

                            // Clearing comes before prepending, so after a pin, unpin or remove
                            // the stale local feeds are not put back into the list.
                            if (clearLocalInfoList) {
                                localInfoList.clear();
                            }
                            // Example: two local feeds and a server page of 20 give a list of 22
                            // with the local ones at positions 0 and 1.
                            if (isClearData) {
                                //本地发布成功的数据放在最前面
                                feedList.addAll(0, localInfoList);
                            }

                            // Size is taken after prepending, so local feeds count toward the
                            // empty-page check and mLastFeedId.
                            int size = feedList.size();
                            mWaterFallsPresenter.addFeedItems(feedList);
                            if (isClearData) {
                                // 重建缓存列表数据
                                if (TOPIC_TYPE_HOT.equals(mType)) {
                                    // The cache key depends on the topic type; a clearing load
                                    // replaces the cached list, while later pages append to it
                                    // below.
                                    FeedInfoCache.replaceFeeds("FEED_C_TOP_IC_HOT", feedList);
                                } else {
                                    FeedInfoCache.replaceFeeds("FEED_C_TOP_IC_NEW", feedList);
                                }
                                // Delayed by 100 ms so the RecyclerView has laid out the new items
                                // before exposure is recorded.
                                mRecyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(null != mExposureHelper) {
                                            mExposureHelper.recordExposure();
                                        }
                                    }
                                }, 100);
                            } else {
                                // 这里拼接缓存数据
                                if (TOPIC_TYPE_HOT.equals(mType)) {
                                    FeedInfoCache.appendFeeds("FEED_C_TOP_IC_HOT", feedList);
                                } else {
                                    FeedInfoCache.appendFeeds("FEED_C_TOP_IC_NEW", feedList);
                                }
                            }

                            // An empty page reports true; otherwise the last feed's id is kept in
                            // mLastFeedId and false is reported.
                            if (size == 0) {
                                onDataUpdateComplete(true);
                            } else {
                                mLastFeedId = feedList.get(size - 1).feedId;
                                onDataUpdateComplete(false);
                            }
                            // After a first-page load the grid is scrolled back to the top.
                            if (mPageNo == 0) {
                                moveToPosition(0);
                            }
                            // Reset so that later pages append unless a refresh or publish sets
                            // the flag again.
                            isClearData = false;
                        }
                        ((WaterFallsAdapter) mAdapter).setPage(mPageNo + 1);
                        // An empty list gets a SubjectEmptyViewModel placeholder so the grid does
                        // not show blank.
                        if (mAdapter.getList().size() == 0) {
                            mAdapter.add(new SubjectEmptyViewModel(),true);
                        }
                        disLoading();
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failed clearing load empties the list down to the placeholder; a
                        // failed load-more undoes the increment, for example 2 back to 1, so the
                        // next loadMoreData asks for page 2 again.
                        if (isClearData) {
                            if(mAdapter != null) {
                                mAdapter.clear();
                                mAdapter.add(new SubjectEmptyViewModel(),true);
                            }
                            onDataUpdateComplete(true);
                        } else {
                            mPageNo --;
                        }
                        disLoading();
                        onRefreshComplete();
                    }
                })
        );
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void wfSetItemToTop(View view, FeedInfo feedInfo, int position) {
        Logger2.log(TAG,"wfSetItemToTop……");
        View setTopView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_water_falls_item_set_top_layout, null);
        LinearLayout llSetTopLayout = setTopView.findViewById(R.id.ll_wf_set_top_layout);
        TextView tvSetTop = setTopView.findViewById(R.id.tv_wf_set_top);
        TextView tvRemoveSubject = setTopView.findViewById(R.id.tv_wf_set_top_remove);
        ViewGroup.LayoutParams lp = llSetTopLayout.getLayoutParams();
        // A pinned feed gets a single 44dp row offering to unpin, with removal hidden; an unpinned
        // feed gets 88dp for two rows, pin and remove.
        if (feedInfo.topFeed) {
            // 取消置顶
            lp.height = DensityUtils.dp2px(getActivity(),44);
            tvSetTop.setText("取消置顶");
            isSetTop = false;
            tvRemoveSubject.setVisibility(View.GONE);
        } else {
            lp.height = DensityUtils.dp2px(getActivity(),88);
            tvSetTop.setText("置顶推荐");
            isSetTop = true;
            tvRemoveSubject.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams layoutParams =  view.getLayoutParams();
        // Width is the anchor's layout width minus 32 pixels, and the true flag makes the popup
        // focusable.
        final PopupWindow popupWindow = new PopupWindow(setTopView,
                layoutParams.width - 32, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(setTopView);

        tvSetTop.setOnClickListener((v)-> {
            popupWindow.dismiss();
            // isSetTop is a field, so the choice reflects the most recently opened popup.
            if (isSetTop) {
                setTopFeed(feedInfo);
            } else {
                cancelTopFeed(feedInfo);
            }
        });

        // Only reachable for unpinned feeds, since the remove row is hidden for pinned ones.
        tvRemoveSubject.setOnClickListener((v -> {
            popupWindow.dismiss();
            removeSubjectDialog(feedInfo, position);
        }));

        popupWindow.showAsDropDown(view);
    }

    /**
     * 作品下线
     */
    private void removeSubjectDialog(FeedInfo feedInfo, int position) {
        // Confirmation dialog, 270dp wide and centred; only the remove button goes on to
        // removeTopFeed with the position captured when the popup opened.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.dialog_common_theme).create();

        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        // Zero decor padding lets the custom view fill the dialog window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = DensityUtils.dp2px(getActivity(), 270);
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wf_subject_remove_sure, null);
        View tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener((v) -> {
            alertDialog.dismiss();
        });
        View tvRemove = dialogView.findViewById(R.id.tv_remove);
        tvRemove.setOnClickListener((v) -> {
            alertDialog.dismiss();
            //删除作品
            removeTopFeed(feedInfo, position);
        });
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * 置顶选中的数据
     */
    private void setTopFeed(FeedInfo feedInfo) {
        if (null == feedInfo) {
            return;
        }

        Map<String, Object> requestMap = new ArrayMap<>();
        requestMap.put("organizationId", mOrgId);
        // The request always sends the SUBJECT code, whichever list this fragment shows.
        requestMap.put("type",MaltClientEnum.SUBJECT.code);
        requestMap.put("feedId", feedInfo.feedId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).setTopFeed(RequestParams.toRequestBody(requestMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult response) {
                        if (response.isSuccessCode()) {
                            // The toast is shown only on the new list, and it tells the user the
                            // feed was pinned into the hot list.
                            if(TOPIC_TYPE_NEW.equals(mType)) {
                                ToastUtils.showDeduped(getActivity(), "已置顶到热门列表");
                            }
                            // reLoadParentData asks the host activity to reload, and the grid is
                            // scrolled back to the top.
                            reLoadParentData();
                            moveToPosition(0);
                        } else {
                            // A server message is shown only when it is non-empty; otherwise a
                            // failed response is silent.
                            if (!TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(getActivity(), response.msgInfo);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(getContext(), "置顶推荐失败，请稍后再试~");
                    }
                }));
    }

    /**
     * 取消置顶选中的数据
     */
    private void cancelTopFeed(FeedInfo feedInfo) {
        if (null == feedInfo) {
            return;
        }

        Map<String, Object> requestMap = new ArrayMap<>();
        requestMap.put("organizationId", mOrgId);
        requestMap.put("type",MaltClientEnum.SUBJECT.code);
        requestMap.put("feedId", feedInfo.feedId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).cancelTopFeed(RequestParams.toRequestBody(requestMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult response) {
                        if (response.isSuccessCode()) {
                            reLoadParentData();
                        } else {
                            if (!TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(getActivity(), response.msgInfo);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(getContext(), "取消置顶失败，请稍后再试~");
                    }
                }));
    }

    /**
     * 将作品移出主题
     */
    private void removeTopFeed(FeedInfo feedInfo, int position) {
        if (null == feedInfo) {
            return;
        }

        Map<String, Object> requestMap = new ArrayMap<>();
        // Removal keys the topic by "subjectId" with the same mOrgId value, and "recover" is
        // false.
        requestMap.put("subjectId", mOrgId);
        requestMap.put("feedId", feedInfo.feedId);
        requestMap.put("recover", false);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).removeSubjectFeed(RequestParams.toRequestBody(requestMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult response) {
                        if (response.isSuccessCode()) {
                            // The item is taken by the position passed to wfSetItemToTop and
                            // removed locally before the host reload.
                            BaseViewModel baseViewModel = mAdapter.getItem(position);
                            mAdapter.remove(baseViewModel,true);
                            mAdapter.notifyDataSetChanged();
                            reLoadParentData();
                        } else {
                            if (!TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(getActivity(), response.msgInfo);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(getContext(), "取消置顶失败，请稍后再试~");
                    }
                }));
    }


    /**
     * Sticky, so a publish event posted before this fragment registered is still delivered; it is
     * removed at the end so it is handled once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(DoluFeedPublishEvent feedPublishEvent) {
        //切换TAB也点击了“发布”发布到了当前页面再开始请求数据
        if (mSubjectAct != null) {
            // The host pager is moved to index 1 before the page-type check, so this happens for
            // every page type.
            mSubjectAct.getViewPager().setCurrentItem(1);
        }

        if (mClockInThemeDetailAct != null) {
            mClockInThemeDetailAct.getViewPager().setCurrentItem(1);
            mClockInThemeDetailAct.hideButton();
        }

        // Events from a different page form are discarded without a reload.
        if (!TextUtils.equals(feedPublishEvent.pageForm, mPageType)) {
            EventBus.getDefault().removeStickyEvent(feedPublishEvent);
            return;
        }
        // Only the new list takes in a locally published feed of type "TYPE_SUBJECT"; the feed is
        // inserted first and a clearing load is forced, with clearLocalInfoList turned off so the
        // feed survives that load.
        if(TOPIC_TYPE_NEW.equals(mType) && TextUtils.equals(feedPublishEvent.type, "TYPE_SUBJECT")) {
            FeedInfo localeFeedInfo = FeedInfoDao.findFeed(feedPublishEvent.feedLocalId,"");
            localInfoList.add(0, localeFeedInfo);
            isClearData = true;
            clearLocalInfoList = false;
            Logger2.log(TAG,"onMessageEvent……");
            // If the adapter does not exist yet, the feed waits in localInfoList for the next
            // clearing load.
            if (mAdapter != null) {
                queryFeeds();
            }
        }
        EventBus.getDefault().removeStickyEvent(feedPublishEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FeedBarEvent event) {
        // Only eventType 1 with a positive localId triggers an update; every FeedBarEvent is
        // removed from the sticky store afterwards.
        if (event.eventType == 1) {
            if(event.localId > 0) {
                onUpdateUpload(event.localId, event.feedId);
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Loads the stored feed, puts it into the first adapter item matching by localId or a
     * non-empty feedId, and only then updates localInfoList and the cache.
     */
    public void onUpdateUpload(long localId, String feedId) {
        FeedInfo feedInfo = FeedInfoDao.findFeed(localId, feedId);
        if(feedInfo == null) {
            return;
        }
        boolean isUpdated = false;
        for(BaseViewModel vm : mAdapter.getList()) {
            if(vm instanceof BaseWaterViewModel) {
                BaseWaterViewModel bs = (BaseWaterViewModel) vm;
                // A match needs either the same localId or the same non-empty feedId.
                if(bs.getFeedInfo().localId == localId||(!TextUtils.isEmpty(feedId) && feedId.equals(bs.getFeedInfo().feedId))) {
                    bs.setFeedInfo(feedInfo);
                    isUpdated = true;
                    break;
                }
            }
        }
        if(isUpdated) {
            int size = localInfoList.size();
            // i is the index in localInfoList, and queryFeeds places local feeds at the front of
            // the list.
            for(int i = 0;i < size;i++) {
                if(localInfoList.get(i).localId == localId) {
                    localInfoList.set(i,feedInfo);
                    if (mAdapter != null) {
                        if (TOPIC_TYPE_HOT.equals(mType)) {
                            FeedInfoCache.prependFeed("FEED_C_TOP_IC_HOT", feedInfo);
                        } else {
                            FeedInfoCache.prependFeed("FEED_C_TOP_IC_NEW", feedInfo);
                        }
                        ((WaterFallsAdapter)mAdapter).notifyItemChanged(i);
                    }
                    break;
                }
            }
        }
    }

    private void moveToPosition(int n) {
        // -1 is the only position skipped; offset 0 aligns the item's edge with the top, and the
        // cast requires a StaggeredGridLayoutManager.
        if (n != -1) {
            mRecyclerView.scrollToPosition(n);
            ((StaggeredGridLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(n, 0);
        }
    }

    /**
     * 更新界面数据
     */
    private void reLoadParentData() {
        // The next successful load empties localInfoList before building its list.
        clearLocalInfoList = true;
        if (mSubjectAct != null) {
            mSubjectAct.reLoadParentData();
        }

        if (mClockInThemeDetailAct != null) {
            mClockInThemeDetailAct.reLoadParentData();
        }
    }
}
