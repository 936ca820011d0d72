/*
 * Screen for composing a task reminder: the user picks recipients in the address book, types or
 * receives the task text, chooses in-app or SMS delivery, then submits. Launch fields come from
 * ARouter injection and, when the intent carries a URI, from its query parameters, which then
 * override mType and strContent. mType selects the title, whether the text is editable, and what
 * submitting does. For the tab and scheme types the task is created on the server; for any other
 * type the selection, text and delivery choice are returned to the caller as an activity result.
 */
package com.lornelio.malt.ui.task.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.ui.message.YAAddressBookActivity;
import com.lornelio.malt.ui.task.model.TaskMo;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/message/create/task")
public class YACreateTaskAlertsActivity extends BaseEnjoyActivity implements View.OnClickListener {

    private static final String TAG = "YACreateTaskAlertsActivity";

    /**
     * Delivery choice sent with the task or the result; APPLICATION until the SMS button is
     * tapped, and changed only by the two toggle buttons.
     */
    private String remindType = "APPLICATION";
    private LinearLayout llRecipient;
    private TextView tvRecipient;
    private TextView tvWithinApplication;
    private TextView tvSms;
    private TextView tvTaskHint;
    private Context mContext;
    @Autowired(name = "MESSAGE_TASK_CONTENT")
    public String strContent;
    private EditText tvHint;
    /**
     * Chosen recipients. Starts empty, is replaced wholesale by each picker result, and must be
     * non-empty before submitting.
     */
    private ArrayList<TaskMo> chooseList = new ArrayList<>();
    private ImageView ivAdd;

    /**
     * Every options item, not one particular id, opens the discard confirmation, and returning
     * true marks it handled. Choice 1 finishes the screen, and the dialog is dismissed for any
     * choice.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        CenterCommDialog dialog = new CenterCommDialog(mContext);
        dialog.showConfirmDialog("是否要放弃编辑？若放弃，已输入的内容不会保存。", "", "取消", "放弃");
        dialog.setListener(new CenterCommDialog.CenterCommListener() {
            @Override
            public void onClick(int which) {
                if (which == 1) {
                    YACreateTaskAlertsActivity.this.finish();
                }
                dialog.dismiss();
            }
        });
        return true;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_create_task);

        // Injection must run first so sourceId, strContent, chatMessageId and mType hold the
        // intent extras before they are read below.
        ARouter.getInstance().inject(this);

        // 兼容schemes
        if (TextUtils.isEmpty(sourceId)) {
            sourceId = getIntent().getStringExtra("MESSAGE_TASK_SESSION_ID");
        }

        mContext = this;
        tvHint = findViewById(R.id.tv_hint);
        ivAdd = findViewById(R.id.iv_add);

        // Runs after injection, so a URI's query values replace the injected mType and strContent;
        // with no URI the injected values stay.
        onInitScheme();

        // Scheme launches prefill only non-empty text and stay editable. Text launches show the
        // text read-only by removing focus and cursor. Every other type starts blank with a hint.
        if (TextUtils.equals(mType, "MESSAGE_TASK_TYPE_SCHEME")) {
            if (!TextUtils.isEmpty(strContent)) tvHint.setText(strContent);
            tvHint.setHint(R.string.onclick_input_text);
        } else if (TextUtils.equals(mType, "MESSAGE_TASK_TYPE_TEXT")) {
            tvHint.setText(strContent);
            tvHint.setCursorVisible(false);
            tvHint.setFocusable(false);
            tvHint.setFocusableInTouchMode(false);
        } else {
            tvHint.setHint(R.string.onclick_input_text);
        }

        llRecipient = findViewById(R.id.ll_recipient);
        tvRecipient = findViewById(R.id.tv_recipient);

        tvWithinApplication = findViewById(R.id.tv_within_application);
        tvSms = findViewById(R.id.tv_sms);

        tvTaskHint = findViewById(R.id.tv_task_hint);
        // All four click targets share onClick, which dispatches on the view id.
        tvWithinApplication.setOnClickListener(this);
        tvSms.setOnClickListener(this);

        llRecipient.setOnClickListener(this);
        tvTaskHint.setOnClickListener(this);
    }

    /**
     * Session id forwarded to the recipient picker; may be null when neither injection nor the
     * fallback read finds it.
     */
    @Autowired(name = "MESSAGE_TASK_SESSION_ID")
    public String sourceId;


