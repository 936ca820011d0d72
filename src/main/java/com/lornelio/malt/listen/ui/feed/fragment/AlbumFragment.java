/*
 * Shows one category's albums in a pull-to-refresh list that loads pages of 20 from the feed
 * service. The tapped album is returned to the calling activity as its result, and that activity
 * is then finished. newInstance puts the category id into the arguments, and onCreateView reads it
 * and wires the adapter and the refresh listeners. Every onResume refreshes from page 0. Refresh
 * and load-more both go through loadAlbumList, which shares mIndex and mList with the adapter, so
 * the page counter and the list grow together on each successful reply.
 */
package com.lornelio.malt.listen.ui.feed.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ListAlbumMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.feed.adapter.AlbumFragmentAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlbumFragment extends BaseEnjoyListFragment implements OnLoadMoreListener, OnRefreshListener {

    private Context mContext;
    private AlbumFragmentAdapter adapter;
    /**
     * This is the same list object given to the adapter. Each page is appended here and then
     * handed back with setNewData.
     */
    private List<ListAlbumMO.AlbumListBean> mList = new ArrayList<>();
    private View blankView;
    private String mCid;
    /**
     * Zero-based number of the page to request next. onRefresh resets it to 0 and each
     * success-code reply advances it.
     */
    private int mIndex;
    private View mFootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voice, container, false);
        mContext = getContext();
        initView(view);
        loadData();
        return view;
    }

    private void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCid = bundle.getString("cid");
        }
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.swipe_target);
    }

    private void loadData() {
        // Inflated without a parent and kept for use as the adapter's empty view when a refresh
        // returns no model.
        blankView = getLayoutInflater().inflate(R.layout.include_listen_empty_view, null);
        adapter = new AlbumFragmentAdapter(getContext(), R.layout.item_album, mList);
        adapter.setOnItemClick(new AlbumFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ListAlbumMO.AlbumListBean album) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The album goes back under the key MODEL_KEY. putSerializable only compiles
                // because the bean type is Serializable.
                bundle.putSerializable("MODEL_KEY", album);
                intent.putExtras(bundle);
                // The result has to be set before finish() so the caller receives RESULT_OK
                // together with this intent.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads from page 0, so the list is rebuilt on each
        // resume, including the first one right after onCreateView.
        onRefresh(mRefreshLayout);
    }

    public static AlbumFragment newInstance(String cid) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        AlbumFragment replyDetailFragment = new AlbumFragment();
        replyDetailFragment.setArguments(bundle);
        return replyDetailFragment;
    }

    public void loadAlbumList(final boolean refresh) {
        Map<String, Object> params = new ArrayMap<String, Object>();
        params.put("cid", mCid);
        params.put("limit", "20");
        // Trace: onRefresh sends page 0, a success moves mIndex to 1, the first load-more then
        // sends page 1, and so on.
        params.put("page", mIndex);

        ResponseCallback<CommonResult<ListAlbumMO>> callback = new ResponseCallback<CommonResult<ListAlbumMO>>() {
            @Override
            public void onSuccess(CommonResult<ListAlbumMO> responseData) {
                dismissLoading();
                onRefreshComplete();
                if (refresh) {
                    // On a refresh, the old rows and footers are removed as soon as any reply
                    // arrives, before the result code is checked, and load-more is switched back
                    // on.
                    adapter.clearData(false);
                    adapter.removeAllFooterView();
                    mRefreshLayout.setEnableLoadMore(true);
                } else {
                    adapter.loadMoreEnd();
                }
                if (responseData != null && responseData.isSuccessCode()) {
                    // mIndex moves forward only on a success code. A failure code or onFailure
                    // leaves it unchanged, so the next load asks for the same page again.
                    mIndex++;
                    // Only a null model shows the blank view here. A model whose album list is
                    // empty goes to the branch below instead.
                    if (refresh && responseData.model == null) {
                        adapter.setEmptyView(blankView);
                    }
                    // A non-empty page is appended and the whole list is bound again. An empty or
                    // missing page counts as the end, which turns load-more off until the next
                    // refresh turns it back on.
                    if (responseData.model != null && responseData.model.getAlbumList().size() > 0) {
                        mList.addAll(responseData.model.getAlbumList());
                        adapter.setNewData(mList);
                    } else {
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreEnd(true);
                        mRefreshLayout.setEnableLoadMore(false);
                    }

                } else {
                    // A failure code shows the server's msgInfo when there is one, and a fixed
                    // message otherwise. mIndex is not advanced.
                    if (responseData != null && !TextUtils.isEmpty(responseData.msgInfo)) {
                        ToastUtils.showDeduped(mContext, responseData.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport error only ends the refresh animation and shows the error text. The
                // adapter, mList and mIndex keep their previous state.
                onRefreshComplete();
                ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
            }
        };
        // The request body is built from params by RequestParams.toRequestBody, and the
        // subscription returned by subscribeWith is handed to onLifecycle from the base fragment.
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .listAlbum(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(callback));
    }

    @Override
    public void loadMoreData(int page) {

    }

    @Override
    public void reLoadData() {

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // mIndex is reset before the call so a refresh always asks for page 0.
        mIndex = 0;
        loadAlbumList(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more sends mIndex as the last successful reply left it and does not change it here.
        loadAlbumList(false);
    }

}
