package com.lornelio.malt.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.luck.picture.lib.GlideEngine;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择封装
 * <p>
 */
public class PictureSelectHelper {

    /**
     * 相册界面选择单独图片并裁剪
     *
     * @param activity
     */
    public static void cropSingleImageFromGallery(Activity activity) {
        // Picks one image from the gallery, with no camera button, and crops it to 1:1. The picker
        // is launched through applyCompressStyle, so the result arrives under request code 188 via
        // forResult.
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                .previewImage(false)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .isCamera(false)// 是否显示拍照按钮 true or false
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .compress(false);
        // This must stay last: the style helper ends by launching the picker, so options chained
        // after it would not apply.
        applyCompressStyle(model);
    }

    /**
     * 相册界面选择单独图片。
     * 区别于cropSingleImageFromGallery，不裁剪。
     *
     * @param activity
     */
    public static void selectSingleImageFromGallery(Activity activity) {
        // Same as cropSingleImageFromGallery, except that cropping and audio preview are off.
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                .previewImage(false)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .isCamera(false)// 是否显示拍照按钮 true or false
                .enableCrop(false)
                .withAspectRatio(1, 1)
                .compress(false);
        applyCompressStyle(model);
    }

    /**
     * 相册界面选择多张图片
     *
     * @param fragment
     * @param albumMediaList
     * @param maxSelect
     */
    public static void selectMultiImagesFromGalleryFragment(
            Fragment fragment, ArrayList<MaltMediaMO> albumMediaList, int maxSelect) {
        // Gallery multi-select started from a fragment. albumMediaList is passed as the current
        // selection, and maxSelect caps how many items can be chosen in total.
        PictureSelectionModel model = PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
                .isOpenStyleCheckNumMode(true)
                .previewImage(false)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMedia(toLocalMedia(albumMediaList))
                .maxSelectNum(maxSelect)// 最大图片选择数量 int
                .isCamera(false)// 是否显示拍照按钮 true or false
                .enableCrop(false)
                .withAspectRatio(1, 1)
                .compress(false);
        applyCompressStyle(model);
    }

    /**
     * 裁剪单独图片
     *
     * @param activity
     */
    public static void cropSingleImageFromCamera(Activity activity) {
        // Opens the camera directly rather than the gallery and crops the shot to 1:1. It finishes
        // through applyCropStyle, which launches with forResult(188) rather than applyCompressStyle.
        PictureSelectionModel model = PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage()) // 裁剪图片
                .maxSelectNum(1)// 最大图片选择数量 int
                .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .isCamera(false)// 是否显示拍照按钮 ture or false
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .compress(false);
        applyCropStyle(model);
    }

    /**
     * 多选图片
     *
     * @param activity
     */
    public static void captureMultiImages(Activity activity, ArrayList<MaltMediaMO> albumMediaList, int maxSelect) {
        // Camera multi-select that keeps albumMediaList as the existing selection, up to maxSelect
        // items. It finishes through applyCropStyle, so the result returns via forResult(188).
        PictureSelectionModel model = PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .selectionMedia(toLocalMedia(albumMediaList))
                .maxSelectNum(maxSelect)// 最大图片选择数量 int
                .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .enableCrop(false)
                .compress(false);
        applyCropStyle(model);
    }

    /**
     * 多选图片，需要返回结果
     *
     * @param activity
     */
    public static void captureMultiImagesForResult(Activity activity, ArrayList<MaltMediaMO> albumMediaList, int maxSelect) {
        // 188 is the same request code the style helpers use, so these results arrive on the same
        // code as the other entry points.
        captureMultiImagesWithRequest(activity, albumMediaList, maxSelect, 188);
    }

    /**
     * 多选图片，需要返回结果
     *
     * @param activity
     */
    public static void captureMultiImagesWithRequest(Activity activity, ArrayList<MaltMediaMO> albumMediaList, int maxSelect, int requestCode) {
        PictureSelectionModel model = PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .selectionMedia(toLocalMedia(albumMediaList))
                .maxSelectNum(maxSelect)// 最大图片选择数量 int
                .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .enableCrop(false)
                .compress(false);
        // The shared compress style launches the picker with the caller's request code.
        applyCompressStyle(model, requestCode);
    }

    /**
     * fragment中多选图片
     *
     * @param fragment
     */
    public static void captureMultiImagesFragment(Fragment fragment, ArrayList<MaltMediaMO> albumMediaList, int maxSelect) {
        // Fragment variant of captureMultiImages. The picker is created from the fragment and
        // finished by applyCompressStyle.
        PictureSelectionModel model = PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .selectionMedia(toLocalMedia(albumMediaList))
                .maxSelectNum(maxSelect)// 最大图片选择数量 int
                .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .enableCrop(false)
                .compress(false);
        applyCompressStyle(model);
    }

    /**
     * fragment中多选图片
     *
     * @param fragment
     */
    public static void pickMultiImagesFragment(Fragment fragment, ArrayList<MaltMediaMO> albumMediaList, int maxSelect) {
        // Gallery multi-select from a fragment with image and video preview on, unlike
        // selectMultiImagesFromGalleryFragment. It finishes through applyCropStyle.
        PictureSelectionModel model = PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage()) // 照片
                .selectionMedia(toLocalMedia(albumMediaList))
                .maxSelectNum(maxSelect)// 最大图片选择数量 int
                .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .isCamera(false)// 是否显示拍照按钮 ture or false
                .enableCrop(false)
                .compress(false);
        applyCropStyle(model);
    }

    /**
     * Adds the shared theme and grid options plus the drag-frame and scale crop behaviour, then
     * launches the picker with forResult(188). The 1:1 ratio set here applies to every caller,
     * including those that never set one.
     */
    private static void applyCropStyle(PictureSelectionModel model) {
        model.isZoomAnim(true)
                .theme(R.style.PictureStyle)
                .synOrAsy(true)
                .imageEngine(new GlideEngine(160, 160))// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .isDragFrame(true)
                .scaleEnabled(true).forResult(188);
    }

    /**
     * Uses the same shared options as applyCropStyle, but without drag-frame or scaling. It adds
     * minimumCompressSize(200) and launches with forResult(188). It also applies the 1:1 ratio to
     * every caller.
     */
    private static void applyCompressStyle(PictureSelectionModel model) {
        applyCompressStyle(model, 188);
    }

    private static void applyCompressStyle(PictureSelectionModel model, int requestCode) {
        model.isZoomAnim(true)
                .theme(R.style.PictureStyle)
                .synOrAsy(true)
                .imageEngine(new GlideEngine(160, 160))// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .minimumCompressSize(200)
                .forResult(requestCode);
    }

    /** The picker's view of media already chosen: their local files, sizes and durations, ticked. */
    private static List<LocalMedia> toLocalMedia(List<MaltMediaMO> list) {
        List<LocalMedia> result = new ArrayList<>();
        if (list != null) {
            for (MaltMediaMO media : list) {
                LocalMedia item = new LocalMedia();
                item.setPath(media.path);
                item.setRealPath(media.path);
                item.setWidth(media.width);
                item.setHeight(media.height);
                item.setDuration(media.duration);
                item.setChecked(true);
                result.add(item);
            }
        }
        return result;
    }
}
