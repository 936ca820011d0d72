/*
 * Shows another user's profile page, reached by route or deep link with that user's id. Once the
 * id is resolved, two requests start independently: the user detail request and, when a grade id
 * was passed, the grade circle nickname request. The detail result fills the header and sets
 * friendStatus. It then starts either the grade list or the baby list request, chosen by platform
 * flag and user type, and each of those installs its own adapter in the shared RecyclerView. The
 * field us stays null until the detail request succeeds, so every later action that needs the user
 * checks it first. The options menu and the detail callback can finish in either order; both route
 * through onUpdateMenu, which acts only once both the menu items and friendStatus are set.
 */
package com.lornelio.malt.ui.invitation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.model.BabyListMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.CreateMessagePrivateVO;
import com.lornelio.malt.api.model.GradeListMO;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.model.UserOtherInfoMO;
import com.lornelio.malt.api.model.circle.GradeCircleRelationMO;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.dialogs.ImagePreviewDialog;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.grade.adapter.UserDetailsAdapter;
import com.lornelio.malt.ui.grade.adapter.UserGradeDetailsAdapter;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.ui.im.ui.ConversationActivity;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.lornelio.malt.ui.redesign.view.NickNameChooseDialog;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.PhotoPickerDialog;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.ixderia.module_im.client.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/user/babyDetail")
public class YAGradeUserInfoActivity extends BaseEnjoyActivity implements View.OnClickListener, PhotoPickerDialog.PhotoPickerListener {

    /**
     * Reported as the page name by getPageName.
     */
    private static final String TAG = "YAGradeUserInfoActivity";
    
    /**
     * Filled by ARouter from the "babyId" extra; when empty, onInitScheme falls back to the deep
     * link or another extra. It is sent as the user id in every request on this page.
     */
    @Autowired(name = "babyId")
    public String mUserId;// 用户ID

    /**
     * Optional; when empty, getUserNickName sends nothing and the circle-name row stays hidden.
     */
    public String mGradeId;

    private TextView tvUserName;
    private TextView tvPhone;
    private ImageView ivHeadLogo;
    private TextView tvFocusNum;
    private TextView tvBabyTitle;
    private RecyclerView mRecyclerView;
    private TextView tvSendMessage;

    private TextView tvCircleName;
    private ImageView ivCircleName;
    private LinearLayout llGradeCircleName;

    private LinearLayout llPhone;
    private LinearLayout llFocusHint;//关注宝贝提示
    private LinearLayout babyContainer;

    private LinearLayout llFirendHomePage;//查看好友主页
    private MenuItem mMenuAdd;
    private MenuItem mMenuDel;

    /**
     * Null until getUserDetail succeeds; friend deletion, the avatar preview, the home-page click
     * and the add-friend menu all check it first.
     */
    private UserOtherInfoMO us;
    /**
     * Replaced by the server list when it is non-empty; the baby adapter reads it, and so does its
     * click handler at click time.
     */
    private List<BabyListMO.MybabyBean> babyListMOS = new ArrayList<>();
    /**
     * Replaced only by a non-empty server list, so an empty response leaves the grade adapter on
     * the initial empty list.
     */
    private List<GradeListMO> gradeListMOS = new ArrayList<>();
    private Context mContext;
    /**
     * Stays 0 until the detail request sets it to 1 or 2, which tells onCreateOptionsMenu whether
     * menu visibility can be applied yet.
     */
    private int friendStatus = 0;//0正常，1加好友，2删除好友

    /**
     * Taken from the relation's isAdminOrRelease flag; it decides whether the arrow shows and
     * whether tapping the row opens the nickname dialog.
     */
    private boolean mHasPermissionForNickName;
    /**
     * Created on first use and kept, so its listener is registered only once.
     */
    private NickNameChooseDialog mNickNameChooseDialog;

