package com.lornelio.malt.ui.globalsearch.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.ixderia.search.databinding.RvIvDoluuUserBinding;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.ui.globalsearch.DoLuuUserViewModel;
import com.lornelio.malt.utils.AvatarLoader;
import com.solnorio.android.vm.BaseViewModel;

/**
 * The global search's list of dooluu users (DoLuuUserViewModel rows): each row is bound by the base adapter from its view model's
 * own layout, which binds only the row's tap (the fragment's click presenter); the user's name, summary, avatar and follow
 * state are set here.
 */
public class DoluuUserAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {

    private final Context context;

    public DoluuUserAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (!(holder instanceof UniqueViewHolder) || !(((UniqueViewHolder) holder).getBinding() instanceof RvIvDoluuUserBinding)) {
            return;
        }
        RvIvDoluuUserBinding row = (RvIvDoluuUserBinding) ((UniqueViewHolder) holder).getBinding();
        DoluNmMO user = ((DoLuuUserViewModel) getItem(position)).doluuNm;
        row.tvTitle.setText(user.getMaskedName());
        row.tvDesc.setText(user.getShopSummary());
        AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO(user.getIcon(), user.getId() + "", UserTypeEnum.DOOLUU.name), row.commentAvatarView);
        MyBindingAdapter.setDooluuFollow(row.tvFollow, user);
    }
}
