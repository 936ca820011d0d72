/*
 * Shows a class's babies, split into those with a recorded face photo and those without, and sends
 * a tap to the right screen. onInit reads the class id from a deep-link URI or an extra, builds
 * the views, and fetches the class name and avatar once. onResume fetches the baby list again each
 * time the screen comes back to the front. assemblyData turns the latest list response into at
 * most two sections for RubikCubeFaceAdapter. The click handler reads gradeBabyListMO to decide
 * whether the user may start face collection.
 */
package com.ixderia.growth_book.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.growth.AssemblyData;
import com.lornelio.malt.api.model.growth.GradeBabyListMO;
import com.lornelio.malt.api.service.GrowthAlbumApi;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.record.activity.YAFigurePhotoCollectionActivity;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.adapter.RubikCubeFaceAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YARubikCubeFaceActivity extends BaseEnjoyActivity {
    private LinearLayout ll_hint_title;
    /**
     * Class id sent with both requests and passed on to the next screens; it stays null when the
     * intent is null or carries neither source.
     */
    private String gradeId;
    private LinearLayout ll_loading;
    private RecyclerView swipe_target;
    private View blankView;
    private RubikCubeFaceAdapter rubikCubeFaceAdapter;
    /**
     * Sections handed to the adapter; the same list is reused across loads and is cleared only
     * when a list response succeeds, just before it is rebuilt.
     */
    private List<AssemblyData> beanList = new ArrayList<>();
    /**
     * Latest successful list response; it is null until the first one arrives, so tapping a baby
     * without a face photo before then shows the no-permission toast.
     */
    private GradeBabyListMO gradeBabyListMO;
    private SmartRefreshLayout refreshLayout;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_rubik_cube_face);
        // Must run before initView, because initView starts the detail request that sends gradeId.
        onInitScheme();
        initView();
    }

    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                // A data URI takes precedence even when its query has no gradeId, in which case
                // gradeId becomes null rather than falling back to the extra.
                gradeId = uri.getQueryParameter("gradeId");
            } else {
                gradeId = getExtraValue(String.class, "grade_id");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onInit reloads the list after returning from the photo or
        // collection screens, so newly collected face photos show up.
        selectGradeBabyList();
    }

    private void initView() {
        ll_hint_title = findViewById(R.id.ll_hint_title);
        ll_loading = findViewById(R.id.ll_loading);
        swipe_target = findViewById(R.id.swipe_target);
        refreshLayout = findViewById(R.id.refreshLayout);
        initLoadingView(ll_loading);

        // Inflated without a parent; it is attached only as the adapter's empty view when both
        // lists come back empty.
        blankView = LayoutInflater.from(this).inflate(R.layout.error_blank_view, null);
        ((TextView) blankView.findViewById(R.id.tv_hint)).setText(R.string.face_baby_hint);

        rubikCubeFaceAdapter = new RubikCubeFaceAdapter(this, R.layout.item_rubik_cube_face, null);
        swipe_target.setAdapter(rubikCubeFaceAdapter);
        rubikCubeFaceAdapter.setOnItemClick(new RubikCubeFaceAdapter.RubikCubeFaceItemClickListener() {
            @Override
            public void onItemClick(GradeBabyListMO.HasAvatarBabyDTOSBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString("babyId", bean.getBabyId());
                bundle.putString("BABY_NAME_KEY", bean.getBabyName());
                bundle.putString("grade_id", gradeId);
                // Babies with a face photo open YABabyPhotoActivity; entries built in assemblyData
                // from the no-photo list have isAvatar false and go to the collection screen only
                // when the class is editable.
                if (bean.isAvatar) {
                    // 1 is sent when isHistoryResolved() returns false, and 0 when it returns
                    // true.
                    bundle.putInt("HISTORY_RESOLVED", !bean.isHistoryResolved() ? 1 : 0);
                    RouteUtils.startActivity(YARubikCubeFaceActivity.this, YABabyPhotoActivity.class, bundle);
                } else {
                    if (gradeBabyListMO != null && gradeBabyListMO.isEditable()) {
                        RouteUtils.startActivity(YARubikCubeFaceActivity.this, YAFigurePhotoCollectionActivity.class, bundle);
                    } else {
                        ToastUtils.showDeduped(context, "你没有权限，只有班级管理员可以采集头像");
                    }
                }
            }
        });
        swipe_target.setHasFixedSize(true);
        // Pull-to-refresh and load-more are both turned off, so the SmartRefreshLayout only hosts
        // the list; reloading happens in onResume instead.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        ll_hint_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        getGradeDetail();
    }

    /**
     * 获取班级宝宝列表
     */
    public void selectGradeBabyList() {
        Map<String, Object> map = new ArrayMap<>();
        // The list endpoint takes the class id under the key gradeId, while the detail request
        // below uses id.
        map.put("gradeId", gradeId);
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi.class).selectGradeBabyList(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<GradeBabyListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<GradeBabyListMO> response) {
                        disLoading();
                        // A null response, a missing model and a non-success code all count as
                        // failure; the server message is shown when present, otherwise a fixed
                        // retry text, and the sections already on screen are left untouched.
                        if (response == null || response.model == null || !response.isSuccessCode()) {
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(YARubikCubeFaceActivity.this, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(YARubikCubeFaceActivity.this, "重试失败，请重试");
                            }
                        } else {
                            // Clearing only on success keeps the old sections after a failed
                            // reload; without it each resume would append a second copy of every
                            // section.
                            beanList.clear();
                            gradeBabyListMO = response.model;
                            assemblyData();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        disLoading();
                        ToastUtils.showDeduped(YARubikCubeFaceActivity.this, throwable.getLocalizedMessage());
                    }
                }));
    }


    /**
     * Builds the sections from gradeBabyListMO: first the babies with a face photo as returned,
     * then the babies without one, copied into HasAvatarBabyDTOSBean objects with isAvatar false
     * so the adapter and click handler deal with one bean type. For example 3 with and 2 without
     * yield two sections and setCubeFaceNum(3, 2); 0 with and 2 without yield one section and
     * setCubeFaceNum(0, 2).
     */
    private void assemblyData() {
        int head = 0, noHead = 0;
        List<GradeBabyListMO.HasAvatarBabyDTOSBean> data = gradeBabyListMO.getHasAvatarBabyDTOS();
        if (data != null && gradeBabyListMO.getHasAvatarBabyDTOS().size() > 0) {
            AssemblyData assemblyData = new AssemblyData();
            assemblyData.setBeanList(gradeBabyListMO.getHasAvatarBabyDTOS());
            beanList.add(assemblyData);
            head = gradeBabyListMO.getHasAvatarBabyDTOS().size();
        }

        if (gradeBabyListMO.getHaveNoAvatarBabyDTOS() != null && gradeBabyListMO.getHaveNoAvatarBabyDTOS().size() > 0) {
            noHead = gradeBabyListMO.getHaveNoAvatarBabyDTOS().size();
            // The hint title is made visible only here, when at least one baby lacks a face photo;
            // nothing in this class hides it again.
            ll_hint_title.setVisibility(View.VISIBLE);
            List<GradeBabyListMO.HasAvatarBabyDTOSBean> list = new ArrayList<>();
            AssemblyData assemblyData = new AssemblyData();
            for (GradeBabyListMO.HaveNoAvatarBabyDTOSBean bean : gradeBabyListMO.getHaveNoAvatarBabyDTOS()) {
                GradeBabyListMO.HasAvatarBabyDTOSBean hasAvatarBabyDTOSBean = new GradeBabyListMO.HasAvatarBabyDTOSBean();
                // Only id and name are copied across; the bean's other fields keep their defaults.
                hasAvatarBabyDTOSBean.isAvatar = false;
                hasAvatarBabyDTOSBean.setBabyId(bean.getBabyId());
                hasAvatarBabyDTOSBean.setBabyName(bean.getBabyName());
                list.add(hasAvatarBabyDTOSBean);
            }
            assemblyData.setBeanList(list);
            beanList.add(assemblyData);
        }
        rubikCubeFaceAdapter.setCubeFaceNum(head, noHead);
        // When both lists are empty, the adapter gets the blank view and setNewData is not called.
        if (beanList.size() == 0) {
            rubikCubeFaceAdapter.setEmptyView(blankView);
        } else {
            rubikCubeFaceAdapter.setNewData(beanList);
        }
    }

    /**
     * 获取班级详情
     */
    public void getGradeDetail() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("id", gradeId);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class).gradeDetail(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<GradeMO>>() {
                    @Override
                    public void onSuccess(CommonResult<GradeMO> result) {
                        // The loading view is dismissed by whichever of the two requests succeeds
                        // first; the baby list request also dismisses it on error.
                        disLoading();
                        if (result == null || result.model == null || !result.isSuccessCode()) {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(YARubikCubeFaceActivity.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(YARubikCubeFaceActivity.this, "重试失败，请重试");
                            }
                        } else {
                            // Only the class name and avatar are passed on, for the adapter to
                            // show.
                            rubikCubeFaceAdapter.setGradeDetail(result.model.name, result.model.avatar);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showDeduped(YARubikCubeFaceActivity.this, throwable.getLocalizedMessage());
                    }
                }));
    }
}
