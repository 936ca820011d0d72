/*
 * Header row showing the user's current nickname in a grade circle. Tapping it opens a
 * NickNameChooseDialog, created once and reused, which loads the available relations. When a
 * choice is saved, the header updates its own text and forwards the name to the listener set by
 * the host.
 */
package com.lornelio.malt.ui.redesign.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class GradeMemNickNameHeaderView extends LinearLayout {
    private BaseEnjoyActivity activity;
    private TextView tvNickName;
    private String userId;
    private String gradeId;
    /**
     * Last value passed to setNickName. The dialog compares against it so that an unchanged choice
     * is not saved.
     */
    private String nickName;
    private NickNameChooseDialog chooseDialog;
    private NickNameChooseDialog.OnNickNameChooseListener listener;

    public void setOnNickNameChooseListener(NickNameChooseDialog.OnNickNameChooseListener listener) {
        this.listener = listener;
    }

    public GradeMemNickNameHeaderView(BaseEnjoyActivity activity, String userId, String gradeId) {
        super(activity);
        this.activity = activity;
        this.userId = userId;
        this.gradeId = gradeId;
        initView();
    }

    private void initView() {
        LayoutInflater.from(activity).inflate(R.layout.item_grade_mem_nick_header, GradeMemNickNameHeaderView.this);
        tvNickName = findViewById(R.id.tv_nickname);
        setOnClickListener(this::onHeaderClick);
    }

    private void onHeaderClick(View view) {
        showChooseDialog(userId, gradeId, nickName);
    }

    // 展示切换昵称弹窗
    private void showChooseDialog(String userId, String gradeId, String nickName) {
        // Created lazily on the first tap; later taps reuse the same dialog and reload its list.
        if (chooseDialog == null) {
            chooseDialog = new NickNameChooseDialog(activity);
            chooseDialog.setOnNickNameChooseListener(this::onNickNameChosen);
        }
        // The dialog shows itself only after the request returns a non-empty list.
        chooseDialog.fetchRelations(userId, gradeId, nickName);
    }

    // 选择某个昵称
    private void onNickNameChosen(String nickName) {
        // Receives only names the dialog saved successfully. The host listener runs before the
        // header text changes.
        if (listener != null) {
            listener.onChooseNickName(nickName);
        }
        setNickName(nickName);
    }

    // 设置昵称展示
    public void setNickName(String nickName) {
        // tvNickName is bound in initView during construction, so this is callable right after the
        // constructor.
        this.nickName = nickName;
        tvNickName.setText(this.nickName);
    }
}
