/*
 * Lets the user pick a TV device for screen casting, through a ShareScreenManager that finds and
 * connects LelinkServiceInfo devices. The constructor registers search and connect listeners on
 * the manager and builds the dialog with a device list. show checks overlay permission, starts
 * browsing, shows any devices already known and opens the dialog. Search results feed showDevices.
 * A tapped device is connected after a short delay, and the connect or disconnect callback closes
 * the dialog. The cancel row is visible while a listed device is connected and acts as a
 * disconnect button. Closing the dialog stops the search.
 */
package com.lornelio.ttslecast.dialog;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.ttslecast.R;
import com.lornelio.ttslecast.adapter.ShareScreenAdapter;
import com.lornelio.ttslecast.helper.CommonUtils;
import com.lornelio.ttslecast.helper.OverlayPermissionChecker;
import com.lornelio.ttslecast.helper.ShareScreenManager;
import com.lornelio.ttslecast.model.TvInfoMO;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.RepeatGuard;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareScreenDialog {

  private BaseEnjoyActivity activity;
  private AlertDialog dialog;
  private ProgressBar progressBar;
  private TextView tipsText;
  private RelativeLayout refreshLayout;
  private ImageView refreshIcon;
  private LinearLayout cancelLayout;
  private MaxHeightRecyclerView recyclerView;

  private ShareScreenAdapter adapter;

  /**
   * Receives the search and connect listeners installed in the constructor; every list refresh
   * reads its devices and connection state.
   */
  private ShareScreenManager tvManager;


  public ShareScreenDialog(BaseEnjoyActivity activity, ShareScreenManager tvManager) {
    this.activity = activity;
    this.tvManager = tvManager;

    // dialog is an instance field that starts as null, so this setup runs on every construction.
    if (dialog == null) {
      this.tvManager.setSearchListener(new ShareScreenManager.SearchListener() {
        @Override
        public void onDevicesFound(List<LelinkServiceInfo> list) {
          showDevices(list);
        }

        @Override
        public void onNoDevice() {
          hideSearching();
          showTips("当前无电视设备，请稍后选择");
        }

        @Override
        public void onSearchFailed() {
          hideSearching();
          showTips("搜索设备失败，请稍后选择");
        }
      });

      this.tvManager.setConnectListener(new ShareScreenManager.ConnectListener() {
        @Override
        public void onConnected(LelinkServiceInfo model) {
          // On connect, the cancel row is shown, the list is redrawn so the device appears
          // checked, and the dialog closes.
          ToastUtils.showDeduped(activity, "连接成功");
          activity.dismissLoading();
          cancelLayout.setVisibility(View.VISIBLE);
          showDevices(tvManager.getDevices());
          dialog.dismiss();
        }

        @Override
        public void onError(String message) {
          // On error the dialog stays open so the user can pick again.
          activity.dismissLoading();
          ToastUtils.showDeduped(activity, message);
        }

        @Override
        public void onDisconnected() {
          activity.dismissLoading();
          ToastUtils.showDeduped(activity, "断开连接");
          cancelLayout.setVisibility(View.GONE);
          showDevices(tvManager.getDevices());
          dialog.dismiss();
        }
      });

      dialog = new AlertDialog.Builder(activity, R.style.dialog_common_theme).create();
      Window window = dialog.getWindow();
      if (window != null) {
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is 80% of the screen; for example, a 1080px-wide screen gives 864px.
        attributes.width = (int) (DensityUtils.screenWidth * 0.8);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
      }
      // Any close, by button, callback or outside tap, stops browsing on the manager.
      dialog.setOnDismissListener(di -> onDismiss(di));
      View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share_screen, null);
      progressBar = view.findViewById(R.id.pb_loading);
      tipsText = view.findViewById(R.id.tv_tips);
      refreshLayout = view.findViewById(R.id.rl_refresh);
      refreshIcon = view.findViewById(R.id.iv_refresh);
      refreshLayout.setOnClickListener(view1 -> onRefreshClick(view1));
      cancelLayout = view.findViewById(R.id.ll_cancel);
      cancelLayout.setOnClickListener(view1 -> onCancelClick(view1));
      recyclerView = view.findViewById(R.id.swipe_target);
      recyclerView.setLayoutManager(new LinearLayoutManager(activity));
      adapter = new ShareScreenAdapter(activity, position -> onDeviceSelected(position));
      recyclerView.setAdapter(adapter);
      // Caps the list height at 200dp so that long device lists scroll.
      recyclerView.setMaxHeight(CommonUtils.dp2px(activity, 200));
      dialog.setView(view);
    }
  }

  private void onDismiss(DialogInterface dialog) {
    tvManager.stopSearch();
  }

  private void onRefreshClick(View v) {
    showSearching();
    showTips("设备搜索中");
    startSearch();
  }

  private void onCancelClick(View v) {
    disconnectAndRefresh();
  }

  /**
   * 设备列表元素点击事件
   */
  private void onDeviceSelected(int position) {
    // Repeated fast taps are dropped, so one tap cannot start two connects.
    if (RepeatGuard.isRepeatedClick()) return;
    if (adapter.getItem(position) == null || adapter.getItem(position).model == null) {
      ToastUtils.showDeduped(activity, "数据错误");
      return;
    }
    LelinkServiceInfo item = adapter.getItem(position).model;
    // Tapping the device that is already connected only shows a toast and does not reconnect.
    if (tvManager.isConnected(item)) {
      ToastUtils.showDeduped(activity, "该设备已连接");
      return;
    }
    activity.showLoading();
    // Loading shows at once and the connect starts 500ms later. The connected, disconnected or
    // error callback clears the loading.
    recyclerView.postDelayed(() -> {
      connectDevice(item);
    }, 500);
  }

  private void connectDevice(LelinkServiceInfo item) {
    // disconnect is always called before connect, so switching devices goes through the manager's
    // disconnect first.
    tvManager.disconnect();
    tvManager.connect(item);
  }

  public void show() {
    // Without overlay permission nothing is shown; the manager is asked to request the permission
    // instead.
    if (OverlayPermissionChecker.check(activity)) {
      showSearching();
      showTips("设备搜索中");
      startSearch();
      // Known devices are listed at once while the new browse runs. showDevices also hides the
      // spinner again.
      if (tvManager.hasDevices()) {
        showDevices(tvManager.getDevices());
      }
      showDialog();
    } else {
      tvManager.requestPermission();
    }
  }

  private void disconnectAndRefresh() {
    // The cancel row is hidden at once, and the list is rebuilt from the manager after disconnect,
    // so check marks follow the new state.
    cancelLayout.setVisibility(View.GONE);
    tvManager.disconnect();
    showDevices(tvManager.getDevices());
  }

  private void startSearch() {
    tvManager.browse();
  }

  private void showSearching() {
    progressBar.setVisibility(View.VISIBLE);
    refreshIcon.setVisibility(View.GONE);
    // Cancel is hidden while searching; showDevices shows it again if any listed device is
    // connected.
    cancelLayout.setVisibility(View.GONE);
  }

  private void hideSearching() {
    progressBar.setVisibility(View.GONE);
    refreshIcon.setVisibility(View.VISIBLE);
  }

  public void showDialog() {
    if (dialog != null) {
      dialog.show();
    }
  }

  private void showTips(String s) {
    tipsText.setText(s);
    tipsText.setVisibility(View.VISIBLE);
    // The tip text and the device list replace each other; only one is visible at a time.
    recyclerView.setVisibility(View.GONE);
  }

  /**
   * 展示设备列表
   */
  private void showDevices(List<LelinkServiceInfo> s) {
    hideSearching();
    // When CommonUtils.isEmpty reports no devices, the "no device" tip replaces the list.
    if (CommonUtils.isEmpty(s)) {
      showTips("当前无电视设备，请稍后选择");
      return;
    }
    tipsText.setVisibility(View.GONE);
    recyclerView.setVisibility(View.VISIBLE);
    List<TvInfoMO> models = new ArrayList<>();
    for (LelinkServiceInfo info : s) {
      TvInfoMO tvInfo = new TvInfoMO(info);
      // Each connected device is marked checked and makes the cancel row visible. This loop never
      // hides the row; that happens in showSearching, disconnectAndRefresh or onDisconnected.
      if (tvManager.isConnected(info)) {
        tvInfo.isChecked = true;
        cancelLayout.setVisibility(View.VISIBLE);
      }
      models.add(tvInfo);
    }
    adapter.setData(models);
  }
}
