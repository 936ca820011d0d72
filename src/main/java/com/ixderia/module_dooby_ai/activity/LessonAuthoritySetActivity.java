/*
 * Lets the user pick which accounts get parent access to a baby's lesson system. onInit first
 * reads the baby and system ids from a deep link or from intent extras, then builds the views and
 * requests the list of eligible users from LessonApi. On success the list is stored, its current
 * managers are copied into mLastSelectUser, click flags are set by listFormat, and the list is
 * handed to SetAuthorityAdapter. Each tap in the adapter flips that user's manager flag in place
 * and reruns listFormat. On confirm, the new selection is checked against the copied managers;
 * after the user accepts UserAuthDialog, the chosen ids are saved and the screen closes on
 * success.
 */
package com.ixderia.module_dooby_ai.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.api.model.dobby.LessonOptionUserListMo;
import com.lornelio.malt.api.service.LessonApi;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_dooby_ai.R;
import com.ixderia.module_dooby_ai.adapter.SetAuthorityAdapter;
import com.ixderia.module_dooby_ai.view.UserAuthDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 宝宝课程家长权限设置界面
 */
@Route(path = "/module_dooby_ai/lessonAuthoritySet")
public class LessonAuthoritySetActivity extends BaseEnjoyActivity implements View.OnClickListener {
    private ListView mLvSet;
    private SetAuthorityAdapter mAdapter;
    /**
     * Server response holding the user list and the manageable flag; it stays null until the first
     * successful load.
     */
    private LessonOptionUserListMo mOptionUserListMo;
    /**
     * Rebuilt from the users' manager flags on every confirm tap.
     */
    private List<UserInfoMO> mSelectUser = new ArrayList<>();
    /**
     * Managers as they were at load time, holding the same UserInfoMO objects as the list, whose
     * flags the taps later change.
     */
    private List<UserInfoMO> mLastSelectUser = new ArrayList<>();
    /**
     * Both ids stay null when neither the deep link nor the extras supply them, and they are sent
     * to the server as they are.
     */
    private String mBabyId;
    private String mLessonSystemId;
    private TextView mTvTopTips;
    private TextView mTvBottomTips;
    private TextView mTvConfirm;

    @Override
    public void onInit(Bundle bundle) {
        setContentView(R.layout.act_lesspn_authority_set);
        // The ids must be read and the views built before initData, since the request uses the ids
        // and its callback writes to the views and the adapter.
        initScheme();
        initView();
        initData();
    }

