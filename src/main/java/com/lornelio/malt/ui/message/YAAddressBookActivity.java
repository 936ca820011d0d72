/*
 * Shows a contact list in one of three modes, taken from the "MESSAGE_TASK_CONTENT" extra, and
 * lets the user pick people whose ids and names collect in chooseList. TYPE_ACCEPT loads the
 * members of one chat, leaves out the current user, and supports tap and select-all picking.
 * TYPE_TAB_ACCEPT and TYPE_ADDRESS_BOOK load the address book, whose child, class, school and
 * institution rows open YAFriendsActivity for a result. In TYPE_TAB_ACCEPT, any selection that
 * comes back replaces chooseList. Both loaders rebuild the shared mDatas list and push it to the
 * adapter, the index bar and the section decoration. The confirm button returns chooseList under
 * "choose_list" with RESULT_OK.
 */
package com.lornelio.malt.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.AddressBookListMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GroupListMO;
import com.lornelio.malt.api.model.MembersListMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.im.ui.ConversationActivity;
import com.lornelio.malt.ui.invitation.YAGradeUserInfoActivity;
import com.lornelio.malt.ui.message.adapter.AddressBookAdapter;
import com.lornelio.malt.ui.task.model.TaskMo;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.ixderia.module_im.client.model.Conversation;
import com.netease.nim.uikit.common.model.FriendsBean;
import com.netease.nim.uikit.common.ui.view.IndexBar;
import com.netease.nim.uikit.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 通讯录
 */
public class YAAddressBookActivity extends BaseEnjoyActivity implements View.OnClickListener, SpmProvider {
    /**
     * Set to this activity in onInit before initView runs, so network callbacks and toasts can use
     * it.
     */
    private Context mContext;
    private static final String TAG = "AddressBookActivity";
    public static final String TYPE_ADDRESS_BOOK = "TYPE_ADDRESS_BOOK";
    public static final String TYPE_ACCEPT = "TYPE_ACCEPT";
    public static final String TYPE_TAB_ACCEPT = "TYPE_TAB_ACCEPT";
    private IndexBar mIndexBar;
    private TextView mTvSideBarHint;
    private RecyclerView mRv;
    private SuspensionDecoration mDecoration;
    /**
     * Shared row list for the adapter, the decoration and the index bar. initDatas swaps in a new
     * instance, so the loaders must hand it to all three again after filling it.
     */
    private List<FriendsBean> mDatas = new ArrayList<>();
    private AddressBookAdapter mAdapter;
    private LinearLayoutManager mManager;
    private View mFootView;
    /**
     * Screen mode, one of the three TYPE_ constants. Forced to TYPE_ADDRESS_BOOK when the
     * launching intent carries a data URI.
     */
    private String mType;
    /**
     * Latest address book payload from getGroupChat, read by addAddressBookData. It stays null
     * until the first successful load.
     */
    private AddressBookListMO addressBookListMO;
    /**
     * Index tag given to every pinned row, so those rows group under this symbol rather than under
     * a letter.
     */
    private static final String INDEX_STRING_TOP = "↑";
    private LinearLayout llCloose;
    private RelativeLayout rlContent;
    private TextView tvConfirm;
    private ImageView ivChoose;
    private TextView tvAllChoose;
    private LinearLayout llEmpty;
    private RelativeLayout rlNetWork;
    /**
     * Tracks whether the select-all control is checked. setChange flips it, and the tap handlers
     * recompute it from the current row states.
     */
    private boolean isAllCloose = false;
    /**
     * Chat id from the "MESSAGE_TASK_SESSION_ID" extra, sent as "chatId" when loading members in
     * TYPE_ACCEPT mode.
     */
    private String tid;

