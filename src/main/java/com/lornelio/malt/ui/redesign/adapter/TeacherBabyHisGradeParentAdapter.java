/*
 * Passes every argument unchanged to TeacherGradeParentAdapter and adds no behaviour of its own,
 * so it binds rows exactly as that class does.
 */
package com.lornelio.malt.ui.redesign.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.circle.MembersListV2MO;

public class TeacherBabyHisGradeParentAdapter extends TeacherGradeParentAdapter {

    public TeacherBabyHisGradeParentAdapter(Context context, int layoutResId, @Nullable MembersListV2MO.ShowDTO showDTO, GradeMO gradeMO) {
        super(context, layoutResId, showDTO, gradeMO);
    }


}
