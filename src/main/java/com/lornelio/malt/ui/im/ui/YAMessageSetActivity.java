/*
 * Shows and edits the settings of one chat: muting, pinning to the top, blacklisting the other
 * member, clearing the history, reporting that member and opening their home page. onInit reads
 * the chat id and a message id from the launching intent, binds the rows, and then initData
 * fetches the chat's configuration from the server. The returned model is kept in mChatInfo and
 * used by setData to set the three switches. Every change goes to the server first, and a switch
 * is flipped only after a successful reply, so the switches show confirmed state rather than the
 * user's tap.
 */
package com.lornelio.malt.ui.im.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.model.im.msgmodel.MsgUserModel;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.BannerEnjoyActivity;
import com.lornelio.malt.ui.feed.FeedReportActivity;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.Map;

public class YAMessageSetActivity extends BannerEnjoyActivity implements View.OnClickListener {


    private TextView tvTitle;
    private TextView tvTop;
    private TextView tvClearChat;
    private Switch disturbSwitch;
    private Switch topSwitch;
    private Switch blackListSwitch;
    private View p2pMessageDisturb;
    private View p2pMessageTop;
    private View p2pBlackList;
    private View llViewHomePage;
    private View llReport;
    private Context mContext;

    private TextView tvBlackList;
    /**
     * Message id passed to the clear-history request and to the local delete; it stays 0 when the
     * intent carries no "MESSAGE_ID" extra.
     */
    private long messageId;
    private String chatId;
    /**
     * User id of the first chat member that is not the current user, filled by initData and sent
     * by joinBlackList; null until the config request has succeeded with such a member.
     */
    private String blackUid;
    /**
     * Set by initData and read by blackListShowView, which uses it to decide whether the home-page
     * row may reappear when the chat is not blacklisted.
     */
    private boolean showPersonalInfo;
    /**
     * Chat configuration from the last successful getChatConfig call, or null before it arrives;
     * the report and home-page taps do nothing while it is null.
     */
    private RecentContactListMO mChatInfo;

