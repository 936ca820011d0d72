package com.lornelio.malt.widgets;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The press-and-hold menu of a small target or punch row: one entry per option (its title), and
 * the chosen option's type goes to the listener.
 */
public class SmallTargetPopupWindow {

    private final List<MenuItem2> items = new ArrayList<>();
    private OnItemSelectedListener listener;

    public void setItems(List<MenuItem2> menuItems) {
        items.clear();
        if (menuItems != null) {
            items.addAll(menuItems);
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the options next to the pressed view. */
    public void show(View anchor, Context context) {
        PopupMenu menu = new PopupMenu(context, anchor);
        for (int i = 0; i < items.size(); i++) {
            menu.getMenu().add(Menu.NONE, i, i, items.get(i).title);
        }
        menu.setOnMenuItemClickListener(item -> {
            if (listener != null) {
                listener.onItemSelected(items.get(item.getItemId()).type);
            }
            return true;
        });
        menu.show();
    }

    /** One option: the text shown and the type handed back. */
    public static class MenuItem2 {
        public final String title;
        public final String type;

        public MenuItem2(String title, String type) {
            this.title = title;
            this.type = type;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String type);
    }
}
