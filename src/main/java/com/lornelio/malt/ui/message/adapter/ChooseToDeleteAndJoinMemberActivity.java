/*
 * Lets the user pick chat-group members, either to add to the group or to remove from it,
 * depending on the MESSAGE_TEAM_TYPE extra. onInit sets the layout and calls initView, which wires
 * the views, the adapter and the click handlers, then calls initDatas to fetch the member list for
 * the current mode. Each fetch wraps teacher entries as single-unit rows, appends the parent rows
 * from the response, and remoreRecipientData then shows either the list or the empty view. Row
 * taps and the select-all control edit the choose flags on the mDatas items directly and recompute
 * the confirm count. Confirm collects the chosen user ids and calls joinGroup, or runs
 * checkBeforeRemove before remoreGroup.
 */
package com.lornelio.malt.ui.message.adapter;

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

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GroupListMO;
import com.lornelio.malt.api.model.GroupParentListMO;
import com.lornelio.malt.api.model.MembersListMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.events.BannedListEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.widgets.ConfirmDialogV2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.netease.nim.uikit.suspension.SuspensionDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener only for the select-all icon and label; the confirm button and
 * the list rows use their own listeners set in initView.
 */
public class ChooseToDeleteAndJoinMemberActivity extends BaseEnjoyActivity implements View.OnClickListener {

    private static final String TAG = "YAInviteJoinGroupActivity";
    private static final String INDEX_STRING_TOP = "↑";
    /**
     * Rows shown by the adapter. A row either holds a parent list of GroupListMO children, each
     * chosen separately, or holds one member in babyInfo and is chosen through its own choose
     * flag.
     */
    private List<GroupParentListMO> mDatas = new ArrayList<>();
    private RecyclerView mRv;
    private String tid;
    /**
     * "MESSAGE_TEAM_JOIN" selects add mode and "MESSAGE_TEAM_REMORE" selects removal mode; the
     * code calls equals on it directly, so the extra must be present.
     */
    public String teamType;
    private String mType;
    private LinearLayout llEmpty;
    private ChooseToDeleteMemberAdapter mAdapter;
    private SuspensionDecoration mDecoration;
    private LinearLayoutManager mManager;
    private Context mContext;
    /**
     * Sent with the join request only when AppSdk.isMalt4C() is true and the value is positive.
     */
    private long babyId;

    private TextView mTvAll;

    private TextView tvConfirm;
    private RelativeLayout rlNetWork;
    private ImageView ivCloose;

