/*
 * Shows the user's followed accounts in one refreshable list, with an "all" tab and a "我管理的" tab
 * that sets the request type to "admin". onActivityCreated wires the list, the tabs and
 * pull-to-refresh, and each visit, refresh or tab click calls initData. initData posts the current
 * type to the follow-list service and rebuilds the adapter: parent rows, each followed by its
 * grade rows, then shop rows. When AppSdk.isMalt4C() is false, myFollowForTeacher turns
 * institutions and schools into that same parent/child shape. mType is shared by the tabs and the
 * callbacks, so a response whose type no longer matches is dropped.
 */
package com.lornelio.malt.tabs.mine;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import com.lornelio.malt.api.constants.StatisticsTypeEnum;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.InstitutionVO;
import com.lornelio.malt.api.model.MyFollowMO;
import com.lornelio.malt.api.model.MyFollowTeacherMO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.mine.adapter.MyFollowAdapter;
import com.lornelio.malt.tabs.mine.adapter.MyFollowHeaderAdapter;
import com.lornelio.malt.ui.vm.MyFollowChildViewModel;
import com.lornelio.malt.ui.vm.MyFollowParentViewModel;
import com.lornelio.malt.ui.vm.MyFollowViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.ExposureTracker2;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.vm.BaseViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 关注列表：店铺/机构/学校
 */
public class MyFollowUserFragment extends BaseEnjoyListFragment implements View.OnClickListener {
    private static final String TAG = MyFollowUserFragment.class.getSimpleName();

    /**
     * Shop entries from the last successful response; replaced on every success, never appended
     * to, and may become null if the response has no list.
     */
    private List<DoluNmMO> duoluuBeanList = new ArrayList<>();

    /**
     * Filter sent as "type": empty for the all tab, "admin" for the managed tab; each request
     * keeps a copy so late responses can be recognised.
     */
    private String mType = "";

    private TextView mTvTypeAll;
    private TextView mTvTypeALbum;
    private View mViewEmpty;

