/*
 * Feeds a list widget with one text row per TimeFilterModel, highlighting rows whose isClick flag
 * is set and reporting taps through TimeFilterSelectListener. getView reuses recycled rows through
 * the ViewHolder2 kept in the view tag, then restyles the text on every bind. The adapter never
 * changes isClick itself, so the highlight moves only when the caller updates the models and the
 * list is redrawn.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.model2.TimeFilterModel;

import java.util.List;

public class TimeFilterAdapter extends BaseAdapter {
    private List<TimeFilterModel> timeFilterModels;

    private Context context;
    private LayoutInflater inflater;
    private TimeFilterSelectListener timeFilterListener;

    public TimeFilterAdapter(Context context, List<TimeFilterModel> timeFilterModels) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.timeFilterModels = timeFilterModels;

    }


    @Override
    public int getCount() {
        return timeFilterModels.size();
    }

    @Override
    public Object getItem(int position) {
        return timeFilterModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder2 holdView2 = null;//减少findviewbyiId（）的次数
        if (convertView == null) {
            holdView2 = new ViewHolder2();
            convertView = inflater.inflate(R.layout.rv_feed_filter_time, null);
            holdView2.textView = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holdView2);
        } else {
            holdView2 = (ViewHolder2) convertView.getTag();
        }


        TimeFilterModel timeFilterModel = timeFilterModels.get(position);
        // An empty or null showName falls back to a fixed all-dates label, so that option needs no
        // name of its own.
        if (TextUtils.isEmpty(timeFilterModel.showName)) {
            holdView2.textView.setText("全部日期");
        } else {
            holdView2.textView.setText(timeFilterModel.showName);
        }
        // Both branches set a color because a recycled row may still carry the highlight from
        // another position.
        if (timeFilterModel.isClick) {
            holdView2.textView.setTextColor(context.getResources().getColor(R.color.color_ff9600));

        } else {
            holdView2.textView.setTextColor(context.getResources().getColor(R.color.color_333333));

        }


        // The listener is rebuilt on each bind so it captures this call's position and a recycled
        // row reports no stale index. Taps are dropped while no listener is set.
        holdView2.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeFilterListener != null) {
                    timeFilterListener.onSelect(position);
                }
            }
        });
        return convertView;
    }



    public void setOnTimeFilterSelectListener(TimeFilterSelectListener listener) {
        this.timeFilterListener = listener;
    }

    public class ViewHolder2 {
        public TextView textView;

    }

    public interface TimeFilterSelectListener {
        void onSelect(final int position);
    }
}
