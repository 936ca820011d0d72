/*
 * Lets the user review a growth album's pages, mark them removed, restore them or delete them
 * outright, and then either save the changes or ask the server to recount pages. Each node's
 * isRevoke flag holds the pending local state, and isInRecycle() reports the server state. Save,
 * back and recount all compare the two to build the recycle and revert id lists, and add
 * deleteContentIds for outright deletions. A handler polls the server every 5000 ms and compares
 * node versions. When the server is newer, it shows a banner and stops polling; tapping the banner
 * reloads the list and restarts polling.
 */
package com.ixderia.growth_book.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GrowAlbumMO;
import com.lornelio.malt.api.model.GrowthBookNodeMO;
import com.lornelio.malt.api.model.GrowthNodeListMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.service.GrowthAlbumApi2;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.events.FeedBarEvent;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.bottomdialog.BottomDialog2;
import com.solnorio.android.iprovider.PageRouterService;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.views.CommonFeedBarView;
import com.solnorio.android.views.ConfirmDialog;
import com.solnorio.android.vm.BaseViewModel;
import com.luck.picture.lib.tools.DoubleUtils;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.adapter.GrowthBookRootAdapter;
import com.ixderia.growth_book.util.GrowthBookRouter;
import com.ixderia.growth_book.vm.ContentPageViewModel;
import com.ixderia.growth_book.vm.NormalPageViewModel;
import com.ixderia.growth_book.vm.PageInfoViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：成长相册根编辑页 <br/><br/>
 */
public class GrowthBookRootEditAct extends BaseEnjoyActivity implements OnClickPresenter<BaseViewModel> {
    /**
     * Bottom-sheet item ids, compared in the showOperateDialog switch, so they must stay distinct
     * from one another. EDIT and REQUEST_MESSAGE_EDIT share the value 3 but are never compared
     * with each other.
     */
    private static final int DELETE_THOROUGHLY = 5;
    /**
     * Request code for the feed page editor; onActivityResult reads an optional NODE_DELETE_ID
     * back from it.
     */
    public static final int REQUEST_CODE_EDIT = 2;
    public static final int REQUEST_MESSAGE_EDIT = 3;
    private static final int EDIT = 3;
    private static final int REMOVE = 4;
    private static final int RECOVERY = 2;
    /**
     * Runs syncRunnable on the main thread; it is created in onInit and also lazily by startSync
     * and stopSync.
     */
    public Handler handler;
    private Context mContext;
    //主内容控件
    private RecyclerView mRecyclerView;
    private TextView mTvSave;
    private TextView mTvTime;
    private TextView mToolbarTitle;
    private TextView mTvPageNum;
    private TextView mTvCalculationPage;
    private LinearLayout mLlNewTips;

    //相册接口的内容详情
    private GrowthBookNodeMO mCurrentOperateNode;
    private GrowthBookRootAdapter mAdapter;
    private PageRouterService mRouterService;
    /**
     * Latest album detail from the server; syncGrowthAlbum needs its nodeVersion, and several edit
     * routes need its albumDetail ids.
     */
    private GrowthNodeListMO mNodeLisMo;
    /**
     * Videos in feed nodes that are not marked removed; a save with more than 5 asks the user to
     * confirm first.
     */
    private int mVideoCount;
    // 数据源
    private List<GrowthBookNodeMO> mData = new ArrayList<GrowthBookNodeMO>();
    /**
     * Becomes true once the first remove dialog has been shown, so later removals skip the dialog.
     */
    private boolean mDeleteTipsInit;
    private String growthAlbumId;
    /**
     * Content id from the launch uri; appendData flags the matching node as current and scrolls to
     * it.
     */
    private String currentContentId;
    /**
     * Content ids deleted outright on this screen. They are filtered out of every reload and sent
     * with save and recount.
     */
    private List<String> deleteContentIds = new ArrayList<>();
    private CommonFeedBarView mBarView;

