/*
 * Renders the settings screen of one group chat, identified by the CHAT_ID extra. It fetches the
 * chat detail from the server, caches it through ImDbManager, and draws the chat name, type label,
 * a seven-slot member avatar strip and the per-chat switches from it. The fetched
 * RecentContactListMO kept in chatConfigMO is the shared state: most click handlers read it, and
 * several stop with a loading toast while it is still null. The detail is requested in onInit and
 * again in every onResume, so coming back from the member, invite or nickname screens redraws from
 * fresh server data. Switch rows go through setState, which sends the inverted value and flips the
 * switch only after the server accepts it. Leaving, dissolving and clearing history post plain
 * EventBus strings after updating the local database.
 */
package com.lornelio.malt.ui.im.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyInvitationMO;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.model.circle.GradeCircleRelationMO;
import com.lornelio.malt.api.model.im.msgmodel.MsgUserModel;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.dialogs.BannedQuietlyDialog;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.feed.SelectBabyStepAct;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.ui.message.YAInviteJoinGroupActivity;
import com.lornelio.malt.ui.message.adapter.ChooseToDeleteAndJoinMemberActivity;
import com.lornelio.malt.ui.redesign.view.NickNameChooseDialog;
import com.lornelio.malt.utils.ListUtils;
import com.lornelio.malt.widgets.ConfirmDialogV2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ClickThrottle;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registered as the click listener for the back button, the action buttons, the avatar slots and
 * the setting rows, so one switch on view id in onClick handles every tap on this screen.
 */
public class YATeamInfoActivity extends BaseEnjoyActivity implements View.OnClickListener {
    /**
     * Set to this activity in onInit and used as the context for toasts shown from network
     * callbacks.
     */
    private Context mContext;
    private RelativeLayout rlBack;
    private TextView tvTitleName;
    private TextView tvTitleLabel;
    private TextView tvNumber;
    /**
     * One button with two meanings. updateTeamMemberDataSource gives it the dissolve text for the
     * ADMIN role and the exit text otherwise, and onClick picks dismissChat or the leave flow from
     * the same role.
     */
    private TextView tvLaoginOut;
    private TextView tvClearChat;
    private TextView tvLabel;
    private TextView tvHint;
    /**
     * Row showing the chat name in its item_detail view. The arrow is hidden in initView.
     */
    private View layoutTeamName;
    /**
     * Switch of the team_message_layout row. It is made non-clickable in uodateAdmin, so it
     * changes only through setState with the "quietly" key.
     */
    private Switch sMessage;
    private View layoutTeamMessage;
    private View layoutMime;
    private View layoutTeamMember;
    private Switch topMessage;
    private View layoutTeamBanned;
    private View layoutTeamInstitutions;
    /**
     * This is the title TextView of the institutions row, not a separate row.
     * updateTeamMemberDataSource sets its text to a grade, school or institution wording depending
     * on the chat type.
     */
    private TextView layoutState;
    private Switch silenceMessage;
    private Switch institutionsMessage;
    private View layoutTeamNewMembers;
    private Switch membersMessage;
    private LinearLayout llUserDetail;
    /**
     * Seven avatar slots in display order. Slot n shows member n-1 of memberAccounts. For managing
     * roles, slots 6 and 7 are reused as add and remove buttons.
     */
    private RoundedImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7;
    /**
     * Wrapper frames around the avatar slots. Hiding a frame hides the slot together with its
     * badges, which is why the rendering code toggles both the frame and the image.
     */
    private FrameLayout frameLayoutHead1, frameLayoutHead2, frameLayoutHead3, frameLayoutHead4, frameLayoutHead5, frameLayoutHead6, frameLayoutHead7;
    /**
     * Admin badges, one per slot. All are reset to GONE on each render before the member roles are
     * checked.
     */
    private ImageView imageViewAdmin1, imageViewAdmin2, imageViewAdmin3, imageViewAdmin4, imageViewAdmin5, imageViewAdmin6, imageViewAdmin7;
    private ImageView imageViewOwner1, imageViewOwner2, imageViewOwner3, imageViewOwner4, imageViewOwner5, imageViewOwner6, imageViewOwner7;
    /**
     * Row that opens BannedQuietlyDialog with the chat's banned info. It is shown only for the
     * ADMIN role and hidden again for school and institution chats.
     */
    private View llBanned;

    private TextView chatName;
    private TextView teamBusinessCard;
    /**
     * Chat id from the CHAT_ID intent extra. Every request on this screen sends it as "chatId".
     */
    private String chatId;
    /**
     * Members from the last successful render, null until then. onClick indexes into it by slot
     * position, and each lookup is guarded by a size check.
     */
    private List<MsgUserModel> memberAccounts;
    /**
     * Chat detail from the last successful queryChatDetail, null before that. setState edits it in
     * place and writes it back to ImDbManager. getTeamInfo replaces it wholesale on every
     * successful fetch.
     */
    private RecentContactListMO chatConfigMO;
    /**
     * Read from the MESSAGE_ID extra. The field's own initial value is passed as the fallback, so
     * it stays 0 when the extra is absent. It is sent only by clearMessage.
     */
    private long messageId;

    /**
     * Created lazily on the first showNickNameDialog call and reused afterwards, so the selection
     * listener is attached just once.
     */
    private NickNameChooseDialog mNickNameChooseDialog;

