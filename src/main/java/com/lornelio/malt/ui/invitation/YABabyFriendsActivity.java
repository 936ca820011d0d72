/*
 * Shows a baby's family list as a header and a paged list. The header has six fixed relative slots
 * (DAD, MOM, GRANDPA, GRANDMA, WAIGONG, WAIPO); the list below holds further relatives. onInit
 * injects the route fields and resolves babyId, and it closes the screen when the id is not
 * positive. Each onResume refreshes: babyList posts babyId, limit and page to UserCenterApi. A
 * successful response replaces babyFriendInfoMO and advances mIndex; it also rebuilds the header
 * for admins or parents and appends rows, and ends paging when a page is short. Taps on slots and
 * rows open the relative's detail screen or the invitation screen, with the role taken from the
 * latest response.
 */
package com.lornelio.malt.ui.invitation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyAdminDetailMO;
import com.lornelio.malt.api.model.BabyFirendsMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.invitation.adapter.BabyFriendsAdapter;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.NumberParser;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/user/babyFamilyManager")
public class YABabyFriendsActivity extends BaseEnjoyActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener{
    private static final String TAG = "YABabyFriendsActivity";

    /**
     * Filled by the generated injector from the "babyId" extra, then possibly overridden by
     * onInitScheme from a deep-link URI.
     */
    @Autowired(name = "babyId")
    public long mBabyId;
    @Autowired(name = "BABY_NICKNAME")
    public String nickName;
    /**
     * Starts as an empty instance and is replaced by each successful response; the header, click
     * handling and adapter all read role, relation and relative lists from it.
     */
    private BabyFirendsMO babyFriendInfoMO = new BabyFirendsMO();
    /**
     * The same list object is handed to the adapter and indexed by the row click handler, so it is
     * cleared and appended in place rather than replaced.
     */
    private List<BabyFirendsMO.BabyOrderRelativeListDTO> myrelativesBeans = new ArrayList<BabyFirendsMO.BabyOrderRelativeListDTO>();
    private BabyFriendsAdapter mAdapter;
    private View mHeadView, mFootView;
    private LinearLayout llBottom;
    public RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Set after the first header is attached and passed to the adapter through setHead.
     */
    private boolean isAddHead = false;
    private Context mContext;
    private BabyAdminDetailMO mBaby;
    /**
     * Page size sent as "limit"; a returned page with fewer rows than this ends paging.
     */
    private final int ITEM_SIZE = 20;
    /**
     * 1-based page number sent as "page": reset to 1 by onRefresh and incremented only after a
     * successful response, so a failed load-more asks for the same page again.
     */
    private int mIndex = 1;
    private View vRed;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Injection must come first so onInitScheme can fall back on the injected babyId.
        ARouter.getInstance().inject(this);
        onInitScheme();
        // A non-positive id finishes before any layout is set, so no request is ever made without
        // a baby.
        if (mBabyId <= 0) {
            finish();
            return;
        }
        setContentView(R.layout.act_baby_friends);
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        initView();
    }

    /**
     * Resolves babyId with the URI query first. parseLongOrDefault yields -1 for a missing or
     * unparseable value; for example "?babyId=abc" gives -1. That value then falls through to the
     * "babyId" extra read by getExtraValue. Without URI data the injected value is kept, and the
     * extra is read only when it is not positive.
     */
    private void onInitScheme() {
        Intent intent =getIntent();
        if (null!= intent){
            Uri uri = intent.getData();
            if (uri == null) {
            }else{
                mBabyId = NumberParser.parseLongOrDefault(uri.getQueryParameter("babyId"),-1);
            }
            if (mBabyId <= 0 ) {
                mBabyId = (long)getExtraValue(Long.class,"babyId");
            }
        }

    }

    private void initView() {
        mContext = this;

        mRecyclerView = findViewById(R.id.swipe_target);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Inflated once and reused; it is added as the list footer only when the last page has
        // arrived.
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new BabyFriendsAdapter(this, R.layout.item_baby_friends, myrelativesBeans);
        mRecyclerView.setAdapter(mAdapter);
        // The position indexes myrelativesBeans directly; ids and babyId travel as strings, and
        // the permission comes from the latest response's role.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("TYPE_PAGE", "TYPE_FRIENDS");
                bundle.putString("RELATION_ID_KEY", "" + myrelativesBeans.get(position).getRelationId());
                bundle.putString("PERMISSIONS_KEY", babyFriendInfoMO.getRole());
                bundle.putString("ID_KEY", "" + myrelativesBeans.get(position).getUserId());
                bundle.putString("babyId", "" + mBabyId);
                RouteUtils.startActivity(mContext, YAFriendsInformationActivity.class, bundle);
            }
        });
        mRecyclerView.setHasFixedSize(true);
        //设置刷新事件监听器
        mRefreshLayout.setOnRefreshListener(this);
        //设置加载更多事件监听器
        mRefreshLayout.setOnLoadMoreListener(this);

    }

    /**
     * Inflates a fresh header on every call and fills the six fixed slots from the response's
     * six-relative list. Each slot's name TextView tag records that the slot is already filled.
     */
    private void addHeadView() {
        mHeadView = getLayoutInflater().inflate(R.layout.item_head_baby_friends, null);
        //爸爸
        LinearLayout llDad = mHeadView.findViewById(R.id.ll_dad);
        TextView TvDad = mHeadView.findViewById(R.id.tv_dad);
        ImageView ivDad = mHeadView.findViewById(R.id.iv_dad_logo);
        ImageView ivDadAdd = mHeadView.findViewById(R.id.iv_dad_add);
        //妈妈
        LinearLayout llMother = mHeadView.findViewById(R.id.ll_mother);
        TextView TvMother = mHeadView.findViewById(R.id.tv_mother);
        ImageView ivMother = mHeadView.findViewById(R.id.iv_mother_logo);
        ImageView ivMotherAdd = mHeadView.findViewById(R.id.iv_mother_add);
        //爷爷
        LinearLayout llGrandpa = mHeadView.findViewById(R.id.ll_grandfather);
        TextView tvGrandpa = mHeadView.findViewById(R.id.tv_grandfather);
        ImageView ivGrandpa = mHeadView.findViewById(R.id.iv_grandfather_logo);
        ImageView ivGrandpaAdd = mHeadView.findViewById(R.id.iv_grandfather_add);
        //奶奶
        LinearLayout llGrandma = mHeadView.findViewById(R.id.ll_grandma);
        TextView tvGrandma = mHeadView.findViewById(R.id.tv_grandma);
        ImageView ivGrandma = mHeadView.findViewById(R.id.iv_grandma_logo);
        ImageView ivGrandmaAdd = mHeadView.findViewById(R.id.iv_grandma_add);
        //外公
        LinearLayout llGrandPa = mHeadView.findViewById(R.id.ll_grandpa);
        TextView tvGrandPa = mHeadView.findViewById(R.id.tv_grandpa);
        ImageView ivGrandPa = mHeadView.findViewById(R.id.iv_grandpa_logo);
        ImageView ivGrandPaAdd = mHeadView.findViewById(R.id.iv_grandpa_add);
        //外婆
        LinearLayout llGrandMa = mHeadView.findViewById(R.id.ll_grandmother);
        TextView tvGrandMa = mHeadView.findViewById(R.id.tv_grandmother);
        ImageView ivGrandMa = mHeadView.findViewById(R.id.iv_grandmother_logo);
        ImageView ivGrandMaAdd = mHeadView.findViewById(R.id.iv_grandmother_add);
        llBottom = mHeadView.findViewById(R.id.ll_bottom);

        vRed = mHeadView.findViewById(R.id.red_view_baby);
        llBottom.setOnClickListener(this);
        // The invite row is made visible only for an admin role or a parent relation; otherwise it
        // keeps the visibility set in the layout.
        if (NameFormatter.isAdminRole(babyFriendInfoMO.getRole()) || NameFormatter.isParentRelation(babyFriendInfoMO.getRelation())){
            llBottom.setVisibility(View.VISIBLE);
        }
        // Called here because vRed only exists once the header is inflated; the setRed in onResume
        // returns early until then.
        setRed();
        llDad.setOnClickListener(this);
        llMother.setOnClickListener(this);
        llGrandpa.setOnClickListener(this);
        llGrandma.setOnClickListener(this);
        llGrandPa.setOnClickListener(this);
        llGrandMa.setOnClickListener(this);

        if (babyFriendInfoMO != null && babyFriendInfoMO.getBabySixRelativeList()!= null && babyFriendInfoMO.getBabySixRelativeList().size() > 0) {
            for (BabyFirendsMO.BabySixRelativeListDTO myrelativesBean : babyFriendInfoMO.getBabySixRelativeList()) {
                //必要条件
                if (myrelativesBean.getRelation()==null) {
                    ToastUtils.showDeduped(mContext, "数据异常，请联系管理员");
                    return;
                }
                switch (myrelativesBean.getRelation()) {
                    case "DAD":
                        // The first DAD entry that has an avatar claims the slot by tagging it
                        // with that avatar. If that avatar is null, the tag stays null and a later
                        // DAD entry overwrites the slot.
                        if (TvDad.getTag() == null) {
                            TvDad.setText(myrelativesBean.getNickName());
                            Glide.with(mContext).load(myrelativesBean.getAvatar()).into(ivDad);
                            TvDad.setTag(myrelativesBean.getAvatar());
                            ivDadAdd.setVisibility(View.GONE);
                        }
                        break;
                    case "MOM":
                        if (TvMother.getTag() == null) {
                            TvMother.setText(myrelativesBean.getNickName());
                            Glide.with(mContext).load(myrelativesBean.getAvatar()).into(ivMother);
                            TvMother.setTag(myrelativesBean.getAvatar());
                            ivMotherAdd.setVisibility(View.GONE);
                        }
                        break;
                    case "GRANDPA":
                        if (tvGrandpa.getTag() == null) {
                            tvGrandpa.setText(myrelativesBean.getNickName());
                            Glide.with(mContext).load(myrelativesBean.getAvatar()).into(ivGrandpa);
                            tvGrandpa.setTag(myrelativesBean.getAvatar());
                            ivGrandpaAdd.setVisibility(View.GONE);
                        }
                        break;
                    case "GRANDMA":
                        if (tvGrandma.getTag() == null) {
                            tvGrandma.setText(myrelativesBean.getNickName());
                            Glide.with(mContext).load(myrelativesBean.getAvatar()).into(ivGrandma);
                            ivGrandmaAdd.setVisibility(View.GONE);
                            tvGrandma.setTag(myrelativesBean.getAvatar());
                        }
                        break;
                    case "WAIGONG":
                        if (tvGrandPa.getTag() == null) {
                            tvGrandPa.setText(myrelativesBean.getNickName());
                            ivGrandPaAdd.setVisibility(View.GONE);
                            Glide.with(mContext).load(myrelativesBean.getAvatar()).into(ivGrandPa);
                            tvGrandPa.setTag(myrelativesBean.getAvatar());
                        }
                        break;
                    case "WAIPO":
                        if (tvGrandMa.getTag() == null) {
                            tvGrandMa.setText(myrelativesBean.getNickName());
                            ivGrandMaAdd.setVisibility(View.GONE);
                            Glide.with(mContext).load(myrelativesBean.getAvatar()).into(ivGrandMa);
                            tvGrandMa.setTag(myrelativesBean.getAvatar());
                        }
                        break;

                }
            }
        }

        // Removing existing headers first keeps repeated refreshes from stacking headers; both
        // branches attach the header, and isAddHead only records that one has been attached.
        mAdapter.removeAllHeaderView();
        if (!isAddHead) {
            mAdapter.addHeaderView(mHeadView);
            isAddHead = true;
        } else {
            mAdapter.addHeaderView(mHeadView);
        }
    }

    /**
     * Leaves the view's current text in place when the value is null or empty.
     */
    public void setText(TextView view, String value) {
        if (!TextUtils.isEmpty(value)) {
            view.setText(value);
        }
    }

    @Override
    public String getToolbarTitle() {
        // Shown before any response arrives; a null nickName gives just "的" plus the family label,
        // and onSuccess replaces the title with the server's baby nickname.
        return (nickName == null ? "" : nickName) + "的" + getString(R.string.family_label);
    }

    @Override
    public void onClick(View v) {
        // Each header slot maps to the relation code used in the response; the invite row opens
        // the invitation screen with inviteType 1 and clears this baby's red dot.
        switch (v.getId()){
            case R.id.ll_dad:
                stratInformation("DAD");
                break;
            case R.id.ll_mother:
                stratInformation("MOM");
                break;
            case R.id.ll_grandfather:
                stratInformation("GRANDPA");//grandfather
                break;
            case R.id.ll_grandma:
                stratInformation("GRANDMA");
                break;
            case R.id.ll_grandpa:
                stratInformation("WAIGONG");
                break;
            case R.id.ll_grandmother:
                stratInformation("WAIPO");
                break;
            case R.id.ll_bottom:
                Bundle bundle = new Bundle();
                bundle.putInt("inviteType", 1);
                bundle.putString("source","OUTCHAINSOURCE");
                bundle.putString("sourceId","OUTCHAINSOURCE_ATTENTIONBABY_BABYFAMILY");
                bundle.putLong("babyId",mBabyId);
                RouteUtils.startActivity(this, YAInvitationTeacherActivity.class, bundle);
                // The dot is keyed by the baby id as a string; the next setRed call hides vRed
                // once the dot is gone.
                RedDotManager.clearBabyRedDot("ATTENTION_BABY",mBabyId+"");

                break;
        }
    }

    /**
     * Starts a detail screen for every six-relative entry whose relation matches, so two matching
     * entries start two screens. When nothing matches, admins or parents get the invitation screen
     * and other users get nothing. An empty or missing list shows a data-error toast.
     */
    private void stratInformation(String role) {
        if (babyFriendInfoMO != null && babyFriendInfoMO.getBabySixRelativeList() != null && babyFriendInfoMO.getBabySixRelativeList().size() > 0) {
            boolean noCheck = true;
            for (BabyFirendsMO.BabySixRelativeListDTO myRelativesBean : babyFriendInfoMO.getBabySixRelativeList()) {
                if (role.equals(myRelativesBean.getRelation())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TYPE_PAGE", "TYPE_FRIENDS");
                    bundle.putString("RELATION_ID_KEY", "" + myRelativesBean.getRelationId());
                    bundle.putString("PERMISSIONS_KEY", (babyFriendInfoMO.getRole()));
                    bundle.putString("babyId", mBabyId + "");
                    bundle.putString("ID_KEY", "" + myRelativesBean.getUserId());
                    RouteUtils.startActivity(mContext, YAFriendsInformationActivity.class, bundle);
                    noCheck = false;
                }
            }
            if (noCheck) {
                if (NameFormatter.isAdminRole(babyFriendInfoMO.getRole()) || NameFormatter.isParentRelation(babyFriendInfoMO.getRelation())){
                    Bundle bundle = new Bundle();
                    bundle.putInt("inviteType", 1);
                    bundle.putLong("babyId",mBabyId);
                    bundle.putString("source","OUTCHAINSOURCE");
                    bundle.putString("sourceId","OUTCHAINSOURCE_ATTENTIONBABY_BABYFAMILY");
                    RouteUtils.startActivity(this, YAInvitationTeacherActivity.class, bundle);
                }
            }
        } else {
            ToastUtils.showDeduped(this, "数据异常~");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume so changes made on the detail or invitation screens appear;
        // the loading view is dismissed by disLoading in onSuccess or onRefreshComplete.
        showLoading();
        onRefresh(mRefreshLayout);
        setRed();
    }



    private void setRed(){
        if (vRed == null) {
            return;
        }
        if (RedDotManager.hasRedDotByType("ATTENTION_BABY",mBabyId+"")){
            vRed.setVisibility(View.VISIBLE);
        }else{
            vRed.setVisibility(View.GONE);
        }
    }

    /**
     * The mBabyId parameter shadows the field; both callers pass the field. The page number is
     * read from mIndex when the request is built.
     */
    public void babyList(final boolean isRefresh,long mBabyId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("babyId", mBabyId);
        map.put("limit",ITEM_SIZE);
        map.put("page",mIndex);
        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class)
                .queryBabyRelativeList(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BabyFirendsMO>>() {
            @Override
            public void onSuccess(CommonResult<BabyFirendsMO> result) {
                disLoading();
                onRefreshComplete();

                if (mToolbar != null && result != null && result.model != null && result.model.getBabyNickName() != null) {
                    setToolbarTitle(result.model.getBabyNickName() + "的" + getString(R.string.family_label));
                }

                // Clearing happens before success is checked, so a refresh whose result is
                // unsuccessful leaves the list empty and load-more enabled.
                if (isRefresh) {
                    myrelativesBeans.clear();
                    mAdapter.notifyDataSetChanged();
                    mAdapter.removeAllFooterView();
                    mRefreshLayout.setEnableLoadMore(true);
                }

                if (result != null && result.success && result.model != null) {

                    babyFriendInfoMO = result.model;
                    mIndex++;

                    mAdapter.setBabyFriendInfoMO(babyFriendInfoMO);
                    // The header is rebuilt only on refresh and only for an admin role or a parent
                    // relation, so load-more pages never touch it.
                    if (isRefresh && (NameFormatter.isAdminRole(babyFriendInfoMO.getRole()) || NameFormatter.isParentRelation(babyFriendInfoMO.getRelation())) ){
                        addHeadView();
                        mAdapter.setHead(isAddHead);
                    }
                    if (babyFriendInfoMO.getBabyOrderRelativeList()!=null &&babyFriendInfoMO.getBabyOrderRelativeList().size() > 0) {
                        myrelativesBeans.addAll(babyFriendInfoMO.getBabyOrderRelativeList());
                        mAdapter.setNewData(myrelativesBeans);
                    }

                    // A null list or a short page ends paging. For example, 20 rows leave
                    // load-more on and the next request asks for page 2, while 7 rows disable
                    // load-more and attach the footer. A final page of exactly 20 leads to one
                    // more request, which returns 0 rows and ends paging.
                    if (babyFriendInfoMO.getBabyOrderRelativeList()== null || babyFriendInfoMO.getBabyOrderRelativeList()  !=null && babyFriendInfoMO.getBabyOrderRelativeList().size() < ITEM_SIZE) {
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreEnd(true);
                        mAdapter.removeAllFooterView();
                        mRefreshLayout.setEnableLoadMore(false);
                        mAdapter.addFooterView(mFootView);
                    }

                    // The empty page appears only on a refresh where the six-relative list is null
                    // and no rows were added.
                    if (isRefresh && babyFriendInfoMO.getBabySixRelativeList() == null && myrelativesBeans.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mAdapter.setYAEmpView(R.layout.include_empty_page);
                    }
                } else {
                    // The server's msgInfo is preferred; without it a generic retry message is
                    // shown.
                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(mContext, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                    }
                }

            }

            @Override
            public void onFailure(Throwable t) {
                Logger2.log("CommonResult", "CommonResult");
                // A refresh failure stops both indicators through onRefreshComplete, while a
                // load-more failure marks only the load-more as failed.
                if (isRefresh) {
                    onRefreshComplete();
                } else {
                    mRefreshLayout.finishLoadMore(false);
                }
                ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
            }
        }));
    }

    /**
     * Finishes both refresh and load-more, so whichever indicator is active stops after a
     * response.
     */
    public void onRefreshComplete() {
        disLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 1 is set before the request so the refresh always fetches from the start.
        mIndex = 1;
        babyList(true,mBabyId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the current mIndex, which the last successful response already advanced.
        babyList(false,mBabyId);
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
