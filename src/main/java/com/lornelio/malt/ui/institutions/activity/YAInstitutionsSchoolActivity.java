/*
 * Lists the schools and grades of one institution, with pull-to-refresh, paging, a name search
 * and, for admins, a create entry. Every onResume starts a refresh, so both the first load and the
 * reload after returning from another screen call getSchoolList with needClear true. Load-more
 * calls it with needClear false. mIndex and mList hold the shared paging state: a refresh resets
 * mIndex to 1 and empties mList, each successful reply advances mIndex, and an empty page ends
 * paging until the next refresh.
 */
package com.lornelio.malt.ui.institutions.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SchoolListMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.teacher.YACreateSchoolActivity;
import com.lornelio.malt.ui.institutions.adapter.InstitutionsSchoolAdapter;
import com.solnorio.android.common.NumberParser;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 学校数据
 */

public class YAInstitutionsSchoolActivity extends BaseEnjoyActivity implements OnLoadMoreListener, OnRefreshListener {
    private final static String TAG = "InstitutionsSchoolActivity";
    private String institutionId;

    /**
     * Last search submitted through the search button, null until then. Refresh and load-more both
     * reuse it, so edits that have not been submitted do not change the results.
     */
    private String searchName;

    /**
     * Next page to request, starting at 1. Example: a refresh asks for page 1 and leaves 2, then a
     * load-more asks for page 2 and leaves 3.
     */
    private int mIndex = 1;
    private int mLimit = 20;

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private EditText etSearch;
    private TextView tvSearch;

    private InstitutionsSchoolAdapter adapter;
    /**
     * Backing list for the adapter; each page is appended and a refresh clears it.
     */
    private List<SchoolListMO> mList = new ArrayList<>();
    private View mFootView;
    private View blankView;

    private boolean mIsAdmin = false;

    @Override
    public void onInit(Bundle bundle) {
        setContentView(R.layout.act_institution_school);
        institutionId = getIntent().getStringExtra("institutionsId");
        mIsAdmin = getExtraValue(Boolean.class, "IS_ADMIN_KEY");
        // Only binds views and listeners; the first fetch comes from the refresh in onResume.
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);

        // Relabels the first item of the save menu as create and shows it only to admins.
        MenuItem item = menu.getItem(0);
        if (item != null) {
            item.setTitle(R.string.create);
            item.setVisible(mIsAdmin);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();

        if (menuId == R.id.menu_save) {
            // A second tap within the debounce window falls through without opening the create
            // screen twice.
            if (DoubleUtils.isFastDoubleClick()) {
                return super.onOptionsItemSelected(item);
            }
            // A missing or non-numeric institutionId is passed on as -1.
            long schoolId = NumberParser.parseLongOrDefault(institutionId, -1L);
            Bundle bundle = new Bundle();
            bundle.putString("source", "SCHOOLADD");
            bundle.putString("sourceId", "SCHOOLADD_APP");
            bundle.putLong("institutionId", schoolId);
            // No result is handled for 1699; the list still reloads because onResume refreshes
            // when this screen comes back.
            RouteUtils.startActivityForResult(this, YACreateSchoolActivity.class, bundle, 1699);
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadData() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        etSearch = findViewById(R.id.et_search);
        tvSearch = findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Stores the trimmed text so later refreshes and load-more requests keep filtering
                // by it.
                searchName = etSearch.getText().toString().trim();
                getSchoolList(searchName, true);
            }
        });


        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        adapter = new InstitutionsSchoolAdapter(context, R.layout.item_institution_school, mList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 opens school management with request code 600, and type 1 opens grade
                // management by id; any other type does nothing.
                if (mList.get(position).getType().byteValue() == 0) {
                    ARouter.getInstance().build("/school/schoolManager")
                            .withLong("schoolId", mList.get(position).getId())
                            .navigation(YAInstitutionsSchoolActivity.this, 600);
                } else if (mList.get(position).getType().byteValue() == 1) {
                    ARouter.getInstance().build("/school/gradeManager")
                            .withLong("gradeId", mList.get(position).getId())
                            .navigation(context);
                }
            }
        });
        // Empty-state view, set on the adapter only when a refresh returns no rows.
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        ImageView ivImage = blankView.findViewById(R.id.iv_logo);
        TextView tvContent = blankView.findViewById(R.id.tv_hint);
        tvContent.setText(R.string.no_classes_at_school);

        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh(mRefreshLayout);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.act_title_institutions_school);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getSchoolList(searchName, true);
    }

    /**
     * Refresh and load-more replies both end here, so it stops both indicators whichever one was
     * running.
     */
    public void onRefreshComplete() {
        dismissLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    private void getSchoolList(String name, boolean needClear) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("institutionId", institutionId);
        param.put("name", name);
        // A refresh restarts at page 1, while load-more keeps the current mIndex.
        if (needClear) {
            mIndex = 1;
        }
        param.put("page", mIndex);
        param.put("limit", mLimit);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getSchoolList(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<SchoolListMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<SchoolListMO>> result) {
                        if (result != null && result.isSuccessCode()) {
                            onRefreshComplete();
                            // Removes old rows and the end footer, and turns load-more back on
                            // after an earlier empty page may have switched it off.
                            if (needClear) {
                                adapter.removeAllFooterView();
                                adapter.clearData(false);
                                mList.clear();
                                mRefreshLayout.setEnableLoadMore(true);
                            }
                            if (needClear && (result.model == null || result.model.size() == 0)) {
                                adapter.setEmptyView(blankView);
                            }

                            // Advances even for an empty page; that branch disables load-more, and
                            // the next refresh sets mIndex back to 1.
                            mIndex = mIndex + 1;
                            if (result.model != null && result.model.size() > 0) {
                                mList.addAll(result.model);
                                adapter.setNewData(mList);
                            } else {
                                // An empty page ends paging: the adapter shows its no-more state
                                // and the end footer, and load-more is switched off.
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreEnd(true);
                                adapter.removeAllFooterView();
                                adapter.addFooterView(mFootView);
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            // Error replies leave the list and mIndex unchanged, so a retry asks
                            // for the same page.
                            onRefreshComplete();
                            ToastUtils.showDeduped(context, result.msgInfo);
                        } else {
                            onRefreshComplete();
                            ToastUtils.showDeduped(context, "获取我的任务，请重试~");

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        onRefreshComplete();
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the next page for the same submitted search.
        getSchoolList(searchName, false);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

}
