/*
 * Composes a new feed post from picked media, or edits an existing one, and leaves publishing and
 * business setup to subclasses. onInitAct picks the mode from the intent. An "image_list_key" list
 * or a data Uri starts a fresh FeedInfo; otherwise the FeedInfo under "feed_key" is edited. Both
 * paths send their media through resetFeedImages, which fills mSelectedImages, groups paths by day
 * in mFeedDateMap and raises mTakeTime to the newest timestamp. onInitDone then builds presenters
 * that share mFeedInfo, the adapter and the selection, and refreshes the rows and grid;
 * onActivityResult folds picker results back in, while the take-time helpers keep takenTime and,
 * for unedited new posts, recordTime following the newest media.
 */
package com.lornelio.malt.publish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.lornelio.malt.databinding.ActPublishFeedBinding;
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
import com.solnorio.android.dialog.PhotoPickerDialog;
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

/**
 * 发动态页
 */
public abstract class BasePublishFeedAct extends BasePublishAct {
    /**
     * Also returned as the page name by getPageName.
     */
    protected static final String TAG = "BasePublishFeedAct";
    protected ActPublishFeedBinding mBinding;
    /**
     * Only read when a visibility result arrives: for a new post, a non-empty list lets the
     * related-class row become visible again.
     */
    protected List<GradeMO> mGradeList;
    /**
     * Handed to both media presenters and used in onAlbum to look up the video duration limit from
     * the global config.
     */
    protected String mOrgType;
    protected PublishConfigPresenter mConfigPresenter;
    protected PublishMediaPresenter mCoverPresenter;
    protected MediaPresenter mMediaSelectPresenter;
    protected LabelPresenter mLabelPresenter;
    /**
     * Keys come from DateUtils2.formatDate of each media timestamp and values are that media's
     * paths in insertion order; it is cleared and rebuilt whenever an album result replaces the
     * selection.
     */
    protected Map<String, List<String>> mFeedDateMap = new HashMap<>(); // 存储分类时间
    /**
     * Set from the date picker result's "feed_date_type_key", falling back to 0 when the extra is
     * absent.
     */
    protected int mDateType;
    /**
     * Filled only when editing an image feed, with media that already carry a URL;
     * onUpdatePhotos(true) lists these first and the presenters receive it to tell uploaded items
     * from local ones.
     */
    protected List<MaltMediaMO> mUrlList = new ArrayList<>(); // 存储url

    protected LinearLayout mLlLabels;
    protected RelativeLayout mRlPublishClass; // 相关班级
    protected LinearLayout mLlCircleGuide; // 绑定圈子导航条
    protected ImageView mIvCircleArrow; // 绑定圈子箭头
    /**
     * -1 means no media timestamp is known yet; resetFeedImages raises it and onInitAct uses it as
     * the new post's time only when positive.
     */
    protected long mTakeTime = -1;

