/*
 * Shows one image or video in a zoomable Fresco preview and lets the user open a full-screen
 * preview or, for videos, a cover chooser. onCreate reads the media, the feed and two flags from
 * extras. onViewCreated then sizes the preview, picks the image source and registers a result
 * callback on the host activity. Results for request code 805 (cover) and 705 (preview) rewrite
 * the shared FeedInfo and point mMedia at its first video media, so later launches pass the
 * updated object.
 */
package com.lornelio.malt.publish.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.SurfaceMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.FrgGrowAlbumBabyChooseBinding;
import com.lornelio.malt.medias.MediaPreviewFullScreenAct;
import com.lornelio.malt.ui.vm.StudentVisibleViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.record.activity.CoverChooseActivity;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishGrowAlbumFragment4B extends BaseEnjoyListFragment<StudentVisibleViewModel> implements View.OnClickListener, OnClickPresenter<StudentVisibleViewModel> {

    private static final String TAG = "PublishGrowAlbumFragment4B";
    private FrgGrowAlbumBabyChooseBinding mBinding;
    /**
     * The item being shown and handed to the cover and preview screens; result handlers replace it
     * with the feed's first video media.
     */
    private MaltMediaMO mMedia;
    private FeedInfo mFeedInfo;
    private Boolean mIsGradeFinish;
    /**
     * Starts as true but is reassigned in onCreate from the extras.
     */
    private Boolean mIsCoverEnable = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys match those used when this fragment's own cover and preview screens are launched,
        // so the same media object shape travels both ways.
        mMedia = getExtraValue(MaltMediaMO.class, "media_key");
        mFeedInfo = getExtraValue(FeedInfo.class, "feed_key");
        mIsGradeFinish = getExtraValue(Boolean.class, "is_grade_finish");
        mIsCoverEnable = getExtraValue(Boolean.class, "is_cover_enable");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // Inflated without attaching to the container; the binding is kept because every later
        // step reaches views through it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.frg_grow_album_baby_choose, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both click handlers return at once when mIsGradeFinish is true.
        mBinding.ivPlay.setOnClickListener(v -> intentToPreview());
        mBinding.llCover.setOnClickListener(v -> intentToCover());
        // The play icon shows only for videos, and the cover button needs both a video and
        // mIsCoverEnable; the tips line shows only for low-resolution media.
        mBinding.ivPlay.setVisibility(mMedia.isVideo() ? View.VISIBLE : View.GONE);
        mBinding.llCover.setVisibility(mMedia.isVideo() && mIsCoverEnable ? View.VISIBLE : View.GONE);
        mBinding.tvTips.setVisibility(!mMedia.isLowResolution() ? View.GONE : View.VISIBLE);
        if (mMedia != null) {
            // The cast requires previewImage's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mBinding.previewImage.getLayoutParams();
            if (!mMedia.isVideo()) {
                rlp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                rlp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            } else {

                // Portrait videos fill the height and wrap the width, for example 720x1280.
                // Landscape videos fill the width. Square videos match neither branch and keep the
                // layout's own params.
                if (mMedia.height > mMedia.width) {//视频且竖向
                    rlp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    rlp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                } else if (mMedia.width > mMedia.height) {
                    rlp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    rlp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                }
            }

            mBinding.previewImage.setLayoutParams(rlp);
            Uri uri = null;
            // Source order: a video surface's local path, then its URL, then the cover URL, then
            // the media's own path. A video whose surface has neither path nor URL falls through
            // to the cover URL. If no source matches, uri stays null.
            if (mMedia.isVideo() && mMedia.surface != null && (!TextUtils.isEmpty(mMedia.surface.localPath) || !TextUtils.isEmpty(mMedia.surface.getUrl()))) {
                if (!TextUtils.isEmpty(mMedia.surface.localPath)) {
                    uri = Uri.fromFile(new File(mMedia.surface.localPath));
                } else if (!TextUtils.isEmpty(mMedia.surface.getUrl())) {
                    uri = Uri.parse(mMedia.surface.getUrl());
                }

            } else if (!TextUtils.isEmpty(mMedia.getCoverUrl())) {
                // Very tall covers are requested resized to the screen width. For example, height
                // 5000 gives the cover URL plus "?x-oss-process=image/resize,s_" plus
                // DensityUtils.screenWidth; height 4096 or less loads the URL as is.
                uri = mMedia.height > 4096 ? Uri.parse(mMedia.getCoverUrl() + "?x-oss-process=image/resize,s_" + DensityUtils.screenWidth) : Uri.parse(mMedia.getCoverUrl());
            } else if (!TextUtils.isEmpty(mMedia.path)) {
                uri = Uri.fromFile(new File(mMedia.path));
            }

            loadImage(uri);
        }

        // The host activity receives the results, so the handlers run only when it is a
        // BaseEnjoyListActivity. Results with null data or a non-OK result code are ignored.
        if (getActivity() instanceof BaseEnjoyListActivity) {
            ((BaseEnjoyListActivity) getActivity()).setOnActivityResultCallback((requestCode, resultCode, data) -> {
                if (requestCode == 805 && data != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        onResultForCover(data);
                    }
                } else if (requestCode == 705 && data != null) {
                    if (resultCode == Activity.RESULT_OK) {
                            onResultForPreview(data);
                    }
                }
            });
        }

    }

    /**
     * Each call builds a fresh FIT_CENTER hierarchy and controller, so it can be repeated after a
     * cover change. The aspect ratio comes from mMedia as it is at the time of the call.
     */
    private void loadImage(Uri uri) {
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                .newInstance(getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build();
        mBinding.previewImage.setHierarchy(hierarchy);

        mBinding.previewImage.setAllowTouchInterceptionWhileZoomed(true);

        AbstractDraweeController ctl = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setCallerContext(TAG)
                .build();
        mBinding.previewImage.setController(ctl);

        // For example, 1920x1080 gives a ratio of about 1.78. Any zero or negative dimension falls
        // back to a square.
        if (mMedia.width > 0 && mMedia.height > 0) {
            mBinding.previewImage.setAspectRatio(1f * mMedia.width / mMedia.height);
        } else {
            mBinding.previewImage.setAspectRatio(1f);
        }
    }

    /**
     * Applies a cover picked for the feed's first video. The surfaces are reset when there was
     * none, or when a new local cover image came back, and a returned cached video path replaces
     * the media path. The new cover is then copied in and displayed.
     */
    private void onResultForCover(Intent data) {
        //视频截取封面
        String path = data.getStringExtra("cache_video_path_key");
        SurfaceMO mediaSurface = (SurfaceMO) data.getSerializableExtra("surface_image_key");
        SurfaceMO gifSurface = (SurfaceMO) data.getSerializableExtra("surface_gif_key");

        if (mFeedInfo != null && mFeedInfo.getFirstVideoMedia() != null) {
            // If surface was null and no local cover image came back, the media ends up with an
            // empty HOMEWORK_IMAGE surface.
            if (mFeedInfo.getFirstVideoMedia().surface == null || mFeedInfo.getFirstVideoMedia().surface != null && (mediaSurface != null && !TextUtils.isEmpty(mediaSurface.localPath))) {//从无封面设为封面，或封面重新选择，重置surface
                mFeedInfo.getFirstVideoMedia().surface = new SurfaceMO(MediumTypeEnum.HOMEWORK_IMAGE.code);
                mFeedInfo.getFirstVideoMedia().gifSurface = new SurfaceMO(MediumTypeEnum.GIF.code);
                if (!TextUtils.isEmpty(path)) {
                    mFeedInfo.getFirstVideoMedia().path = path;
                }

            }
            if (mediaSurface != null && !TextUtils.isEmpty(mediaSurface.localPath)) {
                mFeedInfo.getFirstVideoMedia().surface.copyFrom(mediaSurface);
                if (gifSurface != null) {
                    mFeedInfo.getFirstVideoMedia().gifSurface.copyFrom(gifSurface);
                }
                // Runs before mMedia is reassigned below, so the aspect ratio used is the
                // previously shown media's.
                loadImage(Uri.fromFile(new File(mFeedInfo.getFirstVideoMedia().surface.localPath)));
            }
            mMedia = mFeedInfo.getFirstVideoMedia();

        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadMoreData(int pageNo) {

    }

    @Override
    public void onRetryLoad() {

    }

    /**
     * Request code 805 matches the branch in the result callback that calls onResultForCover.
     */
    private void intentToCover() {
        if(mIsGradeFinish){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("media_key", mMedia);
        RouteUtils.startActivityForResult(getActivity(), CoverChooseActivity.class, bundle, 805);
    }

    /**
     * Sends a one-item list with editing hidden; request code 705 routes the result to
     * onResultForPreview.
     */
    private void intentToPreview() {
        if(mIsGradeFinish){
            return;
        }
        Bundle bundle = new Bundle();
        ArrayList<MaltMediaMO> arrayList = new ArrayList<>();
        arrayList.add(mMedia);
        bundle.putBoolean("is_show_edit", false);
        bundle.putSerializable("selectList", arrayList);
        MediaPreviewFullScreenAct.start(getActivity(), arrayList, bundle, 705);
    }

    /**
     * Replaces the feed's media list with the returned selection; an empty or missing selection
     * leaves the list empty. After a video edit, the first video's cover is cleared and mMedia
     * follows that media.
     */
    private void onResultForPreview(Intent data) {
        List<MaltMediaMO> list = (List<MaltMediaMO>) data.getSerializableExtra("selectList");
        boolean isVideoEdit = data.getBooleanExtra("VIDEO_EDIT", false);
        if (mFeedInfo != null) {
            if (mFeedInfo.mediaList == null) {
                mFeedInfo.mediaList = new ArrayList<>();
            }
            mFeedInfo.mediaList.clear();
            if (!MediaUtils.isListEmpty(list)) {
                mFeedInfo.mediaList.addAll(list);
            }

            if (isVideoEdit && mFeedInfo.getFirstVideoMedia() != null) {
                mFeedInfo.getFirstVideoMedia().surface = new SurfaceMO();
                mMedia = mFeedInfo.getFirstVideoMedia();
            }

        }
    }

    @Override
    public void reLoadData() {

    }

    /**
     * Arguments set here are where onCreate's extras are expected to come from.
     */
    public static PublishGrowAlbumFragment4B newInstance(Bundle args) {
        PublishGrowAlbumFragment4B fragment = new PublishGrowAlbumFragment4B();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisibleFragment() {
    }

    public static PublishGrowAlbumFragment4B newInstance() {
        return new PublishGrowAlbumFragment4B();
    }


    @Override
    public void onClick(View view, StudentVisibleViewModel item) {
        // Flips the item's observable visible flag on each click.
        item.visible.set(!item.visible.get());
    }
}
