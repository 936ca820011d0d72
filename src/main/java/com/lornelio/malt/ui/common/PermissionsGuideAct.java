/*
 * Guides the user through granting storage, location and notification access, with each kind shown
 * as a switch bound to an ObservableBoolean. Once the activity is created, an explanatory dialog
 * appears, and its button starts one batch permission request. Every request callback re-reads the
 * real grant state into the switch and its observable, then offers a notification dialog if
 * notifications are still off. onResume repeats that refresh, so changes made in system settings
 * show up on return. The skip button logs the switch states, may ask once more about
 * notifications, sets permission_guide_key through SpHelper and finishes.
 */
package com.lornelio.malt.ui.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.PermissionChecker;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.R;
import com.lornelio.malt.api.common.AppUtils;
import com.lornelio.malt.api.model.ABTestDetail;
import com.lornelio.malt.api.model.AbTestNoMo;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ActPermissionsGuideBinding;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.AbTestHelper;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_data_statistics_api.service.SpmProvider;

import java.util.HashMap;

public class PermissionsGuideAct extends BaseEnjoyActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SpmProvider {

    private final static String TAG = "PermissionsGuideAct";
    /**
     * Pseudo-permission token kept in mPermission next to real manifest permissions.
     * isPermissionGranted and onUpdatePermission answer it from the notification settings instead
     * of the runtime-permission system, and this class never passes it to PermissionManager.
     */
    private final static String APP_NOTIFY_FOR_TMP = "APP_NOTIFY_FOR_TMP";
    private ActPermissionsGuideBinding mBinding;

    private String mTipsStr = "设备权限：用于识别设备和安全保证。\n" + "位置权限：用于发布动态时展示位置信息。\n" + "存储权限：用于发动态时选择照片或视频。";
    /**
     * Each flag is bound into the layout and is only changed together with its switch, always from
     * a fresh grant check, so the switches and any bound views agree.
     */
    private ObservableBoolean mStoragePermission = new ObservableBoolean(false);
    private ObservableBoolean mGpsPermission = new ObservableBoolean(false);
    private ObservableBoolean mNotifyPermission = new ObservableBoolean(false);
    /**
     * Texts for the skip-confirmation dialog; setABtestPopup may replace each one separately.
     */
    private String titleTxt = "不开启，可能会错过宝宝在校实时动态和通知";
    private String titleRight = "开启";
    private String titleLeft = "放弃";

