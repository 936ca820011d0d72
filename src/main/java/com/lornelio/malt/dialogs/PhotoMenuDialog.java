/*
 * Shows a bottom sheet of photo actions and reports the choice as an integer: 1 for forward, 0 for
 * save photo, while the dismiss entry only closes the sheet. The constructor takes the context and
 * listener, and show builds and shows the dialog, wires the three entries, then pins the window to
 * the bottom at full width.
 */
package com.lornelio.malt.dialogs;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoMenuDialog {

    private AlertDialog dialog;
    List<String> items = new ArrayList<>();
    /**
     * Called without a null check, so it must be non-null by the time an entry is tapped.
     */
    PhotoMenuListener listener;
    private Context context;
    private LinearLayout menuContainer;

    public interface PhotoMenuListener {
        void onSelect(int menu);
    }

    public PhotoMenuDialog(Context context, PhotoMenuListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Each call builds a new dialog and replaces the field.
     */
    public void show() {

        dialog = new AlertDialog.Builder(
                context,
                R.style.BottomDialog)
                .setView(R.layout.bottom_sheet_menu_dialog_photo)
                .setCancelable(true)
                .create();

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        menuContainer = dialog.findViewById(R.id.menu_container);
        dialog.findViewById(R.id.tv_forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the sheet is still on screen.
                listener.onSelect(1);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_save_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(0);
                dialog.dismiss();
            }
        });


        dialog.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Gravity and full-width layout are applied to the window after show().
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(MATCH_PARENT, WRAP_CONTENT);
    }
}
