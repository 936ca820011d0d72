/*
 * Lets the user pick local photos and videos for publishing, building on SelectPhotosAct, whose
 * fields it fills. onLoadMedias scans device albums in the background and builds one folder for
 * each album that has media. It also builds a combined folder of all media and, when any videos
 * exist, a folder of all videos, and puts both at the front of the folder list. onResult saves the
 * chosen media with the baby, grade and organization info through PublishDao off the main thread.
 * It then returns the grade and organization to the caller with RESULT_OK.
 */
package com.lornelio.malt.ui.photos;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.listener.ListStateListener;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.OrgInfoMO;
import com.lornelio.malt.db.dao.PublishDao;
import com.lornelio.malt.publish.PublishListAct;
import com.lornelio.malt.sdk.AppSdk;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.photos.AlbumInfo;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.vm.BaseViewModel;
import com.luck.picture.lib.widget.PictureAlbumDirectoryAdapter;
import com.luck.picture.lib.loader.LocalMediaFolder;
import com.luck.picture.lib.loader.PhotoUtils;

import java.util.List;

public class PhotoList4BAct extends SelectPhotosAct implements View.OnClickListener, OnClickPresenter<BaseViewModel>, ListStateListener, PictureAlbumDirectoryAdapter.OnItemClickListener {

    private static final String TAG = "PhotoList4BAct";
    /**
     * Set from an extra in onLoadMedias and passed negated to PhotoUtils.loadPhotos.
     */
    private boolean mNoVideo = false;

    @Override
    protected void onResult(final List<MaltMediaMO> medias) {
        // The loading view shown here is hidden again in both onDone and onError.
        showLoading();
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() {
                // With no organization, a null org is saved along with the media.
                OrgInfoMO org = mOrganization != null ? mOrganization.getOrgInfo() : null;
                PublishDao.saveMediaWithOrg(medias, mBaby, mGrade, org);
            }

            @Override
            public void onDone() {
                disLoading();
                // The caller gets the grade and organization back as extras with the OK result.
                Intent data = new Intent();
                data.putExtra("grade_key", mGrade);
                data.putExtra("organization_key", mOrganization);
                setResult(Activity.RESULT_OK, data);
                closeActivity();
            }

            @Override
            public void onError(Throwable e) {
                disLoading();
                if (e != null) {
                    ToastUtils.showDeduped(PhotoList4BAct.this, e.getMessage());
                    AppSdk.reportError(PhotoList4BAct.this, e);
                }
            }
        });
    }

    @Override
    protected void onLoadMedias() {
        // A value of 1 sets mNoVideo.
        mNoVideo = getExtraValue(Integer.class, "model_has_video_key") == 1;
        // Old items and selections are dropped before the background reload fills the lists again.
        images.clear();
        selectImages.clear();
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() {
                PublishListAct.clearHistoryData();
                List<AlbumInfo> imageFolders = PhotoUtils.loadAlbums(PhotoList4BAct.this);
                mAlbums.clear();
                LocalMediaFolder avFolder = new LocalMediaFolder();
                LocalMediaFolder vFolder = new LocalMediaFolder();
                for (AlbumInfo f : imageFolders) {
                    // 根据照片目录加载照片
                    List<MaltMediaMO> mediaList = PhotoUtils.loadPhotos(PhotoList4BAct.this, f.bucketId, !mNoVideo, AppSdk.isAlbumFilterOpen());
                    // Albums without loadable media are skipped, so they neither appear in the
                    // list nor add to the totals.
                    if (mediaList.size() == 0) {
                        continue;
                    }
                    // Each album is sorted before its first item's path is taken as the cover.
                    sortDate(mediaList);
                    LocalMediaFolder curImageFolder = new LocalMediaFolder();
                    curImageFolder.name = f.bucketName;
                    curImageFolder.imageNum = mediaList.size();
                    curImageFolder.checkedNum = 0;
                    curImageFolder.setImages(mediaList);
                    if (mediaList.size() > 0) {
                        curImageFolder.firstImagePath = mediaList.get(0).path;
                    }
                    mAlbums.add(curImageFolder);
                    // Every item goes into the combined folder; videos also go into the video
                    // folder.
                    avFolder.imageNum += curImageFolder.imageNum;
                    avFolder.images.addAll(mediaList);
                    for (MaltMediaMO media : mediaList) {
                        if (media.isVideo()) {
                            vFolder.images.add(media);
                        }
                    }
                }
                vFolder.imageNum += vFolder.images.size();
                // Albums are sorted before the two combined folders are put at index 0. The video
                // folder goes in first and is then pushed back, which gives the order all media,
                // all videos, then the sorted albums.
                sortFolder(mAlbums);
                if (vFolder.images.size() > 0) {
                    sortDate(vFolder.images);
                    vFolder.name = getString(R.string.user_album_all_video);
                    vFolder.firstImagePath = vFolder.images.get(0).path;
                    mAlbums.add(0, vFolder);
                }
                if (avFolder.images.size() > 0) {
                    // images and the combined folder share one list, so sorting images also orders
                    // the folder before its cover path is read.
                    images = avFolder.images;
                    // 排序
                    sortDate(images);
                    avFolder.name = getString(R.string.picture_camera_roll);
                    avFolder.firstImagePath = avFolder.images.get(0).path;

                    mAlbums.add(0, avFolder);
                    // 设置默认相册
                    mCurFolderName = avFolder.name;
                }
                onLoadUploadPhoto();
            }

            @Override
            public void onDone() {
                // After loading, the grid is refreshed, the folders are bound to the folder popup
                // and the menu is updated.
                onUpdateData(false);
                folderWindow.bindFolder(mAlbums);
                onUpdateMenu();
                onRefreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                if (e != null) {
                    ToastUtils.showDeduped(PhotoList4BAct.this, e.getMessage());
                    AppSdk.reportError(PhotoList4BAct.this, e);

                }
                // The refresh state is ended even when loading fails.
                onRefreshComplete();
            }
        });
    }

    /**
     * 获取当前页面名称
     */
    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public boolean isCropVideo() {
        return true;
    }
}
