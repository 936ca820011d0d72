/*
 * Shows a class (grade) invite QR code and lets the user save it as an image. On init it reads the
 * grade id from the "gradeId" extra and loads the grade detail. It then fills the logo, name and
 * school views and requests an out-chain link, from which it builds the invite URL shown as a QR
 * code. The save button does nothing useful until that URL is set: it checks storage permission
 * and passes the grade fields and URL to DrawPictureUtil, which reports back through a listener.
 * Both network requests are wrapped in onLifecycle and scheduled with ioToMain.
 */
package com.lornelio.malt.ui.baby;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.config.BuildConfig;
import com.lornelio.malt.ui.baby.a.NoticeItem;
import com.lornelio.malt.utils.DrawPictureUtil;
import com.lornelio.malt.utils.QrCodeUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.views.LoadingDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Map;

public class YAGradeQrCodeActivity extends BaseEnjoyActivity {

    private static final String TAG = "YAGradeQrCodeActivity";

    private RoundedImageView ivGradeLogo;
    private TextView tvGradeName;
    private TextView tvGradeContext;
    private ImageView ivWrCode;
    private TextView tvSaveImg;

    /**
     * Grade id from the intent; it is also used to carry the requested id across the replacement
     * of mGrade in onLoadGradeInfo.
     */
    private long mGradeId;
    private Context mContext;
    private DrawPictureUtil drawPictureUtil;
    private String sourceId; //业务方唯一标识
    private String source;
    private GradeMO mGrade;
    /**
     * Full invite URL that the QR code encodes. It stays null until getInviteLink succeeds, and
     * the save button checks it before drawing.
     */
    private String url;
    /**
     * Link value returned by addChain and embedded in url as the chain parameter.
     */
    private String chainUrl;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_grade_qrcode);
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        mContext = this;
        // initData starts the grade request, whose success callback writes to the views that
        // initView binds.
        initData();
        initView();
    }

    private void initData() {
        sourceId = "OUTCHAINSOURCE_GRADE_QRCODE";
        source = "OUTCHAINSOURCE";
        // Only when no grade is held yet: builds a placeholder GradeMO that carries just the id,
        // which onLoadGradeInfo sends as the request's "id".
        if(mGrade == null) {
            mGradeId = getExtraValue(Long.class, "gradeId");
            mGrade = new GradeMO(mGradeId);
        }
        onLoadGradeInfo();

    }

    private void initView(){
        ivGradeLogo = findViewById(R.id.iv_grade_logo);
        tvGradeName = findViewById(R.id.tv_grade_name);
        tvGradeContext = findViewById(R.id.tv_grade_context);
        ivWrCode = findViewById(R.id.iv_qr_code);
        tvSaveImg = findViewById(R.id.tv_save_img);
        tvSaveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty url means the link has not loaded yet or its request failed, so there
                // is nothing to draw.
                if(TextUtils.isEmpty(url)){
                    ToastUtils.showDeduped(mContext, "数据加载中，请稍等...");
                    return;
                }
                // Without permission this only starts a request, and the granted callback is
                // empty, so the user has to tap again to save.
                boolean isGranted = isPermissionGranted(mContext);
                if (isGranted) {
                    // The key listener returns false, so it consumes no key events and back-key
                    // handling is left to the dialog.
                    LoadingDialog.show(mContext, "加载中", new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            return false;
                        }
                    });
                    // A new drawer and listener are created on every tap that gets past the url
                    // and permission checks.
                    drawPictureUtil = new DrawPictureUtil(YAGradeQrCodeActivity.this);
                    drawPictureUtil.setListener(new DrawPictureUtil.OnDrawListener() {
                        @Override
                        public void onSaved(String filePath) {
                            // Results are posted to the UI thread before the dialog is dismissed
                            // and the toast is shown, because that view work belongs on the main
                            // thread.
                            YAGradeQrCodeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.dismiss();
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.parse("file://" + filePath)));
                                    ToastUtils.showDeduped(mContext, "图片保存完成！"+filePath);

                                }
                            });
                        }

                        @Override
                        public void onFailed() {
                            YAGradeQrCodeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.dismiss();
                                    ToastUtils.showDeduped(mContext, "图片保存失败！");
                                }
                            });
                        }
                    });
                    // NoticeItem fields are reused as carriers: birthday holds the avatar, id
                    // holds the name, nickname holds the school, remark holds the invite URL and
                    // type is "GRADE".
                    NoticeItem noticeItem = new NoticeItem();
                    noticeItem.setBirthday(mGrade.avatar);
                    noticeItem.setId(mGrade.name);
                    noticeItem.setNickname(mGrade.school);
                    noticeItem.setRemark(url);
                    noticeItem.setType("GRADE");
                    drawPictureUtil.setData(noticeItem);
                    drawPictureUtil.draw();
                }else {
                    onRequestPermissions(mContext);
                }
            }
        });

    }

    public void onLoadGradeInfo() {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        // On the first load, mGrade is the placeholder built in initData.
        params.put("id", mGrade.id);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getGradeAdminDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<GradeMO>>() {
                    @Override
                    public void onSuccess(CommonResult<GradeMO> value) {
                        disLoading();
                        if (value != null && value.isSuccessCode()) {
                            if (value.model != null) {
                                // Keeps the requested id before the server model replaces mGrade,
                                // then writes it back. If 42 was requested, mGrade.id stays 42
                                // whatever the response carries, and that is the id used for the
                                // link and the URL.
                                mGradeId = mGrade.id;
                                mGrade = value.model;
                                mGrade.id = mGradeId;
                                Glide.with(mContext).load(mGrade.avatar).into(ivGradeLogo);
                                tvGradeName.setText(mGrade.name);
                                tvGradeContext.setText(mGrade.school);
                                // The link request is made only after the grade detail succeeds,
                                // with the grade id passed as a string.
                                getInviteLink(11,""+mGrade.id, "");
                            }
                        } else {
                            // On a failed result, the server's msgInfo is preferred over the
                            // generic retry text.
                            if (value != null && !TextUtils.isEmpty(value.msgInfo)) {
                                ToastUtils.showDeduped(YAGradeQrCodeActivity.this, value.msgInfo);
                            } else {
                                ToastUtils.showDeduped(YAGradeQrCodeActivity.this, "加载失败，请重试~");
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // On a network error only a toast is shown, so url stays unset and saving
                        // stays blocked.
                        ToastUtils.showDeduped(YAGradeQrCodeActivity.this, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    /**
     * Requests an out-chain link for the given type and id, then shows the invite QR code.
     */
    public void getInviteLink(int chainType, final String groupId, String postId) {
        // Debug-only check. initData always sets both values, so this toast shows only if they are
        // cleared later.
        if (Logger2.isDebug()) {
            if (TextUtils.isEmpty(sourceId) || TextUtils.isEmpty(source)) {
                ToastUtils.showImmediately(this, "sourceId=" + sourceId + "source=" + source);
            }
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("chainType", chainType);
        params.put("chainId", groupId);
        params.put("sourceId", sourceId);
        params.put("source", source);

        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class)
                .addChain(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> value) {
                        disLoading();
                        // A success that carries a null model falls through to the failure toasts.
                        if (value != null && value.isSuccessCode() && value.model != null) {
                            chainUrl = value.model;
                            // A successful call that returns an empty string is still treated as a
                            // failure.
                            if(TextUtils.isEmpty(chainUrl)){
                                ToastUtils.showDeduped(YAGradeQrCodeActivity.this, "获取分享链接失败...");
                                return;
                            }
                            // With chainUrl "abc" and id 42, url becomes MALT_BASE_URL +
                            // "classInvite/?chain=abc&id=42"; QrCodeUtils then renders it into
                            // ivWrCode.
                            url = BuildConfig.MALT_BASE_URL + "classInvite/?chain=" + chainUrl+"&id="+mGrade.id;
                            QrCodeUtils.showQrCode(url, ivWrCode);
                        } else {
                            if (value != null && !TextUtils.isEmpty(value.msgInfo)) {
                                ToastUtils.showDeduped(YAGradeQrCodeActivity.this, value.msgInfo);
                            } else {
                                ToastUtils.showDeduped(YAGradeQrCodeActivity.this, "获取外链失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading indicator is dismissed on both paths, matching the earlier
                        // showLoading call.
                        disLoading();
                        ToastUtils.showDeduped(YAGradeQrCodeActivity.this, e.getLocalizedMessage());
                    }
                }));
    }
    /** 判断是否有该权限 */
    private boolean isPermissionGranted(Context context) {
        // Checks only WRITE_EXTERNAL_STORAGE, the same permission onRequestPermissions asks for.
        return PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PermissionChecker.PERMISSION_GRANTED;
    }
    private void onRequestPermissions(Context context) {
        // Fire-and-forget request: the callbacks are empty, so neither result triggers a save.
        PermissionManager.with(context)
                .permissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                    }
                    @Override
                    public void onPermissionDenied() {

                    }
                })
                .request();
    }
    @NonNull
    @Override
    public String getToolbarTitle() {
        // Toolbar title comes from a string resource.
        return getString(R.string.activity_title_grade_qr_code);
    }

    @NonNull
    @Override
    public String getPageName() {
        // The page name is the class tag.
        return TAG;
    }
}
