/*
 * Lists selectable career entries and returns the chosen code and name to the caller. Launchers
 * store a type under model_type_key; onInit reads it, inflates the layout, wires the other button
 * and builds the list. reLoadData then fills the list from the CareerMO set for that type. A row
 * tap returns that row's code and name at once. The other button opens a text input screen for
 * request 670 and returns the OTHER code with the typed name.
 */
package com.lornelio.malt.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.CareerEnum;
import com.lornelio.malt.api.model.CareerMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.vm.CareerViewModel;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.jalriza.shadow.HostEventSender;

import java.util.List;

/**
 * 关系选择
 */
@Route(path = "/teacher/career_manager")
public class SelectCareerAct extends BaseEnjoyListActivity<CareerViewModel> implements View.OnClickListener, OnClickPresenter<CareerViewModel> {
    private static final String TAG = "SelectCareerAct";
    /**
     * Type values stored under model_type_key and switched on in reLoadData. Any other value,
     * including the initial 0, shows the teacher list.
     */
    public static final int GRADE_CAREER_TYPE = 1;
    public static final int SCHOOL_CAREER_TYPE = 2;
    public static final int INSTITUTION_CAREER_TYPE = 3;

    /**
     * Hold the pending result. The other button sets both to OTHER before launching the input
     * screen, so only the name is replaced when that screen returns.
     */
    public String mRelationCode;
    public String mRelationName;
    private String mActTitle;

    private int mCareerType = 0;

    public static void selectGradeCareer(Activity activity, int requestCode) {
        selectCareer(activity, GRADE_CAREER_TYPE, requestCode);
    }

    public static void selectSchoolCareer(Activity activity, int requestCode) {
        selectCareer(activity, SCHOOL_CAREER_TYPE, requestCode);
    }

    public static void selectInstitutionCareer(Activity activity, int requestCode) {
        selectCareer(activity, INSTITUTION_CAREER_TYPE, requestCode);
    }


    /**
     * The caller receives the result in its own onActivityResult under requestCode and reads
     * baby_relation_code_key and baby_relation_name_key.
     */
    private static void selectCareer(Activity activity, int type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("model_type_key", type);
        RouteUtils.startActivityForResult(activity,
                SelectCareerAct.class, bundle, requestCode);
    }


    @Override
    public void onInit(Bundle savedInstanceState) {
        // The type is read first, and setContentView must precede initList because its
        // findViewById calls need the inflated views.
        mCareerType = getExtraValue(Integer.class, "model_type_key");
        setContentView(R.layout.act_select_career);
        findViewById(R.id.tv_teacher_other).setOnClickListener(this);

        initList();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.teacher_select_career_title);
    }

    @Override
    public void reLoadData() {
        // Relies on the mAdapter assigned in initList. Each item is added with false and a single
        // notifyDataSetChanged follows the loop. The adapter is not cleared first, so a repeated
        // call appends the list again.
        List<CareerMO> careerMOS = null;
        switch (mCareerType) {
            case GRADE_CAREER_TYPE:
                careerMOS = CareerMO.getTeacherCareers();
                break;
            case SCHOOL_CAREER_TYPE:
                careerMOS = CareerMO.getGardenStaffCareers();
                break;
            case INSTITUTION_CAREER_TYPE:
                careerMOS = CareerMO.getInstitutionCareers();
                break;
            default:
                careerMOS = CareerMO.getTeacherCareers();
        }
        for (CareerMO careerMO : careerMOS) {
            mAdapter.add(new CareerViewModel(careerMO), false);
        }

        mAdapter.notifyDataSetChanged();
        disLoading();
    }


    @Override
    public void loadMoreData(int page) {

    }

    @Override
    public void onRetryLoad() {

    }

    /**
     * 初始化列表
     */
    private void initList() {
        // The RecyclerView id comes from com.lornelio.record.R, so act_select_career must hold a view
        // with that id or this returns null.
        mRecyclerView = findViewById(com.lornelio.record.R.id.recycler_view);

        mRecyclerView.setLayoutManager(GridLayoutFactory.getInstance()
                .createLayoutManager(this));

        mRecyclerView.addItemDecoration(new DividerItemDecoration2(this,
                R.drawable.rv_item_divider, false, false));


        // Empty anonymous subclass of BaseWrapperRecyclerAdapter. Row taps reach onClick(View,
        // CareerViewModel) through setOnClickPresenter below.
        mAdapter = new BaseWrapperRecyclerAdapter<CareerViewModel>() {
        };

        mRecyclerView.setNestedScrollingEnabled(true);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // relaying out itself on item changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnClickPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_teacher_other) {
            mRelationCode = CareerEnum.OTHER.code;
            mRelationName = CareerEnum.OTHER.name;

            // The input screen gets an empty default, a 20-character limit and the same string as
            // both tip and hint. The request code 670 is matched in onActivityResult.
            ARouter.getInstance().build("/common/inputText")
                    .withString("act_title", getString(R.string.grade_add_career))
                    .withString("input_default", "")
                    .withString("input_tips", getString(R.string.grade_career_input_relation_hint))
                    .withString("input_hint", getString(R.string.grade_career_input_relation_hint))
                    .withInt("input_len", 20)
                    .withString("input_instruction", getString(R.string.grade_career_input_relation_instruction))
                    .navigation(this, 670);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Completes only for request 670 with RESULT_OK and non-null data. On cancel the screen
        // stays open, and a later row tap overwrites both code and name.
        if (requestCode == 670 && resultCode == RESULT_OK) {
            if (data != null) {
                // getStringExtra returns null when input_value is absent, so the name passed on
                // would be null while the code stays OTHER.
                mRelationName = data.getStringExtra("input_value");
                onSelected();
            }


        }
    }

    private void onSelected() {
        Intent intent = new Intent();
        intent.putExtra("baby_relation_code_key", mRelationCode);
        intent.putExtra("baby_relation_name_key", mRelationName);
        // HostEventSender gets request code 999 and the same Intent that setResult hands to the
        // caller. Both calls happen before finish closes the screen.
        HostEventSender.getInstance().setResult(999, Activity.RESULT_OK, intent);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view, CareerViewModel item) {
        // Copies the row's career code and name, then returns at once with no confirmation step.
        mRelationCode = item.career.careerCode;
        mRelationName = item.career.careerName;
        onSelected();
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
