/*
 * Shows a drop-down popup menu below an anchor view, with one row per menu item made of an
 * optional icon and a text. The constructor inflates the popup layout once and keeps its row
 * container. setMenuItems fills that container. A tap on a row hands the item to the registered
 * OnMenuItemClickListener and closes the popup. onClick separately handles two fixed view ids,
 * either opening a screen or switching the host tab.
 */
package com.lornelio.malt.web;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.ui.feed.SelectBabyStepAct;
import com.solnorio.android.common.DensityUtils;

import java.util.List;

public class WebRightMenu implements View.OnClickListener {

    private Context context;
    private PopupWindow popupWindow;
    private LinearLayout menuContainer;
    private OnMenuItemClickListener listener;

    public WebRightMenu(Context context) {
        this.context = context;
        View blockView = LayoutInflater.from(context).inflate(R.layout.webview_right_menu_layout, null);
        popupWindow = new PopupWindow(blockView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.RightTopPopAnim);
        // Being both focusable and outside-touchable means a touch outside the popup or the back
        // key dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        menuContainer = blockView.findViewById(R.id.menu_container);

    }

    public void show(View targetView) {
        // Anchors the popup at the anchor's bottom-left edge with no horizontal shift; the
        // vertical offset is 0 dp converted to pixels, which is 0 at any density.
        popupWindow.showAsDropDown(targetView, 0, DensityUtils.dip2px(context, 0.0F));
    }

    /**
     * Rows are appended without clearing the container, so calling this twice lists every item
     * twice; a null list adds nothing.
     */
    public void setMenuItems(List<UpdateRightMenuModel.MenuItem> menuItems) {
        if (menuItems == null) {
            return;
        }
        for (final UpdateRightMenuModel.MenuItem item : menuItems) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.webview_right_menu_item, null);
            ImageView menuIcon = itemView.findViewById(R.id.menu_icon);
            TextView menuText = itemView.findViewById(R.id.menu_txt);
            // A null or empty icon hides the image view, leaving a text-only row.
            if (TextUtils.isEmpty(item.icon)) {
                menuIcon.setVisibility(View.GONE);
            } else {
                ImageBindingUtils.loadImage(menuIcon, item.icon);
            }
            menuText.setText(item.text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, tapping a row does nothing and the popup stays open.
                    if (listener != null) {
                        listener.onMenuItemClick(item);
                        popupWindow.dismiss();
                    }
                }
            });
            menuContainer.addView(itemView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_invite:
                RouteUtils.startActivity(context, SelectBabyStepAct.class);
                popupWindow.dismiss();
                break;
            case R.id.tv_baby:
                // Assumes the current activity is hosted inside a MainTabAct parent; any other
                // parent fails the cast.
                if (AppSdk.INSTANCE.getCurrentActivity() != null) {
                    ((MainTabAct) AppSdk.INSTANCE.getCurrentActivity().getParent()).showBabyTab();
                }
                popupWindow.dismiss();
                break;
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(UpdateRightMenuModel.MenuItem item);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

}
