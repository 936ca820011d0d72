/*
 * Shows a photo picker that loads every device album in a background task and builds synthetic
 * "all images", "all videos" and baby-face folders in front of the real albums. When the baby-face
 * folder is current, a header shows up to four face clusters that the user confirms as the baby or
 * not. onLoadMedias fills mAlbums and, through onLoadFaces, fills mFaceCatalogList, mFaceFolder,
 * mConfirmBabyCount and mTodoImages. onUpdateHeaderView, the grid and the folder window then read
 * those fields once the task is done. Confirming faces saves them through FaceCatalogDao and
 * reruns the face loading through onRefreshFaceData.
 */
package com.lornelio.malt.ui.photos;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.listener.ListStateListener;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.db.dao.FaceCatalogDao;
import com.lornelio.malt.db.model.FaceCatalog;
import com.lornelio.malt.db.model.FaceCatalogData;
import com.lornelio.malt.publish.PublishListAct;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.vm.FacePickViewModel;
import com.lornelio.malt.ui.vm.PhotoViewModel;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.photos.AlbumInfo;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.vm.BaseViewModel;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.widget.PictureAlbumDirectoryAdapter;
import com.luck.picture.lib.loader.LocalMediaFolder;
import com.luck.picture.lib.loader.PhotoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Handles clicks on the toolbar and header buttons, clicks on the face grid through an inner
 * presenter, and folder choices from the album popup through onItemClick.
 */
