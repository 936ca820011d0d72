/*
 * Binds a ranked list of punch-in counts. Each row shows a badge for the top three entries, the
 * avatar, the name, a secondary line of grades or birth-year text, and a count line whose unit
 * depends on the type given to setType.
 */
package com.lornelio.malt.ui.pickup.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PickUpListMO;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class PickUpListAdapter extends BaseSimpleAdapter<PickUpListMO, BaseViewHolder> {

    private Context context;
    /**
     * Only "ONE", "DAY" and "WEEK" set tv_list_num. Any other value, including null before setType
     * is called, leaves that view untouched on bind.
     */
    private String type;


    public PickUpListAdapter(Context context, int layoutResId, @Nullable List<PickUpListMO> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    public void setType(String type){
        this.type = type;
    }


    @Override
    protected void bindView(BaseViewHolder holder, PickUpListMO obj) {
        // getLocalRankIndex() is 0-based: indexes 0, 1 and 2 get the first-, second- and
        // third-place images, and any other index hides the badge.
        if (obj.getLocalRankIndex() == 0) {
            holder.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.ic_number_one);
        } else if (obj.getLocalRankIndex() == 1) {
            holder.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.ic_number_two);
        } else if (obj.getLocalRankIndex() == 2) {
            holder.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.ic_number_three);
        } else {
            holder.setGone(R.id.iv_logo, false);
        }

        Glide.with(context).load(obj.getAvatar())
                .into((ImageView) holder.getView(R.id.iv_head_logo));
        holder.setText(R.id.tv_baby_name, NameFormatter.withRelation(obj.getName(), obj.getNickName()));
        // Grade names take priority over birth-year text. When neither is present, the line is
        // hidden.
        if(!MediaUtils.isListEmpty(obj.getGradeList())){
            holder.setText(R.id.tv_baby_birthday, obj.joinGradeNames());
            holder.setGone(R.id.tv_baby_birthday, true);
        }else if(!TextUtils.isEmpty(obj.getBirthYearday())){
            holder.setText(R.id.tv_baby_birthday, obj.getBirthYearday());
            holder.setGone(R.id.tv_baby_birthday, true);
        }else{
            holder.setGone(R.id.tv_baby_birthday, false);
        }

        // For example, with type "DAY" and punchNum 5, the text is the fixed prefix, then "5",
        // then the day unit character.
        if("ONE".equals(type)){
            holder.setText(R.id.tv_list_num, "已坚持打卡"+obj.getPunchNum() + "次");
        }else if("DAY".equals(type)){
            holder.setText(R.id.tv_list_num, "已坚持打卡"+obj.getPunchNum() + "天");
        }else if("WEEK".equals(type)){
            holder.setText(R.id.tv_list_num, "已坚持打卡"+obj.getPunchNum() + "周");
        }

    }
}
