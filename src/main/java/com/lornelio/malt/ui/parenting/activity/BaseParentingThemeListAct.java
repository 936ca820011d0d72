/*
 * Shows a paged list of parenting punch activities, filtered by a grade, a school, or neither.
 * Subclasses supply the layout setup, the empty view and the create-entry switch. onInit reads
 * grade and school data from the intent, runs the two subclass init hooks, builds the refresh
 * layout and adapter, then requests page 0. punchList posts the query and hands each successful
 * page to formatList, which merges it into three per-status lists that persist across pages and
 * rebuilds mList, the adapter's backing list, from them. Pull-to-refresh, load-more and a sticky
 * RefreshFeedEvent all go back through punchList, with mCurPageNum tracking the page.
 */
package com.lornelio.malt.ui.parenting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.PunchItemMo;
import com.lornelio.malt.api.model.PunchListMo;
import com.lornelio.malt.api.model.SchoolInfoMo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.events.RefreshFeedEvent;
import com.lornelio.malt.punch.PublishPunchStep1Act;
import com.lornelio.malt.ui.parenting.adapter.ParentingThemeAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.tabbar.TitleToolbar;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 亲子活动列表基类
 */
@Deprecated
public abstract class BaseParentingThemeListAct extends BaseEnjoyListActivity implements View.OnClickListener {

    /**
     * 班级id
     */
    protected String mGradeId;

    /**
     * 班级信息
     */
    protected GradeMO mGrade;

    /**
     * 班级名称
     */
    protected String mGradeName;
    /**
     * 学校id
     */
    protected String mSchoolId;

    /**
     * 学校信息
     */
    protected SchoolInfoMo mSchool;

    /**
     * 学校名称
     */
    protected String mSchoolName;

    protected Activity mActivity;

    protected ParentingThemeAdapter mAdapter;

    protected View blankView;

    /**
     * Backing list for the adapter; formatList clears and refills this same object on every
     * successful page. The three status lists below keep items from all pages loaded since the
     * last refresh and are cleared only on a refresh.
     */
    protected List<PunchItemMo> mList = new ArrayList();
    // 正在进行的活动
    protected ArrayList<PunchItemMo> underWayPunchTopicList = new ArrayList();
    // 即将进行的活动
    protected ArrayList<PunchItemMo> unStartPunchTopicList = new ArrayList();
    // 已经结束的活动
    protected ArrayList<PunchItemMo> finishedPunchTopicList = new ArrayList();

    /**
     * Sent as limit with each request. Paging does not stop when fewer than this many items
     * arrive; it stops only when a page comes back with all three status lists empty.
     */
    protected int mPageSize = 20;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Missing extras leave the ids null, and punchList then sends no grade or school filter.
        if (getIntent() != null) {
            mGradeId = getIntent().getStringExtra("gradeId");
            mSchoolId = getIntent().getStringExtra("schoolId");
        }

        // The grade's name becomes the toolbar title. An empty name leaves mGradeName unset, so
        // the school name or an empty title is used instead.
        if (getIntent() != null && getIntent().hasExtra("grade_key")) {
            mGrade = (GradeMO) getIntent().getSerializableExtra("grade_key");

            if (mGrade != null && !TextUtils.isEmpty(mGrade.name)) {
                mGradeName = mGrade.name;
            }
        }

        // Whether a school object is present changes the query: with only a schoolId, punchList
        // also sends schoolAllGrade=true.
        if (getIntent() != null && getIntent().hasExtra("school_key")) {
            mSchool = (SchoolInfoMo) getIntent().getSerializableExtra("school_key");

            if (mSchool != null && !TextUtils.isEmpty(mSchool.name)) {
                mSchoolName = mSchool.name;
            }
        }

        // 初始化配置
        if (!onInitAct(savedInstanceState)) {
            finish();
            return;
        }

        // 初始化数据
        if (!onInitBiz()) {
            finish();
            return;
        }

        mToolbar = (TitleToolbar) findViewById(R.id.toolbar_main);
        if (mToolbar != null) {
            if(!TextUtils.isEmpty(mGradeName)){
                mToolbar.setTitle(mGradeName + "");
            }else if(!TextUtils.isEmpty(mSchoolName)){
                mToolbar.setTitle(mSchoolName + "");
            }else {
                mToolbar.setTitle("");
            }
        }

        // Set before initView, which passes mActivity to the adapter, the listeners and the spacer
        // view.
        mActivity = this;

        initEmptyView();

        initView();

        showLoading();

