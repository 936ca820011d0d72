/*
 * Shows a class's member list from the parent side. One request fetches teachers and babies,
 * packageData flattens them into the adapter's row list, and tapping a row opens a baby, teacher,
 * parent or family-binding screen. On success, loadData puts the nickname header back on top,
 * fills the list and shows a blank footer when no rows came back. On any failure it clears the
 * headers and shows the blank footer. packageData also replaces the shared mDataList that the
 * click handlers index into, so a tap position is resolved against the rows of the most recent
 * load. A screen that returns RESULT_OK for request code 668 or 600 triggers a reload, and so does
 * picking a new nickname in the header.
 */
package com.lornelio.malt.ui.redesign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.circle.MembersListV2MO;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.grade.activity.YAFamilyActivity;
import com.lornelio.malt.ui.invitation.YAFriendsInformationActivity;
import com.lornelio.malt.ui.invitation.YAGradeUserInfoActivity;
import com.lornelio.malt.ui.redesign.adapter.BabyGradeMemberAdapter;
import com.lornelio.malt.ui.redesign.adapter.BaseGradeMemberAdapter;
import com.lornelio.malt.ui.redesign.view.GradeMemNickNameHeaderView;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/grade/member/baby")
public class YAGradeMemberBabyActivity extends BaseGradeMemberActivity {
    /**
     * TAG is also returned as the page name by getPageName.
     */
    private static final String TAG = "YAGradeMemberBabyActivity";
    /**
     * Header row that shows the signed-in user's nickname in this class; it is built in
     * initHeaderView and added again on every successful load.
     */
    private GradeMemNickNameHeaderView mNickNameHeaderView;

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // loadData's callbacks call onRefreshComplete once the request settles, whether it
        // succeeded or failed.
        showLoading();
        loadData();
    }

    @Override
    protected BaseGradeMemberAdapter initAdapter() {
        //初始化昵称头部
        initHeaderView();
        // The nickname header is built just before the adapter so it exists by the time a load
        // result attaches it. The adapter starts on the current mDataList, which packageData later
        // replaces and hands over through setNewData.
        BaseGradeMemberAdapter adapter = new BabyGradeMemberAdapter(this, R.layout.item_grade_members_v2, mDataList);
        adapter.setOnClickItem(new BaseGradeMemberAdapter.GradeMemberClickListener() {

            /**
             * item 点击事件
             * @param parentPos 父索引
             */
            @Override
            public void onItemClick(int parentPos) {
                // A row with a baby opens baby management. Any other row is treated as a teacher,
                // and its id is passed to the user info page.
                if (mDataList.get(parentPos) == null) {
                    ToastUtils.showDeduped(YAGradeMemberBabyActivity.this, getString(R.string.app_error_data_miss));
                    return;

                }
                if (mDataList.get(parentPos).hasBaby()) {
                    //跳转到baby
                    intentToBaby(parentPos);
                } else {
                    intentToTeacher(String.valueOf(mDataList.get(parentPos).getId()));
                }

            }

            /**
             * child item 点击事件
             * @param parentPos 父索引
             * @param childPos 子索引
             */
            @Override
            public void onItemClick(final int parentPos, final int childPos) {
                // Each check protects the next one: a missing row, an empty family list or a null
                // child entry shows the data-missing toast instead of throwing.
                if (mDataList.get(parentPos) == null
                        || MediaUtils.isListEmpty(mDataList.get(parentPos).getFamilyList())
                        || mDataList.get(parentPos).getFamilyList().get(childPos) == null) {
                    ToastUtils.showDeduped(YAGradeMemberBabyActivity.this, getString(R.string.app_error_data_miss));
                    return;
                }
                // A family entry flagged as needing a family focus opens the family-binding screen
                // for that baby. Every other entry is a real parent and goes through
                // intentToParent.
                if (mDataList.get(parentPos).getFamilyList().get(childPos).isNeedSetFamilyFocus()) { //add item
                    //每个宝贝绑定家人
                    intentToSetFamilyFocus(parentPos);
                } else {
                    //跳转到家长
                    intentToParent(parentPos, childPos);
                }
            }
        });
        return adapter;
    }

    /**
     * 创建昵称头部视图
     */
    private GradeMemNickNameHeaderView initHeaderView() {
        // The header is keyed by the signed-in user id and by the class id as a string.
        mNickNameHeaderView = new GradeMemNickNameHeaderView(this, AndroidApp.getUserInfo().getUserId(), String.valueOf(mGradeId));
        // Picking a nickname reloads the whole member list, and the new nickname comes back
        // through updateNickName.
        mNickNameHeaderView.setOnNickNameChooseListener(nickName -> loadData());
        return mNickNameHeaderView;
    }

    @Override
    protected void loadData() {
        Map<String, Object> params = new ArrayMap<>();
        // Only the class id is sent; the response itself marks which babies belong to the current
        // user through isMyBaby.
        params.put("gradeId", mGradeId);
        onLifecycle(RetrofitClient.getInstance()
                .create(UserCenterApi.class)
                .getGradeMembers(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MembersListV2MO>>() {
                    @Override
                    public void onSuccess(CommonResult<MembersListV2MO> response) {
                        // A null response, a null model and a false success flag are all handled
                        // as failures: headers are removed and the blank footer is shown. The
                        // toast uses the server's msgInfo when present, otherwise a generic
                        // failure string.
                        if (response == null || response.model == null || !response.success) {
                            mAdapter.removeAllHeaderView();
                            addFooterView(mBlankView);
                            if (response != null && !TextUtils.isEmpty(response.msgInfo))
                                ToastUtils.showDeduped(YAGradeMemberBabyActivity.this, response.msgInfo);
                            else
                                ToastUtils.showDeduped(YAGradeMemberBabyActivity.this, getString(R.string.app_error_data_fail));
                        } else {
                            // The nickname header is added again here because both failure paths
                            // remove all headers.
                            addHeaderView(mNickNameHeaderView);
                            updateNickName(response.model);
                            mAdapter.setNewData(packageData(response.model));
                            // The blank footer is used when packageData produced no rows,
                            // otherwise the normal footer.
                            addFooterView(MediaUtils.isListEmpty(mDataList) ? mBlankView : mFootView);
                        }
                        // Runs after both branches, so refresh state ends whatever the server
                        // answered.
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mAdapter.removeAllHeaderView();
                        onRefreshComplete();
                        addFooterView(mBlankView);
                        // The toast shows the exception's localized message.
                        ToastUtils.showDeduped(YAGradeMemberBabyActivity.this, t.getLocalizedMessage());
                    }
                }));
    }

    private void updateNickName(MembersListV2MO responseModel) {
        // Skipped when the header was never built.
        if (mNickNameHeaderView != null)
            mNickNameHeaderView.setNickName(responseModel.getNickName());
    }

    /**
     * Builds the flat row list in display order: teachers, then the current user's babies, then
     * other babies. Section labels go on the first row of each section, and the last teacher gets
     * a divider. Example: teachers T1, T2, own baby A and other babies B, C give rows T1, T2 with
     * divider, A with the baby section header, B, C.
     */
    private List<MembersListV2MO.ShowDTO> packageData(MembersListV2MO responseModel) {
        List<MembersListV2MO.ShowDTO> mTemp = new ArrayList<>();
        // A null model returns an empty list without replacing mDataList.
        if (responseModel == null) {
            return mTemp;
        }
        if (!MediaUtils.isListEmpty(responseModel.getGradeMemberTeacherList())) {
            List<MembersListV2MO.ShowDTO> teachers = responseModel.getShowTeacherList();
            // Teachers are sorted before the header label is put on the first row and the divider
            // on the last.
            sort(teachers);
            mTemp.addAll(teachers);
            mTemp.get(0).setHeaderName(getString(R.string.current_grade_teacher));
            mTemp.get(0).setHeaderMoreTitle("班级管理员");
            mTemp.get(mTemp.size() - 1).setDivider(true);

        }
        if (!MediaUtils.isListEmpty(responseModel.getGradeMemberBabyFamilyList())) {
            // 处理baby
            List<MembersListV2MO.ShowDTO> mCurrentBaby = new ArrayList<>();
            List<MembersListV2MO.ShowDTO> mOtherBaby = new ArrayList<>();
            for (MembersListV2MO.GradeMemberBabyFamilyListDTO d : responseModel.getGradeMemberBabyFamilyList()) {
                MembersListV2MO.ShowDTO mShowDTO = new MembersListV2MO.ShowDTO(d);
                if (!MediaUtils.isListEmpty(d.getGradeMemberFamilyList())) {
                    // Family members are ordered by sortParent before any extra entry is appended
                    // below, so that entry is not reordered and stays last.
                    sortParent(d.getGradeMemberFamilyList());
                }
                if (d.isMyBaby()) {
                    mCurrentBaby.add(mShowDTO);
                    if (!MediaUtils.isListEmpty(d.getGradeMemberFamilyList())) {
                        // The loop checks every family member without stopping early. isAdmin ends
                        // true if any entry has the signed-in user id, compared as strings,
                        // together with the ADMIN relation role.
                        boolean isAdmin = false;
                        for (MembersListV2MO.GradeMemberFamilyListV2DTO itemParent : d.getGradeMemberFamilyList()) {
                            if (itemParent != null && itemParent.getUserDetail() != null
                                    && TextUtils.equals(String.valueOf(itemParent.getUserDetail().getUserId()), AndroidApp.getUserInfo().getUserId())
                                    && TextUtils.equals(itemParent.getRelationRole(), RoleEnum.ADMIN.name)) {
                                isAdmin = true;
                            }
                        }
                        if (isAdmin) {
                            // Only for the user's own baby where the user is an admin, a focus
                            // entry is appended to the response's family list. Example: such a
                            // baby with two family members ends up with three entries, the new one
                            // last.
                            d.getGradeMemberFamilyList().add(MembersListV2MO.GradeMemberFamilyListV2DTO.createFocused());
                        }
                    }
                } else {
                    mOtherBaby.add(mShowDTO);
                }
            }
            sort(mCurrentBaby);
            sort(mOtherBaby);

            // The baby section label goes on the first own baby, or on the first other baby if the
            // user has none, so it appears once at the top of the baby section.
            if (!MediaUtils.isListEmpty(mCurrentBaby)) {
                mCurrentBaby.get(0).setHeaderName(getString(R.string.current_grade_baby_parent));
                mCurrentBaby.get(0).setHeaderMoreTitle(getString(R.string.baby_admin));
            } else if (!MediaUtils.isListEmpty(mOtherBaby)) {
                mOtherBaby.get(0).setHeaderName(getString(R.string.current_grade_baby_parent));
                mOtherBaby.get(0).setHeaderMoreTitle(getString(R.string.baby_admin));
            }
            mTemp.addAll(mCurrentBaby);
            mTemp.addAll(mOtherBaby);
        }
        // Replacing mDataList here keeps the click handlers indexing the same list that setNewData
        // gives the adapter.
        mDataList = mTemp;
        return mTemp;
    }

    /**
     * 跳转到宝贝信息
     *
     * @param parentPos 父索引
     */
    private void intentToBaby(int parentPos) {
        // The row id string is parsed to a long for the route. The screen is opened with request
        // code 668, which onActivityResult reloads on.
        long mBabyId = MediaUtils.parseLong(mDataList.get(parentPos).getId());
        ARouter.getInstance()
                .build("/user/babyManager")
                .withLong("babyId", mBabyId)
                .navigation(this, 668);
    }

    /**
     * 每个宝贝绑定家人
     *
     * @param parentPos 父索引
     */
    private void intentToSetFamilyFocus(int parentPos) {
        String mBabyId = mDataList.get(parentPos).getId();
        Bundle mBundle = new Bundle();
        mBundle.putString("babyId", mBabyId);
        // The grade is passed as a serializable; the baby name is added only when the nested baby
        // detail exists.
        mBundle.putSerializable("grade_key", mGrade);
        if (mDataList.get(parentPos).getBaby() != null && mDataList.get(parentPos).getBaby().getBabyDetail() != null) {
            mBundle.putString("baby_name_key", mDataList.get(parentPos).getBaby().getBabyDetail().getName());
        }
        // Request code 600 makes a successful return reload the list.
        RouteUtils.startActivityForResult(this, YAFamilyActivity.class, mBundle, 600);
    }

    /**
     * 跳转到老师信息
     *
     * @param userId 用户id
     */
    private void intentToTeacher(String userId) {
        Bundle mBundle = new Bundle();
        mBundle.putString("user_id_key", userId);
        // The class id is passed as a string. The page is started without a request code, so
        // coming back does not reload.
        mBundle.putString("gradeId", String.valueOf(mGradeId));
        RouteUtils.startActivity(this, YAGradeUserInfoActivity.class, mBundle);
    }

    /**
     * 跳转到家长信息
     *
     * @param parentPos 父索引
     * @param childPos  子索引
     */
    private void intentToParent(int parentPos, int childPos) {
        // The child entry was already null-checked by the click listener; this guards the nested
        // user detail.
        if (mDataList.get(parentPos).getFamilyList().get(childPos).getUserDetail() == null) {
            ToastUtils.showDeduped(YAGradeMemberBabyActivity.this, getString(R.string.app_error_data_miss));
            return;
        }

        long mUserId = mDataList.get(parentPos).getFamilyList().get(childPos).getUserDetail().getUserId();
        // A parent of another family's baby opens friend information with the relation id and
        // request code 600. A parent of the user's own baby opens the user info page through
        // intentToUser, which asks for no result.
        if (!mDataList.get(parentPos).isMyBaby()) {
            Bundle mBundle = new Bundle();
            mBundle.putString("TYPE_PAGE", "TYPE_FRIENDS_CLASS");
            mBundle.putString("ID_KEY", String.valueOf(mUserId));
            mBundle.putString("RELATION_ID_KEY", String.valueOf(mDataList.get(parentPos).getFamilyList().get(childPos).getRelationId()));
            RouteUtils.startActivityForResult(this, YAFriendsInformationActivity.class, mBundle, 600);
        } else {
            intentToUser(mUserId);
        }
    }

    private void intentToUser(long mUserId) {
        Bundle mBundle = new Bundle();
        mBundle.putString("user_id_key", String.valueOf(mUserId));
        mBundle.putString("gradeId", String.valueOf(mGradeId));
        RouteUtils.startActivity(this, YAGradeUserInfoActivity.class, mBundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns reload. Codes 668 (baby management) and 600 (family binding,
        // friend information) share the same reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 668:
            case 600:
                loadData();
                break;
        }
    }
}
