/*
 * Pairs a lesson with its list of ReviewItemModel entries; both fields start null.
 */
package com.valratec.android.main.model;

import com.valratec.android.common.model.NewLessonInfoModel;

import java.util.ArrayList;

public class ReviewInfoModel {

    public NewLessonInfoModel lesson;
    public ArrayList<ReviewItemModel> content;
}
