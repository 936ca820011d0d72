/*
 * Edits an existing feed entry's media, record time, visibility, location, music, class and title
 * or description, then hands the edited FeedInfo back to the caller as an activity result.
 * onInitAct reads the extras and loads the feed's media into the inherited mSelectedImages list.
 * onInitDone then builds presenters that all share mFeedInfo, mAdapter and mSelectedImages, and
 * refreshes every section of the screen. Taps start pickers for a result, and onActivityResult
 * matches each reply by request code and writes it into mFeedInfo. onSave rebuilds mediaList from
 * the adapter order and finishes with RESULT_OK, carrying the position and a deleted flag.
 */
package com.lornelio.malt.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.constants.VisibleEnum;
import com.lornelio.malt.api.model.BGMusic;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.LocationMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.DateUtils2;
import com.lornelio.malt.databinding.ActEditFeedBinding;
import com.lornelio.malt.publish.presenter.LabelPresenter;
import com.lornelio.malt.publish.presenter.MediaPresenter;
import com.lornelio.malt.publish.presenter.PublishConfigPresenter;
import com.lornelio.malt.publish.presenter.PublishMediaPresenter;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.feed.SelectGradeAct;
import com.lornelio.malt.ui.feed.SelectVisibleAct;
import com.lornelio.malt.ui.vm.ImageViewModelV2;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.dialog.PhotoPickerDialog;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base that handles taps on the screen's rows, taps and long presses on media grid items,
 * and photo-picker callbacks; onInitAct must succeed before onInitDone, because the presenters it
 * builds need a non-null mFeedInfo.
 */
