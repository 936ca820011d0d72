/*
 * Lets the user pick people from a message's unread receivers, passed as a MessageReadStatisticsMO
 * extra, and sends them a group task message. Row taps flip each receiver's isSelected flag in
 * datas, a list the adapter shares. Confirm checks that at least one receiver is selected, then
 * opens NoticeWayDialog. The chosen way sets remindType and calls getCreateTask. That method
 * builds a Message and a MsgModel from the selected ids, sends them through ImClientManager, posts
 * TaskMessageSentEvent and closes the screen.
 */
package com.lornelio.malt.ui.im.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MessageReadStatisticsMO;
import com.lornelio.malt.api.model.MsgReceiverMO;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgTaskModel;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.dialogs.NoticeWayDialog;
import com.lornelio.malt.ui.event.TaskMessageSentEvent;
import com.lornelio.malt.ui.im.client.dispatch.ImClientManager;
import com.lornelio.malt.ui.message.adapter.ChooseMsgReceiverListAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.TaskMessageContent;
import com.ixderia.module_im.client.message.core.MessageDirection;
import com.ixderia.module_im.client.message.core.MessageStatus;
import com.ixderia.module_im.client.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatMessageReceiverChooseAct extends BaseEnjoyActivity implements View.OnClickListener {

    /**
     * The adapter gets this same list instance, so selection flags set here are what
     * getNeedRemindPeopleList and getCreateTask read.
     */
    private List<MsgReceiverMO> datas = new ArrayList<>();
    private TextView tvSelectAll;
    private TextView tvConfirm;
    private View blankView;
    private RecyclerView mRecyclerView;
    private ChooseMsgReceiverListAdapter adapter;
    private boolean isSelectAll;
    private String mChatId;
    private String content;
    private String remindType;
    private NoticeWayDialog mNoticeWayChooseDialog;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_ya_message_receiver_choose);
        MessageReadStatisticsMO mo = getExtraValue(MessageReadStatisticsMO.class, "data");
        mChatId = getExtraValue(String.class, "chatId");
        content = getExtraValue(String.class, "content");
        if (mo != null) {
            // Replaces the default empty list and may leave datas null. initView and the helpers
            // below check for that.
            datas = mo.getUnreadReceivers();
        }
        initView();
    }

    private void initView() {
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        tvSelectAll = findViewById(R.id.tv_action_select_all);
        tvSelectAll.setOnClickListener(this);

        mNoticeWayChooseDialog = new NoticeWayDialog(this);
        mNoticeWayChooseDialog.setListener(new NoticeWayDialog.OnNoticeWaySelectedListener() {
            @Override
            public void onNoticeWaySelected(int way) {
                // Way 1 means SMS and way 2 means APPLICATION. Any other value sets nothing and
                // sends no message.
                switch (way) {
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

        // Inflated once and attached as the empty view only when there are no receivers to show.
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        ((TextView) blankView.findViewById(R.id.tv_hint)).setText(R.string.not_data);

        mRecyclerView = findViewById(R.id.swipe_target);
        adapter = new ChooseMsgReceiverListAdapter(this, R.layout.item_choose_msg_receiver_list, datas, true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped row, redraws only that row, then rescans the whole list to
                // count selections for the confirm label.
                datas.get(position).isSelected = !datas.get(position).isSelected;
                ChatMessageReceiverChooseAct.this.adapter.notifyItemChanged(position);
                int count = 0;
                for (MsgReceiverMO mo : datas) {
                    if (mo.isSelected) {
                        count++;
                    }
                }
                tvConfirm.setText(String.format("", count));
                if (count == datas.size() - 1) {
                    tvSelectAll.setText("");
                    isSelectAll = true;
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
    public void onClick(View view) {
        if (view.getId() == R.id.tv_action_select_all) {
            // The same label acts as a toggle, switching to the opposite of the last recorded
            // select-all state.
            selectAll(!isSelectAll);
        } else if (view.getId() == R.id.tv_confirm) {//选择完毕
            // A null or empty result blocks the dialog, so getCreateTask always starts with at
            // least one selected receiver.
            if (getNeedRemindPeopleList() == null || getNeedRemindPeopleList().size() == 0) {
                ToastUtils.showDeduped(ChatMessageReceiverChooseAct.this, "请选择至少一个要提醒的人");
            } else {
                mNoticeWayChooseDialog.show();
            }
        }
    }

    /**
     * Sets every flag to the same value, updates both labels, redraws the list and only then
     * stores the new state. A null list leaves the state unchanged.
     */
    private void selectAll(boolean isSelectAll) {
        if (datas == null) {
            return;
        }
        for (MsgReceiverMO mo : datas) {
            mo.isSelected = isSelectAll;
        }
        if (isSelectAll) {
            tvConfirm.setText(String.format("", datas.size()));
        } else {
            tvConfirm.setText(String.format("", 0));
        }
        tvSelectAll.setText(isSelectAll ? "" : "");
        this.adapter.notifyDataSetChanged();
        this.isSelectAll = isSelectAll;
    }

    /**
     * Returns null when there are no receivers at all, otherwise a list, possibly empty, of the
     * selected receivers' ids.
     */
    private List<Long> getNeedRemindPeopleList() {
        if (datas == null || datas.size() == 0) {
            return null;
        }
        List<Long> list = new ArrayList<Long>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelected) {
                list.add(Long.valueOf(datas.get(i).userId));
            }
        }
        return list;
    }

    public void getCreateTask() {
        {
            // This local variable shadows the content field, so the field is read through
            // this.content.
            TaskMessageContent content = new TaskMessageContent();
            content.content = this.content;
            content.notifyChannel = remindType;
            List<String> atIdList = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isSelected) {
                    // Mentions are sent as the string form of each selected user id.
                    atIdList.add(datas.get(i).userId + "");
                }
            }
            content.mentionedTargets = atIdList;
            Message message = new Message();

            message.sender = ImClientManager.getInstance().getSelfUserId();
            message.conversation = new Conversation(Conversation.ConversationType.Group, mChatId);
            message.content = content;
            // The client message id comes from the ImClientManager in the app.im package, not the
            // imported one used for sending.
            message.localMessageId = com.lornelio.malt.app.im.ImClientManager.generateClientMessageId();
            message.direction = MessageDirection.Send;
            message.status = MessageStatus.Sending;
            message.serverTime = System.currentTimeMillis();
            message.chatId = mChatId;
            message.msgType = ImMessageTypeConstants.TASK_CODE;
            MsgModel msgModel = new MsgModel();
            msgModel.chatId = message.chatId;
            // Both message ids start at 0. The client id generated above is what identifies this
            // message.
            msgModel.messageId = new Long(0);
            msgModel.clientMessageId = message.localMessageId;
            msgModel.preMessageId = new Long(0);
            // getObjectName's value is replaced two lines down by TASK_CODE, which is the type
            // that gets sent.
            msgModel.type = message.getObjectName();
            msgModel.atUserIdList = content.mentionedTargets;
            msgModel.type = ImMessageTypeConstants.TASK_CODE;
            MsgContentModel msgContentModel = new MsgContentModel();
            MsgTaskModel taskModel = new MsgTaskModel();
            taskModel.text = content.content;
            taskModel.notifyChannel = content.notifyChannel;
            taskModel.taskId = content.taskId;
            msgContentModel.task = taskModel;
            msgModel.content = msgContentModel;

            // Sends the message, then notifies subscribers through TaskMessageSentEvent and closes
            // this screen.
            ImClientManager.getInstance().sendMessageModel(msgModel, message);
            EventBus.getDefault().post(new TaskMessageSentEvent());
            finish();
        }
    }

    @Override
    public String getPageName() {
        // Unlike the toolbar title, the page name is the class's simple name, so it is never null.
        return getClass().getSimpleName();
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }
}
