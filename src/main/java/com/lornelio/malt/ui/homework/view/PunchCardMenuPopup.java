/*
 * Shows a four-item popup menu next to an anchor view as soon as the object is built, forwarding
 * each tap to a MenuListener. The constructor stores the listener and calls showPopup, which
 * inflates the items, wires one shared click handler, measures the content to choose a spot above
 * or below the anchor, and shows the window. Each tap calls the matching listener method when a
 * listener is set, then dismisses the popup. AppSdk.isMalt4C() decides the visible items: 2 and 3
 * are hidden when it is true, item 4 otherwise.
 */
package com.lornelio.malt.ui.homework.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.sdk.AppSdk;
import com.solnorio.android.common.DensityUtils;

public class PunchCardMenuPopup {

    private PopupWindow popupWindow;
    private Context context;
    private MenuListener listener;

    public PunchCardMenuPopup(Context context, View anchor, MenuListener listener) {
        this.context = context;
        this.listener = listener;
        // No separate show call exists; constructing the object displays the popup.
        showPopup(anchor);
    }

    private void showPopup(View anchor) {
        View popupView = createContentView();
        // Focusable so the popup takes touch and key input while open.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable, which PopupWindow needs for outside touches and back
        // presses to dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        int[] pos = calculateOffset(anchor, popupView);
        // With TOP|START gravity the offsets are absolute screen coordinates, matching what
        // calculateOffset returns.
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, pos[0], pos[1]);
    }

    private View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_punch_card_theme, null);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unknown ids skip every case but still reach the dismiss below.
                switch (v.getId()) {
                    case R.id.menu_item1:
                        if (PunchCardMenuPopup.this.listener != null) {
                            PunchCardMenuPopup.this.listener.onMenuItem1Click();
                        }
                        break;
                    case R.id.menu_item2:
                        if (PunchCardMenuPopup.this.listener != null) {
                            PunchCardMenuPopup.this.listener.onMenuItem2Click();
                        }
                        break;
                    case R.id.menu_item3:
                        if (PunchCardMenuPopup.this.listener != null) {
                            PunchCardMenuPopup.this.listener.onMenuItem3Click();
                        }
                        break;
                    case R.id.menu_item4:
                        if (PunchCardMenuPopup.this.listener != null) {
                            PunchCardMenuPopup.this.listener.onMenuItem4Click();
                        }
                        break;
                }
                // Every tap closes the popup, even when no listener is set.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        };

        TextView menuItem1 = contentView.findViewById(R.id.menu_item1);
        menuItem1.setOnClickListener(listener);

        TextView menuItem2 = contentView.findViewById(R.id.menu_item2);
        menuItem2.setOnClickListener(listener);

        TextView menuItem3 = contentView.findViewById(R.id.menu_item3);
        menuItem3.setOnClickListener(listener);

        TextView menuItem4 = contentView.findViewById(R.id.menu_item4);
        menuItem4.setOnClickListener(listener);

        if (AppSdk.isMalt4C()) {
            menuItem2.setVisibility(View.GONE);
            menuItem3.setVisibility(View.GONE);
        } else {
            menuItem4.setVisibility(View.GONE);
        }

        return contentView;
    }

    /**
     * Places the popup flush against the right screen edge, below the anchor when it fits and
     * above it otherwise. Example: screen 1080x1920, anchor top 1700, height 100, popup 400x300;
     * space below is 1920-1700-100=120, less than 300, so position is (680, 1400); with anchor top
     * 500 it would be (680, 600).
     */
    public static int[] calculateOffset(View anchor, View popupContent) {
        int[] position = new int[2];
        int[] anchorLocate = new int[2];
        anchor.getLocationOnScreen(anchorLocate);
        int anchorHeight = anchor.getHeight();
        int screenHeight = DensityUtils.screenHeight;
        int screenWidth = DensityUtils.screenWidth;
        // Measuring with UNSPECIFIED gives the content's natural size before the window has laid
        // it out.
        popupContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = popupContent.getMeasuredHeight();
        int popupWidth = popupContent.getMeasuredWidth();
        //判断需要向上弹出还是向下弹出显示
        boolean isNeedShowUp = (screenHeight - anchorLocate[1] - anchorHeight < popupHeight);
        if (isNeedShowUp) {
            // Both branches use the same x; only y differs.
            position[0] = screenWidth - popupWidth;
            position[1] = anchorLocate[1] - popupHeight;
        } else {
            position[0] = screenWidth - popupWidth;
            position[1] = anchorLocate[1] + anchorHeight;
        }

        return position;
    }

    /**
     * Each method corresponds to the view of the same number, menu_item1 to menu_item4.
     */
    public interface MenuListener {
        void onMenuItem1Click();

        void onMenuItem2Click();

        void onMenuItem3Click();

        void onMenuItem4Click();
    }
}
