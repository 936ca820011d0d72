/*
 * Displays a fixed list of message receivers passed in through the fragment arguments, with
 * refresh and load-more turned off and no loading of its own. onCreateView reads the list and the
 * flags from the arguments and then builds the adapter, so switchisDimension works only after the
 * view exists. Tapping a row opens the baby detail route with that receiver's user ID.
 */
package com.lornelio.malt.ui.im.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MsgReceiverMO;
import com.lornelio.malt.api.model.NoticeReadStatisticsMO;
import com.lornelio.malt.ui.im.adapter.ChatMsgReceiverListAdapter;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MsgReadStatusListFragment extends BaseEnjoyListFragment {

    private Context mContext;
    private boolean mAbleClick;
    private ChatMsgReceiverListAdapter adapter;
    private List<MsgReceiverMO> datas = new ArrayList<>();
    private View blankView;
    private String mFrom;
    private NoticeReadStatisticsMO mNoticeReadStatisticsMO;
    private boolean isReadData;

    /**
     * No arguments are set here; callers must supply them before the view is created, because
     * onCreateView reads them without a null check.
     */
    public static MsgReadStatusListFragment newInstance() {
        return new MsgReadStatusListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_receiver_list, container, false);
        mContext = getContext();
        mAbleClick = getArguments().getBoolean("clickAble");
        mFrom = getArguments().getString("from");
        // Replaces the initial empty list with the serialized one, which may be null. The adapter,
        // the click handler and the empty-view check all use this reference.
        datas = (List<MsgReceiverMO>) getArguments().getSerializable("receiverList");
        isReadData = getArguments().getBoolean("isReadData");
        initView(view);
        return view;
    }

    public void switchisDimension() {
        adapter.switchisDimension();
    }

    @Override
    public void onVisibleFragment() {

    }

    private void initView(View view) {
        TextView tips = view.findViewById(R.id.tv_tips);

        // The notice appears only on the read list and only when that list has entries.
        if (isReadData && datas != null && datas.size() > 0) {
            tips.setText("任意宝宝管理员已读视同宝宝家长已读");
            tips.setVisibility(View.VISIBLE);
        } else {
            tips.setVisibility(View.GONE);
        }

        // Assigns the list fields inherited from the base fragment.
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.swipe_target);
        adapter = new ChatMsgReceiverListAdapter(getContext(), R.layout.item_msg_receiver_list, datas);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Navigation errors are caught and printed, so a bad route or row does not crash
                // the screen.
                try {
                    ARouter.getInstance().build("/user/babyDetail")
                            .withString("babyId", datas.get(position).userId + "")
                            .navigation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        TextView tvHint = blankView.findViewById(R.id.tv_hint);
        tvHint.setText(R.string.not_data);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 通过代码方式禁止或开启加载
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);

        // A null or empty list shows the no-data view instead of rows.
        if (datas == null || datas.size() == 0) {
            adapter.setEmptyView(blankView);
        }
    }

    /**
     * Data is never reloaded; these base-class hooks are left empty.
     */
    @Override
    public void onRetryLoad() {
    }

    @Override
    public void reLoadData() {
    }

    public void loadData() {
    }

    @Override
    public void loadMoreData(int page) {
    }
}
