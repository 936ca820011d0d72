/*
 * Shows a list of babies in a popup, and tapping one leads on to choosing a course for that baby.
 * A row tap marks the popup as chosen and dismisses it. If the context is a BaseWeActivity and the
 * baby is accessible, it then builds a SelectCourseDialog whose selection is forwarded to
 * OnBabyChosenListener. In titleMode 1 the host activity is finished when the popup closes without
 * a tap, or when the course dialog closes before any result was sent. The flags chosen and
 * resultSent carry that state and are cleared by updateBabies.
 */
package com.ixderia.module_dooby_ai.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.views.BasePopup;
import com.ixderia.module_dooby_ai.R;
import com.ixderia.module_dooby_ai.adapter.LessonBabyListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择一个宝宝，然后选择课程
 */
public class LessonBabyChoosePopup extends BasePopup {

    private FrameLayout root;
    private LinearLayout window;
    private RecyclerView babyList;
    private LessonBabyListAdapter adapter;

    private List<BabyMO> babies;
    private TextView normalTitle;
    private FrameLayout titleLayout;
    private String lessonId;
    private int titleMode;
    private String babyId;
    private OnBabyChosenListener listener;
    /**
     * Set on every row tap before dismiss() runs, so the dismiss override does not treat the tap
     * as a cancel and finish the activity.
     */
    private boolean chosen;
    /**
     * Set only when a course selection reaches the listener; the course dialog's close handler
     * reads it to decide whether to finish the activity.
     */
    private boolean resultSent;

    public LessonBabyChoosePopup(Context context, View view, List<BabyMO> babies, String pickLessonId,
                                 String pickBabyId, int pickMode, OnBabyChosenListener listener) {
        super(context, view);

        this.babies = babies;
        this.listener = listener;
        this.lessonId = pickLessonId;
        this.babyId = pickBabyId;
        this.titleMode = pickMode;

        // A null list becomes an empty one so the adapter and babies.get in the click handler
        // always have a list to work on.
        if (this.babies == null) {
            this.babies = new ArrayList<>();
        }

        // bindViews reads titleMode and initList uses root and babyList, so the fields must be
        // assigned and the views bound in this order.
        bindViews();
        initList();
        playEnterAnimation();
    }

    /**
     * A null list is ignored and leaves the previous list, ids and flags unchanged; otherwise both
     * flags are reset so a reused popup behaves like a new one.
     */
    public void updateBabies(List<BabyMO> newBabies, String pickLessonId, String pickedBabyId) {
        if (newBabies == null) return;
        this.babyId = pickedBabyId;
        this.lessonId = pickLessonId;

        this.chosen = false;
        this.resultSent = false;

        // The field is replaced along with the adapter data so babies.get(position) in the click
        // handler indexes the same list that is on screen.
        babies = newBabies;
        adapter.setNewData(newBabies);
    }

    private void bindViews() {
        normalTitle = view.findViewById(R.id.tv_normal_title);
        titleLayout = view.findViewById(R.id.fl_home_title);
        root = view.findViewById(R.id.root);
        window = view.findViewById(R.id.window);
        babyList = view.findViewById(R.id.rv_baby);

        // Mode 0 shows the plain title; any other value shows the title layout.
        if (titleMode == 0) {
            normalTitle.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
        } else {
            normalTitle.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initList() {
        adapter = new LessonBabyListAdapter(context, R.layout.rv_lesson_choose_baby, babies);
        babyList.setLayoutManager(new LinearLayoutManager(context));
        babyList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chosen = true;
                dismiss();
                // For other context types a tap only closes the popup.
                if (context instanceof BaseWeActivity) {
                    BabyMO babyMO = babies.get(position);
                    if (babyMO.accessable) {
                        // A null lessonId is stored as an empty string, so the course dialog never
                        // receives null for the matching baby.
                        if (lessonId == null) {
                            lessonId = "";
                        }
                        String myLessonId = "";
                        // The numeric id is compared in string form, so id 42 matches babyId "42"
                        // and gets the stored lesson preselected; any other baby gets an empty
                        // lesson id.
                        if (TextUtils.equals("" + babyMO.id, babyId)) {
                            myLessonId = lessonId;
                        }

                        SelectCourseDialog selectCourseDialog =
                                new SelectCourseDialog((BaseWeActivity) context, "" + babyMO.id,
                                        myLessonId, new SelectCourseDialog.CloseListener() {
                                    @Override
                                    public void onClose() {
                                        // In mode 1, closing the course dialog without a delivered
                                        // selection finishes the activity.
                                        if (titleMode == 1
                                                && !resultSent
                                                && context instanceof Activity) {
                                            ((Activity) context).finish();
                                        }
                                    }
                                });

                        selectCourseDialog.setSelectCallback(new SelectCourseDialog.SelectCallback() {
                            @Override
                            public void onSelect(String selectBabyId, String selectLessonId,
                                                 String lessonName) {
                                // resultSent stays false when there is no listener, so in mode 1
                                // closing the dialog still finishes the activity.
                                if (listener != null) {
                                    resultSent = true;
                                    listener.onBabyChosen(selectBabyId, selectLessonId, lessonName);
                                }
                            }
                        });
                    } else {
                        // For an inaccessible baby the popup is already gone and only its
                        // clickToast is shown, when it is non-empty. chosen is already true, so
                        // the activity stays open.
                        if (!TextUtils.isEmpty(babyMO.clickToast)) {
                            ToastUtils.showDeduped(context, babyMO.clickToast);
                        }
                    }
                }

            }
        });

        // A tap on the backdrop dismisses the popup; in mode 1 with no row tapped, the dismiss
        // override then finishes the activity.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    public void playEnterAnimation() {
        root.setVisibility(View.VISIBLE);

        Animation windowAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_up);
        window.startAnimation(windowAnimation);
    }

    @Override
    public void dismiss() {
        // The base dismiss always runs first; finishing the activity comes after it.
        super.dismiss();

        if (titleMode == 1 && !chosen) {
            // 走到这里，是用户没有选宝宝就取消了选择
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    public interface OnBabyChosenListener {
        /**
         * Receives the selected baby id, the lesson id, and the lesson name that
         * SelectCourseDialog passes to its callback.
         */
        void onBabyChosen(String babyId, String lessonId, String babyName);
    }
}
