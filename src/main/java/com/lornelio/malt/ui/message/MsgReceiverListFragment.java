/*
 * Displays a receiver list that is passed in through the fragment arguments, with no loading of
 * its own. This is why the load, reload and retry hooks are empty, and why pull-to-refresh and
 * load-more are both turned off. When clicking is enabled, tapping a row whose type is "K" opens
 * YAMessageReceiverListStep2Act with that receiver and its name.
 */
package com.lornelio.malt.ui.message;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MsgReceiverMO;
import com.lornelio.malt.api.model.NoticeReadStatisticsMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.message.adapter.MsgReceiverListAdapter;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MsgReceiverListFragment extends BaseEnjoyListFragment {
    private MsgReceiverListAdapter adapter;
    private Context mContext;
    private View blankView;
    private List<MsgReceiverMO> datas = new ArrayList<MsgReceiverMO>();
    private NoticeReadStatisticsMO mNoticeReadStatisticsMO;
    private boolean mAbleClick;

    public void loadData() {
    }

    @Override
    public void loadMoreData(int offset) {
    }

    @Override
    public void reLoadData() {
    }

    @Override
    public void onVisibleFragment() {
    }

    @Override
    public void onRetryLoad() {
    }

    /**
     * No arguments are attached here, so the caller must set a Bundle holding clickAble and
     * receiverList before the view is created, because onCreateView reads them directly.
     */
    public static MsgReceiverListFragment newInstance() {
        return new MsgReceiverListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_receiver_list, container, false);
        mContext = getContext();
        Bundle args = getArguments();
        mAbleClick = args.getBoolean("clickAble");
        // The cast is unchecked, and a missing list leaves datas null. initView passes this list
        // to the adapter and then shows the blank view when it is null or empty.
        datas = (List<MsgReceiverMO>) args.getSerializable("receiverList");
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        adapter = new MsgReceiverListAdapter(getContext(),
                R.layout.item_msg_receiver_list, datas);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows respond only when clickAble was true and the row's type equals "K". Putting
                // the constant first keeps a null type from throwing.
                if(mAbleClick && "K".equals(datas.get(position).type)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",datas.get(position));
                    bundle.putString("name",datas.get(position).name);
                    RouteUtils.startActivity(getContext(), YAMessageReceiverListStep2Act.class, bundle);
                }
            }
        });
        // The blank view is inflated with no parent, because the adapter attaches it as its empty
        // view.
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        TextView tvHint = blankView
                .findViewById(R.id.tv_hint);
        tvHint.setText(R.string.not_data);
        // 设置recyclerView的数据源
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both gestures are disabled, because the list is fixed at creation and loadMoreData and
        // reLoadData do nothing.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        if (datas == null || datas.size() == 0) {
            adapter.setEmptyView(blankView);
        }
    }
}
