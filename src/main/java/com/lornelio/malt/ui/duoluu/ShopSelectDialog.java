/*
 * A centred list dialog that lets the user pick one shop. The constructor builds the dialog once,
 * at 80% of the screen width, with a list holding 300dp in both its minimum and maximum height.
 * showShops loads the list and opens the dialog. Tapping a row runs chooseShop, which passes that
 * shop to the listener and closes the dialog. If the fragment has no activity, no dialog is built,
 * and show and dismiss then do nothing.
 */
package com.lornelio.malt.ui.duoluu;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.DoluNmShopMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.listen.utils.ListenUtils;
import com.lornelio.malt.ui.duoluu.adapter.SelectShopAdapter;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyListFragment;

import java.util.List;

public class ShopSelectDialog {

    private AlertDialog dialog;
    private Activity activity;
    private OnShopChooseListener listener;
    private SelectShopAdapter shopAdapter;
    private DoluNmMO doluu;

    public ShopSelectDialog(BaseEnjoyListFragment fragment) {
        activity = fragment.getActivity();

        // dialog is always null at this point. activity is null when the fragment is not attached,
        // and then nothing is built.
        if (dialog == null && activity != null) {
            dialog = new AlertDialog.Builder(activity, R.style.dialog_common_theme).create();

            Window window = dialog.getWindow();
            if (null != window) {
                window.setGravity(Gravity.CENTER);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                // The width is 80% of the screen. For example, a 1080px-wide screen gives an
                // 864px-wide dialog.
                lp.width = (int) (DensityUtils.screenWidth * 0.8);
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }

            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_shop_listview, null);
            MaxHeightRecyclerView recyclerView = contentView.findViewById(R.id.swipe_target);

            recyclerView.setLayoutManager(new LinearLayoutManager(activity));

            // Each row tap passes the adapter position to chooseShop.
            shopAdapter = new SelectShopAdapter(activity, position -> chooseShop(position));

            recyclerView.addItemDecoration(new DividerItemDecoration2(activity, R.drawable.rv_item_divider, false, true));
            recyclerView.setAdapter(shopAdapter);
            // Setting both the maximum and the minimum to 300dp keeps the list area at that height
            // however many shops there are.
            recyclerView.setMaxHeight(ListenUtils.dpToPx(activity, 300));
            recyclerView.setMinimumHeight(ListenUtils.dpToPx(activity, 300));

            dialog.setView(contentView);
        }
    }

    private void chooseShop(int position) {
        DoluNmShopMO mo = shopAdapter.getItem(position);
        // A null item shows a toast and leaves the dialog open, so no choice is reported.
        if (mo == null) {
            ToastUtils.showDeduped(activity, activity.getString(R.string.app_error_data_fail));
            return;
        }

        // Without a listener the dialog still closes, but the choice is not passed anywhere.
        if (listener != null) {
            listener.onChoose(shopAdapter.getItem(position));
        }

        dismiss();
    }

    public void showShops(List<DoluNmShopMO> shops, DoluNmMO doluu) {
        // A null or empty list shows a toast and does not open the dialog, so the adapter keeps
        // its previous shops.
        if (MediaUtils.isListEmpty(shops)) {
            ToastUtils.showDedupedResId(AndroidApp.getInstance2(), R.string.app_error_data_miss);
            return;
        }
        this.doluu = doluu;
        shopAdapter.setData(shops);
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

    public void setOnChooseListener(OnShopChooseListener listener) {
        this.listener = listener;
    }

    public interface OnShopChooseListener {
        void onChoose(DoluNmShopMO shop);
    }
}
