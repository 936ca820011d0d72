/*
 * Drives the screen where a school or institution creates or edits one feed post made of either
 * one video or several images. onInitAct checks the launch extras, then either loads the passed
 * FeedInfo into the selection or builds a new FeedInfo with defaults. onInitDone creates the
 * presenters and binds the views, and later steps rely on the binding and presenters made there.
 * Selected media live in mSelectedImages, are grouped by day in mFeedDateMap and are mirrored into
 * mAdapter by onUpdatePhotos. Picker, music, location and date results come back through
 * onActivityResult. onPublish saves the feed to the local database and opens the home feed tab,
 * while onDeleteFeed removes a feed on the server first and then locally.
 */
package com.lornelio.malt.ui.institutions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter;
import com.dalong.dialoglib.BottomDialog;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.constants.VisibleEnum;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.BGMusic;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.LocationMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.OrgInfoMO;
import com.lornelio.malt.api.model.PublisherMO;
import com.lornelio.malt.api.model.SurfaceMO;
import com.lornelio.malt.api.model.VisibleMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.DateUtils2;
import com.lornelio.malt.databinding.ActPublishSingleFeedBinding;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.db.tables.FeedInfoTable;
import com.lornelio.malt.events.RefreshFeedEvent;
import com.lornelio.malt.publish.BasePublishAct;
import com.lornelio.malt.publish.presenter.MediaPresenter;
import com.lornelio.malt.publish.presenter.PublishConfigPresenter;
import com.lornelio.malt.publish.presenter.PublishMediaPresenter;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.photos.SelectPhotosOrVideoAct;
import com.lornelio.malt.ui.vm.ImageViewModelV2;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.PictureSelectHelper;
import com.lornelio.record.utils.VideoFrameUtils;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.dialog.PhotoPickerDialog;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureHelper;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click and long-click presenter for the media grid items, and as the listener for the
 * camera or album choice made in PhotoPickerDialog.
 */
