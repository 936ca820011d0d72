/*
 * Collects a feedback message, a contact string and optional images or videos, then submits them
 * to the server. Chosen media are kept in mSelectedImages. onUpdatePhotos rebuilds the grid
 * adapter from that list, and onUpdateAllData adds or drops a placeholder "add" tile, which is
 * recognised everywhere by its path "add_img_default". When media are present, onPublish hands
 * them to an upload task, and sticky HomeworkEvent posts decide what happens next: one event type
 * restores the button with an error, and another calls onCommitInfo. onCommitInfo sends the
 * resulting URLs with the text. When there are no media, onPublish calls onCommitInfo directly.
 */
package com.lornelio.malt.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.LayoutManagers;
import com.lornelio.malt.R;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.events.HomeworkEvent;
import com.lornelio.malt.medias.MediaPreviewFullScreenAct;
import com.lornelio.malt.publish.FeedMenuDialog;
import com.lornelio.malt.tasks.MediaUploadTask;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.ui.vm.ImageViewModel;
import com.lornelio.malt.utils.PictureSelectHelper;
import com.lornelio.malt.utils.LengthInputFilter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.views.LoadingButton;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path so the screen can be opened by route string; onInit
 * calls inject so the router can fill injectable fields.
 */
@Route(path = "/user/feedback")
public class YAFeedbackActivity extends BaseEnjoyActivity implements OnClickPresenter<ImageViewModel>, OnLongClickPresenter<ImageViewModel> {

    private static final String TAG = "YAFeedbackActivity";

    /**
     * Serves both as the grid's column count and as the media count at which the add tile
     * disappears: the tile is shown only while fewer than MAX_SIZE media are listed.
     */
    private static final int MAX_SIZE = 4;
    protected RecyclerView mRecyclerView;
    protected BaseWrapperRecyclerAdapter<ImageViewModel> mAdapter;
    /**
     * Set true in onPublish and cleared by either server callback or by the error event, so the
     * error branch in onEvent acts only while a submit is in progress and at most once per submit.
     */
    protected boolean mIsRunning;
    private EditText etInput;
    private LoadingButton mLoadingButton;
    private EditText etPhone;
    /**
     * Snapshot of the media chosen for the current submit; onCommitInfo iterates it, so onPublish
     * must have built it before any commit.
     */
    public List<MaltMediaMO> mMediaList;
    private String mContent;
    private String mContact;
    /**
     * URLs sent as "attachment"; cleared at the start of each commit so a retry does not repeat
     * earlier entries.
     */
    private List<String> mImageList = new ArrayList<>();
    /**
     * Placeholder for the add tile; it is matched by its path string rather than by identity, so
     * any media whose path equals that string is treated as the placeholder.
     */
    protected MaltMediaMO mAddItem;

