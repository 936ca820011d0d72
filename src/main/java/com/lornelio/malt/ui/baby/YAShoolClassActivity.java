/*
 * Shows the classes of one school in a pull-to-refresh list, opens a class's management screen on
 * tap, and offers admins a button to create a class. onInit resolves the school id and admin flag,
 * binds views and wires the adapter; onResume then calls onRefresh, which posts the school id to
 * querySchoolGradeList and replaces mList with the response. The screen finishes at once when no
 * school id can be found.
 */
package com.lornelio.malt.ui.baby;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SchoolClassMO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.teacher.YACreateGradeActivity;
import com.lornelio.malt.ui.grade.adapter.ShoolClassAdapter;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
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

@Route(path = "/school/schoolManageGradeList")
public class YAShoolClassActivity extends BaseEnjoyActivity implements OnLoadMoreListener, OnRefreshListener {
    private static final String TAG = "YAShoolClassActivity";

    /**
     * Written by ARouter injection from the schoolId extra, then replaced in onInitScheme by the
     * URI query value or the extra.
     */
    @Autowired(name = "schoolId")
    public String schoolId;
    private Context mContext;

    private ShoolClassAdapter adapter;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private List<SchoolClassMO> mList = new ArrayList<>();

    private String schoolName = "";
    private String schoolAvart = "";
    private View mFootView;
    private LinearLayout llBottom;
    private TextView tvAddClass;
    /**
     * Decides whether the add-class bar shows, how the adapter is built, and whether every class
     * row can be opened.
     */
    private boolean mIsAdmin = false;
    private String schoolRole;

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_school_class);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Injection runs first so that the schoolId read afterwards by onInitScheme is the value
        // kept.
        ARouter.getInstance().inject(this);
        onInitScheme();

        mIsAdmin = getExtraValue(Boolean.class, "model_bool_key");
        // The school home's class tile links here with the viewer's school role instead.
        mIsAdmin |= RoleEnum.ADMIN.name.equals(schoolRole);

        // Checked before setContentView, so the activity finishes without binding any views.
        if (TextUtils.isEmpty(schoolId)) {
            finish();
            return;
        }

        mContext = this;
        setContentView(R.layout.act_shool_class);

        schoolName = getExtraValue(String.class, "schoolName");
        schoolAvart = getExtraValue(String.class, "schoolAvatar");

        mRefreshLayout =  findViewById(R.id.refreshLayout);
        mRecyclerView =  findViewById(R.id.swipe_target);

        llBottom = findViewById(R.id.ll_bottom);
        tvAddClass = findViewById(R.id.tv_add_class);

        tvAddClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddGrade();
            }
        });

        if (mIsAdmin) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }

        // Inflated once with no parent and re-added as the adapter footer after each successful
        // load; removeAllFooterView drops the previous one on refresh.
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);

        // Must follow the findViewById calls above, since initData attaches the adapter and
        // listeners to those views.
        initData();
    }

    private void onAddGrade() {

        Bundle bundle = new Bundle();
        // The create-class screen receives all of this screen's extras plus the
        // GRADEADD_APP_ADD_KEY marker and the school model.
        if (getIntent() != null && getIntent().getExtras() != null) {
            bundle.putAll(getIntent().getExtras());
        }

        bundle.putString("GRADEADD_APP_ADD_KEY", "GRADEADD_APP_GRADETAB");

        SchoolVO vo=new SchoolVO();
        // A school id that is not a number becomes -1, e.g. "abc" gives vo.id = -1.
        vo.id=NumberParser.parseLongOrDefault(schoolId, -1L);
        vo.name=schoolName;
        vo.avatar=schoolAvart;

        bundle.putSerializable("school_model_key", vo);

        RouteUtils.startActivity(this, YACreateGradeActivity.class, bundle);
    }

    private void onInitScheme() {
        Intent intent = getIntent();

        if (intent != null) {
            Uri data = intent.getData();

            // A URI launch supplies both schoolId and schoolRole as query parameters; a plain
            // intent supplies only the schoolId extra, leaving schoolRole null so admin rights
            // come from the extra alone.
            if (data != null) {
                schoolId = data.getQueryParameter("schoolId");
                schoolRole = data.getQueryParameter("schoolRole");
            }else {
                schoolId = getExtraValue(String.class, "schoolId");
            }
        }
    }

    private void initData() {
        // The adapter receives mList itself, so clearing or filling mList changes the rows it
        // shows once it is notified.
        adapter = new ShoolClassAdapter(mContext, R.layout.item_shool_class, mList, mIsAdmin);
        adapter.setOnItemClick(new ShoolClassAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Admins can open any class; other users only classes whose getGradeRole() is
                // non-empty, and taps on other rows do nothing.
                if (mIsAdmin) {
                    // 跳转到班级管理界面
                    ARouter.getInstance().build("/school/gradeManager")
                            .withLong("gradeId", mList.get(position).getGradeId())
                            .navigation();

                }else if (!TextUtils.isEmpty(mList.get(position).getGradeRole())) {

                    // 跳转到班级管理界面
                    ARouter.getInstance().build("/school/gradeManager")
                            .withLong("gradeId", mList.get(position).getGradeId())
                            .navigation();
                }
            }
        });

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also picks up classes created on the screen opened by
        // onAddGrade.
        onRefresh(mRefreshLayout);
    }

    public void getFriendsList(boolean isRefresh) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("schoolId", schoolId);

        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class)
                .querySchoolGradeList(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<SchoolClassMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<SchoolClassMO>> serverVO) {
                        // Evaluated before the refresh below clears mList, so it looks at the rows
                        // from the previous load; on the first load mList is empty and the empty
                        // page is set.
                        if (mList.size() == 0) {
                            adapter.setYAEmpView(R.layout.include_empty_page, "暂无班级\n请创建班级", "", null);
                        }

                        onRefreshComplete();

                        // onRefresh always passes true, so each response replaces the list rather
                        // than appending; load-more is re-enabled here and turned off again below
                        // if the response is empty.
                        if(isRefresh) {
                            adapter.clearData(false);
                            mList.clear();
                            adapter.removeAllFooterView();
                            mRefreshLayout.setEnableLoadMore(true);
                        }

                        if (serverVO != null && serverVO.isSuccessCode()) {
                            // Rows are appended and loadMoreEnd(true) tells the adapter no further
                            // page follows, as this screen never requests one.
                            if (serverVO.model != null && serverVO.model.size() > 0) {
                                mList.addAll(serverVO.model);
                                adapter.setNewData(mList);
                                adapter.loadMoreEnd(true);
                                adapter.addFooterView(mFootView);
                            } else {
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreEnd(true);
                                mRefreshLayout.setEnableLoadMore(false);
                                adapter.addFooterView(mFootView);
                            }
                        } else if (serverVO != null && !TextUtils.isEmpty(serverVO.msgInfo)) {
                            ToastUtils.showDeduped(mContext, serverVO.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        onRefreshComplete();
                        adapter.setYAEmpView(R.layout.include_empty_page);
                        ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Left empty: no page beyond the first is ever requested.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getFriendsList(true);
    }

    /**
     * Called from both response callbacks to dismiss the loading indicator and end the refresh and
     * load-more states; the null check covers a layout that was never bound.
     */
    public void onRefreshComplete() {
        dismissLoading();

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }
}
