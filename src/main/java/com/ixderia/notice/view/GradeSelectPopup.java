/*
 * Drop-down popup that lists grades in a three-column grid for single selection. The constructor
 * preselects the first grade, builds the list, and sizes its own mask to cover the screen below
 * the popup. show opens the popup and reveals the mask shortly afterwards. A click moves the
 * checked flag from the previous grade to the clicked one, refreshes the grid, reports the grade
 * to the listener and closes with animation; tapping the mask also closes it.
 */
package com.ixderia.notice.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.biz.popup.BasePopupView;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.solnorio.android.utils.ScreenUtils2;
import com.ixderia.notice.R;
import com.ixderia.notice.adapter.NoticeStatisticsGradeAdapter;

import java.util.ArrayList;
import java.util.List;

public class GradeSelectPopup extends BasePopupView {

    private List<GradeMO> grades;
    private GradeMO selectedGrade;
    private MaxHeightRecyclerView recyclerView;
    private FrameLayout maskView2;
    private NoticeStatisticsGradeAdapter adapter;

    public GradeSelectPopup(Activity activity, List<GradeMO> grades, OnGradeSelectListener listener) {
        super(activity);
        // A null list becomes empty and leaves nothing preselected; otherwise the first grade is
        // selected and its model flag is set, which changes the caller's list item.
        this.grades = grades == null ? new ArrayList<>() : grades;
        if (this.grades.size() > 0) {
            selectedGrade = this.grades.get(0);
            this.grades.get(0).checked = true;
        }
        initPopup(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView = rootView.findViewById(R.id.list);
        // The list grows with its content up to 288dp and scrolls beyond that.
        recyclerView.setMaxHeight(ScreenUtils2.dp2px(activity, 288));
        this.maskView2 = rootView.findViewById(R.id.fl_mask);
        adapter = new NoticeStatisticsGradeAdapter(activity, R.layout.item_notice_grade_select, this.grades);
        ViewGroup.LayoutParams params = this.maskView2.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The mask spans the full screen height minus 44dp.
        params.height = ScreenUtils2.getScreenHeight(activity) - ScreenUtils2.dp2px(activity, 44);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The previous choice is cleared before the new one is checked, so only the
                // clicked grade shows as checked after the full refresh.
                if (selectedGrade != null) {
                    selectedGrade.checked = false;
                }
                selectedGrade = GradeSelectPopup.this.grades.get(position);
                selectedGrade.checked = true;
                GradeSelectPopup.this.adapter.notifyDataSetChanged();
                listener.onGradeSelected(selectedGrade);
                dismissWithAnimation();
            }
        });
    }

    public void show(View anchor) {
        // The mask is posted with a 100 ms delay, so it appears after the popup has been shown.
        postShowMask();
        popupWindow.showAsDropDown(anchor);
        showWithAnimation();
    }

    @Override
    protected View createContentView() {
        return rootView.findViewById(R.id.popup_anim);
    }

    @Override
    protected View createRootView() {
        return inflateView(R.layout.dialog_notice_grade_choose);
    }

    @Override
    protected View createMaskView() {
        // No base-class mask is used; maskView2 from the inflated layout takes that role.
        return null;
    }

    private void postShowMask() {
        maskView2.postDelayed(this::showMask,100);
    }

    private void showMask() {
        maskView2.setVisibility(View.VISIBLE);
        maskView2.setOnClickListener(this::onMaskClick);
    }

    private void onMaskClick(View view) {
        dismissWithAnimation();
        maskView2.setVisibility(View.GONE);
    }

    public interface OnGradeSelectListener {
        void onGradeSelected(GradeMO grade);
    }
}
