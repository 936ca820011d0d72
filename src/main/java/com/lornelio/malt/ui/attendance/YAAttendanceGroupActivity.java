/*
 * Shows the attendance groups of the school passed as an extra, fetched through
 * AttendanceLeaveApi.queryAttendGroupList. The list loads in onInit and again in every onResume,
 * so returning from the add or detail screen shows the server's current groups. Tapping a row
 * opens the detail screen with that group's id, and the new-group button opens the add screen;
 * both carry schoolId along.
 */
package com.lornelio.malt.ui.attendance;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.AttendGroupListDTO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.AttendanceLeaveApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.attendance.adapter.AttendanceGroupAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 考勤组设置
 */
public class YAAttendanceGroupActivity extends BaseEnjoyActivity {
    /**
     * Returned by getPageName as this screen's page name.
     */
    public static final String TAG = "YAAttendanceGroupActivity";
    @BindView(R.id.tv_new_attend)
    TextView tvNewAttend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    /**
     * Set to the activity itself and used for adapter construction, navigation and toasts.
     */
    private Context mContext;
    private View blankView;

    private String schoolId;
    private AttendanceGroupAdapter attendanceGroupAdapter;
    /**
     * Handed to the adapter at construction and read by position in the row click handler;
     * onSuccess replaces its contents whenever the server returns groups.
     */
    private List<AttendGroupListDTO> mDataList = new ArrayList<>();


    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_attendance_group);
        schoolId = getExtraValue(String.class, "schoolId");
        mContext = this;
        // Must run after setContentView so the bound views exist, and before initView, which uses
        // swipeTarget and refreshLayout.
        ButterKnife.bind(this);
        initView();
        queryAttendGroupList();
    }

    private void initView() {
        // Inflated with no parent, and its hint text is set to the not_baby string.
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        TextView textView = blankView.findViewById(R.id.tv_hint);
        textView.setText(R.string.not_baby);

        attendanceGroupAdapter = new AttendanceGroupAdapter(mContext, R.layout.item_attendance_group, mDataList);
        attendanceGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("schoolId", schoolId);
                // The tapped group's id is turned into a string with + "", so an id of 42 is sent
                // as "42".
                bundle.putString("MODEL_KEY", YAAttendanceGroupActivity.this.mDataList.get(position).getGroupId() + "");
                RouteUtils.startActivity(mContext, YAAttendanceGroupDetailActivity.class, bundle);
            }
        });
        swipeTarget.setAdapter(attendanceGroupAdapter);
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh and load-more are both off; the list changes only through
        // queryAttendGroupList.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_attendance_set);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries each time the screen comes back, which picks up groups added or edited on the
        // screens opened from here.
        queryAttendGroupList();
    }

    /**
     * Posts schoolId and fills the list from the reply; a null or empty model clears the adapter,
     * and a non-success reply shows msgInfo when present.
     */
    private void queryAttendGroupList() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("schoolId", this.schoolId);
        onLifecycle(
                RetrofitClient.getInstance()
                        .create(AttendanceLeaveApi.class)
                        .queryAttendGroupList(RequestParams.toRequestBody(map))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<List<AttendGroupListDTO>>>() {
                            @Override
                            public void onSuccess(CommonResult<List<AttendGroupListDTO>> result) {
                                dismissLoading();
                                if (result != null && result.isSuccessCode()) {
                                    if (result.model != null && result.model.size() > 0) {
                                        // mDataList is refilled before the adapter is updated, so
                                        // position lookups in the click handler match the rows
                                        // shown.
                                        YAAttendanceGroupActivity.this.mDataList.clear();
                                        YAAttendanceGroupActivity.this.mDataList.addAll(result.model);
                                        attendanceGroupAdapter.setNewData(result.model);
                                    } else {
                                        // A successful reply with a null or empty model clears the
                                        // adapter.
                                        attendanceGroupAdapter.clearData(true);
                                }
                                } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                    ToastUtils.showDeduped(YAAttendanceGroupActivity.this.mContext, result.msgInfo);
                                } else {
                                    ToastUtils.showDeduped(YAAttendanceGroupActivity.this.mContext, "");
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                // On failure only the loading state is cleared; no message is
                                // shown.
                                dismissLoading();
                            }
                        }));
    }

    /**
     * Wired to the tv_new_attend view by the matching view binding class.
     */
    @OnClick(R.id.tv_new_attend)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("schoolId", schoolId);
        RouteUtils.startActivity(mContext, YAAddAttendanceGroupActivity.class, bundle);
    }
}
