/*
 * Settings screen for one school. It takes the school from the launching intent or a schoolId URI
 * parameter, then on every resume fetches the school detail. The role in that detail decides
 * whether the user is an admin, and so whether the delete button, the institution row and the
 * switch list apply. Admin taps on a list entry either flip a personal switch directly or, for an
 * entry with a null open value, open a bottom sheet whose visible/invisible choice is sent before
 * the list is reloaded. Leave, delete (after an SMS code) and unbind each go through a confirm
 * dialog and a server call; a successful leave or delete posts EventBus events, sets RESULT_OK and
 * finishes.
 */
package com.lornelio.malt.ui.baby;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SchoolSwitchListMO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.model.SetMinePushMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.dialogs.SchoolSmsVerifyDialog;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.events.UpdateOrganizationEvent;
import com.lornelio.malt.teacher.SchoolInfoEditAct;
import com.lornelio.malt.ui.grade.adapter.SchoolSetAdapter;
import com.lornelio.malt.ui.institutions.BindInstitutionAct;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.bottomdialog.BottomDialog2;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.views.CenterDialog;
import com.solnorio.android.views.LoadingButton;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Also implements StatisticsInitializer, so the page reports a tracking builder and a page name
 * through the two methods at the end.
 */
public class YASchoolSettingActivity extends BaseEnjoyActivity implements StatisticsInitializer {

    /**
     * Also returned by getPageName as the statistics page name.
     */
    private static final String TAG = "YASchoolSettingActivity";

    @BindView(R.id.bind_band_org)
    LinearLayout mBindBandOrg;

    @BindView(R.id.tv_delete)
    LoadingButton mTvDelete;

    @BindView(R.id.tv_leave)
    LoadingButton mTvLeave;

    /**
     * Starts as the serialized extra and may be null on a URI launch. Each successful detail load
     * replaces it with the server copy, and every request method reads its ids from it.
     */
    private SchoolVO mSchool;
    /**
     * String form of the school id, from the extra or from the URI's schoolId query parameter. It
     * feeds the detail request and the statistics biz id, and stays null when neither source is
     * present.
     */
    private String schoolId;
    private Context mContext;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mFootView;

    /**
     * Holds the same list object as schoolSwitchList, so refilling that list in place and calling
     * setNewData or notifyItemChanged is enough to redraw.
     */
    private SchoolSetAdapter adapter;

    /**
     * 消息开关列表
     */
    private List<SchoolSwitchListMO> schoolSwitchList = new ArrayList<>();
    private BottomDialog2 dialogBottomUtil;
    /**
     * Item ids registered with the bottom sheet and handed back to moreClickListener.onClick; they
     * only need to differ from each other.
     */
    private final int VIEW_SHOW = 992;
    private final int VIEW_HIED = 993;
    /**
     * Set only when the bottom sheet opens and read later by moreClickListener, so it must still
     * index the same entry when the user picks an option.
     */
    private int mIndex;//点击的位置
    /**
     * Stays false until the first detail load succeeds, so taps before then show the no-permission
     * toast.
     */
    private boolean mIsAdmin;// 是否为管理员

    @BindView(R.id.tv_bind_band_org)
    TextView tvBindBandOrg;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, or the bound ids would not be found.
        setContentView(R.layout.act_school_set);
        ButterKnife.bind(this);
        mContext = this;

