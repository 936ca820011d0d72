/*
 * Collects how many classes to create for each grade and each grade's entrance year, then passes
 * them on to YAImproveGradeInfoActivity. The grade rows come from
 * CreateGradeModel.buildGradeList(), and the adapter's add, reduce and entrance-year callbacks
 * change those models in place. The school and location extras received at start are forwarded
 * unchanged in the next screen's bundle. The user can move on only when the class counts total at
 * least one.
 */
package com.lornelio.malt.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CreateGradeModel;
import com.lornelio.malt.api.model.SchoolCreateBatchVO;
import com.lornelio.malt.api.model.SchoolCreateGradeBatchVO;
import com.lornelio.malt.api.model.SchoolLocationMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.adapter.CreateBatchGradeAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.growth_book.dialog.SchoolYearPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YACreateBatchGradeActivity extends BaseEnjoyActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private List<CreateGradeModel> createGradeModelList;
    private CreateBatchGradeAdapter createBatchGradeAdapter;
    private TextView tvNext;
    private SchoolCreateGradeBatchVO schoolCreateGradeBatchVO = new SchoolCreateGradeBatchVO();
    private SchoolCreateBatchVO mSchool;
    private SchoolLocationMO locationMO;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_create_batch_grade);
        // The school and location extras are only held here and are passed on to the next screen
        // under the same keys.
        mSchool = getExtraValue(SchoolCreateBatchVO.class, "school_model_key");
        locationMO = getExtraValue(SchoolLocationMO.class, "LOCATION");
        initDate();
        initView();
    }

    private void initDate() {
        createGradeModelList = CreateGradeModel.buildGradeList();
    }

    private void initView() {
        tvNext = findViewById(R.id.tv_next);
        mRecyclerView = findViewById(R.id.swipe_target);
        createBatchGradeAdapter = new CreateBatchGradeAdapter(this, R.layout.item_create_batch_grade, createGradeModelList);
        mRecyclerView.setAdapter(createBatchGradeAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        createBatchGradeAdapter.setEnableLoadMore(false);

        createBatchGradeAdapter.setOnClickItemListener(new CreateBatchGradeAdapter.OnGradeItemClickListener() {
            @Override
            public void onEntranceYearClick(int position) {
                showGradeYearPicker(position);
            }

            @Override
            public void onAddClick(int position) {
                int num = createGradeModelList.get(position).getGradeNum();
                // Each grade's count is capped at 10: a count of 9 goes up to 10, and a count of
                // 10 shows the limit toast.
                if (num < 10) {
                    num++;
                    createGradeModelList.get(position).setGradeNum(num);
                    createBatchGradeAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showDeduped(YACreateBatchGradeActivity.this, "最大创建10个~");
                }
            }

            @Override
            public void onReduceClick(int position) {
                int num = createGradeModelList.get(position).getGradeNum();
                // A count goes down only from 1 or more, so it stops at 0: a count of 1 becomes 0,
                // and a count of 0 shows a toast.
                if (num >= 1) {
                    num--;
                    createGradeModelList.get(position).setGradeNum(num);
                    createBatchGradeAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showDeduped(YACreateBatchGradeActivity.this, "不能在减少了");
                }
            }
        });

        tvNext.setOnClickListener(this);
    }

    private SchoolYearPickerDialog dialog;

    private void showGradeYearPicker(int position) {
        hideSoftInput();
        final List<String> optionStrings = new ArrayList();
        final List<Integer> selectedIndex = new ArrayList();

        // The options run from next year back over 11 years. If this year is Y, the list is Y+1,
        // Y, … down to Y-9, each with the "年" suffix.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 1);
        int startYear = c.get(Calendar.YEAR);
        for (int i = 0; i < 11; i++) {
            int year = startYear - i;
            optionStrings.add(year + "年");
            selectedIndex.add(year);
        }

        dialog = SchoolYearPickerDialog.newInstance(optionStrings, false);
        dialog.setOnPickListener(new SchoolYearPickerDialog.YearPickListener() {
            @Override
            public void onYearPicked(int year, String yearStr) {
                // The picked value is used as an index into optionStrings, and the matching label,
                // such as "Y年", is stored as the grade year.
                createGradeModelList.get(position).setGradeYear(optionStrings.get(year));
                createBatchGradeAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            if (!isNext()) {
                ToastUtils.showDeduped(this, "至少创建一个班级");
                return;
            }
            Bundle bundle = new Bundle();
            // The edited list itself is put into the batch object, so every count and year changed
            // on this screen goes to the next screen.
            schoolCreateGradeBatchVO.setCreateGradeModelList(createGradeModelList);
            bundle.putSerializable("MODEL_KEY", schoolCreateGradeBatchVO);
            bundle.putSerializable("school_model_key", mSchool);
            bundle.putSerializable("LOCATION", locationMO);
            RouteUtils.startActivity(this, YAImproveGradeInfoActivity.class, bundle);

        }
    }

    /**
     * Sums the class counts over all grades. For example, counts of 0, 2 and 0 give 2, which
     * allows moving on, while counts that are all 0 block it.
     */
    private boolean isNext() {
        int count = 0;
        for (CreateGradeModel model : createGradeModelList) {
            count += model.getGradeNum();
        }
        if (count == 0) {
            return false;
        }
        return true;
    }
}
