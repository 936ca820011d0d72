/*
 * Shows the device's photos and videos in a four-column grid grouped under date headers, lets the
 * user pick up to a limit, and returns the picks to the caller, optionally after cropping long
 * videos and uploading. onInit reads the launch options through handleIntent and builds the views.
 * Once storage permission is held, onLoadMedias builds the album folders off the main thread and
 * onReplaceData fills the grid. loadMoreData and onAppendData add later pages. Item clicks keep
 * selectImages and the static mSelectMap in step. Saving runs onCropVideo and then onResult, and
 * an upload reports back through HomeworkEvent before the result is set.
 */
package com.ms.photos.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.OrgInfoMO;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.db.dao.LocalPhotoDao;
import com.lornelio.malt.events.HomeworkEvent;
import com.lornelio.malt.medias.MediaPreviewFullScreenAct;
import com.lornelio.malt.publish.PublishListAct;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.MediaUploadTask;
import com.lornelio.malt.ui.videoedit.YAVideoEditActivitys;
import com.lornelio.malt.ui.videoedit.view.LoadingDialog;
import com.lornelio.malt.ui.vm.PhotoDateViewModel;
import com.lornelio.malt.ui.vm.PhotoViewModelV2;
import com.lornelio.malt.web.SelectSystemPhotoParams;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.photos.AlbumInfo;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.solnorio.android.vm.BaseViewModel;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.loader.LocalMediaFolder;
import com.luck.picture.lib.loader.PhotoUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.ms.photos.vm.AlbumFolderViewModel;
import com.ms.photos.wiget.AlbumFolderBottomDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoSelectorAct extends BaseEnjoyListActivity<BaseViewModel> implements View.OnClickListener, OnClickPresenter<BaseViewModel> {
    private static final String TAG = "PhotoSelectorAct";
    /**
     * Both the permission check and the runtime request use this single permission.
     */
    private String PHOTO_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Rows fetched per page query, and the threshold used to decide whether a folder may hold more
     * pages.
     */
    public static final int PAGE_SIZE = 100;
    /**
     * Keyed by current folder name plus formatted date, for example folder "A" and date "B" give
     * "AB". Each value lists the grid items under that date header, so tapping a header can reach
     * every item in its group.
     */
    public Map<String, List<PhotoViewModelV2>> mMediaMap = new HashMap<>();
    /**
     * Holds the same folder-plus-date keys for headers the user has checked. Rebuilding the grid
     * reads these keys, so a header stays checked after switching folders or returning from
     * preview.
     */
    public Map<String, Boolean> mAllSelectMap = new HashMap<>();
    protected TextView mPhotoPreview;
    private TextView mTvAlbumName;
    private AlbumFolderBottomDialog mFolderDialog;
    /**
     * Static, like mSelectMap, so it outlives any single grid rebuild. It names the folder whose
     * images and paging state feed the grid, and onDestroy resets it to null.
     */
    public static LocalMediaFolder mCurFolder;
    protected GridLayoutManager mLayoutManager;
    protected MenuItem mMenuItem;
    protected int mMaxCropTime;
    /**
     * Starts true. While it stays true, the save action routes through onCropVideo before any
     * result is returned.
     */
    protected boolean mIsCropVideo = true;
    protected int mSelectModel = SELECT_MODEL_ANY;
    protected int mSelectStatus = 0;
    protected String mCurFolderName;
    protected List<LocalMediaFolder> mAlbums = new ArrayList<>();
    /**
     * Ordered list of the picked media. onResult and the preview receive this list, and the menu
     * count is its size.
     */
    protected ArrayList<MaltMediaMO> selectImages = new ArrayList<>();
    public final static int SELECT_MODEL_ANY = 0;
    public final static int SELECT_MODEL_IMAGE_ONLY = 1;
    public final static int SELECT_MODEL_VIDEO_ONLY = 2;
    public final static int SELECT_MODEL_IMAGE_OR_VIDEO = -1;
    @Nullable
    OrgInfoMO mOrgInfo;

    /**
     * Static map from media path to media for every picked item, across all folders. onInit
     * recreates it and onDestroy nulls it. Rebuilding the grid reads it to restore each item's
     * selected state.
     */
    public static Map<String, MaltMediaMO> mSelectMap;
    /**
     * Upper bound on picks. handleIntent always replaces a missing or non-positive count with 1.
     */
    protected Integer mMaxSize;

    private String mEndPoint;
    private String callBackName;
    private String uploadPath;
    private String bucketName;
    private boolean mNeedUploaded = true;
    private boolean mShowUploaded = true;
    /**
     * Paths already uploaded, filled by onLoadUploadPhoto. isUploaded reads it, so it must be
     * filled before the first grid build.
     */
    private Set<String> mUploadSet;
    private String title;

    /**
     * Paths the caller marked as already chosen. onResult drops these from the returned list.
     */
    private List<String> mSelectedPath = new ArrayList<>();
    private boolean mIsSingle = false;
    private boolean mNoVideo = false;
    /**
     * Holds the latest page from loadMoreData so the background step and onDone share it.
     */
    List<MaltMediaMO> photos = new ArrayList<>();
    /**
     * Index in selectImages of the video open in the editor, or -1 when none is.
     */
    public int mPosition = -1;

    /**
     * handleIntent runs first because the title switch below reads mSelectModel. mSelectMap is
     * recreated here because it is static and would otherwise keep picks from an earlier screen.
     * SELECT_MODEL_IMAGE_OR_VIDEO has no case, so it keeps the default title. Choosing a folder in
     * the dialog sets mCurFolder and mCurFolderName before onReplaceData, because the date
     * grouping keys are built from the folder name.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        handleIntent();
        mSelectMap = new HashMap<>();
        setContentView(R.layout.act_photo_selector);
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        mPhotoPreview = findViewById(R.id.picture_id_preview);
        mTvAlbumName = findViewById(R.id.album_name);
        mPhotoPreview.setOnClickListener(this);
        mTvAlbumName.setOnClickListener(this);

        initList();
        title = getString(R.string.picture_and_video_title);
        switch (mSelectModel) {
            case SELECT_MODEL_ANY:
                title = getString(R.string.picture_and_video_title);
                break;
            case SELECT_MODEL_IMAGE_ONLY:
                title = getString(R.string.picture_camera_roll);
                break;
            case SELECT_MODEL_VIDEO_ONLY:
                title = getString(R.string.user_album_all_video);
                break;
        }
        mTvAlbumName.setText(title);
        mFolderDialog = new AlbumFolderBottomDialog(this);
        mFolderDialog.setClickPresenter(new OnClickPresenter<AlbumFolderViewModel>() {
            @Override
            public void onClick(View view, AlbumFolderViewModel item) {
                onAlbumFolderSelected(view, item);
            }

            // Order matters: the folder name must change before onReplaceData so the new items are
            // grouped under keys for this folder.
            public void onAlbumFolderSelected(View view, AlbumFolderViewModel viewModel) {
                PhotoSelectorAct.mCurFolder = viewModel.folder;
                mCurFolderName = viewModel.folder.name;
                onReplaceData(viewModel.folder.images);
                onUpdateAlbumName(viewModel.folder.name);
            }
        });
        // The preview button is hidden at start.
        findViewById(R.id.picture_id_preview).setVisibility(View.GONE);
    }


    /**
     * Reads options from one of two sources. If the extra "EXTRA_KEY_SELECTOR_SYSTEM_PHOTO" holds
     * JSON, it supplies the accept type, count, upload region, path and bucket, the callback name
     * and the preselected paths. Otherwise separate extras supply the mode, limit, upload flags,
     * organisation info and crop limit. A JSON string that does not parse returns early and leaves
     * the defaults.
     */
    private void handleIntent() {
        String str = getExtraValue(String.class, "EXTRA_KEY_SELECTOR_SYSTEM_PHOTO");
        if (!TextUtils.isEmpty(str)) {
            SelectSystemPhotoParams selectSystemPhotoParams = GsonUtils.fromJson(str, SelectSystemPhotoParams.class);
            if (selectSystemPhotoParams == null) return;
            // accept "VIDEO" gives video-only mode (2). "IMAGE" gives image-only mode (1) and also
            // drops videos from album queries. Any other value gives mixed mode (0).
            if ("VIDEO".equals(selectSystemPhotoParams.accept)) {
                mSelectModel = 2;
                mNoVideo = false;
            } else if ("IMAGE".equals(selectSystemPhotoParams.accept)) {
                mSelectModel = 1;
                mNoVideo = true;
            } else {
                mSelectModel = 0;
                mNoVideo = false;
            }
            // A count of 0 or less becomes 1. For example, count 0 allows a single pick.
            this.mMaxSize = selectSystemPhotoParams.count > 0 ? selectSystemPhotoParams.count : 1;
            this.mEndPoint = selectSystemPhotoParams.region;
            this.callBackName = selectSystemPhotoParams.callbackName;
            this.uploadPath = selectSystemPhotoParams.path;
            this.bucketName = selectSystemPhotoParams.bucket;
            this.mShowUploaded = selectSystemPhotoParams.showUploaded;
            // In this branch the crop length limit comes from app configuration, keyed by the
            // organisation type in the JSON.
            this.mMaxCropTime = AppSdk.getAppOpenRedPackageConfig().getVideoDurationLimit(selectSystemPhotoParams.organizationType);

            if (selectSystemPhotoParams.selected != null) {
                mSelectedPath = selectSystemPhotoParams.selected;
            }
            // This only logs when the preselected paths outnumber the limit. Loading continues
            // either way.
            if (mSelectedPath == null || mMaxSize < mSelectedPath.size()) {
                Logger2.log(TAG, "已选中数量大于最大可选数");
            }

        } else {

            mNeedUploaded = getExtraValue(Boolean.class, "model_need_upload");
            mShowUploaded = getExtraValue(Boolean.class, "model_bool_key");

            mSelectModel = getExtraValue(Integer.class, "photo_select_model");
            mMaxSize = getExtraValue(Integer.class, "photo_select_max_size");
            // The limit never drops below 1. For example, -3 becomes 1.
            mMaxSize = mMaxSize <= 0 ? 1 : mMaxSize;
            // A value of 1 for this extra turns videos off in the album queries.
            mNoVideo = getExtraValue(Integer.class, "model_has_video_key") == 1;

            mOrgInfo = getExtraValue(OrgInfoMO.class, "org_info_key");
            // The crop limit falls back to 180 both when the extra is absent and when it is
            // explicitly 0.
            mMaxCropTime = getIntent().getIntExtra("video_crop_max_time", 180);
            if (mMaxCropTime == 0) {
                mMaxCropTime = 180;
            }
        }
    }


    @Override
    public String getToolbarTitle() {
        return title;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_photo, menu);
        mMenuItem = menu.getItem(0);
        onUpdateMenu();
        return true;
    }


    /**
     * The save item ignores fast repeat taps. When cropping is on, onResult runs only if
     * onCropVideo finds nothing to crop. Otherwise the editor opens and the flow continues in
     * onActivityResult.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            if (DoubleUtils.isFastDoubleClick()) {
                return true;
            }
            if (mIsCropVideo) {
                if (onCropVideo()) {
                    onResult(selectImages);
                }
            } else {
                onResult(selectImages);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Registration happens here rather than at creation, and is guarded so returning to the screen
     * does not register twice. Sticky upload events posted while away are delivered on
     * registration.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Date headers and the adapter's header and footer rows span all four columns, and photo items
     * take one cell. Change animations are turned off, presumably so toggling a checkbox redraws
     * in place. Pull-to-refresh is disabled, and paging runs through the load-more listener and
     * the scroll listener.
     */
    protected void initList() {
        mRecyclerView = findViewById(com.lornelio.record.R.id.recycler_view);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mLayoutManager = new GridLayoutManager(this, 4);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.isHeaderView(position) || mAdapter.isFooterLoadMoreView(position) || mAdapter.isFooterView(position)) {
                    return 4;
                } else {
                    BaseViewModel viewModel = mAdapter.getItem(position);
                    if (viewModel instanceof PhotoDateViewModel) {
                        return 4;
                    } else {
                        return 1;
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new BaseWrapperRecyclerAdapter<BaseViewModel>() {
        };
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooterWithNoMore(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);

        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page after mCurPageNum with the standard page size.
                PhotoSelectorAct.this.onLoadMore(mCurPageNum + 1, PAGE_SIZE);
            }
        });
        addRecyclerViewScrollListener();
    }


    private void onUpdateAlbumName(String name) {
        mTvAlbumName.setText(name);
        setToolbarTitle(name);
    }

    /**
     * Loads the media straight away when storage permission is already held. Otherwise it asks for
     * it, and onRequestPermissions either loads the media or closes the screen.
     */
    @Override
    public void reLoadData() {
        if (isPermissionGranted()) {
            onLoadMedias();
        } else {
            onRequestPermissions();
        }
    }

    /**
     * In the background it builds three kinds of folder: an all-media folder from the first page
     * across every album, an all-videos folder unless the mode is image-only, and one folder per
     * non-empty album. onLoadUploadPhoto runs at the end of the task, so isUploaded has its set
     * when onDone draws the grid.
     */
    public void onLoadMedias() {
        selectImages.clear();
        if (mPhotoPreview != null) {
            mPhotoPreview.post(this::showLoading);
        }
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                PublishListAct.clearHistoryData();
                List<AlbumInfo> albumInfoList = PhotoUtils.loadAlbums(PhotoSelectorAct.this);
                LocalMediaFolder allMedia = new LocalMediaFolder(1);
                LocalMediaFolder onlyVideo = new LocalMediaFolder(2);
                // An empty bucket id queries across every album. Passing !mNoVideo keeps videos
                // out when only images are wanted.
                allMedia.images = PhotoUtils.getAlbumPhotos(PhotoSelectorAct.this, "", !mNoVideo, AppSdk.isAlbumFilterOpen(), 0, PAGE_SIZE);
                if (mSelectModel != SELECT_MODEL_IMAGE_ONLY) {
                    //选择模式!=图片的时候才加载视频
                    onlyVideo.images = PhotoUtils.getAlbumVideos(PhotoSelectorAct.this, 0, PAGE_SIZE);
                    onlyVideo.imageNum = onlyVideo.images.size();
                }
                for (AlbumInfo albumInfo : albumInfoList) {
                    // The full album count is taken with the same filters. It becomes imageNum, so
                    // the folder shows its total rather than the first page's size.
                    int size = PhotoUtils.getAlbumPhotosSize(PhotoSelectorAct.this, albumInfo.bucketId, !mNoVideo, AppSdk.isAlbumFilterOpen());
                    if (size == 0) continue;
                    List<MaltMediaMO> photos = PhotoUtils.getAlbumPhotos(PhotoSelectorAct.this, albumInfo.bucketId, !mNoVideo, AppSdk.isAlbumFilterOpen(), 0, PAGE_SIZE);
                    if (photos.size() == 0) continue;
                    if (mSelectModel == SELECT_MODEL_VIDEO_ONLY) {
                        // 只加载视频模式，过滤掉图片
                        Iterator<MaltMediaMO> iterator = photos.iterator();
                        while (iterator.hasNext()) {
                            MaltMediaMO media = iterator.next();
                            if (media.isImage()) {
                                iterator.remove();
                            }
                        }
                    }
                    if (photos.size() > 0) {
                        LocalMediaFolder localFile = new LocalMediaFolder();
                        localFile.bucketId = albumInfo.bucketId;
                        localFile.name = albumInfo.bucketName;
                        // The album total adds to the all-media count. For example, albums of 30
                        // and 12 give 42.
                        localFile.imageNum = size;
                        localFile.checkedNum = 0;
                        localFile.images = photos;
                        localFile.firstImagePath = photos.get(0).path;
                        mAlbums.add(localFile);
                        allMedia.imageNum += localFile.imageNum;
                    }
                }
                // Album folders are sorted largest first before the two combined folders are
                // inserted, so those stay on top.
                sortFolder(mAlbums);

                // Each insert goes at index 0, so the final order is all media, then all videos,
                // then albums by size.
                if (onlyVideo.images.size() > 0) {
                    onlyVideo.name = getString(R.string.user_album_all_video);
                    onlyVideo.firstImagePath = onlyVideo.images.get(0).path;
                    mAlbums.add(0, onlyVideo);
                }
                if (allMedia.images.size() > 0 && mSelectModel != SELECT_MODEL_VIDEO_ONLY) {
                    allMedia.name = mSelectModel == SELECT_MODEL_ANY ? getString(R.string.picture_and_video_title) : getString(R.string.picture_camera_roll);
                    allMedia.firstImagePath = allMedia.images.get(0).path;
                    mAlbums.add(0, allMedia);
                    mCurFolderName = allMedia.name;
                }
                // Video-only mode opens on the all-videos folder, and every other mode opens on
                // all media.
                mCurFolder = mSelectModel == SELECT_MODEL_VIDEO_ONLY ? onlyVideo : allMedia;
                onLoadUploadPhoto();
            }

            // Runs on the main thread after loading. It draws the current folder, hands the
            // folders to the dialog and sets load-more from the folder's hasMore.
            @Override
            public void onDone() {
                onReplaceData(mCurFolder.images);
                mFolderDialog.addFolders(mAlbums);
                onUpdateMenu();
                mRefreshLayout.setEnableLoadMore(mCurFolder.hasMore);
                onRefreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                if (e != null) {
                    ToastUtils.showDeduped(PhotoSelectorAct.this, e.getMessage());
                    AppSdk.reportError(PhotoSelectorAct.this, e);
                }
                onRefreshComplete();
            }
        });
    }

    /**
     * pageNum is not used. The next page is always mCurFolder.pageNum + 1, fetched from the source
     * that matches the folder: all media, all videos, or a single album bucket.
     */
    @Override
    public void loadMoreData(int pageNum) {
        photos.clear();
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                if (mCurFolder.isAllMedia()) {
                    photos = PhotoUtils.getAlbumPhotos(PhotoSelectorAct.this, "", !mNoVideo, AppSdk.isAlbumFilterOpen(), mCurFolder.pageNum + 1, PAGE_SIZE);
                } else if (mCurFolder.isAllVideo()) {
                    photos = PhotoUtils.getAlbumVideos(PhotoSelectorAct.this, mCurFolder.pageNum + 1, PAGE_SIZE);
                } else {
                    photos = PhotoUtils.getAlbumPhotos(PhotoSelectorAct.this, mCurFolder.bucketId, !mNoVideo, AppSdk.isAlbumFilterOpen(), mCurFolder.pageNum + 1, PAGE_SIZE);
                }
            }

            @Override
            public void onDone() {
                // The page counter moves forward only when rows arrive. An empty page marks the
                // folder finished and shows the no-more footer.
                if (photos != null && photos.size() > 0) {
                    mCurFolder.pageNum++;
                    mCurFolder.images.addAll(photos);
                    onAppendData(photos);
                } else {
                    mCurFolder.hasMore = false;
                    mAdapter.showNoMoreDataView();
                }
                // mIsLoading is cleared on success and on error, so the next scroll can page
                // again.
                mRefreshLayout.finishLoadMore(true);
                mIsLoading = false;
                mRefreshLayout.setEnableLoadMore(mCurFolder.hasMore);
            }

            @Override
            public void onError(Throwable e) {
                mRefreshLayout.finishLoadMore(false);
                mIsLoading = false;
            }
        });
    }

    /**
     * Rebuilds the whole grid from a folder's images. Each item's selected flag is restored from
     * mSelectMap. A date header is inserted the first time a folder-plus-date key appears, and
     * later items with that key join its group. When mSelectMap is null the grid stays empty.
     */
    protected void onReplaceData(List<MaltMediaMO> images) {
        mMediaMap.clear();
        mAdapter.clear();
        List<BaseViewModel> allPhotos = new ArrayList<>();

        if (mSelectMap != null) {
            for (MaltMediaMO media : images) {
                media.isSelected = mSelectMap.containsKey(media.path);
                PhotoViewModelV2 viewModel = new PhotoViewModelV2(media, isUploaded(media.path));
                String date = media.getFormattedDate();
                // Items whose date key already exists are appended where they fall in the list.
                // Headers sit directly above their items only when the input is ordered by date.
                List<PhotoViewModelV2> photos = mMediaMap.get(mCurFolderName + date);
                if (photos == null || photos.size() == 0) {
                    if (photos == null) photos = new ArrayList<>();
                    photos.add(viewModel);
                    mMediaMap.put(mCurFolderName + date, photos);
                    PhotoDateViewModel dateViewModel = new PhotoDateViewModel(date, mAllSelectMap.containsKey(mCurFolderName + date));
                    allPhotos.add(dateViewModel);
                    allPhotos.add(viewModel);
                } else {
                    photos.add(viewModel);
                    allPhotos.add(viewModel);
                }
            }
        }
        // A folder already known to be finished keeps load-more off.
        if (mCurFolder.hasMore == false) {
            mAdapter.setShowLoadMoreFlag();
            mRefreshLayout.setEnableLoadMore(false);
        } else if (allPhotos.size() < PAGE_SIZE) {
            mRefreshLayout.setEnableLoadMore(false);
            mAdapter.setShowLoadMoreFlag();
            mCurFolder.hasMore = false;
        } else {
            mRefreshLayout.setEnableLoadMore(true);
            mAdapter.setHideLoadMoreFlag();
        }
        mAdapter.addAll(allPhotos);
    }

    /**
     * Uses the same grouping as onReplaceData but keeps existing keys. A date that continues from
     * the previous page adds items without a second header. Fewer than PAGE_SIZE new items mark
     * the folder finished.
     */
    protected void onAppendData(List<MaltMediaMO> images) {
        List<BaseViewModel> viewModelList = new ArrayList<>();
        if (images != null) {
            for (MaltMediaMO media : images) {
                media.isSelected = mSelectMap.containsKey(media.path);
                PhotoViewModelV2 viewModel = new PhotoViewModelV2(media, isUploaded(media.path));
                String date = media.getFormattedDate();
                List<PhotoViewModelV2> viewModelV2List = mMediaMap.get(mCurFolderName + date);
                if (viewModelV2List == null || viewModelV2List.size() == 0) {
                    if (viewModelV2List == null) viewModelV2List = new ArrayList<>();
                    viewModelV2List.add(viewModel);
                    mMediaMap.put(mCurFolderName + date, viewModelV2List);
                    PhotoDateViewModel dateViewModel = new PhotoDateViewModel(date, mAllSelectMap.containsKey(mCurFolderName + date));
                    viewModelList.add(dateViewModel);
                    viewModelList.add(viewModel);
                } else {
                    viewModelV2List.add(viewModel);
                    viewModelList.add(viewModel);
                }
            }

        }
        if (images == null || images.size() < PAGE_SIZE) {
            mAdapter.setShowLoadMoreFlag();
            mCurFolder.hasMore = false;
        }

        mAdapter.appendToList(viewModelList);
    }

    /**
     * Each item is marked with status 1, and items whose path the caller preselected are removed.
     * The menu passes selectImages itself, so those removals also shrink the selection. If nothing
     * is left, the result goes straight back with the callback and bucket extras. Otherwise the
     * items are either submitted for upload, with the result waiting for a HomeworkEvent, or
     * returned at once.
     */
    public void onResult(List<MaltMediaMO> images) {
        for (Iterator<MaltMediaMO> iterator = images.iterator(); iterator.hasNext(); ) {
            MaltMediaMO item = iterator.next();
            item.status = 1;
            for (String path : mSelectedPath) {
                if (path.equals(item.path)) {
                    iterator.remove();
                    break;
                }
            }
        }
        if (images == null || images.size() == 0) {
            Intent intent = PictureHelper.putIntentResult(selectImages);
            intent.putExtra("EXTRA_KEY_SELECTOR_SYSTEM_PHOTO_CALLBACK", callBackName);
            intent.putExtra("EXTRA_KEY_SELECTOR_SYSTEM_PHOTO_BUCKET", bucketName);
            setResult(RESULT_OK, intent);
            closeActivity();
            return;
        }
        if (mNeedUploaded) {
            MediaUploadTask.submitUploadTask(mEndPoint, bucketName, uploadPath, images);
        } else {
            setResult(RESULT_OK, PictureHelper.putIntentResult(selectImages));
            closeActivity();
        }
    }

    /**
     * Sticky, so an event posted while the screen was paused arrives once it registers again in
     * onResume. Type 0 updates the progress dialog. Type 8888 closes the dialog and returns
     * selectImages with the callback and bucket extras. Type 4444 closes the dialog and shows a
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(HomeworkEvent event) {
        switch (event.eventType) {
            case 0:
                LoadingDialog.showProgress(this, event.progress, "");
                break;
            case 8888:
                LoadingDialog.dismissLoadingDialog();
                for (MaltMediaMO item : selectImages) {
                    item.setUrl(item.getUrl());
                }
                Intent intent = PictureHelper.putIntentResult(selectImages);
                intent.putExtra("EXTRA_KEY_SELECTOR_SYSTEM_PHOTO_CALLBACK", callBackName);
                intent.putExtra("EXTRA_KEY_SELECTOR_SYSTEM_PHOTO_BUCKET", bucketName);
                setResult(RESULT_OK, intent);
                closeActivity();
                break;
            case 4444:
                LoadingDialog.dismissLoadingDialog();
                ToastUtils.showDeduped(this, "");
                break;
        }
        // The handled event is removed so a later registration does not deliver it again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Granting loads the media. Denying shows a toast and closes the screen, because the grid
     * cannot be filled without the permission.
     */
    private void onRequestPermissions() {

        PermissionManager.with(this).permissions(new String[]{PHOTO_PERMISSION}).callback(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                onLoadMedias();
            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.showDeduped(PhotoSelectorAct.this, "没有相册照片访问权限");
                closeActivity();
            }
        }).request();
    }

    private boolean isPermissionGranted() {
        return PermissionChecker.checkSelfPermission(this, PHOTO_PERMISSION) == PermissionChecker.PERMISSION_GRANTED;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }

    /**
     * Finishes with the exit animation, used on every close path here.
     */
    protected void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.a3);
    }

    /**
     * Tapping the album name toggles the folder dialog, which opens only once at least one folder
     * exists. The preview button opens the full-screen preview of the current selection, starting
     * at its first item.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.album_name) {
            if (id == R.id.picture_id_preview) {
                final Bundle bundle = new Bundle();
                bundle.putSerializable("selectList", selectImages);
                bundle.putInt("position", 0);
                MediaPreviewFullScreenAct.start(this, selectImages, bundle, 0x2C1);
            }
        } else {
            if (mFolderDialog.isShowing()) {
                mFolderDialog.dismiss();
            } else {
                if (mAlbums != null && mAlbums.size() > 0) {
                    mFolderDialog.show();
                }
            }
        }
    }

    /**
     * Tapping a header's select control toggles its whole date group, and tapping a photo's check
     * area toggles that photo. Any other tap opens the photo alone in preview. Both toggle paths
     * update mSelectMap, selectImages and the menu together so they stay consistent.
     */
    @Override
    public void onClick(View itemView, BaseViewModel itemData) {
        switch (itemView.getId()) {
            case R.id.tv_select:
                // At the limit, new picks are refused, but a header that is already checked may
                // still be unchecked to free space.
                if (selectImages.size() >= mMaxSize && !(itemData instanceof PhotoDateViewModel && ((PhotoDateViewModel) itemData).checked.get())) {
                    ToastUtils.showDeduped(this, String.format("最多可选%d个文件", mMaxSize));
                    break;
                }
                if (itemData instanceof PhotoDateViewModel) {
                    PhotoDateViewModel photoDateViewModel = (PhotoDateViewModel) itemData;
                    // In video-only mode a header cannot be checked once anything is picked, since
                    // only one video is allowed.
                    if (!photoDateViewModel.checked.get() && selectImages.size() > 0 && mSelectModel == SELECT_MODEL_VIDEO_ONLY) {
                        ToastUtils.showDeduped(this, "只支持一个视频~");
                        return;
                    }
                    photoDateViewModel.checked.set(!photoDateViewModel.checked.get());
                    List<PhotoViewModelV2> photoViewModelV2s = mMediaMap.get(mCurFolderName + photoDateViewModel.date);
                    boolean isSelectMedia = false;
                    // The selection is copied into a set so group toggles cannot add an item
                    // twice. Its size is the running count checked against the limit.
                    Set<MaltMediaMO> mediaMOS = new HashSet<>(selectImages);
                    if (photoViewModelV2s != null && photoViewModelV2s.size() > 0) {
                        if (photoDateViewModel.checked.get()) {
                            mAllSelectMap.put(mCurFolderName + photoDateViewModel.date, true);
                        } else {
                            mAllSelectMap.remove(mCurFolderName + photoDateViewModel.date);
                        }
                        for (PhotoViewModelV2 photoViewModelV2 : photoViewModelV2s) {
                            if (photoDateViewModel.checked.get()) {
                                // Items already uploaded are skipped and trigger one toast
                                // afterwards. The others are added in order until the limit. For
                                // example, with limit 9, 7 picks and a group of 5, only the first
                                // 2 are added.
                                if (!isUploaded(photoViewModelV2.media.path)) {
                                    switch (mSelectModel) {
                                        case SELECT_MODEL_ANY:
                                            if (!isMaxSize(mediaMOS.size())) {
                                                photoViewModelV2.selected.set(true);
                                                photoViewModelV2.media.isSelected = true;
                                                mSelectMap.put(photoViewModelV2.media.path, photoViewModelV2.media);
                                                mediaMOS.add(photoViewModelV2.media);
                                            }
                                            break;
                                        case SELECT_MODEL_IMAGE_ONLY:
                                            if (!photoViewModelV2.media.isVideo() && !isMaxSize(mediaMOS.size())) {
                                                photoViewModelV2.selected.set(true);
                                                photoViewModelV2.media.isSelected = true;
                                                mSelectMap.put(photoViewModelV2.media.path, photoViewModelV2.media);
                                                mediaMOS.add(photoViewModelV2.media);
                                            }
                                            break;
                                        // Video-only mode adds an item only when nothing is picked
                                        // yet, so at most one item is taken from a group.
                                        case SELECT_MODEL_VIDEO_ONLY:
                                            if (mediaMOS.size() == 0) {
                                                photoViewModelV2.selected.set(true);
                                                photoViewModelV2.media.isSelected = true;
                                                mSelectMap.put(photoViewModelV2.media.path, photoViewModelV2.media);
                                                mediaMOS.add(photoViewModelV2.media);
                                            }
                                            break;
                                    }
                                } else {
                                    isSelectMedia = true;
                                }
                            } else {
                                photoViewModelV2.selected.set(false);
                                photoViewModelV2.media.isSelected = false;
                                mSelectMap.remove(photoViewModelV2.media.path);
                                mediaMOS.remove(photoViewModelV2.media);
                            }
                        }
                        // selectImages is rebuilt from the set, so the order of picks can change
                        // after a group toggle.
                        selectImages.clear();
                        selectImages.addAll(mediaMOS);
                        onUpdateMenu();
                        if (isSelectMedia) {
                            ToastUtils.showDedupedResId(this, R.string.feed_image_has_upload);
                        }
                    }
                }
                break;
            case R.id.ll_check:
                if (itemData instanceof PhotoViewModelV2) {
                    PhotoViewModelV2 photo = (PhotoViewModelV2) itemData;
                    // Only a new pick is checked against the limit. Unpicking is always allowed.
                    if (!photo.media.isSelected) {
                        if (selectImages.size() >= mMaxSize) {
                            ToastUtils.showDeduped(this, String.format("最多可选%d个文件", mMaxSize));
                            break;
                        }
                    }
                    // In video-only mode a second item cannot be picked.
                    if (!photo.selected.get() && selectImages.size() > 0 && mSelectModel == SELECT_MODEL_VIDEO_ONLY) {
                        ToastUtils.showDeduped(this, "只支持一个视频~");
                        break;
                    }

                    // The media flag and the observable flag are set together, so the cell and
                    // later grid rebuilds agree.
                    photo.media.isSelected = !photo.media.isSelected;
                    photo.selected.set(photo.media.isSelected);
                    if (photo.media.isSelected) {

                        mSelectMap.put(photo.media.path, photo.media);
                        selectImages.add(photo.media);
                    } else {

                        mSelectMap.remove(photo.media.path);
                        selectImages.remove(photo.media);
                    }

                }
                onUpdateMenu();
                break;
            default:
                if (itemData instanceof PhotoViewModelV2 && mCurFolder != null) {
                    PhotoViewModelV2 viewModelV2 = (PhotoViewModelV2) itemData;
                    final Bundle bundle = new Bundle();
                    // The tapped item alone, shown full screen without the edit tools.
                    bundle.putSerializable("selectList", new ArrayList<>(java.util.Collections.singletonList(viewModelV2.media)));
                    bundle.putBoolean("is_show_edit", false);
                    RouteUtils.startActivityForResult(this, com.lornelio.malt.medias.MediaPreviewFullScreenAct.class, bundle, 0x259);
                }
                break;
        }
    }


    /**
     * Request 601 matches the single-item preview started with 0x259. On return, the selection is
     * rebuilt from mSelectMap and the grid redrawn. Request 600 is the video editor: the edited
     * media replaces the item at mPosition. onCropVideo then looks for another video to crop. When
     * none remain, only mPosition is reset.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 601) {
            if (mCurFolder != null) {
                selectImages.clear();
                selectImages.addAll(mSelectMap.values());
                onReplaceData(mCurFolder.images);
                onUpdateAlbumName(mCurFolder.name);
                onUpdateMenu();
            }
        } else if (requestCode == 600) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    mPosition = data.getIntExtra("img_position_key", mPosition);
                    if (mPosition >= 0) {
                        MaltMediaMO oldMedia = selectImages.get(mPosition);
                        if (oldMedia != null) {
                            MaltMediaMO newMedia = (MaltMediaMO) data.getSerializableExtra("MODEL_KEY");
                            if (newMedia != null) {
                                // The edited file's path is copied into cutPath.
                                newMedia.cutPath = newMedia.path;
                                selectImages.remove(mPosition);
                                selectImages.add(mPosition, newMedia);
                                // A true return means nothing else needs cropping. A false return
                                // means the editor was opened again for the next video, so
                                // mPosition is left as onCropVideo set it.
                                if(onCropVideo()){
                                    return;
                                }
                            }
                        }
                    }
                    mPosition = -1;
                }

            }
        }
    }

    /**
     * Both static fields are cleared here because they would otherwise keep this screen's folder
     * and picks after it is gone. All sticky events are dropped, not just this screen's upload
     * events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSelectMap = null;
        mCurFolder = null;
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Orders folders by imageNum, largest first. For example, 30 and 12 compare to -1, so 30 comes
     * first. A folder with a null image list compares equal to any other.
     */
    public void sortFolder(List<LocalMediaFolder> imageFolders) {
        Collections.sort(imageFolders, new Comparator<LocalMediaFolder>() {
            @Override
            public int compare(LocalMediaFolder lhs, LocalMediaFolder rhs) {
                List<MaltMediaMO> images = lhs.getImages();
                List<MaltMediaMO> images2 = rhs.getImages();
                if (images == null || images2 == null) {
                    return 0;
                }
                int lsize = lhs.getImageNum();
                int rsize = rhs.getImageNum();
                return lsize == rsize ? 0 : (lsize < rsize ? 1 : -1);
            }
        });
    }

    /**
     * Sorts media newest first by comparing the second timestamp with the first.
     */
    public void sortDate(List<MaltMediaMO> mediaMOList) {
        Collections.sort(mediaMOList, new Comparator<MaltMediaMO>() {
            @Override
            public int compare(MaltMediaMO q1, MaltMediaMO q2) {
                long t1 = q1.getTimestampMillis();
                long t2 = q2.getTimestampMillis();
                return Long.compare(t2, t1);
            }
        });
    }

    /**
     * The save item and the preview button are enabled only while something is picked. The menu
     * item is null until the options menu is created, so it is guarded. The preview label shows
     * the count.
     */
    public void onUpdateMenu() {
        boolean enable = selectImages.size() != 0;
        if (mMenuItem != null) {
            if (enable) {
                if (mIsSingle) {
                    mMenuItem.setTitle(R.string.picture_done);
                } else {
                    mMenuItem.setTitle(getString(R.string.picture_done_front_num_2, selectImages.size()));
                }
            } else {
                mMenuItem.setTitle(getString(R.string.picture_please_select));
            }
            mMenuItem.setEnabled(enable);
        }
        mPhotoPreview.setEnabled(enable);
        if (enable) {
            mPhotoPreview.setText(getString(R.string.picture_preview_front_num, selectImages.size()));
            mPhotoPreview.setTextColor(getResources().getColor(R.color.c_text_secondary));
        } else {
            mPhotoPreview.setText(R.string.picture_preview);
            mPhotoPreview.setTextColor(getResources().getColor(R.color.color_ccc));
        }
    }


    /**
     * When uploaded items are not to be shown, an empty set is used, so isUploaded is false for
     * every path and none are skipped.
     */
    public void onLoadUploadPhoto() {
        if (mShowUploaded) {
            mUploadSet = LocalPhotoDao.photoFilesByUpload(1);
        } else {
            // 不加载已传
            mUploadSet = new HashSet<>();
        }
    }

    /**
     * Depends on onLoadUploadPhoto having run first.
     */
    public boolean isUploaded(String path) {
        return mUploadSet.contains(path);
    }

    public boolean isCropVideo() {
        return mIsCropVideo;
    }

    /**
     * Scans the selection in order. The first item that needs cropping at mMaxCropTime is sent to
     * the editor with its index, and the method returns false. It returns true when no item needs
     * cropping, which includes an empty selection. For example, if the second item needs cropping,
     * mPosition becomes 1.
     */
    public boolean onCropVideo() {
        int index = 0;
        for (MaltMediaMO media : selectImages) {
            if (media.isCropRequired(mMaxCropTime)) {
                mPosition = index;
                final Bundle bundle = new Bundle();
                bundle.putSerializable("img_position_key", mPosition);
                bundle.putSerializable("MODEL_KEY", media);
                bundle.putInt("video_crop_max_time", mMaxCropTime);
                RouteUtils.startActivityForResult(this, YAVideoEditActivitys.class, bundle, 600);
                return false;
            }
            index++;
        }
        return true;
    }

    /**
     * Reports false when there is no positive limit. For example, with limit 9, a size of 9 gives
     * true and 8 gives false.
     */
    public boolean isMaxSize(int size) {
        return mMaxSize != null && mMaxSize > 0 && size >= mMaxSize;
    }

    @Override
    public String getPageName() {
        return TAG;
    }


    /**
     * When scrolling stops, it loads more if the last visible row plus PAGE_SIZE reaches the row
     * count. For example, last visible 30 with 120 rows gives 130 ≥ 120, so the next page is
     * requested early. This request uses a size of 20 instead of PAGE_SIZE.
     */
    protected void addRecyclerViewScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int pageNum = mLayoutManager.findLastVisibleItemPosition();
                    if (mCurFolder == null || !mCurFolder.hasMore) return;
                    pageNum += PhotoSelectorAct.PAGE_SIZE;
                    boolean isMore = pageNum >= mAdapter.getItemCount();
                    if (isMore) {
                        onLoadMore(mCurPageNum + 1, 20);
                    }
                }
            }
        });
    }

}
