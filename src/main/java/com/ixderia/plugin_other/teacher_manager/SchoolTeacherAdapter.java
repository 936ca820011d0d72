/*
 * Binds a list of school teachers into rows that show a rounded avatar, a formatted name, the
 * relation name and the role name, and passes row taps to one listener as adapter positions.
 */
package com.ixderia.plugin_other.teacher_manager;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.model.SchoolTeacherMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.ixderia.plugin_other.R;
import com.ixderia.plugin_other.growth_book.GrowthBookBindings;

import java.util.List;

public class SchoolTeacherAdapter extends BaseSimpleAdapter<SchoolTeacherMO, BaseViewHolder> {

	private ItemClickListener onItemClick;

	public SchoolTeacherAdapter(Context mContext, int layoutResId, @Nullable List<SchoolTeacherMO> data) {
		super(mContext, layoutResId, data);
	}

	@Override
	protected void bindView(BaseViewHolder holder, SchoolTeacherMO item) {
		GrowthBookBindings.loadRoundImg(holder.getView(R.id.iv_head_logo), item.getAvatar());
		holder.setText(R.id.tv_name, NameFormatter.formatName(item.getName(), item.getNickName()))
				.setText(R.id.tv_content, item.getRelationName())
				.setText(R.id.tv_permissions, NameFormatter.roleName(item.getRole()));
		// The listener is set again on every bind and reads the position at click time, so a
		// recycled row reports its current position rather than the one it was bound with;
		// setOnItemClick has to be called before any row is tapped.
		holder.getView(R.id.ll_item_friends).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick.onItemClicked(holder.getAdapterPosition());
			}
		});
	}

	public void setOnItemClick(ItemClickListener onItemClick) {
		this.onItemClick = onItemClick;
	}

	public interface ItemClickListener {
		void onItemClicked(int position);
	}
}
