/*
 * Adds a task-reminder entry that opens the task-creation screen for the current chat and, on a
 * successful return, sends a task message mentioning the chosen tasks. createTaskNotify launches
 * the screen with a packed request code, and the panel decodes it back to request_code before
 * calling onActivityResult. That method reads the chosen tasks, the text and the notify type from
 * the result intent and sends the content through the view model.
 */
package com.lornelio.malt.ui.im.conversation.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.im.conversation.ext.core.ConversationExt;
import com.lornelio.malt.ui.task.activity.YACreateTaskAlertsActivity;
import com.lornelio.malt.ui.task.model.TaskMo;
import com.solnorio.android.common.ToastUtils;
import com.ixderia.module_im.annotation.ExtContextMenuItem;
import com.ixderia.module_im.client.message.TaskMessageContent;
import com.ixderia.module_im.client.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class TaskExt extends ConversationExt {

    private int request_code = 0xBF;
    /**
     * (0xBF << 7) | 0x8004 is 0xDF84; the panel decodes index 4 from the low 7 bits and 0xBF from
     * the next 8, so results reach this extension only while it sits at position 4 in the panel's
     * list.
     */
    private int CREATE_TASK_REQUEST = (request_code << 7) | 0x8004;


    @ExtContextMenuItem(title = "任务提醒")
    public void createTaskNotify(View view, Conversation conversation) {
        Bundle bundle = new Bundle();
        // Marks the screen as opened from the input panel, with the chat id as the session and an
        // empty content id.
        bundle.putString("MESSAGE_TASK_TYPE", "MESSAGE_TASK_TYPE_INPUT");
        bundle.putString("MESSAGE_TASK_SESSION_ID", conversation.chatId);
        bundle.putString("MESSAGE_TASK_CONTENT_ID", "");
        RouteUtils.startActivityForResult(context, YACreateTaskAlertsActivity.class, bundle, CREATE_TASK_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is already decoded, so it is compared with request_code rather than
        // CREATE_TASK_REQUEST.
        if (resultCode == Activity.RESULT_OK && requestCode == request_code) {
            ArrayList<TaskMo> taskMos = data.getParcelableArrayListExtra("choose_list");
            // A missing or empty task list shows a deduplicated failure toast and sends nothing.
            if (taskMos == null || taskMos.size() == 0) {
                ToastUtils.showDeduped(context, "创建任务提醒失败");
                return;
            }
            String content = data.getStringExtra("RELATION_MESSAGE_CONTEXT");
            String mode = data.getStringExtra("NOTIFY_TYPE");
            TaskMessageContent messageContent = new TaskMessageContent();
            messageContent.content = content;
            // APPLICATION maps to APP and SMS stays SMS; any other or missing mode leaves
            // notifyChannel unset.
            if (TextUtils.equals(mode, "APPLICATION")) {
                messageContent.notifyChannel = "APP";
            } else if (TextUtils.equals(mode, "SMS")) {
                messageContent.notifyChannel = "SMS";
            }

            List<String> mentDidList = new ArrayList<>();
            // Mentioned targets are the task ids, in the order the result list gives them.
            for (TaskMo task :taskMos) {
                mentDidList.add(task.getId());
            }
            messageContent.mentionedTargets = mentDidList;
            conversationViewModel.sendMessage(messageContent);

        }
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ic_func_task;
    }

    @Override
    public String getTitle(Context context) {
        return "任务提醒";
    }
}
