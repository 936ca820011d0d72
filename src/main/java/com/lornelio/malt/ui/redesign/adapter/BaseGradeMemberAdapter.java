/*
 * Holds the shared binding for grade member rows, where each ShowDTO is either a baby or a
 * teacher. bindView hands every row to onBindView, which subclasses override and extend after
 * calling super. onBindView sets header visibility and the avatar card; for babies with family it
 * also fills a nested RecyclerView whose adapter comes from the abstract onInitItemAdapter. Row
 * taps and nested family taps both go to the one GradeMemberClickListener, with positions
 * corrected for header views by getPosition.
 */
package com.lornelio.malt.ui.redesign.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.circle.MembersListV2MO;
import com.lornelio.malt.utils.AvatarLoader;
import com.lornelio.malt.utils.DateUtils2;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * 年级下的家长和宝宝
 */
public abstract class BaseGradeMemberAdapter extends BaseSimpleAdapter<MembersListV2MO.ShowDTO, BaseViewHolder> {

    /**
     * Shared with subclasses, which forward nested family taps through it; while it is null, all
     * taps are dropped.
     */
    protected GradeMemberClickListener onItemClick;

    public BaseGradeMemberAdapter(Context context, int layoutResId, @Nullable List<MembersListV2MO.ShowDTO> data) {
        super(context, layoutResId, data);
    }


    /**
     * The one-argument call reports a tap on the row itself; the two-argument call reports a tap
     * on a family member inside the nested list.
     */
    public interface GradeMemberClickListener {
        void onItemClick(int position);

        void onItemClick(int position, int familyListPosition);
    }


    public void setOnClickItem(GradeMemberClickListener item) {
        this.onItemClick = item;
    }

    @Override
    protected void bindView(BaseViewHolder holder, MembersListV2MO.ShowDTO item) {
        onBindView(holder, item);
    }


    protected void onBindView(BaseViewHolder holder, MembersListV2MO.ShowDTO item) {
        // Each header part is shown or hidden on every bind, because views are recycled across
        // rows with and without headers.
        holder.setGone(R.id.ll_bottom_divider, item.isDivider());
        if (item.hasHeaderName()) {
            holder.setGone(R.id.ll_header, true);
            holder.setText(R.id.tv_header_title, item.getHeaderName());
        } else {
            holder.setGone(R.id.ll_header, false);
        }

        if (item.hasHeaderMoreTitle()) {
            holder.setGone(R.id.ll_header_more, true);
            holder.setText(R.id.tv_header_more_title, item.getHeaderMoreTitle());
        } else {
            holder.setGone(R.id.ll_header_more, false);
        }

        // The listener is replaced on each bind and looks up the position when tapped, not when
        // bound.
        holder.getView(R.id.ll_item).setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(getPosition(holder));
            }
        });


        if (item.hasBaby()) {

            // The nested list gets a fresh layout manager and adapter on each bind. Nested
            // scrolling is off so the outer list does all the scrolling; with no family, the
            // nested list is hidden.
            if (!MediaUtils.isListEmpty(item.getFamilyList())) {
                holder.setGone(R.id.swipe_target, true);
                RecyclerView recyclerView = holder.getView(R.id.swipe_target);
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(onInitItemAdapter(holder, item, recyclerView));
            } else {
                holder.setGone(R.id.swipe_target, false);
            }

            // Baby cards show the name together with the nickname, and the entrance date formatted
            // as yyyy/MM/dd.
            AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO(item.getAvatar(),
                    item.getId() + "",
                    UserTypeEnum.BABY.name,
                    NameFormatter.withRelation(item.getName(), item.getNickName()),
                    DateUtils2.formatDate(item.getEntranceDate(), "yyyy/MM/dd") + "",
                    false
            ), holder.getView(R.id.ll_item));

        } else {
            // Teacher cards show the name with the teacher name as the second line, and never show
            // a nested list.
            AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO(item.getAvatar(),
                    item.getId() + "",
                    UserTypeEnum.USER.name,
                    item.getName(),
                    item.getTeacherName(),
                    false
            ), holder.getView(R.id.ll_item));

            holder.setGone(R.id.swipe_target, false);
        }

    }

    /**
     * Converts an adapter position to a data index by subtracting the header views. With one
     * header child, adapter position 3 maps to index 2; without a header layout the position is
     * returned as is.
     */
    protected int getPosition(final BaseViewHolder holder) {
        if (getHeaderLayout() == null) {
            return holder.getAdapterPosition();
        }
        return holder.getAdapterPosition() - getHeaderLayout().getChildCount();
    }

    protected abstract GradeMemberFamilyAdapter onInitItemAdapter(BaseViewHolder holder, MembersListV2MO.ShowDTO item, RecyclerView recyclerView);
}