    private void initScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            // A data Uri takes precedence, and its absent query parameters give null; only without
            // a Uri are the extras read.
            Uri uri = intent.getData();
            if (uri != null) {
                mBabyId = uri.getQueryParameter("babyId");
                mLessonSystemId = uri.getQueryParameter("lessonSystemId");
            } else {
                mBabyId = getExtraValue(String.class, "babyId");
                mLessonSystemId = getExtraValue(String.class, "SYSTEM_ID");
            }
        }
    }

    private void initView() {
        // Registers the loading view used by showLoading and disLoading.
        initLoadingView(findViewById(R.id.ll_loading));
        mLvSet = findViewById(R.id.lv_set);

        mTvTopTips = findViewById(R.id.tv_top_tips);
        mTvBottomTips = findViewById(R.id.tv_bottom_tips);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(this);
        findViewById(R.id.ll_friend_root).setOnClickListener(this);

        mAdapter = new SetAuthorityAdapter(context, new SetAuthorityAdapter.OnAuthorityClickListener() {
            @Override
            public void onAuthorityClick(int position, UserInfoMO selectUser) {
                // The toggle applies only once a list has loaded, but the adapter is redrawn
                // either way.
                if (mOptionUserListMo != null && mOptionUserListMo.optionUserList != null) {
                    // Changes the object inside the loaded list, so the confirm handler sees the
                    // new flag when it rebuilds mSelectUser.
                    selectUser.manager = !selectUser.manager;
                    listFormat();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mLvSet.setAdapter(mAdapter);
    }

    /**
     * 当有2个及以上选中的item时--其余未选中的item置为不可点击
     */
    private void listFormat() {
        if (mOptionUserListMo != null && mOptionUserListMo.optionUserList != null) {
            int count = 0;
            for (int i = 0; i < mOptionUserListMo.optionUserList.size(); i++) {
                if (mOptionUserListMo.optionUserList.get(i).manager) {
                    count++;
                }
            }
            // Example: with users A, B and C, once A and B are selected only A and B stay
            // clickable; deselecting B brings the count to 1 and makes all three clickable again.
            if (count >= 2) {
                for (int i = 0; i < mOptionUserListMo.optionUserList.size(); i++) {
                    if (!mOptionUserListMo.optionUserList.get(i).manager) {
                        mOptionUserListMo.optionUserList.get(i).localClickEnable = false;
                    } else {
                        mOptionUserListMo.optionUserList.get(i).localClickEnable = true;
                    }
                }
            } else {
                for (UserInfoMO user : mOptionUserListMo.optionUserList) {
                    user.localClickEnable = true;
                }
            }
        }
    }

    private void initData() {
        // Fixed tip texts; the server response does not change them.
        mTvTopTips.setText("已开通权限的家长：可设置2位\n (每个自然月里，最多更改一次家长开通权限。)");
        mTvBottomTips.setText("关于家长权限的开通： \n1、开通家长权限的账号，可以带宝宝学习嘟比启蒙内容。 \n2、兑换者和宝宝管理员可以选择为哪些亲友开通家长权限，最多可设置2位。每个自然月可更改一次「家长权限」的账号。 \n3、嘟比启蒙服务有效期2年，过期后家长权限系统会自动收回，后续无法查看。 \n4、当兑换者取消或被取消关注该宝宝，则兑换者的家长权限会被立即取消。\n5、若想开通权限的家长不在列表中，点击“邀请其他亲友”按钮，发送微信邀请链接给亲友。待该亲友关注宝宝后，您重新进入本页面即可为其开通家长权限。");

        queryBabySystemOptionUserList();
    }

    /**
     * 获取可设置家长权限的用户列表
     */
    private void queryBabySystemOptionUserList() {
        // Each callback below calls disLoading, so the loading view is hidden on both success and
        // error.
        showLoading();
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("babyId", mBabyId);
        dataMap.put("lessonSystemId", mLessonSystemId);
        onLifecycle(RetrofitClient.getInstance().create(LessonApi.class)
                .queryBabySystemOptionUserList(dataMap)
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<LessonOptionUserListMo>>() {
                    @Override
                    public void onSuccess(CommonResult<LessonOptionUserListMo> infoMoCommonResult) {
                        disLoading();
                        // The model is replaced only when the call succeeds and carries data; any
                        // other reply leaves the list empty with no message.
                        if (infoMoCommonResult != null && infoMoCommonResult.model != null && infoMoCommonResult.isSuccessCode()) {
                            mOptionUserListMo = infoMoCommonResult.model;
                            setUserListData();
                            // When the server reports the month's change already used, the confirm
                            // button is relabelled, greyed and made unclickable.
                            if (!infoMoCommonResult.model.manageable) {
                                mTvConfirm.setText("本月更换次数已用完");
                                mTvConfirm.setBackgroundResource(R.drawable.bg_cor30_dddddd);
                                mTvConfirm.setClickable(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        disLoading();
                        ToastUtils.showDeduped(context, throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 保存开通家长权限的账号列表
     */
    private void saveBabySystemManagerList(List<Long> userIds) {
        showLoading();
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("babyId", mBabyId);
        dataMap.put("lessonSystemId", mLessonSystemId);
        // The ids go under "managerList" in a body built by RequestBodies.mapBody, while the list
        // request sends its plain map.
        dataMap.put("managerList", userIds);
        onLifecycle(RetrofitClient.getInstance().create(LessonApi.class)
                .saveBabySystemManagerList(RequestBodies.mapBody(dataMap))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        disLoading();
                        if (result != null) {
                            // Success shows a toast and closes the screen; a failure shows the
                            // server's msgInfo only when it is not empty.
                            if (result.isSuccessCode()) {
                                ToastUtils.showDeduped(context, "设置成功");
                                finish();
                            } else if (!TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(context, result.msgInfo);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        disLoading();
                        ToastUtils.showDeduped(context, throwable.getLocalizedMessage());
                    }
                }));
    }

    private void setUserListData() {
        if (mOptionUserListMo.optionUserList != null) {
            // The snapshot is reset on each load, and listFormat runs before setUsers so the first
            // drawing already has the right click flags.
            mLastSelectUser.clear();
            for (UserInfoMO user : mOptionUserListMo.optionUserList) {
                if (user.manager)
                    mLastSelectUser.add(user);
            }
            listFormat();
            mAdapter.setUsers(mOptionUserListMo.optionUserList, mOptionUserListMo.manageable);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            if (mOptionUserListMo != null) {
                if (mOptionUserListMo.manageable) {
                    mSelectUser.clear();
                    if (mOptionUserListMo.optionUserList != null) {
                        for (UserInfoMO user : mOptionUserListMo.optionUserList) {
                            if (user.manager)
                                mSelectUser.add(user);
                        }
                    }
                    if (mSelectUser.size() == 0) {
                        ToastUtils.showDeduped(context, "请选择要开通权限的家长");
                        return;
                    }

                    // Counts how many of the current picks were already managers at load time.
                    int manageCount = 0;
                    for (UserInfoMO userInfo : mSelectUser) {
                        if (mLastSelectUser.contains(userInfo))
                            manageCount++;
                    }
                    // Example: A and B were managers and A and B are still picked, so nothing
                    // changed and the save is refused.
                    if (mLastSelectUser.size() == 2 && manageCount == 2) {
                        ToastUtils.showDeduped(context, "请选择要更新权限的家长");
                        return;
                    }
                    // Example: only A was a manager and only A is picked, so nothing changed.
                    if (mLastSelectUser.size() == 1 && manageCount == 1 && mSelectUser.size() == 1) {
                        ToastUtils.showDeduped(context, "请选择要更新权限的家长");
                        return;
                    }
                    // Example: A and B were managers and C and D are picked, which would replace
                    // both; picking A and C gives a count of 1 and passes.
                    if (manageCount == 0 && mLastSelectUser.size() == 2) {
                        ToastUtils.showDeduped(context, "每月最多可以更换一个新的家长");
                        return;
                    }

                    // The dialog is shown with at most the first two picked users, while the save
                    // sends the id of every picked user.
                    UserInfoMO user0 = mSelectUser.size() > 0 ? mSelectUser.get(0) : null;
                    UserInfoMO user1 = mSelectUser.size() > 1 ? mSelectUser.get(1) : null;
                    new UserAuthDialog(context, new CenterDialog.ClickCallback() {
                        @Override
                        public void onClick(int position) {
                            // Only the button at position 0 starts the save; any other position
                            // just dismisses.
                            if (position == 0) {
                                List<Long> userId = new ArrayList<>();
                                for (UserInfoMO userInfo : mSelectUser) {
                                    userId.add(Long.valueOf(userInfo.serializeUserId));
                                }
                                saveBabySystemManagerList(userId);
                            }
                        }
                    }).show(user0, user1);
                } else {
                    // When the account cannot manage, the server's clickToast is shown only if it
                    // is not empty.
                    if (!TextUtils.isEmpty(mOptionUserListMo.clickToast))
                        ToastUtils.showDeduped(context, mOptionUserListMo.clickToast);
                }
            }
        } else if (view.getId() == R.id.ll_friend_root) {
            //邀请其他亲友
            long babyId = 0;
            try {
                // A null or non-numeric id throws and is caught, leaving babyId at 0 for the
                // invitation.
                babyId = Long.parseLong(mBabyId);
            } catch (Exception e) {
            }

            // These fixed values tell the invitation page which kind of invitation this is and
            // where it came from.
            Bundle bundle = new Bundle();
            bundle.putInt("inviteType", 1);
            bundle.putString("source", "OUTCHAINSOURCE");
            bundle.putString("sourceId", "OUTCHAINSOURCE_ATTENTIONBABY_BABYMANAGE");
            bundle.putLong("babyId", babyId);
            ARouter.getInstance().build("/user/Invitation").with(bundle).navigation(context);
        }

    }
}