    /**
     * Returns false when no FeedInfo can be built or read; otherwise it inflates the layout and
     * wires the row clicks. For example, an intent carrying a data Uri but no list yields an empty
     * list, so an empty new image feed is created instead of entering edit mode.
     */
    @Override
    public boolean onInitAct(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Uri data = null;
        List<MaltMediaMO> imageList = null;
        if (intent != null) {
            intent = getIntent();
            imageList = (List<MaltMediaMO>) intent.getSerializableExtra("image_list_key");
            data = intent.getData();
        }
        // A Uri with no list still means a new post; the empty list steers the code into the
        // creation branch rather than the edit branch.
        if (data != null && imageList == null) {
            imageList = new ArrayList<>();
        }
        if (imageList != null) {
            // Sorting happens before resetFeedImages copies the items, so mSelectedImages and the
            // grid follow the sorted order.
            sortLocalMedia(imageList);
            mFeedInfo = new FeedInfo();
            mFeedInfo.appendTrace("feed init: " + imageList.size());
            resetFeedImages(imageList);

            // A single video makes a video feed whose mediaList holds just that item; a single
            // image, like any other count, makes an image feed.
            if (imageList.size() == 1) {
                MaltMediaMO media = imageList.get(0);
                media.mExistsTrace = media.mExistsTrace + ", publish_init_" + media.isLocalFileExists() + ":"
                        + System.currentTimeMillis();
                if (media.isVideo()) {
                    mFeedInfo.type = MediumTypeEnum.VIDEO.code;
                    mFeedInfo.mediaList = new ArrayList<>();
                    mFeedInfo.mediaList.add(media);
                    mFeedInfo.appendTrace("feed mediaList.add=" + GsonUtils.toJson(media));

                    // The crop window must be non-empty: begin 2000 and end 5000 extracts a frame
                    // at 2000 over a span of 3000, while begin 0 and end 0 skips cover extraction.
                    if (media.cropBeginTime >= 0 && media.cropEndTime > 0 && media.cropEndTime > media.cropBeginTime) {
                        if (media.surface == null) {
                            media.surface = new SurfaceMO();
                        }
                        media.surface.start = media.cropBeginTime;

                        Bitmap frame = VideoFrameUtils.extractVideoFrame(media.path, media.cropBeginTime,
                                media.width, media.height, media.cropEndTime - media.cropBeginTime);
                        if (frame != null) {
                            // The frame is written into a private app directory under a name built
                            // from the current time plus "_cover.jpg"; its saved path becomes the
                            // cover, and the bitmap is recycled once written.
                            File cacheDir = context.getDir("maltfiltermedia1malt", Context.MODE_PRIVATE);
                            File sortFile = new File(cacheDir, System.currentTimeMillis() + "_cover.jpg");
                            media.surface.localPath = VideoFrameUtils.saveBitmap(frame, sortFile.getAbsolutePath());
                            if (!frame.isRecycled()) {
                                frame.recycle();
                            }
                        }
                    }
                    PublishMediaPresenter.prepareGifSurface(media);
                } else {
                    mFeedInfo.appendTrace("feed.size=1, image");
                    mFeedInfo.type = MediumTypeEnum.IMAGE.code;
                }
            } else {
                // Zero or several media always give an image feed; the loop only appends a
                // file-existence trace to each item.
                if (!MediaUtils.isListEmpty(imageList)) {
                    for (MaltMediaMO media : imageList) {
                        media.mExistsTrace = media.mExistsTrace + ", publish_init_" + media.isLocalFileExists() + ":"
                                + System.currentTimeMillis();
                    }
                }
                mFeedInfo.appendTrace("feed.size>1, image");
                mFeedInfo.type = MediumTypeEnum.IMAGE.code;
            }

            // 动态存储创建/新增时间
            if (mTakeTime > 0) {
                mFeedInfo.recordTime = new Date(mTakeTime);
            } else {
                mFeedInfo.recordTime = new Date();
            }
            mFeedInfo.takenTime = mFeedInfo.recordTime;

            mFeedInfo.visible = new VisibleMO();
            // Subclasses choose the starting visibility by overriding onInitVisible.
            mFeedInfo.visible.type = onInitVisible();
        } else { // 编辑
            // When the extra is absent, mFeedInfo stays null and the check below ends
            // initialisation with false.
            mFeedInfo = getExtraValue(FeedInfo.class, "feed_key");
            if (mFeedInfo != null) {
                mFeedInfo.appendTrace("feed edit");
                List<MaltMediaMO> selectedImages = new ArrayList<MaltMediaMO>();
                // A video feed contributes only its first video media to the selection, and
                // mUrlList stays empty in this branch.
                if (mFeedInfo.isVideoType()) {
                    MaltMediaMO media = mFeedInfo.getFirstVideoMedia();
                    selectedImages.add(media);
                    mFeedInfo.appendTrace("feed selectedImages.add=" + GsonUtils.toJson(media));

                    media.mExistsTrace = media.mExistsTrace + ", publish_init_" + media.isLocalFileExists() + ":"
                            + System.currentTimeMillis();
                    PublishMediaPresenter.prepareGifSurface(media);
                } else {
                    // Only local drafts without a feedId are re-sorted; published feeds keep their
                    // stored media order.
                    if (TextUtils.isEmpty(mFeedInfo.feedId)) {
                        sortLocalMedia(mFeedInfo.mediaList);
                    }

                    for (MaltMediaMO media : mFeedInfo.mediaList) {
                        selectedImages.add(media);
                        media.mExistsTrace = media.mExistsTrace + ", publish_init_" + media.isLocalFileExists() + ":"
                                + System.currentTimeMillis();
                        // Remembered so that onUpdatePhotos(true) and the presenters can recognise
                        // items that are already uploaded.
                        if (!TextUtils.isEmpty(media.getUrl())) {
                            mUrlList.add(media);
                        }
                    }
                }
                resetFeedImages(selectedImages);
            }
        }
        // Signals failure when neither the creation nor the edit path produced a FeedInfo.
        if (mFeedInfo == null) {
            return false;
        }

        mMusicUrl = mFeedInfo.getMusicUrl();
        // ARouter injection runs before the content view is set and the views are looked up.
        ARouter.getInstance().inject(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_publish_feed);
        mLlLabels = findViewById(R.id.ll_labels);
        mRlPublishClass = findViewById(R.id.rl_publish_class);
        mLlCircleGuide = findViewById(R.id.ll_circle_guide);
        mIvCircleArrow = findViewById(R.id.iv_circle_arrow);

        // These four rows, together with the class row, are handled in onClick(View) below.
        findViewById(R.id.feed_visible).setOnClickListener(this);
        findViewById(R.id.feed_datetime).setOnClickListener(this);
        findViewById(R.id.feed_location).setOnClickListener(this);
        findViewById(R.id.feed_music).setOnClickListener(this);
        mRlPublishClass.setOnClickListener(this);
        return true;
    }

