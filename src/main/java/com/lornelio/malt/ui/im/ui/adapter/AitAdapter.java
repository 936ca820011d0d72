/*
 * Binds one row of a mention picker: either a group-wide entry or a single member with a name and
 * avatar. Row taps go to an optional listener, identified by adapter position.
 */
package com.lornelio.malt.ui.im.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GroupListMO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class AitAdapter extends BaseSimpleAdapter<GroupListMO, BaseViewHolder> {

    /**
     * Optional; while it is null, row taps are ignored.
     */
    private AitItemClickListener onItemClick;
    private Context mContext;

    public AitAdapter(Context context, int layoutResId, @Nullable List<GroupListMO> data) {
        super(context, layoutResId, data);
        mContext = context;
    }

    public interface AitItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClick(AitItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder helper, GroupListMO item) {
        // A row whose type is exactly "ALL" shows the fixed everyone label and bundled icon
        // instead of member data.
        if (TextUtils.equals("ALL", item.getType())) {
            helper.setText(R.id.tv_name, "@所有人");
            helper.setImageResource(R.id.iv_head_logo, R.mipmap.ic_at_all);
        } else {


            // The name falls back in order: chat nickname, then nickname, then the fixed prefix
            // plus the user id. For example, an empty chat nickname with nickname "Amy" gives
            // "Amy", and both empty with id 42 gives the prefix followed by 42.
            helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getChatNickName()) ? TextUtils.isEmpty(item.getNickName()) ? "用户" + item.getUserId() : item.getNickName() : item.getChatNickName());

            ImageBindingUtils.loadAvatar((ImageView) helper.getView(R.id.iv_head_logo),item.getAvatar());
        }
        // The position is read at click time, so it stays correct if rows move without a rebind.
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(helper.getAdapterPosition());
                }
            }
        });
    }
}
