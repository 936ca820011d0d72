package com.lornelio.malt.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MessageAllMO;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.tabs.adapter.MessageTabActAdapter;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.common2.RecentContactUpdater;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.ui.im.ui.ConversationActivity;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.enjoymalt.im_kit.event.ChatUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Messages tab: the chats stored in the local IM database (pinned first, then the newest), their
 * unread counts on the tab's red dot. Chat updates from the IM client patch the list in place
 * (RecentContactUpdater); a tap opens the conversation. MainTabAct sets sSessionId/sTypeId when a
 * push or link names a chat, which this tab then opens.
 */
public class YAMessageTabAct extends BaseEnjoyActivity implements RecentContactUpdater.RefreshListener {

    private static final String TAG = "YAMessageTabAct";

    /** Chat to open on the next resume (chatroomId of a push or link), or null. */
    public static String sSessionId;
    /** Type of that chat as the link gives it (Single/Group). */
    public static String sTypeId;

    private final List<RecentContactListMO> mRecentContacts = new ArrayList<>();
    private final RecentContactUpdater mUpdater = new RecentContactUpdater();
    private MessageTabActAdapter mAdapter;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_message_tab);
        RecyclerView recyclerView = findViewById(R.id.rv_message);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new MessageTabActAdapter(this, R.layout.item_message_tab, mRecentContacts);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position >= 0 && position < mRecentContacts.size()) {
                RecentContactListMO item = mRecentContacts.get(position);
                openConversation(item.getChatId(), "PRIVATE".equals(item.getType()) ? "Single" : "Group");
            }
        });
        recyclerView.setAdapter(mAdapter);
        mUpdater.setListener(this);
        EventBus.getDefault().register(this);
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(sSessionId)) {
            String chatId = sSessionId;
            String type = sTypeId;
            sSessionId = null;
            sTypeId = null;
            openConversation(chatId, type);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChatUpdate(ChatUpdateEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        mUpdater.handleImMessage(event, mRecentContacts, mAdapter);
    }

    private void openConversation(String chatId, String type) {
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        Intent intent = new Intent(this, ConversationActivity.class);
        intent.putExtra("chatroomId", chatId);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Shows the chats stored in the local database, then asks the server for the user's chats and
     * stores those the database lacks (a chat someone else started), and shows the list again.
     */
    @Override
    public void refreshData() {
        showStoredChats();
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryAllChat(RequestParams.toRequestBody(new HashMap<>()))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MessageAllMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MessageAllMO> result) {
                        if (result != null && result.success && result.model != null && result.model.getChatList() != null) {
                            for (RecentContactListMO chat : result.model.getChatList()) {
                                if (ImDbManager.getChatInfo(chat.getChatId()) == null) {
                                    ImDbManager.saveChatInfo(MessageConverter.toChatTableInfo(chat));
                                }
                            }
                            showStoredChats();
                        }
                    }
                }));
    }

    /** Reloads the list from the local database and shows the total unread count on the tab. */
    private void showStoredChats() {
        MessageAllMO all = MessageConverter.toMessageAllMO(ImDbManager.getAllChatList());
        mRecentContacts.clear();
        mRecentContacts.addAll(all.getChatList());
        mAdapter.notifyDataSetChanged();
        refreshRedNum(all.getAllLatestMessageCount());
    }

    @Override
    public void refreshRedNum(long allMessageCount) {
        RedDotManager.postRedDotEvent("MESSAGE", allMessageCount > 0, (int) allMessageCount);
    }

    /** Redraws the rows, whose red dots follow the unread count patched into them. */
    @Override
    public void refreshMsgRedData() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.app_tab_04);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }
}
