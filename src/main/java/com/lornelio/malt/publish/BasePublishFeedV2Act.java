/*
 * Runs a screen for publishing a feed of photos or a video. It either starts a new feed from media
 * passed in the launching intent, or edits a feed passed as a serialized extra. onInitAct builds
 * the FeedInfo and the selected-media list, grouping media by date and tracking the newest media
 * timestamp. onInitDone then creates presenters that share that FeedInfo, adapter and selection
 * list, and refreshes every section of the form. onActivityResult merges results from the picker,
 * visibility, date, location, music and cover screens back into the FeedInfo and redraws the media
 * grid through onUpdatePhotos; subclasses supply the org type, business setup and the publish
 * action.
 */
package com.lornelio.malt.publish;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.constants.VisibleEnum;
import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.api.model.BGMusic;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.LocationMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.SurfaceMO;
import com.lornelio.malt.api.model.VisibleMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.DateUtils2;
import com.lornelio.malt.databinding.ActPublishFeedV2Binding;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.db.tables.FeedInfoTable;
import com.lornelio.malt.publish.presenter.LabelPresenter;
import com.lornelio.malt.publish.presenter.MediaPresenter;
import com.lornelio.malt.publish.presenter.PublishConfigPresenter;
import com.lornelio.malt.publish.presenter.PublishMediaPresenter;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.feed.SelectVisibleAct;
import com.lornelio.malt.ui.photos.SelectPhotosAct;
import com.lornelio.malt.ui.vm.ImageViewModelV2;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.record.utils.VideoFrameUtils;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BasePublishFeedV2Act extends BasePublishAct {

    protected static final String TAG = "BasePublishFeedAct";

    /**
     * Bound in onInitAct. The titleView and descView are wired to the feed in onInitDone, which
     * also reads descView without a null check.
     */
    protected ActPublishFeedV2Binding mBinding;
    /**
     * All four presenters are created in onInitDone, so they are null until then; onUpdateCover
     * checks for this.
     */
    protected PublishConfigPresenter mConfigPresenter;
    protected LabelPresenter mLabelPresenter;
    protected PublishMediaPresenter mCoverPresenter;
    protected MediaPresenter mMediaSelectPresenter;


    /**
     * Read from the launching intent; defaults to true when the extra is absent.
     */
    protected boolean mIsUploadBackground = true;

    /**
     * Only read in the visibility result: when it is null or empty, the class row is never made
     * visible there.
     */
    protected List<GradeMO> mGradeList;
    protected LinearLayout mLlLabels;
    protected RelativeLayout mRlPublishClass;
    protected LinearLayout mLlCircleGuide;
    protected ImageView mIvCircleArrow;

    /**
     * map key 是日期，value是 图片地址列表
     */
    protected Map<String, List<String>> mFeedDateMap = new HashMap<>();
    /**
     * Set from the date screen's result, with 0 when the extra is absent.
     */
    protected int mDateType;
    /**
     * 编辑时的线上图片
     */
    protected List<MaltMediaMO> mUrlList = new ArrayList<>();
    /**
     * Newest media timestamp in milliseconds; -1 means no media timestamp is known.
     */
    protected long mTakeTime = -1L;

    /**
     * Passed to both media presenters and used in onAlbum to look up the video duration limit.
     */
    public abstract String initOrgType();

    @Override
    public abstract boolean onInitBiz();

    @Override
    public boolean onInitAct(Bundle savedInstanceState) {
        Intent intent = getIntent();
        List<MaltMediaMO> images = null;
        Uri videoUri = null;
        boolean isEmpty = false;
        if (intent != null) {
            Intent intent2 = getIntent();
            mIsUploadBackground = intent2.getBooleanExtra("is_upload_background_key", true);
            isEmpty = intent2.getBooleanExtra("is_resource_empty_key", false);
            images = (List<MaltMediaMO>) intent2.getSerializableExtra("image_list_key");
            videoUri = intent2.getData();
        }
        // A video Uri or the empty-resource flag forces the new-feed path even when no image list
        // was passed.
        if (videoUri != null && images == null) {
            images = new ArrayList<>();
        }
        if (isEmpty && images == null) {
            images = new ArrayList<>();
        }
        // New-feed path: media are sorted first, then added to the selection, which also raises
        // mTakeTime before recordTime is set below.
        if (images != null) {
            sortLocalMedia(images);
            mFeedInfo = new FeedInfo();
            mFeedInfo.appendTrace("feed init: " + images.size());
            resetFeedImages(images);
            if (images.size() == 1) {
                MaltMediaMO media = images.get(0);
                media.mExistsTrace += ", publish_init1_" + media.isLocalFileExists() + ":" + System.currentTimeMillis();
                if (media.isVideo()) {
                    mFeedInfo.type = MediumTypeEnum.VIDEO.code;
                    mFeedInfo.mediaList = new ArrayList<>();
                    mFeedInfo.mediaList.add(media);
                    mFeedInfo.appendTrace("feed mediaList.add=" + GsonUtils.toJson(media));
                    // A crop range counts only when begin is at least 0 and end is positive and
                    // after begin. For example, begin 2000 and end 7000 extracts a frame at 2000
                    // with a span of 5000, in the media's own units.
                    if (media.cropBeginTime >= 0 && media.cropEndTime > 0 && media.cropEndTime > media.cropBeginTime) {
                        if (media.surface == null) {
                            media.surface = new SurfaceMO();
                        }
                        media.surface.start = media.cropBeginTime;
                        Bitmap bmp = VideoFrameUtils.extractVideoFrame(media.path, media.cropBeginTime, media.width, media.height, media.cropEndTime - media.cropBeginTime);
                        // When no frame is extracted, surface.start is still set but no local
                        // cover path is written.
                        if (bmp != null) {
                            // The cover goes into an app-private directory under a timestamped
                            // name, so repeated crops do not overwrite each other.
                            File feedDir = context.getDir("maltfiltermedia1malt", 0);
                            File coverFile = new File(feedDir, System.currentTimeMillis() + "_cover.jpg");
                            media.surface.localPath = VideoFrameUtils.saveBitmap(bmp, coverFile.getAbsolutePath());
                            // The bitmap is only needed to write the file, so it is recycled right
                            // after saving.
                            if (!bmp.isRecycled()) {
                                bmp.recycle();
                            }
                        }
                    }
                    PublishMediaPresenter.prepareGifSurface(media);
                } else {
                    mFeedInfo.appendTrace("feed.size=1, image");
                    mFeedInfo.type = MediumTypeEnum.IMAGE.code;
                }
            } else {
                if (!MediaUtils.isListEmpty(images)) {
                    for (MaltMediaMO image : images) {
                        image.mExistsTrace += ", publish_init2_" + image.isLocalFileExists() + ":" + System.currentTimeMillis();
                    }
                }
                mFeedInfo.appendTrace("feed.size>1, image");
                mFeedInfo.type = MediumTypeEnum.IMAGE.code;
            }
            // mTakeTime holds the newest media timestamp found by resetFeedImages; with no usable
            // timestamp the feed is dated now.
            if (mTakeTime > 0) {
                mFeedInfo.recordTime = new Date(mTakeTime);
            } else {
                mFeedInfo.recordTime = new Date();
            }
            // takenTime and recordTime start as the same Date instance.
            mFeedInfo.takenTime = mFeedInfo.recordTime;
            mFeedInfo.visible = new VisibleMO();
            // Subclasses can change the default visibility by overriding onInitVisible.
            mFeedInfo.visible.type = onInitVisible();
        } else {
            // Edit path: the feed comes from the intent extra and may be null, which makes
            // onInitAct return false below.
            mFeedInfo = getExtraValue(FeedInfo.class, "feed_key");
            if (mFeedInfo != null) {
                mFeedInfo.appendTrace("feed edit");
                List<MaltMediaMO> newImages = new ArrayList<>();
                // A video feed puts only its first video media into the selection.
                if (mFeedInfo.isVideoType()) {
                    MaltMediaMO mo = mFeedInfo.getFirstVideoMedia();
                    newImages.add(mo);
                    mFeedInfo.appendTrace("feed selectedImages.add=" + GsonUtils.toJson(mo));
                    mo.mExistsTrace += ", publish_init3_" + mo.isLocalFileExists() + ":" + System.currentTimeMillis();
                    PublishMediaPresenter.prepareGifSurface(mo);
                } else {
                    // Feeds without a feedId have their local media sorted; feeds with an id keep
                    // the order they arrived in.
                    if (TextUtils.isEmpty(mFeedInfo.feedId)) {
                        sortLocalMedia(mFeedInfo.mediaList);
                    }
                    for (MaltMediaMO mo : mFeedInfo.mediaList) {
                        newImages.add(mo);
                        mo.mExistsTrace += ", publish_init4_" + mo.isLocalFileExists() + ":" + System.currentTimeMillis();
                        // Media that already have a URL are remembered so onUpdatePhotos(true) can
                        // show them first and avoid listing them twice.
                        if (!TextUtils.isEmpty(mo.getUrl())) {
                            mUrlList.add(mo);
                        }
                    }
                }
                resetFeedImages(newImages);
            }
        }
        if (mFeedInfo == null) {
            return false;
        }
        mMusicUrl = mFeedInfo.getMusicUrl();

        // Injection runs only after a FeedInfo exists and before any view is bound.
        ARouter.getInstance().inject(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_publish_feed_v2);
        initLoadingView(findViewById(com.lornelio.record.R.id.ll_loading));
        mLlLabels = findViewById(R.id.ll_labels);
        mRlPublishClass = findViewById(R.id.rl_publish_class);
        mLlCircleGuide = findViewById(R.id.ll_circle_guide);
        mIvCircleArrow = findViewById(R.id.iv_circle_arrow);
        // These rows all route to onClick(View), which dispatches on the view id.
        findViewById(R.id.feed_visible).setOnClickListener(this);
        findViewById(R.id.feed_datetime).setOnClickListener(this);
        findViewById(R.id.feed_location).setOnClickListener(this);
        findViewById(R.id.feed_music).setOnClickListener(this);
        mRlPublishClass.setOnClickListener(this);
        return true;
    }

    /**
     * Default visibility for new feeds; only used in the new-feed path of onInitAct.
     */
    protected int onInitVisible() {
        return VisibleEnum.VISIBLE_FRIENDS.code;
    }

    @Override
    public boolean onInitDone() {
        mTvSave.setText(mIsUpdate ? R.string.save : R.string.btn_publish);
        mTvDelete.setVisibility(TextUtils.isEmpty(mFeedInfo.feedId) ? View.GONE : View.VISIBLE);
        mCoverPresenter = new PublishMediaPresenter(this, mFeedInfo, mAdapter, mSelectedImages, initOrgType());
        mLabelPresenter = new LabelPresenter(this, mFeedInfo);
        mConfigPresenter = new PublishConfigPresenter(this, mFeedInfo);
        mMediaSelectPresenter = new MediaPresenter(this, mFeedInfo, mAdapter, mSelectedImages, initOrgType());
        if (mBinding != null) {
            mConfigPresenter.addListener(mBinding.titleView);
            mBinding.descView.setData(mFeedInfo);
            mBinding.titleView.setFeedInfo(mFeedInfo);
            mBinding.titleView.setOnChooseTemplateListener(mBinding.descView);
        }
        // Music already on the feed is kept. Otherwise a random track is picked only for a new
        // feed, when the "music_open_key" preference is not false and initRandomBgMusic allows it.
        if (mFeedInfo.music != null && mFeedInfo.music.id > 0) {
            onUpdateMusic();
        } else if (!mIsUpdate
                && SpHelper.getBoolean("music_open_key", true)
                && initRandomBgMusic()) {
            onClickRandomBGMusic(false);
        }
        onUpdateVisible();
        onUpdateMusic();
        onUpdateDateTime();
        onUpdateLocation();
        onUpdatePhotos(false);
        mBinding.descView.setData(mFeedInfo);
        mCoverPresenter.refreshCover();
        mMediaSelectPresenter.updateSelectType();
        mLabelPresenter.loadLabels();

        return true;
    }

    /**
     * Random background music is allowed for any feed that is not a video, or when there is no
     * feed.
     */
    protected boolean initRandomBgMusic() {
        return mFeedInfo == null || !mFeedInfo.isVideoType();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!SpHelper.getBoolean("feed_popup_tip", false) && !mFeedInfo.isVideoType() && mAdapter.getList().size() > 2) {
            if (mBinding != null) {
                showPopupGuide(mBinding.descView);
            }
        }
        if (!SpHelper.getBoolean("feed_cover_popup_tip", false) && mFeedInfo.isVideoType() && mAdapter.getList().size() > 0) {
            if (mBinding != null) {
                showCoverPopupGuide(mBinding.descView);
            }
        }
    }

    /**
     * 加入已选的图片，并按日期归类
     */
    private void resetFeedImages(List<MaltMediaMO> images) {
        if (images != null) {
            for (MaltMediaMO media : images) {
                if (media.isImage()) {
                    media.readExifOrientation();
                }
                String path = media.path;
                mSelectedImages.add(media);
                if (media.imageTime == null) {
                    media.imageTime = new Date();
                }
                List<String> dateList = mFeedDateMap.get(DateUtils2.formatDate(media.getTimestampMillis()));
                if (dateList == null) {
                    dateList = new ArrayList<>();
                    dateList.add(path);
                    mFeedDateMap.put(DateUtils2.formatDate(media.getTimestampMillis()), dateList);
                } else {
                    dateList.add(path);
                }
                if (media.getTimestampMillis() > mTakeTime) {
                    mTakeTime = media.getTimestampMillis();
                }
                if (mFeedInfo.getMediaLocation() == null
                        && media.latitude != null
                        && media.longitude != null) {
                    mFeedInfo.setMediaLocation(new LocationMO(media.latitude, media.longitude));
                }
            }
        }
    }

    @Override
    public void onAlbum() {
        Bundle args = new Bundle();
        AppGlobalConfig config = AppSdk.getAppOpenRedPackageConfig();
        if (config != null) {
            args.putInt("video_crop_max_time", config.getVideoDurationLimit(initOrgType()));
        }
        args.putBoolean("is_from_publish", true);
        RouteUtils.startActivityForResult(this, SelectPhotosAct.class, args, 188);
    }

    /**
     * Rebuilds the grid from scratch, and the first media added gets the cover flag. With
     * isFromEdit, online media come first and have their imageTime reset to the feed's recordTime.
     * A selected media is then skipped if any online one has the same path or the same URL; the
     * edit path puts online media into both lists, so without this check they would appear twice.
     * For example, online [A, B] and selected [B, C] give A (cover), B, C.
     */
    protected void onUpdatePhotos(boolean isFromEdit) {
        mAdapter.clear();
        if (isFromEdit) {
            int index = 0;
            for (MaltMediaMO media : mUrlList) {
                media.imageTime = mFeedInfo.recordTime;
                media.mIsCover = (index == 0);
                index++;
                mAdapter.add(new ImageViewModelV2(media), false);
            }
            for (MaltMediaMO imageSelected : mSelectedImages) {
                //新选的和编辑时不重复
                boolean isRepeated = false;
                for (MaltMediaMO imageUrl : mUrlList) {
                    if (!TextUtils.isEmpty(imageUrl.path) && imageUrl.path.equals(imageSelected.path)) {
                        isRepeated = true;
                        break;
                    }
                    if (!TextUtils.isEmpty(imageUrl.getUrl()) && imageUrl.getUrl().equals(imageSelected.getUrl())) {
                        isRepeated = true;
                        break;
                    }
                }
                if (!isRepeated) {
                    imageSelected.mIsCover = (index == 0);
                    index++;
                    mAdapter.add(new ImageViewModelV2(imageSelected), false);
                }
            }
        } else {
            int size = mSelectedImages.size();
            for (int i = 0; i < size; i++) {
                MaltMediaMO media = mSelectedImages.get(i);
                media.mIsCover = (i == 0);
                mAdapter.add(new ImageViewModelV2(media), false);
            }
        }
        // Image feeds always end with the add tile, which is never the cover. The date row is
        // shown once at least one real media is listed; hiding it is left to onTakeTimeChange.
        if (!mFeedInfo.isVideoType()) {
            mAddItem.mIsCover = false;
            mAdapter.add(new ImageViewModelV2(mAddItem), false);
            if (mAdapter.getList().size() > 1) {
                findViewById(R.id.feed_datetime).setVisibility(View.VISIBLE);
            }
        } else {
            if (mAdapter.getList().size() > 0) {
                findViewById(R.id.feed_datetime).setVisibility(View.VISIBLE);
            }
        }
        mAdapter.notifyDataSetChanged();
        mMediaSelectPresenter.updateSelectType();
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        switch (v.getId()) {
            case com.lornelio.malt.biz.R.id.iv_nav_back: {
                onBackPressed();
                break;
            }
            case com.lornelio.malt.biz.R.id.tv_save: {
                onPublish();
                break;
            }
            case R.id.tv_feed_delete: {
                // Deletion runs only when the positive button of the confirm dialog is pressed.
                MaterialDialog.Builder builder = DialogHelper.createOkCancelDialog(BasePublishFeedV2Act.this);
                builder.title("删除");
                builder.content("确定要删除这个动态吗?");
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        onDeleteFeed();
                    }
                });
                builder.show();
                break;
            }
            case R.id.feed_visible: {
                // The current visibility is passed in, and request code 800 matches the visibility
                // branch of onActivityResult.
                args.putInt("baby_visible_key", mFeedInfo.visible.type);
                RouteUtils.startActivityForResult(this, SelectVisibleAct.class, args, 800);
                break;
            }
            case R.id.feed_music: {
                onClickSelectMusic();
                break;
            }
            case R.id.feed_datetime: {
                onClickSelectDateTime(mFeedInfo);
                break;
            }
            case R.id.feed_location: {
                onClickSelectLocation(mFeedInfo.getLocation(), mFeedInfo.getMediaLocation());
                break;
            }
            case R.id.iv_music_again:
                onClickRandomBGMusic(true);
                break;
            case R.id.iv_delete:
                onClickDeleteMusic();
                break;
            case R.id.iv_music_play:
                onClickPlayMusic();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && data != null) {
            // Picker branch (188): the picker result is sorted before it is merged into the
            // current selection.
            List<MaltMediaMO> selectList = PictureHelper.obtainMultipleResult(data);
            sortLocalMedia(selectList);
            if (resultCode == RESULT_OK) {
                ArrayList<MaltMediaMO> newImages = new ArrayList<>();
                // Each selected media is keyed once, by URL, else cutPath, else path. The whole
                // current selection is kept in newImages whether or not it has a key.
                Map<String, MaltMediaMO> newSelectMap = new HashMap<>();
                for (MaltMediaMO media : mSelectedImages) {
                    if (!TextUtils.isEmpty(media.getUrl())) {
                        newSelectMap.put(media.getUrl(), media);
                    } else if (!TextUtils.isEmpty(media.cutPath)) {
                        newSelectMap.put(media.cutPath, media);
                    } else if (!TextUtils.isEmpty(media.path)) {
                        newSelectMap.put(media.path, media);
                    }
                    newImages.add(media);
                }
                // Tagged babies shown in the grid are copied onto the matching selected media, so
                // they survive the rebuild below.
                List<ImageViewModelV2> list = mAdapter.getList();
                for (ImageViewModelV2 vm : list) {
                    if (vm.media != null) {
                        MaltMediaMO media = vm.media;
                        if (newSelectMap.containsKey(media.getUrl()) && newSelectMap.get(media.getUrl()) != null) {
                            newSelectMap.get(media.getUrl()).babyList = media.babyList;
                        } else if (newSelectMap.containsKey(media.path) && newSelectMap.get(media.path) != null) {
                            newSelectMap.get(media.path).babyList = media.babyList;
                        } else if (newSelectMap.containsKey(media.cutPath) && newSelectMap.get(media.cutPath) != null) {
                            newSelectMap.get(media.cutPath).babyList = media.babyList;
                        }
                    }
                }
                // A picker media is added only when none of its URL, path or cutPath is already a
                // key. For example, selection [X with URL u1] and picker [X with URL u1, Y with
                // path p2] give [X, Y]. Selection, grid and date map are rebuilt only when the
                // picker returned something.
                if (!MediaUtils.isListEmpty(selectList)) {
                    for (MaltMediaMO media : selectList) {
                        if (!newSelectMap.containsKey(media.getUrl()) && !newSelectMap.containsKey(media.path) && !newSelectMap.containsKey(media.cutPath)) {
                            newImages.add(media);
                        }
                    }
                    mAdapter.clear();
                    mSelectedImages.clear();
                    mFeedDateMap.clear();
                    resetFeedImages(newImages);
                }
                mMediaSelectPresenter.syncMediaToFeed();
                onUpdatePhotos(true);
                updateTakeTime(newImages);
            }
        } else if (requestCode == 801 && data != null) {
            if (resultCode == RESULT_OK) {
                // Date branch (801): recordTime is replaced by getMergedDate, and
                // hasModifyRecordTime stops onTakeTimeChange from overwriting the chosen date
                // later.
                mFeedInfo.recordTime = (Date) data.getSerializableExtra("feed_date_time_key");
                mFeedInfo.recordTime = mFeedInfo.getMergedDate();
                mFeedInfo.hasModifyRecordTime = true;
                mDateType = data.getIntExtra("feed_date_type_key", 0);
                onUpdateDateTime();
                onTakeTimeChange(mFeedInfo.recordTime != null ? mFeedInfo.recordTime.getTime() : -1L);
            }
        } else if (requestCode == 800 && data != null) {
            if (resultCode == RESULT_OK) {
                // Visibility branch (800); when the result has no visibility extra, it falls back
                // to friends.
                mFeedInfo.visible.type = data.getIntExtra("baby_visible_key", VisibleEnum.VISIBLE_FRIENDS.code);

                //只有当 visible是private是，才需要隐藏班级，其他时间都需要可选班级
                if (mFeedInfo.visible.type == VisibleEnum.VISIBLE_PRIVATE.code) {
                    if (mRlPublishClass != null) {
                        mRlPublishClass.setVisibility(View.GONE);
                        // Private feeds clear any chosen class and grade id, and the class row is
                        // hidden.
                        mFeedInfo.grade = null;
                        mFeedInfo.gradeId = 0;
                        onUpdateGrade();
                    }
                } else {
                    if (mRlPublishClass != null) {
                        if (!TextUtils.isEmpty(mFeedInfo.feedId)) {
                            //编辑动态 班级不可修改
                            mRlPublishClass.setVisibility(View.GONE);
                        } else {
                            // For a new, non-private feed the class row is shown only when a grade
                            // list is loaded; it is never shown for a feed that has an id.
                            if (mGradeList != null && mGradeList.size() > 0) {
                                mRlPublishClass.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                onUpdateVisible();
            }
        } else if (requestCode == 1006 && data != null) {
            if (resultCode == RESULT_OK) {
                // Location branch (1006): the returned location is stored as-is, even when it is
                // null.
                LocationMO location = (LocationMO) data.getSerializableExtra("feed_current_location_key");
                mFeedInfo.setLocation(location);
                onUpdateLocation();
            }
        } else if (requestCode == 705 && data != null) {
            if (resultCode == RESULT_OK) {
                // Cover branch (705): after the presenter applies the picked media, the grid is
                // redrawn without the edit merge and the take time is recomputed.
                mCoverPresenter.onMediaPicked(data, mUrlList, new Runnable() {
                    @Override
                    public void run() {
                        onUpdatePhotos(false);
                        updateTakeTime(mSelectedImages);
                    }
                });
            }
        } else if (requestCode == 1005) {
            if (resultCode == RESULT_OK && data != null) {
                BGMusic music = (BGMusic) data.getSerializableExtra("choose_bg_music_key");
                if (music != null) {
                    // Music branch (1005): a track with id -1 removes the current music instead of
                    // setting it.
                    if (music.getId() == -1L) {
                        onClickDeleteMusic();
                    } else {
                        onUpdateMusic(music);
                    }
                }
            }
        } else if (requestCode == 805 && data != null) {
            // Branch 805 is forwarded to the cover presenter whatever the result code is.
            mCoverPresenter.onActivityResult(resultCode, data);
        } else if (data != null && requestCode == 706) {
            if (resultCode == RESULT_OK) {
                // Branch 706: a picked feed is applied by the cover presenter, then the grid is
                // redrawn.
                mCoverPresenter.onFeedPicked(data, new Runnable() {
                    @Override
                    public void run() {
                        onUpdatePhotos(false);
                    }
                });
            }
        } else {
            if (data != null && requestCode == 988) {
                // Branch 988: the presenter gets the raw result code; the callback redraws with
                // the edit merge and recomputes the take time.
                mMediaSelectPresenter.onVideoPicked(resultCode, data, new Runnable() {
                    @Override
                    public void run() {
                        onUpdatePhotos(true);
                        updateTakeTime(mSelectedImages);
                    }
                });
            }
        }
    }

    /**
     * Takes the largest timestamp in the list and writes it to mTakeTime and takenTime, so
     * mTakeTime can go down here. The change hook fires only when it differs from the old
     * takenTime. For example, an old takenTime of 1000 and timestamps 900 and 1200 give 1200 and
     * fire the hook. An empty list changes nothing.
     */
    private void updateTakeTime(List<MaltMediaMO> takeList) {
        if (!MediaUtils.isListEmpty(takeList)) {
            long oldTakenTime = mFeedInfo.takenTime != null ? mFeedInfo.takenTime.getTime() : -1;
            long newTakeTime = -1;
            for (MaltMediaMO mo : takeList) {
                if (mo.getTimestampMillis() > newTakeTime) {
                    newTakeTime = mTakeTime = mo.getTimestampMillis();
                    mFeedInfo.takenTime = new Date(mTakeTime);
                }
            }
            if (oldTakenTime != newTakeTime) {
                onTakeTimeChange(newTakeTime);
            }
        }
    }

    /**
     * A take time of -1 makes the date row INVISIBLE, which keeps its layout space. recordTime
     * follows the media time only for feeds without an id whose date the user has not picked, and
     * only for positive times.
     */
    protected void onTakeTimeChange(long takeTime) {
        findViewById(R.id.feed_datetime).setVisibility(takeTime == -1 ? View.INVISIBLE : View.VISIBLE);
        if (!mFeedInfo.hasModifyRecordTime && !mFeedInfo.hasFeedId()) {
            if (takeTime > 0) {
                mFeedInfo.recordTime = new Date(takeTime);
                onUpdateDateTime();
            }
        }
    }

    @Override
    public void onClick(View view, ImageViewModelV2 item) {
        if ("add_img_default".equals(item.media.path)) {
            hideSoftInput();
            mMediaSelectPresenter.showAddMenu(item);
        } else if (!MediumTypeEnum.VIDEO.code.equalsIgnoreCase(item.media.type)) {
            mCoverPresenter.previewMedia(item);
        } else {
            mCoverPresenter.showMenu(item, mUrlList, mOnDelRunnable);
        }
    }

    @Override
    public boolean onLongClick(View view, ImageViewModelV2 item) {
        int index = mAdapter.getList().indexOf(item);
        if (!mFeedInfo.isVideoType() && !"add_img_default".equals(item.media.path)) {
            mMediaSelectPresenter.showMediaMenu(item, index, mUrlList, mOnDelRunnable);
            if (mPopupGuide != null) {
                dismissPopupGuide();
                SpHelper.put("feed_popup_tip", true);
            }
            return true;
        } else {
            dismissCoverPopupGuide();
        }
        return true;
    }

    /**
     * Shared by the media menus: after a delete it refreshes the add button and select type, then
     * recomputes the take time.
     */
    private Runnable mOnDelRunnable = new Runnable() {
        @Override
        public void run() {
            mMediaSelectPresenter.refreshAddButton();
            mMediaSelectPresenter.updateSelectType();
            onDeleteImageItem();
        }
    };

    public void onDeleteImageItem() {
        updateTakeTimeAfterDelete();
    }

    /**
     * When only the add tile is left, the take time is cleared and the date row hidden. Otherwise
     * the newest timestamp among real grid items is recomputed. For example, deleting B (300) from
     * [A (100), B (300), add] sets mTakeTime to 100 and fires onTakeTimeChange(100).
     */
    public void updateTakeTimeAfterDelete() {
        if (mAdapter.getList() != null) {
            if (mAdapter.getList().size() == 1 && mAdapter.getList().get(0) != null
                    && mAdapter.getList().get(0).media != null
                    && "add_img_default".equals(mAdapter.getList().get(0).media.path)) {
                mTakeTime = -1;
                mFeedInfo.takenTime = null;
                onTakeTimeChange(-1);
            } else {
                long oldTakeTime = mTakeTime;
                mTakeTime = -1;
                for (ImageViewModelV2 iv : mAdapter.getList()) {
                    if (iv.media != null && !"add_img_default".equalsIgnoreCase(iv.media.path) && iv.media.getTimestampMillis() > mTakeTime) {
                        mTakeTime = iv.media.getTimestampMillis();
                        mFeedInfo.takenTime = new Date(mTakeTime);
                    }
                }
                if (oldTakeTime != mTakeTime) {
                    onTakeTimeChange(mTakeTime);
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    public void onDeleteFeed() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("feedId", mFeedInfo.feedId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .deleteFeed(RequestParams.toRequestBody(paramsMap))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                dismissLoading();
                if (result != null && result.isSuccessCode()) {
                    //如果是已经发表的动态，从缓存删除
                    FeedInfoCache.removeFromAllFeeds(mFeedInfo.feedId);
                    FeedInfoDao.delete(FeedInfoTable.getTableName(), FeedInfoTable.feedId.name(), mFeedInfo.feedId);

                    Intent intent = new Intent();
                    intent.putExtra("is_del_key", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                    ToastUtils.showDeduped(BasePublishFeedV2Act.this, result.msgInfo);
                } else {
                    ToastUtils.showDeduped(BasePublishFeedV2Act.this, "删除失败，请重试~");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showDeduped(BasePublishFeedV2Act.this, e.getLocalizedMessage());
                dismissLoading();
            }
        }));
    }

    /**
     * The null check covers calls made before onInitDone creates the presenter.
     */
    protected void onUpdateCover() {
        if (mCoverPresenter != null) {
            mCoverPresenter.refreshCover();
        }
    }

    /**
     * Called from the save button; onClick ignores the returned value.
     */
    public abstract boolean onPublish();

    @Override
    public String getPageName() {
        return TAG;
    }
}
