/*
 * Shows a paged list of recommended albums with subscribe buttons. reLoadData starts at page 1 and
 * loadMoreData moves to the next page. Each then calls the age-based daily endpoint or the weekly
 * endpoint, depending on LibAppUtil.isMalt4C(). A successful response replaces the list on page 1
 * or appends to it, and onDataUpdateComplete then sets the empty view and whether more pages can
 * load. A subscribe click goes through CommonLifeVM, whose observed result flips the clicked
 * item's state and posts an AlbumPosition event. This activity also receives that event, because
 * it registers on EventBus in onInit.
 */
package com.lornelio.malt.listen.ui.recommend;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.listen.ListenRecommendModel;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.common.CommonLifeVM;
import com.lornelio.malt.listen.decoration.CustomDecoration;
import com.lornelio.malt.listen.event.AlbumPosition;
import com.lornelio.malt.listen.ui.recommend.adapter.PastAdapter;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;
import com.lornelio.malt.listen.ui.vm.PastRecommendViewModel;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.lornelio.malt.listen.utils.LoadMoreFooterFactory;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.solnorio.android.utils.LibAppUtil;
import com.solnorio.android.utils.ScreenUtils2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/listen/past/recommend")
public class PastRecommendAct extends BaseEnjoyListActivity<PastRecommendViewModel>
      implements OnClickPresenter<PastRecommendViewModel> {

    /**
     * Filled from the "AGE" extra by ARouter.getInstance().inject in onInit. It stays 0 when the
     * extra is absent, and it is sent as "age" only to the daily endpoint.
     */
    @Autowired(name = "AGE")
    public int age;
    /**
     * One-based page number sent as "page". It is set to 1 on reload, raised before a load-more
     * request and lowered again when that request fails.
     */
    private int mPageIndex;

    /**
     * Page size sent as "count". It is also the threshold for the last page: a response with fewer
     * than 20 items turns off load-more.
     */
    private int mPageCount = 20;

    /**
     * Items that were visible at the last idle scroll, kept so setUpData can find the items that
     * have newly come into view.
     */
    private List<BaseListenViewModel> mLastList = new ArrayList<>();


    @Override
    public void reLoadData() {
        // Page 1 makes the success callback clear the old items, so a reload replaces the list
        // instead of appending to it.
        mPageIndex = 1;
        showLoading();
        if (LibAppUtil.isMalt4C()) {
            getPastRecommend();
        } else {
            getWeeklyRecommend();
        }
    }

    @Override
    public void loadMoreData(int curPageIndex) {
        // The page is raised before the request, and onFailure undoes it. For example, if page 3
        // fails, mPageIndex goes back to 2, so the next load-more asks for page 3 again.
        mPageIndex = mPageIndex + 1;
        if (LibAppUtil.isMalt4C()) {
            getPastRecommend();
        } else {
            getWeeklyRecommend();
        }
    }

    @Override
    public String getToolbarTitle() {
        return "往期推荐";
    }

    @Override
    public String getPageName() {
        // Ages 0 and 1 show as "0-1", and any other age shows as its number (3 gives "3"). The
        // result fills the format argument of the string resource.
        String currentAge = age < 2? "0-1" : age+"";
        return String.format(getString(R.string.listen_past_recommend), currentAge);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Registration lets onMessageEvent receive AlbumPosition posts, including this activity's
        // own. onDestroy removes it.
        EventBus.getDefault().register(this);
        // Must run before any request or getPageName reads age, or age stays at its default.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.act_listen_past_recommend);
        LinearLayout ll_loading = findViewById(R.id.ll_loading);
        initLoadingView(ll_loading);

        mRecyclerView = findViewById(R.id.rv);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableAutoLoadMore(true);
            mRefreshLayout.setEnableNestedScroll(true);
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    PastRecommendAct.this.onRefresh();
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    PastRecommendAct.this.onLoadMore(mCurPageNum+1, 10);
                }
            });
        }
        // The click presenter is this activity, so row and subscribe-button taps arrive in
        // onClick.
        mAdapter = new PastAdapter(this);
        mRecyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(this));
        mRecyclerView.addItemDecoration(new CustomDecoration(ScreenUtils2.dpToPx(this, 12)));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreFooterView(LoadMoreFooterFactory.createLoadMoreFooter(this));
        mAdapter.setOnClickPresenter(this);

        if (getOnSrollListener() != null) {
            mRecyclerView.addOnScrollListener(getOnSrollListener());
        }

        initLifeVM();

    }
    CommonLifeVM mCommonLifeVM;

    /**
     * The last clicked item, set in onClick. Both the subscribe result handler and onMessageEvent
     * act on this one item.
     */
    PastRecommendViewModel itemModel;

    /**
     * Adapter position of itemModel when it was clicked, used by onMessageEvent to redraw that
     * row.
     */
    private int index;

    private void initLifeVM() {
        // The view model is scoped to this activity, so its mSuccess value is observed only while
        // the activity is active.
        mCommonLifeVM = new ViewModelProvider(this).get(CommonLifeVM.class);
        mCommonLifeVM.mSuccess().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleSubscribeResult((Boolean) o);
            }

            // getSubscribe() == 0 means the request tried to subscribe. On success the state flips
            // 0→1 or 1→0, a toast is shown, the row is redrawn with the "subscribe" payload and
            // the new state is posted. On failure only a toast is shown and the state is left
            // unchanged.
            private void handleSubscribeResult(Boolean mSuccess) {
                if (!mSuccess) {
                    if (itemModel.getRecommend().getSubscribe() == 0) {
                        ToastUtils.showDeduped(PastRecommendAct.this, getString(R.string.sub_fail));
                    } else {
                        ToastUtils.showDeduped(PastRecommendAct.this, getString(R.string.cancel_sub_fail));
                    }
                } else {
                    if (itemModel.getRecommend().getSubscribe() == 0) {
                        itemModel.getRecommend().setSubscribe(1);
                        ToastUtils.showDeduped(PastRecommendAct.this, getString(R.string.sub_success));
                    } else {
                        itemModel.getRecommend().setSubscribe(0);
                        ToastUtils.showDeduped(PastRecommendAct.this, getString(R.string.cancel_sub));
                    }

                    // The position is looked up again because the list may have been reloaded
                    // since the click.
                    int mPosition=mAdapter.getList().indexOf(itemModel);
                    mAdapter.notifyItemChanged(mPosition,"subscribe");
                    // The event carries the album id and the new subscribe state in its position
                    // field.
                    EventBus.getDefault().post(new AlbumPosition(itemModel.getRecommend().getAlbumId(),itemModel.getRecommend().getSubscribe()));
                }
            }
        });
    }


    @Override
    public void onInitEmptyView() {
        mEmptyView = findViewById(R.id.listen_empty);
        TextView tv_empty = findViewById(R.id.tv_empty);
        tv_empty.setText(R.string.empty_find_content);
    }


    /**
     * Requests one page of daily recommendations for age. ioToMain delivers the callbacks on the
     * main thread, and the subscription is handed to onLifecycle.
     */
    private void getPastRecommend() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("age", age);
        map.put("page", mPageIndex);
        map.put("count", mPageCount);
        onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class).listDailyRecommend(map)
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResult<List<ListenRecommendModel>>>() {
            @Override
            public void onSuccess(CommonResult<List<ListenRecommendModel>> listResult) {
                int size = 0;
                // A null, unsuccessful or model-less response leaves size at 0. With items already
                // shown, onDataUpdateComplete then treats this as the last page.
                if (listResult != null && listResult.success && listResult.model != null) {
                    // Only a first-page response clears the list. Later pages append.
                    if (mPageIndex == 1) {
                        mAdapter.getList().clear();
                    }
                    size = listResult.model.size();
                    for (ListenRecommendModel foundModel : listResult.model) {
                        mAdapter.add(new PastRecommendViewModel(foundModel), false);
                    }
                    // A single full refresh after the loop redraws every added row.
                    mAdapter.notifyDataSetChanged();
                }
                //根据返回数据条数判断是否可以加载更多
                onDataUpdateComplete(size);
                onRefreshComplete();
            }

            @Override
            public void onFailure(Throwable e) {
                // Page 1 is never lowered, so the index stays at least 1.
                if (mPageIndex > 1) {
                    mPageIndex = mPageIndex - 1;
                }
                onDataUpdateComplete(0);
                onRefreshComplete();
            }
        }));
    }

    /**
     * Same flow as getPastRecommend, except it uses the weekly endpoint and sends no age.
     */
    private void getWeeklyRecommend() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("page", mPageIndex);
        map.put("count", mPageCount);
        onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class).listWeeklyRecommend(map)
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResult<List<ListenRecommendModel>>>() {
            @Override
            public void onSuccess(CommonResult<List<ListenRecommendModel>> listResult) {
                int size = 0;
                if (listResult != null && listResult.success && listResult.model != null) {
                    if (mPageIndex == 1) {
                        mAdapter.getList().clear();
                    }
                    size = listResult.model.size();
                    for (ListenRecommendModel foundModel : listResult.model) {
                        mAdapter.add(new PastRecommendViewModel(foundModel), false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                //根据返回数据条数判断是否可以加载更多
                onDataUpdateComplete(size);
                onRefreshComplete();
            }

            @Override
            public void onFailure(Throwable e) {
                if (mPageIndex > 1) {
                    mPageIndex = mPageIndex - 1;
                }
                onDataUpdateComplete(0);
                onRefreshComplete();
            }
        }));
    }

    /**
     * Sets paging state from the new list and the size of the last page. An empty list shows the
     * empty view and disables load-more. With items present, a page of 7 (under 20) disables
     * load-more and shows the no-more-data footer, while a full page of 20 keeps load-more
     * enabled. mEmptyView must already be set by onInitEmptyView.
     */
    public void onDataUpdateComplete(int listSize) {
        if(mAdapter == null) {
            return;
        }
        if (mAdapter.getList().size() == 0) {

            mEmptyView.setVisibility(View.VISIBLE);
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            if (listSize < mPageCount) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadMore(false);
                    mAdapter.notifyDataSetChanged();
                    mAdapter.showNoMoreDataView();
                }
                mEmptyView.setVisibility(View.GONE);
            } else {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadMore(true);
                }
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view, PastRecommendViewModel itemModel) {

        // The item and its position are stored because the subscribe result arrives later through
        // the mSuccess observer.
        this.itemModel=itemModel;
        index=mAdapter.getList().indexOf(itemModel);
        if(view.getId()==R.id.tv_subsceibe){
            // Passes the current state and album id. The outcome comes back through
            // mCommonLifeVM.mSuccess().
            mCommonLifeVM.filterSubscribe(itemModel.getRecommend().getSubscribe(), itemModel.getRecommend().getAlbumId());
        }else{
            // Any other tap opens the album detail page with the paid flag and a source label.
            ListenRouter.openAlbumDetail(itemModel.getRecommend().getAlbumId(), itemModel.getRecommend().isPaid(), "今日推荐往期");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AlbumPosition albumPosition) {
        // Only an event for the album of the last clicked item changes anything. Its position
        // field becomes that item's subscribe state.
        if (itemModel.getRecommend().getAlbumId() == albumPosition.albumId) {
            itemModel.getRecommend().setSubscribe(albumPosition.position);
            mAdapter.notifyItemChanged(index,"subscribe");
        }

    }


    /**
     * Calls setUpData each time scrolling stops.
     */
    protected RecyclerView.OnScrollListener getOnSrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                super.onScrollStateChanged(recyclerView, scrollState);

                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    setUpData();
                }

            }
        };
    }


    /**
     * Collects the items currently on screen and finds the ones that were not visible at the
     * previous idle scroll. It then stores the current set as mLastList.
     */
    private void setUpData() {


        List<BaseListenViewModel> tempViewModels = new ArrayList<>();
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // Clamps to the last list index, because the visible range can include a row past the
        // items. For example, with 20 items and a footer row at position 20 showing, the range
        // ends at 19.
        if (lastVisibleItemPosition > mAdapter.getList().size() - 1) {
            lastVisibleItemPosition = mAdapter.getList().size() - 1;
        }
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {

            // findFirstVisibleItemPosition returns -1 when no row is laid out, and in that case no
            // item is collected.
            if (firstVisibleItemPosition < 0) continue;
            tempViewModels.add(mAdapter.getList().get(i));
        }
        //对比新旧数据， 设置为新的
        List<BaseListenViewModel> diffViewModels = new ArrayList<>();
        diffViewModels.addAll(tempViewModels);
        // removeAll compares with equals, so the items already visible last time are dropped and
        // only newly visible ones remain.
        diffViewModels.removeAll(mLastList);


        // mLastList is replaced only after the diff, so the comparison uses the previous snapshot.
        mLastList.clear();
        mLastList.addAll(tempViewModels);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onInit, so no events reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