    /**
     * Polls once, then re-posts itself 5000 ms later, so one start keeps polling until stopSync
     * removes it or a newer version is found.
     */
    public Runnable syncRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                syncGrowthAlbum();
                if (handler != null && syncRunnable != null) {
                    // Reposts even when the request fails, because the network callback runs later
                    // and cannot stop this repost.
                    handler.postDelayed(syncRunnable, 5000);
                }
            } catch (Exception e) {
            }

        }
    };

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_growth_book_root_edit);
        // Router service used later to open the health page for HEALTH nodes.
        mRouterService = (PageRouterService) ARouter.getInstance().build("/app/router").navigation();
        handler = new Handler();
        mContext = this;
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // A deep-link uri takes priority; the intent extra is only read when the uri gave no album
        // id.
        if (uri != null) {
            growthAlbumId = uri.getQueryParameter("growthAlbumId");
            currentContentId = uri.getQueryParameter("currentContentId");
        }

        if (TextUtils.isEmpty(growthAlbumId)) {
            growthAlbumId = getIntent().getStringExtra("growthAlbumId");
        }

        // Views and the adapter must exist before initData, because the load callback fills the
        // adapter and the header views.
        initView();
        initData();
    }

    public void startSync() {
        if (handler == null) {
            handler = new Handler();
        }
        if (handler != null && syncRunnable != null) {
            handler.postDelayed(syncRunnable, 5000);
        }
    }

    public void stopSync() {
        if (handler == null) {
            handler = new Handler();
        }
        if (handler != null && syncRunnable != null) {
            handler.removeCallbacks(syncRunnable);
        }
    }

    private void initView() {

        initLoadingView(findViewById(R.id.ll_loading));
        mLlNewTips = findViewById(R.id.ll_new_tips);
        // swipe_target
        mRecyclerView = findViewById(R.id.swipe_target);
        mBarView = findViewById(R.id.bar_view);
        mAdapter = new GrowthBookRootAdapter(this);
        mAdapter.setOnClickPresenter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mTvSave = findViewById(R.id.tv_save);
        mTvTime = findViewById(R.id.tv_time);
        mToolbarTitle = findViewById(R.id.tv_toolbar_center_title);
        mTvPageNum = findViewById(R.id.tv_page_num);
        mTvCalculationPage = findViewById(R.id.tv_calculation_page);
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Above 5 videos, a warning dialog offers to continue; button 0 continues and
                // saves, and any other button only closes the dialog.
                if (mVideoCount > 5) {
                    final CenterDialog dialog = new CenterDialog(context);
                    dialog.showCustomDialog("该相册中的视频超过5个，可能会影响相册打印质量，建议替换成照片", "", "继续", "去修改", "", 0, ContextCompat.getColor(context, R.color.color_ff9600));
                    dialog.setCallback(new CenterDialog.ClickCallback() {
                        @Override
                        public void onClick(int position) {
                            if (position == 0) {
                                onSave();
                            }
                            dialog.dismiss();
                        }
                    });
                } else {
                    onSave();
                }

            }
        });
        findViewById(R.id.iv_nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        // Recount button: sends the current pending removals and restores so the server can return
        // a new page total without saving.
        mTvCalculationPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> recycleIds = new ArrayList<>();
                List<String> revertIds = new ArrayList<>();
                for (int i = 0; i < mData.size(); i++) {
                    GrowthBookNodeMO groWthBookNodeMO = mData.get(i);
                    // Marked removed locally but not yet in the server recycle bin, so it must be
                    // recycled.
                    if (groWthBookNodeMO.isRevoke && !groWthBookNodeMO.isInRecycle()) {
                        recycleIds.add("" + mData.get(i).contentId);
                    }
                    // Restored locally but still in the server recycle bin, so it must be
                    // reverted.
                    if (!groWthBookNodeMO.isRevoke && groWthBookNodeMO.isInRecycle()) {
                        revertIds.add("" + mData.get(i).contentId);
                    }
                }
                composeGrowthAlbumPageWithDeleteNode(recycleIds, revertIds);
            }
        });
        // Tapping the new-content banner reloads the list, hides the banner and resumes polling,
        // which had stopped when the banner appeared.
        mLlNewTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                albumDetailList(growthAlbumId, false);
                mLlNewTips.setVisibility(View.GONE);
                startSync();
            }
        });
        // A long press opens the same operations as the row buttons, in a bottom sheet.
        mAdapter.setLongClickCallBack(new GrowthBookRootAdapter.LongClickCallBack() {
            @Override
            public void onItemLongClick(PageInfoViewModel model) {
                if (model != null) {
                    showOperateDialog(model.page, model);
                }
            }
        });
    }


    private void initData() {
        albumDetailList(growthAlbumId, false);
    }


    /**
     * 保存
     */
    private void onSave() {
        if (mData != null) {
            List<String> recycleIds = new ArrayList<>();
            List<String> revertIds = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                GrowthBookNodeMO groWthBookNodeMO = mData.get(i);
                if (groWthBookNodeMO.isRevoke && !groWthBookNodeMO.isInRecycle()) {
                    recycleIds.add("" + mData.get(i).contentId);
                }
                if (!groWthBookNodeMO.isRevoke && groWthBookNodeMO.isInRecycle()) {
                    revertIds.add("" + mData.get(i).contentId);
                }
            }
            // No pending change in any of the three lists, so there is nothing to send.
            if (recycleIds.size() <= 0 && revertIds.size() <= 0 && (deleteContentIds == null || deleteContentIds.size() <= 0)) {
                finish();
                return;
            }
            recycleGrowthAlbumNode(recycleIds, revertIds);
        }


    }

    /**
     * Builds a bottom sheet that offers only the actions the node's flags allow. Edit and delete
     * are offered only for nodes not marked removed, restore only for marked nodes, and outright
     * delete whenever destroyable is set.
     */
    private void showOperateDialog(GrowthBookNodeMO groWthBookNodeMO, final PageInfoViewModel infoViewModel) {
        if (groWthBookNodeMO == null || infoViewModel == null)
            return;
        final BottomDialog2 bottomDialog = new BottomDialog2(mContext);
        if (groWthBookNodeMO.editable && !groWthBookNodeMO.isRevoke)
            bottomDialog.addItem("编辑", EDIT);
        if (groWthBookNodeMO.isRevoke)
            bottomDialog.addItem("恢复", RECOVERY);
        if (groWthBookNodeMO.deletable && !groWthBookNodeMO.isRevoke)
            bottomDialog.addItem("删除", REMOVE);
        if (groWthBookNodeMO.destroyable)
            bottomDialog.addItem("彻底删除", DELETE_THOROUGHLY);
        bottomDialog.setOnItemClickListener(new BottomDialog2.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                switch (position) {
                    case EDIT:
                        editNode(infoViewModel);
                        break;
                    case RECOVERY:
                        revokeNode(infoViewModel);
                        break;
                    case DELETE_THOROUGHLY:
                        deleteThoroughlyNode(infoViewModel);
                        break;
                    case REMOVE:
                        removeNode(infoViewModel);
                        break;
                }
                // The sheet closes after any item, including one the switch ignores.
                bottomDialog.dismiss();
            }
        });

        bottomDialog.show();
    }


    @Override
    public void onClick(View view, BaseViewModel model) {
        if (model instanceof PageInfoViewModel) {
            final PageInfoViewModel infoViewModel = (PageInfoViewModel) model;
            if (view.getId() == R.id.ll_delete) {
                removeNode(infoViewModel);
            } else if (view.getId() == R.id.ll_revoke) {//恢复
                revokeNode(infoViewModel);
            } else if (view.getId() == R.id.ll_root) {
                if (!infoViewModel.page.isRevoke && !TextUtils.isEmpty(infoViewModel.page.schema)) {
                    RouteUtils.openUrlInNewTask(this, infoViewModel.page.schema);
                }
            } else if (view.getId() == R.id.tv_edit) {
                editNode(infoViewModel);
            }
        }
    }

    /**
     * Checks the edit permission first and ignores nodes marked removed. Editable nodes are routed
     * by type to their own editor; non-editable ones open their schema detail page. Only the feed
     * branch records mCurrentOperateNode and waits for a result.
     */
    private void editNode(final PageInfoViewModel infoViewModel) {
        if (!infoViewModel.page.hasEditPermission) {
            ToastUtils.showDeduped(mContext, "这条内容只能由宝宝管理员操作，你没有权限");
        } else if (!infoViewModel.page.isRevoke) {//可以编辑
            if (infoViewModel.page.editable) {
                if (infoViewModel.page.isFeedType()) {
                    mCurrentOperateNode = infoViewModel.page;
                    Bundle bundle = new Bundle();
                    bundle.putString("growthAlbumId", growthAlbumId);
                    bundle.putString("feed_id_key", infoViewModel.page.contentId);
                    RouteUtils.startActivityForResult(this, GrowthBookPageEdit.class, bundle, REQUEST_CODE_EDIT);
                } else if (infoViewModel.page.isMessageType()) {
                    // Message pages return through REQUEST_MESSAGE_EDIT, and onActivityResult
                    // reloads the list.
                    GrowthBookRouter.openCommentDetail(this, growthAlbumId, REQUEST_MESSAGE_EDIT);
                } else if (infoViewModel.page.isBabyType()) {
                    ARouter.getInstance().build("/user/babyInformation")
                            .withString("babyId", infoViewModel.page.babyId)
                            .withBoolean("is_admin", true).navigation(mContext);
                } else if (infoViewModel.page.isAssessmentType()) {
                    // Report and teacher pages need the loaded album detail; before the first load
                    // finishes, these taps do nothing.
                    if (mNodeLisMo != null && mNodeLisMo.albumDetail != null)
                        RouteUtils.openWebPageInNewTask(mContext, ApiUrls.getBabyReportUrl(infoViewModel.page.assessmentTaskId, mNodeLisMo.albumDetail.babyId + "", "EDIT"));
                } else if (infoViewModel.page.isHealthType()) {
                    // Also drops a fast repeated tap, so the health page is not opened twice.
                    if (mNodeLisMo != null && mNodeLisMo.albumDetail != null && !DoubleUtils.isFastDoubleClick()) {
                        mRouterService.routeToPage(mContext, mNodeLisMo.albumDetail.gradeId,
                                mNodeLisMo.albumDetail.termId,
                                mNodeLisMo.albumDetail.schoolYear,
                                mNodeLisMo.albumDetail.schoolTerm, "HEALTH", 1);
                    }
                } else if (infoViewModel.page.isTeacherAndMeType()) {
                    if (mNodeLisMo != null && mNodeLisMo.albumDetail != null)
                        GrowthBookRouter.openPageEdit(this, String.valueOf(mNodeLisMo.albumDetail.growthAlbumId), mNodeLisMo.albumDetail.babyName);
                } else {
                    ToastUtils.showDeduped(mContext, "当前版本不支持，请检查更新");
                }
            } else {//跳schema对应的详情页
                if (!TextUtils.isEmpty(infoViewModel.page.schema))
                    RouteUtils.openUrlInNewTask(this, infoViewModel.page.schema);
            }
        }
    }


    /**
     * Restores a node by clearing isRevoke locally. The server is only told on save or recount,
     * through the revert list when the node is in recycle.
     */
    private void revokeNode(PageInfoViewModel infoViewModel) {
        if (!infoViewModel.page.hasDeletePermission) {
            ToastUtils.showDeduped(mContext, "这条内容只能由宝宝管理员操作，你没有权限");
        } else {
            infoViewModel.page.isRevoke = false;
            // indexOf matches the view model object itself; the row redraws to show its restored
            // state.
            mAdapter.notifyItemChanged(mAdapter.getList().indexOf(infoViewModel));
            showCalculationPage();
        }
    }

    /**
     * After confirmation, drops the node from mData and from the adapter at once and records its
     * id in deleteContentIds. The server learns of the deletion only with the next save or
     * recount.
     */
    private void deleteThoroughlyNode(final PageInfoViewModel infoViewModel) {
        if (infoViewModel == null || infoViewModel.page == null)
            return;
        if (!infoViewModel.page.hasDeletePermission) {
            ToastUtils.showDeduped(mContext, "这条内容只能由宝宝管理员操作，你没有权限");
        } else {
            final com.solnorio.android.views.CenterDialog dialog = new com.solnorio.android.views.CenterDialog(this);
            dialog.showDialogWithButtons("确认要删除吗？", "如需还原，请从动态或云相册里再次添加入册。", "删除", "取消", "", ContextCompat.getColor(this, R.color.color_fc5855), 0);
            dialog.setListener(new com.solnorio.android.views.CenterDialog.ClickListener() {
                @Override
                public void onClick(int position) {
                    if (position == 0) {
                        // The row index is taken before mData changes. If the view model object is
                        // no longer in the adapter, for example after a reload built new view
                        // models, the row is found by content id instead.
                        int index = mAdapter.getList().indexOf(infoViewModel);
                        if (index < 0 && infoViewModel.page != null) {
                            index = findRowIndex(infoViewModel.page.contentId);
                        }
                        if (infoViewModel.page != null) {
                            if (deleteContentIds != null) {
                                deleteContentIds.add(infoViewModel.page.contentId);
                            }
                            mData.remove(infoViewModel.page);
                            // Also removes any other entry in mData that carries the same content
                            // id.
                            dropDeletedNodes(mData);
                            // Recounts videos, since a deleted feed node no longer counts toward
                            // the limit of 5.
                            showCalculationPage();
                        }
                        if (index >= 0) {
                            mAdapter.remove(mAdapter.getList().get(index));
                        }
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    public void deleteGrowthAlbumNode(String nodeId, final PageInfoViewModel infoViewModel) {
    }

    /**
     * Returns the adapter position of the first page row whose node has the given content id, or
     * -1 when none matches; rows of other types are skipped.
     */
    private int findRowIndex(String contentId) {
        List<?> list = mAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if (item instanceof PageInfoViewModel && ((PageInfoViewModel) item).page != null
                    && TextUtils.equals(((PageInfoViewModel) item).page.contentId, contentId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes every node whose content id is in deleteContentIds, so outright-deleted pages stay
     * hidden even when the server still returns them. It walks from the end so a removal never
     * shifts an index still to be visited. Example: in [A, X, B] with X deleted, i = 2 keeps B, i
     * = 1 removes X, i = 0 keeps A.
     */
    private void dropDeletedNodes(List<GrowthBookNodeMO> list) {
        if (list == null || deleteContentIds == null)
            return;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) != null && deleteContentIds.contains(list.get(i).contentId))
                list.remove(i);
        }
    }

    /**
     * Marks a node removed by setting isRevoke; the server is only told on save or recount,
     * through the recycle list.
     */
    private void removeNode(final PageInfoViewModel infoViewModel) {
        if (!infoViewModel.page.hasDeletePermission) {
            ToastUtils.showDeduped(mContext, "这条内容只能由宝宝管理员操作，你没有权限");
        } else {
            // After the first dialog, removals are applied without asking.
            if (mDeleteTipsInit) {
                infoViewModel.page.isRevoke = true;
                mAdapter.notifyItemChanged(mAdapter.getList().indexOf(infoViewModel));
                showCalculationPage();
            } else {
                String title = "确认要删除吗？";
                String content = "删除后该页面不再展示在成长册中，点击“恢复”按钮，可以将内容还原。";
                // Feed nodes get their own wording, saying the original feed post is not affected.
                if (infoViewModel.page.isFeedType()) {
                    title = "确认要删除这条动态吗";
                    content = "删除后该内容不再展示在成长册中，原动态内容不会受影响噢～";
                }
                final com.solnorio.android.views.CenterDialog dialog = new com.solnorio.android.views.CenterDialog(this);
                dialog.showDialogWithButtons(title, content, "删除", "取消", "", ContextCompat.getColor(this, R.color.color_ffbd29), 0);
                dialog.setListener(new com.solnorio.android.views.CenterDialog.ClickListener() {
                    @Override
                    public void onClick(int position) {
                        if (position == 0) {
                            infoViewModel.page.isRevoke = true;
                            mAdapter.notifyItemChanged(mAdapter.getList().indexOf(infoViewModel));
                            showCalculationPage();
                        }
                        dialog.dismiss();
                    }
                });
                // Set when the dialog is shown, not when it is confirmed, so even a cancelled
                // first dialog stops later ones.
                mDeleteTipsInit = true;
            }
        }
    }

    /**
     * Any local edit can change the page count, so the recount button replaces the stale total. It
     * also recounts videos over feed nodes in mData that are not marked removed, which is the same
     * rule appendData uses.
     */
    private void showCalculationPage() {
        mTvCalculationPage.setVisibility(View.VISIBLE);
        mTvPageNum.setVisibility(View.GONE);
        if (mData != null) {
            mVideoCount = 0;
            for (GrowthBookNodeMO nodeMO : mData) {
                if (nodeMO.isFeedType() && !nodeMO.isRevoke) {
                    if (nodeMO.medias != null) {
                        for (MaltMediaMO mediaMO : nodeMO.medias) {
                            if (mediaMO.isVideo())
                                mVideoCount++;
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops while the screen is hidden, so no sync requests run in the background.
        stopSync();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers here, after the screen is visible, so sticky upload events posted earlier are
        // delivered now.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // While the banner is showing, polling stays off until the user taps it. stopSync runs
        // before startSync so repeated resumes keep only one pending callback instead of stacking
        // extra pollers.
        if (mLlNewTips.getVisibility() != View.VISIBLE) {
            stopSync();
            startSync();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopSync();
    }

    /**
     * 接收上传事件绘制UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FeedBarEvent event) {
        // Events concern several albums; each case acts only when the event's growthAlbumMap has
        // an entry for this album.
        switch (event.eventType) {
            case 1://更新进度条
                if (growthAlbumId != null && event.growthAlbumMap != null && event.growthAlbumMap.get(growthAlbumId) != null) {
                    if (event.status == 0) {//更新进度
                        // Progress is capped at 100 before it reaches the bar.
                        if (event.progress < 100) {
                            mBarView.update(event.progress);
                        } else {
                            mBarView.update(100);
                        }
                    } else {//更新状态
                        mBarView.showUploadError();
                    }
                }
                break;
            case 5://上传成功
                if (growthAlbumId != null && event.growthAlbumMap != null && event.growthAlbumMap.get(growthAlbumId) != null) {
                    // After a 1000 ms delay, fills the bar and reloads the list with the uploaded
                    // content. The check skips both steps if the activity has already been
                    // destroyed.
                    mToolbarTitle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDestroyed()) {
                                mBarView.update(100);
                                albumDetailList(growthAlbumId, false);
                            }
                        }
                    }, 1000);
                }
                break;
            case 6://上传失败
                if (growthAlbumId != null && event.growthAlbumMap != null && event.growthAlbumMap.get(growthAlbumId) != null) {
                    mBarView.showUploadError();
                }
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A deleted id from the feed editor flags the matching node as removed in place. This
        // happens before the reload, whose callback carries isRevoke flags from the old mData over
        // to the new list.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_EDIT) {
            if (data != null) {
                String deleteContentId = data.getStringExtra("NODE_DELETE_ID");
                if (!TextUtils.isEmpty(deleteContentId)) {
                    if (mCurrentOperateNode != null && TextUtils.equals(mCurrentOperateNode.contentId, deleteContentId)) {
                        mCurrentOperateNode.isRevoke = true;
                    }
                }
            }
            albumDetailList(growthAlbumId, false);
            showCalculationPage();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_MESSAGE_EDIT) {
            // Hiding the banner lets the following onResume restart polling, because that resume
            // only restarts polling when the banner is hidden.
            mLlNewTips.setVisibility(View.GONE);
            albumDetailList(growthAlbumId, false);
            showCalculationPage();
        }
    }

    /**
     * Rebuilds the adapter from a freshly loaded list. Nodes in recycle start marked removed, and
     * local edits from before the reload are then reapplied from operateIds. An empty or null list
     * leaves the adapter unchanged.
     */
    private void appendData(List<GrowthBookNodeMO> data, HashMap<String, GrowthBookNodeMO> operateIds) {
        if (data == null || data.size() == 0)
            return;
        mAdapter.clear();
        int index = 0;
        mVideoCount = 0;
        for (int i = 0; i < data.size(); i++) {
            GrowthBookNodeMO groWthBookNodeMO = data.get(i);

            // The server recycle state is the default local state after a reload.
            if (groWthBookNodeMO.isInRecycle()) {
                groWthBookNodeMO.isRevoke = true;
            }
            // Only the last node matching currentContentId keeps index; every other node has
            // isCurrentNode cleared.
            if (TextUtils.equals(groWthBookNodeMO.contentId, currentContentId)) {
                index = i;
                groWthBookNodeMO.isCurrentNode = true;
            } else {
                groWthBookNodeMO.isCurrentNode = false;
            }
            // Example: old node A was marked removed and was not in recycle, so the new A stays
            // marked removed. Old node B was in recycle but restored locally, so the new B is
            // unmarked even though the line above marked it.
            GrowthBookNodeMO oldGroWthBookNodeMO = operateIds.get(groWthBookNodeMO.contentId);
            if (groWthBookNodeMO.contentId != null && oldGroWthBookNodeMO != null) {
                if (oldGroWthBookNodeMO.isRevoke) {
                    groWthBookNodeMO.isRevoke = true;
                } else if (!oldGroWthBookNodeMO.isRevoke && oldGroWthBookNodeMO.isInRecycle()) {
                    groWthBookNodeMO.isRevoke = false;
                }
            }
            // Feed nodes use the content row and count toward the video total; all other types use
            // the normal row.
            if (groWthBookNodeMO.isFeedType()) {
                ContentPageViewModel contentPageViewModel = new ContentPageViewModel(groWthBookNodeMO);
                mAdapter.add(contentPageViewModel, false);
                if (groWthBookNodeMO.medias != null && !groWthBookNodeMO.isRevoke) {
                    for (MaltMediaMO mediaMO : groWthBookNodeMO.medias) {
                        if (mediaMO.isVideo())
                            mVideoCount++;
                    }
                }
            } else {
                NormalPageViewModel contentPageViewModel = new NormalPageViewModel(groWthBookNodeMO);
                mAdapter.add(contentPageViewModel, false);
            }

        }
        mAdapter.notifyDataSetChanged();
        // Position 0 is already at the top, so only a later match scrolls.
        if (index > 0)
            mRecyclerView.scrollToPosition(index);
    }


    /**
     * Asks the server for the album's current node version. When it exceeds the loaded
     * albumDetail.nodeVersion, shows the new-content banner and stops polling. Example: loaded
     * version 7, server 8, so the banner appears. Nothing happens before the first detail load or
     * on failure.
     */
    public void syncGrowthAlbum() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("growthAlbumId", growthAlbumId);
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class)
                .syncGrowthAlbum(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<GrowAlbumMO>>() {
                    @Override
                    public void onSuccess(CommonResult<GrowAlbumMO> commonResult) {
                        if (commonResult != null && commonResult.isSuccessCode() && commonResult.model != null && mNodeLisMo != null && mNodeLisMo.albumDetail != null && mNodeLisMo.albumDetail.nodeVersion < commonResult.model.nodeVersion) {
                            mLlNewTips.setVisibility(View.VISIBLE);
                            // The banner takes the place of the recount button, and the last known
                            // page total is shown again.
                            mTvCalculationPage.setVisibility(View.GONE);
                            mTvPageNum.setVisibility(View.VISIBLE);
                            stopSync();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    /**
     * 宝宝成长相册-详情查询
     */
    public void albumDetailList(final String growthAlbumId, final boolean isRefresh) {
        // Loads the album detail and node list. Every call in this class passes isRefresh false,
        // so the header (dates, title, page total) is always rewritten.
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("growthAlbumId", growthAlbumId);
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class)
                .getGrowthAlbumDetail(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<GrowthNodeListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<GrowthNodeListMO> commonResult) {
                        disLoading();
                        if (commonResult != null && commonResult.isSuccessCode() && commonResult.model != null) {
                            mNodeLisMo = commonResult.model;
                            if (!isRefresh && mNodeLisMo.albumDetail != null) {
                                mTvTime.setText(mNodeLisMo.albumDetail.getDateRangeText());
                                // The title falls back to the album name when no baby name is
                                // given.
                                if (!TextUtils.isEmpty(mNodeLisMo.albumDetail.babyName))
                                    mToolbarTitle.setText(mNodeLisMo.albumDetail.babyName + "的成长册");
                                else
                                    mToolbarTitle.setText(mNodeLisMo.albumDetail.name);
                                // A page total of zero or less leaves the old page text as it was.
                                if (mNodeLisMo.albumDetail.payPage > 0)
                                    mTvPageNum.setText("共" + mNodeLisMo.albumDetail.payPage + "页");
                                // A layout version older than the node version means the page
                                // total is stale, so the recount button is shown instead.
                                if (mNodeLisMo.albumDetail.layoutVersion < mNodeLisMo.albumDetail.nodeVersion) {
                                    mTvCalculationPage.setVisibility(View.VISIBLE);
                                    mTvPageNum.setVisibility(View.GONE);
                                }
                            }
                            if (commonResult.model.nodeList != null) {
                                // Collected from the old mData before it is replaced: nodes marked
                                // removed or in recycle, keyed by content id, so appendData can
                                // carry their local state over.
                                HashMap<String, GrowthBookNodeMO> operateIds = new HashMap<>();
                                for (int i = 0; i < mData.size(); i++) {
                                    GrowthBookNodeMO groWthBookNodeMO = mData.get(i);
                                    if (groWthBookNodeMO.isRevoke || groWthBookNodeMO.isInRecycle()) {
                                        if (groWthBookNodeMO.contentId != null)
                                            operateIds.put(groWthBookNodeMO.contentId, groWthBookNodeMO);
                                    }
                                }
                                // Outright deletions not yet saved are removed before the list
                                // becomes mData.
                                dropDeletedNodes(commonResult.model.nodeList);
                                mData = commonResult.model.nodeList;
                                appendData(commonResult.model.nodeList, operateIds);
                            }
                        } else {
                            showErrorMessage(commonResult);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    /**
     * 重构节点-删除恢复功能
     *
     * @param recycleContentIds 删除
     * @param revertContentIds  恢复
     */
    public void recycleGrowthAlbumNode(List<String> recycleContentIds, List<String> revertContentIds) {
        // Saves all pending edits in one JSON body. deleteContentIds is added only when non-empty,
        // and on success the screen closes.
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("growthAlbumId", growthAlbumId);
        params.put("recycleContentIds", recycleContentIds);
        params.put("revertContentIds", revertContentIds);
        if (deleteContentIds != null && deleteContentIds.size() > 0) {
            params.put("deleteContentIds", deleteContentIds);
        }
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class)
                .recycleGrowthAlbumNode(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult commonResult) {
                        disLoading();
                        if (commonResult != null && commonResult.isSuccessCode()) {
                            ToastUtils.showDeduped(context, "保存成功");
                            finish();
                        } else {
                            showErrorMessage(commonResult);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }


    /**
     * 重排页面
     *
     * @param recycleContentIds 删除
     * @param revertContentIds  恢复
     */
    public void composeGrowthAlbumPageWithDeleteNode(List<String> recycleContentIds, List<String> revertContentIds) {
        // Sends the same lists as save, but only asks for a recount. The server replies with the
        // new page total, which replaces the recount button; nothing is finished or cleared.
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("growthAlbumId", growthAlbumId);
        params.put("recycleContentIds", recycleContentIds);
        params.put("revertContentIds", revertContentIds);
        if (deleteContentIds != null && deleteContentIds.size() > 0) {
            params.put("deleteContentIds", deleteContentIds);
        }
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class)
                .composeGrowthAlbumPageWithDeleteNode(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Integer>>() {
                    @Override
                    public void onSuccess(CommonResult<Integer> commonResult) {
                        disLoading();
                        if (commonResult != null && commonResult.isSuccessCode() && commonResult.model != null) {
                            mTvCalculationPage.setVisibility(View.GONE);
                            mTvPageNum.setText("共" + String.valueOf(commonResult.model) + "页");
                            mTvPageNum.setVisibility(View.VISIBLE);
                        } else {
                            showErrorMessage(commonResult);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        // The system back button uses the same unsaved-changes check as the toolbar back icon.
        back();
    }

    /**
     * Uses the same change check as onSave. With no pending change it closes at once; otherwise
     * button 0 of the confirm dialog closes without saving, and any other button keeps the screen
     * open.
     */
    private void back() {
        List<String> recycleIds = new ArrayList<>();
        List<String> revertIds = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            GrowthBookNodeMO groWthBookNodeMO = mData.get(i);
            if (groWthBookNodeMO.isRevoke && !groWthBookNodeMO.isInRecycle()) {
                recycleIds.add("" + mData.get(i).contentId);
            }
            if (!groWthBookNodeMO.isRevoke && groWthBookNodeMO.isInRecycle()) {
                revertIds.add("" + mData.get(i).contentId);
            }
        }
        if (recycleIds.size() <= 0 && revertIds.size() <= 0 && (deleteContentIds == null || deleteContentIds.size() <= 0)) {
            finish();
            return;
        }
        final com.solnorio.android.views.CenterDialog dialog = new com.solnorio.android.views.CenterDialog(this);
        dialog.showDialogWithButtons("", "当前内容还未保存，退出后内容将丢失。确定要退出吗？", "退出", "取消", "", 0, 0);
        dialog.setListener(new com.solnorio.android.views.CenterDialog.ClickListener() {
            @Override
            public void onClick(int position) {
                if (position == 0) {
                    finish();
                }
                dialog.dismiss();
            }
        });
    }
}
