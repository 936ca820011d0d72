/*
 * Shows one baby's profile page: a header with the baby's counts, avatar, name, sex and follow
 * state, above a list of grade members taken from a second request. Each load runs in two steps.
 * queryBabyAdminInfo fetches the baby record into babyAdminInfoMO, fills the header, then calls
 * babyList, which replaces the contents of mList, the list the adapter shows. The refresh spinner
 * is closed by babyList or by a failed first step, so a refresh ends only once both calls have
 * finished or one has failed. Clicks on the header entries depend on babyAdminInfoMO and its
 * relation fields, and do nothing useful until the first step has succeeded.
 */
package com.lornelio.malt.ui.redesign.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyAdminInfoMO;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeBabyMO;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.albums.FeedAlbumsAct;
import com.lornelio.malt.ui.invitation.YABabyFriendsActivity;
import com.lornelio.malt.ui.invitation.YAFocusBabyActivity;
import com.lornelio.malt.ui.invitation.YAGradeUserInfoActivity;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.lornelio.malt.ui.redesign.adapter.GradeBabyInformationAdapter;
import com.lornelio.malt.ui.redesign.listener.MyOnScrollListener;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the click, refresh and load-more callbacks itself, so the same instance is registered
 * with the back button, the header entries and the refresh layout.
 */
