/*
 * Shows the user's feeds that are still waiting to be uploaded and lets them cancel or retry
 * uploads. reLoadData reads unsent feeds from FeedInfoDao on a background task and rebuilds the
 * adapter, using a video or an image view model per feed, and pull-to-refresh, the menu actions
 * and upload events all go through it. While the screen is resumed it subscribes to sticky
 * FeedBarEvents, reloading the whole list when one reports completion or updating the single
 * matching item in place otherwise. Retrying restarts the upload queue through QueueService.
 */
package com.lornelio.malt.ui.feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.tabs.adapter.FeedsAdapter;
import com.lornelio.malt.tasks.QueueService;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.ui.vm.FeedUploadImageViewModel;
import com.lornelio.malt.ui.vm.FeedUploadOfVideoViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.solnorio.android.vm.BaseViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/upload/feedList")
public class UploadFeedListAct extends BaseEnjoyListActivity<BaseViewModel> implements OnClickPresenter<BaseViewModel> {
    private static final String TAG = "UploadFeedListAct";

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_upload_feed_list);
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));

        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        initList();

        // Only pull-to-refresh is enabled: the whole unsent list is loaded at once, so loading
        // more is turned off and loadMoreData does nothing.
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reLoadData();
            }
        });
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.upload_feed_list);
    }

    private void initList() {
        // 获得 RecyclerView 控件
        mRecyclerView = (RecyclerView) findViewById(com.lornelio.record.R.id.recycler_view);
        // 设置布局管理器
        mRecyclerView.setLayoutManager(GridLayoutFactory.getInstance().createLayoutManager(this));

        FeedQueryInfo qry = new FeedQueryInfo();
        mAdapter = new FeedsAdapter(qry);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);
    }

    @Override
    public void onInitEmptyView() {
        mEmptyView = findViewById(R.id.empty_view_container);
        TextView tvHint = findViewById(R.id.tv_empty_hint);
        tvHint.setVisibility(View.VISIBLE);
        tvHint.setText(R.string.empty_tip_for_upload);
        registerEmptyView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_upload, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.item_cancel) {
            if (mAdapter.getItemCount() == 0) {
                ToastUtils.showDedupedResId(this, R.string.empty_tip_for_upload);
            } else {
                MaterialDialog.Builder dialog = DialogHelper.createOkCancelDialog(this);
                dialog.content("确定要取消所有待发布的内容吗?");
                dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        onCancelAll();
                    }
                });
                dialog.show();
            }
        } else if (id == R.id.item_retry) {
            if (mAdapter.getItemCount() == 0) {
                ToastUtils.showDedupedResId(this, R.string.empty_tip_for_upload);
            } else {
                showLoading();
                // Retry-all first ends the running upload, then marks and resets every stored feed
                // on a background thread; the queue restarts and the list reloads only 2000 ms
                // after that work is done. If the background work fails, the loading view is
                // hidden and nothing restarts.
                QueueService.finishUpload(this, "retryAll");
                RxSchedulers.execute(new BackgroundTask() {
                    @Override
                    public void onTask() throws Exception {
                        FeedInfoDao.markExtFlag();
                        FeedInfoDao.resetStatus();
                    }

                    @Override
                    public void onDone() {
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                QueueService.startNow();
                                reLoadData();
                            }
                        }, 2000);

                    }

                    @Override
                    public void onError(Throwable error) {
                        disLoading();
                    }
                });

            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Unlike retry-all, the database delete here runs on the calling thread and finishes before
     * the reload starts, so the reload reads the already emptied table.
     */
    private void onCancelAll() {
        QueueService.finishUpload(this, "cancelAll");
        FeedInfoDao.deleteUserFeeds();
        reLoadData();
    }

    @Override
    public void reLoadData() {
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                // The result goes into the field so that onDone, which runs after the task, can
                // read it.
                mFeedList = FeedInfoDao.listUnsent();
            }

            @Override
            public void onDone() {
                onReplaceFeedData(mFeedList);
                onRefreshComplete();

                // An empty queue with the upload flag still set clears the flag and posts a
                // FeedBarEvent with progress 100.
                if (mFeedList.size() == 0 && FeedBarData.INSTANCE.isUpload.get()) {
                    // The flag is cleared before the sticky event is posted, so the reload that
                    // this screen's own onEvent starts for progress 100 finds the flag false and
                    // does not post again.
                    FeedBarData.INSTANCE.isUpload.set(false);
                    EventBus.getDefault().postSticky(new FeedBarEvent(4, 100));
                }
            }

            @Override
            public void onError(Throwable error) {
                onRefreshComplete();
            }
        });
    }

    @Override
    public void loadMoreData(int flag) {

    }

    @Override
    public void onClick(View v, BaseViewModel viewModel) {
        switch (v.getId()) {
            case R.id.tv_feed_delete:
                // The final copy lets the dialog callback reach the feed; the item is taken out of
                // the adapter before its row is deleted from the database.
                final FeedInfoViewModel vm_d = (FeedInfoViewModel) viewModel;
                MaterialDialog.Builder dialog = DialogHelper.createOkCancelDialog(this);
                dialog.content("确定要取消上传吗?");
                dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mAdapter.remove(viewModel);
                        FeedInfoDao.deleteFeed(vm_d.feedInfo);
                    }
                });
                dialog.show();
                break;
            case R.id.tv_feed_retry:
                FeedInfoViewModel vm = (FeedInfoViewModel) viewModel;
                // Retry is only possible when the feed does not need its media refreshed;
                // otherwise the item is dropped from the list, but not from the database, and the
                // user is asked to publish again.
                if (vm.feedInfo != null && !vm.feedInfo.needsMediaRefresh()) {
                    // 视频压缩结束或失败后重试时切换压缩方式
                    if (vm.feedInfo.isVideoType() && (vm.feedInfo.status == 70 || vm.feedInfo.status == 80)) {
                        // Switches between the two compression modes, 0 and 1: a feed with mode 0
                        // retries with mode 1 and the other way round.
                        vm.feedInfo.compressUseType = vm.feedInfo.compressUseType == 0 ? 1 : 0;
                    }
                    // Setting status 1 and saving it before startNow lets the queue pick the feed
                    // up again; only this row is redrawn, found by its position in the adapter
                    // list.
                    vm.feedInfo.status = 1;
                    FeedInfoDao.updateFeed(vm.feedInfo);
                    mAdapter.notifyItemChanged(mAdapter.getList().indexOf(viewModel));
                    QueueService.startNow();
                } else {
                    ToastUtils.showDeduped(this, "数据已经丢失，请重新发布~");
                    mAdapter.remove(viewModel);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check avoids registering twice; since onPause unregisters, events reach this screen
        // only while it is resumed, and being sticky, the most recent event is delivered again on
        // each register.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FeedBarEvent line) {
        // Only event types 1 and 4 count. A progress of 100 or more reloads the whole list; a
        // lower progress with a positive localId refreshes just the one matching item.
        if (line.eventType == 1 || line.eventType == 4) {
            if (line.progress >= 100) {
                reLoadData();
            } else if (line.localId > 0) {
                boolean isEquals = false;
                long localId = line.localId;
                String feedId = line.feedId;
                // The item is matched by localId or by a non-empty feedId, and its view model gets
                // the fresh database record. The adapter is notified only if some item matched,
                // and nothing changes when the record is not in the database.
                FeedInfo dbInfo = FeedInfoDao.findFeed(localId, feedId);
                if (null != dbInfo) {
                    for (BaseViewModel vmBase : mAdapter.getList()) {
                        if (vmBase instanceof FeedInfoViewModel) {
                            FeedInfoViewModel vm = (FeedInfoViewModel) vmBase;
                            if (vm.feedInfo.localId == localId || !TextUtils.isEmpty(feedId) && feedId.equals(vm.feedInfo.feedId)) {
                                vm.feedInfo = dbInfo;
                                isEquals = true;
                                break;
                            }
                        }
                    }
                    if (isEquals) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Each feed is added with false and the adapter is notified once at the end, so the list is
     * redrawn a single time rather than per item.
     */
    protected void onReplaceFeedData(List<FeedInfo> list) {
        mAdapter.clear();
        for (FeedInfo i : list) {
            if (i.isVideoType()) {
                mAdapter.add(new FeedUploadOfVideoViewModel(i), false);
            } else {
                mAdapter.add(new FeedUploadImageViewModel(i), false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    // 数据
    List<FeedInfo> mFeedList = new ArrayList<FeedInfo>();
}