public class PublishSingleFeedAct extends BasePublishAct
        implements View.OnClickListener, OnClickPresenter<ImageViewModelV2>, OnLongClickPresenter<ImageViewModelV2>
        ,PhotoPickerDialog.PhotoPickerListener, StatisticsInitializer {

    protected static final String TAG = "PublishSingleFeedAct";
    private ActPublishSingleFeedBinding mBinding;
    /**
     * Date type sent back with the date picker result under "feed_date_type_key"; it stays 0 when
     * that extra is missing.
     */
    protected int mDateType;
    /**
     * Created in onInitDone from the same mFeedInfo, mAdapter and mSelectedImages as the other
     * presenters, so it is null before that call.
     */
    protected PublishMediaPresenter mPresenter;
    protected MediaPresenter mMediaSelectPresenter;
    /**
     * Keys are day strings from DateUtils2.formatDay of a media timestamp; values are the local
     * paths of the media taken on that day. onSelectMedia clears it and resetFeedImages rebuilds
     * it.
     */
    protected Map<String, List<String>> mFeedDateMap = new HashMap<>();
    protected PublishConfigPresenter mConfigPresenter;
    /**
     * 学校或机构信息
     */
    protected OrgInfoMO mOrgInfo;
    /**
     * Media that already have a remote URL. When editing an image feed they are copied from the
     * feed; onUpdatePhotos(true) lists them first, and they are handed to the presenters' menus
     * and picker handling.
     */
    protected ArrayList<MaltMediaMO> mUrlList = new ArrayList<>();

    /**
     * Media type passed to the album as "photo_select_type": 0 when nothing is selected, 1 when
     * the first selected item is an image, 2 when it is a video (see onUpdateSelectInfo).
     */
    int mSelectImage = 0;
    protected boolean isAdd = true;//是否新增Feed,默认是

    protected int mPosition;
    /**
     * Latest media timestamp seen by resetFeedImages; it starts at -1, so any media with a
     * non-negative timestamp replaces it.
     */
    protected long mTakeTime = -1;

    private BizStatisticsBuilder mCommonStatistics;

    {
        // Built in an instance initializer so the builder exists before any lifecycle callback or
        // initStatistics uses it.
        mCommonStatistics = new BizStatisticsBuilder(this).setSpm("b1feedpublish");
    }

    @Override
    public boolean onInitBiz() {
        // Shows the title editor, which onInitDone wires to the template chooser and the publish
        // config.
        mBinding.titleView.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public TrackingParams initStatistics() {
        // Returns the shared builder after setEnabled(false); onResume still calls send on this
        // same builder.
        mCommonStatistics.setEnabled(false);
        return mCommonStatistics;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adds the feed id only when it is non-empty and the template id only when it is positive,
        // so a brand-new feed without a template sends an empty map.
        HashMap<String, String> extMap = new HashMap<>();
        if (mFeedInfo != null) {
            if (!TextUtils.isEmpty(mFeedInfo.feedId))
                extMap.put("feedId", mFeedInfo.feedId);
            if (mFeedInfo.templateId > 0)
                extMap.put("templateId", String.valueOf(mFeedInfo.templateId));
        }
        mCommonStatistics.setExt(extMap).send();
    }

    @Override
    public void onView() {
    }

    @Override
    public boolean onInitAct(Bundle savedInstanceState) {
        // An existing feed in the extras means edit mode, and an org without a feed means a new
        // post.
        mFeedInfo = getExtraValue(FeedInfo.class, "feed_key");
        mOrgInfo = getExtraValue(OrgInfoMO.class, "MODEL_KEY");
        // Unchecked cast of the serialized media list; it is null when the extra is missing.
        // handleIntentData reads the same extra again later.
        List<MaltMediaMO> media = (List<MaltMediaMO>) getIntent().getSerializableExtra("media_key");
        // Returns false unless there is either no feed and a school or institution org, or a feed
        // whose announcer is a school or institution. For example, a feed from any other announcer
        // is rejected even if an org is passed.
        if ((mFeedInfo == null && (mOrgInfo == null || !(mOrgInfo.isSchool() || mOrgInfo.isInstitution())))
                || (mFeedInfo != null && (!mFeedInfo.isSchoolAnnouncer() && !mFeedInfo.isInstitutionAnnouncer())))
            return false;
        if (mFeedInfo != null) {
            isAdd = false;
            // commentView is a Boolean, and a null value from an older feed is read as comments
            // off while editing.
            if (mFeedInfo.commentView == null) {
               mFeedInfo.commentView = false;
            }
            ArrayList<MaltMediaMO> tempList = new ArrayList<>();
            // A video feed contributes only its first video media, while an image feed contributes
            // every media, and those with a URL are also kept in mUrlList as already uploaded.
            if (mFeedInfo.isVideoType()) {
                tempList.add(mFeedInfo.getFirstVideoMedia());
                PublishMediaPresenter.prepareGifSurface(mFeedInfo.getFirstVideoMedia());
            } else {
                for (MaltMediaMO media1 : mFeedInfo.mediaList) {
                    tempList.add(media1);

                    if (!TextUtils.isEmpty(media1.getUrl())) {
                        mUrlList.add(media1);
                    }
                }
            }
            // The org embedded in the feed replaces the one from the extras, and orgType is set to
            // 2 for a school or 3 for an institution. The check at the top of the method
            // guarantees one branch runs.
            if (mFeedInfo.isSchoolAnnouncer()) {
                mOrgInfo = mFeedInfo.school;
                mOrgInfo.orgType = 2;
            } else if (mFeedInfo.isInstitutionAnnouncer()) {
                mOrgInfo = mFeedInfo.institution;
                mOrgInfo.orgType = 3;
            }
            mFeedInfo.orgId = mOrgInfo.id;
            // Fills mSelectedImages and mFeedDateMap from the feed's media before any view exists.
            resetFeedImages(tempList);
        } else {
            isAdd = true;
            // New feed defaults: volume 100, record time now, and comments on. Announcer and
            // visibility scope follow the org type.
            mFeedInfo = new FeedInfo();
            mFeedInfo.volume = 100;
            mFeedInfo.orgInfo = mOrgInfo;
            mFeedInfo.orgId = mOrgInfo.id;
            mFeedInfo.recordTime = new Date();
            mFeedInfo.visible = new VisibleMO();
            if (mOrgInfo.isSchool()) {
                mFeedInfo.announcer = MaltClientEnum.SCHOOL.code;
                mFeedInfo.visible.type = VisibleEnum.VISIBLE_SCHOOL.code;
            } else if (mOrgInfo.isInstitution()){
                mFeedInfo.announcer = MaltClientEnum.INSTITUTION.code;
                mFeedInfo.visible.type = VisibleEnum.VISIBLE_INSTITUTION.code;
            }
            mFeedInfo.commentView = true;
            // Only a single video makes the feed a video feed, with that video as its only media.
            // One image, or any list of several items, makes it an image feed, whose media reach
            // the selection later through handleIntentData.
            if (!MediaUtils.isListEmpty(media)) {
                if (media.size() == 1) {
                    MaltMediaMO media0 = media.get(0);
                    if (media0.isVideo()) {
                        mFeedInfo.type = MediumTypeEnum.VIDEO.code;
                        mFeedInfo.mediaList = new ArrayList<>();
                        mFeedInfo.mediaList.add(media0);
                        // A cover is cut only for a valid crop window: begin at least 0, end above
                        // 0 and end after begin. For example, begin 2000 and end 8000 give
                        // surface.start 2000 and a frame extracted with length 6000, in the
                        // media's own time units.
                        if (media0.cropBeginTime >= 0 && media0.cropEndTime > 0 && media0.cropEndTime > media0.cropBeginTime) {
                            if (media0.surface == null)
                                media0.surface = new SurfaceMO();
                            media0.surface.start = media0.cropBeginTime;
                            Bitmap bitmap = VideoFrameUtils.extractVideoFrame(media0.path, media0.cropBeginTime, media0.width, media0.height, media0.cropEndTime - media0.cropBeginTime);
                            if (bitmap != null) {
                                // The cover goes into an app-private directory under a name built
                                // from the current millis, and the bitmap is recycled once
                                // saveBitmap has written it.
                                File dir = context.getDir("maltfiltermedia1malt", Context.MODE_PRIVATE);
                                String filterCoverUrl = System.currentTimeMillis() + "_cover.jpg";
                                File coverFile = new File(dir, filterCoverUrl);
                                media0.surface.localPath = VideoFrameUtils.saveBitmap(bitmap, coverFile.getAbsolutePath());
                                if (!bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                            }
                        }
                        PublishMediaPresenter.prepareGifSurface(media0);
                    } else {
                        mFeedInfo.type = MediumTypeEnum.IMAGE.code;
                    }
                } else {
                    mFeedInfo.type = MediumTypeEnum.IMAGE.code;
                }
            }
        }

        // Statistics are tagged with the announcer code and org id, which are final by this point
        // in both modes.
        mCommonStatistics.setBizType(String.valueOf(mFeedInfo.announcer)).setBizId(String.valueOf(mFeedInfo.orgId));

        // Covers any path above that left commentView null, so later code can unbox it.
        if (mFeedInfo.commentView == null)
            mFeedInfo.commentView = false;

        mMusicUrl = mFeedInfo.getMusicUrl();
        // The binding must exist before the click listeners below are set, and before onInitDone
        // and onPostCreate use mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_publish_single_feed);

        // 设置点击事件
        mBinding.includeDate.feedDatetime.setOnClickListener(view -> onClickSelectDateTime(mFeedInfo));
        mBinding.includeLocation.feedLocation.setOnClickListener(view -> {
            onClickSelectLocation(mFeedInfo.getLocation(), mFeedInfo.getMediaLocation());
        });
        return true;
    }

    /**
     * Replaces the current selection with the media from the launch extras and merges it through
     * onSelectMedia. When the extra is missing, the selection built in onInitAct stays.
     */
    private void handleIntentData() {
        List<MaltMediaMO> dataList = (List<MaltMediaMO>) getIntent().getSerializableExtra("media_key");
        if (dataList != null) {
            mSelectedImages.clear();
            mSelectedImages.addAll(dataList);
            onSelectMedia(dataList);
        }
    }

    @Override
    public boolean onInitDone() {
        // All three presenters share mFeedInfo and the activity's adapter and selection list, so
        // changes made by one are seen by the others and by this activity.
        mPresenter = new PublishMediaPresenter(this, mFeedInfo, mAdapter, mSelectedImages);
        mMediaSelectPresenter = new MediaPresenter(this, mFeedInfo, mAdapter, mSelectedImages);
        mConfigPresenter = new PublishConfigPresenter(this, mFeedInfo);
        mConfigPresenter.addListener(mBinding.titleView);
        mBinding.descView.setData(mFeedInfo);
        mBinding.titleView.setFeedInfo(mFeedInfo);
        mBinding.titleView.setOnChooseTemplateListener(mBinding.descView);
        // The save button reads "发布" (publish) for a new feed and "保存" (save) when editing.
        mTvSave.setText(isAdd ? "发布" : "保存");
        // Existing music with a positive id is shown as is. Otherwise, when mIsUpdate is false, a
        // random background track is chosen if the "music_open_key" preference allows it, and that
        // preference defaults to true.
        if (mFeedInfo.music != null && mFeedInfo.music.id > 0) {
            onUpdateMusic();
        } else if (!mIsUpdate) {
            boolean openMusic = SpHelper.getBoolean("music_open_key", true);
            if(openMusic){
                onClickRandomBGMusic(false);
            }
        }
        // Delete is shown only for feeds that have a server feedId.
        mTvDelete.setVisibility(TextUtils.isEmpty(mFeedInfo.feedId) ? View.GONE : View.VISIBLE);
        mBinding.publishOrgVisibleView.setData(mFeedInfo);
        onUpdateDateTime();
        onUpdateMusic();
        onUpdateOther();
        onUpdatePhotos(false);
        onUpdateSelectInfo();
        // Runs after onUpdatePhotos so that intent media are merged into the selection and the
        // grid is rebuilt with cover ordering.
        handleIntentData();
        mPresenter.refreshCover();
        mConfigPresenter.loadPublishConfig(mOrgInfo.id, mFeedInfo.announcer);
        return true;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Each guide shows once until its preference is set. The image guide needs more than two
        // grid items (with the add tile that means at least two images), and the cover guide needs
        // a video feed with any item.
        if (!SpHelper.getBoolean("feed_popup_tip", false) && !mFeedInfo.isVideoType()
                && mAdapter.getList().size() > 2) {
            showPopupGuide(mBinding.descView);
        }
        if (!SpHelper.getBoolean("feed_cover_popup_tip", false) && mFeedInfo.isVideoType()
                && mAdapter.getList().size() > 0) {
            showCoverPopupGuide(mBinding.descView);
        }
    }

    /**
     * 将媒体加入已选列表，并按日期归类
     *
     * @param mediaList 原图列表
     */
    private void resetFeedImages(List<MaltMediaMO> mediaList) {
        if (mediaList != null) {
            for (MaltMediaMO media : mediaList) {
                String url = media.path;
                mSelectedImages.add(media);
                List<String> dateList = mFeedDateMap.get(DateUtils2.formatDay(media
                        .getTimestampMillis()));
                if (dateList == null) {
                    dateList = new ArrayList<>();
                    dateList.add(url);
                    mFeedDateMap.put(DateUtils2.formatDay(media.getTimestampMillis()), dateList);
                } else {
                    dateList.add(url);
                }
                if (media.getTimestampMillis() > mTakeTime) {
                    mTakeTime = media.getTimestampMillis();
                }
                if (mFeedInfo.getMediaLocation() == null) {
                    if (media.latitude != null && media.longitude != null)
                        mFeedInfo.setMediaLocation(new LocationMO(media.latitude, media.longitude));
                }
            }
        }
    }

    private void onUpdateOther() {
        // When the location name is empty the label keeps its current text.
        if (!TextUtils.isEmpty(mFeedInfo.getLocationName()))//地点不为空
            mBinding.includeLocation.tvLocation.setText(mFeedInfo.getLocationName());
    }

    /**
     * Rebuilds the grid from scratch. With cover true, the mUrlList items come first (each stamped
     * with recordTime), then selected items that match none of them by path or URL. The first item
     * in that combined order is the cover. For example, mUrlList [A] and selection [A', B], where
     * A' shares A's URL, give [A (cover), B]. With cover false, the selection order is used and
     * index 0 is the cover.
     */
    private void onUpdatePhotos(boolean cover) {
        mAdapter.clear();

        if (cover) {
            int position = 0;
            for (MaltMediaMO media : mUrlList) {
                media.imageTime = mFeedInfo.recordTime;
                position++;
                media.mIsCover = position == 1;
                mAdapter.add(new ImageViewModelV2(media), false);
            }

            for (MaltMediaMO media1 : mSelectedImages) {
                boolean exist = false;
                for (MaltMediaMO media2 : mUrlList) {
                    if ((!TextUtils.isEmpty(media2.path)
                            && media2.path.equals(media1.path))
                            || (!TextUtils.isEmpty(media2.getUrl()) && media2
                            .getUrl().equals(media1.getUrl()))) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    position++;
                    media1.mIsCover = position == 1;
                    mAdapter.add(new ImageViewModelV2(media1), false);
                }
            }
        } else {
            int size = mSelectedImages.size();
            for (int i = 0; i < size; i++) {
                MaltMediaMO media = mSelectedImages.get(i);
                media.mIsCover = i == 0;
                mAdapter.add(new ImageViewModelV2(media), false);
            }
        }

        onUpdateSelectInfo();
        // Only image feeds get the trailing add tile. Items are added without notifying, so one
        // notifyDataSetChanged at the end refreshes the grid.
        if (!mFeedInfo.isVideoType()) {//添加按钮只会用在多图
            mAddItem.mIsCover = false;
            mAdapter.add(new ImageViewModelV2(mAddItem), false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case com.lornelio.malt.biz.R.id.iv_nav_back:
                onBackPressed();
                break;
            case R.id.feed_music:
                onClickSelectMusic();
                break;
            case R.id.iv_music_play:
                onClickPlayMusic();
                break;
            case R.id.iv_delete:
                onClickDeleteMusic();
                break;
            case R.id.iv_music_again:
                onClickRandomBGMusic(true);
                break;
            case R.id.iv_close:
                if (mBottomDialog != null) {
                    mBottomDialog.dismiss();
                }
                break;
            // Both comment options write commentView and then close the bottom sheet from
            // onShowBottomDialog, which may be null if it was never shown.
            case R.id.ll_comment_visible:
                mFeedInfo.commentView = true;
                if (mBottomDialog != null) {
                    mBottomDialog.dismiss();
                }
                break;
            case R.id.ll_comment_hide:
                mFeedInfo.commentView = false;
                if (mBottomDialog != null) {
                    mBottomDialog.dismiss();
                }
                break;
            // Deletion runs only after the user confirms the dialog.
            case R.id.tv_feed_delete:
                MaterialDialog.Builder dialog = DialogHelper.createOkCancelDialog(this);
                dialog.title("删除");
                dialog.content("确定要删除这个动态吗?");
                dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        onDeleteFeed();
                    }
                });
                dialog.show();
                break;
            case com.lornelio.malt.biz.R.id.tv_save:
                onPublish();
                break;
        }
    }

    public boolean onPublish() {
        // Stops with a toast when no media are selected.
        if (MediaUtils.isListEmpty(mSelectedImages)) {
            ToastUtils.showDedupedResId(this, R.string.feed_no_media);
            return false;
        }

        // Copies the title and description from the views into mFeedInfo before they are checked.
        mBinding.titleView.saveTitle();
        mBinding.descView.saveDescription();
        // When both title and description are empty, the first publish only sets the preference,
        // shows a hint and stops. Any later publish with empty text goes ahead.
        if (TextUtils.isEmpty(mFeedInfo.description) && TextUtils.isEmpty(mFeedInfo.title)) {
            if (!SpHelper.getBoolean("publish_not_desc_tips", false)) {
                SpHelper.put("publish_not_desc_tips", true);
                ToastUtils.showDeduped(this, "带有标题和文字的动态，更有纪念意义哦～");
                return false;
            }
        }

        // A missing publisher is filled from the logged-in user, and relationName is copied only
        // when the feed has a grade.
        if (mFeedInfo.publisher == null) {
            mFeedInfo.publisher = new PublisherMO();
            DUserInfo userInfo = AndroidApp.getUserInfo();
            mFeedInfo.publisher.uid = userInfo.getAccount();
            mFeedInfo.publisher.name = userInfo.nickname;
            mFeedInfo.publisher.avatar = userInfo.avatar;
            if (mFeedInfo.grade != null)
                mFeedInfo.publisher.relationName = mFeedInfo.grade.relationName;
        }

        // Record time defaults to now, and taken time defaults to the record time.
        if (mFeedInfo.recordTime == null)
            mFeedInfo.recordTime = new Date();
        if (mFeedInfo.takenTime == null)
            mFeedInfo.takenTime = mFeedInfo.recordTime;
        // The media list is rebuilt in grid order so the cover stays first, and the add tile (path
        // "add_img_default") is skipped. Each media gets the feed id and status 1.
        mFeedInfo.mediaList = new ArrayList<>();
        for (ImageViewModelV2 adapterViewModel : mAdapter.getList()) {
            if ("add_img_default".equals(adapterViewModel.media.path)) {
                continue;
            }
            if (mFeedInfo.recordTime == null && adapterViewModel.media.getTimestampMillis() > 0) {
                mFeedInfo.recordTime = new Date(adapterViewModel.media.getTimestampMillis());
                mFeedInfo.takenTime = mFeedInfo.recordTime;
            }
            adapterViewModel.media.feedId = mFeedInfo.feedId;
            adapterViewModel.media.status = 1;
            mFeedInfo.mediaList.add(adapterViewModel.media);
        }
        mFeedInfo.status = 1;
        // Saves the feed and its media locally. On failure the screen stays open so the user can
        // retry.
        boolean res = FeedInfoDao.saveOrUpdateWithMedia(mFeedInfo);
        if (!res) {
            showToast("数据保存失败，请重试~");
            return false;
        }
        // After a successful save: post a refresh event, start the default tasks, open the home
        // feed tab, return RESULT_OK and close.
        EventBus.getDefault().post(new RefreshFeedEvent(true));
        TaskStarter.startDefault();
        RouteUtils.openUrl(this, "maltbabyb://ixderia_b/home?tabIndex=FEED");
        setResult(RESULT_OK);
        finish();
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 188 is the one onAlbum uses, and its picks are merged into the selection.
        // Results for 705 and 805 go to mPresenter, and the 705 callback rebuilds the grid without
        // cover ordering.
        if (requestCode == 188 && data != null && resultCode == RESULT_OK) {
            // 用户选择了照片，请求更新UI: 更新资源缩略图
            onSelectMedia(PictureHelper.obtainMultipleResult(data));
        } else if (requestCode == 705 && data != null && resultCode == RESULT_OK) {
            mPresenter.onMediaPicked(data, mUrlList, () -> onUpdatePhotos(false));
        } else if (requestCode == 1005 && data != null) {
            // An OK result applies the returned BGMusic, while a canceled result that still
            // carries data clears the music.
            if (resultCode == RESULT_OK) {
                BGMusic music = (BGMusic) data.getSerializableExtra("choose_bg_music_key");
                onUpdateMusic(music);
            } else if (resultCode == RESULT_CANCELED) {
                onClickDeleteMusic();
            }
        } else if (requestCode == 1006 && data != null && resultCode == RESULT_OK) {
            LocationMO locationMO = (LocationMO) data.getSerializableExtra("feed_current_location_key");
            mFeedInfo.setLocation(locationMO);
            onUpdateLocation();
        } else if (requestCode == 801 && data != null && resultCode == RESULT_OK) {
            // Both the record time and the date type come from the date picker's extras before the
            // date label is refreshed.
            mFeedInfo.recordTime = (Date) data.getSerializableExtra("feed_date_time_key");
            mDateType = data.getIntExtra("feed_date_type_key", 0);
            onUpdateDateTime();
        } else if (requestCode == 805 && data != null && resultCode == RESULT_OK) {
            mPresenter.onActivityResult(resultCode, data);
        }
    }

    /**
     * Merges new picks into the current selection. Current items are keyed by their first
     * non-empty value among URL, cutPath and path, and a new item is dropped when its URL, path or
     * cutPath matches a key. For example, a current item with URL "u" blocks a new item whose URL
     * is "u".
     */
    public void onSelectMedia(List<MaltMediaMO> medias) {
        List<MaltMediaMO> media = new ArrayList<>();
        Map<String, MaltMediaMO> selectedImageMap = new HashMap<>();
        for (MaltMediaMO item : mSelectedImages) {
            if (!TextUtils.isEmpty(item.getUrl())) {
                selectedImageMap.put(item.getUrl(), item);
            } else if (!TextUtils.isEmpty(item.cutPath)) {
                selectedImageMap.put(item.cutPath, item);
            } else if (!TextUtils.isEmpty(item.path)) {
                selectedImageMap.put(item.path, item);
            }
            media.add(item);
        }
        // Only a non-empty pick list resets the adapter, selection and day map. With no picks, the
        // selection stays and only the type and grid are refreshed.
        if (medias != null && medias.size() > 0) {
            for (MaltMediaMO item : medias) {
                if (!selectedImageMap.containsKey(item.getUrl())
                        && !selectedImageMap.containsKey(item.path)
                        && !selectedImageMap.containsKey(item.cutPath))
                    media.add(item);
            }
            mAdapter.clear();
            mSelectedImages.clear();
            mFeedDateMap.clear();
            resetFeedImages(media);
        }

        // Any video in the selection makes the feed a video feed with only that video as its
        // media; otherwise the type becomes image. An empty selection leaves the type unchanged.
        for (MaltMediaMO media1 : mSelectedImages) {
            if (media1.isVideo()) {
                mFeedInfo.type = MediumTypeEnum.VIDEO.code;
                mFeedInfo.mediaList = new ArrayList<>();
                mFeedInfo.mediaList.add(media1);
                break;
            }
            mFeedInfo.type = MediumTypeEnum.IMAGE.code;
        }
        // 更新UI资源列表
        onUpdatePhotos(true);
    }

    /**
     * 删除一条Feed
     */
    @SuppressLint("CheckResult")
    public void onDeleteFeed() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", mFeedInfo.feedId);
        onLifecycle(RetrofitClient.getInstance()
                .create(FeedApi.class).deleteFeed(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(PublishSingleFeedAct.this, e.getLocalizedMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(CommonResult obj) {
                        dismissLoading();
                        if (obj != null && obj.isSuccessCode()) {
                            FeedInfoCache.removeFromAllFeeds(mFeedInfo.feedId);
                            FeedInfoDao.delete(FeedInfoTable.getTableName(),
                                    FeedInfoTable.feedId.name(), mFeedInfo.feedId);
                            Intent intent = new Intent();
                            intent.putExtra("is_del_key", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        }else if(obj != null && !TextUtils.isEmpty(obj.msgInfo)){
                            ToastUtils.showDeduped(PublishSingleFeedAct.this, obj.msgInfo);
                        }else {
                            ToastUtils.showDeduped(PublishSingleFeedAct.this, "删除失败，请重试~");
                        }
                    }
                }));
    }

    @Override
    public void onClick(View v, ImageViewModelV2 model) {
        // The add tile opens the picker dialog, which calls back onCamera or onAlbum. Non-video
        // items open a preview, and a video opens the menu. If that menu empties the grid, the add
        // tile is restored and mSelectImage goes back to 0.
        if ("add_img_default".equals(model.media.path)) {
            hideSoftInput();
            new PhotoPickerDialog(this)
                    .showPickerDialog(this, false);
        } else if (!MediumTypeEnum.VIDEO.code.equalsIgnoreCase(model.media.type)) {
            mPresenter.previewMedia(model);
        } else {
            mPresenter.showMenu(model, mUrlList, () -> {
                if (mAdapter.getItemCount() == 0) {
                    mAdapter.add(new ImageViewModelV2(mAddItem), false);
                    mSelectImage = 0;
                }
            });
        }
    }

    /**
     * Long press is consumed without a menu for video feeds and for the add tile. For image items
     * the reorder or remove menu opens at the item's adapter position. Dismissing the first-use
     * guide stores "feed_popup_tip" so onPostCreate does not show it again.
     */
    @Override
    public boolean onLongClick(View v, ImageViewModelV2 model) {
        // 设置当前照片的位置
        int position = mAdapter.getList().indexOf(model);
        // 当前Feed为单视频模式，禁用长按交互
        if (mFeedInfo.isVideoType() || "add_img_default".equals(model.media.path)) {
            //不处理长按
            dismissCoverPopupGuide();
            return true;
        }
        mMediaSelectPresenter.showMediaMenu(model, position, mUrlList, () -> {
            if (mAdapter.getItemCount() == 0) {
                mAdapter.add(new ImageViewModelV2(mAddItem), false);
                mSelectImage = 0;
            }
        });
        if (mPopupGuide != null) {
            dismissPopupGuide();
            SpHelper.put("feed_popup_tip", true);
        }
        return true;
    }

    @Override
    public String getPageName() {
        return "PublishSingleFeedAct";
    }


    /**
     * Null until onShowBottomDialog runs, which is why the comment-option handlers check it.
     */
    BottomDialog mBottomDialog;

    /**
     * Bottom sheet for comment visibility that touches outside cannot dismiss. iv_check_1 is
     * selected only when commentView is explicitly false, and iv_check_2 otherwise, so null counts
     * as comments on here.
     */
    public void onShowBottomDialog() {
        mBottomDialog =  BottomDialog.create(getSupportFragmentManager())
                .setLayoutRes(R.layout.frg_comment_visible_dialog)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        v.findViewById(R.id.iv_close).setOnClickListener(PublishSingleFeedAct.this);
                        v.findViewById(R.id.ll_comment_hide).setOnClickListener(PublishSingleFeedAct.this);
                        v.findViewById(R.id.ll_comment_visible).setOnClickListener(PublishSingleFeedAct.this);

                        if (mFeedInfo.commentView != null && mFeedInfo.commentView == false) {//不可评论
                            v.findViewById(R.id.iv_check_1).setSelected(true);
                            v.findViewById(R.id.iv_check_2).setSelected(false);
                        } else {//可以评论
                            v.findViewById(R.id.iv_check_1).setSelected(false);
                            v.findViewById(R.id.iv_check_2).setSelected(true);
                        }
                    }
                })
                .setDimAmount(0.6f)
                .setCancelOutside(false)
                .setTag("comment")
                .show();
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public void onCamera() {
        // Starts capture with the current selection passed along.
        PictureSelectHelper.captureMultiImagesForResult(this, mSelectedImages, 9999);
    }

    @Override
    public void onAlbum() {
        // Passes mSelectImage so the album knows whether the current selection is empty, images or
        // a video. The result returns through request 188.
        Bundle bundle = new Bundle();
        bundle.putBoolean("model_bool_key", true);
        bundle.putInt("photo_select_type", mSelectImage);
        bundle.putBoolean("is_from_publish", true);
        RouteUtils.startActivityForResult(this, SelectPhotosOrVideoAct.class, bundle, 188);
    }

    /**
     * The type of the first selected item decides the value: empty gives 0, video gives 2, image
     * gives 1.
     */
    private void onUpdateSelectInfo() {
        if (mSelectedImages.size() == 0) {
            mSelectImage = 0;
        } else {
            if (mSelectedImages.get(0).isVideo()) {
                mSelectImage = 2;
            } else {
                mSelectImage = 1;
            }
        }
    }
}
