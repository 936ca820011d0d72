/*
 * Shows a two-item context menu in a focusable PopupWindow near an anchor view, reporting taps
 * through ItemListener. One item toggles sticky-on-top and the other is a message action. show
 * builds the layout through createView, then computePosition measures it to decide whether it fits
 * below the anchor, and the popup is placed centred horizontally on screen. The latest window is
 * kept in popupWindow so that dismiss can close it.
 */
package com.lornelio.malt.ui.im;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.luck.picture.lib.tools.ScreenUtils;

public class ContentPopup {

  public PopupWindow popupWindow;

  private ItemListener listener;

  public void setListener(ItemListener listener) {
    this.listener = listener;
  }

  public void dismiss() {
    if (popupWindow != null) {
      popupWindow.dismiss();
    }
  }

  /**
   * The top flag picks the label: true offers to clear sticky-on-top and false offers to set it. A
   * single listener serves both items and dispatches on the view id.
   */
  public View createView(Context context, boolean top) {
    View view = LayoutInflater.from(context).inflate(R.layout.popup_content_layout, null);
    View.OnClickListener listener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // tv_message comes from com.lornelio.record's R class, the same one used for the lookup
        // below, so the ids match.
        if (v.getId() == com.lornelio.record.R.id.tv_message) {
          if (ContentPopup.this.listener != null) {
            ContentPopup.this.listener.onMessageClick();
          }
        } else if (v.getId() == R.id.tv_top) {
          if (ContentPopup.this.listener != null) {
            ContentPopup.this.listener.onTopClick();
          }
        }
      }
    };
    String text = context.getString(top ? R.string.main_msg_list_clear_sticky_on_top : R.string.main_msg_list_sticky_on_top);
    ((TextView) view.findViewById(R.id.tv_top)).setText(text);
    view.findViewById(R.id.tv_top).setOnClickListener(listener);
    view.findViewById(com.lornelio.record.R.id.tv_message).setOnClickListener(listener);
    return view;
  }

  public void show(View anchor, Context context, boolean top) {
    View view = createView(context, top);
    popupWindow = new PopupWindow(view,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            true);
    // A background drawable is set so the focusable window closes on an outside touch or a back
    // press.
    popupWindow.setBackgroundDrawable(new ColorDrawable());
    int[] position = computePosition(anchor, view);
    // Nudges the centred position 20 px to the left.
    position[0] -= 20;
    popupWindow.showAtLocation(anchor, Gravity.START | Gravity.TOP, position[0], position[1]);


  }


  /**
   * Placement math in screen pixels. Example: a screen of 1080 by 2000, an anchor top at 1800 with
   * height 100, and a popup of 300 by 200. The space below is 2000 - 1800 - 100 = 100, which is
   * less than 200, so y = 1800 - 200 = 1600. The x value is 540 - 150 = 390, which show turns into
   * 370.
   */
  public static int[] computePosition(View anchor, View view) {
    int[] res = new int[2];
    int[] locations = new int[2];
    anchor.getLocationOnScreen(locations);
    int ancHeight = anchor.getHeight();
    int rawHeight = ScreenUtils.getScreenHeight(anchor.getContext());
    int width = ScreenUtils.getScreenWidth(anchor.getContext());
    // Measuring with no constraints gives the popup's natural size before it is attached to any
    // window.
    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    int height = view.getMeasuredHeight();
    int width1 = view.getMeasuredWidth();
    boolean above = (rawHeight - locations[1] - ancHeight) < height;
    if (above) {
      res[0] = width / 2 - width1 / 2;
      res[1] = locations[1] - height;
    } else {
      // below
      res[0] = width / 2 - width1 / 2;
      res[1] = locations[1] + ancHeight;
    }
    return res;
  }

  public interface ItemListener {
    void onTopClick();

    void onMessageClick();

  }
}
