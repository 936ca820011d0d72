/*
 * Reads the clipboard each time the screen resumes and, when the model passed in asks for a link,
 * checks the text as a web URL and asks the server for the page's icon, title and description.
 * Control runs from onResume through registerClipEvents and getClipBoardText to identifyLinks,
 * then urlDetail, whose callback fills the views and copyUrlModel and calls identifyResults to
 * switch the visible panel. The add menu item only becomes visible after a successful lookup.
 * Tapping it returns copyUrlModel to the caller through setResult under the same "MODEL_KEY" used
 * for the input.
 */
package com.lornelio.malt.web;

import android.annotation.TargetApi;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.ChooseClipboardListenerModel;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.UrlDetailMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.util.NameFormatter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.GlideUtils;

import java.util.Map;

public class YAAddUrlActivity extends BaseEnjoyActivity implements View.OnClickListener {

    private static final String TAG = "YAAddUrlActivity";
    /**
     * Assigned each time the clipboard is read, not in initView, so it stays null until the first
     * read.
     */
    private ClipboardManager mClipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener;
    /**
     * Comes from the launching intent. When it is null or its type is not "LINK", identifyLinks
     * does nothing. Its type and callbackName are copied into the result.
     */
    private ChooseClipboardListenerModel chooseCaptureDeviceModel;
    private Context mContext;
    /**
     * 识别出的链接信息
     */
    private CopyUrlModel copyUrlModel;
    private LinearLayout llInit;
    private LinearLayout llIdentify;
    private LinearLayout llIdentifyFailure;
    private LinearLayout llIdentifySuccessful;
    private TextView tvUrl;
    private TextView tvAgain;
    private TextView tvAccess;
    private ImageView ivShareImg;
    private TextView tvTitle;
    private TextView tvContext;

