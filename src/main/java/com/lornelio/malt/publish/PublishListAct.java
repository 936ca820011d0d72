/*
 * Lists the pending media items (PublishData rows with status 0) for one baby, groups them into
 * draft feeds that can be edited, and saves every feed for upload. reLoadData reads the rows on a
 * background thread and files them in mFeedDateMap under day keys, each day sorted by take time.
 * onReSplitData then turns the map into view models: every video becomes its own feed, and images
 * form one feed per day or a single feed for all days. onReplaceFeedData copies those models into
 * the adapter on the main thread. Editor screens report back through request code 703, and
 * onPublish stores each adapter feed with status 1 and starts the upload task.
 */
package com.lornelio.malt.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedLabelMo;
import com.lornelio.malt.api.model.LocationMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.MusicMO;
import com.lornelio.malt.api.model.PublishData;
import com.lornelio.malt.api.model.PublisherMO;
import com.lornelio.malt.api.model.SurfaceMO;
import com.lornelio.malt.api.model.VisibleMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.DateUtils2;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.db.dao.PublishDao;
import com.lornelio.malt.events.RefreshFeedEvent;
import com.lornelio.malt.events.UserEvent;
import com.lornelio.malt.publish.presenter.PublishMediaPresenter;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.sdk.MediaConverter;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.tasks.taskimpl.UploadUtil;
import com.lornelio.malt.ui.feed.PublishFeedsAdapter;
import com.lornelio.malt.ui.photos.Feed4BInfo;
import com.lornelio.malt.ui.vm.PubFeedInfoViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.record.activity.ImageEditAct;
import com.lornelio.record.activity.VideoEditActivity;
import com.lornelio.record.utils.VideoFrameUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PublishListAct extends BaseEnjoyListActivity<PubFeedInfoViewModel> implements View.OnClickListener, OnClickPresenter<PubFeedInfoViewModel> {

    private static final String TAG = "PublishListAct";
    private TextView mTvFeedSplit;
    private BabyMO mBaby;
    private TextView mTvFeedSplitDesc;
    /**
     * Static and shared across instances; it is filled by reLoadData and rebuilt by
     * updateData4Editor. It must be non-null before updateData4Editor clears it, and
     * clearHistoryData empties it.
     */
    public static List<PublishData> mFeedDataList;
    //发布动态列表
    public static List<Feed4BInfo> mFeedList = new ArrayList<>();
    //临时按天分组
    private Map<String, List<PublishData>> mFeedDateMap = new TreeMap<>(new Comparator<String>() {
        // Reverses the natural String order, so the TreeMap iterates its day keys from the largest
        // string to the smallest; for example "b" comes before "a".
        @Override
        public int compare(String obj1, String obj2) {
            return compareDescending(obj1,obj2);
        }

        //降序
        public int compareDescending(String str1, String str2) {
            return str2.compareTo(str1);
        }
    });

    //是否智能分组
    private boolean mIsSplit = true;
    //是否在保存中
    private AtomicBoolean mIsSaving = new AtomicBoolean(false);
    //数据集合,用来绑定
    private List<PubFeedInfoViewModel> mViewModelList = new ArrayList<>();

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Without a baby there is nothing to group feeds under, so the screen closes. onRegister
        // still runs on that path, which keeps the unregister in onDestroy balanced.
        mBaby = getExtraValue(BabyMO.class, "baby_key");
        if (mBaby == null) {
            finish();
        } else {
            setContentView(R.layout.act_publish_feed_list);

            LinearLayout loadingView = findViewById(com.lornelio.record.R.id.ll_loading);
            initLoadingView(loadingView);
            mTvFeedSplitDesc = findViewById(R.id.tv_feed_split_desc);
            mTvFeedSplit = findViewById(R.id.tv_feed_split);
            mTvFeedSplit.setOnClickListener(this);
            initList();
        }
        onRegister();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.publish_feed_list_title);
    }

    private void initList() {
        // The loading and recycler views use ids from the record module's R class rather than this
        // app's R.
        mRecyclerView = (RecyclerView) findViewById(com.lornelio.record.R.id.recycler_view);
        mRecyclerView.setLayoutManager(GridLayoutFactory.getInstance().createLayoutManager(this));

        mAdapter = new PublishFeedsAdapter(getSupportFragmentManager());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_publish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_publish) {
            // Filters rapid repeat taps. onPublish also refuses while mIsSaving is set, so both
            // checks guard against a double save.
            if (!DoubleUtils.isFastDoubleClick()) {
                onPublish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the EventBus registration done in onInit.
        onUnregister();
    }

    @Override
    public void reLoadData() {
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                // Only unpublished rows (status 0) are loaded. New day keys are added to
                // mFeedDateMap as they appear, and existing day lists are appended to.
                mFeedDataList = PublishDao.queryByStatus(0);
                for (PublishData data : mFeedDataList) {
                    // A missing take time (0) becomes the current time, so the item is grouped
                    // under today's key and sorts after the older items of that day.
                    if (data.takeTime == 0) {
                        data.takeTime = System.currentTimeMillis();
                    }
                    String keyString = DateUtils2.formatDay(data.takeTime);
                    List<PublishData> list = mFeedDateMap.get(keyString);
                    if (list == null) {
                        list = new ArrayList<>();
                        list.add(data);
                        mFeedDateMap.put(keyString, list);
                    } else {
                        list.add(data);
                    }
                }
                // Each day's items are sorted in ascending take-time order, and onReSplitData
                // relies on that order when it builds feeds.
                for (List<PublishData> list : mFeedDateMap.values()) {
                    sortLocalMedia(list);
                }
                // Grouping runs on the background thread, including cover-frame extraction for
                // cropped videos. Only the adapter swap in onDone touches the views.
                onReSplitData(mIsSplit);
            }

            @Override
            public void onDone() {
                onReplaceFeedData();
                disLoading();

                //如果有需要加载的音乐
                if (SpHelper.getBoolean("music_open_key", true)) {
                    getFeedMusics();
                }
            }

            @Override
            public void onError(Throwable e) {
                disLoading();
            }
        });
    }

    private void onReplaceFeedData() {
        // The adapter is emptied and refilled from mViewModelList, then re-sorted so the newest
        // recordTime comes first.
        mAdapter.clear();

        for (PubFeedInfoViewModel model : mViewModelList) {
            if (model != null && model.feed != null) {
                // Video feeds get their animated cover prepared before they are shown.
                if (model.feed.isVideoType() && model.feed.getFirstVideoMedia() != null) {
                    //设置下视频gif封面
                    PublishMediaPresenter.prepareGifSurface(model.feed.getFirstVideoMedia());
                }
            }
            mAdapter.add(model);
        }
        sortFeed(mAdapter.getList());

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 按天重新分组
     */
    private synchronized void onReSplitData(boolean isSplit) {
        // In split mode each day key yields one image feed plus one feed per video. In merged mode
        // a single image feed collects the images of all days, and every video still becomes its
        // own feed. A feed is added only if it has at least one image, so a day with only videos
        // adds no image feed.
        mViewModelList.clear();
        if (isSplit) {
            for (List<PublishData> dataList : mFeedDateMap.values()) {
                FeedInfo feed = new FeedInfo();
                feed.babyId = mBaby.id;
                feed.baby = mBaby;
                feed.owner = true;
                feed.visible = new VisibleMO();
                feed.visible.type = 2;

                for (PublishData data : dataList) {
                    // -1 is the starting value when no time has been set yet, so the first item
                    // with a larger takeTime sets recordTime. Because the list is sorted
                    // ascending, recordTime ends at the day's last takeTime. Videos count toward
                    // it as well: with an image at 1000, an image at 2000 and a video at 3000, the
                    // image feed's recordTime becomes 3000.
                    long recordTime = feed.recordTime != null ? feed.recordTime.getTime() : -1;
                    if (data.takeTime > recordTime) {
                        feed.recordTime = new Date(data.takeTime);
                    }
                    feed.takenTime = feed.recordTime;

                    MaltMediaMO mediaMO = null;
                    if (data.isVideo()) {
                        mediaMO = MediaConverter.toVideoMedia(data);
                        // Every media object is marked with status 1 before it is attached to a
                        // feed.
                        mediaMO.status = 1;

                        //构造一个新的feed
                        FeedInfo videoFeed = new FeedInfo();
                        videoFeed.recordTime = new Date(data.takeTime);
                        videoFeed.takenTime = videoFeed.recordTime;
                        videoFeed.babyId = mBaby.id;
                        videoFeed.baby = mBaby;
                        videoFeed.owner = true;
                        videoFeed.visible = new VisibleMO();
                        videoFeed.visible.type = 2;
                        videoFeed.type = MediumTypeEnum.VIDEO.code;
                        videoFeed.mediaList = new ArrayList<>();
                        videoFeed.mediaList.add(mediaMO);

                        // 设置视频封面
                        if (mediaMO.cropBeginTime >= 0 && mediaMO.cropEndTime > 0 && mediaMO.cropEndTime > mediaMO.cropBeginTime) {
                            if (mediaMO.surface == null) {
                                mediaMO.surface = new SurfaceMO();
                            }
                            mediaMO.surface.start = mediaMO.cropBeginTime;
                            final Bitmap bitmap = VideoFrameUtils.extractVideoFrame(mediaMO.path, mediaMO.cropBeginTime, mediaMO.width, mediaMO.height, mediaMO.cropEndTime - mediaMO.cropBeginTime);
                            if (bitmap != null) {
                                // The cover is written into an app-private directory under a
                                // timestamp-based name. The bitmap is recycled after saving to
                                // release its memory. The onTryToSave discard path deletes these
                                // files again.
                                final File cacheDir = getDir("maltfiltermedia1malt", Context.MODE_PRIVATE);
                                final File file = new File(cacheDir, System.currentTimeMillis() + "_cover.jpg");
                                mediaMO.surface.localPath = VideoFrameUtils.saveBitmap(bitmap, file.getAbsolutePath());
                                if (!bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                            }
                        }

                        // 设置位置信息
                        if (data.latitude != null && data.longitude != null) {
                            // Each video feed takes the location of its own item, and only when
                            // both coordinates are present.
                            videoFeed.setMediaLocation(new LocationMO(data.latitude, data.longitude));
                        }
                        mViewModelList.add(new PubFeedInfoViewModel(videoFeed, mBaby));
                    } else if (data.isImage()) {
                        feed.type = MediumTypeEnum.IMAGE.code;
                        mediaMO = MediaConverter.toImageMedia(data);
                        mediaMO.status = 1;
                        if (feed.mediaList == null) {
                            feed.mediaList = new ArrayList<>();
                        }
                        feed.mediaList.add(mediaMO);
                        // 设置位置信息
                        if (feed.getMediaLocation() == null && data.latitude != null && data.longitude != null) {
                            feed.setMediaLocation(new LocationMO(data.latitude, data.longitude));
                        }
                    }
                }
                if (feed.isImageType() && feed.mediaList != null && feed.mediaList.size() > 0) {
                    // 图片集合完成
                    if (feed.recordTime == null) {
                        feed.recordTime = new Date();
                    }
                    if (feed.takenTime == null) {
                        feed.takenTime = feed.recordTime;
                    }
                    feed.type = MediumTypeEnum.IMAGE.code;
                    mViewModelList.add(new PubFeedInfoViewModel(feed, mBaby));
                }
            }
        } else {
            FeedInfo feed = new FeedInfo();
            feed.babyId = mBaby.id;
            feed.baby = mBaby;
            feed.owner = true;
            feed.visible = new VisibleMO();
            feed.visible.type = 2;

            // descendingMap reverses the map's comparator, so in merged mode the days are visited
            // in ascending key order. Together with the per-day sort, this appends images from the
            // smallest key and earliest take time onward.
            for (List<PublishData> dataList : ((TreeMap<String, List<PublishData>>) mFeedDateMap).descendingMap().values()) {
                for (PublishData data : dataList) {
                    long recordTime = feed.recordTime != null ? feed.recordTime.getTime() : -1;
                    if (data.takeTime > recordTime) {
                        feed.recordTime = new Date(data.takeTime);
                    }
                    feed.takenTime = feed.recordTime;

                    MaltMediaMO mediaMO = null;
                    if (data.isVideo()) {
                        mediaMO = MediaConverter.toVideoMedia(data);
                        mediaMO.status = 1;

                        //构造一个新的feed
                        FeedInfo videoFeed = new FeedInfo();
                        // Merged mode builds each video feed the same way as split mode, but does
                        // not extract a cover frame.
                        videoFeed.recordTime = new Date(data.takeTime);
                        videoFeed.takenTime = videoFeed.recordTime;
                        videoFeed.babyId = mBaby.id;
                        videoFeed.baby = mBaby;
                        videoFeed.owner = true;
                        videoFeed.visible = new VisibleMO();
                        videoFeed.visible.type = 2;
                        videoFeed.type = MediumTypeEnum.VIDEO.code;
                        videoFeed.mediaList = new ArrayList<>();
                        videoFeed.mediaList.add(mediaMO);
                        // 设置位置信息
                        if (data.latitude != null && data.longitude != null) {
                            videoFeed.setMediaLocation(new LocationMO(data.latitude, data.longitude));
                        }
                        mViewModelList.add(new PubFeedInfoViewModel(videoFeed, mBaby));
                    } else if (data.isImage()) {
                        feed.type = MediumTypeEnum.IMAGE.code;
                        mediaMO = MediaConverter.toImageMedia(data);
                        mediaMO.status = 1;
                        if (feed.mediaList == null) {
                            feed.mediaList = new ArrayList<>();
                        }
                        feed.mediaList.add(mediaMO);
                        // 设置位置信息
                        if (feed.getMediaLocation() == null && data.latitude != null && data.longitude != null) {
                            feed.setMediaLocation(new LocationMO(data.latitude, data.longitude));
                        }
                    }
                }
            }

            // All images end up in this one feed, whose recordTime is the largest takeTime across
            // every day, videos included.
            if (feed.isImageType() && feed.mediaList != null && feed.mediaList.size() > 0) {
                // 图片集合完成
                feed.type = MediumTypeEnum.IMAGE.code;
                if (feed.recordTime == null) {
                    feed.recordTime = new Date();
                }
                if (feed.takenTime == null) {
                    feed.takenTime = feed.recordTime;
                }
                mViewModelList.add(new PubFeedInfoViewModel(feed, mBaby));
            }
        }
    }

    @Override
    public void onClick(View view, PubFeedInfoViewModel model) {
        // Taps on the description, image area, image list, edit label or video cover open the
        // whole-feed editor. The two media-edit icons open the media editor, which chooses the
        // video or image editor from the feed type.
        switch (view.getId()) {
            case R.id.feed_desc_container:
            case R.id.image_container:
            case R.id.rv_image_list:
            case R.id.tv_feed_edit:
            case R.id.video_cover: {
                onFeedEditor(model);
            }
            break;
            case R.id.iv_media_image_edit: {
                onFeedMediaEditor(model);
            }
            break;
            case R.id.iv_media_video_edit: {
                onFeedMediaEditor(model);
            }
            break;
            default:
        }
    }

    /**
     * Used by the UserEvent path. The position indexes the adapter list directly, so it must be
     * within the list's bounds.
     */
    private void onFeedEditor(int feedPosition) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("feed_key", mAdapter.getList().get(feedPosition).feed);
        bundle.putInt("feed_position_key", feedPosition);
        // 发布打开可编辑动态
        RouteUtils.startActivityForResult(this, EditFeedAct.class, bundle, 703);
    }

    private void onFeedEditor(PubFeedInfoViewModel model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("feed_key", model.feed);
        // indexOf returns -1 if the model is no longer in the adapter list. The position comes
        // back unchanged in the result and is used to find the item to update.
        bundle.putInt("feed_position_key", mAdapter.getList().indexOf(model));
        // 发布打开可编辑动态
        RouteUtils.startActivityForResult(this, EditFeedAct.class, bundle, 703);
    }

    /**
     * All editors return through request code 703, and onActivityResult tells the cases apart by
     * the extras they return. A feed that is neither video nor image opens nothing.
     */
    private void onFeedMediaEditor(PubFeedInfoViewModel model) {
        final Bundle bundle = new Bundle();
        bundle.putInt("feed_position_key", mAdapter.getList().indexOf(model));
        bundle.putInt("jump_video_edit_key", 1);

        if (model.feed.isVideoType()) {
            bundle.putSerializable("feed_key", model.feed);
            bundle.putBoolean("menu_is_save_key", true);
            RouteUtils.startActivityForResult(this, VideoEditActivity.class, bundle, 703);
        } else if (model.feed.isImageType()) {
            // The image editor receives only the media list, with need_sort false. Its result
            // comes back as "selectList".
            bundle.putSerializable("media_list_key", (Serializable) model.feed.mediaList);
            bundle.putSerializable("need_sort", false);
            RouteUtils.startActivityForResult(this, ImageEditAct.class, bundle, 703);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is handled only on success. Three cases are possible: the feed was deleted, a
        // whole feed was returned under "feed_key", or a new media list was returned under
        // "selectList".
        if (requestCode == 703 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                //删除一个动态
                boolean deleted = data.getBooleanExtra("feed_deleted_key", false);
                //修改位置
                int feedPosition = data.getIntExtra("feed_position_key", -1);

                // The position is the one sent to the editor and returned unchanged, so it
                // identifies the same adapter item.
                PubFeedInfoViewModel viewModel = mAdapter.getItem(feedPosition);
                if (deleted) {
                    mAdapter.remove(viewModel);
                } else {
                    if (viewModel != null) {
                        FeedInfo feedInfo = (FeedInfo) data.getSerializableExtra("feed_key");
                        List<MaltMediaMO> mediaList = (List<MaltMediaMO>) data.getSerializableExtra("selectList");
                        if (feedInfo != null) {
                            // A returned FeedInfo replaces the model's feed outright. A media list
                            // only replaces the feed's mediaList, so other feed fields stay as
                            // they were.
                            viewModel.feed = feedInfo;
                        } else if (mediaList != null && mediaList.size() > 0) {
                            viewModel.feed.mediaList = mediaList;
                            mAdapter.notifyItemChanged(feedPosition);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // Rebuilds mFeedDataList and mFeedDateMap from the edited adapter list in the
                // background, so a later regrouping starts from the edited media rather than the
                // original rows.
                onUpdateAll4Editor();
                //同步标记，各自独立，全选部分选中
                syncLabels(feedPosition, viewModel);
            }
        }
    }

    /**
     * 处理同步
     */
    private void syncLabels(int currentPosition, PubFeedInfoViewModel viewModel) {
        // Offers the edited feed's custom labels to every other item. A label is copied only if it
        // is not hot, its id parses to 0 or less, and the item does not already contain it by
        // equals. Copies are unselected, and saveFeed drops unselected labels, so a copied label
        // is published only if it is selected on that item. For example, labels A (id "0", custom)
        // and B (hot) give every other item an unselected copy of A only.
        if (viewModel != null && viewModel.feed != null && !MediaUtils.isListEmpty(viewModel.feed.labels)) {
            for (int i = 0; i < mAdapter.getList().size(); i++) {
                PubFeedInfoViewModel itemVm = mAdapter.getList().get(i);
                if (i != currentPosition) {
                    if (itemVm.feed == null) {
                        itemVm.feed = new FeedInfo();
                    }
                    if (itemVm.feed.labels == null) {
                        itemVm.feed.labels = new ArrayList<>();
                    }
                    List<FeedLabelMo> labelList = new ArrayList<>();
                    for (FeedLabelMo labelMo : viewModel.feed.labels) {
                        if (!itemVm.feed.labels.contains(labelMo)
                                && !labelMo.mIsHotLabel
                                && MediaUtils.parseLong(labelMo.id) <= 0) {
                            FeedLabelMo labelMo1 = new FeedLabelMo(labelMo);
                            labelMo1.mIsSelected = false;
                            labelList.add(labelMo1);
                        }
                    }
                    itemVm.feed.labels.addAll(labelList);
                }
            }
        }

    }

    /**
     * 切换分组，更新
     */
    private void onUpdateAll() {
        // Regrouping builds new FeedInfo objects from mFeedDateMap, so feed-level edits such as
        // labels or music are not carried over. Music is then reassigned before the adapter swap
        // in onDone.
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                onReSplitData(mIsSplit);

                onUpdateMusics();
            }

            @Override
            public void onDone() {
                onReplaceFeedData();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 编辑后更新数据
     */
    private void onUpdateAll4Editor() {
        // Only the background data is rebuilt here. The adapter was already updated in
        // onActivityResult, so onDone has nothing to do.
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                updateData4Editor();

            }

            @Override
            public void onDone() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_feed_split: {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The grouping mode changes only on the positive button. The label texts switch to
                // offer the opposite action, and the list is then regrouped.
                final MaterialDialog.Builder builder = DialogHelper.createOkCancelDialog(this);
                builder.content(String.format("%s智能分组需要重新编辑动态?",
                        mIsSplit ? "取消" : "恢复"));
                builder.positiveText("继续");
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mIsSplit = !mIsSplit;
                        if (mIsSplit) {
                            mTvFeedSplitDesc.setText(R.string.publish_feed_list_split_hint);
                            mTvFeedSplit.setText(R.string.publish_feed_list_combine);
                        } else {
                            mTvFeedSplitDesc.setText(R.string.publish_feed_list_combine_hint);
                            mTvFeedSplit.setText(R.string.publish_feed_list_split);
                        }
                        onUpdateAll();
                    }
                });
                builder.show();
            }
            break;
            default:
        }
    }

    /**
     * The largest recordTime among the saved feeds. It is written by onSaveFeeds on the background
     * thread and passed to startUpload.
     */
    private long mRecordTime;

    private void onPublish() {
        // Reentry guard: the flag stays set from here until the save ends. onDone and onError both
        // clear it, so a failed save can be retried.
        if (mIsSaving.get()) {
            ToastUtils.showDeduped(this, "正在保存中，请稍等~");
            return;
        }
        showLoading();
        mIsSaving.set(true);
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                onSaveFeeds();
            }

            @Override
            public void onDone() {
                disLoading();

                // Uploading starts only after every feed was saved. The screen then closes with
                // RESULT_OK.
                startUpload(mRecordTime);
                mIsSaving.set(false);
                setResult(Activity.RESULT_OK);

                finish();
            }

            @Override
            public void onError(Throwable e) {
                disLoading();
                mIsSaving.set(false);
            }
        });
    }

    /**
     * Each adapter feed must have a non-null recordTime, and onReSplitData sets one on every feed
     * it builds. saveFeed throws on the first failed insert, which ends the loop and sends the
     * task to onError.
     */
    private long onSaveFeeds() throws Exception {
        for (PubFeedInfoViewModel model : mAdapter.getList()) {
            if (model.feed.recordTime.getTime() > mRecordTime) {
                mRecordTime = model.feed.recordTime.getTime();
            }
            saveFeed(this, model.feed, mBaby);
        }
        return mRecordTime;
    }

    /** After the posts are saved: the feeds refresh, the upload task starts and the last publish time is kept. */
    static void startUpload(long recordTime) {
        // Posted sticky, so a RefreshFeedEvent subscriber that registers later still receives the
        // last event.
        EventBus.getDefault().postSticky(new RefreshFeedEvent(true));
        //开启发布的流程
        TaskStarter.startDefault();
        //最后发布时间
        AppSdk.updateLastPublishTime(recordTime);
    }

    /**
     * Saves one post of the baby with status 1 and caches its media for the upload task
     * (TaskStarter); the centre page's class post goes the same way. A failed insert throws.
     */
    static void saveFeed(Context context, FeedInfo feed, BabyMO baby) throws Exception {
        // Any feed that is not a video is stored as an image feed.
        feed.type = feed.isVideoType() ? MediumTypeEnum.VIDEO.code : MediumTypeEnum.IMAGE.code;
        feed.log = "from_list_feed";
        feed.babyId = baby.id;
        feed.baby = baby;
        // Publisher details come from the signed-in user only when the feed has no publisher yet.
        if (feed.publisher == null) {
            feed.publisher = new PublisherMO();
            DUserInfo user = AndroidApp.getUserInfo();
            feed.publisher.uid = user.getUserId();
            feed.publisher.name = user.nickname;
            feed.publisher.avatar = user.avatar;
            if (baby != null) {
                feed.publisher.relationName = baby.relationName;
            } else {
                feed.publisher.relationName = "";
            }
        }
        // Unselected labels, including those copied by syncLabels and never selected, are removed
        // before the insert.
        if (!MediaUtils.isListEmpty(feed.labels)) {
            Iterator<FeedLabelMo> iterator = feed.labels.iterator();
            while (iterator.hasNext()) {
                FeedLabelMo labelMo = iterator.next();
                if (!labelMo.mIsSelected) {
                    iterator.remove();
                }
            }
        }
        if (!MediaUtils.isListEmpty(feed.mediaList)) {
            for (MaltMediaMO mediaMO : feed.mediaList) {
                // Appends a marker to each media item's trace string, recording whether its local
                // file exists and the current time.
                mediaMO.mExistsTrace += ", publish_list_" + mediaMO.isLocalFileExists() + ":" + System.currentTimeMillis();
            }
        }

        feed.status = 1;
        boolean insertSuccess = FeedInfoDao.insertWithMedia(feed);

        // The thrown exception carries the failure back to onPublish's onError, which hides the
        // loading view and clears mIsSaving.
        if (!insertSuccess) {
            ToastUtils.showDeduped(context, "数据保存失败，请重试~");
            throw new Exception("数据保存失败，请重试~");
        } else {
            UploadUtil.cacheMediaListOnPublish(context, feed);
        }
    }


    /**
     * 注册
     */
    public void onRegister() {
        // Needed for the @Subscribe onEvent handler to receive UserEvent posts.
        EventBus.getDefault().register(this);
    }

    /**
     * 解注册
     */
    public void onUnregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 事件分发
     */
    @Subscribe
    public void onEvent(UserEvent event) {
        // Only feed-editor events are handled. They open the editor for the adapter position
        // carried by the event.
        if (event.isFeedEditor()) {
            onFeedEditor(event.feedPosition);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. It always asks first, and only the positive
        // choice discards the drafts.
        onTryToSave();
    }

    private void onTryToSave() {
        MaterialDialog.Builder builder = DialogHelper.createSaveConfirmDialog(this);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                //放弃时删除本地封面图
                if (!MediaUtils.isListEmpty(mViewModelList)) {
                    for (PubFeedInfoViewModel model : mViewModelList) {
                        if (model == null || model.feed == null) {
                            continue;
                        }
                        if (model.feed.getFirstVideoMedia() != null
                                && model.feed.getFirstVideoMedia().surface != null
                                && !TextUtils.isEmpty(model.feed.getFirstVideoMedia().surface.localPath)) {
                            File file = new File(model.feed.getFirstVideoMedia().surface.localPath);
                            if (file.exists()) {
                                boolean deleted = file.delete();
                                Logger2.log("PublishListAct", "give up the feed，del cache cover=" + model.feed.getFirstVideoMedia().surface.localPath + ",result=" + deleted);
                            }
                        }
                    }
                }
                PublishListAct.this.finish();
            }
        });
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    ////////////////////////////////music start//////////////////////////////
    List<MusicMO> mMusicList = new ArrayList<>();

    /**
     * 获取背景音乐，热门音乐
     */
    private void getFeedMusics() {
        // The adapter's item count is sent to the music query. On a non-empty success result,
        // tracks are assigned to the current models and the list is redrawn.
        onLifecycle(RetrofitClient.getInstance()
                .create(FeedApi.class)
                .queryMusics(mAdapter.getItemCount())
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<MusicMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<MusicMO>> model) {
                        if (model != null && model.isSuccessCode() && model.model != null && model.model.size() > 0) {
                            mMusicList = model.model;
                            onUpdateMusics();
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    /**
     * Synchronized with onReSplitData so tracks are never assigned while the model list is being
     * rebuilt.
     */
    private synchronized void onUpdateMusics() {
        if (mMusicList.size() > 0) {
            List<PubFeedInfoViewModel> viewModels = mViewModelList;
            for (int i = 0; i < viewModels.size(); i++) {
                PubFeedInfoViewModel model = viewModels.get(i);
                // Video feeds and feeds that already have a music URL keep what they have. The
                // index i counts every model, skipped ones included. With 5 models and 2 tracks,
                // models 0 to 4 map to tracks 0, 1, 0, 1, 0, but any video among them leaves its
                // track unused.
                if ((model.feed.music == null || TextUtils.isEmpty(model.feed.music.url))
                        && !model.feed.isVideoType()) {
                    model.feed.music = mMusicList.get(i % mMusicList.size());
                }
            }
        }
    }

    /**
     * Rebuilds the pending data from the adapter's current feeds. A video feed contributes only
     * its first video medium, and an image feed contributes every medium, so its mediaList must
     * not be null. The rows are then grouped by day exactly as in reLoadData.
     */
    private void updateData4Editor() {
        mFeedDataList.clear();
        mFeedDateMap.clear();

        for (PubFeedInfoViewModel model : mAdapter.getList()) {
            if (model.feed.isVideoType()) {
                PublishData data = MediaConverter.toPublishData(model.feed.getFirstVideoMedia());
                mFeedDataList.add(data);
            } else {
                for (MaltMediaMO mediaMO : model.feed.mediaList) {
                    PublishData data = MediaConverter.toPublishData(mediaMO);
                    mFeedDataList.add(data);
                }
            }
        }

        for (PublishData data : mFeedDataList) {
            if (data.takeTime == 0) {
                data.takeTime = System.currentTimeMillis();
            }
            String keyString = DateUtils2.formatDay(data.takeTime);
            List<PublishData> list = mFeedDateMap.get(keyString);
            if (list == null) {
                list = new ArrayList<>();
                list.add(data);
                mFeedDateMap.put(keyString, list);
            } else {
                list.add(data);
            }
        }
        for (List<PublishData> list : mFeedDateMap.values()) {
            sortLocalMedia(list);
        }
    }

    /**
     * 排序
     */
    public void sortFeed(List<PubFeedInfoViewModel> feedList) {
        //降序
        Collections.sort(feedList, new Comparator<PubFeedInfoViewModel>() {
            // Newest recordTime first. A feed with a null recordTime would throw here.
            @Override
            public int compare(PubFeedInfoViewModel o1, PubFeedInfoViewModel o2) {
                long recordTime1 = o1.feed.recordTime.getTime();
                long recordTime2 = o2.feed.recordTime.getTime();
                return Long.compare(recordTime2, recordTime1);
            }
        });
    }

    /**
     * 升序
     */
    public void sortLocalMedia(List<PublishData> mediaList) {
        // Oldest takeTime first within one day's list. onReSplitData relies on this order to end
        // each feed's recordTime at the day's latest item.
        Collections.sort(mediaList, new Comparator<PublishData>() {
            @Override
            public int compare(PublishData o1, PublishData o2) {
                long takeTime1 = o1.takeTime;
                long takeTime2 = o2.takeTime;
                return Long.compare(takeTime1, takeTime2);
            }
        });
    }

    /**
     * Clears the shared in-memory list when it exists, and removes every stored PublishData row.
     */
    public static void clearHistoryData() {
        if (mFeedDataList != null) {
            mFeedDataList.clear();
        }
        PublishDao.clearAll();
    }

    /**
     * The list is built in one pass by reLoadData, so paging loads nothing more.
     */
    @Override
    public void loadMoreData(int page) {

    }

    @Override
    public String getPageName() {
        return TAG;
    }

    private void sortImage() {

    }
}
