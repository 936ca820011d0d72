/*
 * Lets the user pick photos or a single video from the device's albums and hands the picks back to
 * the caller. Once storage permission is granted, a background task groups media into per-album
 * folders plus combined "all" and "all video" folders. onUpdateData then flattens the current
 * folder into date headers, each followed by its photo cells, in a four-column grid. The selection
 * lives in the static selectImages list, and mSelectImage records whether images or a video are
 * chosen. Taps, per-date select-all, preview results and bus events all update the selection and
 * then refresh the menu and preview labels. Confirming either returns the list at once or first
 * routes through a crop or edit screen, whose result is forwarded.
 */
package com.lornelio.malt.ui.photos;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.listener.ListStateListener;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.db.dao.LocalPhotoDao;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.videoedit.YAVideoEditActivitys;
import com.lornelio.malt.ui.vm.PhotoDateViewModel;
import com.lornelio.malt.ui.vm.PhotoViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.record.activity.ImageEditAct;
import com.lornelio.record.activity.VideoEditActivity;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.photos.AlbumInfo;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.solnorio.android.vm.BaseViewModel;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.widget.PictureAlbumDirectoryAdapter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.loader.LocalMediaFolder;
import com.luck.picture.lib.loader.PhotoUtils;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.widget.FolderPopWindow2;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as its own click presenter for grid cells, its own folder-popup listener and the list-state
 * listener of the base list activity, so every selection change passes through the methods below.
 */