    /**
     * Nickname choices returned by queryGradeCircleRelationList. It is null until that request
     * succeeds with a non-empty list, and showNickNameDialog does nothing while it is empty.
     */
    private List<GradeCircleRelationMO> mNickNameList;
    /**
     * Entry to the live playback list of this chat's organization. It needs chatConfigMO and a
     * non-empty organization id before it navigates.
     */
    private LinearLayout mLlLivePlayBack;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    /**
     * Must run after setContentView, since it looks up every view by id. Many rows reuse one item
     * layout with item_title, item_detail, iv_back and switch_album children, so each child is
     * searched inside its own row rather than in the whole window. Setting rows get no click
     * listener here; uodateAdmin attaches them once data arrives, so taps before the first load do
     * nothing.
     */
    private void initView() {
        rlBack = findViewById(R.id.rl_back);
        tvTitleName = findViewById(com.luck.picture.lib.R.id.tv_title);
        tvTitleLabel = findViewById(R.id.tv_label);
        tvNumber = findViewById(R.id.tv_number);
        tvLaoginOut = findViewById(R.id.tv_laogin_out);
        tvLaoginOut.setOnClickListener(this);
        layoutMime = findViewById(R.id.team_mime_layout);
        ((TextView) layoutMime.findViewById(R.id.item_title)).setText(R.string.baby_grade_nickname);
        // The arrow is hidden first and then set again by the app mode below. getNickNameList
        // later shows or hides it once more, depending on whether any nicknames came back.
        layoutMime.findViewById(R.id.iv_back).setVisibility(View.GONE);
        teamBusinessCard = layoutMime.findViewById(R.id.item_detail);
        if (AppSdk.isMalt4C()) {
            layoutMime.findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
            // Only in this mode does the nickname row take clicks. onClick then opens the nickname
            // dialog for grade-organization chats.
            layoutMime.setOnClickListener(this);
        } else {
            layoutMime.findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        layoutTeamMessage = findViewById(R.id.team_message_layout);
        ((TextView) layoutTeamMessage.findViewById(R.id.item_title)).setText(R.string.team_message_free);
        // Every setting row keeps its switch under the same switch_album id, so each switch field
        // is tied to its row only by the row it was found in.
        sMessage = layoutTeamMessage.findViewById(R.id.switch_album);
        tvClearChat = findViewById(R.id.tv_clear_chat);
        tvClearChat.setOnClickListener(this);


        // Row for the sticky setting. topMessage is its switch, and onClick maps this row's id to
        // setState with the "sticky" key.
        layoutTeamMember = findViewById(R.id.team_message_top_layout);
        ((TextView) layoutTeamMember.findViewById(R.id.item_title)).setText(R.string.team_top_chat);
        topMessage = layoutTeamMember.findViewById(R.id.switch_album);

        // Row for the notifyMode setting. Its switch, silenceMessage, is read and updated only
        // through setState.
        layoutTeamBanned = findViewById(R.id.team_message_banned);
        ((TextView) layoutTeamBanned.findViewById(R.id.item_title)).setText(R.string.all_silence);
        tvHint = layoutTeamBanned.findViewById(R.id.tv_hint);
        silenceMessage = layoutTeamBanned.findViewById(R.id.switch_album);

        layoutTeamInstitutions = findViewById(R.id.team_institutions_layout);
        // Only the title view and the switch of this row are kept. Its title text is filled per
        // chat type once the detail has loaded.
        layoutState = layoutTeamInstitutions.findViewById(R.id.item_title);
        institutionsMessage = layoutTeamInstitutions.findViewById(R.id.switch_album);

        layoutTeamNewMembers = findViewById(R.id.team_new_members);
        ((TextView) layoutTeamNewMembers.findViewById(R.id.item_title)).setText(R.string.team_new_members);
        membersMessage = layoutTeamNewMembers.findViewById(R.id.switch_album);

        llBanned = findViewById(R.id.ll_banned);
        ((TextView) llBanned.findViewById(R.id.item_banned)).setText(R.string.not_silence);

        // Opens the full member list, which matters once a chat has more members than the seven
        // avatar slots can show.
        llUserDetail = findViewById(R.id.ll_user_detail);

        layoutTeamName = findViewById(R.id.team_name_layout);
        ((TextView) layoutTeamName.findViewById(R.id.item_title)).setText(R.string.team_name);
        chatName = (layoutTeamName.findViewById(R.id.item_detail));
        ((ImageView) layoutTeamName.findViewById(R.id.iv_back)).setVisibility(View.GONE);
        tvLabel = layoutTeamName.findViewById(R.id.tv_label);
        layoutTeamName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        iv1 = findViewById(R.id.image1);
        iv2 = findViewById(R.id.image2);
        iv3 = findViewById(R.id.image3);
        iv4 = findViewById(R.id.image4);
        iv5 = findViewById(R.id.image5);
        iv6 = findViewById(R.id.image6);
        iv7 = findViewById(R.id.image7);
        frameLayoutHead1 = findViewById(R.id.frameLayoutHead1);
        frameLayoutHead2 = findViewById(R.id.frameLayoutHead2);
        frameLayoutHead3 = findViewById(R.id.frameLayoutHead3);
        frameLayoutHead4 = findViewById(R.id.frameLayoutHead4);
        frameLayoutHead5 = findViewById(R.id.frameLayoutHead5);
        frameLayoutHead6 = findViewById(R.id.frameLayoutHead6);
        frameLayoutHead7 = findViewById(R.id.frameLayoutHead7);

        imageViewAdmin1 = findViewById(R.id.imageViewAdmin1);
        imageViewAdmin2 = findViewById(R.id.imageViewAdmin2);
        imageViewAdmin3 = findViewById(R.id.imageViewAdmin3);
        imageViewAdmin4 = findViewById(R.id.imageViewAdmin4);
        imageViewAdmin5 = findViewById(R.id.imageViewAdmin5);
        imageViewAdmin6 = findViewById(R.id.imageViewAdmin6);
        imageViewAdmin7 = findViewById(R.id.imageViewAdmin7);

        imageViewOwner1 = findViewById(R.id.imageViewOwner1);
        imageViewOwner2 = findViewById(R.id.imageViewOwner2);
        imageViewOwner3 = findViewById(R.id.imageViewOwner3);
        imageViewOwner4 = findViewById(R.id.imageViewOwner4);
        imageViewOwner5 = findViewById(R.id.imageViewOwner5);
        imageViewOwner6 = findViewById(R.id.imageViewOwner6);
        imageViewOwner7 = findViewById(R.id.imageViewOwner7);

        mLlLivePlayBack = findViewById(R.id.ll_live_playback);

        // All seven slots route to onClick. There, image6 and image7 act as add and remove for
        // managing roles and as plain member avatars otherwise.
        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this);
        iv3.setOnClickListener(this);
        iv4.setOnClickListener(this);
        iv5.setOnClickListener(this);
        iv6.setOnClickListener(this);
        iv7.setOnClickListener(this);
        llUserDetail.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        mLlLivePlayBack.setOnClickListener(this);
    }

