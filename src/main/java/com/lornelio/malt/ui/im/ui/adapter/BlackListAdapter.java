/*
 * Supplies the rows of a blocked-user list through a wrapper adapter. Content rows show a user's
 * nickname and circular avatar, and a load-more row binds its own holder. Every other view type
 * goes to the superclass. View types are layout resource ids, which is how creation and binding
 * pick a holder.
 */
package com.lornelio.malt.ui.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BlackListMo;
import com.lornelio.malt.databinding.RvIvBlackListBinding;
import com.lornelio.malt.ui.globalsearch.viewholder.MoreViewHolder;
import com.lornelio.malt.ui.vm.IMBlackListViewModel;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.vm.BaseViewModel;

public class BlackListAdapter  extends BaseWrapperRecyclerAdapter<BaseViewModel> {

    private Context mContext;

    public BlackListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Content types other than these two layouts, and all non-content types, fall through to
        // the superclass.
        if (isContentViewType(viewType)) {
            if (viewType == R.layout.rv_iv_black_list) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_black_list, parent, false);
                return new BlackListViewHolder(view);
            } else if(viewType == R.layout.malt_load_more_view) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.malt_load_more_view, parent, false);
                return new MoreViewHolder(view,mContext);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BlackListViewHolder) {
            // Assumes the item at a blacklist row position is an IMBlackListViewModel; any other
            // model here throws ClassCastException.
            IMBlackListViewModel viewModel = (IMBlackListViewModel) getItem(position);
            ((BlackListViewHolder) holder).bindItem(position, viewModel);
        } else if ( holder instanceof MoreViewHolder) {
            ((MoreViewHolder) holder).onBindViewHolder();
        }
        // The superclass still runs for every holder after the row-specific binding.
        super.onBindViewHolder(holder, position);
    }

    private class BlackListViewHolder extends UniqueViewHolder {

        /**
         * Taken once from the base holder at construction; the cast requires the holder's layout
         * to be rv_iv_black_list.
         */
        private final RvIvBlackListBinding binding = (RvIvBlackListBinding) super.getBinding();

        private BlackListViewHolder(View itemView) {
            super(itemView);
        }

        public void bindItem(int position, IMBlackListViewModel viewModel) {
            BlackListMo blackListMo = viewModel.blackList;
            binding.tvName.setText(blackListMo.getNickName());
            // The avatar is loaded with the context passed to the adapter's constructor, not the
            // row view's context.
            GlideUtils.loadCircleImage(mContext, blackListMo.getAvatar(), binding.ivAvatar);
        }
    }
}
