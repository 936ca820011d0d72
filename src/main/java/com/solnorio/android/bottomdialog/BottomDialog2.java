/*
 * Builds a bottom-anchored, full-width AlertDialog that lists options above a cancel row. Options
 * are queued with addItem, addItemWithColor or setItems. showWithCancelColor then copies the queue
 * into a BottomItemAdapter, clears the queue, inflates the content and shows the dialog. Row
 * clicks go to the listener held at show time. The cancel row and dismiss close the dialog, and
 * its dismiss listener nulls the dialog field so the next show builds a new one. The context is
 * held weakly and read with get() on each use.
 */
package com.solnorio.android.bottomdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.lornelio.malt.api.model.DialogOption;
import com.solnorio.android.user.library.R;
import com.solnorio.android.utils.ScreenUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BottomDialog2 {
    private WeakReference<Context> contextRef;
    private AlertDialog dialog = null;
    private List<DialogOption> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onClick(int id);
    }

    public BottomDialog2(Context context) {
        contextRef = new WeakReference<>(context);
        if (dialog == null) {
            createDialog();
        }
    }

    /**
     * Sets up the window before any content is added: bottom gravity, the bottom animation style,
     * zero decor padding, and MATCH_PARENT width so the sheet spans the screen.
     */
    private void createDialog() {
        dialog = new AlertDialog.Builder(contextRef.get(), R.style.dialog_common_theme).create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dlg_bottom_style);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Nulls the outer field so that showWithCancelColor knows to call createDialog
                // again.
                BottomDialog2.this.dialog = null;
            }
        });
    }

    public void addItem(String title, int id) {
        DialogOption item = new DialogOption(title, id);
        items.add(item);
    }

    public void addItemWithColor(String title, int id, int titleColor) {
        DialogOption item = new DialogOption(title, id, titleColor);
        items.add(item);
    }

    /**
     * Keeps the given list itself, not a copy, so the next show clears that same list after
     * copying it.
     */
    public void setItems(List<DialogOption> items) {
        this.items = items;
    }

    /**
     * Passes 0, which keeps the cancel text color from the layout.
     */
    public void show() {
        showWithCancelColor(0);
    }

    public void showWithCancelColor(int color) {
        // Hand the pending options to the adapter and reset them for the next show
        List<DialogOption> itemList = new ArrayList<>();
        itemList.addAll(items);
        items.clear();
        View contentView = LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_bottom_comm_view, null);
        ListView listView = contentView.findViewById(R.id.lv_dialog);
        LinearLayout root = contentView.findViewById(R.id.root);

        // Long lists get a fixed height and scroll
        if (itemList.size() > 6) {
            // For example, 7 options exceed 6, so the list is capped at 320 dp and the root gets
            // the rounded cancel background; 6 or fewer options wrap their content with no list
            // padding.
            listView.getLayoutParams().height = ScreenUtils2.dp2px(contextRef.get(), 320);
            root.setBackgroundResource(R.drawable.dialog_bottom_cancel_round_common);
        } else {
            listView.setPadding(0, 0, 0, 0);
        }

        // The adapter captures itemClickListener at this point, so setOnItemClickListener must be
        // called before show to affect this dialog.
        BottomItemAdapter adapter = new BottomItemAdapter(contextRef.get(), itemList, itemClickListener);
        listView.setAdapter(adapter);

        TextView cancelTextView = contentView.findViewById(R.id.tv_cancel);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // color is treated as a color resource id; 0 or less leaves the layout's color.
        if (color > 0) {
            cancelTextView.setTextColor(ContextCompat.getColor(contextRef.get(), color));
        }

        // After a dismiss the field is null, so a fresh dialog is built before the view is set.
        if (dialog != null) {
            dialog.setView(contentView);
            dialog.show();
        } else {
            createDialog();
            dialog.setView(contentView);
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            // Drops options queued since the last show so they don't carry into the next one.
            items.clear();
            dialog.dismiss();
        }
    }

    /**
     * Returns this so it can be chained.
     */
    public BottomDialog2 setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }
}
