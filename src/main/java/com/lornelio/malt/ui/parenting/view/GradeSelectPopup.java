/*
 * Shows a drop-down panel under an anchor view where the user picks a class and a review filter,
 * and reports both through GradeSelectListener on confirm. showGradePopup either fetches the class
 * list for a punch topic from FeedApi, when commentEnabled is true, or uses only the all-classes
 * entry; both paths end in showPopup. showPopup builds the two-column grid and the three filter
 * tabs on its first run, then shows the window, a delayed full-screen mask and a slide-in
 * animation. Grid and tab clicks update selectedGrade and commentFilter, which the confirm button
 * reads. The mask, cancel and confirm all call dismissWithAnimation, and the window's dismiss
 * listener then calls listener.onDismiss.
 */
package com.lornelio.malt.ui.parenting.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradePunchMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.biz.popup.BasePopupView;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.ui.im.common2.DisplayUtils;
import com.lornelio.malt.ui.local.view.SpaceItemDecoration;
import com.lornelio.malt.ui.parenting.adapter.GradeChooseAdapter;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.CommonUtils;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 打卡选择班级
 */
public class GradeSelectPopup extends BasePopupView implements View.OnClickListener {
    /**
     * Null until the first showPopup call; once set, showPopup skips all grid, tab and listener
     * setup on later calls.
     */
    private GradeChooseAdapter adapter;
    /**
     * Must be set before showGradePopup: true loads classes from the server and keeps the grid
     * visible, false shows only the filter tabs.
     */
    private boolean commentEnabled;

    private MaxHeightRecyclerView gradeRecycler;
    private FlexboxLayout commentContainer;
    private TextView gradeTitle;
    private TextView cancelButton;
    private TextView confirmButton;

    private Context context;
    private GradeSelectListener listener;
    /**
     * Read by the confirm button; set to the initial grade on first show and replaced on each grid
     * tap.
     */
    private GradePunchMO selectedGrade;
    private final FrameLayout maskLayout;
    /**
     * Kept as one Runnable instance so onDismissed can pass the same object to removeCallbacks and
     * cancel a mask show that is still pending.
     */
    private final Runnable showMaskTask = this::showMask;

    /**
     * Stays null when the context is not a BaseEnjoyActivity, and loadGrades then returns without
     * showing anything.
     */
    private BaseEnjoyActivity activity;
    /**
     * Sent as "type" in the grade list request; starts as "ALL".
     */
    private String punchType = "ALL";
    private String commentFilter = "ALL";//评论过滤 ALL全部，REVIEWED已评论，UNREVIEW未评论

    public interface GradeSelectListener {
        void onConfirm(GradePunchMO grade, String filter);

        void onDismiss();
    }

    public void setCommentEnabled(boolean commentEnabled) {
        this.commentEnabled = commentEnabled;
    }

