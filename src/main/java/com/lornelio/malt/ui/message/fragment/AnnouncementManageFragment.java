/*
 * Shows a pull-to-refresh list of notices, picks one of three remote queries from the integer
 * "type" argument, and lets the user open, edit or delete a notice. newInstance packs type and
 * schoolId into the arguments, and onCreateView reads them back. onCreateView then binds the views
 * in initView, and loadData builds the adapter, footers and click listeners before starting the
 * first refresh. Refresh and load-more both pass through loadAnnouncement to a query method. Each
 * query appends its page to noticeDetailMoList, the list the adapter was built on, and uses that
 * list's last item as the cursor for the next page.
 */
package com.lornelio.malt.ui.message.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.ui.message.AnnouncementManageAdapter;
import com.lornelio.malt.ui.message.MessagePopupMenu;
import com.lornelio.malt.ui.message.YAAnnouncementManagerActivity;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.iprovider.ImClientService;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.LibAppUtil;
import com.solnorio.android.views.CenterDialog;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.ixderia.notice.R;
import com.ixderia.notice.navigation.NoticeNavigator;
import com.ixderia.notice_api.model.NoticeDetailMo;
import com.ixderia.notice_api.service.NoticeRemoteApi;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * desc :通知公告 - 管理
 */

public class AnnouncementManageFragment extends BaseEnjoyListFragment implements View.OnClickListener, SpmProvider, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    /**
     * Chooses both the query and the spm code. 1 runs queryNoticeList with isHistorical false, 2
     * runs it with true, 11 runs queryMyPublishList and 111 runs queryAllList. Any other value,
     * including 0 when no arguments were set, loads nothing, and getSpm then returns "".
     */
    private int type;
    /**
     * Shared state: handed to the adapter at construction, appended by every query, shrunk by
     * deleteNoticeList, and indexed by click positions and paging cursors, so its order must match
     * what the adapter shows.
     */
    private List<NoticeDetailMo> noticeDetailMoList = new ArrayList<>();
    private AnnouncementManageAdapter announcementManageAdapter;
    private MessagePopupMenu announcementPopupWindow;
    /**
     * Sent as "limit" with every query; the server returns at most this many items per page.
     */
    private int LIMIT_SIZE = 20;
    /**
     * Set as the adapter's empty view when a refresh of type 1 or 11 returns no items.
     */
    private View blankView;
    /**
     * Footer for type 2 and 111 lists when a page comes back empty; tapping it calls
     * mImClient.connect.
     */
    private View loadHistoricalView;
    /**
     * Footer for type 1 and 11 lists when a page comes back empty.
     */
    private View mFootView;
    private String schoolId;
    /**
     * Assigned only after loadData returns; inside loadData it is read only from click callbacks,
     * which run later.
     */
    private Context mContext;
    private ImClientService mImClient;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before loadData, because it assigns the inherited mRefreshLayout and
        // mRecyclerView that loadData configures.
        View rootView = inflater.inflate(R.layout.fragment_announcement_manage, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            schoolId = bundle.getString("schoolId");
        }
        // Obtained through ARouter; used only by the click on loadHistoricalView.
        mImClient = ARouter.getInstance().navigation(ImClientService.class);
        initView(rootView);
        loadData();
        mContext = getContext();
        return rootView;
    }

    private void loadData() {
        // Inflated with no parent, because the adapter attaches these views as its empty view or
        // footer.
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        TextView hintTv = blankView.findViewById(R.id.tv_hint);
        hintTv.setText("暂无数据");
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        loadHistoricalView = getLayoutInflater().inflate(R.layout.malt_load_historcal_view, null);
        loadHistoricalView.setOnClickListener(v -> {
            mImClient.connect(mContext);
        });
        // The adapter gets this fragment's list object itself, so later appends and removals on
        // noticeDetailMoList are what the adapter shows after a notify.
        announcementManageAdapter = new AnnouncementManageAdapter(getContext(), R.layout.item_announcement_manage, noticeDetailMoList, type);
        mRecyclerView.setAdapter(announcementManageAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Tapping an item row in the consumer app always opens the receiver's notice detail by
        // receiver id with request code 1018. Otherwise manageableWith chooses the screen. The
        // size check avoids get() on an empty list.
        announcementManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (noticeDetailMoList != null && noticeDetailMoList.size() > 0) {
                    if (LibAppUtil.isConsumerApp()) {
                        TrackDataManager.getInstance().trackClick(new TrackBusinessBean(position, noticeDetailMoList.get(position).getNoticeReceiverId(), "NOTICE_RECEIVE", "c2noticeitem"));
                        //通知公告
                        NoticeNavigator.openNoticeDetailForResult(getActivity(), noticeDetailMoList.get(position).getNoticeReceiverId()+ "", 1018);
                    } else {
                        manageableWith(position);
                    }
                }
            }
        });

        // The adapter's own click callback passes the tapped view, which serves as the popup's
        // anchor. The popup is built only when the notice has at least one permission, and that
        // list is handed to the popup.
        announcementManageAdapter.setOnItemClick(new AnnouncementManageAdapter.AnnouncementManageItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (noticeDetailMoList.get(position).getPermissionList() != null &&
                        noticeDetailMoList.get(position).getPermissionList().size() > 0) {
                    announcementPopupWindow = new MessagePopupMenu();
                    announcementPopupWindow.setActionListener(new MessagePopupMenu.PopupActionListener() {
                        @Override
                        public void onEdit() {
                                // Opens the publish screen with the whole notice serialized plus
                                // its id and this activity's tag, and asks for a result with
                                // request code 1012.
                                ARouter.getInstance().build("/notice_api/publish")
                                        .withSerializable("notice_detail", (Serializable) noticeDetailMoList.get(position))
                                        .withString("notice_id",noticeDetailMoList.get(position).getNoticeId())
                                        .withString("notice_publish_from", YAAnnouncementManagerActivity.Companion.getTAG())
                                        .navigation(getActivity(), 1012);
                            if (announcementPopupWindow != null) {
                                announcementPopupWindow.dismiss();
                            }
                        }

                        @Override
                        public void onDelete() {
                            // Deletion needs confirmation: only which == 0 calls deleteNoticeList
                            // with the captured position, and any click closes the dialog.
                            CenterDialog dialog = new CenterDialog(mContext);
                            dialog.showDialogWithButtons("确定删除吗？", "删除通知公告会将相关信息一并删除，删除不可恢复。", "确定", "取消", "", ContextCompat.getColor(mContext, R.color.color_ffbd29), 0);
                            dialog.setListener(new CenterDialog.ClickListener() {
                                @Override
                                public void onClick(int which) {
                                    switch (which) {
                                        case 0:
                                            deleteNoticeList(position);
                                            break;
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    // The popup receives the permission list, which controls the actions it
                    // offers.
                    announcementPopupWindow.show(view, mContext, noticeDetailMoList.get(position).getPermissionList());
                }
            }
        });
        // Runs last, after the adapter and listeners exist, so the first response has an adapter
        // to fill.
        refreshData();
    }

    /**
     * Public entry to reload from scratch; it goes through onRefresh, so the list is cleared and
     * refetched without a cursor.
     */
    public void refreshData() {
        onRefresh(mRefreshLayout);
    }

    private void initView(View rootView) {
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        // Registers the list's id for exposure tracking, then scans the root view under this
        // fragment's page key.
        TrackDataManager.getInstance().addLayoutId(R.id.swipe_target);
        TrackDataManager.findExposureView(rootView, ActivityAndFragmentStatistics.getFragmentPageKey(this));
    }

    /**
     * 按类型加载通知公告
     */
    private void loadAnnouncement(boolean isRefresh) {
        // Unknown types fall to default and start no request, so the refresh spinner is never
        // completed by a callback.
        switch (type) {
            case 1:
                queryNoticeList(false, isRefresh);
                break;
            case 11:
                queryMyPublishList(isRefresh);
                break;
            case 2:
                queryNoticeList(true, isRefresh);
                break;
            case 111:
                queryAllList(isRefresh);
                break;
            default:
                break;

        }
    }

    /**
     * Left empty; reloading runs through refreshData and onRefresh.
     */
    @Override
    public void reLoadData() {
    }

    /**
     * 获取公告通知列表
     */
    private void queryNoticeList(boolean isHistorical, final boolean isRefresh) {
        // Pages by cursor: on load-more with items present, the last item's noticeReceiverId is
        // sent. For example, with 20 items loaded, the request carries the receiver id at index 19
        // and limit 20. A refresh, or an empty list, sends no cursor.
        Map<String, Object> paramsMap = new ArrayMap<String, Object>();
        if (!isRefresh) {
            if (noticeDetailMoList != null && noticeDetailMoList.size() > 0) {
                paramsMap.put("noticeReceiverId", noticeDetailMoList.get(noticeDetailMoList.size() - 1).getNoticeReceiverId());
            }
        }
        // The isHistorical flag is sent directly as confirmStatus, so type 1 sends false and type
        // 2 sends true.
        paramsMap.put("confirmStatus", isHistorical);
        paramsMap.put("limit", LIMIT_SIZE);
        onLifecycle(RetrofitClient.getInstance().create(NoticeRemoteApi.class)
                .queryNoticeList(RequestParams.toRequestBody(paramsMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<NoticeDetailMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<NoticeDetailMo>> result) {
                        // Called first so the refresh or load-more indicator stops on success and
                        // on failure alike.
                        onRefreshComplete();
                        if (result != null && result.isSuccessCode()) {
                            // A refresh drops the old rows, footers and exposure records (keyed by
                            // this fragment's page key) and re-enables load-more before the new
                            // page is applied.
                            if (isRefresh) {
                                announcementManageAdapter.clearData(false);
                                announcementManageAdapter.removeAllFooterView();
                                TrackDataManager.resetExposure(ActivityAndFragmentStatistics.getFragmentPageKey(AnnouncementManageFragment.this));
                                mRefreshLayout.setEnableLoadMore(true);
                                // An empty first page passes through this block and also the empty
                                // branch below. The historical list therefore ends with
                                // loadHistoricalView as its footer, and the other list gets
                                // blankView as its empty view plus mFootView as its footer.
                                if (result.model == null || result.model.size() == 0) {
                                    if (isHistorical) {
                                        announcementManageAdapter.addFooterView(loadHistoricalView);
                                    } else {
                                        announcementManageAdapter.setEmptyView(blankView);
                                    }
                                }
                            }
                            if (result.model != null && result.model.size() > 0) {
                                // Appends to the shared list and passes the same list to
                                // setNewData; a refresh relies on clearData above to have emptied
                                // it first.
                                noticeDetailMoList.addAll(result.model);
                                announcementManageAdapter.setNewData(noticeDetailMoList);
                            } else {
                                announcementManageAdapter.notifyDataSetChanged();
                                mRefreshLayout.setEnableLoadMore(false);
                                announcementManageAdapter.removeAllFooterView();
                                if (isHistorical) {
                                    announcementManageAdapter.addFooterView(loadHistoricalView);
                                } else {
                                    announcementManageAdapter.addFooterView(mFootView);
                                }
                            }
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(getContext(), result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(getContext(), "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        onRefreshComplete();
                        // Network or parse errors show the throwable's localized message.
                        ToastUtils.showDeduped(getContext(), t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 删除通知
     */
    private void deleteNoticeList(final int position) {
        // The position was captured when the popup opened, so it must still point at the same
        // notice when the response arrives.
        Map<String, Object> paramsMap = new ArrayMap<String, Object>();
        paramsMap.put("noticeId", noticeDetailMoList.get(position).getNoticeId());
        onLifecycle(RetrofitClient.getInstance().create(NoticeRemoteApi.class)
                .deleteNotice(RequestParams.toRequestBody(paramsMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        // The popup is closed on both success and error paths.
                        if (announcementPopupWindow != null) {
                            announcementPopupWindow.dismiss();
                        }
                        if (result != null && result.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, "删除成功~");
                            // Removes the row locally rather than reloading, so later cursors come
                            // from the remaining last item.
                            noticeDetailMoList.remove(position);
                            announcementManageAdapter.notifyDataSetChanged();
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(getContext(), result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(getContext(), "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only the error path calls onRefreshComplete; the success path leaves the
                        // refresh indicator alone.
                        onRefreshComplete();
                        ToastUtils.showDeduped(getContext(), t.getLocalizedMessage());
                        if (announcementPopupWindow != null) {
                            announcementPopupWindow.dismiss();
                        }
                    }
                }));
    }

    /**
     * 通知公告全部数据
     */
    private void queryAllList(final boolean isRefresh) {
        Map<String, Object> paramsMap = new ArrayMap<String, Object>();
        // Load more pages by the last loaded item's notice id, not by page number. With no loaded
        // item no cursor is sent. Load more is turned off whenever a page comes back empty.
        if (!isRefresh && noticeDetailMoList.size() > 0) {
            paramsMap.put("maxNoticeId", noticeDetailMoList.get(noticeDetailMoList.size() - 1).getNoticeId());
        }
        paramsMap.put("limit", LIMIT_SIZE);
        onLifecycle(RetrofitClient.getInstance().create(NoticeRemoteApi.class)
                .queryAllNoticeList(RequestParams.toRequestBody(paramsMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<NoticeDetailMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<NoticeDetailMo>> result) {
                        // Matches queryNoticeList, except that exposure is reset by the activity's
                        // page key and every empty result shows loadHistoricalView.
                        onRefreshComplete();
                        if (result != null && result.isSuccessCode()) {
                            if (isRefresh) {
                                // Uses the activity page key, whereas queryNoticeList resets by
                                // the fragment key.
                                TrackDataManager.resetExposure(ActivityAndFragmentStatistics.getActivityPageKey(getActivity()));
                                announcementManageAdapter.clearData(false);
                                announcementManageAdapter.removeAllFooterView();
                                mRefreshLayout.setEnableLoadMore(true);
                                // An empty first page adds loadHistoricalView here, and the empty
                                // branch below then removes and re-adds it, leaving exactly one
                                // copy.
                                if (result.model == null || result.model.size() == 0) {
                                    //历史公告
                                    announcementManageAdapter.addFooterView(loadHistoricalView);
                                }
                            }
                            if (result.model != null && result.model.size() > 0) {
                                noticeDetailMoList.addAll(result.model);
                                announcementManageAdapter.setNewData(noticeDetailMoList);
                            } else {
                                announcementManageAdapter.notifyDataSetChanged();
                                mRefreshLayout.setEnableLoadMore(false);
                                announcementManageAdapter.removeAllFooterView();
                                //历史公告
                                announcementManageAdapter.addFooterView(loadHistoricalView);
                            }
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(getContext(), result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(getContext(), "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        onRefreshComplete();
                        ToastUtils.showDeduped(getContext(), t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 获取我发布的通知列表
     */
    private void queryMyPublishList(final boolean isRefresh) {
        // Uses the same maxNoticeId cursor as queryAllList, taken from the last loaded notice.
        Map<String, Object> paramsMap = new ArrayMap<String, Object>();
        if (!isRefresh && noticeDetailMoList.size() > 0) {
            paramsMap.put("maxNoticeId", noticeDetailMoList.get(noticeDetailMoList.size() - 1).getNoticeId());
        }
        paramsMap.put("limit", LIMIT_SIZE);
        onLifecycle(RetrofitClient.getInstance().create(NoticeRemoteApi.class)
                .queryMyPublishList(RequestParams.toRequestBody(paramsMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<NoticeDetailMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<NoticeDetailMo>> result) {
                        onRefreshComplete();
                        if (result != null && result.isSuccessCode()) {
                            if (isRefresh) {
                                TrackDataManager.resetExposure(ActivityAndFragmentStatistics.getActivityPageKey(getActivity()));
                                announcementManageAdapter.clearData(false);
                                announcementManageAdapter.removeAllFooterView();
                                mRefreshLayout.setEnableLoadMore(true);
                                // An empty first page shows blankView; the empty branch below also
                                // adds mFootView as the footer.
                                if (result.model == null || result.model.size() == 0) {
                                    announcementManageAdapter.setEmptyView(blankView);
                                }
                            }
                            if (result.model != null && result.model.size() > 0) {
                                noticeDetailMoList.addAll(result.model);
                                announcementManageAdapter.setNewData(noticeDetailMoList);
                            } else {
                                announcementManageAdapter.notifyDataSetChanged();
                                mRefreshLayout.setEnableLoadMore(false);
                                announcementManageAdapter.removeAllFooterView();
                                announcementManageAdapter.addFooterView(mFootView);
                            }
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(getContext(), result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(getContext(), "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        onRefreshComplete();
                        ToastUtils.showDeduped(getContext(), t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Left empty; paging runs through onLoadMore, which calls loadAnnouncement(false).
     */
    @Override
    public void loadMoreData(int page) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Stores type and schoolId under the keys that onCreateView reads back.
     */
    public static AnnouncementManageFragment newInstance(int type, String schoolId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("schoolId", schoolId);
        AnnouncementManageFragment fragment = new AnnouncementManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Routes a non-consumer tap. An UNCONFIRMED notice, or a confirmed one that is not manageable,
     * opens the receiver detail by receiver id with request code 1018, tracked as NOTICE_RECEIVE.
     * A confirmed manageable notice opens the notice detail by notice id without a result, tracked
     * as NOTICE.
     */
    private void manageableWith(int position) {
        NoticeDetailMo bean = noticeDetailMoList.get(position);
        if (TextUtils.equals(bean.getConfirmStatus(), "UNCONFIRMED")) {
            TrackDataManager.getInstance().trackClick(new TrackBusinessBean(position, bean.getNoticeReceiverId(), "NOTICE_RECEIVE", "c2noticeitem"));
            //未确认的通知公告
            NoticeNavigator.openNoticeDetailForResult(getActivity(), bean.getNoticeReceiverId() + "", 1018);
        } else {
            if (bean.isManageable()) {
                TrackDataManager.getInstance().trackClick(new TrackBusinessBean(position, bean.getNoticeId(), "NOTICE", "c2noticeitem"));
                NoticeNavigator.openNoticeDetail(mActivity, bean.getNoticeId() + "");
            } else {
                TrackDataManager.getInstance().trackClick(new TrackBusinessBean(position, bean.getNoticeReceiverId(), "NOTICE_RECEIVE", "c2noticeitem"));
                NoticeNavigator.openNoticeDetailForResult(getActivity(), bean.getNoticeReceiverId() + "", 1018);
            }

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more keeps the current rows and sends the last item as cursor.
        loadAnnouncement(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh sends no cursor and clears the rows once the response succeeds.
        loadAnnouncement(true);
    }

    @Override
    public String getSpm() {
        // Mirrors loadAnnouncement's type values: 1 to b2noticetodo, 2 to b2noticedone, 11 to
        // b2noticemngmine, 111 to b2noticemngall; anything else returns an empty string.
        switch (type) {
            case 1:
                return "b2noticetodo";
            case 2:
                return "b2noticedone";
            case 11:
                return "b2noticemngmine";
            case 111:
                return "b2noticemngall";
            default:
                break;
        }
        return "";
    }
}
