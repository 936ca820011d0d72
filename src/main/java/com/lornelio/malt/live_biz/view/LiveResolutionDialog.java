/*
 * Center dialog listing live-stream resolutions for the caller to pick from. The constructor
 * builds an AlertDialog 80% of the screen wide around a recycler view, and the adapter reports
 * taps to selectItem. setResolutions fills the list, marks the current choice, and opens the
 * dialog. A tap on a different resolution is reported through the listener, and the dialog then
 * closes.
 */
package com.lornelio.malt.live_biz.view;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lornelio.malt.api.model.LiveResolutionDTO;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.adapter.SelectResolutionAdapter;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.List;

public class LiveResolutionDialog {

    public interface OnResolutionChooseListener {
        void onChoose(LiveResolutionDTO resolution);
    }

    private BaseEnjoyActivity activity;
    /**
     * The current choice. selectItem compares it by name and replaces it after each reported
     * change.
     */
    private LiveResolutionDTO selectedResolution;
    private AlertDialog dialog;
    private SelectResolutionAdapter adapter;

    private OnResolutionChooseListener listener;

    public LiveResolutionDialog(LiveResolutionDTO selectedResolution, BaseEnjoyActivity activity) {
        this.activity = activity;
        this.selectedResolution = selectedResolution;
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity, R.style.dialog_common_theme).create();

            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                //去除dialog默认的padding
                //noinspection ConstantConditions
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = (int) (0.8 * DensityUtils.screenWidth);  //dialog的宽为屏幕宽的80%
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;   //dialog的高自适应
                window.setAttributes(lp);
            }

            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_resolution_listview, null);

            MaxHeightRecyclerView resolutionList = view.findViewById(R.id.swipe_target);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            resolutionList.setLayoutManager(layoutManager);

            // Taps in the adapter come back to selectItem as positions.
            adapter = new SelectResolutionAdapter(activity, this::selectItem);
            resolutionList.setAdapter(adapter);
            dialog.setView(view);
        }
    }

    private void selectItem(int position){
        // A missing item shows a toast and keeps the dialog open.
        if (adapter.getItem(position) == null) {
            ToastUtils.showDeduped(activity, "数据错误");
            return;
        }

        // The listener fires only when the tapped name differs from the current one; a null
        // selection counts as an empty name. Picking the entry that is already selected just
        // closes the dialog. Without a listener the selection is never updated.
        if (listener != null && !TextUtils.equals(adapter.getItem(position).getName(), selectedResolution != null ? selectedResolution.getName() : "")) {
            listener.onChoose(adapter.getItem(position));
            selectedResolution = adapter.getItem(position);
        }
        dismiss();
    }

    /**
     * A null list shows a toast and doesn't open the dialog; an empty list still opens it.
     */
    public void setResolutions(List<LiveResolutionDTO> resolutionList) {
        if (resolutionList == null) {
            ToastUtils.showDeduped(activity, "数据错误");
            return;
        }

        adapter.setData(selectedResolution, resolutionList);
        show();
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setOnChooseListener(OnResolutionChooseListener listener) {
        this.listener = listener;
    }


}
