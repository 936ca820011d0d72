/*
 * Lets the user pick chat-group members or candidates from a list and then invite, silence or
 * remove them, with the mode chosen by the teamType string. onInit sets the layout and calls
 * initView, which reads the intent extras, wires the views, the adapter and the sticky-header
 * decoration, and then starts one list request through initDatas. Each list request turns its
 * response into FriendsBean rows appended to mDatas, which the adapter, the decoration and the
 * selection logic all share. Row taps and the select-all control update each row's chosen flag and
 * the count on the confirm label. The confirm button sends the chosen ids to the request for the
 * current mode, which closes the activity on success.
 */
package com.lornelio.malt.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GroupListMO;
import com.lornelio.malt.api.model.InviteGroupInfoMO;
import com.lornelio.malt.api.model.MembersListMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.events.BannedListEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.message.adapter.YAInviteJoinGroupAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.netease.nim.uikit.common.model.FriendsBean;
import com.netease.nim.uikit.suspension.SuspensionDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @ class   YAInviteJoinGroupActivity
 * @ Describe  邀请加入群聊
 */
@Route(path = "/message/invite/join/group")
public class YAInviteJoinGroupActivity extends BaseEnjoyActivity implements View.OnClickListener {
    private static final String TAG = "YAInviteJoinGroupActivity";
    /**
     * Index tag set on every row built here, so all rows carry the same tag.
     */
    private static final String INDEX_STRING_TOP = "↑";
    private Context mContext;
    private TextView tvConfirm = null;
    private RecyclerView mRv;

    private SuspensionDecoration mDecoration;
    private YAInviteJoinGroupAdapter mAdapter;
    /**
     * Rows backing the list; the adapter, the decoration and both selection handlers read and
     * write the chosen flags on these same objects. initDatas replaces it with a new list, which
     * the fill methods then hand to the decoration and the adapter.
     */
    private List<FriendsBean> mDatas = new ArrayList<>();

    private RelativeLayout rlContent;
    private LinearLayout llCloose;
    private TextView mTvChooseAll;
    private ImageView ivCloose;
    private LinearLayout llEmpty;
    /**
     * Chat id from the "MESSAGE_TEAM_ID" extra; it is sent as chatId in every request here.
     */
    private String tid;
    @Autowired(name = "MESSAGE_TEAM_TYPE")
    public String teamType;
    private String mType;
    /**
     * True once every row is chosen, whether by select-all or by manual taps; setChange flips it
     * and a manual toggle clears it.
     */
    private boolean isAllCloose = false;
    private int teamNum;
    private long babyId;
    private RelativeLayout rlNetWork;
    private LinearLayoutManager mManager;

    @Override
    public String getToolbarTitle() {
        // Uses the same three-way mode split as the confirm button; equals is called on teamType,
        // so it must be non-null by the time the title is asked for.
        if (teamType.equals("MESSAGE_TEAM_JOIN"))
            //邀请群成员
            return getString(R.string.select_contact_add);
        else if (teamType.equals("MESSAGE_TEAM_BANNED"))
            return getString(R.string.select_banned);
            //去除群成员
        else return getString(R.string.select_contact_detele);
    }