    /**
     * Set only in onCreateOptionsMenu, so it can still be null when a lookup finishes;
     * identifyResults checks for that.
     */
    MenuItem menuAdd;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_add_url_share);
        // Null when the intent carries no "MODEL_KEY" extra, which turns off all link recognition.
        chooseCaptureDeviceModel = (ChooseClipboardListenerModel) getIntent().getSerializableExtra("MODEL_KEY");
        initView();
    }

    private void initView(){
        mContext = this;
        llInit = findViewById(R.id.ll_init);
        llIdentify = findViewById(R.id.ll_identify);
        llIdentifyFailure = findViewById(R.id.ll_identify_failure);
        tvUrl = findViewById(R.id.tv_url);
        tvAgain = findViewById(R.id.tv_again);
        tvAccess = findViewById(R.id.tv_access);
        tvAgain.setOnClickListener(this);
        tvAccess.setOnClickListener(this);

        llIdentifySuccessful = findViewById(R.id.ll_identify_successful);
        ivShareImg = findViewById(R.id.iv_share_img);
        // This id is taken from the picture library's R class, not the app's own R.
        tvTitle = findViewById(com.luck.picture.lib.R.id.tv_title);
        tvContext = findViewById(R.id.tv_context);
        // Starts empty and is filled only by a successful urlDetail response.
        copyUrlModel = new CopyUrlModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the web page or another app reads the
        // clipboard again and may repeat the lookup.
        registerClipEvents();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        // Assumes the first item of menu_add is the add entry; it stays hidden until
        // identifyResults reports success.
        menuAdd = menu.getItem(0);
        menuAdd.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("MODEL_KEY", copyUrlModel);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
        // The base handler is still called after finish(), so any item it handles also works here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 读取剪切板内容并识别
     */
    private void registerClipEvents() {
        getClipBoardText(new ClipTextCallback() {
            @Override
            public void onTextRetrieved(String result) {
                // The readers return an empty string for a missing clip, a missing item or empty
                // text, so all these cases end in this toast.
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showDeduped(context, "请复制链接~");
                } else {
                    identifyLinks(result);
                }
            }
        });
    }



    /**
     * 识别链接
     */
    private void identifyLinks(String url) {
        // Only the "LINK" type is handled. Text that fails the Patterns.WEB_URL match is dropped
        // with no message and no panel change. For example, a copied sentence such as "hello
        // world" leaves the initial panel showing.
        if (chooseCaptureDeviceModel != null ) {
            if("LINK".equals(chooseCaptureDeviceModel.type)){
                // 链接
                if (android.util.Patterns.WEB_URL.matcher(url).matches()) {
                    // 合法链接
                    urlDetail(url);
                }
            }
        }
    }

    /**
     * 识别结果
     */
    private void identifyResults(String url){
        // The argument works as a flag: a non-empty url means failure and is shown in tvUrl so it
        // can be retried or opened, while an empty string means success.
        if (!TextUtils.isEmpty(url)) {
            // 识别失败
            llIdentifyFailure.setVisibility(View.VISIBLE);
            tvUrl.setText(url);
            llIdentifySuccessful.setVisibility(View.GONE);
            llInit.setVisibility(View.GONE);
            if (menuAdd != null){
                menuAdd.setVisible(false);
            }

        } else {

            // 识别成功
            llIdentifySuccessful.setVisibility(View.VISIBLE);
            llIdentifyFailure.setVisibility(View.GONE);
            llInit.setVisibility(View.GONE);
            if (menuAdd != null){
                menuAdd.setVisible(true);
            }


        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mClipboardManager != null && mOnPrimaryClipChangedListener != null) {
            mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_add_url);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_again:
                // Retrying reuses the URL shown in the failure panel, so it again needs a "LINK"
                // model and a WEB_URL match before any request is sent.
                identifyLinks(tvUrl.getText().toString());
                break;
            case R.id.tv_access:

                // Only text that still matches WEB_URL is opened in MaltWebToolbarAct, passed
                // under "url_key"; anything else gets a toast.
                if (android.util.Patterns.WEB_URL.matcher(tvUrl.getText().toString()).matches()){
                    Intent intent = new Intent(YAAddUrlActivity.this, MaltWebToolbarAct.class);
                    intent.putExtra("url_key", tvUrl.getText().toString());
                    startActivity(intent);
                }else {
                    ToastUtils.showDeduped(this, "请复制正确链接~ ");
                }

                break;
            default:
                break;
        }
    }

    /**
     * URL 识别
     */
    public void urlDetail(String url) {
        // The loading view is shown before the request and dismissed in both onSuccess and
        // onFailure.
        showLoading(QueryLimits.MAX_COUNT);
        Map<String, Object> requestMap = new ArrayMap<>();
        requestMap.put("url", url);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .getUrlDetail(RequestParams.toRequestBody(requestMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<UrlDetailMO>>() {
                    @Override
                    public void onSuccess(CommonResult<UrlDetailMO> urlDetail) {
                        dismissLoading();
                        // There are three outcomes. A success code with a model fills the views
                        // and copyUrlModel. A success code without a model shows the failure
                        // panel. A null result or an error code shows the failure panel plus a
                        // toast with the server's msgInfo, or a default text when it is empty.
                        if (urlDetail != null && urlDetail.isSuccessCode()) {
                            if (urlDetail.model != null){
                                // 正确URL

                                GlideUtils.loadImageWithError(YAAddUrlActivity.this.mContext,
                                        urlDetail.model.getIcon() + "?x-oss-process=image/resize,s_120/crop,x_0,y_0,w_120,h_120,g_center",
                                        ivShareImg,
                                        R.mipmap.icon_h5_url);

                                // An empty title falls back to the URL on screen only;
                                // copyUrlModel still stores the title as returned.
                                if (TextUtils.isEmpty(urlDetail.model.getTitle())){

                                    YAAddUrlActivity.this.tvTitle.setText(url);
                                }else {

                                    YAAddUrlActivity.this.tvTitle.setText(urlDetail.model.getTitle());
                                }
                                YAAddUrlActivity.this.tvContext.setText(urlDetail.model.getDescription());

                                copyUrlModel.setIcon(urlDetail.model.getIcon());
                                copyUrlModel.setLink(url);
                                copyUrlModel.setTitle(urlDetail.model.getTitle());
                                // chooseCaptureDeviceModel is known to be non-null here because
                                // identifyLinks checked it before calling urlDetail.
                                copyUrlModel.setType(chooseCaptureDeviceModel.type);
                                copyUrlModel.setCallbackName(chooseCaptureDeviceModel.callbackName);
                                copyUrlModel.setDescription(urlDetail.model.getDescription());

                                // The empty string selects the success branch, which also reveals
                                // the add menu item.
                                identifyResults("");
                            }else {

                                // 非法连接
                                identifyResults(url);
                            }

                        } else {
                            identifyResults(url);
                            if (urlDetail != null && !TextUtils.isEmpty(urlDetail.msgInfo)) {
                                ToastUtils.showDeduped(mContext, urlDetail.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A network failure only shows a toast and hides the loading view;
                        // whichever panel was showing stays as it was.
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    /**
     * Lets the immediate reader and the posted Android 10 reader feed the same handler in
     * registerClipEvents.
     */
    public interface ClipTextCallback {

        /**
         * 剪切板内容回调
         */
        void onTextRetrieved(String clipText);
    }
    void getClipBoardText(ClipTextCallback callback) {
        // On API 29 and above, the clipboard can be read only while the window has focus, so the
        // read is deferred instead of done at once.
        if (Build.VERSION.SDK_INT >= 29) {
            //Android10以上不能获取焦点会获取不到数据
            getTextFromClipFromAndroidQ(callback);
        } else {
            callback.onTextRetrieved(getTextFromClip());
        }
    }

    @TargetApi(29)
    private void getTextFromClipFromAndroidQ(final ClipTextCallback callback) {
        // Posting to the decor view runs the read after the queued view work, once the window can
        // have focus; the result reaches the callback later, not within onResume.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (mClipboardManager != null && mClipboardManager.hasPrimaryClip()) {
                    ClipData data = mClipboardManager.getPrimaryClip();
                    if (data != null && data.getItemCount() >= 1) {
                        ClipData.Item item = data.getItemAt(0);
                        if (item == null) {
                            callback.onTextRetrieved("");
                            return;
                        }
                        CharSequence text = item.getText();
                        if (TextUtils.isEmpty(text)) {
                            callback.onTextRetrieved("");
                        } else {
                            callback.onTextRetrieved(text.toString());
                        }
                    } else {
                        callback.onTextRetrieved("");
                    }
                } else {
                    callback.onTextRetrieved("");
                }
            }
        });
    }

    /**
     * Synchronous reader for older releases. It keeps the same rule as the posted reader: only the
     * first clip item's text is used, and every missing step yields "".
     */
    private String getTextFromClip() {
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (mClipboardManager != null && mClipboardManager.hasPrimaryClip()) {
            ClipData data = mClipboardManager.getPrimaryClip();
            if (data != null && data.getItemCount() >= 1) {
                ClipData.Item item = data.getItemAt(0);
                if (item == null) {
                    return "";
                }
                CharSequence text = item.getText();
                if (TextUtils.isEmpty(text)) {
                    return "";
                } else {
                    return text.toString();
                }
            } else {
                return "";
            }
        } else {
            return "";
        }
    }


    @Override
    public String getPageName() {
        // The page name reported to the base activity is the TAG constant.
        return TAG;
    }
}
