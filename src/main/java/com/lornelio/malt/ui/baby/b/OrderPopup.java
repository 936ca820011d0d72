/*
 * Shows a small drop-down popup under an anchor view with two ordering choices, by publish time
 * and by record time. Each call to show() inflates new content and creates a new PopupWindow,
 * which is kept in a field. A tap on either choice calls the matching OrderListener method, if a
 * listener is set, and then closes that popup.
 */
package com.lornelio.malt.ui.baby.b;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lornelio.malt.R;

public class OrderPopup {

    public interface OrderListener {
        void onPublishClick();

        void onRecordClick();
    }

    private Context context;
    private PopupWindow popupWindow;
    private OrderListener listener;

    public OrderPopup(Context context, OrderListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show(View anchor) {
        View contentView = createContentView();
        // The last argument makes the popup focusable, so it takes input, including the back key,
        // before the screen underneath.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background lets taps outside the popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(anchor);
    }

    private View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_order_feed, null);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_order_by_publish:
                        if (listener != null) {
                            listener.onPublishClick();
                        }
                        break;
                    case R.id.tv_order_by_record:
                        if (listener != null) {
                            listener.onRecordClick();
                        }
                        break;
                }
                // The popup is closed after either choice. The field is read at tap time, so it
                // refers to the popup created by the latest show() call.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        };
        contentView.findViewById(R.id.tv_order_by_publish).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.tv_order_by_record).setOnClickListener(onClickListener);
        return contentView;
    }

}
