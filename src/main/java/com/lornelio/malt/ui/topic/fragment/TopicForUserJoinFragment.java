/*
 * Fragment listing participant subjects in one of two modes, chosen by the "sel_index" argument:
 * punch mode, or subject mode for any other value. Every request posts type PARTICIPANT,
 * subjectType PUNCH or NORMAL, the page number and a limit of 20, runs on an I/O thread, delivers
 * on the main thread and is bound to the fragment lifecycle. initData loads page 0, replaces the
 * main list and, in punch mode, fills a header with unfinished and in-progress sections.
 * loadMoreData appends later pages. Pull-to-refresh resets the page, load-more advances it, and
 * becoming visible shows a loading mask and reloads.
 */
package com.lornelio.malt.ui.topic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.view.common.BaseLoadMoreFooterView;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.TopicTypeEnum;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SubjectBean;
import com.lornelio.malt.api.model.SubjectMo;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.duoluu.viewmodel.FooterViewModel;
import com.lornelio.malt.ui.topic.adapter.TopicUserJoinAdapter;
import com.lornelio.malt.ui.vm.TopicUserJoinListViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ScreenUtils2;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;

public class TopicForUserJoinFragment extends BaseEnjoyListFragment implements SpmProvider {
    public static final String TAG = TopicForUserJoinFragment.class.getSimpleName();
    /**
     * Argument key read in onAttach; its value is compared against the two VALUE_SEL constants
     * below.
     */
    public static final String KEY_SEL_INDEX = "sel_index";
    public static final String VALUE_SEL_SUBJECT = "subject";
    public static final String VALUE_SEL_PUNCH = "punch";
    /**
     * Null, or any value other than "punch", behaves as subject mode at every check in this class.
     */
    private String mSelType;
    private RecyclerView mRvUnFinish;
    private RecyclerView mRvJoinIng;
    private TopicUserJoinAdapter mUnFinishAdapter;
    private TopicUserJoinAdapter mJoinIngAdapter;
    private List<SubjectMo> mUnFinishSubjectList;
    private List<SubjectMo> mMyJoinSubjectList;
    /**
     * Holds the subject list of the last reply; each page, first or later, overwrites it, so after
     * a load-more it holds only that page.
     */
    private List<SubjectMo> mSubjectMoList;
    private TextView mTvUnFinish;
    private LinearLayout mLayoutUnFinish;
    private LinearLayout mLayoutJoinIng;
    private TextView mTvOnceTitle;
    private View mViewFoot;
    /**
     * Built in initHeadView and added to the main adapter only in punch mode; it stays hidden
     * until a first page with data arrives.
     */
    private View mHeadView;




    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read at attach time so mSelType is set before onViewCreated builds the adapter and
            // empty text that depend on it.
            mSelType = arguments.getString(KEY_SEL_INDEX);
            Logger2.i(TAG, "mSelType--->" + mSelType);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live_play_back, null);
        Logger2.i(TAG, "onCreateView--->");
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order of the steps below matters: initHeadView must run before initRecycleView,
        // which adds mHeadView as a header in punch mode and would otherwise pass null.
        super.onViewCreated(view, savedInstanceState);
        View viewById = view.findViewById(R.id.ll_playback_loading);
        initLoadingView((LinearLayout) viewById);

        initHeadView();

        initRecycleView(view);

        // Runs after the list is set up, and reads mSelType to pick the empty text.
        onInitEmptyView(view);

        //设置刷新和加载更多的监听器。
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts paging at page 0 before handing off to the base onRefresh.
                mPageNo = 0;
                TopicForUserJoinFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request. If it fails, loadMoreData's onError steps it back:
                // after page 0 a pull asks for page 1, a failure returns the counter to 0, and the
                // next pull asks for page 1 again.
                mPageNo++;
                loadMoreData(mPageNo);
            }
        });
        //设置是否启用上拉加载
        mRefreshLayout.setEnableLoadMore(true);
        //设置是否启用嵌套滚动
        mRefreshLayout.setEnableNestedScroll(true);
    }

    private void initRecycleView(View view) {
        // Sets mRefreshLayout, mRecyclerView and mAdapter, which every load callback uses, so this
        // must run before any request is made.
        mRefreshLayout = view.findViewById(R.id.smrfl_live_play_back);
        mRecyclerView = view.findViewById(R.id.rv_live_play_back);

        mRecyclerView.setLayoutManager(LayoutManagerFactory.getInstance().create(getActivity()));
        //创建列表适配器
        mAdapter = new TopicUserJoinAdapter(getActivity());
        ((TopicUserJoinAdapter)mAdapter).setType(2);
        ((TopicUserJoinAdapter)mAdapter).setSelType(mSelType);
        mRecyclerView.setAdapter(mAdapter);
        BaseLoadMoreFooterView loadMoreFooterView = AppSdk.createLoadMoreFooterWithNoMore(getActivity());
        mAdapter.setLoadMoreFooterView(loadMoreFooterView);
        // Only punch mode gets the header; subject mode shows the main list alone.
        if (VALUE_SEL_PUNCH.equals(mSelType)) {
            mAdapter.addHeaderView(mHeadView);
        }
    }

    /**
     * Builds the punch-mode header: two nested vertical lists, one for unfinished items with
     * adapter type 0 and one for in-progress items with type 1, plus a title and a foot view whose
     * visibility initData switches. It is inflated without a parent, so its size comes from the
     * params set below.
     */
    private void initHeadView() {
        mUnFinishAdapter = new TopicUserJoinAdapter(getActivity());
        mJoinIngAdapter = new TopicUserJoinAdapter(getActivity());
        mUnFinishAdapter.setType(0);
        mJoinIngAdapter.setType(1);

        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.view_head_for_topic_join_list, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mHeadView.setLayoutParams(layoutParams);
        // Hidden at first, so an empty or failed first load shows no header.
        mHeadView.setVisibility(View.GONE);
        mLayoutUnFinish = mHeadView.findViewById(R.id.ll_topic_join_list_unfinish);
        mLayoutJoinIng = mHeadView.findViewById(R.id.ll_topic_join_list_join_ing);
        mTvOnceTitle = mHeadView.findViewById(R.id.tv_topic_join_list_once);
        mViewFoot = mHeadView.findViewById(R.id.include_topic_join_list_foot_view);
        mTvUnFinish = mHeadView.findViewById(R.id.tv_topic_join_list_unfinish);
        mRvUnFinish = mHeadView.findViewById(R.id.rv_topic_join_list_unfinish);
        mRvJoinIng = mHeadView.findViewById(R.id.rv_topic_join_list_join_ing);


        LinearLayoutManager mLayoutManagerUnFinish = new LinearLayoutManager(getActivity());
        mLayoutManagerUnFinish.setOrientation(RecyclerView.VERTICAL);
        mRvUnFinish.setLayoutManager(mLayoutManagerUnFinish);//这里用线性显示
        mRvUnFinish.setAdapter(mUnFinishAdapter);

        LinearLayoutManager mLayoutManagerJoinIng = new LinearLayoutManager(getActivity());
        mLayoutManagerJoinIng.setOrientation(RecyclerView.VERTICAL);
        mRvJoinIng.setLayoutManager(mLayoutManagerJoinIng);//这里用线性显示
        mRvJoinIng.setAdapter(mJoinIngAdapter);
    }

    /**
     * Zero-based index sent as "page". mPageSize is both the request limit and the threshold that
     * marks a short, final page.
     */
    private int mPageNo = 0;
    private int mPageSize = 20;
    @Override
    public void onInitEmptyView(View view) {
        super.onInitEmptyView(view);
        // Points mEmptyView at this layout's empty container, which the load callbacks show in
        // place of the list.
        mEmptyView = view.findViewById(R.id.ll_empty_view_palyback);
        TextView tvEmpty = mEmptyView.findViewById(R.id.tv_empty_playback);
        // The empty text differs between punch mode and subject mode.
        if (VALUE_SEL_PUNCH.equals(mSelType)) {
            tvEmpty.setText("暂无我参与的打卡");
        } else {
            tvEmpty.setText("暂无我参与的话题");
        }

    }

    @Override
    public void onVisibleFragment() {
        Logger2.i(TAG, "onVisibleFragment--->");
        // The loading mask is as tall as the screen height minus a fixed 254 dp and the status bar
        // height.
        showLoading(DensityUtils.screenHeight - ScreenUtils2.dp2px(getContext(), 254) - ScreenUtils2.getStatusBarHeight(getContext()));
        // Each time the fragment becomes visible it reloads page 0, which replaces whatever the
        // list showed before.
        reLoadData();
    }


    @Override
    public void reLoadData() {
        //加载数据
        initData();
    }

    /**
     * Resets mPageNo to 0 and requests the first page.
     */
    private void initData() {
        mPageNo = 0;
        Map<String, Object> map = new ArrayMap<>();
        map.put("type", TopicTypeEnum.PARTICIPANT.name);
        // initData and loadMoreData build the same body; only the page value differs between
        // calls.
        if (VALUE_SEL_PUNCH.equals(mSelType)) {
            map.put("subjectType", "PUNCH");
        } else {
            map.put("subjectType", "NORMAL");
        }
        map.put("page", mPageNo);
        map.put("limit", mPageSize);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .querySubjects(RequestBodies.mapBody(map)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<SubjectBean>>() {
                    @Override
                    public void onSuccess(CommonResult<SubjectBean> data) {
                        //关闭遮罩
                        disLoading();
                        //获取content数据源
                        if(data!=null && data.isSuccessCode() && data.model!=null){
                            // All three lists are stored first, so the checks below can read them
                            // through the fields.
                            TopicForUserJoinFragment.this.mUnFinishSubjectList =  data.model.getUnFinishList();
                            TopicForUserJoinFragment.this.mMyJoinSubjectList =  data.model.getMyJoinList();
                            TopicForUserJoinFragment.this.mSubjectMoList =  data.model.getSubjectList();

                            // The empty test depends on the mode. Punch mode shows the empty view
                            // only when all three lists are empty, while subject mode looks only
                            // at the subject list. For example, a punch reply with two unfinished
                            // items and no subjects still shows the list with its header.
                            if (VALUE_SEL_PUNCH.equals(mSelType)
                                    ? MediaUtils.isListEmpty(mUnFinishSubjectList) &&  MediaUtils.isListEmpty(mMyJoinSubjectList) && MediaUtils.isListEmpty(mSubjectMoList)
                                    : MediaUtils.isListEmpty(mSubjectMoList)){
                                //显示空布局
                                mRecyclerView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                            }else {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);

                                if (VALUE_SEL_PUNCH.equals(mSelType)) {
                                    mHeadView.setVisibility(View.VISIBLE);
                                    // A header section is cleared and refilled only when it has
                                    // items; when it has none it is hidden.
                                    if (mUnFinishSubjectList !=null && mUnFinishSubjectList.size()>0){
                                        mUnFinishAdapter.clear(true);
                                        mLayoutUnFinish.setVisibility(View.VISIBLE);
                                        // The label starts with the list size, so three unfinished
                                        // items put "3" before the suffix.
                                        mTvUnFinish.setText(mUnFinishSubjectList.size() + "个打卡未完成");
                                        for (SubjectMo mo : mUnFinishSubjectList) {
                                            mUnFinishAdapter.add(new TopicUserJoinListViewModel(mo));
                                        }
                                    }else {
                                        mLayoutUnFinish.setVisibility(View.GONE);
                                    }
                                    if (mMyJoinSubjectList !=null && mMyJoinSubjectList.size()>0){
                                        mJoinIngAdapter.clear(true);
                                        mLayoutJoinIng.setVisibility(View.VISIBLE);
                                        for (SubjectMo mo : mMyJoinSubjectList) {
                                            mJoinIngAdapter.add(new TopicUserJoinListViewModel(mo));
                                        }
                                    }else {
                                        mLayoutJoinIng.setVisibility(View.GONE);
                                    }
                                    // The title over the main list and the foot view are
                                    // exclusive: items show the title, no items show the foot
                                    // view.
                                    if (mSubjectMoList!=null && mSubjectMoList.size()>0){
                                        mTvOnceTitle.setVisibility(View.VISIBLE);
                                        mViewFoot.setVisibility(View.GONE);
                                    }else {
                                        mTvOnceTitle.setVisibility(View.GONE);
                                        mViewFoot.setVisibility(View.VISIBLE);
                                    }
                                }

                                // In punch mode with header data but no subjects, the adapter is
                                // cleared while the list stays visible, so only the header shows.
                                if (mSubjectMoList!=null && mSubjectMoList.size()>0){
                                    mAdapter.clear(true);
                                    for (SubjectMo subjectMo : mSubjectMoList) {
                                        mAdapter.add(new TopicUserJoinListViewModel(subjectMo));
                                    }
                                    // A first page shorter than mPageSize, such as 7 of 20, is the
                                    // last one. The footer and load-more change are posted to the
                                    // list's queue, so they run after this callback has finished.
                                    if (mSubjectMoList.size() < mPageSize) {
                                        mRecyclerView.post(this::addFooterAndDisableLoadMore);
                                    }else {
                                        mRefreshLayout.setEnableLoadMore(true);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }else {
                                    mAdapter.clear(true);
                                }
                            }
                        }else {
                            //显示空布局
                            mRecyclerView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                        // Ends the refresh indicator on every success path, including empty and
                        // failed replies.
                        onRefreshComplete();
                    }

                    // Appends an end-of-list footer item and turns off load-more until a later
                    // full first page turns it back on.
                    private void addFooterAndDisableLoadMore() {
                        mAdapter.add(new FooterViewModel(), true);
                        mRefreshLayout.setEnableLoadMore(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On error only the mask and the refresh indicator are ended; the list and
                        // its visibility stay as they were.
                        Logger2.i(TAG, "onHandlerError=" + throwable.getMessage());
                        disLoading();
                        onRefreshComplete();
                    }
                }));
    }


    @Override
    public void loadMoreData(int pageNo) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("type", TopicTypeEnum.PARTICIPANT.name);
        if (VALUE_SEL_PUNCH.equals(mSelType)) {
            map.put("subjectType", "PUNCH");
        } else {
            map.put("subjectType", "NORMAL");
        }
        // Sends the field mPageNo, which the load-more listener has already advanced; that caller
        // passes the same value as pageNo.
        map.put("page", mPageNo);
        map.put("limit", mPageSize);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
        .querySubjects(RequestBodies.mapBody(map)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<SubjectBean>>() {
            @Override
            public void onSuccess(CommonResult<SubjectBean> data) {
                //关闭遮罩
                disLoading();
                // The load-more indicator is finished as a success before the reply is checked,
                // whatever the reply holds.
                mRefreshLayout.finishLoadMore(true);
                //获取content数据源
                if(data!=null && data.isSuccessCode() && data.model!=null) {
                    mSubjectMoList = data.model.getSubjectList();
                    if (mSubjectMoList != null && mSubjectMoList.size() > 0) {
                        for (SubjectMo subjectMo : mSubjectMoList) {
                            // Items are added with the false flag, and a single
                            // notifyDataSetChanged then refreshes the list for the whole batch.
                            mAdapter.add(new TopicUserJoinListViewModel(subjectMo),false);
                        }
                        mAdapter.notifyDataSetChanged();
                        // A page shorter than mPageSize, such as 5 of 20, ends paging through the
                        // posted status check.
                        if (mSubjectMoList.size() < mPageSize) {
                            mRecyclerView.post(this::onLoadMoreFinished);
                        }else{
                            mAdapter.notifyDataSetChanged();
                        }
                    }else {
                        // An empty page also ends paging, and mPageNo stays at that empty page's
                        // number.
                        mRecyclerView.post(this::onLoadMoreEnd);
                    }
                }else {
                    mRecyclerView.post(this::onLoadMoreEmpty);
                    // A toast appears only for a reply with a failure code and a non-empty
                    // message; a null reply, or a success code with a null model, shows nothing.
                    if (data != null && !data.isSuccessCode()) {
                        if (!TextUtils.isEmpty(data.msgInfo)) {
                            ToastUtils.showDeduped(getActivity(), data.msgInfo);
                        }
                    }
                }

                // The refresh indicator is ended on every success path, as in initData.
                onRefreshComplete();
            }

            // Each of the three helpers calls checkLoadMoreStatus with null; they differ only in
            // which outcome posts them.
            private void onLoadMoreFinished() {
                checkLoadMoreStatus(null);
            }

            private void onLoadMoreEnd() {
                checkLoadMoreStatus(null);
            }

            private void onLoadMoreEmpty() {
                checkLoadMoreStatus(null);
            }


            @Override
            public void onError(Throwable throwable) {
                Logger2.i(TAG, "onHandlerError=" + throwable.getMessage());
                // Undoes the listener's increment so the next pull asks for the same page again.
                mPageNo--;
                disLoading();
                onRefreshComplete();
            }
        }));
    }

    @Override
    public void onRetryLoad() {

    }


    @Override
    public String getSpm() {
        // The tracking id depends on the mode; a null or unknown mSelType gets the subject-mode
        // id.
        if (VALUE_SEL_PUNCH.equals(mSelType)) {
            return "b2mineenjoypunch";
        } else {
            return "b2mineenjoysubject";
        }
    }
}
