/*
 * Full-screen pager that previews media from a picker screen and lets the user check or uncheck
 * each item. onInit takes the media and selection lists straight from static fields of
 * SelectPhotosAct or SelectPhotosOrVideoAct, so every add or remove made here changes those same
 * list objects. The check handler decides whether a tap is allowed. It then updates the selection,
 * the thumbnail strip, the save label, the menu title and mSelectType. Page changes and strip taps
 * both go through onImageChecked, which keeps the check box and strip highlight in step with the
 * visible page. Leaving by back, save or the menu only finishes the activity.
 */
package com.lornelio.malt.ui.photos;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.databinding.PicturePreview2Binding;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.record.view.vm.ImageViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.adapter.PictureSimpleFragmentAdapter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.anim.OptAnimationLoader;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.widget.PreviewViewPager;
import com.yalantis.ucrop.UCropMulti;
import com.yalantis.ucrop.model.CutInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Of the listener interfaces it implements, only the adapter's onActivityBackPressed callback does
 * anything; onClick and the three animation callbacks are empty.
 */
public class PicturePreviewActivity2 extends BaseEnjoyActivity implements View.OnClickListener,
        Animation.AnimationListener, PictureSimpleFragmentAdapter.OnCallBackActivity {

    private static final String TAG = "PicturePreviewActivity2";
    protected MenuItem mMenuItem;
    /**
     * Set only when launched from SelectPhotosOrVideoAct. When true, the check handler uses the
     * mSelectType and maxSize rules instead of the single-select-mode rules.
     */
    private boolean isFromPunch;
    private String mSource;
    /**
     * 0 means nothing is selected, 1 means images are selected and 2 means a video is selected. It
     * starts from the SELECT_TYPE extra and is recomputed by onUpdateSelectInfo.
     */
    private int mSelectType;
    private PreviewViewPager viewPager;
    private PictureSimpleFragmentAdapter adapter;
    private ImageView check;
    /**
     * Replaced in onInit by the list held in a static picker field; the adapter and pager indexes
     * line up with this list.
     */
    private List<MaltMediaMO> images = new ArrayList<>();
    /**
     * Shares its list object with the picker screen, so adding to or removing from it also changes
     * the picker's selection.
     */
    private List<MaltMediaMO> selectImages = new ArrayList<>();
    private Animation animation;
    private boolean refresh;
    private int index;
    private LinearLayout mSelectCheck;
    private int screenWidth;
    private Handler mHandler;
    private int maxSize = 99;
    private boolean mIsSingleSelectMode;
    /**
     * Index of the pager page on screen, kept current by onPageSelected and used to index images.
     */
    private int position;
    private PicturePreview2Binding mBinding;
    private ImageViewModel mViewModel;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.picture_preview_2);
        position = getIntent().getIntExtra("position", 0);
        mIsSingleSelectMode = getIntent().getBooleanExtra("single_select_mode", false);
        // These assignments copy references, not contents, so the lists stay shared with
        // SelectPhotosAct.
        images = SelectPhotosAct.images;
        selectImages = SelectPhotosAct.selectImages;
        // Sorts the SelectPhotosAct selection newest first, in place, before the launcher check
        // below may swap in other lists.
        sortDate(selectImages);
        mSelectType = getIntent().getIntExtra("SELECT_TYPE", 0);
        maxSize = getIntent().getIntExtra("photo_select_max_size", 99);
        mSource = getIntent().getStringExtra("source");
        if (SelectPhotosOrVideoAct.class.getSimpleName().equals(getIntent().getStringExtra("from"))) {
            images = SelectPhotosOrVideoAct.images;
            selectImages = SelectPhotosOrVideoAct.selectImages;
            isFromPunch = true;
            // Derives the type from the shared selection, overriding the SELECT_TYPE extra read
            // above.
            onUpdateSelectInfo();
        }
        // With nothing to page through the screen closes at once, before any view or listener is
        // set up.
        if (images == null || images.size() == 0) {
            finish();
            return;
        }
        initTitle();
        mHandler = new Handler();
        mViewModel = new ViewModelProvider(this).get(ImageViewModel.class);
        screenWidth = ScreenUtils.getScreenWidth(this);
        animation = OptAnimationLoader.loadAnimation(this, R.anim.modal_in);
        animation.setAnimationListener(this);
        viewPager = findViewById(R.id.preview_pager);
        mSelectCheck = findViewById(R.id.ll_check);
        check = findViewById(R.id.check);
        // Creates the adapter and jumps to the starting page; the check view must already be bound
        // because onImageChecked touches it.
        initViewPageAdapterData();
        mSelectCheck.setOnClickListener(v -> {
            if (images == null || images.size() <= 0) {
                return;
            }
            MaltMediaMO image = images.get(viewPager.getCurrentItem());
            boolean isChecked = false;

            // The box is currently unchecked, so this tap tries to select the item and each rule
            // below decides whether to allow it.
            if (!check.isSelected()) {
                if (!isFromPunch) {
                    // In single-select mode an existing video blocks every further item, each
                    // media kind with its own toast; outside single-select mode every item is
                    // accepted.
                    if (hasSelectVideo() && mIsSingleSelectMode) {
                        if (image.isVideo()) {
                            ToastUtils.showThrottled(PicturePreviewActivity2.this, "暂不支持一次发布多个视频");
                        } else if (image.isImage()) {
                            ToastUtils.showThrottled(PicturePreviewActivity2.this, "图片和视频不支持同时选择");
                        }
                        isChecked = false;
                        check.setSelected(isChecked);
                    } else if (hasSelectPic() && mIsSingleSelectMode) {
                        if (image.isVideo()) {
                            isChecked = false;
                            ToastUtils.showThrottled(PicturePreviewActivity2.this, "图片和视频不支持同时选择");
                            check.setSelected(isChecked);
                        } else {
                            isChecked = true;
                            check.setSelected(isChecked);
                            check.startAnimation(animation);
                        }
                    } else {
                        isChecked = true;
                        check.setSelected(isChecked);
                        check.startAnimation(animation);
                    }
                } else {
                    // 2: the current selection holds a video
                    if (mSelectType == 2) {
                        if (image.isVideo()) {
                            //            全部选中视频的情况
                            if (selectImages.size() > 0) {
                                isChecked = false;
                                check.setSelected(isChecked);
                                ToastUtils.showDeduped(PicturePreviewActivity2.this, "只支持一个视频");
                            } else {
                                isChecked = true;
                                check.setSelected(isChecked);
                                check.startAnimation(animation);
                            }
                        } else {
                            isChecked = false;
                            check.setSelected(isChecked);
                            ToastUtils.showDeduped(PicturePreviewActivity2.this, "只支持图片或者一个视频");
                        }
                    } else if (mSelectType == 1) {
                        if (image.isVideo()) {
                            //            全部选中图片的情况
                            isChecked = false;
                            check.setSelected(isChecked);
                            ToastUtils.showDeduped(PicturePreviewActivity2.this, "只支持图片或者一个视频");
                        } else {
                            // Caps the image count, for example with maxSize 9 and 9 items
                            // selected the tenth tap is refused with a toast that names the limit.
                            if (selectImages.size() >= maxSize) {
                                isChecked = false;
                                check.setSelected(isChecked);
                                ToastUtils.showDeduped(PicturePreviewActivity2.this, "最多可选择" + maxSize + "张图");
                            } else {
                                isChecked = true;
                                check.setSelected(isChecked);
                                check.startAnimation(animation);
                            }
                        }
                    } else {
                        isChecked = true;
                        check.setSelected(isChecked);
                        check.startAnimation(animation);
                    }
                }
            } else {
                // Tapping a checked box always unchecks, with no rule check.
                isChecked = false;
                check.setSelected(isChecked);
            }

            // Applies the outcome to the shared list and the strip; the strip container hides once
            // the selection is empty.
            if (isChecked) {
                selectImages.add(image);
                mBinding.llPreviewContainer.setVisibility(View.VISIBLE);
                mBinding.imageSelectPreView.appendMedia(images.get(position));
            } else {
                selectImages.remove(image);
                mBinding.imageSelectPreView.removeMedia(images.get(position));
                if (MediaUtils.isListEmpty(selectImages)) {
                    mBinding.llPreviewContainer.setVisibility(View.GONE);
                }
            }
            // Shows the new selection count on the save button, then refreshes the check state,
            // the menu title and the selection type in that order.
            mBinding.tvSave.setText("确定(" + selectImages.size() + ")");
            onImageChecked(position);
            onUpdateMenu();
            onUpdateSelectInfo();
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                PicturePreviewActivity2.this.position = position;
                mBinding.tvToolbarCenterTitle.setText((PicturePreviewActivity2.this.position + 1) + "/" + images.size());
                onImageChecked(PicturePreviewActivity2.this.position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // When an item is picked in the thumbnail strip, the pager jumps to that item; media not
        // found in images (index -1) is ignored.
        mViewModel.getSelectPreviewMedia().observe(this, maltMediaMO -> {

            int index = images.indexOf(maltMediaMO);
            if(index >= 0) {
                viewPager.setCurrentItem(index);
            }
        });
        initSelectPreView();
        // Runs again after initSelectPreView so the strip highlight is applied once the strip
        // holds its list.
        onImageChecked(position);
    }

    /**
     * Sorts in place by timestamp in descending order; for example, timestamps 100, 300 and 200
     * become 300, 200, 100.
     */
    public void sortDate(List<MaltMediaMO> localMedia) {
        Collections.sort(localMedia, new Comparator<MaltMediaMO>() {
            @Override
            public int compare(MaltMediaMO o1, MaltMediaMO o2) {
                long time2 = o2.getTimestampMillis();
                long time1 = o1.getTimestampMillis();
                return Long.compare(time2, time1);
            }
        });
    }

    /**
     * The back arrow and the save button both lead to onResult, which just closes the screen.
     */
    private void initTitle() {
        mBinding.ivNavBack.setOnClickListener(v -> onResult());
        mBinding.tvSave.setOnClickListener(v -> onResult());
        mBinding.tvSave.setText("确定(" + selectImages.size() + ")");
        mBinding.tvToolbarCenterTitle.setText((position + 1) + "/" + images.size());
    }

    /**
     * Fills the strip from the current selection and scrolls to the starting page's item, or hides
     * the strip when nothing is selected.
     */
    private void initSelectPreView() {
        if (MediaUtils.isListEmpty(selectImages)) {
            mBinding.llPreviewContainer.setVisibility(View.GONE);
            return;
        }
        mBinding.llPreviewContainer.setVisibility(View.VISIBLE);
        mBinding.imageSelectPreView.setMediaList(selectImages);
        mBinding.imageSelectPreView.scrollToMedia(images.get(position));
    }

    /**
     * Classifies the selection by its first item only: empty gives 0, a video first gives 2,
     * anything else gives 1.
     */
    private void onUpdateSelectInfo() {
        if (selectImages.size() == 0) {
            mSelectType = 0;
        } else {
            if (selectImages.get(0).isVideo()) {
                mSelectType = 2;
            } else {
                mSelectType = 1;
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_complete, menu);
        // Keeps the first menu item so onUpdateMenu can set its title; onUpdateMenu calls from
        // onInit do nothing before this runs.
        mMenuItem = menu.getItem(0);
        onUpdateMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_save:
                // Fast repeated taps are dropped so the screen does not try to close twice.
                if (!DoubleUtils.isFastDoubleClick()) {
                    onResult();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


    private void initViewPageAdapterData() {
        mBinding.tvToolbarCenterTitle.setText(position + 1 + "/" + images.size());
        adapter = new PictureSimpleFragmentAdapter(this, PictureSelectionConfig.getInstance(), PicturePreviewActivity2.this);
        adapter.bindData(PictureHelper.toLocalMedia(images));
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        onUpdateMenu();
        onImageChecked(position);
    }

    /**
     * Syncs the check box and strip with the item at position; position must be a valid index into
     * images.
     */
    public void onImageChecked(int position) {
        if (images != null && images.size() > 0) {
            MaltMediaMO image = images.get(position);
            if (isSelected(image)) {
                mBinding.imageSelectPreView.setSelected(image);
                mBinding.imageSelectPreView.scrollToMedia(image);
                check.setSelected(true);
            } else {
                mBinding.imageSelectPreView.deselectAll();
                check.setSelected(false);
            }
        } else {
            mBinding.imageSelectPreView.deselectAll();
            check.setSelected(false);
        }
    }


    /**
     * Matches on the path field rather than object identity, so another instance with the same
     * path counts as selected.
     */
    public boolean isSelected(MaltMediaMO image) {
        for (MaltMediaMO media : selectImages) {
            if (media.path.equals(image.path)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Only closes the screen; no result intent is set here.
     */
    public void onResult() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Crop results are passed back to the caller and the screen closes; other request codes
        // with RESULT_OK do nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // multi-image crop
                case 609:
                    List<CutInfo> output = UCropMulti.getOutput(intent);
                    setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUriList", (Serializable) output));
                    finish();
                    break;
                // single-image crop
                case 69:
                    if (intent != null) {
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                    break;
            }
        } else if (resultCode == 96) {
            // crop failed
            Throwable throwable = (Throwable) intent.getSerializableExtra("com.yalantis.ucrop.Error");
            // Reads the error that the crop library placed in the result intent and shows its
            // message.
            ToastUtils.showDeduped(this, throwable.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    protected void closeActivity() {
        finish();
        // A zero enter animation and the a3 exit animation replace the default close transition.
        overridePendingTransition(0, R.anim.a3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus only if registered, so the unregister call is skipped when this
        // activity never registered.
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        if (mHandler != null) {
            // Drops any queued callbacks before the handler reference is cleared.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
    }

    @Override
    public void onActivityBackPressed() {
        onBackPressed();
    }


    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * The menu item is enabled only when something is selected. Its title takes the count string,
     * or a plain send or done label, with the "im" source choosing a different string set.
     */
    public void onUpdateMenu() {
        boolean enable = selectImages.size() != 0;
        if (mMenuItem != null) {
            if (enable) {
                if (!TextUtils.isEmpty(mSource) && "im".equals(mSource)) {
                    mMenuItem.setTitle(getString(R.string.picture_done_front_num_3, selectImages.size()));
                } else {
                    mMenuItem.setTitle(getString(R.string.picture_done_front_num_2, selectImages.size()));
                }

            } else {
                if (!TextUtils.isEmpty(mSource) && "im".equals(mSource)) {
                    mMenuItem.setTitle(getString(R.string.picture_send));
                } else {
                    mMenuItem.setTitle(getString(R.string.picture_done));
                }
            }
            mMenuItem.setEnabled(enable);
        }
    }

    /**
     * True when any selected item is an image, not only the first; false for an empty selection.
     */
    private boolean hasSelectPic() {
        if (MediaUtils.isListEmpty(selectImages)) {
            return false;
        }

        for (MaltMediaMO maltMediaMO : selectImages) {
            if (maltMediaMO.isImage()) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when any selected item is a video; false for an empty selection.
     */
    private boolean hasSelectVideo() {
        if (MediaUtils.isListEmpty(selectImages)) {
            return false;
        }

        for (MaltMediaMO maltMediaMO : selectImages) {
            if (maltMediaMO.isVideo()) {
                return true;
            }
        }

        return false;
    }
}
