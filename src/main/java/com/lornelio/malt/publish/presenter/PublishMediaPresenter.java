/*
 * Drives the media grid of a publish screen. A bottom menu per item leads to cover choice,
 * preview, video editing or removal, and the result handlers copy returned media into the shared
 * FeedInfo, the selectedMedia list and the adapter. Other screens open through an AppService
 * obtained from ARouter, with request codes 805 (cover), 705 (preview) and 706 (video edit). The
 * host passes results to onActivityResult, onMediaPicked or onFeedPicked. refreshCover pushes the
 * first video's surface onto adapter item 0, so the grid shows the current cover.
 */
package com.lornelio.malt.publish.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.SurfaceMO;
import com.lornelio.malt.ui.video.model.VideoDetail;
import com.lornelio.malt.ui.vm.ImageViewModelV2;
import com.solnorio.android.bottomdialog.BottomDialog2;
import com.solnorio.android.iprovider.AppService;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishMediaPresenter {

    private BaseEnjoyActivity activity;
    private BaseWrapperRecyclerAdapter<ImageViewModelV2> adapter;
    /**
     * The list passed in by the caller, mutated in place and sent to the preview screen. It is
     * replaced by a new list only when it was null.
     */
    private ArrayList<MaltMediaMO> selectedMedia;
    private BottomDialog2 actionMenu;
    /**
     * 当前操作项
     */
    private ImageViewModelV2 currentItem;
    /**
     * currentItem, mediaItems and completionCallback are stored by showMenu and read by
     * handleMenuAction, so showMenu must run before any menu action.
     */
    private List<MaltMediaMO> mediaItems;
    private Runnable completionCallback;
    private FeedInfo feedInfo;
    /**
     * When non-empty, it alone selects the video duration limit in putVideoCropMaxTime.
     */
    private String configKey;
    private boolean editable;
    private AppService appService;

    public PublishMediaPresenter(BaseEnjoyActivity activity, FeedInfo feedInfo,
                                 BaseWrapperRecyclerAdapter<ImageViewModelV2> adapter,
                                 ArrayList<MaltMediaMO> selectedMedia) {
        this(activity, feedInfo, adapter, selectedMedia, "");
    }

    public PublishMediaPresenter(BaseEnjoyActivity activity, FeedInfo feedInfo,
                                 BaseWrapperRecyclerAdapter<ImageViewModelV2> adapter,
                                 ArrayList<MaltMediaMO> selectedMedia,
                                 String key) {
        this.configKey = key;
        this.activity = activity;
        this.feedInfo = feedInfo;
        this.adapter = adapter;
        this.selectedMedia = selectedMedia;


        appService = (AppService) ARouter.getInstance().build("/app/service/main").navigation();

        actionMenu = new BottomDialog2(activity);
        actionMenu.setOnItemClickListener(this::handleMenuAction);
    }

    /**
     * Ids 0–3 match the items added in showMenu, and other ids do nothing. The menu is dismissed
     * after every action.
     */
    private void handleMenuAction(int action) {
        switch (action) {
            case 0:
                openCoverChooser(currentItem);
                break;
            case 1:
                previewMedia(currentItem);
                break;
            case 2:
                openVideoEditor(currentItem);
                break;
            case 3:
                removeMedia(currentItem, mediaItems, completionCallback);
                break;
            default:
                break;
        }
        actionMenu.dismiss();
    }

    /**
     * 预览
     */
    public void previewMedia(ImageViewModelV2 item) {
        Bundle bundle = new Bundle();

        /**
         * 位置
         */
        bundle.putInt("position", adapter.getList().indexOf(item));

        if (!isEditable()) {
            // Editing is offered in the preview only for a feed that has no feedId yet, or when
            // there is no feed.
            if (feedInfo == null || TextUtils.isEmpty(feedInfo.feedId)) {
                bundle.putBoolean("is_show_edit", true);
            }
        }
        //已选资源列表
        bundle.putSerializable("selectList", selectedMedia);
        //传入视频截取的最大时长
        putVideoCropMaxTime(bundle);
        appService.browseMedia(activity, selectedMedia, bundle, 705);
    }

    private boolean isEditable() {
        return editable;
    }

    private void openCoverChooser(ImageViewModelV2 item) {
        //视频封面
        Bundle bundle = new Bundle();
        bundle.putSerializable("media_key", item.media);
        appService.openProfile(activity, bundle, 805);
    }

    /**
     * Only videos open the editor; image items return without launching anything. The item is
     * wrapped in a fresh one-media video FeedInfo, so the editor works on the same media object.
     */
    private void openVideoEditor(ImageViewModelV2 itemViewModel) {
        //编辑
        Bundle bundle = new Bundle();
        bundle.putInt("jump_video_edit_key", 1);
        if (itemViewModel.media.isVideo()) {
            //视频
            FeedInfo info = new FeedInfo();
            info.type = MediumTypeEnum.VIDEO.code;
            if (info.mediaList == null) {
                info.mediaList = new ArrayList<>();
            }
            info.mediaList.add(itemViewModel.media);

            bundle.putSerializable("feed_key", info);
            bundle.putBoolean("menu_is_save_key", true);
            putVideoCropMaxTime(bundle);
            appService.openBabyInfo(activity, bundle, 706);
        }
    }

    /**
     * 设定视频剪切时长
     */
    private void putVideoCropMaxTime(Bundle bundle) {
        AppGlobalConfig globalConfig = appService.getGlobalConfig();
        if (globalConfig != null) {
            int maxTime = 180;
            if (!TextUtils.isEmpty(configKey)) {
                maxTime = globalConfig.getVideoDurationLimit(configKey);
            } else {
                if (feedInfo.gradeId > 0 || feedInfo.grade != null) {
                    maxTime = globalConfig.getGradeVideoDurationLimit();
                } else if (feedInfo.orgInfo != null) {
                    if (feedInfo.orgInfo.isInstitution()) {
                        maxTime = globalConfig.getInstitutionVideoDurationLimit();
                    } else if (feedInfo.orgInfo.isSchool()) {
                        maxTime = globalConfig.getSchoolVideoDurationLimit();
                    }
                }
            }
            bundle.putInt("video_crop_max_time", maxTime);
        }
    }


    /**
     * Each call stores the item and list that the chosen action will act on before the menu shows.
     */
    public void showMenu(ImageViewModelV2 item,
                         List<MaltMediaMO> mediaItems,
                         Runnable completionCallback) {
        //弹出菜单
        this.currentItem = item;
        this.mediaItems = mediaItems;
        this.completionCallback = completionCallback;

        actionMenu.addItem("", 0);
        actionMenu.addItem("", 1);
        actionMenu.addItem("", 2);
        actionMenu.addItem("", 3);
        actionMenu.show();
    }

    /**
     * 处理上绘容器选择图片的回调
     */
    public void onMediaPicked(Intent data, List<MaltMediaMO> mediaItems, Runnable o) {
        List<MaltMediaMO> list = (List<MaltMediaMO>) data.getSerializableExtra("selectList");
        boolean isVideoEdit = data.getBooleanExtra("VIDEO_EDIT", false);
        if (feedInfo.mediaList == null) {
            feedInfo.mediaList = new ArrayList<>();
        }
        if (selectedMedia == null) {
            selectedMedia = new ArrayList<>();
        }

        if (mediaItems == null) {
            mediaItems = new ArrayList<>();
        }
        feedInfo.mediaList.clear();
        selectedMedia.clear();
        mediaItems.clear();
        if (!CommonUtils.isListEmpty(list)) {
            feedInfo.mediaList.addAll(list);
            selectedMedia.addAll(list);
        }

        if (o != null) {
            o.run();
        }
        if (isVideoEdit && feedInfo.getFirstVideoMedia() != null) {
            feedInfo.getFirstVideoMedia().surface = new SurfaceMO();
            refreshCover();
        }
    }


    /**
     * data must be non-null for both result codes. On OK it applies a chosen cover to the first
     * video, using the same reset rules as the fragment's cover handling, then refreshes the grid.
     * On cancel it takes a cropped video path only if that file exists.
     */
    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            //视频截取封面
            String path = data.getStringExtra("cache_video_path_key");
            SurfaceMO mediaSurface = (SurfaceMO) data.getSerializableExtra("surface_image_key");
            SurfaceMO gifSurface = (SurfaceMO) data.getSerializableExtra("surface_gif_key");

            if (feedInfo.getFirstVideoMedia() != null) {
                if (feedInfo.getFirstVideoMedia().surface == null || feedInfo.getFirstVideoMedia().surface != null && (mediaSurface != null && !TextUtils.isEmpty(mediaSurface.localPath))) {//从无封面设为封面，或封面重新在选择，重置surface
                    feedInfo.getFirstVideoMedia().surface = new SurfaceMO(MediumTypeEnum.HOMEWORK_IMAGE.code);
                    feedInfo.getFirstVideoMedia().gifSurface = new SurfaceMO(MediumTypeEnum.GIF.code);
                    if (!TextUtils.isEmpty(path)) {
                        feedInfo.getFirstVideoMedia().path = path;
                    }
                }
                if (mediaSurface != null && !TextUtils.isEmpty(mediaSurface.localPath)) {
                    feedInfo.getFirstVideoMedia().surface.copyFrom(mediaSurface);
                    if (gifSurface != null) {
                        feedInfo.getFirstVideoMedia().gifSurface.copyFrom(gifSurface);
                    }

                }
            }

            refreshCover();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            //视频裁剪，更换路径
            String path = data.getStringExtra("local_video_key");

            if (feedInfo.getFirstVideoMedia() != null && !TextUtils.isEmpty(path) && new File(path).exists()) {
                feedInfo.getFirstVideoMedia().path = path;
            }
        }
    }

    /**
     * 处理从feed选择视频返回
     */
    public void onFeedPicked(Intent data, Runnable o) {
        // The lists are replaced, and the callback runs, only when the returned feed has media.
        // The cover reset after a video edit happens either way.
        FeedInfo feedInfo1 = (FeedInfo) data.getSerializableExtra("feed_key");
        boolean isVideoEdit = data.getBooleanExtra("VIDEO_EDIT", false);

        if (feedInfo1 != null && !CommonUtils.isListEmpty((feedInfo1.mediaList))) {

            if (this.feedInfo.mediaList == null) {
                this.feedInfo.mediaList = new ArrayList<>();
            }
            if (this.selectedMedia == null) {
                this.selectedMedia = new ArrayList<>();
            }

            this.feedInfo.mediaList.clear();
            this.selectedMedia.clear();
            this.feedInfo.mediaList.addAll(feedInfo1.mediaList);
            this.selectedMedia.addAll(feedInfo1.mediaList);
            if (o != null) {
                o.run();
            }

        }
        if (isVideoEdit && this.feedInfo.getFirstVideoMedia() != null) {
            this.feedInfo.getFirstVideoMedia().surface = new SurfaceMO();
            refreshCover();
        }
    }

    /**
     * 刷新封面
     */
    public void refreshCover() {
        if (feedInfo.getFirstVideoMedia() != null) {
            if (feedInfo.getFirstVideoMedia().surface == null) {
                feedInfo.getFirstVideoMedia().surface = new SurfaceMO();
            }

            if (this.adapter.getBasicItemCount() > 0) {
                ImageViewModelV2 first = this.adapter.getItem(0);
                if (first != null && first.media != null) {
                    first.media.surface = this.feedInfo.getFirstVideoMedia().surface;

                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void removeMedia(ImageViewModelV2 item, List<MaltMediaMO> mediaItems, Runnable o) {
        // Removed without its own notify; the full notifyDataSetChanged below covers it.
        adapter.remove(item, false);

        adapter.notifyDataSetChanged();
        if (adapter.getBasicItemCount()>0){
            ImageViewModelV2 imageViewModelV2 = adapter.getItem(0);
            // The new first item is marked as the cover unless it is the add-image placeholder.
            if (!"add_img_default".equals(imageViewModelV2.media.path)){
                imageViewModelV2.setCover(true);
                adapter.notifyItemChanged(0);
            }
        }

        // Removal from both lists goes by the media object's equality; the callback runs last,
        // after all lists are updated.
        selectedMedia.remove(item.media);
        if (mediaItems != null){
            mediaItems.remove(item.media);
        }

        if (o != null) {
            o.run();
        }
    }

    /**
     * 对gif 截取不同长度
     */
    public static void prepareGifSurface(MaltMediaMO data) {
        if (data == null) return;
        if (data.gifSurface == null) {
            data.gifSurface = new SurfaceMO(MediumTypeEnum.GIF.code);
        }
        data.gifSurface.timeSpan = 2.0F;
        data.gifSurface.frameCount = 10;
        AppService modelService = (AppService) ARouter.getInstance().build("/app/service/main").navigation();
        if (modelService != null) {
            VideoDetail detail = modelService.getVideoModel(data.path);
            if (detail != null) {
                //得到视频长宽以及旋转角度，用于gif的长宽数据
                data.gifSurface.fitSize(detail.getWidth(), detail.getHeight(), detail.getRotation(), 320);

                if (detail.getDurationMs() < 2000) {
                    data.gifSurface.timeSpan = detail.getDurationMs() / 1000f;
                }
            }
        }
    }

}
