/*
 * Holds an int background value and a list of int values for each step, both set in the
 * constructor.
 */
package com.valratec.android.main.model;

import java.util.ArrayList;

/**
 * @desc 课程中取名得内容背景相关.
 */

public class LetterInfoModel {

    public int letterBg;
    public ArrayList<Integer> letterStepsBg;

    /**
     * Keeps the given list reference, so later changes the caller makes to that list show up in
     * letterStepsBg.
     */
    public LetterInfoModel(int letterBg, ArrayList<Integer> letterStepsBg) {
        this.letterBg = letterBg;
        this.letterStepsBg = letterStepsBg;
    }
}
