/*
 * Lets the user pick which weekdays apply and set a switch, then returns both. The seven rows are
 * built locally, with no request. initList checks the rows matching the numbers the caller passed
 * in, or Monday to Friday when none arrive. Taps toggle a row's flag. Confirm returns the checked
 * rows' numbers as strings plus the switch state, and will not close while no day is checked.
 */
package com.lornelio.malt.ui.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.attendance.adapter.SelectWeekAdapter;
import com.lornelio.malt.ui.attendance.model.WeekMO;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class YASelectWeekActivity extends BaseEnjoyActivity implements View.OnClickListener{
    public static final String TAG = YASelectWeekActivity.class.getSimpleName();
    private Context mContext;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private SelectWeekAdapter mAdapter;
    private RelativeLayout rlContent;
    private TextView tvConfirm;               //确定
    private View blankView;                 // 无数据显示View
    private List<WeekMO> mList = new ArrayList<>();
    private View mFootView;
    private ArrayList<String> selectDate;   //选中日期
    /**
     * Initial switch state, read from the "general_id_key" extra and defaulting to false.
     */
    private boolean isRow = false;

    @BindView(R.id.switch_row_hugh)
    Switch switchRowHugh;
    @BindView(R.id.ll_row_hugh)
    LinearLayout llRowHugh;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_select_week);
        // Binding must come after setContentView and before initView, which sets the switch's
        // checked state.
        ButterKnife.bind(this);
        mContext = this;
        selectDate = getIntent().getStringArrayListExtra("MODEL_KEY");        //传过来已经选择的考勤日期
        isRow = getIntent().getBooleanExtra("general_id_key", isRow);
        initView();
    }

    private void initView() {
        // Runs before the adapter is created because it replaces mList with a new list, and the
        // adapter must hold that final list.
        initList();
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);

        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        TextView tvHint = blankView.findViewById(R.id.tv_hint);
        tvHint.setText(R.string.not_baby);

        mAdapter = new SelectWeekAdapter(this, R.layout.item_select_week, mList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        switchRowHugh.setChecked(isRow);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter.setOnItemClick(new SelectWeekAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Toggles only the tapped row; there is no count or select-all state to update.
                mList.get(position).setSelect(!mList.get(position).isSelect());
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    private void initList(){
        // Builds the fixed rows once. The numbers run 2 to 7 for Monday through Saturday and 1 for
        // Sunday, and these are the values the caller sends in and gets back.
        if(mList == null || mList.size() == 0){
            mList = new ArrayList<>();
            WeekMO week1 = new WeekMO();
            week1.setWeek("星期一");
            week1.setIndex(2L);
            mList.add(week1);

            WeekMO weekTemp2 = new WeekMO();
            weekTemp2.setWeek("星期二");
            weekTemp2.setIndex(3L);
            mList.add(weekTemp2);

            WeekMO weekTemp3 = new WeekMO();
            weekTemp3.setWeek("星期三");
            weekTemp3.setIndex(4L);
            mList.add(weekTemp3);

            WeekMO weekTemp4 = new WeekMO();
            weekTemp4.setWeek("星期四");
            weekTemp4.setIndex(5L);
            mList.add(weekTemp4);

            WeekMO weekTemp5 = new WeekMO();
            weekTemp5.setWeek("星期五");
            weekTemp5.setIndex(6L);
            mList.add(weekTemp5);

            WeekMO weekTemp6 = new WeekMO();
            weekTemp6.setWeek("星期六");
            weekTemp6.setIndex(7L);
            mList.add(weekTemp6);

            WeekMO weekTemp7 = new WeekMO();
            weekTemp7.setWeek("星期日");
            weekTemp7.setIndex(1L);
            mList.add(weekTemp7);
        }
        // Checks each row whose index, as text, equals an incoming value, so ["2","1"] checks
        // Monday and Sunday. Values that match no index are ignored.
        if(selectDate != null && selectDate.size() > 0){
            for(WeekMO item:mList) {
                for (String temp : selectDate) {
                    if (TextUtils.equals(item.getIndex() + "", temp)) {
                        item.setSelect(true);
                    }
                }
            }
        } else {
            // With no incoming values, the first five rows in list order, Monday to Friday, start
            // checked.
            int i = 0;
            for(WeekMO item:mList) {
                if(i<5){
                    item.setSelect(true);
                }
                i++;
            }
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_attendance_set_deta);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm: {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // This local list shadows the field; this.mList holds the rows. Results follow row
                // order, so checking Monday, Wednesday and Sunday gives ["2","4","1"].
                ArrayList<String> mList = new ArrayList<>();
                for (WeekMO bean : this.mList) {
                    if (bean.isSelect()) {
                        mList.add(bean.getIndex()+"");
                    }
                }
                // An empty choice keeps the screen open with a toast instead of closing.
                if (mList.size() == 0) {
                    ToastUtils.showDeduped(mContext, "请选择考勤日期~");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("choose_list", mList);
                    // The switch state goes back under "MODEL_KEY", the same key the incoming day
                    // list arrived under.
                    intent.putExtra("MODEL_KEY", switchRowHugh.isChecked());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
            break;
        }
    }



    @Override
    public String getPageName() {
        return TAG;
    }

}
