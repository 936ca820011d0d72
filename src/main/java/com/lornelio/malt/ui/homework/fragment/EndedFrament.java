/*
 * Lists finished homework by requesting getMainHomeWorkList with status FINISH in pages of
 * ITEM_SIZE. onCreateView reads the type and source arguments and finds the views in initView,
 * then loadData sets up the adapter over mList and triggers the first refresh. Pull-to-refresh
 * reloads from the start, while load-more passes the last loaded item's id so the next page
 * follows it and is appended to mList. Rows open the detail screen with request code 602, and an
 * OK result that carries an Intent reloads the list.
 */
package com.lornelio.malt.ui.homework.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.HomeWorkManagementMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.ui.homework.activity.YAHomeWorkDetailActivity;
import com.lornelio.malt.ui.homework.adapter.AllFramentAdapter;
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

public class EndedFrament extends BaseEnjoyListFragment implements OnLoadMoreListener, OnRefreshListener {

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private Context mContext;
    /**
     * The same list the adapter shows after setNewData; click positions index into it.
     */
    private List<HomeWorkManagementMO> mList = new ArrayList<>();
    private AllFramentAdapter adapter;
    private int type;
    private View mFootView;
    private final int ITEM_SIZE = 10;
    private View blankView;
    private String source;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework, container, false);
        mContext = getContext();
        initView(view);
        loadData();
        return view;
    }

    private void loadData() {
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        adapter = new AllFramentAdapter(getContext(), R.layout.item_all_task, mList);
        adapter.setOnItemClick(new AllFramentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postiom) {
                Intent intent = new Intent(getContext(), YAHomeWorkDetailActivity.class);
                // The id goes as a string and the type extra is WAIT; 602 is the code
                // onActivityResult waits for.
                intent.putExtra("homeworkId", "" + mList.get(postiom).getId());
                intent.putExtra("HOME_WORK_TYPE", "WAIT");
                startActivityForResult(intent, 602);
            }
        });
        // Used as the empty view when a refresh returns nothing.
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        ImageView imageView = blankView.findViewById(R.id.iv_logo);
        TextView textView = blankView.findViewById(R.id.tv_hint);
        textView.setText(R.string.not_homework);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //SmartRefreshLayout
        mRefreshLayout.setOnRefreshListener(this);//上下拉刷新监听
        mRefreshLayout.setOnLoadMoreListener(this);

        // The first page is requested as soon as the views are wired.
        onRefresh(mRefreshLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View view) {
        // Arguments exist when the fragment is made by newInstance; without them type stays 0 and
        // source stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            source = bundle.getString("source");
            // type was stored with String.valueOf, so "3" parses back to 3; a bundle without a
            // type string makes Integer.valueOf throw NumberFormatException.
            type = Integer.valueOf(bundle.getString("type"));
        }
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.swipe_target);
    }

    /**
     * Both values travel as strings in the argument bundle, which Android keeps when it recreates
     * the fragment.
     */
    public static EndedFrament newInstance(int type, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("type", String.valueOf(type));
        bundle.putString("source", source);
        EndedFrament frament = new EndedFrament();
        frament.setArguments(bundle);
        return frament;
    }

    @Override
    public void onVisibleFragment() {

    }

    @Override
    public void loadMoreData(int page) {

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void reLoadData() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getEnded(true);
    }

    private void getEnded(boolean refresh) {
        Map<String, Object> map = new ArrayMap<>();
        // FINISH narrows the shared list endpoint to finished homework.
        map.put("status", "FINISH");
        map.put("size", ITEM_SIZE);
        // Unlike a refresh, a load-more adds the cursor: with last id 90 the body becomes status
        // FINISH, size 10, id 90; an empty list sends no id.
        if (!refresh) {
            if (mList!= null && mList.size() > 0) {
                map.put("id", mList.get(mList.size() - 1).getId());
            }
        }
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).getMainHomeWorkList(RequestParams.toRequestBody(map)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<HomeWorkManagementMO>>>() {
            @Override
            public void onSuccess(CommonResult<List<HomeWorkManagementMO>> result) {
                // Stops both indicators first so the layout never stays spinning, whatever the
                // reply.
                onRefreshComplete();
                // The reset happens before the result check, so a failed refresh still empties the
                // adapter and removes its footer.
                if (refresh) {
                    adapter.clearData(false);
                    adapter.removeAllFooterView();
                    mRefreshLayout.setEnableLoadMore(true);
                }
                if (result == null || !result.isSuccessCode()) {
                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(mContext, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                    }
                    return;
                }
                // The empty view only matters for the first page; a later empty page just ends
                // paging.
                if (refresh && (result.model == null || result.model.size() == 0)) {
                    adapter.setEmptyView(blankView);
                }
                if (result.model != null && result.model.size() > 0) {
                    mList.addAll(result.model);
                    adapter.setNewData(mList);
                } else {
                    // For a null or empty page the footer replaces any previous one, and load-more
                    // stays off until a refresh re-enables it.
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreEnd(true);
                    mRefreshLayout.setEnableLoadMore(false);
                    adapter.removeAllFooterView();
                    adapter.addFooterView(mFootView);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failure keeps the current rows and shows the throwable's message.
                onRefreshComplete();
                ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Besides RESULT_OK, reloading also needs a non-null returned Intent, so a detail screen
        // closing with RESULT_OK but no data leaves the list as it is.
        if (requestCode == 602 && data != null && resultCode == Activity.RESULT_OK) {
            //自动刷新数据
            onRefresh(mRefreshLayout);
        }
    }

    /**
     * Finishes refresh and load-more together, since this one callback ends both kinds of request;
     * it is skipped while the refresh layout is still null.
     */
    @Override
    public void onRefreshComplete() {
        dismissLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The load-more gesture maps to getEnded(false), the cursor-paged request.
        getEnded(false);
    }
}
