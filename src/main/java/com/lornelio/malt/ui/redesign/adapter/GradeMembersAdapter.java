/*
 * Binds grade members, both teachers and parents, into rows with an avatar and a name line. Parent
 * rows also get a visit summary, a rank medal and an inactive marker. Row taps go to a
 * GradeMembersItemClickListener with the adapter position read at tap time.
 */
package com.lornelio.malt.ui.redesign.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.model.GradeMembersMO;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class GradeMembersAdapter extends BaseSimpleAdapter<GradeMembersMO.GradeMemberFamilyListDTO, BaseViewHolder> {

    private GradeMembersItemClickListener onItemClick;
    /**
     * Used for Glide loads and set in the constructor.
     */
    private Context mContext;


    public GradeMembersAdapter(Context context, int layoutResId, @Nullable List<GradeMembersMO.GradeMemberFamilyListDTO> data) {
        super(context, layoutResId, data);
        mContext = context;
    }


    public interface GradeMembersItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClick(GradeMembersItemClickListener item) {
        this.onItemClick = item;
    }

    @Override
    protected void bindView(BaseViewHolder holder, GradeMembersMO.GradeMemberFamilyListDTO item) {
        Glide.with(mContext).load(item.getUserAvatar()).into((ImageView) holder.getView(R.id.iv_head_logo));

        // Teacher rows hide the medal and the inactive marker, so a recycled parent row does not
        // leave them showing.
        if (item.isTeacher()) {
            holder.setText(R.id.tv_baby_name, item.getNickName());
            holder.setText(R.id.tv_time, item.getRelationName());
            holder.setGone(R.id.tv_active, false);
            holder.setGone(R.id.iv_logo, false);
        } else {
            // The prefix is the baby name when present, otherwise the member's nickname. It is
            // joined directly in front of the relation name before formatting with the user's
            // nickname.
            if (!TextUtils.isEmpty(item.getBabyName())) {
                holder.setText(R.id.tv_baby_name, NameFormatter.withRelation(item.getUserNickName(), (TextUtils.isEmpty(item.getBabyName()) ? "" : item.getBabyName() + "") + item.getRelationName()));
            } else {
                holder.setText(R.id.tv_baby_name, NameFormatter.withRelation(item.getUserNickName(), (TextUtils.isEmpty(item.getNickName()) ? "" : item.getNickName() + "") + item.getRelationName()));
            }

            holder.setGone(R.id.iv_logo, true);
            // The visit text is the total day count followed directly by the formatted last visit
            // date, or the count alone when there is no date.
            String mDate = "";
            if (item.getLastVisitDate() != null) {
                mDate = DateUtils2.formatWithPattern(item.getLastVisitDate(), "");
            }
            holder.setText(R.id.tv_time, item.getTotalVisitDay() + "" + mDate);


            // Medals use the raw adapter position: 0 is gold, 1 silver, 2 copper. A teacher row at
            // one of these positions still uses up that rank, so the next parent gets the next
            // medal.
            if (holder.getAdapterPosition() == 0) {
                holder.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.gold);
            } else if (holder.getAdapterPosition() == 1) {
                holder.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.silver);
            } else if (holder.getAdapterPosition() == 2) {
                holder.setVisible(R.id.iv_logo, true).setImageResource(R.id.iv_logo, R.mipmap.copper);
            } else {
                holder.setGone(R.id.iv_logo, false);
            }

            if (item.isUserActive()) {
                holder.setGone(R.id.tv_active, false);
            } else {
                holder.setGone(R.id.tv_active, true);
            }

        }


        // The divider id comes from another module's resource class.
        if (item.isFirst()) {
            holder.setGone(com.lornelio.record.R.id.v_lins, true);
        } else {
            holder.setGone(com.lornelio.record.R.id.v_lins, false);
        }

        // A new listener is set on each bind; onItemClick stays null until setOnItemClick is
        // called.
        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }


}