    /**
     * Default visibility for new posts: friends.
     */
    protected int onInitVisible() {
        return VisibleEnum.VISIBLE_FRIENDS.code;
    }

    /**
     * Relies on mFeedInfo set by onInitAct. The save button reads "save" when updating and
     * "publish" otherwise. All four presenters share the same mFeedInfo, adapter and
     * mSelectedImages, so a change made through one is seen by the others.
     */
    @Override
    public boolean onInitDone() {
        mTvSave.setText(mIsUpdate ? R.string.save : R.string.btn_publish);

        mCoverPresenter = new PublishMediaPresenter(this, mFeedInfo, mAdapter, mSelectedImages, mOrgType);
        mMediaSelectPresenter = new MediaPresenter(this, mFeedInfo, mAdapter, mSelectedImages, mOrgType);
        mLabelPresenter = new LabelPresenter(this, mFeedInfo);
        mConfigPresenter = new PublishConfigPresenter(this, mFeedInfo);
        if (mBinding != null) {
            mConfigPresenter.addListener(mBinding.titleView);
            mBinding.descView.setData(mFeedInfo);
            mBinding.titleView.setFeedInfo(mFeedInfo);
            mBinding.titleView.setOnChooseTemplateListener(mBinding.descView);
        }

        // Existing music with a positive id is shown; otherwise a new post gets random background
        // music when the "music_open_key" preference (default on) allows it and initRandomBgMusic
        // agrees.
        if (mFeedInfo.music != null && mFeedInfo.music.id > 0) {
            onUpdateMusic();
        } else if (!mIsUpdate && SpHelper.getBoolean("music_open_key", true) && initRandomBgMusic()) {
            onClickRandomBGMusic(false);
        }

        // Delete is offered only for feeds that already have a server feedId.
        mTvDelete.setVisibility(TextUtils.isEmpty(mFeedInfo.feedId) ? View.GONE : View.VISIBLE);
        onUpdateVisible();
        onUpdateMusic();
        onUpdateDateTime();
        onUpdateLocation();

        // The grid is rebuilt from mSelectedImages in order, with no URL merge, so index 0 becomes
        // the cover.
        mCoverPresenter.refreshCover();
        onUpdatePhotos(false);
        mLabelPresenter.loadLabels();
        return true;
    }

    /**
     * Random music is allowed for non-video feeds, or when no feed exists yet.
     */
    protected boolean initRandomBgMusic() {
        return mFeedInfo == null || !mFeedInfo.isVideoType();
    }

