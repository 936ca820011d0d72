/*
 * Shows a bottom-anchored, full-width AlertDialog with camera, album, view and cancel rows. The
 * first three forward to a PhotoPickerListener and then dismiss. Each showPickerDialog call builds
 * a new dialog into the same field. A call made within 500 ms of the last accepted one is ignored.
 * setViewOnly must be called before showing for it to hide the camera and album rows.
 */
package com.solnorio.android.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.solnorio.android.user.library.R;

public class PhotoPickerDialog {

    /**
     * Must be non-null by the time a camera, album or view row is tapped, since it is called
     * without a check.
     */
    PhotoPickerListener listener;
    private AlertDialog dialog;
    /**
     * Starting at -1 lets the first call pass: any current time minus -1 is well over 500.
     */
    private long lastClickTime = -1;
    private boolean viewOnly;

    public PhotoPickerDialog(PhotoPickerListener listener) {
        this.listener = listener;
    }

    public void setViewOnly() {
        // No method clears this flag, so camera and album stay hidden for every later show on this
        // instance.
        viewOnly = true;
    }

    public void showPickerDialog(Context context,boolean showViewButton) {
        if(!isClickAllowed()){
            return;
        }
        // Replaces any earlier dialog reference, so dismiss calls inside the listeners act on the
        // newest dialog.
        dialog = new AlertDialog.Builder(context, R.style.BottomDialog)
                .setView(R.layout.dialog_photo)
                .setCancelable(true)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        // The layout given to setView is only inflated when the dialog is shown, so show() must
        // come before the findViewById calls and the window settings below.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss, while the dialog is still on screen.
                listener.onCamera();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlbum();
                dialog.dismiss();
            }
        });
        if (viewOnly) {
            dialog.findViewById(R.id.tv_camera).setVisibility(View.GONE);
            dialog.findViewById(R.id.tv_album).setVisibility(View.GONE);
        }
        // When false, the view row keeps whatever visibility the layout gives it, because this
        // code never hides it.
        if(showViewButton){
            dialog.findViewById(R.id.tv_view).setVisibility(View.VISIBLE);
        }
        dialog.findViewById(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onView();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public interface PhotoPickerListener {

        void onCamera();

        void onAlbum();

        void onView();
    }

    /**
     * Uses the same 500 ms rule as ClickThrottle, with the timestamp kept per dialog instance.
     */
    private boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= 500) {
            lastClickTime = currentTime;
            return true;
        } else {
            return false;
        }
    }
}