    /**
     * Sent as chatMessageId when the task is created on the server; null if the extra is absent.
     */
    @Autowired(name = "MESSAGE_TASK_CONTENT_ID")
    public String chatMessageId;

    /**
     * Launch mode, compared with the TAB, TEXT, INPUT and SCHEME type strings throughout; null if
     * neither an extra nor a URI supplies it.
     */
    @Autowired(name = "MESSAGE_TASK_TYPE")
    public String mType;

    /**
     * Returns early with no intent or no URI data, so mType defaults to the tab type only for URI
     * launches that omit it; a missing taskMessage sets strContent to null.
     */
    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent == null) return;

        Uri data = intent.getData();
        if (data == null) return;

        // scheme://app/router?params1=xxx&params2=xxx
        mType = data.getQueryParameter("MESSAGE_TASK_TYPE");
        strContent = data.getQueryParameter("taskMessage");
        if (TextUtils.isEmpty(mType)) mType = "MESSAGE_TASK_TYPE_TAB";
    }


    @Override
    public String getToolbarTitle() {
        // Unknown or null types give an empty title; the input and scheme types share the same
        // title.
        String s = "";
        if (TextUtils.equals(mType, "MESSAGE_TASK_TYPE_TAB"))
            s = "群发提醒";
        else if (TextUtils.equals(mType, "MESSAGE_TASK_TYPE_TEXT"))
            s = "转为任务提醒";
        else if (TextUtils.equals(mType, "MESSAGE_TASK_TYPE_INPUT"))
            s = "创建任务提醒";
        else if (TextUtils.equals(mType, "MESSAGE_TASK_TYPE_SCHEME"))
            s = "创建任务提醒";

        return s;
    }

    @Override
    public String getPageName() {
        return TAG;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_recipient) { // 选择收件人
            // Both branches open the address book with request code 997, which onActivityResult
            // matches. They differ only in the MESSAGE_TASK_CONTENT marker, and the current
            // selection is passed under TASK_LIST only when it is non-empty.
            if ("MESSAGE_TASK_TYPE_TAB".equals(mType) || TextUtils.equals("MESSAGE_TASK_TYPE_SCHEME", mType)) {
                Bundle map = new Bundle();
                map.putString("MESSAGE_TASK_CONTENT", "TYPE_TAB_ACCEPT");
                map.putString("MESSAGE_TASK_SESSION_ID", sourceId);

                if (chooseList != null && chooseList.size() > 0) {
                    map.putParcelableArrayList("TASK_LIST", chooseList);
                }
                RouteUtils.startActivityForResult(YACreateTaskAlertsActivity.this, YAAddressBookActivity.class, map, 997);
            } else {
                Bundle map = new Bundle();
                map.putString("MESSAGE_TASK_CONTENT", "TYPE_ACCEPT");
                map.putString("MESSAGE_TASK_SESSION_ID", sourceId);
                if (chooseList != null && chooseList.size() > 0) {
                    map.putParcelableArrayList("TASK_LIST", chooseList);
                }
                RouteUtils.startActivityForResult(YACreateTaskAlertsActivity.this, YAAddressBookActivity.class, map, 997);
            }
        } else if (id == R.id.tv_within_application) {// 应用内提醒
            // Each toggle sets remindType and swaps the filled and hollow backgrounds and text
            // colors, so exactly one of the two buttons looks selected.
            remindType = "APPLICATION";
            tvWithinApplication.setBackgroundResource(R.drawable.bg_buttton_00ca9d_left_4);
            tvSms.setBackgroundResource(R.drawable.bg_buttton_hollow_00ca9d_right_4);
            tvWithinApplication.setTextColor(getResources().getColor(R.color.white));
            tvSms.setTextColor(getResources().getColor(R.color.color_00CA9D));
        } else if (id == R.id.tv_sms) {// 短信提醒
            remindType = "SMS";
            tvSms.setBackgroundResource(R.drawable.bg_buttton_00ca9d_right_4);
            tvWithinApplication.setBackgroundResource(R.drawable.bg_buttton_hollow_00ca9d_left_4);
            tvWithinApplication.setTextColor(getResources().getColor(R.color.color_00CA9D));
            tvSms.setTextColor(getResources().getColor(R.color.white));
        } else if (id == R.id.tv_task_hint) {// 提醒
            // Checks run in order: recipients first, then text that is non-blank after trimming.
            // Either failure shows a toast and stops.
            if (chooseList == null || chooseList.size() == 0) {
                ToastUtils.showDeduped(mContext, "请选择接收人");
                return;
            }

            if (TextUtils.isEmpty(tvHint.getText().toString().trim())) {
                ToastUtils.showDeduped(mContext, "请填写任务信息");
                return;
            }

            // Tab and scheme launches create the task on the server. Every other type hands back
            // the full recipient list, the trimmed text and the delivery choice to the caller,
            // then closes.
            if (TextUtils.equals(mType, "MESSAGE_TASK_TYPE_TAB") || TextUtils.equals("MESSAGE_TASK_TYPE_SCHEME", mType)) {
                // 群发提醒 - 创建任务
                getCreateTask();
            } else {
                Intent intent = new Intent();
                intent.putExtra("choose_list", chooseList);
                intent.putExtra("RELATION_MESSAGE_CONTEXT", tvHint.getText().toString().trim());

                // APPLICATION or SMS
                intent.putExtra("NOTIFY_TYPE", remindType);
                setResult(RESULT_OK, intent);
                finish();
            }

        }
    }

    /**
     * 群发提醒 - 创建任务
     */
    public void getCreateTask() {
        // Only recipient ids are sent, in selection order.
        List<Object> userIds = new ArrayList<>();
        for (TaskMo taskMo : chooseList) {
            userIds.add(taskMo.getId());
        }

        Map<String, Object> requestData = new ArrayMap<>();
        // The text is sent as typed, without the trim used by the blank check in onClick.
        requestData.put("text", tvHint.getText().toString());
        requestData.put("chatMessageId", chatMessageId);
        requestData.put("userIds", userIds);

        requestData.put("textTaskType", remindType);

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .createTextTask(RequestParams.toRequestBody(requestData))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> commonResult) {
                        // The screen closes only on a success code. Otherwise the server's msgInfo
                        // is shown when present, falling back to a generic failure text, and the
                        // screen stays open for another try.
                        if (commonResult != null && commonResult.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, "提醒成功，在我发起的任务中可查看详情");
                            finish();
                        } else if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                            ToastUtils.showDeduped(mContext, commonResult.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "创建任务失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures show the throwable's localized message and leave the screen
                        // open.
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result carrying data replaces the selection; a cancelled pick
        // keeps the previous one.
        if (requestCode == 997 && data != null && resultCode == RESULT_OK) {
            chooseList = data.getParcelableArrayListExtra("choose_list");
            // Summary label: one recipient shows that name; several show the first name followed
            // by the count, so three picks end in 等3人; none restores the plain label and shows the
            // add icon again.
            if (chooseList.size() == 1) {
                tvRecipient.setText("接收人：" + chooseList.get(0).getName());
                ivAdd.setVisibility(View.GONE);
            } else if (chooseList.size() > 1) {
                tvRecipient.setText("接收人：" + chooseList.get(0).getName() + "等" + chooseList.size() + "人");
                ivAdd.setVisibility(View.GONE);
            } else {
                tvRecipient.setText("接收人");
                ivAdd.setVisibility(View.VISIBLE);
            }
        }
    }
}