    /**
     * Each guide is shown once per install. The reorder tip needs an image feed with more than two
     * grid items; since image grids end with the add item, that means at least two media. The
     * cover tip needs a video feed with any item. The "feed_popup_tip" flag is set in onLongClick.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 弹出长按调整顺序窗
        if (!SpHelper.getBoolean("feed_popup_tip", false) && !mFeedInfo.isVideoType()
                && mAdapter.getList().size() > 2) {
            if (mBinding != null) {
                showPopupGuide(mBinding.descView);
            }
        }

        // 弹出长按设置封面提示
        if (!SpHelper.getBoolean("feed_cover_popup_tip", false) && mFeedInfo.isVideoType()
                && mAdapter.getList().size() > 0) {
            if (mBinding != null) {
                showCoverPopupGuide(mBinding.descView);
            }
        }
    }

    /**
     * Appends to mSelectedImages without clearing it, so callers that replace the selection clear
     * it first; duplicate paths are appended again. Images get their EXIF orientation read and
     * missing imageTime defaults to now. Example: two photos on day A and one on day B give two
     * map keys, A holding two paths. The feed's media location is taken from the first item that
     * has both coordinates, and only if none is set yet.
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

                // 用于动态分类
                List<String> harbor = mFeedDateMap.get(DateUtils2.formatDate(media.getTimestampMillis()));
                if (harbor == null) {
                    harbor = new ArrayList<>();
                    harbor.add(path);
                    mFeedDateMap.put(DateUtils2.formatDate(media.getTimestampMillis()), harbor);
                } else {
                    harbor.add(path);
                }

                if (media.getTimestampMillis() > mTakeTime) {
                    mTakeTime = media.getTimestampMillis();
                }
                if (mFeedInfo.getMediaLocation() == null && media.latitude != null && media.longitude != null) {
                    mFeedInfo.setMediaLocation(new LocationMO(media.latitude, media.longitude));
                }
            }
        }
    }

    /**
     * The result comes back through onActivityResult with the same request code 188; the crop
     * limit is added only when the global config is available.
     */
    @Override
    public void onAlbum() {
        Bundle options = new Bundle();
        AppGlobalConfig config = AppSdk.getAppOpenRedPackageConfig();
        if (config != null) {
            options.putInt("video_crop_max_time", config.getVideoDurationLimit(mOrgType));
        }
        options.putBoolean("is_from_publish", true);
        RouteUtils.startActivityForResult(this, SelectPhotosAct.class, options, 188);
    }

    /**
     * 重新设置图片
     */
    protected void onUpdatePhotos(boolean hasAddButton) {
        // Clears the adapter and rebuilds it, and position makes the first listed item the cover.
        mAdapter.clear();
        int position = 0;
        // URL items come first and get recordTime as their time, followed by selected media that
        // match no URL item by path or URL. Example: mUrlList [U1] and selection [U1, L2] give U1
        // as cover, then L2.
        if (hasAddButton) {
            for (MaltMediaMO media : mUrlList) {
                media.imageTime = mFeedInfo.recordTime; // 主要是时间
                media.mIsCover = position == 0;
                position++;
                mAdapter.add(new ImageViewModelV2(media), false);
            }

            // 是否有新插入图片（不属于url集合）
            for (MaltMediaMO media : mSelectedImages) {
                boolean b = false;
                for (MaltMediaMO image : mUrlList) {
                    if ((!TextUtils.isEmpty(image.path) && image.path.equals(media.path))
                            || (!TextUtils.isEmpty(image.getUrl()) && image.getUrl().equals(media.getUrl()))) {
                        b = true;
                        break;
                    }
                }

                if (!b) {
                    media.mIsCover = position == 0;
                    position += 1;
                    mAdapter.add(new ImageViewModelV2(media), false);
                }
            }
        } else {
            // Without the merge, the selection is listed in order and index 0 is the cover.
            int size = mSelectedImages.size();
            for (position = 0; position < size; position++) {
                MaltMediaMO media = mSelectedImages.get(position);
                media.mIsCover = position == 0;
                mAdapter.add(new ImageViewModelV2(media), false);
            }
        }

        // 视频动态不显示添加图按钮
        if (!mFeedInfo.isVideoType()) {
            // The add item is never the cover and always comes last.
            mAddItem.mIsCover = false;
            mAdapter.add(new ImageViewModelV2(mAddItem), false);
        }
        // Items are added without individual notifications, so one full refresh follows.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the visibility case fills this bundle, passing the current visibility type with
        // request code 800.
        Bundle options = new Bundle();
        switch (v.getId()) {
            case R.id.iv_delete:
                onClickDeleteMusic();
                break;
            case R.id.iv_music_again:
                onClickRandomBGMusic(true);
                break;
            case R.id.feed_visible:
                options.putInt("baby_visible_key", mFeedInfo.visible.type);
                RouteUtils.startActivityForResult(this, SelectVisibleAct.class, options, 800);
                break;
            case R.id.feed_music:
                onClickSelectMusic();
                break;
            case R.id.feed_datetime:
                onClickSelectDateTime(mFeedInfo);
                break;
            case R.id.tv_feed_delete:
                // Deletion runs only after the user confirms the dialog.
                MaterialDialog.Builder builder = DialogHelper.createOkCancelDialog(this);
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
            case R.id.iv_music_play:
                onClickPlayMusic();
                break;
            case R.id.feed_location:
                onClickSelectLocation(mFeedInfo.getLocation(), mFeedInfo.getMediaLocation());
                break;
            case com.lornelio.malt.biz.R.id.iv_nav_back:
                onBackPressed();
                break;
            case com.lornelio.malt.biz.R.id.tv_save:
                onPublish();
                break;
            default:
                break;
        }
    }

