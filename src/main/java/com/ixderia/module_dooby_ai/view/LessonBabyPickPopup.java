/*
 * A simpler baby picker: every baby is marked accessible, and tapping a row dismisses the popup.
 * When the context is a BaseWeActivity, it then reports the baby's id as a string to
 * OnBabyPickedListener. In titleMode 1, backdrop taps are ignored, so the popup only closes by
 * picking a row. updateBabies swaps the list in place and applies the same accessibility marking.
 */
package com.ixderia.module_dooby_ai.view;

import android.content.Context;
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
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.views.BasePopup;
import com.ixderia.module_dooby_ai.R;
import com.ixderia.module_dooby_ai.adapter.LessonBabyListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择一个宝宝
 */
public class LessonBabyPickPopup extends BasePopup {

    private FrameLayout root;
    private LinearLayout window;
    private RecyclerView babyList;
    private LessonBabyListAdapter adapter;

    private List<BabyMO> babies;
    private TextView normalTitle;
    private FrameLayout titleLayout;
    private String lessonId;
    private int titleMode;
    private OnBabyPickedListener listener;
    private boolean chosen;

    public LessonBabyPickPopup(Context context, View view, List<BabyMO> babies, String pickLessonId,
                               int pickMode, OnBabyPickedListener listener) {
        super(context, view);

        this.babies = babies;
        this.listener = listener;
        this.lessonId = pickLessonId;
        this.titleMode = pickMode;

        // A null list becomes empty so the loop below and the adapter both work on an empty list.
        if (this.babies == null) {
            this.babies = new ArrayList<>();
        }
        // The flag is written onto the caller's BabyMO objects themselves, so every row is treated
        // as selectable, and the change remains visible to the caller after the popup closes.
        for (BabyMO babyMO : this.babies) {
            babyMO.accessable = true;
        }

        bindViews();
        initList();
        playEnterAnimation();
    }

    /**
     * A null list is ignored and keeps the previous list and lesson id; otherwise the new babies
     * are marked accessible before the adapter shows them.
     */
    public void updateBabies(List<BabyMO> newBabies, String pickLessonId) {
        if (newBabies == null) return;
        this.lessonId = pickLessonId;

        this.chosen = false;

        babies = newBabies;
        for (BabyMO babyMO : this.babies) {
            babyMO.accessable = true;
        }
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
                // The popup is dismissed before the listener runs, so the callback sees it already
                // closed.
                dismiss();
                if (context instanceof BaseWeActivity) {
                    BabyMO babyMO = babies.get(position);
                    if (listener != null) {
                        // The id is turned into a string by concatenation, e.g. id 7 becomes "7".
                        listener.onBabyPicked("" + babyMO.id);
                    }
                }

            }
        });

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In mode 1 the backdrop does nothing, so the user must pick a baby to leave the
                // popup.
                if (titleMode != 1) {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Makes the backdrop visible and slides the window in with popup_up.
     */
    public void playEnterAnimation() {
        root.setVisibility(View.VISIBLE);

        Animation windowAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_up);
        window.startAnimation(windowAnimation);
    }

    public interface OnBabyPickedListener {
        void onBabyPicked(String babyId);
    }
}
