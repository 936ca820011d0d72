/*
 * Lets the user pick which unread recipients of a chat message to remind, then creates a reminder
 * task for them. onInit reads the recipient list, message text, chat id and previous task id from
 * the intent extras. Each recipient's isSelected flag holds the selection and is toggled by row
 * taps or by the select-all button. Confirm requires at least one selected person and opens
 * NoticeWayDialog, whose choice sets remindType and sends createTextTask at once. On success the
 * screen posts ReceiverListRefreshEvent and closes.
 */
package com.lornelio.malt.ui.task.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ProcessDetailMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.dialogs.NoticeWayDialog;
import com.lornelio.malt.events.ReceiverListRefreshEvent;
import com.lornelio.malt.ui.task.adapter.ChooseTaskNotifyerListAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class YATaskChooseNotifyerActivity extends BaseEnjoyActivity implements View.OnClickListener {

    private TextView tvConfirm;

    private TextView tvSelectAll;

    private ChooseTaskNotifyerListAdapter adapter;

    /**
     * Recipient list shown by the adapter. onInit may replace it with the list from the extra,
     * which can be null, so later code checks for null before iterating.
     */
    private List<ProcessDetailMO.UnReadListBean> datas = new ArrayList<>();

    private View blankView;

    private RecyclerView mRecyclerView;

    /**
     * These values are forwarded unchanged into the createTextTask request as chatMessageId, text
     * and oldTaskId.
     */
    private String mChatId;

    private String content;

    private String taskId;

    private boolean isFromSelf;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_ya_message_receiver_choose);

        // Without the data extra, datas keeps its initial empty list and the empty view is shown.
        ProcessDetailMO bean = getExtraValue(ProcessDetailMO.class, "data");
        if (bean != null) {
            datas = bean.getUnReadList();
        }

        mChatId = getExtraValue(String.class, "chatId");
        content = getExtraValue(String.class, "content");
        taskId = getExtraValue(String.class, "oldTaskId");
        isFromSelf = getExtraValue(Boolean.class, "fromSelf");

        initView();
    }

    private void initView() {
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        tvSelectAll = findViewById(R.id.tv_action_select_all);
        tvSelectAll.setOnClickListener(this);
        // Dialog tag 1 selects SMS and tag 2 selects APPLICATION. Any other tag leaves remindType
        // unchanged and sends nothing.
        mNoticeWayChooseDialog = new NoticeWayDialog(this);
        mNoticeWayChooseDialog.setListener(new NoticeWayDialog.OnNoticeWaySelectedListener() {
            @Override
            public void onNoticeWaySelected(int tag) {
                switch (tag) {
                    case 1:
                        remindType = "SMS";
                        getCreateTask();
                        break;
                    case 2:
                        remindType = "APPLICATION";
                        getCreateTask();
                        break;
                }

            }
        });
        // Empty view with the no-data text, attached only when there are no recipients.
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        TextView mTextView = blankView.findViewById(R.id.tv_hint);
        mTextView.setText(R.string.not_data);
        mRecyclerView = findViewById(R.id.swipe_target);
        adapter = new ChooseTaskNotifyerListAdapter(this, R.layout.item_choose_msg_receiver_list, datas);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped recipient, then recounts all flags to update the confirm
                // label and the select-all state. For example, with three recipients and two
                // selected the label reads 确认提醒(2) and select-all stays off. Selecting the third
                // makes the count equal the size, so the button switches to 取消全选. Positions index
                // datas directly, so the rows must stay in the order of datas.
                datas.get(position).isSelected = !datas.get(position).isSelected;
                YATaskChooseNotifyerActivity.this.adapter.notifyItemChanged(position);
                int selectCount = 0;
                for (ProcessDetailMO.UnReadListBean detailMO : datas) {
                    if (detailMO.isSelected) {
                        selectCount++;
                    }

                }
                tvConfirm.setText(String.format("确认提醒(%d)", selectCount));
                if (selectCount == datas.size()) {
                    tvSelectAll.setText("取消全选");
                    isSelectAll = true;
                } else {
                    tvSelectAll.setText("全选");
                    isSelectAll = false;
                }
            }
        });

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (datas == null || datas.size() == 0) {
            adapter.setEmptyView(blankView);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.tv_confirm:
                // A null result (no recipients) and an empty one (none selected) both show the
                // prompt instead of opening the dialog.
                if (getNeedRemindPeopleList() == null || getNeedRemindPeopleList().size() == 0) {
                    ToastUtils.showDeduped(this, "请选择至少一个要提醒的人");
                } else {
                    mNoticeWayChooseDialog.show();
                }
                break;
            case R.id.tv_action_select_all:
                // Inverts the current all-selected state, so the same button either selects every
                // row or clears them all.
                selectAll(!isSelectAll);
                break;
        }
    }

    /**
     * True only while every recipient is selected. Row taps and selectAll keep it in step, and the
     * select-all button reads it.
     */
    private boolean isSelectAll;

    /**
     * Sets every flag at once, so the confirm count is simply the list size or zero, then redraws
     * all rows.
     */
    private void selectAll(boolean isSelect) {
        if (datas == null) {
            return;
        }
        for (ProcessDetailMO.UnReadListBean detailMO : datas) {
            detailMO.isSelected = isSelect;
        }
        if (isSelect) {
            tvConfirm.setText(String.format("确认提醒(%d)", datas.size()));
        } else {
            tvConfirm.setText(String.format("确认提醒(%d)", 0));
        }
        tvSelectAll.setText(isSelect ? "取消全选" : "全选");
        adapter.notifyDataSetChanged();
        isSelectAll = isSelect;
    }

    /**
     * 获取需要提醒的人
     */
    private List<String> getNeedRemindPeopleList() {
        // Returns null when there are no recipients. Otherwise it returns a new list of the
        // selected rows' user ids as strings, which may be empty.
        if (datas == null || datas.size() == 0) {
            return null;
        }
        List<String> selectPeoples = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelected) {
                selectPeoples.add("" + datas.get(i).getUserid());
            }
        }
        return selectPeoples;
    }

    private NoticeWayDialog mNoticeWayChooseDialog;

    /**
     * Set by the dialog listener just before getCreateTask, which sends it as textTaskType.
     */
    private String remindType;

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public String getToolbarTitle() {
        return "接收人列表";
    }

    /**
     * Sends the reminder request; userIds is rebuilt from the current flags at send time.
     */
    public void getCreateTask() {
        Map<String, Object> request = new ArrayMap<>();
        request.put("text", content);
        request.put("chatMessageId", mChatId);
        request.put("userIds", getNeedRemindPeopleList());
        request.put("textTaskType", remindType);
        request.put("oldTaskId", taskId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .createTextTask(RequestParams.toRequestBody(request))
                .compose(RxSchedulers.<CommonResult<Boolean>>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> booleanCommonResult) {
                        // On success it shows a toast, posts ReceiverListRefreshEvent for
                        // subscribers and closes. If the response lacks a success code, or is
                        // null, it shows the server's message or a fixed retry text and the screen
                        // stays open.
                        if (booleanCommonResult != null) {
                            if (booleanCommonResult.isSuccessCode()) {
                                ToastUtils.showDeduped(context, "提醒成功，在我发起的任务中可查看详情");
                                EventBus.getDefault().post(new ReceiverListRefreshEvent());
                                finish();
                            } else {
                                if (!TextUtils.isEmpty(booleanCommonResult.msgInfo)) {
                                    ToastUtils.showDeduped(context, booleanCommonResult.msgInfo);
                                } else {
                                    ToastUtils.showDeduped(context, "获取我的任务，请重试~");
                                }
                            }
                        } else {
                            ToastUtils.showDeduped(context, "获取我的任务，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Request errors show only the localized message and leave the selection
                        // intact, so the user can confirm again.
                        ToastUtils.showDeduped(context, t.getLocalizedMessage());
                    }
                }));
    }
}
