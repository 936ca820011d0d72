/*
 * An abstract Android screen for writing or editing a homework post with text, images or a video,
 * a grade, a finish date and a visibility switch. onInit reads the homework and grade from intent
 * extras, picks add or update mode, builds a four-column media grid, then calls the subclass hooks
 * onInitBiz, onUpdateUI and, in update mode, onLoadData. The media state lives in mSelectedImages
 * (every item shown) and mUrlList (items that already have a remote URL). Picker, preview and
 * long-click results rewrite these lists, and onUpdatePhotos then rebuilds the adapter while
 * onUpdateAllData adds or drops the trailing "add" tile. Sticky HomeworkEvent posts on EventBus
 * drive the commit step and failure handling.
 */
package com.lornelio.malt.ui.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishHomeworkMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.PopupGuide;
import com.lornelio.malt.events.HomeworkEvent;
import com.lornelio.malt.medias.MediaPreviewFullScreenAct;
import com.lornelio.malt.publish.FeedMenuDialog;
import com.lornelio.malt.ui.common.DatePickerHelper;
import com.lornelio.malt.ui.homework.activity.YASelectGradeForHomeworkAct;
import com.lornelio.malt.ui.photos.SelectPhotosOrVideoAct;
import com.lornelio.malt.ui.vm.ImageViewModel;
import com.lornelio.malt.utils.PictureSelectHelper;
import com.lornelio.malt.utils.LengthInputFilter;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.dialog.PhotoPickerDialog;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BasePublishHomeworkAct extends BaseEnjoyActivity implements View.OnClickListener, OnClickPresenter<ImageViewModel>, OnLongClickPresenter<ImageViewModel>, PhotoPickerDialog.PhotoPickerListener  {
    /**
     * Caps the grid at nine slots. The "add" tile takes one slot until nine real items are
     * present, and then onUpdateAllData drops it.
     */
    private final static int MAX_SIZE = 9;

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // A homework extra means an existing post is being edited. Without it, an empty
        // PublishHomeworkMO is created below.
        mHomework = getExtraValue(PublishHomeworkMO.class, "MODEL_KEY");
        mGrade = getExtraValue(GradeMO.class, "grade_key");
        if (mHomework != null) {
            isAdd = false;
            // A null visibility is set to 1 here, before onUpdateOther reads it for the switch.
            if (mHomework.studentVisible == null) {
                mHomework.studentVisible = 1;
            }
            // This only fills the two media lists. The adapter does not exist yet and is filled
            // later by onUpdateUI.
            onMediaData();
        } else {
            isAdd = true;
            mHomework = new PublishHomeworkMO();
        }

        // setContentView must run before any findViewById call below, or those views come back
        // null.
        setContentView(getLayoutResId());

        // This placeholder's path "add_img_default" marks the add tile. Every click, long-click
        // and count check compares item paths against that string.
        mAddItem = new MaltMediaMO();
        mAddItem.path = "add_img_default";

        // 有 id 或 workId 即为更新模式
        this.mIsUpdate = !TextUtils.isEmpty(mHomework.id)|| !TextUtils.isEmpty(mHomework.workId);

        mEtContent = findViewById(R.id.et_content);

        initList(this);

        // Subclasses that assign mTvGrade, mTvFinishDate or mSwitchVisible must do it in
        // onInitBiz, because onUpdateUI reads those fields right after. The update methods skip
        // any of them left null.
        onInitBiz();

        // Caps the content at 1000 by LengthInputFilter's own measure. A deduped toast on overflow
        // avoids stacking repeated messages while the user types.
        LengthInputFilter filter = new LengthInputFilter(1000, new LengthInputFilter.OverflowListener() {
            @Override
            public void onOverflow() {
                ToastUtils.showDedupedResId(BasePublishHomeworkAct.this, R.string.homework_content_too_long);
            }
        });
        // setFilters replaces any input filters set in the layout, so this length cap is the only
        // filter on the field.
        mEtContent.setFilters(new LengthInputFilter[]{filter});

        onUpdateUI();

        // 数据加载
        if (mIsUpdate) {
            onLoadData();
        }
    }

    public abstract int getLayoutResId();
    public abstract boolean onInitBiz();
    public abstract void onLoadData();
    public abstract void onCommitInfo();
    public abstract void onDeleteHomework();
    public abstract void onPublish();
    public abstract void onCloseHomework();

    /**
     * For a video homework only the first media is kept. For an image homework every image or
     * video entry is kept, and entries with a URL also go into mUrlList. Any other homework type
     * leaves both lists empty.
     */
    public void onMediaData() {
        mSelectedImages.clear();
        mUrlList.clear();

        if (mHomework.isHomeworkVideo()) {
            MaltMediaMO media = mHomework.getFirstMedia();
            if (media != null) {
                mSelectedImages.add(media);
            }
        } else if (mHomework.isHomeworkImage()) {
            for (MaltMediaMO media : mHomework.mediaList) {
                if (media.isVideo() || media.isImage()) {
                    mSelectedImages.add(media);
                    if (!TextUtils.isEmpty(media.getUrl())) {
                        mUrlList.add(media);
                    }
                }
            }
        }
    }

    public void onUpdateUI() {
        onUpdatePhotos(false);
        onUpdateGradeInfo();
        onUpdateDate();
        onUpdateOther();
    }

    protected PopupGuide mPopupGuide;
    private Runnable mGuideRunnable;
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The guide shows only while the "feed_popup_tip" flag is unset, for non-video posts, and
        // when the grid holds at least two items, for example one photo plus the add tile.
        // onLongClick sets the flag.
        if (!SpHelper.getBoolean("feed_popup_tip", false) && !mHomework.isHomeworkVideo() && mAdapter.getList().size() > 1) {
            final View anchor = findViewById(R.id.split_media);

            // The runnable is kept so onDestroy can cancel it if the screen closes within the 300
            // ms delay. The negative 23 dp offset lifts the popup above the anchor.
            mRecyclerView.postDelayed(mGuideRunnable = new Runnable() {
                @Override
                public void run() {
                    mPopupGuide = new PopupGuide.Builder(BasePublishHomeworkAct.this, R.layout.feed_popup_tip_layout).build();
                    int yOff = -DensityUtils.dpToPx(BasePublishHomeworkAct.this, 23.0F);
                    mPopupGuide.show(anchor, 0, yOff);
                }
            }, 300);
        }
    }

    private void onUpdateOther() {
        mEtContent.setText(mHomework.description);

        if (mSwitchVisible != null) {
            mSwitchVisible.setChecked(mHomework.isStudentVisible());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_publish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_publish) {
            // The fast-double-click guard stops a quick double tap from calling onPublish twice.
            if (!DoubleUtils.isFastDoubleClick()) {
                onPublish();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    protected RecyclerView mRecyclerView;
    protected BaseWrapperRecyclerAdapter<ImageViewModel> mAdapter;

    private void initList(Context activity) {
        mRecyclerView = findViewById(R.id.service_recycler_view);
        // A four-column grid, so nine media items fill about two and a quarter rows.
        mRecyclerView.setLayoutManager(GridLayoutFactory.spanCount(4).create(activity));

        // The empty braces create an anonymous subclass, which the adapter type requires for
        // instantiation here.
        mAdapter = new BaseWrapperRecyclerAdapter<ImageViewModel>() {};
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);
        mAdapter.setOnLongClickPresenter(this);
    }


    /**
     * In append mode, online items come first, then selected items that match no online item by
     * path or URL. Otherwise mSelectedImages is shown in its order. For example, two online items
     * plus a selection of those two and one new photo gives three tiles, then the add tile.
     */
    private void onUpdatePhotos(boolean appendNewMode) {
        mAdapter.clear();
        boolean isContainsVideo = false;
        if (appendNewMode) {
            //优先显示线上的
            boolean isHas;
            for (MaltMediaMO onlineMedia : mUrlList) {
                mAdapter.add(new ImageViewModel(onlineMedia), false);

                if (!isContainsVideo) {
                    isContainsVideo = onlineMedia.isVideo();
                }
            }

            //添加本地（新）的
            for (MaltMediaMO selectItem : mSelectedImages) {
                isHas = false;
                for (MaltMediaMO leftItem : mUrlList) {
                    // A selected item counts as already shown if its non-empty path or URL equals
                    // that of an online item.
                    if ((!TextUtils.isEmpty(leftItem.path) && leftItem.path.equals(selectItem.path))
                            || (!TextUtils.isEmpty(leftItem.getUrl()) && leftItem.getUrl().equals(selectItem.getUrl()))) {
                        isHas = true;
                        break;
                    }
                }

                if (!isHas) {
                    mAdapter.add(new ImageViewModel(selectItem), false);
                    if (!isContainsVideo) {
                        isContainsVideo = selectItem.isVideo();
                    }
                }
            }
        } else {
            for (MaltMediaMO selectItem : mSelectedImages) {
                mAdapter.add(new ImageViewModel(selectItem), false);
                if(!isContainsVideo) {
                    isContainsVideo = selectItem.isVideo();
                }
            }
        }

        onUpdateSelectInfo();
        // When any video is present, the add tile is not managed, so no more media can be
        // appended. Image-only grids go through onUpdateAllData to fix the add tile.
        if (isContainsVideo) {
            mAdapter.notifyDataSetChanged();
        } else {
            onUpdateAllData();
        }
    }

    /**
     * While mIsRunning is true, a submission is in flight. onResume shows the loading dialog
     * again, and a 4444 event clears the flag.
     */
    protected boolean mIsRunning;
    protected boolean mIsUpdate;

    @Override
    public void onView() {}

    @Override
    public void onResume() {
        super.onResume();
        if (mIsRunning) {
            // Dismissing first stops a second loading dialog from stacking on one still showing.
            dismissLoading();
            showLoading();
        }

        // Registration happens on resume but is only undone in onDestroy, so events still arrive
        // while the screen is paused. The isRegistered check avoids EventBus's error on double
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending guide so it cannot build a popup on a destroyed activity.
        if (mGuideRunnable != null) {
            mRecyclerView.removeCallbacks(mGuideRunnable);
        }
        dismissPopupGuide();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The event is sticky, so one posted before registration is still delivered. Removing it at
     * the end stops redelivery after the next register call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(HomeworkEvent event) {
        switch (event.eventType) {
            case 8888:
                this.onCommitInfo();
                break;
            case 4444:
                // A failure is shown only while a submission is marked running, so a late or
                // repeated 4444 event is ignored.
                if (mIsRunning) {
                    mIsRunning = false;
                    ToastUtils.showDeduped(this, event.errMsg);
                    dismissLoading();
                }
                break;
        }

        EventBus.getDefault().removeStickyEvent(event);
    }

    protected PublishHomeworkMO mHomework;
    protected GradeMO mGrade;
    protected TextView mTvGrade;
    protected TextView mTvFinishDate;
    protected EditText mEtContent;
    protected Switch mSwitchVisible;

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        switch (v.getId()) {
            case R.id.homework_finish:
                Calendar calendar = Calendar.getInstance();
                // With no finish time set, the picker opens on today. Calendar.MONTH is
                // zero-based, so that form is what gets passed on.
                if (mHomework.getFinishTime() > 0) {
                    calendar.setTimeInMillis(mHomework.finishTime);
                }

                showSelectDateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                break;

            case R.id.homework_grade:
                // The grade can be changed only when creating a post. The current grade id is
                // passed so the chooser can preselect it, and the result returns on request 1001.
                if (!mIsUpdate)
                {
                    if (mGrade != null) {
                        args.putLong("gradeId", mGrade.id);
                    }

                    RouteUtils.startActivityForResult(this, YASelectGradeForHomeworkAct.class, args, 1001);
                }
                break;

            case R.id.ll_closed:
                final com.afollestad.materialdialogs.MaterialDialog.Builder closeWidget = DialogHelper.createOkCancelDialog(this);
                closeWidget.title("结束");
                closeWidget.content("将该亲子任务设为“结束”状态后，未完成任务的宝宝们将无法提交。");
                closeWidget.onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {
                        onCloseHomework();
                    }
                });
                closeWidget.show();
                break;

            case R.id.ll_del:
                final com.afollestad.materialdialogs.MaterialDialog.Builder deleteWidget = DialogHelper.createOkCancelDialog(this);
                deleteWidget.title("删除");
                deleteWidget.content("确定要删除这条亲子任务吗?");
                deleteWidget.onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {
                        onDeleteHomework();
                    }
                });
                deleteWidget.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each existing item is keyed by its URL, or else its cutPath, or else its path. A new
        // pick is skipped if its URL, path or cutPath equals any key. Empty keys are never stored,
        // so null fields never match. For example, an existing online item keyed by URL is not
        // duplicated when the picker returns it again.
        if (requestCode == 188 && data != null) {
            if (resultCode == RESULT_OK) {
                List<MaltMediaMO> newSelectImages = PictureHelper.obtainMultipleResult(data);
                List<MaltMediaMO> mergeColl = new ArrayList<>();
                Map<String, MaltMediaMO> mediaMap = new HashMap<>();

                for (MaltMediaMO media : mSelectedImages) {
                    if (!TextUtils.isEmpty(media.getUrl())) {
                        mediaMap.put(media.getUrl(), media);
                    } else if (!TextUtils.isEmpty(media.cutPath)) {
                        mediaMap.put(media.cutPath, media);
                    } else if (!TextUtils.isEmpty(media.path)) {
                        mediaMap.put(media.path, media);
                    }

                    mergeColl.add(media);
                }

                // 合并新选的图片
                if (newSelectImages != null && newSelectImages.size() > 0) {
                    for (MaltMediaMO selectItem : newSelectImages) {
                        if (mediaMap.containsKey(selectItem.getUrl())
                                || mediaMap.containsKey(selectItem.path)
                                || mediaMap.containsKey(selectItem.cutPath)) {
                            continue;
                        }

                        mergeColl.add(selectItem);
                    }
                }

                mSelectedImages.clear();
                mSelectedImages.addAll(mergeColl);

                // Append mode keeps online media ahead of newly picked local files.
                onUpdatePhotos(true);
            }
        }

        else if (requestCode == 1001 && data != null) {
            if (resultCode == RESULT_OK) {
                GradeMO grade = (GradeMO) data.getSerializableExtra("grade_key");
                if (grade != null) {
                    mGrade = grade;
                    onUpdateGradeInfo();
                }
            }
        }

        else if (requestCode == 705 && data != null) {
            if (resultCode == RESULT_OK) {
                List<MaltMediaMO> selectedList = (List<MaltMediaMO>) data.getSerializableExtra("selectList");
                mSelectedImages.clear();
                mUrlList.clear();
                mSelectedImages.addAll(selectedList);
                onUpdatePhotos(false);
            }
        }
    }

    private void onUpdateGradeInfo() {
        if (mTvGrade != null) {
            if (mGrade != null && !TextUtils.isEmpty(mGrade.name)) {
                mTvGrade.setText(mGrade.name);
            } else {
                mTvGrade.setText("");
            }
        }
    }

    private void onUpdateDate() {
        if (mTvFinishDate != null) {
            if (mHomework.getFinishTime() > 0) {
                // The finish time is shown as year-month-day only. The time of day is always the
                // end of that day, set in showSelectDateTime.
                mTvFinishDate.setText(DateUtils2.formatWithPattern(new Date(mHomework.finishTime), "yyyy-MM-dd"));
            } else {
                mTvFinishDate.setText("");
            }
        }
    }

    protected final static String TAG = "BasePublishHomeworkAct";
    protected ArrayList<MaltMediaMO> mSelectedImages = new ArrayList<>();
    protected List<MaltMediaMO> mUrlList = new ArrayList<>();
    /**
     * Set by onUpdateSelectInfo to 0 when empty, 1 when the first item is an image and 2 when it
     * is a video. It is passed to the picker as photo_select_type.
     */
    protected int mSelectImage = 0;
    protected MaltMediaMO mAddItem;
    private boolean isAdd = true;


    @Override
    public void onClick(View view, ImageViewModel model) {
        // Tapping the add tile hides the keyboard and opens the camera or album chooser, which
        // calls back onCamera or onAlbum.
        if ("add_img_default".equals(model.media.path)) {
            hideSoftInput();
            new PhotoPickerDialog(this).showPickerDialog(this, false);
        } else {
            Bundle args = new Bundle();
            ArrayList<MaltMediaMO> colls = new ArrayList<>();
            for (ImageViewModel item : mAdapter.getList()) {
                if (!"add_img_default".equals(item.media.path)) {
                    colls.add(item.media);
                }
            }

            // The add tile is always last, so the adapter index of a real item equals its index in
            // colls.
            args.putInt("position", mAdapter.getList().indexOf(model));
            MediaPreviewFullScreenAct.start(this, colls, args, 705);
        }
    }

    @Override
    public boolean onLongClick(View view, final ImageViewModel model) {
        final int position = mAdapter.getList().indexOf(model);
        // The add tile has no menu. Returning true still consumes the long press.
        if ("add_img_default".equals(model.media.path)) {
            return true;
        }

        // The final flag is true only when the item is not already first and the adapter holds
        // more than two basic items.
        FeedMenuDialog colorDialog = new FeedMenuDialog(new FeedMenuDialog.MenuListener() {
            @Override
            public void onTopClick() {
                // The item moves to the front of both lists so that later rebuilds keep the new
                // order. A position of -1 (model not found) falls back to a full refresh.
                if (position != 0) {
                    if (mSelectedImages.remove(model.media)) {
                        mSelectedImages.add(0, model.media);
                    }
                    if (mUrlList.remove(model.media)) {
                        mUrlList.add(0, model.media);
                    }
                    mAdapter.remove(model, false);
                    mAdapter.appendToTop(model, false);
                    if (position > 0) {
                        mAdapter.notifyItemMoved(position, 0);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onDeleteClick() {
                // After a delete, onUpdateAllData restores the add tile. For example, removing one
                // of nine photos leaves eight, the last is real and 8 < 9, so the tile is
                // appended.
                mAdapter.remove(model);

                mSelectedImages.remove(model.media);
                mUrlList.remove(model.media);

                onUpdateAllData();
            }

            @Override
            public void onCancelClick() {

            }
        }, position > 0 && mAdapter.getBasicItemCount() > 2);
        colorDialog.show(this);

        // The first long press counts as seeing the guide. Persisting the flag stops onPostCreate
        // from showing it again.
        if (mPopupGuide != null) {
            dismissPopupGuide();
            SpHelper.put("feed_popup_tip", true);
        }

        return true;
    }

    @Override
    public void onCamera() {
        // Passes the current selection along with request code 9999.
        PictureSelectHelper.captureMultiImagesForResult(this, mSelectedImages, 9999);
    }

    @Override
    public void onAlbum() {
        Bundle args;
        // At nine or more items, picking is allowed only when slot nine is the add tile, meaning
        // eight real items. The max is MAX_SIZE + 1 − count, so three photos plus the tile (count
        // 4) allow six more, and eight plus the tile allow one.
        if (mAdapter.getItemCount() >= MAX_SIZE) {
            if ("add_img_default".equals(mAdapter.getList().get(MAX_SIZE - 1).media.path)) {
                args = new Bundle();
                args.putInt("photo_select_type", mSelectImage);
                args.putInt("photo_select_max_size", (MAX_SIZE + 1 - mAdapter.getItemCount()));
                RouteUtils.startActivityForResult(BasePublishHomeworkAct.this, SelectPhotosOrVideoAct.class, args, 188);
            } else {
                ToastUtils.showDeduped(this, "最多支持" + MAX_SIZE +"张图片~");
            }
        } else {
            args = new Bundle();
            args.putInt("photo_select_type", mSelectImage);
            args.putInt("photo_select_max_size", (MAX_SIZE + 1 - mAdapter.getItemCount()));
            RouteUtils.startActivityForResult(BasePublishHomeworkAct.this, SelectPhotosOrVideoAct.class, args, 188);
        }
    }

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

    @Override
    public void onBackPressed() {
        onTryToSave();
    }

    private void onTryToSave() {
        final com.afollestad.materialdialogs.MaterialDialog.Builder saveWidget = DialogHelper.createSaveConfirmDialog(this);
        // The positive button closes the screen without saving anything here. The negative button
        // only dismisses the dialog and stays on the screen.
        saveWidget.onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                finish();
            }
        });

        saveWidget.onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        saveWidget.show();
    }

    public void dismissPopupGuide() {
        if (mPopupGuide != null) {
            mPopupGuide.dismiss();
        }
    }

    private DatePickerHelper mDateTimerPickerView;
    private void showSelectDateTime(int year, int month, int day) {
        hideSoftInput();

        // The picker is built once and reused. Its listener always writes into the current
        // mHomework.
        if (mDateTimerPickerView == null) {
            mDateTimerPickerView = new DatePickerHelper(this, new DatePickerHelper.DateSelectListener() {
                @Override
                public void onDateSelected(Date selectedDate) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(selectedDate);
                    // 设置到当天的最后一刻
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 999);
                    mHomework.finishTime = calendar.getTimeInMillis();
                    onUpdateDate();
                }
            });
        }
        mDateTimerPickerView.showYearDatePicker(year, month, day, 2);
    }

    /**
     * An empty grid gets only the add tile and resets the selection type. A trailing add tile
     * after nine real items (count 10) is removed. A grid of fewer than nine real items with no
     * tile gets one appended.
     */
    private void onUpdateAllData() {
        int itemCount = mAdapter.getItemCount();

        if (itemCount == 0) {
            mAdapter.add(new ImageViewModel(mAddItem), false);
            mSelectImage = 0;
        } else {
            ImageViewModel model = mAdapter.getItem(itemCount - 1);
            if ("add_img_default".equals(model.media.path)) {
                if (itemCount > MAX_SIZE) {
                    mAdapter.remove(model, false);
                }
            } else {
                if (itemCount < MAX_SIZE) {
                    mAdapter.add(new ImageViewModel(mAddItem), false);
                }
            }
        }


        // One full refresh covers every silent add and remove made above.
        mAdapter.notifyDataSetChanged();
    }
}
