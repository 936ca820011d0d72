/*
 * Shows the gift layout in a focusable PopupWindow positioned relative to an anchor, and a tap
 * anywhere on the layout's root closes it. Placement follows the same below-or-above rule as
 * ContentPopup and is centred horizontally. show then shifts it 100 px to the right.
 */
package com.lornelio.malt.ui.im;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lornelio.malt.R;
import com.luck.picture.lib.tools.ScreenUtils;

public class GiftPopup {

  public PopupWindow popupWindow;


  public void dismiss() {
    if (popupWindow != null) {
      popupWindow.dismiss();
    }
  }

  public View createView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.popup_gift_layout, null);
    View.OnClickListener listener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Closes the window stored by the most recent show.
        dismiss();
      }
    };
    view.setOnClickListener(listener);

    return view;
  }

  public void show(View anchor, Context context) {
    View view = createView(context);
    popupWindow = new PopupWindow(view,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            true);
    popupWindow.setBackgroundDrawable(new ColorDrawable());
    int[] position = computePosition(anchor, view);
    // Example: a screen 1080 wide and a popup 400 wide give x = 540 - 200 = 340, so the popup is
    // shown at 440.
    position[0] += 100;
    popupWindow.showAtLocation(anchor, Gravity.START | Gravity.TOP, position[0], position[1]);


  }


  public static int[] computePosition(View anchor, View view) {
    int[] res = new int[2];
    int[] locations = new int[2];
    anchor.getLocationOnScreen(locations);
    int ancHeight = anchor.getHeight();
    int rawHeight = ScreenUtils.getScreenHeight(anchor.getContext());
    int width = ScreenUtils.getScreenWidth(anchor.getContext());
    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    int height = view.getMeasuredHeight();
    int width1 = view.getMeasuredWidth();
    // The popup goes above when the screen space under the anchor is smaller than its measured
    // height; otherwise it sits directly under the anchor.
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
}
