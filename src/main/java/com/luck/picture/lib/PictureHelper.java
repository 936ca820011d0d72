/*
 * Starts PictureSelector sessions for picking or capturing images and video, and converts between
 * the library's LocalMedia and the app's MaltMediaMO. Each public open method sets the per-call
 * choices (gallery or camera, single or multi-select, crop and ratio, preselected items). It then
 * passes the model to onOpen, onOpen2 or onOpen3, which add the shared theme, image engine and
 * crop-frame settings and start the picker for a result. Results are read back with
 * obtainMultipleResult, which prefers the app's own extra written by putIntentResult and otherwise
 * converts the library's result. The remaining predicates classify a result list by count, type
 * and capture day.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PictureHelper {
    //相册选择裁剪
    public static void openAlbumCrop(Activity mContext) {

        // Single gallery image with cropping enabled, started through onOpen2 under request code
        // 188.
        onOpen2(PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(1)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(true)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCamera(false)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .compress(false)
        );
    }

    /**
     * Goes through onOpen3, which sets no aspect ratio, so the caller's ratio survives. For
     * example, 16 and 9 give a 16:9 crop frame.
     */
    public static void openAlbumCrop(Activity mContext, int width, int height) {

        onOpen3(PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(1)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(true)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCamera(false)
                .enableCrop(true)
                .withAspectRatio(width, height)
                .compress(false)
        );
    }

    /**
     * Fragment form of the custom-ratio gallery crop; the result is delivered to the fragment.
     */
    public static void openAlbumCrop(Fragment mContext, int width, int height) {

        onOpen3(PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(1)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(true)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCamera(false)
                .enableCrop(true)
                .withAspectRatio(width, height)
                .compress(false)
        );
    }

    /**
     * Fragment form of the 1:1 gallery crop, also through onOpen2.
     */
    public static void openAlbumCrop(Fragment mContext) {

        onOpen2(PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(1)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(true)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCamera(false)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .compress(false)
        );
    }

    //相册选择
    public static void openAlbum(Activity mContext) {

        // Single gallery image with cropping disabled.
        onOpen2(PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(1)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCamera(false)
                .enableCrop(false)
                .withAspectRatio(1, 1)
                .compress(false)
        );
    }

    /**
     * Multi-select gallery bounded by maxNum, with the current selection converted and passed in
     * as preselected items.
     */
    public static void openAlbum(Fragment mContext, ArrayList<MaltMediaMO> selectList, int maxNum) {

        onOpen2(PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(2)
                .isOpenStyleCheckNumMode(true)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMedia(toLocalMedia(selectList))// 传入已选图片
                .maxSelectNum(maxNum)// 最大图片选择数量
                .isCamera(false)
                .enableCrop(false)
                .withAspectRatio(1, 1)
                .compress(false)
        );
    }

    /**
     * Camera capture cropped to 1:1, finished through onOpen rather than onOpen2.
     */
    public static void openCameraCrop(Activity mContext) {

        // onOpen also sets a 1:1 ratio, so the result matches the ratio set here.
        onOpen(PictureSelector.create(mContext)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCamera(false)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .compress(false)
        );
    }

    /**
     * Camera capture cropped to the caller's ratio; onOpen3 leaves that ratio in place.
     */
    public static void openCameraCrop(Activity mContext, int width, int height) {

        onOpen3(PictureSelector.create(mContext)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCamera(false)
                .enableCrop(true)
                .withAspectRatio(width, height)
                .compress(false)
        );
    }

    /**
     * Fragment form of the custom-ratio camera crop.
     */
    public static void openCameraCrop(Fragment mContext, int width, int height) {

        onOpen3(PictureSelector.create(mContext)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCamera(false)
                .enableCrop(true)
                .withAspectRatio(width, height)
                .compress(false)
        );
    }

    /**
     * No ratio is set here, but onOpen applies 1:1, so the crop is still square.
     */
    public static void openCameraCrop(Fragment mContext) {

        onOpen(PictureSelector.create(mContext)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCamera(false)
                .enableCrop(true)
                .compress(false)
        );
    }

    //相册选择
    public static void openAlbum(Activity mContext, ArrayList<MaltMediaMO> selectList, int maxNum) {

        // Multi-select gallery with preselection, finished through onOpen, so zoom, drag-frame and
        // scale settings apply and no minimum compress size is set.
        onOpen(PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .selectionMedia(toLocalMedia(selectList))
                .maxSelectNum(maxNum)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCamera(false)
                .enableCrop(false)
                .compress(false)
        );
    }

    //相册选择，请求码188
    public static void openAlbum2(Activity mContext, ArrayList<MaltMediaMO> selectList, int maxNum) {

        // Same settings as openAlbum with an Activity, selectList and maxNum, but finished through
        // onOpen2.
        onOpen2(PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .selectionMedia(toLocalMedia(selectList))
                .maxSelectNum(maxNum)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCamera(false)
                .enableCrop(false)
                .compress(false)
        );
    }

    //相机选择
    public static void openCamera(Activity mContext, ArrayList<MaltMediaMO> selectList, int maxNum) {
        // Camera capture with the current selection passed in and maxNum as the limit, finished
        // through onOpen.
        onOpen(PictureSelector.create(mContext)
                .openCamera(PictureMimeType.ofImage())
                .selectionMedia(toLocalMedia(selectList))//当前被选择的照片列表
                .maxSelectNum(maxNum)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCamera(true)
                .enableCrop(false)
                .compress(false)
        );
    }

    //相机选择
    public static void openCamera2(Activity mContext, ArrayList<MaltMediaMO> selectList, int maxNum) {

         // Uses 188, the same request code the other finishers use.
         openCamera2(mContext,selectList,maxNum,188);
    }
    /**
     * The caller's code is passed to forResult, so several camera launches on one screen can tell
     * their results apart.
     */
    public static void openCamera2(Activity mContext, ArrayList<MaltMediaMO> selectList, int maxNum,int code) {

        onOpen2(PictureSelector.create(mContext)
                .openCamera(PictureMimeType.ofImage())
                .selectionMedia(toLocalMedia(selectList))
                .maxSelectNum(maxNum)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCamera(true)
                .enableCrop(false)
                .compress(false),
                code
        );
    }

    //相机选择
    public static void openCamera2(Fragment mContext, ArrayList<MaltMediaMO> selectList, int maxNum) {

        // Fragment form of the camera capture with preselection, request code 188.
        onOpen2(PictureSelector.create(mContext)
                .openCamera(PictureMimeType.ofImage())
                .selectionMedia(toLocalMedia(selectList))
                .maxSelectNum(maxNum)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCamera(true)
                .enableCrop(false)
                .compress(false)
        );
    }

     /**
      * Records video instead of images; recordVideoSecond(180) caps a recording at 180 seconds,
      * and only one item is selected.
      */
     public static void openCameraVideo(Activity mContext, ArrayList<MaltMediaMO> selectList, int maxNum) {

        onOpen2(PictureSelector.create(mContext)
                .openCamera(PictureMimeType.ofVideo())
                .selectionMedia(toLocalMedia(selectList))
                .maxSelectNum(maxNum)
                .recordVideoSecond(180)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCamera(true)
                .enableCrop(false)
                .compress(false)
        );
    }

    //相册选择
    public static void openCamera(Fragment mContext, ArrayList<MaltMediaMO> selectList, int maxNum) {

        // Despite the method name, opens the gallery for multi-select with preselection, finished
        // through onOpen.
        onOpen(PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .selectionMedia(toLocalMedia(selectList))
                .maxSelectNum(maxNum)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCamera(false)
                .enableCrop(false)
                .compress(false)
        );
    }

    /**
     * Shared finisher: it adds theme, 160 by 160 Glide loading, a 1:1 ratio over whatever the
     * caller set, crop-frame options, zoom, drag frame and scaling, then starts the picker with
     * request code 188.
     */
    private static void onOpen(PictureSelectionModel mContext) {
        mContext.isZoomAnim(true)
                .theme(R.style.PictureStyle)// 主题样式
                .synOrAsy(true)//同步true或异步false 压缩
                .imageEngine(new GlideEngine(160, 160))// glide 加载宽高
                .withAspectRatio(1, 1)
                .hideBottomControls(true)//是否隐藏uCrop工具栏
                .isGif(false)
                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                .circleDimmedLayer(false)//是否圆形裁剪
                .showCropFrame(true)//是否显示裁剪矩形边框
                .showCropGrid(false)//是否显示裁剪矩形网格
                .openClickSound(false)
                .isDragFrame(true)
                .scaleEnabled(true)
                .forResult(188);
    }

    /**
     * Like onOpen but without the zoom, drag-frame and scale settings, and with a minimum compress
     * size. It ends in forResult(188) and also replaces any earlier ratio with 1:1.
     */
    private static void onOpen2(PictureSelectionModel mContext) {
        onOpen2(mContext, 188);
    }

    /** onOpen2 with the caller's request code. */
    private static void onOpen2(PictureSelectionModel mContext, int requestCode) {
        // The settings match onOpen2's description; only the request code passed to forResult
        // comes from the caller.
        mContext.isZoomAnim(true)
                .theme(R.style.PictureStyle)// 主题样式
                .synOrAsy(true)//同步true或异步false 压缩
                .imageEngine(new GlideEngine(160, 160))// glide 加载宽高
                .withAspectRatio(1, 1)
                .hideBottomControls(true)//是否隐藏uCrop工具栏
                .isGif(false)
                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                .circleDimmedLayer(false)//是否圆形裁剪
                .showCropFrame(true)//是否显示裁剪矩形边框
                .showCropGrid(false)//是否显示裁剪矩形网格
                .openClickSound(false)
                .minimumCompressSize(200)// 压缩的最小阈值
                .forResult(requestCode);
    }

    /**
     * Same as onOpen2 at code 188, except that it sets no aspect ratio, which is why the
     * custom-ratio methods end here.
     */
    private static void onOpen3(PictureSelectionModel mContext) {
        mContext.isZoomAnim(true)
                .theme(R.style.PictureStyle)// 主题样式
                .synOrAsy(true)//同步true或异步false 压缩
                .imageEngine(new GlideEngine(160, 160))// glide 加载宽高
                .hideBottomControls(true)//是否隐藏uCrop工具栏
                .isGif(false)
                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                .circleDimmedLayer(false)//是否圆形裁剪
                .showCropFrame(true)//是否显示裁剪矩形边框
                .showCropGrid(false)//是否显示裁剪矩形网格
                .openClickSound(false)
                .minimumCompressSize(200)// 压缩的最小阈值
                .forResult(188);
    }

    /** Extra under which the app's own pickers hand back their MaltMediaMO selection. */
    public static final String EXTRA_RESULT_MEDIAS = "extra_result_malt_medias";

    /**
     * The result intent of the app's own pickers, read back by obtainMultipleResult.
     */
    public static Intent putIntentResult(List<MaltMediaMO> medias) {
        // Copies into a new ArrayList so the extra is always a Serializable list whatever List
        // type is passed. A null argument stores an empty list.
        return new Intent().putExtra(EXTRA_RESULT_MEDIAS, new ArrayList<>(medias == null ? new ArrayList<MaltMediaMO>() : medias));
    }

    /**
     * The picker's result as the app's media items: the app's own pickers' list as it was put, or
     * the served picker's LocalMedia converted. The picker's durations are in milliseconds,
     * MaltMediaMO keeps whole seconds; cut and compressed copies keep their own paths.
     */
    @SuppressWarnings("unchecked")
    public static List<MaltMediaMO> obtainMultipleResult(Intent data) {
        List<MaltMediaMO> medias = new ArrayList<>();
        // The presence of the extra alone picks this branch; if its value is null, an empty list
        // is returned without falling back to the picker's result.
        if (data != null && data.hasExtra(EXTRA_RESULT_MEDIAS)) {
            List<MaltMediaMO> own = (List<MaltMediaMO>) data.getSerializableExtra(EXTRA_RESULT_MEDIAS);
            if (own != null) {
                medias.addAll(own);
            }
            return medias;
        }
        // Otherwise each library item is converted in its original order.
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            // Any MIME type that is not video is recorded as an image.
            String type = PictureMimeType.isHasVideo(media.getMimeType()) ? MediumTypeEnum.VIDEO.code : MediumTypeEnum.IMAGE.code;
            // Integer division drops the remainder, so 2500 ms becomes 2 s.
            MaltMediaMO mo = new MaltMediaMO(media.getPath(), media.getDuration() / 1000, type,
                    media.getMimeType(), media.getWidth(), media.getHeight());
            mo.mediaId = String.valueOf(media.getId());
            mo.size = media.getSize();
            mo.isCut = media.isCut();
            mo.cutPath = media.getCutPath();
            mo.compressed = media.isCompressed();
            mo.compressPath = media.getCompressPath();
            medias.add(mo);
        }
        return medias;
    }

    /**
     * The app's media items as the picker's preselection.
     */
    public static List<LocalMedia> toLocalMedia(List<MaltMediaMO> medias) {
        // A null input gives an empty list, which means no preselection.
        List<LocalMedia> list = new ArrayList<>();
        if (medias == null) {
            return list;
        }
        for (MaltMediaMO mo : medias) {
            LocalMedia media = new LocalMedia();
            media.setPath(mo.path);
            media.setMimeType(mo.mediaType);
            // Converts back to milliseconds, so 2 s becomes 2000 ms; a duration cut to whole
            // seconds on the way in stays truncated.
            media.setDuration(mo.duration * 1000);
            media.setWidth(mo.width);
            media.setHeight(mo.height);
            media.setSize(mo.size);
            // Marks each item as already selected; id, cut and compress fields are not carried
            // over.
            media.setChecked(true);
            list.add(media);
        }
        return list;
    }

    /** Two or more media, all images. */
    public static boolean isMultiImages(List<MaltMediaMO> medias) {
        // Null or fewer than two items give false, and the first non-image ends the scan.
        if (medias == null || medias.size() < 2) {
            return false;
        }
        for (MaltMediaMO media : medias) {
            if (!media.isImage()) {
                return false;
            }
        }
        return true;
    }

    /** Exactly one medium, an image. */
    public static boolean isSingleImage(List<MaltMediaMO> medias) {
        // Only the single item's type is checked.
        return medias != null && medias.size() == 1 && medias.get(0).isImage();
    }

    /** Exactly one medium, a video. */
    public static boolean isSingleVideo(List<MaltMediaMO> medias) {
        return medias != null && medias.size() == 1 && medias.get(0).isVideo();
    }

    /** Exactly one medium, an image or a video. */
    public static boolean isSingleMedia(List<MaltMediaMO> medias) {
        // True for a one-item list holding either an image or a video.
        return isSingleImage(medias) || isSingleVideo(medias);
    }

    /** One or more images, all taken on the same day. */
    public static boolean isSingleDateImages(List<MaltMediaMO> medias) {
        // Null or empty gives false, and a single image gives true.
        if (medias == null || medias.isEmpty()) {
            return false;
        }
        Calendar first = null;
        for (MaltMediaMO media : medias) {
            if (!media.isImage()) {
                return false;
            }
            // Days are compared by year and day-of-year in the default time zone of
            // Calendar.getInstance, so images at 23:30 and 00:10 on the next day do not match.
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(media.getTimestampMillis());
            // The first image fixes the reference day, and every later image must fall on it.
            if (first == null) {
                first = day;
            } else if (first.get(Calendar.YEAR) != day.get(Calendar.YEAR)
                    || first.get(Calendar.DAY_OF_YEAR) != day.get(Calendar.DAY_OF_YEAR)) {
                return false;
            }
        }
        return true;
    }
}
