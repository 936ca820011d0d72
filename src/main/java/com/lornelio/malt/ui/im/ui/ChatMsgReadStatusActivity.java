/*
 * Shows who has and has not read one chat message, fetching the split from the server and writing
 * the counts and id lists into the locally stored message. onInit checks the targetId and chatId
 * extras and closes the page if either is missing; otherwise it wires the views and calls
 * queryMsgStatistics. Both the success and the failure path end in initViewPage, which builds the
 * two list fragments and the pager from whatever statistics are held. EventBus links the page to
 * others: a ReceiverListRefreshEvent runs the query again, a FinishPageEvent closes the page, and
 * onDestroy posts a RefreshReadStatusEvent.
 */
package com.lornelio.malt.ui.im.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MessageReadStatisticsMO;
import com.lornelio.malt.api.model.MsgReceiverMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.events.ReceiverListRefreshEvent;
import com.lornelio.malt.events.RefreshReadStatusEvent;
import com.lornelio.malt.ui.adapter.BaseFragmentAdapter;
import com.lornelio.malt.ui.events.FinishPageEvent;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatMsgReadStatusActivity extends BaseEnjoyActivity implements View.OnClickListener {

    /**
     * Message id from the "targetId" extra; 0 when the extra is absent, which onInit treats as
     * invalid.
     */
    private long mMessageId;
    private String chatId;
    private String content;
    private ViewPager mViewpager;
    private TextView tvUnreaded, tvReaded;
    private View vUnreaded, vReaded;
    private LinearLayout llUnreaded, llReaded;
    private MsgReadStatusListFragment mUnreadedFragment, mReadedFragment;
    /**
     * Set by each successful query, even to null; a failed query leaves the earlier value in
     * place.
     */
    private MessageReadStatisticsMO mNoticeReadStatisticsMO;
    /**
     * mLlAction is the row holding the notify action; it is shown only on the unread page while
     * hasUnreaded and canNotify both hold.
     */
    private View mLlAction, mTvAction;
    private TextView mTvTips;
    private boolean canNotify;

    private int mTabIndex = 0;
    private String mTaskId;

    private String mFrom;
    /**
     * Set in initViewPage: true only when the unread list is non-empty and canNotify is true.
     */
    private boolean hasUnreaded;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_msg_read_status);

        Long targetId = getExtraValue(Long.class, "targetId");
        // A missing targetId becomes 0 so the check below catches it.
        mMessageId = targetId == null ? 0 : targetId;
        chatId = getExtraValue(String.class, "chatId");
        content = getExtraValue(String.class, "MSG_CONTENT");
        canNotify = getExtraValue(Boolean.class, "CAN_NOTIFY");


        // The query needs both ids; without them the toast shows and the page closes before any
        // view is wired or any request is sent.
        if (mMessageId == 0 || TextUtils.isEmpty(chatId)) {
            ToastUtils.showDeduped(this, "数据异常");
            finish();
            return;
        }

        initView();
        // The pager is not built here; initViewPage runs only once the request answers.
        queryMsgStatistics();
    }

    private void initView() {
        mViewpager = findViewById(R.id.viewpager);
        tvUnreaded = findViewById(R.id.tv_unread);
        vUnreaded = findViewById(R.id.v_unread);
        llUnreaded = findViewById(R.id.ll_unread);

        tvReaded = (TextView) findViewById(R.id.tv_readed);
        vReaded = findViewById(R.id.v_readed);
        llReaded = (LinearLayout) findViewById(R.id.ll_readed);

        llUnreaded.setOnClickListener(this);
        llReaded.setOnClickListener(this);

        mLlAction = findViewById(R.id.ll_action_notice);
        mTvAction = findViewById(R.id.tv_action_notice);
        mTvAction.setOnClickListener(this);
        mTvTips = findViewById(R.id.tv_tips);

        findViewById(R.id.rl_switch).setOnClickListener(this);
    }

    /**
     * Builds fresh fragments and a fresh adapter from mNoticeReadStatisticsMO on each call, so a
     * query after a refresh event replaces both pages.
     */
    private void initViewPage() {
        mUnreadedFragment = MsgReadStatusListFragment.newInstance();
        mReadedFragment = MsgReadStatusListFragment.newInstance();

        Bundle args = new Bundle();
        Bundle args2 = new Bundle();

        List<MsgReceiverMO> mReadedList = new ArrayList<>();
        List<MsgReceiverMO> mUnreadedList = new ArrayList<>();

        // Without statistics both fragments get null lists and the local lists stay empty, which
        // also hides the action row below.
        if (mNoticeReadStatisticsMO == null) {
            args.putSerializable("receiverList", null);
            args2.putSerializable("receiverList", null);
        } else {
            // Copying into new ArrayLists makes the Serializable casts below hold, whatever list
            // type the getters return.
            mReadedList.addAll(mNoticeReadStatisticsMO.getReadReceivers());
            mUnreadedList.addAll(mNoticeReadStatisticsMO.getUnreadReceivers());

            // args goes to the unread page and args2 to the read page.
            args.putSerializable("receiverList", (Serializable) mUnreadedList);
            args2.putSerializable("receiverList", (Serializable) mReadedList);
        }

        // Example: four unread receivers with canNotify false hide the action, and so do zero
        // unread receivers with canNotify true.
        if (mUnreadedList.size() == 0 || !canNotify) {
            hasUnreaded = false;
            mLlAction.setVisibility(View.GONE);
        } else {
            hasUnreaded = true;
        }

        args.putBoolean("clickAble", true);
        args2.putBoolean("clickAble", true);
        // Only the read page is flagged isReadData; both pages are clickable.
        args2.putBoolean("isReadData", true);

        mUnreadedFragment.setArguments(args);
        mReadedFragment.setArguments(args2);


        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mUnreadedFragment);
        fragments.add(mReadedFragment);
        BaseFragmentAdapter fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(fragmentAdapter);
        // The page-change listener is attached only after this, so setSelected is called directly
        // to set the headers and the action row for the first page.
        mViewpager.setCurrentItem(mTabIndex, false);
        setSelected(mTabIndex);

        mViewpager.setOffscreenPageLimit(3);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because onResume runs many times; unregister happens only in onDestroy, so
        // events also arrive while the page is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 查询消息已读未读情况
     */
    private void queryMsgStatistics() {
        // The request body carries only the message id and the chat id.
        Map<String, Object> params = new HashMap<>();
        params.put("messageId", mMessageId);
        params.put("chatId", chatId);
        this.onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).queryReadStatus(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MessageReadStatisticsMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MessageReadStatisticsMO> data) {
                        // data.model may be null; then the counts and the local store update are
                        // skipped, but the pager is still built with empty lists.
                        mNoticeReadStatisticsMO = data.model;

                        if (mNoticeReadStatisticsMO != null) {
                            // Header counts come from the server's count fields, not from the
                            // sizes of the lists.
                            tvUnreaded.setText(String.format("未读(%s)", mNoticeReadStatisticsMO.unreadCount));
                            tvReaded.setText(String.format("已读(%s)", mNoticeReadStatisticsMO.readCount));

                            // Read ids are gathered from the parent and the teacher lists, each
                            // turned into a String; read parents 7 and 9 and read teacher 12 give
                            // ["7","9","12"]. A null list adds nothing.
                            List<String> oldReadUSerIdList = new ArrayList<>();
                            if (mNoticeReadStatisticsMO.readParentList != null) {
                                for (MsgReceiverMO msgReceiverMO : mNoticeReadStatisticsMO.readParentList) {
                                    oldReadUSerIdList.add(msgReceiverMO.id + "");
                                }
                            }
                            if (mNoticeReadStatisticsMO.readTeacherList != null) {
                                for (MsgReceiverMO msgReceiverMO : mNoticeReadStatisticsMO.readTeacherList) {
                                    oldReadUSerIdList.add(msgReceiverMO.id + "");
                                }
                            }

                            List<String> oldUnreadUserIdList = new ArrayList<>();
                            if (mNoticeReadStatisticsMO.unreadParentList != null) {
                                for (MsgReceiverMO msgReceiverMO : mNoticeReadStatisticsMO.unreadParentList) {
                                    oldUnreadUserIdList.add(msgReceiverMO.id + "");
                                }
                            }
                            if (mNoticeReadStatisticsMO.unreadTeacherList != null) {
                                for (MsgReceiverMO msgReceiverMO : mNoticeReadStatisticsMO.unreadTeacherList) {
                                    oldUnreadUserIdList.add(msgReceiverMO.id + "");
                                }
                            }

                            // Only a message already in the local store is updated; if none is
                            // found, nothing is written.
                            MessageTableInfo messageInfo = ImDbManager.getMessageInfo(chatId, mMessageId);
                            if (messageInfo != null) {

                                messageInfo.setUnreadCount(mNoticeReadStatisticsMO.unreadCount);
                                messageInfo.setReadCount(mNoticeReadStatisticsMO.readCount);

                                // The id lists are stored as JSON strings next to the counts.
                                messageInfo.setUnreadUserIdList(GsonUtils.toJson(oldUnreadUserIdList));
                                messageInfo.setReadUserIdList(GsonUtils.toJson(oldReadUSerIdList));

                                ImDbManager.saveMessageInfo(messageInfo);
                            }
                        }

                        // Runs even when model is null so the page always gets its pager.
                        initViewPage();

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The pager is still built, from whatever mNoticeReadStatisticsMO holds,
                        // which is null if no query has succeeded yet.
                        ToastUtils.showDeduped(context, e.getMessage());

                        initViewPage();
                    }
                }));
    }

    /**
     * Besides styling the headers, controls the action row: on page 0 it is visible only when
     * hasUnreaded and canNotify hold, and on page 1 it is always gone.
     */
    private void setSelected(int position) {
        switch (position) {
            case 0:
                vUnreaded.setVisibility(View.VISIBLE);
                vReaded.setVisibility(View.INVISIBLE);

                tvUnreaded.setTextColor(getResources().getColor(R.color.color_33));
                tvReaded.setTextColor(getResources().getColor(R.color.color_66));
                if (hasUnreaded && canNotify) {
                    mLlAction.setVisibility(View.VISIBLE);
                } else {
                    mLlAction.setVisibility(View.GONE);
                }
                break;
            case 1:
                vUnreaded.setVisibility(View.INVISIBLE);
                vReaded.setVisibility(View.VISIBLE);

                tvUnreaded.setTextColor(getResources().getColor(R.color.color_66));
                tvReaded.setTextColor(getResources().getColor(R.color.color_33));
                mLlAction.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public String getToolbarTitle() {
        return "接收人列表";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReceiverListRefreshEvent event) {
        // Queries the server again; the success path then rebuilds the pager with the new lists.
        queryMsgStatistics();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishPageEvent event) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts before unregistering, so other screens can refresh read status when this one
        // closes.
        EventBus.getDefault().post(new RefreshReadStatusEvent());
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_action_notice:
                // Passes the latest statistics object, the chat id and the message text to
                // ChatMessageReceiverChooseAct.
                Bundle argsUnreaded = new Bundle();
                argsUnreaded.putSerializable("data", mNoticeReadStatisticsMO);
                argsUnreaded.putString("chatId", chatId);
                argsUnreaded.putString("content", content);
                RouteUtils.startActivity(this, ChatMessageReceiverChooseAct.class, argsUnreaded);
                break;
            case R.id.ll_unread:
                mViewpager.setCurrentItem(0, false);
                break;
            case R.id.ll_readed:
                mViewpager.setCurrentItem(1, false);
                break;

        }
    }
}