        // The same key is used when handing the school to BindInstitutionAct.
        mSchool = (SchoolVO) getIntent().getSerializableExtra("school_model_key");
        if (mSchool == null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                schoolId = uri.getQueryParameter("schoolId");
            } else {
                // Neither an extra nor a URI is present, so there is no school to show.
                ToastUtils.showDeduped(this, "数据异常，请重试~");
                finish();
            }
        } else {
            // Converts the numeric id to text, e.g. 42 becomes "42".
            schoolId = mSchool.schoolId + "";
        }

        initView();

        // Built once and reused for every school-level entry. moreClickListener is a field
        // initializer, so it already exists when it is registered here.
        dialogBottomUtil = new BottomDialog2(this);
        dialogBottomUtil.setOnItemClickListener(moreClickListener);

        dialogBottomUtil.addItemWithColor("可见", R.color.color_333333, VIEW_SHOW);
        dialogBottomUtil.addItemWithColor("不可见", R.color.color_333333, VIEW_HIED);
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        // The load-more footer view is inflated here.
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);

        adapter = new SchoolSetAdapter(this, R.layout.item_school_set, schoolSwitchList);
        adapter.setOnItemClick(new SchoolSetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, final Switch switchView) {
                // The admin check runs before any switch change, because only admins may change
                // them.
                if (!mIsAdmin) {
                    ToastUtils.showDeduped(context, "你没有权限，请联系学校管理员操作。");
                    return;
                }

                // Storing the position lets the sheet callback know which entry the chosen value
                // belongs to.
                if (schoolSwitchList.get(position).getOpen() == null) {//学校设置,可见不可见操作
                    mIndex = position;
                    dialogBottomUtil.showWithCancelColor(R.color.color_333333);

                } else {//个人设置,单开关
                    // An empty type makes setMinePushConfig read the entry's current value and
                    // send its negation; the false passed here is ignored in that mode.
                    setMinePushConfig(position, "", false);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Refresh and load-more are both disabled; the list is filled only by getMineList.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.act_title_school_set);
    }

    /**
     * Called from onResume and after a successful bind result. It posts id = schoolId and, on
     * success, replaces mSchool and re-runs setViewVisible, which reloads the switch list for
     * admins.
     */
    public void onLoadSchoolDetail() {//获取学校的角色
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", schoolId);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class).schoolDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SchoolVO>>() {
                    @Override
                    public void onSuccess(CommonResult<SchoolVO> response) {
                        // A success code without a model counts as a failure.
                        if (response != null && response.isSuccessCode() && response.model != null) {
                            mSchool = response.model;
                            setViewVisible();
                        } else {
                            showErrorMessage(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                    }
                }));
    }

    private void setViewVisible() {
        String role = mSchool.role;
        // Only an exact match with the admin role name sets admin; a null or any other role means
        // not admin.
        mIsAdmin = RoleEnum.ADMIN.name.equals(role);
        if (mIsAdmin) {
            mTvDelete.setVisibility(View.VISIBLE);
            mBindBandOrg.setVisibility(View.VISIBLE);
            // The switch list is fetched only for admins; for others it keeps whatever it last
            // held.
            getMineList();
        } else {
            mTvDelete.setVisibility(View.GONE);
            mBindBandOrg.setVisibility(View.GONE);
        }

        // A positive institutionId means bound. The label set here is what onViewClicked later
        // compares to choose between binding and unbinding.
        if (mSchool.institutionId > 0) {
            tvBindBandOrg.setText(getString(R.string.teacher_school_menu_unbind));
        } else {
            tvBindBandOrg.setText(getString(R.string.teacher_school_menu_bind));
        }
    }

    /**
     * 获取消息开关列表（个人设置，学校设置）
     */
    private void getMineList() {
        // Prefers schoolId when it is positive and falls back to id, e.g. schoolId 0 and id 17
        // sends 17.
        long targetSchoolId = mSchool.schoolId > 0L ? mSchool.schoolId : mSchool.id;
        Map<String, Object> mapParams = new ArrayMap<>();
        mapParams.put("schoolId", targetSchoolId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).querySchoolConfigList(RequestParams.toRequestBody(mapParams))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<SchoolSwitchListMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<SchoolSwitchListMO>> response) {
                        if (response != null && response.isSuccessCode()) {
                            schoolSwitchList.clear();
                            // A null model leaves the list empty rather than failing.
                            if (response.model != null) {
                                schoolSwitchList.addAll(response.model);
                            }
                            adapter.setNewData(schoolSwitchList);

                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(mContext, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 设置个人消息推送配置
     */
    private void setMinePushConfig(final int index, final String type, boolean open) {
        long targetSchoolId = mSchool.schoolId > 0L ? mSchool.schoolId : mSchool.id;
        Map<String, Object> mapParams = new ArrayMap<>();
        // Computed once so the request and the later local update use the same value.
        final boolean sentOpen = TextUtils.isEmpty(type) ? !schoolSwitchList.get(index).getOpen() : open;
        if (TextUtils.isEmpty(type)) {
            mapParams.put("type", schoolSwitchList.get(index).getType());
            mapParams.put("open", sentOpen);
        } else {//学校设置
            mapParams.put("type", type);
            mapParams.put("open", open);

        }
        // The school id goes under objId here, unlike the schoolId key used by the list query.
        mapParams.put("objId", targetSchoolId);

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).setSchoolConfig(RequestParams.toRequestBody(mapParams))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SetMinePushMO>>() {
                    @Override
                    public void onSuccess(CommonResult<SetMinePushMO> response) {
                        if (response != null && response.isSuccessCode()) {
                            if (!TextUtils.isEmpty(type)) {//学校设置可见不可见
                                // School-level entries hold no local boolean to update, so the
                                // list is fetched again to show the new state.
                                getMineList();
                            } else {
                                // The local value is set to the sent value only after the server
                                // accepts the change, so a failed request leaves the switch as it was.
                                schoolSwitchList.get(index).setOpen(sentOpen);
                                // Redraws just the changed row.
                                adapter.notifyItemChanged(index);
                            }
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(mContext, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * ButterKnife's generated binding routes clicks on these four ids here.
     */
    @OnClick({R.id.bind_band_org, R.id.tv_delete, R.id.tv_leave, R.id.view_school_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_band_org://绑定机构
                if (!mIsAdmin) {
                    ToastUtils.showDeduped(context, "你没有权限，请联系学校管理员操作。");
                    return;
                }

                // The choice rests on the displayed label, which setViewVisible and onUnBind keep
                // in step with the bound state.
                if (tvBindBandOrg.getText().toString().equals(getString(R.string.teacher_school_menu_bind))) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("school_model_key", mSchool);
                    // Request code 602 is matched in onActivityResult to reload the detail.
                    RouteUtils.startActivityForResult(this, BindInstitutionAct.class, bundle, 602);
                } else {
                    final CenterCommDialog dialog = new CenterCommDialog(this);
                    dialog.showDoubleButton("", "是否解除绑定关系？", "暂不解绑",
                            "解绑", "",
                            getResources().getColor(R.color.c_malt_brand),
                            0);
                    dialog.setListener(new CenterCommDialog.CenterCommListener() {
                        @Override
                        public void onClick(int rightOrleft) {
                            // Only a value of 1 runs the unbind; any other value just closes the
                            // dialog.
                            if (rightOrleft == 1) {
                                onUnBind();
                            }

                            dialog.dismiss();
                        }
                    });
                }
                break;
            // Not admin-gated here; setViewVisible hides this button for non-admins.
            case R.id.tv_delete://确定删除
                final CenterCommDialog dialog = new CenterCommDialog(this);
                dialog.showDoubleButton("是否删除学校", "删除学校后，所有的组织架构和内容数据将会被永久清除！",
                        "暂不删除", "删除", "",
                        getResources().getColor(R.color.c_malt_brand),
                        0);

                dialog.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int rightOrleft) {
                        if (rightOrleft == 1) {
                            onConfirmDelete();
                        }

                        dialog.dismiss();
                    }
                });

                break;
            // Leaving is open to every role, with no admin check.
            case R.id.tv_leave://离职
                final CenterCommDialog dialogLeave = new CenterCommDialog(this);
                dialogLeave.showDoubleButton("确定离职吗？",
                        "离职后的老师，将无法看到学校信息和动态。",
                        "取消", "确定离职", "",
                        getResources().getColor(R.color.c_malt_brand),
                        0);

                dialogLeave.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int rightOrleft) {
                        if (rightOrleft == 1) {
                            onExitIt();
                        }

                        dialogLeave.dismiss();
                    }
                });

                break;
            // Editing basic info needs admin rights and passes the school under a different key
            // than the bind screen uses.
            case R.id.view_school_info://基础信息
                if (!mIsAdmin) {
                    ToastUtils.showDeduped(context, "你没有权限，请联系学校管理员操作。");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("MODEL_KEY", mSchool);
                RouteUtils.startActivity(this, SchoolInfoEditAct.class, bundle);
                break;
        }
    }

    private void showSchoolChatHint() {
        DialogHelper.createMessageDialog(this, getString(R.string.create_school_group_chat_desc));
    }

    /**
     * Removes the current user from the school. The button spins until the response, and on
     * success the user leaves the screen.
     */
    private void onExitIt() {
        if (mSchool == null) {
            ToastUtils.showDeduped(this, "数据异常，请重试~");
            return;
        }
        mTvLeave.startLoading();
        Map<String, Object> params = new ArrayMap<>();
        // Uses mSchool.id, not the schoolId-first rule of the switch requests.
        params.put("schoolId", mSchool.id);
        params.put("userId", AndroidApp.getUserInfo().getUserId());
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).deleteSchoolAttention(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        // Any response ends the loading state as successful, even a failure code;
                        // only onError passes false.
                        mTvLeave.finishLoading(true);
                        if (response != null && response.isCode00000000()) {
                            ToastUtils.showDeduped(YASchoolSettingActivity.this, "退出成功~");
                            EventBus.getDefault().post(new UpdateOrganizationEvent());
                            // A sticky post stays with EventBus, so a subscriber that registers
                            // later still receives it.
                            EventBus.getDefault().postSticky(new FeedBarEvent(222, 100));

                            setResult(RESULT_OK);
                            finish();
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(YASchoolSettingActivity.this, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(YASchoolSettingActivity.this, "退出失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(YASchoolSettingActivity.this, e.getLocalizedMessage());
                        mTvLeave.finishLoading(false);
                    }
                }));
    }

    /**
     * The SMS check comes before deletion; the dialog gets the account and returns the mobile and
     * code it checked.
     */
    private void onConfirmDelete() {
        new SchoolSmsVerifyDialog(AndroidApp.getUserInfo().getAccount(), new SchoolSmsVerifyDialog.SmsVerifyListener() {
            @Override
            public void onVerify(String mobile, String code) {
                onDelete(mobile, code);
            }
        }).show(this);
    }

    /**
     * Deletes the school using the verified mobile and code. On success it clears the red-dot
     * entries keyed by the school id, notifies listeners and finishes with RESULT_OK.
     */
    private void onDelete(String mobile, String code) {
        mTvDelete.startLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", mSchool.id);
        params.put("mobile", mobile);
        params.put("verificationCode", code);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).invalidateSchool(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        mTvDelete.finishLoading(true);
                        if (response != null && response.isCode00000000()) {
                            RedDotManager.onRedDotRemoved("TEACHER_ATTENTION_SCHOOL", mSchool.id + "");
                            RedDotManager.onRedDotRemoved("CREATE_GRADE_SCHOOL", mSchool.id + "");
                            EventBus.getDefault().post(new UpdateOrganizationEvent());

                            ToastUtils.showDeduped(YASchoolSettingActivity.this, "删除成功~");
                            EventBus.getDefault().postSticky(new FeedBarEvent(222, 100));
                            setResult(RESULT_OK);
                            finish();
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            // For this specific message code the server text is shown in a dialog
                            // rather than a toast, and the screen stays open.
                            if (TextUtils.equals(response.msgCode, "00070119")) {
                                final CenterDialog dialog = new CenterDialog(YASchoolSettingActivity.this);
                                dialog.showSingleButtonDialog("删除学校申请已提交",
                                        response.msgInfo, "我知道了",
                                        R.color.color_ffbd29);
                                dialog.setListener(new CenterDialog.ClickListener() {
                                    @Override
                                    public void onClick(int rightOrleft) {
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                ToastUtils.showDeduped(YASchoolSettingActivity.this, response.msgInfo);
                            }
                        } else {
                            ToastUtils.showDeduped(YASchoolSettingActivity.this, "删除失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(YASchoolSettingActivity.this, e.getLocalizedMessage());
                        mTvDelete.finishLoading(false);
                    }
                }));
    }

    /**
     * 解绑
     */
    private void onUnBind() {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("schoolId", mSchool.id);
        params.put("institutionId", mSchool.institutionId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).disassociateInstitution(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        disLoading();
                        if (response != null && response.isCode00000000()) {
                            ToastUtils.showDeduped(YASchoolSettingActivity.this, "解绑成功~");
                            // Only the label is switched back; mSchool.institutionId keeps its old
                            // value until the next detail load.
                            tvBindBandOrg.setText(getString(R.string.teacher_school_menu_bind));
                            getMineList();
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(YASchoolSettingActivity.this, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(YASchoolSettingActivity.this, "解绑失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(YASchoolSettingActivity.this, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();

        //从下一页面返回的时候需要刷新一下
        onLoadSchoolDetail();// 获取学校角色

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the bind screen triggers a reload here.
        if (requestCode == 602) {
            if (resultCode == RESULT_OK) {
                //从下一页面返回的时候需要刷新一下
                onLoadSchoolDetail();
            }
        }
    }

    /**
     * 底部点击回调
     */
    private BottomDialog2.OnItemClickListener moreClickListener = new BottomDialog2.OnItemClickListener() {
        @Override
        public void onClick(int type) {
            switch (type) {
                case VIEW_SHOW://可见
                    setMinePushConfig(mIndex, schoolSwitchList.get(mIndex).getType(), true);
                    break;
                case VIEW_HIED://不可见
                    setMinePushConfig(mIndex, schoolSwitchList.get(mIndex).getType(), false);
                    break;
                default:
                    break;
            }
            // The sheet is dismissed whatever was picked, including unknown ids.
            dialogBottomUtil.dismiss();
        }
    };

    @Override
    public TrackingParams initStatistics() {
        return new BizStatisticsBuilder(this)
                .setBizType("SCHOOL")
                .setBizId(schoolId)
                .setSpm("b2schoolset");
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