public abstract class BaseEditFeedAct extends BasePublishAct implements View.OnClickListener,
        OnClickPresenter<ImageViewModelV2>, OnLongClickPresenter<ImageViewModelV2>, PhotoPickerDialog.PhotoPickerListener {

    protected static final String TAG = "BaseEditFeedAct";
    /**
     * Date type chosen in the date picker (request 801), read from feed_date_type_key and
     * defaulting to 0 when absent.
     */
    protected int mDateType;
    protected BabyMO mBaby;

    /**
     * Media paths grouped by the day string DateUtils2.formatDate gives for each media timestamp;
     * two photos taken on the same day share one list holding both paths.
     */
    protected Map<String, List<String>> mFeedDateMap = new HashMap<>();
    protected GradeMO mGrade;
    protected ActEditFeedBinding mBinding;
    private PublishMediaPresenter mPresenter;
    private MediaPresenter mPublishMediaSelectPresenter;
    private LabelPresenter mLabelPresenter;

    /**
     * Classes offered by the class picker; the class row opens the picker only when this list is
     * non-null and non-empty.
     */
    protected List<GradeMO> mGradeList;
    /**
     * List position of the edited feed, passed back unchanged under feed_position_key so the
     * caller can find the entry.
     */
    protected int mPosition;
    protected RelativeLayout mRlPublishClass;
    protected ImageView mIvCircleArrow;
    protected EditText mEtContent;

    /**
     * Returns false when no FeedInfo extra is present; in that case no layout is set and nothing
     * else is initialised.
     */
    @Override
    public boolean onInitAct(Bundle savedInstanceState) {

        mGrade = getExtraValue(GradeMO.class, "grade_key");
        mFeedInfo = getExtraValue(FeedInfo.class, "feed_key");
        mPosition = getExtraValue(Integer.class, "feed_position_key");
        if (mFeedInfo == null) {
            return false;
        }

        // Music state starts from the feed being edited rather than from any earlier value.
        mMusicUrl = mFeedInfo.getMusicUrl(); // 重置一下
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_edit_feed);
        mBaby = mFeedInfo.baby;
        if (mFeedInfo.mediaList == null) {
            mFeedInfo.mediaList = new ArrayList<>();
        }
        // Runs before the time defaults, so every media item already has an imageTime and
        // mSelectedImages is filled before the presenters are built.
        resetFeedImages(mFeedInfo.mediaList);

        // After these two checks both recordTime and takenTime are non-null; a feed with neither
        // gets the current time for both.
        if (mFeedInfo.recordTime == null) {
            mFeedInfo.recordTime = new Date();
        }
        if (mFeedInfo.takenTime == null) {
            mFeedInfo.takenTime = mFeedInfo.recordTime;
        }
        mRlPublishClass = findViewById(R.id.rl_publish_class);
        mIvCircleArrow = findViewById(R.id.iv_circle_arrow);
        findViewById(R.id.feed_visible).setOnClickListener(this);
        findViewById(R.id.feed_datetime).setOnClickListener(this);
        findViewById(R.id.feed_location).setOnClickListener(this);
        findViewById(R.id.feed_music).setOnClickListener(this);
        mRlPublishClass.setOnClickListener(this);
        return true;
    }

    @Override
    public boolean onInitDone() {

        // All three presenters get the same mFeedInfo, adapter and selection list, so a change
        // made by any of them shows up in the others and in onSave.
        mPresenter = new PublishMediaPresenter(this, mFeedInfo, mAdapter, mSelectedImages);
        mLabelPresenter = new LabelPresenter(this, mFeedInfo);
        mPublishMediaSelectPresenter = new MediaPresenter(this, mFeedInfo, mAdapter, mSelectedImages);

        mLabelPresenter.setKeepSelected(true);
        PublishConfigPresenter configPresenter = new PublishConfigPresenter(this, mFeedInfo);
        configPresenter.addListener(mBinding.titleView);
        // Each section is refreshed once from the loaded feed before the labels and the publish
        // config load.
        onUpdateMusic();
        onUpdateVisible();
        onUpdateDateTime();
        onUpdateLocation();
        onUpdatePhotos();
        mPresenter.refreshCover();
        mLabelPresenter.loadLabels();
        // Consumer builds key the publish config on the baby id, other builds on the grade id, and
        // -1L is sent when that object is missing.
        if (AppSdk.isMalt4C()) {
            mBinding.growAlbumView.setData(mAdapter, mFeedInfo, mBaby);
            configPresenter.loadPublishConfig(mBaby != null ? mBaby.id : -1L, MaltClientEnum.C.code);
        } else {
            mBinding.growAlbum4bView.bind(mAdapter, mPresenter, mFeedInfo, mGrade);
            configPresenter.loadPublishConfig(mGrade != null ? mGrade.id : -1L, MaltClientEnum.B.code);
        }

        // Title and description editors are set up only for non-UImage feeds; onSave saves the
        // title under the same condition.
        if (!mFeedInfo.isUImageType()) {
            mBinding.titleView.setVisibility(View.VISIBLE);
            mBinding.titleView.setOnChooseTemplateListener(mBinding.descView);
            mBinding.titleView.setFeedInfo(mFeedInfo);
            mBinding.descView.setData(mFeedInfo);
        }
        return true;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Multi-photo guide appears only while feed_popup_tip is unset, and only for non-video
        // feeds with more than two grid items; since the add item is counted, that means at least
        // two media. onLongClick sets the flag.
        if (!SpHelper.getBoolean("feed_popup_tip", false)) {
            if (!mFeedInfo.isVideoType() && mAdapter.getList().size() > 2) {
                showPopupGuide(mBinding.descView);
            }
        }
        if (!SpHelper.getBoolean("feed_cover_popup_tip", false)) {
            // Cover guide is for video feeds with at least one grid item, gated by its own
            // feed_cover_popup_tip flag.
            if (mFeedInfo.isVideoType() && mAdapter.getList().size() > 0) {
                showCoverPopupGuide(mBinding.descView);
            }
        }
    }

    /**
     * Appends each media to mSelectedImages without clearing it first, gives it the current time
     * if it has none, files its path under its day key, and copies coordinates into the feed's
     * media location.
     */
    private void resetFeedImages(List<MaltMediaMO> mediaList) {
        if (mediaList == null) {
            return;
        }
        for (MaltMediaMO media : mediaList) {
            String imagePath = media.path;
            mSelectedImages.add(media);
            if (media.imageTime == null) {
                media.imageTime = new Date();
            }
            List<String> imageList = mFeedDateMap.get(DateUtils2.formatDate(media.getTimestampMillis()));
            if (imageList == null) {
                imageList = new ArrayList<>();
                imageList.add(imagePath);
                mFeedDateMap.put(DateUtils2.formatDate(media.getTimestampMillis()), imageList);
            } else {
                imageList.add(imagePath);
            }

            // Only the first media that has both latitude and longitude sets the location; once it
            // is non-null, later media are ignored.
            if (mFeedInfo.getMediaLocation() == null && media.latitude != null && media.longitude != null) {
                mFeedInfo.setMediaLocation(new LocationMO(media.latitude, media.longitude));
            }
        }
    }

    /**
     * A taken time of -1 hides the date row. The record time follows the media time only when the
     * user has not picked a date, the feed has no id yet and the time is positive. Both album
     * views are then refreshed with the new time.
     */
    protected void onTakeTimeChange(long taken) {
        findViewById(R.id.feed_datetime).setVisibility(taken == -1 ? View.GONE : View.VISIBLE);

        if (!mFeedInfo.hasModifyRecordTime && !mFeedInfo.hasFeedId() && taken > 0) {
            mFeedInfo.recordTime = new Date(taken);
            onUpdateDateTime();
        }

        if (AppSdk.isMalt4C()) {
            mBinding.growAlbumView.refreshAlbum(taken);
        } else {
            mBinding.growAlbum4bView.resetBabies(taken);
        }
    }

    /**
     * Rebuilds the grid from mSelectedImages. The first item becomes the cover, mImageMap is keyed
     * by path, and a single notify runs at the end because each add passes false.
     */
    private void onUpdatePhotos() {

        String key;
        mAdapter.clear();
        int index = 0;
        for (MaltMediaMO media : mSelectedImages) {
            key = media.path;
            mImageMap.put(key, media);
            media.mIsCover = (index == 0);
            index++;
            mAdapter.add(new ImageViewModelV2(media), false);
        }

        /**
         * 视频不用"添加"按钮
         */
        if (!mFeedInfo.isVideoType()) {
            // The add placeholder is never the cover, even when no media is selected and it is the
            // only item.
            mAddItem.mIsCover = false;
            mAdapter.add(new ImageViewModelV2(mAddItem), false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        // Rapid repeat taps are dropped with a toast before any navigation, so a picker cannot be
        // opened twice.
        if (DoubleUtils.isFastDoubleClick()) {
            ToastUtils.showDedupedResId(this, R.string.app_click_fast);
            return;
        }
        final Bundle args = new Bundle();
        switch (v.getId()) {
            // Back and save ids come from the biz module's R, not this module's.
            case com.lornelio.malt.biz.R.id.iv_nav_back:
                onBackPressed();
                break;

            case com.lornelio.malt.biz.R.id.tv_save:
                onSave(false);
                break;

            case R.id.tv_feed_delete:
                // Delete happens only after the user confirms, and then goes through onSave(true).
                MaterialDialog.Builder dialogBuilder = DialogHelper.createOkCancelDialog(this);
                dialogBuilder.title("删除");
                dialogBuilder.content("确定要删除这条内容吗?");
                dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction which) {
                        onSave(true);
                    }
                });
                dialogBuilder.show();
                break;

            case R.id.feed_visible:
                args.putInt("baby_visible_key", mFeedInfo.visible.type);
                // Request code 800 is matched in onActivityResult to read the new visibility.
                RouteUtils.startActivityForResult(this, SelectVisibleAct.class, args, 800);
                break;

            case R.id.rl_publish_class:
                if (mGradeList != null && mGradeList.size() > 0) {
                    // Preselects the feed's current class id, or -1L when it has none; the result
                    // comes back under 802.
                    SelectGradeAct.show(this,
                        (mFeedInfo != null && mFeedInfo.grade != null) ? mFeedInfo.grade.id : -1L,
                        mGradeList, 802);
                }
                break;

            case R.id.feed_datetime:
                onClickSelectDateTime(mFeedInfo);
                break;

            case R.id.feed_music:
                onClickSelectMusic();
                break;

            case R.id.feed_location:
                onClickSelectLocation(mFeedInfo.getLocation(), mFeedInfo.getMediaLocation());
                break;

            case R.id.iv_music_again:
                onClickRandomBGMusic(true);
                break;

            case R.id.iv_music_play:
                onClickPlayMusic();
                break;

            case R.id.iv_delete:
                onClickDeleteMusic();
                break;

            default:
                break;
        }
    }

    /**
     * Saving stops, without finishing, when there is no media or when the one-time empty-text hint
     * is shown. Deleting skips both checks and the feed extra but still rebuilds mediaList and the
     * album adds. Either way it ends with the position and deleted flag set as RESULT_OK.
     */
    private void onSave(boolean isDelete) {
        final Intent intent = new Intent();
        if (mFeedInfo.grade != null && mFeedInfo.grade.id != -1) {
            mFeedInfo.gradeId = mFeedInfo.grade.id;
        }

        /**
         * 保存用户选择的模板
         */
        if (!mFeedInfo.isUImageType()) {
            mBinding.titleView.saveTitle();
        }

        // Labels are released before validation, so an early return below happens after this
        // release.
        mLabelPresenter.release();
        if (!isDelete) {
            mBinding.descView.saveDescription();
            // An empty selection blocks saving; the toast asks for media and the screen stays
            // open.
            if (mSelectedImages.size() == 0) {
                ToastUtils.showDedupedResId(this, R.string.feed_no_media);
                return;
            }

            intent.putExtra("feed_key", mFeedInfo);
        }

        // Shown once: the flag is stored before returning, so a second save with empty title and
        // description goes through.
        if (!isDelete &&
            !mFeedInfo.isUImageType() &&
            TextUtils.isEmpty(mFeedInfo.description) &&
            TextUtils.isEmpty(mFeedInfo.title) &&
            !SpHelper.getBoolean("publish_not_desc_tips", false)) {

            SpHelper.put("publish_not_desc_tips", true);
            ToastUtils.showDeduped(this, "带有标题和文字的动态，更有纪念意义哦～");
            return;
        } else {
            // Saved order is the grid order, the add placeholder is skipped, and status 1 is set
            // on every kept media.
            mFeedInfo.mediaList = new ArrayList<>();
            for (ImageViewModelV2 imageModel : mAdapter.getList()) {
                MaltMediaMO media = imageModel.media;
                if (!"add_img_default".equals(media.path)) {
                    media.status = 1;
                    mFeedInfo.mediaList.add(media);
                }
            }
        }

        // Album additions are built after mediaList is final, so they see the saved media.
        if (AppSdk.isMalt4C()) {
            mBinding.growAlbumView.buildGrowthAlbumAdds();
        } else {
            mBinding.growAlbum4bView.buildGrowthAlbumAdds();
        }

        intent.putExtra("feed_position_key", mPosition);
        intent.putExtra("feed_deleted_key", isDelete);
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * Reply codes are 188 for the picture selector, 801 date, 800 visibility, 1006 location, 1005
     * music and 802 class; 805, 706 and 705 go to the media presenter. Every branch requires
     * non-null data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 188 && data != null) {
            final List<MaltMediaMO> selectList = PictureHelper.obtainMultipleResult(data);
            if (resultCode == RESULT_OK) {

                /**
                 * 同步已选媒体的宝宝列表
                 */
                for (ImageViewModelV2 target : mAdapter.getList()) {
                    if (target.media != null) {
                        MaltMediaMO origin = target.media;
                        if (mSelectedImages.contains(origin)) {
                            for (MaltMediaMO v : mSelectedImages) {
                                if (v.equals(origin)) {
                                    v.babyList = origin.babyList;
                                }
                            }
                        }
                    }
                }
                // Only a non-empty selection replaces the adapter, path map and date map.
                // Otherwise the grid is rebuilt from the current selection.
                if (selectList != null && selectList.size() > 0) {
                    mAdapter.clear();
                    mImageMap.clear();
                    mFeedDateMap.clear();
                    resetFeedImages(selectList);
                }
                onUpdatePhotos();
                // The newest media time may move the taken time, which can in turn move the record
                // time and refresh the albums.
                updateTakeTime(mSelectedImages);
            }
        } else if (requestCode == 801 && data != null) {
            if (resultCode == RESULT_OK) {
                mFeedInfo.recordTime = (java.util.Date) data.getSerializableExtra("feed_date_time_key");
                // Marking the record time as user-set stops onTakeTimeChange from overwriting it
                // with a media time later.
                mFeedInfo.hasModifyRecordTime = true;
                mDateType = data.getIntExtra("feed_date_type_key", 0);
                onUpdateDateTime();
                // Passes the chosen time in milliseconds, or -1 when none came back, which hides
                // the date row.
                onTakeTimeChange(mFeedInfo.recordTime != null ? mFeedInfo.recordTime.getTime() : -1);
            }
        } else if (requestCode == 800 && data != null) {
            if (resultCode == RESULT_OK) {
                // Falls back to friends-only visibility when the extra is missing. Private clears
                // the class and hides its row; other values show the row only for feeds that have
                // no feedId yet.
                mFeedInfo.visible.type = data.getIntExtra("baby_visible_key", VisibleEnum.VISIBLE_FRIENDS.code);
                if (mFeedInfo.visible.type == VisibleEnum.VISIBLE_PRIVATE.code) {
                    if (mRlPublishClass != null) {
                        mRlPublishClass.setVisibility(View.GONE);
                        mFeedInfo.grade = null;
                        mFeedInfo.gradeId = 0;
                        onUpdateGrade();
                    }
                } else {
                    if (mRlPublishClass != null) {
                        if (!TextUtils.isEmpty(mFeedInfo.feedId)) {
                            // feedId不为空的话，不显示
                            mRlPublishClass.setVisibility(View.GONE);
                        } else {
                            mRlPublishClass.setVisibility(View.VISIBLE);
                        }

                    }
                }
                onUpdateVisible();
            }

        } else if (requestCode == 1006 && data != null) {
            if (resultCode == RESULT_OK) {
                LocationMO location = (LocationMO) data.getSerializableExtra("feed_current_location_key");
                mFeedInfo.setLocation(location);
                onUpdateLocation();
            }
        } else if (requestCode == 1005 && data != null) {
            if (resultCode == RESULT_OK) {
                onUpdateMusic((BGMusic) data.getSerializableExtra("choose_bg_music_key"));
            } else if (resultCode == 0) {
                onClickDeleteMusic();
            }
        } else if (requestCode == 802 && data != null) {
            if (resultCode == RESULT_OK) {
                mFeedInfo.grade = (GradeMO) data.getSerializableExtra("feed_selected_grade");
                onUpdateGrade();
            }
        } else if (requestCode == 805 && data != null) {
            // Every result code is forwarded, and the presenter decides how to handle it.
            mPresenter.onActivityResult(resultCode, data);
        } else if (data != null && requestCode == 706 && resultCode == RESULT_OK) {
            // Only a successful feed pick with data is handled; afterwards the grid is rebuilt.
            mPresenter.onFeedPicked(data, () -> onUpdatePhotos());
        } else if (requestCode == 705 && data != null) {
            if (resultCode == RESULT_OK) {
                // After new media is merged in, the grid is rebuilt and the taken time recomputed.
                mPresenter.onMediaPicked(data, null, () -> {
                    onUpdatePhotos();
                    updateTakeTime(mSelectedImages);
                });
            }
        }
    }

    /**
     * Takes the newest media timestamp as the taken time and calls onTakeTimeChange only when it
     * differs from the old one. For example, old 1000 and media at 500 and 2000 give 2000, so the
     * change fires. An empty list leaves everything untouched.
     */
    private void updateTakeTime(List<MaltMediaMO> selectList) {
        if (MediaUtils.isListEmpty(selectList)) {
            return;
        }
        long oldTime = mFeedInfo.takenTime != null ? mFeedInfo.takenTime.getTime() : -1;
        long taken = -1;
        for (MaltMediaMO media : selectList) {
            if (media.getTimestampMillis() > taken) {
                taken = media.getTimestampMillis();
                mFeedInfo.takenTime = new Date(taken);
            }
        }
        if (oldTime != taken) {
            onTakeTimeChange(taken);
        }
    }

    @Override
    public void onClick(View view, ImageViewModelV2 viewModel) {
        if ("add_img_default".equals(viewModel.media.path)) {
            hideSoftInput();
            PhotoPickerDialog dialog = new PhotoPickerDialog(this);
            dialog.showPickerDialog(this, false);
        } else {
            if (!MediumTypeEnum.VIDEO.code.equalsIgnoreCase(viewModel.media.type)) {
                /**
                 * 如果不是视频，预览
                 */
                mPresenter.previewMedia(viewModel);
            } else {
                /**
                 * 视频类的菜单
                 */
                mPresenter.showMenu(viewModel, null, () -> {
                    updateTakeTimeAfterDelete();
                    if (!AppSdk.isMalt4C()) {
                        mBinding.growAlbum4bView.updateAlbumLabel();

                    }
                });
            }
        }
    }

    /**
     * When only the add placeholder is left, takenTime is cleared and onTakeTimeChange(-1) always
     * runs to hide the date row. Otherwise the newest non-placeholder timestamp is taken, and the
     * change fires only if it differs. A list with no items at all leaves taken at -1 and keeps
     * the old takenTime.
     */
    public void updateTakeTimeAfterDelete() {

        if (mAdapter.getList() != null) {
            long oldTime = mFeedInfo != null && mFeedInfo.takenTime != null ? mFeedInfo.takenTime.getTime() : -1;
            long taken = -1;
            if (mAdapter.getList().size() == 1
                && mAdapter.getList().get(0) != null
                && mAdapter.getList().get(0).media != null
                && "add_img_default".equals(mAdapter.getList().get(0).media.path)) {
                mFeedInfo.takenTime = null;
                onTakeTimeChange(taken);
            } else {
                for (ImageViewModelV2 imageModel : mAdapter.getList()) {
                    MaltMediaMO media = imageModel.media;
                    if (media != null && !"add_img_default".equalsIgnoreCase(media.path)) {
                        if (media.getTimestampMillis() > taken) {
                            taken = media.getTimestampMillis();

                            mFeedInfo.takenTime = new Date(taken);
                        }
                    }
                }
                if (oldTime != taken) {
                    onTakeTimeChange(taken);
                }
            }

        }
    }

    @Override
    public boolean onLongClick(View view, ImageViewModelV2 viewModel) {
        int position = mAdapter.getList().indexOf(viewModel);
        if (!mFeedInfo.isVideoType() && !"add_img_default".equals(viewModel.media.path)) {
            mPublishMediaSelectPresenter.showMediaMenu(viewModel, position, null, () -> {
                updateTakeTimeAfterDelete();
                if (!AppSdk.isMalt4C()) {
                    mBinding.growAlbum4bView.updateAlbumLabel();

                }
            });
            if (mPopupGuide != null) {
                dismissPopupGuide();
                SpHelper.put("feed_popup_tip", true);
            }
        } else {
            dismissCoverPopupGuide();
        }
        return true;
    }

}
