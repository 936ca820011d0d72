/*
 * Runs a tab screen with two buttons and a live progress readout for a photo scan. The directory
 * button checks the camera and storage permissions, asks only for the missing ones through
 * PermissionManager, and once they are granted queues a ScanPhotoTask on FaceIntentService. The
 * faces button opens MangerAvatarAct. Between onStart and onStop the activity is registered with
 * EventBus, and LabelInfo events delivered on the main thread rewrite the summary and progress
 * text views. Pull-to-refresh and load-more are both turned off, so the list-tab base class never
 * pages this screen.
 */
package com.lornelio.malt.tabs;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.PermissionChecker;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.FaceIntentService;
import com.lornelio.malt.tasks.taskimpl.ScanPhotoTask;
import com.lornelio.malt.ui.model.LabelInfo;
import com.lornelio.malt.ui.face.MangerAvatarAct;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.ui.EnjoyListTabActivity;
import com.solnorio.android.vm.BaseViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabDemoAct extends EnjoyListTabActivity<BaseViewModel> implements View.OnClickListener {
    private final static String TAG = "Tab2Act";

    private TextView mTvSummary;
    private TextView mTvProcess;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_tab_02);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        findViewById(R.id.btn_dir).setOnClickListener(this);
        findViewById(R.id.btn_faces).setOnClickListener(this);

        mTvSummary = findViewById(R.id.tv_photo_summary);
        mTvProcess = findViewById(R.id.tv_photo_process);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public String getToolbarTitle() {
        // The title string depends on AppSdk.isMalt4C(), so each build variant shows its own tab
        // title.
        if(AppSdk.isMalt4C()){
            return getString(R.string.app_tab_02_c);
        }
        return getString(R.string.app_tab_02_b);
    }

    @Override
    public void reLoadData() {
        dismissLoading();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void loadMoreData(int pageIndex) {

    }

    //region 文件管理
    private final static int REQUEST_CODE_IMAGE_CAMERA = 1;
    private final static int REQUEST_CODE_IMAGE_OP = 2;
    private final static int REQUEST_CODE_OP = 3;

    private int mOpType = 0;
    private static final String confirmMsg = "需要授予权限:存储(相册)和相机";
    private static final String deniedMsg = "权限被拒绝...";

    private String[] mPermission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds only the permissions still missing on the latest click, which is the set passed to the
     * request dialog.
     */
    private List<String> mRequestPermission = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dir:
                mOpType = 1;
                // Cleared on each click so permissions that were already granted or checked on an
                // earlier click are not requested again.
                mRequestPermission.clear();
                // Runtime permissions exist only from API 23. On older releases they are granted
                // at install, so the scan starts straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (String str : mPermission) {
                        int check = PermissionChecker.checkSelfPermission(this, str);
                        if (check != PackageManager.PERMISSION_GRANTED) {
                            mRequestPermission.add(str);
                        }
                    }
                    // If both permissions are already granted, the list stays empty and the scan
                    // starts without showing a dialog.
                    if (!mRequestPermission.isEmpty()) {
                        onRequestPermissions(this, mRequestPermission);
                    } else {
                        onStarScanPhoto();
                    }
                } else {
                    onStarScanPhoto();
                }
                break;
            case R.id.btn_faces:
                RouteUtils.startActivity(this, MangerAvatarAct.class);
                break;
        }
    }

    private void onRequestPermissions(final Context context, List<String> requestPermission) {
        // The list is copied into an array sized to match. The grant callback starts the same scan
        // as the direct path, and a denial only shows the denied message as a toast.
        PermissionManager.with(context).permissions(requestPermission.toArray(new String[requestPermission.size()]))
                .rationale(confirmMsg).deniedMessage(deniedMsg).callback(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                onStarScanPhoto();
            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.showDeduped(context, deniedMsg);
            }
        }).request();
    }

    private void onStarScanPhoto() {
        FaceIntentService.enqueue(this, new ScanPhotoTask(this));
    }

    //endregion

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps each EventBus registration
        // paired, so progress events update the views only while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LabelInfo labelInfo) {
        // The finishing check drops events that arrive while the activity is closing, so its views
        // are not updated.
        if (isFinishing()) return;
        // Code 1 starts a scan: the summary shows "title@summary" and the progress is reset to
        // "0/" plus that same text. Code 2 updates only the progress. Any other code is ignored.
        switch (labelInfo.code) {
            case 1:
                mTvSummary.setText(getString(R.string.photo_summary, labelInfo.title + "@" + labelInfo.summary));
                mTvProcess.setText(getString(R.string.photo_process, "0/" + labelInfo.title + "@" + labelInfo.summary));
                break;
            case 2:
                mTvProcess.setText(getString(R.string.photo_process, labelInfo.title + "@" + labelInfo.summary));
                break;
        }
    }
}