    /**
     * 已选择列表
     */
    private ArrayList<TaskMo> chooseList = new ArrayList<>();
    /**
     * Becomes true on the first row tap in TYPE_TAB_ACCEPT mode. After that, friend rows toggle
     * selection instead of opening a profile, and sub-screens are told to open in choose mode.
     */
    private boolean isShow = false;

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        // In TYPE_ACCEPT mode this also reveals the select-all icon and label, so ivChoose and
        // tvAllChoose must already be bound by initView. Any unknown mode gives an empty title.
        if (mType.equals(TYPE_ADDRESS_BOOK)) {
            return getString(R.string.user_contact);
        } else if (mType.equals(TYPE_ACCEPT)) {
            ivChoose.setVisibility(View.VISIBLE);
            tvAllChoose.setVisibility(View.VISIBLE);
            return getString(R.string.activity_title_reading_task_detail);
        } else if (TYPE_TAB_ACCEPT.equals(mType)) {
            return getString(R.string.activity_title_reading_task_detail);
        }
        return "";
    }


    private void initView() {
        // Reads the mode, the chat id and any preselected "TASK_LIST" entries from the launching
        // intent.
        mType = getExtraValue(String.class, "MESSAGE_TASK_CONTENT");
        tid = getExtraValue(String.class, "MESSAGE_TASK_SESSION_ID");
        chooseList = getIntent().getParcelableArrayListExtra("TASK_LIST");

        // A launch carrying a data URI always shows the plain address book, whatever mode extra
        // came with it.
        if (getIntent().getData() != null) {
            mType = TYPE_ADDRESS_BOOK;
        }

        // The later list helpers iterate and add to chooseList without their own null checks, so
        // an absent extra becomes an empty list here.
        if (chooseList == null) {
            chooseList = new ArrayList<>();
        }
        llCloose = findViewById(R.id.ll_cloose);
        rlContent = findViewById(R.id.rl_content);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        ivChoose = findViewById(R.id.iv_choose);
        tvAllChoose = findViewById(R.id.tv_all_choose);
        llEmpty = findViewById(R.id.ll_empty);
        TextView tvLoadHint = llEmpty.findViewById(R.id.tv_permissions_hint);
        tvLoadHint.setVisibility(View.VISIBLE);
        rlNetWork = findViewById(R.id.ll_network);

        // The bottom bar with confirm and select-all appears only in the two picking modes. It
        // stays hidden for TYPE_ADDRESS_BOOK.
        if (mType.equals(TYPE_ACCEPT) || TYPE_TAB_ACCEPT.equals(mType)) {
            llCloose.setVisibility(View.VISIBLE);
        }
        mRv = findViewById(com.lornelio.ttslecast.R.id.rv);
        tvAllChoose.setOnClickListener(this);
        ivChoose.setOnClickListener(this);
        mRv.setLayoutManager(mManager = new
                LinearLayoutManager(this));
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);

        // The adapter and decoration receive the current, still empty mDatas. The loaders later
        // replace their data through setDatas and setmDatas.
        mAdapter = new AddressBookAdapter(this, mDatas, mType);
        mRv.setAdapter(mAdapter);

        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mDatas));
        mAdapter.setOnItemClick(new AddressBookAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Counts chosen rows during the sync pass below, to decide the select-all icon.
                int chooseSize = 0;
                // TYPE_ACCEPT rows are all group members, so a tap only toggles that row's
                // selection.
                if (mType.equals(TYPE_ACCEPT)) {
                    mDatas.get(position).setChoose(!mDatas.get(position).isChoose());
                    mAdapter.notifyItemChanged(position);

                    // Any single tap clears the select-all flag; it is set again below when the
                    // tap completes the selection, so the next select-all tap clears every member.
                    if (isAllCloose) {
                        isAllCloose = !isAllCloose;
                    }

                    // Re-syncs chooseList with every row. Chosen rows are added, which
                    // addChooseList skips for ids already present, and unchosen rows are removed
                    // by id. Each row becomes a TaskMo whose id is the row id as a string.
                    for (FriendsBean friendsBean : mDatas) {
                        if (friendsBean.isChoose()) {
                            TaskMo taskMo = new TaskMo();
                            taskMo.setId(friendsBean.getId() + "");
                            taskMo.setName(friendsBean.getNikeName());
                            addChooseList(taskMo);
                            chooseSize++;
                        } else {
                            TaskMo mo = new TaskMo();
                            mo.setId(friendsBean.getId() + "");
                            mo.setName(friendsBean.getNikeName());
                            removeChooseList(mo);
                        }
                    }
                    // With every row chosen, for example 5 of 5, the flag and checked icon are
                    // set. Any smaller count shows the unchecked icon.
                    isAllCloose = chooseSize == mDatas.size();
                    if (chooseSize == mDatas.size()) {
                        ivChoose.setImageResource(R.mipmap.check_box);
                    } else {
                        ivChoose.setImageResource(R.mipmap.check_box_normal);
                    }
                    // An empty selection shows the plain determine label in grey. Otherwise the
                    // count is appended in parentheses, so 3 chosen shows label(3) in the
                    // highlight colour.
                    if (chooseList.size() == 0) {
                        tvConfirm.setText(getString(com.lornelio.malt.R.string.determine));
                        tvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    } else {
                        tvConfirm.setText(getString(com.lornelio.malt.R.string.determine) + "(" + chooseList.size() + ")");
                        tvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffbd29));
                    }

                } else {

                    // Set before the switch, so even the first tap in TYPE_TAB_ACCEPT mode already
                    // takes the choose-mode paths below.
                    if (YAAddressBookActivity.TYPE_TAB_ACCEPT.equals(mType)){
                        isShow = true;
                    }
                    Bundle mBundle = new Bundle();
                    // Branches on the row type set by addAddressBookData. Section header rows use
                    // types with no case here, so tapping them does nothing.
                    switch (mDatas.get(position).getType()) {
                        // Group chat rows open the conversation by their string id. Without one,
                        // only an error toast is shown.
                        case 1:
                            if (!TextUtils.isEmpty(mDatas.get(position).getStrId())) {
                                Intent sendIntent = ConversationActivity.buildConversationIntent(context, Conversation.ConversationType.Group, mDatas.get(position).getStrId(), 0L, 0L);
                                startActivity(sendIntent);
                            } else {
                                ToastUtils.showDeduped(mContext, "数据异常，请退出后重试~");
                            }
                            break;
                        // Child rows open YAFriendsActivity with the row id, its title, the choose
                        // flag and type "2". The current selection is passed only in choose mode
                        // and when it is non-empty. Each entry type uses its own request code,
                        // which onActivityResult matches.
                        case 2:
                            mBundle.putString("face_group_groupid", mDatas.get(position).getId() + "");
                            mBundle.putString("friends_title", mDatas.get(position).getNikeName() + "");

                            mBundle.putBoolean("FACE_GROUP_CHOOSE_KEY", isShow);
                            mBundle.putString("type", "2");
                            if (isShow && chooseList != null && chooseList.size() != 0){
                                mBundle.putParcelableArrayList("choose_list", chooseList);
                            }

                            RouteUtils.startActivityForResult(YAAddressBookActivity.this, YAFriendsActivity.class, mBundle, 9991);
                            break;
                        case 3:
                            mBundle.putString("face_group_groupid", mDatas.get(position).getId() + "");
                            mBundle.putString("friends_title", mDatas.get(position).getNikeName() + "");

                            mBundle.putBoolean("FACE_GROUP_CHOOSE_KEY", isShow);
                            mBundle.putString("type", "3");
                            if (isShow && chooseList != null && chooseList.size() != 0){
                                mBundle.putParcelableArrayList("choose_list", chooseList);
                            }

                            RouteUtils.startActivityForResult(YAAddressBookActivity.this, YAFriendsActivity.class, mBundle, 9992);
                            break;
                        case 5:
                            mBundle.putString("face_group_groupid", mDatas.get(position).getId() + "");
                            mBundle.putString("friends_title", mDatas.get(position).getNikeName() + "");
                            mBundle.putBoolean("FACE_GROUP_CHOOSE_KEY", isShow);
                            mBundle.putString("type", "5");
                            if (isShow && chooseList != null && chooseList.size() != 0){
                                mBundle.putParcelableArrayList("choose_list", chooseList);
                            }

                            RouteUtils.startActivityForResult(YAAddressBookActivity.this, YAFriendsActivity.class, mBundle, 9999);
                            break;
                        // Friend rows: in choose mode a tap toggles the row. Otherwise the
                        // friend's profile opens, and a RESULT_OK return reloads the address book.
                        case 444444:
                            if (isShow){
                                // When a row is unchosen, its id is removed first, because the
                                // loop below only adds chosen rows and never removes.
                                mDatas.get(position).setChoose(!mDatas.get(position).isChoose());
                                if (!mDatas.get(position).isChoose()){
                                    TaskMo mo = new TaskMo();
                                    mo.setId(mDatas.get(position).getId() + "");
                                    mo.setName(mDatas.get(position).getNikeName());
                                    removeChooseList(mo);
                                }
                                mAdapter.notifyItemChanged(position);
                                // charSize counts chosen rows, and all counts rows whose type is
                                // not 4. Their comparison sets the select-all flag and icon.
                                int charSize = 0;
                                int all = 0;
                                for (FriendsBean friendsBean : mDatas) {
                                    if (friendsBean.isChoose()){
                                        TaskMo taskMo = new TaskMo();
                                        taskMo.setId(friendsBean.getId() + "");
                                        taskMo.setName(friendsBean.getNikeName());
                                        addChooseList(taskMo);
                                        charSize++;
                                    }
                                    if (friendsBean.getType() != 4){
                                        all++;
                                    }
                                }
                                if (charSize == mDatas.size() - all){
                                    ivChoose.setImageResource(R.mipmap.check_box);
                                    isAllCloose = true;
                                }else{
                                    isAllCloose = false;
                                    ivChoose.setImageResource(R.mipmap.check_box_normal);
                                }
                                // Unlike the TYPE_ACCEPT branch, the label here always shows the
                                // count, even when it is 0.
                                tvConfirm.setText(getString(com.lornelio.malt.R.string.determine) + "(" + chooseList.size() + ")");
                            }else{
                                mBundle.putString("user_id_key", mDatas.get(position).getId() + "");

                                RouteUtils.startActivityForResult(YAAddressBookActivity.this, YAGradeUserInfoActivity.class, mBundle, 9994);
                            }
                            break;
                        // Institution rows follow the same pattern as child, class and school
                        // rows, with type "6" and request code 9993.
                        case 6:
                            mBundle.putString("face_group_groupid", mDatas.get(position).getId() + "");
                            mBundle.putString("friends_title", mDatas.get(position).getNikeName() + "");

                            mBundle.putBoolean("FACE_GROUP_CHOOSE_KEY", isShow);
                            mBundle.putString("type", "6");
                            if (isShow && chooseList != null && chooseList.size() != 0){
                                mBundle.putParcelableArrayList("choose_list", chooseList);
                            }

                            RouteUtils.startActivityForResult(YAAddressBookActivity.this, YAFriendsActivity.class, mBundle, 9993);
                            break;
                    }
                }
            }
        });
        mTvSideBarHint = findViewById(R.id.tvSideBarHint);
        mIndexBar = findViewById(R.id.indexBar);
        // Connects the index bar to the hint view it shows while pressed, and to the layout
        // manager, presumably for scrolling when a letter is picked.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(mManager);
        // Runs last, because the loaders read the views bound above and the adapter, decoration
        // and index bar built here.
        initDatas();
    }

    private void initDatas() {
        // Starts from a new list and shows the loading view. Both loaders hide it in every success
        // and failure path.
        mDatas = new ArrayList<>();
        showLoading();
        // Only TYPE_ACCEPT loads chat members. Both other modes load the address book.
        if (mType.equals(TYPE_ACCEPT)) {
            getGroupMemberList();
        } else {
            getGroupChat();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 加载通讯录列表
     */
    public void getGroupChat() {
        // The request body is built from an empty map, so no filter is sent.
        Map<String, Object> map = new ArrayMap<>();
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).queryAddressBook(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<AddressBookListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<AddressBookListMO> commonResult) {
                        disLoading();
                        // On success the payload replaces the stored one, and mDatas is cleared
                        // first, so reloads after a profile return do not duplicate rows.
                        if (commonResult != null && commonResult.success) {
                            addressBookListMO = commonResult.model;
                            mDatas.clear();
                            addAddressBookData();
                        } else {
                            // Failure text comes from the server's msgInfo when present, otherwise
                            // a fixed retry message.
                            if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                                ToastUtils.showDeduped(mContext, commonResult.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Unlike the member loader, a network failure here keeps the content area
                        // visible and only shows a toast.
                        disLoading();
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 加载群成员接口
     */
    public void getGroupMemberList() {
        Map<String, Object> map = new ArrayMap<>();
        // Members are requested for the chat id received at launch.
        map.put("chatId", tid);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).getGroupMembers(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MembersListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MembersListMO> commonResult) {

                        disLoading();
                        // A missing model counts as failure. The content area is hidden in favour
                        // of the empty view, and a toast explains why.
                        if (commonResult != null && commonResult.model != null && commonResult.success) {
                            List<GroupListMO> userList = addGroupMO(commonResult.model);
                            addRecipientData(userList);
                        } else {
                            rlContent.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                            if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                                ToastUtils.showDeduped(mContext, commonResult.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A transport failure swaps the content area for the network error view.
                        rlContent.setVisibility(View.GONE);
                        disLoading();
                        rlNetWork.setVisibility(View.VISIBLE);
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    private List<GroupListMO> addGroupMO(MembersListMO listMO) {
        // In TYPE_ACCEPT mode the current user is removed from the teacher list, matched by
        // comparing user ids as strings.
        if (mType.equals(TYPE_ACCEPT) && listMO.getTeacherList() != null) {
            //验收功能。。去掉自己,老师列表
            for (GroupListMO mo : listMO.getTeacherList()) {
                if (TextUtils.equals(mo.getUserId() + "", AndroidApp.getUserInfo().getUserId())) {
                    // The loop is left right after remove, so the for-each iterator never advances
                    // over the list it just changed. Only the first match is removed.
                    listMO.getTeacherList().remove(mo);
                    break;
                }
            }
        }

        if (mType.equals(TYPE_ACCEPT) && listMO.getParentList() != null) {
            //验收功能。。去掉自己,家长列表
            for (GroupListMO mo : listMO.getParentList()) {
                if (TextUtils.equals(mo.getUserId() + "", AndroidApp.getUserInfo().getUserId())) {
                    listMO.getParentList().remove(mo);
                    break;
                }
            }
        }

        // Builds one flat list with teachers first, then parents, reusing the same model objects.
        List<GroupListMO> userList = new ArrayList<>();
        if (listMO == null) {
            return userList;
        }
        //老师列表
        if (listMO.getTeacherList() != null && listMO.getTeacherList().size() > 0) {
            for (GroupListMO mo : listMO.getTeacherList()) {
                userList.add(mo);
            }
            // Marks the last teacher with the divider flag, which addRecipientData copies onto its
            // row, separating the two sections.
            userList.get(userList.size() - 1).setDivider(true);
        }
        //家长列表
        if (listMO.getParentList() != null && listMO.getParentList().size() > 0) {
            for (GroupListMO mo : listMO.getParentList()) {
                userList.add(mo);
            }
        }
        return userList;
    }

    private void addAddressBookData() {
        // Does nothing until getGroupChat has stored a payload.
        if (null == addressBookListMO)
            return;
        // The group chat section is left out in TYPE_TAB_ACCEPT mode, so picking there cannot
        // target chats.
        if (!YAAddressBookActivity.TYPE_TAB_ACCEPT.equals(mType)){
            //群聊列表
            if (addressBookListMO.getChatList() != null && addressBookListMO.getChatList().size() > 0) {
                // Each non-empty section gets a header row with id 0 and a distinct header type,
                // then one row per entry. All of them are pinned with the top index tag, keeping
                // the sections in this order.
                mDatas.add((FriendsBean) new FriendsBean(0L, "群聊", "", "",0,111111).setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
                for (AddressBookListMO.ChatListBean mo : addressBookListMO.getChatList()) {
                    mDatas.add((FriendsBean) new FriendsBean(mo.getChatId(), mo.getChatName(), mo.getChatAvatar(), "", mo.getMemberCount(), 1, mo.getBizType(), mo.getOldestMessage()).setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
                }
            }
        }

        //孩子
        if (addressBookListMO.getBabyList() != null && addressBookListMO.getBabyList().size() > 0) {
            // Child rows have type 2, which the tap handler routes to YAFriendsActivity with
            // request code 9991.
            mDatas.add((FriendsBean) new FriendsBean(0L, "亲友", "", "",0,222222).setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
            for (AddressBookListMO.BabyListBean mo : addressBookListMO.getBabyList()) {
                mDatas.add((FriendsBean) new FriendsBean(mo.getBabyId(), mo.getNickName(), mo.getAvatar(), "", mo.getMemberCount(), 2).setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
            }
        }

        //班级
        if (addressBookListMO.getGradeList() != null && addressBookListMO.getGradeList().size() > 0) {
            mDatas.add((FriendsBean) new FriendsBean(0L, "班级", "", "",0,333333).setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
            for (AddressBookListMO.GradeListBean mo : addressBookListMO.getGradeList()) {
                mDatas.add((FriendsBean) new FriendsBean(mo.getGradeId(), mo.getName(), mo.getAvatar(), "", mo.getMemberCount(), 3).setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
            }
        }

        //学校
        if (addressBookListMO.getSchoolList() != null && addressBookListMO.getSchoolList().size() > 0) {
            mDatas.add((FriendsBean) new FriendsBean(0L, "学校", "", "",0,555555).setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
            for (AddressBookListMO.SchoolListBean mo : addressBookListMO.getSchoolList()) {
                mDatas.add((FriendsBean) new FriendsBean(mo.getSchoolId(), mo.getName(), mo.getAvatar(), "", mo.getMemberCount(), 5).setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
            }
        }

        //机构
        if (addressBookListMO.getInstitutionList() != null && addressBookListMO.getInstitutionList().size() > 0) {
            mDatas.add((FriendsBean) new FriendsBean(0L, "机构", "", "",0,666666).setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
            for (AddressBookListMO.InstitutionListBean mo : addressBookListMO.getInstitutionList()) {
                mDatas.add((FriendsBean) new FriendsBean(mo.getInstitutionId(), mo.getName(), mo.getAvatar(), "", mo.getMemberCount(), 6).setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
            }
        }

        //好友
        if (addressBookListMO.getFriendList() != null && addressBookListMO.getFriendList().size() > 0) {
            for (AddressBookListMO.FriendListBean mo : addressBookListMO.getFriendList()) {
                // Friend rows carry the mobile number and type 444444. Unlike the rows above, they
                // are not pinned and get no index tag.
                mDatas.add(new FriendsBean(mo.getUserId(), mo.getNickName(), mo.getAvatar(), mo.getMobile(), 0, 444444));
            }
        }
        // An address book with no rows at all hides the content area and shows the empty view.
        if (mDatas.size() == 0) {
            rlContent.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
        // Rows are marked from any selection already held, such as one passed in at launch.
        if (chooseList != null && chooseList.size() > 0) {
            setSummary();
        }
        // The same rebuilt list goes to the index bar, the decoration and the adapter, because
        // initDatas replaced the instance they were created with.
        mIndexBar.setmSourceDatas(mDatas).invalidate();
        mDecoration.setmDatas(mDatas);
        mAdapter.setDatas(mDatas);
        mAdapter.notifyDataSetChanged();
    }

    private void addRecipientData(List<GroupListMO> userList) {

        String name;
        // A null list returns before the shared views are refreshed. An empty list still refreshes
        // them, with no rows.
        if (userList == null)
            return;
        if (userList != null && userList.size() > 0) {
            for (GroupListMO mo : userList) {
                FriendsBean friendsBean;
                // Display name falls back from remark to nickname to a generated one. For example,
                // user id 42 with neither set shows as 用户42.
                if (TextUtils.isEmpty(mo.getRemark())) {
                    if (TextUtils.isEmpty(mo.getNickName())) {
                        name = "用户" + mo.getUserId();
                    } else {
                        name = mo.getNickName();
                    }
                } else {
                    name = mo.getRemark();
                }

                // Member rows use type 4, which the TYPE_ACCEPT tap handler and setChange rely on.
                // They are pinned like the other sections.
                friendsBean = new FriendsBean(mo.getUserId(), name, mo.getAvatar(), mo.getMobile(), 0, 4);
                friendsBean.setTop(true).setBaseIndexTag(INDEX_STRING_TOP);
                // Members already in chooseList, by id, start out chosen.
                if (isCloose(mo.getUserId())) {
                    friendsBean.setChoose(true);
                }
                friendsBean.setDivider(mo.isDivider());
                mDatas.add(friendsBean);
            }
        }

        // setSummary then re-marks every row from chooseList and updates the select-all icon and
        // confirm label.
        if (chooseList != null && chooseList.size() > 0) {
            setSummary();
        }
        mIndexBar.setmSourceDatas(mDatas).invalidate();
        mDecoration.setmDatas(mDatas);
        mAdapter.setDatas(mDatas);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * True when any chooseList entry has this id as its string form. Every entry is checked
     * without stopping early.
     */
    private boolean isCloose(long id) {
        boolean isCloose = false;
        if (chooseList != null && chooseList.size() > 0) {
            for (TaskMo mo : chooseList) {
                if (("" + id).equals(mo.getId())) {
                    isCloose = true;
                }
            }
        }
        return isCloose;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The loading view is set up before initView, because initView ends in initDatas, which
        // calls showLoading.
        setContentView(R.layout.activity_address_book);
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        this.mContext = this;
        initView();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_confirm:
                // Confirm does nothing while nothing is chosen.
                if (chooseList.size() == 0) {
                    return;
                }
                Intent intent = new Intent();
                // The whole selection goes back to the caller, and this screen closes.
                intent.putExtra("choose_list", chooseList);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_choose:
            case R.id.tv_all_choose:
                // Select-all works only in TYPE_ACCEPT mode. The icon and label do nothing in the
                // other modes.
                if (mType.equals(TYPE_ACCEPT)) {
                    setChange();
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


    private void setChange() {
        // Flips the flag, then applies it to every type 4 row. Checking adds each member, with
        // duplicates skipped, and unchecking removes each member by id.
        isAllCloose = isAllCloose ? false : true;
        for (int i = 0;i<mDatas.size();i++){
            if (mDatas.get(i).getType() == 4){
                if (isAllCloose) {
                    TaskMo mo = new TaskMo();
                    mo.setId(mDatas.get(i).getId() + "");
                    mo.setName(mDatas.get(i).getNikeName());
                    addChooseList(mo);
                }else{
                    TaskMo mo = new TaskMo();
                    mo.setId(mDatas.get(i).getId() + "");
                    mo.setName(mDatas.get(i).getNikeName());
                    removeChooseList(mo);
                }
                mDatas.get(i).setChoose(isAllCloose);
            }
        }
        // Both states show the count in the label. Only the icon differs.
        if (isAllCloose) {
            tvConfirm.setText(getString(com.lornelio.malt.R.string.determine) + "(" + chooseList.size() + ")");
            ivChoose.setImageResource(R.mipmap.check_box);
        } else {
            tvConfirm.setText(getString(com.lornelio.malt.R.string.determine) + "(" + chooseList.size() + ")");
            ivChoose.setImageResource(R.mipmap.check_box_normal);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each YAFriendsActivity request code replaces chooseList with the returned selection,
        // then re-marks the rows here.
        if (requestCode == 9991 && data != null && resultCode == Activity.RESULT_OK) {
            chooseList = data.getParcelableArrayListExtra("choose_list");
            setSummary();
        } else if (requestCode == 9992 && data != null && resultCode == Activity.RESULT_OK) {
            chooseList = data.getParcelableArrayListExtra("choose_list");
            setSummary();
        } else if (requestCode == 9999 && data != null && resultCode == Activity.RESULT_OK) {
            chooseList = data.getParcelableArrayListExtra("choose_list");
            setSummary();
        } else if (requestCode == 9993 && data != null && resultCode == Activity.RESULT_OK) {
            chooseList = data.getParcelableArrayListExtra("choose_list");
            setSummary();
        } else if (requestCode == 9994 && resultCode == Activity.RESULT_OK){
            getGroupChat();
        }

    }

    private void setSummary() {
        // A row is chosen exactly when its id string matches some chooseList entry.
        if (chooseList != null && mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                boolean isChoose = false;
                for (TaskMo mo : chooseList) {
                    if (mo.getId().equals(mDatas.get(i).getId() + "")) {
                        isChoose = true;
                    }
                }
                mDatas.get(i).setChoose(isChoose);
            }
            mAdapter.notifyDataSetChanged();
            // The icon and flag are only switched on here, when the selection count equals the row
            // count. Switching them off is left to the tap and select-all handlers.
            if (chooseList.size() == mDatas.size()) {
                ivChoose.setImageResource(R.mipmap.check_box);
                isAllCloose = true;
            }
            // The label always shows the count here, even 0.
            tvConfirm.setText(getString(com.lornelio.malt.R.string.determine) + "(" + chooseList.size() + ")");
        }
    }

    private void addChooseList(TaskMo mo) {
        // Scans every entry and appends only when no existing entry has the same id string, so a
        // repeat call changes nothing.
        boolean isAdd = true;
        for (TaskMo taskMo : chooseList) {
            if (taskMo.getId().equals(mo.getId())) {
                isAdd = false;
            }
        }
        if (isAdd) {
            chooseList.add(mo);
        }

    }

    private void removeChooseList(TaskMo mo) {
        // Drops entries whose id matches. After a removal the next entry moves into index i, and
        // the loop then moves past it.
        for (int i = 0; i < chooseList.size(); i++) {
            if (chooseList.get(i).getId().equals(mo.getId())) {
                chooseList.remove(i);
            }
        }
    }

    @Override
    public String getSpm() {
        // Fixed page code returned through SpmProvider for statistics.
        return "b2addrbook";
    }
}
