/*
 * Shows a generic list chooser in an AlertDialog that holds a height-capped recycler view, for
 * both touch screens and remote-control TV use. The constructor only creates the dialog. showList
 * shows it, sizes the window to 300dp wide, binds the items to an adapter and wires two selection
 * paths. A touch tap reports through the adapter. In TV mode, focus moves tracked in selectedIndex
 * mark one item as checked, and a confirm key reports that item. Either path closes the dialog
 * after the caller's listener runs.
 */
package com.lornelio.ttslecast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.malt.biz.model.BaseListItem;
import com.lornelio.malt.biz.network.RetrofitFactory;
import com.lornelio.malt.biz.views.MaxHeightTvRecyclerView;
import com.lornelio.ttslecast.R;
import com.lornelio.ttslecast.adapter.DialogListTextAdapter;
import com.lornelio.ttslecast.listener.SelectionItemListener;
import com.solnorio.android.common.DensityUtils;

import java.util.List;

public class ListDialog<T extends BaseListItem> {

    private List<T> items;
    private AlertDialog dialog;
    private Context context;
    private DialogListTextAdapter adapter;
    private MaxHeightTvRecyclerView recyclerView;
    /**
     * A value of 0 means the recycler view is capped at a default of 300dp.
     */
    private int maxHeight;
    private boolean tvMode = false;
    /**
     * Index of the focused item in TV mode. It is reset to 0 on each showList call.
     */
    private int selectedIndex;

    public ListDialog(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme_90).setView(R.layout.dialog_choose_list_text_layout).create();
        dialog.setCanceledOnTouchOutside(true);
        // Only the starting value; setTvMode must be called before showList to take effect.
        tvMode = RetrofitFactory.debugMode;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void setTvMode(boolean isTv) {
        this.tvMode = isTv;
    }

    @SuppressWarnings({"unchecked", "SuspiciousMethodCalls"})
    public void showList(List<T> list, String title, final SelectionItemListener<T> selectionItemListener) {

        // A null list leaves the dialog hidden and the state unchanged.
        if (list == null) {
            return;
        }
        this.items = list;
        selectedIndex = 0;
        // Changes the caller's items: in TV mode the first item starts checked, which matches
        // selectedIndex 0.
        if (tvMode && items.size() > 0) { // 电视模式下，首项默认选中
            items.get(0).setChecked(true);
        }
        // The dialog is shown before its views are looked up and its window is sized, because
        // AlertDialog installs the layout when it is first shown.
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = DensityUtils.dp2px(context, 300F);
        dialog.getWindow().setAttributes(lp);


        recyclerView = dialog.findViewById(R.id.service_recycler_view);
        if (maxHeight != 0) {
            recyclerView.setMaxHeight(maxHeight);
        } else {
            recyclerView.setMaxHeight(DensityUtils.dp2px(context, 300F));
        }
        if (!TextUtils.isEmpty(title)) {
            TextView textTitle = dialog.findViewById(R.id.tv_title);
            textTitle.setText(title);
        }


        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(GridLayoutFactory.getInstance().createLayoutManager(context));
        // showList can run again on the same dialog, so the divider is added only once and does
        // not stack.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration2(context, R.drawable.rv_item_divider));
        }
        // Touch path: the dialog closes only when a listener was given.
        adapter = new DialogListTextAdapter<>(context, items, new SelectionItemListener<T>() {
            @Override
            public void onItemSelected(View view, int position, T data) {
                if (selectionItemListener != null) {
                    selectionItemListener.onItemSelected(view, position, data);
                    dialog.dismiss();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setIsTv(tvMode);
        adapter.notifyDataSetChanged();
        recyclerView.setFocusOperateCallback(new MaxHeightTvRecyclerView.FocusOperateCallback() {
            @Override
            public void onPositionChanged(int position) {
                // Positions past the end are ignored. Otherwise every item is unchecked and then
                // the focused one is checked, so exactly one item stays checked.
                if (position < items.size()) {
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setChecked(false);
                    }
                    selectedIndex = position;
                    items.get(position).setChecked(true);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSelect() {
                if (selectionItemListener != null && selectedIndex < items.size()) {
                    // The confirm key has no item view, so null is passed as the view.
                    selectionItemListener.onItemSelected(null, selectedIndex, items.get(selectedIndex));
                    dialog.dismiss();
                }
            }

            @Override
            public void onBack() {
                // Back closes the dialog without reporting a selection.
                dialog.dismiss();
            }
        });
    }
}
