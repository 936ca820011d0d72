/*
 * Shows an open/add/export menu for a web page in a focusable PopupWindow and reports taps through
 * MenuListener. setUrl must be called before show, because createView reads url to decide whether
 * the open item appears. The popup is right-aligned to the screen edge. It is placed below the
 * anchor, or above it when there is not enough room below.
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
import com.lornelio.malt.api.util.NameFormatter;
import com.luck.picture.lib.tools.ScreenUtils;

public class MaltWebPopup {
  /**
   * Read only while the view is built, so changing it later does not affect a popup that is
   * already shown.
   */
  private String url;
  public PopupWindow popupWindow;
  private MenuListener listener;

  public void setListener(MenuListener listener) {
    this.listener = listener;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public View createView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.popup_malt_web_layout, null);
    View.OnClickListener listener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (v.getId() == R.id.tv_open) {
          if (MaltWebPopup.this.listener != null) {
            MaltWebPopup.this.listener.onOpenClick();
          }
        } else if (v.getId() == R.id.tv_add) {
          if (MaltWebPopup.this.listener != null) {
            MaltWebPopup.this.listener.onAddClick();
          }
        } else if (v.getId() == R.id.tv_export) {
          if (MaltWebPopup.this.listener != null) {
            MaltWebPopup.this.listener.onExportClick();
          }
        }
      }
    };
    // The open item is shown and wired only when NameFormatter.isValid accepts the url; otherwise
    // GONE removes it from the layout.
    if (NameFormatter.isValid(url)) {
      view.findViewById(R.id.tv_open).setVisibility(View.VISIBLE);
      view.findViewById(R.id.tv_open).setOnClickListener(listener);
    } else {
      view.findViewById(R.id.tv_open).setVisibility(View.GONE);
    }
    // The add item is always hidden here, though its listener is still attached, so making it
    // VISIBLE later would make it clickable.
    view.findViewById(R.id.tv_add).setVisibility(View.GONE);
    view.findViewById(R.id.tv_add).setOnClickListener(listener);
    view.findViewById(R.id.tv_export).setOnClickListener(listener);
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
    // Moves the popup 20 px in from the right screen edge.
    position[0] -= 20;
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
    boolean above = (rawHeight - locations[1] - ancHeight) < height;
    if (above) {
      // Right-aligned: a screen 1080 wide and a popup 300 wide give x = 780, which show turns into
      // 760.
      res[0] = width - width1;
      res[1] = locations[1] - height;
    } else {
      // below
      res[0] = width - width1;
      res[1] = locations[1] + ancHeight;
    }
    return res;
  }

  public interface MenuListener {
    void onAddClick();

    void onOpenClick();

    void onExportClick();
  }
}
