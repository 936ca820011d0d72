/*
 * Shows one category of student attendance records (attended, on leave or absent, picked by the
 * "type" argument) as a static list with no paging. onCreateView reads the arguments and binds the
 * views, then builds the adapter over mList. The host pushes data in through setData, which picks
 * the matching sub-list. Tapping a child in a row opens that child's transfer records for the
 * stored school and date.
 */
package com.lornelio.malt.ui.attendance.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.StudentRecordMO;
import com.lornelio.malt.ui.attendance.adapter.GeneralStudentAdapter;
import com.lornelio.malt.ui.pickup.records.TransferRecordsAct;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GeneralStudentFragment extends BaseEnjoyListFragment {


    private Context mContext;
    /**
     * Grade-level rows, each holding its own list of per-child transfer logs; the item-click
     * handler indexes into both levels.
     */
    private List<StudentRecordMO.DrAttendGradeBabyTransferLogListDTO> mList;


    /**
     * Category selector from the arguments: 1 attended, 2 leave, 3 absent; any other value leaves
     * the list empty.
     */
    private int type;
    /**
     * Epoch milliseconds from the arguments; getLong gives 0 when the key is absent.
     */
    private Long attendDate;

    //刷新、加载更多
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private GeneralStudentAdapter generalStudentAdapter;
    private View blankView;
    private View mFootView;
    private String schoolId;

    public GeneralStudentFragment() {
        mList = new ArrayList<>();

    }


    /**
     * initView must run before loadData, because loadData uses mRecyclerView and mRefreshLayout,
     * which initView looks up.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_general_student, container, false);
        initView(rootView);
        mContext = getContext();
        loadData();

        return rootView;
    }

    /**
     * Builds the empty-state view, the adapter and the list wiring; the adapter starts on the
     * current mList.
     */
    private void loadData() {
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        ImageView ivLogo = blankView.findViewById(R.id.iv_logo);
        TextView tvHint = blankView.findViewById(R.id.tv_hint);

        tvHint.setText(R.string.not_baby);

        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        generalStudentAdapter = new GeneralStudentAdapter(getContext(), R.layout.item_general_student, mList);
        mRecyclerView.setAdapter(generalStudentAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull-to-refresh and load-more are both off, so rows arrive only through setData.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        generalStudentAdapter.setOnItemClick(new GeneralStudentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int pos) {
                // position picks the grade row and pos picks the child inside it; an index outside
                // either list ignores the tap.
                if (mList == null || position>=mList.size() || mList.get(position).getAttendGradeBabyTransferLogList() == null || mList.get(position).getAttendGradeBabyTransferLogList().size() <= pos){
                    return;
                }

                BabyMO babyMo = new BabyMO();
                babyMo.id = mList.get(position).getAttendGradeBabyTransferLogList().get(pos).getBabyId();
                babyMo.avatar = mList.get(position).getAttendGradeBabyTransferLogList().get(pos).getAvatar();
                babyMo.nickName = mList.get(position).getAttendGradeBabyTransferLogList().get(pos).getNickName();
                babyMo.name = mList.get(position).getAttendGradeBabyTransferLogList().get(pos).getName();
                // schoolId must be numeric, since Long.valueOf throws otherwise; setData only
                // stores non-empty values.
                TransferRecordsAct.openAct(getContext(),babyMo,mList.get(position).getAttendGradeBabyTransferLogList().get(pos).getGradeId(),Long.valueOf(schoolId),attendDate == null ? new Date() : new Date(attendDate));

            }
        });


    }

    /**
     * A null record or empty schoolId returns early and keeps the previous list and school.
     */
    public void setData(StudentRecordMO studentRecord, String schoolId) {
        if (studentRecord == null || TextUtils.isEmpty(schoolId)) {
            return;
        }
        this.schoolId = schoolId;
        mList = new ArrayList<>();
        // Example: type 2 with a non-empty leave list shows that list; an empty or null leave list
        // leaves mList as the new empty list.
        switch (type) {
            case 1:
                if (studentRecord.getAttendList() != null && studentRecord.getAttendList().size() > 0) {
                    mList = studentRecord.getAttendList();
                }
                break;
            case 2:
                if (studentRecord.getLeaveList() != null && studentRecord.getLeaveList().size() > 0) {
                    mList = studentRecord.getLeaveList();
                }
                break;
            case 3:
                if (studentRecord.getAbsentList() != null && studentRecord.getAbsentList().size() > 0) {
                    mList = studentRecord.getAbsentList();
                }
            // Case 3 has no break, but it only falls into the default, which just breaks.
            default:
                break;

        }

        // The adapter is null when this runs before onCreateView; mList is then kept and onResume
        // pushes it once the adapter exists.
        if (generalStudentAdapter != null) {
            if (mList.size() > 0) {
                generalStudentAdapter.setNewData(mList);
            } else {
                generalStudentAdapter.setNewData(mList);
                // The blank view exists only after loadData, so it is set only while the adapter
                // exists.
                generalStudentAdapter.setEmptyView(blankView);
            }
        }

    }

    /**
     * Re-applies mList so data stored by setData before the view existed is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (generalStudentAdapter != null) {
            if (mList.size() > 0) {
                generalStudentAdapter.setNewData(mList);
            } else {
                generalStudentAdapter.setEmptyView(blankView);
            }
        }
    }

    private void initView(View rootView) {
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        attendDate = bundle.getLong("attendDate");

        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.swipe_target);
    }


    /**
     * attendDate is unboxed by putLong, so callers must pass a non-null value.
     */
    public static GeneralStudentFragment newInstance(int type, Long attendDate) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("attendDate", attendDate);
        GeneralStudentFragment fragment = new GeneralStudentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void reLoadData() {

    }

    @Override
    public void onRefreshComplete() {
        disLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            generalStudentAdapter.clearData(false);
        }

    }

    @Override
    public void loadMoreData(int startOffset) {

    }

    @Override
    public void onVisibleFragment() {
    }

    @Override
    public void onRetryLoad() {

    }
}