public class SelectPhotosOrVideoAct extends BaseEnjoyListActivity<BaseViewModel> implements View.OnClickListener, OnClickPresenter<BaseViewModel>,
        ListStateListener,
        PictureAlbumDirectoryAdapter.OnItemClickListener {
    private static final String TAG = "SelectPhotosOrVideoAct";
    /**
     * Static, so the list outlives a single instance; onInit clears it, onLoadMedias replaces it
     * with the combined folder's list, and onItemClick points it at a folder's list.
     */
    public static List<MaltMediaMO> images = new ArrayList<>();
    /**
     * Static so preview screens can share it; eventBus and onActivityResult resynchronise cell
     * state from it.
     */
    public static List<MaltMediaMO> selectImages = new ArrayList<>();
    /**
     * Index in selectImages of the item sent to the crop screen; -1 when no crop is pending.
     */
    public int mPosition = -1;
    /**
     * Keyed by mCurFolderName concatenated with a formatted date, so the same date in two folders
     * yields two separate groups.
     */
    public Map<String, List<MaltMediaMO>> mMediaMap = new HashMap<>();
    /**
     * Only presence of a key matters: a key marks that date group's select-all box as checked in
     * that folder.
     */
    public Map<String, Boolean> mAllSelectMap = new HashMap<>();
    protected int mMaxCropTime;
    protected PictureSelectionConfig config;
    protected String originalPath;
    protected List<LocalMediaFolder> mAlbums = new ArrayList<>();
    protected RxPermissions rxPermissions;
    /**
     * Path-keyed selection used once by onUpdateData(true) to restore isSelected flags;
     * onUpdateData empties it afterwards.
     */
    protected Map<String, MaltMediaMO> mSelectMap = new HashMap<>();
    protected FolderPopWindow2 folderWindow;
    protected MenuItem mMenuItem;
    protected TextView mPhotoPreview;
    protected TextView mAlbumName;
    protected LinearLayout mAlbumChoose;
    protected String cameraPath;
    protected String mCurFolderName;
    protected List<BaseViewModel> mModelList = new ArrayList<>();
    protected boolean mIsCropVideo = true;
    protected int mSelectImage = 0;
    protected boolean mHasNotVoice = true;
    protected boolean mIsFromFeed = false;
    /**
     * A null or non-positive value means no cap, per isMaxSize.
     */
    protected Integer mMaxSize;
    private String mSourcePage;
    private boolean mAllImage;
    private boolean anim = false;
    private boolean mShowUploaded = false;
    private boolean mDisableSelectAll = false;
    /**
     * Must be non-null before isUploaded runs; filled by onLoadUploadPhoto or, after a load
     * failure, by onError.
     */
    private Set<String> mUploadSet;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The guard avoids a second registration with the bus; onDestroy unregisters.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
        // The static lists may still hold data from an earlier instance, so they are emptied
        // before anything reads them.
        images.clear();
        selectImages.clear();
        if (savedInstanceState != null) {
            config = savedInstanceState.getParcelable("PictureSelectorConfig");
            cameraPath = savedInstanceState.getString("CameraPath");
            originalPath = savedInstanceState.getString("OriginalPath");
        } else {
            config = PictureSelectionConfig.getInstance();
        }
        // Defaults to 180 seconds, and an explicit zero also falls back to 180, so the limit is
        // never zero.
        mMaxCropTime = getIntent().getIntExtra("video_crop_max_time", 3 * 60);
        if (mMaxCropTime == 0) {
            mMaxCropTime = 3 * 60;
        }
        mShowUploaded = getExtraValue(Boolean.class, "model_bool_key");
        mIsFromFeed = getExtraValue(Boolean.class, "is_from_publish");
        mSelectImage = getExtraValue(Integer.class, "photo_select_type");
        if (getIntent() != null) {
            mHasNotVoice = getIntent().getBooleanExtra("has_not_voice", true);
        }
        mMaxSize = getExtraValue(Integer.class, "photo_select_max_size");
        mSourcePage = getExtraValue(String.class, "from");
        mDisableSelectAll = getExtraValue(Boolean.class, "DISABLE_SELECT_ALL");
        // The ignore-filter extra forces every item to be loaded; otherwise the SDK's album-filter
        // switch decides, with an open filter meaning not all.
        if (getExtraValue(Boolean.class, "photo_ignore_album_filter")) {
            mAllImage = true;
        } else {
            mAllImage = !AppSdk.isAlbumFilterOpen();
        }

        setContentView(R.layout.act_picture_selector);
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        mAlbumChoose = findViewById(R.id.picture_choose);
        mAlbumName = findViewById(R.id.album_name);
        mPhotoPreview = findViewById(R.id.picture_id_preview);
        mPhotoPreview.setOnClickListener(this);
        mAlbumChoose.setOnClickListener(this);
        initList();
        // Created after initList; its click callback is onItemClick.
        folderWindow = new FolderPopWindow2(this, -1);
        folderWindow.setOnItemClickListener(this);
        rxPermissions = new RxPermissions(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Gives the folder popup the toolbar's centre title view after the base class's
        // post-create step has run.
        folderWindow.setPictureTitleView(mToolbar.getTvCenter());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_photo, menu);
        // The first menu item is the confirm button; mMenuItem stays null until now, and
        // onUpdateMenu skips it while null.
        mMenuItem = menu.getItem(0);
        onUpdateMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // A fast double tap is consumed, so only one result or crop screen is launched.
            if (DoubleUtils.isFastDoubleClick()) {
                return true;
            }
            // From the feed, image selections return directly and a single video goes to
            // VideoEditActivity. Otherwise onCropVideo launches a crop for the first item over the
            // time limit and returns false, so the result is returned only when nothing needs
            // cropping.
            if (mIsFromFeed) {
                if (PictureHelper.isMultiImages(selectImages) || PictureHelper.isSingleImage(selectImages)) {
                    onResult(selectImages);
                } else if (PictureHelper.isSingleVideo(selectImages)) {
                    intentToVideoCrop();
                }
            } else {
                if (mIsCropVideo) {
                    boolean isSelect = onCropVideo();
                    if (isSelect) {
                        onResult(selectImages);
                    }
                } else {
                    onResult(selectImages);
                }
            }
        }
        // The base class still sees every item, including the confirm item after it is handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Precondition: selectImages is non-empty, because its first element is sent; the caller only
     * calls this for a single video. The edited video returns under request code 807.
     */
    private void intentToVideoCrop() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("local_video_key", selectImages.get(0));
        bundle.putInt("video_crop_max_time", mMaxCropTime);
        bundle.putString("source_type", "page_photo_list");
        RouteUtils.startActivityForResult(this, VideoEditActivity.class, bundle, 807);
    }

    /**
     * The selection is cast to Serializable for the bundle; the edited list comes back under
     * request code 709.
     */
    private void intentToImageFilter() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("media_list_key", (Serializable) selectImages);
        bundle.putBoolean("menu_is_save_key", false);
        bundle.putString("source_type", "page_photo_list");
        RouteUtils.startActivityForResult(this, ImageEditAct.class, bundle, 709);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.picture_camera_roll);
    }

    protected void initList() {
        mRecyclerView = findViewById(com.lornelio.record.R.id.recycler_view);
        // Four columns. Headers and date rows span all four, so each date starts a new row: a date
        // with five photos takes one header row plus two grid rows (4 + 1).
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.isHeaderView(position)) {
                    return 4;
                }
                BaseViewModel item = mAdapter.getItem(position);
                if (item instanceof PhotoDateViewModel) {
                    return 4;
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new BaseWrapperRecyclerAdapter<BaseViewModel>() {
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);
    }

    @Override
    public void reLoadData() {
        onRequestPermission();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * Clears both static lists first, so the grid and the selection start empty while the
     * background load runs.
     */
    protected void onLoadMedias() {
        images.clear();
        selectImages.clear();
        RxSchedulers.execute(new BackgroundTask() {

            private void showLoadingOnUi() {
                showLoading();
            }

            @Override
            public void onTask() throws Exception {
                // onTask runs off the main thread, so the loading view is posted to the UI thread.
                runOnUiThread(() -> showLoadingOnUi());
                List<AlbumInfo> albumInfos = PhotoUtils.loadAlbums(SelectPhotosOrVideoAct.this);
                mAlbums.clear();
                LocalMediaFolder tmpAllFolder = new LocalMediaFolder();
                LocalMediaFolder tmpVideoFolder = new LocalMediaFolder();
                for (AlbumInfo info : albumInfos) {
                    // The third argument is true only when nothing is preselected and the
                    // has_not_voice extra is true.
                    List<MaltMediaMO> res = PhotoUtils.loadPhotos(SelectPhotosOrVideoAct.this, info.bucketId, mSelectImage == 0 && mHasNotVoice, mAllImage);
                    // Albums with no matching media are dropped and never appear in the folder
                    // popup.
                    if (res.size() == 0) {
                        continue;
                    }
                    sortDate(res);
                    LocalMediaFolder folder = new LocalMediaFolder();
                    folder.name = info.bucketName;
                    folder.imageNum = res.size();
                    folder.checkedNum = 0;
                    folder.setImages(res);
                    if (res.size() > 0) {
                        folder.firstImagePath = res.get(0).path;
                    }
                    mAlbums.add(folder);
                    // Every album's items are also pooled into the combined folder, and its video
                    // items into the video folder.
                    tmpAllFolder.imageNum += folder.imageNum;
                    tmpAllFolder.images.addAll(res);
                    for (MaltMediaMO media : res) {
                        if (media.isVideo()) {
                            tmpVideoFolder.images.add(media);
                        }
                    }
                }
                // The video folder's count is set once, after the loop, from its final size.
                tmpVideoFolder.imageNum += tmpVideoFolder.images.size();
                // Real albums are sorted by item count before the two combined folders are
                // prepended. The final order is therefore all, then all-video, then albums from
                // largest to smallest.
                sortFolder(mAlbums);
                if (tmpVideoFolder.images.size() > 0) {
                    sortDate(tmpVideoFolder.images);
                    tmpVideoFolder.name = getString(R.string.user_album_all_video);
                    tmpVideoFolder.firstImagePath = tmpVideoFolder.images.get(0).path;
                    mAlbums.add(0, tmpVideoFolder);
                }
                if (tmpAllFolder.images.size() > 0) {
                    // The grid now shows the combined folder, so later reads of images and changes
                    // to its items act on that folder's list. mCurFolderName is set only when some
                    // media were found.
                    images = tmpAllFolder.images;
                    sortDate(images);
                    tmpAllFolder.name = getString(R.string.picture_camera_roll);
                    tmpAllFolder.firstImagePath = tmpAllFolder.images.get(0).path;
                    mAlbums.add(0, tmpAllFolder);
                    mCurFolderName = tmpAllFolder.name;
                }
                // The uploaded set is loaded here in the background so it exists before onDone
                // renders cells, which call isUploaded.
                onLoadUploadPhoto();
            }

            private void hideLoadingDone() {
                disLoading();
            }

            @Override
            public void onDone() {
                runOnUiThread(() -> hideLoadingDone());
                onUpdateData(false);
                folderWindow.bindFolder(mAlbums);
                onUpdateMenu();
                onRefreshComplete();
            }

            private void hideLoadingError() {
                disLoading();
            }

            @Override
            public void onError(Throwable err) {
                // Leaves an empty uploaded set, so a later isUploaded call after a failed load
                // does not fail.
                if (mUploadSet == null) {
                    mUploadSet = new HashSet<>();
                }
                runOnUiThread(() -> hideLoadingError());
                onRefreshComplete();
                ToastUtils.showDeduped(SelectPhotosOrVideoAct.this,
                        err.getMessage() != null ? err.getMessage() : err.toString());
            }
        });
    }

    /**
     * Rebuilds the grid model from images. When isSorted is true, each item's isSelected flag is
     * first restored from mSelectMap by path.
     */
    protected void onUpdateData(boolean isSorted) {
        if (images != null) {
            mModelList.clear();
            mMediaMap.clear();
            mAdapter.clear();
            for (MaltMediaMO media : images) {
                if (isSorted) {
                    media.isSelected = mSelectMap.containsKey(media.path);
                }
                String date = media.getFormattedDate();
                // The first item for a folder-and-date key adds a header and then its cell; later
                // items join the existing group. Dates A, A, B give: header A, cell, cell, header
                // B, cell. Items are grouped contiguously only when images is in date order.
                List<MaltMediaMO> mediaList = mMediaMap.get(mCurFolderName + date);
                if (mediaList == null || mediaList.size() == 0) {
                    if (mediaList == null) {
                        mediaList = new ArrayList<>();
                    }
                    mediaList.add(media);
                    mMediaMap.put(mCurFolderName + date, mediaList);
                    // The header's checked state comes from mAllSelectMap, so select-all boxes
                    // survive a rebuild within the same folder.
                    mModelList.add(new PhotoDateViewModel(date, mAllSelectMap.containsKey(mCurFolderName + date), mDisableSelectAll));
                    mModelList.add(new PhotoViewModel(media, isUploaded(media.path)));
                } else {
                    mediaList.add(media);
                    mModelList.add(new PhotoViewModel(media, isUploaded(media.path)));
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.addAll(mModelList);
        }
        // The restore map is single-use; callers repopulate it before each onUpdateData(true).
        mSelectMap.clear();
    }

    @Override
    public void onRetryLoad() {
        reLoadData();
    }

    @Override
    public void loadMoreData(int offset) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Toggles the folder popup; on opening, it marks folders against the current
            // selection.
            case R.id.picture_choose: {
                if (folderWindow.isShowing()) {
                    folderWindow.dismiss();
                } else {
                    if (images != null) {
                        folderWindow.show();
                        folderWindow.notifyDataCheckedStatus(selectImages);
                    }
                }
                break;
            }
            case R.id.picture_id_preview: {
                // A local list that shadows the static images field; preview opens the current
                // selection starting at its first item.
                List<MaltMediaMO> images = selectImages;
                PictureSelector.create(SelectPhotosOrVideoAct.this)
						       .themeStyle(R.style.PictureStyle)
						       .openExternalPreview(0, PictureHelper.toLocalMedia(images));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Opens the grid preview at a position counted over the non-date items of images. Its result
     * arrives under request code 601 and resynchronises the selection.
     */
    protected void onStarPreview(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("from", SelectPhotosOrVideoAct.class.getSimpleName());
        bundle.putInt("position", position);
        bundle.putInt("SELECT_TYPE", mSelectImage);
        bundle.putInt("photo_select_max_size", mMaxSize);
        bundle.putString("source", mSourcePage);
        startActivity(PicturePreviewActivity2.class, bundle, 601);
    }

    protected void startActivity(Class clazz, Bundle bundle, int requestCode) {
        // Nothing is launched on a fast double tap.
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(this, clazz);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onClick(View v, BaseViewModel model) {
        if (model instanceof PhotoDateViewModel) {
            PhotoDateViewModel dateModel = (PhotoDateViewModel) model;
            // Only the header's select button acts. The checkbox is flipped first, and the loop
            // below then adds or removes that date group's items.
            if (v.getId() == R.id.tv_select) {
                int isUploaded = 0;
                dateModel.checked.set(!dateModel.checked.get());
                List<MaltMediaMO> mediaList = mMediaMap.get(mCurFolderName + dateModel.date);
                // Working in a set keeps an item that is already selected from being added twice.
                Set<MaltMediaMO> selectList = new HashSet<>(selectImages);
                boolean isSelectAll = dateModel.checked.get();
                if (mediaList == null || mediaList.size() <= 0) return;
                if (isSelectAll) {
                    mAllSelectMap.put(mCurFolderName + dateModel.date, true);
                } else {
                    mAllSelectMap.remove(mCurFolderName + dateModel.date);
                }
                // Deselecting clears every item in the group. Selecting skips uploaded items and
                // records that at least one was seen, for a single toast afterwards.
                for (MaltMediaMO media : mediaList) {
                    if (!isSelectAll) {
                        media.isSelected = false;
                        selectList.remove(media);
                    } else {
                        boolean isUpload = isUploaded(media.path);
                        if (isUpload) {
                            if (isUploaded == 0) {
                                isUploaded = 1;
                            }
                            continue;
                        }
                        // With nothing selected, the first eligible item fixes the mode: a video
                        // sets 2, an image sets 1.
                        if (mSelectImage == 0) {
                            if (isMaxSize(selectList.size())) {
                                break;
                            }
                            media.isSelected = true;
                            selectList.add(media);
                            if (media.isVideo()) {
                                mSelectImage = 2;
                            } else {
                                mSelectImage = 1;
                            }
                        }
                        // In video mode an item is added only to an empty set, so once one video
                        // is in, nothing else joins. In image mode videos are skipped and the cap
                        // stops the loop: with a cap of 9 and 7 selected, a five-image date adds 2
                        // and then breaks.
                        if (mSelectImage == 2) {
                            if (selectList.size() == 0) {
                                media.isSelected = true;
                                selectList.add(media);
                            }
                        } else {
                            if (media.isVideo()) {
                                continue;
                            }
                            if (isMaxSize(selectList.size())) {
                                break;
                            }
                            media.isSelected = true;
                            selectList.add(media);
                        }
                    }
                }
                // The static list is refilled from the set, and onUpdateSelectInfo recomputes the
                // mode from its first element.
                selectImages.clear();
                selectImages.addAll(selectList);
                onUpdateSelectInfo();
                mAdapter.notifyDataSetChanged();
                onUpdateMenu();
                // A single toast covers every uploaded item skipped in the group.
                if (isUploaded == 1) {
                    ToastUtils.showDedupedResId(this, R.string.feed_image_has_upload);
                }
            }
        } else if (model instanceof PhotoViewModel) {
            PhotoViewModel photoModel = (PhotoViewModel) model;
            if (v.getId() == R.id.ll_check) {
                // The flag is flipped optimistically and reverted wherever the new pick breaks a
                // rule, so the cell reflects only accepted picks.
                photoModel.media.isSelected = !photoModel.media.isSelected;
                if (photoModel.media.isSelected) {
                    // With nothing selected, any item is accepted up to the cap; the mode is
                    // recomputed by onUpdateSelectInfo below.
                    if (mSelectImage == 0) {
                        if (isMaxSize(selectImages.size())) {
                            photoModel.media.isSelected = false;
                            ToastUtils.showDeduped(this, "最多可选择" + mMaxSize + "张图");
                            return;
                        }
                        selectImages.add(photoModel.media);
                    } else if (mSelectImage == 2) {
                        if (photoModel.media.isVideo()) {
                            if (selectImages.size() > 0) {
                                photoModel.media.isSelected = false;
                                ToastUtils.showDeduped(this, "只支持一个视频");
                            } else {
                                selectImages.add(photoModel.media);
                            }
                        } else {
                            photoModel.media.isSelected = false;
                            ToastUtils.showDeduped(this, "只支持图片或者一个视频");
                        }
                    } else if (photoModel.media.isVideo()) {
                        photoModel.media.isSelected = false;
                        ToastUtils.showDeduped(this, "只支持图片或者一个视频");
                    } else {
                        if (isMaxSize(selectImages.size())) {
                            photoModel.media.isSelected = false;
                            ToastUtils.showDeduped(this, "最多可选择" + mMaxSize + "张图");
                            return;
                        }
                        selectImages.add(photoModel.media);
                    }
                } else {
                    // Unchecking removes the item from the selection.
                    selectImages.remove(photoModel.media);
                }
                mAdapter.notifyDataSetChanged();
                onUpdateSelectInfo();
                onUpdateMenu();
                // After an accepted pick, an already uploaded item gets a throttled warning worded
                // for video or picture.
                if (photoModel.media.isSelected) {
                    if (isUploaded(photoModel.media.path)) {
                        if (photoModel.media.isVideo()) {
                            ToastUtils.showThrottled(this, getString(R.string.video_has_upload_tips));
                        } else {
                            ToastUtils.showThrottled(this, getString(R.string.picture_has_upload_tips));
                        }
                    }
                }
            } else {
                // A tap elsewhere on the cell opens preview. The index counts non-date entries of
                // images up to and including the tapped path, so the third non-date item gives 2;
                // an item that is not found falls back to 0.
                int position = -1;
                boolean isfind = false;
                for (MaltMediaMO s : images) {
                    if(s.isDate){
                        continue;
                    }
                    position += 1;
                    if (TextUtils.isEmpty(s.path)) {
                        continue;
                    } else if (s.path.equals(photoModel.media.path)) {
                        isfind = true;
                        break;
                    }
                }
                if (!isfind) {
                    position = 0;
                }
                onStarPreview(Math.max(0, position));
            }
        }
    }

    // 0: nothing selected, 1: images, 2: a single video
    private void onUpdateSelectInfo() {
        // The first selected element decides the mode, so the mode follows whatever sits at the
        // front of the list.
        if (selectImages.size() == 0) {
            mSelectImage = 0;
        } else {
            if (selectImages.get(0).isVideo()) {
                mSelectImage = 2;
            } else {
                mSelectImage = 1;
            }
        }
    }

    public void onUpdateMenu() {
        // The confirm title is plain "next step" in single-selection mode or with no config.
        // Otherwise it shows the count, with a separate string when the source is "im".
        boolean isData = selectImages.size() != 0;
        if (mMenuItem != null) {
            if (isData) {
                if (config == null || config.selectionMode == 1) {
                    mMenuItem.setTitle(R.string.picture_next_step);
                } else {
                    if (!TextUtils.isEmpty(mSourcePage) && "im".equals(mSourcePage)) {
                        mMenuItem.setTitle(getString(R.string.picture_done_front_num_3,
                                selectImages.size()));
                    } else {
                        mMenuItem.setTitle(getString(R.string.picture_next_step_front_num_2, selectImages.size()));
                    }
                }
            } else {
                mMenuItem.setTitle(getString(R.string.picture_please_select));
            }
            mMenuItem.setEnabled(isData);
        }
        // mPhotoPreview is assigned in onInit, so this method must not run before it; the preview
        // button is enabled and recoloured only when something is selected.
        mPhotoPreview.setEnabled(isData);
        if (isData) {
            mPhotoPreview.setText(getString(R.string.picture_preview_front_num, selectImages.size()));
            mPhotoPreview.setTextColor(getResources().getColor(R.color.c_text_secondary));
        } else {
            mPhotoPreview.setText(R.string.picture_preview);
            mPhotoPreview.setTextColor(getResources().getColor(R.color.color_ccc));
        }
    }

    public void sortFolder(List<LocalMediaFolder> imageFolders) {
        Collections.sort(imageFolders, new Comparator<LocalMediaFolder>() {
            @Override
            public int compare(LocalMediaFolder lhs, LocalMediaFolder rhs) {
                List<MaltMediaMO> images1 = lhs.getImages();
                List<MaltMediaMO> images2 = rhs.getImages();
                // Folders whose image list is null compare as equal to anything.
                if (images1 == null || images2 == null) {
                    return 0;
                }
                int l = lhs.getImageNum();
                int r = rhs.getImageNum();
                // Descending by count: counts 10 and 3 give -1, so the larger folder sorts first.
                return l == r ? 0 : (l < r ? 1 : -1);
            }
        });
    }

    public void sortDate(List<MaltMediaMO> media) {
        Collections.sort(media, new Comparator<MaltMediaMO>() {
            @Override
            public int compare(MaltMediaMO lhs, MaltMediaMO rhs) {
                long l = lhs.getTimestampMillis();
                long r = rhs.getTimestampMillis();
                // Newest first. Long.compare avoids the overflow a subtraction of millisecond
                // timestamps could cause.
                return Long.compare(r, l);
            }
        });
    }

    @Override
    public void onItemClick(String folderName, List<MaltMediaMO> medias) {
        // Switching folders changes the prefix of the grouping keys, so select-all states are kept
        // per folder. images then points at the chosen folder's list.
        mCurFolderName = folderName;
        setToolbarTitle(folderName);
        mAlbumName.setText(folderName);
        images = medias;
        onUpdateData(false);
        folderWindow.dismiss();
        onUpdateMenu();
    }

    protected void onResult(List<MaltMediaMO> medias) {
        // Wraps the picks in the result intent and closes with a fade-out exit animation.
        setResult(RESULT_OK, PictureHelper.putIntentResult(medias));
        closeActivity();
    }

    protected void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventEntity obj) {
        // Both event codes replace the selection with the event's list, mark each item selected
        // and index it by path, then rebuild the grid; the second code also forces an adapter
        // refresh.
        switch (obj.what) {
            case 2771:
                selectImages = obj.medias;
                anim = selectImages.size() > 0;
                mSelectMap.clear();
                if (selectImages.size() > 0) {
                    for (MaltMediaMO media : selectImages) {
                        media.isSelected = true;
                        mSelectMap.put(media.path, media);
                    }
                }
                onUpdateData(true);
                onUpdateMenu();
                break;
            case 2774:
                selectImages = obj.medias;
                anim = selectImages.size() > 0;
                mSelectMap.clear();
                if (selectImages.size() > 0) {
                    for (MaltMediaMO media : selectImages) {
                        media.isSelected = true;
                        mSelectMap.put(media.path, media);
                    }
                }
                onUpdateData(true);
                onUpdateMenu();
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        // Clearing images also empties whichever folder list it currently references, since the
        // field holds that same list.
        if (images != null) {
            images.clear();
        }
    }

    public void onRequestPermission() {
        // Granted starts the media load; denied shows a toast and closes the screen. Error and
        // completion only hide the loading view.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                     .subscribe(new Observer<Boolean>() {

                         @Override
                         public void onSubscribe(Disposable disposable) {

                         }

                         @Override
                         public void onNext(Boolean aBoolean) {
                             handleResult(aBoolean);
                         }

                         @Override
                         public void onError(Throwable throwable) {
                             disLoading();
                         }

                         @Override
                         public void onComplete() {
                             disLoading();
                         }

                         public void handleResult(Boolean aBoolean) {
                             if (aBoolean) {
                                 onLoadMedias();
                             } else {
                                 disLoading();
                                 ToastUtils.showDeduped(SelectPhotosOrVideoAct.this, getString(R.string.picture_jurisdiction));
                                 closeActivity();
                             }
                         }
                     });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result under 704 is passed straight back to this screen's caller.
        if (requestCode == 704 && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            closeActivity();
        } else if (requestCode == 601) {
            anim = selectImages.size() > 0;
            mSelectMap.clear();
            if (selectImages.size() > 0) {
                for (MaltMediaMO media : selectImages) {
                    media.isSelected = true;
                    mSelectMap.put(media.path, media);
                }
            }
            onUpdateData(true);
            onUpdateMenu();
        } else if (requestCode == 600) {
            // The crop screen returns the edited item for slot mPosition. It replaces the original
            // there, with cutPath set to its path, and onCropVideo rescans from the start. The
            // result is returned only when no item still needs cropping; otherwise the next crop
            // is launched.
            if (resultCode == RESULT_OK && data != null) {
                mPosition = data.getIntExtra("img_position_key", mPosition);
                if (mPosition >= 0) {
                    MaltMediaMO media = selectImages.get(mPosition);
                    if (media != null) {
                        MaltMediaMO item = (MaltMediaMO) data.getSerializableExtra(
                                "MODEL_KEY");
                        if (item != null) {
                            item.cutPath = item.path;
                            selectImages.remove(mPosition);
                            selectImages.add(mPosition, item);
                            boolean isSelect = onCropVideo();
                            if (isSelect) {
                                onResult(selectImages);
                                return;
                            }
                        }
                    }
                }
                // Reached whenever no result is returned, so the pending crop index is reset.
                mPosition = -1;
            }
        } else if (requestCode == 807) {
            // The edited video becomes the only selection and is returned at once.
            if (resultCode == RESULT_OK && data != null) {
                MaltMediaMO item = (MaltMediaMO) data.getSerializableExtra(
                        "local_video_key");
                selectImages.clear();
                selectImages.add(item);
                onResult(selectImages);
            }
        } else if (requestCode == 709) {
            // A returned list replaces the selection only when non-empty; the result is returned
            // either way.
            if (resultCode == RESULT_OK && data != null) {
                List<MaltMediaMO> updateList = (List<MaltMediaMO>) data.getSerializableExtra("selectList");
                if (!MediaUtils.isListEmpty(updateList)) {
                    selectImages.clear();
                    selectImages.addAll(updateList);
                }
                onResult(selectImages);
            }
        }
    }

    public void onLoadUploadPhoto() {
        // Uploaded paths are looked up only when the caller asked for them; otherwise the set is
        // empty, so isUploaded is always false.
        if (mShowUploaded) {
            mUploadSet = LocalPhotoDao.photoFilesByUpload(1);
        } else {
            mUploadSet = new HashSet<>();
        }
    }

    /**
     * Precondition: mUploadSet has been set, which happens after a media load finishes or fails.
     */
    public boolean isUploaded(String path) {
        return mUploadSet.contains(path);
    }

    public boolean onCropVideo() {
        // Finds the first selected item over the crop limit, records its index in mPosition,
        // launches the crop screen under request code 600 and returns false. It returns true only
        // when no item needs cropping.
        int position = 0;
        for (MaltMediaMO media : selectImages) {
            boolean isScale = media.isCropRequired(mMaxCropTime);
            if (isScale) {
                mPosition = position;
                Bundle bundle = new Bundle();
                bundle.putSerializable("img_position_key", mPosition);
                bundle.putSerializable("MODEL_KEY", media);
                bundle.putInt("video_crop_max_time", mMaxCropTime);
                RouteUtils.startActivityForResult(this, YAVideoEditActivitys.class, bundle, 600);
                return false;
            }
            position++;
        }
        return true;
    }

    public boolean isMaxSize(int size) {
        // The cap counts as reached when size is at least the cap: with a cap of 9, size 9 is true
        // and size 8 is false. A null or non-positive cap is never reached.
        return mMaxSize != null && mMaxSize > 0 && size >= mMaxSize;
    }
}