    /**
     * Reads the extras first because the later steps depend on tid, teamType and babyId. It
     * creates the adapter and the decoration before calling initDatas, because every fill method
     * calls mDecoration.setmDatas and mAdapter.setDatas when a response arrives.
     */
    private void initView() {
        mType = "TYPE_ACCEPT";
        tid = this.getExtraValue(String.class, "MESSAGE_TEAM_ID");
        teamType = this.getExtraValue(String.class, "MESSAGE_TEAM_TYPE");
        teamNum = this.getExtraValue(Integer.class, "MESSAGE_TEAM_NUMBER");
        babyId = this.getExtraValue(Long.class, "babyId");
        // Turns the current member count into the remaining room under 500, capped at 500: 120
        // members give 380, and a count of -10 would give 510, which is cut back to 500.
        teamNum = 500 - teamNum;
        if (teamNum > 500) {
            teamNum = 500;
        }
        rlContent = findViewById(R.id.rl_content);
        llCloose = findViewById(R.id.ll_cloose);
        ivCloose = findViewById(R.id.iv_choose_all);
        tvConfirm = findViewById(R.id.tv_confirm);
        mTvChooseAll = findViewById(com.ixderia.growth_book.R.id.tv_choose_all);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a tap that comes too soon after the previous one, so one press cannot
                // send the same request twice.
                if (!DoubleUtils.isFastDoubleClick()) {
                    // Collects the ids of the chosen rows as strings, the form in which userList
                    // is sent.
                    ArrayList<String> list = new ArrayList<String>();
                    for (FriendsBean data : mDatas) {
                        if (data.isChoose()) list.add("" + data.getId());
                    }
                    // With nothing chosen the page closes without sending any request.
                    if (list.size() == 0) {
                        finish();
                    } else {
                        // Same split as the title: join invites, banned mode silences with action
                        // "ADD", and anything else removes.
                        if (teamType.equals("MESSAGE_TEAM_JOIN")) {
                            joinGroup(list);
                        } else if (TextUtils.equals(teamType, "MESSAGE_TEAM_BANNED")) {
                            manageSilentMembers("ADD", list);
                        } else {
                            remoreGroup(list);
                        }
                    }
                }
            }
        });
        llEmpty = findViewById(R.id.ll_empty);
        TextView tv_permissions_hint = llEmpty.findViewById(R.id.tv_permissions_hint);
        tv_permissions_hint.setText("还没有可以选择的成员\n\n老师可以添加所有已关注班级的\n\n老师/宝宝亲友加入班级群聊\n");
        tv_permissions_hint.setVisibility(View.VISIBLE);
        rlNetWork = findViewById(R.id.ll_network);
        llCloose.setVisibility(View.VISIBLE);
        llCloose.setOnClickListener(this);
        mRv = findViewById(com.lornelio.ttslecast.R.id.rv);
        llCloose.setOnClickListener(this);
        mTvChooseAll.setOnClickListener(this);
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        //添加悬停分组头部,使用自定义的Decoration


        mAdapter = new YAInviteJoinGroupAdapter(this, mDatas, mType);
        mRv.setAdapter(mAdapter);

        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mDatas));

        // The confirm label starts with a count of zero, which matches no chosen rows.
        tvConfirm.setText(getString(R.string.determine) + "(0)");
        mAdapter.setOnItemClick(new YAInviteJoinGroupAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(int index) {
                // Flips only the tapped row and redraws just that item before recounting.
                mDatas.get(index).setChoose(!mDatas.get(index).isChoose());
                mAdapter.notifyItemChanged(index);
                // A manual toggle clears the select-all flag unless every row ends up chosen, so
                // the next select-all tap selects or clears every row as the label says.
                if (isAllCloose)
                    isAllCloose = !isAllCloose;
                // Recounts every chosen row instead of tracking the change, so the label stays
                // right after select-all. For example, 5 rows with 2 chosen show "(2)" and the
                // unchecked select-all state, while choosing all 5 switches the control to "取消全选".
                int i = 0;
                for (FriendsBean data : mDatas) {
                    if (data.isChoose()) i++;
                }
                if (i == mDatas.size()) {
                    isAllCloose = true;
                    mTvChooseAll.setText("取消全选");
                    ivCloose.setImageResource(R.drawable.icon_single_check);
                } else {
                    mTvChooseAll.setText("全选");
                    ivCloose.setImageResource(R.drawable.icon_single_uncheck);
                }

                tvConfirm.setText(getString(R.string.determine) + "(" + i + ")");
            }
        });
        initDatas();
    }


    /**
     * Starts a fresh row list and picks the request by mode. Join mode loads baby-parent entries
     * when AppSdk.isMalt4C() is true and member entries otherwise, banned mode loads the list with
     * beSilent false, and any other mode loads the current members for removal.
     */
    private void initDatas() {
        mDatas = new ArrayList<>();
        if (teamType.equals("MESSAGE_TEAM_JOIN")) {
            if (AppSdk.isMalt4C()) {
                queryInviteJoinGroupBabyParentList();
            } else {
                queryInviteJoinGroupMemberList();
            }
        } else if (TextUtils.equals(teamType, "MESSAGE_TEAM_BANNED")) {
            //获取禁言成员
            getBannedMemberList();
        } else {
            getGroupMemberList();
        }
    }

    /****
     * 邀请入群学校的用人员列表
     */
    public void queryInviteJoinGroupBabyParentList() {
        // Sends chatId and babyId. The response is already a flat GroupListMO list, so it goes
        // straight to remoreRecipientData without the teacher and parent merge in addGroupMO.
        Map<String, Object> map = new ArrayMap<>();
        map.put("chatId", tid);
        map.put("babyId", babyId);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .queryInviteJoinGroupBabyParentList(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<GroupListMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<GroupListMO>> data) {
                        // Rows are filled only when the response, its model and its success code
                        // all check out. Otherwise the server's msgInfo is shown, or a generic
                        // retry message when there is none.
                        if (data != null && data.model != null && data.isSuccessCode()) {
                            List<GroupListMO> model = data.model;
                            remoreRecipientData(model);
                        } else {
                            if (data != null && !TextUtils.isEmpty(data.msgInfo)) {
                                ToastUtils.showDeduped(mContext, data.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A network error only shows the throwable's message; the list stays as it
                        // was.
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());

                    }
                }));
    }

    /****
     * 邀请入群成员列表
     */
    public void queryInviteJoinGroupMemberList() {
        // The response keeps teachers and parents apart, so addGroupMO merges them into one
        // ordered list before the rows are built.
        Map<String, Object> map = new ArrayMap<>();
        map.put("chatId", tid);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .queryInviteJoinGroupMemberList(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MembersListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MembersListMO> data) {
                        if (data != null && data.model != null && data.isSuccessCode()) {
                            MembersListMO model = data.model;
                            List<GroupListMO> groupMO = addGroupMO(model);
                            remoreRecipientData(groupMO);
                        } else {
                            if (data != null && !TextUtils.isEmpty(data.msgInfo)) {
                                ToastUtils.showDeduped(mContext, data.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());

                    }
                }));
    }

    /**
     * Builds rows from InviteGroupInfoMO and names each one with NameFormatter from its nickname
     * and relation. Unlike remoreRecipientData, the empty check runs on mDatas after appending, so
     * the empty view appears only when no rows exist at all, earlier ones included.
     */
    private void addRecipientData(List<InviteGroupInfoMO> mo) {
        if (mo == null) return;
        List<InviteGroupInfoMO> groupMO = mo;
        if (mo != null && mo.size() > 0) {
            for (InviteGroupInfoMO itemModel : groupMO) {
                FriendsBean mItemModel = new FriendsBean(itemModel.getId(), NameFormatter.formatName(itemModel.getNickName(), itemModel.getRelation()), itemModel.getAvatar(), itemModel.getPhoneNumber(), 0, 4);
                mItemModel.setTop(true).setBaseIndexTag(INDEX_STRING_TOP);
                mDatas.add(mItemModel);
            }
        }
        if (mDatas.size() == 0) {
            rlContent.setVisibility(View.GONE);
            llCloose.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
        // Pushes the current list object to the decoration and the adapter, because initDatas may
        // have replaced the list they were built with.
        mDecoration.setmDatas(mDatas);
        mAdapter.setDatas(mDatas);
        mAdapter.notifyDataSetChanged();
    }

    /***
     * 获取群禁言人员列表
     */
    public void getBannedMemberList() {
        // Requests the list with beSilent false. In this mode addGroupMO leaves out teachers, so
        // only parent-list entries become rows.
        Map<String, Object> map = new ArrayMap<>();
        map.put("chatId", tid);
        map.put("beSilent", false);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .queryBannedMemberList(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MembersListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MembersListMO> data) {
                        if (data != null && data.model != null && data.isSuccessCode()) {
                            MembersListMO model = data.model;
                            List<GroupListMO> groupMO = addGroupMO(model);
                            remoreRecipientData(groupMO);
                        } else {
                            if (data != null && !TextUtils.isEmpty(data.msgInfo)) {
                                ToastUtils.showDeduped(mContext, data.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());

                    }
                }));
    }

    /******
     * 群禁言
     */

    public void manageSilentMembers(final String action, List<String> userList) {
        // Sends chatId, the action and the chosen ids; the confirm button passes "ADD". Unlike
        // joinGroup and remoreGroup, success here also needs a non-null model.
        Map<String, Object> map = new ArrayMap<>();
        map.put("chatId", tid);
        map.put("action", action);
        map.put("userList", userList);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .manageSilentMembers(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<String>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<String>> data) {
                        if (data != null && data.model != null && data.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, "禁言成功~");
                            // Posts a BannedListEvent with the same action and ids for its
                            // subscribers, then closes the page.
                            EventBus.getDefault().post(new BannedListEvent(action, userList));
                            finish();
                        } else {
                            if (data != null && !TextUtils.isEmpty(data.msgInfo)) {
                                ToastUtils.showDeduped(mContext, data.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());

                    }
                }));
    }

    /****
     * 获取群成员
     */
    public void getGroupMemberList() {
        // Loads the current members for removal mode. Unlike the other list requests, a rejected
        // response hides the list and shows the empty view, and a network failure shows the
        // network layout.
        Map<String, Object> map = new ArrayMap<>();
        map.put("chatId", tid);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .queryGroupMemberList(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MembersListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MembersListMO> data) {
                        if (data != null && data.model != null && data.isSuccessCode()) {
                            MembersListMO model = data.model;
                            List<GroupListMO> groupMO = addGroupMO(model);
                            remoreRecipientData(groupMO);
                        } else {
                            rlContent.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                            if (data != null && !TextUtils.isEmpty(data.msgInfo)) {
                                ToastUtils.showDeduped(mContext, data.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        rlContent.setVisibility(View.GONE);
                        rlNetWork.setVisibility(View.VISIBLE);
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Returns teachers first and then parents, leaving teachers out in banned mode; a null model
     * gives an empty list. The last teacher gets the divider flag, which marks where the top group
     * ends: 2 teachers and 3 parents give 5 entries, with the divider on index 1. The flag is set
     * on the response's own object.
     */
    private List<GroupListMO> addGroupMO(MembersListMO model) {
        List<GroupListMO> mos = new ArrayList<>();
        if (model == null) return mos;
        if (!teamType.equals("MESSAGE_TEAM_BANNED") && model.getTeacherList() != null && model.getTeacherList().size() > 0) {
            for (GroupListMO mo : model.getTeacherList()) {
                mos.add(mo);
            }
            // mark the end of the top group
            mos.get(mos.size() - 1).setDivider(true);
        }
        if (model.getParentList() != null && model.getParentList().size() > 0) {
            for (GroupListMO mo : model.getParentList()) {
                mos.add(mo);
            }
        }
        return mos;
    }

    //填充成员列表
    private void remoreRecipientData(List<GroupListMO> mo) {
        // Appends one row per entry and carries the divider flag set by addGroupMO. A null list
        // returns without touching the views. An empty list hides the list and the select-all bar
        // and shows the empty hint, but the current list is still pushed to the adapter.
        if (mo == null) return;
        if (mo != null && mo.size() > 0) {
            FriendsBean mItemModel;
            for (GroupListMO data : mo) {
                // The chat nickname is used when it is set; otherwise the plain nickname is used.
                mItemModel = new FriendsBean(data.getUserId(), TextUtils.isEmpty(data.getChatNickName()) ? data.getNickName() : data.getChatNickName(), data.getAvatar(), data.getMobile(), 0, 4, data.isDivider());
                // Every row is marked top and given the same index tag, so the decoration sees one
                // group.
                mItemModel.setTop(true).setBaseIndexTag(INDEX_STRING_TOP);
                mDatas.add(mItemModel);
            }

        } else {
            llCloose.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
        mDecoration.setmDatas(mDatas);
        mAdapter.setDatas(mDatas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The layout must be set before initView, whose findViewById calls depend on it. mContext
        // is set first because the toast calls in the callbacks use it.
        setContentView(R.layout.activity_invite_group);
        mContext = this;
        initView();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        // Reacts only to the select-all text view's id. Select-all changes every row, so the whole
        // list is redrawn.
        if (v.getId() == com.ixderia.growth_book.R.id.tv_choose_all) {
            setChange();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Flips the select-all flag and applies it to every row. The label then shows the full row
     * count or zero: 5 rows give "(5)" after select-all and "(0)" after clearing.
     */
    private void setChange() {
        isAllCloose = !isAllCloose;
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setChoose(isAllCloose);
        }
        if (isAllCloose) {
            tvConfirm.setText(getString(R.string.determine) + "(" + mDatas.size() + ")");
            mTvChooseAll.setText("取消全选");
            ivCloose.setImageResource(R.mipmap.check_box);
        } else {
            tvConfirm.setText(getString(R.string.determine) + "(" + 0 + ")");
            mTvChooseAll.setText("全选");
            ivCloose.setImageResource(R.mipmap.check_box_normal);
        }
    }

    //群邀请接口
    //邀请加入群
    public void joinGroup(ArrayList<String> list) {
        // Shows a loading state that both callbacks dismiss. Success needs only a success code,
        // not a model, and then closes the page; on failure the page stays open with the selection
        // kept.
        showLoading();
        Map<String, Object> map = new ArrayMap<>();
        map.put("chatId", tid);
        map.put("action", "ADD");
        map.put("userList", list);
        // babyId is sent only when AppSdk.isMalt4C() holds and the id is positive, so a zero id
        // leaves the field out.
        if (AppSdk.isMalt4C() && babyId > 0)
            map.put("babyId", babyId);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .manageGroupMembers(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> data) {
                        disLoading();
                        if (data != null && data.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, "添加成功");
                            finish();
                        } else {
                            if (data != null && !TextUtils.isEmpty(data.msgInfo)) {
                                ToastUtils.showDeduped(mContext, data.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        disLoading();
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }

    //移除群成员
    public void remoreGroup(ArrayList<String> list) {
        // Uses the same endpoint as joinGroup with action "REMOVE", but with no loading state.
        // Success closes the page; a rejection or a network error only shows a message, so the
        // selection stays in place.
        Map<String, Object> map = new ArrayMap<>();
        map.put("chatId", tid);
        map.put("action", "REMOVE");
        map.put("userList", list);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .manageGroupMembers(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> data) {
                        if (data != null && data.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, "移除成功");
                            finish();
                        } else {
                            if (data != null && !TextUtils.isEmpty(data.msgInfo)) {
                                ToastUtils.showDeduped(mContext, data.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "操作失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());

                    }
                }));
    }
}
