/*
 * Lists selectable groups in a RecyclerView. Each group card shows a public or private label in
 * its header and one inflated organization row per entry in the group's organizationList. Tapping
 * a row calls OnItemClickListener with the card's title view and the row view. Tapping a row's
 * switch icon calls OnSwitchListener with that organization. Both listeners are read when a click
 * happens, so they can be set after items are bound. View types that are not group cards go to
 * BaseWrapperRecyclerAdapter.
 */
package com.lornelio.malt.publish.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.AvatarMO;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.databinding.ItemGroupPublisherBinding;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.vm.SelectGroupPublisherViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.views.AvatarView;

public class PublisherGroupAdapter extends BaseWrapperRecyclerAdapter<SelectGroupPublisherViewModel> {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnSwitchListener mOnSwitchListener;

    public PublisherGroupAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Only the item_group_publisher content type gets a GroupViewHolder. Any other view type,
     * content or not, is created by the base class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isContentViewType(viewType)) {
            if (viewType == R.layout.item_group_publisher) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_publisher, parent, false);
                return new GroupViewHolder(view);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class's onBindViewHolder still runs for every holder, including group cards,
        // after the card's own bind.
        if (holder instanceof GroupViewHolder) {
            SelectGroupPublisherViewModel bean = getItem(position);
            ((GroupViewHolder) holder).bind(position, bean);
        }

        super.onBindViewHolder(holder, position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        mOnSwitchListener = onSwitchListener;
    }

    private class GroupViewHolder extends UniqueViewHolder {
        private final ItemGroupPublisherBinding binding;

        GroupViewHolder(View view) {
            super(view);
            binding = (ItemGroupPublisherBinding) getBinding();
        }

        public void bind(int position, SelectGroupPublisherViewModel vm) {
            // A null model or group returns before anything is written, so a recycled holder keeps
            // the previous card's content.
            if (vm == null || vm.group == null) {
                return;
            }
            binding.setModel(vm.group);

            // A non-public group shows one of two labels, chosen by AppSdk.isMalt4C(), and both
            // use the private icon.
            if (vm.group.isPublic()) {
                binding.tvVisible.setText("公开");
                binding.tvVisible.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_visible_public_white), null, null, null);
            } else {
                if (!AppSdk.isMalt4C()) {
                    binding.tvVisible.setText("校园");
                } else {
                    binding.tvVisible.setText("私密");
                }

                binding.tvVisible.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_visible_private_white), null, null, null);
            }

            // Holders are recycled, so the old organization rows are removed first. Without this,
            // each rebind would append another set of rows.
            binding.llContent.removeAllViews();
            if (!MediaUtils.isListEmpty(vm.group.organizationList)) {
                for (int i = 0; i < vm.group.organizationList.size(); i++) {
                    OrganizationDTO orgs = vm.group.organizationList.get(i);
                    // The group's title and description are written onto each organization object
                    // itself, so a listener that receives only the OrganizationDTO can still read
                    // the card's header text.
                    orgs.headTitle = vm.group.title;
                    orgs.headDesc = vm.group.desc;
                    // The index and list size let the last row hide its divider. With three
                    // organizations, rows 0 and 1 show the line and row 2 hides it.
                    View view = createOrganizationView(i, vm.group.organizationList.size(), orgs);
                    // The lambda captures this row's organization and view, so each row reports
                    // its own data and passes itself as the item view.
                    view.setOnClickListener(v -> {
                        onItemClick(orgs, view, v);
                    });
                    binding.llContent.addView(view);
                }
            }
        }


        private void onItemClick(OrganizationDTO orgs, View groupView, View view) {
            if (mOnItemClickListener != null) {
                // Clicks are ignored until a listener is set. The listener always receives the
                // card's rlTitle as the head view, whichever row was tapped.
                mOnItemClickListener.onItemClick(orgs, binding.rlTitle, groupView);
            }
        }

        private View createOrganizationView(int index, int size, OrganizationDTO orgs) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.rv_iv_select_organization_new, null);
            AvatarView ivLogo = view.findViewById(R.id.iv_avatar);
            TextView tvName = view.findViewById(com.luck.picture.lib.R.id.tv_title);
            TextView tvIntro = view.findViewById(R.id.tv_desc);
            TextView tvLabel = view.findViewById(R.id.tv_label);
            View vLine = view.findViewById(R.id.v_bottom_line);
            ImageView ivSwitch = view.findViewById(R.id.iv_switch);
            TextView tvCurrent = view.findViewById(R.id.tv_current_use);

            tvName.setText(orgs.name);
            tvIntro.setText(orgs.getDescription());
            tvLabel.setText(orgs.getOrgTypeText());
            //最后一项不显示横线
            vLine.setVisibility(index == size - 1 ? View.GONE : View.VISIBLE);
            tvCurrent.setVisibility(orgs.isCurrentUse() ? View.VISIBLE : View.GONE);

            // When the inflated layout has no iv_switch view, the row gets no switch handling.
            // Otherwise the icon is shown only for organizations with canSwitch set.
            if (ivSwitch != null) {
                ivSwitch.setVisibility(orgs.canSwitch ? View.VISIBLE : View.GONE);
                ivSwitch.setOnClickListener(v -> {
                    onSwitchClick(orgs, v);
                });
            }

            //描述为空时隐藏TextView
            tvIntro.setVisibility(TextUtils.isEmpty(orgs.getDescription()) ? View.GONE : View.VISIBLE);
            // The type label is hidden for organizations where isDooluu() or isBaby() is true,
            // whatever text getOrgTypeText() returned.
            tvLabel.setVisibility(orgs.isDooluu() || orgs.isBaby() ? View.GONE : View.VISIBLE);

            // A null doluNm gives the avatar an empty name instead of calling getSafeName().
            ivLogo.setData(new AvatarMO(orgs.avatar, orgs.doluNm != null ? orgs.doluNm.getSafeName() : "", true));
            return view;
        }

        private void onSwitchClick(OrganizationDTO orgs, View view) {
            if (mOnSwitchListener != null) {
                mOnSwitchListener.onSwitch(orgs);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(OrganizationDTO groupCard, View headView, View itemView);
    }

    public interface OnSwitchListener {
        void onSwitch(OrganizationDTO groupCard);
    }
}
