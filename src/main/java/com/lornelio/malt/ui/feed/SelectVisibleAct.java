/*
 * Shows a single-choice list of visibility options and returns the code of the option the user
 * taps. The integer under "feed_visible_type_key" picks the option set. Values 2 to 8 each give a
 * pair of options, and any other value gives the three default ones. A row starts selected when
 * its code equals the incoming "baby_visible_key" value, except for types 6 and 7, which use the
 * boolean under "punch_visible_key". onInit sets up the list but adds no rows; rows come from
 * reLoadData, and onClick finishes the screen with RESULT_OK.
 */
package com.lornelio.malt.ui.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.VisibleEnum;
import com.lornelio.malt.ui.vm.VisibleViewModel;
import com.solnorio.android.ui.BaseEnjoyListActivity;

public class SelectVisibleAct extends BaseEnjoyListActivity<VisibleViewModel>
        implements OnClickPresenter<VisibleViewModel> {
    private static final String TAG = "SelectVisibleAct";

    private int mVisibleDataType;//可见数据类型
    private int mVisibleType;//可见的类型
    private boolean mPunchVisibleType; //打卡是否公开可见

    /**
     * A negative visibility type, for example -1, is replaced with the friends code, so in the
     * default option set the friends row starts selected. In the other sets no row matches the
     * friends code.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        mVisibleDataType = getExtraValue(Integer.class, "feed_visible_type_key");
        mVisibleType = getExtraValue(Integer.class, "baby_visible_key");
        mPunchVisibleType = getExtraValue(Boolean.class, "punch_visible_key");
        if (mVisibleType < 0) {
            mVisibleType = VisibleEnum.VISIBLE_FRIENDS.code;
        }
        setContentView(R.layout.act_select_visible);
        initList(this);
        // The refresh layout is looked up after initList and both its gestures are disabled. Its
        // listener only leads to reLoadData.
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> reLoadData());
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    private void initList(Context ctx) {
        mRecyclerView = findViewById(R.id.service_recycler_view);
        mRecyclerView.setLayoutManager(GridLayoutFactory.getInstance().createLayoutManager(ctx));
        // Draws a divider drawable between rows. The two boolean flags are passed to
        // DividerItemDecoration2 as they stand.
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(this, R.drawable.rv_item_divider, false, false));

        mAdapter = new BaseWrapperRecyclerAdapter<VisibleViewModel>() {
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);
    }


    @Override
    public String getToolbarTitle() {
        return getString(R.string.feed_publish_visible);
    }

    @Override
    public void onRetryLoad() {
        reLoadData();
    }

    /**
     * Clears the list, then adds rows for the current data type. A Java switch matches its cases
     * regardless of where default sits, so default only covers values outside 2 to 8, such as 0, 1
     * or 9. For example, with type 3 and mVisibleType equal to the institution-teacher code, two
     * institution rows are added and the second one starts selected.
     */
    @Override
    public void reLoadData() {
        mAdapter.clear();
        switch (mVisibleDataType) {
            default:
                mAdapter.add(VisibleViewModel.create(this, VisibleEnum.VISIBLE_FRIENDS.code,
                        mVisibleType == VisibleEnum.VISIBLE_FRIENDS.code), false);
                mAdapter.add(VisibleViewModel.create(this, VisibleEnum.VISIBLE_HOME.code,
                        mVisibleType == VisibleEnum.VISIBLE_HOME.code), false);
                mAdapter.add(VisibleViewModel.create(this, VisibleEnum.VISIBLE_PRIVATE.code,
                        mVisibleType == VisibleEnum.VISIBLE_PRIVATE.code), false);
                mAdapter.notifyDataSetChanged();
                break;
            case 2://校园圈
                mAdapter.add(VisibleViewModel.create(this, VisibleEnum.VISIBLE_SCHOOL.code,
                        mVisibleType == VisibleEnum.VISIBLE_SCHOOL.code), false);
                mAdapter.add(VisibleViewModel.create(this, VisibleEnum.VISIBLE_SCHOOL_TEACHER.code,
                        mVisibleType == VisibleEnum.VISIBLE_SCHOOL_TEACHER.code), false);
                break;
            case 3://机构圈
                mAdapter.add(VisibleViewModel.create(this, VisibleEnum.VISIBLE_INSTITUTION.code,
                        mVisibleType == VisibleEnum.VISIBLE_INSTITUTION.code), false);
                mAdapter.add(VisibleViewModel.create(this, VisibleEnum.VISIBLE_INSTITUTION_TEACHER.code,
                        mVisibleType == VisibleEnum.VISIBLE_INSTITUTION_TEACHER.code), false);
                break;
            case 4://老师圈
                mAdapter.add(VisibleViewModel.create(this, VisibleEnum.TEACHER_CIRCLE_PUBLIC.code,
                        mVisibleType == VisibleEnum.TEACHER_CIRCLE_PUBLIC.code), false);
                mAdapter.add(VisibleViewModel.create(this, VisibleEnum.TEACHER_CIRCLE_PRIVATE.code,
                        mVisibleType == VisibleEnum.TEACHER_CIRCLE_PRIVATE.code), false);
                break;
            case 5://班级打卡可见选择
                mAdapter.add(VisibleViewModel.create(this, VisibleEnum.PUNCH_VISIBLE_CLASS_ALL.code,
                        mVisibleType == VisibleEnum.PUNCH_VISIBLE_CLASS_ALL.code), false);
                mAdapter.add(VisibleViewModel.create(this, VisibleEnum.PUNCH_VISIBLE_CLASS_ONLY.code,
                        mVisibleType == VisibleEnum.PUNCH_VISIBLE_CLASS_ONLY.code), false);
                break;

            // Types 6 and 7 ignore mVisibleType. A true punch flag preselects the public row and
            // false preselects the teacher-only row, so exactly one of the two is marked.
            case 6:
            case 7:
                mAdapter.add(VisibleViewModel.create(this, VisibleEnum.PUNCH_PUBLIC.code,
                        mPunchVisibleType), false);
                mAdapter.add(VisibleViewModel.create(this, VisibleEnum.PUNCH_TEACHER_ONLY.code,
                        !mPunchVisibleType), false);
                break;
            case 8:
                mAdapter.add(VisibleViewModel.create(this, VisibleEnum.TARGET_PUBLIC.code,
                        mVisibleType == VisibleEnum.TARGET_PUBLIC.code), false);
                mAdapter.add(VisibleViewModel.create(this, VisibleEnum.TARGET_FAMILY.code,
                        mVisibleType == VisibleEnum.TARGET_FAMILY.code), false);
                break;
        }

        // Runs after every branch, so the loading state ends whichever option set was built.
        disLoading();
    }

    /**
     * Marks only the tapped row before finishing. The same code is written under both keys that
     * onInit reads, so a caller can read whichever key it passed in.
     */
    @Override
    public void onClick(View view, VisibleViewModel model) {
        for (VisibleViewModel m : mAdapter.getList()) {
            m.selected.set(model == m);
        }

        Intent intent = new Intent();
        intent.putExtra("baby_visible_key", model.info.code);
        intent.putExtra("punch_visible_key", model.info.code);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
