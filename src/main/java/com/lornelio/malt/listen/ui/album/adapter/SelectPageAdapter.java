/*
 * Binds a list of ListenTagStat labels and keeps one selected index. The selected item is drawn as
 * selected with white text, and the others are unselected with color_333333 text. A click reports
 * the item's count, not its position, to the PageClickListener. It then moves the selection and
 * rebinds every item. An index of -1 or one past the end leaves nothing selected.
 */
package com.lornelio.malt.listen.ui.album.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.api.model.listen.ListenTagStat;
import com.lornelio.malt.listen.R;

import java.util.List;

public class SelectPageAdapter extends RecyclerView.Adapter<SelectPageAdapter.MyHolder> {
    private List<ListenTagStat> list ;
    private Activity context;
    private int index;

    public SelectPageAdapter(Activity context, List<ListenTagStat> list,int index) {
        this.context = context;
        this.list=list;
        this.index = index;
    }

    PageClickListener mSelectClick;
    public void setSelectClick(PageClickListener mSelectClick) {
        this.mSelectClick = mSelectClick;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
//  viewHolder把布局创建出来
        View view=  LayoutInflater.from(context).inflate(R.layout.rv_iv_select_page,parent,false);

        return new  MyHolder(view);
    }
    //绑定holder和数据
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Both branches set state because holders are recycled; without the else, a reused view
        // would keep an old highlight.
        if (index==position){
            holder.mTv.setSelected(true);
            holder.mTv.setTextColor(ContextCompat.getColor(context,R.color.white));
        }else {
            holder.mTv.setSelected(false);
            holder.mTv.setTextColor(ContextCompat.getColor(context,R.color.color_333333));

        }
        holder.mTv.setText(list.get(position).getLabel());
        // The listener is replaced on every bind and captures the position as it was at bind time.
        holder.mTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectClick!=null){
                    // The count passed on is what SelectPagePopup stores as the 1-based page
                    // number.
                    mSelectClick.clcik(list.get(position).getCount());
                }
                index=position;
                // A full refresh is needed so the previously selected item also rebinds and loses
                // its highlight.
                notifyDataSetChanged();

            }
        });

    }



    //控制数据量
    @Override
    public int getItemCount() {
        return list.size();
    }
    public class MyHolder extends RecyclerView.ViewHolder{
        private TextView mTv;
        public MyHolder(View view){
            super(view);
            mTv = view.findViewById(R.id.tv);
        }
    }

    public interface PageClickListener {
        void clcik(int index);
    }
}
