/*
 * Loads a school's teacher list from the queryAttendTeacherList endpoint, lets the user tick any
 * number of teachers, and returns their user ids as strings. onInit reads the school id and any
 * ids chosen earlier. initView then wires the list, the two buttons and the refresh layout, and
 * issues one request through onRefresh. The response handler checks the rows whose ids were passed
 * in. Item taps and the select-all button keep the rows' check flags, the isChooseAll flag and the
 * count on the confirm label in step with each other, and confirm puts the checked ids into the
 * result intent and closes the screen.
 */
package com.lornelio.malt.ui.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CheckerListMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.AttendanceLeaveApi;
import com.lornelio.malt.ui.attendance.adapter.SelectAttendanceAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YASelectAttendanceActivity extends BaseEnjoyActivity implements View.OnClickListener , OnLoadMoreListener, OnRefreshListener {
    public static final String TAG = YASelectAttendanceActivity.class.getSimpleName();
    private Context mContext;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private SelectAttendanceAdapter mAdapter;
    private RelativeLayout rlContent;
    private TextView tvConfirm;               //确定
    private TextView tvCloose;                //全选
    private View blankView;                 // 无数据显示View
    /**
     * Backs the adapter. Rows are appended here, and the check flags on these objects are the
     * selection state that confirm reads.
     */
    private List<CheckerListMO> mList = new ArrayList<>();
    private final int ITEM_SIZE = 10;        // 每页子项Size
    private View mFootView;
    /**
     * Page counter: set to 2 after a refresh and raised by one after each load-more response. The
     * request body does not include it.
     */
    private int mIndex;
    private String schoolId;                 //幼儿园Id
    /**
     * Added to the request body only when it is non-empty.
     */
    private String groupId;                  //班级Id
    /**
     * Tracks whether every row is checked, so the select-all button knows which way to toggle. It
     * is recomputed on every item tap and after each successful load.
     */
    private boolean isChooseAll;             //是否全选
    /**
     * Ids passed in by the caller, matched against each row's userId as text, so "15" checks the
     * row whose getUserId() is 15.
     */
    private ArrayList<String> selectTeacher;   //选中的老师

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_select_attendance);

        mContext = this;
        schoolId = getExtraValue(String.class, "schoolId");                    //幼儿园Id
        // Null when the caller passes no list; the response handler checks for that before
        // matching.
        selectTeacher = getIntent().getStringArrayListExtra("MODEL_KEY");        //传过来已经选择的老师
        initView();
    }

    private void initView() {
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);

        tvCloose = findViewById(com.ixderia.growth_book.R.id.tv_choose_all);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        tvCloose.setOnClickListener(this);

        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        ImageView ivLogo = blankView.findViewById(R.id.iv_logo);
        TextView tvHint = blankView.findViewById(R.id.tv_hint);
        tvHint.setText(R.string.not_baby);

        mAdapter = new SelectAttendanceAdapter(this, R.layout.item_select_attendance, mList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh and load-more are switched off, so the only request is the one started
        // at the end of this method.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter.setEnableLoadMore(false);
        // The label starts at zero and is rewritten by item taps, by select-all and by each
        // successful response.
        tvConfirm.setText(getString(R.string.determine)+"(0)");
        mAdapter.setOnItemClick(new SelectAttendanceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Flips one row, then recounts all rows instead of adjusting a running total, so
                // the label always matches the flags. Example: with 3 rows and 2 checked, tapping
                // the third gives i = 3, which equals the size, so isChooseAll becomes true and
                // the label reads "(3)".
                mList.get(position).setCheck(!mList.get(position).getCheck());
                int i = 0;
                for (CheckerListMO bean : mList) {
                    if (bean.getCheck()) {
                        i++;
                    }
                }
                if (i == mList.size()) {
                    isChooseAll = true;
                } else {
                    isChooseAll = false;
                }
                tvConfirm.setText(getString(R.string.determine)+"("+i+")");
                mAdapter.notifyItemChanged(position);
            }
        });
        // Called directly rather than through the refresh layout, so the list loads once on open
        // with isRefresh true.
        onRefresh(mRefreshLayout);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_select_attendance);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.ixderia.growth_book.R.id.tv_choose_all:
                setSelectAll();
                break;
            case R.id.tv_confirm: {
                // Returns early when isFastDoubleClick reports a repeated tap, so the result is
                // set and finish is called only once.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // This local list shadows the field; this.mList is the row list being scanned.
                ArrayList<String> mList = new ArrayList<>();
                for (CheckerListMO bean : this.mList) {
                    if (bean.getCheck()) {
                        mList.add(bean.getUserId()+"");
                    }
                }

                // With nothing checked, the screen closes without calling setResult, so the caller
                // gets the default cancelled result and no "choose_list" extra.
                if (mList.size() == 0) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("choose_list", mList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
            break;
        }
    }


    /**
     * Does nothing when there are no rows; otherwise it flips isChooseAll and applies it to every
     * row. If the user has already checked every row one by one, isChooseAll is already true, so
     * this press clears them all.
     */
    private void setSelectAll() {
        if (mList == null || mList.size() == 0) {
            return;
        }
        isChooseAll = !isChooseAll;
        for (CheckerListMO bean : mList) {
            bean.setCheck(isChooseAll);
        }
        if (isChooseAll) {
            tvConfirm.setText(getString(R.string.determine)+"("+mList.size()+")");
        } else {
            tvConfirm.setText(getString(R.string.determine)+"(0)");
        }
        // Rebinds the whole list, since every row may have changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        queryAttendTeacherList(true);
    }


    /**
     * When isRefresh is true, the adapter and its footers are cleared before the new rows are
     * added; when false, the rows are appended to mList.
     */
    public void queryAttendTeacherList(final boolean isRefresh) {
        Map<String, Object> rootMap = new ArrayMap<>();
        rootMap.put("schoolId", schoolId);
        if (!TextUtils.isEmpty(groupId)) {
            rootMap.put("groupId", groupId);
        }
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class)
                .queryAttendTeacherList(RequestParams.toRequestBody(rootMap))
                .compose(RxSchedulers.<CommonResult<List<CheckerListMO>>>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<CheckerListMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<CheckerListMO>> result) {
                        // Runs before the status check, so the loading indicator and the layout
                        // states also end on failed responses.
                        onRefreshComplete();
                        if (isRefresh) {
                            mIndex = 2;
                            mAdapter.clearData(false);
                            mAdapter.removeAllFooterView();
                        } else {
                            mIndex++;
                        }
                        if (result != null && result.isSuccessCode()) {
                            if (isRefresh) {
                                // Only a refresh shows the blank view; an empty load-more page
                                // falls through to the footer branch below.
                                if (result.model == null || result.model.size() == 0) {
                                    mAdapter.setEmptyView(blankView);
                                }
                            }
                            if (result.model != null && result.model.size() > 0) {
                                int selectNum = 0;
                                // Each match between an incoming id and a row adds one to
                                // selectNum. Example: incoming ["3","7"] with rows 3, 5 and 7
                                // gives selectNum 2, the label "(2)" and isChooseAll false, since
                                // 2 is not 3.
                                if (selectTeacher != null && selectTeacher.size() > 0) {
                                    for (String item : selectTeacher) {
                                        for (CheckerListMO bean : result.model) {
                                            if (TextUtils.equals(bean.getUserId() + "", item)) {
                                                bean.setCheck(true);
                                                selectNum++;
                                            }
                                        }
                                    }
                                }
                                tvConfirm.setText(getString(R.string.determine)+"("+selectNum+")");
                                // Compared with this page's size only, not with the total held in
                                // mList.
                                isChooseAll = selectNum == result.model.size();
                                // Rows are appended to the shared list, and that same list is
                                // handed back to the adapter.
                                mList.addAll(result.model);
                                mAdapter.setNewData(mList);
                            } else {
                                // An empty page shows the footer view and turns load-more off.
                                mAdapter.notifyDataSetChanged();
                                mAdapter.removeAllFooterView();
                                mAdapter.addFooterView(mFootView);
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            // Shows the server's message when there is one, otherwise a fixed
                            // text.
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, only the refresh path calls onRefreshComplete; the error
                        // text is shown in both cases.
                        if (isRefresh) {
                            onRefreshComplete();
                        }
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Hides the loading indicator and ends both the refresh and the load-more state on the layout.
     */
    private void onRefreshComplete() {
        dismissLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        queryAttendTeacherList(false);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

}