    /**
     * Code reads this array by index: 0 storage, 1 fine location, 2 notification token, 3 phone
     * state, 4 background location. Reordering it changes which permission every switch, request
     * and check uses.
     */
    private String[] mPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            APP_NOTIFY_FOR_TMP,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
    };
    boolean mIsOpenScan = false;

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_permissions_guide);
        // Seeded from the actual state before the observables are bound, so the first layout pass
        // already shows the right switch positions.
        mStoragePermission.set(isPermissionGranted(mPermission[0]));
        mGpsPermission.set(isPermissionGranted(mPermission[1]));
        mNotifyPermission.set(isPermissionGranted(mPermission[2]));
        mBinding.setStoragePermission(mStoragePermission);
        mBinding.setGpsPermission(mGpsPermission);
        mBinding.setNotifyPermission(mNotifyPermission);
        mBinding.tvSkip.setOnClickListener(this);
        mBinding.switchStorage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    onRequestPermissions(PermissionsGuideAct.this, mPermission[0]);
                } else {
                    // Unchecking cannot revoke a permission, so the switch snaps back to the real
                    // state. setChecked notifies this listener only when the state changes, so for
                    // a granted permission the switch flips back on and re-enters the checked
                    // branch.
                    mBinding.switchStorage.setChecked(isPermissionGranted(mPermission[0]));
                    mStoragePermission.set(isPermissionGranted(mPermission[0]));
                }
            }
        });

        mBinding.switchGps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // From Android 10 (Q), background location is a separate permission, so it is
                    // requested together with fine location; on earlier versions fine location
                    // alone is asked for.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        onRequestPermissions(PermissionsGuideAct.this, mPermission[1], mPermission[4]);
                    } else {
                        onRequestPermissions(PermissionsGuideAct.this, mPermission[1]);
                    }
                } else {
                    mBinding.switchGps.setChecked(isPermissionGranted(mPermission[1]));
                    mGpsPermission.set(isPermissionGranted(mPermission[1]));
                }
            }

        });

        mBinding.switchNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Notifications have no runtime request here; onShowOpenNotify shows a dialog
                    // that leads to system settings, or nothing if notifications are already
                    // enabled.
                    onShowOpenNotify();
                } else {
                    mBinding.switchNotify.setChecked(isPermissionGranted(mPermission[2]));
                    mNotifyPermission.set(isPermissionGranted(mPermission[2]));
                }
            }

        });

        if (AppUtils.isMalt4C()) {
            mBinding.scanFaceContainer.setVisibility(View.GONE);
        } else {
            mBinding.scanFaceContainer.setVisibility(View.GONE);
        }

        // Runs during init so the dialog texts are final before the skip button can show them.
        setABtestPopup();
    }

    /**
     * 权限使用说明弹窗
     */
    private void showTips() {
        CenterDialog dialog = new CenterDialog(this);
        dialog.setContentColor(getResources().getColor(R.color.color_333333));
        dialog.setContentGravity(Gravity.LEFT);
        dialog.setBoldTitle(true);
        // The dialog is made not cancelable so its button, which starts the batch request, is the
        // way to close it.
        dialog.setNotCancelable();
        dialog.showSingleButtonDialogWithColor("权限使用说明", mTipsStr, "我知道了", getResources().getColor(R.color.color_ffbd29));
        dialog.setCallback(new CenterDialog.ClickCallback() {
            @Override
            public void onClick(int type) {
                startRequestPermissions();
                dialog.dismiss();
            }
        });

    }

    private boolean isPermissionGranted(String permission) {
        // The token is answered by areNotificationsEnabled on the app context; any other string
        // goes to PermissionChecker, which also takes app-ops restrictions into account, not just
        // the manifest grant.
        if (APP_NOTIFY_FOR_TMP.equals(permission)) {
            NotificationManagerCompat from = NotificationManagerCompat.from(AndroidApp.getAppContext());
            return from.areNotificationsEnabled();
        }
        return PermissionChecker.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and onStart, so the binding and window exist when the
        // tips dialog opens.
        showTips();
    }

    /**
     * 请求权限
     */
    private void startRequestPermissions() {
        // Four request sets: phone state is added only when AppSdk.isMalt4C() is true, and
        // background location only on Q and above. For example, a non-4C device on Android 9 asks
        // for storage and fine location only. Notifications are never in the batch; the callbacks
        // end in onShowOpenNotify instead.
        if (AppSdk.isMalt4C()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {// 位置权限
                onRequestPermissions(PermissionsGuideAct.this,
                        mPermission[0],
                        mPermission[1],
                        mPermission[3],
                        mPermission[4]
                );
            } else {
                onRequestPermissions(PermissionsGuideAct.this,
                        mPermission[0],
                        mPermission[1],
                        mPermission[3]
                );
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {// 位置权限
                onRequestPermissions(PermissionsGuideAct.this,
                        mPermission[0],
                        mPermission[1],
                        mPermission[4]
                );
            } else {
                onRequestPermissions(PermissionsGuideAct.this,
                        mPermission[0],
                        mPermission[1]
                );
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        TrackDataManager.getInstance().trackExposure(new TrackBusinessBean(0, "", "", "c1privilegeapplyctnbtn"));
        // Refreshing every entry on resume picks up changes made elsewhere, such as returning from
        // the notification settings opened with request code 997. Entries 3 and 4 have no switch
        // and only recompute the skip label.
        for (String permission : mPermission) {
            onUpdateCheck(permission);
            onUpdatePermission(permission);
        }
    }

    private void setABtestPopup() {
        // Experiment config is JSON in cfgVal. Each text is replaced only by a non-empty value, so
        // a missing, unparsable or partial config keeps the defaults.
        AbTestNoMo mAbtest = AbTestHelper.getAbTest("210628PDDFE");
        if (mAbtest != null && mAbtest.cfgVal != null) {
            ABTestDetail testDetail = GsonUtils.fromJson(mAbtest.cfgVal, ABTestDetail.class);
            if (testDetail != null) {
                if (!TextUtils.isEmpty(testDetail.getPopupTitle())) {
                    titleTxt = testDetail.getPopupTitle();
                }
                if (!TextUtils.isEmpty(testDetail.getPopupLeftBtnTxt())) {
                    titleLeft = testDetail.getPopupLeftBtnTxt();
                }
                if (!TextUtils.isEmpty(testDetail.getPopupRightBtnTxt())) {
                    titleRight = testDetail.getPopupRightBtnTxt();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_skip) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("albumSwitch", mBinding.switchStorage.isChecked());//存储权限开关状态
            param.put("locationSwitch", mBinding.switchGps.isChecked());//同意 拒绝了定位状态
            param.put("noticeSwitch", mBinding.switchNotify.isChecked());//推送 状态
            TrackDataManager.getInstance().trackClick(new TrackBusinessBean(0, "", "", "c1privilegeapplyctnbtn", param));

            // With notifications off, a confirm dialog offers one more chance instead of leaving
            // at once; exposures for both of its buttons are logged before it opens.
            if (!mBinding.switchNotify.isChecked()) {
                //Notification
                TrackDataManager.getInstance().trackExposure(new TrackBusinessBean(0, "", "", "c1opennoticeopenbtn"));
                TrackDataManager.getInstance().trackExposure(new TrackBusinessBean(0, "", "", "c1opennoticecancelbtn"));
                CenterCommDialog dialog = new CenterCommDialog(this);
                dialog.showDoubleButton(titleTxt, "", titleRight, titleLeft, "", getResources().getColor(R.color.color_ff9600), 0);
                dialog.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int type) {
                        // 标记权限引导已完成
                        SpHelper.put("permission_guide_key", true);
                        // The guide flag is written before either branch. Type 0 opens
                        // notification settings and leaves this activity running, so onResume
                        // refreshes the switches on return; type 1 finishes.
                        switch (type) {
                            case 0:
                                TrackDataManager.getInstance().trackClick(new TrackBusinessBean(0, "", "", "c1opennoticeopenbtn"));
                                RouteUtils.openNotificationSettings(PermissionsGuideAct.this, 997);
                                break;
                            case 1:
                                TrackDataManager.getInstance().trackClick(new TrackBusinessBean(0, "", "", "c1opennoticecancelbtn"));
                                finish();
                                break;
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                // 标记权限引导已完成
                SpHelper.put("permission_guide_key", true);
                // All three switches needn't be on here, only notifications; the guide is marked
                // done and the activity closes without a dialog.
                finish();
            }
        }
    }

    /**
     * 通知栏提醒权限管理
     */
    private void showNotice() {
        // Reached only through onShowOpenNotify. Type 1 re-reads the notification state, which
        // puts the notify switch back off while notifications stay disabled.
        CenterCommDialog dialog = new CenterCommDialog(this);
        dialog.showDoubleButton("“示例”想给您发送通知", "“通知”可能包括提醒、声音和图标标记。这些可在“设置”中配置。", "允许", "不允许", "", getResources().getColor(R.color.color_ff9600), 0);
        dialog.setListener(new CenterCommDialog.CenterCommListener() {
            @Override
            public void onClick(int type) {
                switch (type) {
                    case 0:
                        RouteUtils.openNotificationSettings(PermissionsGuideAct.this, 997);
                        break;
                    case 1:
                        onUpdatePermission(mPermission[2]);
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 标记权限引导已完成
        SpHelper.put("permission_guide_key", true);
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public String getSpm() {
        return "b1privilegeapply";
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Overload resolution picks the single-String version for exactly one argument, so this
     * varargs form serves the batch and the Q+ location pair. Grant and denial are handled the
     * same way: each requested entry is refreshed from the real state, then onShowOpenNotify may
     * prompt for notifications.
     */
    private void onRequestPermissions(Context context, String... permissions) {
        PermissionManager
                .with(context)
                .permissions(permissions)
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        for (String permission : permissions) {
                            onUpdateCheck(permission);
                            onUpdatePermission(permission);
                        }
                        onShowOpenNotify();
                    }

                    @Override
                    public void onPermissionDenied() {
                        for (String permission : permissions) {
                            onUpdateCheck(permission);
                            onUpdatePermission(permission);
                        }
                        onShowOpenNotify();
                    }
                })
                .request();
    }

    /**
     * 请求权限
     *
     * @param context     上下文
     * @param permissions 权限
     */
    private void onRequestPermissions(Context context, final String permissions) {
        // Single-permission variant: for example, onRequestPermissions(this, mPermission[0]) from
        // the storage switch binds here, not to the varargs form. Both outcomes refresh that entry
        // and then check notifications.
        PermissionManager
                .with(context)
                .permissions(new String[]{permissions})
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        onUpdateCheck(permissions);
                        onUpdatePermission(permissions);
                        onShowOpenNotify();
                    }

                    @Override
                    public void onPermissionDenied() {
                        onUpdateCheck(permissions);
                        onUpdatePermission(permissions);
                        onShowOpenNotify();
                    }
                })
                .request();
    }

    private void onUpdateCheck(String permission) {
    }

    /**
     * 更新权限
     *
     * @param permission 权限
     */
    private void onUpdatePermission(String permission) {
        // Only the three switch-backed entries have a case; phone state and background location
        // skip straight to the label update.
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                mBinding.switchStorage.setChecked(isPermissionGranted(mPermission[0]));
                mStoragePermission.set(isPermissionGranted(mPermission[0]));
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                mBinding.switchGps.setChecked(isPermissionGranted(mPermission[1]));
                mGpsPermission.set(isPermissionGranted(mPermission[1]));
                break;
            case APP_NOTIFY_FOR_TMP:
                mBinding.switchNotify.setChecked(isPermissionGranted(mPermission[2]));
                mNotifyPermission.set(isPermissionGranted(mPermission[2]));
                break;
        }

        // The label reads continue only when storage, location and notifications are all on; for
        // example, with notifications alone off it keeps the skip text.
        if (mStoragePermission.get() && mGpsPermission.get() && mNotifyPermission.get()) {
            mBinding.tvSkip.setText(R.string.action_continue);
        } else {
            mBinding.tvSkip.setText(R.string.malt_baby_permissions_skip);
        }
    }

    private void onShowOpenNotify() {
        // Returns early when notifications are enabled, so granting other permissions doesn't
        // raise the notification dialog again.
        if (isPermissionGranted(mPermission[2])) {
            return;
        }
        // Permission callbacks can arrive after the user has left; showing a dialog on a finishing
        // or destroyed activity fails for lack of a valid window.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        showNotice();
    }

}