    @Override
    public void onInit(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        setContentView(R.layout.act_grade_user_info);
        mContext = this;

        mGradeId = getExtraValue(String.class, "gradeId");

        // The loading view comes from another module's resource ids; it stays up until
        // getUserDetail's callback calls disLoading.
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        showMinLoading();

        // Only reached when the route gave no "babyId" extra.
        if (TextUtils.isEmpty(mUserId)) {
            onInitScheme();
        }

        // Checked again because the fallback can also come back empty.
        if (TextUtils.isEmpty(mUserId)) {
            ToastUtils.showDeduped(mContext, "数据丢失，请重试~");
            return;
        }

        tvCircleName = findViewById(R.id.tv_grade_circlename);
        ivCircleName = findViewById(R.id.iv_arrow_circlename);
        llFirendHomePage = findViewById(R.id.ll_firend_home_page);
        tvUserName = findViewById(R.id.tv_user_name);
        tvPhone = findViewById(R.id.tv_phone);
        ivHeadLogo = findViewById(R.id.iv_head_logo);
        ivHeadLogo.setOnClickListener(this);

        tvFocusNum = findViewById(R.id.tv_focus_num);
        tvSendMessage = findViewById(R.id.tv_send_message);
        tvBabyTitle = findViewById(R.id.tv_baby_title);
        mRecyclerView = findViewById(R.id.swipe_target);

        llGradeCircleName = findViewById(R.id.ll_grade_circlename);
        llGradeCircleName.setOnClickListener(this);
        // Hidden until getUserNickName gets back a relation for this grade.
        llGradeCircleName.setVisibility(View.GONE);

        llPhone = findViewById(R.id.ll_phone);
        llFocusHint = findViewById(R.id.ll_focus_baby_hint);
        llPhone.setOnClickListener(this);
        babyContainer = findViewById(R.id.baby_container);
        tvSendMessage.setOnClickListener(this);
        llFirendHomePage.setOnClickListener(this);
        // These two requests run independently and either may finish first; each updates only its
        // own views.
        getUserDetail();
        getUserNickName();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));

    }

    /**
     * The deep link's "userId" query parameter takes priority, and the "user_id_key" extra is used
     * only if that is empty. For example, data ending in "?userId=42" gives mUserId "42". A null
     * intent leaves mUserId unchanged.
     */
    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri data =intent.getData();
            if(data!=null){
                mUserId = data.getQueryParameter("userId");
            }

            if(TextUtils.isEmpty(mUserId)){
                mUserId = intent.getStringExtra("user_id_key");
            }
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.user_info_title);
    }

    /**
     * Fetches this user's relation within the grade. A failed call, a thrown error or a null model
     * all hide the row. Otherwise the row shows the display name, and the arrow shows only when
     * the user may edit it.
     */
    private void getUserNickName() {
        if(TextUtils.isEmpty(mGradeId)){
            return;
        }

        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", mUserId);
        params.put("gradeId", mGradeId);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .queryGradeCircleRelationDetail(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<GradeCircleRelationMO>>() {
                    @Override
                    public void onSuccess(CommonResult<GradeCircleRelationMO> value) {
                        // Toasts the server's msgInfo when one is present, and a generic failure
                        // string otherwise.
                        if (value == null || !value.isSuccessCode()) {
                            //加载失败处理
                            llGradeCircleName.setVisibility(View.GONE);
                            if (value != null && !TextUtils.isEmpty(value.msgInfo)) {
                                ToastUtils.showDeduped(mContext, value.msgInfo);
                            } else {
                                ToastUtils.showDedupedResId(mContext, R.string.app_error_data_fail);
                            }
                            return;
                        }

                        if (value.model == null) {
                            llGradeCircleName.setVisibility(View.GONE);
                        } else {
                            llGradeCircleName.setVisibility(View.VISIBLE);
                            // This flag is also read later by onClick to decide whether to open
                            // the nickname dialog.
                            mHasPermissionForNickName = value.model.isAdminOrRelease();
                            ivCircleName.setVisibility(mHasPermissionForNickName ? View.VISIBLE : View.GONE);

                            tvCircleName.setText(NameFormatter.firstNonEmpty(value.model.getDisplayName()));

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        //加载失败处理
                        llGradeCircleName.setVisibility(View.GONE);
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));

    }

    //从网络获取数据
    private void getUserDetail() {
        final Map<String, Object> params = new ArrayMap<>();
        params.put("id", mUserId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryOtherUserDetail(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<UserOtherInfoMO>>() {
                    @Override
                    public void onSuccess(CommonResult<UserOtherInfoMO> value) {
                        disLoading();
                        if (value != null && value.isSuccessCode()) {
                            us = value.model;
                            if (us == null) {
                                ToastUtils.showDeduped(mContext,"用户不存在");
                                finish();
                                return;
                            }
                            // Stores the loaded user in the IM database before any view is filled.
                            ImDbManager.saveUserTableByUserInfo(us);

                            // 是否可以与该用户聊天
                            if (us.isCanChat()) {
                                tvSendMessage.setVisibility(View.VISIBLE);
                            }else {
                                tvSendMessage.setVisibility(View.GONE);
                            }
                            // Combines the real name and nickname into the header name.
                            tvUserName.setText(NameFormatter.withRelation(us.getRealName(), us.getNickName()));

                            // The phone row appears only when a number exists, and onClick reads
                            // the number back from tvPhone.
                            if (TextUtils.isEmpty(us.getPhone())) {
                                llPhone.setVisibility(View.GONE);
                            } else {
                                tvPhone.setText(us.getPhone());
                                llPhone.setVisibility(View.VISIBLE);
                            }

                            Glide.with(mContext)
                                    .load(us.getAvatar())
                                    .into(ivHeadLogo);

                            // 2 means the users are already friends and 1 means they are not; the
                            // value drives which menu item shows.
                            if (value.model.isFriend()) {
                                friendStatus = 2;
                            } else {
                                friendStatus = 1;
                            }
                            // Does nothing when the menu has not been created yet;
                            // onCreateOptionsMenu applies friendStatus later instead.
                            onUpdateMenu();

                            // In 4C mode a type "B" user shows grades and anyone else shows an
                            // editable baby list. Outside 4C a type "B" user gets no baby
                            // sections, and anyone else gets a read-only baby list.
                            if(AppSdk.isMalt4C()){
                                if(TextUtils.equals(us.getUserType(),"B")){
                                    initGradeList();
                                }else{
                                    //获取宝贝列表
                                    initMyBabyList(false);
                                }
                            }else{
                                if (TextUtils.equals(us.getUserType(),"B")) {
                                    llFocusHint.setVisibility(View.GONE);
                                    babyContainer.setVisibility(View.GONE);
                                }else {
                                    initMyBabyList(true);
                                }
                            }

                            return;
                        }

                        // Reached only when the call failed; toasts the server message when
                        // present.
                        if (value != null && !TextUtils.isEmpty(value.msgInfo)) {
                            ToastUtils.showDeduped(mContext, value.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext,"获取我的任务，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        disLoading();
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                })
        );
    }

    /**
     * Loads the grades this user follows. A null model changes nothing. Otherwise the focus hint
     * is hidden and the grade adapter is installed even when the list is empty, though the
     * container is hidden in that case.
     */
    private void initGradeList() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", mUserId);


        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class)
                .queryOtherAttentionGrades(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<GradeListMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<GradeListMO>> value) {
                        if (value == null || !value.isSuccessCode()) {
                            //加载失败处理
                            if (value != null && !TextUtils.isEmpty(value.msgInfo)) {
                                ToastUtils.showDeduped(mContext, value.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext,"获取我的任务，请重试~");
                            }
                            return;
                        }

                        if (value.model != null) {
                            if(value.model.size()> 0){
                                // Only a non-empty list replaces the field.
                                gradeListMOS = value.model;
                                babyContainer.setVisibility(View.VISIBLE);

                            }else{
                                babyContainer.setVisibility(View.GONE);
                            }
                            llFocusHint.setVisibility(View.GONE);
                            initGradeData();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));

    }


    /**
     * Builds the baby list adapter over babyListMOS. In read-only mode taps do nothing; otherwise
     * a tap opens the baby manager with that baby's id as a long, for a result under request code
     * 668.
     */
    private void initBabyData(final boolean readOnly) {
        UserDetailsAdapter gAdapter = new UserDetailsAdapter(mContext, R.layout.item_user_detail, babyListMOS);
        gAdapter.setReadOnly(readOnly);

        gAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (readOnly) {
                    return;
                }
                // The baby is looked up in the field at tap time by adapter position.
                ARouter.getInstance().build("/user/babyManager")
                        .withLong("babyId", babyListMOS.get(position).getBabyId())
                        .navigation(YAGradeUserInfoActivity.this,668);
            }
        });

        mRecyclerView.setAdapter(gAdapter);

    }

    /**
     * Changes the section title from babies to grades before installing the grade adapter over
     * gradeListMOS.
     */
    private void initGradeData(){
        tvBabyTitle.setText(R.string.he_grade);

        UserGradeDetailsAdapter gAdapter = new UserGradeDetailsAdapter(mContext, R.layout.item_user_detail, gradeListMOS);
        gAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mRecyclerView.setAdapter(gAdapter);
    }

    /**
     * Asks for all babies this user follows. A non-empty list replaces babyListMOS and installs
     * the adapter; an empty one hides the container and installs no adapter. The follow count is
     * written as text when positive, for example 3 gives "3"; otherwise the hint row is hidden.
     */
    private void initMyBabyList(final boolean readOnly) {
        Map<String,Object> param =new ArrayMap<>();
        param.put("allBaby",true);
        param.put("userId",mUserId);
        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class)
                .queryOtherAttentionBabies(RequestParams.toRequestBody(param)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BabyListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<BabyListMO> value) {
                        if (value == null || !value.isSuccessCode()) {
                            //加载失败处理
                            if (value != null && !TextUtils.isEmpty(value.msgInfo)) {
                                ToastUtils.showDeduped(mContext, value.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext,"获取我的任务，请重试~");
                            }
                            return;
                        }

                        if (value.model != null) {
                            if(value.model.getMyBaby().size()>0){
                                babyListMOS = value.model.getMyBaby();
                                babyContainer.setVisibility(View.VISIBLE);
                                initBabyData(readOnly);

                            }else{
                                babyContainer.setVisibility(View.GONE);
                            }
                            if (value.model.getAttentionBabyTotal()>0){
                                tvFocusNum.setText(value.model.getAttentionBabyTotal()+"");
                            }else {
                                llFocusHint.setVisibility(View.GONE);
                            }



                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Needs the loaded user, since it sends the server's friendUserId rather than mUserId. On
     * success it returns RESULT_OK and closes the page, so the caller can refresh.
     */
    private void deteleFriend() {
        if (us == null) {
            return;
        }

        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("friendUserId", us.getFriendUserId());

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .removeFriend(RequestParams.toRequestBody(paramsMap)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> value) {
                        if (value == null || !value.isSuccessCode()) {
                            if (value != null && !TextUtils.isEmpty(value.msgInfo)) {
                                ToastUtils.showDeduped(mContext, value.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext,"删除失败，请重试~");
                            }
                            return;
                        }
                        ToastUtils.showDeduped(mContext,"删除成功");
                        //返回刷新
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the person page only after the detail request has given a user id.
            case R.id.ll_firend_home_page://查看好友主页
                if (us != null && !TextUtils.isEmpty(us.getUserId())) {
                    RouteNavigator.openPersonPageById(this, us.getUserId(), StatisticsSourceEnum.FRIENDS_INFO.code);
                } else {
                    ToastUtils.showDeduped(this, "数据异常~");
                }
                break;
            case R.id.iv_head_logo://头像
                // The picker is view-only and reports back through this activity's
                // PhotoPickerListener methods; of those, only onView does anything.
                PhotoPickerDialog dialog = new PhotoPickerDialog(this);
                dialog.setViewOnly();
                dialog.showPickerDialog(this, true);
                break;
            case R.id.ll_grade_circlename://年班好友昵称修改
                // Passes the current label text as the starting nickname.
                if (mHasPermissionForNickName) {
                    showNickNameDialog(mUserId, mGradeId, NameFormatter.firstNonEmpty(tvCircleName.getText().toString()));
                }
                break;
            case R.id.ll_phone://电话拨打
                // The number is read back from tvPhone, and clickType 0 is the confirm button, as
                // in the delete dialog. The dialog closes on either button.
                final CenterCommDialog dialog2 = new CenterCommDialog(mContext);
                dialog2.showConfirmDialog("", "" + tvPhone.getText().toString().trim(), "拨打", "取消");
                dialog2.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int clickType) {
                        dialog2.dismiss();
                        if (clickType == 0) {
                            if (TextUtils.isEmpty(tvPhone.getText().toString().trim())) {
                                return;
                            }

                            // ACTION_VIEW with a tel: URI opens the dialer with the number filled
                            // in rather than placing the call.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + tvPhone.getText().toString().trim()));
                            mContext.startActivity(intent);
                        }
                    }
                });

                break;
            case R.id.tv_send_message://发个消息
                createGroupChat();
                break;
            default:
                break;
        }
    }

    /**
     * Item 0 is taken as add and item 1 as delete, by their order in menu_detele. If the detail
     * request has already set friendStatus, visibility is applied now; otherwise the detail
     * callback applies it through onUpdateMenu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detele, menu);
        mMenuAdd = menu.getItem(0);
        mMenuDel = menu.getItem(1);
        if (friendStatus > 0) {
            onUpdateMenu();
        }
        return true;
    }

    /**
     * Both actions ignore fast repeated taps. Adding a friend also needs the loaded user: it opens
     * the verify screen with this user's id, the friendUserId as "source" and "BABY" as
     * "sourceId". Both cases fall through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Bundle bundle;
        switch (item.getItemId()) {
            case R.id.menu_delete://删除好友
                if (!DoubleUtils.isFastDoubleClick()) {
                    final CenterCommDialog dialog = new CenterCommDialog(mContext);
                    dialog.showConfirmDialog("确定删除好友吗？", "删除好友后，好友将无法与您保持沟通或获取动态更新。", "确定", "取消");
                    dialog.setListener(new CenterCommDialog.CenterCommListener() {
                        @Override
                        public void onClick(int clickType) {
                            // clickType 0 is the confirm button; the dialog is dismissed either
                            // way.
                            if (clickType == 0) {
                                deteleFriend();
                            }
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.menu_add://加好友
                if (!DoubleUtils.isFastDoubleClick()) {
                    bundle = new Bundle();
                    bundle.putString("toUserId", mUserId + "");
                    if (us != null) {
                        bundle.putString("source", us.getFriendUserId() + "");
                        bundle.putString("sourceId", "BABY");
                        RouteUtils.startActivity(mContext, YAVerifyApplyActivity.class, bundle);
                    }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs both menu items, so calls made before the menu exists do nothing. Friends see only
     * delete. Non-friends see add only outside 4C and never see delete; for example, friendStatus
     * 1 in 4C hides both items.
     */
    private void onUpdateMenu() {

        if (mMenuAdd == null || mMenuDel == null) {
            return;
        }

        if (friendStatus == 2) {
            mMenuAdd.setVisible(false);
            mMenuDel.setVisible(true);
        } else {
            if(!AppSdk.isMalt4C()){
                mMenuAdd.setVisible(true);
            }else{
                mMenuAdd.setVisible(false);
            }
            mMenuDel.setVisible(false);
        }
    }


    /**
     * Left empty; the picker is opened view-only.
     */
    @Override
    public void onCamera() {

    }

    @Override
    public void onAlbum() {

    }

    /**
     * Previews the loaded user's avatar, and does nothing before the detail request has succeeded.
     */
    @Override
    public void onView() {
        if (us == null) {
            return;
        }

        ImagePreviewDialog.getInstance().showPicturePreview(us.getAvatar(), this, false);
    }

    /**
     * Each call refetches relations with the given current nickname. A chosen name is written to
     * the label, and RESULT_OK is set so the caller knows to refresh.
     */
    public void showNickNameDialog(String userId, String gradeId, String nickName) {
        if (mNickNameChooseDialog == null) {
            mNickNameChooseDialog = new NickNameChooseDialog(this);
            mNickNameChooseDialog.setOnNickNameChooseListener((nickName1) -> {
                tvCircleName.setText(nickName1);
                //修改完成，刷新页面
                setResult(Activity.RESULT_OK);
            });
        }

        mNickNameChooseDialog.fetchRelations(userId, gradeId, nickName);
    }
    /**
     * Both ids are parsed as long and so must be numeric. The smaller id goes first in the room
     * id, so both users get the same value; for example, mUserId "105" and own id "42" give
     * "42_105". If either id is empty, the room id stays "".
     */
    public void createGroupChat(){
        CreateMessagePrivateVO vo = new CreateMessagePrivateVO();
        String roomId="";
        if(!TextUtils.isEmpty(mUserId)&&!TextUtils.isEmpty(AndroidApp.getUserInfo().getUserId())){
            if(Long.valueOf(mUserId)<Long.valueOf(AndroidApp.getUserInfo().getUserId())) {
                roomId = mUserId+ "_" +AndroidApp.getUserInfo().getUserId();
            }else{
                roomId = AndroidApp.getUserInfo().getUserId()+ "_" +mUserId;
            }
        }

        //强制赋值私聊
        List<String> memberList = new ArrayList<>();
        memberList.add(mUserId);
        memberList.add(AndroidApp.getUserInfo().getUserId());
        vo.setBizId(roomId);
        vo.setBizType("USER");
        vo.setType("PRIVATE");
        vo.setMemberList(memberList);

        // On success the chat is saved to the IM database and the conversation opens. Its target
        // is the other user's id when the model has one, and the room id with a 0 second argument
        // otherwise. Every path ends by dismissing the loading view.
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).createChatPrivate(vo).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<RecentContactListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<RecentContactListMO> value) {
                        if (value != null && value.isSuccessCode()) {
                            if(value.model!=null){
                                ImDbManager.saveChatInfo(MessageConverter.toChatTableInfo(value.model));
                                Intent intent = new Intent();
                                if (value.model.getOtherUser() != null) {
                                    intent = ConversationActivity.buildConversationIntent(context,
                                            Conversation.ConversationType.Single,
                                            value.model.getOtherUser().getUserId(),//targetId
                                            value.model.getOtherUser().getName(),
                                            value.model.getDisplayName());//title

                                } else {
                                    intent = ConversationActivity.buildConversationIntent(context,
                                            Conversation.ConversationType.Single,
                                            value.model.getRoomId(),
                                            0L, value.model.getDisplayName());
                                }
                                //跳转到聊天界面
                                startActivity(intent);
                            }else {
                                // A success code with a null model is treated like a failure.
                                showErrorMessage(value);
                            }

                        } else {
                            showErrorMessage(value);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showDeduped(YAGradeUserInfoActivity.this, throwable.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    /**
     * Uses the class name constant as the page name.
     */
    @Override
    public String getPageName() {
        return TAG;
    }

}
