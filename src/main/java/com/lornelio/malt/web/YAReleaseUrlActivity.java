/*
 * Lets the user share a web link as a feed post: it reads a link from the clipboard, asks the
 * server for the link's title, description and cover, shows the result, and publishes or deletes
 * the feed. A ShareLinkFeedModel from the launching intent drives the screen; it is filled from
 * the server reply and read back when publishing. For a new post, onResume reads the clipboard,
 * identifyLinks checks the text against the URL pattern, urlDetail fetches the details, and
 * identifyResults switches between the initial, failure and success panels and the publish menu
 * item. H5 and edit launches skip the clipboard and show the model directly, and outcomes reach
 * the caller through setResult before the screen finishes.
 */
package com.lornelio.malt.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedMO;
import com.lornelio.malt.api.model.LinkMO;
import com.lornelio.malt.api.model.LocationMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.UrlDetailMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.ui.location.YALocationActivity;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.GlideUtils;

import java.util.Map;

/**
 * 链接识别
 */
public class YAReleaseUrlActivity extends BaseEnjoyActivity implements View.OnClickListener {

    private static final String TAG = "YAReleaseUrlActivity";
    private LinearLayout llInit;
    private LinearLayout llIdentifyFailure;
    private TextView tvDelete;

    private TextView tvUrl, tvAccess, tvAgain; //链接文字

    private LinearLayout llIdentifySuccessful;
    private EditText edtInputText;
    private ImageView ivShareImg; //创建的图片
    private TextView tvTitle; //创建的标题
    private TextView tvContext;

    /**
     * Written by the background publish task and read in its onDone callback.
     */
    CommonResult<String> result = null;
    private Context mContext;
    MenuItem menuAdd;

    /**
     * Set by the background delete task and read in its onDone callback.
     */
    private boolean isDelete;
    private ShareLinkFeedModel shareLinkFeedModel;

