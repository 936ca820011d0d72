/*
 * Shows a list of live rooms in a centered dialog and reports the room the user taps. The
 * constructor builds the dialog, its window size and the list once. showRooms gives the adapter
 * the new list together with the last chosen room, then opens the dialog. A tap reaches selectItem
 * through the adapter callback, which passes the room to the listener, remembers it as
 * selectedRoom and dismisses the dialog.
 */
package com.lornelio.malt.tabs.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.tabs.adapter.SelectGradeLiveAdapter;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;

import java.util.List;

public class GradeLiveDialog {
    private Context context;
    private AlertDialog dialog;
    private SelectGradeLiveAdapter adapter;
    private OnSelectListener listener;
    /**
     * Last room passed to the listener; it is only updated when a listener is set, and it goes
     * back to the adapter on every showRooms call.
     */
    private LiveRoomMO selectedRoom;

    public GradeLiveDialog(Context context) {
        this.context = context;

        //使用 Dialog 展示直播间列表
        if (dialog == null) {

            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Dialog width is 80% of the screen width, e.g. 0.8 × 1080 = 864, truncated by the
                // int cast; height follows the content.
                lp.width = (int) (0.8 * DensityUtils.screenWidth);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
                dialogWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
            }

            final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_resolution_listview, null);
            LinearLayout linearLayout = dialogView.findViewById(R.id.ll_select_resolution_grade);
            // The container background is made transparent too, matching the window background set
            // above.
            linearLayout.setBackground(context.getResources().getDrawable(R.color.transparent));

            MaxHeightRecyclerView recyclerView = dialogView.findViewById(R.id.swipe_target);
            recyclerView.setMaxHeight(800);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            // The adapter reports a tapped row by its position, which selectItem looks up again.
            adapter = new SelectGradeLiveAdapter(context, this::selectItem);
            recyclerView.setAdapter(adapter);

            dialog.setView(dialogView);
        }
    }

    //content recycler view 选择项目后
    private void selectItem(int position) {
        // A null item shows a deduplicated error toast and leaves the dialog open.
        if (adapter.getItem(position) == null) {
            ToastUtils.showDeduped(context, "数据错误");
            return;
        }
        if (listener != null) {
            listener.onSelect(adapter.getItem(position));
            selectedRoom = adapter.getItem(position);
        }
        // Dismisses whether or not a listener is set.
        hide();
    }

    public void showRooms(List<LiveRoomMO> list) {
        if (list == null) {
            ToastUtils.showDeduped(context, "数据错误");
            return;
        }
        adapter.setData(selectedRoom, list);
        show();
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }

    public void hide() {
        if (dialog != null)
            dialog.dismiss();
    }


    public void setSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelect(LiveRoomMO liveRoomMO);
    }
}