    public GradeSelectPopup(Activity context, GradeSelectListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        if (this.context instanceof BaseEnjoyActivity) {
            activity = (BaseEnjoyActivity) this.context;
        }
        // The values equal ViewGroup.LayoutParams MATCH_PARENT (-1) and WRAP_CONTENT (-2); the
        // lookups below read rootView, so they come after this call.
        initPopup(-1, -2);

        gradeTitle = rootView.findViewById(R.id.tv_grade_title);
        commentContainer = rootView.findViewById(R.id.flx_comment);
        gradeRecycler = rootView.findViewById(R.id.rcy_select_grade);
        maskLayout = rootView.findViewById(R.id.fl_mask);
        gradeRecycler.setMaxHeight(DisplayUtils.dpToPx(288));

        cancelButton = rootView.findViewById(R.id.tv_cancel);
        confirmButton = rootView.findViewById(R.id.tv_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The mask fills the screen width and the screen height less 44 dp; for example, a 2000 px
        // screen at 3x density gives 2000 - 132 = 1868 px.
        ViewGroup.LayoutParams params = maskLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(44);
    }

    @Override
    protected View createMaskView() {
        // Returns no base mask; the class uses its own fl_mask view from the layout instead.
        return null;
    }

    @Override
    protected View createContentView() {
        return rootView.findViewById(R.id.popup_anim);
    }

    @Override
    protected View createRootView() {
        return inflateView(R.layout.dialog_punch_grade_select);
    }

    // 获取班级
    public void loadGrades(String topicId, View anchor, GradePunchMO grade, String commentType) {
        // With no BaseEnjoyActivity there is nowhere to bind the request or a loading state, so
        // the popup is never shown through this path.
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
                                        // Called on both success and failure.
                                        GradeSelectPopup.this.activity.dismissLoading();
                                        List<GradePunchMO> data = new ArrayList<>();
                                        // The all-classes entry always comes first, so showPopup
                                        // can fall back to index 0; for example, a server result
                                        // of [A, B] becomes [全部班级, A, B].
                                        data.add(new GradePunchMO("全部班级"));
                                        // A null or empty result still shows the popup with only
                                        // the all-classes entry.
                                        if (value != null && !CommonUtils.isListEmpty(value.model)) {
                                            data.addAll(value.model);
                                            showPopup(data, anchor, grade, commentType);
                                        } else {
                                            showPopup(data, anchor, grade, commentType);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                        GradeSelectPopup.this.activity.dismissLoading();
                                        // On failure nothing is shown except a toast with the
                                        // error message.
                                        ToastUtils.showDeduped(GradeSelectPopup.this.activity, error.getLocalizedMessage());
                                    }
                                }
                        )
        );
    }

    public void showGradePopup(String topicId, View anchor, GradePunchMO grade, String commentType) {
        if (commentEnabled) {
            loadGrades(topicId, anchor, grade, commentType);
        } else {
            List<GradePunchMO> data = new ArrayList<>();
            data.add(new GradePunchMO("全部班级"));
            showPopup(data, anchor, grade, commentType);
        }
    }


    /**
     * A null grade falls back to the first list entry, or to a new all-classes entry if the list
     * is empty.
     */
    private void showPopup(List<GradePunchMO> grades, View anchor, GradePunchMO grade, String commentType) {
        if (grade == null) {
            if (grades != null && grades.size() > 0) {
                grade = grades.get(0);
            } else {
                grade = new GradePunchMO("全部班级");
            }
        }
        // On later calls this block is skipped, so the grid keeps the list and selection from the
        // first call, and only the title and grid visibility, mask and show steps below run.
        if (adapter == null) {
            GradePunchMO finalGrade = grade;
            selectedGrade = finalGrade;
            // The adapter is given the initial grade's name along with the list.
            adapter = new GradeChooseAdapter(context, R.layout.item_punch_grade_select, grades, finalGrade.getName());
            gradeRecycler.setAdapter(adapter);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            gradeRecycler.setLayoutManager(layoutManager);
            gradeRecycler.addItemDecoration(new SpaceItemDecoration(com.solnorio.android.utils.ScreenUtils2.dp2px(context, 12)));
            // Installed once; every dismissal of the window, however it is started, runs
            // onDismissed.
            popupWindow.setOnDismissListener(() -> {
                onDismissed();
            });
            // Single selection: each entry is cleared, the tapped one is checked and the whole
            // grid redraws. The grades list captured here is the one from the first call.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                for (GradePunchMO gradePunch : grades) {
                    gradePunch.checked = false;
                }
                grades.get(position).checked = true;
                adapter1.notifyDataSetChanged();
                selectedGrade = grades.get(position);
            });
            commentContainer.removeAllViews();
            int index = 0;
            // An empty or null type leaves the previous filter in place. updateCommentTabs at the
            // end rewrites commentFilter from the index anyway, so an unknown value such as "FOO"
            // ends up as "ALL".
            if (!TextUtils.isEmpty(commentType)) {
                this.commentFilter = commentType;
            }
            if (TextUtils.equals(commentType, "REVIEWED")) {
                index = 1;
            } else if (TextUtils.equals(commentType, "UNREVIEW")) {
                index = 2;
            }
            // The tab order 0 全部, 1 已点评, 2 未点评 must match the position-to-filter mapping in
            // updateCommentTabs.
            for (int i = 0; i < 3; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_punch_comment_select, null);
                TextView tv_name = view.findViewById(R.id.tv_name);
                RelativeLayout root = view.findViewById(R.id.root);
                ViewGroup.LayoutParams params = root.getLayoutParams();
                // Each tab is half of the screen width less 36 dp; for example, 1080 px at 3x
                // density gives (1080 - 108) / 2 = 486 px.
                params.width = (DensityUtils.screenWidth - DensityUtils.dp2px(context, 36.0F)) / 2;
                root.setLayoutParams(params);
                if (i == 0) {
                    tv_name.setText("全部");
                }
                if (i == 1) {
                    tv_name.setText("已点评");
                }
                if (i == 2) {
                    tv_name.setText("未点评");
                }
                // A final copy of i is needed because the anonymous listener captures it.
                final int fi = i;
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCommentTabs(fi);
                    }
                });
                commentContainer.addView(view);
            }
            // Applies the incoming type's tab as both the highlighted tab and the current filter.
            updateCommentTabs(index);
        }
        // With comments disabled only the filter tabs stay visible.
        if (!commentEnabled) {
            gradeTitle.setVisibility(View.GONE);
            gradeRecycler.setVisibility(View.GONE);
        }
        // The mask is scheduled before the window is shown, so it appears 350 ms after this call
        // unless the window is dismissed first.
        scheduleMaskShow();
        popupWindow.showAsDropDown(anchor);
        showWithAnimation();
    }

    /**
     * Sets commentFilter from the tab position and restyles every tab. A position outside 0 to 2
     * leaves the filter unchanged and draws every tab as unselected.
     */
    private void updateCommentTabs(int position) {
        if (commentContainer != null) {
            if (position == 0) {
                commentFilter = "ALL";
            } else if (position == 1) {
                commentFilter = "REVIEWED";
            } else if (position == 2) {
                commentFilter = "UNREVIEW";
            }
            for (int i = 0; i < commentContainer.getChildCount(); i++) {
                View view = commentContainer.getChildAt(i);
                TextView tv_name = view.findViewById(R.id.tv_name);
                RelativeLayout root = view.findViewById(R.id.root);
                ImageView iv_label = view.findViewById(R.id.iv_label);
                // Only root is null-checked; iv_label and tv_name are used as found inside it.
                if (root != null) {
                    // The selected tab gets a visible label, the orange background and orange
                    // text; every other tab gets the grey background and dark text.
                    if (i == position) {
                        iv_label.setVisibility(View.VISIBLE);
                        root.setBackgroundResource(R.drawable.bg_btn_corner_1aff9600);
                        tv_name.setTextColor(context.getResources().getColor(R.color.color_ff9600));
                    } else {
                        iv_label.setVisibility(View.GONE);
                        root.setBackgroundResource(R.drawable.bg_btn_corner_f4f4f4_rect);
                        tv_name.setTextColor(context.getResources().getColor(R.color.color_33));
                    }
                }
            }
        }
    }

    private void onDismissed() {
        // Cancels a pending mask show, so a dismissal within the 350 ms delay leaves the mask
        // hidden.
        maskLayout.removeCallbacks(showMaskTask);
        maskLayout.setVisibility(View.GONE);
        if (null != listener) {
            listener.onDismiss();
        }
    }


    private void scheduleMaskShow() {
        maskLayout.postDelayed(showMaskTask, 350);
    }

    private void showMask() {
        maskLayout.setVisibility(View.VISIBLE);
        maskLayout.setOnClickListener(this::onMaskClick);
    }

    /**
     * Hides the mask right away rather than waiting for the window's dismiss listener.
     */
    private void onMaskClick(View view) {
        dismissWithAnimation();
        maskLayout.setVisibility(View.GONE);
    }

    @Override
    public Animation createInAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
    }

    @Override
    public Animation createOutAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.slide_out_top);
    }

    /**
     * Takes effect on the next loadGrades request.
     */
    public void setPunchType(String type) {
        this.punchType = type;
    }

    @Override
    public void onClick(View v) {
        // Cancel does not report a no-choice result: it reports the all-classes entry with "ALL",
        // so the caller resets both filters.
        if (v.getId() == R.id.tv_cancel) {
            if (listener != null) {
                listener.onConfirm(new GradePunchMO("全部班级"), "ALL");
            }
            dismissWithAnimation();
        } else if (v.getId() == R.id.tv_confirm) {
            if (listener != null) {
                // Sends the grade and filter as they stand, which are the initial values if the
                // user tapped nothing.
                listener.onConfirm(selectedGrade, commentFilter);
            }
            dismissWithAnimation();
        }
    }
}