public class PhotoListAct extends SelectPhotosAct implements View.OnClickListener
        , OnClickPresenter<BaseViewModel>, ListStateListener, PictureAlbumDirectoryAdapter.OnItemClickListener {
    private static final String TAG = "PhotoList4CAct";

    public BaseWrapperRecyclerAdapter<FacePickViewModel> mFaceAdapter;
    private List<FaceCatalogData> mFaceCatalogDataList;

    /**
     * 宝宝未确认的聚类数量
     */
    private long mConfirmBabyCount = 0;
    private View mHeaderView;
    private ImageView mIvBabyAvatar;
    private TextView mTvBabyName;
    private View mFaceContainer;
    private TextView mTvFaceSummary;
    private TextView mTvFaceTips;
    private TextView mTvFaceSelect;
    private TextView mTvFaceProgress;
    private TextView mTvFaceConfirm;

    private int mPickFaceCnt;
    private List<MaltMediaMO> mFacePhotoList;
    /**
     * mFaceCount and mConfirmCount feed only the progress label. onLoadFaces resets mConfirmCount
     * to 4 on every load.
     */
    private int mFaceCount = 0;
    private int mConfirmCount = 0;
    /**
     * Starts as true, so the first tap on the select button clears the selection of every photo.
     */
    private boolean mIsSelectAll = true;
    private List<FaceCatalog> mFaceCatalogList;
    /**
     * The same instance is kept for the life of the activity, and its list is cleared and refilled
     * in place. A refresh therefore updates the entry already held in mAlbums without rebuilding
     * the folder list.
     */
    private LocalMediaFolder mFaceFolder = new LocalMediaFolder();
    /**
     * 等待打选的数量
     */
    private long mTodoImages = 0;

    private boolean mNoVideo = false;


    public PhotoListAct() {
        mFaceCatalogList = new ArrayList<>();
    }

    /**
     * The header appears only when the current folder name is empty or is the face folder name,
     * and only if mBaby is set. The first call inflates it and builds the face grid. Later calls
     * take the old header out before refilling it, so addHeaderView never attaches it twice.
     */
    private void onUpdateHeaderView() {
        if (TextUtils.isEmpty(mCurFolderName) || mCurFolderName.equals(getString(R.string.picture_face_all))) {
            if (mHeaderView == null) {
                mHeaderView = LayoutInflater.from(PhotoListAct.this).inflate(R.layout.rv_iv_face_confirm, null);
                mIvBabyAvatar = mHeaderView.findViewById(R.id.iv_baby_avatar);
                mTvBabyName = mHeaderView.findViewById(com.lornelio.ttslecast.R.id.tv_nickname);
                mFaceContainer = mHeaderView.findViewById(R.id.face_container);
                mTvFaceSummary = mHeaderView.findViewById(R.id.tv_face_summary);
                mTvFaceTips = mHeaderView.findViewById(R.id.tv_face_tips);
                mTvFaceSelect = mHeaderView.findViewById(R.id.tv_face_select);
                mTvFaceProgress = mHeaderView.findViewById(R.id.tv_progress);
                mTvFaceConfirm = mHeaderView.findViewById(R.id.tv_confirm);

                mTvFaceSelect.setOnClickListener(this);
                mTvFaceConfirm.setOnClickListener(this);

                RecyclerView faceRecyclerView = mHeaderView.findViewById(R.id.face_recycler_view);
                faceRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                // The whole cluster list is added to this adapter, but getItemCount caps it at
                // four, so the four-column grid shows one row. The confirm handler uses the same
                // cap.
                mFaceAdapter = new BaseWrapperRecyclerAdapter<FacePickViewModel>() {
                    @Override
                    public int getItemCount() {
                        return Math.min(4, mList.size());
                    }
                };
                faceRecyclerView.setAdapter(mFaceAdapter);
                mFaceAdapter.setOnClickPresenter(new OnClickPresenter() {
                    @Override
                    public void onClick(View view, AdapterItem item) {
                        togglePick(view, (FacePickViewModel) item);
                    }

                    // Flips the tapped face and then scans the visible items. If none is picked,
                    // the confirm button reads as "not the baby"; otherwise it reads as "is the
                    // baby".
                    public void togglePick(View view, FacePickViewModel model) {
                        model.selected.set(!model.selected.get());
                        int itemCount = mFaceAdapter.getItemCount();
                        boolean noPick = true;
                        for (int i = 0; i < itemCount; i++) {
                            FacePickViewModel pick = mFaceAdapter.getItem(i);
                            if (pick.selected.get()) {
                                noPick = false;
                            }
                        }

                        if (mBaby != null) {
                            if (noPick) {
                                mTvFaceConfirm.setText(getString(R.string.photo_face_confirm_not_baby,
                                        mBaby.nickName));
                            } else {
                                mTvFaceConfirm.setText(getString(R.string.photo_face_confirm_baby,
                                        mBaby.nickName));
                            }
                        }

                    }
                });

            } else {
                // Detaches the header that is already attached, because the code below adds it
                // again.
                mAdapter.removeHeaderView(mHeaderView);
            }

            if (mBaby != null) {
                // Empties the grid before it is refilled from mFaceCatalogList, so no faces from
                // an earlier load remain.
                mFaceAdapter.clear();
                com.lornelio.malt.databinding.ImageBindingAdapter.setAvatarUrl(mIvBabyAvatar, mBaby.avatar);
                mTvBabyName.setText(mBaby.nickName);

                // Chooses the summary wording from whether clusters are waiting. Both variants
                // format mTodoImages.
                if (mConfirmBabyCount > 0) {
                    mTvFaceSummary.setText(getString(R.string.photo_face_summary_no_baby, mTodoImages));
                } else {
                    mTvFaceSummary.setText(getString(R.string.photo_face_summary_has_baby, mTodoImages));
                }
                mTvFaceTips.setText(getString(R.string.photo_face_confirm_baby_tips, mBaby.nickName));

                // Resets the confirm text to the wording that togglePick uses when nothing is
                // picked, then redraws the progress before it adds the faces.
                if (mFaceCatalogList.size() > 0) {
                    mTvFaceConfirm.setText(getString(R.string.photo_face_confirm_not_baby,
                            mBaby.nickName));
                    onUpdateConfirmProgress();
                    for (FaceCatalog face : mFaceCatalogList) {
                        mFaceAdapter.add(new FacePickViewModel(face), false);
                    }

                    mFaceAdapter.notifyDataSetChanged();
                    mFaceContainer.setVisibility(View.VISIBLE);
                } else {
                    mFaceContainer.setVisibility(View.GONE);
                }
                mAdapter.addHeaderView(mHeaderView);
            }
        } else {
            // Any other folder hides the face header.
            mAdapter.removeHeaderView(mHeaderView);
        }
    }

    @Override
    protected void onLoadMedias() {
        // Videos are left out when the extra equals 1. The inverse is passed to loadPhotos as the
        // include-video flag.
        mNoVideo = getExtraValue(Integer.class, "model_has_video_key") == 1;

        // Runs the whole album scan inside onTask and touches views only in onDone and onError.
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                PublishListAct.clearHistoryData();

                List<AlbumInfo> albums = PhotoUtils.loadAlbums(PhotoListAct.this);
                mAlbums.clear();

                LocalMediaFolder folder = new LocalMediaFolder();
                LocalMediaFolder videoFolder = new LocalMediaFolder();
                folder.images = new ArrayList<>();

                // Filtering of small items is forced on whenever mDoluNM is non-null, whatever the
                // app setting says.
                boolean filterSmall = AppSdk.isAlbumFilterOpen();
                if(mDoluNM != null){
                    filterSmall  = true;
                }

                for (AlbumInfo album : albums) {
                    List<MaltMediaMO> bfImages = PhotoUtils.loadPhotos(PhotoListAct.this,
                            album.bucketId, !mNoVideo, filterSmall);

                    // Albums with no matching media are skipped, so no empty folder is listed.
                    // This also means the size check below always passes.
                    if (bfImages.size() == 0) continue;

                    sortDate(bfImages);

                    LocalMediaFolder albumFolder = new LocalMediaFolder();
                    albumFolder.name = album.bucketName;
                    albumFolder.imageNum = bfImages.size();
                    albumFolder.checkedNum = 0;
                    albumFolder.setImages(bfImages);
                    if (bfImages.size() > 0) {
                        albumFolder.firstImagePath = bfImages.get(0).path;
                    }
                    mAlbums.add(albumFolder);
                    // The "all images" folder adds up every album's media, videos included. Videos
                    // are also copied into videoFolder.
                    folder.imageNum += albumFolder.imageNum;
                    folder.images.addAll(bfImages);

                    for (MaltMediaMO img : bfImages) {
                        if (img.isVideo()) {
                            videoFolder.images.add(img);
                        }
                    }
                }
                // Sets the video folder's count from its list, since the loop above only appends
                // items.
                videoFolder.imageNum += videoFolder.images.size();

                // Only the real albums are sorted. Each synthetic folder below is inserted at
                // index 0, so the final order is all images, all videos, faces, then the sorted
                // albums.
                sortFolder(mAlbums);

                onLoadFaces();

                // Lists the face folder when it has media or when clusters still wait for
                // confirmation, so the confirm header stays reachable.
                if (mFaceFolder.images.size() > 0 || mConfirmBabyCount > 0) {
                    sortDate(mFaceFolder.images);
                    if (mFaceFolder.images.size() > 0) {
                        mFaceFolder.firstImagePath = mFaceFolder.images.get(0).path;
                    }
                    mFaceFolder.name = getString(R.string.picture_face_all);
                    mAlbums.add(0, mFaceFolder);
                }

                if (videoFolder.images.size() > 0) {
                    sortDate(videoFolder.images);
                    videoFolder.name = getString(R.string.user_album_all_video);
                    videoFolder.firstImagePath = videoFolder.images.get(0).path;
                    mAlbums.add(0, videoFolder);
                    sortDate(videoFolder.images);
                }

                // Makes "all images" the checked, current folder. Its name is not the face folder
                // name, so the header starts hidden after a full load.
                if (mAlbums.size() > 0) {
                    images = folder.images;
                    sortDate(images);
                    folder.name = getString(R.string.user_album_all_image);
                    if (folder.images.size() > 0) {
                        folder.firstImagePath = folder.images.get(0).path;
                    }
                    folder.setChecked(true);
                    mAlbums.add(0, folder);

                    mCurFolderName = folder.name;
                }

                onLoadUploadPhoto();
            }

            @Override
            public void onDone() {
                // The header is rebuilt before the grid data is refreshed, so the grid draws with
                // the current header.
                onUpdateHeaderView();
                onUpdateData(false);
                folderWindow.bindFolder(mAlbums);
                onUpdateMenu();

                onRefreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Shows and reports the error only when there is one, but always ends the refresh
                // spinner.
                if (e != null) {
                    ToastUtils.showDeduped(PhotoListAct.this, e.getMessage());
                    AppSdk.reportError(PhotoListAct.this, e);
                }

                onRefreshComplete();
            }
        });

    }

    /**
     * Does nothing without a baby. mConfirmBabyCount must be set before onUpdateOtherPhotos runs,
     * because that method picks its query from it.
     */
    private void onLoadFaces() {
        if (mBaby == null) {
            return;
        }

        mFaceCatalogList = getAllPickFaces(mBaby.id);
        mFaceCount = mFaceCatalogList.size();
        mConfirmCount = 4;

        mConfirmBabyCount = mFaceCatalogList.size();

        onUpdateOtherPhotos();

        mFaceFolder.images.clear();
        // The face folder only gets media from last_publish_time onward, or from 0 when that value
        // was never stored.
        long fromTime = SpHelper.getLong("last_publish_time", 0L);
        mFaceFolder.images.addAll(
                FaceCatalogDao.findMediaByBabyId(mBaby.id, mBaby.getBirthdayMillis(), fromTime));
        mFaceFolder.imageNum = mFaceFolder.images.size();
    }

    /**
     * Counts media from time zero. It counts media without the baby while clusters are pending,
     * and the baby's own media otherwise.
     */
    private void onUpdateOtherPhotos() {
        if (mBaby == null) {
            return;
        }

        if (mConfirmBabyCount > 0) {
            mTodoImages = FaceCatalogDao.findMediaExcludingBaby(mBaby.id, mBaby.getBirthdayMillis(), 0L)
                    .size();
        } else {
            mTodoImages = FaceCatalogDao.findMediaByBabyId(mBaby.id, mBaby.getBirthdayMillis(), 0L)
                    .size();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.picture_choose) {
            if (folderWindow.isShowing()) {
                folderWindow.dismiss();
            } else {
                // The folder popup opens only after the first load has set images.
                if (this.images != null) {
                    folderWindow.show();
                    folderWindow.notifyDataCheckedStatus(selectImages);
                }
            }
        } else if (id == R.id.picture_id_preview) {
            PictureSelector
                    .create(this)
                    .themeStyle(R.style.PictureStyle)
                    .openExternalPreview(0, PictureHelper.toLocalMedia(selectImages));

        } else if (id == R.id.tv_confirm) {
            // Uses the same cap of four as the face grid, so only the faces on screen are saved. A
            // picked face gets the baby's id and goes to saveForBaby. Any other face records the
            // baby through addOtherId and goes to saveLimited.
            int pickFaceCnt = Math.min(4,
                    mFaceAdapter.getBasicItemCount());
            // 确认或者非宝宝
            for (int i = 0; i < pickFaceCnt; i++) {
                FacePickViewModel model = mFaceAdapter.getItem(i);

                if (mBaby != null) {
                    if (model.selected.get()) {
                        model.faceCatalog.babyId = mBaby.id;
                    } else {
                        model.faceCatalog.addOtherId(mBaby.id);
                    }
                }

                if (model.selected.get()) {
                    FaceCatalogDao.saveForBaby(model.faceCatalog);
                } else {
                    FaceCatalogDao.saveLimited(model.faceCatalog);
                }
            }

            // Reloads the clusters from the database after saving, so the header shows the current
            // state.
            onRefreshFaceData();
        } else if (id == R.id.tv_face_select) {
            // Applies the new state to every PhotoViewModel in the grid and keeps selectImages in
            // step. Other row types, such as the header, are skipped.
            mIsSelectAll = !mIsSelectAll;

            for (BaseViewModel vm : mAdapter.getList()) {
                if (vm instanceof PhotoViewModel) {
                    PhotoViewModel pvm = (PhotoViewModel) vm;
                    pvm.media.isSelected = mIsSelectAll;

                    if (pvm.media.isSelected) {
                        selectImages.add(pvm.media);
                    } else {
                        selectImages.remove(pvm.media);
                    }
                }
            }

            // The label names the action that the next tap will take.
            if (mIsSelectAll) {
                mTvFaceSelect.setText(R.string.photo_select_nothing);
            } else {
                mTvFaceSelect.setText(R.string.photo_select_all);
            }
            mAdapter.notifyDataSetChanged();
            onUpdateMenu();
        }
    }

    /**
     * The total is the number of groups of four, rounded up. For example, mFaceCount 10 and
     * mConfirmCount 4 give 10 / 4 + 1 = 3, so the label is "1/3". Only the numerator digits are
     * drawn in the brand color.
     */
    private void onUpdateConfirmProgress() {
        String hasDone = "" + (mConfirmCount / 4);
        String progressShow = hasDone + "/"
                + (mFaceCount % 4 == 0 ?
                mFaceCount / 4 :
                mFaceCount / 4 + 1);
        SpannableString ss = new SpannableString(progressShow);
        ForegroundColorSpan fs = new ForegroundColorSpan(getResources().getColor(R.color.c_malt_brand));
        ss.setSpan(fs, 0, hasDone.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvFaceProgress.setText(ss);
    }

    /**
     * The face folder is reloaded from the database instead of using the list passed in. Other
     * folders show the list passed in directly.
     */
    @Override
    public void onItemClick(String folderName, List<MaltMediaMO> images) {
        mCurFolderName = folderName;
        setToolbarTitle(mCurFolderName);

        mAlbumName.setText(mCurFolderName);

        if (!TextUtils.isEmpty(mCurFolderName) && mCurFolderName
                .equals(getString(R.string.picture_face_all))) {
            onRefreshFaceData();
        } else {
            PhotoListAct.this.images = images;
            onUpdateData(false);
            onUpdateHeaderView();
            onUpdateMenu();
        }

        folderWindow.dismiss();
    }

    /**
     * Clusters are ordered by count, largest first, and the first face of each is taken. A cluster
     * with a null or empty face list is left out, so the result can be shorter than the number of
     * clusters.
     */
    private List<FaceCatalog> getAllPickFaces(long babyId) {
        List<FaceCatalogData> needPickCatalogDataList = FaceCatalogDao.findDataByBabyId(babyId);
        sortFaceData(needPickCatalogDataList);

        List<FaceCatalog> faceList = new ArrayList<>();
        for (FaceCatalogData data : needPickCatalogDataList) {
            if (data.faceList == null || data.faceList.size() <= 0) {
                continue;
            }

            faceList.add(data.faceList.get(0));
        }

        return faceList;
    }

    /**
     * Loads the same face data as onLoadFaces, but keeps the sorted clusters in
     * mFaceCatalogDataList and their number in mPickFaceCnt.
     */
    private void loadFaceAlbum() {
        if (mBaby == null) {
            return;
        }

        // 需要确定的宝宝人脸
        mFaceCatalogDataList = FaceCatalogDao.findDataByBabyId(mBaby.id);
        sortFaceData(mFaceCatalogDataList);
        mPickFaceCnt = mFaceCatalogDataList.size();

        long fromTime = SpHelper.getLong("last_publish_time", 0L);
        mFacePhotoList = FaceCatalogDao.findMediaByBabyId(mBaby.id, mBaby.getBirthdayMillis(), fromTime);

        mFaceFolder.images.clear();
        mFaceFolder.images.addAll(mFacePhotoList);
        mFaceFolder.imageNum = mFaceFolder.images.size();
    }

    /**
     * Refreshes only the face folder in place and leaves mAlbums unchanged. onDone then makes its
     * media the grid contents.
     */
    private void onRefreshFaceData() {
        showLoading();

        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                onLoadFaces();

                if (mFaceFolder.images.size() > 0 || mConfirmBabyCount > 0) {
                    sortDate(mFaceFolder.images);
                    if (mFaceFolder.images.size() > 0) {
                        mFaceFolder.firstImagePath = mFaceFolder.images.get(0).path;
                    }
                    mFaceFolder.name = getString(R.string.picture_face_all);
                }
            }

            @Override
            public void onDone() {
                onUpdateHeaderView();

                images = mFaceFolder.images;
                onUpdateData(false);
                folderWindow.bindFolder(mAlbums);
                onUpdateMenu();
                onRefreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                onRefreshComplete();
            }
        });
    }

    /**
     * Sorts the list in place by count, largest first, because the arguments are swapped in
     * Long.compare. For example, counts 3, 9 and 5 become 9, 5 and 3.
     */
    public void sortFaceData(List<FaceCatalogData> originList) {
        // 按数量从多到少排序
        Collections.sort(originList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareCounts((FaceCatalogData) o1, (FaceCatalogData) o2);
            }

            private int compareCounts(FaceCatalogData data1, FaceCatalogData data2) {
                return Long.compare(data2.count, data1.count);
            }
        });
    }

    @Override
    public boolean isCropVideo() {
        return true;
    }

    /**
     * Sets RESULT_OK with a result built from an empty list before calling super, because the
     * result has to be set before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        // 回传数据
        setResult(RESULT_OK, PictureHelper.putIntentResult(new ArrayList<>()));
        super.onBackPressed();
    }

    /**
     * Reports TAG as the page name.
     */
    @Override
    public String getPageName() {
        return TAG;
    }
}
