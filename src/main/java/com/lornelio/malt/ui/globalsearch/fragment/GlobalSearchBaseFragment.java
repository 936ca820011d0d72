/*
 * Base for global search tabs that load pages of results into a shared layout and leave the list
 * content to subclasses. onCreateView reads the keyword and current location, and onViewCreated
 * binds the views, wires pull-to-refresh and load-more, then calls initRvData so the subclass sets
 * type and adapter. search posts type, page, count and keyword, plus optional city code and
 * coordinates, and passes a successful response to the subclass hooks hasResultList, resultSize
 * and addListData. onDataUpdateComplete then decides from the page size whether load-more stays on
 * or a "no more" footer is added.
 */
package com.lornelio.malt.ui.globalsearch.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.base.FooterViewModel;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GlobalSearchResultMo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.service.MomentsApi;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.LibAppUtil;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.search.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Map;

public abstract class GlobalSearchBaseFragment extends BaseEnjoyListFragment<BaseViewModel>
{
    /**
     * Set by the subclass in initRvData and sent as the search type.
     */
    protected String type;
    private String keyword = "";
    private MaltLocationMo maltLocationMo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View resultView = inflater.inflate(R.layout.fra_base_water_falls, container, false);
        LinearLayout loadingView = resultView.findViewById(R.id.ll_loading);
        initLoadingView(loadingView);
        // The keyword comes from the arguments, and the location is re-read each time the view is
        // created.
        if (getArguments() != null)
        {
            keyword = getArguments().getString("KEYWORD");
        }

        maltLocationMo = CommonUtils.getCurrentLocation();
        return resultView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before initRvData runs, since subclasses attach their adapter to
        // mRecyclerView.
        mRecyclerView = view.findViewById(R.id.rv);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mEmptyView = view.findViewById(R.id.empty_view);
        TextView emptyText = view.findViewById(R.id.tv_empty);
        emptyText.setText("没有找到相关内容");

        if (mRefreshLayout != null)
        {
            mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
            mRefreshLayout.setEnableAutoLoadMore(true);//是否开启自动加载更多
            mRefreshLayout.setEnableNestedScroll(true);
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
            {

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout)
                {
                    // A pull refresh restarts at page 0, which makes search clear the adapter on
                    // success.
                    mPageNo = 0;
                    GlobalSearchBaseFragment.this.onRefresh();
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout)
                {
                    // The page is advanced before delegating; onError steps it back if that page
                    // fails.
                    mPageNo += 1;
                    GlobalSearchBaseFragment.this.onLoadMore(mCurPageNum + 1, 10);
                }
            });
        }
        // Runs before any search so type and adapter exist when a request is made.
        initRvData();
        onInitEmptyView(view);
    }

    @Override
    public void onRetryLoad()
    {

    }

    @Override
    public void reLoadData()
    {
        search();
    }

    /**
     * Zero-based page counter; count is the page size, and a shorter page marks the end.
     */
    private int mPageNo;

    private int count = 20;

    private void search()
    {       Map<String, Object> param = new ArrayMap<>();
        param.put("type", type);
        param.put("page", mPageNo);
        param.put("count", count);
        param.put("keyword", keyword);

        String cityCode = LibAppUtil.INSTANCE.getLocalChannelCityCode();
        if (cityCode != null)
        {
            param.put("cityCode", cityCode);
        }
        // Coordinates are sent only when both are positive; a zero latitude drops both.
        if (maltLocationMo.latitude > 0 && maltLocationMo.longitude > 0)
        {
            param.put("latitude", maltLocationMo.latitude);
            param.put("longitude", maltLocationMo.longitude);
        }

        onLifecycle(RetrofitClient.getInstance().create(MomentsApi.class).globalSearch(RequestBodies.mapBody(param)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<GlobalSearchResultMo>>()
                {
                    @Override
                    public void onSuccess(CommonResult<GlobalSearchResultMo> result)
                    {
                        // hasResultList is checked before resultSize and addListData, so those
                        // hooks may assume the list is non-null.
                        if (result.success && result.model != null && hasResultList(result))
                        {
                            // A first-page response replaces the old results instead of appending
                            // to them.
                            if (mPageNo == 0)
                            {
                                mAdapter.clear();
                            }

                            int resultSize = resultSize(result);

                            addListData(result);
                            // A short page means no more results: with count 20, 15 items is the
                            // last page, while 20 items keeps load-more on.
                            if (resultSize < count)
                            {
                                onDataUpdateComplete(true);
                            }
                            else
                            {
                                onDataUpdateComplete(false);
                            }
                        }

                        // The empty view is chosen from the adapter contents after every response,
                        // including an unsuccessful one.
                        if (mAdapter.getList().size() == 0)
                        {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        else
                        {
                            mEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }

                        onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        onRefreshComplete();
                        // A first-page failure clears the list, shows the empty view and disables
                        // load-more; a later-page failure steps the page back so the next attempt
                        // asks for the same page.
                        if (mPageNo == 0)
                        {
                            mAdapter.clear();
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            onDataUpdateComplete(true);
                        }
                        else
                        {
                            mPageNo -= 1;
                        }
                    }
                }));

    }

    public abstract void initRvData();

    public abstract int resultSize(CommonResult<GlobalSearchResultMo> result);
    public abstract boolean hasResultList(CommonResult<GlobalSearchResultMo> result);

    public abstract void addListData(CommonResult<GlobalSearchResultMo> result);

    @Override
    public void loadMoreData(int mPageIndex)
    {
        search();
    }

    /**
     * Turns load-more off when the list is empty or this was the last page, adding a
     * FooterViewModel row in the last-page case; otherwise it turns load-more on. The footer is
     * only added when a refresh layout exists.
     */
    public void onDataUpdateComplete(boolean lastPage)
    {
        if (mAdapter == null)
        {
            return;
        }
        if (mAdapter.getList().size() == 0)
        {
            if (mRefreshLayout != null)
            {
                //没有新的列表子项了，并且没有数据 不显示加载更多
                mRefreshLayout.setEnableLoadMore(false);
            }
        }
        else
        {
            if (lastPage)
            {
                if (mRefreshLayout != null)
                {
                    mRefreshLayout.setEnableLoadMore(false);//真正没有新的列表子项了，那么禁止触发加载更多事件
                    mAdapter.add(new FooterViewModel(), false);//真正没有子项了，显示没有更多footer
                    // The footer was just appended, so it sits at the last index.
                    mAdapter.notifyItemInserted(mAdapter.getList().size() - 1);
                }
            }
            else
            {
                if (mRefreshLayout != null)
                {
                    mRefreshLayout.setEnableLoadMore(true);//还有新的的列表子项未从网络上拉去下来，那么允许触发加载更多事件
                }
            }
        }
    }
}