    /**
     * Dispatches on the tapped view's id. The setting-row cases can be reached only after
     * uodateAdmin has attached their listeners, so chatConfigMO is already set for them. Other
     * cases check chatConfigMO themselves where they need it.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_clear_chat:
                // The listener treats type 0 as the confirming choice and calls clearMessage. Any
                // other type only closes the dialog.
                final CenterCommDialog dialog = new CenterCommDialog(YATeamInfoActivity.this);
                dialog.showDoubleButton("清空聊天记录", "", "清空", "取消", "", 0, 0);
                dialog.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int type) {
                        if (type == 0) {
                            clearMessage();
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.team_message_layout:
                setState("quietly", sMessage);
                break;
            case R.id.tv_laogin_out:
                // Ignores the tap silently until the chat detail has loaded, because the dialog
                // text and the action both depend on the user's role.
                if (chatConfigMO == null) {
                    return;
                }
                CenterCommDialog dialog1 = new CenterCommDialog(YATeamInfoActivity.this);
                // The ADMIN role gets a dissolve warning with a dissolve button. Every other role
                // gets a plain exit confirmation.
                if (TextUtils.equals(chatConfigMO.getOperateRole(), "ADMIN")) {
                    dialog1.showDoubleButton("解散该群后，所有成员将失去和群友的联系，同时该群的聊天图片、文件也将被删除", "", "解散", "取消", "", 0, 0);
                } else {
                    dialog1.showDoubleButton("确定退出群聊？", "", "退出", "取消", "", 0, 0);
                }
                dialog1.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int type) {
                        if (type == 0) {
                            // The role is read again from chatConfigMO when the button is pressed,
                            // not captured when the dialog opened, so a refresh in between decides
                            // the action.
                            if (TextUtils.equals(chatConfigMO.getOperateRole(), "ADMIN")) {
                                dismissChat();
                            } else {
                                // In this app mode leaving goes through the server pre-check in
                                // checkBeforeRemove. Otherwise remoreGroup is called directly,
                                // with no loading indicator shown first.
                                if (AppSdk.isMalt4C()) {
                                    checkBeforeRemove();
                                } else {
                                    remoreGroup();
                                }
                            }
                        }
                        dialog1.dismiss();
                    }
                });
                break;
            case R.id.team_mime_layout:
                // The nickname dialog is offered only for grade-organization chats. Others get a
                // data-missing toast. The dialog also stays closed while mNickNameList is empty,
                // for example before getNickNameList has answered.
                if (chatConfigMO != null && chatConfigMO.isGradeOrganization()) {
                    showNickNameDialog(teamBusinessCard.getText().toString(), mNickNameList);
                } else {
                    ToastUtils.showDeduped(this, getString(R.string.app_error_data_miss));
                }
                break;
            case R.id.team_message_top_layout:
                setState("sticky", topMessage);
                break;
            case R.id.team_message_banned:
                setState("notifyMode", silenceMessage);
                break;
            case R.id.team_institutions_layout:
                setState("onlyAdminAtAll", institutionsMessage);
                break;
            case R.id.team_new_members:
                setState("newMemberSeeHistory", membersMessage);
                break;
            case R.id.ll_banned:
                if (chatConfigMO == null) {
                    ToastUtils.showDeduped(context, "数据加载中~");
                    return;
                }
                // Passes the banned info from the last fetched detail, so the dialog reflects the
                // server state at the last refresh.
                new BannedQuietlyDialog().show(YATeamInfoActivity.this, chatConfigMO.getBannedInfo());
                break;

            // Slot n opens member n-1 only if that index exists. For example, with 3 members,
            // tapping image4 fails the size() > 3 check and does nothing.
            case R.id.image1:
                if (memberAccounts != null && memberAccounts.size() > 0) {
                    startUserDetail(memberAccounts.get(0).getUserId(), memberAccounts.get(0).dooluuId);
                }
                break;
            case R.id.image2:
                if (memberAccounts != null && memberAccounts.size() > 1) {
                    startUserDetail(memberAccounts.get(1).getUserId(), memberAccounts.get(1).dooluuId);
                }
                break;
            case R.id.image3:
                if (memberAccounts != null && memberAccounts.size() > 2) {
                    startUserDetail(memberAccounts.get(2).getUserId(), memberAccounts.get(2).dooluuId);
                }
                break;
            case R.id.image4:
                if (memberAccounts != null && memberAccounts.size() > 3) {
                    startUserDetail(memberAccounts.get(3).getUserId(), memberAccounts.get(3).dooluuId);
                }
                break;
            case R.id.image5:
                if (memberAccounts != null && memberAccounts.size() > 4) {
                    startUserDetail(memberAccounts.get(4).getUserId(), memberAccounts.get(4).dooluuId);
                }
                break;
            case R.id.image6:

                // Slot 6 needs the role to decide whether it is the add button, so it waits for
                // the chat detail like the other role-dependent taps.
                if (chatConfigMO == null) {
                    ToastUtils.showDeduped(context, "数据加载中~");
                    return;
                }

                // Same managing-role test that updateTeamMemberDataSource uses to draw the add and
                // remove icons: ADMIN, or BABY_ADMIN in a chat that is neither a school nor an
                // institution chat. Keep the two copies in step, or the icon and the action will
                // disagree.
                if (TextUtils.equals(chatConfigMO.getOperateRole(), "ADMIN") || (TextUtils.equals(chatConfigMO.getOperateRole(), "BABY_ADMIN") && !chatConfigMO.isSchoolChat() && !chatConfigMO.isInstitutionChat())) {
                    if (AppSdk.isMalt4C()) {
                        // initInvitationBaby fetches the babies that can be invited and hides this
                        // loading indicator in both of its callbacks.
                        showLoading();
                        initInvitationBaby();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("MESSAGE_TEAM_ID", chatId);
                        bundle.putString("MESSAGE_TEAM_TYPE", "MESSAGE_TEAM_JOIN");
                        // Passes the current member count to the member picker in the
                        // MESSAGE_TEAM_NUMBER extra.
                        bundle.putInt("MESSAGE_TEAM_NUMBER", memberAccounts.size());
                        RouteUtils.startActivity(this, ChooseToDeleteAndJoinMemberActivity.class, bundle);
                    }
                } else {
                    // Without a managing role, slot 6 is an ordinary avatar for member index 5.
                    if (memberAccounts != null && memberAccounts.size() > 5) {
                        startUserDetail(memberAccounts.get(5).getUserId(), memberAccounts.get(5).dooluuId);
                    }
                }
                break;
            case R.id.image7:

                if (chatConfigMO == null) {
                    ToastUtils.showDeduped(context, "数据加载中~");
                    return;
                }

                // A single-member list stops here for every role, before the role check, with a
                // toast saying there is no member to remove.
                if (memberAccounts != null && memberAccounts.size() == 1) {
                    ToastUtils.showDeduped(iv7.getContext(), "没有可以删除的群成员~");
                    return;
                }

                if (TextUtils.equals(chatConfigMO.getOperateRole(), "ADMIN") || (TextUtils.equals(chatConfigMO.getOperateRole(), "BABY_ADMIN") && !chatConfigMO.isSchoolChat() && !chatConfigMO.isInstitutionChat())) {
                    if (AppSdk.isMalt4C()) {
                        // Same extras as the bundle branch below, with type MESSAGE_TEAM_REMORE,
                        // but opened through an ARouter path instead of the picker activity class.
                        ARouter.getInstance().build("/message/invite/join/group")
                            .withString("MESSAGE_TEAM_ID", chatId)
                            .withString("MESSAGE_TEAM_TYPE", "MESSAGE_TEAM_REMORE")
                            .withInt("MESSAGE_TEAM_NUMBER", memberAccounts.size())
                            .navigation();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("MESSAGE_TEAM_ID", chatId);
                        bundle.putString("MESSAGE_TEAM_TYPE", "MESSAGE_TEAM_REMORE");
                        bundle.putInt("MESSAGE_TEAM_NUMBER", memberAccounts.size());
                        RouteUtils.startActivity(this, ChooseToDeleteAndJoinMemberActivity.class, bundle);
                    }
                } else {
                    // Without a managing role, slot 7 is an ordinary avatar for member index 6.
                    if (memberAccounts != null && memberAccounts.size() > 6) {
                        startUserDetail(memberAccounts.get(6).getUserId(), memberAccounts.get(6).dooluuId);
                    }
                }

                break;
            case R.id.ll_user_detail:
                if (chatConfigMO == null) {
                    ToastUtils.showDeduped(context, "数据加载中~");
                    return;
                }
                // Grade chats pass their organization id as gradeId. Every other chat passes an
                // empty string rather than null.
                ARouter.getInstance().build("/message/invite/group/members")
                    .withString("MESSAGE_TEAM_ID", chatId)
                    .withBoolean("MESSAGE_IS_GRADE", chatConfigMO.isGradeChat())
                    .withString("gradeId", chatConfigMO.isGradeOrganization() ? chatConfigMO.getOrganizationId() : "")
                    .navigation();
                break;

            case R.id.ll_live_playback:
                // Drops rapid repeated taps so the playback list is not opened twice.
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                // Without an organization id there is no playback list to open, so the tap is
                // ignored.
                if (chatConfigMO == null || TextUtils.isEmpty(chatConfigMO.getOrganizationId())) {
                    return;
                }

                // Grade organization is tested before school, so a chat that answers true to both
                // is sent as "grade". A chat that is neither sends an empty type.
                String type = "";
                if (chatConfigMO.isGradeOrganization()) {
                    type = "grade";
                } else if (chatConfigMO.isSchoolChat()) {
                    type = "school";
                }

                if (AppSdk.isMalt4C()) {
                    ARouter.getInstance().build("/live/playback/list")
                        .withString("live_play_back_list_type", "CHAT")
                        .withString("organizationId", chatConfigMO.getOrganizationId())
                        .withString("organizationType", type)
                        .navigation();
                } else {
                    ARouter.getInstance().build("/live/playback/list")
                        .withString("live_play_back_list_type", "CHAT")
                        .withString("organizationId", chatConfigMO.getOrganizationId())
                        .withString("organizationType", type)
                        .navigation();
                }

                break;
        }
    }

    /**
     * Opens the baby detail route with the member's user id as babyId. The gradeId is the
     * organization id for grade organizations and empty otherwise. Callers reach this only after
     * memberAccounts was filled, which happens after chatConfigMO was set. A navigation exception
     * is printed and swallowed, so a failed route leaves this screen unchanged.
     */
    private void startUserDetail(String userId, String dooluuId) {

        String gradeId;

        if (chatConfigMO.isGradeOrganization()) {
            gradeId = chatConfigMO.getOrganizationId();
        } else {
            gradeId = "";
        }

        try {
            ARouter.getInstance().build("/user/babyDetail").withString("babyId",userId).withString("gradeId",gradeId).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches again on every resume, so changes made on the invite, remove, member-list or
     * nickname screens show up when the user returns here.
     */
    @Override
    public void onResume() {
        super.onResume();
        getTeamInfo();
    }

    /**
     * Asks for the current user's nickname choices in this chat's grade. gradeId stays null when
     * the chat is not a grade organization.
     */
    private void getNickNameList() {
        String gradeIdStr = null;
        if (chatConfigMO != null && chatConfigMO.isGradeOrganization()) {
            gradeIdStr = chatConfigMO.getOrganizationId();
        }
        Map<String, Object> objectMap = new ArrayMap<>();
        objectMap.put("gradeId", gradeIdStr);
        objectMap.put("userId", AndroidApp.getUserInfo().getUserId());

        onLifecycle(RetrofitClient.getInstance()
            .create(UserCenterApi.class)
            .queryGradeCircleRelationList(RequestParams.toRequestBody(objectMap))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(
                new ResponseCallback<CommonResult<List<GradeCircleRelationMO>>>() {
                    @Override
                    public void onSuccess(final CommonResult<List<GradeCircleRelationMO>> result) {
                        // A non-empty list shows the arrow on the nickname row and is kept for
                        // showNickNameDialog. An empty or null result only hides the arrow.
                        if (result != null && !ListUtils.isEmpty(result.model)) {
                            layoutMime.findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
                            YATeamInfoActivity.this.mNickNameList = result.model;
                        } else {
                            layoutMime.findViewById(R.id.iv_back).setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request hides the arrow too, so the row does not look tappable
                        // when there is nothing to choose.
                        layoutMime.findViewById(R.id.iv_back).setVisibility(View.GONE);
                    }
                }
            ));

    }

    /**
     * Loads the chat detail for chatId. On a success code it stores the model and redraws the
     * screen from it. Otherwise it toasts the server message, or a generic retry text when the
     * server gave none.
     */
    private void getTeamInfo() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("chatId", chatId);

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
            .queryChatDetail(RequestParams.toRequestBody(params))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(new ResponseCallback<CommonResult<RecentContactListMO>>() {
                @Override
                public void onSuccess(CommonResult<RecentContactListMO> result) {
                    if (result != null && result.isSuccessCode()) {
                        // Replaces the previous detail wholesale, so local edits made by setState
                        // give way to the server's current values.
                        chatConfigMO = result.model;
                        updateTeamMemberDataSource();
                        //更新本地的数据
                    } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(mContext, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext,"获取数据失败，请重试~");
                    }
                }

                @Override
                public void onFailure(Throwable e) {

                    // Network or parse errors surface only as a toast with the exception message.
                    // The previous rendering and chatConfigMO stay as they were.
                    ToastUtils.showDeduped(mContext,e.getLocalizedMessage());
                }
            }));
    }

