/*
 * Builds and shows a small floating menu with optional edit and delete entries, and passes taps on
 * to a PopupActionListener. show builds the content with createView, wraps it in a focusable
 * PopupWindow kept in popupWindow, and places it vertically with calculateOffset. The keys in the
 * list passed to show decide which entries appear. The listener is read at tap time, so it can be
 * set before or after show.
 */
package com.lornelio.malt.ui.message;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.solnorio.android.common.DensityUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixderia.notice.R;

import java.util.List;

public class MessagePopupMenu {

    private PopupActionListener listener;

    /**
     * Each call to show replaces this, so dismiss closes only the most recent window.
     */
    public PopupWindow popupWindow;

    public void setActionListener(PopupActionListener listener) {
        this.listener = listener;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Inflates the menu without a parent and gives it a white shadowed background sized in 4dp
     * units. Only the keys "EDIT" and "DELETE" make their entry visible and attach the shared
     * handler. Other keys are ignored, and a repeated key applies the same settings again.
     */
    public View createView(Context context, List<String> items) {
        View layout = LayoutInflater.from(context).inflate(R.layout.popup_announcement_layout, null);
        com.sxu.shadowdrawable.ShadowDrawable.setShadowDrawable(layout, ContextCompat.getColor(context, R.color.white), DensityUtils.dip2px(context, 4.0F), ContextCompat.getColor(context, R.color.c_malt_bg_black_20), DensityUtils.dip2px(context, 4.0F), 0, 0);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_edit) {
                    if (listener != null) {
                        listener.onEdit();
                    }

                } else if (v.getId() == R.id.tv_delete) {
                    if (listener != null) {
                        listener.onDelete();
                    }

                }
            }
        };

        for (String key : items) {
            if (TextUtils.equals(key, "EDIT")) {
                layout.findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.tv_edit).setOnClickListener(clickListener);

            } else if (TextUtils.equals(key, "DELETE")) {
                layout.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.tv_delete).setOnClickListener(clickListener);
            }
        }

        return layout;
    }

    public void show(View parent, Context context, List<String> items) {
        View contentView = createView(context, items);
        // The final true makes the window focusable, so it receives key events such as back.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        int[] loc = calculateOffset(parent, contentView);
        // With RIGHT gravity the x value is the gap from the right screen edge, 12dp here, so only
        // the y from calculateOffset is applied.
        popupWindow.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, DensityUtils.dip2px(context, 12.0F), loc[1]);


    }

    /**
     * Returns screen coordinates {x, y}. The popup goes right below the anchor, or right above it
     * when the space below is too small. Example: on a 2000px screen, an anchor at 1800 that is
     * 100 high leaves 100px below, which is less than a 200px popup, so y = 1800 - 200 = 1600.
     */
    public static int[] calculateOffset(View anchor, View contentView) {
        int[] loc = new int[2];
        int[] anchorLoc = new int[2];
        anchor.getLocationOnScreen(anchorLoc);
        int anchorHeight = anchor.getHeight();
        int screenHeight = ScreenUtils.getScreenHeight(anchor.getContext());
        int screenWidth = ScreenUtils.getScreenWidth(anchor.getContext());

        // The content is not attached yet, so its size has to be measured here. UNSPECIFIED lets
        // it take its wrapped size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popHeight = contentView.getMeasuredHeight();
        int popWidth = contentView.getMeasuredWidth();
        //判断需要向上弹出还是向下弹出显示
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < popHeight);
        if (isNeedShowUp) {
            loc[0] = screenWidth / 2 - popWidth / 2;
            loc[1] = anchorLoc[1] - popHeight;

        } else {
            loc[0] = screenWidth / 2 - popWidth / 2;
            loc[1] = anchorLoc[1] + anchorHeight;
        }

        return loc;
    }

    public interface PopupActionListener {

        void onEdit();

        void onDelete();

    }
}
