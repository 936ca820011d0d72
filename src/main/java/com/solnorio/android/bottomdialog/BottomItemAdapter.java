/*
 * Feeds DialogOption rows into the bottom sheet's ListView. getView inflates a row or reuses one
 * through a ViewHolder2 tag, then sets its title and color. It picks a rounded background by the
 * row's position and wires the row's click to the listener with that option's id. The list and
 * listener come from BottomDialog2 at show time and are not changed here.
 */
package com.solnorio.android.bottomdialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lornelio.malt.api.model.DialogOption;
import com.solnorio.android.user.library.R;

import java.util.List;

public class BottomItemAdapter extends BaseAdapter {
    private List<DialogOption> items;
    private Context context;
    private BottomDialog2.OnItemClickListener listener;

    public BottomItemAdapter(Context context, List<DialogOption> items, BottomDialog2.OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    
    public int getCount() {
        // The row count is the size of the list copied in by BottomDialog2.
        return items.size();
    }

    @Override
    
    public Object getItem(int position) {
        return null;
    }

    @Override
    
    public long getItemId(int position) {
        return 0;
    }

    @Override
    
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder2;
        if (convertView == null) {
            holder2 = new ViewHolder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_comm_item, null);
            holder2.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            // Captured from the freshly inflated layout so that a recycled row which showed a
            // custom color can be reset.
            holder2.defaultColors = holder2.titleView.getTextColors();
            convertView.setTag(holder2);
        } else {
            holder2 = (ViewHolder2) convertView.getTag();
        }

        // An empty or null title leaves the row's current text unchanged. A color of 0 or less
        // restores the row's default color.
        String title = items.get(position).getTitle();
        int color = items.get(position).getTitleColor();
        if (!TextUtils.isEmpty(title)) {
            holder2.titleView.setText(title);
        }
        if (color > 0) {
            holder2.titleView.setTextColor(ContextCompat.getColor(context, color));
        } else {
            holder2.titleView.setTextColor(holder2.defaultColors);
        }
        // Rounded backgrounds depend on the item's position in the list
        if (items.size() > 1) {
            // With 3 options, position 0 gets the start background, 1 the center one and 2 the end
            // one.
            if (position == 0) {
                holder2.titleView.setBackgroundResource(R.drawable.dialog_bottom_start_item_back);
            } else if (position == items.size() - 1) {
                holder2.titleView.setBackgroundResource(R.drawable.dialog_bottom_end_item_back);
            } else {
                holder2.titleView.setBackgroundResource(R.drawable.dialog_bottom_center_item_back);
            }
        } else if (items.size() == 1) {
            holder2.titleView.setBackgroundResource(R.drawable.dialog_bottom_cancel_item_back);
        }

        // Set on every bind, replacing any listener left by a recycled row; the final position
        // picks the option's id at click time.
        holder2.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(items.get(position).getId());
            }
        });

        return convertView;
    }

    /**
     * Per-row cache stored as the view tag, holding the title view and its original colors.
     */
    class ViewHolder2 {
        TextView titleView;
        ColorStateList defaultColors;
    }
}
