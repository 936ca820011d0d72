/*
 * Shows the staff list of one institution and lets admins invite new members. The institution id
 * and admin flag come from intent extras, or from the query of a launching URI, which overrides
 * them. onInit sets up the views and the adapter once through loadData. onResume calls
 * institutionList on every return, which fetches the list and replaces the adapter data. Tapping a
 * row passes that row's fields and the admin flag to YAEmployeeInformationActivity.
 */
package com.lornelio.malt.ui.institutions.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.InstitutionAttentionListMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.institutions.adapter.AgencyStaffAdapter;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.Map;

public class YAAgencyStaffActivity extends BaseEnjoyActivity {

    private static final String TAG = "YAAgencyStaffActivity";
    private LinearLayout llBottom;
    private TextView tvJoinOrganization;
    private String institutionId;

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mFootView;
    /**
     * Starts null, so the adapter is built with no data. Each successful fetch replaces it, and
     * the row click handler indexes into it, so it must stay the same list that was handed to
     * setNewData.
     */
    private List<InstitutionAttentionListMO> listMOS;
    private AgencyStaffAdapter mAdapter;
    private View blankView;
    private boolean isAdmin;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_agency_staff);

        institutionId = getIntent().getStringExtra("institutionsId");
        // The fallback is the field's own value, which is still false here.
        isAdmin = getIntent().getBooleanExtra("IS_ADMIN_KEY", isAdmin);

        Uri uri = getIntent().getData();
        // A deep link's query wins over the extras. isAdmin becomes true only when institutionRole
        // equals RoleEnum.ADMIN.name, and a missing institutionId parameter leaves the id null.
        if (uri != null) {
            institutionId = uri.getQueryParameter("institutionId");
            String userRole = uri.getQueryParameter("institutionRole");
            isAdmin = RoleEnum.ADMIN.name.equals(userRole);
        }
        // Only builds views and listeners; the first request is sent from onResume, which runs
        // after onInit.
        loadData();
    }

    private void loadData() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        tvJoinOrganization = findViewById(R.id.tv_join_organization);
        llBottom = findViewById(R.id.ll_bottom);
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        mAdapter = new AgencyStaffAdapter(context, R.layout.item_agency_staff, listMOS);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The string concatenation turns each id into the String that the employee screen
                // reads back with getStringExtra.
                bundle.putString("user_id_key", "" + listMOS.get(position).getUserId());
                bundle.putString("general_id_key", "" + listMOS.get(position).getId());
                bundle.putString("institutionsId", institutionId);
                bundle.putString("baby_relation_code_key", listMOS.get(position).getRelation());
                bundle.putString("baby_relation_name_key", listMOS.get(position).getRelationName());
                bundle.putString("permissions_code_key", listMOS.get(position).getRole());
                bundle.putBoolean("IS_ADMIN_KEY", isAdmin);
                // These keys are the ones YAEmployeeInformationActivity.onInit reads, so renaming
                // one here means renaming it there too.
                RouteUtils.startActivity(context, YAEmployeeInformationActivity.class, bundle);
            }
        });
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        ImageView ivLogo = blankView.findViewById(R.id.iv_logo);
        TextView tvHint = blankView.findViewById(R.id.tv_hint);
        tvHint.setText(R.string.no_employee);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // 是否允许刷新
        mRefreshLayout.setEnableRefresh(false);
        // 是否允许加载
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter.setEnableLoadMore(false);
        // Only admins see the bottom bar, so only they can open the invite screen.
        if (!isAdmin) {
            llBottom.setVisibility(View.GONE);
        }
        tvJoinOrganization.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The invite screen receives inviteType 6 along with the institution id.
            bundle.putInt("inviteType", 6);
            bundle.putString("institutionsId", institutionId);
            RouteUtils.startActivity(context, YAInvitationTeacherActivity.class, bundle);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume picks up changes made on the employee screen, such as a
        // removal or a role change, when the user comes back.
        institutionList();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.act_title_agency_staff);
    }

    /**
     * The null check covers a call made before loadData has assigned the views. The adapter data
     * is cleared after the refresh finishes.
     */
    public void onRefreshComplete() {
        dismissLoading();
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh(true);
            mAdapter.clearData(false);
        }
    }

    public void institutionList() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("institutionId", institutionId);

        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .queryInstitutionAttentionList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<InstitutionAttentionListMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<InstitutionAttentionListMO>> result) {
                        dismissLoading();
                        // The empty view is set on each response, so an empty or failed result
                        // shows include_empty_page.
                        mAdapter.setYAEmpView(R.layout.include_empty_page);
                        if (result != null && result.isSuccessCode()) {
                            // The field is reassigned before setNewData so that the click
                            // handler's positions match the rows on screen.
                            listMOS = result.model;
                            mAdapter.setNewData(listMOS);
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(context, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(context, "获取详情失败，请重试~");
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On a network failure the existing rows stay, and the error text is shown
                        // as a toast.
                        mAdapter.setYAEmpView(R.layout.include_empty_page);
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