    /**
     * Tab backgrounds: the selected tab gets mDrawableSel, the other gets mDrawableUnSel; they are
     * loaded in onActivityCreated, which must run before any click.
     */
    private Drawable mDrawableSel;
    private Drawable mDrawableUnSel;
    private View mFollowHeaderView;
    private View mLlSelect;
    private MyFollowHeaderAdapter mHeaderAdapter;
    private RecyclerView mHeadRv;
    /**
     * Parent rows for the list; myFollowForTeacher appends to it, so onSuccess puts a new empty
     * list here before the conversion to avoid duplicate rows.
     */
    private List<MyFollowMO.FollowBaby> babyList = new ArrayList<>();
    /**
     * Created in initRecycleView; the null checks in the register callbacks cover calls made
     * before that.
     */
    private ExposureTracker2 mExposureHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_follow, null);
        mRefreshLayout = view.findViewById(R.id.smrfl_my_follow);
        mRecyclerView = view.findViewById(R.id.rv_my_follow);
        mTvTypeAll = view.findViewById(R.id.tv_follow_tag_all);
        mTvTypeALbum = view.findViewById(R.id.tv_follow_tag_album);
        mLlSelect = view.findViewById(R.id.include_follow_choic);
        // The loading container id comes from the com.lornelio.record R class, not this module's
        // R.
        LinearLayout loadingLL = view.findViewById(com.lornelio.record.R.id.ll_loading);
        initLoadingView(loadingLL);
        // Sets mEmptyView, which both success branches in initData show or hide, so it has to run
        // before any request can finish.
        onInitEmptyView(view);
        return view;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDrawableSel = getActivity().getResources().getDrawable(R.drawable.bt_btn_all_eeeeee);
        mDrawableUnSel = getActivity().getResources().getDrawable(R.color.transparent);
        // Must come first, since it creates mAdapter and mExposureHelper, which the later
        // callbacks use.
        initRecycleView();
        mTvTypeALbum.setText("我管理的");
        mTvTypeAll.setOnClickListener(this);
        mTvTypeALbum.setOnClickListener(this);
        // The screen starts on the all tab, matching an empty request type.
        mType = "";
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MyFollowUserFragment.this.onRefresh();
            }
        });
        // The whole list arrives in one request and loadMoreData does nothing, so paging stays
        // off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableNestedScroll(true);
    }


    @Override
    public void onClick(View v) {
        // Each tab swaps the two backgrounds, sets mType and fetches again; tapping the active tab
        // also refetches, and a response still pending for the other tab is then dropped by the
        // type check.
        switch (v.getId()) {
            case R.id.tv_follow_tag_album:
                mTvTypeAll.setBackground(mDrawableUnSel);
                mTvTypeALbum.setBackground(mDrawableSel);
                mType = "admin";
                initData();
                break;
            case R.id.tv_follow_tag_all:
                mTvTypeAll.setBackground(mDrawableSel);
                mTvTypeALbum.setBackground(mDrawableUnSel);
                mType = "";
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onVisibleFragment() {
        // The loading view is the screen height minus 254dp and the status bar; for example at
        // density 2 with a 50px status bar, 508 + 50 = 558px, so a 1920px screen gives a loading
        // height of 1362px.
        int statusHeight = ScreenUtils2.dpToPx(getContext(), 254) + ScreenUtils2.getStatusBarHeight(getContext());
        showLoading(DensityUtils.screenHeight - statusHeight);
        // The list is fetched again every time the fragment becomes visible, not only the first
        // time.
        reLoadData();
    }


    private void initRecycleView() {
        mRecyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(getActivity()));
        mAdapter = new MyFollowAdapter(getActivity());
        mAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mAdapter);

        // A footer that shows the no-more state, consistent with load more being disabled.
        BaseLoadMoreFooterView view = AppSdk.createLoadMoreFooterWithNoMore(getActivity());
        mAdapter.setLoadMoreFooterView(view);

        // The tracker watches the list, its adapter and the refresh layout to find rows that come
        // on screen.
        mExposureHelper = new ExposureTracker2(mRecyclerView, mAdapter, mRefreshLayout);
        mExposureHelper.setListener(new ExposureTracker2.ExposureListener() {
            @Override
            public void exposure(BaseViewModel model) {
                // Only shop rows (MyFollowViewModel) are reported; parent and grade rows pass
                // through without a report. The duration is the current time minus the model's
                // saveTime.
                if (model instanceof MyFollowViewModel) {
                    MyFollowViewModel viewModel = (MyFollowViewModel) model;
                    AppSdk.reportOrganizationExposure(String.valueOf(viewModel.getFollow().getId()),
                            StatisticsTypeEnum.SHOP.code,
                            System.currentTimeMillis() - model.saveTime,
                            StatisticsTypeEnum.DOOLUU.code,
                            model.exposureIndex);
                }
            }
        });
    }


    private void initData() {

        // The request body holds a single key, "type".
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("type", mType);
        // A snapshot of the type at send time, compared with mType in both callbacks.
        final String requestType = mType;
        RetrofitClient mRetrofitClient = RetrofitClient.getInstance();
        UserService mUserService = mRetrofitClient.create(UserService.class);
        onLifecycle(mUserService.myFollowerList(RequestParams.toRequestBody(paramsMap)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MyFollowMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MyFollowMO> result) {
                        // A stale response returns before disLoading and onRefreshComplete; the
                        // newer request's callback clears loading and refresh instead.
                        if (!TextUtils.equals(requestType, mType)) {
                            return;
                        }
                        disLoading();
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            // Reset before myFollowForTeacher appends, so a refresh does not add
                            // rows on top of the previous ones.
                            babyList = new ArrayList<>();
                            duoluuBeanList = new ArrayList<>();
                            duoluuBeanList = result.model.getDooluuList();
                            // In the isMalt4C case the parent rows come straight from the response
                            // and may be null; otherwise they are built from institutions and
                            // schools.
                            if(AppSdk.isMalt4C()){
                                babyList = result.model.getBabyList();
                            }else{
                                myFollowForTeacher(result.model.getInstitutionSchoolGradeList());
                            }

                            // The empty view shows only when both parent rows and shop rows are
                            // empty.
                            if (MediaUtils.isListEmpty(babyList) && MediaUtils.isListEmpty(duoluuBeanList)) {
                                mRecyclerView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                // The adapter is cleared and refilled, so the order is: each
                                // parent, then its grades, then every shop row after all parents.
                                mAdapter.clear(true);
                                if (babyList != null && babyList.size() > 0) {
                                    for (MyFollowMO.FollowBaby baby : babyList) {
                                        mAdapter.add(new MyFollowParentViewModel(baby), false);
                                        List<MyFollowMO.FollowBabyGrade> gradeList = baby.getBabyGradeList();
                                        if (gradeList != null && gradeList.size() > 0) {
                                            for (MyFollowMO.FollowBabyGrade grade : gradeList) {
                                                mAdapter.add(new MyFollowChildViewModel(grade), false);
                                            }
                                        }
                                    }

                                }
                                if (duoluuBeanList != null && duoluuBeanList.size() > 0) {
                                    for (DoluNmMO bean : duoluuBeanList) {
                                        mAdapter.add(new MyFollowViewModel(bean),false);
                                    }
                                }

                                // Exposure reporting is posted 100 ms later rather than run
                                // inline, so it runs after the rows just added have been posted to
                                // the list.
                                mRecyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mExposureHelper != null) {
                                            mExposureHelper.reportVisibleExposure();
                                        }
                                    }
                                },100);
                            }

                            if (result != null && result.model != null) {
                                // The list passed to checkLoadMoreStatus is the parent list if it
                                // has entries, else the shop list; if both are empty, load more is
                                // finished directly.
                                if (!MediaUtils.isListEmpty(babyList)) {
                                    checkLoadMoreStatus(mRecyclerView, babyList);
                                } else if (!MediaUtils.isListEmpty(duoluuBeanList)) {
                                    checkLoadMoreStatus(mRecyclerView, duoluuBeanList);
                                } else {
                                    onFinishLoadMore();
                                }
                            } else {
                                onFinishLoadMore();
                            }

                            // Load more is turned off again after checkLoadMoreStatus, so it stays
                            // disabled whatever that call decided.
                            mRefreshLayout.setEnableLoadMore(false);

                        } else {
                            // On a failed or empty result the list is hidden and the server's
                            // message, if any, is shown as a toast.
                            mRecyclerView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                            if(result != null && !TextUtils.isEmpty(result.msgInfo)){
                                ToastUtils.showDeduped(getActivity(),result.msgInfo);
                            }
                        }
                        // Runs for both branches of a current response, ending the pull-to-refresh
                        // animation.
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Errors are logged even for stale requests; only the current request
                        // clears loading and refresh.
                        Logger2.log(TAG, "onHandlerError=" + t.getMessage());
                        if (!TextUtils.equals(requestType, mType)) {
                            return;
                        }
                        disLoading();
                        onRefreshComplete();
                    }
                }));
    }

    @Override
    public void onInitEmptyView(View parent) {
        // The empty view is the included follow-empty layout; its text is set once and it starts
        // hidden.
        mEmptyView = parent.findViewById(R.id.include_follow_empty);
        TextView textView = mEmptyView.findViewById(R.id.tv_empty);
        textView.setText("暂时还没有关注哦～");
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * Not used: the list has no paging.
     */
    @Override
    public void loadMoreData(int index) {

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void reLoadData() {
        initData();
    }

    /**
     * Register and unregister are passed on to the exposure tracker so it follows the fragment's
     * lifecycle.
     */
    @Override
    public void onRegister() {
        super.onRegister();
        if (mExposureHelper != null) {
            mExposureHelper.onRegister();
        }
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        if (mExposureHelper != null) {
            mExposureHelper.onUnregister();
        }
    }

    /**
     * Appends to babyList. Institutions become type 2 parents with no grade rows, and the
     * relatives text is built from counts: schools=3 and grades=12 give "3个学校 | 12个班级". Schools
     * become type 3 parents whose grades are child rows with "N位宝宝" text. A null teacherMO gives
     * an empty list.
     */
    private void myFollowForTeacher(MyFollowTeacherMO teacherMO){
        if(teacherMO != null){
            List<InstitutionVO> institutionList = teacherMO.getAttentionInstitutionList();
            if(institutionList != null && institutionList.size() > 0){
                for(InstitutionVO vo : institutionList){
                    MyFollowMO mfMo = new MyFollowMO();
                    // FollowBaby is an inner class, so a new MyFollowMO is created only to serve
                    // as its outer instance.
                    MyFollowMO.FollowBaby follow = mfMo.new FollowBaby();
                    follow.setBabyId("" + vo.institutionId);
                    follow.setNickName(vo.name);
                    follow.setAvatar(vo.avatar);
                    follow.setRelatives(""+vo.schools+"个学校"+" | "+vo.grades+"个班级");
                    follow.setBabyGradeList((List<MyFollowMO.FollowBabyGrade>) null);
                    follow.setType(2);
                    babyList.add(follow);
                }
            }

            List<MyFollowTeacherMO.SchoolGradeBean> schoolGradeList = teacherMO.getSchoolGradeList();
            if(schoolGradeList != null && schoolGradeList.size() > 0){
                for(MyFollowTeacherMO.SchoolGradeBean grade : schoolGradeList){
                    SchoolVO school = grade.getAttentionSchool();
                    List<GradeMO> gradeList = grade.getAttentionGradeList();

                    MyFollowMO mfMo = new MyFollowMO();
                    MyFollowMO.FollowBaby follow = mfMo.new FollowBaby();
                    follow.setBabyId("" + school.schoolId);
                    follow.setNickName(school.name);
                    follow.setAvatar(school.avatar);
                    // The school's city, area and address are joined with no separator.
                    follow.setRelatives(school.city+school.area+school.address);
                    follow.setType(3);
                    if(gradeList != null && gradeList.size() > 0){
                        List<MyFollowMO.FollowBabyGrade> mList = new ArrayList<>();
                        for(GradeMO gradeMO: gradeList){
                            MyFollowMO.FollowBabyGrade mGrade = mfMo.new FollowBabyGrade();
                            mGrade.setGradeId(""+gradeMO.id);
                            mGrade.setGradeName(gradeMO.name);
                            mGrade.setGradeAvatar(gradeMO.avatar);
                            mGrade.setDynamics(""+gradeMO.students+"位宝宝");
                            mList.add(mGrade);
                        }
                        follow.setBabyGradeList(mList);
                    }else{
                        // A school with no grades gets a null grade list, which the row builder in
                        // initData checks before adding children.
                        follow.setBabyGradeList((List<MyFollowMO.FollowBabyGrade>) null);
                    }

                    babyList.add(follow);
                }
            }
        }else{
            babyList = new ArrayList<>();
        }

    }


    /**
     * -1 means there is no target. Otherwise the second call puts row n at the top edge with zero
     * offset, and the cast requires the list to use a LinearLayoutManager.
     */
    private void moveToPosition(int n) {
        if (n != -1) {
            mRecyclerView.scrollToPosition(n);
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(n, 0);
        }
    }
}
