/*
 * Shows the device's local photos and videos in a four-column grid grouped under date headers,
 * lets the user pick items, and returns the picks to the caller as an activity result. Loading
 * starts with a storage permission request. A background task then builds the folder list and the
 * set of uploaded paths, and after that the grid is rebuilt. Selection lives in the static
 * selectImages list and in each media's isSelected flag. The preview screen and bus events hand a
 * selection back; it is mapped by path and reapplied when the grid is rebuilt. Confirming may
 * first pass through video crop screens, whose results replace entries before the selection is
 * returned.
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
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.db.dao.LocalPhotoDao;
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

public class SelectPhotosAct extends BaseEnjoyListActivity<BaseViewModel> implements View.OnClickListener, OnClickPresenter<BaseViewModel>, ListStateListener, PictureAlbumDirectoryAdapter.OnItemClickListener {

    /**
     * Media of the folder currently shown, which onUpdateData turns into grid rows. It is static,
     * so onInit clears it on each new screen, and onLoadMedias and onItemClick replace it with a
     * folder's own list.
     */
    public static List<MaltMediaMO> images = Collections.synchronizedList(new ArrayList<MaltMediaMO>());

    /**
     * Current selection, kept in pick order when single items are toggled. The date-header toggle
     * and the bus events rebuild or replace it.
     */
    public static List<MaltMediaMO> selectImages = Collections.synchronizedList(new ArrayList<MaltMediaMO>());
    /**
     * Keyed by current folder name plus formatted date, each entry lists that folder's media for
     * that date. It is rebuilt on every grid refresh and read when a date header's select toggle
     * is clicked.
     */
    public Map<String, List<MaltMediaMO>> mMediaMap = new HashMap<>();
    /**
     * Keys (folder name plus date) whose date header is checked. It is not cleared on refresh, so
     * a header keeps its checked state when the user returns to the same folder.
     */
    public Map<String, Boolean> mAllSelectMap = new HashMap<>();

    protected RxPermissions rxPermissions;
    protected PictureSelectionConfig config;

    protected String cameraPath;
    protected String originalPath;
    protected String outputCameraPath;
    protected String mCurFolderName;

    protected int mMaxCropTime;
    protected boolean mIsCropVideo = false;
    protected boolean mIsFromFeed = false;
    protected boolean mIsSaveMenu = true;
    protected boolean mIsOrg = false;

    protected LinearLayout mAlbumChoose;
    protected TextView mAlbumName;
    protected TextView mPhotoPreview;
    protected MenuItem mMenuItem;
    protected FolderPopWindow2 folderWindow;
    protected List<LocalMediaFolder> mAlbums = new ArrayList<>();

    /**
     * Path-to-media map, filled just before onUpdateData(true) so each rebuilt row can restore its
     * isSelected flag. onUpdateData empties it at the end.
     */
    protected Map<String, MaltMediaMO> mSelectMap = new HashMap<>();
    protected List<BaseViewModel> mModelList = new ArrayList<>();
    protected GradeMO mGrade;
    protected BabyMO mBaby;
    protected DoluNmMO mDoluNM;
    protected OrganizationDTO mOrganization;
    private static final String TAG = "SelectPhotosAct";

    private Set<String> mUploadSet;

    private boolean anim = false;

    /**
     * Index in selectImages of the video sent to the crop editor with request 600. It is -1 when
     * no crop is pending.
     */
    public int mPosition = -1;

    @Override
    public void onInit(Bundle savedInstanceState) {

        // The guard keeps a repeated init from registering this subscriber twice.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
        // Both lists are static and outlive earlier instances of this screen, so stale media and
        // picks are dropped here.
        images.clear();
        selectImages.clear();
        // A saved config takes precedence over the shared singleton, so a recreated screen keeps
        // its settings.
        if (savedInstanceState != null) {
            config = savedInstanceState.getParcelable("PictureSelectorConfig");
            cameraPath = savedInstanceState.getString("CameraPath");
            originalPath = savedInstanceState.getString("OriginalPath");
        } else {
            config = PictureSelectionConfig.getInstance();
        }

        mMaxCropTime = getIntent().getIntExtra("video_crop_max_time", 180);
        // An explicit 0 is treated like a missing extra. Both fall back to 180.
        if (mMaxCropTime == 0) {
            mMaxCropTime = 180;
        }
        mIsCropVideo = getExtraValue(Boolean.class, "model_bool_key");
        mIsFromFeed = getExtraValue(Boolean.class, "is_from_publish");
        mIsSaveMenu = getExtraValue(Boolean.class, "menu_is_save_key");
        // The isCropVideo hook only applies when the extra did not already turn cropping on. As
        // shown it returns false.
        if (!mIsCropVideo) {
            mIsCropVideo = isCropVideo();
        }
        mGrade = getExtraValue(GradeMO.class, "MODEL_KEY");
        mBaby = getExtraValue(BabyMO.class, "baby_key");
        mDoluNM = getExtraValue(DoluNmMO.class, "dolunm_key");
        mOrganization = getExtraValue(OrganizationDTO.class, "organization_key");
        mIsOrg = getExtraValue(Boolean.class, "org_bool_key");
        setContentView(R.layout.act_picture_selector);

        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        mAlbumChoose = findViewById(R.id.picture_choose);
        mAlbumName = findViewById(R.id.album_name);
        mPhotoPreview = findViewById(R.id.picture_id_preview);

        mPhotoPreview.setOnClickListener(this);
        mAlbumChoose.setOnClickListener(this);
        // A missing config gives the folder popup a chooseMode of -1.
        int chooseMode = config == null ? -1 : config.chooseMode;
        initList();
        folderWindow = new FolderPopWindow2(this, chooseMode);

        folderWindow.setOnItemClickListener(this);
        rxPermissions = new RxPermissions(this);

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The folder popup is attached to the toolbar's centre title view. This runs only after
        // the full create phase has finished.
        folderWindow.setPictureTitleView(mToolbar.getTvCenter());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_photo, menu);
        // mMenuItem stays null until this runs, which is why onUpdateMenu checks it before use.
        mMenuItem = menu.getItem(0);
        onUpdateMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // A fast repeated tap is consumed without doing anything.
            if (DoubleUtils.isFastDoubleClick()) {
                return true;
            }
            // In the feed case, one or more images are returned at once, and a single video goes
            // to the crop editor. Any other mix does nothing. Outside the feed, crop mode first
            // opens the editor for each video that needs trimming. The result is returned only
            // when onCropVideo finds nothing left to crop.
            if (isSingleFeed()) {
                if (PictureHelper.isMultiImages(selectImages) ||
                        PictureHelper.isSingleImage(selectImages)) {
                    onResult(selectImages);
                } else if (PictureHelper.isSingleVideo(selectImages)) {
                    intentToVideoCrop();
                }
            } else {
                if (mIsCropVideo) {
                    if (onCropVideo()) {
                        onResult(selectImages);
                    }
                } else {
                    onResult(selectImages);
                }
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends only the first selected item with the crop limit. The 807 branch of onActivityResult
     * replaces the whole selection with the edited video.
     */
    private void intentToVideoCrop() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("local_video_key", selectImages.get(0));
        bundle.putInt("video_crop_max_time", mMaxCropTime);
        RouteUtils.startActivityForResult(this, VideoEditActivity.class, bundle, 807);
    }

    /**
     * Passes the full selection with the save flag off. The 709 branch swaps in the returned list
     * only when that list is non-empty.
     */
    private void intentToImageFilter() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("menu_is_save_key", false);
        bundle.putSerializable("media_list_key", (Serializable) selectImages);
        RouteUtils.startActivityForResult(this, ImageEditAct.class, bundle, 709);
    }

    /**
     * True only when the screen was opened from the publish flow and one of these holds: a single
     * media item is picked; a baby or grade is set and the images share a single date; or a DoluNm
     * or school/institution organization is set and several images are picked.
     */
    private boolean isSingleFeed() {
        if (mIsFromFeed && (
                (PictureHelper.isSingleMedia(selectImages))
                        || (mBaby != null || mGrade != null) && PictureHelper.isSingleDateImages(selectImages)
                        || (mDoluNM != null || (mOrganization != null && mOrganization.isSchoolOrInstitution())) && PictureHelper.isMultiImages(selectImages)
        )) {
            return true;
        }
        return false;
    }

    @Override
    public String getPageName() {
        return "SelectPhotosAct";
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.picture_camera_roll);
    }

    @Override
    public void loadMoreData(int page) {

    }

    protected void initList() {
        mRecyclerView = findViewById(com.lornelio.record.R.id.recycler_view);
        // The grid has four columns. Header views and date rows take all four spans, so each date
        // starts a new row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.isHeaderView(position)) {
                    return 4;
                }
                BaseViewModel model = mAdapter.getItem(position);
                if (model instanceof PhotoDateViewModel) {
                    return 4;
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new BaseWrapperRecyclerAdapter<BaseViewModel>() {
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);
    }

    @Override
    public void reLoadData() {
        onRequestPermission();
    }

    /**
     * The selection is dropped here because the folder lists are rebuilt from scratch.
     */
    protected void onLoadMedias() {
        images.clear();
        selectImages.clear();
        // Loading runs in onTask. onDone then refreshes the grid, the folder popup and the menu
        // from the collected results.
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                List<AlbumInfo> list = PhotoUtils.loadAlbums(SelectPhotosAct.this);
                mAlbums.clear();
                // vfolder gathers media from every non-empty bucket. pfolder gathers only the
                // videos among them.
                LocalMediaFolder vfolder = new LocalMediaFolder();
                LocalMediaFolder pfolder = new LocalMediaFolder();
                for (AlbumInfo info : list) {
                    List<MaltMediaMO> vlist = PhotoUtils.loadPhotos(SelectPhotosAct.this, info.bucketId);
                    // Buckets with no loaded media get no folder at all.
                    if (vlist.size() == 0) continue;
                    sortDate(vlist);
                    LocalMediaFolder folder = new LocalMediaFolder();
                    folder.name = info.bucketName;
                    folder.imageNum = vlist.size();
                    folder.checkedNum = 0;
                    folder.setImages(vlist);
                    if (vlist.size() > 0) {
                        folder.firstImagePath = vlist.get(0).path;
                    }
                    mAlbums.add(folder);
                    vfolder.imageNum += folder.imageNum;
                    vfolder.images.addAll(vlist);

                    for (MaltMediaMO votem : vlist) {
                        if (votem.isVideo()) {
                            pfolder.images.add(votem);
                        }
                    }

                }
                pfolder.imageNum += pfolder.images.size();

                // Bucket folders are sorted by count before the two combined folders are inserted
                // at index 0. The final order is the camera-roll folder, then all videos, then the
                // buckets from largest to smallest.
                sortFolder(mAlbums);
                if (pfolder.images.size() > 0) {
                    sortDate(pfolder.images);
                    pfolder.name = getString(R.string.user_album_all_video);
                    pfolder.firstImagePath = pfolder.images.get(0).path;
                    mAlbums.add(0, pfolder);
                }

                if (vfolder.images.size() > 0) {
                    // images now points at the combined folder's list, and mCurFolderName names
                    // it, so the first grid shows every medium.
                    images = vfolder.images;
                    sortDate(images);
                    vfolder.name = getString(R.string.picture_camera_roll);
                    vfolder.firstImagePath = vfolder.images.get(0).path;
                    mAlbums.add(0, vfolder);
                    mCurFolderName = vfolder.name;
                }
                // The uploaded-path set is loaded in the same background pass, before onDone
                // builds rows that call isUploaded.
                onLoadUploadPhoto();

            }

            @Override
            public void onDone() {
                onUpdateData(false);
                folderWindow.bindFolder(mAlbums);
                onUpdateMenu();
                onRefreshComplete();
            }

            @Override
            public void onError(Throwable error) {
                // An empty set is put in place so later isUploaded calls have a set to query when
                // loading fails.
                if (mUploadSet == null) {
                    mUploadSet = new HashSet<>();
                }
                onRefreshComplete();
                ToastUtils.showDeduped(SelectPhotosAct.this,
                        error.getMessage() != null ? error.getMessage() : error.toString());
            }
        });

    }


    /**
     * Rebuilds all rows from images. The first media of each folder-plus-date key emits a date
     * header before its photo, and later media with that key only add a photo row. For example,
     * dates A, A, B give: header A, photo, photo, header B, photo. When clearSelect is true, each
     * isSelected flag is reset to whether its path is in mSelectMap.
     */
    protected void onUpdateData(boolean clearSelect) {
        if (images != null) {
            mModelList.clear();
            mMediaMap.clear();
            mAdapter.clear();
            MaltMediaMO vMediaMO;
            String date;
            List<MaltMediaMO> dateList;
            for (MaltMediaMO media : images) {
                if (clearSelect) {
                    media.isSelected = mSelectMap.containsKey(media.path);
                }
                date = media.getFormattedDate();

                dateList = mMediaMap.get(mCurFolderName + date);
                if (dateList == null || dateList.size() == 0) {
                    if (dateList == null) {
                        dateList = new ArrayList<>();
                    }
                    dateList.add(media);
                    mMediaMap.put(mCurFolderName + date, dateList);

                    // The header starts checked if this folder-and-date pair was fully selected
                    // earlier. It also learns whether single-select mode is on.
                    mModelList.add(new PhotoDateViewModel(date, mAllSelectMap.containsKey(mCurFolderName + date), isSingleSelectMode()));
                    mModelList.add(new PhotoViewModel(media, isUploaded(media.path)));
                } else {
                    dateList.add(media);
                    mModelList.add(new PhotoViewModel(media, isUploaded(media.path)));
                }

            }
        }
        if (mAdapter != null) {
            mAdapter.addAll(mModelList);
        }

        // mSelectMap is used only by the rebuild just above, so it is emptied here.
        mSelectMap.clear();
    }

    /**
     * Single-select mode is on exactly when a DoluNm was passed in.
     */
    protected boolean isSingleSelectMode() {
        return mDoluNM != null;
    }

    @Override
    public void onRetryLoad() {
        reLoadData();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.picture_choose:
                if (folderWindow.isShowing()) {
                    folderWindow.dismiss();
                } else {
                    if (images != null) {
                        folderWindow.show();
                        // Each time the popup opens, it is refreshed with the current selection so
                        // its folder checked counts match.
                        folderWindow.notifyDataCheckedStatus(selectImages);
                    }
                }
                break;
            case R.id.picture_id_preview:
                PictureSelector.create(this)
                        .themeStyle(R.style.PictureStyle)
                        .openExternalPreview(0, PictureHelper.toLocalMedia(selectImages));
                break;
            default:
                break;
        }
    }


    /**
     * Opens the full preview at the given index. The 601 branch of onActivityResult reapplies
     * whatever selection comes back.
     */
    protected void onStarPreview(int position) {
        Bundle external = new Bundle();
        external.putInt("position", position);
        external.putBoolean("single_select_mode", isSingleSelectMode());
        startActivity(PicturePreviewActivity2.class, external, 601);
    }

    protected void startActivity(Class targetClass, Bundle bundle, int requestCode) {
        // Fast double taps are dropped, so a second preview is not stacked on top.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        Intent target = new Intent();
        target.setClass(this, targetClass);
        target.putExtras(bundle);
        startActivityForResult(target, requestCode);
    }

    @Override
    public void onClick(View view, BaseViewModel model) {
        if (model instanceof PhotoDateViewModel) {
            PhotoDateViewModel vm = (PhotoDateViewModel) model;
            boolean hasUploaded = false;
            if (view.getId() == R.id.tv_select) {
                // Checking a date selects every item of that date in the current folder except
                // those already uploaded, which are skipped with one toast. Unchecking deselects
                // all of them. A set merges these with the existing selection so nothing is added
                // twice. selectImages is then rebuilt from that set, so its earlier order is not
                // kept.
                vm.checked.set(!vm.checked.get());
                List<MaltMediaMO> dateList = mMediaMap.get(mCurFolderName + vm.date);
                Set<MaltMediaMO> allSet = new HashSet<>(selectImages);
                if (dateList != null && dateList.size() > 0) {
                    boolean isChecked = vm.checked.get();
                    if (isChecked) {
                        mAllSelectMap.put(mCurFolderName + vm.date, true);
                    } else {
                        mAllSelectMap.remove(mCurFolderName + vm.date);
                    }
                    for (MaltMediaMO vs : dateList) {
                        if (isChecked) {
                            if (!isUploaded(vs.path)) {
                                vs.isSelected = true;
                                allSet.add(vs);
                            } else {
                                if (!hasUploaded) {
                                    hasUploaded = true;
                                }
                            }
                        } else {
                            vs.isSelected = false;
                            allSet.remove(vs);
                        }
                    }
                    selectImages.clear();
                    selectImages.addAll(allSet);
                    mAdapter.notifyDataSetChanged();
                    onUpdateMenu();
                    if (hasUploaded) {
                        ToastUtils.showDedupedResId(this, R.string.feed_image_has_upload);
                    }
                }

            }
        } else if (model instanceof PhotoViewModel) {
            PhotoViewModel vModel = (PhotoViewModel) model;
            if (view.getId() == R.id.ll_check) {
                // In single-select mode these checks apply only when adding an item. Once a video
                // is picked, any further image or video is refused. Once an image is picked, a
                // video is refused. Removing an item is never blocked.
                if ((!vModel.media.isSelected) && isSingleSelectMode()) {
                    if (hasSelectVideo()) {
                        if (vModel.media.isVideo()) {
                            ToastUtils.showThrottled(this, "暂不支持一次发布多个视频");
                        } else {
                            if (vModel.media.isImage()) {
                                ToastUtils.showThrottled(this, "图片和视频不支持同时选择");
                            }
                        }
                        return;
                    } else if (hasSelectPic()) {
                        if (vModel.media.isVideo()) {
                            ToastUtils.showThrottled(this, "图片和视频不支持同时选择");
                            return;
                        }
                    }
                }
                vModel.media.isSelected = !vModel.media.isSelected;
                if (vModel.media.isSelected) {
                    selectImages.add(vModel.media);
                } else {
                    selectImages.remove(vModel.media);
                }
                mAdapter.notifyDataSetChanged();
                onUpdateMenu();
                // The item stays selected. The toast only warns that it was uploaded before.
                if (vModel.media.isSelected && isUploaded(vModel.media.path)) {
                    if (vModel.media.isVideo()) {
                        ToastUtils.showThrottled(this, getString(R.string.video_has_upload_tips));
                    } else {
                        ToastUtils.showThrottled(this, getString(R.string.picture_has_upload_tips));
                    }
                }
            } else {
                // Finds the tapped media's index among images, skipping entries flagged isDate.
                // For example, with [p0, date, p1, p2] and p2 tapped, the count goes 0, 1, 2 and
                // preview opens at 2. If no path matches, preview opens at 0.
                boolean result = false;
                int position = -1;
                for (MaltMediaMO vs1 : images) {
                    if (vs1.isDate) continue;
                    position++;
                    if (!TextUtils.isEmpty(vs1.path) && vs1.path.equals(vModel.media.path)) {
                        result = true;
                        break;
                    }
                }
                onStarPreview(result ? Math.max(0, position) : 0);
            }
        }
    }

    /**
     * Returns true when at least one selected item is an image.
     */
    private boolean hasSelectPic() {
        if (MediaUtils.isListEmpty(selectImages)) return false;
        for (MaltMediaMO vs : selectImages) {
            if (vs.isImage()) return true;
        }
        return false;
    }


    /**
     * Returns true when at least one selected item is a video.
     */
    private boolean hasSelectVideo() {
        if (MediaUtils.isListEmpty(selectImages)) {
            return false;
        }
        for (MaltMediaMO vs : selectImages) {
            if (vs.isVideo()) {
                return true;
            }
        }
        return false;
    }

    /**
     * With one item allowed (selectionMode 1), the menu shows a plain done or next label.
     * Otherwise the label includes the count. The menu and the preview button are disabled while
     * nothing is selected. mPhotoPreview is not null-checked, so onInit must run before this.
     */
    public void onUpdateMenu() {
        boolean hasSelect = selectImages.size() != 0;
        if (mMenuItem != null) {
            if (hasSelect) {
                if (config != null && config.selectionMode == 1) {
                    mMenuItem.setTitle(mIsSaveMenu ?
                            R.string.picture_done : R.string.picture_next_step);
                } else {
                    mMenuItem.setTitle(mIsSaveMenu ?
                            getString(R.string.picture_done_front_num_2, selectImages.size()) :
                            getString(R.string.picture_next_step_front_num_2, selectImages.size()));
                }
            } else {
                mMenuItem.setTitle(getString(R.string.picture_please_select));
            }
            mMenuItem.setEnabled(hasSelect);
        }
        mPhotoPreview.setEnabled(hasSelect);
        if (hasSelect) {
            mPhotoPreview.setText(getString(R.string.picture_preview_front_num, selectImages.size()));
            mPhotoPreview.setTextColor(getResources().getColor(R.color.c_text_secondary));
        } else {
            mPhotoPreview.setText(R.string.picture_preview);
            mPhotoPreview.setTextColor(getResources().getColor(R.color.color_ccc));
        }
    }

    public void sortFolder(List<LocalMediaFolder> imageFolders) {
        // 文件夹按图片数量排序
        Collections.sort(imageFolders, new Comparator<LocalMediaFolder>() {
            @Override
            public int compare(LocalMediaFolder lhs, LocalMediaFolder rhs) {
                List<MaltMediaMO> image1 = lhs.getImages();
                List<MaltMediaMO> image2 = rhs.getImages();
                // Folders without an image list compare as equal. Otherwise a larger imageNum
                // sorts first, giving descending order by count.
                if (image1 == null || image2 == null) {
                    return 0;
                }
                int lsize = lhs.getImageNum();
                int rsize = rhs.getImageNum();
                return lsize == rsize ? 0 : (lsize < rsize ? 1 : -1);
            }
        });
    }

    public void sortDate(List<MaltMediaMO> imageFolders) {
        // 按日期倒序排序
        Collections.sort(imageFolders, new Comparator<MaltMediaMO>() {
            @Override
            public int compare(MaltMediaMO lhs, MaltMediaMO rhs) {
                long mDate1 = lhs.getTimestampMillis();

                long mDate2 = rhs.getTimestampMillis();

                // Arguments are swapped in Long.compare, so newer timestamps come first.
                return Long.compare(mDate2, mDate1);
            }
        });
    }

    @Override
    public void onItemClick(String folderName, List<MaltMediaMO> images) {
        mCurFolderName = folderName;
        setToolbarTitle(folderName);
        mAlbumName.setText(folderName);
        SelectPhotosAct.images = images;
        onUpdateData(false);
        folderWindow.dismiss();
        onUpdateMenu();
    }

    protected void onResult(List<MaltMediaMO> images) {
        // The result intent is built from the given list. The close then plays a fade-out
        // animation.
        setResult(RESULT_OK, PictureHelper.putIntentResult(images));
        closeActivity();
    }

    protected void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    /**
     * This runs on the main thread because it touches views. Both handled codes adopt the list
     * sent in the event as the selection, mark each item selected, and rebuild the grid. Code 2774
     * also forces a full adapter refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventEntity obj) {
        switch (obj.what) {
            case 2774:
                selectImages = obj.medias;
                anim = selectImages.size() > 0;
                mSelectMap.clear();
                if (selectImages.size() > 0) {
                    for (MaltMediaMO vss : selectImages) {
                        vss.isSelected = true;
                        mSelectMap.put(vss.path, vss);
                    }
                }
                onUpdateData(true);

                onUpdateMenu();

                mAdapter.notifyDataSetChanged();
                break;
            case 2771:
                selectImages = obj.medias;
                anim = selectImages.size() > 0;
                mSelectMap.clear();
                if (selectImages.size() > 0) {
                    for (MaltMediaMO vss : selectImages) {
                        vss.isSelected = true;
                        mSelectMap.put(vss.path, vss);
                    }
                }
                onUpdateData(true);

                onUpdateMenu();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        // images is static, so the shown media is cleared when this screen goes away.
        if (images != null) images.clear();
    }

    public void onRequestPermission() {
        // Any loading view is hidden first. The result of the request decides whether to show
        // loading again and load media, or to close the screen.
        disLoading();
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean granted) {
                        if (granted) {
                            if (mPhotoPreview != null) {
                                // showLoading is posted through the view so it runs on the UI
                                // thread after this callback.
                                mPhotoPreview.post(() -> showLoadingLater());
                            }
                            onLoadMedias();
                        } else {
                            if (mPhotoPreview != null) {
                                mPhotoPreview.post(
                                        () -> showLoadingLaterDenied()
                                );
                            }
                            // Without the permission there is nothing to show, so a toast is shown
                            // and the screen closes.
                            ToastUtils.showDeduped(SelectPhotosAct.this, getString(R.string.picture_jurisdiction));
                            closeActivity();
                        }
                    }

                    private void showLoadingLater() {
                        showLoading();
                    }

                    private void showLoadingLaterDenied() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        disLoading();
                    }

                    @Override
                    public void onComplete() {
                        disLoading();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful 704 result is passed to the caller unchanged. A null data intent is
        // ignored.
        if (requestCode == 704 && resultCode == RESULT_OK) {
            if (data == null) return;
            setResult(RESULT_OK, data);
            closeActivity();

        } else if (requestCode == 601) {
            anim = selectImages.size() > 0;
            mSelectMap.clear();
            if (selectImages.size() > 0) {
                for (MaltMediaMO vss : selectImages) {
                    vss.isSelected = true;
                    mSelectMap.put(vss.path, vss);
                }
            }
            onUpdateData(true);

            onUpdateMenu();

        } else if (requestCode == 600) {
            if (resultCode == RESULT_OK && data != null) {
                // Request 600 comes from onCropVideo. The edited video takes the original's place
                // at mPosition, with cutPath set to its new path. onCropVideo then rescans the
                // list, so the next item still needing a crop is opened, or the result is returned
                // when none is left.
                mPosition = data.getIntExtra("img_position_key", mPosition);
                if (mPosition >= 0) {
                    MaltMediaMO model = selectImages.get(mPosition);
                    if (model != null) {
                        MaltMediaMO video = (MaltMediaMO) data.getSerializableExtra("MODEL_KEY");
                        if (video != null) {
                            video.cutPath = video.path;
                            selectImages.remove(mPosition);
                            selectImages.add(mPosition, video);
                            if (onCropVideo()) {
                                onResult(selectImages);
                                return;
                            }
                        }
                    }
                }
                // This line is reached only when no final result was returned, and it marks that
                // no crop is pending.
                mPosition = -1;
            }
        } else if (requestCode == 807) {
            if (resultCode == RESULT_OK && data != null) {
                MaltMediaMO video = (MaltMediaMO) data.getSerializableExtra("local_video_key");
                selectImages.clear();
                selectImages.add(video);
                onResult(selectImages);
            }
        } else if (requestCode == 709) {
            if (resultCode == RESULT_OK && data != null) {
                // An empty or missing list keeps the current selection, and the result is returned
                // either way.
                List<MaltMediaMO> list = (List<MaltMediaMO>) data.getSerializableExtra("selectList");
                if (!MediaUtils.isListEmpty(list)) {
                    selectImages.clear();
                    selectImages.addAll(list);
                }
                onResult(selectImages);
            }
        }

    }

    public void onLoadUploadPhoto() {
        // Loads the paths recorded as uploaded, queried with flag 1. It runs on the background
        // thread from onLoadMedias.
        mUploadSet = LocalPhotoDao.photoFilesByUpload(1);
    }

    /**
     * Exact path match against the set loaded during media loading. It needs that load, or its
     * error path, to have run first.
     */
    public boolean isUploaded(String path) {
        return mUploadSet.contains(path);
    }


    /**
     * Walks the selection in order and opens the crop editor for the first item whose
     * isCropRequired reports true for the limit, recording its index in mPosition. Returns false
     * when an editor was opened and true when no item needs cropping.
     */
    private boolean onCropVideo() {
        int index = 0;
        for (MaltMediaMO mediaModel : selectImages) {
            if (mediaModel.isCropRequired(mMaxCropTime)) {
                mPosition = index;
                Bundle bundle = new Bundle();
                bundle.putSerializable("img_position_key", mPosition);
                bundle.putSerializable("MODEL_KEY", mediaModel);
                bundle.putInt("video_crop_max_time", mMaxCropTime);
                RouteUtils.startActivityForResult(this, YAVideoEditActivitys.class, bundle, 600);
                return false;
            }
            index++;
        }
        return true;
    }

    /**
     * This is a hook for subclasses. As shown it returns false, so crop mode depends only on the
     * model_bool_key extra.
     */
    public boolean isCropVideo() {
        return false;
    }


}