    private static final String TAG = "YAMessageSetActivity";

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_message_set);
        mContext = this;
        chatId = getIntent().getStringExtra("CHAT_ID");
        // The default is the field's current value, which is still 0 here.
        messageId = getIntent().getLongExtra("MESSAGE_ID", messageId);
        initView();
        initData();
    }

    private void initView() {
        p2pMessageDisturb = findViewById(R.id.p2p_message_disturb);
        disturbSwitch = p2pMessageDisturb.findViewById(R.id.switch_album);
        tvTitle = p2pMessageDisturb.findViewById(R.id.item_title);
        tvTitle.setText(R.string.team_message_free);
        p2pBlackList = findViewById(R.id.p2p_message_blank_list);
        tvBlackList = p2pBlackList.findViewById(R.id.item_title);
        tvBlackList.setText("加入黑名单");
        blackListSwitch = p2pBlackList.findViewById(R.id.switch_album);
        tvClearChat = findViewById(R.id.tv_clear_chat);
        p2pMessageTop = findViewById(R.id.p2p_message_top);
        topSwitch = p2pMessageTop.findViewById(R.id.switch_album);
        tvTop = p2pMessageTop.findViewById(R.id.item_title);
        llViewHomePage = findViewById(R.id.ll_view_homepage);
        llReport = findViewById(R.id.ll_report);
        tvTop.setText(R.string.team_top_chat);
        // The switches ignore taps, so a touch reaches the row that contains them. The row's
        // handler then changes the switch only after the server accepts the change.
        blackListSwitch.setClickable(false);
        disturbSwitch.setClickable(false);
        topSwitch.setClickable(false);

        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvClearChat.setOnClickListener(this);
        p2pMessageDisturb.setOnClickListener(this);
        p2pMessageTop.setOnClickListener(this);
        p2pBlackList.setOnClickListener(this);
        llReport.setOnClickListener(this);
        llViewHomePage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_clear_chat) {
            CenterCommDialog dialog = new CenterCommDialog(this);
            dialog.showDoubleButton("清空聊天记录", "", "清空", "取消", "", 0, 0);
            // Index 0 runs the clear request; any other index only closes the dialog.
            dialog.setListener(index -> {
                if (index == 0) {
                    clearMessage();
                }
                dialog.dismiss();
            });

        } else if (v.getId() == R.id.p2p_message_disturb) {
            // Each row passes its own switch, so setMessage can send the opposite of that switch's
            // state and flip that same switch on success.
            setMessage("DISTURB", disturbSwitch);

        } else if (v.getId() == R.id.p2p_message_top) {
            setMessage("TOP", topSwitch);

        } else if (v.getId() == R.id.p2p_message_blank_list) {
            blackListOperation();
        } else if (id == R.id.ll_report) {
            if (mChatInfo == null) {
                return;
            }
            String chatId = mChatInfo.getChatId();
            if (TextUtils.isEmpty(chatId)) {
                return;
            }
            // the reported user's id follows the first underscore of the chat id
            String userId = chatId.substring(chatId.indexOf("_") + 1);
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            FeedReportActivity.Companion.start(mContext, "USER", userId);

        } else if (id == R.id.ll_view_homepage) {
            if (mChatInfo == null) {
                return;
            }
            // organizationId is filled in by initData only when another member was found; without
            // one the row is hidden, so this tap cannot occur.
            RouteNavigator.openPersonHomePage(context, mChatInfo.organizationId, StatisticsSourceEnum.IM_MESSAGE_SETTING.code);
        }
    }

    /**
     * With isOut true the chat is blacklisted, so the home-page row, its divider and the mute and
     * pin rows are hidden. With false the mute and pin rows come back, and the home-page row
     * returns only if showPersonalInfo is set.
     */
    private void blackListShowView(boolean isOut) {
        if (!isOut) {
            if (showPersonalInfo) {
                llViewHomePage.setVisibility(View.VISIBLE);
                findViewById(R.id.view_divider).setVisibility(View.VISIBLE);
            } else {
                llViewHomePage.setVisibility(View.GONE);
                findViewById(R.id.view_divider).setVisibility(View.GONE);
            }
            p2pMessageDisturb.setVisibility(View.VISIBLE);
            p2pMessageTop.setVisibility(View.VISIBLE);
        } else {
            llViewHomePage.setVisibility(View.GONE);
            findViewById(R.id.view_divider).setVisibility(View.GONE);
            p2pMessageDisturb.setVisibility(View.GONE);
            p2pMessageTop.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches this chat's configuration by chatId. On a success code it caches the model through
     * ImDbManager, picks the other member and fills the switches. Otherwise it shows the server's
     * message or a generic retry toast.
     */
    private void initData() {
        Map<String, Object> values = new ArrayMap<>();
        values.put("chatId", chatId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).getChatConfig(RequestParams.toRequestBody(values))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<RecentContactListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<RecentContactListMO> result) {
                        if (result != null && result.model != null && result.isSuccessCode()) {
                            String organizationId = null;
                            ImDbManager.setChatConfigInfo(result.model);
                            mChatInfo = result.model;
                            // take the first member that is not the current user
                            if (mChatInfo.getMembers() != null) {
                                // Only the first member whose userId differs from the current user
                                // is used. Its dooluuId becomes the home-page target and its
                                // userId the blacklist target.
                                for (MsgUserModel model : mChatInfo.getMembers()) {
                                    if (!TextUtils.equals(model.userId, AppSdk.getUserId())) {
                                        organizationId = model.dooluuId;
                                        blackUid = model.userId;
                                        break;
                                    }
                                }
                            }
                            // This must run before setData, because setData calls
                            // blackListShowView, which reads showPersonalInfo.
                            if (TextUtils.isEmpty(organizationId)) {
                                showPersonalInfo = false;
                                llViewHomePage.setVisibility(View.GONE);
                                findViewById(R.id.view_divider).setVisibility(View.GONE);
                            } else {
                                showPersonalInfo = true;
                                mChatInfo.organizationId = organizationId;
                            }
                            setData(result.model);
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Copies the mute, pin and blacklist flags into the switches. blackListShowView then hides or
     * shows the rows that depend on the blacklist state; a null model leaves the screen unchanged.
     */
    private void setData(RecentContactListMO model) {
        if (model == null) {
            return;
        }
        disturbSwitch.setChecked(model.isQuietly());
        topSwitch.setChecked(model.isSticky());
        blackListSwitch.setChecked(model.isInBlackList());
        blackListShowView(model.isInBlackList());
    }

    /**
     * Sends the opposite of the switch's current state under "sticky" for "TOP" or "quietly" for
     * "DISTURB", together with chatId. Any other type sends only chatId. On a success code the
     * switch is flipped to match what was sent.
     */
    private void setMessage(String type, Switch switchs) {
        Map<String, Object> values = new ArrayMap<>();
        if (TextUtils.equals(type, "TOP")) {
            values.put("sticky", !switchs.isChecked());
        } else if (TextUtils.equals(type, "DISTURB")) {
            values.put("quietly", !switchs.isChecked());
        }
        values.put("chatId", chatId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).updateChatConfig(RequestParams.toRequestBody(values))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        if (result.isSuccessCode()) {
                            // Flipping the same switch works because its state has not changed
                            // since the request was built; the switch ignores direct taps.
                            switchs.setChecked(!switchs.isChecked());
                            if (switchs == blackListSwitch && !switchs.isChecked()) {
                                ToastUtils.showDeduped(YAMessageSetActivity.this, "已移出黑名单");
                            }
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Asks the server to clear this chat's messages using messageId and chatId. On a success code
     * it also deletes the local history through ImDbManager and posts the "CLEAR_MESSAGE" string
     * on the default EventBus, so subscribers can react.
     */
    private void clearMessage() {
        Map<String, Object> values = new ArrayMap<>();
        values.put("messageId", messageId);
        values.put("chatId", chatId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).clearChatMessage(RequestParams.toRequestBody(values))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        if (result.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, "清除成功~");
                            ImDbManager.deleteHistoryMessage(chatId, messageId);
                            org.greenrobot.eventbus.EventBus.getDefault().post("CLEAR_MESSAGE");
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Removing a blacklisted user happens at once, while adding one first needs confirmation. A
     * checked switch means the user is currently blacklisted.
     */
    private void blackListOperation() {
        if (blackListSwitch.isChecked()) {
            joinBlackList(false);
        } else {
            CenterDialog dialog = new CenterDialog(mContext)
                    .setContentColor(getResources().getColor(R.color.color_333333))
                    .setLeftButtonColor(getResources().getColor(R.color.color_333333))
                    .setRightButtonColor(getResources().getColor(R.color.color_ff9600));
            dialog.showTwoButtonDialog("", "加入黑名单，你将不再收到对方的消息。", "取消", "确定");
            // Index 1 confirms and adds to the blacklist, index 0 cancels, and the dialog is
            // dismissed in every case.
            dialog.setCallback(index -> {
                switch (index) {
                    case 0:
                        break;
                    case 1:
                        joinBlackList(true);
                        break;
                    default:
                }
                dialog.dismiss();
            });
        }
    }

    /**
     * Sends the addToBlack flag with blackUid. Success here is judged by isCode00000000 rather
     * than isSuccessCode, because the reply is a CommonResponse.
     */
    private void joinBlackList(boolean isBlackList) {
        Map<String, Object> values = new ArrayMap<>();
        values.put("addToBlack", isBlackList);
        values.put("userId", blackUid);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).updateBlackList(RequestParams.toRequestBody(values))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        if (response != null && response.isCode00000000()) {
                            // The switch is flipped instead of set from isBlackList. That matches
                            // because blackListOperation sends false only when the switch is
                            // checked and true only when it is not.
                            blackListSwitch.setChecked(!blackListSwitch.isChecked());
                            // Refreshes the dependent rows for the new state, hiding mute, pin and
                            // home page after blacklisting and restoring them after removal.
                            blackListShowView(blackListSwitch.isChecked());
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(mContext, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }
}
