/*
 * Shows a child's pick-up QR code, lets the user save it as a picture, and opens the pick-up card
 * list when the child's schools allow cards. The QR text comes in through the fragment arguments
 * set by newInstance, while the child arrives later through setBabyMO, which redraws the code and
 * asks the server which schools can set a card. That query fills schoolMOList and shows or hides
 * the add row. The add button needs both that list and the child; the save button needs the QR
 * text, the child and storage write permission before it draws and saves the image.
 */
package com.lornelio.malt.ui.pickup.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.api.service.PickUpApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.baby.a.NoticeItem;
import com.lornelio.malt.ui.pickup.activity.YAPickUpCardListActivity;
import com.lornelio.malt.utils.DrawPickUpPictureCUtil;
import com.lornelio.malt.utils.QrCodeUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.views.LoadingDialog;

import java.util.ArrayList;
import java.util.Map;

/**
 * C端-接送码
 */
public class YAPickUpCodeFragmentC extends BaseEnjoyListFragment implements View.OnClickListener {
    /**
     * Child shown on this screen; it stays null until setBabyMO is called, and both buttons and
     * the school query refuse to run while it is null.
     */
    private BabyMO mBaby;
    private ImageView ivQrCode;
    private LinearLayout llSave, llAdd;
    private Context mContext;
    /**
     * QR code text read from the "APP_QRCODE" argument; it is drawn into ivQrCode and also passed
     * to the picture drawer when saving.
     */
    private String urlCode;
    private long schoolId;
    /**
     * Schools from the last non-empty query result; the add button uses it as its readiness check
     * and passes it to the card list screen.
     */
    private ArrayList<SchoolMO> schoolMOList;
    /**
     * A new drawer is created on each save tap; this field holds the latest one.
     */
    private DrawPickUpPictureCUtil drawPictureUtil;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_pick_up_code_c, container, false);

        // Arguments are read before initView so the QR text is already known when the image view
        // is set up.
        Bundle bundle = getArguments();
        if(bundle != null)
        {
            urlCode = bundle.getString("APP_QRCODE");
        }

        // Context kept for toasts, dialogs and the permission check, including inside the network
        // and save callbacks.
        mContext = getContext();
        initView(convertView);
        //获取能设置宝贝身份卡的学校列表
        getCanSetCardSchoolList();
        return convertView;
    }

    /**
     * Supplies the child after creation. If the view already exists the QR code is redrawn here,
     * otherwise initView draws it later; the school query then runs again with the new child's id.
     */
    public void setBabyMO(BabyMO babyMO){
        mBaby = babyMO;
        if(ivQrCode != null && !TextUtils.isEmpty(urlCode)){
            QrCodeUtils.showQrCode(urlCode, ivQrCode);
        }
        getCanSetCardSchoolList();
    }

    private void initView(View convertView) {
        ivQrCode = convertView.findViewById(R.id.iv_qr_code);
        llSave = convertView.findViewById(R.id.ll_save);
        llAdd = convertView.findViewById(R.id.ll_add);
        llSave.setOnClickListener(this);
        llAdd.setOnClickListener(this);

        // Draws only when the code text is non-empty; a missing or empty argument leaves the image
        // view as inflated.
        if(!TextUtils.isEmpty(urlCode)){
            QrCodeUtils.showQrCode(urlCode, ivQrCode);
        }
    }

    /**
     * Stores the QR text under "APP_QRCODE", the same key onCreateView reads back.
     */
    public static YAPickUpCodeFragmentC newInstance(String urlQrCode) {
        Bundle args = new Bundle();
        args.putString("APP_QRCODE", urlQrCode);
        YAPickUpCodeFragmentC fragment = new YAPickUpCodeFragmentC();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These list hooks from the base fragment are left empty; this screen loads its data through
     * getCanSetCardSchoolList instead.
     */
    @Override
    public void loadMoreData(int index) {

    }

    @Override
    public void reLoadData() {

    }

    @Override
    public void onVisibleFragment() {

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_save:
                // Both the code text and the child are needed to build the picture, so a tap
                // before setBabyMO, or without a code, only shows a wait message.
                if(TextUtils.isEmpty(urlCode) || mBaby == null){
                    ToastUtils.showDeduped(mContext, "数据加载中，请稍等...");
                    return;
                }
                if(isPermissionGranted(mContext)){
                    //保存图片至本地
                    LoadingDialog.show(mContext, "加载中", new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface icon1, int position, KeyEvent isPositive) {
                            return false;
                        }
                    });
                    drawPictureUtil = new DrawPickUpPictureCUtil(getContext());
                    // The activity is captured here so the save callbacks can post their UI work
                    // to the main thread through it.
                    final Activity activity = getActivity();
                    drawPictureUtil.setListener(new DrawPickUpPictureCUtil.SaveListener() {
                        @Override
                        public void onSaved(final String path) {
                            //必须在主线程中调用
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.dismiss();
                                    //保存图片后发送广播通知更新数据库
                                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                                    ToastUtils.showDeduped(mContext, "图片保存完成！" + path);
                                }
                            });
                        }

                        @Override
                        public void onFailed() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.dismiss();
                                    ToastUtils.showDeduped(mContext, "图片保存失败！");
                                }
                            });
                        }
                    });
                    // The drawer gets its input through a NoticeItem: the child's avatar, the
                    // nickname and the QR text go into its birthday, id and remark fields, with
                    // type "PICK_UP".
                    NoticeItem babyModel = new NoticeItem();
                    babyModel.setBirthday(mBaby.avatar);
                    babyModel.setId(mBaby.nickName);
                    babyModel.setRemark(urlCode);
                    babyModel.setType("PICK_UP");
                    drawPictureUtil.setData(babyModel);
                    // The listener and data are set first because save reports its result through
                    // that listener.
                    drawPictureUtil.save();
                }else{
                    // Without write permission the tap only requests it; the callbacks are empty
                    // and do not resume saving, so the user taps again after granting.
                    onRequestPermissions(mContext);
                }
                break;
            case R.id.ll_add:
                //进入添加设置接送权限
                if(schoolMOList == null || mBaby == null){
                    ToastUtils.showDeduped(mContext, "数据异常，请联系管理员~");
                    return;
                }
                // The card list screen gets the child, as Serializable, and the schools, as a
                // Parcelable list, through this bundle.
                Bundle bundle = new Bundle();
                bundle.putSerializable("baby_key", mBaby);
                bundle.putParcelableArrayList("school_model_key", schoolMOList);
                RouteUtils.startActivity(mContext, YAPickUpCardListActivity.class, bundle);
                break;
        }
    }

    /**
     * PermissionChecker returns PERMISSION_GRANTED only when the permission is held; any other
     * result counts as not granted.
     */
    private boolean isPermissionGranted(Context context){
        return PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void onRequestPermissions(Context context){
        PermissionManager.with(context)
                .permissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {}

                    @Override
                    public void onPermissionDenied() {}
                }).request();
    }

    /**
     * 获取能设置宝贝身份卡的学校列表
     */
    public void getCanSetCardSchoolList() {
        showLoading();
        // With no child there is no babyId to send, so the query is skipped; this is the path
        // taken from onCreateView when setBabyMO has not run yet.
        if(mBaby == null){
            return;
        }
        Map<String, Object> paramMap = new ArrayMap<>();
        paramMap.put("babyId", mBaby.id);
        onLifecycle(RetrofitClient
                .getInstance()
                .create(PickUpApi.class)
                .queryCanSetCardSchoolList(RequestParams.toRequestBody(paramMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ArrayList<SchoolMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<ArrayList<SchoolMO>> result) {
                        disLoading();
                        // A null result or a non-success code shows the server's message if there
                        // is one, else a generic retry toast, and leaves the add row as it is.
                        if(result == null || !result.isSuccessCode()){
                            if(result != null && !TextUtils.isEmpty(result.msgInfo)){
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                                return;
                            }else{
                                ToastUtils.showDeduped(mContext, "失败，请重试~");
                                return;
                            }
                        }
                        // llAdd is assigned only in initView, so this stops the UI update when the
                        // view was never created.
                        if(llAdd == null){
                            return;
                        }
                        // 结果数据处理 / 刷新界面
                        if(result.model == null || result.model.size() <= 0){
                            // 能设置宝贝身份卡的学校列表为空，添加按钮隐藏
                            llAdd.setVisibility(View.GONE);
                        }else{
                            // 能设置宝贝身份卡的学校列表不为空，添加按钮显示
                            schoolMOList = result.model;
                            llAdd.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Request errors show the throwable's localized message and close the
                        // loading indicator opened by showLoading.
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                        disLoading();
                    }
                })
        );
    }
}