    /**
     * 发布
     */
    public abstract boolean onPublish();

    @Override
    public abstract boolean onInitBiz();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && data != null) {
            // The picked list is read and sorted before the result code is checked, but it is used
            // only on RESULT_OK.
            List<MaltMediaMO> mediaList = PictureHelper.obtainMultipleResult(data);
            sortLocalMedia(mediaList);
            if (resultCode == RESULT_OK) {
                List<MaltMediaMO> selectedImages = new ArrayList<MaltMediaMO>();

                // 将选中图片装入集合
                Map<String, MaltMediaMO> collectedImages = new HashMap<>();// 获得所有选中图片
                for (MaltMediaMO media : mSelectedImages) {
                    if (!TextUtils.isEmpty(media.getUrl())) {
                        collectedImages.put(media.getUrl(), media);
                    } else if (!TextUtils.isEmpty(media.cutPath)) {
                        collectedImages.put(media.cutPath, media);
                    } else if (!TextUtils.isEmpty(media.path)) {
                        collectedImages.put(media.path, media);
                    }
                    selectedImages.add(media);
                }

                // Copies babyList from the grid's view models onto the matching selected media,
                // matching by URL first, then path, then cutPath, so per-item tags survive the
                // rebuild.
                for (ImageViewModelV2 image : mAdapter.getList()) {
                    if (image.media == null) {
                        continue;
                    }
                    MaltMediaMO media = image.media;
                    if (collectedImages.containsKey(media.getUrl())
                            && collectedImages.get(media.getUrl()) != null) {
                        collectedImages.get(media.getUrl()).babyList = media.babyList;
                    } else if (collectedImages.containsKey(media.path)
                            && collectedImages.get(media.path) != null) {
                        collectedImages.get(media.path).babyList = media.babyList;
                    } else if (collectedImages.containsKey(media.cutPath)
                            && collectedImages.get(media.cutPath) != null) {
                        collectedImages.get(media.cutPath).babyList = media.babyList;
                    }
                }

                // 剔除已经存在的图片
                if (!MediaUtils.isListEmpty(mediaList)) {
                    for (MaltMediaMO media : mediaList) {
                        if (collectedImages.containsKey(media.getUrl())
                                || collectedImages.containsKey(media.path)
                                || collectedImages.containsKey(media.cutPath)) {
                            continue;
                        }
                        selectedImages.add(media);
                    }
                    mAdapter.clear();
                    mSelectedImages.clear();
                    mFeedDateMap.clear();
                    resetFeedImages(selectedImages);
                }

                // Rebuilt with the URL-first merge so uploaded items keep the leading positions.
                onUpdatePhotos(true);

                // takenTime is recomputed from the full new selection, not just the new picks.
                updateTakeTime(selectedImages);
            }
        } else if (requestCode == 801 && data != null) {
            if (resultCode == RESULT_OK) {
                mFeedInfo.recordTime = (Date) data.getSerializableExtra("feed_date_time_key");
                // Marks the time as chosen by the user so that onTakeTimeChange no longer
                // overwrites recordTime.
                mFeedInfo.hasModifyRecordTime = true;
                mDateType = data.getIntExtra("feed_date_type_key", 0);
                onUpdateDateTime();
                // A missing date passes -1, which hides the date row.
                onTakeTimeChange(mFeedInfo.recordTime != null ? mFeedInfo.recordTime.getTime() : -1);
            }
        } else if (requestCode == 800 && data != null) {
            if (resultCode == RESULT_OK) {
                // Falls back to friends visibility when the extra is missing.
                mFeedInfo.visible.type = data.getIntExtra("baby_visible_key",
                        VisibleEnum.VISIBLE_FRIENDS.code);// 可见性变化
                if (mFeedInfo.visible.type == VisibleEnum.VISIBLE_PRIVATE.code) {
                    // 仅宝宝可见时，隐藏相关班级并清除已选班级
                    if (mRlPublishClass != null) {
                        mRlPublishClass.setVisibility(View.GONE);
                        // The grade is cleared only when the class row view exists.
                        mFeedInfo.grade = null;
                        mFeedInfo.gradeId = 0L;
                        onUpdateGrade();
                    }
                } else {
                    if (mRlPublishClass != null) {
                        if (!TextUtils.isEmpty(mFeedInfo.feedId)) {
                            // 编辑动态时，相关班级保持不显示
                            mRlPublishClass.setVisibility(View.GONE);
                        } else {
                            // 发送动态，存在班级时，即为可见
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
                LocationMO currentLocation = (LocationMO) data.getSerializableExtra("feed_current_location_key");
                mFeedInfo.setLocation(currentLocation);
                onUpdateLocation();
            }
        } else if (requestCode == 705 && data != null) {
            if (resultCode == RESULT_OK) {
                // The presenter handles the picked media, then the callback rebuilds the grid in
                // selection order and recomputes the take time.
                mCoverPresenter.onMediaPicked(data, mUrlList, () -> {
                    onUpdatePhotos(false);
                    updateTakeTime(mSelectedImages);
                });
            }
        } else if (requestCode == 1005) {
            if (resultCode == RESULT_OK && data != null) {
                BGMusic music = (BGMusic) data.getSerializableExtra("choose_bg_music_key");
                if (music != null) {
                    // An id of -1 from the music chooser means removing the music.
                    if (music.getId() == -1) {
                        onClickDeleteMusic();
                    } else {
                        onUpdateMusic(music);
                    }
                }
            }
        } else if (requestCode == 805 && data != null) {
            // Passed through whatever the result code, leaving the handling to the presenter.
            mCoverPresenter.onActivityResult(resultCode, data);
        } else if (data != null && requestCode == 706 && resultCode == RESULT_OK) {
            mCoverPresenter.onFeedPicked(data, () -> onUpdatePhotos(false));
        }
    }

    /**
     * Finds the newest timestamp starting from -1 and stores it in takenTime, notifying only on
     * change. Example: old takenTime 1000 with media at 800 and 1200 gives 1200 and calls
     * onTakeTimeChange(1200). An empty or null list changes nothing.
     */
    private void updateTakeTime(List<MaltMediaMO> selectedImages) {
        if (!MediaUtils.isListEmpty(selectedImages)) {
            long oldTakeTime = mFeedInfo.takenTime != null ? mFeedInfo.takenTime.getTime() : -1;

            long newTakeTime = -1;
            for (MaltMediaMO media : selectedImages) {
                if (media.getTimestampMillis() > newTakeTime) {
                    newTakeTime = media.getTimestampMillis();
                    mFeedInfo.takenTime = new Date(newTakeTime);
                }
            }

            if (oldTakeTime != newTakeTime) {
                onTakeTimeChange(newTakeTime);
            }
        }
    }

    protected void onTakeTimeChange(long takeTime) {
        // -1 hides the date row but keeps its space (INVISIBLE, not GONE).
        findViewById(R.id.feed_datetime).setVisibility(takeTime == -1 ? View.INVISIBLE : View.VISIBLE);

        // 只有新建动态，并且没有修改过创建时间，才根据拍摄时间修改动态时间
        if (!mFeedInfo.hasModifyRecordTime && !mFeedInfo.hasFeedId() && takeTime > 0) {
            // Example: a new post whose time was never edited, receiving take time 1200, gets
            // recordTime 1200 and a refreshed date row.
            mFeedInfo.recordTime = new Date(takeTime);
            onUpdateDateTime();
        }
    }

    @Override
    public void onClick(View v, ImageViewModelV2 item) {
        // The placeholder path "add_img_default" marks the add item, which hides the keyboard and
        // opens the photo picker dialog.
        if ("add_img_default".equals(item.media.path)) {
            hideSoftInput();
            new PhotoPickerDialog(this).showPickerDialog(this, false);
        } else {
            // The type is compared case-insensitively; non-video items are previewed, while videos
            // open a menu whose delete path refreshes the take time.
            if (!MediumTypeEnum.VIDEO.code.equalsIgnoreCase(item.media.type)) {
                mCoverPresenter.previewMedia(item);
            } else {
                mCoverPresenter.showMenu(item, mUrlList, () -> onDeleteImageItem());
            }
        }
    }

    @Override
    public boolean onLongClick(View v, ImageViewModelV2 item) {
        int position = mAdapter.getList().indexOf(item);
        // 动态视频不支持调整图片顺序
        if (mFeedInfo.isVideoType() || "add_img_default".equals(item.media.path)) {
            dismissCoverPopupGuide();
            return true;
        }

        // The grid position is given to the menu so it can move or delete that item.
        mMediaSelectPresenter.showMediaMenu(item, position, mUrlList, () -> onDeleteImageItem());
        // 收起新手指导提示卡
        if (mPopupGuide != null) {
            dismissPopupGuide();
            // Persisting the flag stops onPostCreate from showing the reorder guide again.
            SpHelper.put("feed_popup_tip", true);
        }
        return true;
    }

    // for override
    public void onDeleteImageItem() {
        // The default behaviour only recomputes the take time from what remains in the grid;
        // overrides that skip it leave takenTime stale.
        updateTakeTimeAfterDelete();
    }

    /**
     * When only the add item is left, the take time is cleared and the date row hidden. Otherwise
     * the newest timestamp among real items becomes mTakeTime and takenTime, and onTakeTimeChange
     * fires only if it differs from before. Example: removing the 1200 item from [800, 1200] gives
     * 800.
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
                for (ImageViewModelV2 imageModel : mAdapter.getList()) {
                    if (imageModel.media != null && !"add_img_default".equalsIgnoreCase(imageModel.media.path)) {
                        if (imageModel.media.getTimestampMillis() > mTakeTime) {
                            mTakeTime = imageModel.media.getTimestampMillis();
                            mFeedInfo.takenTime = new Date(mTakeTime);
                        }
                    }
                }

                if (oldTakeTime != mTakeTime) {
                    onTakeTimeChange(mTakeTime);
                }
            }
        }
    }

    /**
     * 删除动态
     */
    @SuppressLint("CheckResult")
    public void onDeleteFeed() {
        // Posts the feedId through FeedApi on an IO thread and handles the reply on the main
        // thread, with the subscription tied to the screen through onLifecycle. On a success code,
        // the feed is removed from the in-memory cache and the local table, and the screen
        // finishes with RESULT_OK and "is_del_key" true. Otherwise the server message is shown, or
        // a retry message when there is none.
        Map<String, Object> args = new ArrayMap<>();
        args.put("feedId", mFeedInfo.feedId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .deleteFeed(RequestParams.toRequestBody(args))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        dismissLoading();
                        if (result != null && result.isSuccessCode()) {
                            FeedInfoCache.removeFromAllFeeds(mFeedInfo.feedId);
                            FeedInfoDao.delete(FeedInfoTable.getTableName(),
                                    FeedInfoTable.feedId.name(), mFeedInfo.feedId);

                            Intent data = new Intent();
                            data.putExtra("is_del_key", true);
                            setResult(Activity.RESULT_OK, data);
                            finish();
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(BasePublishFeedAct.this, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(BasePublishFeedAct.this, "删除失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(BasePublishFeedAct.this, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    protected void onUpdateCover() {
        // The presenter exists only after onInitDone, hence the null check.
        if (mCoverPresenter != null) {
            mCoverPresenter.refreshCover();
        }
    }

    @Override
    public String getPageName() {
        return BasePublishFeedAct.TAG;
    }

}
