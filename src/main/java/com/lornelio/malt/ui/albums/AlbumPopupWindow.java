/*
 * Shows a small hint popup beside an anchor view, right-aligned to the screen edge and flipped
 * above the anchor when there is too little room below. show builds the content view, configures a
 * PopupWindow and places it with calculateLocation. Taps on the hint image go to
 * HintClickListener, and dismiss closes the popup that show created last.
 */
package com.lornelio.malt.ui.albums;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.lornelio.malt.R;
import com.luck.picture.lib.tools.ScreenUtils;

public class AlbumPopupWindow {
    public PopupWindow popupWindow;
    private HintClickListener hintClickListener;
    public void setHintClickListener(HintClickListener hintClickListener) {
        this.hintClickListener = hintClickListener;
    }
    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    public View createContentView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_album_layout, null);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                switch (id) {
                    case R.id.iv_album_hint:
                        if (hintClickListener != null) hintClickListener.onHintClick();
                        break;
                }
            }
        };
        contentView.findViewById(R.id.iv_album_hint).setOnClickListener(listener);
        return contentView;
    }

    public void show(View v, Context context) {
        View contentView = createContentView(context);
        // The focusable flag passed here is overridden by setFocusable(false) below, so the popup
        // keeps accepting touches without taking focus from the page.
        popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.AlbumPopupWindow_AnimationStyle);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);

        int[] location = calculateLocation(v, contentView);
        location[0] -= 0;
        // The popup is raised 30 px from the computed spot; in the downward case it therefore
        // overlaps the anchor's bottom edge by 30 px.
        location[1] -= 30;
        popupWindow.showAtLocation(v, Gravity.START | Gravity.TOP, location[0],
                location[1]);
    }

    public static int[] calculateLocation(View v, View contentView) {
        int[] location = new int[2];
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        int height = v.getHeight(); //控件的高度

        int screenHeight = ScreenUtils.getScreenHeight(v.getContext());
        int screenWidth = ScreenUtils.getScreenWidth(v.getContext());

        // Measuring with spec 0 (unspecified) makes the detached content report its natural size,
        // which the placement below needs.
        contentView.measure(0, 0);
        int measuredHeight = contentView.getMeasuredHeight();
        int measuredWidth = contentView.getMeasuredWidth();

        // Example: a screen height of 1920, an anchor top of 1500 and an anchor height of 100
        // leave 320 px below; a 400 px popup does not fit, so y = 1500 - 400 = 1100, and show then
        // uses 1070.
        boolean isNeedShowUp = (screenHeight - loc[1] - height) < measuredHeight;
        if (isNeedShowUp) {
            //需要向上弹出
            location[0] = screenWidth - measuredWidth;
            location[1] = loc[1] - measuredHeight;
        } else {
            //向下弹出
            location[0] = screenWidth - measuredWidth;
            location[1] = loc[1] + height;
        }
        return location;
    }

    public interface HintClickListener {
        void onHintClick();
    }
}
