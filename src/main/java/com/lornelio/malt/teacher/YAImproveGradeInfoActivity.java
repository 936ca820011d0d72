/*
 * Lets the user rename each grade of a new school, then submits the whole school in one request.
 * The school draft, the grade batch and the location arrive as intent extras in onInit, and
 * initView turns the grade batch into gradeModelList, which sits under a header in the
 * RecyclerView. That list is shared: the adapter's rename callback writes into it, and
 * onCommitInfo hands the same list to mSchool. If the server returns an id, the invitation screen
 * opens; otherwise the caller gets RESULT_OK. Failures leave the screen open so the user can
 * retry.
 */
package com.lornelio.malt.teacher;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeModel;
import com.lornelio.malt.api.model.PactDTOMo;
import com.lornelio.malt.api.model.SchoolCreateBatchVO;
import com.lornelio.malt.api.model.SchoolCreateGradeBatchVO;
import com.lornelio.malt.api.model.SchoolLocationMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.adapter.ImproveGradeInfoAdapter;
import com.lornelio.malt.ui.invitation.YANewInvitationTeacherActivity;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.RepeatGuard;
import com.solnorio.android.views.LoadingButtonNew;

import java.util.ArrayList;
import java.util.List;

public class YAImproveGradeInfoActivity extends BaseEnjoyActivity {
    private LoadingButtonNew tvSubmit;
    private RecyclerView mRecyclerView;
    private ImproveGradeInfoAdapter improveGradeInfoAdapter;
    /**
     * Source of the grade rows; it is only read once, in initView, to build gradeModelList.
     */
    private SchoolCreateGradeBatchVO schoolCreateGradeBatchVO;
    private List<GradeModel> gradeModelList;
    /**
     * Request body for createSchoolBatch; onCommitInfo changes it in place before sending it, and
     * its name and avatar are also forwarded to the invitation screen.
     */
    private SchoolCreateBatchVO mSchool;
    private SchoolLocationMO locationMO;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_improve_grade_info);
        // All three extras must be read before initView, because initView immediately builds the
        // list from schoolCreateGradeBatchVO.
        schoolCreateGradeBatchVO = getExtraValue(SchoolCreateGradeBatchVO.class, "MODEL_KEY");
        mSchool = getExtraValue(SchoolCreateBatchVO.class,"school_model_key");
        locationMO = getExtraValue(SchoolLocationMO.class, "LOCATION");
        initView();
    }

    private void initView() {
        tvSubmit = findViewById(R.id.tv_submit);
        mRecyclerView = findViewById(R.id.swipe_target);
        // The adapter and onCommitInfo work on this same list instance, so names edited through
        // the listener are the ones submitted.
        gradeModelList = schoolCreateGradeBatchVO.buildGradeModels();
        // The header is inflated without a parent and added to the adapter, which is why every
        // item position is shifted by one.
        View view = LayoutInflater.from(this).inflate(R.layout.include_comment_title, null);
        TextView tvTitle = view.findViewById(com.luck.picture.lib.R.id.tv_title);
        TextView tv_sub_title = view.findViewById(R.id.tv_sub_title);
        // Hides the v_lins view inside the shared header layout for this screen.
        view.findViewById(com.lornelio.record.R.id.v_lins).setVisibility(View.GONE);
        tvTitle.setText("完善班级信息");
        tv_sub_title.setText("完善班级名称。也可以后期在班级管理进行班徽、班号、班级名称等班级信息的修改。");

        improveGradeInfoAdapter = new ImproveGradeInfoAdapter(this, R.layout.item_improve_grade_info, gradeModelList);
        improveGradeInfoAdapter.addHeaderView(view);
        improveGradeInfoAdapter.setOnClickItemListener(new ImproveGradeInfoAdapter.OnGradeNameChangeListener() {
            @Override
            public void onGradeNameChanged(int position, String newName) {
                // position counts the header view, hence the offset
                GradeModel gradeModel = gradeModelList.get(position - 1);
                // For example, the first grade row has adapter position 1 and maps to index 0;
                // only the model changes, with no adapter refresh.
                gradeModel.setModifyName(newName);
            }
        });
        mRecyclerView.setAdapter(improveGradeInfoAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid second tap shows a toast and returns before startLoading, so no second
                // request is sent.
                if (RepeatGuard.isRepeatedClick()){
                    ToastUtils.showDeduped(YAImproveGradeInfoActivity.this, "手速好快额～");
                    return;
                }
                // The loading state started here is ended by finishLoading in both onSuccess and
                // onFailure.
                tvSubmit.startLoading();
                onCommitInfo();
            }
        });
    }

    private void onCommitInfo() {
        // Every submission carries exactly one pact, with the fixed code "SCHOOL_001".
        List<PactDTOMo> pactDTOMos = new ArrayList<>();
        pactDTOMos.add(new PactDTOMo("SCHOOL_001"));
        // The edited grades are merged first, then the location fields overwrite whatever
        // province, city, area and address mSchool already held.
        mSchool.fillGradeList(gradeModelList);
        mSchool.pacts = pactDTOMos;
        mSchool.province = locationMO.province;
        mSchool.city = locationMO.city;
        mSchool.area = locationMO.area;
        mSchool.address = locationMO.address;
        // The subscription is passed to onLifecycle, and the callbacks below decide whether the
        // screen closes.
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApiService2.class)
                .createSchoolBatch(mSchool)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> data) {
                        dismissLoading();
                        // This runs before the result code is checked, so the button stops loading
                        // even when the server reports failure.
                        tvSubmit.finishLoading(true);
                        if (data != null && data.isSuccessCode()) {
                            // model holds the new school's id; the red dot is keyed by it only
                            // when it is non-empty.
                            if (!TextUtils.isEmpty(data.model)) {
                                RedDotManager.onRedDotShown(data.model);
                            }
                            ToastUtils.showDeduped(YAImproveGradeInfoActivity.this, "创建成功~");
                            // With an id, the invitation screen receives schoolId, SCHOOL_NAME and
                            // SCHOOL_AVATER; without one, the caller only gets RESULT_OK. The
                            // screen finishes in both cases.
                            if (!TextUtils.isEmpty(data.model)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("schoolId", data.model);
                                bundle.putString("SCHOOL_NAME", mSchool.name);
                                bundle.putString("SCHOOL_AVATER", mSchool.avatar);
                                RouteUtils.startActivity(YAImproveGradeInfoActivity.this, YANewInvitationTeacherActivity.class, bundle);
                            } else {
                                setResult(Activity.RESULT_OK);
                            }
                            finish();
                        } else {
                            // This branch covers null data and non-success codes. The server's
                            // msgInfo is preferred, with a generic retry message as the fallback,
                            // and the screen stays open.
                            if (data != null && !TextUtils.isEmpty(data.msgInfo)) {
                                ToastUtils.showDeduped(YAImproveGradeInfoActivity.this, data.msgInfo);
                            } else {
                                ToastUtils.showDeduped(YAImproveGradeInfoActivity.this, "添加失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        tvSubmit.finishLoading(false);
                        // Transport errors surface the exception's localized message as the toast
                        // text.
                        ToastUtils.showDeduped(YAImproveGradeInfoActivity.this, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }
}
