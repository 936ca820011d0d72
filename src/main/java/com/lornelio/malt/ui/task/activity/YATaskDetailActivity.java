/*
 * Shows who has read a text task and who has not, and for a received task lets the user confirm
 * it. onInit reads the task id, main task id, type and list position from the Intent and binds two
 * lists to the read and unread members. It then calls loadDetail, which refills both lists and the
 * two counters from one request. taskParams builds the same body for the detail query and for
 * confirm. A successful confirm returns RESULT_OK with the position it was given and closes the
 * page.
 */
package com.lornelio.malt.ui.task.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ProcessDetailMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.ui.task.adapter.TaskReadingDetailAdapter;
import com.lornelio.malt.ui.task.adapter.TaskUnReadingDetailAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One text task: who has read it and who has not. Opened from the received list (TASK_TYPE
 * "TASK_PROCESS") it also offers the confirm button, which marks the task read and hands the row's
 * "task_position" back so the list reloads; opened from the started list ("TASK_CREATE") it only
 * shows the two lists.
 */
public class YATaskDetailActivity extends BaseEnjoyActivity {

    private String mTaskId;
    private String mMainTaskId;
    private String mTaskType;
    /**
     * Stays a string and goes back to the caller unchanged; it is null when the opener sent no
     * "task_position", as the started list does.
     */
    private String mPosition;

    /**
     * The adapters are built over these exact list objects, so loads must refill them in place and
     * then notify; the fields are final so they cannot be swapped out.
     */
    private final List<ProcessDetailMO.ReadListBean> mReadList = new ArrayList<>();
    private final List<ProcessDetailMO.UnReadListBean> mUnReadList = new ArrayList<>();
    private TaskReadingDetailAdapter mReadAdapter;
    private TaskUnReadingDetailAdapter mUnReadAdapter;
    private TextView mTvReadNum;
    private TextView mTvUnReadNum;
    private TextView mTvConfirm;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_task_detail);
        // showLoading and disLoading in loadDetail act on this view, so it has to be set up before
        // loadDetail runs at the end of onInit.
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        Intent intent = getIntent();
        mTaskId = intent.getStringExtra("TASK_ID");
        mMainTaskId = intent.getStringExtra("MAIN_TASK_ID");
        mTaskType = intent.getStringExtra("TASK_TYPE");
        mPosition = intent.getStringExtra("task_position");

        mTvReadNum = findViewById(R.id.tv_read_num);
        mTvUnReadNum = findViewById(R.id.tv_unread_num);
        mTvConfirm = findViewById(R.id.tv_confirm);

        RecyclerView rvRead = findViewById(R.id.rv_read);
        rvRead.setLayoutManager(new LinearLayoutManager(this));
        mReadAdapter = new TaskReadingDetailAdapter(this, R.layout.item_task_detail_member, mReadList);
        rvRead.setAdapter(mReadAdapter);

        RecyclerView rvUnRead = findViewById(R.id.rv_unread);
        rvUnRead.setLayoutManager(new LinearLayoutManager(this));
        mUnReadAdapter = new TaskUnReadingDetailAdapter(this, R.layout.item_task_detail_member, mUnReadList);
        rvUnRead.setAdapter(mUnReadAdapter);

        // TextUtils.equals accepts null, so a missing TASK_TYPE hides the button like
        // "TASK_CREATE" does.
        if (TextUtils.equals("TASK_PROCESS", mTaskType)) {
            mTvConfirm.setVisibility(View.VISIBLE);
            mTvConfirm.setOnClickListener(v -> confirm());
        } else {
            mTvConfirm.setVisibility(View.GONE);
        }
        // Called last because the success callback writes to the adapters and the counter views
        // set up above.
        loadDetail();
    }

    /**
     * taskId is always put, even when null; mainTaskId is added only when non-empty, so tasks
     * opened without a main task send just the one key.
     */
    private Map<String, Object> taskParams() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("taskId", mTaskId);
        if (!TextUtils.isEmpty(mMainTaskId)) {
            params.put("mainTaskId", mMainTaskId);
        }
        return params;
    }

    private void loadDetail() {
        showLoading();
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryTextProcessDetail(RequestParams.toRequestBody(taskParams()))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ProcessDetailMO>>() {
                    @Override
                    public void onSuccess(CommonResult<ProcessDetailMO> result) {
                        disLoading();
                        // On any failure the lists and counters keep their previous content. The
                        // toast uses the server's message when there is one and a fixed text
                        // otherwise.
                        if (result == null || !result.isSuccessCode() || result.model == null) {
                            ToastUtils.showDeduped(YATaskDetailActivity.this, result != null && !TextUtils.isEmpty(result.msgInfo)
                                    ? result.msgInfo : "获取任务详情失败，请重试~");
                            return;
                        }
                        // Clearing before adding stops a repeat load from doubling rows; a null
                        // list from the server counts as empty.
                        mReadList.clear();
                        if (result.model.getReadList() != null) {
                            mReadList.addAll(result.model.getReadList());
                        }
                        mUnReadList.clear();
                        if (result.model.getUnReadList() != null) {
                            mUnReadList.addAll(result.model.getUnReadList());
                        }
                        // The counters come from the refilled sizes, so 3 read and 5 unread
                        // members show 3 and 5 even if the server sends no totals.
                        mTvReadNum.setText(getString(R.string.task_detail_read_num, mReadList.size()));
                        mTvUnReadNum.setText(getString(R.string.task_detail_unread_num, mUnReadList.size()));
                        mReadAdapter.notifyDataSetChanged();
                        mUnReadAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        disLoading();
                        ToastUtils.showDeduped(YATaskDetailActivity.this, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Marks the task read; on success the caller gets RESULT_OK with the row's position.
     */
    private void confirm() {
        // Disabled while the request runs so a double tap sends one confirm; each outcome below
        // enables it again.
        mTvConfirm.setEnabled(false);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .processText(RequestParams.toRequestBody(taskParams()))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> result) {
                        mTvConfirm.setEnabled(true);
                        if (result != null && result.isSuccessCode()) {
                            Intent data = new Intent();
                            // The position goes back under the same key it came in with, which
                            // lets the list find the row to reload.
                            data.putExtra("task_position", mPosition);
                            setResult(Activity.RESULT_OK, data);
                            finish();
                        } else {
                            ToastUtils.showDeduped(YATaskDetailActivity.this, result != null && !TextUtils.isEmpty(result.msgInfo)
                                    ? result.msgInfo : "操作失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A network error leaves the page open so the user can tap confirm again.
                        mTvConfirm.setEnabled(true);
                        ToastUtils.showDeduped(YATaskDetailActivity.this, e.getLocalizedMessage());
                    }
                }));
    }
}
