/*
 * Shows a list of LeaveDisease entries as text cells inflated from grid_leave_disease, reusing
 * each cell through a holder kept in the view's tag. Each cell's text color and background come
 * from the entry's selected flag, so flipping that flag and refreshing the adapter redraws the
 * selection.
 */
package com.lornelio.malt.ui.leave.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.leave.disease.LeaveDisease;

import java.util.ArrayList;
import java.util.List;

public class LeaveDiseaseAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter reads that
     * list directly and its changes show after a refresh.
     */
    private List<LeaveDisease> items= new ArrayList<LeaveDisease>();

    public LeaveDiseaseAdapter(Context context, List<LeaveDisease> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        DiseaseViewHolder holder = null;
        // A cell is inflated only when no view can be reused; the holder caches the TextView so
        // later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_leave_disease, null);
            holder = new DiseaseViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (DiseaseViewHolder) convertView.getTag();
        }
        LeaveDisease toolsItem = items.get(position);
        // Both branches set color and background because a reused view may still carry the other
        // state.
        if(toolsItem.selected){
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
            holder.textView.setBackgroundResource(R.drawable.bg_leave_disease_press);
        }else{
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.textView.setBackgroundResource(R.drawable.bg_leave_disease_normal);
        }
        holder.textView.setText(toolsItem.name);
        return convertView;
    }

    public final class DiseaseViewHolder {
        public TextView textView;
    }
}
