package com.lornelio.malt.ui.leave.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.LeaveNoticeMo;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class LeaveNoticeAdapter extends BaseAdapter {

    private Context context;
    private List<LeaveNoticeMo> items= new ArrayList<LeaveNoticeMo>();

    public LeaveNoticeAdapter(Context context, List<LeaveNoticeMo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Null input is ignored. The list given to the constructor is cleared and refilled in place,
     * so that list must be mutable and the caller sees the change.
     */
    public void updateItems(List<LeaveNoticeMo> items){
        if(items==null){
            return;
        }

        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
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
        NoticeViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_teacher_notice, null);
            holder = new NoticeViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.text);
            holder.avatar = (ImageView) convertView.findViewById(R.id.image);
            holder.root = (LinearLayout)convertView.findViewById(R.id.root);
            holder.flag = (ImageView)convertView.findViewById(R.id.iv_flag);
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }
        LeaveNoticeMo toolsItem = items.get(position);
        // 设置格子的宽度，一行四个
        ViewGroup.LayoutParams lp = holder.root.getLayoutParams();
        // Four tiles per row after 32dp of total padding. For example, a 1080px screen at density
        // 3 gives (1080 - 96) / 4 = 246px per tile.
        int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context,32))/4;
        lp.width=width;
        holder.root.setLayoutParams(lp);

        // Read entries show the flag and darker text; unread entries hide the flag and use grey
        // text.
        if(toolsItem.read){
            holder.flag.setVisibility(View.VISIBLE);
            //已经读过
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_333333));
        }else{
            holder.flag.setVisibility(View.GONE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_999999));
        }

        if(!TextUtils.isEmpty(toolsItem.avatar)){
            Glide.with(context).load(toolsItem.avatar).into(holder.avatar);
        }
        holder.nameText.setText(toolsItem.name);
        return convertView;
    }

    public final class NoticeViewHolder {
        public TextView nameText;
        public ImageView avatar;
        public LinearLayout root;
        public ImageView flag;
    }
}
