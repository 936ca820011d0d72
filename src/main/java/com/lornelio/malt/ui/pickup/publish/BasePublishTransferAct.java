/*
 * Runs an abstract screen for recording a child's transfer: a grid of up to four photos or videos,
 * a text field, a send or take radio choice, a chosen child and a date-time. onInit reads the
 * record, school and child from the intent extras and closes the screen when the school is
 * missing. It then splits the record's media into mSelectedImages and mUrlList and binds the
 * views, while subclasses supply the layout, loading, publishing and committing through the
 * abstract hooks. Picker and preview results return through onActivityResult, and onUpdatePhotos
 * rebuilds the grid with a trailing add tile. Commit and failure signals arrive as sticky
 * HomeworkEvents while the screen is resumed.
 */
package com.lornelio.malt.ui.pickup.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishTransferMO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.PopupGuide;
import com.lornelio.malt.events.HomeworkEvent;
import com.lornelio.malt.medias.MediaPreviewFullScreenAct;
import com.lornelio.malt.publish.FeedMenuDialog;
import com.lornelio.malt.teacher.TransferBabyListAct;
import com.lornelio.malt.teacher.TransferGradeOfBabyListAct;
import com.lornelio.malt.ui.common.DatePickerHelper;
import com.lornelio.malt.ui.photos.SelectPhotosOrVideoAct;
import com.lornelio.malt.ui.vm.ImageViewModel;
import com.lornelio.malt.utils.LengthInputFilter;
import com.lornelio.malt.utils.PictureSelectHelper;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePublishTransferAct extends BaseEnjoyActivity implements View.OnClickListener, OnClickPresenter<ImageViewModel>, OnLongClickPresenter<ImageViewModel>, PhotoPickerDialog.PhotoPickerListener {
    protected static final String TAG = "BasePublishHomeworkAct";
    /**
     * Sets the grid's span count and the tile count above which the add tile is dropped. The album
     * picker allows 5 minus the current tile count, so four media fill the grid.
     */
    private static final int MAX_SIZE = 4;
    private boolean isAdd = true;
    protected final int mSelectImage = 1;

    /**
     * True when the record has a logId. The data is then reloaded through onLoadData, and the
     * child can no longer be changed.
     */
    protected boolean mIsUpdate;
    protected BaseWrapperRecyclerAdapter<ImageViewModel> mAdapter;
    /**
     * Media chosen for the record, in grid order. Every grid rebuild reads it, and picker and
     * preview results replace its contents.
     */
    protected ArrayList<MaltMediaMO> mSelectedImages = new ArrayList<>();
    /**
     * Entries of the loaded record that already have a URL. After an album pick they are shown
     * first, and matching selected entries are skipped.
     */
    protected List<MaltMediaMO> mUrlList = new ArrayList<>();
    protected SchoolVO mSchool;
    protected PublishTransferMO mTransfer;

    protected EditText mEtContent;
    protected TextView mTvGrade;
    protected TextView mTvFinishDate;
    protected RadioGroup mRgTransfer;

    protected RecyclerView mRecyclerView;
    private DatePickerHelper mDateTimerPickerView;
    protected PopupGuide mPopupGuide;

    /**
     * Placeholder whose path is the add_img_default marker. Its tile opens the picker instead of
     * the preview and is left out of the preview list.
     */
    protected MaltMediaMO mAddItem;
    protected BabyMO mBaby;
    /**
     * Cleared when a failure event arrives, so the error toast and loading dismissal happen once
     * per run.
     */
    protected boolean mIsRunning;


    @Override
    public String getToolbarTitle() {
        return getString(R.string.teacher_transfer_add_record);
    }

    @Override
    public String getPageName() {
        return "BasePublishHomeworkAct";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_transfer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.item_publish) {
            // Guards against a quick double tap calling onPublish twice.
            if(!DoubleUtils.isFastDoubleClick()) {
                onPublish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onInit(Bundle extras) {
        mTransfer = getExtraValue(PublishTransferMO.class, "MODEL_KEY");
        mSchool = getExtraValue(SchoolVO.class, "school_model_key");
        mBaby = getExtraValue(BabyMO.class, "baby_key");
        // Without a positive school id the screen finishes and returns before any view or adapter
        // is created.
        if (mSchool == null || mSchool.schoolId <= 0) {
            ToastUtils.showDeduped(this, "学校信息缺失~");
            finish();
            return;
        }

        // A passed record is split into the two media lists before the views exist. Otherwise an
        // empty record is created, so later code can read mTransfer without null checks.
        if (mTransfer != null) {
            isAdd = false;
            onMediaData();
        } else {
            isAdd = true;
            mTransfer = new PublishTransferMO();
        }
        // The layout must be set before the findViewById calls below, and mAddItem must exist
        // before initList and onUpdateUI build the grid.
        setContentView(getLayoutResId());
        mAddItem = new MaltMediaMO();

        mAddItem.path = "add_img_default";
        // Depends on logId, not on whether a record was passed. A passed record without a logId
        // still lets the child be changed and skips onLoadData.
        mIsUpdate = !TextUtils.isEmpty(mTransfer.logId);
        mEtContent = findViewById(R.id.et_content);

        mTvGrade = findViewById(R.id.tv_transfer_baby);
        mTvFinishDate = findViewById(R.id.tv_transfer_time);
        mRgTransfer = findViewById(R.id.rg_transfer);

        initList(this);

        // Runs after the views and adapter exist but before the length filter and the first fill
        // of the form.
        onInitBiz();

        // Caps the content at 500 as counted by LengthInputFilter and shows a toast whenever input
        // would overflow.
        LengthInputFilter lengthFilter = new LengthInputFilter(500, new LengthInputFilter.OverflowListener() {
            @Override
            public void onOverflow() {
                ToastUtils.showDedupedResId(BasePublishTransferAct.this, R.string.transfer_content_too_long);
            }
        });
        mEtContent.setFilters(new LengthInputFilter[]{lengthFilter});
        // The form is filled from mTransfer first, and onLoadData follows only when mIsUpdate is
        // set.
        onUpdateUI();
        if (mIsUpdate) {
            onLoadData();
        }
    }

    /**
     * A homework image or video record keeps only its first media and leaves mUrlList empty.
     * Otherwise each image or video entry of mediaList is kept, and those with a non-empty URL
     * also go into mUrlList, while other kinds are dropped. Both lists are cleared first, so a
     * second call adds no duplicates.
     */
    public void onMediaData() {
        mSelectedImages.clear();
        mUrlList.clear();
        if ((mTransfer.isHomeworkImage() || mTransfer.isHomeworkVideo())) {
            MaltMediaMO single = mTransfer.getFirstMedia();
            if (single != null) {
                mSelectedImages.add(single);
            }
        } else if (mTransfer.mediaList != null) {
            for (MaltMediaMO media : mTransfer.mediaList) {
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
        // False builds the grid from mSelectedImages alone, ignoring mUrlList.
        onUpdatePhotos(false);
        onUpdateGradeInfo();
        onUpdateDate();
        onUpdateOther();
    }


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A screen closed in onInit for want of a school has no record and no grid.
        if (mTransfer == null) {
            return;
        }
        // The tip appears at most until a long press stores the flag. It needs a multi-tile grid,
        // for example one photo plus the add tile, and shows 300 ms after posting, 23 dp above
        // split_media.
        if (!SpHelper.getBoolean("feed_popup_tip", false)
                && !(mTransfer.isHomeworkImage() || mTransfer.isHomeworkVideo())
                && mAdapter.getList().size() > 1) {
            final View splitView = findViewById(R.id.split_media);
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPopupGuide = new PopupGuide.Builder(BasePublishTransferAct.this, R.layout.feed_popup_tip_layout).build();
                    mPopupGuide.showAtAnchor(splitView, 0, -DensityUtils.dpToPx(BasePublishTransferAct.this, 23.0F));
                }
            }, 300);
        }
    }

    private void onUpdateOther() {
        mEtContent.setText(mTransfer.description);
        // When neither isSend nor isTake holds, the radio group keeps its layout default.
        if (mTransfer.isSend()) {
            mRgTransfer.check(R.id.rb_enter);
        } else if (mTransfer.isTake()) {
            mRgTransfer.check(R.id.rb_exit);
        }
    }

    private void initList(final Context context){
        mRecyclerView = findViewById(R.id.service_recycler_view);
        mRecyclerView.setLayoutManager(GridLayoutFactory.withSpanCount(MAX_SIZE).build(context));
        mAdapter = new BaseWrapperRecyclerAdapter<ImageViewModel>() {
        };
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);
        mAdapter.setOnLongClickPresenter(this);
    }

    /**
     * True lists mUrlList first, then each selected item whose path or URL matches none already
     * listed. False lists mSelectedImages as is. Example: mUrlList [A with URL u1] and selection
     * [A, B] give the tiles A, B, with A only once.
     */
    private void onUpdatePhotos(boolean showSelectList) {
        mAdapter.clear();
        boolean hasVideo = false;
        if (showSelectList) {
            for (MaltMediaMO m : mUrlList) {
                mAdapter.add(new ImageViewModel(m), false);
                if (!hasVideo) {
                    hasVideo = m.isVideo();
                }
            }
            // Skip selected items already shown from the uploaded list
            for (MaltMediaMO m : mSelectedImages) {
                boolean exists = false;
                for (MaltMediaMO old : mUrlList) {
                    if ((!TextUtils.isEmpty(old.path) && old.path.equals(m.path))
                            || (!TextUtils.isEmpty(old.getUrl()) && old.getUrl().equals(m.getUrl()))) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    mAdapter.add(new ImageViewModel(m), false);
                    if (!hasVideo) {
                        hasVideo = m.isVideo();
                    }
                }
            }
        } else {
            for (MaltMediaMO m : mSelectedImages) {
                mAdapter.add(new ImageViewModel(m), false);
                if (!hasVideo) {
                    hasVideo = m.isVideo();
                }
            }
        }
        onUpdateSelectInfo();
        // Any video tile stops the add tile from being appended, so no more media can be added.
        // Otherwise onUpdateAllData fixes the add tile and notifies.
        if (hasVideo) {
            mAdapter.notifyDataSetChanged();
        } else {
            onUpdateAllData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means events arrive only while resumed.
        // Because the subscriber is sticky, an event posted in between is delivered on the next
        // registration. The check avoids EventBus rejecting a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every sticky event on the bus, of any type, so none is handed to a later
        // subscriber.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(HomeworkEvent event) {
        // 8888 hands off to the subclass's onCommitInfo. 4444 reports an error only while
        // mIsRunning is set.
        switch (event.eventType) {
            case 8888:
                onCommitInfo();
                break;
            case 4444:
                if (mIsRunning) {
                    mIsRunning = false;
                    ToastUtils.showDeduped(this, event.errMsg);
                    dismissLoading();
                }
                break;
        }
        // Any received event, handled or not, is removed, so re-registering in onResume does not
        // replay it.
        EventBus.getDefault().removeStickyEvent(event);
    }

    public abstract void onPublish();
    public abstract void onCommitInfo();
    public abstract void onLoadData();
    public abstract void onDelete();
    public abstract int getLayoutResId();
    public abstract boolean onInitBiz();

    @Override
    public void onClick(View v) {
        Bundle extras = new Bundle();
        switch (v.getId()) {
            case R.id.transfer_baby:
                // The child can only be picked for a record without a logId. The pick starts at
                // the school's grade list with request 1002.
                if (!mIsUpdate) {
                    extras.putLong("schoolId", mSchool.schoolId);
                    RouteUtils.startActivityForResult(this, TransferGradeOfBabyListAct.class, extras, 1002);
                }
                break;
            case R.id.transfer_time:
                // The picker opens at the record's time when one is set, else at now.
                // Calendar.MONTH is zero-based.
                Calendar today = Calendar.getInstance();
                if (mTransfer.getTransferTimeMillis() > 0) {
                    today.setTimeInMillis(mTransfer.getTransferTimeMillis());
                }
                showSelectDateTime(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.HOUR_OF_DAY), today.get(Calendar.MINUTE));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 188 && null != data) {
            if(resultCode == RESULT_OK) {
                List<MaltMediaMO> selectList = PictureHelper.obtainMultipleResult(data);

                List<MaltMediaMO> imgList = selectList;
                ArrayList<MaltMediaMO> list = new ArrayList<MaltMediaMO>();

                // Keys each current item by its URL, else its cutPath, else its path, and copies
                // it into the merged list in its existing order.
                Map<String, MaltMediaMO> map = new HashMap<String, MaltMediaMO>();
                for (MaltMediaMO media : mSelectedImages) {
                    if (!TextUtils.isEmpty(media.getUrl())) {
                        map.put(media.getUrl(), media);
                    } else if (!TextUtils.isEmpty(media.cutPath)) {
                        map.put(media.cutPath, media);
                    } else if (!TextUtils.isEmpty(media.path)) {
                        map.put(media.path, media);
                    }
                    list.add(media);
                }


                if (imgList != null && imgList.size() > 0) {
                    for (MaltMediaMO media : imgList) {
                        // A picked item is appended only if none of its URL, path or cutPath is a
                        // key. Example: a current item with only path p, and a pick with path p,
                        // is skipped.
                        if (!map.containsKey(media.getUrl()) && !map.containsKey(media.path) && !map.containsKey(media.cutPath)) {
                            list.add(media);
                        }
                    }
                }

                mSelectedImages.clear();
                mSelectedImages.addAll(list);
                onUpdatePhotos(true);

            }
        } else if(requestCode == 1002 && null != data) {
            if(resultCode == RESULT_OK) {
                GradeMO grade = (GradeMO) data.getSerializableExtra("grade_key");
                if (grade != null) {
                    Bundle extras = new Bundle();
                    // With a grade chosen, the child list of that grade opens with request 1003,
                    // and its result sets mBaby.
                    extras.putLong("gradeId", grade.id);
                    RouteUtils.startActivityForResult(BasePublishTransferAct.this, TransferBabyListAct.class, extras, 1003);
                }
            }

        } else if(requestCode == 1003 && null != data) {
            if(resultCode == RESULT_OK) {
                BabyMO model = (BabyMO) data.getSerializableExtra("baby_key");
                if (model != null) {
                    mBaby = model;
                    onUpdateGradeInfo();
                }
            }
        } else if(requestCode == 705 && null != data) {
            if(resultCode == RESULT_OK) {
                // The preview returns the whole edited list. It replaces the selection, and
                // mUrlList is emptied, so the grid shows exactly the returned order.
                List<MaltMediaMO> selectList = (List<MaltMediaMO>) data.getSerializableExtra("selectList");
                mSelectedImages.clear();
                mUrlList.clear();
                mSelectedImages.addAll(selectList);
                onUpdatePhotos(false);
            }
        }
    }

    private void onUpdateGradeInfo() {
        if (mBaby != null && !TextUtils.isEmpty(mBaby.nickName)) {
            mTvGrade.setText(mBaby.nickName);
        } else {
            mTvGrade.setText("");
        }

    }

    private void onUpdateDate() {
        if (mTvFinishDate != null) {
            // A time of zero or less counts as unset and leaves the label empty.
            if (mTransfer.getTransferTimeMillis() > 0) {
                mTvFinishDate.setText(DateUtils2.formatWithPattern(mTransfer.transferTime, "yyyy-MM-dd HH:mm"));
            } else {
                mTvFinishDate.setText("");
            }
        }
    }

    @Override
    public void onClick(View v, final ImageViewModel model) {
        // The add tile opens the photo picker dialog. A media tile opens the full-screen preview
        // of all non-placeholder media, with result code 705.
        if ("add_img_default".equals(model.media.path)) {
            hideSoftInput();
            PhotoPickerDialog dialog = new PhotoPickerDialog(this);
            dialog.showPickerDialog(BasePublishTransferAct.this, false);
        } else {
            Bundle extras = new Bundle();
            ArrayList<MaltMediaMO> selectList = new ArrayList<>();
            for (ImageViewModel model1 : mAdapter.getList()) {
                if (!"add_img_default".equals(model1.media.path)) {
                    selectList.add(model1.media);
                }
            }
            extras.putSerializable("selectList", selectList);
            // An adapter index, placeholder included. The add tile only ever sits last, so it
            // matches the index in selectList.
            extras.putInt("position", mAdapter.getList().indexOf(model));
            MediaPreviewFullScreenAct.start(this, selectList, extras, 705);
        }
    }

    @Override
    public boolean onLongClick(@NonNull View v, final ImageViewModel model) {
        final int position = mAdapter.getList().indexOf(model);
        if ("add_img_default".equals(model.media.path)) {
            return true;
        } else {
            FeedMenuDialog dialog = new FeedMenuDialog(new FeedMenuDialog.MenuListener() {
                @Override
                public void onTopClick() {
                    // Moves the item to the front of the adapter and of both lists, so later
                    // rebuilds keep the new order. The adapter is told of a single move from
                    // position to 0.
                    if (position != 0) {
                        mSelectedImages.remove(model.media);
                        mSelectedImages.add(0, model.media);
                        mAdapter.remove(model, false);
                        mAdapter.appendToTop(model, false);
                        if (position > 0) {
                            mAdapter.notifyItemMoved(position, 0);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }

                        if (mSelectedImages.remove(model.media)) {
                            mSelectedImages.add(0, model.media);
                        }
                        if (mUrlList.remove(model.media)) {
                            mUrlList.add(0, model.media);
                        }
                    }
                }

                @Override
                public void onDeleteClick() {
                    // Removes the item from the adapter and both lists, then onUpdateAllData
                    // re-adds the add tile once the count drops below MAX_SIZE.
                    mAdapter.remove(model);
                    mSelectedImages.remove(model.media);
                    mUrlList.remove(model.media);
                    onUpdateAllData();
                }

                @Override
                public void onCancelClick() {

                }
            }, position > 0 && mAdapter.getBasicItemCount() > 2);
            dialog.show(BasePublishTransferAct.this);
            // A long press ends the guide tip and stores the flag that stops onPostCreate from
            // showing it again.
            if (mPopupGuide != null) {
                dismissPopupGuide();
                SpHelper.put("feed_popup_tip", true);
            }
            return true;
        }
    }


    @Override
    public void onView() {

    }

    @Override
    public void onCamera() {
        PictureSelectHelper.captureMultiImagesForResult(BasePublishTransferAct.this, mSelectedImages, 9999);
    }

    @Override
    public void onAlbum() {
        // Example: three media plus the add tile make four tiles with the add tile at index 3, so
        // the picker allows 5 - 4 = 1. Four media leave no add tile, and a toast is shown instead.
        // Two media plus the add tile allow 2.
        if (mAdapter.getItemCount() >= MAX_SIZE) {
            if ("add_img_default".equals(mAdapter.getList().get(MAX_SIZE-1).media.path)) {
                Bundle extras = new Bundle();
                extras.putInt("photo_select_type", 1);
                extras.putInt("photo_select_max_size", 5 - mAdapter.getItemCount());
                RouteUtils.startActivityForResult(this, SelectPhotosOrVideoAct.class, extras, 188);
            } else {
                ToastUtils.showDeduped(BasePublishTransferAct.this, "最多支持4张图片~");
            }

        } else {
            Bundle extras = new Bundle();
            extras.putInt("photo_select_type", 1);
            extras.putInt("photo_select_max_size", 5 - mAdapter.getItemCount());
            RouteUtils.startActivityForResult(this, SelectPhotosOrVideoAct.class, extras, 188);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes directly. It asks for confirmation, and only the positive button
        // finishes the screen.
        onTryToSave();
    }

    private void onTryToSave() {
        MaterialDialog.Builder builder = DialogHelper.createSaveConfirmDialog(this);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void dismissPopupGuide() {
        if (mPopupGuide != null) {
            mPopupGuide.dismiss();
        }
    }

    private void showSelectDateTime(int year, int month, int day, int hour, int minute) {
        hideSoftInput();
        // Created once and reused. Its callback stores the chosen date in transferTime and
        // refreshes the label.
        if (mDateTimerPickerView == null) {
            mDateTimerPickerView = new DatePickerHelper(BasePublishTransferAct.this, new DatePickerHelper.DateSelectListener() {
                @Override
                public void onDateSelected(Date date) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    mTransfer.transferTime = cal.getTime();
                    onUpdateDate();
                }
            });
        }
        mDateTimerPickerView.showDateTimePicker(year, month, day, hour, minute, -2);
    }

    private void onUpdateSelectInfo() {
    }

    // Keeps a single "add" placeholder at the end while fewer than MAX_SIZE items are shown
    private void onUpdateAllData() {
        int itemCount = mAdapter.getItemCount();
        if (itemCount == 0) {
            mAdapter.add(new ImageViewModel(mAddItem), false);
        } else {
            ImageViewModel lastItem = mAdapter.getItem(itemCount-1);
            if ("add_img_default".equals(lastItem.media.path)) {
                // Example: four media plus the add tile make 5 > MAX_SIZE, so the add tile is
                // removed. Three media make 3 < 4, so one is appended.
                if (itemCount > MAX_SIZE) {
                    mAdapter.remove(lastItem, false);
                }
            } else {
                if (itemCount < MAX_SIZE) {
                    mAdapter.add(new ImageViewModel(mAddItem), false);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
