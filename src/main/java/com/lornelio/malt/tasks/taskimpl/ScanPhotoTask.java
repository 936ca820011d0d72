/*
 * Scans local photos for faces and sorts the faces into catalogs and groups stored in the
 * database. The work runs inside isStopped, while execute, getProgress and executeStep do nothing.
 * isStopped first checks a preference flag, storage permission, login and the face engine. It then
 * imports photo rows newer than the latest stored one and loads the existing catalogs into an
 * in-memory FaceResult cache. scanPhotoBatch walks the photos whose scan status is 0. Each face is
 * matched against the cache or becomes a new group and catalog with a cropped face image written
 * to a private directory, and the photo is then marked with status 1.
 */
package com.lornelio.malt.tasks.taskimpl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.config.CacheConfig;
import com.lornelio.malt.db.dao.FaceCatalogDao;
import com.lornelio.malt.db.dao.FaceGroupDao;
import com.lornelio.malt.db.dao.FacePhotoDao;
import com.lornelio.malt.db.dao.LocalPhotoDao;
import com.lornelio.malt.db.model.FaceCatalog;
import com.lornelio.malt.db.model.FaceGroup;
import com.lornelio.malt.db.model.FacePhotoInfo;
import com.lornelio.malt.db.model.LocalPhotoInfo;
import com.lornelio.malt.db.tables.LocalPhotoTable;
import com.lornelio.malt.face.BitmapUtils;
import com.lornelio.malt.face.BytesResult;
import com.lornelio.malt.face.FaceInfo;
import com.lornelio.malt.face.FaceResult;
import com.lornelio.malt.face.PhotoFileIOException;
import com.lornelio.malt.face.ProcessFaceException;
import com.lornelio.malt.face.WeFaceImpl;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.BaseTask;
import com.lornelio.malt.ui.model.LabelInfo;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.SpHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 扫描本地照片获取人脸信息的本地
 */
public class ScanPhotoTask extends BaseTask {

    private Context appContext;

    /**
     * Absolute path of the private faces directory, resolved once in the constructor; cropFace
     * writes its images here.
     */
    private String facesDir;

    public ScanPhotoTask(Context context) {
        super();
        this.appContext = context;
        facesDir = getFacesDir(this.appContext);
    }
    @Override
    public void execute(final int intervalInSeconds) {
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public int executeStep(int intervalInSeconds) {
        return 0;
    }

    @SuppressLint("UnsafeDynamicallyLoadedCode")
    @Override
    public boolean isStopped() {
        // Returns false when the flag is off, the permission is missing or the user is not logged
        // in, and true when the engine is not initialized or the model probe throws.
        boolean scanPhoto = SpHelper.getBoolean("permission_scan_2_key", false);
        if (!scanPhoto) return false;
        int permission =  PermissionChecker.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PermissionChecker.PERMISSION_GRANTED) {
            return false;
        }
        //使用人脸识别之前需要登录
        if (!AndroidApp.getUserInfo().isLoggedIn()) return false;
        if (!WeFaceImpl.INSTANCE.isInitialized()) return true;
        // Loading and then releasing the model acts as a probe. Catching Throwable also covers
        // Errors, and any failure turns the flag off, so later calls stop at the first check and
        // return false.
        try {
            WeFaceImpl.INSTANCE.loadModel("YOUR_FACE_APP_KEY", "YOUR_FACE_APP_SECRET");
            WeFaceImpl.INSTANCE.release();
        } catch (Throwable e) {
            SpHelper.put("permission_scan_2_key", false);
            AppSdk.reportLog("FACE_SCAN", e.toString());
            return true;
        }
        SpHelper.getLong("photo_begin_time", 0);
        SpHelper.getLong("photo_end_time", 0);
        // The createTime of the newest stored photo is handed to the photo query; with an empty
        // table it is 0.
        LocalPhotoInfo last = LocalPhotoDao.findLatest();
        long lastCreateTime = last == null ? 0 : last.createTime;
        //读取最新的照片数据
        List<LocalPhotoInfo> photos = LocalPhotoQuery.queryLocalPhotos(appContext, lastCreateTime);
        if (photos.size() > 0) {
            LocalPhotoDao.saveAllLocalPhotos(photos);
        }
        photos.clear();
        //有多少照片
        List<LocalPhotoInfo> faceScanList = LocalPhotoDao.listByScan(0);
        long totalSize = LocalPhotoDao.countRows(LocalPhotoTable.getTableName());
        if (Logger2.isDebug()) EventBus.getDefault().post(new LabelInfo(1, totalSize + "", DateUtils2.now()));
        List<FaceCatalog> catalogs = FaceCatalogDao.findAll();
        List<FaceResult> faceCache = new ArrayList<>();//缓存已有编目的人脸特征
        // Cache entries reuse FaceResult fields: height holds the catalog id, width the group id,
        // index the age and image the stored feature bytes. scanPhotoBatch and mergeCatalogs write
        // and read them the same way.
        for (FaceCatalog faceCatalog : catalogs) {
            FaceResult f = new FaceResult();
            f.height = faceCatalog.id;
            f.width = faceCatalog.groupId;
            f.index = faceCatalog.age;
            f.image = new BytesResult(faceCatalog.faceFeature);
            faceCache.add(f);
        }
        // Any error aborts the rest of the batch and is reported. Photos already handled keep status
        // 1; the rest stay at 0 for the next pass.
        if (faceScanList.size() > 0) {
            try {
                scanPhotoBatch(faceScanList, totalSize, catalogs, faceCache);
            } catch (Throwable e) {
                AppSdk.reportLog("FACE_SCAN", e.toString());
            }
        }else {
            if (Logger2.isDebug()) EventBus.getDefault().post(new LabelInfo(2, totalSize + "/" + totalSize, "", DateUtils2.now()));
        }

        // Reset runs after the batch whether it finished, stopped early or threw.
        WeFaceImpl.INSTANCE.reset();
        return false;
    }

