/*
 * Shows live-room users in a RecyclerView built on BaseWrapperRecyclerAdapter. Non-content view
 * types go straight to the base class. The item_user_list type, which LiveUserViewModel returns as
 * its layout id, gets a data-bound UserViewHolder, and every other type also falls back to the
 * base. Binding casts the item to LiveUserViewModel and still calls the base bind afterwards.
 */
package com.lornelio.malt.live_biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.databinding.ItemUserListBinding;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.vm.BaseViewModel;

public class LiveUserListAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {
    private Context mContext;

    public LiveUserListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (!isContentViewType(viewType)) {
            return super.onCreateViewHolder(parent, viewType);
        }
        if (viewType == R.layout.item_user_list) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_list, parent, false);
            return new UserViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int p1) {
        if (holder instanceof UserViewHolder) {
            // The cast assumes every row with a UserViewHolder holds a LiveUserViewModel; any
            // other model there throws ClassCastException.
            LiveUserViewModel item = (LiveUserViewModel) getItem(p1);
            ((UserViewHolder) holder).bind(p1, item);
        }
        super.onBindViewHolder(holder, p1);
    }

    private class UserViewHolder extends UniqueViewHolder {
        private final ItemUserListBinding binding;

        UserViewHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind ties the binding to the inflated row once, so later binds only
            // update it.
            binding = DataBindingUtil.bind(itemView);

        }

        public void bind(int pos, LiveUserViewModel item) {
            // Both branches set a background, so a recycled row never keeps the teacher highlight
            // from a previous user.
            if (item.getUser().isTeacher()) {
                binding.llItem.setBackgroundColor(mContext.getResources().getColor(R.color.color_1affbd29));
            } else {
                binding.llItem.setBackgroundResource(R.drawable.common_bottom_button_no_stroke_selector);
            }
            GlideUtils.loadCircleImage(mContext, item.getUser().getAvatar(), binding.ivAvatar);
            binding.setViewModel(item);
        }
    }
}
