/*
 * Binds a two-level blocked-list row, where showType picks one of three forms: a placeholder with
 * an add action, a normal row, or a last row that also offers add. Each row may embed a nested
 * list of its children. Taps on the content, the block toggle and the add action all go to one
 * optional listener by adapter position, and the toggle also passes its view. The nested list gets
 * a fresh adapter and layout manager on every bind.
 */
package com.lornelio.malt.ui.im.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GroupParentListMO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.ui.message.adapter.FriendsItemAdapter;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * 包含屏蔽列表和屏蔽列表item
 */
public class BannedAdapter extends BaseSimpleAdapter<GroupParentListMO, BaseViewHolder> {

    private BannedItemClickListener onItemClick;
    private Context mContext;

    public interface BannedItemClickListener {
        void onContentClick(int position);//item内容的点击事件

        void onBannedClick(int position, View view);//屏蔽点击事件

        void onAddBannedClick(int position);//添加屏蔽事件
    }

    public void setOnItemClick(BannedItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public BannedAdapter(Context context, int layoutResId, @Nullable List<GroupParentListMO> data) {
        super(context, layoutResId, data);
        mContext = context;
    }

    @Override
    protected void bindView(BaseViewHolder helper, GroupParentListMO item) {
        // "NOT" rows show only the hint and the add action; setGone(id, true) makes a view visible
        // and false removes it from the layout.
        if (TextUtils.equals(item.getShowType(), "NOT")) {
            helper.setGone(R.id.ll_content, false);
            helper.setGone(R.id.tv_hint, true);
            helper.setGone(R.id.ll_add_banned, true);
            helper.getView(R.id.ll_add_banned).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onAddBannedClick(helper.getAdapterPosition());
                    }
                }
            });
        } else {
            // Any other showType shows the content block, and only "FOOT" also keeps the add
            // action, so it appears below the last entry.
            helper.setGone(R.id.ll_content, true);
            helper.setGone(R.id.tv_hint, false);
            //判断是否是最后一项
            if (TextUtils.equals(item.getShowType(), "FOOT")) {
                helper.setGone(R.id.ll_add_banned, true);
                helper.getView(R.id.ll_add_banned).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onAddBannedClick(helper.getAdapterPosition());
                        }
                    }
                });
            } else {
                // Hidden explicitly because holders are recycled and may still show the button
                // from an earlier "NOT" or "FOOT" binding.
                helper.setGone(R.id.ll_add_banned, false);
            }

            // The title uses the chat nickname, or the plain nickname when that one is empty.
            helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getBabyChatNickName()) ? item.getBabyNickName() : item.getBabyChatNickName());
            ImageBindingUtils.loadAvatar((ImageView) helper.getView(R.id.iv_head_logo),item.getBabyAvatar());

            helper.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onContentClick(helper.getAdapterPosition());
                    }
                }
            });
        }

        // Bound for every showType, including "NOT"; the view is passed so the listener can anchor
        // its UI to it.
        helper.getView(R.id.tv_banned).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onBannedClick(helper.getAdapterPosition(), helper.getView(R.id.tv_banned));
                }
            }
        });

        if (item.getParentList() != null) {
            RecyclerView recyclerView = helper.getView(R.id.swipe_target);
            // Visibility is restored here because a recycled holder may have been hidden by the
            // null branch below.
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            // Nested scrolling is turned off so drags inside the inner list are handled by the
            // outer scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            // A new adapter is built on each bind, so the inner list always shows the current
            // item's parentList.
            FriendsItemAdapter adapter = new FriendsItemAdapter(recyclerView.getContext(), R.layout.item_item_friends, item.getParentList(), true);
            adapter.setOnItemClick(new FriendsItemAdapter.OnFriendItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (onItemClick != null) {
                    }
                }

                @Override
                public void onItemLongClick(int position) {
                    if (onItemClick != null) {
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            helper.setGone(R.id.swipe_target, false);
        }
    }
}