    //全选
    private boolean isAllCloose = false;
    //可添加的群成员数
    private int teamNum;
    private LinearLayout llCloose;
    private RelativeLayout rlContent;



    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        // Join mode takes its title from a string resource; every other mode uses the literal
        // removal title.
        return teamType.equals("MESSAGE_TEAM_JOIN")?getString(R.string.select_contact_add):"选择要删除的群成员";
    }

    private void initView() {
        mType = "TYPE_ACCEPT";

        tid = getExtraValue(String.class, "MESSAGE_TEAM_ID");
        teamType = getExtraValue(String.class, "MESSAGE_TEAM_TYPE");

        teamNum = getExtraValue(Integer.class, "MESSAGE_TEAM_NUMBER");

        babyId = getExtraValue(Long.class, "babyId");

        // Turns the incoming member count into the remaining room out of 500, e.g. 120 gives 380;
        // a negative count such as -10 would give 510, which the next check caps at 500.
        teamNum = 500 - teamNum;
        if(teamNum>500){
            teamNum = 500;
        }
        rlContent = findViewById(R.id.rl_content);
        llCloose = findViewById(R.id.ll_cloose);
        ivCloose = findViewById(R.id.iv_choose_all);
        tvConfirm = findViewById(R.id.tv_confirm);
        mTvAll = findViewById(com.ixderia.growth_book.R.id.tv_choose_all);


        //确认：加入或移除选中的成员
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that DoubleUtils reports as a fast repeat, so one confirm cannot send
                // two requests.
                if (DoubleUtils.isFastDoubleClick())return;

                    // Ids come from two row shapes: for a row with a parent list, each chosen
                    // child's userId is added; for a row without one, the row's babyInfo userId is
                    // added when the row is chosen. Concatenation with "" turns each id into a
                    // String.
                    ArrayList<String> arrayList = new ArrayList<>();
                    for (GroupParentListMO parentListMO:mDatas){
                        if(parentListMO.getParentList()!=null){
                            for(GroupListMO groupListMO:parentListMO.getParentList()){
                                if(groupListMO.isChoose()){
                                    arrayList.add(groupListMO.getUserId() + "");
                                }
                            }
                        }else{
                            if(parentListMO.isChoose()&&parentListMO.getBabyInfo()!=null){
                                arrayList.add(parentListMO.getBabyInfo().getUserId() + "");
                            }
                        }
                    }
                // With nothing chosen, the screen closes without sending any request.
                if(arrayList.size() == 0){
                    finish();
                    return;
                }

                // A teamType matching neither value leaves the screen open and sends nothing.
                if (teamType.equals("MESSAGE_TEAM_JOIN")) {
                    joinGroup(arrayList);
                }else if(teamType.equals("MESSAGE_TEAM_REMORE")){
                    checkBeforeRemove(arrayList);
                }

            }
        });


        llEmpty = findViewById(R.id.ll_empty);

        TextView tvEmptyHint = llEmpty.findViewById(R.id.tv_permissions_hint);
        // The empty-state hint is set once here, and its wording depends on the mode, so it
        // matches whichever list fails to load or comes back empty.
        if(teamType.equals("MESSAGE_TEAM_JOIN")){
          tvEmptyHint.setText("还没有可以选择的成员\n\n老师可以添加所有已关注班级的\n\n老师/宝宝亲友加入班级群聊\n");
        }else {
            tvEmptyHint.setText("没有可以删除的成员");
        }

        tvEmptyHint.setVisibility(View.VISIBLE);
        rlNetWork = findViewById(R.id.ll_network);

        llCloose.setVisibility(View.VISIBLE);
        llCloose.setOnClickListener(this);
        ivCloose.setOnClickListener(this);
        mRv = findViewById(com.lornelio.ttslecast.R.id.rv);
        llCloose.setOnClickListener(this);
        mTvAll.setOnClickListener(this);

        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));

        // The adapter receives the list instance held in mDatas at this moment;
        // remoreRecipientData later hands it the list that initDatas creates.
        mAdapter = new ChooseToDeleteMemberAdapter(this, R.layout.item_choose_delete, mDatas);

        mRv.setAdapter(mAdapter);

        // The confirm label always carries the current selection count, starting at zero.
        tvConfirm.setText(getString(R.string.determine)+"(0)");


        mAdapter.setOnItemClick(new ChooseToDeleteMemberAdapter.OnMemberClickListener() {
            @Override
            public void onItemClick(int position,int childPosition) {
                // Toggles only the tapped entry: the child at childPosition for a row with a
                // parent list, otherwise the row itself. All entries are then recounted from
                // scratch. all adds one per child, or one for a row without children, and
                // chooseNum adds chosen children plus any chosen row flag. Example: one chosen
                // single row plus a row with three children, two of them chosen, gives all = 4 and
                // chooseNum = 3, so select-all stays off and the label reads "(3)".
                int chooseNum = 0;
                int all = 0;

                GroupParentListMO item = mDatas.get(position);
                if(item.getParentList()!=null){
                    GroupListMO groupListMO = item.getParentList().get(childPosition);
                    groupListMO.setChoose(!groupListMO.isChoose());
                }else{
                    item.setChoose(!item.isChoose());
                }



                // Any single toggle clears the select-all flag. It is set again below when the
                // recount finds every entry chosen.
                if(isAllCloose){
                    isAllCloose = !isAllCloose;
                }


                // Only the tapped row is redrawn, because a tap changes nothing outside that row.
                mAdapter.notifyItemChanged(position);
                for (GroupParentListMO parentListMO:mDatas){
                    if(parentListMO.getParentList()!=null){
                        for(GroupListMO groupListMO:parentListMO.getParentList()){
                            if(groupListMO.isChoose()){
                                chooseNum ++;
                            }
                            all++;
                        }
                    }else{
                        all++;
                    }

                    if(parentListMO.isChoose()){
                        chooseNum++;
                    }

                }

                // The chooseNum > 0 guard keeps select-all off for an empty list, where 0 would
                // otherwise equal 0.
                if(chooseNum == all&&chooseNum>0){
                    isAllCloose = true;
                    mTvAll.setText("取消全选");
                    ivCloose.setImageResource(R.drawable.icon_single_check);
                }else{
                    isAllCloose = false;
                    mTvAll.setText("全选");
                    ivCloose.setImageResource(R.drawable.icon_single_uncheck);
                }

                tvConfirm.setText(getString(R.string.determine)+"(" + chooseNum + ")");


            }
        });


        // Runs after the adapter and listeners exist, because the fetch callbacks push data into
        // the adapter and update these views.
        initDatas();
    }

    private void initDatas() {
        // Starts a fresh list that the fetch callbacks append to; remoreRecipientData later passes
        // it to the adapter through setNewData.
        mDatas = new ArrayList<>();

        // TextUtils.equals tolerates null, so any type other than "MESSAGE_TEAM_REMORE", null
        // included, loads the invite candidates.
        if(TextUtils.equals(teamType,"MESSAGE_TEAM_REMORE")){
            getGroupMemberList();
        }else{
            queryInviteJoinGroupMemberList();
        }

    }

    /**
     * Loads members who can be invited to chat tid. A failed or rejected response only shows a
     * toast; unlike getGroupMemberList, it does not switch to the empty or network view.
     */
    public void queryInviteJoinGroupMemberList() {

        Map<String, Object> args = new ArrayMap<>();
        args.put("chatId", tid);

        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .queryInviteMembers(RequestParams.toRequestBody(args))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MembersListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MembersListMO> result) {
                        if (result != null && result.model != null && result.isSuccessCode()) {
                            // Each teacher is wrapped in a row whose babyInfo is set and whose
                            // parent list is left unset, so selection treats it as a single unit.
                            // Teacher rows come before the parent rows added next.
                            List<GroupListMO> teacherList = result.model.getTeacherList();
                            for (GroupListMO groupListMO : teacherList){
                                GroupParentListMO parentListMO = new GroupParentListMO();
                                parentListMO.setBabyInfo(groupListMO);
                                mDatas.add(parentListMO);
                            }
                            // addGroupMO never returns null, so remoreRecipientData always
                            // receives a list, though it may be empty.
                            ArrayList<GroupParentListMO> data = addGroupMO(result.model);
                            remoreRecipientData(data);
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
                    }
                }));
    }

    //获取群成员
    public void getGroupMemberList() {
        Map<String, Object> args = new ArrayMap<>();
        args.put("chatId", tid);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .getGroupMembers(RequestParams.toRequestBody(args))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MembersListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MembersListMO> result) {
                        if (result != null && result.model != null && result.isSuccessCode()) {
                            // Same row building as queryInviteJoinGroupMemberList, but it uses the
                            // current-members endpoint, so in removal mode the list shows people
                            // already in the group.
                            List<GroupListMO> teacherList = result.model.getTeacherList();

                            for (GroupListMO groupListMO : teacherList){
                                GroupParentListMO parentListMO = new GroupParentListMO();
                                parentListMO.setBabyInfo(groupListMO);
                                mDatas.add(parentListMO);
                        }
                            ArrayList<GroupParentListMO> data = addGroupMO(result.model);

                            remoreRecipientData(data);

                        } else {
                            // A rejected response hides the list and shows the empty view with the
                            // removal hint.
                            rlContent.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);

                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A transport error shows the network view instead of the empty view.
                        rlContent.setVisibility(View.GONE);
                        rlNetWork.setVisibility(View.VISIBLE);
                        ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
                    }
                }));

    }

    //获取已禁言成员列表
    public void getBannedMemberList() {

        Map<String, Object> args = new ArrayMap<>();
        args.put("chatId", tid);
        // Asks with beSilent set to false. Only the parent rows of the response are added here,
        // with no teacher rows, unlike the two member fetches above.
        args.put("beSilent", false);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .getBannedMembers(RequestParams.toRequestBody(args))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MembersListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MembersListMO> result) {
                        if (result != null && result.model != null && result.isSuccessCode()) {
                            ArrayList<GroupParentListMO> data = addGroupMO(result.model);
                            remoreRecipientData(data);
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 禁言
     */
    public void manageSilentMembers(String action, List<String> babyList) {
        // action and babyList go to the server unchanged. On success the same pair is posted in a
        // BannedListEvent so subscribers can update, and then the screen closes.
        Map<String, Object> args = new ArrayMap<>();
        args.put("chatId", tid);
        args.put("action", action);
        args.put("babyList", babyList);

        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .manageSilentMembers(RequestParams.toRequestBody(args))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<String>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<String>> result) {
                        // Success here also requires a non-null model, which joinGroup and
                        // remoreGroup do not check.
                        if (result != null && result.model != null && result.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, "禁言成功~");
                            EventBus.getDefault().post(new BannedListEvent(action, babyList));
                            finish();
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
                    }
                }));
    }


    /**
     * Returns a new list every time: it is empty when the model or its babyParentList is null. The
     * local variable shadows the field of the same name, so the field is not touched here.
     */
    private ArrayList<GroupParentListMO> addGroupMO(MembersListMO model) {

        ArrayList<GroupParentListMO> mDatas = new ArrayList<>();
        if (model == null){
            return mDatas;
        }
        List<GroupParentListMO> list = model.getBabyParentList();

        if (list != null) mDatas.addAll(list);
        return mDatas;
    }


    /**
     * Appends the fetched rows to the field, then picks the visible state from the total, teacher
     * rows included. An empty total hides both the select-all bar and the list and shows the empty
     * view.
     */
    private void remoreRecipientData(ArrayList<GroupParentListMO> data) {

        if (data != null&&data.size()>0) {
            mDatas.addAll(data);
        }

        if (mDatas == null || mDatas.size() == 0) {
            llCloose.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            return;
        }else {
            llCloose.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }

        // setNewData hands the adapter the list instance held in mDatas, so later toggles on those
        // items appear in the list.
        mAdapter.setNewData(mDatas);
        mAdapter.notifyDataSetChanged();

    }


    @Override
    public void onInit(Bundle savedInstanceState) {
        // The layout has to be set before initView, since initView looks up every view by id;
        // mContext is used by every toast call.
        setContentView(R.layout.activity_choose_to_banned_member);
        mContext = this;
        initView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the select-all icon and its label trigger setChange; both ids flip the same flag.
        if (id == R.id.iv_choose_all || id == com.ixderia.growth_book.R.id.tv_choose_all) {
                setChange();

                // A full refresh is needed because select-all can change the check state of every
                // row.
                mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Flips isAllCloose and writes the new value to every selectable entry. The count always
     * equals the number of selectable entries, whatever the new value. Example: one single row
     * plus a row with two children gives chooseNum = 3, so selecting all shows "(3)" and clearing
     * all shows "(0)".
     */
    private void setChange() {
        isAllCloose = !isAllCloose;
        int chooseNum = 0;
        for (int i = 0; i < mDatas.size(); i++) {

            GroupParentListMO m = mDatas.get(i);

            // Rows with no parent list are toggled as a single unit and counted once.
            if(m==null||m.getParentList()==null){

                m.setChoose(isAllCloose);

                chooseNum++;
            }else{
                List<GroupListMO> parentList = m.getParentList();

                for (GroupListMO groupListMO:parentList){

                    groupListMO.setChoose(isAllCloose);

                    chooseNum++;
                }


            }


        }

        // The label text, the confirm count and the icon are all set together, so the three stay
        // in step with the flag.
        if (isAllCloose) {
            mTvAll.setText("取消全选");
            tvConfirm.setText(getString(R.string.determine)+"(" + chooseNum + ")");

            ivCloose.setImageResource(R.drawable.icon_single_check);
        } else {
            mTvAll.setText("全选");
            tvConfirm.setText(getString(R.string.determine)+"(0)");

            ivCloose.setImageResource(R.drawable.icon_single_uncheck);
        }


    }



    /**
     * Sends the chosen ids with action "ADD" to the endpoint that remoreGroup also uses with
     * "REMOVE". The loading indicator is cleared in both callbacks, and the screen closes on
     * success.
     */
    public void joinGroup(final ArrayList<String> arrayList) {
        showLoading();
        Map<String, Object> args = new ArrayMap<>();

        args.put("chatId", tid);
        args.put("action", "ADD");
        args.put("userList", arrayList);
        // babyId is attached only in this SDK mode and only when a positive id was passed in.
        if(AppSdk.isMalt4C()){

            if(babyId>0){
                args.put("babyId", babyId);
            }
        }


        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .manageGroupMembers(RequestParams.toRequestBody(args))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        disLoading();
                        // Unlike the fetches, success here needs only a success code; the model is
                        // not checked.
                        if (result != null && result.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, "添加成功");
                            finish();
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        disLoading();
                        ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
                    }
                }));
    }




    /**
     * 移除前校验，需要确认时弹出确认框
     *
     * @param arrayList 待移除的群成员id列表
     */
    public void checkBeforeRemove(final ArrayList<String> arrayList) {
        showLoading();
        Map<String, Object> args = new ArrayMap<>();

        args.put("chatId", tid);
        args.put("action", "REMOVE");
        args.put("userList", arrayList);

        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .checkBeforeRemove(RequestParams.toRequestBody(args))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Object>>() {

                    @Override
                    public void onSuccess(final CommonResult<Object> result) {


                        // Three outcomes: a success code goes straight to remoreGroup with the
                        // loading indicator still shown; msgCode "80000110" hides the indicator
                        // and asks for confirmation, with the server's msgInfo as the dialog
                        // title; any other code hides the indicator and shows msgInfo as a toast.
                        if (result != null) {
                            if (result.isSuccessCode()) {
                                remoreGroup(arrayList);
                            }else if (TextUtils.equals(result.msgCode, "80000110")) {
                                disLoading();
                                ConfirmDialogV2 confirmDialogV2 = new ConfirmDialogV2(ChooseToDeleteAndJoinMemberActivity.this);
                                confirmDialogV2.setTitle(result.msgInfo).setLeftText("踢出")
                                        .setTextColor(R.color.color_ff9600)
                                        .setListener(new ConfirmDialogV2.ConfirmListenerV2() {
                                            @Override
                                            public void onConfirm() {
                                                // The indicator was hidden before the dialog opened,
                                                // so it is shown again before the removal request is
                                                // sent.
                                                showLoading();
                                                remoreGroup(arrayList);
                                            }
                                        }).show();
                            } else {
                                disLoading();
                                ToastUtils.showDeduped(ChooseToDeleteAndJoinMemberActivity.this,result.msgInfo);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        disLoading();
                        ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 移除群成员
     *
     * @param arrayList 待移除的群成员id列表
     */
    public void remoreGroup(final ArrayList<String> arrayList) {
        showLoading();

        Map<String, Object> args = new ArrayMap<>();
        args.put("chatId", tid);
        args.put("action", "REMOVE");
        args.put("userList", arrayList);
        // Sends the same id list with action "REMOVE". In the success path the indicator is
        // cleared after the toast and finish, and in the error path it is cleared before the
        // toast.
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .manageGroupMembers(RequestParams.toRequestBody(args))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        if (result != null && result.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, "删除成功");
                            finish();
                        } else {
                            if (result != null&&!TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                // This fallback message differs from the fetch methods' wording
                                // because this call performs the removal itself.
                                ToastUtils.showDeduped(mContext, "操作失败，请重试~");
                            }
                        }
                        disLoading();

                    }

                    @Override
                    public void onError(Throwable t) {
                        disLoading();
                        ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
                    }
                }));
    }

}
