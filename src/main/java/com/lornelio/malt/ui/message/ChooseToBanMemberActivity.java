/*
 * Shows the chat members who are not yet muted, lets the user check some or all of them, and sends
 * the chosen baby IDs to the server to be muted. onInit inflates the layout and calls initView,
 * which reads the intent extras, wires the views and then fetches members through
 * getBannedMemberList. The fetched rows go through addGroupMO and remoreRecipientData into mDatas,
 * which the adapter, the row-click handler, the select-all toggle and the confirm button all
 * share. The isAllCloose flag mirrors whether every row is checked, and it drives the select-all
 * icon and the count shown on the confirm button.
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

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GroupParentListMO;
import com.lornelio.malt.api.model.MembersListMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.events.BannedListEvent;
import com.lornelio.malt.ui.message.adapter.ChooseToBannedMemberAdapter;
import com.lornelio.malt.utils.MediaUtils;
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

public class ChooseToBanMemberActivity extends BaseEnjoyActivity implements View.OnClickListener {
    private static final String TAG = "YAInviteJoinGroupActivity";

    private RecyclerView mRv;
    private LinearLayoutManager mManager;
    private ChooseToBannedMemberAdapter mAdapter;
    private SuspensionDecoration mDecoration;
    private Context mContext;
    private String mType;
    private String tid;
    private int teamNum;
    public String teamType;
    private long babyId;

    private TextView tvConfirm;//确定

    private List<GroupParentListMO> mDatas = new ArrayList<>();
    private static final String INDEX_STRING_TOP = "↑";
    private LinearLayout llEmpty;
    private RelativeLayout rlNetWork;
    private LinearLayout llCloose;
    private RelativeLayout rlContent;
    private ImageView ivCloose;
    private boolean isAllCloose = false;

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        // MESSAGE_TEAM_BANNED picks the mute title, and any other team type gets the
        // delete-members title.
        if(teamType.equals("MESSAGE_TEAM_BANNED")) {
            return "选择要禁言的家庭";
        }else {
            return "选择要删除的群成员";
        }
    }

    private void initView() {
        mType = "TYPE_ACCEPT";
        //团队群 团队ID
        tid = getExtraValue(String.class, "MESSAGE_TEAM_ID");
        teamType = getExtraValue(String.class, "MESSAGE_TEAM_TYPE");
        teamNum = getExtraValue(Integer.class, "MESSAGE_TEAM_NUMBER");
        babyId = getExtraValue(Long.class, "babyId");
        // This stores the remaining room out of 500, capped at 500. For example, an extra of 120
        // gives 380, while an extra of -10 gives 510, which is clamped to 500.
        teamNum = 500 - teamNum;
        if (teamNum > 500) {
            teamNum = 500;
        }

        rlContent = findViewById(R.id.rl_content);
        llCloose = findViewById(R.id.ll_cloose);
        ivCloose = findViewById(R.id.iv_choose_all);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is skipped if it comes too soon after the last one, so one confirm does
                // not send the mute request twice.
                if (!DoubleUtils.isFastDoubleClick()) {
                    List<String> baby = new ArrayList<>();
                    for (GroupParentListMO mo : mDatas) {
                        if (mo.isChoose())
                            baby.add(mo.getBabyId() + "");
                    }
                    // If no row is checked, the screen simply closes without a request; otherwise
                    // the checked baby IDs are sent as strings with action ADD.
                    if(baby.size() == 0){
                        finish();
                    }else{
                        manageSilentMembers("ADD", baby);
                    }

                }
            }
        });
        llEmpty = findViewById(R.id.ll_empty);
        TextView tv_networkhint = llEmpty.findViewById(R.id.tv_permissions_hint);
            tv_networkhint.setText("还没有可以选择的成员\n\n老师可以添加所有已关注班级的\n\n老师/宝宝亲友加入班级群聊\n");
        tv_networkhint.setVisibility(View.VISIBLE);
        rlNetWork = findViewById(R.id.ll_network);
        llCloose.setVisibility(View.VISIBLE);
        llCloose.setOnClickListener(this);

        mRv = findViewById(com.lornelio.ttslecast.R.id.rv);
        llCloose.setOnClickListener(this);

        ivCloose.setOnClickListener(this);

        // 使用 RecyclerView
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        mAdapter = new ChooseToBannedMemberAdapter(this, R.layout.item_choose_banned, mDatas);
        mRv.setAdapter(mAdapter);

        tvConfirm.setText(getString(R.string.determine) + "(0)");
        mAdapter.setOnItemClick(new ChooseToBannedMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemClickWithView(int position, View view) {
                // Only the mute button or the row body toggles a row, and any other view in the
                // item is ignored.
                if (view.getId() == R.id.tv_banned || view.getId() == R.id.ll_content) {
                    mDatas.get(position).setChoose(!mDatas.get(position).isChoose());
                    mAdapter.notifyItemChanged(position);
                    //当手动的将一个条目选中，那么全选就会被取消
                    if(isAllCloose){
                        isAllCloose = !isAllCloose;
                    }
                    // The checked count is recounted instead of tracked, so the flag and the icon
                    // stay correct whichever way a row flipped. For example, with 3 rows and 2
                    // checked, num is 2, the icon shows unchecked and the label ends in "(2)".
                    int num = 0;
                    for (GroupParentListMO mo : mDatas) {
                        if (mo.isChoose()) {
                            num = num + 1;
                        }
                    }
                    isAllCloose = num == mDatas.size();
                    if (num == mDatas.size()) {
                        ivCloose.setImageResource(R.drawable.icon_single_check);
                    } else {
                        ivCloose.setImageResource(R.drawable.icon_single_uncheck);
                    }
                    tvConfirm.setText(getString(R.string.determine) + "(" + num + ")");
                }

            }
        });

        initDatas();
    }

    /**
     * This replaces the list the adapter was built with, and remoreRecipientData later rebinds the
     * adapter to the new list through setNewData.
     */
    private void initDatas() {
        mDatas = new ArrayList<>();
        getBannedMemberList();
    }

    /**
     * 查询群的成员列表
     */
    public void getGroupMemberList() {
        Map<String, Object> args = new ArrayMap<>();
        args.put("chatId", tid);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryKickableGroupMemberList(RequestParams.toRequestBody(args))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MembersListMO>>() {

                    @Override
                    public void onSuccess(CommonResult<MembersListMO> result) {
                        if (result != null && result.model != null && result.isSuccessCode()) {
                            ArrayList<GroupParentListMO> mos = addGroupMO(result.model);
                            remoreRecipientData(mos);
                        } else {
                            rlContent.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                            if(result != null && !TextUtils.isEmpty(result.msgInfo)){
                                com.solnorio.android.common.ToastUtils.showDeduped(mContext,result.msgInfo);
                            }else{
                                com.solnorio.android.common.ToastUtils.showDeduped(mContext,"获取失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        rlContent.setVisibility(View.GONE);
                        rlNetWork.setVisibility(View.VISIBLE);
                        com.solnorio.android.common.ToastUtils.showDeduped(mContext,t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 查询未被禁言的宝宝列表
     */
    public void getBannedMemberList() {
        Map<String, Object> args = new ArrayMap<>();
        args.put("chatId", tid);
        // beSilent set to false limits the result to members who are not muted yet, so someone
        // already muted cannot be picked again.
        args.put("beSilent", false);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryChatMembers(RequestParams.toRequestBody(args))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MembersListMO>>() {

                    @Override
                    public void onSuccess(CommonResult<MembersListMO> result) {
                        if (result != null && result.model != null && result.isSuccessCode()) {
                            ArrayList<GroupParentListMO> mos = addGroupMO(result.model);
                            remoreRecipientData(mos);
                        } else {
                            // On failure the server's msgInfo is shown if present, or else a
                            // generic retry message. The current views are left as they are.
                            if(result != null && !TextUtils.isEmpty(result.msgInfo)){
                                com.solnorio.android.common.ToastUtils.showDeduped(mContext,result.msgInfo);
                            }else{
                                com.solnorio.android.common.ToastUtils.showDeduped(mContext,"获取失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        com.solnorio.android.common.ToastUtils.showDeduped(mContext,t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * This posts the chat ID, the action and the baby ID list. On success it shows a toast,
     * broadcasts a BannedListEvent carrying the same action and list so that subscribers can
     * update, and closes the screen. On failure it stays open so the user can retry.
     */
    public void manageSilentMembers(final String action, final  List<String> baby) {
        Map<String, Object> args = new ArrayMap<>();
        args.put("chatId", tid);
        args.put("action",action);
        args.put("babyList", baby);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .manageSilentMembers(RequestParams.toRequestBody(args))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<String>>>() {

                    @Override
                    public void onSuccess(CommonResult<List<String>> result) {
                        if (result != null && result.model != null && result.isSuccessCode()) {
                            com.solnorio.android.common.ToastUtils.showDeduped(mContext,"禁言成功~");
                            EventBus.getDefault().post(new BannedListEvent(action,baby));
                            finish();
                        } else {
                            if(result != null && !TextUtils.isEmpty(result.msgInfo)){
                                com.solnorio.android.common.ToastUtils.showDeduped(mContext,result.msgInfo);
                            }else{
                                com.solnorio.android.common.ToastUtils.showDeduped(mContext,"获取失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        com.solnorio.android.common.ToastUtils.showDeduped(mContext,t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * A null model yields an empty list rather than null, so remoreRecipientData takes its empty
     * branch. Otherwise the list is filled from getBabyParentList through MediaUtils.addAllSafe.
     */
    private ArrayList<GroupParentListMO> addGroupMO(MembersListMO model) {
        ArrayList<GroupParentListMO> mos = new ArrayList<>();
        if (model == null) {
            return mos;
        }

        MediaUtils.addAllSafe(mos, model.getBabyParentList());
        return mos;
    }

    /**
     * New rows are appended to mDatas. An empty result hides the select-all bar and the content
     * and shows the empty hint. Either way the adapter is rebound to mDatas and fully refreshed.
     */
    private void remoreRecipientData(ArrayList<GroupParentListMO> mos){
        if (mos != null) {

            if (mos != null && mos.size() > 0) {
                mDatas.addAll(mos);
            } else {
                llCloose.setVisibility(View.GONE);
                rlContent.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
            mAdapter.setNewData(mDatas);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The layout must be set before initView, because initView looks up every view. mContext
        // must also be set before any request callback shows a toast.
        setContentView(R.layout.activity_choose_to_banned_member);
        mContext = this;
        initView();
    }


    @Override
    public void onClick(View view) {
        // Both the select-all icon and its surrounding bar flip every row, so the whole list is
        // redrawn instead of a single item.
        switch (view.getId()) {
            case R.id.iv_choose_all:
            case R.id.ll_cloose:
                setChange();
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * This inverts the all-selected flag and applies it to every row. For example, with 4 rows and
     * the flag false, all 4 become checked, the label reads "(4)" and the icon shows checked. A
     * second call clears them all and resets the label to "(0)".
     */
    private void setChange() {
        isAllCloose = !isAllCloose;
        for(int i = 0; i < mDatas.size(); i++){
            mDatas.get(i).setChoose(isAllCloose);
        }
        if(isAllCloose){
            tvConfirm.setText(getString(R.string.determine) + "(" + mDatas.size() + ")");
            ivCloose.setImageResource(R.drawable.icon_single_check);
        }else {
            tvConfirm.setText(getString(R.string.determine) + "(0)");
            ivCloose.setImageResource(R.drawable.icon_single_uncheck);
        }
    }
}