    /**
     * Defines the grid's order; the adapter is rebuilt from this list, so reorders and deletes
     * update both.
     */
    protected ArrayList<MaltMediaMO> mSelectedImages = new ArrayList<>();

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_feed_back);
        ARouter.getInstance().inject(this);
        mAddItem = new MaltMediaMO();
        mAddItem.path = "add_img_default";
        initView();
        initList(this);
        // With an empty selection this leaves the grid holding only the add tile.
        onUpdatePhotos();
    }


    private void initView() {
        etInput = findViewById(R.id.edt_input_message);
        etPhone = findViewById(R.id.edit_phone);
        // Message input is filtered by a LengthInputFilter built with 500 and a callback that
        // shows a deduplicated toast whenever the filter reports overflow.
        LengthInputFilter contentFilter = new LengthInputFilter(500, new LengthInputFilter.OverflowListener() {
            @Override
            public void onOverflow() {
                ToastUtils.showDedupedResId(YAFeedbackActivity.this, R.string.transfer_content_too_long);
            }
        });
        etInput.setFilters(new LengthInputFilter[]{contentFilter});
        mLoadingButton = findViewById(R.id.btn_confirm);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPublish();
            }
        });
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_feed_back);
    }

    private void initList(Context context) {
        mRecyclerView = findViewById(R.id.service_recycler_view);
        // Grid with MAX_SIZE columns, so four tiles fill exactly one row.
        mRecyclerView.setLayoutManager(LayoutManagers.grid(MAX_SIZE).create(context));
        mAdapter = new BaseWrapperRecyclerAdapter<ImageViewModel>() {

        };
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        // The activity handles both tap and long press for every tile, including the placeholder,
        // and tells them apart by path.
        mAdapter.setOnClickPresenter(this);
        mAdapter.setOnLongClickPresenter(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Guarded because onResume can run several times and EventBus rejects registering a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, events are not delivered live; because the handler is sticky, the latest
        // HomeworkEvent is replayed on the next register in onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, not only HomeworkEvent, so a result still
        // pending when the screen closes is dropped.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(HomeworkEvent event) {
        // Event type 0 is ignored; only 4444 and 8888 have effects here.
        switch (event.eventType) {
            case 0:
                break;
            // Restores the button and shows the event's message, but only if a submit is in
            // progress.
            case 4444:
                // 恢复UI层
                if (mIsRunning) {
                    mIsRunning = false;
                    ToastUtils.showDeduped(this, event.errMsg);
                    mLoadingButton.finishLoading(false);
                }
                break;
            // Proceeds to the server request using whatever URLs the media in mMediaList now hold.
            case 8888:
                onCommitInfo();
                break;

        }

        // Removed after handling so the same sticky event is not replayed on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Validates text then contact, stopping at the first empty field and focusing it; only after
     * both pass does it start loading and set mIsRunning.
     */
    public void onPublish() {
        mContent = etInput.getText().toString();
        if (TextUtils.isEmpty(mContent)) {
            ToastUtils.showDedupedResId(this, R.string.string_edit_hint);
            etInput.requestFocus();
            return;
        }
        mContact = etPhone.getText().toString();
        if (TextUtils.isEmpty(mContact)) {
            ToastUtils.showDedupedResId(this, R.string.string_contact_is_empty);
            etPhone.requestFocus();
            return;
        }
        mMediaList = new ArrayList<>();
        MaltMediaMO media;
        // Keeps only real image or video items, skipping the placeholder, and marks each with
        // status 1 before upload.
        for (ImageViewModel model : mAdapter.getList()) {
            media = model.media;
            if ("add_img_default".equals(media.path)) {
                continue;
            }
            if (!media.isImage() && !media.isVideo()) {
                continue;
            }
            media.status = 1;
            mMediaList.add(media);
        }
        hideSoftInput();
        mLoadingButton.startLoading();
        mIsRunning = true;
        if (mMediaList != null && mMediaList.size() > 0) {
            // Upload submission runs two seconds after finishUpload, posted through the
            // RecyclerView's handler; the result arrives later as a HomeworkEvent.
            TaskStarter.finishUpload(this, "FeedBack");
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaUploadTask.submitUploads("user-feedback-media", mMediaList);
                }
            }, 2000);
        } else {
            // With no media, the commit happens at once and the attachment list goes out empty.
            onCommitInfo();
        }

    }

    /**
     * Builds the request body from mMediaList, the stored text and the contact; media without a
     * URL are silently left out, so a failed upload reduces the attachments rather than blocking
     * the submit.
     */
    public void onCommitInfo() {
        mImageList.clear();
        for (MaltMediaMO mo : mMediaList) {
            if ("add_img_default".equals(mo.path)) {
                continue;
            }
            if (TextUtils.isEmpty(mo.getUrl())) {
                continue;
            }
            mImageList.add(mo.getUrl());
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("attachment", mImageList);
        params.put("remark", mContent);
        params.put("contact", mContact);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .sendFeedbackMail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        // Success requires a non-null result with a success code. Only then does
                        // the activity finish; otherwise it shows the server message or a fixed
                        // fallback text and stays open for a retry.
                        mLoadingButton.finishLoading(result != null && result.isSuccessCode());
                        mIsRunning = false;
                        if (result == null || !result.isSuccessCode()) {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(YAFeedbackActivity.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(YAFeedbackActivity.this, "提交失败，请重试~");
                            }
                        } else {
                            ToastUtils.showDeduped(YAFeedbackActivity.this, "提交成功");
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Network or parse failure: reset the button and flag and show the
                        // throwable's message.
                        mLoadingButton.finishLoading(false);
                        mIsRunning = false;
                        ToastUtils.showDeduped(YAFeedbackActivity.this, t.getLocalizedMessage());
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188 && null != data) {
                List<MaltMediaMO> medias = PictureHelper.obtainMultipleResult(data);
                List<MaltMediaMO> medias2 = new ArrayList<>();

                //去掉重复的图片
                Map<String, MaltMediaMO> selectedImagesMap = new HashMap<>();
                for (MaltMediaMO media : mSelectedImages) {
                    if (!TextUtils.isEmpty(media.cutPath)) {
                        selectedImagesMap.put(media.cutPath, media);
                    } else if (!TextUtils.isEmpty(media.path)) {
                        selectedImagesMap.put(media.path, media);
                    }
                    // All existing items are kept in their original order, even those with neither
                    // key; new picks are appended after them.
                    medias2.add(media);
                }
                if (medias != null && medias.size() > 0) {
                    for (MaltMediaMO media : medias) {
                        if (selectedImagesMap.containsKey(media.getUrl())) {
                            continue;
                        }
                        if (selectedImagesMap.containsKey(media.path)) {
                            continue;
                        }
                        if (selectedImagesMap.containsKey(media.cutPath)) {
                            continue;
                        }
                        medias2.add(media);
                    }
                }

                mSelectedImages.clear();
                mSelectedImages.addAll(medias2);
                onUpdatePhotos();
            } else if (requestCode == 705 && null != data) {
                // The preview screen's list becomes the whole selection, so deletes or reorders
                // made there carry back here.
                List<MaltMediaMO> medias = (List<MaltMediaMO>) data.getSerializableExtra("selectList");
                mSelectedImages.clear();
                mSelectedImages.addAll(medias);
                onUpdatePhotos();
            }
        }
    }

    @Override
    public void onClick(View view, final ImageViewModel model) {
        // The add tile opens the single-image gallery picker; any other tile opens a full-screen
        // preview of all real media under request 705.
        if ("add_img_default".equals(model.media.path)) {
            hideSoftInput();
            PictureSelectHelper.selectSingleImageFromGallery(this);
        } else {
            Bundle bundle = new Bundle();
            ArrayList<MaltMediaMO> medias = new ArrayList<>();
            for (ImageViewModel vm : mAdapter.getList()) {
                if ("add_img_default".equals(vm.media.path)) {
                    continue;
                }
                medias.add(vm.media);
            }
            bundle.putSerializable("selectList", medias);
            // Because the add tile is always last, a tile's index in the adapter equals its index
            // in the preview list built above.
            bundle.putInt("position", mAdapter.getList().indexOf(model));
            bundle.putInt("position", mAdapter.getList().indexOf(model));
            MediaPreviewFullScreenAct.start(this, medias, bundle, 705);
        }
    }

    @Override
    public boolean onLongClick(View view, final ImageViewModel model) {
        // Computed before the dialog shows; a model not found gives -1, which the top action
        // handles with a full refresh.
        int position = mAdapter.getList().indexOf(model);
        if ("add_img_default".equals(model.media.path)) {
            // A long press on the add tile is consumed without showing a menu.
            return true;
        }

        FeedMenuDialog menuDialog = new FeedMenuDialog(new FeedMenuDialog.MenuListener() {
            @Override
            public void onTopClick() {
                // Moves the item to the front of both the selection and the adapter; an item
                // already first is left as it is.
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
                }
            }


            @Override
            public void onDeleteClick() {
                // Deletes from the adapter in place rather than rebuilding it, and then lets
                // onUpdateAllData re-add the add tile if the count has dropped below MAX_SIZE.
                mAdapter.remove(model);
                mSelectedImages.remove(model.media);
                onUpdateAllData();
            }

            @Override
            public void onCancelClick() {

            }
        }, position > 0 && mAdapter.getBasicItemCount() > 2);
        menuDialog.show(YAFeedbackActivity.this);
        return true;
    }

    /**
     * Items are added without per-item notifications; onUpdateAllData issues a single full refresh
     * at the end.
     */
    private void onUpdatePhotos() {
        mAdapter.clear();
        for (MaltMediaMO media : mSelectedImages) {
            mAdapter.add(new ImageViewModel(media), false);
        }
        onUpdateAllData();
    }

    /**
     * Trace: no items gives only the add tile. Three media give a last item that is not the
     * placeholder and 3 < 4, so the tile is appended. Four media get no tile. Four media followed
     * by the tile would give size 5 > 4, so the tile is dropped.
     */
    private void onUpdateAllData() {
        int size = mAdapter.getItemCount();
        if (size == 0) {
            mAdapter.add(new ImageViewModel(mAddItem), false);
        } else {
            ImageViewModel lastItem = mAdapter.getItem(size - 1);
            if ("add_img_default".equals(lastItem.media.path)) {
                if (size > MAX_SIZE) {
                    mAdapter.remove(lastItem, false);
                }
            } else {
                if (size < MAX_SIZE) {
                    mAdapter.add(new ImageViewModel(mAddItem), false);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
