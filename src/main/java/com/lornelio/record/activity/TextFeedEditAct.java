/*
 * Lets the user write a short text over a color background or a picked cover image, optionally in
 * a downloadable typeface, and returns a screenshot of it as a MaltMediaMO. onInit asks for
 * storage permission and only then builds the views. The typeface button cycles mTypefaceIndex
 * through the three entries in mTypefaceList. That index also picks which background list
 * chooseColor cycles through, while mColorIndex walks that list. A font not yet on disk is fetched
 * with FileDownloader, and mDownloadPath and mTaskId track the download in flight. The complete
 * button hides the keyboard, waits, captures mRoot to a JPEG and finishes with the result under
 * "media_key".
 */
package com.lornelio.record.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.DownloadTypefaceInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.record.R;
import com.lornelio.record.observer.KeyboardObserver;
import com.lornelio.record.utils.MediaUtils;
import com.lornelio.record.view.CoverChoosePopup;
import com.lornelio.record.utils.VideoFrameUtils;
import com.lornelio.record.view.autolayout.AutofitEditText;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ScreenUtils2;
import com.gyf.immersionbar.ImmersionBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TextFeedEditAct extends BaseEnjoyActivity implements View.OnClickListener {

    private FrameLayout mRoot;

    private LinearLayout mLlOperate;
    private AutofitEditText mEtContent;
    private ImageView mIvCover;
    private View mViewBottom;
    private View mViewColor;
    private TextView mTvTypeface;
    private FrameLayout mFlChooseColor;
    private View mVChooseColor;
    private ImageView mIvChooseCover;
    private ImageView mIvComplete;
    private ImageView mIvReturn;
    private LinearLayout mLlDownload;
    private TextView mTvDownloadTitle;
    private TextView mTvDownloadOperate;

    private KeyboardObserver softKeyBoardListener;

    /**
     * Background resource ids for typeface index 0; chooseColor uses this list for index 0 and for
     * any index above 2.
     */
    private ArrayList<Integer> mColorList0 = new ArrayList<>();
    /**
     * Background color ids for typeface index 1.
     */
    private ArrayList<Integer> mColorList1 = new ArrayList<>();
    /**
     * Background resource ids for typeface index 2.
     */
    private ArrayList<Integer> mColorList2 = new ArrayList<>();

    /**
     * Filled with three entries in initColorList; entry 0 is an empty info with no url and stands
     * for the built-in typeface.
     */
    private ArrayList<DownloadTypefaceInfo> mTypefaceList = new ArrayList<>();

    /**
     * Index of the next background to apply, not the one on screen, because chooseColor increments
     * it after use.
     */
    private int mColorIndex = 0;
    private int mTypefaceIndex;

    /**
     * Non-empty only while a font download is running, so onClick treats it as the switch between
     * starting and cancelling a download.
     */
    private String mDownloadPath;
    /**
     * Id returned by FileDownloader for the running download; reset to 0 when the download
     * completes or fails.
     */
    private int mTaskId;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The layout is inflated right away, but the views are looked up only after permission is
        // granted, so no field is set before then.
        setContentView(R.layout.activity_text_feed_edit);

        PermissionManager.with(context)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // Fonts are cached on external storage, so the page is built only once
                        // storage access is granted; on denial the activity closes.
                        initRoot();
                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUtils.showDeduped(context, getString(R.string.permission_sdcrad));
                        finish();
                    }
                })
                .request();

        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Order matters: the lists must be filled and the views found before chooseColor(0) sets the
     * first background on mVChooseColor and mViewColor.
     */
    private void initRoot() {
        initColorList();
        initView();

        mTypefaceIndex = 0;
        chooseColor(0);
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public String getPageName() {
        return null;
    }

    private void initColorList() {
        mColorList0.add(R.drawable.bg_record_gradient_f8508c);
        mColorList0.add(R.drawable.bg_record_gradient_276dfc);
        mColorList0.add(R.drawable.bg_record_gradient_454bff);
        mColorList0.add(R.drawable.bg_record_gradient_00a899);
        mColorList0.add(R.drawable.bg_record_gradient_ff8929);
        mColorList0.add(R.drawable.bg_record_gradient_fe3c5f);
        mColorList0.add(R.drawable.bg_record_gradient_e3145c);

        mColorList1.add(R.color.color_ffbf48);
        mColorList1.add(R.color.color_4a90e2);
        mColorList1.add(R.color.color_fd6575);
        mColorList1.add(R.color.color_3aca9d);

        mColorList2.add(R.drawable.bg_record_gradient_ffbec0);
        mColorList2.add(R.drawable.bg_record_gradient_f0e5d3);
        mColorList2.add(R.drawable.bg_record_gradient_cde0dd);
        mColorList2.add(R.drawable.bg_record_gradient_dddddd);

        // Fills the three background lists and the three typeface entries; the urls point to font
        // files that isDownload and startDownloadTypeface turn into cache file names.
        DownloadTypefaceInfo downloadTypefaceInfo0 = new DownloadTypefaceInfo();
        downloadTypefaceInfo0.url = "https://oss-common-file.example/fonts/zhankuqingkehuangyouti.ttf";
        downloadTypefaceInfo0.name = "超可爱";

        DownloadTypefaceInfo downloadTypefaceInfo1 = new DownloadTypefaceInfo();
        downloadTypefaceInfo1.url = "https://oss-common-file.example/fonts/SourceHanSerifCN-Bold.otf";
        downloadTypefaceInfo1.name = "和ta说";

        mTypefaceList.add(new DownloadTypefaceInfo());
        mTypefaceList.add(downloadTypefaceInfo0);
        mTypefaceList.add(downloadTypefaceInfo1);
    }

    /**
     * Advances to the next typeface, wrapping after the last. For example, from index 2 it goes
     * back to 0. It then sets text and hint colors for that typeface and shows its first
     * background, because mColorIndex is reset to 0 before chooseColor runs. Index 0 clears the
     * typeface. A later index applies the cached font when isDownload finds it; otherwise the
     * field is replaced by the download prompt.
     */
    private void chooseTypeface() {
        mColorIndex = 0;
        mTypefaceIndex++;
        if (mTypefaceIndex >= mTypefaceList.size()) {
            mTypefaceIndex = 0;
        }

        // Index 2 uses dark text, and indexes 0 and 1 use white text; index 1 differs from 0 only
        // in the download button's color.
        if (mTypefaceIndex == 2) {
            mTvDownloadTitle.setTextColor(context.getResources().getColor(R.color.color_333333));
            mTvDownloadOperate.setTextColor(context.getResources().getColor(R.color.color_333333));

            mEtContent.setTextColor(context.getResources().getColor(R.color.color_333333));
            mEtContent.setHintTextColor(context.getResources().getColor(R.color.color_99000000));
        } else if (mTypefaceIndex == 1) {
            mTvDownloadTitle.setTextColor(context.getResources().getColor(R.color.white));
            mTvDownloadOperate.setTextColor(context.getResources().getColor(R.color.color_ffbf48));

            mEtContent.setTextColor(context.getResources().getColor(R.color.white));
            mEtContent.setHintTextColor(context.getResources().getColor(R.color.color_ccffffff));
        } else {
            mTvDownloadTitle.setTextColor(context.getResources().getColor(R.color.white));
            mTvDownloadOperate.setTextColor(context.getResources().getColor(R.color.color_333333));

            mEtContent.setTextColor(context.getResources().getColor(R.color.white));
            mEtContent.setHintTextColor(context.getResources().getColor(R.color.color_ccffffff));
        }

        chooseColor(mTypefaceIndex);

        if (mTypefaceIndex == 0) {
            // The field stays invisible for 100 ms while the typeface changes, then
            // setChangeAutoText(false) is called and it is shown again.
            mEtContent.setAlpha(0f);
            mEtContent.setTf(null);
            mTvTypeface.setText("现代");
            showDownloadLayout(false);
            mEtContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEtContent.setChangeAutoText(false);
                    mEtContent.setAlpha(1);
                }
            }, 100);
        } else if (mTypefaceIndex < mTypefaceList.size()) {
            DownloadTypefaceInfo info = mTypefaceList.get(mTypefaceIndex);
            if (info != null) {
                String typeface = isDownload(info.url);
                mTvTypeface.setText(info.name);
                if (!TextUtils.isEmpty(typeface)) {
                    mEtContent.setAlpha(0f);
                    mEtContent.setTf(typeface);
                    mEtContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEtContent.setChangeAutoText(false);
                            mEtContent.setAlpha(1);
                        }
                    }, 100);
                    showDownloadLayout(false);
                } else {
                    // The font is not on disk yet, so the text field is hidden and the prompt to
                    // download it is shown instead.
                    showDownloadLayout(true);
                }
            }
        }
    }

    /**
     * Swaps the text field and the download prompt; showing the prompt also resets its labels to
     * the not-started state.
     */
    private void showDownloadLayout(boolean bShow) {
        if (bShow) {
            mLlDownload.setVisibility(View.VISIBLE);
            mEtContent.setVisibility(View.GONE);
            mTvDownloadTitle.setText("需要加载新的字体");
            mTvDownloadOperate.setText("启用");
        } else {
            mLlDownload.setVisibility(View.GONE);
            mEtContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the next background from the list that belongs to the given typeface index to both
     * the preview chip and the color layer, then advances mColorIndex. With list 1 of size 4,
     * calls show entries 0, 1, 2 and 3. The fifth call finds mColorIndex at 4, resets it to 0 and
     * shows entry 0 again.
     */
    private void chooseColor(int index) {
        ArrayList<Integer> tempList = new ArrayList<>();
        if (index == 0) {
            tempList = mColorList0;
        } else if (index == 1) {
            tempList = mColorList1;
        } else if (index == 2) {
            tempList = mColorList2;
        } else {
            tempList = mColorList0;
        }

        // Nothing is applied to an empty list, so mColorIndex is left unchanged.
        if (tempList.size() == 0) {
            return;
        }

        if (mColorIndex >= tempList.size()) {
            mColorIndex = 0;
        }

        mVChooseColor.setBackgroundResource(tempList.get(mColorIndex));
        mViewColor.setBackgroundResource(tempList.get(mColorIndex));
        mColorIndex++;
    }

    private void initView() {
        mRoot = findViewById(R.id.root);
        ViewGroup.LayoutParams params = mRoot.getLayoutParams();
        // Limits the canvas to a 9:16 portrait area. For example, a width of 1080 px gives 1920
        // px, which is applied on a 2340 px tall screen. It is left unchanged when the result is
        // not smaller than the screen height.
        int height = (ScreenUtils2.getScreenWidth(context) * 16) / 9;
        if (height < ScreenUtils2.getScreenHeight(context)) {
            params.height = height;
            mRoot.setLayoutParams(params);
        }
        mLlOperate = findViewById(R.id.ll_operate);
        mViewBottom = findViewById(R.id.view_bottom);
        mEtContent = findViewById(R.id.et_content);
        mIvCover = findViewById(R.id.iv_cover);
        mViewColor = findViewById(R.id.view_color);
        mTvTypeface = findViewById(R.id.tv_typeface);
        mFlChooseColor = findViewById(R.id.fl_choose_color);
        mVChooseColor = findViewById(R.id.v_choose_color);
        mIvChooseCover = findViewById(R.id.iv_choose_cover);
        mIvComplete = findViewById(R.id.iv_complete);
        mIvReturn = findViewById(R.id.iv_return);

        mLlDownload = findViewById(R.id.ll_download);
        mTvDownloadTitle = findViewById(R.id.tv_download_title);
        mTvDownloadOperate = findViewById(R.id.tv_download_operate);

        mTvDownloadOperate.setOnClickListener(this);
        mFlChooseColor.setOnClickListener(this);
        mTvTypeface.setOnClickListener(this);
        mIvChooseCover.setOnClickListener(this);
        mIvComplete.setOnClickListener(this);
        // Starts disabled because the field starts empty; the length callback below enables it
        // once text is typed.
        mIvComplete.setEnabled(false);
        mIvReturn.setOnClickListener(this);


        // The hint gets a 40 dip size span so the hint text has its own size on the autofit field.
        SpannableString ss = new SpannableString("点击输入...");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(40, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtContent.setHint(new SpannedString(ss));

        setSoftKeyBoardListener();

        mEtContent.setTextChaneCallback(new AutofitEditText.TextLengthCallback() {
            @Override
            public void onLengthChanged(int textLength) {
                // Only non-empty text can be completed; the icon is swapped to match the enabled
                // state.
                if (textLength == 0) {
                    mIvComplete.setImageResource(R.mipmap.icon_text_edit_complete);
                    mIvComplete.setEnabled(false);
                } else {
                    mIvComplete.setImageResource(R.mipmap.icon_text_edit_complete_press);
                    mIvComplete.setEnabled(true);
                }
            }
        });

    }

    /**
     * Keeps the text field above the soft keyboard: mViewBottom grows to the keyboard height and
     * the field's top margin drops to 0. When the keyboard hides, the spacer shrinks to 0 and the
     * margin returns to 25 dp.
     */
    private void setSoftKeyBoardListener() {
        softKeyBoardListener = new KeyboardObserver(this);
        softKeyBoardListener.setKeyboardListener(new KeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                ViewGroup.LayoutParams params = mViewBottom.getLayoutParams();
                params.height = keyboardHeight;
                mViewBottom.setLayoutParams(params);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mEtContent.getLayoutParams();
                layoutParams.topMargin = 0;
                mEtContent.setLayoutParams(layoutParams);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                ViewGroup.LayoutParams params = mViewBottom.getLayoutParams();
                params.height = 0;
                mViewBottom.setLayoutParams(params);

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mEtContent.getLayoutParams();
                layoutParams.topMargin = ScreenUtils2.dp2px(context, 25);
                mEtContent.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_choose_color) {
            // A tap on the color chip cycles backgrounds within the current typeface's list.
            chooseColor(mTypefaceIndex);
        } else if (id == R.id.iv_choose_cover) {
            showChooseCamera();
        } else if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.tv_typeface) {
            chooseTypeface();
        } else if (id == R.id.tv_download_operate) {
            // With no download running, this starts fetching the current typeface. With one
            // running, it cancels the task, deletes the partial file and clears mDownloadPath so
            // the next tap starts again.
            if (TextUtils.isEmpty(mDownloadPath)) {
                if (mTypefaceIndex < mTypefaceList.size()) {
                    DownloadTypefaceInfo typefaceInfo = mTypefaceList.get(mTypefaceIndex);
                    startDownloadTypeface(typefaceInfo.url);
                }
            } else {
                cancelTask(mTaskId, mDownloadPath);
                mDownloadPath = "";
            }
        } else if (id == R.id.iv_complete) {
            // Disabled first so repeated taps cannot start a second capture.
            mIvComplete.setEnabled(false);
            View view = getCurrentFocus();
            if (view != null) {
                // The spacer is collapsed here at once instead of waiting for the keyboard
                // callback, so the capture taken 200 ms later does not include the empty keyboard
                // area.
                ViewGroup.LayoutParams params = mViewBottom.getLayoutParams();
                params.height = 0;
                mViewBottom.setLayoutParams(params);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            showLoading();
            mViewBottom.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed capture can fire after the user has left, so it runs only while
                    // the activity is alive.
                    if (!isDestroyed()) {
                        MaltMediaMO mediaMO = capture(TextFeedEditAct.this);
                        if (mediaMO != null) {
                            Intent intent = new Intent();
                            intent.putExtra("media_key", mediaMO);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtils.showDeduped(context, "数据错误，请重试");
                        }
                    }
                    mIvComplete.setEnabled(true);
                }
            }, 200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes get the same handling: the first picked image is loaded into the
        // chooser thumbnail and the cover view, and the color layer is set to 0.8 alpha.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188 && data != null) {
                List<MaltMediaMO> selectList = PictureHelper.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    String path = selectList.get(0).path;
                    if (!TextUtils.isEmpty(path)) {
                        Glide.with(context).load(path).into(mIvChooseCover);
                        Glide.with(context).load(path).into(mIvCover);
                        mViewColor.setAlpha(0.8f);
                    }
                }
            } else if (requestCode == 909 && data != null) {
                List<MaltMediaMO> selectList = PictureHelper.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    String path = selectList.get(0).path;
                    if (!TextUtils.isEmpty(path)) {
                        Glide.with(context).load(path).into(mIvChooseCover);
                        Glide.with(context).load(path).into(mIvCover);
                        mViewColor.setAlpha(0.8f);
                    }
                }
            }
        }
    }

    /**
     * Shows the cover popup. Album and camera start the picker, whose result arrives in
     * onActivityResult. Clear restores full color-layer alpha and removes the cover image.
     */
    private void showChooseCamera() {
        CoverChoosePopup popup = new CoverChoosePopup(this);
        popup.tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureHelper.openAlbum(TextFeedEditAct.this);
                popup.dismissWithAnimation();
            }
        });
        popup.tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureHelper.openCamera2(TextFeedEditAct.this, new ArrayList<MaltMediaMO>(), 9999);
                popup.dismissWithAnimation();
            }
        });
        popup.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismissWithAnimation();
            }
        });
        popup.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewColor.setAlpha(1.0f);
                mIvChooseCover.setImageResource(R.mipmap.icon_choose_cover_default);
                mIvCover.setImageResource(0);
                popup.dismissWithAnimation();
            }
        });
        popup.show();
    }

    /**
     * Returns the cached font path for a url, or null when the url is empty, has no '.' or the
     * file is absent. The file name is the url's hashCode followed by everything from the last
     * '.', so a url ending in ".ttf" maps to "<hash>.ttf" in the typeface folder.
     * startDownloadTypeface must build the same name, or finished downloads would not be found.
     */
    public String isDownload(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String folder = MediaUtils.getStoragePath() + "/dooluu/typeface/";
        String name = "";

        int index = url.lastIndexOf('.');

        if (index >= 0) {
            name = url.substring(index);
        }

        if (TextUtils.isEmpty(name)) {
            return null;
        }

        // Cached font files are named by the URL's hash plus its extension
        String hashCode = url.hashCode() + name;

        File file = new File(folder + hashCode);
        if (file.exists()) {
            return folder + hashCode;
        }

        return null;
    }

    /**
     * Returns the path only when the file already exists. Otherwise it starts an asynchronous
     * download and returns null, and the result arrives through the listener. It also returns null
     * for an empty url, for a url without a '.' and when start throws.
     */
    private String startDownloadTypeface(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String folder = MediaUtils.getStoragePath() + "/dooluu/typeface/";
        String name = "";

        int index = url.lastIndexOf('.');

        if (index >= 0) {
            name = url.substring(index);
        }

        if (TextUtils.isEmpty(name)) {
            return null;
        }

        String hashCode = url.hashCode() + name;
        try {
            Logger2.debug("TAG", hashCode);
            String filePath = folder + hashCode;
            File file = new File(filePath);
            if (file.exists()) {
                return filePath;
            }

            // Set before start so the listener and the cancel tap both see a download in flight.
            mDownloadPath = filePath;
            // Captures the typeface being fetched, so completed can tell whether the user has
            // since switched to another typeface.
            final int typefaceIndex = mTypefaceIndex;
            showLoading();
            mTaskId = FileDownloader.getImpl().create(url)
                    .setPath(filePath)
                    .setCallbackProgressTimes(300)
                    .setMinIntervalUpdateSpeed(400)
                    .setListener(new FileDownloadSampleListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            super.pending(task, soFarBytes, totalBytes);
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            // The loading dialog shown before start is dismissed on the first
                            // progress event, and the inline percentage takes over.
                            dismissLoading();
                            // Skips updates after a cancel has already cleared mDownloadPath.
                            if (!TextUtils.isEmpty(mDownloadPath)) {
                                // The multiply is done in long so large files do not overflow int.
                                // For example, 30,000,000 bytes × 100 exceeds the int range. An
                                // unknown total gives 0%.
                                int progress = totalBytes > 0 ? (int) ((long) soFarBytes * 100 / totalBytes) : 0;
                                mTvDownloadTitle.setText("正在加载新的字体…" + progress + "%");
                                mTvDownloadOperate.setText("取消");
                            }
                        }

                        @Override
                        protected void blockComplete(BaseDownloadTask task) {
                            super.blockComplete(task);
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            mTaskId = 0;
                            mDownloadPath = "";
                            dismissLoading();
                            // The font is applied only if the same typeface is still selected;
                            // otherwise it stays cached for the next time that typeface is chosen.
                            if (typefaceIndex == mTypefaceIndex) {
                                mEtContent.setTf(filePath);
                                showDownloadLayout(false);
                            }
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            ToastUtils.showDeduped(context, "下载失败");
                            dismissLoading();
                            mTaskId = 0;
                            mDownloadPath = "";
                            // Shows the prompt again with its start labels so the user can retry.
                            showDownloadLayout(true);
                            Logger2.error("error", "error taskId:" + task.getId() + ",e:" + e.getLocalizedMessage());
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                            super.warn(task);
                        }
                    })
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Produces the picture of mRoot. It hides the controls and the cursor so they are not drawn,
     * takes the drawing cache, saves it as a JPEG and decodes it back within 3840×2160. It then
     * saves that as a second JPEG, which becomes path and compressPath. Width and height come from
     * the first bitmap, not the decoded one. Each failure path restores the controls through
     * restoreAfterCapture and returns null.
     */
    public MaltMediaMO capture(Activity activity) {
        mIvReturn.setVisibility(View.INVISIBLE);
        mTvTypeface.setVisibility(View.INVISIBLE);
        mLlOperate.setVisibility(View.INVISIBLE);
        mEtContent.setCursorVisible(false);

        mRoot.setDrawingCacheEnabled(true);
        Bitmap bitmap = null;
        try {
            bitmap = mRoot.getDrawingCache();
        } catch (Exception e) {
            restoreAfterCapture();
            return null;
        }

        if (bitmap == null) {
            restoreAfterCapture();
            return null;
        }

        String path = VideoFrameUtils.saveBitmap(bitmap, PictureFileUtils.getDiskCacheDir(context) + "/text_" + System.currentTimeMillis() + ".jpg");
        Bitmap newBitmap;
        newBitmap = MediaUtils.decodeSampledBitmap(path, 3840, 2160);

        if (newBitmap == null) {
            restoreAfterCapture();
            return null;
        }

        path = VideoFrameUtils.saveBitmap(newBitmap, PictureFileUtils.getDiskCacheDir(context) + "/text_" + System.currentTimeMillis() + ".jpg");

        mIvReturn.setVisibility(View.VISIBLE);
        mTvTypeface.setVisibility(View.VISIBLE);
        mLlOperate.setVisibility(View.VISIBLE);
        mEtContent.setCursorVisible(true);

        dismissLoading();

        MaltMediaMO image = new MaltMediaMO();
        image.setOrgSts(true);


        image.compressPath = path;
        image.type = MediumTypeEnum.HOMEWORK_IMAGE.code;
        image.path = path;
        image.status = 1;
        image.width = bitmap.getWidth();
        image.height = bitmap.getHeight();

        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        if (!newBitmap.isRecycled()) {
            newBitmap.recycle();
        }
        return image;
    }

    /**
     * Undoes the hiding done at the start of capture and dismisses the loading dialog shown by the
     * complete tap.
     */
    private void restoreAfterCapture() {
        mIvReturn.setVisibility(View.VISIBLE);
        mTvTypeface.setVisibility(View.VISIBLE);
        mLlOperate.setVisibility(View.VISIBLE);
        mEtContent.setCursorVisible(true);
        dismissLoading();
    }

    /**
     * An empty path means nothing is running, so nothing is done. The partial file is deleted
     * whether or not clear succeeds, but the labels are reset only when it does.
     */
    public void cancelTask(int taskId, String downloadPath) {
        if (TextUtils.isEmpty(downloadPath)) {
            return;
        }
        boolean success = FileDownloader.getImpl().clear(taskId, downloadPath);
        File file = new File(downloadPath);
        if (file.exists()) {
            file.delete();
        }
        if (success) {
            mTvDownloadTitle.setText("需要加载新的字体");
            mTvDownloadOperate.setText("启用");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears a download still running when the page closes; without this check, clear would
        // run even when no task exists.
        if (mTaskId != 0 && !TextUtils.isEmpty(mDownloadPath)) {
            if (FileDownloader.getImpl() != null) {
                FileDownloader.getImpl().clear(mTaskId, mDownloadPath);
            }
        }
    }
}
