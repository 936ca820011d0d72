/*
 * Lets the user pick a grade of a school and returns that choice to the calling screen. onInit
 * checks the schoolId extra, then initView sets up a three-column grid with an adapter that starts
 * with no data. getGradeList then fetches the school's grades and adds a header view. It puts a
 * "no teaching class" placeholder in front of the grades before handing the list to the adapter. A
 * tap sets RESULT_OK with the chosen gradeId and gradeName and closes the screen.
 */
package com.lornelio.malt.ui.invitation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.album.GradeListMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.ui.invitation.adapter.SelectGradeAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择老师所在年级
 */
public class YASelectGradeActivity extends BaseEnjoyActivity {
    private View headView;
    private RecyclerView recyclerView;
    private SelectGradeAdapter adapter;
    private long schoolId;
    private long gradeId;
    private List<GradeListMO> gradeListMOList;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_select_teaches_grade);

        // Both ids come in as Long extras; schoolId 0 is treated as invalid just below.
        schoolId = getExtraValue(Long.class, "schoolId").longValue();
        gradeId = getExtraValue(Long.class, "gradeId").longValue();

        // finish() does not return from onInit, so return here to skip initView and the grade
        // request for school 0.
        if (schoolId == 0) {
            ToastUtils.showDeduped(this, "数据异常~");
            finish();
            return;
        }

        initView();
        getGradeList();
    }


    private void initView() {
        // The header is inflated with no parent; it is only attached to the adapter once the grade
        // list has loaded.
        headView = LayoutInflater.from(this).inflate(R.layout.include_comment_title, null);

        recyclerView = findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(LayoutManagerFactory.grid(3).create(this));
        // The adapter starts with null data; getGradeList fills it later with setNewData.
        adapter = new SelectGradeAdapter(recyclerView.getContext(), R.layout.item_select_grade_name, null);
        // The incoming gradeId is passed to the adapter together with the click listener.
        adapter.setOnClickItemListener(gradeId, new SelectGradeAdapter.OnGradeClickListener() {
            @Override
            public void onGradeClick(int position) {
                Intent intent = new Intent();
                // The listener's position is one ahead of the list index, so position 1 maps to
                // index 0, the placeholder entry, and position 2 maps to the first server grade.
                intent.putExtra("gradeId", gradeListMOList.get(position -1).getGradeId());
                intent.putExtra("gradeName", gradeListMOList.get(position -1).getName());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void getGradeList() {
        final Map<String, Object> publishParams = new ArrayMap<>();
        publishParams.put("schoolId", schoolId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getSchoolGradeList(RequestParams.toRequestBody(publishParams))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<GradeListMO>>>() {
            @Override
            public void onSuccess(final CommonResult<List<GradeListMO>> result) {
                dismissLoading();
                if (result == null || !result.isSuccessCode()) {
                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(YASelectGradeActivity.this, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(YASelectGradeActivity.this, "添加失败，请重试~");
                    }
                    return;
                }
                // A null or empty model is replaced with a new mutable list, so the placeholder
                // insert below still has a list to go into.
                if (result.model == null || result.model.size() <= 0) {
                    gradeListMOList = new ArrayList<>();
                } else {
                    gradeListMOList = result.model;
                }
                // getGradeList runs only once from onInit, so the header is added a single time.
                adapter.addHeaderView(headView);
                GradeListMO gradeListMO = new GradeListMO();
                gradeListMO.setName("无任教班级");
                // The placeholder has only a name and goes in front of the server's list; for
                // example, [G1, G2] becomes [无任教班级, G1, G2].
                gradeListMOList.add(0, gradeListMO);
                adapter.setNewData(gradeListMOList);
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showDeduped(YASelectGradeActivity.this, t.getLocalizedMessage());
                // Failure also dismisses the loading state, after showing the throwable's message.
                dismissLoading();
            }
        }));
    }
}
