/*
 * Lets the user pick photos from the device's media and returns them to the caller. After storage
 * permission is granted, onLoadMedias groups media into folders on a background task, adds an
 * all-media folder and an all-video folder, and shows the current folder in a four-column grid.
 * Selections live in the static selectImages list, which the grid clicks, the menu, the preview
 * counter and the folder popup all read; onResult packs that list into the result intent and
 * closes. Previewing a tapped photo opens another screen under request code 601, and on return
 * onActivityResult re-marks the selected media before rebuilding the grid.
 */
package com.lornelio.malt.ui.photos;

import android.Manifest;
import android.app.Activity;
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
import com.lornelio.malt.ui.vm.PhotoViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.photos.AlbumInfo;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.widget.PictureAlbumDirectoryAdapter;
import com.luck.picture.lib.loader.LocalMediaFolder;
import com.luck.picture.lib.loader.PhotoUtils;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.widget.FolderPopWindow2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 专门用于选取普通图片的界面
 */
public class PickOnlyPhotosAct extends BaseEnjoyListActivity<PhotoViewModel> implements View.OnClickListener
        , OnClickPresenter<PhotoViewModel>, ListStateListener, PictureAlbumDirectoryAdapter.OnItemClickListener {
    private static final String TAG = "PickOnlyPhotosAct";
    /**
     * Only read by onUpdateMenu: when it is 1 the done title shows no count, and any other value
     * shows the number of selected items.
     */
    protected int selectionMode = 1;
    protected RxPermissions rxPermissions;
    protected List<LocalMediaFolder> mAlbums = new ArrayList<>();
    protected String mCurFolderName;
    protected FolderPopWindow2 folderWindow;
    protected LinearLayout mAlbumChoose;
    protected TextView mAlbumName, mPhotoPreview;
    protected MenuItem mMenuItem;
    /**
     * Keyed by media path; filled in onActivityResult just before onUpdateData(true), which uses
     * it to restore isSelected flags and then empties it.
     */
    protected Map<String, MaltMediaMO> mSelectMap = new HashMap<>();
    protected List<PhotoViewModel> mModelList = new ArrayList<>();
    private boolean mIsSingle = false;
    private boolean mIsCrop = false;

    /**
     * Shared static state: images is the media list of the folder now shown and selectImages holds
     * the items picked so far; both are reset on init and at the start of each load, so a new
     * screen starts with nothing selected.
     */
    public static List<MaltMediaMO> images = new ArrayList<>();
    public static List<MaltMediaMO> selectImages = new ArrayList<>();

    @Override
    public void onInit(Bundle savedInstanceState) {
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
        images.clear();
        selectImages.clear();
        // Both flags come from intent extras; with mIsSingle set, any tap on a grid item finishes
        // at once with that one item.
        mIsSingle = getExtraValue(Boolean.class, "pick_image_single");
        mIsCrop = getExtraValue(Boolean.class, "pick_image_crop");
        setContentView(R.layout.act_picture_selector);
        mAlbumChoose = findViewById(R.id.picture_choose);
        mAlbumName = findViewById(R.id.album_name);
        mPhotoPreview = (TextView) findViewById(R.id.picture_id_preview);
        mPhotoPreview.setOnClickListener(this);
        mAlbumChoose.setOnClickListener(this);
        initList();
        // The popup reports the chosen folder back through onItemClick.
        folderWindow = new FolderPopWindow2(this,0);
        folderWindow.setOnItemClickListener(this);
        rxPermissions = new RxPermissions(this);
    }



    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onInit, so the folder popup gets the toolbar's center title view once the
        // toolbar exists.
        folderWindow.setPictureTitleView(mToolbar.getTvCenter());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_photo, menu);
        // Kept so onUpdateMenu can retitle and enable it as the selection changes; until the menu
        // is created, onUpdateMenu skips the item.
        mMenuItem = menu.getItem(0);
        onUpdateMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_save){
            // Returns every selected item and finishes; the click is still passed on to the
            // superclass.
            onResult(selectImages);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.picture_camera_roll);
    }

    protected void initList(){
        mRecyclerView = (RecyclerView) findViewById(com.lornelio.record.R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new BaseWrapperRecyclerAdapter<PhotoViewModel>() {

        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);
    }

    @Override
    public void loadMoreData(int totalCount) {

    }

    @Override
    public void reLoadData() {
        // Loading always goes through the permission request, so each reload asks for storage
        // access first and loads only when it is granted.
        onRequestPermission();
    }

    /**
     *  initialization of all media files
     */
    protected void onLoadMedias(){
        // Clearing here means a reload also drops any earlier selection.
        images.clear();
        selectImages.clear();

        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception{
                // Runs on a background task; albums and their photos are read synchronously here,
                // and the UI is only updated in onDone.
                List<AlbumInfo> albumInfos = PhotoUtils.loadAlbums(PickOnlyPhotosAct.this);

                mAlbums.clear();
                LocalMediaFolder defaultAlbum = new LocalMediaFolder();
                LocalMediaFolder onlyVideoAlbum = new LocalMediaFolder();

                for (AlbumInfo album : albumInfos) {
                    List<MaltMediaMO> medias = PhotoUtils.loadPhotos(PickOnlyPhotosAct.this,album.bucketId);
                    // Empty buckets are skipped, so no folder with zero items appears.
                    if (medias.size() == 0) {
                        continue;
                    }
                    // Sorted newest first, so the cover in firstImagePath is the most recent item.
                    sortDate(medias);
                    LocalMediaFolder folder = new LocalMediaFolder();
                    folder.name = album.bucketName;
                    folder.imageNum = medias.size();
                    folder.checkedNum = 0;
                    folder.setImages(medias);
                    if (medias.size() > 0) {
                        folder.firstImagePath = medias.get(0).path;
                    }
                    mAlbums.add(folder);

                    // The all-media folder gathers every item of every bucket, while the video
                    // folder takes only those whose isVideo is true.
                    defaultAlbum.imageNum += folder.imageNum;
                    defaultAlbum.images.addAll(medias);
                    for (MaltMediaMO localMedia : medias) {
                        if(localMedia.isVideo()) {
                            onlyVideoAlbum.images.add(localMedia);
                        }
                    }
                }

                onlyVideoAlbum.imageNum += onlyVideoAlbum.images.size();
                // Real folders are sorted by item count, largest first, before the two built
                // folders are each inserted at index 0, giving: all media, all videos, then
                // buckets by size. For example, buckets of 3 and 10 items with videos present end
                // as [all (13), videos, 10, 3].
                sortFolder(mAlbums);
                if (onlyVideoAlbum.images.size() > 0) {
                    sortDate(onlyVideoAlbum.images);
                    onlyVideoAlbum.name = getString(R.string.user_album_all_video);
                    onlyVideoAlbum.firstImagePath = onlyVideoAlbum.images.get(0).path;
                    mAlbums.add(0, onlyVideoAlbum);
                }
                if (defaultAlbum.images.size() > 0) {
                    // The static images list now refers to the all-media folder's list, re-sorted
                    // by date because it was filled bucket by bucket.
                    images = defaultAlbum.images;
                    sortDate(images);
                    defaultAlbum.name = getString(R.string.picture_camera_roll);
                    String cover = defaultAlbum.images.get(0).path;
                    defaultAlbum.firstImagePath = cover;
                    mAlbums.add(0, defaultAlbum);
                    mCurFolderName = defaultAlbum.name;
                }
            }

            @Override
            public void onDone() {
                // update adapter data list
                onUpdateData(false);
                // Back on the UI side: the grid shows images, the popup receives the folder list,
                // and the menu and refresh state are updated.
                folderWindow.bindFolder(mAlbums);
                onUpdateMenu();
                onRefreshComplete();
            }
            @Override
            public void onError(Throwable e) {
                // On failure only the refresh state ends; the grid keeps whatever it showed
                // before.
                onRefreshComplete();
            }
        });
    }

    /**
     * update mAdapter bind data
     * @param selectLastMedias 是否需要更新之前选择的图片
     */
    protected void onUpdateData(boolean selectLastMedias){
        // Rebuilds the grid from images. With selectLastMedias true, each entity's isSelected is
        // set from mSelectMap by path, so anything not in the map is unmarked; with false the
        // flags are left alone. The map is cleared afterwards, so it serves only one rebuild.
        if(images != null){
            mModelList.clear();
            mAdapter.clear();
            for(MaltMediaMO entity : images) {
                if(selectLastMedias){
                    entity.isSelected = mSelectMap.containsKey(entity.path) ? true : false;
                }
                mModelList.add(new PhotoViewModel(entity,false));
            }
        }
        if(mAdapter != null){
            mAdapter.addAll(mModelList);
        }
        mSelectMap.clear();
    }

    @Override
    public void onRetryLoad() {
        reLoadData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.picture_choose:
                // The folder button toggles the popup; when shown, the popup is told which items
                // are selected so it can mark their folders.
                boolean folderIsShowing = folderWindow.isShowing();
                if(folderIsShowing){
                    folderWindow.dismiss();
                }else if(images != null){
                    folderWindow.show();
                    folderWindow.notifyDataCheckedStatus(selectImages);
                }
                break;
            case R.id.picture_id_preview:
                // Opens the library's external preview of the selected items only, starting with
                // the first.
                PictureSelector.create(this)
                        .themeStyle(R.style.PictureStyle)
                        .openExternalPreview(0, PictureHelper.toLocalMedia(selectImages));
                break;
        }
    }


    protected void onStarPreview(int index){
        Bundle bundle = new Bundle();
        // The index counts only non-date entries, as computed in onClick; the result returns to
        // onActivityResult under code 601.
        bundle.putInt("position", index);
        startActivity(PicturePreviewActivity2.class, bundle, 601);
    }

    protected void startActivity(Class actClass, Bundle bundle, int requestCode){
        // Taps in quick succession are dropped, so a double tap opens only one screen.
        if(!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(this, actClass);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onClick(View view, PhotoViewModel item) {
        // In single mode any tap, on the check box or the image, replaces the selection with this
        // item and returns at once.
        if (mIsSingle) {
            selectImages.clear();
            selectImages.add(item.media);
            onResult(selectImages);
        } else {
            int id = view.getId();
            switch (id) {
                case R.id.ll_check:
                    // Toggles the item and keeps selectImages in step; the whole adapter is
                    // refreshed so the check state redraws.
                    item.media.isSelected = !item.media.isSelected;
                    if(item.media.isSelected){
                        selectImages.add(item.media);
                    }else{
                        selectImages.remove(item.media);
                    }
                    mAdapter.notifyDataSetChanged();
                    onUpdateMenu();
                    break;
                default:

                    // Finds the tapped item's index while skipping date entries, since the preview
                    // counts only media. Example: images [date, A, B, date, C]; tapping C gives
                    // A=0, B=1, C=2, so index 2. If no path matches, the preview starts at 0.
                    boolean found = false;
                    int index = 0, position = -1;
                    for(MaltMediaMO ele: images){
                        if(ele.isDate){
                            continue;
                        }
                        position++;
                        if(!TextUtils.isEmpty(ele.path) && ele.path.equals(item.media.path)){
                            found  = true;
                            index = position;
                            break;
                        }
                    }

                    index = found ? Math.max(0, index) : 0;
                    onStarPreview(index);
                    break;
            }
        }
    }

    public void onUpdateMenu() {
        // The done item and the preview button are enabled only while something is selected.
        boolean isEnable = selectImages.size() != 0;
        if (mMenuItem != null) {
            if (isEnable) {
                if (selectionMode == 1) {
                    mMenuItem.setTitle(R.string.picture_done);
                } else {
                    mMenuItem.setTitle(getString(R.string.picture_done_front_num_2, selectImages.size()));
                }
            } else {
                mMenuItem.setTitle(getString(R.string.picture_please_select));
            }
            mMenuItem.setEnabled(isEnable);
        }

        mPhotoPreview.setEnabled(isEnable);

        if (isEnable) {
            mPhotoPreview.setText(getString(R.string.picture_preview_front_num, selectImages.size()));
            mPhotoPreview.setTextColor(getResources().getColor(R.color.c_text_secondary));
        } else {
            mPhotoPreview.setText(R.string.picture_preview);
            mPhotoPreview.setTextColor(getResources().getColor(R.color.color_ccc));
        }
    }

    public void sortFolder(List<LocalMediaFolder> imageFolders) {
        // Orders folders by imageNum, largest first; if either folder has a null image list, the
        // pair counts as equal.
        Collections.sort(imageFolders, new Comparator<LocalMediaFolder>() {
            @Override
            public int compare(LocalMediaFolder lhs, LocalMediaFolder rhs) {
                List<MaltMediaMO> images1 = lhs.getImages();
                List<MaltMediaMO> images2 = rhs.getImages();
                if (images1 == null || images2 == null) {
                    return 0;
                }
                int lsize = lhs.getImageNum();
                int rsize = rhs.getImageNum();
                return lsize == rsize ? 0 : (lsize < rsize ? 1 : -1);
            }
        });
    }

    public void sortDate(List<MaltMediaMO> medias){
        // Newest first: comparing d2 with d1 reverses the natural order, so timestamps 300, 100,
        // 200 sort to 300, 200, 100.
        Collections.sort(medias, new Comparator<MaltMediaMO>(){
            @Override
            public int compare(MaltMediaMO o1, MaltMediaMO o2) {
                long d1 = o1.getTimestampMillis();
                long d2 = o2.getTimestampMillis();
                return Long.compare(d2, d1);
            }
        });
    }

    @Override
    public void onItemClick(String name, List<MaltMediaMO> images) {
        mCurFolderName = name;
        setToolbarTitle(mCurFolderName);
        this.mAlbumName.setText(name);
        this.images = images;
        onUpdateData(false);
        folderWindow.dismiss();
        onUpdateMenu();
    }

    protected void onResult(List<MaltMediaMO> images){
        // PictureHelper packs the list into the intent returned with RESULT_OK.
        setResult(Activity.RESULT_OK, PictureHelper.putIntentResult(images));
        closeActivity();
    }

    protected void closeActivity() {
        // Finishes with a fade-out exit animation and no enter animation.
        finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        // Clears the shared list of shown media on the way out.
        if(images != null){
            images.clear();
        }
    }

    /**
     * 请求存储权限，授权后加载媒体
     *
     */
    public void onRequestPermission() {
        // Asks for write storage access: a grant loads media behind a loading indicator, a denial
        // shows a toast and closes the screen, and errors are ignored.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        onPermissionResult(aBoolean);
                    }

                    protected void onPermissionResult(Boolean aBoolean) {
                        if (aBoolean) {
                            showLoading();
                            onLoadMedias();
                        } else {
                            ToastUtils.showDeduped(PickOnlyPhotosAct.this, getString(R.string.picture_jurisdiction));
                            closeActivity();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result under 704 that carries data is passed straight through as this screen's
        // result and closes it; without data nothing happens.
        if(requestCode == 704 && resultCode == Activity.RESULT_OK){
            if(data == null){
                return;
            }
            setResult(Activity.RESULT_OK, data);
            closeActivity();
        }
        if(requestCode == 601){
            // Back from the photo preview: selectImages may have changed there, so each selected
            // item is flagged and mapped by path, and onUpdateData(true) re-applies those flags to
            // the current grid.
            mSelectMap.clear();
            if(selectImages.size() > 0){
                for(MaltMediaMO media: selectImages){
                    media.isSelected = true;
                    mSelectMap.put(media.path, media);
                }
            }
            onUpdateData(true);
            onUpdateMenu();
        }
    }


    @Override
    public String getPageName() {
        return TAG;
    }
}
