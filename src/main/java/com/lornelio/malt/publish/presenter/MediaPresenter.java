/*
 * Manages the media grid of a publish screen. The grid holds picked images or a single video,
 * shown through an adapter whose last cell may be an add button marked by the path
 * add_img_default. One bottom sheet offers camera, video editor and album, which open through the
 * routed AppService; another offers pinning or deleting a single item. Picker results arrive in
 * onVideoPicked and onImagesPicked, which rewrite mediaList in place, clear the adapter without
 * refilling it, and call syncMediaToFeed to copy the media into feedInfo.
 */
package com.lornelio.malt.publish.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.ui.vm.ImageViewModelV2;
import com.solnorio.android.bottomdialog.BottomDialog2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.iprovider.AppService;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaPresenter  {

    /**
     * Holds 0 with no media, 1 for images and 2 for a video. It is passed to the picker and
     * controls whether the video entry is offered.
     */
    private int selectType = 0;
    private BottomDialog2 actionSheet;
    /**
     * A single shared instance sits behind every add-button cell.
     */
    private MaltMediaMO defaultMedia;

    private BaseEnjoyActivity activity;
    private BaseWrapperRecyclerAdapter<ImageViewModelV2> mediaAdapter;
    private BottomDialog2.OnItemClickListener itemListener = pos -> onMenuSelected(pos);
    private ArrayList<MaltMediaMO> mediaList;

    private AppService appService;
    private BottomDialog2 deleteSheet;
    private FeedInfo feedInfo;
    /**
     * showAddMenuWithVoice overwrites this with its hasVoice argument, and it is sent to the
     * picker as has_not_voice.
     */
    private boolean hasNotVoice = true;
    private String mediaSourceKey;
    private MediaPresenter.OnMenuSelectListener callback;

    /**
     * The cases match the ids passed to addItem in the menu builders. Id 3 (recording) has no case
     * here and only reaches callback.
     */
    private void onMenuSelected(int position) {
        switch (position) {
            case 0:
                openCamera();
                break;
            case 1:
                openVideoPicker();
                break;
            case 2:
                openImagePicker();
                break;
            default:
                break;
        }

        actionSheet.dismiss();

        if (callback != null) {
            callback.onMenuItemSelected(position);
        }
    }

    public MediaPresenter(BaseEnjoyActivity activity, FeedInfo feedInfo,
                          BaseWrapperRecyclerAdapter<ImageViewModelV2> mediaAdapter, ArrayList<MaltMediaMO> mediaList) {
        this(activity, feedInfo, mediaAdapter, mediaList, "");
    }

    public MediaPresenter(BaseEnjoyActivity activity, FeedInfo feedInfo,
                          BaseWrapperRecyclerAdapter<ImageViewModelV2> mediaAdapter,
                          ArrayList<MaltMediaMO> mediaList, String mediaSourceKey) {
        this.appService = (AppService) ARouter.getInstance().build("/app/service/main").navigation();
        this.mediaSourceKey = mediaSourceKey;
        this.activity = activity;
        this.feedInfo = feedInfo;
        this.mediaAdapter = mediaAdapter;
        this.mediaList = mediaList;
        this.actionSheet = new BottomDialog2(activity);
        this.deleteSheet = new BottomDialog2(activity);
        this.actionSheet.setOnItemClickListener(itemListener);
        this.defaultMedia = new MaltMediaMO("add_img_default");
    }

    /**
     * The item count includes the add button, so the allowance sent is 100 minus the count. For
     * example, 4 images plus the button makes 5 items and a max size of 95. At 99 or more items,
     * the picker opens only when the last cell is the add button. The request code is 188.
     */
    public void openImagePicker() {
        // 此处判断是为了限制最大上传图片数量为99
        int count = mediaAdapter.getItemCount();
        if (count < 99) {
            // 跳转到发布图片
            Bundle extra = new Bundle();
            extra.putInt("photo_select_type", selectType);
            extra.putBoolean("has_not_voice", hasNotVoice);
            extra.putInt("photo_select_max_size", 100 - mediaAdapter.getItemCount()); //除去默认这张，最大只能再添加99张
            extra.putBoolean("is_from_publish", true);
            extra.putInt("video_crop_max_time", appService.getGlobalConfig().getVideoDurationLimit(mediaSourceKey));

            appService.openPublish(activity, extra, 188);
        } else {
            // 当图片数量达到99个的时候
            ImageViewModelV2 lastItem = mediaAdapter.getList().get(count - 1);
            if (isAddButton(lastItem)) {
                // 跳转到发布图片
                Bundle extra = new Bundle();
                extra.putInt("video_crop_max_time", appService.getGlobalConfig().getVideoDurationLimit(mediaSourceKey));
                extra.putInt("photo_select_type", selectType);
                extra.putBoolean("has_not_voice", hasNotVoice);
                extra.putInt("photo_select_max_size", 100 - mediaAdapter.getItemCount()); //除去默认这张，最大只能再添加99张
                extra.putBoolean("is_from_publish", true);

                appService.openPublish(activity, extra, 188);
            } else {
                ToastUtils.showDeduped(activity, "最多支持99张图片~");
            }
        }
    }

    /**
     * Opens the editor with request code 988 and the duration limit configured for mediaSourceKey.
     */
    private void openVideoPicker() {
        // 跳转到拍视频
        Bundle extra = new Bundle();
        extra.putInt("video_crop_max_time", appService.getGlobalConfig().getVideoDurationLimit(mediaSourceKey));
        appService.openEditor(activity, extra, 988);
    }

    private void openCamera() {
        appService.previewMedia(activity, mediaList, 9);
    }

    /**
     * Only RESULT_OK does anything. A returned video replaces all existing media. If the extra is
     * missing, the list stays as it was but is still synced before callback runs.
     */
    public void onVideoPicked(int resultCode, Intent data, Runnable callback) {
        if (resultCode == Activity.RESULT_OK) {
            MaltMediaMO media = (MaltMediaMO) data.getSerializableExtra("local_video_key");
            if (media != null) {
                media.type = MediumTypeEnum.HOMEWORK_VIDEO.code;
                mediaAdapter.clear();
                mediaList.clear();
                mediaList.add(media);
            }

            syncMediaToFeed();

            if (callback != null) {
                callback.run();
            }
        }
    }

    /**
     * Rebuilds feedInfo.mediaList from mediaList and stamps any missing imageTime with the current
     * time. The first video ends the walk, so [video] yields type VIDEO with one item, while
     * [img,img] yields IMAGE with two. An empty mediaList leaves feedInfo.type unchanged and the
     * list empty.
     */
    public void syncMediaToFeed() {
        feedInfo.mediaList = new ArrayList<>();
        for (MaltMediaMO media : mediaList) {
            if (media.imageTime == null) {
                media.imageTime = new Date();
            }

            if (media.isVideo()) {
                feedInfo.type = MediumTypeEnum.VIDEO.code;
                feedInfo.mediaList.add(media);
                PublishMediaPresenter.prepareGifSurface(media);
                return;
            } else {
                feedInfo.type = MediumTypeEnum.IMAGE.code;
                feedInfo.mediaList.add(media);
            }
        }
    }

    /**
     * Existing media keep their order, and new picks follow in timestamp order. A pick is appended
     * only when none of its url, path or cutPath matches an existing key. For example, old [a]
     * with picks [a,b] becomes [a,b]. An empty pick leaves mediaList unchanged.
     */
    public void onImagesPicked(int resultCode, Intent data, Runnable callback) {
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            List<MaltMediaMO> selectList = PictureHelper.obtainMultipleResult(data);
            // 图片排序，旧的还是如以前一样排序，把新插入的排到后面
            sortMediaByTime(selectList);

            // 已经存在的图片放到这个列表中
            List<MaltMediaMO> list = new ArrayList<>();
            // Each existing item is keyed by its first non-empty value among url, cutPath and
            // path.
            Map<String, MaltMediaMO> newList = new HashMap<>(10);
            for (MaltMediaMO oldMo : mediaList) {
                if (!TextUtils.isEmpty(oldMo.getUrl())) {
                    newList.put(oldMo.getUrl(), oldMo);
                } else if (!TextUtils.isEmpty(oldMo.cutPath)) {
                    newList.put(oldMo.cutPath, oldMo);
                } else if (!TextUtils.isEmpty(oldMo.path)) {
                    newList.put(oldMo.path, oldMo);
                }
                list.add(oldMo);
            }

            if (selectList != null && selectList.size() > 0) {
                for (MaltMediaMO newMo : selectList) {
                    // 以前没有的，则加入到列表中
                    if (!newList.containsKey(newMo.getUrl()) && !newList.containsKey(newMo.path)
                            && !newList.containsKey(newMo.cutPath)) {
                        list.add(newMo);
                    }
                }

                // mediaList is changed in place, so the list object given to the constructor sees
                // the result.
                mediaAdapter.clear();
                mediaList.clear();
                mediaList.addAll(list);
            }

            syncMediaToFeed();

            if (callback != null) {
                callback.run();
            }
        }
    }

    private void sortMediaByTime(List<MaltMediaMO> selectList) {
        // Ascending by timestamp, so the oldest pick comes first.
        Collections.sort(selectList, (o1, o2) -> Long.compare(o1.getTimestampMillis(), o2.getTimestampMillis()));
    }

    /**
     * Only the first item decides the type.
     */
    public void updateSelectType() {
        if (this.mediaList != null) {
            if (this.mediaList.size() == 0) {
                selectType = 0;
            } else {
                MaltMediaMO media = this.mediaList.get(0);
                selectType = media.isVideo() ? 2 : 1;
            }
        }
    }

    /**
     * Keeps the add cell at the end of the grid. An empty adapter gets just the button and
     * selectType 0. If the last item is not the button, one is appended while there are fewer than
     * 99 items; for example, 98 media become 99 cells, but 99 media get no button. A trailing
     * button is removed once the count exceeds 99.
     */
    public void refreshAddButton() {
        int count = mediaAdapter.getItemCount();
        if (count == 0) {
            defaultMedia.mIsCover = false;
            mediaAdapter.add(new ImageViewModelV2(defaultMedia), false);
            selectType = 0;
        } else {
            ImageViewModelV2 model = mediaAdapter.getItem(count - 1);
            boolean isAddButton = isAddButton(model);
            if (isAddButton) {
                if (count > 99) {
                    mediaAdapter.remove(model, false);
                }
            } else if (count < 99) {
                defaultMedia.mIsCover = false;
                mediaAdapter.add(new ImageViewModelV2(defaultMedia), false);
            }
        }
        mediaAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the cell and promotes the new first cell to cover unless it is the add button. The
     * media is then dropped from mediaList and from sourceList when one is given.
     */
    private void deleteMedia(ImageViewModelV2 model, List<MaltMediaMO> sourceList, Runnable callback) {
        mediaAdapter.remove(model, false);
        mediaAdapter.notifyDataSetChanged();

        if (mediaAdapter.getBasicItemCount() > 0) {
            ImageViewModelV2 cover = mediaAdapter.getItem(0);
            if (!"add_img_default".equals(cover.media.path)) {
                cover.setCover(true);
                mediaAdapter.notifyItemChanged(0);
            }
        }

        mediaList.remove(model.media);
        if (sourceList != null) {
            sourceList.remove(model.media);
        }

        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Does nothing at position 0. Otherwise the old cover flag is cleared and the item becomes
     * cover at the adapter's front. Its media moves to index 0 in mediaList and sourceList only if
     * it was found there.
     */
    private void moveMediaToTop(ImageViewModelV2 model, int position, List<MaltMediaMO> sourceList) {
        if (position != 0) {
            if (mediaAdapter.getBasicItemCount() > 0) {
                ImageViewModelV2 cover = mediaAdapter.getItem(0);
                cover.setCover(false);
            }

            model.setCover(true);
            mediaAdapter.remove(model, false);
            mediaAdapter.appendToTop(model, false);
            if (position > 0) {
                mediaAdapter.notifyItemMoved(position, 0);
            }
            mediaAdapter.notifyDataSetChanged();

            boolean ret = mediaList.remove(model.media);
            if (ret) {
                mediaList.add(0, model.media);
            }

            if (sourceList != null) {
                ret = sourceList.remove(model.media);
                if (ret) {
                    sourceList.add(0, model.media);
                }
            }
        }
    }

    /**
     * The listener is rebound on each call so that it captures this item. Pin (10) is offered only
     * for a non-first item when more than two basic items exist; delete (11) is always offered.
     */
    public void showMediaMenu(ImageViewModelV2 model, int position, List<MaltMediaMO> sourceList, Runnable callback) {
        this.deleteSheet.setOnItemClickListener(action -> {
            this.deleteSheet.dismiss();
            onMediaMenuAction(model, position, sourceList, callback, action);
        });

        if (position > 0 && mediaAdapter.getBasicItemCount() > 2) {
            this.deleteSheet.addItem("置顶", 10);
        }
        this.deleteSheet.addItem("删除", 11);

        this.deleteSheet.show();
    }

    private void onMediaMenuAction(ImageViewModelV2 model, int position, List sourceList, Runnable callback, int action) {
        switch (action) {
            case 10:
                moveMediaToTop(model, position, sourceList);
                break;
            case 11:
                deleteMedia(model, sourceList, callback);
                break;
            default:
                break;
        }
    }

    // 显示添加菜单
    public void showAddMenu(ImageViewModelV2 model) {
        // The video entry is offered only while selectType is 0, that is, with no media yet.
        if (selectType == 0) {
            actionSheet.addItem("拍照片", 0);
            actionSheet.addItem("拍视频", 1);
            actionSheet.addItem("从手机相册选择", 2);
        } else {
            actionSheet.addItem("拍照片", 0);
            actionSheet.addItem("从手机相册选择", 2);
        }

        actionSheet.show();
    }

    // 显示添加菜单，可带录音选项
    public void showAddMenuWithVoice(ImageViewModelV2 model, boolean hasVoice) {
        // hasVoice both gates the video and recording (3) entries and is stored for the picker
        // extra.
        this.hasNotVoice = hasVoice;
        if (selectType == 0) {
            actionSheet.addItem("拍照片", 0);
            if (hasVoice) {
                actionSheet.addItem("拍视频", 1);
            }
            actionSheet.addItem("从手机相册选择", 2);
        } else {
            actionSheet.addItem("拍照片", 0);
            actionSheet.addItem("从手机相册选择", 2);
        }
        if (hasVoice) {
            actionSheet.addItem("录音", 3);
        }
        actionSheet.show();
    }

    // 添加图片按钮
    public static boolean isAddButton(ImageViewModelV2 model) {
        // A null model or media is never the button, and the marker path is compared ignoring
        // case.
        if (model == null || model.media == null) {
            return false;
        }

        return "add_img_default".equalsIgnoreCase(model.media.path);
    }

    public static boolean isRemovableMedia(ImageViewModelV2 model) {
        // Excludes both the add button and tape media.
        return !isAddButton(model) && !model.media.isTape();
    }

    public void setCallback(OnMenuSelectListener callback) {
        this.callback = callback;
    }

    /**
     * Receives the selected menu position after the sheet is dismissed.
     */
    public interface OnMenuSelectListener {
        void onMenuItemSelected(int position);
    }
}
