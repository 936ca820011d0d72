/*
 * Base screen for publishing a punch post with text and media. onInit runs a fixed template:
 * subclass checks (onInitAct, then onInitBiz), where either returning false finishes the screen,
 * followed by view setup, the horizontal media list, onInitDone, and the title. Upload progress
 * arrives as EventBus events that drive one progress dialog and mIsRunning, and a success ends in
 * onPublishSuccess. Events are received between the first onResume and onDestroy.
 */
package com.lornelio.malt.ui.punch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.biz.R;
import com.lornelio.malt.biz.utils.PopupGuide;
import com.lornelio.malt.dialogs.UploadProgressDialog;
import com.lornelio.malt.events.ForeUploadEvent;
import com.lornelio.malt.events.HomeworkEvent;
import com.lornelio.malt.ui.vm.ImageViewModelV2;
import com.lornelio.malt.updatepluginlib.util.ActivityStack;
import com.lornelio.malt.utils.ChineseAwareLengthFilter;
import com.lornelio.malt.utils.PictureSelectHelper;
import com.lornelio.malt.web.YAAddRecordingActivity;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePublishPunchAct extends BaseEnjoyActivity implements View.OnClickListener, OnClickPresenter<ImageViewModelV2>, OnLongClickPresenter<ImageViewModelV2> {

    protected static final String TAG = "BasePublishPunchAct";
    /**
     * Upper limit on media tiles, used with the placeholder tile in onUpdateAllData.
     */
    public static final int MAX_SIZE = 9;

    protected ArrayList<MaltMediaMO> mSelectedImages = new ArrayList<>();
    protected ImageView mIvNavBack;
    protected TextView mTvCenterTitle;
    protected TextView mTvSave;
    protected EditText mEtContent;
    protected OrganizationDTO mData;
    protected Switch mSwitchVisible;
    /**
     * Cleared by failure and success events; the 4444 homework case only reacts while this is
     * true.
     */
    protected boolean mIsRunning;
    protected RecyclerView mRecyclerView;
    protected List<MaltMediaMO> mUrlList = new ArrayList<>();
    protected boolean mIsUpdate = false;
    /**
     * 0 when nothing is selected, 2 when the first selected item is a video, 1 otherwise; see
     * onUpdateSelectInfo.
     */
    protected int mSelectImage = 0;

    protected BaseWrapperRecyclerAdapter<ImageViewModelV2> mAdapter;

    protected PopupGuide mPopupGuide;

    protected TextView mTvDelete;
    /**
     * Placeholder tile, recognised by its path "add_img_default" rather than by identity.
     */
    protected MaltMediaMO mAddItem;

    /**
     * Final, so subclasses plug in only through the hook methods and cannot change the order of
     * steps.
     */
    @Override
    public final void onInit(Bundle savedInstanceState) {
        boolean initAct = onInitAct(savedInstanceState);
        // Returning before onInitView means a failed check leaves every view field null.
        if (!initAct) {
            finish();
            return;
        }

        boolean initBiz = onInitBiz();
        if (!initBiz) {
            finish();
            return;
        }

        onInitView();
        onInitList();
        onInitDone();

        // setup title
        if (mTvCenterTitle != null && !TextUtils.isEmpty(getToolbarTitle())) {
            mTvCenterTitle.setText(getToolbarTitle());
            mTvCenterTitle.setVisibility(View.VISIBLE);
        }
    }

    protected void onInitView() {
        mAddItem = new MaltMediaMO();
        mAddItem.path = "add_img_default";

        mIvNavBack = findViewById(R.id.iv_nav_back);
        mTvCenterTitle = findViewById(R.id.tv_toolbar_center_title);
        if(mIvNavBack != null) {
            mIvNavBack.setOnClickListener(this);
        }

        mTvSave = findViewById(R.id.tv_save);
        if(mTvSave != null) {
            mTvSave.setOnClickListener(this);
        }

        mEtContent = findViewById(com.lornelio.malt.R.id.et_content);
        // Caps the content at 2000 under the filter's own length rule, and shows a deduped toast
        // whenever input is cut.
        ChineseAwareLengthFilter filter = new ChineseAwareLengthFilter(2000, new ChineseAwareLengthFilter.LengthLimitListener() {
            @Override
            public void onTruncated() {
                ToastUtils.showDedupedResId(BasePublishPunchAct.this, com.lornelio.malt.R.string.feed_content_too_long);
            }
        });
        // This replaces any filters set on the view, for example by the layout.
        mEtContent.setFilters(new ChineseAwareLengthFilter[]{filter});
        mSwitchVisible = findViewById(com.lornelio.malt.R.id.switch_visible);

        mRecyclerView = findViewById(com.lornelio.malt.R.id.service_recycler_view);

        mTvDelete = findViewById(com.lornelio.malt.R.id.tv_feed_delete);
        if(mTvDelete != null) {
            mTvDelete.setOnClickListener(this);
        }
    }

    public abstract boolean onInitAct(Bundle savedInstanceState);

    public abstract boolean onInitBiz();

    public abstract boolean onInitDone();

    public void onInitList() {
        // Created even when the layout has no list view, so mAdapter is never null after onInit.
        mAdapter = new BaseWrapperRecyclerAdapter<ImageViewModelV2>() {};

        if(mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setAdapter(mAdapter);

            // The presenters are attached only when the list view exists.
            mAdapter.setOnClickPresenter(this);
            mAdapter.setOnLongClickPresenter(this);
        }
    }

    public void showPopupGuide(final View anchorView) {
        // Posting defers building the popup until pending layout work on the anchor has run, so it
        // is positioned against a laid-out view.
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                mPopupGuide = new PopupGuide.Builder(BasePublishPunchAct.this, com.lornelio.malt.R.layout.feed_popup_tip_layout).build();
                // Offsets the popup 122dp right and 21dp up from the anchor.
                mPopupGuide.show(anchorView, DensityUtils.dip2px(BasePublishPunchAct.this, 122.0F), -DensityUtils.dip2px(BasePublishPunchAct.this, 21.0F));
            }
        });
    }

    @Override
    public void onClick(View v, ImageViewModelV2 viewModel) {

    }

    @Override
    public boolean onLongClick(View v, ImageViewModelV2 viewModel) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs many times, and the check stops a second registration, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, not only the ones this screen received.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onView() {

    }

    public void onCamera() {
        // Passes the current selection with request code 9999 to the picker.
        PictureSelectHelper.captureMultiImagesForResult(this, mSelectedImages, 9999);
    }

    public void onAlbum(){
    }

    public void onVideo(){

    }

    public abstract void onPublish();

    public void onCommitInfo() {

    }

    @Override
    public void onBackPressed() {
        onTryToSave();
    }

    private void onTryToSave() {
        // finish is passed as the dialog callback, so back press closes the screen only through
        // the confirm dialog.
        CenterDialog.showConfirmDialog(this, "", "", "", null, this::finish);
    }

    public void sortLocalMedia(List<MaltMediaMO> localMedia) {
        Collections.sort(localMedia, new Comparator<MaltMediaMO>() {
            @Override
            public int compare(MaltMediaMO o1, MaltMediaMO o2) {
                return compareByTime(o1, o2);
            }

            // 升序
            public int compareByTime(MaltMediaMO o1, MaltMediaMO o2) {
                // Sorts in place by ascending timestamp; Long.compare avoids the overflow that
                // subtracting two longs could cause.
                return Long.compare(o1.getTimestampMillis(), o2.getTimestampMillis());
            }
        });
    }

    public void dismissPopupGuide() {
        if(mPopupGuide != null) {
            mPopupGuide.dismiss();
        }
    }

    UploadProgressDialog mProgressBar;

    public void showUploadProgressBar() {
        // A new dialog is created on every call; the earlier reference is overwritten.
        mProgressBar = new UploadProgressDialog(this);
        mProgressBar.setCancelable(false);
        mProgressBar.show();
    }

    public void updateUploadProgress(int percent) {
        if(mProgressBar != null) {
            mProgressBar.setProgress(percent);
        }
    }

    public void dismissUploadProgressBar() {
        // When the dialog is not showing, the reference is kept; otherwise the finally block drops
        // it even if dismiss throws.
        if(mProgressBar != null && mProgressBar.isShowing()) {
            try {
                mProgressBar.dismiss();
            } catch (Exception e){
            } finally {
                mProgressBar = null;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForeUploadEvent event) {
        if(event == null) {
            return;
        }

        // Java matches cases by value, so case 1 is still reached even though it comes after
        // default: -1 fails the upload, 1 completes it, and any other status updates progress.
        switch (event.status) {
            case -1:
                mIsRunning = false;
                // Falls back to a fixed failure message when the event has no error text.
                if (!TextUtils.isEmpty(event.errorMsg)) {
                    ToastUtils.showDeduped(this, event.errorMsg);
                } else {
                    ToastUtils.showDeduped(this, "发布失败了，请稍后再试~");
                }
                dismissUploadProgressBar();
                break;
            default:
                updateUploadProgress(event.progress);
                break;
            case 1:
                mIsRunning = false;
                dismissUploadProgressBar();
                // Runs after the dialog is gone, with the feed id from the event.
                onPublishSuccess(event.feedId);
                break;
        }
    }

    protected void onPublishSuccess(String feedId) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(HomeworkEvent event) {
        // Returning here also skips removeStickyEvent, so the event stays on the bus.
        if(ActivityStack.getInstance().getTopActivity() instanceof YAAddRecordingActivity) {
            return;
        }

        switch (event.eventType) {
            case 0:
                Logger2.debug("HomeworkEvent", "progress=" + event.progress);
                updateUploadProgress(event.progress);
                break;

            case 4444:
                // Shows the error only while this screen has an upload running, so a replayed
                // sticky error does nothing once it is idle.
                if(mIsRunning) {
                    mIsRunning = false;
                    ToastUtils.showDeduped(this, event.errMsg);
                    // 弹框移除
                    dismissUploadProgressBar();
                }
                break;

            case 8888:
                onCommitInfo();
                break;
            default:
        }
        // Removed after handling, so the sticky event is not delivered to this screen again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void onUpdateSelectInfo(){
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
    private void onUpdateAllData(){
        // Keeps at most one trailing placeholder: with 9 media plus the placeholder (10 items) the
        // placeholder is removed, and with 8 media and no placeholder one is appended.
        int later = mAdapter.getItemCount();
        if (later == 0) {
            // An empty list still shows the add tile, and the selection type resets to none.
            mAdapter.add(new ImageViewModelV2(mAddItem), false);
            mSelectImage = 0;
        } else {
            ImageViewModelV2 last = mAdapter.getItem(later - 1);
            if ("add_img_default".equals(last.media.path)) {
                if (later > MAX_SIZE) {
                    mAdapter.remove(last, false);
                }
            } else {
                if (later < MAX_SIZE) {
                    mAdapter.add(new ImageViewModelV2(mAddItem), false);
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