    private void scanPhotoBatch(List<LocalPhotoInfo> faceScanList, long totalSize,
                                List<FaceCatalog> catalogs, List<FaceResult> faceCache) {

        // Numbers progress from the photos already scanned: with 500 rows and 120 unscanned, the
        // first label reads 381/500.
        long photoIndex = totalSize - faceScanList.size() + 1;

        int imageMinSize = DensityUtils.minImageSize;
        for (LocalPhotoInfo localPhotoInfo : faceScanList) {
            // Stopping here leaves the remaining photos at status 0, so the next pass resumes with
            // them.
            if (isCancelled() || !AppSdk.INSTANCE.isScanFaceOpen()) break;
            if (Logger2.isDebug()) EventBus.getDefault().post(new LabelInfo(2, photoIndex + "/" + totalSize, localPhotoInfo.photoFile, DateUtils2.now()));
            photoIndex ++;

            List<FaceResult> faces = new ArrayList<>();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;    // default to no sub-sampling
            opts.inJustDecodeBounds = false;
            try {
                // The full-size decode only checks dimensions. A photo that cannot be decoded, or
                // is narrower or shorter than minImageSize, is marked scanned and never retried.
                Bitmap bitmap = BitmapFactory.decodeFile(localPhotoInfo.photoFile, opts);
                if (bitmap == null || bitmap.getWidth() < imageMinSize || bitmap.getHeight() < imageMinSize) {
                    localPhotoInfo.scanStatus = 1;
                    LocalPhotoDao.saveLocalPhoto(localPhotoInfo);
                    continue;
                }

                //1.获取该照片所有人脸的初步识别信息,包括年龄和标准照
                faces = WeFaceImpl.INSTANCE.detectFaces(localPhotoInfo.photoFile, 0, CacheConfig.limit);

            } catch (PhotoFileIOException e) {
                Logger2.info("ScanPhotoTask", e.getMessage());
            } catch (ProcessFaceException e) {
                Logger2.info("ScanPhotoTask", e.getMessage());
            }
            // A detection exception leaves faces as the empty list, so a failed photo is marked
            // scanned just like one with no faces.
            if(faces == null || faces.size() == 0) {
                localPhotoInfo.scanStatus = 1;
                LocalPhotoDao.saveLocalPhoto(localPhotoInfo);
                continue;
            }

            // New catalogs from this photo are merged into the cache only after all its faces are
            // handled, so two new faces in the same photo are never matched against each other.
            List<FaceCatalog> addCatalogs = new ArrayList<>();

            if (faceCache.size() > 0) {
                //2.查找该照片所有人脸已存在的最合适人脸编目,如果自然就写照片与人脸的对应关系到数据库
                for (FaceResult faceResult : faces) {
                    // Faces whose age index falls outside 0 to CacheConfig.limit are skipped.
                    if (faceResult.index < 0 || faceResult.index > CacheConfig.limit) {
                        Logger2.debug("ScanPhotoTask", "skip -> age is " + faceResult.index);
                        continue;
                    }
                    //faceinfo  人脸区域信息
                    Rect rect = faceResult.faceInfo.getRect();
                    int w = rect.right - rect.left;
                    int h = rect.bottom - rect.top;

                    //过滤规则宽度和高度
                    if (w <= 80 || h <= 80) {
                        Logger2.debug("ScanPhotoTask", "skip -> (w,h) = ("+w+", "+h+")");
                        continue;
                    }
                    //查询出faceResult最匹配相似度对象
                    FaceResult bestFace = WeFaceImpl.INSTANCE.findBestMatch(faceCache, faceResult);
                    // A match records the matched catalog's age, group and id, but the rectangle
                    // and score of the face detected in this photo.
                    if (bestFace != null) {
                        FacePhotoInfo facePhoto = new FacePhotoInfo();
                        facePhoto.age = bestFace.index;
                        facePhoto.groupId = bestFace.width;
                        facePhoto.catId = bestFace.height;
                        facePhoto.photoFile = localPhotoInfo.photoFile;
                        Rect faceBestRect = faceResult.faceInfo.getRect();
                        facePhoto.left = faceBestRect.left;
                        facePhoto.top = faceBestRect.top;
                        facePhoto.right = faceBestRect.right;
                        facePhoto.bottom = faceBestRect.bottom;
                        facePhoto.degree = faceResult.faceInfo.getScore();
                        facePhoto.latitude = localPhotoInfo.latitude;
                        facePhoto.longitude = localPhotoInfo.longitude;
                        facePhoto.takeTime = localPhotoInfo.takeTime;
                        facePhoto.createTime = localPhotoInfo.createTime;
                        FacePhotoDao.savePhoto(facePhoto);
                    } else {
                        //否则创建新编目,包括分组和编目以及家照片和面部的对应关系
                        FaceGroup group = new FaceGroup();
                        // groupId is read back after saveGroup, and the catalog id comes from the
                        // value returned by upsertCatalog, cast to int.
                        FaceGroupDao.saveGroup(group);
                        FaceCatalog catalog = new FaceCatalog();
                        catalog.age = faceResult.index;
                        catalog.groupId = group.groupId;
                        catalog.faceUrl = null;
                        //保存图片
                        catalog.faceFile = cropFace(localPhotoInfo.photoFile, faceResult.faceInfo.getRect());
                        catalog.faceFeature = faceResult.image.getData();
                        catalog.faceFeatureUrl = null;
                        catalog.photoFile = localPhotoInfo.photoFile;
                        catalog.status = 0;
                        catalog.id = (int) FaceCatalogDao.upsertCatalog(catalog);

                        //将其插入到索引列表中
                        FacePhotoInfo facePhoto = new FacePhotoInfo();
                        facePhoto.age = catalog.age;
                        facePhoto.groupId = catalog.groupId;
                        facePhoto.catId = catalog.id;
                        facePhoto.photoFile = localPhotoInfo.photoFile;
                        Rect rectFace = faceResult.faceInfo.getRect();
                        facePhoto.left = rectFace.left;
                        facePhoto.top = rectFace.top;
                        facePhoto.right = rectFace.right;
                        facePhoto.bottom = rectFace.bottom;
                        facePhoto.degree = faceResult.faceInfo.getScore();
                        facePhoto.latitude = localPhotoInfo.latitude;
                        facePhoto.longitude = localPhotoInfo.longitude;
                        facePhoto.takeTime = localPhotoInfo.takeTime;
                        facePhoto.createTime = localPhotoInfo.createTime;
                        FacePhotoDao.savePhoto(facePhoto);

                        catalog.photos = new ArrayList<>();
                        catalog.photos.add(facePhoto);

                        addCatalogs.add(catalog);
                    }
                }

                if (addCatalogs.size() > 0) {
                    mergeCatalogs(faceCache, catalogs, addCatalogs);
                }
            } else {
                //还没有任何人脸编目,将当前所有人脸创建新的人脸编目
                for (FaceResult faceResult : faces) {
                    if (faceResult.index < 0 || faceResult.index > CacheConfig.limit) {
                        continue;
                    }
                    FaceGroup group = new FaceGroup();
                    FaceGroupDao.saveGroup(group);

                    FaceCatalog catalog = new FaceCatalog();
                    catalog.age = faceResult.index;
                    catalog.groupId = group.groupId;
                    catalog.faceUrl = null;
                    //保存图片
                    catalog.faceFile = cropFace(localPhotoInfo.photoFile, faceResult.faceInfo.getRect());
                    catalog.faceFeature = faceResult.image.getData();
                    catalog.faceFeatureUrl = null;
                    catalog.photoFile = localPhotoInfo.photoFile;
                    catalog.status = 0;
                    catalog.id = (int) FaceCatalogDao.upsertCatalog(catalog);

                    //添加数据后,立即更新到照片列表
                    FacePhotoInfo facePhoto = new FacePhotoInfo();
                    facePhoto.age = catalog.age;
                    facePhoto.groupId = catalog.groupId;
                    facePhoto.catId = catalog.id;
                    facePhoto.photoFile = localPhotoInfo.photoFile;
                    Rect rectF = faceResult.faceInfo.getRect();
                    facePhoto.left = rectF.left;
                    facePhoto.top = rectF.top;
                    facePhoto.right = rectF.right;
                    facePhoto.bottom = rectF.bottom;
                    facePhoto.degree = faceResult.faceInfo.getScore();
                    facePhoto.latitude = localPhotoInfo.latitude;
                    facePhoto.longitude = localPhotoInfo.longitude;
                    facePhoto.takeTime = localPhotoInfo.takeTime;
                    facePhoto.createTime = localPhotoInfo.createTime;
                    FacePhotoDao.savePhoto(facePhoto);

                    // The detected FaceResult itself becomes the cache entry, once height and
                    // width are set to the catalog and group ids; index already holds the age.
                    faceResult.height = catalog.id;
                    faceResult.width = catalog.groupId;
                    faceCache.add(faceResult);
                    catalogs.add(catalog);
                }
            }
            // Reached only when every face was handled. If a save or crop throws earlier, the
            // photo keeps status 0 and is scanned again on a later pass.
            localPhotoInfo.scanStatus = 1;
            LocalPhotoDao.saveLocalPhoto(localPhotoInfo);

            try {
                // Only photos that reach this point pause for 100 ms; photos skipped through
                // continue move on at once. An interrupt is printed and the loop goes on.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends each new catalog to catalogs and builds a cache entry for it with the same field
     * mapping as isStopped, plus a FaceInfo built from the catalog's rectangle and degree.
     */
    private void mergeCatalogs(List<FaceResult> faceCache, List<FaceCatalog> catalogs,
                               List<FaceCatalog> addCatalogs) {
        for (FaceCatalog addCatalog : addCatalogs) {
            for (FaceCatalog catalog : catalogs) {
            }
            catalogs.add(addCatalog);
            FaceResult faceResult = new FaceResult();
            faceResult.height = addCatalog.id;
            faceResult.width = addCatalog.groupId;
            faceResult.index = addCatalog.age;
            faceResult.image = new BytesResult(addCatalog.faceFeature);
            Rect rect = new Rect();
            rect.left = addCatalog.left;
            rect.top = addCatalog.top;
            rect.right = addCatalog.right;
            rect.bottom = addCatalog.bottom;
            faceResult.faceInfo = new FaceInfo(rect, addCatalog.degree);
            faceCache.add(faceResult);
        }
    }

    private String cropFace(String photoFile, Rect rect) {
        //扩展范围
        final double radio = 0.2;
        Bitmap bitmap = BitmapUtils.loadRotatedBitmap(photoFile);
        String path = null;
        if (bitmap != null) {
            int w = rect.right - rect.left;
            int h = rect.bottom - rect.top;
            // Worked example: for a box of 100,100,300,350, w is 200 and h is 250. The crop then
            // starts at 60,50 with size min(bitmap width minus 60, 280) by min(bitmap height minus
            // 50, 350), so the left and top are clamped at 0 and the right and bottom at the
            // bitmap edge.
            int rl = Math.max(0, rect.left - (int) (w * radio));
            int rh = Math.max(0, rect.top - (int) (h * radio));
            int rw = Math.min(bitmap.getWidth() - rl, (int) (w * (1 + 2 * radio)));
            int rht = Math.min(bitmap.getHeight() - rh, (int) (h * (1 + 2 * radio)));
            // If the box lies outside the bitmap, rw or rht can be zero or negative; createBitmap
            // then throws, which ends the whole batch through the catch in isStopped.
            Bitmap cbm = Bitmap.createBitmap(bitmap, rl, rh, rw, rht);
            if (cbm != null) {
                // The name joins a timestamp to the second with the four box coordinates, written
                // without separators.
                File saveFile = new File(facesDir,
                    DateUtils2.formatWithPattern(new Date(), "yyyy-MM-dd_HH:mm:ss") +
                       "_" + rect.left + rect.top + rect.right + rect.bottom);
                BitmapUtils.saveBitmap(cbm, saveFile);
                if (saveFile.exists()) {
                    return saveFile.getAbsolutePath();
                }
            }
        }
        // Returns null when the bitmap cannot be loaded or the saved file does not exist
        // afterwards.
        return path;
    }

    private static String getFacesDir(Context context) {
        // getDir returns the app-private directory and creates it when needed.
        return ensureDir(context.getDir("faces", Context.MODE_PRIVATE)).getAbsolutePath();
    }

    @NonNull
    private static File ensureDir(File dir) {
        // A failed mkdirs is only logged; the path is returned either way.
        if (!dir.exists() && !dir.mkdirs()) {
            Logger2.print("directory not created -> " + dir.getAbsolutePath());
        }
        return dir;
    }
}