public class YAGradeBabyInformationActivity extends BaseEnjoyActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    private static final String TAG = "YAGradeBabyInformationActivity";
    private Context mContext;
    private RecyclerView mRecyclerView;
    private GradeBabyInformationAdapter adapter;
    /**
     * The same list object is given to the adapter's constructor and later to setNewData, so
     * clearing or filling it here changes what the adapter shows.
     */
    private List<GradeBabyMO> mList = new ArrayList<>();
    private RefreshLayout mRefreshLayout;
    private View mFootView;
    private View blankView;
    /**
     * Both ids come from the launching intent and are sent with each request; babyList sends both,
     * queryBabyAdminInfo only babyId.
     */
    private long babyId;
    private long gradeId;
    /**
     * Stays null until the first successful info response, and becomes null again if a later
     * success carries no model; onClick checks for null before any use.
     */
    private BabyAdminInfoMO babyAdminInfoMO;
    /**
     * Makes sure the header view is added to the adapter only once, even though setData runs on
     * every successful refresh.
     */
    private boolean isAddHead = true;
    private View mHeadView;
    private ImageView ivHeadLogo;
    private ImageView ivSex;
    private TextView tvName;
    private TextView tvFocus;
    private TextView tvInfo1;
    private TextView tvInfo2;
    private TextView tvDynamicNum;
    private TextView tvCloudAlbumNum;
    private TextView tvFriendsNum;
    private View vRed;
    private LinearLayout llDynamic;
    private LinearLayout llFriends;
    private LinearLayout llCloudAlbum;
    private TextView tvTopTitle;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_grade_baby_information);
        mContext = this;
        // Both extras are read before initView and initData, because initData starts the first
        // request, which needs babyId.
        babyId = getExtraValue(Long.class, "babyId");
        gradeId = getExtraValue(Long.class, "gradeId");
        initView();
        initData();
    }

    /**
     * Finds the page views and inflates the footer and empty-state views, which are attached to
     * the adapter later by babyList.
     */
    private void initView() {
        tvTopTitle = findViewById(R.id.tv_top_title);
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        ImageView ivLogo = blankView.findViewById(R.id.iv_logo);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        TextView tvHint = blankView.findViewById(R.id.tv_hint);
        mRecyclerView = findViewById(R.id.swipe_target);
        tvHint.setText(R.string.not_data);
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    /**
     * Must run after initView, since it uses mRecyclerView, tvTopTitle and mRefreshLayout, which
     * initView assigns.
     */
    private void initData() {
        adapter = new GradeBabyInformationAdapter(mContext, R.layout.item_grade_baby_information,
                mList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the user page for the tapped row, passing that row's user id under
                // "user_id_key".
                String middleId = mList.get(position).getUserId();
                Bundle mBundle = new Bundle();
                mBundle.putString("user_id_key", middleId);
                RouteUtils.startActivity(mContext, YAGradeUserInfoActivity.class, mBundle);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The scroll listener gets the top title view and the layout manager, so the title can
        // respond to the list's scroll position.
        mRecyclerView.addOnScrollListener(new MyOnScrollListener(mContext, tvTopTitle, linearLayoutManager));
        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled; every response loads the whole list at once, so no
        // paging is needed.
        mRefreshLayout.setEnableLoadMore(false);

        // The header views must exist before queryBabyAdminInfo, because its success path writes
        // into them through setData.
        initHeadView();
        queryBabyAdminInfo();
    }

    private void initHeadView() {
        // Inflated with no parent; it is attached as the adapter's header only after the first
        // info response arrives.
        mHeadView = getLayoutInflater().inflate(R.layout.item_grade_baby_information_hade, null);
        ivHeadLogo = mHeadView.findViewById(R.id.iv_head_logo);
        ivSex = mHeadView.findViewById(R.id.iv_sex);
        vRed = mHeadView.findViewById(R.id.red_view_baby);
        tvName = mHeadView.findViewById(R.id.tv_name);
        tvFocus = mHeadView.findViewById(R.id.tv_focus);
        tvInfo1 = mHeadView.findViewById(R.id.tv_info_1);
        tvInfo2 = mHeadView.findViewById(R.id.tv_info_2);
        tvDynamicNum = mHeadView.findViewById(R.id.tv_dynamic_num);
        tvCloudAlbumNum = mHeadView.findViewById(R.id.tv_cloud_album_num);
        tvFriendsNum = mHeadView.findViewById(R.id.tv_friends_num);
        llDynamic = mHeadView.findViewById(R.id.ll_dynamic);
        llFriends = mHeadView.findViewById(R.id.ll_friends);
        llCloudAlbum = mHeadView.findViewById(R.id.ll_cloud_album);
        llDynamic.setOnClickListener(this);
        llFriends.setOnClickListener(this);
        llCloudAlbum.setOnClickListener(this);
        tvFocus.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads both the header data and the list each time the page returns to the foreground,
        // so changes made on pages opened from here show up.
        onRefresh(mRefreshLayout);
        setRed();
    }

    private void setRed() {
        if (vRed != null && (babyAdminInfoMO == null || !babyAdminInfoMO.hasRelation() )){
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull to refresh restarts the whole chain; the list request follows from the info
        // response.
        queryBabyAdminInfo();
    }

    /**
     * Sends babyId as a request body built from the map, then hands the subscription to
     * onLifecycle.
     */
    private void queryBabyAdminInfo() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("babyId", babyId);
        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class).queryBabyAdminInfo(RequestParams.toRequestBody(map)).compose(
                       RxSchedulers.ioToMain())
                   .subscribeWith(new ResponseCallback<CommonResult<BabyAdminInfoMO>>() {
                       @Override
                       public void onSuccess(CommonResult<BabyAdminInfoMO> result) {
                           if (result != null && result.isSuccessCode()) {
                               // Assigned before the null check, so a success with an empty model
                               // clears the last value.
                               babyAdminInfoMO = result.model;
                               if (result.model != null) {
                                   setData();
                               }
                               // The list is requested even when model is null, so the list part
                               // of the page can still fill without the header data.
                               babyList();
                           } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                               // On the failure paths the chain stops here, so the spinner is
                               // closed here, since babyList will not run to close it.
                               onRefreshComplete();
                               ToastUtils.showDeduped(mContext, result.msgInfo);
                           } else {
                               onRefreshComplete();
                               ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                           }
                       }

                       @Override
                       public void onError(Throwable e) {
                           onRefreshComplete();
                           ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                       }
                   }));
    }

    /**
     * Fills the header from babyAdminInfoMO, which the caller has checked to be non-null.
     */
    private void setData() {
        // Joining the count to an empty string hands setText text, never a bare int it would read
        // as a resource id; a count of 5 shows as "5".
        tvDynamicNum.setText("" + babyAdminInfoMO.getDynamics());
        tvCloudAlbumNum.setText("" + babyAdminInfoMO.getAlbum());
        tvFriendsNum.setText("" + babyAdminInfoMO.getRelatives());
        Glide.with(mContext)
                   .load(babyAdminInfoMO.getAvatar())
                   .into(ivHeadLogo);
        tvName.setText(babyAdminInfoMO.getNickName());
        tvTopTitle.setText(babyAdminInfoMO.getNickName());
        // An empty relation means no follow link yet: the button then offers to follow, otherwise
        // it leads to the baby's home page. onClick makes the same check for tv_focus.
        if (TextUtils.isEmpty(babyAdminInfoMO.getRelation())) {
            tvFocus.setText(R.string.grade_baby_focus_on);
        } else {
            tvFocus.setText(R.string.grade_baby_home_page);
        }
        // Sex 1 shows the male icon and 2 the female icon; any other value keeps whatever icon the
        // view already had.
        if (babyAdminInfoMO.getSex() == 1) {
            ivSex.setImageResource(R.mipmap.icon_male);
        } else if (babyAdminInfoMO.getSex() == 2) {
            ivSex.setImageResource(R.mipmap.icon_female);
        }
        tvInfo1.setText(babyAdminInfoMO.getBirthYearDay());
        // For example a likes count of 3 gives "3" followed by the hint string.
        tvInfo2.setText(babyAdminInfoMO.getLikeds() + getString(R.string.grade_baby_hint));
        // Adding the header once means later refreshes only rewrite its views rather than stacking
        // more headers.
        if (isAddHead) {
            adapter.addHeaderView(mHeadView);
            isAddHead = false;
        }
        setRed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_dynamic:
                // Each header entry does nothing but show a toast until the info response has
                // arrived.
                if (babyAdminInfoMO == null) {
                    ToastUtils.showDeduped(mContext, "加载中，请稍后...");
                    return;
                }

                // Dynamics, friends and the cloud album open only when hasRelation is true;
                // otherwise a toast asks the user to follow the baby first.
                if (babyAdminInfoMO.hasRelation()) {
                    ARouter.getInstance()
                           .build("/user/babyManager")
                           .withLong("babyId", babyId)
                           .navigation(this, 600);
                } else {
                    ToastUtils.showDeduped(mContext, "请先关注宝宝~");
                }
                break;
            case R.id.ll_friends:
                if (babyAdminInfoMO == null) {
                    ToastUtils.showDeduped(mContext, "加载中，请稍后...");
                    return;
                }

                if (babyAdminInfoMO.hasRelation()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("babyId", babyId);
                    bundle.putString("BABY_NICKNAME", babyAdminInfoMO.getNickName());
                    RouteUtils.startActivity(this, YABabyFriendsActivity.class, bundle);
                } else {
                    ToastUtils.showDeduped(mContext, "请先关注宝宝~");
                }
                break;
            case R.id.ll_cloud_album:
                if (babyAdminInfoMO == null) {
                    ToastUtils.showDeduped(mContext, "加载中，请稍后...");
                    return;
                }

                if (babyAdminInfoMO.hasRelation()) {
                    // Builds a BabyMO from the info response so the album page gets the id,
                    // avatar, nickname, relation and role; its isReleaser result is passed as a
                    // separate argument.
                    BabyMO editBaby = new BabyMO();
                    editBaby.id = babyAdminInfoMO.getBabyId();
                    editBaby.avatar = babyAdminInfoMO.getAvatar();
                    editBaby.nickName = babyAdminInfoMO.getNickName();
                    editBaby.relation = babyAdminInfoMO.getRelation();
                    editBaby.role = babyAdminInfoMO.getRole();
                    FeedAlbumsAct.openAct(this, editBaby, null, editBaby.isReleaser(), 0, babyId);
                } else {
                    ToastUtils.showDeduped(mContext, "请先关注宝宝~");
                }
                break;
            case R.id.tv_focus:
                if (babyAdminInfoMO == null) {
                    ToastUtils.showDeduped(mContext, "加载中，请稍后...");
                    return;
                }

                // Uses the same empty-relation test as setData: without a relation it opens the
                // follow page with the baby's summary, and with one it goes to the baby manager
                // route, like the dynamics entry.
                if (TextUtils.isEmpty(babyAdminInfoMO.getRelation())) {
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("model_bool_key", true);
                    mBundle.putString("type", "FocusOnBaby");
                    BabyMO mVo = new BabyMO();
                    mVo.id = babyAdminInfoMO.getBabyId();
                    mVo.avatar = babyAdminInfoMO.getAvatar();
                    mVo.nickName = babyAdminInfoMO.getNickName();
                    // The name is set to an empty string, while nickName carries the shown name.
                    mVo.name = "";
                    mVo.birthYearDay = babyAdminInfoMO.getBirthYearDay();
                    mVo.likeds = babyAdminInfoMO.getLikeds();
                    mBundle.putSerializable("baby_key", mVo);
                    RouteUtils.startActivity(context, YAFocusBabyActivity.class, mBundle);
                } else {
                    ARouter.getInstance()
                           .build("/user/babyManager")
                           .withLong("babyId", babyId)
                           .navigation(this, 600);
                }
                break;
        }
    }

    /**
     * Requests the grade's member list for this baby and grade, with "gradeDynamics" set to true,
     * and replaces the list shown under the header.
     */
    public void babyList() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("babyId", babyId);
        map.put("gradeId", gradeId);
        map.put("gradeDynamics", true);
        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class).queryGradeBabyParentList(RequestParams.toRequestBody(
                map)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<GradeBabyMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<GradeBabyMO>> result) {
                        // The spinner closes at the start of every outcome, since this is the last
                        // step of a refresh.
                        onRefreshComplete();
                        // The old rows are dropped before the result is checked, so an error
                        // response leaves the list empty and only the toast shows.
                        mList.clear();
                        adapter.notifyDataSetChanged();
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null && result.model.size() > 0) {
                                mList.addAll(result.model);
                                adapter.setNewData(mList);
                                // Marks loading as finished with the end view hidden; all rows
                                // arrive in one response.
                                adapter.loadMoreEnd(true);
                                // The footer is removed before being added again, so repeated
                                // refreshes keep exactly one footer.
                                adapter.removeAllFooterView();
                                adapter.addFooterView(mFootView);
                            } else {
                                // An empty or null model shows the blank view, whose hint text
                                // initView set to the no-data string.
                                adapter.setEmptyView(blankView);
                            }

                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onRefreshComplete();
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Called from the end of both requests; it also dismisses the loading dialog, and checks
     * mRefreshLayout for null because that field is only set in initView.
     */
    public void onRefreshComplete() {
        dismissLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
    }
}
