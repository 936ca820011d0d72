/*
 * Pairs one LessonFragmentInfoModel with one NewLessonInfoModel in public fields that start null.
 */
package com.valratec.android.main.model;

import com.valratec.android.common.model.LessonFragmentInfoModel;
import com.valratec.android.common.model.NewLessonInfoModel;

/**
 * @desc 课程包含的fragment和lesson model.
 */

public class LessonFramentModel {

    public LessonFragmentInfoModel fragment;
    public NewLessonInfoModel lesson;

}
