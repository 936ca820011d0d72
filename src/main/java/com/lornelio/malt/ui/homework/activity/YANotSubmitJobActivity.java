/*
 * Lists the children who have not submitted a homework, read from a MainHomeWorkDetailMO passed in
 * the launch extras under "NOT_SUBMIT_LIST". onInit inflates the layout, binds the recycler in
 * initView and then runs initData, which hands unSubmitBabyList to NotSubmitJobAdapter.
 * getToolbarTitle reads the same list to append a head count, so five entries give the title
 * string followed by "(5人)". When the extra or its list is null or empty, initData and
 * getToolbarTitle each show a deduplicated toast and call finish.
 */
package com.lornelio.malt.ui.homework.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MainHomeWorkDetailMO;
import com.lornelio.malt.ui.homework.adapter.NotSubmitJobAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.List;

public class YANotSubmitJobActivity extends BaseEnjoyActivity implements View.OnClickListener {

    private static final String TAG = "YANotSubmitJobActivity";
    private View mFootView;
    private RecyclerView mRecyclerView;
    private NotSubmitJobAdapter adapter;
    /**
     * Set only by initData and only to a non-empty list; it stays null otherwise.
     */
    private List<MainHomeWorkDetailMO.UnSubmitBabyListBean> unSubmitBabyList;

    @Override
    public void onInit(Bundle savedInstance) {
        setContentView(R.layout.act_not_submit_job);
        initView();
        initData();
    }

    private void initData() {
        //获取未提交作业名单
        MainHomeWorkDetailMO mainHomeWorkDetailMO = getExtraValue(MainHomeWorkDetailMO.class, "NOT_SUBMIT_LIST");
        // finish does not leave this method, so the recycler setup below still runs even when the
        // list was empty or missing.
        if (null != mainHomeWorkDetailMO && null != mainHomeWorkDetailMO.getUnSubmitBabyList() && mainHomeWorkDetailMO.getUnSubmitBabyList().size() > 0) {
            unSubmitBabyList = mainHomeWorkDetailMO.getUnSubmitBabyList();
        } else {
            ToastUtils.showDeduped(this, "暂无未交作业");
            finish();
        }

        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter receives the list from the extra together with the item_not_submit_job row
        // layout.
        adapter = new NotSubmitJobAdapter(this, R.layout.item_not_submit_job, unSubmitBabyList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //行列item的点击事件

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recycler_friends);
    }

    @Override
    public String getToolbarTitle() {
        // Depends on initData having stored the list; when it is null or empty the toast and
        // finish run again and the title is an empty string.
        if (null != unSubmitBabyList && unSubmitBabyList.size() > 0) {
            return getString(R.string.activity_not_submit_homework) + "(" + unSubmitBabyList.size() + "人)";
        } else {
            ToastUtils.showDeduped(this, "暂无未交作业");
            finish();
        }
        return "";
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
    }
}
