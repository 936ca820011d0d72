/*
 * Shows a drop-down class picker under an anchor view that closes as soon as a class is tapped,
 * and reports that class through PickUpGradeListener.onSelect. Each showGradePopup call fetches
 * the class list for a punch topic from FeedApi, puts an all-classes entry first and passes the
 * result to showPopup. showPopup copies the list into gradeList, which the adapter holds, so later
 * shows refresh that adapter in place and check the entry whose name matches the given grade. A
 * mask appears 100 ms after showing and dismisses the panel when tapped.
 */
package com.lornelio.malt.ui.parenting.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradePunchMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.biz.popup.BasePopupView;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.ui.im.common2.DisplayUtils;
import com.lornelio.malt.ui.local.view.SpaceItemDecoration;
import com.lornelio.malt.ui.parenting.adapter.GradeChooseAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择班级
 */
public class PickUpGradePopup extends BasePopupView {
    private GradeChooseAdapter adapter;
    /**
     * The one list the adapter reads; showPopup refills it instead of replacing it, so the adapter
     * always sees the latest data.
     */
    private final List<GradePunchMO> gradeList = new ArrayList<>();

    private MaxHeightRecyclerView gradeRecycler;

    private Context context;
    private PickUpGradeListener listener;
    private final FrameLayout maskLayout;

    /**
     * Stays null when the context is not a BaseWeActivity; loadGrades then returns early, and
     * since showGradePopup only goes through loadGrades, the popup never shows.
     */
    private BaseWeActivity activity;
    private String punchType = "ALL";

    public interface PickUpGradeListener {

        void onSelect(GradePunchMO grade);

        void onDismiss();
    }

    public PickUpGradePopup(Activity context, PickUpGradeListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        if (this.context instanceof BaseWeActivity) {
            activity = (BaseWeActivity) this.context;
        }
        // The values equal ViewGroup.LayoutParams MATCH_PARENT (-1) and WRAP_CONTENT (-2);
        // rootView is read right after, so the lookups follow this call.
        initPopup(-1, -2);

        gradeRecycler = rootView.findViewById(R.id.rcy_select_grade);
        maskLayout = rootView.findViewById(R.id.fl_mask);
        gradeRecycler.setMaxHeight(DisplayUtils.dpToPx(288));
        // The mask is full width and the screen height less 44 dp, for example 1868 px on a 2000
        // px screen at 3x density.
        ViewGroup.LayoutParams params = maskLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(44);
    }

    @Override
    protected View createMaskView() {
        return null;
    }

    @Override
    protected View createContentView() {
        return rootView.findViewById(R.id.popup_anim);
    }

    @Override
    protected View createRootView() {
        return inflateView(R.layout.dialog_pick_up_grade_select);
    }

    // 获取班级
    public void loadGrades(String topicId, View anchor, GradePunchMO grade) {
        if (this.activity == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("punchTopicId", topicId);
        params.put("type", punchType);
        this.activity.onLifecycle(RetrofitClient.getInstance()
                        .create(FeedApi.class)
                        .queryPunchGradeList(
                                RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(
                                new ResponseCallback<CommonResult<List<GradePunchMO>>>() {
                                    @Override
                                    public void onSuccess(CommonResult<List<GradePunchMO>> value) {
                                        PickUpGradePopup.this.activity.dismissLoading();
                                        List<GradePunchMO> data = new ArrayList<>();
                                        // The all-classes entry always comes first, so showPopup
                                        // can use grades.get(0) when no grade is given.
                                        data.add(new GradePunchMO("全部班级"));
                                        // A null or empty result still shows the popup, with only
                                        // the all-classes entry.
                                        if (value != null && !CommonUtils.isListEmpty(value.model)) {
                                            data.addAll(value.model);
                                            showPopup(data, anchor, grade);
                                        } else {
                                            showPopup(data, anchor, grade);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                        PickUpGradePopup.this.activity.dismissLoading();
                                        ToastUtils.showDeduped(PickUpGradePopup.this.activity, error.getLocalizedMessage());
                                    }
                                }
                        )
        );
    }

    public void showGradePopup(String topicId, View anchor, GradePunchMO grade) {
        loadGrades(topicId, anchor, grade);
    }


    private void showPopup(List<GradePunchMO> grades, View anchor, GradePunchMO grade) {
        if (grade == null) {
            // Safe to index here because loadGrades always adds the all-classes entry first.
            grade = grades.get(0);
        }
        // Clears and refills the same list instance instead of assigning a new one, because the
        // adapter built below keeps a reference to gradeList.
        gradeList.clear();
        gradeList.addAll(grades);
        // Setup happens once. Later shows reuse the first adapter, refreshed with the newly loaded
        // list.
        if (adapter == null) {
            GradePunchMO finalGrade = grade;
            adapter = new GradeChooseAdapter(context, R.layout.item_punch_grade_select, gradeList, finalGrade.getName());
            gradeRecycler.setAdapter(adapter);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            gradeRecycler.setLayoutManager(layoutManager);
            gradeRecycler.addItemDecoration(new SpaceItemDecoration(com.solnorio.android.utils.ScreenUtils2.dp2px(context, 12)));
            popupWindow.setOnDismissListener(() -> {
                onDismissed();
            });
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                onSelectItem(gradeList, adapter1, view, position);
            });
        } else {
            // Checks by name: for a grade named "A", only entries named "A" are checked; with a
            // null grade, only the 全部班级 entry is. Duplicate names are all checked.
            for (GradePunchMO mo : gradeList) {
                mo.checked = TextUtils.equals(grade.getName(), mo.getName());
            }
            adapter.notifyDataSetChanged();
        }
        scheduleMaskShow();
        popupWindow.showAsDropDown(anchor);
        showWithAnimation();
    }

    private void onDismissed() {
        maskLayout.setVisibility(View.GONE);
        if (null != listener) {
            listener.onDismiss();
        }
    }

    /**
     * grades is gradeList. The method clears every check, checks the tapped entry and redraws,
     * then reports the entry and closes, so there is no separate confirm step.
     */
    private void onSelectItem(List<GradePunchMO> grades, BaseQuickAdapter adapter1, View view, int position) {
        for (GradePunchMO gradePunch : grades) {
            gradePunch.checked = false;
        }
        grades.get(position).checked = true;
        adapter1.notifyDataSetChanged();
        if (listener != null) {
            listener.onSelect(grades.get(position));
        }
        dismissWithAnimation();
    }

    private void scheduleMaskShow() {
        // The mask appears 100 ms after each show and then turns the mask into a tap-to-dismiss
        // area.
        maskLayout.postDelayed(this::showMask, 100);
    }

    private void showMask() {
        maskLayout.setVisibility(View.VISIBLE);
        maskLayout.setOnClickListener(this::onMaskClick);
    }

    private void onMaskClick(View view) {
        // Hides the mask right away; onDismissed hides it again once the window's dismiss listener
        // runs.
        dismissWithAnimation();
        maskLayout.setVisibility(View.GONE);
    }

    /**
     * Sent as "type" in the next loadGrades call. It takes effect when that list is shown.
     */
    public void setPunchType(String type) {
        this.punchType = type;
    }
}