    /**
     * Asks the server to clear this chat's messages, sending messageId alongside chatId.
     */
    private void clearMessage() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("messageId", messageId);
        params.put("chatId", chatId);

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
            .clearMessage(RequestParams.toRequestBody(params))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                @Override
                public void onSuccess(CommonResult<String> result) {
                    // After a server success, the local history is removed through ImDbManager
                    // with the same chatId and messageId. Then CLEAR_MESSAGE is posted on the
                    // default EventBus so subscribers can react.
                    if (result.isSuccessCode()) {
                        ToastUtils.showDeduped(mContext, "清除成功~");
                        ImDbManager.deleteHistoryMessage(chatId, messageId);
                        org.greenrobot.eventbus.EventBus.getDefault().post("CLEAR_MESSAGE");
                    } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(mContext, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext,"获取失败，请重试~");
                    }
                }

                @Override
                public void onFailure(Throwable e) {

                    ToastUtils.showDeduped(mContext,e.getLocalizedMessage());
                }
            }));
    }

    /**
     * Sends the inverted switch state under the given key and applies it locally only after the
     * server accepts it. Example: the sticky switch is unchecked, so sticky=true is sent. On
     * success, setSticky(!false) stores true, the detail is re-cached, and the switch is set to
     * checked. The model is updated before the switch is flipped, so both read the pre-tap state;
     * reversing the order would write the old value into the model.
     */
    private void setState(final String key, final Switch switchView) {
        Map<String, Object> params = new ArrayMap<>();
        // The switch is non-clickable, so isChecked still holds the state from before the tap
        // here.
        params.put(key, !switchView.isChecked());
        params.put("chatId", chatId);

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
            .configChat(RequestParams.toRequestBody(params))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                @Override
                public void onSuccess(CommonResult<String> result) {
                    if (result.isSuccessCode()) {
                        // The key strings must match those passed from onClick. An unlisted key
                        // would change nothing in the model, yet still re-cache it and flip the
                        // switch.
                        switch (key) {
                            case "quietly":
                                chatConfigMO.setQuietly(!switchView.isChecked());
                                break;
                            case "notifyMode":
                                chatConfigMO.setNotifyMode(!switchView.isChecked());
                                break;
                            case "sticky":
                                chatConfigMO.setSticky(!switchView.isChecked());
                                break;
                            case "onlyAdminAtAll":
                                chatConfigMO.setOnlyAdminAtAll(!switchView.isChecked());
                                break;
                            case "newMemberSeeHistory":
                                chatConfigMO.setNewMemberSeeHistory(!switchView.isChecked());
                                break;
                        }
                        // Writes the edited detail to the local store before updating the UI, so
                        // the cache matches the server once the switch shows the new state.
                        ImDbManager.setChatConfigInfo(chatConfigMO);
                        switchView.setChecked(!switchView.isChecked());
                    } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(mContext, result.msgInfo);
                    } else {

                        ToastUtils.showDeduped(mContext,"获取失败，请重试~");
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    ToastUtils.showDeduped(mContext,e.getLocalizedMessage());
                }
            }));
    }

    /**
     * Runs the server's pre-check for removing the current user from this chat. On success it goes
     * straight to remoreGroup, which later hides the loading indicator. One specific msgCode
     * instead asks the user to confirm, and other failures hide the indicator and toast the server
     * message.
     */
    public void checkBeforeRemove() {
        showLoading();
        List<String> userList = new ArrayList<>();
        userList.add(AndroidApp.getUserInfo().getUserId());

        Map<String, Object> params = new ArrayMap<>();
        params.put("chatId", chatId);
        params.put("action", "REMOVE");
        params.put("userList", userList);

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
            .checkManageMembers(RequestParams.toRequestBody(params))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(new ResponseCallback<CommonResult<Object>>() {
                @Override
                public void onSuccess(CommonResult<Object> result) {
                    if (result != null) {
                        if (result.isSuccessCode()) {
                            // Loading is not hidden here, because remoreGroup hides it when the
                            // request finishes.
                            remoreGroup();
                        } else if (TextUtils.equals(result.msgCode, "80000110")) {
                            // This server code gets a confirmation instead of an error. The dialog
                            // title is the server's own message, and confirming proceeds with the
                            // removal anyway.
                            disLoading();
                            new ConfirmDialogV2(YATeamInfoActivity.this)
                                .setTitle(result.msgInfo)
                                .setLeftText("坚持退群")
                                .setTextColor(R.color.color_ff9600)
                                .setListener(new ConfirmDialogV2.ConfirmListenerV2() {
                                    @Override
                                    public void onConfirm() {
                                        // The indicator was hidden when the dialog opened, so it
                                        // is shown again for the removal request.
                                        showLoading();
                                        remoreGroup();
                                    }
                                }).show();
                        } else {
                            disLoading();
                            ToastUtils.showDeduped(YATeamInfoActivity.this, result.msgInfo);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    disLoading();
                    ToastUtils.showDeduped(mContext,e.getLocalizedMessage());
                }
            }));
    }

    /**
     * Removes the current user from the chat through manageMembers, with action REMOVE and a
     * one-element userList. Both callbacks hide the loading indicator shown by checkBeforeRemove
     * or by the confirmation dialog.
     */
    public void remoreGroup() {
        List<String> userList = new ArrayList<>();
        userList.add(AndroidApp.getUserInfo().getUserId());

        Map<String, Object> params = new ArrayMap<>();
        params.put("chatId", chatId);
        params.put("action", "REMOVE");
        params.put("userList", userList);

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
            .manageMembers(RequestParams.toRequestBody(params))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                @Override
                public void onSuccess(CommonResult<String> result) {
                    disLoading();
                    if (result != null && result.isSuccessCode()) {
                        // On success the chat is dropped from the local store and DISMISS_CHAT is
                        // posted before the screen closes, so the chat list can remove it.
                        ImDbManager.dismissChatByChatId(chatId);
                        org.greenrobot.eventbus.EventBus.getDefault().post("DISMISS_CHAT");
                        finish();
                    } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(mContext, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext,"操作失败，请重试~");
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    disLoading();
                    ToastUtils.showDeduped(mContext,e.getLocalizedMessage());
                }
            }));

    }

    /**
     * Dissolves the chat. onClick calls this only for the ADMIN role. On success it does the same
     * local cleanup, event and finish as remoreGroup.
     */
    private void dismissChat() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("chatId", chatId);

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
            .dismissChat(RequestParams.toRequestBody(params))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                @Override
                public void onSuccess(CommonResult<String> result) {
                    if (result.isSuccessCode()) {
                        ImDbManager.dismissChatByChatId(chatId);
                        org.greenrobot.eventbus.EventBus.getDefault().post("DISMISS_CHAT");
                        finish();
                    } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(mContext, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext,"获取失败，请重试~");
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    ToastUtils.showDeduped(mContext,e.getLocalizedMessage());
                }
            }));
    }

    /**
     * Shows the message-free and sticky rows for every role and the admin-only rows for the ADMIN
     * role, filling each switch from chatConfigMO. Called from updateTeamMemberDataSource before
     * the chat-type checks there, which may hide llBanned again.
     */
    private void uodateAdmin() {
        layoutTeamMessage.setVisibility(View.VISIBLE);
        layoutTeamMessage.setOnClickListener(this);
        layoutTeamMember.setVisibility(View.VISIBLE);
        layoutTeamMember.setOnClickListener(this);
        topMessage.setChecked(chatConfigMO.isSticky());
        sMessage.setChecked(chatConfigMO.isQuietly());
        // The switches themselves ignore taps, so a tap lands on the row and goes through
        // setState. The switch then changes only when the server accepts.
        topMessage.setClickable(false);
        sMessage.setClickable(false);
        //判断是否是管理员
        if (TextUtils.equals(chatConfigMO.getOperateRole(), "ADMIN")) {
            // Shows the banned-members entry for the ADMIN role. updateTeamMemberDataSource hides
            // it again for school and institution chats after this call.
            llBanned.setVisibility(View.VISIBLE);
            llBanned.setOnClickListener(this);
            layoutTeamInstitutions.setVisibility(View.VISIBLE);
            layoutTeamNewMembers.setVisibility(View.VISIBLE);
            layoutTeamBanned.setVisibility(View.VISIBLE);
            layoutTeamBanned.setOnClickListener(this);
            layoutTeamInstitutions.setOnClickListener(this);
            layoutTeamNewMembers.setOnClickListener(this);
            silenceMessage.setChecked(chatConfigMO.isNotifyMode());
            institutionsMessage.setChecked(chatConfigMO.isOnlyAdminAtAll());
            membersMessage.setChecked(chatConfigMO.isNewMemberSeeHistory());
            silenceMessage.setClickable(false);
            institutionsMessage.setClickable(false);
            membersMessage.setClickable(false);
        } else {
            // Other roles lose the admin-only rows, including llBanned.
            layoutTeamInstitutions.setVisibility(View.GONE);
            layoutTeamNewMembers.setVisibility(View.GONE);
            llBanned.setVisibility(View.GONE);
            layoutTeamBanned.setVisibility(View.GONE);
        }
    }


    /**
     * setContentView has to come before initView because it creates the views initView looks up.
     * chatId has to be read before getTeamInfo because the request sends it.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_team_info);

        mContext = this;
        chatId = getIntent().getStringExtra("CHAT_ID");
        messageId = getIntent().getLongExtra("MESSAGE_ID", messageId);
        initView();
        getTeamInfo();
    }

    /**
     * Redraws the screen from chatConfigMO. It returns without touching anything when the detail
     * or its member list is null or empty, so the previous rendering stays on screen. Otherwise it
     * caches the detail, refreshes the setting rows, fills the name and type labels, draws up to
     * seven avatars, and finally starts the nickname fetch in the matching app mode.
     */
    private void updateTeamMemberDataSource() {
        if (chatConfigMO == null || chatConfigMO.getMembers() == null || chatConfigMO.getMembers().size() == 0) {
            return;
        }
        //更新本地的会话信息
        ImDbManager.setChatConfigInfo(chatConfigMO);
        // Must come before the chat-type branch below: uodateAdmin shows llBanned for admins, and
        // the school and institution cases then hide it again.
        uodateAdmin();
        teamBusinessCard.setText(chatConfigMO.getNickName());
        chatName.setText(chatConfigMO.getChatName());
        tvTitleName.setText(chatConfigMO.getChatName());
        // Grade is tested first, then school, then institution. A chat of none of these types
        // leaves the type labels and the institutions row title as they were.
        if (chatConfigMO.isGradeChat()) {
            tvLabel.setText(R.string.class_message);
            tvLabel.setVisibility(View.VISIBLE);
            tvTitleLabel.setText(R.string.class_message);
            tvTitleLabel.setVisibility(View.VISIBLE);
            layoutState.setText(R.string.team_grade_all);
        } else if (chatConfigMO.isSchoolChat()) {
            tvLabel.setText(R.string.school_message);
            tvLabel.setVisibility(View.VISIBLE);
            tvTitleLabel.setText(R.string.school_message);
            tvTitleLabel.setVisibility(View.VISIBLE);
            layoutState.setText(R.string.team_school_all);
            llBanned.setVisibility(View.GONE);
        } else if (chatConfigMO.isInstitutionChat()) {
            tvLabel.setText(R.string.institution_message);
            tvLabel.setVisibility(View.VISIBLE);
            tvTitleLabel.setText(R.string.institution_message);
            tvTitleLabel.setVisibility(View.VISIBLE);
            layoutState.setText(R.string.team_intitutions_all);
            llBanned.setVisibility(View.GONE);
        }
        if (TextUtils.equals(chatConfigMO.getOperateRole(), "ADMIN")) {
            tvLaoginOut.setText(R.string.dismiss_team);
        } else {
            tvLaoginOut.setText(R.string.exit_team);
        }
        memberAccounts = chatConfigMO.getMembers();
        // The badges are reset before the branches because this runs on every resume. A badge from
        // an earlier render would otherwise stay on a slot whose member is no longer an admin.
        imageViewAdmin1.setVisibility(View.GONE);
        imageViewAdmin2.setVisibility(View.GONE);
        imageViewAdmin3.setVisibility(View.GONE);
        imageViewAdmin4.setVisibility(View.GONE);
        imageViewAdmin5.setVisibility(View.GONE);
        imageViewAdmin6.setVisibility(View.GONE);
        imageViewAdmin7.setVisibility(View.GONE);
        // One branch per member count, 1 to 6, and one for 7 or more. Each shows the first min(n,
        // 7) slots with avatars and admin badges. Slots 6 and 7 are settled in the role block
        // after the branches. Example: 3 members show frames 1 to 3 and hide frames 4 and 5.
        if (memberAccounts.size() == 1) {
            if (TextUtils.equals(memberAccounts.get(0).getOperateRole(), "ADMIN")) {
                imageViewAdmin1.setVisibility(View.VISIBLE);
            }
            ImageBindingUtils.loadAvatar(iv1, memberAccounts.get(0).avatar);
            iv1.setVisibility(View.VISIBLE);
            frameLayoutHead1.setVisibility(View.VISIBLE);
            frameLayoutHead2.setVisibility(View.GONE);
            frameLayoutHead3.setVisibility(View.GONE);
            frameLayoutHead4.setVisibility(View.GONE);
            frameLayoutHead5.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
            iv5.setVisibility(View.GONE);
        } else if (memberAccounts.size() == 2) {
            String role1 = memberAccounts.get(0).getOperateRole();
            String role2 = memberAccounts.get(1).getOperateRole();
            if (TextUtils.equals(role1, "ADMIN")) {
                imageViewAdmin1.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role2, "ADMIN")) {
                imageViewAdmin2.setVisibility(View.VISIBLE);
            }
            frameLayoutHead1.setVisibility(View.VISIBLE);
            frameLayoutHead2.setVisibility(View.VISIBLE);
            frameLayoutHead3.setVisibility(View.GONE);
            frameLayoutHead4.setVisibility(View.GONE);
            frameLayoutHead5.setVisibility(View.GONE);
            ImageBindingUtils.loadAvatar(iv1, memberAccounts.get(0).avatar);
            ImageBindingUtils.loadAvatar(iv2, memberAccounts.get(1).avatar);
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
            iv5.setVisibility(View.GONE);
        } else if (memberAccounts.size() == 3) {
            String role1 = memberAccounts.get(0).getOperateRole();
            String role2 = memberAccounts.get(1).getOperateRole();
            String role3 = memberAccounts.get(2).getOperateRole();
            if (TextUtils.equals(role1, "ADMIN")) {
                imageViewAdmin1.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role2, "ADMIN")) {
                imageViewAdmin2.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role3, "ADMIN")) {
                imageViewAdmin3.setVisibility(View.VISIBLE);
            }
            frameLayoutHead1.setVisibility(View.VISIBLE);
            frameLayoutHead2.setVisibility(View.VISIBLE);
            frameLayoutHead3.setVisibility(View.VISIBLE);
            frameLayoutHead4.setVisibility(View.GONE);
            frameLayoutHead5.setVisibility(View.GONE);
            ImageBindingUtils.loadAvatar(iv1, memberAccounts.get(0).avatar);
            ImageBindingUtils.loadAvatar(iv2, memberAccounts.get(1).avatar);
            ImageBindingUtils.loadAvatar(iv3, memberAccounts.get(2).avatar);
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.GONE);
            iv5.setVisibility(View.GONE);
        } else if (memberAccounts.size() == 4) {
            String role1 = memberAccounts.get(0).getOperateRole();
            String role2 = memberAccounts.get(1).getOperateRole();
            String role3 = memberAccounts.get(2).getOperateRole();
            String role4 = memberAccounts.get(3).getOperateRole();
            if (TextUtils.equals(role1, "ADMIN")) {
                imageViewAdmin1.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role2, "ADMIN")) {
                imageViewAdmin2.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role3, "ADMIN")) {
                imageViewAdmin3.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role4, "ADMIN")) {
                imageViewAdmin4.setVisibility(View.VISIBLE);
            }
            frameLayoutHead1.setVisibility(View.VISIBLE);
            frameLayoutHead2.setVisibility(View.VISIBLE);
            frameLayoutHead3.setVisibility(View.VISIBLE);
            frameLayoutHead4.setVisibility(View.VISIBLE);
            frameLayoutHead5.setVisibility(View.GONE);
            ImageBindingUtils.loadAvatar(iv1, memberAccounts.get(0).avatar);
            ImageBindingUtils.loadAvatar(iv2, memberAccounts.get(1).avatar);
            ImageBindingUtils.loadAvatar(iv3, memberAccounts.get(2).avatar);
            ImageBindingUtils.loadAvatar(iv4, memberAccounts.get(3).avatar);
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
            iv5.setVisibility(View.GONE);
        } else if (memberAccounts.size() == 5) {
            String role1 = memberAccounts.get(0).getOperateRole();
            String role2 = memberAccounts.get(1).getOperateRole();
            String role3 = memberAccounts.get(2).getOperateRole();
            String role4 = memberAccounts.get(3).getOperateRole();
            String role5 = memberAccounts.get(4).getOperateRole();
            if (TextUtils.equals(role1, "ADMIN")) {
                imageViewAdmin1.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role2, "ADMIN")) {
                imageViewAdmin2.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role3, "ADMIN")) {
                imageViewAdmin3.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role4, "ADMIN")) {
                imageViewAdmin4.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role5, "ADMIN")) {
                imageViewAdmin5.setVisibility(View.VISIBLE);
            }
            frameLayoutHead1.setVisibility(View.VISIBLE);
            frameLayoutHead2.setVisibility(View.VISIBLE);
            frameLayoutHead3.setVisibility(View.VISIBLE);
            frameLayoutHead4.setVisibility(View.VISIBLE);
            frameLayoutHead5.setVisibility(View.VISIBLE);
            ImageBindingUtils.loadAvatar(iv1, memberAccounts.get(0).avatar);
            ImageBindingUtils.loadAvatar(iv2, memberAccounts.get(1).avatar);
            ImageBindingUtils.loadAvatar(iv3, memberAccounts.get(2).avatar);
            ImageBindingUtils.loadAvatar(iv4, memberAccounts.get(3).avatar);
            ImageBindingUtils.loadAvatar(iv5, memberAccounts.get(4).avatar);
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
            iv5.setVisibility(View.VISIBLE);
        } else if (memberAccounts.size() == 6) {
            String role1 = memberAccounts.get(0).getOperateRole();
            String role2 = memberAccounts.get(1).getOperateRole();
            String role3 = memberAccounts.get(2).getOperateRole();
            String role4 = memberAccounts.get(3).getOperateRole();
            String role5 = memberAccounts.get(4).getOperateRole();
            String role6 = memberAccounts.get(5).getOperateRole();
            if (TextUtils.equals(role1, "ADMIN")) {
                imageViewAdmin1.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role2, "ADMIN")) {
                imageViewAdmin2.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role3, "ADMIN")) {
                imageViewAdmin3.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role4, "ADMIN")) {
                imageViewAdmin4.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role5, "ADMIN")) {
                imageViewAdmin5.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role6, "ADMIN")) {
                imageViewAdmin6.setVisibility(View.VISIBLE);
            }
            frameLayoutHead1.setVisibility(View.VISIBLE);
            frameLayoutHead2.setVisibility(View.VISIBLE);
            frameLayoutHead3.setVisibility(View.VISIBLE);
            frameLayoutHead4.setVisibility(View.VISIBLE);
            frameLayoutHead5.setVisibility(View.VISIBLE);
            frameLayoutHead6.setVisibility(View.VISIBLE);
            ImageBindingUtils.loadAvatar(iv1, memberAccounts.get(0).avatar);
            ImageBindingUtils.loadAvatar(iv2, memberAccounts.get(1).avatar);
            ImageBindingUtils.loadAvatar(iv3, memberAccounts.get(2).avatar);
            ImageBindingUtils.loadAvatar(iv4, memberAccounts.get(3).avatar);
            ImageBindingUtils.loadAvatar(iv5, memberAccounts.get(4).avatar);
            // This is the negation of the managing-role test in onClick, so avatars are not loaded
            // into slots that are about to get the add or remove icon.
            if (!TextUtils.equals(chatConfigMO.getOperateRole(), "ADMIN") && !(TextUtils.equals(chatConfigMO.getOperateRole(), "BABY_ADMIN") && !chatConfigMO.isSchoolChat() && !chatConfigMO.isInstitutionChat())) {
                ImageBindingUtils.loadAvatar(iv6, memberAccounts.get(5).avatar);
            }
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
            iv5.setVisibility(View.VISIBLE);
            iv6.setVisibility(View.VISIBLE);
        } else if (memberAccounts.size() >= 7) {
            String role1 = memberAccounts.get(0).getOperateRole();
            String role2 = memberAccounts.get(1).getOperateRole();
            String role3 = memberAccounts.get(2).getOperateRole();
            String role4 = memberAccounts.get(3).getOperateRole();
            String role5 = memberAccounts.get(4).getOperateRole();
            String role6 = memberAccounts.get(5).getOperateRole();
            String role7 = memberAccounts.get(6).getOperateRole();
            if (TextUtils.equals(role1, "ADMIN")) {
                imageViewAdmin1.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role2, "ADMIN")) {
                imageViewAdmin2.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role3, "ADMIN")) {
                imageViewAdmin3.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role4, "ADMIN")) {
                imageViewAdmin4.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role5, "ADMIN")) {
                imageViewAdmin5.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role6, "ADMIN")) {
                imageViewAdmin6.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(role7, "ADMIN")) {
                imageViewAdmin7.setVisibility(View.VISIBLE);
            }
            frameLayoutHead1.setVisibility(View.VISIBLE);
            frameLayoutHead2.setVisibility(View.VISIBLE);
            frameLayoutHead3.setVisibility(View.VISIBLE);
            frameLayoutHead4.setVisibility(View.VISIBLE);
            frameLayoutHead5.setVisibility(View.VISIBLE);
            frameLayoutHead6.setVisibility(View.VISIBLE);
            frameLayoutHead7.setVisibility(View.VISIBLE);
            ImageBindingUtils.loadAvatar(iv1, memberAccounts.get(0).avatar);
            ImageBindingUtils.loadAvatar(iv2, memberAccounts.get(1).avatar);
            ImageBindingUtils.loadAvatar(iv3, memberAccounts.get(2).avatar);
            ImageBindingUtils.loadAvatar(iv4, memberAccounts.get(3).avatar);
            ImageBindingUtils.loadAvatar(iv5, memberAccounts.get(4).avatar);
            if (!TextUtils.equals(chatConfigMO.getOperateRole(), "ADMIN") && !(TextUtils.equals(chatConfigMO.getOperateRole(), "BABY_ADMIN") && !chatConfigMO.isSchoolChat() && !chatConfigMO.isInstitutionChat())) {
                ImageBindingUtils.loadAvatar(iv6, memberAccounts.get(5).avatar);
                ImageBindingUtils.loadAvatar(iv7, memberAccounts.get(6).avatar);
            }
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
            iv5.setVisibility(View.VISIBLE);
            iv6.setVisibility(View.VISIBLE);
            iv7.setVisibility(View.VISIBLE);
        }

        // For managing roles, slots 6 and 7 always end up as the add and remove icons, replacing
        // any avatar, with their admin badges hidden. Example: an ADMIN in a 3-member chat sees
        // avatars 1 to 3, slots 4 and 5 hidden, then add and remove.
        if (TextUtils.equals(chatConfigMO.getOperateRole(), "ADMIN") || (TextUtils.equals(chatConfigMO.getOperateRole(), "BABY_ADMIN") && !chatConfigMO.isSchoolChat() && !chatConfigMO.isInstitutionChat())) {
            iv6.setVisibility(View.VISIBLE);
            iv7.setVisibility(View.VISIBLE);
            iv6.setImageResource(R.drawable.nim_team_member_add_selector);
            iv7.setImageResource(R.drawable.nim_team_member_delete_selector);
            frameLayoutHead6.setVisibility(View.VISIBLE);
            frameLayoutHead7.setVisibility(View.VISIBLE);
            imageViewAdmin7.setVisibility(View.GONE);
            imageViewAdmin6.setVisibility(View.GONE);
        } else {
            // Other roles keep slot 6 as member index 5 when there are exactly six members. With
            // fewer than six, both extra slots are hidden. With seven or more, both stay as member
            // avatars.
            if (memberAccounts.size() == 6) {
                iv7.setVisibility(View.GONE);
                frameLayoutHead7.setVisibility(View.GONE);
            } else if (memberAccounts.size() < 7) {
                iv6.setVisibility(View.GONE);
                frameLayoutHead6.setVisibility(View.GONE);
                iv7.setVisibility(View.GONE);
                frameLayoutHead7.setVisibility(View.GONE);
            }
        }
        // The count is the full list size, not the number of slots drawn. For example, 12 members
        // show "12人" while only seven slots appear.
        tvNumber.setText(String.format("%d人", memberAccounts.size()));

        // In this app mode the nickname choices are fetched again on every redraw, which also
        // resets the arrow on the nickname row.
        if (AppSdk.isMalt4C()) {
            getNickNameList();
        }
    }

    /**
     * Asks which babies can be invited into this chat, then opens the next screen. It hides the
     * loading indicator that onClick showed before calling it.
     */
    private void initInvitationBaby() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("chatId", chatId);

        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class)
            .queryInviteJoinGroupBabyList(RequestParams.toRequestBody(params))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(new ResponseCallback<CommonResult<ArrayList<BabyMO>>>() {
                @Override
                public void onSuccess(CommonResult<ArrayList<BabyMO>> result) {
                    dismissLoading();
                    if (result != null && result.isSuccessCode() && result.model != null) {
                        // Exactly one baby skips the selection step and opens the invite screen
                        // with that baby's id. Any other count, including zero, opens the
                        // selection screen with the whole list.
                        if (result.model.size() == 1) {

                            Bundle bundle = new Bundle();
                            bundle.putString("MESSAGE_TEAM_ID", chatId);
                            bundle.putString("MESSAGE_TEAM_TYPE", "MESSAGE_TEAM_JOIN");
                            bundle.putInt("MESSAGE_TEAM_NUMBER", memberAccounts.size());
                            bundle.putLong("babyId", result.model.get(0).id);
                            RouteUtils.startActivity(YATeamInfoActivity.this, YAInviteJoinGroupActivity.class, bundle);

                        } else {
                            // The list is wrapped in BabyInvitationMO so it can travel as one
                            // serializable bundle extra.
                            BabyInvitationMO babyInvitationMO = new BabyInvitationMO();
                            babyInvitationMO.setMoList(result.model);
                            Bundle bundle = new Bundle();
                            bundle.putString("IM_INVITATION_BABY_LIST", "IM_INVITATION_BABY_LIST");
                            bundle.putString("IM_GROUP_CHAT_ID", chatId);
                            bundle.putSerializable("IM_INVITATION_BABY_LIST_MODEL", babyInvitationMO);
                            bundle.putInt("MESSAGE_TEAM_NUMBER",memberAccounts.size());
                            RouteUtils.startActivity(YATeamInfoActivity.this, SelectBabyStepAct.class, bundle);
                        }
                    } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(YATeamInfoActivity.this,result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(YATeamInfoActivity.this,"失败，请重试~");
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    ToastUtils.showDeduped(YATeamInfoActivity.this,e.getLocalizedMessage());
                    dismissLoading();
                }
            }));
    }

    /**
     * Opens the nickname picker with the current name and the fetched choices. It does nothing
     * when the list is null or empty. The chosen name is written only to the nickname row's text,
     * and nothing is sent to the server here.
     */
    public void showNickNameDialog(String oldNickName, List<GradeCircleRelationMO> nickNameList) {
        if (ListUtils.isEmpty(nickNameList)) {
            return;
        }

        if (mNickNameChooseDialog == null) {
            mNickNameChooseDialog = new NickNameChooseDialog(this);
            // The listener is attached when the dialog is created, which happens once per
            // activity, so later calls only show the new choices.
            mNickNameChooseDialog.setOnNickNameChooseListener((nickName) -> teamBusinessCard.setText(nickName));
        }

        mNickNameChooseDialog.showRelations(oldNickName, nickNameList);
    }
}
