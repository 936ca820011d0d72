/*
 * Renders the rows of a followed-account list inside a wrapper adapter and opens the account's
 * organization page when a row is tapped. onCreateViewHolder builds a FollowViewHolder only for
 * the content view type equal to the rv_item_my_follow layout id, and hands every other type to
 * the superclass. onBindViewHolder lets the superclass bind first, then casts the item at that
 * position to MyFollowViewModel and passes it to bindData. bindData reads the DoluNmMO held by the
 * view model to fill the avatar, name, status line and enterprise badge, and it installs the click
 * listener. The context given to the constructor is used both for Glide loads and for navigation.
 */
package com.lornelio.malt.tabs.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.ui.vm.MyFollowViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.RepeatGuard;
import com.solnorio.android.vm.BaseViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFollowNewAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {
    private Context mContext;

    private static final String TAG = "MyFollowNewAdapter";

    /**
     * Holds the row's views, looked up once at construction so that each bind only sets their
     * content.
     */
    private class FollowViewHolder extends UniqueViewHolder {
        CircleImageView avatarView;
        ImageView userIconTag;
        TextView nameView;
        TextView stateView;
        LinearLayout itemContainer;

        public FollowViewHolder(final View view) {
            super(view);
            avatarView = view.findViewById(R.id.civ_my_follow_user_icon);
            userIconTag = view.findViewById(R.id.civ_my_follow_user_icon_tag);
            nameView = view.findViewById(R.id.tv_follow_user_name);
            stateView = view.findViewById(R.id.tv_follow_user_state);
            itemContainer = view.findViewById(R.id.ll_item_follow);
        }

        public void bindData(int position, MyFollowViewModel viewModel) {
            // Returns without touching the views when the model or its follow object is null, so a
            // recycled holder keeps whatever the previous row set.
            if (null == viewModel || null == viewModel.getFollow()) return;
            final DoluNmMO doluNm = viewModel.getFollow();
            if (doluNm != null) {
                // The placeholder and error use the same oval drawable, so a pending load and a
                // failed load look the same.
                Glide.with(mContext)
                        .load(doluNm.getIcon())
                        .placeholder(R.drawable.bg_oval_solid_no_stroke_f7f7f7)
                        .error(R.drawable.bg_oval_solid_no_stroke_f7f7f7)
                        .into(avatarView);

                nameView.setText(doluNm.getSafeName());

                // The follower part is empty when the parsed follow count is below 1. Otherwise it
                // is the raw count followed by a fixed suffix that ends in a space, so a count of
                // "12" gives "12" plus that suffix, and the description can follow directly.
                String friendNumStr = MediaUtils.parseInt(doluNm.getFollowCount()) < 1 ? "" : "" + doluNm.getFollowCount() + "\u4f4d\u7c89\u4e1d ";
                StringBuilder stateBuilder = new StringBuilder(friendNumStr);
                String descStr = TextUtils.isEmpty(doluNm.getDesc()) ? "" : "" + doluNm.getDesc();
                stateBuilder.append(descStr);
                // The state line is hidden only when both the follower part and the description
                // are empty, and GONE also removes its space from the row.
                if (TextUtils.isEmpty(stateBuilder)) {
                    stateView.setVisibility(View.GONE);
                } else {
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setText(stateBuilder);
                }
                // The badge visibility is set in both branches so a recycled row never keeps the
                // previous account's badge.
                if (doluNm.isEnterprise()) {
                    userIconTag.setVisibility(View.VISIBLE);
                } else {
                    userIconTag.setVisibility(View.GONE);
                }

                // The listener captures this row's doluNm, so every rebind replaces it with a
                // listener for the current item.
                itemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // RepeatGuard drops taps that come too quickly after an earlier one, so a
                        // double tap opens the page once.
                        if (RepeatGuard.isRepeatedClick()) {
                            return;
                        }

                        // The id is turned into a string by concatenation and sent with the FOLLOW
                        // source code.
                        RouteNavigator.openOrganization(mContext, "" + doluNm.getId(), StatisticsSourceEnum.FOLLOW.code);
                    }
                });
            } else {
                Logger2.log(TAG, "MyFollowHeaderAdapter MyFollowMO.FollowBaby is null");
            }
        }
    }

    public MyFollowNewAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the content type that matches this layout id is inflated here; any other content or
        // non-content type falls through to the superclass.
        if (isContentViewType(viewType)) {

            if (viewType == R.layout.rv_item_my_follow) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_my_follow, parent, false);
                return new FollowViewHolder(itemView);
            }
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The superclass binds first; the cast that follows assumes that every item reaching a
        // FollowViewHolder is a MyFollowViewModel, and any other type would throw
        // ClassCastException.
        super.onBindViewHolder(holder, position);
        if (holder instanceof FollowViewHolder) {
            MyFollowViewModel viewModel = (MyFollowViewModel) getItem(position);
            ((FollowViewHolder) holder).bindData(position, viewModel);
        }
    }
}