        // The first load is page 0 as a refresh, so showAddTheme is applied and the status lists
        // start empty.
        mCurPageNum = 0;
        punchList(mCurPageNum,true);
    }
    /***
     * 初始化配置
     */
    public abstract boolean onInitAct(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    public abstract boolean onInitBiz();


    private void initView() {
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(true);

        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);

        // Type 2 when the page is scoped to a grade or a school, type 1 otherwise; the adapter
        // receives the value.
        int showType = 1;
        if(!TextUtils.isEmpty(mGradeId) || !TextUtils.isEmpty(mSchoolId)){
            showType = 2;
        }

        mAdapter = new ParentingThemeAdapter(mActivity, R.layout.rv_iv_parenting_theme, mList,showType);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // itemType was set by formatList (0 underway, 1 not started, 2 finished) and is
                // passed to the detail page together with the punch id.
                Bundle mBundle = new Bundle();
                mBundle.putString("punch_id_key", mList.get(position).punchId);
                mBundle.putInt("PUNCH_ITEM_TYPE_KEY", mList.get(position).itemType);
                RouteUtils.startActivity(mActivity,ParentingThemeInfoAct.class, mBundle);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);

        // footer添加占位view
        View blankView = new View(mActivity);
        // Adds a 68dp white spacer as the footer. formatList removes all footers after every
        // successful page, so the spacer is only there until the first page arrives.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mActivity,68));
        blankView.setLayoutParams(params);
        blankView.setBackgroundResource(R.color.white);
        mAdapter.addFooterView(blankView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if( view.getId() == R.id.tv_punch_action){
                    // 参与打卡
                    if(mList.get(position).isGradeCoverage() && mList.get(position).grade != null){
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("punch_key", mList.get(position));
                        mBundle.putString("punch_id_key", mList.get(position).punchId);
                        mBundle.putSerializable("grade_key", mList.get(position).grade);
                        RouteUtils.startActivity(mActivity,PublishPunchStep1Act.class, mBundle);
                    }else if(mList.get(position).isSchoolCoverage() && mList.get(position).school != null){
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("punch_key", mList.get(position));
                        mBundle.putString("punch_id_key", mList.get(position).punchId);
                        mBundle.putSerializable("grade_key", mGrade);
                        mBundle.putSerializable("school_model_key", mList.get(position).school);
                        RouteUtils.startActivity(mActivity,PublishPunchStep1Act.class, mBundle);
                    }else {
                        ToastUtils.showDeduped(mActivity,"");
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener(){
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves forward before the request; punchList rolls it back if this
                // page fails.
                mCurPageNum++;
                punchList(mCurPageNum, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCurPageNum = 0;
                punchList(mCurPageNum, true);
            }
        });
    }

    /**
     * 初始化空view
     */
    public abstract void initEmptyView();

    /**
     * 显示空view
     */
    public abstract void showEmptyView();
    /**
     * 是否显示创建活动入口
     */
    public abstract void showAddTheme(boolean publishable);

    @Override
    public void reLoadData() {
    }

    @Override
    public void loadMoreData(int page) {
    }

    /**
     * 获取打卡列表
     */
    public  void punchList(int page,boolean isRefresh) {
        // Filters are added only when non-empty. Example: schoolId "s1" with no school object
        // sends schoolId, schoolAllGrade=true, page and limit, and leaves out gradeId.
        Map<String, Object> params = new ArrayMap<>();
        if(!TextUtils.isEmpty(mGradeId)){
            params.put("gradeId", mGradeId);
        }
        if(!TextUtils.isEmpty(mSchoolId)){
            params.put("schoolId", mSchoolId);
            if(mSchool == null){
                params.put("schoolAllGrade", true);
            }
        }
        params.put("page", page);
        params.put("limit", mPageSize);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryPunchList (RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<PunchListMo>>() {
                               @Override
                               public void onSuccess(CommonResult<PunchListMo> result) {
                                   disLoading();

                                   if (result != null && result.isSuccessCode()) {
                                       // On page 0 the displayed items are dropped. formatList
                                       // then rebuilds mList from the status lists in any case.
                                       if(mCurPageNum == 0){
                                           mList.clear();
                                       }
                                       // 是否显示创建活动入口
                                       if(result.model!=null && isRefresh){
                                           showAddTheme(result.model.publishable);
                                       }
                                       // 处理列表逻辑(按规则将活动展示在列表中)
                                       formatList(result.model,isRefresh);
                                   } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                       ToastUtils.showDeduped(mActivity,result.msgInfo);
                                   }

                                   if (isRefresh) {
                                       onRefreshComplete();
                                   } else {
                                       onFinishLoadMore();
                                       // Undoes the increment from onLoadMore so the next
                                       // load-more asks for the same page again. The mCurPageNum
                                       // == page check skips the rollback when a refresh has
                                       // already reset the counter. Example: if page 3 fails, the
                                       // counter goes from 3 to 2 and the next load-more requests
                                       // 3 again.
                                       if ((result == null || !result.isSuccessCode()) && mCurPageNum == page) {
                                           mCurPageNum--;
                                       }
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   disLoading();

                                   // Network errors roll the counter back the same way, but show
                                   // no toast and no empty view.
                                   if (!isRefresh && mCurPageNum == page) {
                                       mCurPageNum--;
                                   }

                                   if (isRefresh) {
                                       onRefreshComplete();
                                   } else {
                                       onFinishLoadMore();
                                   }
                               }
                           }
                ));
    }

    /**
     * 处理列表逻辑(按规则将活动展示在列表中)
     **/
    protected void formatList(PunchListMo punchListMo,boolean isRefresh){
        // A null model keeps whatever is shown and shows the empty view only when nothing is
        // loaded yet.
        if(punchListMo == null){
            if(mList.size() == 0){
                showEmptyView();
            }
            return;
        }
        // A refresh starts the status lists over, while a load-more appends to them.
        if(isRefresh){
            // 下拉刷新，重置列表
            underWayPunchTopicList.clear();
            unStartPunchTopicList.clear();
            finishedPunchTopicList.clear();
        }


        // 列表顺序为：正在进行、即将进行、已经结束
        // 正在进行的打卡按未完成数量由大到小排序

        mList.clear();
        if(punchListMo.underWayPunchTopicList != null && punchListMo.underWayPunchTopicList.size()>0){
            underWayPunchTopicList.addAll(punchListMo.underWayPunchTopicList);
        }
        // The whole underway list is re-sorted after every page, so an item from page 2 can move
        // above items from page 1. Example: unPunchedCount values 3, 7, 5 sort as 7, 5, 3, because
        // compare(3, 7) returns -(3-7) = 4 and places 3 after 7.
        Collections.sort(underWayPunchTopicList,new Comparator(){
            @Override
            public int compare(Object o1, Object o2) {
                return (comparePunchItems((PunchItemMo)o1, (PunchItemMo)o2));
            }
            /**
             * 正在进行的打卡，未完成数量由大到小
             */
            public int comparePunchItems(PunchItemMo o1, PunchItemMo o2) {
                int result = o1.unPunchedCount - o2.unPunchedCount;
                return -result;
            }
        });
        for(int i=0;i<underWayPunchTopicList.size();i++){
            PunchItemMo punchItemMo = underWayPunchTopicList.get(i);
            punchItemMo.itemType = 0;
            // Only the first item of each group gets isShowItemTitle. The flag is also cleared on
            // the other items, because an item can keep it from an earlier rebuild: sorting can
            // move a former first item down.
            if(i == 0){
                punchItemMo.isShowItemTitle = true;
            }else {
                punchItemMo.isShowItemTitle = false;
            }
            mList.add(punchItemMo);
        }

        if(punchListMo.unStartPunchTopicList != null && punchListMo.unStartPunchTopicList.size()>0){
            unStartPunchTopicList.addAll(punchListMo.unStartPunchTopicList);
        }
        for(int i=0;i<unStartPunchTopicList.size();i++){
            PunchItemMo punchItemMo = unStartPunchTopicList.get(i);
            punchItemMo.itemType = 1;
            if(i == 0){
                punchItemMo.isShowItemTitle = true;
            }else {
                punchItemMo.isShowItemTitle = false;
            }
            mList.add(punchItemMo);
        }

        if(punchListMo.finishedPunchTopicList != null && punchListMo.finishedPunchTopicList.size()>0){
            finishedPunchTopicList.addAll(punchListMo.finishedPunchTopicList);
        }
        for(int i=0;i<finishedPunchTopicList.size();i++){
            PunchItemMo punchItemMo = finishedPunchTopicList.get(i);
            punchItemMo.itemType = 2;
            if(i == 0){
                punchItemMo.isShowItemTitle = true;
            }else {
                punchItemMo.isShowItemTitle = false;
            }
            mList.add(punchItemMo);
        }

        mAdapter.notifyDataSetChanged();

        // 展示已经到底了
        if(isLastPage(punchListMo)){
            mAdapter.removeAllFooterView();
            View endView = getLayoutInflater().inflate(R.layout.malt_load_more_view,null);
            mAdapter.addFooterView(endView);
            mRefreshLayout.setEnableLoadMore(false);
        }else{
            mAdapter.removeAllFooterView();
            mRefreshLayout.setEnableLoadMore(true);
        }

        // Checked after the rebuild, so a first page that comes back empty shows the empty view.
        if(mList.size() == 0){
            showEmptyView();
        }
    }

    /**
     * 服务端返回值的的列表参数都为空列表,则没有更多了
     */
    private boolean isLastPage(PunchListMo punchListMo){
        if((punchListMo.underWayPunchTopicList == null || punchListMo.underWayPunchTopicList.size() == 0)
                && (punchListMo.unStartPunchTopicList == null || punchListMo.unStartPunchTopicList.size() == 0)
                && (punchListMo.finishedPunchTopicList == null || punchListMo.finishedPunchTopicList.size() == 0)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 刷新打卡列表数据
     */
    @Subscribe(sticky = true)
    public void onEvent(RefreshFeedEvent event) {
        // Only events with refreshType 0 reload from page 0; other types are ignored here. Because
        // the subscription is sticky, an event posted while this page was not registered is
        // delivered when onResume registers it.
        if (event.refresh) {
            // 全部刷新
            if (event.refreshType == 0) {
                mCurPageNum = 0;
                punchList(mCurPageNum,true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The guard avoids registering twice, since onResume runs each time the page comes back to
        // the foreground. Unregistering happens only in onDestroy, so events also arrive while the
        // page is in the background.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }
}