    private LinearLayout llFeedLocation;
    /**
     * Sent to the location picker as its starting point and replaced by the picker's result.
     */
    private LocationMO location;
    private TextView tvLocation;
    /**
     * Assigned only when a clipboard read runs, so onDestroy touches the clipboard only if this
     * screen read it.
     */
    private ClipboardManager mClipboardManager;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_receiver_url);
        // The model must arrive under this key; without it the screen closes before any view is
        // bound.
        shareLinkFeedModel = getExtraValue(ShareLinkFeedModel.class, "MODEL_KEY");
        if (shareLinkFeedModel == null) {
            finish();
            return;
        }
        initView();
        initData();
    }

    private void initView() {
        mContext = this;
        llInit = findViewById(R.id.ll_init);
        llIdentifyFailure = findViewById(R.id.ll_identify_failure);
        tvDelete = findViewById(R.id.tv_delete);
        tvUrl = findViewById(R.id.tv_url);
        tvAgain = (TextView) findViewById(R.id.tv_again);
        tvAccess = (TextView) findViewById(R.id.tv_access);
        llIdentifySuccessful = findViewById(R.id.ll_identify_successful);
        edtInputText = findViewById(R.id.edt_input_text);
        ivShareImg = findViewById(R.id.iv_share_img);
        tvTitle = findViewById(com.luck.picture.lib.R.id.tv_title);
        tvContext = findViewById(R.id.tv_context);
        llFeedLocation = findViewById(R.id.ll_feed_location);
        tvLocation = findViewById(R.id.tv_location);
        llFeedLocation.setOnClickListener(this);
        tvAgain.setOnClickListener(this);
        tvAccess.setOnClickListener(this);
        // The delete action is visible and clickable only when editing an existing feed.
        if (shareLinkFeedModel.isEdit){
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the location picker or the web page reads the
        // clipboard and identifies the link again.
        if (!shareLinkFeedModel.isH5 && !shareLinkFeedModel.isEdit) {
            registerClipEvents();
        }
    }

    private void registerClipEvents() {
        getClipBoardText(new ClipTextCallback() {
            @Override
            public void onTextReady(final String url) {
                // Every clipboard path returns an empty string when there is no usable text, so an
                // empty string turns into a prompt to copy a link.
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showDeduped(context, "请复制链接~");
                    return;
                }
                identifyLinks(url);
            }
        });
    }


    private void identifyLinks(String url) {
        // Only text that fully matches the platform web URL pattern is sent to the server; for
        // example a single word with no domain is rejected with a toast.
        if (android.util.Patterns.WEB_URL.matcher(url).matches()) {
            urlDetail(url);
        } else {
            ToastUtils.showDeduped(this, "请复制正确链接~ ");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_release, menu);
        // Kept so the server callbacks can show or hide the publish item once the menu exists.
        menuAdd = menu.getItem(0);
        if (shareLinkFeedModel.isEdit){
            menuAdd.setTitle(R.string.save);
        }
        // The publish item stays hidden until the model holds a link, which either the launching
        // model already carries or urlDetail stores on success.
        if (TextUtils.isEmpty(shareLinkFeedModel.link)) {
            menuAdd.setVisible(false);
        } else {
            menuAdd.setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_release) {
            publishFeed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void publishFeed() {
        // Builds a link feed from the model: title, description, URL and cover image become the
        // link part, and the trimmed text of the input box becomes the feed description.
        final FeedMO feed = new FeedMO();
        final LinkMO linkMO = new LinkMO();
        linkMO.title = shareLinkFeedModel.title;
        linkMO.subTitle = shareLinkFeedModel.desc;
        linkMO.url = shareLinkFeedModel.link;
        MaltMediaMO mediaMO = new MaltMediaMO();
        mediaMO.type = "IMAGE";
        mediaMO.setUrl(shareLinkFeedModel.cover);
        linkMO.media = mediaMO;
        feed.bizType = "LINKSHARE";
        feed.type = "LINK";
        // The target decides which id field receives targetId. targetId must parse as a long,
        // otherwise Long.valueOf throws here on the main thread. A target other than these four
        // leaves every id unset.
        if (TextUtils.equals(shareLinkFeedModel.target, "GRADE")) {
            feed.gradeId = Long.valueOf(shareLinkFeedModel.targetId);
        } else if (TextUtils.equals(shareLinkFeedModel.target, "SCHOOL")) {
            feed.schoolId = Long.valueOf(shareLinkFeedModel.targetId);
        } else if (TextUtils.equals(shareLinkFeedModel.target, "INSTITUTION")) {
            feed.institutionId = Long.valueOf(shareLinkFeedModel.targetId);
        } else if (TextUtils.equals(shareLinkFeedModel.target, "BABY")) {
            feed.babyId = Long.valueOf(shareLinkFeedModel.targetId);
        }
        feed.link = linkMO;
        feed.description = edtInputText.getText().toString().trim();
        // Only a non-empty feedId is copied, so a model without one yields a feed with no id.
        if (!TextUtils.isEmpty(shareLinkFeedModel.feedId)){
            feed.feedId =shareLinkFeedModel.feedId;
        }
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                // Runs off the main thread; the reply is stored in the field so onDone can read
                // it.
                result = com.lornelio.malt.api.feed.MaltApi.updateFeed(feed );
            }

            @Override
            public void onDone() {
                dismissLoading();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // A success code reports true under MODEL_KEY. A failure shows the server message,
                // or a generic toast when there is no reply, and reports false. Both cases finish
                // with RESULT_OK, so the caller tells them apart only by the boolean.
                if (result != null && result.isSuccessCode()) {
                    if (result != null && result.isSuccessCode()){
                        String  fName=result.model;
                    }

                    bundle.putBoolean("MODEL_KEY", true);
                } else {
                    if (result != null) {
                        ToastUtils.showDeduped(mContext, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext, "发布失败~");
                    }
                    bundle.putBoolean("MODEL_KEY", false);
                }

                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // An exception also ends the screen with RESULT_OK and false under MODEL_KEY.
                dismissLoading();
                ToastUtils.showDeduped(mContext, "发布失败~");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("MODEL_KEY", false);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initData() {
        // H5 and edit launches arrive with their content, so the success panel is filled from the
        // model; otherwise only the initial panel shows until the clipboard link is identified.
        if (shareLinkFeedModel.isH5 || shareLinkFeedModel.isEdit) {
            llIdentifySuccessful.setVisibility(View.VISIBLE);
            // The cover URL gets an image-processing query appended before loading, and a failed
            // load falls back to the local link icon.
            GlideUtils.loadImageWithError(mContext, shareLinkFeedModel.cover + "?x-oss-process=image/resize,s_120/crop,x_0,y_0,w_120,h_120,g_center", ivShareImg, R.mipmap.icon_h5_url);
            edtInputText.setText(shareLinkFeedModel.strContext);
            tvTitle.setText(shareLinkFeedModel.title);
            tvContext.setText(shareLinkFeedModel.desc);
            // The location is restored only when the model has a non-empty location name.
            if (!TextUtils.isEmpty(shareLinkFeedModel.getLocationName())){
                tvLocation.setText(shareLinkFeedModel.getLocationName());
                location = shareLinkFeedModel.locationMO;
            }
        } else {
            llInit.setVisibility(View.VISIBLE);
            llIdentifySuccessful.setVisibility(View.GONE);
            llIdentifyFailure.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mClipboardManager != null) {
            // 清空剪贴板
            try {
                // Writes the current clip back and then replaces it with empty text, so the next
                // clipboard read returns an empty string; any exception here is ignored.
                ClipData data = mClipboardManager.getPrimaryClip();
                mClipboardManager.setPrimaryClip(data);
                mClipboardManager.setText("");
            } catch (Exception ex) {
            }
            if (mOnPrimaryClipChangedListener != null) {
                mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
            }
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_add_url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_feed_location:
                Bundle bundle = new Bundle();
                // The current location goes to the picker only when it has valid coordinates; the
                // picker answers under the same key with request code 1006.
                if (location != null && location.hasValidCoordinates()) {
                    bundle.putSerializable("feed_current_location_key", location);
                }
                RouteUtils.startActivityForResult(this, YALocationActivity.class, bundle, 1006);
                break;
            case R.id.tv_access:
                // The URL on the failure panel opens in the in-app web screen only if it matches
                // the web URL pattern.
                if (android.util.Patterns.WEB_URL.matcher(tvUrl.getText().toString()).matches()) {
                    Intent intent = new Intent(this, MaltWebToolbarAct.class);
                    intent.putExtra("url_key", tvUrl.getText().toString());
                    startActivity(intent);
                } else {
                    ToastUtils.showDeduped(this, "请复制正确链接~ ");
                }
                break;
            case R.id.tv_again:
                // Retry sends the URL shown on the failure panel through the same validation and
                // lookup again.
                identifyLinks(tvUrl.getText().toString());
                break;
            case R.id.tv_delete:
                final CenterCommDialog dialog = new CenterCommDialog(mContext);
                dialog.showConfirmDialog("确定删除动态吗？", "删除动态后，您和您的亲友将无法查看宝宝动态。", "确定", "取消");
                dialog.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int position) {
                        // Only position 0 deletes the feed; every choice closes the dialog.
                        if (position == 0) {
                            deteleFeed(shareLinkFeedModel.feedId);
                        }
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any returned data replaces location, which becomes null when
        // the extra is missing, and the label changes only for a non-null location.
        if (requestCode == 1006 && data != null) {
            location = (LocationMO) data.getSerializableExtra("feed_current_location_key");
            if (location != null) {
                tvLocation.setText(location.name);
            }
        }
    }

    public void urlDetail(final String url) {
        // The loading indicator is dismissed in both onSuccess and onError.
        showLoading(QueryLimits.MAX_COUNT);
        Map<String, Object> params = new ArrayMap<>();
        params.put("url", url);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .getUrlDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<UrlDetailMO>>() {
                    @Override
                    public void onSuccess(CommonResult<UrlDetailMO> result) {
                        dismissLoading();
                        // A success code with a model stores the server cover, description and
                        // title, plus the requested URL, in the model for publishing, and then
                        // calls identifyResults with an empty string to show the success panel. A
                        // missing model or a failure code passes the URL instead, which shows the
                        // failure panel with that URL.
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null) {
                                if (menuAdd != null) {
                                    menuAdd.setVisible(true);
                                }
                                GlideUtils.loadImageWithError(mContext, result.model.getCover() + "?x-oss-process=image/resize,s_120/crop,x_0,y_0,w_120,h_120,g_center", ivShareImg, R.mipmap.icon_h5_url);
                                // Only the displayed title falls back to the URL; the model keeps
                                // the server title even when it is empty.
                                if (TextUtils.isEmpty(result.model.getTitle())) {
                                    tvTitle.setText(url);
                                } else {
                                    tvTitle.setText(result.model.getTitle());
                                }
                                shareLinkFeedModel.cover = result.model.getCover();
                                shareLinkFeedModel.link = url;
                                shareLinkFeedModel.desc = result.model.getDescription();
                                shareLinkFeedModel.title = result.model.getTitle();
                                tvContext.setText(shareLinkFeedModel.desc);
                                identifyResults("");
                            } else {
                                identifyResults(url);
                            }
                        } else {
                            identifyResults(url);
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error shows its message and leaves the panels as they were.
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    /**
     * An empty failUrl means success, so the success panel and publish item show. A non-empty one
     * shows the failure panel with that URL and hides the publish item. The menuAdd checks cover
     * replies that arrive before the options menu is created.
     */
    private void identifyResults(String failUrl) {
        if (!TextUtils.isEmpty(failUrl)) {
            llIdentifyFailure.setVisibility(View.VISIBLE);
            tvUrl.setText(failUrl);
            llIdentifySuccessful.setVisibility(View.GONE);
            llInit.setVisibility(View.GONE);
            if (menuAdd != null) {
                menuAdd.setVisible(false);
            }
        } else {
            llIdentifySuccessful.setVisibility(View.VISIBLE);
            llIdentifyFailure.setVisibility(View.GONE);
            llInit.setVisibility(View.GONE);
            if (menuAdd != null) {
                menuAdd.setVisible(true);
            }
        }

    }

    private void deteleFeed(final String feedId) {
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                // Runs off the main thread; the outcome is kept in isDelete for onDone.
                isDelete = com.lornelio.malt.api.feed.MaltApi.deleteFeed(feedId);
            }

            @Override
            public void onDone() {
                // On success the caller gets RESULT_OK with is_del_key true; on failure the screen
                // stays open with a toast.
                if (isDelete) {
                    Intent intent = new Intent();
                    intent.putExtra("is_del_key", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    ToastUtils.showDeduped(mContext, "删除成功");
                } else {
                    ToastUtils.showDeduped(mContext, "删除失败");
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public interface ClipTextCallback {
        void onTextReady(String text);
    }

    private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener;

    /**
     * From Android Q on, the read is deferred and the callback runs later; below Q the callback
     * runs before this method returns.
     */
    void getClipBoardText(final ClipTextCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getTextFromClipFromAndroidQ(callback);
            return;
        }
        callback.onTextReady(getTextFromClip());
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private void getTextFromClipFromAndroidQ(final ClipTextCallback callback) {
        final Window window = getWindow();
        final View decor = window.getDecorView();
        // Posting to the decor view delays the read until the window is attached, since from
        // Android 10 only the app with input focus may read the clipboard.
        decor.post(new Runnable() {
            @Override
            public void run() {
                mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (mClipboardManager == null) {
                    callback.onTextReady("");
                    return;
                }
                // Only the first item's text is used; no clip, no items, a null item or empty text
                // all yield an empty string.
                if (mClipboardManager.hasPrimaryClip()) {
                    final ClipData clip = mClipboardManager.getPrimaryClip();
                    if (clip == null || clip.getItemCount() < 1) {
                        callback.onTextReady("");
                        return;
                    }
                    final ClipData.Item item = clip.getItemAt(0);
                    if (item == null) {
                        callback.onTextReady("");
                        return;
                    }
                    final CharSequence text = item.getText();
                    if (TextUtils.isEmpty(text)) {
                        callback.onTextReady("");
                        return;
                    }
                    callback.onTextReady(text.toString());
                } else {
                    callback.onTextReady("");
                }
            }
        });
    }

    /**
     * Synchronous read used below Android Q; it also stores the manager for onDestroy.
     */
    private String getTextFromClip() {
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (mClipboardManager == null) {
            return "";
        }
        // Same checks as the Android Q path, but the text is returned directly.
        if (mClipboardManager.hasPrimaryClip()) {
            final ClipData clip = mClipboardManager.getPrimaryClip();
            if (clip == null || clip.getItemCount() < 1) {
                return "";
            }
            final ClipData.Item item = clip.getItemAt(0);
            if (item == null) {
                return "";
            }
            final CharSequence text = item.getText();
            if (TextUtils.isEmpty(text)) {
                return "";
            }
            return text.toString();
        } else {
            return "";
        }
    }
}
